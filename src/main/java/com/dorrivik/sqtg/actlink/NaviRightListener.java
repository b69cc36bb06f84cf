package com.dorrivik.sqtg.actlink;

import android.view.View;

/**
 * A fragment with a right button in the title bar.
 */
public interface NaviRightListener {
    String rightText();

    void onRightClicked(View v);
}
