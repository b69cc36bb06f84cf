// Stand-in for NiceSpinner (org.angmarch.views.NiceSpinner)
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/** A TextView showing the selected item; a tap opens the list, a pick sets the text and reports its index. */
public class NiceSpinner extends AppCompatTextView {
    private List<Object> items = new ArrayList<>();
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public NiceSpinner(Context context) {
        super(context);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void attachDataSource(List<T> list) {
        items = new ArrayList<>(list);
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int position) {
        setText(String.valueOf(items.get(position)));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP) performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (!isEnabled() || items.isEmpty()) return true;
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        // The popup lists every item, the selected one included, whereas the library's dropdown
        // leaves the selected item out.
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popup.dismiss();
            if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(parent, view, position, id);
        });
        popup.show();
        return true;
    }
}
