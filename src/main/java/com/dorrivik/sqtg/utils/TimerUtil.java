package com.dorrivik.sqtg.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The 60 s countdown on a "get code" button: disabled and showing the seconds left, then restored.
 */
public class TimerUtil {
    private final TextView tv;

    public TimerUtil(TextView tv) {
        this.tv = tv;
    }

    public void timers() {
        final CharSequence text = tv.getText();
        tv.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tv.setText(text);
                tv.setEnabled(true);
            }
        }.start();
    }
}
