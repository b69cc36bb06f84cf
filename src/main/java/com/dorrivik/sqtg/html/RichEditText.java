/*
 * Rich-text editor built on styling spans. The style field holds the style used for new input.
 * Typed text gets fresh spans for every flag that is set in it. A panel setter updates style and,
 * if there is a selection, re-styles it through apply. apply cuts that kind of span out of the
 * selected range before adding a new one. Moving the cursor replaces style with the spans found on
 * the character before the cursor and reports it to the listener. setImg inserts a picture as an
 * ImageSpan whose source is the file path.
 */
package com.dorrivik.sqtg.html;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Rich text input. A style set from the panel applies to the selected text, or else to what is
 * typed next; moving the cursor reports the style found there.
 */
public class RichEditText extends AppCompatEditText {
    /**
     * The style for the next input. Setters change single flags, and onSelectionChanged replaces
     * the whole object.
     */
    private FontStyle style = new FontStyle();
    private OnSelectChangeListener listener;

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted. Deletions insert none, so they add
                // no spans.
                if (count > 0) {
                    for (Supplier<Object> span : current()) {
                        // Each span covers only the inserted range, and exclusive-exclusive spans
                        // do not grow at their edges. For example, typing one character at index 5
                        // with bold on gives a StyleSpan over 5 to 6.
                        getEditableText().setSpan(span.get(), start, start + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Returns factories rather than spans so each insertion gets new span objects; setting an
     * already attached span again only moves it.
     */
    private List<Supplier<Object>> current() {
        List<Supplier<Object>> l = new ArrayList<>();
        if (style.isBold) l.add(() -> new StyleSpan(Typeface.BOLD));
        if (style.isItalic) l.add(() -> new StyleSpan(Typeface.ITALIC));
        if (style.isUnderline) l.add(UnderlineSpan::new);
        if (style.isStreak) l.add(StrikethroughSpan::new);
        // A size or colour of 0 means the default, so no span is created for it.
        if (style.fontSize > 0) l.add(() -> new AbsoluteSizeSpan(style.fontSize, true));
        if (style.color != 0) l.add(() -> new ForegroundColorSpan(style.color));
        return l;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    public void setBold(boolean on) {
        style.isBold = on;
        // The flag affects later typing. apply also re-styles the current selection, if there is
        // one.
        apply(on, o -> o instanceof StyleSpan && ((StyleSpan) o).getStyle() == Typeface.BOLD, () -> new StyleSpan(Typeface.BOLD));
    }

    public void setItalic(boolean on) {
        style.isItalic = on;
        apply(on, o -> o instanceof StyleSpan && ((StyleSpan) o).getStyle() == Typeface.ITALIC, () -> new StyleSpan(Typeface.ITALIC));
    }

    public void setUnderline(boolean on) {
        style.isUnderline = on;
        apply(on, o -> o instanceof UnderlineSpan, UnderlineSpan::new);
    }

    public void setStreak(boolean on) {
        style.isStreak = on;
        apply(on, o -> o instanceof StrikethroughSpan, StrikethroughSpan::new);
    }

    public void setFontSize(int fontSize) {
        style.fontSize = fontSize;
        // Size and colour always pass true, so they replace the span in the selection instead of
        // toggling it.
        apply(true, o -> o instanceof AbsoluteSizeSpan, () -> new AbsoluteSizeSpan(fontSize, true));
    }

    public void setFontColor(int color) {
        style.color = color;
        apply(true, o -> o instanceof ForegroundColorSpan, () -> new ForegroundColorSpan(color));
    }

    /**
     * Clears the kind of span from the selection (keeping it outside), then sets a new one if on.
     */
    private void apply(boolean on, Predicate<Object> kind, Supplier<Object> make) {
        // A bare cursor, where start is not before end, only changes style for later typing.
        int start = getSelectionStart(), end = getSelectionEnd();
        if (start >= end) {
            return;
        }
        Editable e = getEditableText();
        // Only spans of the requested kind are changed, and the parts outside the selection are
        // kept. For example, bold over 2 to 10 with selection 4 to 6 is removed and re-added as 2
        // to 4 and 6 to 10. If on is true, a new bold span then covers 4 to 6.
        for (Object span : e.getSpans(start, end, Object.class)) {
            if (!kind.test(span)) {
                continue;
            }
            int s = e.getSpanStart(span), t = e.getSpanEnd(span);
            e.removeSpan(span);
            if (s < start) e.setSpan(copy(span), s, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (t > end) e.setSpan(copy(span), end, t, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (on) {
            e.setSpan(make.get(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Builds a separate span of the same type and value, because a single span object can mark
     * only one range. The final fallback relies on apply passing in only the five kinds handled
     * here.
     */
    private static Object copy(Object span) {
        if (span instanceof StyleSpan) return new StyleSpan(((StyleSpan) span).getStyle());
        if (span instanceof AbsoluteSizeSpan) return new AbsoluteSizeSpan(((AbsoluteSizeSpan) span).getSize(), ((AbsoluteSizeSpan) span).getDip());
        if (span instanceof ForegroundColorSpan) return new ForegroundColorSpan(((ForegroundColorSpan) span).getForegroundColor());
        return span instanceof UnderlineSpan ? new UnderlineSpan() : new StrikethroughSpan();
    }

    /**
     * Inserts the picture at the cursor; its HTML src is the path.
     */
    public void setImg(String path) {
        // A file that cannot be decoded, or a picture without a width, gets a light grey box half
        // as tall as it is wide. For example, a width of 600 gives a 600×300 box.
        Drawable d = Drawable.createFromPath(path);
        int w = Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 1);
        if (d == null || d.getIntrinsicWidth() <= 0) {
            d = new ColorDrawable(0xFFEEEEEE);
            d.setBounds(0, 0, w, w / 2);
        } else {
            // A decoded picture is scaled to the inner width and keeps its aspect ratio. For
            // example, 800×600 at w = 600 becomes 600 × 600 / 800 = 450 tall.
            d.setBounds(0, 0, w, w * d.getIntrinsicHeight() / d.getIntrinsicWidth());
        }
        // The object replacement character carries the ImageSpan. Its source is the path, which is
        // what the HTML output uses as the src of the picture.
        SpannableString ss = new SpannableString("\uFFFC");
        ss.setSpan(new ImageSpan(d, path), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A selection start of -1, meaning no cursor, inserts at index 0. The insertion also runs
        // onTextChanged, which adds the current style spans to the picture character.
        getEditableText().insert(Math.max(getSelectionStart(), 0), ss);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called by the super constructor, before the fields exist.
        if (style == null || getText() == null) {
            return;
        }
        FontStyle at = new FontStyle();
        // Looks at the character just before the cursor, from selStart - 1 to selStart, so typing
        // continues the style that precedes the cursor. At index 0 the range is 0 to 0.
        int p = Math.max(selStart - 1, 0);
        for (Object span : getText().getSpans(p, Math.max(selStart, p), Object.class)) {
            if (span instanceof StyleSpan) {
                at.isBold |= ((StyleSpan) span).getStyle() == Typeface.BOLD;
                at.isItalic |= ((StyleSpan) span).getStyle() == Typeface.ITALIC;
            }
            at.isUnderline |= span instanceof UnderlineSpan;
            at.isStreak |= span instanceof StrikethroughSpan;
            // If several size or colour spans overlap there, the last one returned decides the
            // value.
            if (span instanceof AbsoluteSizeSpan) at.fontSize = ((AbsoluteSizeSpan) span).getSize();
            if (span instanceof ForegroundColorSpan) at.color = ((ForegroundColorSpan) span).getForegroundColor();
        }
        // Replacing the whole style drops any flags that were set from the panel without a
        // selection before the cursor moved.
        style = at;
        if (listener != null) {
            // The listener receives the style before the new selection range.
            listener.onFontStyleChang(at);
            listener.onSelect(selStart, selEnd);
        }
    }

    public interface OnSelectChangeListener {
        void onFontStyleChang(FontStyle fontStyle);

        void onSelect(int start, int end);
    }
}
