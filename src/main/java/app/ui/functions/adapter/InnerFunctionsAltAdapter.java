/*
 * Supplies grid cells that each show one filter item's thumbnail, using the same inner row layout
 * as the other image-only adapters here. Cells are recycled: getView inflates and tags a new
 * ImageHolder only when no old view is passed, then sets the bitmap for the requested position.
 */
package app.ui.functions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sticker.editor.text.photo.main.core.item.FilterItem;

import java.util.ArrayList;

import yuth.photo.text.on.photo.amblem.inc.R;

public class InnerFunctionsAltAdapter extends BaseAdapter {
	
	public Context context;
	public LayoutInflater inflater;
	public FilterItem currentItem;
	public ArrayList<FilterItem> items = new ArrayList<FilterItem>();
	
	public InnerFunctionsAltAdapter(Context context, ArrayList _items) {
			
        try {
        	
				this.context = context;
				// The caller's list is used directly, so edits through that reference reach this
				// adapter.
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
		ImageHolder imageHolder;
		// Only a fresh cell needs the lookup, since a recycled one already carries its holder as
		// tag.
		if(convertView==null){
			imageHolder = new ImageHolder();
						
			view = inflater.inflate(R.layout.inner_functions_grid_row, null);
			RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.inner_function_row_main_layout);
			imageHolder.icon = (ImageView) view.findViewById(R.id.inner_function_row_image);
				
			view.setTag(imageHolder);
		}else{
			imageHolder = (ImageHolder) convertView.getTag();
		}
		
		currentItem = items.get(position);
		
		// A null thumbnail leaves the cell's image empty.
		imageHolder.icon.setImageBitmap(currentItem.thumbnail);
		
		return view;
	}

	public class ImageHolder{
			public ImageView icon;
	}
	
}
