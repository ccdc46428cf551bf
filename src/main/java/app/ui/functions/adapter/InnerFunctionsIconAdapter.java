/*
 * Gives grid cells the thumbnail of each frame item in the caller's list. The constructor stores
 * the context and list and fetches the layout inflater. getView then either reuses a recycled cell
 * through its ImageHolder tag or inflates the inner row layout and attaches a new holder, and
 * finally sets the bitmap for that position.
 */
package app.ui.functions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sticker.editor.text.photo.main.core.item.FrameItem;

import java.util.ArrayList;

import yuth.photo.text.on.photo.amblem.inc.R;

public class InnerFunctionsIconAdapter extends BaseAdapter {
	
	public Context context;
	public LayoutInflater inflater;
	public FrameItem currentItem;
	public ArrayList<FrameItem> items = new ArrayList<FrameItem>();
	
	public InnerFunctionsIconAdapter(Context context, ArrayList _items) {
			
        try {
        	
				this.context = context;
				// No copy is made, so the adapter reads the caller's list itself.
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
		// All positions share id 0.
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
		
		// Overwritten each bind, so it reflects the last cell drawn.
		currentItem = items.get(position);
		
		imageHolder.icon.setImageBitmap(currentItem.thumbnail);
		
		return view;
	}

	public class ImageHolder{
			public ImageView icon;
	}
	
}
