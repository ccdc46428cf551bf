/*
 * Builds rows that preview fonts: each row shows the word "Sample" drawn in its item's typeface,
 * except an item named "cancel", which shows "Cancel" in a font loaded from the app's assets.
 * getView reuses a recycled row's LabelHolder tag or inflates a new row, then sets both typeface
 * and text, so recycled rows never keep an earlier item's font.
 */
package app.ui.functions.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sticker.editor.text.photo.main.core.item.FontFaceItem;

import java.util.ArrayList;

import yuth.photo.text.on.photo.amblem.inc.R;

public class TypefaceAdapter extends BaseAdapter {
	
	public Context context;
	public LayoutInflater inflater;
	public FontFaceItem currentItem;
	/**
	 * Holds the typeface of the last row bound.
	 */
	public Typeface typeface;
	public ArrayList<FontFaceItem> items = new ArrayList<FontFaceItem>();
	
	public TypefaceAdapter(Context context, ArrayList _items) {
			
        try {
        	
				this.context = context;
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
		LabelHolder labelHolder;
		if(convertView==null){
			labelHolder = new LabelHolder();
						
			view = inflater.inflate(R.layout.typeface_row_layout, null);
			RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.typeface_row_main_layout);
			labelHolder.label = (TextView) view.findViewById(R.id.typeface_row_txt_name);
				
			view.setTag(labelHolder);
		}else{
			labelHolder = (LabelHolder) convertView.getTag();
		}
		
		currentItem = items.get(position);
		// The match is exact after trimming, e.g. " cancel " matches but "Cancel" does not.
		final String id = currentItem.name.trim(); 
		
		typeface = currentItem.typeface;
		
		// The cancel entry is drawn with a bundled asset font
		if(id.equals("cancel"))
		{
			// A new Typeface is built from the asset each time a cancel row is bound.
			labelHolder.label.setTypeface(Typeface.createFromAsset(context.getAssets(), "font9.ttf"));
			labelHolder.label.setText("Cancel");
			
		}else
		{	
		
		// Item names are not shown, and only the font differs between these rows.
		labelHolder.label.setTypeface(typeface);
		labelHolder.label.setText("Sample");
		}
		
		return view;
	}

	public class LabelHolder{
			public TextView label;
	}
	
}
