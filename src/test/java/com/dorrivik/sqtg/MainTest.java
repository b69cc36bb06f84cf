/*
 * Robolectric tests that drive MainActivity against a running test server and check what its four
 * tabs show against answers read straight from the server's shop endpoints. Each test first calls
 * main(), which fills the main and controller fields that tab and started read, so those helpers
 * only work after it. Expected figures come from call, which posts JSON to the server, and not
 * from constants. Counts tied to the seed data are the exception. UI that fills in asynchronously
 * is polled through TestServer.await before any assert reads it.
 */
package com.dorrivik.sqtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.ui.activity.MainActivity;
import com.dorrivik.sqtg.ui.fragment.basics.ChatFra;
import com.dorrivik.sqtg.ui.fragment.basics.SetFra;
import com.dorrivik.sqtg.ui.fragment.basics.StoreFra;
import com.dorrivik.sqtg.ui.fragment.basics.UserinfoFra;
import com.dorrivik.sqtg.ui.fragment.basics.WalletFra;
import com.dorrivik.sqtg.ui.fragment.main.OrderFra;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The main tabs: badges and exit, home figures and the shop switch, order tabs, messages, mine. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartTest.RealTabHost.class, StartTest.RealTabSpec.class})
public class MainTest {
    // Set by main() and read by the helpers and tests.
    private MainActivity main;
    // Kept so a test can walk the activity through pause, stop and destroy itself.
    private ActivityController<MainActivity> controller;

    // TestServer.loggedIn runs before the activity is built. setup then takes it through create,
    // start, resume and visible, so tab fragments exist when this returns.
    private MainActivity main() throws Exception {
        TestServer.loggedIn();
        return main = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    // Builds the URL from the sqtg.server system property plus the shop API path and endpoint. It
    // posts the body synchronously on a new OkHttpClient and parses the whole reply as one JSON
    // object, so a non-object reply fails the test here.
    static JsonObject call(String endpoint, String json) throws Exception {
        String url = System.getProperty("sqtg.server") + "/tuangou/api/service/shop/" + endpoint;
        return JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build()).execute().body().string()).getAsJsonObject();
    }

    // Idling the main looper lets the tab switch's fragment transaction commit before the lookup
    // by the current tab's tag. The cast to T is unchecked, so a wrong caller type fails where the
    // result is used.
    private <T extends Fragment> T tab(int i) {
        main.mTabHost.setCurrentTab(i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (T) main.getSupportFragmentManager().findFragmentByTag(main.mTabHost.getCurrentTabTag());
    }

    // getNextStartedActivity removes the intent it returns, so successive calls read started
    // screens in the order they were launched.
    private String started() {
        return shadowOf(main).getNextStartedActivity().getStringExtra(ActivitySwitcher.EXTRA_FRAGMENT);
    }

    @Test
    public void orderBadgeCountsTheOrdersAndBackTwiceExits() throws Exception {
        main();
        int total = 0;
        // Sums the count of every entry in data, e.g. 2 and 1 give 3. The badge must show that
        // sum.
        for (JsonElement e : call("orderTotalCount4all", "{\"sid\":\"1\",\"orderType\":\"\"}").getAsJsonArray("data")) {
            total += e.getAsJsonObject().get("count").getAsInt();
        }
        // Guards against the badge and the sum both being zero and the check passing vacuously.
        assertTrue(total > 0);
        TestServer.await(() -> main.tvOrderCount.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(total), main.tvOrderCount.getText().toString());

        // Moves the clock on before the first press so it counts as a fresh first press: a toast
        // and no finish. The second press then finishes.
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(3));
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_to_leave), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void unreadMessagesShowOnTheMessageTabAndNewOrdersAndRefundsSound() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every source reports a 1000 ms duration, and each created player's shadow is collected.
        // Both are set before main() so players made during startup are caught.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        main();
        // The seed holds two unread messages and one unread notice for shop 1, orders waiting to be accepted and refund requests.
        TestServer.await(() -> main.tvUnreadCount.getVisibility() == View.VISIBLE);
        assertEquals("3", main.tvUnreadCount.getText().toString());
        // Recomputed on each call: the distinct raw resource ids of players currently in STARTED.
        Supplier<Set<Integer>> playing = () -> players.stream().filter(p -> p.getState() == ShadowMediaPlayer.State.STARTED)
                .map(ShadowMediaPlayer::getSourceResId).collect(Collectors.toSet());
        TestServer.await(() -> playing.get().size() == 2);
        assertEquals(Set.of(R.raw.fahuo, R.raw.after), playing.get());
        // Destroyed other than through the exit path, it leaves the event bus.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(main));
    }

    @Test
    public void homeShowsTheDayAndSwitchesTheShopClosed() throws Exception {
        main();
        // The home fragment is found by its "home" tag without switching tabs, since it is the tab
        // shown at start.
        View home = main.getSupportFragmentManager().findFragmentByTag("home").requireView();
        TextView name = home.findViewById(R.id.tvname), state = home.findViewById(R.id.tvState);
        // A non-empty name means the first home load has been bound, so the other fields can be
        // compared.
        TestServer.await(() -> name.getText().length() > 0);
        JsonObject h = call("home", "{\"sid\":\"1\"}");
        assertEquals(h.get("name").getAsString(), name.getText().toString());
        assertEquals("营业", state.getText().toString());
        assertEquals(h.get("todayEarnings").getAsString(), ((TextView) home.findViewById(R.id.tvtoday)).getText().toString());
        // Only total earnings carries the ￥ prefix; today's figure is compared bare.
        assertEquals("￥" + h.get("totalEarnings").getAsString(), ((TextView) home.findViewById(R.id.tvtotalEarnings)).getText().toString());

        home.findViewById(R.id.imkaiguan).performClick();
        TestServer.await(() -> "打烊".equals(state.getText().toString()));
        // Confirms the switch reached the server, not just the label.
        assertEquals("0", call("home", "{\"sid\":\"1\"}").get("opening").getAsString());

        // A refresh that cannot reach the server ends its spinner and says so.
        SmartRefreshLayout smart = home.findViewById(R.id.smart);
        TestServer.offline(() -> {
            smart.autoRefresh();
            TestServer.await(() -> main.getString(R.string.httperror).equals(ShadowToast.getTextOfLatestToast()));
        });
        // autoRefresh only returns true when a new refresh can start, so this shows the offline
        // refresh's spinner was ended.
        assertTrue(smart.autoRefresh());
    }

    // Each tab's custom view holds the title at child 0 and the count at child 1. A missing title
    // fails with that title as the message.
    private static String badge(TabLayout tabs, String title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            ViewGroup v = (ViewGroup) tabs.getTabAt(i).getCustomView();
            if (title.equals(((TextView) v.getChildAt(0)).getText().toString())) return ((TextView) v.getChildAt(1)).getText().toString();
        }
        throw new AssertionError(title);
    }

    @Test
    public void orderTabsCountEachStateByType() throws Exception {
        main();
        Fragment content = tab(1);
        OrderFra all = (OrderFra) content.getChildFragmentManager().getFragments().get(0);
        TabLayout tabs = all.requireView().findViewById(R.id.tabLayout);
        // The all-types order list has 13 state tabs, while the normal-order list below has 11.
        assertEquals(13, tabs.getTabCount());
        TestServer.await(() -> "2".equals(badge(tabs, "待接单")));
        assertEquals("1", badge(tabs, "待发货"));
        tabs.getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The tab at index 1 is the one whose fragment carries state "2". Its two rows match the
        // badge of 2 above.
        Fragment waiting = all.getChildFragmentManager().getFragments().stream()
                .filter(f -> "2".equals(f.requireArguments().getString("state"))).findFirst().get();
        RecyclerView rows = waiting.requireView().findViewById(R.id.recyclerView);
        TestServer.await(() -> rows.getAdapter().getItemCount() == 2);

        content.requireView().findViewById(R.id.tv_normal_order).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The other OrderFra is picked as the one with a created view, since the switch created
        // its view.
        OrderFra normal = (OrderFra) content.getChildFragmentManager().getFragments().stream()
                .filter(f -> f != all && f instanceof OrderFra && f.getView() != null).findFirst().get();
        TabLayout normalTabs = normal.requireView().findViewById(R.id.tabLayout);
        assertEquals(11, normalTabs.getTabCount());
        assertTrue(((ViewGroup) normal.requireView().findViewById(R.id.ll_type)).getChildAt(1).isSelected());
        TestServer.await(() -> "1".equals(badge(normalTabs, "待接单")));

        // Starting from page 0, the normal-order switch must move the pager to page 1.
        ViewPager pager = content.requireView().findViewById(R.id.vp_container);
        pager.setCurrentItem(0);
        content.requireView().findViewById(R.id.tv_normal_order).performClick();
        assertEquals(1, pager.getCurrentItem());
        tab(0);
        // Leaving the order tab and coming back keeps the pager's four pages.
        assertEquals(4, ((ViewPager) tab(1).requireView().findViewById(R.id.vp_container)).getAdapter().getCount());
    }

    @Test
    public void messageListOpensChatsAndDeletesInEditMode() throws Exception {
        main();
        View list = tab(2).requireView();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("平台通知", ((TextView) list.findViewById(R.id.tvtitle)).getText().toString());
        assertEquals("1", ((TextView) list.findViewById(R.id.tvCount)).getText().toString());
        // RecyclerView creates view holders only on layout. Without measure and layout,
        // findViewHolderForAdapterPosition would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王大伟", ((TextView) first.findViewById(R.id.tvname)).getText().toString());
        first.performClick();
        android.content.Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatFra.class.getName(), chat.getStringExtra(ActivitySwitcher.EXTRA_FRAGMENT));
        // The chat screen gets the sender's id in its argument bundle under fromUserId.
        assertEquals("u2002", chat.getBundleExtra(ActivitySwitcher.EXTRA_ARGS).getString("fromUserId"));

        // In edit mode the same row click opens a confirm dialog instead of a chat. Its right
        // button deletes, leaving one row.
        list.findViewById(R.id.tvEdit).performClick();
        first.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        TestServer.await(() -> rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void mineTabLeadsToTheShopAndAccountScreens() throws Exception {
        main();
        // The mine tab must show the same shop name the home tab loaded, so that name is awaited
        // first.
        TextView homeName = main.getSupportFragmentManager().findFragmentByTag("home").requireView().findViewById(R.id.tvname);
        TestServer.await(() -> homeName.getText().length() > 0);
        View mine = tab(3).requireView();
        assertEquals(homeName.getText().toString(), ((TextView) mine.findViewById(R.id.tvname)).getText().toString());
        // Parallel arrays: the click on ids[i] must start the screen at screens[i].
        int[] ids = {R.id.tvStore, R.id.tvUserinfo, R.id.tvWallet, R.id.tvSet};
        Class<?>[] screens = {StoreFra.class, UserinfoFra.class, WalletFra.class, SetFra.class};
        for (int i = 0; i < ids.length; i++) {
            mine.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), started());
        }
    }
}
