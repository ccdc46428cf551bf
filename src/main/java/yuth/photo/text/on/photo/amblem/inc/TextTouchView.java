package yuth.photo.text.on.photo.amblem.inc;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.sticker.StickerModel;
import app.sticker.TouchHandler;

public class TextTouchView extends View implements TouchHandler.TouchListener<StickerModel>
{

	public TextTouchView(Context context) 
	{
		super(context);
	}

	public TextTouchView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public TextTouchView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}

    /**
     * Bit 1 enables rotation. Bit 2 chooses per-axis scaling over uniform scaling, as read in
     * fillTransform.
     */
    public int touchMode = 1;
    public int viewWidth,viewHeight;         
    public boolean locked = false;           
    public TouchHandler<StickerModel> touchHandler = new TouchHandler<StickerModel>(this, getContext());
    public StickerModel selectedItem;
    
    /**
     * Draws the selected item, if any, and keeps redrawing.
     */
	@Override
	public void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		if (selectedItem != null) 
		{
            selectedItem.draw(canvas);
            invalidate();
        }
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		viewWidth = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		viewHeight = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(viewWidth, viewHeight);
	}

	/**
	 * Passes touch events to the touch controller unless the view is locked.
	 * 
	 * @param event
	 *            The motion event.
	 * @return True if the event was handled, false otherwise.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Returning false leaves the event unconsumed, so it passes on to the parent or to views
		// behind.
		if (locked) 
		{
            return false;
        }
		return touchHandler.onTouchEvent(event);
	}
	
	/**
	 * Returns the selected item if the touch point lies within its bounds.
	 */
	@Override
	public StickerModel findStickerAt(TouchHandler.TouchPoint touchPoint) 
	{
		StickerModel item = selectedItem;
        // Edges count as inside. With no item selected nothing is hit.
        boolean hit = item != null && ((touchPoint.x >= item.left) && (touchPoint.x <= item.right)
                && (touchPoint.y >= item.top) && (touchPoint.y <= item.bottom));
        return hit ? selectedItem : null;
	}

	/**
	 * Selects the item while the touch point is down.
	 */
	@Override
	public void moveToTop(Object item,TouchHandler.TouchPoint touchPoint) 
	{
		// Selection changes only on a down point, and a null item on down clears it. Other points
		// keep the current selection.
		if (touchPoint.down) 
            selectedItem = (StickerModel) item;
        invalidate();
	}

	/**
	 * Applies the new transform to the item and redraws.
	 */
	@Override
	public boolean applyStickerTransform(Object item,TouchHandler.TransformState curr,TouchHandler.TouchPoint touchPoint) 
	{
		((StickerModel) item).applyTransform(curr, touchMode, 2,	touchPoint.keepPosition);
        invalidate();
        return true;
	}

	/**
	 * Fills the transform with the item's current position, scale and rotation.
	 */
	@Override
	public void fillTransform(Object obj,TouchHandler.TransformState transform)
	{
		StickerModel item = (StickerModel) obj;
		float dx = item.posX;
        float dy = item.posY;
        // With the default touchMode 1: scaleEnabled is true, scaleXYEnabled false and rotationEnabled
        // true.
        boolean flipX = (touchMode & 2) == 0;
        // This equals item.scale. For example, a scale of 1.5 gives (1.5 + 1.5) / 2 = 1.5.
        float scaleX = (item.scale + 1 * item.scale) / 2.0f;
        boolean flipY = (touchMode & 2) != 0;
        float scaleY = item.scale;
        boolean update = (touchMode & 1) != 0;
        float degrees = item.rotation;
        transform.x = dx;
        transform.y = dy;
        transform.scaleEnabled = flipX;
        // A zero scale is replaced by 1.0 so the transform never starts at zero size.
        transform.scale = scaleX == 0.0f ? 1.0f : scaleX;
        transform.scaleXYEnabled = flipY;
        transform.scaleX = scaleY == 0.0f ? 1.0f : scaleY;
        transform.scaleY = scaleY == 0.0f ? 1.0f : scaleY;
        transform.rotationEnabled = update;
        transform.angle = degrees;
	}
}
