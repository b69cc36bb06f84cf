package com.dorrivik.sqtg.ui.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrivik.sqtg.R;

import java.util.List;

/**
 * Picked pictures plus the add tile (the entry holding "android.resource://"): tapping the tile
 * asks for more (Onbig), tapping a picture removes it (OnItemClickListener).
 */
public class PostArticleImgAdapter extends RecyclerView.Adapter<PostArticleImgAdapter.MyHolder> {
    private Context context;
    private List<String> list;
    private OnItemClickListener onItemClickListener;

    public PostArticleImgAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_post_article_img, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        String path = list.get(position);
        // The same ic_defaut image is used while loading and on failure, so a bad path still fills
        // its tile.
        Glide.with(context).load(path).placeholder(R.mipmap.ic_defaut).error(R.mipmap.ic_defaut).into(holder.ivImage);
        holder.ivImage.setOnClickListener(v -> {
            // Any path containing that scheme counts as the add tile, wherever it sits in the
            // list; every other path counts as a picked picture. The listener must be set before
            // the first tap.
            if (path.contains("android.resource://")) {
                onItemClickListener.Onbig(position);
            } else {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means no tiles.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;

        public MyHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void Onbig(int position);
    }
}
