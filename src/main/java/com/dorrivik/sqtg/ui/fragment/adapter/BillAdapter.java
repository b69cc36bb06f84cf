/*
 * Shows bill entries as rows with title, amount, date and balance, and a sign prefix chosen from
 * the entry's pm code. The list is used as given, and getItemCount treats null as empty. A click
 * listener can be stored through the setter.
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
import com.dorrivik.sqtg.utils.StringUtil;

import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public BillAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bill, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).title);
        holder.tvValue.setText(list.get(position).value);
        holder.tvCreateDate.setText(list.get(position).createDate);
        // An empty balance shows as "0.00", so the column never appears blank.
        if (StringUtil.isEmpty(list.get(position).balance)){
            holder.tvYue.setText("0.00");
        }else {
            holder.tvYue.setText(list.get(position).balance);
        }

        // "1" gives "+￥", "0" gives "-￥", and any other value gives "￥" with no sign.
        if (list.get(position).pm.equals("1")) {
            holder.tvPm.setText("+￥");
        } else if (list.get(position).pm.equals("0")) {
            holder.tvPm.setText("-￥");
        } else {
            holder.tvPm.setText("￥");
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvValue, tvCreateDate, tvPm, tvYue;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvValue = itemView.findViewById(R.id.tvValue);
            tvCreateDate = itemView.findViewById(R.id.tvCreateDate);
            tvPm = itemView.findViewById(R.id.tvPm);
            tvYue = itemView.findViewById(R.id.tvYue);
        }
    }

    /**
     * Callback that receives a row position.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);

    }
}
