/*
 * Binds each specification to a row that shows its name and, below it, its attribute names as tags
 * in a flow layout. The add icon, the remove icon and each tag report back through
 * OnItemClickListener with the row index, and tags also pass the tag index. The list passed in is
 * used directly and not copied, so changes to it show up after a notify call.
 * setOnItemClickListener must be called before any click, because the handlers call the listener
 * without a null check.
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
import com.dorrivik.sqtg.bean.SpecificationBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class Add_commodityAdapter extends RecyclerView.Adapter<Add_commodityAdapter.MyHolder> {
    private Context context;
    private List<SpecificationBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Replaced on every bind, so it only ever holds the tag adapter of the most recently bound
     * row.
     */
    TagAdapter<String> adapter;

    public Add_commodityAdapter(Context context, List<SpecificationBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_commodity, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvname.setText(list.get(position).getName());

        // A null attribute list gives an empty tag list, so the row shows no tags instead of
        // keeping tags from a recycled row.
        List<String> strings = new ArrayList<>();
        if (list.get(position).getAttributes() != null) {
            for (int i = 0; i < list.get(position).getAttributes().size(); i++) {
                strings.add(list.get(position).getAttributes().get(i).getName());
            }
        } else {
            strings.clear();
        }


        adapter = new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
                view.setText(s);
                return view;
            }
        };
        holder.flow.setAdapter(adapter);

        //监听事件
        holder.imAdd.setOnClickListener(new View.OnClickListener() {//添加
            @Override
            public void onClick(View v) {//adapter在哪个方法里,用哪个方法里的position,与用自定义bean无关
                // The position is captured when the row is bound, so it refers to the row's index
                // at that moment.
                onItemClickListener.OnItemClickListener(position);
            }
        });
        holder.imRemove.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {//adapter在哪个方法里,用哪个方法里的position,与用自定义bean无关
                onItemClickListener.OnRemoveClickListener(position);
            }
        });
        holder.flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int tagPosition, FlowLayout parent) {
                // position is the row index, tagPosition the tag index within that row.
                onItemClickListener.OnTagClickListener(position,tagPosition);
                return false;
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TagFlowLayout flow;
        private TextView tvname;
        private ImageView imAdd, imRemove;

        public MyHolder(View itemView) {
            super(itemView);
            flow = itemView.findViewById(R.id.flow);
            tvname = itemView.findViewById(R.id.tvname);
            imAdd = itemView.findViewById(R.id.imAdd);
            imRemove = itemView.findViewById(R.id.imRemove);
        }
    }

    /**
     * All three methods receive adapter row indexes, and the caller resolves them against its own
     * list.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnRemoveClickListener(int position);

        void OnTagClickListener(int position, int tagPosition);
    }
}
