/*
 * Three buttons choose the editor's text size. A tap marks the chosen button as selected and
 * passes its size in sp to the panel listener. initFontStyle only updates which button is marked
 * and never calls the listener.
 */
package com.dorrivik.sqtg.html;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrivik.sqtg.databinding.ViewFontSizeSelectBinding;

/**
 * Small, normal and big text (14, 16 and 20 sp).
 */
public class FontSizeSelectView extends FrameLayout {
    /**
     * Sizes are in sp and go unchanged to the listener, which RichEditText turns into an
     * AbsoluteSizeSpan with dip set to true.
     */
    static final int SMALL = 14, NORMAL = 16, BIG = 20;
    private final ViewFontSizeSelectBinding binding;

    public FontSizeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewFontSizeSelectBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setOnFontPanelListener(FontStylePanel.OnFontPanelListener l) {
        // select runs first, so the buttons show the new size before the listener applies it.
        binding.btnFontSizeSmall.setOnClickListener(v -> l.setFontSize(select(SMALL)));
        binding.btnFontSizeNormal.setOnClickListener(v -> l.setFontSize(select(NORMAL)));
        binding.btnFontSizeBig.setOnClickListener(v -> l.setFontSize(select(BIG)));
    }

    private int select(int size) {
        binding.btnFontSizeSmall.setSelected(size == SMALL);
        binding.btnFontSizeNormal.setSelected(size == NORMAL);
        // At most one button is selected. A size other than 14, 16 or 20 leaves all three
        // unselected.
        binding.btnFontSizeBig.setSelected(size == BIG);
        return size;
    }

    public void initFontStyle(FontStyle s) {
        // A font size of 0 means no size span at the cursor and is shown as NORMAL. For example,
        // plain text marks the 16 sp button.
        select(s.fontSize == 0 ? NORMAL : s.fontSize);
    }
}
