/*
 * Runs the app's main screen, a four-tab bottom bar whose tab fragments talk to the server through
 * a WebSocket and two event buses. onCreate builds the tabs, registers for EventCenter and
 * EventBus events and starts the version check. onResume reopens the remembered tab, opens a new
 * WebSocket keyed by the stored uid and refreshes the order badge. Sticky SendmessageBean events
 * become JSON commands sent over the socket, or sound playback. MessageWrap events update the
 * unread badge. The badge TextViews are captured in initTabHost, so the handlers that touch them
 * rely on that setup having run first.
 */
package com.dorrivik.sqtg.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.kotlin.data.enums.OrderStateType;
import com.dorrivik.kotlin.uim.order.OrderViewModel;
import com.dorrivik.sqtg.AppConsts;
import com.dorrivik.sqtg.GlobalBeans;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.MessageWrap;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.bean.SendmessageBean;
import com.dorrivik.sqtg.bean.SocketBean;
import com.dorrivik.sqtg.biz.EventCenter;
import com.dorrivik.sqtg.http.OkHttpHelper;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.socket.WsManager;
import com.dorrivik.sqtg.ui.fragment.dialog.TokenInValidAlertDialog;
import com.dorrivik.sqtg.ui.fragment.main.HomeFra;
import com.dorrivik.sqtg.ui.fragment.main.HomeMineFra;
import com.dorrivik.sqtg.ui.fragment.main.MessageListFra;
import com.dorrivik.sqtg.ui.fragment.main.OrderContentFragment;
import com.dorrivik.sqtg.utils.APKVersionCodeUtils;
import com.dorrivik.sqtg.utils.GsonUtil;
import com.dorrivik.sqtg.utils.SharePrefUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.zenvotec.api.resp.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for tab switches through onTabChanged and for app-wide events through onEvent.
 */
public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener, EventCenter.EventListener {
    /**
     * Index of the tab whose icon is currently drawn in its selected state.
     */
    private int curTab = 0;
    @BindView(R.id.tabhost)
    public FragmentTabHost mTabHost;
    /**
     * Remembers the last tab the user chose, and is set to 0 by EVT_TOHOME; onResume switches back
     * to this tab.
     */
    private int tabIdx = 0;
    public TextView tvUnreadCount;// 消息未读数量
    public TextView tvOrderCount;// 订单数量
    private int verCode;
    /**
     * Replaced on each sound request and stopped and released in onDestroy.
     */
    private MediaPlayer mp;

    /**
     * Stays null until the first onResume and is set back to null by onExit.
     */
    private WsManager wsManager;

    /**
     * List order fixes the tab indexes: initTabHost takes the order badge from index 1 and the
     * unread badge from index 2. The "home" tag is also used by onActivityResult to find that
     * fragment.
     */
    private final List<TabDesc> tabs = new ArrayList<TabDesc>() {
        {
            add(TabDesc.make("home", R.string.home, R.drawable.shouye1,
                    R.drawable.shouye2, HomeFra.class));//首页tab

            add(TabDesc.make("shop", R.string.shop, R.drawable.dingdan1,
                    R.drawable.dingdan2, OrderContentFragment.class));//订单tab

            add(TabDesc.make("tg", R.string.car, R.drawable.xiaoxi1,
                    R.drawable.xiaoxi2, MessageListFra.class));//消息tab

            add(TabDesc.make("mine", R.string.mine, R.drawable.wode1,
                    R.drawable.wode2, HomeMineFra.class));//我的tab
        }
    };
    private OrderViewModel orderViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the shared beans exist before the base class's onCreate
        // code executes.
        if (GlobalBeans.getSelf() == null) {
            GlobalBeans.initForMainUI(getApplication());
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        orderViewModel = new ViewModelProvider(this).get(OrderViewModel.class);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Copies the saved uid into the global user id, or "" when none was saved.
        AppConsts.userId = SharePrefUtil.getString(this, "uid", "");

        // Must come before initTabHost, because mTabHost is only filled in by this binding.
        ButterKnife.bind(this);
        initTabHost();

        // initTabHost drew every icon unselected, so this marks tab 0 (curTab's starting value) as
        // selected.
        setTabSelected(curTab, true);

        eventCenter.registEvent(this, EventCenter.EventType.EVT_TOHOME);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_TOKEN_INVALID);

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();
        mp = new MediaPlayer();

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        verCode = APKVersionCodeUtils.getVersionCode(MainActivity.this);
        // Needs verCode, which is set on the line above, for its version comparison.
        getversion();
    }

    /**
     * Sticky and delivered on the main thread, so the most recent SendmessageBean posted before
     * registration still arrives. The branch is chosen by bean.type, and types with no match are
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean bean) {
        // "load" and "USERMESSAGE" send the same cmd "19" paging request with a fixed pageSize of
        // "10". The only difference is that "load" sends an empty fromUserId.
        if (bean.type.equals("load")) {
            Map data = new HashMap<String, Object>();
            data.put("cmd", "19");
            data.put("fromUserId", "");
            data.put("userId", SharePrefUtil.getString(this, "uid", ""));
            data.put("pageNo", bean.pageNo);
            data.put("pageSize", "10");
            data.put("type", "1");
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            wsManager.sendMessage(gson.toJson(data));
        } else if (bean.type.equals("USERMESSAGE")) {
            Map data = new HashMap<String, Object>();
            data.put("cmd", "19");
            data.put("fromUserId", bean.fromUserId);
            data.put("userId", SharePrefUtil.getString(this, "uid", ""));
            data.put("pageNo", bean.pageNo);
            data.put("pageSize", "10");
            data.put("type", "1");
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            wsManager.sendMessage(gson.toJson(data));
        } else if (bean.type.equals("SEND")) {


            // Builds a cmd "11" message whose sender, recipient, message type and content all come
            // from the bean.
            Map data = new HashMap<String, Object>();
            data.put("cmd", "11");

            data.put("from", bean.from);
            data.put("to", bean.to);
            data.put("msgType", bean.msgType);
            data.put("content", bean.content);


            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            wsManager.sendMessage(gson.toJson(data));

        } else if (bean.type.equals("DELATELIST")) {
            // "DELATELIST" and "DELATE" send the same fields and differ only in command code, "22"
            // versus "24".
            Map data = new HashMap<String, Object>();
            data.put("cmd", "22");

            data.put("fromUserIds", bean.fromUserId);
            data.put("userId", SharePrefUtil.getString(this, "uid", ""));

            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            wsManager.sendMessage(gson.toJson(data));

        } else if (bean.type.equals("DELATE")) {
            Map data = new HashMap<String, Object>();
            data.put("cmd", "24");

            data.put("fromUserIds", bean.fromUserId);
            data.put("userId", SharePrefUtil.getString(this, "uid", ""));

            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            wsManager.sendMessage(gson.toJson(data));
        } else if (bean.type.equals("START")) {
            // A player that is still playing releases itself when its sound ends, so that sound is
            // not cut off; an idle player is released at once. A new player for this sound then
            // replaces mp.
            if (mp.isPlaying()) mp.setOnCompletionListener(MediaPlayer::release); else mp.release();
            mp = MediaPlayer.create(this, R.raw.fahuo);
            mp.start();
        } else if (bean.type.equals("STARTTWO")) {
            if (mp.isPlaying()) mp.setOnCompletionListener(MediaPlayer::release); else mp.release();
            mp = MediaPlayer.create(this, R.raw.after);
            mp.start();
        } else if (bean.type.equals("COMMODITY")) {
            // Uses the same cmd "11" as "SEND" but carries fromUserIds, extras and userId, with
            // msgType fixed at "2".
            Map data = new HashMap<String, Object>();
            data.put("cmd", "11");

            data.put("fromUserIds", bean.fromUserId);
            data.put("extras", bean.extras);
            data.put("userId", SharePrefUtil.getString(this, "uid", ""));
            data.put("msgType", "2");

            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            wsManager.sendMessage(gson.toJson(data));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleData(MessageWrap wrap) {
        // Parses the raw socket text into a SocketBean whose data holds the two unread counters.
        SocketBean bean = GsonUtil.parseJsonWithGson(wrap.message, SocketBean.class);


        // A missing counter is treated as "0", so the check and the sum below have a value to work
        // with.
        if (bean.data.unreadCount == null) {
            bean.data.unreadCount = "0";
        }
        if (bean.data.unreadMsgCount == null) {
            bean.data.unreadMsgCount = "0";
        }
        // The badge is hidden only when both counters are "0". Otherwise it shows their sum, so
        // "3" and "2" show "5".
        if (bean.data.unreadCount.equals("0") && bean.data.unreadMsgCount.equals("0")) {
            tvUnreadCount.setVisibility(View.GONE);
        } else {
            tvUnreadCount.setVisibility(View.VISIBLE);
            tvUnreadCount.setText((Integer.parseInt(bean.data.unreadCount) + Integer.parseInt(bean.data.unreadMsgCount)) + "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reopens the remembered tab, for example tab 0 after EVT_TOHOME.
        mTabHost.setCurrentTab(tabIdx);

        // A new socket manager is built on every resume. It pings every 15 seconds, lets OkHttp
        // retry failed connections, asks the manager to reconnect, and passes the uid as the sid
        // query parameter.
        wsManager = new WsManager.Builder(getBaseContext())
                .client(new OkHttpClient().newBuilder().pingInterval(15, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build())
                .needReconnect(true)
                .wsUrl("ws://" + "app.example" + ":8888" + "?sid=" + SharePrefUtil.getString(this, "uid", ""))
                .build();
        wsManager.startConnect();
        // Refreshes the order badge each time the screen comes back.
        orderTotalCount();
    }

    /**
     * 检测版本信息
     */

    private void getversion() {
        // The request body is an empty JSON object.
        HashMap<String, Object> map = new HashMap<>();

        OkHttpHelper.getInstance().post_json(this, "http://app.example/tuangou/api/common/versionUpdate/2", map, new SpotsCallBack<ResultBean>(this) {

            @Override
            public void onSuccess(Response response, final ResultBean bean) {
                // Offers the update only when the server's num is greater than the installed
                // version code, so 12 against 11 prompts and 11 against 11 does not.
                if (verCode < Integer.parseInt(bean.num)) {
                    AllenVersionChecker
                            .getInstance()
                            .downloadOnly(
                                    UIData.create().setDownloadUrl(bean.androidFile)
                                            .setTitle("提示").setContent("是否立即更新"))
                            .setNotificationBuilder(
                                    NotificationBuilder.create()
                                            .setRingtone(true)
                                            .setIcon(R.mipmap.ic_logo)
                                            .setTicker("版本更新")
                                            .setContentTitle("版本更新")
                                            .setContentText("正在下载....")).setShowNotification(true)
                            .setShowDownloadingDialog(true)//显示后台下载界面
                            .executeMission(MainActivity.this);


                }

            }

            // On error nothing is shown and no update is offered.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

        });
    }

    /**
     * 初始化底部tab
     */
    private void initTabHost() {
        // Must run before addTab; it connects the host to the fragment manager and to the
        // realtabcontent container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        for (int i = 0; i < tabs.size(); i++) {
            TabDesc t = tabs.get(i);
            View tabView = makeTabView();
            TextView tvLabel = tabView.findViewById(R.id.tab_label);
            // These indexes must match the order of tabs: the messages tab holds the unread badge
            // and the orders tab holds the order badge.
            if (i == 2) {
                tvUnreadCount = tabView.findViewById(R.id.tvUnreadCount);
            } else if (i == 1) {
                tvOrderCount = tabView.findViewById(R.id.tvOrderCount);
            }

            tvLabel.setText(t.name);
            // Every tab starts with its normal icon; onCreate then highlights the starting tab.
            refreshTab(tabView, t, false);
            mTabHost.addTab(mTabHost.newTabSpec(t.tag).setIndicator(tabView),
                    t.frgClass, null);
        }

        TabWidget tabWidget = mTabHost.getTabWidget();
        tabWidget.setDividerDrawable(null);
        mTabHost.setOnTabChangedListener(this);
    }

    /**
     * tabIndex is used both as the TabWidget child index and as the index into tabs, so it must be
     * between 0 and 3.
     */
    private void setTabSelected(int tabIndex, boolean isSelect) {
        final TabWidget tabWidget = mTabHost.getTabWidget();
        refreshTab(tabWidget.getChildAt(tabIndex), tabs.get(tabIndex), isSelect);
    }

    private View makeTabView() {
        return getLayoutInflater().inflate(R.layout.maintab,
                mTabHost.getTabWidget(), false);
    }

    /**
     * Only the icon changes between states; the label text stays the same.
     */
    private void refreshTab(View tabView, final TabDesc t, boolean selected) {
        ImageView imageView = tabView.findViewById(R.id.tab_image);


        int imgRes = selected ? t.icSelect : t.icNormal;

        imageView.setImageResource(imgRes);

    }

    /**
     * Holds one tab's spec tag, label string resource, normal and selected icon drawables, and the
     * fragment class that FragmentTabHost creates for the tab.
     */
    private static class TabDesc {
        String tag;
        int name;
        int icNormal;
        int icSelect;
        Class<? extends Fragment> frgClass;

        static TabDesc make(String tag, int name, int icNormal,
                            int icSelect, Class<? extends Fragment> frgClass) {
            TabDesc tab = new TabDesc();
            tab.tag = tag;
            tab.name = name;
            tab.icNormal = icNormal;
            tab.icSelect = icSelect;
            tab.frgClass = frgClass;
            return tab;
        }
    }

    /**
     * Adds up every count in a successful result, so {2, 0, 3} shows "5". On any other result the
     * total stays 0 and the badge is hidden.
     */
    private void orderTotalCount() {
        orderViewModel.getOrderCounterInfo(0, res -> {

            int total = 0;
            if (res instanceof ApiCallback.Success) {

                Map<OrderStateType, Integer> data = (Map<OrderStateType, Integer>) ((ApiCallback.Success) res).getDataResult();
                for (OrderStateType key : data.keySet()) {
                    total += data.get(key);
                }
            }
            if (total <= 0) {
                tvOrderCount.setVisibility(View.GONE);
            } else {
                tvOrderCount.setVisibility(View.VISIBLE);
                tvOrderCount.setText(String.valueOf(total));
            }
            // The callback has to return a value, so it returns null.
            return null;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands the result to the fragment registered under the "home" tag.
        Fragment homeTab = getSupportFragmentManager().findFragmentByTag("home");
        homeTab.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback before the player's resources are released.
        mp.stop();
        mp.release();

        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_TOHOME);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGOUT);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_TOKEN_INVALID);
        EventBus.getDefault().unregister(this);
        if (wsManager != null) {
            wsManager.stopConnect();
        }
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // EVT_TOHOME only records tab 0; the tab actually changes on the next onResume. EVT_LOGIN
        // does nothing here.
        switch (event.type) {
            case EVT_TOHOME:
                tabIdx = 0;
                break;
            case EVT_LOGIN:
                break;
            case EVT_LOGOUT:
                onExit();
                break;
            case EVT_TOKEN_INVALID:
                TokenInValidAlertDialog.show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    //tab切换
    @Override
    public void onTabChanged(String tabId) {
        // tabIdx follows every change. The icons are redrawn only when the index differs from
        // curTab: the old tab is drawn normal, then the new tab is drawn selected.
        int idx = mTabHost.getCurrentTab();
        tabIdx = idx;
        if (idx == curTab) {
            return;
        }
        setTabSelected(curTab, false);
        curTab = tabIdx;
        setTabSelected(curTab, true);

    }

    /**
     * 返回键
     */
    private long backPressTime = 0;

    /**
     * A first press, or one more than 2000 ms after the last, only records the time and shows a
     * hint; a second press within 2000 ms exits. uptimeMillis always counts forward and ignores
     * changes to the wall clock.
     */
    @Override
    public void onBackPressed() {
        long currentTime = SystemClock.uptimeMillis();
        if ((currentTime - backPressTime) > 2000) {
            backPressTime = currentTime;
            ToastUtil.show(this.getString(R.string.press_again_to_leave));
        } else {
            ToastUtil.cancel();
            onExit();
        }
    }


    /**
     * Finishes the activity, then drops its EventBus registration and stops the socket. wsManager
     * is set to null so that onDestroy skips stopping it again. beans.onTerminate runs only when
     * beans is set.
     */
    private void onExit() {
        finish();

        EventBus.getDefault().unregister(this);
        if (wsManager != null) {
            wsManager.stopConnect();
            wsManager = null;
        }
        if (beans != null) {
            beans.onTerminate();
        }
    }
}
