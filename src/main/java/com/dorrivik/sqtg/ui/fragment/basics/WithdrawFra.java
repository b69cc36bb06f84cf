/*
 * Withdrawal screen. On creation it asks the wallet endpoint for the balance and shows it as the
 * amount field's hint. The commit button posts the typed amount with the user id and the
 * "withdrawType" argument. Both requests go through the shared OkHttp helper with a progress
 * callback. A successful withdrawal opens the review screen and closes the current activity.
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
 * 提现: takes an amount out of the balance (argument "withdrawType" is sent along).
 */
public class WithdrawFra extends TitleFragment implements View.OnClickListener {
    private EditText etMoney;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_money, container, false);
        etMoney = rootView.findViewById(R.id.etMoney);
        rootView.findViewById(R.id.tvCommit).setOnClickListener(this);
        // Runs once per view creation, so the hint shows the balance as it was when the screen was
        // built, not after a withdrawal.
        wallet();
        return rootView;
    }

    private void wallet() {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", userId);
        mOkHttpHelper.post_json(getContext(), Url.wallet, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean t) {
                // The balance is set as a hint, not as text, so the field stays empty and the
                // empty-amount check in onClick still applies.
                etMoney.setHint("可提现余额 ￥" + t.balance);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only emptiness is checked here; the typed string is sent as it is, with no number
        // parsing or range check before sending.
        if (StringUtil.isEmpty(etMoney.getText().toString())) {
            ToastUtil.show("请输入提现金额");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("sid", userId);
        params.put("money", etMoney.getText().toString());
        // withdrawType is taken from the arguments given by whoever opened this screen and is sent
        // unchanged; getString yields null when that key was never put.
        params.put("withdrawType", getArguments().getString("withdrawType"));
        mOkHttpHelper.post_json(getContext(), Url.withdraw, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean t) {
                ToastUtil.show("提现申请已提交");
                // The review screen is started before finish(), so Back from it skips this form.
                ActivitySwitcher.startFragment(act, ReviewFra.class);
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "提现";
    }
}
