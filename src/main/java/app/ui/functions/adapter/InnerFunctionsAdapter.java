/*
 * Supplies grid cells that each show only the thumbnail of one background item from the caller's
 * list. getView reuses a recycled cell when given one, reading its ImageView from the ImageHolder
 * tag, and otherwise inflates the shared inner row layout and attaches a new holder. Either way it
 * then sets the bitmap for the position.
 */
package app.ui.functions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sticker.editor.text.photo.main.core.item.BackgroundItem;

import java.util.ArrayList;

import yuth.photo.text.on.photo.amblem.inc.R;

public class InnerFunctionsAdapter extends BaseAdapter {
	
	public Context context;
	public LayoutInflater inflater;
	public BackgroundItem currentItem;
	public ArrayList<BackgroundItem> items = new ArrayList<BackgroundItem>();
	
	public InnerFunctionsAdapter(Context context, ArrayList _items) {
			
        try {
        	
				this.context = context;
				items = _items;
				
				// A failure here is only printed, leaving inflater null for later inflation.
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
		// Every position reports the same id, 0.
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
		
		// Overwritten per bind, it holds the last item drawn.
		currentItem = items.get(position);
		
		imageHolder.icon.setImageBitmap(currentItem.thumbnail);
		
		return view;
	}

	public class ImageHolder{
			public ImageView icon;
	}
	
}
