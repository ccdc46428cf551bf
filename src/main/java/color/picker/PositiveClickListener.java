/*
 * Forwards the OK button to the picker's listener with the colour from ColorPickerDialog.getColor;
 * with no listener set, OK does nothing further here.
 */
package color.picker;

import android.content.DialogInterface;

public class PositiveClickListener implements DialogInterface.OnClickListener
{
	public final ColorPickerDialog picker;
	
	public PositiveClickListener(ColorPickerDialog picker) 
	{
		this.picker = picker;
	}
	
	@Override public void onClick(DialogInterface dialog, int which)
	{
		if(picker.listener != null)
		{
			picker.listener.onOk(picker, ColorPickerDialog.getColor(picker));
		}
	}
}
