/*
 * Shows the amount to pay and, on the button, calls PayUtil.pay with the order id and amount from
 * the arguments, closing the screen when it returns true and showing a notice otherwise.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import stubpay.PayUtil;
import com.dorrivik.sqtg.utils.ToastUtil;

/**
 * 支付: pays order "id" of amount "minDeposit" (a deposit or a recharge) through the payment service.
 */
public class PaymentFra extends TitleFragment implements View.OnClickListener {
    private String money, id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_payment, container, false);
        // The amount is read under the "minDeposit" key for every caller; RechargeFra also puts
        // its recharge amount under this key.
        money = getArguments().getString("minDeposit");
        id = getArguments().getString("id");
        ((TextView) rootView.findViewById(R.id.tvMoney)).setText("￥" + money);
        rootView.findViewById(R.id.tvCommit).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The call returns its result directly; on false the screen stays open so the user can
        // press again.
        if (PayUtil.pay(getActivity(), id, money)) {
            act.finish();
        } else {
            ToastUtil.show("支付未完成");
        }
    }

    @Override
    public String getTitleName() {
        return "支付";
    }
}
