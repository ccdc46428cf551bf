/*
 * Treats the negative button like a cancel: it calls picker.listener.onCancel with the picker when
 * a listener is set, whatever button index arrives.
 */
package color.picker;

import android.content.DialogInterface;

public class NegativeClickListener implements DialogInterface.OnClickListener
{
	public final ColorPickerDialog picker;
	
	public NegativeClickListener(ColorPickerDialog picker) 
	{
		this.picker = picker;
	}
	
	@Override public void onClick(DialogInterface dialog, int which)
	{
		if(picker.listener != null)
		{
			picker.listener.onCancel(picker);
		}
	}
}
