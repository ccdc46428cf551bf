/*
 * Supplies grid rows that each show one item's trimmed name and thumbnail. The constructor keeps
 * the caller's list and obtains the layout inflater. getView inflates a row only when no recycled
 * view is given, caches its child views in an ItemHolder tag, then binds the item at that
 * position.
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

import app.sticker.editor.text.photo.main.core.item.FontFunctionItem;

import java.util.ArrayList;

import yuth.photo.text.on.photo.amblem.inc.R;

public class FontFunctionsAdapter extends BaseAdapter {
	
	public Context context;
	public LayoutInflater inflater;
	public FontFunctionItem currentItem;
	public ArrayList<FontFunctionItem> items = new ArrayList<FontFunctionItem>();
	
	public FontFunctionsAdapter(Context context, ArrayList _items) {
			
        try {
        	
				this.context = context;
				items = _items;
				
				// If this throws, the error is only printed and inflater stays null, so inflating
				// a row later fails.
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
		// With no recycled row, a new one is inflated and its looked-up children are stored as the
		// tag, so reuse skips findViewById.
		if(convertView==null){
			funcItemHolder = new ItemHolder();
						
			view = inflater.inflate(R.layout.font_functions_grid_row, null);
			funcItemHolder.mainLayout = (RelativeLayout) view.findViewById(R.id.font_function_row_main_layout);
			funcItemHolder.icon = (ImageView) view.findViewById(R.id.font_function_row_img_icon);
			funcItemHolder.nameView = (TextView) view.findViewById(R.id.font_function_row_txt_name);
				
			view.setTag(funcItemHolder);
		}else{
			funcItemHolder = (ItemHolder) convertView.getTag();
		}
		
		// Overwritten on each bind, so it holds the last item drawn.
		currentItem = items.get(position);
		RelativeLayout mainLayout = funcItemHolder.mainLayout;
		final TextView nameView = funcItemHolder.nameView;
		
		// Surrounding spaces are dropped, e.g. " Bold " shows as "Bold".
		String name = currentItem.name.trim();
		
		funcItemHolder.nameView.setText(name);
		
		funcItemHolder.icon.setImageBitmap(currentItem.thumbnail);
		
		return view;
	}
	
	public void onSelect(int position)
	{
		
	}
	public class ItemHolder{
		public RelativeLayout mainLayout;
		public ImageView icon;
  	    public TextView nameView;
	}
	
}
