/*
 * Renders DataListBean orders into item_shopping rows. The status code is turned into a label
 * through the static STATES table, the goods are flattened into one multi-line text, and the
 * action buttons are shown or hidden from orderStatus and refundStatus. Every tap, on the row or
 * on a button, goes to the single OnItemClickListener with the row position. The network call and
 * the list refresh are left to the caller.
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
import com.dorrivik.sqtg.bean.GoodsListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order rows: number, state, goods and amount, with the actions the state allows: "2" accept or
 * reject, "3" ship, "18" refund details, plus agree/refuse while the refund waits (1, 8).
 */
public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.MyHolder> {
    /**
     * Maps an order status code to its label. It is filled once, by the static block when the
     * class loads, and only read after that.
     */
    private static final Map<String, String> STATES = new HashMap<>();
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    static {
        String[] pairs = {"1", "待支付", "2", "待接单", "3", "待发货", "6", "用户待收货", "7", "团长待收货", "8", "用户待从社区提货",
                "9", "已完成", "10", "已评价", "11", "商家拒单", "12", "已取消", "18", "退款/售后"};
        // pairs alternates code and label, so index i is a key and i + 1 is its label: i = 0 maps
        // "1" to "待支付", and i = 2 maps "2" to "待接单". The array length must stay even or the last
        // step reads past the end.
        for (int i = 0; i < pairs.length; i += 2) STATES.put(pairs[i], pairs[i + 1]);
    }

    public ShoppingAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_shopping, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvOrderNo.setText("订单号：" + bean.orderNo);
        // A code missing from STATES gives null, which TextView shows as empty text.
        holder.tvStatus.setText(STATES.get(bean.orderStatus));
        holder.tvPlaceDate.setText(bean.placeDate);
        StringBuilder goods = new StringBuilder();
        // A null goodsList leaves the goods text empty.
        if (bean.goodsList != null) {
            for (GoodsListBean g : bean.goodsList) {
                // A newline goes before every line except the first. Two goods A (spec S, 2
                // pieces) and B (spec T, 1 piece) give "A S x2\nB T x1".
                goods.append(goods.length() == 0 ? "" : "\n").append(g.name).append(" ").append(g.specName).append(" x").append(g.num);
            }
        }
        holder.tvGoods.setText(goods);
        holder.tvAmount.setText("实付：￥" + bean.realAmount);
        // True only for orderStatus "18" together with refundStatus "1" or "8". A null status just
        // makes it false, because equals is called on the literal.
        boolean refundWaiting = "18".equals(bean.orderStatus) && ("1".equals(bean.refundStatus) || "8".equals(bean.refundStatus));
        // Every button's visibility is set on each bind, since a recycled holder would otherwise
        // keep the buttons of the order it showed before.
        show(holder.tvJiedan, "2".equals(bean.orderStatus));
        show(holder.tvJudan, "2".equals(bean.orderStatus));
        show(holder.tvFahuo, "3".equals(bean.orderStatus));
        show(holder.tvXiangqing, "18".equals(bean.orderStatus));
        show(holder.tvTongyi, refundWaiting);
        show(holder.tvJujue, refundWaiting);
        // The listener must be set before any tap. Each click reports the position captured at
        // this bind.
        holder.itemView.setOnClickListener(v -> onItemClickListener.OnItemClickListener(position));
        holder.tvJiedan.setOnClickListener(v -> onItemClickListener.OnJiedan(position));
        holder.tvJudan.setOnClickListener(v -> onItemClickListener.OnJuDan(position));
        holder.tvFahuo.setOnClickListener(v -> onItemClickListener.OnFahuo(position));
        holder.tvTongyi.setOnClickListener(v -> onItemClickListener.OnTongyi(position));
        holder.tvJujue.setOnClickListener(v -> onItemClickListener.OnJujue(position));
        holder.tvXiangqing.setOnClickListener(v -> onItemClickListener.OnXiangqing(position));
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden buttons take up no space in the row.
     */
    private static void show(View v, boolean visible) {
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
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
        private TextView tvOrderNo, tvStatus, tvPlaceDate, tvGoods, tvAmount, tvJiedan, tvJudan, tvFahuo, tvTongyi, tvJujue, tvXiangqing;

        public MyHolder(View itemView) {
            super(itemView);
            tvOrderNo = itemView.findViewById(R.id.tvOrderNo);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvPlaceDate = itemView.findViewById(R.id.tvPlaceDate);
            tvGoods = itemView.findViewById(R.id.tvGoods);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvJiedan = itemView.findViewById(R.id.tvJiedan);
            tvJudan = itemView.findViewById(R.id.tvJudan);
            tvFahuo = itemView.findViewById(R.id.tvFahuo);
            tvTongyi = itemView.findViewById(R.id.tvTongyi);
            tvJujue = itemView.findViewById(R.id.tvJujue);
            tvXiangqing = itemView.findViewById(R.id.tvXiangqing);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnJiedan(int position);

        void OnFahuo(int position);

        void OnTongyi(int position);

        void OnJujue(int position);

        void OnJuDan(int position);

        void OnXiangqing(int position);
    }
}
