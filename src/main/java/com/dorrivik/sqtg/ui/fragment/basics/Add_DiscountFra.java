/*
 * Builds a form for creating a coupon. Two image toggles choose between the imDianpu and
 * imShangpin options, two fields take amounts, and a read-only field shows the expiry chosen in a
 * time picker. onCreateView inflates and binds the layout, then initView sends every click to
 * onClick and builds the picker, so the picker exists before the expiry field can be tapped. On
 * commit, onClick checks the inputs in a fixed order and only then calls addCoupon, which posts
 * them as JSON and finishes the host activity on success. onDestroyView releases the bindings made
 * in onCreateView.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class Add_DiscountFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.imDianpu)
    ImageView imDianpu;
    @BindView(R.id.imShangpin)
    ImageView imShangpin;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.etAstrictMoney)
    EditText etAstrictMoney;
    @BindView(R.id.etExpirationTime)
    TextView etExpirationTime;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    /**
     * Handle returned by ButterKnife.bind. Unbinding it nulls the bound view fields, and a second
     * unbind throws.
     */
    Unbinder unbinder;
    private TimePickerView pvTime;
    /**
     * Sent as effectDate. It is captured once, when initView runs, in yyyy-MM-dd HH:mm form, the
     * same pattern the picker writes into the expiry field.
     */
    private String currentTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_add_discount, container, false);
        // Binding must happen before initView, because initView dereferences every bound view.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "添加优惠券";
    }

    private void initView() {
        imDianpu.setOnClickListener(this);
        imShangpin.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        etExpirationTime.setOnClickListener(this);

        currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis()));
        // The picker shows year, month, day, hour and minute but not seconds. Its range starts at
        // the calendar time when the view is built, so earlier moments cannot be picked. Each
        // confirmed choice replaces the expiry text.
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                etExpirationTime.setText(StringUtil.getDateStr(date, "yyyy-MM-dd HH:mm"));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(Calendar.getInstance(), null)
                .setCancelText("取消")
                .setSubmitText("确定")
                .isCenterLabel(false)
                .build();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two image toggles exclude each other: tapping one gives it xuanze_se and resets
            // the other to xuanze. tvSelect is visible only while imShangpin is the chosen option.
            case R.id.imDianpu:
                imShangpin.setImageResource(R.mipmap.xuanze);
                imDianpu.setImageResource(R.mipmap.xuanze_se);
                tvSelect.setVisibility(View.GONE);
                break;
            case R.id.imShangpin:
                imShangpin.setImageResource(R.mipmap.xuanze_se);
                imDianpu.setImageResource(R.mipmap.xuanze);
                tvSelect.setVisibility(View.VISIBLE);
                break;
            case R.id.tvCommit:
                // Checks stop at the first failure and show a toast, so addCoupon runs only after
                // every check passes.
                if (StringUtil.isEmpty(etMoney.getText().toString())) {
                    ToastUtil.show("请输入优惠券金额");
                    return;
                }
                if (StringUtil.isEmpty(etAstrictMoney.getText().toString())) {
                    ToastUtil.show("请输入限制金额");
                    return;
                }
                try {
                    // Amounts are compared as doubles, and equal values pass. For example, money
                    // 10 with limit 10 passes and money 15 with limit 10 is rejected. Text such as
                    // "1.2.3" throws NumberFormatException, which is caught below.
                    if (Double.parseDouble(etMoney.getText().toString()) > Double.parseDouble(etAstrictMoney.getText().toString())) {
                        ToastUtil.show("优惠券金额不能大于限制金额");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtil.show("请输入正确的金额");
                    return;
                }
                if (StringUtil.isEmpty(etExpirationTime.getText().toString())) {
                    ToastUtil.show("请选择到期时间");
                    return;
                }
                addCoupon();
                break;
            case R.id.etExpirationTime:
                // Closes any open soft keyboard before showing the picker, since focus may still
                // be in one of the amount fields.
                hideKeyBoard();
                pvTime.show();
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise it does nothing. HIDE_NOT_ALWAYS keeps a keyboard that was shown
        // with SHOW_FORCED.
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //添加优惠券
    private void addCoupon() {
        // Amounts and expiry are sent as the raw text typed or picked. couponType is always "2",
        // sid is the inherited userId, and effectDate is the time captured in initView rather than
        // the time of submission.
        Map<String, Object> map = new HashMap<>();
        map.put("couponType", "2");
        map.put("sid", userId);
        map.put("money", etMoney.getText().toString());
        map.put("amountLimit", etAstrictMoney.getText().toString());
        map.put("effectDate", currentTime);
        map.put("expireDate", etExpirationTime.getText().toString());

        mOkHttpHelper.post_json(getContext(), Url.addCoupon, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the host activity is finished, which closes the form.
                act.finish();
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView; the next onCreateView binds them again.
        unbinder.unbind();
    }
}
