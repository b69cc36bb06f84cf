/*
 * onCreateView reads the arguments, sets up the list and the input row, registers on EventBus and
 * asks for page 1. Every request is a SendmessageBean posted to EventBus. Replies arrive in
 * onMessage on the main thread, which prepends history pages or appends live messages to messages,
 * the list the inner adapter reads. The EventBus registration lasts from onCreateView to
 * onDestroyView, so no frames are handled while the view is gone.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.MessageWrap;
import com.dorrivik.sqtg.bean.SendmessageBean;
import com.dorrivik.sqtg.bean.SocketBean;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.utils.GsonUtil;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat with one user ("fromUserId"; "system" = platform notices, read only). History pages, sent
 * messages and the goods card ("id") go as SendmessageBean to MainActivity's socket; its frames come
 * back as MessageWrap. Pulling down loads the next older page.
 */
public class ChatFra extends TitleFragment {
    /**
     * The only list the adapter shows, with the oldest message at index 0 and the newest at the
     * end. Only onMessage changes it.
     */
    private final List<SocketBean.DataBean> messages = new ArrayList<>();
    private RecyclerView rvChat;
    private EditText etContent;
    private SmartRefreshLayout refreshLayout;
    private String fromUserId, goodsId;
    /**
     * The number of the last history page asked for. It starts at 1 and only goes up, on each
     * pull-down.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_chat, container, false);
        // The arguments must hold fromUserId, since onMessage and the input row compare against
        // it.
        fromUserId = getArguments().getString("fromUserId");
        goodsId = getArguments().getString("id");
        rvChat = rootView.findViewById(R.id.rvChat);
        etContent = rootView.findViewById(R.id.etContent);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        rvChat.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChat.setAdapter(adapter);
        // Only pull-down is used, and it fetches older pages, so load-more at the bottom stays
        // off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is raised before the request, so the reply seen in onMessage has page
                // above 1 and is prepended instead of clearing the list.
                page++;
                load();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        // The input row is hidden for "system", so nothing can be typed to it. The goods card
        // button below depends only on goodsId.
        rootView.findViewById(R.id.llInput).setVisibility("system".equals(fromUserId) ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.tvSend).setOnClickListener(v -> {
            // Blank or whitespace-only text is refused with a toast. Otherwise the trimmed text is
            // sent.
            if (StringUtil.isEmpty(etContent.getText().toString().trim())) {
                ToastUtil.show("请输入消息");
                return;
            }
            SendmessageBean bean = bean("SEND");
            bean.from = userId;
            bean.to = fromUserId;
            // The adapter shows any msgType other than "2" from content.
            bean.msgType = "1";
            bean.content = etContent.getText().toString().trim();
            EventBus.getDefault().post(bean);
            // The box is cleared right after posting. The message appears in the list only when a
            // cmd "11" frame for this chat comes back, not from this code.
            etContent.setText("");
        });
        View tvGoods = rootView.findViewById(R.id.tvGoods);
        tvGoods.setVisibility(StringUtil.isEmpty(goodsId) ? View.GONE : View.VISIBLE);
        tvGoods.setOnClickListener(v -> {
            SendmessageBean bean = bean("COMMODITY");
            bean.extras = goodsId;
            EventBus.getDefault().post(bean);
        });
        // Registration comes after views and fields are ready and before the first load, so the
        // page-1 reply can be received.
        EventBus.getDefault().register(this);
        load();
        return rootView;
    }

    /**
     * Every request carries its type and the partner's fromUserId.
     */
    private SendmessageBean bean(String type) {
        SendmessageBean bean = new SendmessageBean();
        bean.type = type;
        bean.fromUserId = fromUserId;
        return bean;
    }

    private void load() {
        SendmessageBean bean = bean("USERMESSAGE");
        bean.pageNo = String.valueOf(page);
        EventBus.getDefault().post(bean);
    }

    /** A history page of this chat (newest first) goes above what is shown; a new message of this chat goes below. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageWrap wrap) {
        SocketBean bean = GsonUtil.parseJsonWithGson(wrap.message, SocketBean.class);
        SocketBean.DataBean d = bean.data;
        // A history page is accepted only when it is for this chat and carries a dataList. This is
        // the only place the pull-down spinner is stopped.
        if ("19".equals(bean.cmd) && fromUserId.equals(d.fromUserId) && d.dataList != null) {
            refreshLayout.finishRefresh();
            if (page == 1) {
                messages.clear();
            }
            for (SocketBean.DataBean m : d.dataList) {
                // Inserting each entry at 0 reverses the newest-first page. A page [c, b, a]
                // becomes [a, b, c], and a later page [z, y] then gives [y, z, a, b, c].
                messages.add(0, m);
            }
            adapter.notifyDataSetChanged();
            // Only the first page jumps to the newest message. Older pages do not scroll.
            if (page == 1) {
                rvChat.scrollToPosition(messages.size() - 1);
            }
        } else if ("11".equals(bean.cmd) && (fromUserId.equals(d.from) || fromUserId.equals(d.to))) {
            messages.add(d);
            adapter.notifyDataSetChanged();
            rvChat.scrollToPosition(messages.size() - 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView. Each new view registers again.
        EventBus.getDefault().unregister(this);
    }

    private final RecyclerView.Adapter<Holder> adapter = new RecyclerView.Adapter<Holder>() {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            SocketBean.DataBean m = messages.get(position);
            // A message is the user's own when its from equals userId. Those go on the right and
            // the rest on the left. A null userId puts every message on the left.
            boolean mine = userId != null && userId.equals(m.from);
            // A goods card shows its extras after a prefix: msgType "2" with extras "42" shows
            // "[商品] 42".
            String text = "2".equals(m.msgType) ? "[商品] " + m.extras : m.content;
            holder.tvTime.setText(m.createDate);
            holder.tvLeft.setText(text);
            // Both sides get the text and one of them is hidden, so a recycled row never shows
            // stale text on the visible side.
            holder.tvRight.setText(text);
            holder.tvLeft.setVisibility(mine ? View.GONE : View.VISIBLE);
            holder.tvRight.setVisibility(mine ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    };

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvTime, tvLeft, tvRight;

        Holder(View v) {
            super(v);
            tvTime = v.findViewById(R.id.tvTime);
            tvLeft = v.findViewById(R.id.tvLeft);
            tvRight = v.findViewById(R.id.tvRight);
        }
    }

    @Override
    public String getTitleName() {
        return getArguments().getString("nick");
    }
}
