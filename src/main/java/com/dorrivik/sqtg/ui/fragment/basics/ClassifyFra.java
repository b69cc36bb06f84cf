/*
 * Loads the classifications with goodsClassifyList into listBeans, which ClassifyAdapter shows,
 * and swaps in the no-data view when the list is empty. The title-bar "添加" button and each row's
 * edit button open the same popup (edit). Each row's delete asks for confirmation in a
 * NormalDialog. Both paths end in post, which on success fetches the whole list again instead of
 * changing listBeans locally. Errors are ignored, leaving the list and any popup as they were.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.actlink.NaviRightListener;
import com.dorrivik.sqtg.bean.DataListBean;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.adapter.ClassifyAdapter;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.dorrivik.sqtg.view.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 商品分类: the shop's own goods classifications, added, renamed and deleted here and chosen when a
 * goods item is published.
 */
public class ClassifyFra extends TitleFragment implements NaviRightListener {
    /**
     * Owned by this fragment and shared with the adapter by reference. Only goodsClassifyList
     * replaces its contents.
     */
    private final ArrayList<DataListBean> listBeans = new ArrayList<>();
    private ClassifyAdapter adapter;
    private View llNoData;
    private RecyclerView recyclerView;

    @Override
    public String getTitleName() {
        return "商品分类";
    }

    @Override
    public String rightText() {
        return "添加";
    }

    @Override
    public void onRightClicked(View v) {
        // null selects the add mode of edit.
        edit(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        llNoData = rootView.findViewById(R.id.llNoData);
        recyclerView = rootView.findViewById(R.id.xRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClassifyAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClassifyAdapter.OnItemClickListener() {
            @Override
            public void OnEditClickListener(int position) {
                edit(listBeans.get(position));
            }

            @Override
            public void OnDelateClickListener(int position) {
                NormalDialog dialog = new NormalDialog(getContext(), "确认删除该分类？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("sid", userId);
                        // The id is read from listBeans when OK is tapped, not when the dialog
                        // opens. A single id is sent under the key "ids".
                        map.put("ids", listBeans.get(position).id);
                        // There is no popup to close here, so a successful delete only triggers
                        // the reload.
                        post(Url.deleteGoodsClassify, map, null);
                    }

                    @Override
                    public void OnLeftClick() {
                    }
                });
            }
        });
        goodsClassifyList();
        return rootView;
    }

    private void goodsClassifyList() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", userId);
        // Always asks for page 1 with an empty page size, so each reload starts from the beginning
        // and replaces the list.
        map.put("pageNo", "1");
        map.put("pageSize", "");
        mOkHttpHelper.post_json(getContext(), Url.goodsClassifyList, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Cleared first so a reload never duplicates rows.
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                // Exactly one of the no-data view and the list is visible.
                llNoData.setVisibility(listBeans.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(listBeans.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Name popup: a new classification when bean is null, else a rename of bean.
     */
    private void edit(DataListBean bean) {
        View view = getLayoutInflater().inflate(R.layout.popup_cliassify, null);
        PopupWindow popup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean == null ? "添加分类" : "编辑分类");
        ((TextView) view.findViewById(R.id.tv_context)).setText("分类名称:");
        EditText etName = view.findViewById(R.id.etName);
        etName.setHint("请输入分类名称");
        // Prefills the current name when renaming, and leaves the field empty when adding.
        etName.setText(bean == null ? "" : bean.name);
        view.findViewById(R.id.dialog_action_cancle).setOnClickListener(v -> popup.dismiss());
        view.findViewById(R.id.dialog_action_confirm).setOnClickListener(v -> {
            // A blank name is refused with a toast, and the popup stays open.
            if (StringUtil.isEmpty(etName.getText().toString().trim())) {
                ToastUtil.show("请输入分类名称");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("sid", userId);
            // Sends a null id for a new classification and the existing id for a rename, both to
            // the same saveGoodsClassify URL.
            map.put("id", bean == null ? null : bean.id);
            map.put("name", etName.getText().toString().trim());
            // The popup is passed along so it closes only after a successful save. On error it
            // stays open with the typed name.
            post(Url.saveGoodsClassify, map, popup);
        });
        // Bottom gravity with a MATCH_PARENT size makes the popup cover the whole fragment.
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Saves or deletes, then closes the popup (if any) and reloads the list.
     */
    private void post(String url, Map<String, Object> map, PopupWindow popup) {
        mOkHttpHelper.post_json(getContext(), url, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // popup is null when the call is a delete.
                if (popup != null) {
                    popup.dismiss();
                }
                goodsClassifyList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
