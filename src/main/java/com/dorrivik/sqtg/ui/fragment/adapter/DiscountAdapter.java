/*
 * Shows a list of DataListBean coupons in item_discount rows and hands each delete tap to the
 * listener as the row's position. Removing the coupon and refreshing the rows is left to that
 * listener. The adapter keeps the caller's list by reference, so a caller that changes the list
 * must notify the adapter.
 */
package com.dorrivik.sqtg.ui.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.DataListBean;

import java.util.List;

/**
 * Coupon rows: amount, threshold, validity and a delete button that reports the row to the listener.
 */
public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public DiscountAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_discount, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // position is captured as final for the click handler, so after an item is removed the
        // caller has to rebind (for example with notifyDataSetChanged) or later rows keep
        // reporting their old positions.
        DataListBean bean = list.get(position);
        // Amount, threshold and dates are shown as stored in the bean, with no formatting: money
        // 10 shows as "￥10", and amountLimit 50 shows as "满50可用".
        holder.tvMoney.setText("￥" + bean.money);
        holder.tvAmountLimit.setText("满" + bean.amountLimit + "可用");
        holder.tvDate.setText(bean.effectDate + " 至 " + bean.expireDate);
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must have been called before the first delete tap, since
                // the listener is used here without a null check.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvMoney, tvAmountLimit, tvDate, tvDelete;

        public MyHolder(View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvAmountLimit = itemView.findViewById(R.id.tvAmountLimit);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDelete = itemView.findViewById(R.id.tvDelete);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
