/*
 * Supplies grid rows showing each entry's trimmed name and thumbnail, and tints the row at
 * selectedPosition with a highlight color. Rows are recycled: getView inflates only when no old
 * view is given, keeping child views in an ItemHolder tag, then rebinds text, image and background
 * for the requested position. The selection is read only during binding, so a change appears when
 * rows are rebuilt.
 */
package app.ui.functions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sticker.editor.text.photo.main.core.item.FunctionEntry;

import java.util.ArrayList;

import yuth.photo.text.on.photo.amblem.inc.R;

public class FunctionsAdapter extends BaseAdapter {
	
	public Context context;
	public LayoutInflater inflater;
	public FunctionEntry currentItem;
	/**
	 * -1 matches no position, since positions start at 0, so nothing is highlighted until a caller
	 * sets it.
	 */
	public int selectedPosition = -1;
	public ArrayList<FunctionEntry> items = new ArrayList<FunctionEntry>();
	
	public FunctionsAdapter(Context context, ArrayList _items) {
			
        try {
        	
				this.context = context;
				// Uses the caller's list directly rather than the empty one declared above.
				items = _items;
				
				inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	
        }
      catch(Exception e)
       {
         e.printStackTrace();
       }		
		
   }	

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ItemHolder funcItemHolder;
		if(convertView==null){
			funcItemHolder = new ItemHolder();
						
			view = inflater.inflate(R.layout.functions_grid_row, null);
			funcItemHolder.mainLayout = (RelativeLayout) view.findViewById(R.id.function_row_main_layout);
			funcItemHolder.icon = (ImageView) view.findViewById(R.id.function_row_img_icon);
			funcItemHolder.nameView = (TextView) view.findViewById(R.id.function_row_txt_name);
				
			view.setTag(funcItemHolder);
		}else{
			funcItemHolder = (ItemHolder) convertView.getTag();
		}
		
		// Kept in a field and overwritten on each bind, so it holds the last entry drawn.
		currentItem = items.get(position);
		RelativeLayout mainLayout = funcItemHolder.mainLayout;
		final TextView nameView = funcItemHolder.nameView;
		
		String name = currentItem.name.trim();
		
		funcItemHolder.nameView.setText(name);
		funcItemHolder.icon.setImageBitmap(currentItem.thumbnail);
		
		// Highlight the selected function
	    if(position==selectedPosition)
        {
		 	   mainLayout.setBackgroundColor(context.getResources().getColor(R.color.function_select_color));
		
		}else{
			// Resetting the normal color is needed because a recycled row may still carry the
			// highlight from an earlier position.
			mainLayout.setBackgroundColor(context.getResources().getColor(R.color.function_bg_color)); 
	    	   
				} 
		
		return view;
	}

	public class ItemHolder{
		public RelativeLayout mainLayout;
		public ImageView icon;
  	    public TextView nameView;
	}
	
}
