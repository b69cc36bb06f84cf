/*
 * Conversation list that works through the EventBus instead of HTTP. Load and delete requests are
 * posted as SendmessageBean events, and replies arrive as MessageWrap events holding JSON that
 * onMessage parses. The page number set by load decides in onMessage whether a reply replaces or
 * extends the list, and totalPage from the last reply stops further load-more. The edit button
 * toggles a flag that the row click reads to choose between opening the chat and confirming
 * deletion. The fragment registers with the bus in initView and unregisters in onDestroy.
 */
package com.dorrivik.sqtg.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.MessageWrap;
import com.dorrivik.sqtg.bean.SendmessageBean;
import com.dorrivik.sqtg.bean.SocketBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.databinding.FraShoppingcarBinding;
import com.dorrivik.sqtg.ui.fragment.CachableFrg;
import com.dorrivik.sqtg.ui.fragment.basics.ChatFra;
import com.dorrivik.sqtg.utils.GsonUtil;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.view.NormalDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: the conversation list, asked for and answered over the socket that MainActivity holds.
 * In edit mode a tap deletes the conversation instead of opening it.
 */
public class MessageListFra extends CachableFrg {
    private FraShoppingcarBinding binding;
    /**
     * Backs the adapter: it is cleared when a page-1 reply arrives and extended by replies for
     * later pages.
     */
    private final List<SocketBean.DataBean> list = new ArrayList<>();
    /**
     * The page last requested, set before the reply comes so that onMessage knows whether to clear
     * the list.
     */
    private int page = 1;
    /**
     * Page count from the last list reply; it starts at 1, so load-more stops until a reply says
     * otherwise.
     */
    private int totalPage = 1;
    /**
     * Each row reads this flag at click time, so a toggle takes effect on rows already shown
     * without rebinding.
     */
    private boolean editing;

    @Override
    protected int rootLayout() {
        return R.layout.fra_shoppingcar;
    }

    @Override
    protected void initView() {
        binding = FraShoppingcarBinding.bind(rootView);
        // This registration lasts until the unregister in onDestroy.
        EventBus.getDefault().register(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.tvEdit.setOnClickListener(v -> {
            editing = !editing;
            binding.tvEdit.setText(editing ? "完成" : "编辑");
        });
        // The system notice header opens a chat with the fixed id "system", titled with the header
        // text that onMessage last filled in.
        binding.llSystem.setOnClickListener(v -> chat("system", binding.tvtitle.getText().toString()));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: once a reply has given totalPage "3" and page 3 is loaded, no request
                // is sent and the footer shows that there is no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    load(page + 1);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, replacing whatever list was shown.
        load(1);
    }

    private void load(int pageNo) {
        // Set before sending so the reply handler can tell a refresh (page 1) from a later page.
        page = pageNo;
        send("load", String.valueOf(pageNo), null);
    }

    private void send(String type, String pageNo, String fromUserId) {
        SendmessageBean bean = new SendmessageBean();
        bean.type = type;
        bean.pageNo = pageNo;
        bean.fromUserId = fromUserId;
        // Posting does not wait; any answer comes back later as a MessageWrap to onMessage.
        EventBus.getDefault().post(bean);
    }

    private void chat(String fromUserId, String nick) {
        Bundle bundle = new Bundle();
        bundle.putString("fromUserId", fromUserId);
        bundle.putString("nick", nick);
        bundle.putString("type", "1");
        ActivitySwitcher.startFragment(getActivity(), ChatFra.class, bundle);
    }

    /**
     * A new or deleted message reloads the first page; a list page (cmd 19 without fromUserId) fills the rows
     * and the system notice header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageWrap wrap) {
        SocketBean bean = GsonUtil.parseJsonWithGson(wrap.message, SocketBean.class);
        if ("11".equals(bean.cmd) || "22".equals(bean.cmd)) {
            load(1);
            return;
        }
        // Replies for a single conversation (non-empty fromUserId) or without a data list are
        // dropped, so only list replies reach the code below.
        if (!"19".equals(bean.cmd) || !StringUtil.isEmpty(bean.data.fromUserId) || bean.data.dataList == null) {
            return;
        }
        // Both finish calls are made because the reply does not say whether it answers a refresh
        // or a load-more.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // A page-1 reply replaces the rows; replies for later pages are appended.
        if (page == 1) {
            list.clear();
        }
        list.addAll(bean.data.dataList);
        // totalPage arrives as a string and is parsed here; load-more compares page against it.
        totalPage = Integer.parseInt(bean.data.totalPage);
        adapter.notifyDataSetChanged();
        // The empty view shows only when the whole list is empty, not just this page.
        binding.llNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        SocketBean.DataBean system = bean.data.system;
        if (system != null) {
            binding.tvtitle.setText(system.title);
            binding.tvmessageType.setText(system.content);
            binding.tvcreateDate.setText(system.createDate);
            binding.tvCount.setText(system.count);
            // A count of "0" hides the badge; any other text, including an empty string, shows it.
            binding.tvCount.setVisibility("0".equals(system.count) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private final RecyclerView.Adapter<Holder> adapter = new RecyclerView.Adapter<Holder>() {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            SocketBean.DataBean item = list.get(position);
            Glide.with(holder.itemView).load(item.avatar).placeholder(R.mipmap.ic_defaut).into(holder.ivLogo);
            holder.tvname.setText(item.nick);
            // msgType "2" shows a goods label instead of the message content.
            holder.tvContent.setText("2".equals(item.msgType) ? "[商品]" : item.content);
            holder.tvcreateDate.setText(item.createDate);
            holder.tvCount.setText(item.count);
            holder.tvCount.setVisibility("0".equals(item.count) ? View.GONE : View.VISIBLE);
            // The listener captures this row's item, so a click acts on the conversation that was
            // bound at that time.
            holder.itemView.setOnClickListener(v -> {
                if (!editing) {
                    chat(item.fromUserId, item.nick);
                    return;
                }
                NormalDialog dialog = new NormalDialog(getContext(), "确定删除该会话？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        // The delete goes out as a DELATELIST request for this peer; the row stays
                        // until a reply causes the list to reload.
                        send("DELATELIST", null, item.fromUserId);
                    }
                });
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    };

    /**
     * Looks up the row views once per inflated item, so binding does not search the views again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivLogo;
        final TextView tvname, tvContent, tvcreateDate, tvCount;

        Holder(View v) {
            super(v);
            ivLogo = v.findViewById(R.id.ivLogo);
            tvname = v.findViewById(R.id.tvname);
            tvContent = v.findViewById(R.id.tvContent);
            tvcreateDate = v.findViewById(R.id.tvcreateDate);
            tvCount = v.findViewById(R.id.tvCount);
        }
    }
}
