/*
 * Takes a recharge amount, posts it to Url.recharge to create an order, and on success opens
 * PaymentFra with that order's id and the amount. The payment itself happens in PaymentFra; this
 * screen stays in place underneath.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 充值: creates a recharge order and pays it in PaymentFra, as the deposit is paid.
 */
public class RechargeFra extends TitleFragment implements View.OnClickListener {
    private EditText etMoney;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_money, container, false);
        etMoney = rootView.findViewById(R.id.etMoney);
        etMoney.setHint("请输入充值金额");
        rootView.findViewById(R.id.tvCommit).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Not trimmed: the amount is sent exactly as typed, and whitespace-only input passes only
        // if StringUtil.isEmpty rejects it.
        final String money = etMoney.getText().toString();
        if (StringUtil.isEmpty(money)) {
            ToastUtil.show("请输入充值金额");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("sid", userId);
        params.put("money", money);
        mOkHttpHelper.post_json(getContext(), Url.recharge, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean t) {
                Bundle bundle = new Bundle();
                // Put under "minDeposit" because that is the only key PaymentFra reads the amount
                // from.
                bundle.putString("minDeposit", money);
                // The id of the order the server just created is what PaymentFra pays.
                bundle.putString("id", t.id);
                ActivitySwitcher.startFragment(getActivity(), PaymentFra.class, bundle);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "充值";
    }
}
