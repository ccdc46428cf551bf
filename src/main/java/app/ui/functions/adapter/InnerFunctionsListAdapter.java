/*
 * Supplies image-only cells showing each InnerFunctionBox thumbnail from the caller's list.
 * getView reuses a recycled cell's ImageHolder tag when one is passed, or else inflates the inner
 * row layout and tags a new holder. It then sets the bitmap for the requested position. Count,
 * item and view lookups all index that one list.
 */
package app.ui.functions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sticker.editor.text.photo.main.core.item.InnerFunctionBox;

import java.util.ArrayList;

import yuth.photo.text.on.photo.amblem.inc.R;

public class InnerFunctionsListAdapter extends BaseAdapter {
	
	public Context context;
	public LayoutInflater inflater;
	public InnerFunctionBox currentItem;
	public ArrayList<InnerFunctionBox> items = new ArrayList<InnerFunctionBox>();
	
	public InnerFunctionsListAdapter(Context context, ArrayList _items) {
			
        try {
        	
				this.context = context;
				// The list replaces the empty one declared above, and a null list makes getCount
				// throw.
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
		// Inflation and the image lookup happen only for new cells.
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
		
		// Every bind resets the bitmap, so a recycled cell never keeps a previous position's
		// image.
		imageHolder.icon.setImageBitmap(currentItem.thumbnail);
		
		return view;
	}

	public class ImageHolder{
			public ImageView icon;
	}
	
}
