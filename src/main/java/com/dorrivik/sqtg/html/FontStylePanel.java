/*
 * Hosts the editor's tools: a picture button plus the style, size and colour selectors.
 * setOnFontPanelListener gives the same listener to all three selectors, which then wire their own
 * buttons. initFontStyle passes the style at the cursor down to each selector so it can mark the
 * matching buttons. Nothing is sent back to the listener while doing so.
 */
package com.dorrivik.sqtg.html;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dorrivik.sqtg.databinding.ViewFontStylePanelBinding;

/**
 * The editor's tool panel: insert picture, style, size and colour.
 */
public class FontStylePanel extends LinearLayout {
    private final ViewFontStylePanelBinding binding;
    /**
     * Stays null until setOnFontPanelListener is called. The picture button reads it on every
     * click, so the listener must be set before that button can be pressed.
     */
    private OnFontPanelListener listener;

    public FontStylePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ViewFontStylePanelBinding.inflate(LayoutInflater.from(context), this, true);
        // The lambda reads the field when clicked, not when it is created, so a listener set later
        // is still the one that is called.
        binding.btnImg.setOnClickListener(v -> listener.insertImg());
    }

    public void setOnFontPanelListener(OnFontPanelListener listener) {
        this.listener = listener;
        // The child views keep their own reference to this listener in their click handlers, so
        // calling this again replaces all of them.
        binding.fontStyleSelectView.setOnFontPanelListener(listener);
        binding.fontSizeSelectView.setOnFontPanelListener(listener);
        binding.fontColorSelectView.setOnFontPanelListener(listener);
    }

    /**
     * Shows the style at the cursor.
     */
    public void initFontStyle(FontStyle fontStyle) {
        // These calls only change the buttons' selected states, so showing the cursor's style does
        // not change the text.
        binding.fontStyleSelectView.initFontStyle(fontStyle);
        binding.fontSizeSelectView.initFontStyle(fontStyle);
        binding.fontColorSelectView.initFontStyle(fontStyle);
    }

    public interface OnFontPanelListener {
        void setBold(boolean isBold);

        void setItalic(boolean isItalic);

        void setUnderline(boolean isUnderline);

        void setStreak(boolean isStreak);

        void insertImg();

        void setFontSize(int fontSize);

        void setFontColor(int color);
    }
}
