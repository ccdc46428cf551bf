/*
 * An editable text field that re-justifies its lines after every measure pass and every text
 * change, handing itself to Justifier.justify along with preallocated line and span buffers. It
 * scrolls through ScrollingMovementMethod and reports itself as the Justifiable's text view with a
 * maximum proportion of 10.
 */
package yuth.photo.text.on.photo.amblem.inc;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import app.sticker.Styleables;
import app.sticker.justify.Justifier;

/**
 * An EditText that justifies its text.
 */
public class JustifyEditText extends EditText implements Justifier.Justifiable
{
	/**
	 * Set while a measure-triggered justify is running.
	 */
	public boolean justifying = false;
  
	public JustifyEditText(Context context) 
	{
		super(context);
		super.setMovementMethod(new ScrollingMovementMethod());
		getTextSize();
	}

	public JustifyEditText(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		super.setMovementMethod(new ScrollingMovementMethod());
		initAttributes(attrs);
	}

	public JustifyEditText(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		super.setMovementMethod(new ScrollingMovementMethod());
		initAttributes(attrs);
	}

	public final void initAttributes(AttributeSet attrs) 
	{
		TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.Emojicon);
		float defaultEmojiconSize = getTextSize();
		a.getDimension(0, defaultEmojiconSize);

		a.recycle();
		// Setting the current text again fires onTextChanged, which triggers a justify pass once a
		// layout exists.
		setText(getText());
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		justifyOnceAfterMeasure();
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) 
	{
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		justifyImmediately();
	}

	private void justifyOnceAfterMeasure()
	{
		// If justify causes another measure while it runs, the nested call returns at once;
		// finally clears the flag even if justify throws.
		if (justifying) 
		{
			return;
		}

		justifying = true;
		try 
		{
			justify();
		} 
		finally 
		{
			justifying = false;
		}
	}

	private void justifyImmediately() 
	{
		// Skipped while no layout exists yet, such as when text changes before the first layout
		// pass.
		if (getLayout() != null) 
		{
			justify();
		}
	}

	public void setEmojiconSize(int pixels)
	{
		
	}

	@Override
	public TextView getTextView() 
	{
		return this;
	}

	@Override
	public float getMaxProportion()
	{
		return 10.f;
	}
	
	/**
	 * Reused on every justify call instead of being allocated each time; each holds 512 entries.
	 */
	public int[] lineStarts = new int[512], lineEnds = new int[512];
	public Justifier.JustifySpan[] spans = new Justifier.JustifySpan[512];
	private void justify() 
	{
		Justifier.justify(this, lineStarts, lineEnds, spans);
	}
	
}
