/*
 * Shows the deposit paid and the minimum deposit, taken from the "deposit" and "minDeposit"
 * arguments, behind a yuan sign.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;

/**
 * 保证金: the deposit paid and the minimum required.
 */
public class GuaranteeFra extends TitleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The argument strings are used as-is; a missing key becomes the text "null" through
        // string concatenation.
        rootView = inflater.inflate(R.layout.layout_guarantee, container, false);
        ((TextView) rootView.findViewById(R.id.tvDeposit)).setText("￥" + getArguments().getString("deposit"));
        ((TextView) rootView.findViewById(R.id.tvMinDeposit)).setText("最低保证金 ￥" + getArguments().getString("minDeposit"));
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "保证金";
    }
}
