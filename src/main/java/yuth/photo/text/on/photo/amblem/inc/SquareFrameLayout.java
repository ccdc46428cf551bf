/*
 * A FrameLayout that is always square: onMeasure first lets FrameLayout measure normally, then
 * replaces the measured height with the measured width. Example: a 300 px wide measurement becomes
 * 300 x 300.
 */
package yuth.photo.text.on.photo.amblem.inc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout
{

	public SquareFrameLayout(Context context)
	{
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Children were already measured against the original height spec, not this final height.
		int width = getMeasuredWidth();

		/**
		 * Height will be same as width.
		 */
		setMeasuredDimension(width, width);
	}
	
	public SquareFrameLayout(Context context, AttributeSet attrs) 
	{
	    super(context, attrs);
	}

	public SquareFrameLayout(Context context, AttributeSet attrs,int defStyle) 
	{
	    super(context, attrs, defStyle);
	}
}
