/*
 * Lists tracking entries, each showing its text, its time and a status icon. Row 0 is styled as
 * the current step, with the highlighted icon and the main color, while every other row uses the
 * plain icon and grey text. Holder fields are filled by ButterKnife through the companion binding
 * class.
 */
package com.dorrivik.sqtg.ui.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.WuLiuBean;

import java.util.List;

public class ChaKanWuLiuAdapter extends RecyclerView.Adapter<ChaKanWuLiuAdapter.ViewHolder> {

    /**
     * The list is kept as passed, so the caller's changes show up after a notify call.
     */
    private final Context mContext;
    private final List<WuLiuBean.BodyWuLiuBean.DataBean> mData;

    public ChaKanWuLiuAdapter(Context context, List<WuLiuBean.BodyWuLiuBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wuliu_layout_cui, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Both branches set the text, the icon and both colors. This matters because holders are
        // recycled: a holder first used for row 0 would otherwise keep its highlight when bound to
        // a later row.
        if (position == 0) {
            holder.tvContent.setText(mData.get(position).getContext());
            holder.tvTime.setText(mData.get(position).getTime());

            holder.imageState.setImageResource(R.mipmap.xuanze_se);
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.main_color));
            holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            holder.tvContent.setText(mData.get(position).getContext());
            holder.tvTime.setText(mData.get(position).getTime());
            holder.imageState.setImageResource(R.mipmap.xuanze);
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.txt_66));
            holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.txt_66));
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageState)
        ImageView imageState;
        @BindView(R.id.tv1)
        TextView tvContent;
        @BindView(R.id.tv2)
        TextView tvTime;

        /**
         * ButterKnife.bind fills the three annotated fields from itemView, and it must run before
         * any bind call reads them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
