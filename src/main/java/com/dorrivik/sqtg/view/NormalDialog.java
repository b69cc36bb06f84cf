/*
 * A two-button dialog built from R.layout.dialog_normal, with caller-given message and button
 * labels. Each button first dismisses the dialog, then calls the listener if one is set. The
 * listener field is read only at click time, so setting it any time before the tap works.
 */
package com.dorrivik.sqtg.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dorrivik.sqtg.R;

/**
 * 确认对话框. Either button closes it, then calls the listener (which may be set after show()).
 */
public class NormalDialog extends Dialog {
    private OnButtonClick listener;

    public NormalDialog(Context context, String message, String leftText, String rightText, boolean cancelable) {
        super(context);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal);
        // With false, back presses and outside touches can't close the dialog, so only the two
        // buttons can.
        setCancelable(cancelable);
        TextView tvMessage = findViewById(R.id.tv_message);
        TextView tvLeft = findViewById(R.id.tv_left);
        TextView tvRight = findViewById(R.id.tv_right);
        tvMessage.setText(message);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        tvLeft.setOnClickListener(v -> {
            // Dismissing first means the listener may open another dialog without this one still
            // on screen.
            dismiss();
            if (listener != null) {
                listener.OnLeftClick();
            }
        });
        tvRight.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.OnRightClick();
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
    }

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick();
    }
}
