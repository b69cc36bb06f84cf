/*
 * Edits a list of DataListBean SKUs in place. Each holder owns three TextWatchers, added once in
 * its constructor, which write price, line price and stock straight into whichever bean the holder
 * is bound to at that moment. The caller reads the edited values back from its own list. It also
 * handles image taps (to pick a new picture) and delete taps, by position.
 */
package com.dorrivik.sqtg.ui.fragment.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.DataListBean;

import java.util.List;

/**
 * SKU rows: picture (tap to change), name, and price, line price and stock, which are written back
 * into the row's bean as they are typed.
 */
public class SpecificationAdapter extends RecyclerView.Adapter<SpecificationAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public SpecificationAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_specification, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // Unhooked while the fields are filled, so filling writes nothing back.
        holder.bean = null;
        // tianjiatupian is shown while loading and when loading fails.
        Glide.with(context).load(bean.image).placeholder(R.mipmap.tianjiatupian).error(R.mipmap.tianjiatupian).into(holder.ivImage);
        holder.tvName.setText(bean.name);
        holder.etPrice.setText(bean.price);
        holder.etLinePrice.setText(bean.linePrice);
        holder.etStock.setText(bean.stock);
        // The bean is hooked only after the three setText calls. For example, when a holder moves
        // from row 0 to row 3, those fills fire the watchers while bean is null and are dropped.
        // From here on, typing writes into row 3's bean and never into row 0's.
        holder.bean = bean;
        // The listener must be set before any tap. Both clicks report the position captured at
        // this bind.
        holder.ivImage.setOnClickListener(v -> onItemClickListener.OnItemClickListener(position));
        holder.tvDelete.setOnClickListener(v -> onItemClickListener.OnDelateClickListener(position));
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
        /**
         * This is the bean the watchers write into. It is null while onBindViewHolder fills the
         * fields.
         */
        private DataListBean bean;
        private ImageView ivImage;
        private TextView tvName, tvDelete;
        private EditText etPrice, etLinePrice, etStock;

        public MyHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvName);
            tvDelete = itemView.findViewById(R.id.tvDelete);
            etPrice = itemView.findViewById(R.id.etPrice);
            etLinePrice = itemView.findViewById(R.id.etLinePrice);
            etStock = itemView.findViewById(R.id.etStock);
            // The watchers are added here and not in onBindViewHolder, so a recycled holder keeps
            // exactly one watcher per field instead of gaining another on every bind.
            for (EditText et : new EditText[]{etPrice, etLinePrice, etStock}) {
                et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (bean == null) {
                            return;
                        }
                        // The changed field is identified by comparing et with the holder's fields
                        // by reference. An EditText that is neither etPrice nor etLinePrice writes
                        // stock.
                        if (et == etPrice) {
                            // The text is stored as typed, with no parsing, so clearing a field
                            // stores an empty string.
                            bean.price = s.toString();
                        } else if (et == etLinePrice) {
                            bean.linePrice = s.toString();
                        } else {
                            bean.stock = s.toString();
                        }
                    }
                });
            }
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnDelateClickListener(int position);
    }
}
