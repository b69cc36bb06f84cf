/*
 * Four toggle buttons for bold, italic, underline and strike-through. A button's selected state is
 * its on or off value. A tap flips it and reports the new value to the panel listener.
 * initFontStyle sets all four from the style at the cursor without reporting anything.
 */
package com.dorrivik.sqtg.html;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrivik.sqtg.databinding.ViewFontStyleSelectBinding;

/**
 * Bold, italic, underline and strike-through toggles.
 */
public class FontStyleSelectView extends FrameLayout {
    private final ViewFontStyleSelectBinding binding;

    public FontStyleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewFontStyleSelectBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setOnFontPanelListener(FontStylePanel.OnFontPanelListener l) {
        // Each click flips its button and passes the state after the flip. For example, an
        // unselected Bold button becomes selected and setBold(true) is called.
        binding.btnBold.setOnClickListener(v -> l.setBold(toggle(v)));
        binding.btnItalic.setOnClickListener(v -> l.setItalic(toggle(v)));
        binding.btnUnderline.setOnClickListener(v -> l.setUnderline(toggle(v)));
        binding.btnStreak.setOnClickListener(v -> l.setStreak(toggle(v)));
    }

    /**
     * Flips the view's selected state and reads it back, so the value returned always matches what
     * the button shows.
     */
    private static boolean toggle(View v) {
        v.setSelected(!v.isSelected());
        return v.isSelected();
    }

    /**
     * Sets the states directly, without going through toggle or the listener.
     */
    public void initFontStyle(FontStyle s) {
        binding.btnBold.setSelected(s.isBold);
        binding.btnItalic.setSelected(s.isItalic);
        binding.btnUnderline.setSelected(s.isUnderline);
        binding.btnStreak.setSelected(s.isStreak);
    }
}
