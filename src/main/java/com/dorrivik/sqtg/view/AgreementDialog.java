/*
 * A fixed first-launch consent dialog built on NormalDialog. Decline is the left button and agree
 * is the right. A left tap calls onLeftClickListener and a right tap calls onRightClickListener.
 */
package com.dorrivik.sqtg.view;

import android.content.Context;

/**
 * 用户协议与隐私政策确认框 (first launch). It cannot be cancelled: the user must agree or decline.
 */
public class AgreementDialog extends NormalDialog {

    public AgreementDialog(Context context, onRightClickListener listener) {
        // Passing false makes the dialog not cancelable, so back and outside touches don't close
        // it.
        super(context, "欢迎使用！请您在使用前仔细阅读《用户协议》和《隐私政策》。点击“同意”即表示您已阅读并同意上述协议。",
                "不同意", "同意", false);
        setOnButtonClickListener(new OnButtonClick() {
            @Override
            public void OnLeftClick() {
                // NormalDialog has already dismissed the dialog before this runs.
                listener.onLeftClickListener();
            }

            @Override
            public void OnRightClick() {
                listener.onRightClickListener();
            }
        });
    }

    public interface onRightClickListener {
        void onRightClickListener();

        void onLeftClickListener();
    }
}
