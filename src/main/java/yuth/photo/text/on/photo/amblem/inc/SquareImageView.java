/*
 * An ImageView that is always square: onMeasure first lets ImageView measure normally, then
 * replaces the measured height with the measured width. Example: a 300 px wide measurement becomes
 * 300 x 300.
 */
package yuth.photo.text.on.photo.amblem.inc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView
{

	public SquareImageView(Context context)
	{
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The drawable was already sized against the original height spec, before this override.
		int width = getMeasuredWidth();

		/**
		 * Height will be same as width.
		 */
		setMeasuredDimension(width, width);
	}
	
	public SquareImageView(Context context, AttributeSet attrs) 
	{
	    super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs,int defStyle) 
	{
	    super(context, attrs, defStyle);
	}
}
