/*
 * Loads the details of an order or of a refund, fills the carrier, tracking-number and first-item
 * header, and then asks for the tracking steps. onCreateView chooses the detail request from the
 * "type" argument. When the goods list is not empty, either detail callback passes the returned
 * carrier code and number to chaXunWuLiu, which fills recyclerViewSteps. So at most two requests
 * run, one after the other, and an empty goods list means no tracking query.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.bean.WuLiuBean;
import com.dorrivik.sqtg.http.BaseCallback;
import com.dorrivik.sqtg.http.OkHttpHelper;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.adapter.ChaKanWuLiuAdapter;
import com.dorrivik.sqtg.utils.SharePrefUtil;
import com.dorrivik.sqtg.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 查看物流
 */
public class ChaKanWuLiuFragment extends TitleFragment {
    /**
     * Shows the carrier, the tracking number and the first goods item of an order or a refund,
     * then the tracking steps in recyclerViewSteps.
     */
    private RecyclerView recyclerView1, recyclerViewSteps;
    private ImageView imageLogo;
    /**
     * Filled from layout ids tv1 to tv4 in onCreateView, in the order carrier name, tracking
     * number, goods name and goods count.
     */
    private TextView tvLogisticsName, tvLogisticsNo, tvGoodsName, tvGoodsCount;
    private String type;
    private String orderId;
    private LinearLayout noDataLinView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View.inflate with a null parent does not apply the root layout parameters from
        // container.
        View view = View.inflate(container.getContext(), R.layout.chawuliu_fragment_cui, null);
        recyclerView1 = view.findViewById(R.id.recyclerView1);
        recyclerViewSteps = view.findViewById(R.id.recyclerView2);

        imageLogo = view.findViewById(R.id.imageLogo);
        tvGoodsName = view.findViewById(R.id.tv3);
        tvGoodsCount = view.findViewById(R.id.tv4);
        tvLogisticsName = view.findViewById(R.id.tv1);
        tvLogisticsNo = view.findViewById(R.id.tv2);
        noDataLinView = view.findViewById(R.id.noDataLinView);

        // Needs arguments that contain "orderId"; an empty or missing "type" selects the order
        // detail, and any other value selects the refund detail.
        orderId = getArguments().getString("orderId");
        if(StringUtil.isEmpty(getArguments().getString("type"))){
            getOrderDetail(orderId);
        }else{
            refundDetail(orderId);
        }


        return view;
    }

    private void getOrderDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        // The order request reads sid from shared preferences under "uid", while the refund
        // request uses the inherited userId.
        map.put("sid", SharePrefUtil.getString(getContext(), "uid", null));
        map.put("oid", id);
        OkHttpHelper.getInstance().post_json(getContext(), Url.orderDetail, map, new SpotsCallBack<ResultBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Ignores the result if the fragment's view is gone when the response arrives.
                if (getView() == null) return;
                tvLogisticsName.setText(resultBean.logisticsName);
                tvLogisticsNo.setText(resultBean.logisticsNo);
                // Only the first item's name and image are shown, and the count text uses the list
                // size; for example, 3 items gives 共计3件商品.
                if (resultBean.goodsList.size() != 0) {
                    tvGoodsName.setText(resultBean.goodsList.get(0).name);
                    tvGoodsCount.setText("共计" + resultBean.goodsList.size() + "件商品");
                    Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.mipmap.logo)
                            .error(R.mipmap.logo)).load(resultBean.goodsList.get(0).image).into(imageLogo);
                    // The tracking query is chained inside the success path, so it runs only after
                    // the detail arrives and only when there is at least one item.
                    chaXunWuLiu(resultBean.logisticsCode, resultBean.logisticsNo);
                }
            }

            // Errors are ignored, so the header and steps stay as inflated.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
    private void refundDetail(String oid) {
        Map<String, Object> map = new HashMap<>();
        map.put("oid", oid);
        map.put("sid", userId);
        // Fills the header the same way as getOrderDetail, but posts to refundDetail and builds
        // the callback from getContext.
        mOkHttpHelper.post_json(getContext(), Url.refundDetail, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (getView() == null) return;
                tvLogisticsName.setText(resultBean.logisticsName);
                tvLogisticsNo.setText(resultBean.logisticsNo);
                if (resultBean.goodsList.size() != 0) {
                    tvGoodsName.setText(resultBean.goodsList.get(0).name);
                    tvGoodsCount.setText("共计" + resultBean.goodsList.size() + "件商品");
                    Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.mipmap.logo)
                            .error(R.mipmap.logo)).load(resultBean.goodsList.get(0).image).into(imageLogo);
                    chaXunWuLiu(resultBean.logisticsCode, resultBean.logisticsNo);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Fetches the tracking steps for a carrier code and tracking number. Each success installs a
     * new adapter on recyclerViewSteps.
     */
    private void chaXunWuLiu(String carrierCode, String courierNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("logisticsCode", carrierCode);
        map.put("logisticsNo", courierNumber);
        // The failure and error callbacks do nothing, so after a failed query the step list simply
        // stays empty.
        mOkHttpHelper.post_json(getContext(), Url.logisticsInfo, map, new BaseCallback<WuLiuBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, WuLiuBean wuLiuBean) {
                List<WuLiuBean.BodyWuLiuBean.DataBean> data = wuLiuBean.getBodyWuLiu().getData();
                // The layout manager is set here rather than in onCreateView, so recyclerViewSteps
                // gets one only after a successful query.
                recyclerViewSteps.setLayoutManager(new LinearLayoutManager(getActivity()));
                ChaKanWuLiuAdapter adapter = new ChaKanWuLiuAdapter(getActivity(), data);
                recyclerViewSteps.setAdapter(adapter);
                // The list is handed straight to the new adapter, and the adapter is refreshed at
                // once.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        // Title shown by TitleFragment.
        return "查看物流";
    }

}
