/*
 * Forwards a cancel of the picker's dialog to picker.listener.onCancel with the picker, and does
 * nothing when no listener is set.
 */
package color.picker;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnCancelListener
{
	public final ColorPickerDialog picker;
	
	public CancelListener(ColorPickerDialog picker) 
	{
		this.picker = picker;
	}
	
	@Override public void onCancel(DialogInterface dialog)
	{
		if(picker.listener != null)
		{
			picker.listener.onCancel(picker);
		}
	}
}
