/*
 * Binds DataListBean evaluations into item_evaluate rows and reports taps on the reply button to
 * the listener by position. The list belongs to the caller. After a reply is saved, the caller
 * updates the bean's reply and notifies the adapter, and the row then swaps the button for the
 * reply text.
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

/**
 * Evaluation rows: buyer, score, goods, text, date and the shop's reply; the reply button shows
 * while there is none.
 */
public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public EvaluateAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_evaluate, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvNickname.setText(bean.nickname);
        // The score gets a "分" suffix, so a score of 5 shows as "5分".
        holder.tvScore.setText(bean.score + "分");
        holder.tvGoodsName.setText(bean.goodsName);
        holder.tvContent.setText(bean.content);
        holder.tvCreateDate.setText(bean.createDate);
        // replied is true when StringUtil.isEmpty reports the reply as not empty.
        boolean replied = !StringUtil.isEmpty(bean.reply);
        // The reply text is set even when there is none, but it is then hidden. Both visibilities
        // are set on every bind because holders are recycled, and a row would otherwise keep the
        // previous evaluation's state.
        holder.tvReply.setText("商家回复：" + bean.reply);
        holder.tvReply.setVisibility(replied ? View.VISIBLE : View.GONE);
        holder.tvToReply.setVisibility(replied ? View.GONE : View.VISIBLE);
        // The listener must be set before the button is tapped. The position passed is the one
        // captured at this bind.
        holder.tvToReply.setOnClickListener(v -> onItemClickListener.OnReplyClickListener(position));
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
        private TextView tvNickname, tvScore, tvGoodsName, tvContent, tvCreateDate, tvReply, tvToReply;

        public MyHolder(View itemView) {
            super(itemView);
            tvNickname = itemView.findViewById(R.id.tvNickname);
            tvScore = itemView.findViewById(R.id.tvScore);
            tvGoodsName = itemView.findViewById(R.id.tvGoodsName);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvCreateDate = itemView.findViewById(R.id.tvCreateDate);
            tvReply = itemView.findViewById(R.id.tvReply);
            tvToReply = itemView.findViewById(R.id.tvToReply);
        }
    }

    public interface OnItemClickListener {
        void OnReplyClickListener(int position);
    }
}
