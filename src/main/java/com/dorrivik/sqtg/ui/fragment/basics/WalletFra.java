/*
 * Shows the merchant's wallet and routes to its money screens. When the view is created, wallet()
 * posts the shop id, fills the balance and deposit, and keeps minDeposit. The guarantee row
 * branches on the deposit text: zero or less starts a deposit order for minDeposit and then opens
 * payment with the new order id; otherwise the guarantee screen opens with both amounts. The other
 * rows open the withdrawal, bill and recharge screens, and the title bar's right button opens the
 * withdrawal rules page.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.actlink.NaviRightListener;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.BaseCallback;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.system.WebFra;
import com.dorrivik.sqtg.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 商家钱包
 */
public class WalletFra extends TitleFragment implements NaviRightListener, View.OnClickListener {

    @BindView(R.id.lltixian)
    LinearLayout lltixian;
    @BindView(R.id.llGuarantee)
    LinearLayout llGuarantee;
    @BindView(R.id.llBill)
    LinearLayout llBill;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvDeposit)
    TextView tvDeposit;
    @BindView(R.id.imRecharge)
    ImageView imRecharge;
    Unbinder unbinder;

    /**
     * Set from the wallet() response and null until then; it is used as the deposit order's value
     * and passed to GuaranteeFra and PaymentFra.
     */
    private String minDeposit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_wallet, container, false);
        // Binding must precede initView(), which sets listeners on the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        lltixian.setOnClickListener(this);
        llGuarantee.setOnClickListener(this);
        llBill.setOnClickListener(this);
        imRecharge.setOnClickListener(this);
        wallet();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lltixian:
                //提现
                Bundle bundle = new Bundle();
                // WithdrawFra receives withdrawType as the string 1.
                bundle.putString("withdrawType", "1");
                ActivitySwitcher.startFragment(getActivity(), WithdrawFra.class, bundle);
                break;
            case R.id.llGuarantee:
                //保证金
                if (Double.parseDouble(tvDeposit.getText().toString()) <= 0) {
                    depositOrder();
                } else {
                    Bundle guaranteeBundle = new Bundle();
                    guaranteeBundle.putString("deposit", tvDeposit.getText().toString());
                    guaranteeBundle.putString("minDeposit", minDeposit);
                    ActivitySwitcher.startFragment(getActivity(), GuaranteeFra.class, guaranteeBundle);
                }
                break;
            case R.id.llBill:
                //账单
                ActivitySwitcher.startFragment(getActivity(), BillFra.class);
                break;
            case R.id.imRecharge:
                //充值
                ActivitySwitcher.startFragment(getActivity(), RechargeFra.class);
                break;
        }
    }

    private void wallet() {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", userId);
        // BaseCallback needs all five callbacks implemented, and only onSuccess acts on the reply.
        mOkHttpHelper.post_json(getContext(), Url.wallet, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean t) {
                // Skips the update if the view is gone, since the bound fields are null after
                // unbind.
                if (getView() == null) return;
                tvBalance.setText(t.balance);
                tvDeposit.setText(t.deposit);
                minDeposit = t.minDeposit;
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    private void depositOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", userId);
        // The order amount is the minimum deposit loaded by wallet().
        params.put("value", minDeposit);
        mOkHttpHelper.post_json(getContext(), Url.depositOrder, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean t) {
                Bundle bundle = new Bundle();
                bundle.putString("minDeposit", minDeposit);
                // t.id is the new order's id, which PaymentFra receives together with the amount.
                bundle.putString("id", t.id);
                ActivitySwitcher.startFragment(getActivity(), PaymentFra.class, bundle);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRightClicked(View v) {
        //提现规则
        Bundle bundle = new Bundle();
        bundle.putString("title", "提现规则");
        // The rules page URL is Url.WebIP followed by a fixed protocol path, passed to WebFra
        // along with the page title.
        bundle.putString("url", Url.WebIP + "/tuangou/api/common/protocol/4");
        ActivitySwitcher.startFragment(act, WebFra.class, bundle);
    }

    @Override
    public String getTitleName() {
        return "我的钱包";
    }

    @Override
    public String rightText() {
        return "提现规则";
    }
}
