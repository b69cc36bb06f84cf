/*
 * Binds the GoodsListBean lines of one order into item_shopping_item rows, loading each picture
 * through GlideUtil. A tap anywhere on a row goes to the listener by position.
 */
package com.dorrivik.sqtg.ui.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.GoodsListBean;
import com.dorrivik.sqtg.utils.GlideUtil;

import java.util.List;

/**
 * Goods lines of one order: picture, name, spec, price and count.
 */
public class Shopping_itemAdapter extends RecyclerView.Adapter<Shopping_itemAdapter.MyHolder> {
    private Context context;
    private List<GoodsListBean> list;
    private OnItemClickListener onItemClickListener;

    public Shopping_itemAdapter(Context context, List<GoodsListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_shopping_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        GoodsListBean bean = list.get(position);
        GlideUtil.setImag(context, bean.image, holder.ivImage);
        holder.tvName.setText(bean.name);
        holder.tvSpec.setText(bean.specName);
        // Price and count share one TextView on two lines: price 12.5 with num 2 shows "￥12.5"
        // above "x2".
        holder.tvPrice.setText("￥" + bean.price + "\nx" + bean.num);
        // The listener must be set before the first row tap, because it is called here without a
        // null check. The position is the one captured at this bind.
        holder.itemView.setOnClickListener(v -> onItemClickListener.OnItemClickListener(position));
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private TextView tvName, tvSpec, tvPrice;

        public MyHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvName);
            tvSpec = itemView.findViewById(R.id.tvSpec);
            tvPrice = itemView.findViewById(R.id.tvPrice);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int pos);
    }
}
