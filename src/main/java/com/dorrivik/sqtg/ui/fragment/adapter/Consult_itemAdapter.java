/*
 * RecyclerView adapter over negotiation records that fills each row's role, date and text and
 * rebuilds its picture thumbnails on every bind. Each thumbnail reports both the row position and
 * its own index, so the listener can tell which picture of which record was tapped.
 */
package com.dorrivik.sqtg.ui.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.DataListBean;
import com.dorrivik.sqtg.utils.GlideUtil;

import java.util.List;

/**
 * Negotiation records: who wrote (negotiateRole "1" the buyer, else the shop), when, the text and
 * its pictures; a picture tap reports the row and the picture's index.
 */
public class Consult_itemAdapter extends RecyclerView.Adapter<Consult_itemAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public Consult_itemAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_consult, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // Any negotiateRole other than "1", null included, shows the shop label.
        holder.tvRole.setText("1".equals(bean.negotiateRole) ? "买家" : "商家");
        holder.tvCreateDate.setText(bean.createDate);
        holder.tvContent.setText(bean.content);
        // A recycled holder still has the previous row's thumbnails, so they are cleared before
        // this row's are added.
        holder.llImages.removeAllViews();
        // 60 dp in pixels, cut to an int: a density of 2.0 gives 120 px and 2.75 gives 165 px.
        int size = (int) (context.getResources().getDisplayMetrics().density * 60);
        // A null images list gives a row with no thumbnails.
        for (int i = 0; bean.images != null && i < bean.images.size(); i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // These paddings are raw pixels, not dp, so the gap does not scale with density.
            iv.setPadding(0, 8, 8, 0);
            GlideUtil.setImag(context, bean.images.get(i), iv);
            // i changes as the loop runs, so each lambda captures its own copy of the index.
            int index = i;
            // No null check here, so setOnItemClickListener must have been called before a
            // thumbnail is tapped.
            iv.setOnClickListener(v -> onItemClickListener.OnItemClickListener(position, index));
            holder.llImages.addView(iv, new LinearLayout.LayoutParams(size, size));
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
        private TextView tvRole, tvCreateDate, tvContent;
        private LinearLayout llImages;

        public MyHolder(View itemView) {
            super(itemView);
            tvRole = itemView.findViewById(R.id.tvRole);
            tvCreateDate = itemView.findViewById(R.id.tvCreateDate);
            tvContent = itemView.findViewById(R.id.tvContent);
            llImages = itemView.findViewById(R.id.llImages);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position, int Index);
    }
}
