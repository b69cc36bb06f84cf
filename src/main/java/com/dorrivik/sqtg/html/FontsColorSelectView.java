/*
 * Four colour swatches: black, grey, red and blue. A tap marks the swatch and sends its colour to
 * the panel listener. initFontStyle marks the swatch that matches the colour at the cursor. views
 * and colors are parallel arrays, so the swatch at index i stands for colors[i].
 */
package com.dorrivik.sqtg.html;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorrivik.sqtg.databinding.ViewFontColorSelectBinding;

/**
 * Text colours: black, grey, red and blue.
 */
public class FontsColorSelectView extends FrameLayout {
    private final ImageView[] views;
    /**
     * The order here must match the order of views below; reordering either array changes which
     * colour each swatch applies.
     */
    private final int[] colors = {Color.BLACK, Color.parseColor("#999999"), Color.RED, Color.parseColor("#2196F3")};

    public FontsColorSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewFontColorSelectBinding b = ViewFontColorSelectBinding.inflate(LayoutInflater.from(context), this, true);
        views = new ImageView[]{b.ivwBlack, b.ivwGrey, b.ivwRed, b.ivwBlue};
    }

    public void setOnFontPanelListener(FontStylePanel.OnFontPanelListener l) {
        for (int i = 0; i < views.length; i++) {
            // Copying the colour into a local lets each click lambda capture its own value for
            // that swatch.
            int color = colors[i];
            views[i].setOnClickListener(v -> {
                select(color);
                l.setFontColor(color);
            });
        }
    }

    private void select(int color) {
        for (int i = 0; i < views.length; i++) {
            // Exactly one swatch is selected when the colour is one of the four; any other colour
            // leaves all four unselected.
            views[i].setSelected(colors[i] == color);
        }
    }

    public void initFontStyle(FontStyle s) {
        // A colour of 0 means no colour span at the cursor, and it is shown as black.
        select(s.color == 0 ? Color.BLACK : s.color);
    }
}
