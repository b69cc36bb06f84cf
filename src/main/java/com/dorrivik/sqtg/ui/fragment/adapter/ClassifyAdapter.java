/*
 * RecyclerView adapter over DataListBean rows that shows each name and reports taps on the row's
 * edit and delete buttons, by position, to one OnItemClickListener.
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
 * Goods classification rows: name, edit and delete.
 */
public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public ClassifyAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvName.setText(list.get(position).name);
        // The listener has no null check, so setOnItemClickListener must be called before a button
        // can be tapped; the position passed is the one this row had when it was bound.
        holder.tvEdit.setOnClickListener(v -> onItemClickListener.OnEditClickListener(position));
        holder.tvDelete.setOnClickListener(v -> onItemClickListener.OnDelateClickListener(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvEdit, tvDelete;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvEdit = itemView.findViewById(R.id.tvEdit);
            tvDelete = itemView.findViewById(R.id.tvDelete);
        }
    }

    /**
     * Each method receives the tapped row's position in the adapter's list.
     */
    public interface OnItemClickListener {
        void OnEditClickListener(int position);

        void OnDelateClickListener(int position);
    }
}
