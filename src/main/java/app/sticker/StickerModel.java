package app.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The Sticker class is a component of the canvas, and charged with its own painting and transformations.
 */
public class StickerModel {
	/**
	 * Bounds are derived by applyTransform from posX and posY, the bitmap size and the scales.
	 */
	public float left,right,top,bottom, scale = 1f, rotation = 0f;

	/**
	 * Render the canvas stuff ; In charge of displaying sticker.
	 *
	 * @param  canvas Canvas in use for rendering and displaying
	 */
	public void draw(Canvas canvas) {
		Paint p = new Paint();
	    p.setAntiAlias(true);
	    p.setFilterBitmap(true);
	    
	    // Rotates about the bounds center, converting the stored radians to degrees.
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
		}
		canvas.restore();
	} 
		    /**
		     * Handle touch event; Manage the bitmap scaling from touch.
		     *
		     * @param ts transform state of the touch
		     * @param mode1 current mode flags
		     * @param mode2 mode flags to test for separate x/y scaling
		     * @param stickerMode whether to keep the sticker's own position
		     */
		public boolean applyTransform(TouchHandler.TransformState ts, int mode1, int mode2, boolean stickerMode	) {
			float x = ts.x;
			float y = ts.y;
			float uniformScale = ts.scale;
			float scaleX = ts.scaleX;
			float scaleY = ts.scaleY;
			float rad = ts.angle;

			// When true the stored position is kept, which starts at (400, 400).
			if(stickerMode) {
				x = posX;
				y = posY;
			}
			// Unlike StickerView, the uniform scale falls to 1 when scaleEnabled is false.
			float tx = (((float)(mode1 & mode2)) == 0f) ?
					(ts.scaleEnabled ? uniformScale : 1f) :
					(ts.scaleXYEnabled ? scaleX : 1f);

			float ty = (((float)(mode1 & mode2)) == 0f) ?
					(ts.scaleEnabled ? uniformScale : 1f) :
					(ts.scaleXYEnabled ? scaleY : 1f);
			float tr = (rad = ts.rotationEnabled ? rad : 0f);

			// half sizes use integer division
			float w = bitmap.getWidth() / 2;
			float h = bitmap.getHeight() / 2;
			w = w * tx;
			h = h * ty;
			posX = x;
			posY = y;
			scale = tx;
			rotation = tr;
			left = x - w;
			top = y - h;
			right = x + w;
			bottom = y + h;

			return true;
		}
	public Bitmap bitmap;
	public float posX = 400;
	public float posY = 400;
	
}
