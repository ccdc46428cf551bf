/*
 * Fills grid cells with the thumbnail of each InnerFunctionIcon in the caller's list, one per
 * position. getView follows the holder pattern: it inflates the inner row layout and tags it with
 * an ImageHolder only when no recycled view is passed, then binds the bitmap. Count and item
 * lookups index the same list.
 */
package app.ui.functions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sticker.editor.text.photo.main.core.item.InnerFunctionIcon;

import java.util.ArrayList;

import yuth.photo.text.on.photo.amblem.inc.R;

public class InnerFunctionsGridAdapter extends BaseAdapter {
	
	public Context context;
	public LayoutInflater inflater;
	public InnerFunctionIcon currentItem;
	public ArrayList<InnerFunctionIcon> items = new ArrayList<InnerFunctionIcon>();
	
	public InnerFunctionsGridAdapter(Context context, ArrayList _items) {
			
        try {
        	
				this.context = context;
				items = _items;
				
				// If context is null this throws, the exception is only printed and inflater stays
				// null.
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
		if(convertView==null){
			imageHolder = new ImageHolder();
						
			view = inflater.inflate(R.layout.inner_functions_grid_row, null);
			RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.inner_function_row_main_layout);
			imageHolder.icon = (ImageView) view.findViewById(R.id.inner_function_row_image);
				
			view.setTag(imageHolder);
		}else{
			imageHolder = (ImageHolder) convertView.getTag();
		}
		
		// position must be below getCount(), or the list lookup throws.
		currentItem = items.get(position);
		
		imageHolder.icon.setImageBitmap(currentItem.thumbnail);
		
		return view;
	}

	/**
	 * One instance exists per inflated cell, stored as its tag so recycled cells skip
	 * findViewById.
	 */
	public class ImageHolder{
			public ImageView icon;
	}
	
}
