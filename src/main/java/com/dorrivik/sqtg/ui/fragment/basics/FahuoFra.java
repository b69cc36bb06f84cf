/*
 * Ships order "oid": it loads the courier list from Url.logisticsCompanyList into a spinner, then
 * on commit posts the chosen courier and the typed tracking number to Url.orderSend and closes the
 * screen on success. companies and the spinner's name list are filled in the same loop, so a
 * spinner position indexes straight into companies.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.DataListBean;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/*
发货: choose the courier, enter the tracking number, ship order "oid".
* */
public class FahuoFra extends TitleFragment {
    private Spinner spCompany;
    private EditText etLogisticsNo;
    private String oid;
    /**
     * Parallel to the spinner's entries, one bean per name in the same order. commit reads code
     * and name from here rather than from the spinner.
     */
    private final List<DataListBean> companies = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_fahuo, container, false);
        spCompany = rootView.findViewById(R.id.spCompany);
        etLogisticsNo = rootView.findViewById(R.id.etLogisticsNo);
        rootView.findViewById(R.id.tvCommit).setOnClickListener(v -> commit());
        oid = getArguments().getString("oid");
        logisticsCompanyList();
        return rootView;
    }

    //快递公司
    private void logisticsCompanyList() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", userId);
        mOkHttpHelper.post_json(getContext(), Url.logisticsCompanyList, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Cleared before refilling so a repeated load cannot leave stale couriers
                // misaligned with the new spinner entries.
                companies.clear();
                List<String> names = new ArrayList<>();
                for (DataListBean c : resultBean.dataList) {
                    companies.add(c);
                    names.add(c.name);
                }
                // A fresh adapter is set on each load; until the first load succeeds the spinner
                // has no entries.
                spCompany.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, names));
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void commit() {
        String no = etLogisticsNo.getText().toString().trim();
        // Checked before indexing, because an empty spinner reports position -1, which
        // companies.get would reject.
        if (companies.isEmpty()) {
            ToastUtil.show("请选择快递公司");
            return;
        }
        if (StringUtil.isEmpty(no)) {
            ToastUtil.show("请输入快递单号");
            return;
        }
        // The selection index maps directly into companies because both lists were built together.
        DataListBean company = companies.get(spCompany.getSelectedItemPosition());
        Map<String, Object> map = new HashMap<>();
        map.put("oid", oid);
        map.put("sid", userId);
        map.put("logisticsCode", company.code);
        map.put("logisticsName", company.name);
        map.put("logisticsNo", no);
        mOkHttpHelper.post_json(getContext(), Url.orderSend, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("发货成功");
                // The screen closes only on success; on error it stays open with the input kept.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "发货";
    }
}
