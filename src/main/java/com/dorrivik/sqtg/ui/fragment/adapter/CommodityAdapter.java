/*
 * RecyclerView adapter over DataListBean goods that fills each row from its bean. It reports four
 * taps to one OnItemClickListener by position: the row content, tvCompile, the shelf button and
 * delete. On each bind it also sets the content's horizontal offset back to zero.
 */
package com.dorrivik.sqtg.ui.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.DataListBean;

import java.util.List;

/**
 * Goods rows: picture, name, price and stock, with the spec and shelf buttons; sliding a row
 * left shows its delete button.
 */
public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public CommodityAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_commodity, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // A recycled holder may still carry a slid-open offset from its last row; setting it to 0
        // shows the new row closed.
        holder.llContent.setTranslationX(0);
        // The same default picture is shown while the image loads and when loading fails.
        Glide.with(context).load(bean.image).placeholder(R.mipmap.ic_defaut).error(R.mipmap.ic_defaut).into(holder.ivImage);
        holder.tvName.setText(bean.name);
        // Price and stock are the bean's values appended as they are, after a currency sign and a
        // stock label, with no number formatting.
        holder.tvPrice.setText("￥" + bean.price);
        holder.tvStock.setText("库存：" + bean.stock);
        // "1" is on the shelf, so its button takes it down.
        holder.tvLimit.setText("1".equals(bean.goodsStatus) ? "下架" : "上架");
        // All four handlers call the listener without a null check, so it must be set before any
        // tap; each passes the position from bind time.
        holder.llContent.setOnClickListener(v -> onItemClickListener.OnItemClickListener(position));
        holder.tvCompile.setOnClickListener(v -> onItemClickListener.OnCompileClickListener(position));
        holder.tvLimit.setOnClickListener(v -> onItemClickListener.OnLimitClickListener(position));
        holder.tvDelete.setOnClickListener(v -> onItemClickListener.OnDelateClickListener(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private View llContent;
        private ImageView ivImage;
        private TextView tvName, tvPrice, tvStock, tvCompile, tvLimit, tvDelete;

        public MyHolder(View itemView) {
            super(itemView);
            llContent = itemView.findViewById(R.id.llContent);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvStock = itemView.findViewById(R.id.tvStock);
            tvCompile = itemView.findViewById(R.id.tvCompile);
            tvLimit = itemView.findViewById(R.id.tvLimit);
            tvDelete = itemView.findViewById(R.id.tvDelete);
        }
    }

    /**
     * Each method matches the view it is set on in onBindViewHolder: llContent, tvCompile, tvLimit
     * and tvDelete, in that order.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnCompileClickListener(int position);

        void OnLimitClickListener(int position);

        void OnDelateClickListener(int position);
    }
}
