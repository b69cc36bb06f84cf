/*
 * These tests drive goods copying end to end from the home action popup, against a logged-in
 * server from TestServer. Each test walks a path through the screens: searching goods on a page
 * chosen by its domainSource argument, or browsing a shop by category. It then copies the
 * selection and finally checks both the screens and the server's data. fromMenu and started replay
 * the intents that a tap records. page and child locate fragments by argument and by class. row
 * waits for a list to answer before finding a row by its text. read and ownGoods post JSON
 * straight to the server, so a copy is confirmed by what the server stored, not only by a toast.
 */
package com.dorrivik.sqtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.kotlin.api.resp.ShopGoodsInfo;
import com.dorrivik.kotlin.api.resp.ShopInfo;
import com.dorrivik.kotlin.ui.common.adapter.GoodsCopyGoodsAdapter;
import com.dorrivik.kotlin.ui.common.popup.HomeActionPopupMenu;
import com.dorrivik.kotlin.ui.goods_copy.GoodsCopyActivity;
import com.dorrivik.kotlin.ui.goods_copy.GoodsCopyFragment;
import com.dorrivik.kotlin.ui.goods_copy.GoodsCopyInnerFragment;
import com.dorrivik.kotlin.ui.goods_copy.GoodsCopyRecordActivity;
import com.dorrivik.kotlin.ui.goods_copy.GoodsCopyShopActivity;
import com.dorrivik.kotlin.ui.goods_copy.GoodsShopCopyFragment;
import com.dorrivik.sqtg.utils.SharePrefUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** The home action menu, copying goods by search and from a shop by category, the copy records. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCopyTest {
    /**
     * Created fresh for each test by TestServer.loggedIn. Its baseUrl is the host that read posts
     * to.
     */
    private StubServer server;
    /**
     * A plain activity that hosts the popup menu. Its shadow records each intent the menu starts.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        // Logging in comes first, so the user id read by ownGoods and the screens' requests belong
        // to this session.
        server = TestServer.loggedIn();
        GlobalBeans.initForMainUI(RuntimeEnvironment.getApplication());
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the home action menu as HomeFra does, taps one entry and builds the screen it starts. */
    private <T extends Activity> T fromMenu(int item, Class<T> c) {
        // PopupWindow.showAsDropDown needs an anchor that is attached to a window, hence the
        // setContentView.
        View anchor = new View(home);
        home.setContentView(anchor);
        HomeActionPopupMenu menu = new HomeActionPopupMenu(home);
        menu.showAsDropDown(anchor);
        menu.getContentView().findViewById(item).performClick();
        // Tapping an entry must also close the menu.
        assertFalse(menu.isShowing());
        // started reads the intent the tap recorded. If the tap started nothing,
        // getNextStartedActivity returns null and started fails with a NullPointerException.
        return started(home, c);
    }

    private static <T extends Activity> T started(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Compares the target class before building the activity, so opening the wrong screen
        // fails with a clear message.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Returns the first top-level fragment whose domainSource argument equals source.
     * requireArguments throws if any fragment checked before the match has no arguments.
     */
    private static Fragment page(FragmentActivity a, int source) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.requireArguments().getInt("domainSource") == source) return f;
        }
        throw new AssertionError("no page " + source);
    }

    private static <T extends Fragment> T child(Fragment p, Class<T> c) {
        // Returns the first child fragment of the wanted class, searching only the page's child
        // manager and not nested levels.
        for (Fragment f : p.getChildFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError(c);
    }

    private static List<String> names(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        // Reads the names from the adapter's data source, not from views, so rows that are not
        // laid out are included. The order is the adapter's order.
        for (ShopGoodsInfo g : ((GoodsCopyGoodsAdapter) rv.getAdapter()).getDataSource()) l.add(g.getName());
        return l;
    }

    /** Waits for the list to be answered and laid out, then returns the row showing that text. */
    private static View row(RecyclerView rv, String text) throws Exception {
        // Waits until the adapter has rows and no layout is pending, so the row views exist. Only
        // attached children are searched, so a row scrolled out of view is not found.
        TestServer.await(() -> !rv.isLayoutRequested() && rv.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            ArrayList<View> hit = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT collects descendants whose displayed text contains the given
            // text, so one hit is enough to pick the row.
            v.findViewsWithText(hit, text, View.FIND_VIEWS_WITH_TEXT);
            if (!hit.isEmpty()) return v;
        }
        throw new AssertionError("no row " + text);
    }

    private static void search(Fragment goodsCopyPage, String words) {
        EditText et = goodsCopyPage.requireView().findViewById(R.id.et_search);
        et.setText(words);
        // Triggers the search through the IME search action, as the keyboard's search key would,
        // rather than through a button.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void awaitToast(String text) throws Exception {
        // getTextOfLatestToast gives null when no toast has shown, so the comparison is made on
        // the expected text.
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonElement read(String path, String body) throws Exception {
        // Posts the JSON body to the service path directly, bypassing the app, and reads the whole
        // response.
        String r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/tuangou/api/service/" + path)
                .post(RequestBody.create(body, MediaType.get("application/json"))).build()).execute().body().string();
        // Returns only the dataList member. It is null when the response has none.
        return JsonParser.parseString(r).getAsJsonObject().get("dataList");
    }

    private String ownGoods() throws Exception {
        // Lists the current user's own goods and returns the raw JSON text, so a name check is a
        // plain substring search.
        return read("shop/goodsList", "{\"sid\":\"" + SharePrefUtil.Impl.userId() + "\",\"pageSize\":\"\"}").toString();
    }

    @Test
    public void searchSelectTwoCopyThenSeeThemInOwnGoodsAndInTheRecords() throws Exception {
        GoodsCopyActivity act = fromMenu(R.id.tv_goods_copy, GoodsCopyActivity.class);
        // domainSource 1 is the page opened first, where goods are searched by name.
        Fragment yx = page(act, 1);
        View inner = child(yx, GoodsCopyInnerFragment.class).requireView();
        RecyclerView rv = inner.findViewById(R.id.rv_info);
        // The page lists 4 goods before any search. The search below narrows this to the 3 whose
        // names match.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 4);
        search(yx, "果");
        TestServer.await(() -> rv.getAdapter().getItemCount() == 3);
        // Compares names in adapter order, so this also checks the order the server returns.
        assertEquals(List.of("烟台红富士苹果 5斤装", "赣南脐橙 精选大果", "每日坚果 30包"), names(rv));

        // Each tap on a row toggles its selection. Two taps give the count 2 shown on the copy
        // button.
        row(rv, "烟台红富士苹果 5斤装").performClick();
        row(rv, "每日坚果 30包").performClick();
        TextView copy = inner.findViewById(R.id.btn_copy);
        assertEquals("复制商品(2)", copy.getText().toString());
        copy.performClick();
        // The toast shows once the copy task is accepted, and the screen then finishes.
        awaitToast("任务已在进行中");
        assertTrue(act.isFinishing());
        String mine = ownGoods();
        // The JSON is the failure message. The two selected goods must be present and the
        // unselected middle one absent.
        assertTrue(mine, mine.contains("烟台红富士苹果 5斤装") && mine.contains("每日坚果 30包") && !mine.contains("赣南脐橙"));

        // Opens the menu again on the same home activity. fromMenu replaces its content with a new
        // anchor each time.
        GoodsCopyRecordActivity records = fromMenu(R.id.tv_goods_copy_record, GoodsCopyRecordActivity.class);
        View r = row(records.findViewById(R.id.rv_record), "优选商品复制");
        // The record for the copy counts the 2 goods that were selected.
        assertEquals("本次复制商品数：2", ((TextView) r.findViewById(R.id.tv_copy_info)).getText().toString());
    }

    @Test
    public void shopOfTheOtherSourceByCategoryShowsOnlyThatCategoryAndCopiesFromIt() throws Exception {
        GoodsCopyActivity act = fromMenu(R.id.tv_goods_copy, GoodsCopyActivity.class);
        ((TabLayout) act.findViewById(R.id.tab_header)).getTabAt(1).select();
        Fragment ycg = page(act, 0);
        // Switches the page to shop search, whose results live in its GoodsShopCopyFragment child.
        ycg.requireView().findViewById(R.id.rb_search_shop).performClick();
        RecyclerView shops = child(ycg, GoodsShopCopyFragment.class).requireView().findViewById(R.id.rv_info);
        TestServer.await(() -> shops.getAdapter().getItemCount() == 2);
        // Rules out the empty-shop toast, which would mean the shop list answered with nothing.
        assertNotEquals("暂无店铺数据", ShadowToast.getTextOfLatestToast());
        row(shops, "易采优品批发").performClick();

        // The shop screen is started by the copy activity, so its intent is read from act and not
        // from home.
        GoodsCopyShopActivity shop = started(act, GoodsCopyShopActivity.class);
        assertEquals("易采优品批发", ((TextView) shop.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rv = shop.findViewById(R.id.rv_info);
        // The shop offers 3 goods before a category is chosen.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 3);
        shop.findViewById(R.id.img_action_category).performClick();
        DrawerLayout drawer = shop.findViewById(R.id.drawer_container);
        ListView categories = shop.findViewById(R.id.lv_category);
        // The category list gets its adapter only after the categories have loaded.
        TestServer.await(() -> categories.getAdapter() != null);
        // The drawer slides with an animation, so it is settled before its open state is checked.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        assertEquals("[全部商品, 水果, 零食]", categoryNames(categories));
        // getChildAt(2) is the third visible row, the third category. This needs the ListView to
        // be laid out with at least three rows.
        categories.getChildAt(2).performClick();
        TestServer.await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(List.of("每日坚果 30包"), names(rv));
        settle(drawer);
        // Choosing a category also closes the drawer.
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        // Choose-all selects only the goods in the filtered list, so the count is 1, not 3.
        shop.findViewById(R.id.tv_choose_all).performClick();
        TextView copy = shop.findViewById(R.id.btn_copy);
        assertEquals("复制商品(1)", copy.getText().toString());
        copy.performClick();
        awaitToast("任务已在进行中");
        assertTrue(shop.isFinishing());
        assertTrue(ownGoods().contains("每日坚果 30包"));
        // The server keeps a clone task for each copy, labelled with the source the goods came
        // from.
        String tasks = read("shop/cloneTaskList", "{\"sid\":\"" + SharePrefUtil.Impl.userId() + "\"}").toString();
        assertTrue(tasks, tasks.contains("易采购商品复制"));
    }

    /** Lets the drawer's slide run to its end, as the frames drawn on a device do. */
    private static void settle(DrawerLayout drawer) {
        // Idling the main looper for a second runs the posted frames of the slide. computeScroll
        // then moves the drawer's drag helper on, and the last idle runs what that step posts,
        // such as a state change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String categoryNames(ListView lv) {
        List<String> l = new ArrayList<>();
        // Each entry is the item's String.valueOf, so the result depends on the adapter items'
        // toString. List.toString formats the list as "[a, b, c]".
        for (int i = 0; i < lv.getAdapter().getCount(); i++) l.add(String.valueOf(lv.getAdapter().getItem(i)));
        return l.toString();
    }

    /** A rotation keeps one set of pages: the search and the category menu reach the ones on screen. */
    @Test
    public void afterARotationSearchAndCategoriesReachThePagesOnScreen() throws Exception {
        // Built without an intent, so the screen starts from its defaults rather than from the
        // menu.
        ActivityController<GoodsCopyActivity> c = Robolectric.buildActivity(GoodsCopyActivity.class).setup();
        // findViewById returns the first rv_info in the hierarchy, the list of the page on screen.
        // It lists 4 goods before recreating.
        TestServer.await(() -> ((RecyclerView) c.get().findViewById(R.id.rv_info)).getAdapter().getItemCount() == 4);
        // recreate destroys and rebuilds the activity as on a configuration change, and
        // FragmentManager restores the pages.
        Fragment yx = page(c.recreate().get(), 1);
        // Exactly two pages means the restored pages are not joined by a second set created on the
        // new activity.
        assertEquals(2, c.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GoodsCopyFragment).count());
        RecyclerView rv = child(yx, GoodsCopyInnerFragment.class).requireView().findViewById(R.id.rv_info);
        // A search on the restored page must reach that page's own list.
        search(yx, "果");
        TestServer.await(() -> rv.getAdapter().getItemCount() == 3);

        // Passes the extras the shop screen reads: the shop as a ShopInfo under "info", and
        // domainSource 0.
        ActivityController<GoodsCopyShopActivity> s = Robolectric.buildActivity(GoodsCopyShopActivity.class, new Intent(home, GoodsCopyShopActivity.class)
                .putExtra("info", new ShopInfo("2", "易采优品批发", null, null)).putExtra("domainSource", 0)).setup();
        TestServer.await(() -> ((RecyclerView) s.get().findViewById(R.id.rv_info)).getAdapter().getItemCount() == 3);
        GoodsCopyShopActivity shop = s.recreate().get();
        // After recreate the shop screen holds exactly one inner list fragment.
        assertEquals(1, shop.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GoodsCopyInnerFragment).count());
        RecyclerView list = shop.findViewById(R.id.rv_info);
        shop.findViewById(R.id.img_action_category).performClick();
        ListView categories = shop.findViewById(R.id.lv_category);
        TestServer.await(() -> categories.getAdapter() != null);
        settle(shop.findViewById(R.id.drawer_container));
        categories.getChildAt(2).performClick();
        // Choosing a category on the rebuilt screen must filter the list that is shown.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void nothingSelectedCannotCopyAndEmptyResultsSaySo() throws Exception {
        // The records screen toasts that there is no data when the server has no copy records.
        fromMenu(R.id.tv_goods_copy_record, GoodsCopyRecordActivity.class);
        awaitToast("暂无相关数据");

        GoodsCopyActivity act = fromMenu(R.id.tv_goods_copy, GoodsCopyActivity.class);
        Fragment yx = page(act, 1);
        View inner = child(yx, GoodsCopyInnerFragment.class).requireView();
        RecyclerView rv = inner.findViewById(R.id.rv_info);
        TextView copy = inner.findViewById(R.id.btn_copy), all = inner.findViewById(R.id.tv_choose_all);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 4);
        // The copy button stays disabled while nothing is selected.
        assertFalse(copy.isEnabled());
        // Choose-all works as a toggle: the first tap selects all 4 and puts the count on the
        // button, and the second clears the selection and the count.
        all.performClick();
        assertEquals("复制商品(4)", copy.getText().toString());
        assertTrue(copy.isEnabled());
        all.performClick();
        assertEquals("复制商品", copy.getText().toString());
        assertFalse(copy.isEnabled());

        // The earlier records screen showed the same text. Clearing the toasts stops the next
        // await from matching that older toast.
        ShadowToast.reset();
        search(yx, "没有这种商品");
        awaitToast("暂无相关数据");
        assertEquals(0, rv.getAdapter().getItemCount());
        // With no results, the bottom bar holding the copy button is hidden.
        assertEquals(View.GONE, inner.findViewById(R.id.ll_bottom_container).getVisibility());

        // Switching this page to shop search toasts its own message when no shop is found.
        yx.requireView().findViewById(R.id.rb_search_shop).performClick();
        awaitToast("暂无店铺数据");
        assertEquals(0, ((RecyclerView) child(yx, GoodsShopCopyFragment.class).requireView().findViewById(R.id.rv_info))
                .getAdapter().getItemCount());
    }
}
