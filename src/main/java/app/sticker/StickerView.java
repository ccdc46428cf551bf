package app.sticker;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Stickers draw in list order, so later entries appear on top, and the view serves as its own
 * touch listener for gestures.
 */
public class StickerView extends View implements TouchHandler.TouchListener<StickerView.Sticker> {
	public TouchHandler.TouchPoint touchState;
	/**
	 * Bit 1 enables rotation. Bit 2 switches from uniform scale to separate x and y scale, as read
	 * in fillTransform and applyStickerTransform.
	 */
	public int mode = 1;
	public Context context;
	public int screenWidth;
	public int screenHeight;
	public float offsetX;
	public float offsetY;
	public int selectedIndex;
	public Sticker selectedSticker;
	public Sticker tempSticker;
	public Sticker newSticker;
	/**
     * The Sticker class is a component of the canvas, and charged with its own painting and transformations.
     */
	public class Sticker {
		public boolean needsInit;
		public float left, centerX, right, top, centerY, bottom, scale, rotation;
		public Sticker(Bitmap bitmap) {
			centerX = centerY = 0;
			scale = 1f;
			rotation = 0f;
			bitmap.toString();
			needsInit = true;
		    updateScreenSize();
		} 
		    
	        /**
	         * Writes the outer view's fields. In landscape the width is the long side, otherwise
	         * the short side. For example, 1080x1920 metrics in portrait give a width of 1080 and
	         * a height of 1920.
	         */
	        public final void updateScreenSize() {
	            DisplayMetrics screen;
	            android.content.res.Configuration config;
	            Resources resources = getResources();
	            screen = resources.getDisplayMetrics();
	            config = resources.getConfiguration();
	            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
	            {
	                screenWidth = Math.max(screen.widthPixels, screen.heightPixels);
	            }
	            else
	            {
	                screenWidth = Math.min(screen.widthPixels, screen.heightPixels);
	            }
	            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
	            {
	                screenHeight = Math.min(screen.widthPixels, screen.heightPixels);
	            }
	            else
	            {
	                screenHeight = Math.max(screen.widthPixels, screen.heightPixels);
	            }
	        }

		public int baseWidth, baseHeight;
		public int bitmapWidth, bitmapHeight;
		public Bitmap bitmap;
		/**
	     * Render the canvas stuff ; In charge of displaying sticker.
	     *
	     * @param  canvas Canvas in use for rendering and displaying
	     */
		public void draw(Canvas canvas) {
			Paint p=new Paint();
		    p.setAntiAlias(true);
		    p.setFilterBitmap(true);
		    
		    // Rotates about the bounds center. Rotation is stored in radians and converted to
		    // degrees for Canvas.rotate, so PI/2 becomes 90.
		    float mx = (right + left) / 2.0f;
		    float my = (bottom + top) / 2.0f;
		    canvas.save();
		    canvas.translate(mx, my);
		    canvas.rotate(rotation * 180f / (float)Math.PI);
		    canvas.translate(-mx, -my);
			if(bitmap != null) {
				canvas.drawBitmap(bitmap,
					new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
					new Rect((int)left, (int)top, (int)right, (int)bottom), null);
				canvas.restore();
			}
		} 
		/**
        * Update position and resize from gesture.
        *
        * @param x center x
        * @param y center y
        * @param sx horizontal scale
        * @param sy vertical scale
        * @param r rotation in radians
        */
		public final boolean setPosition(float x, float y, float sx, float sy, float r) {
		    this.bitmap = bitmap;
		    if(bitmap != null) {
		        // half sizes use integer division
		        float w = bitmap.getWidth() / 2;
		        float h = bitmap.getHeight() / 2;
		        w = w * sx;
		        h = h * sy;
		        centerX = x;
		        centerY = y;
		        // Only sx is kept as the scale. sy shapes the bounds but is not stored.
		        scale = sx;
		        rotation = r;
		        left = x - w;
		        top = y - h;
		        right = x + w;
		        bottom = y + h;
		        
		        baseWidth = bitmap.getWidth();
		        baseHeight = bitmap.getHeight();
		    }else{
		        Log.e("View","Set Position Image null...");
		        // Without a bitmap, the size falls back to the last recorded base size, which is
		        // zero if none was ever set.
		        float w = baseWidth / 2;
		        float h = baseHeight / 2;
		        w = w * sx;
		        h = h * sy;
		        centerX = x;
		        centerY = y;
		        scale = sx;
		        rotation = r;
		        left = x - w;
		        top = y - h;
		        right = x + w;
		        bottom = y + h;
		    }
		    return true;
		}
		    
		    /**
		     * Handle touch event; Manage the bitmap scaling from touch.
		     *
		     * @param ts transform state of the touch
		     * @param mode1 current mode flags
		     * @param mode2 mode flags to test for separate x/y scaling
		     * @param changeLocation whether to keep the sticker's own center
		     */
		    public boolean applyTouchState(TouchHandler.TransformState ts, int mode1, int mode2, boolean changeLocation) {
		        float mx = ts.x;
		        float my = ts.y;
		        float scaleX = ts.scaleX;
		        float scaleY = ts.scaleY;
		        float rad = ts.angle;

		        // When true, the sticker keeps its current center and takes only scale and
		        // rotation from the gesture.
		        if(changeLocation) {
		            mx = centerX;
		            my = centerY;
		        }
		        // If mode1 and mode2 share no bits, both axes use the uniform gesture scale.
		        // Otherwise each axis uses its own scale when per-axis scaling is enabled, and
		        // stays at 1 when it is not.
		        float tx = (((float)(mode1 & mode2)) == 0f) ? ts.getScale() :
		        		ts.scaleXYEnabled ? scaleX : 1f;

		        float ty = (((float)(mode1 & mode2)) == 0f) ? ts.getScale() :
		        	ts.scaleXYEnabled ? scaleY : 1f;
		        // With rotation disabled the angle becomes 0, so the sticker is drawn unrotated.
		        float tr = (tr = ts.rotationEnabled ? rad : 0f);
		        setPosition(mx,
		                    my,
		                    tx,
		                    ty,
		                    tr);
		        return true;
		    }

		    public void setBitmap(Bitmap b) {
		        updateScreenSize();
		        // Store the bitmap for later use in rendering.
		        bitmap = b;
		        // b must not be null.
		        bitmapWidth = b.getWidth();
		        bitmapHeight = b.getHeight();
		        float scale=0f;
		        boolean first = needsInit;
		        // On the first call the scale is 0.2 + 0.3 * r * (long screen side / long bitmap
		        // side), where r is random. For a 1920 screen, a 960 bitmap and r = 0.5, that
		        // gives 0.5. Later calls keep the existing scale and rotation.
		        if(needsInit) {
		            Math.random();
		            Math.random();
		            double sf = (float)Math.max(screenWidth, screenHeight) / Math.max(bitmapWidth, bitmapHeight);
		            double randomdouble = Math.random();
		            sf *= randomdouble;
		            sf *= .3;
		            sf += .2;
		            scale = (float)sf;
		            needsInit = false;
		                
		            // set initial rotation
		            rotation = 0f;
		        }
		        else {
		            scale = this.scale;
		            int overage = 50;

		            if(right < overage)
		                ;
		            else if(left > screenWidth - overage)
		                ;
		            if(bottom < overage);
		            else if(top > screenHeight - overage);
		        }
		        // The first call positions at the view's offsets set by addSticker; later calls keep
		        // the sticker's own center.
		        setPosition(first ? offsetX : centerX, first ? offsetY : centerY, scale, scale, rotation);
		    }
	}
	public void fillTransform(Object m_obj, TouchHandler.TransformState ts) {
		Sticker mover = (Sticker)m_obj;
        ts.x = mover.centerX;
        ts.y = mover.centerY;
        // scaleEnabled and scaleXYEnabled are always opposites, both following mode bit 2.
        ts.scaleEnabled = (mode & 2) == 0;
        ts.scale = (mover.scale + mover.scale) / 2f;
        // A zero scale is replaced with 1 so the gesture does not start from zero size.
        if(ts.scale == 0) ts.scale = 1f;
        ts.scaleXYEnabled = (mode & 2) != 0;
        ts.scaleX = mover.scale;
        if(ts.scaleX == 0) ts.scaleX = 1f;
         ts.scaleY = mover.scale;
        if(ts.scaleY == 0) ts.scaleY = 1f;
        ts.rotationEnabled = (mode & 1) != 0;
        ts.angle = mover.rotation;
    }
	/**
	 * List order is z-order. findStickerAt searches from the end so the topmost sticker wins, and
	 * moveToTop moves a sticker to the end.
	 */
	public ArrayList<Sticker> stickers = new ArrayList<Sticker>();
	
	public TouchHandler<Sticker> touchHandler;

	public StickerView(Context context) {
		super(context, null, 0);
		new ArrayList<Sticker>();
		new Paint();
		new Paint();
		new Paint();
		new Paint();
		this.context = context;
		this.context.getResources();
        touchHandler = new TouchHandler<Sticker>(this, this.context);
        touchState = new TouchHandler.TouchPoint();
        this.context = context;
	}
	/**
     * Render the custom android view ; Paint stickers .
     *
     * @param  canvas Canvas in use for rendering and displaying
     */
	@Override 
	public void onDraw(Canvas canvas) {
	    super.onDraw(canvas);
	    int n = stickers.size();
	    Sticker sticker;
	    for(int i = 0; i < n; i++) {
	        sticker = stickers.get(i);
	        sticker.draw(canvas);
	    }
	   
	    // Requesting another frame from onDraw keeps the view redrawing continuously.
	    invalidate();
	   
	}
	/**
     * Measure current view; Initialize dimension.
     *
     * @param  w width measure spec
     * @param  h height measure spec
     */
	public int measuredWidth;
	public int measuredHeight;
	@Override
	public void onMeasure(int w, int h) {
		measuredWidth = View.resolveSize(getSuggestedMinimumWidth(), w);
		measuredHeight = View.resolveSize(getSuggestedMinimumHeight(), h);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	/**
     * Allow touch handling on android view.
     *
     * @param  e MotionEvent for manage touch state on canvas element
     */
	@Override
    public boolean onTouchEvent(MotionEvent e) {
		// Raises this view above its siblings on every touch.
		this.bringToFront();
		
        return touchHandler.onTouchEvent(e);
    }
	/**
     * Permit the zOrdering of the different stickers.
     *
     * @param  m_obj current sticker
     * @param  tp touch
     */
    public void moveToTop(Object m_obj, TouchHandler.TouchPoint tp) {
		Sticker m = (Sticker)m_obj;
		TouchHandler.TouchPoint ts = tp;
		touchState.set(ts);
        if(m != null) {
            // Removing and re-adding moves the sticker to the end, which draws it on top. A null
            // sticker leaves the order unchanged.
            stickers.remove(m);
            stickers.add(m);
        }
        invalidate();
    }
    
 
    /**
     * Applies a transform to a sticker.
     *
     * @param  m_obj sticker to transform
     * @param  sticker transform state
     * @param  tp touch
     */
    public boolean applyStickerTransform(Object m_obj, TouchHandler.TransformState sticker, TouchHandler.TouchPoint tp) {
    	Sticker m = (Sticker)m_obj;
    	TouchHandler.TouchPoint ts = tp;
        touchState.set(ts);
        sticker.getScaleX();
        sticker.getScaleY();
        sticker.getScale();
        // Passing 2 as mode2 tests bit 2 of mode for per-axis scaling.
        m.applyTouchState(sticker, mode, 2, ts.keepPosition);
        invalidate();
        return true;
    }
    
    /**
     * Find the sticker touch coord .
     *
     * @param  ts touch
     */
    public Object findStickerAt(TouchHandler.TouchPoint ts) {
    	float x = ts.x;
        float y = ts.y;
        int n = stickers.size();
        // Tests axis-aligned bounds with inclusive edges, ignoring rotation. Returns null when no
        // sticker is hit.
        for(int i = n - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if(x < sticker.left
               || x > sticker.right
               || y < sticker.top
               || y > sticker.bottom
               ) continue;
            return sticker;
        }
        return null;
    }
    	public void addSticker(Bitmap bitmap, int screenWidth, int screenHeight, float offsetX, float offsetY) {
	        this.screenWidth = screenWidth;
	        this.screenHeight = screenHeight;
	        this.offsetX = offsetX;
	        this.offsetY = offsetY;
	        // a new sticker goes in just below the topmost one
	        int i = stickers.size() - 1;
	        // With an empty list the index is 0, and with one sticker it is also 0, so the new one
	        // goes beneath it.
	        if (i < 0) {
	            i = 0;
	        }
	        newSticker = new Sticker(bitmap);
	        // If a sticker is selected but StickerApp.bitmap is null, selectedSticker keeps its
	        // previous value.
	        if (!StickerApp.changed) {
	        	selectedSticker = null;
	        } else if(null != StickerApp.bitmap) {
	        	// find the sticker that shows the selected bitmap
	        	for(int index = 0; index < stickers.size(); index++) {
		            if (StickerApp.bitmap == stickers.get(index).bitmap) {
		                selectedSticker = stickers.get(index);
		                selectedIndex = index;
		                break;
		            }
		            else {
		                selectedSticker = null;
		            }
		          }
	        }
	        
	        // Without a selection the new sticker is inserted. Otherwise the selected sticker gets
	        // the new bitmap in place and newSticker is not added.
	        if(selectedSticker == null) {
	            stickers.add(i, newSticker);
	            stickers.get(i).setBitmap(bitmap);
	        } else {
	        	stickers.set(selectedIndex, selectedSticker);
	        	stickers.get(selectedIndex).setBitmap(bitmap);
	        }
	    }	

	
}
