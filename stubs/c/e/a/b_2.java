// Stands in for TwoWayGridView's adapter view base, handing on to the platform's GridView.
package c.e.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;

public class b_2<T extends Adapter> extends GridView {
    public b_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClickListener(final c_2 listener) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.a(b_2.this, view, position, id);
            }
        });
    }

    /** Item click listener. */
    public interface c_2 {
        void a(b_2<?> parent, View view, int position, long id);
    }
}
