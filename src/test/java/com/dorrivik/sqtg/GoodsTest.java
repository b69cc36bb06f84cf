/*
 * These tests cover the goods management screens: publishing, listing, searching, shelving,
 * deleting, the detail and edit screens, SKUs, classifications, evaluations and freight. Each
 * screen is opened through ActivitySwitcher into a CommonActivity, as the app does. Test data is
 * made and checked by posting JSON to the shop API with call, and goods seeds a full goods item.
 * The helpers replay what a person does. The picker's result listener is called with temp files,
 * lists are laid out in full so rows can be tapped, and touches pull a list up or down. Because
 * network answers arrive asynchronously, each step waits with TestServer.await before asserting.
 */
package com.dorrivik.sqtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.ui.activity.CommonActivity;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.basics.Add_commodityFra;
import com.dorrivik.sqtg.ui.fragment.basics.ClassifyFra;
import com.dorrivik.sqtg.ui.fragment.basics.CommodityFra;
import com.dorrivik.sqtg.ui.fragment.basics.DetailsFra;
import com.dorrivik.sqtg.ui.fragment.basics.EvaluateFra;
import com.dorrivik.sqtg.ui.fragment.basics.FeightFra;
import com.dorrivik.sqtg.ui.fragment.basics.SpecificationFra;
import com.dorrivik.sqtg.ui.fragment.basics.TestHtmlFra;
import com.dorrivik.sqtg.utils.SharePrefUtil;
import com.dorrivik.sqtg.view.MyJzvdStd;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/** The goods screens, each opened as the app opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    /**
     * One spec group with two attributes. Goods seeded with it have two SKUs in this order, as the
     * SKU tests expect.
     */
    private static final String SPECS = "[{\"name\":\"规格\",\"attributes\":[{\"name\":\"大\"},{\"name\":\"小\"}]}]";
    private StubServer server;
    /**
     * The logged-in user's id, read from the "uid" preference after login. call puts it into every
     * request body.
     */
    private String sid;
    private Activity from;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh login, so the seeded goods and counts are per test.
        server = TestServer.loggedIn();
        sid = SharePrefUtil.getString(HcbApp.getContext(), "uid", null);
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    // ---------- helpers ----------

    private CommonActivity open(Class<? extends TitleFragment> frg, Bundle args) {
        // Starts the fragment from the launcher activity; next then builds the CommonActivity from
        // the recorded intent.
        ActivitySwitcher.startFragment(from, frg, args);
        return next(from);
    }

    private static CommonActivity next(Activity a) {
        // Builds the CommonActivity that a last started. This fails with a NullPointerException if
        // a started nothing since the last read.
        return Robolectric.buildActivity(CommonActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    private static Bundle args(String... kv) {
        Bundle b = new Bundle();
        // Takes the arguments as key, value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        return b;
    }

    private static <T extends View> T find(Object root, int id) {
        // Accepts an activity or a view as the root. The generic return is unchecked, so a wrong
        // type fails only where the caller uses it.
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    private static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    /**
     * Sets the text directly, which fires text watchers but no IME action. A search must still be
     * started by a tap or by onEditorAction.
     */
    private static void type(Object root, int id, String s) {
        ((EditText) find(root, id)).setText(s);
    }

    /** The row at pos, after laying the list out in full. */
    private static View row(Object root, int listId, int pos) {
        RecyclerView rv = find(root, listId);
        // Idling first applies pending adapter updates.
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring with an unspecified height lets the list lay out every row, so a holder exists
        // for any position. A position past the end gives a null holder and a
        // NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int count(Object root, int listId) {
        RecyclerView rv = find(root, listId);
        return rv.getAdapter().getItemCount();
    }

    private static View popup() {
        // Takes the most recently shown PopupWindow in the application. Callers must have just
        // opened one.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    private static void popupInput(String s) {
        // The popup is looked up again for the confirm tap, which targets the same latest popup.
        type(popup(), R.id.etName, s);
        popup().findViewById(R.id.dialog_action_confirm).performClick();
    }

    private static String toast() {
        // Returns null when no toast has shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a view that opens the picture picker (its double-tap guard reset, as time has passed). */
    static void tapPicker(View v) throws Exception {
        // Sets the static lastClickTime far back (-10_000) through reflection, so the guard does
        // not treat this tap as a second tap too soon after the last.
        Field f = DoubleUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, -10_000);
        v.performClick();
    }

    /** The person picks these files in the picker. */
    private static void pick(String mime, File... files) {
        ArrayList<LocalMedia> l = new ArrayList<>();
        for (File file : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(file.getPath());
            m.setMimeType(mime);
            l.add(m);
        }
        // Calls the result listener found in the selector config. Every test calls this right
        // after tapPicker has opened the picker.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(l);
    }

    /** Waits for the upload's loading dialog to close. */
    private static void uploaded() throws Exception {
        // Assumes the latest dialog is the upload's loading dialog, so no other dialog may open
        // between the pick and this wait.
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static File file(String suffix) throws Exception {
        File f = File.createTempFile("pick", suffix);
        // Every file gets the same few fixed bytes whatever its suffix, including .mp4.
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return f;
    }

    private JsonObject call(String api, String... kv) throws Exception {
        JsonObject q = new JsonObject();
        q.addProperty("sid", sid);
        for (int i = 0; i < kv.length; i += 2) q.addProperty(kv[i], kv[i + 1]);
        // Posts the sid plus the pairs to the shop API path named by api. try-with-resources
        // closes the response once the body is read.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/tuangou/api/service/shop/" + api)
                .post(RequestBody.create(q.toString(), MediaType.get("application/json"))).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** A goods item of the shop (classify 11, category 111, SKUs 大/小), put on shelf when status is "1". */
    private String goods(String name, String sort, String status, String... more) throws Exception {
        // The defaults are placed first and the extra pairs after them. Gson's addProperty
        // replaces a key already present, so an extra pair overrides a default: for example
        // "carousel" "" gives goods with no pictures, and "specs" replaces SPECS. The default
        // carousel holds two picture URLs, which the detail and edit tests count as 2.
        String[] kv = {"name", name, "sort", sort, "goodsCategory3Id", "111", "goodsClassifyId", "11", "pinkage", "1",
                "detail", "<p>好</p>", "carousel", "http://img/a.png|http://img/b.png|", "specs", SPECS};
        String[] all = new String[kv.length + more.length];
        System.arraycopy(kv, 0, all, 0, kv.length);
        System.arraycopy(more, 0, all, kv.length, more.length);
        String id = call("saveGoods", all).get("id").getAsString();
        // Only status "1" makes the second call that puts the goods on shelf. Any other value
        // leaves them as saved.
        if (status.equals("1")) call("updateGoodsStatus", "gids", id, "status", "1");
        return id;
    }

    private JsonObject detail(String gid) throws Exception {
        return call("goodsDetail", "gid", gid);
    }

    private CommonActivity openAdd() throws Exception {
        CommonActivity add = open(Add_commodityFra.class, null);
        // Both spinners get adapters only after their lists load. Publishing before that would
        // miss the classify and category choices.
        TestServer.await(() -> ((Spinner) add.findViewById(R.id.nsClassifyCommodity)).getAdapter() != null
                && ((Spinner) add.findViewById(R.id.nsClassifyOne)).getAdapter() != null);
        return add;
    }

    // ---------- publish, then find it in the list ----------

    @Test
    public void publishWithTwoPicturesVideoSpecAndDetailThenFindItInTheList() throws Exception {
        CommonActivity add = openAdd();
        assertEquals("添加商品", add.titleTv.getText().toString());
        type(add, R.id.etSort, "1");
        type(add, R.id.etName, "土鸡蛋");
        // Adds a spec group through the popup, then adds an attribute to the group in row 0.
        add.findViewById(R.id.imAddSpecification).performClick();
        popupInput("规格");
        row(add, R.id.recyclerView, 0).findViewById(R.id.imAdd).performClick();
        popupInput("10枚");

        // Position 0 of rcv_img is the tile that opens the picker. Two pictures give 3 items: the
        // pictures plus that tile.
        tapPicker(row(add, R.id.rcv_img, 0));
        pick("image/png", file(".png"), file(".png"));
        TestServer.await(() -> count(add, R.id.rcv_img) == 3);
        tapPicker(add.findViewById(R.id.riVideo));
        pick("video/mp4", file(".mp4"));
        // The delete mark for the video shows once the video upload has finished.
        TestServer.await(() -> add.findViewById(R.id.del).getVisibility() == View.VISIBLE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The picture for riCommodityImage does not join the carousel list, which stays at 3.
        tapPicker(add.findViewById(R.id.riCommodityImage));
        pick("image/png", file(".png"));
        uploaded();
        assertEquals(3, count(add, R.id.rcv_img));

        add.findViewById(R.id.llAddDeatil).performClick();
        // The detail editor is started for a result with request code 111.
        ShadowActivity.IntentForResult req = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(111, req.requestCode);
        CommonActivity html = Robolectric.buildActivity(CommonActivity.class, req.intent).setup().get();
        type(html, R.id.richEditText, "新鲜土鸡蛋");
        html.right.performClick();
        assertTrue(html.isFinishing());
        // Robolectric does not pass results between activities built separately, so the editor's
        // result is handed back to add by hand.
        shadowOf(add).receiveResult(req.intent, shadowOf(html).getResultCode(), shadowOf(html).getResultIntent());

        // tvShangjia publishes the goods. The screen finishes once the server accepts.
        add.findViewById(R.id.tvShangjia).performClick();
        TestServer.await(add::isFinishing);
        assertEquals("发布成功", toast());

        CommonActivity list = open(CommodityFra.class, null);
        // Waits for both the list and the count text, which are answered by separate requests.
        TestServer.await(() -> count(list, R.id.recyclerView) == 1 && text(list, R.id.tv_count_info).startsWith("商品总数：1"));
        assertEquals("土鸡蛋", text(row(list, R.id.recyclerView, 0), R.id.tvName));
        // A single published goods item that counts as taken down: publishing left it off the
        // shelf.
        assertEquals("商品总数：1   \n已下架数：1", text(list, R.id.tv_count_info));
        String gid = call("goodsList").getAsJsonArray("dataList").get(0).getAsJsonObject().get("id").getAsString();
        JsonObject g = detail(gid);
        assertEquals(2, g.getAsJsonArray("carousel").size());
        // Carousel entries are server /files/ URLs, so the pictures were uploaded rather than
        // saved as local paths. The message is the whole JSON, for diagnosis.
        assertTrue(g.toString(), g.getAsJsonArray("carousel").get(0).getAsString().startsWith(server.baseUrl() + "/files/"));
        assertTrue(g.get("video").getAsString().endsWith(".mp4"));
        assertTrue(g.get("detail").getAsString(), g.get("detail").getAsString().contains(">新鲜土鸡蛋<"));
        assertEquals("10枚", g.getAsJsonArray("specs").get(0).getAsJsonObject().getAsJsonArray("attributes")
                .get(0).getAsJsonObject().get("name").getAsString());
    }

    // ---------- search and counts ----------

    @Test
    public void listSearchesByNameAndCountsTakenDownGoods() throws Exception {
        // Seeds one goods item on shelf and one off shelf, which gives the counts total 2 and
        // taken down 1.
        goods("烟台苹果", "1", "1");
        goods("海南香蕉", "2", "0");
        CommonActivity list = open(CommodityFra.class, null);
        TestServer.await(() -> count(list, R.id.recyclerView) == 2 && text(list, R.id.tv_count_info).startsWith("商品总数：2"));
        assertEquals("商品总数：2   \n已下架数：1", text(list, R.id.tv_count_info));
        type(list, R.id.tvSearch, "香蕉");
        // The search runs from the tvSousuo button and matches by name.
        list.findViewById(R.id.tvSousuo).performClick();
        TestServer.await(() -> count(list, R.id.recyclerView) == 1);
        assertEquals("海南香蕉", text(row(list, R.id.recyclerView, 0), R.id.tvName));
        type(list, R.id.tvSearch, "榴莲");
        list.findViewById(R.id.tvSousuo).performClick();
        TestServer.await(() -> count(list, R.id.recyclerView) == 0);
        // A search with no match shows the llNoData view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.llNoData).getVisibility());
    }

    // ---------- shelf one row, then all at once ----------

    @Test
    public void rowButtonAndBulkPopupPutGoodsOnAndOffTheShelf() throws Exception {
        // Both goods start off shelf, so each row's button offers to put them on shelf.
        String a = goods("烟台苹果", "1", "0");
        String b = goods("海南香蕉", "2", "0");
        CommonActivity list = open(CommodityFra.class, null);
        TestServer.await(() -> count(list, R.id.recyclerView) == 2);
        TextView limit = row(list, R.id.recyclerView, 0).findViewById(R.id.tvLimit);
        assertEquals("上架", limit.getText().toString());
        limit.performClick();
        // After the tap the row's button turns into the take-down action. The server then has only
        // a on shelf.
        TestServer.await(() -> text(row(list, R.id.recyclerView, 0), R.id.tvLimit).equals("下架"));
        assertEquals("1", detail(a).get("goodsStatus").getAsString());
        assertEquals("0", detail(b).get("goodsStatus").getAsString());

        assertEquals("一键操作", list.right.getText().toString());
        list.right.performClick();
        popup().findViewById(R.id.tvEnsure).performClick();
        // Confirming the bulk popup without choosing all-on or all-off is refused with a toast.
        assertEquals("请选择全部上架或全部下架", toast());
        popup().findViewById(R.id.tvpuAway).performClick();
        popup().findViewById(R.id.tvEnsure).performClick();
        // Everything on shelf, so row 1 (b) now offers take-down as well.
        TestServer.await(() -> text(row(list, R.id.recyclerView, 1), R.id.tvLimit).equals("下架"));
        assertEquals("1", detail(b).get("goodsStatus").getAsString());
        list.right.performClick();
        popup().findViewById(R.id.tvSold).performClick();
        popup().findViewById(R.id.tvEnsure).performClick();
        // All off shelf, which the count text shows as 2 taken down.
        TestServer.await(() -> text(list, R.id.tv_count_info).equals("商品总数：2   \n已下架数：2"));
        assertEquals("0", detail(a).get("goodsStatus").getAsString());
    }

    // ---------- delete after confirming ----------

    @Test
    public void deleteAsksFirstAndRemovesOnlyOnConfirm() throws Exception {
        goods("烟台苹果", "1", "1");
        goods("海南香蕉", "2", "1");
        CommonActivity list = open(CommodityFra.class, null);
        TestServer.await(() -> count(list, R.id.recyclerView) == 2);
        row(list, R.id.recyclerView, 0).findViewById(R.id.tvDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除该商品？", text(confirm.getWindow().getDecorView(), R.id.tv_message));
        // tv_left dismisses the dialog without deleting, so both rows remain for the second try.
        confirm.findViewById(R.id.tv_left).performClick();
        row(list, R.id.recyclerView, 0).findViewById(R.id.tvDelete).performClick();
        // tv_right confirms, and row 0 (the first goods) is removed on the screen and on the
        // server.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        TestServer.await(() -> count(list, R.id.recyclerView) == 1);
        assertEquals("海南香蕉", text(row(list, R.id.recyclerView, 0), R.id.tvName));
        assertEquals(1, call("goodsList").getAsJsonArray("dataList").size());
    }

    // ---------- a second page after a failed load, reloads from the first, leaving while loading ----------

    private ActivityController<CommonActivity> openFor(Class<? extends TitleFragment> frg, Bundle args) {
        ActivitySwitcher.startFragment(from, frg, args);
        // Returns the controller rather than the activity, so a test can drive the lifecycle
        // (pause, resume, destroy).
        return Robolectric.buildActivity(CommonActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** Pulls the list up to load more, as a person does at its end. */
    private void pullUp(Object root, int layoutId) {
        View v = find(root, layoutId);
        // DOWN at y 500 then UP at y 0 is a 500 px upward swipe with no MOVE events in between.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Pulls the list up to load more while the server is out of reach, then with it back. */
    private void loadMoreAfterAFailure(Object root, int layoutId) throws Exception {
        // The first pull happens while TestServer.offline is in effect and must end in the
        // network-error toast. The second pull, after that block, must then load the page.
        TestServer.offline(() -> {
            pullUp(root, layoutId);
            TestServer.await(() -> "网络异常，请稍后重试".equals(toast()));
        });
        pullUp(root, layoutId);
    }

    @Test
    public void goodsListLoadsItsSecondPageAfterAFailureAndRefetchesTheFirstOnReturn() throws Exception {
        // 201 goods, one more than the list shows at first (200 rows), so the 201st arrives only
        // by loading more.
        for (int i = 0; i < 201; i++) call("saveGoods", "name", "鸡蛋" + i, "goodsCategory3Id", "111", "goodsClassifyId", "11");
        ActivityController<CommonActivity> c = openFor(CommodityFra.class, null);
        TestServer.await(() -> count(c.get(), R.id.recyclerView) == 200);
        loadMoreAfterAFailure(c.get(), R.id.smart);
        TestServer.await(() -> count(c.get(), R.id.recyclerView) == 201);
        // Pause then resume reloads from the first page, so the count falls back to 200.
        c.pause().resume();
        TestServer.await(() -> count(c.get(), R.id.recyclerView) == 200);
        pullUp(c.get(), R.id.smart);
        TestServer.await(() -> count(c.get(), R.id.recyclerView) == 201);
        type(c.get(), R.id.tvSearch, "鸡蛋");
        ((EditText) find(c.get(), R.id.tvSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(() -> count(c.get(), R.id.recyclerView) == 200);
    }

    /** The lists are answered only after their screens are gone. */
    @Test
    public void leavingTheGoodsOrSkuListWhileItLoadsIsSafe() throws Exception {
        String gid = goods("烟台苹果", "1", "1");
        TestServer.answersHeld(() -> {
            // Each screen is destroyed before its list is answered. The test passes if the late
            // answers raise nothing.
            openFor(CommodityFra.class, null).pause().stop().destroy();
            openFor(SpecificationFra.class, args("gid", gid)).pause().stop().destroy();
        });
    }

    // ---------- detail from the list, take it down there ----------

    @Test
    public void detailFromTheListShowsTheGoodsAndTakesItDown() throws Exception {
        String gid = goods("烟台苹果", "1", "1");
        CommonActivity list = open(CommodityFra.class, null);
        TestServer.await(() -> count(list, R.id.recyclerView) == 1);
        // Tapping a row's content opens the detail, which the list activity starts.
        row(list, R.id.recyclerView, 0).findViewById(R.id.llContent).performClick();
        CommonActivity d = next(list);
        TestServer.await(() -> text(d, R.id.tvName).equals("烟台苹果"));
        assertEquals("商品详情", d.titleTv.getText().toString());
        // Goods seeded without a line price, sales or limit show zero values.
        assertEquals("0.00元", text(d, R.id.tvLinePrice));
        assertEquals("已出库：0", text(d, R.id.tv_fictitious_sales));
        assertEquals("限购数：0", text(d, R.id.tv_limit_buy_count));
        ViewPager pager = d.findViewById(R.id.viewpager);
        // Without a video the pager has a single page, which holds the banner of the two carousel
        // pictures.
        assertEquals(1, pager.getAdapter().getCount());
        TestServer.await(() -> d.findViewById(R.id.banner) != null);
        assertEquals(2, ((ViewPager) d.findViewById(R.id.banner)).getAdapter().getCount());

        d.right.performClick();
        // Editing is refused while the goods are on shelf.
        assertEquals("请先将商品下架，再进行编辑", toast());
        assertEquals("下架", text(d, R.id.tvpuway));
        // tvpuway takes the goods off shelf, and the screen finishes once the server accepts.
        d.findViewById(R.id.tvpuway).performClick();
        TestServer.await(d::isFinishing);
        assertEquals("下架成功", toast());
        assertEquals("0", detail(gid).get("goodsStatus").getAsString());
    }

    // ---------- edit mode: from the detail of a goods item off the shelf ----------

    @Test
    public void editFromDetailLoadsTheGoodsAndSavesTheChange() throws Exception {
        String gid = goods("烟台苹果", "1", "0");
        // goodsStatus "0" tells the detail the goods are off shelf, so its right button opens the
        // editor.
        CommonActivity d = open(DetailsFra.class, args("gid", gid, "goodsStatus", "0"));
        TestServer.await(() -> text(d, R.id.tvName).equals("烟台苹果"));
        d.right.performClick();
        CommonActivity edit = next(d);
        TestServer.await(() -> text(edit, R.id.etName).equals("烟台苹果")
                && ((Spinner) edit.findViewById(R.id.nsClassifyCommodity)).getAdapter() != null);
        assertEquals("编辑商品", edit.titleTv.getText().toString());
        // Two carousel pictures plus the add tile make 3 items. One spec group comes from SPECS.
        assertEquals(3, count(edit, R.id.rcv_img));
        assertEquals(1, count(edit, R.id.recyclerView));
        type(edit, R.id.etName, "栖霞红富士");
        // imNoPinkage turns off free postage, stored on the server as "0".
        edit.findViewById(R.id.imNoPinkage).performClick();
        edit.findViewById(R.id.tvShangjia).performClick();
        TestServer.await(edit::isFinishing);
        JsonObject g = detail(gid);
        assertEquals("栖霞红富士", g.get("name").getAsString());
        assertEquals("0", g.get("pinkage").getAsString());
        // The pictures and detail were not touched, so saving must keep them as loaded.
        assertEquals(2, g.getAsJsonArray("carousel").size());
        assertEquals("<p>好</p>", g.get("detail").getAsString());
    }

    @Test
    public void editingGoodsWithoutPicturesOpens() throws Exception {
        // Overrides the default carousel so the goods have no pictures. The editor must still open
        // and show only the add tile.
        String gid = goods("海南香蕉", "2", "0", "carousel", "");
        CommonActivity edit = open(Add_commodityFra.class, args("gid", gid));
        TestServer.await(() -> text(edit, R.id.etName).equals("海南香蕉"));
        assertEquals(1, count(edit, R.id.rcv_img));
    }

    // ---------- the video page ----------

    @Test
    public void detailWithVideoPlaysItOnTheFirstPage() throws Exception {
        String url = server.baseUrl() + "/files/demo.mp4";
        // A video URL on the goods adds a player page before the banner, giving 2 pager pages.
        String gid = goods("烟台苹果", "1", "1", "video", url);
        CommonActivity d = open(DetailsFra.class, args("gid", gid, "goodsStatus", "1"));
        TestServer.await(() -> d.findViewById(R.id.jz_video) != null);
        assertEquals(2, ((ViewPager) d.findViewById(R.id.viewpager)).getAdapter().getCount());
        MyJzvdStd player = d.findViewById(R.id.jz_video);
        // The player is set up with the goods' video URL.
        assertEquals(url, player.jzDataSource.getCurrentUrl().toString());
        assertTrue(player.thumbImageView != null);
    }

    // ---------- virtual sales and purchase limit ----------

    @Test
    public void virtualSalesAndPurchaseLimitAreSetFromTheDetail() throws Exception {
        String gid = goods("烟台苹果", "1", "1");
        CommonActivity d = open(DetailsFra.class, args("gid", gid, "goodsStatus", "1"));
        TestServer.await(() -> text(d, R.id.tv_fictitious_sales).equals("已出库：0"));

        d.findViewById(R.id.tv_fictitious_sales).performClick();
        Dialog sales = ShadowDialog.getLatestDialog();
        // The sales dialog opens with an empty field, and confirming empty is refused with a
        // toast.
        assertEquals("", text(sales.getWindow().getDecorView(), R.id.et_fictitious));
        sales.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入虚拟销量", toast());
        // An 11-digit value is refused: the dialog stays open and nothing is saved.
        type(sales.getWindow().getDecorView(), R.id.et_fictitious, "99999999999");
        sales.findViewById(R.id.tv_ok).performClick();
        assertTrue(sales.isShowing());
        type(sales.getWindow().getDecorView(), R.id.et_fictitious, "25");
        sales.findViewById(R.id.tv_ok).performClick();
        // 25 is accepted, the dialog closes and the detail shows the new value.
        TestServer.await(() -> !sales.isShowing());
        assertEquals("已出库：25", text(d, R.id.tv_fictitious_sales));

        d.findViewById(R.id.tv_limit_buy_count).performClick();
        Dialog limit = ShadowDialog.getLatestDialog();
        limit.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入限购数量", toast());
        // The purchase-limit dialog applies the same rules: empty gives a toast and the 11-digit
        // value keeps it open.
        type(limit.getWindow().getDecorView(), R.id.et_limit_buy_count, "99999999999");
        limit.findViewById(R.id.tv_ok).performClick();
        assertTrue(limit.isShowing());
        type(limit.getWindow().getDecorView(), R.id.et_limit_buy_count, "2");
        limit.findViewById(R.id.tv_ok).performClick();
        TestServer.await(() -> !limit.isShowing());
        assertEquals("限购数：2", text(d, R.id.tv_limit_buy_count));
        JsonObject g = detail(gid);
        assertEquals("25", g.get("fictitiousSales").getAsString());
        // Both values are stored on the server as strings.
        assertEquals("2", g.get("buyLimit").getAsString());
    }

    // ---------- what publishing asks for ----------

    @Test
    public void publishAsksForSortNameSpecAndDetailAndCapsSpecsAtFour() throws Exception {
        CommonActivity add = openAdd();
        // Publish checks its fields in order (sort, name, spec group, description) and toasts for
        // the first one missing. Each tap here fills one gap and meets the next check.
        add.findViewById(R.id.tvShangjia).performClick();
        assertEquals("请输入商品序号", toast());
        type(add, R.id.etSort, "1");
        add.findViewById(R.id.tvShangjia).performClick();
        assertEquals("请输入商品名称", toast());
        type(add, R.id.etName, "土鸡蛋");
        add.findViewById(R.id.tvShangjia).performClick();
        assertEquals("最少添加1个规格哦", toast());
        add.findViewById(R.id.imAddSpecification).performClick();
        // A blank spec name is refused, and the popup is used again for the valid name.
        popupInput("");
        assertEquals("请输入规格名称", toast());
        popupInput("规格");
        add.findViewById(R.id.tvShangjia).performClick();
        assertEquals("请上传对商品的描述信息", toast());
        for (String name : new String[]{"颜色", "产地", "包装"}) {
            add.findViewById(R.id.imAddSpecification).performClick();
            popupInput(name);
        }
        assertEquals(4, count(add, R.id.recyclerView));
        // A fifth spec group is refused once 4 exist.
        add.findViewById(R.id.imAddSpecification).performClick();
        assertEquals("最多添加4个规格哦", toast());
        row(add, R.id.recyclerView, 0).findViewById(R.id.imAdd).performClick();
        popupInput("10枚");
        // Row 0 has just gained an attribute, so the first remove leaves the group count at 4. The
        // second remove drops it to 3.
        row(add, R.id.recyclerView, 0).findViewById(R.id.imRemove).performClick();
        assertEquals(4, count(add, R.id.recyclerView));
        row(add, R.id.recyclerView, 0).findViewById(R.id.imRemove).performClick();
        assertEquals(3, count(add, R.id.recyclerView));
        assertFalse(add.isFinishing());
        // No publish succeeded, so the server holds no goods.
        assertEquals(0, call("goodsList").getAsJsonArray("dataList").size());
    }

    // ---------- draft saved, then restored on the next add ----------

    @Test
    public void draftIsSavedAndRestoredWhenAddingAgain() throws Exception {
        CommonActivity add = openAdd();
        type(add, R.id.etSort, "3");
        type(add, R.id.etName, "草稿鸡蛋");
        add.findViewById(R.id.imNoPinkage).performClick();
        add.findViewById(R.id.imAddSpecification).performClick();
        popupInput("规格");
        // tvBaocun saves a draft on the server instead of publishing, and the screen finishes.
        add.findViewById(R.id.tvBaocun).performClick();
        TestServer.await(add::isFinishing);
        assertEquals("保存成功", toast());

        // A new add screen opened with no arguments restores the saved draft.
        CommonActivity again = open(Add_commodityFra.class, null);
        TestServer.await(() -> text(again, R.id.etName).equals("草稿鸡蛋"));
        assertEquals("3", text(again, R.id.etSort));
        TestServer.await(() -> count(again, R.id.recyclerView) == 1);
        assertEquals("规格", text(row(again, R.id.recyclerView, 0), R.id.tvname));
        // The server's draft record has state "1", and the free-postage switch is stored off as
        // "0".
        assertEquals("1", call("getGoodsBufferData").get("state").getAsString());
        assertEquals("0", call("getGoodsBufferData").get("pinkage").getAsString());
    }

    // ---------- the rich-text editor ----------

    @Test
    public void editorReturnsStyledHtmlWithUploadedPictures() throws Exception {
        // Request code 111, the same code the add screen uses for its detail editor.
        ActivitySwitcher.startFrgForResult(from, TestHtmlFra.class, new Bundle(), 111);
        CommonActivity html = Robolectric.buildActivity(CommonActivity.class, shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("发布图文信息", html.titleTv.getText().toString());
        html.right.performClick();
        // Saving with no content is refused.
        assertEquals("内容不能为空", toast());
        EditText editor = html.findViewById(R.id.richEditText);
        editor.setText("好蛋");
        // Selects both characters and makes them bold, then moves the cursor to the end, where a
        // picture would go.
        editor.setSelection(0, 2);
        html.findViewById(R.id.btn_bold).performClick();
        editor.setSelection(2);
        // Inside the offline block the upload fails, so no picture is inserted and the text stays
        // the same.
        TestServer.offline(() -> {
            tapPicker(html.findViewById(R.id.btn_img));
            // The picker opened by the editor asks for at least one picture.
            assertEquals(1, SelectorProviders.getInstance().getSelectorConfig().minSelectNum);
            pick("image/png", file(".png"));
            uploaded();
        });
        assertEquals("好蛋", editor.getText().toString());
        File pic = file(".png");
        tapPicker(html.findViewById(R.id.btn_img));
        pick("image/png", pic);
        uploaded();
        html.right.performClick();
        assertTrue(html.isFinishing());
        // A successful save finishes with result code 222 and the HTML under "html".
        assertEquals(222, shadowOf(html).getResultCode());
        String out = shadowOf(html).getResultIntent().getStringExtra("html");
        assertTrue(out, out.contains("<b>好蛋</b>") && out.contains("<img src=\"" + server.baseUrl() + "/files/"));
        // The HTML refers to the uploaded server file, not to the local path that was picked.
        assertFalse(out, out.contains(pic.getPath()));
    }

    // ---------- SKUs ----------

    @Test
    public void skuPriceStockAndPictureAreSavedAndASkuIsDeleted() throws Exception {
        String gid = goods("烟台苹果", "1", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommonActivity sku = open(SpecificationFra.class, args("gid", gid));
        // The two SKUs come from the two SPECS attributes, with the first one first.
        TestServer.await(() -> count(sku, R.id.xRecyclerView) == 2);
        assertEquals("大", text(row(sku, R.id.xRecyclerView, 0), R.id.tvName));
        type(row(sku, R.id.xRecyclerView, 0), R.id.etPrice, "12.5");
        type(row(sku, R.id.xRecyclerView, 0), R.id.etStock, "30");
        tapPicker(row(sku, R.id.xRecyclerView, 1).findViewById(R.id.ivImage));
        pick("image/png", file(".png"));
        // Read before saving, so it holds row 1's price before the edit. Row 1 gets only a
        // picture, so its price must be unchanged after saving.
        JsonArray before = call("goodsSkuList", "gid", gid).getAsJsonArray("dataList");
        uploaded();
        sku.right.performClick();
        TestServer.await(sku::isFinishing);
        JsonArray skus = call("goodsSkuList", "gid", gid).getAsJsonArray("dataList");
        // 12.5 is stored with two decimals as "12.50".
        assertEquals("12.50", skus.get(0).getAsJsonObject().get("price").getAsString());
        assertEquals("30", skus.get(0).getAsJsonObject().get("stock").getAsString());
        assertEquals(before.get(1).getAsJsonObject().get("price"), skus.get(1).getAsJsonObject().get("price"));
        assertTrue(skus.get(1).getAsJsonObject().get("image").getAsString().startsWith(server.baseUrl() + "/files/"));

        CommonActivity again = open(SpecificationFra.class, args("gid", gid));
        TestServer.await(() -> count(again, R.id.xRecyclerView) == 2);
        // Deleting row 1 on a freshly opened screen leaves one SKU, on the screen and on the
        // server.
        row(again, R.id.xRecyclerView, 1).findViewById(R.id.tvDelete).performClick();
        TestServer.await(() -> count(again, R.id.xRecyclerView) == 1);
        assertEquals(1, call("goodsSkuList", "gid", gid).getAsJsonArray("dataList").size());
        // Deletes the last SKU on the server, behind the screen's back, so only a refresh can show
        // it gone.
        call("deleteGoodsSkus", "gid", gid, "skuIds", call("goodsSkuList", "gid", gid).getAsJsonArray("dataList").get(0).getAsJsonObject().get("id").getAsString());
        View refresh = find(again, R.id.refreshLayout);
        // DOWN at y 0 then UP at y 500 is a downward pull, which refreshes the list from the first
        // page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 500, 0));
        TestServer.await(() -> count(again, R.id.xRecyclerView) == 0);
    }

    @Test
    public void skuListLoadsItsSecondPageAfterAFailureAndADeleteReloadsTheFirst() throws Exception {
        StringBuilder at = new StringBuilder();
        // Builds 51 attributes named 0号 to 50号 in one group, which gives 51 SKUs against a first
        // page of 50.
        for (int i = 0; i < 51; i++) at.append(i == 0 ? "" : ",").append("{\"name\":\"").append(i).append("号\"}");
        String gid = goods("烟台苹果", "1", "1", "specs", "[{\"name\":\"规格\",\"attributes\":[" + at + "]}]");
        CommonActivity sku = open(SpecificationFra.class, args("gid", gid));
        TestServer.await(() -> count(sku, R.id.xRecyclerView) == 50);
        loadMoreAfterAFailure(sku, R.id.refreshLayout);
        TestServer.await(() -> count(sku, R.id.xRecyclerView) == 51);
        RecyclerView rv = find(sku, R.id.xRecyclerView);
        // A fixed 1920 px height binds only the rows that fit, which includes position 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDelete).performClick();
        // Deleting a SKU reloads from the first page, so the 50 remaining show as one page of 50.
        TestServer.await(() -> count(sku, R.id.xRecyclerView) == 50);
    }

    // ---------- classifications ----------

    @Test
    public void classificationsAreAddedRenamedAndDeletedButOneStays() throws Exception {
        CommonActivity c = open(ClassifyFra.class, null);
        // The shop starts with one default classification.
        TestServer.await(() -> count(c, R.id.xRecyclerView) == 1);
        assertEquals("默认分类", text(row(c, R.id.xRecyclerView, 0), R.id.tvName));
        c.right.performClick();
        // A name that is only a space is refused like an empty one.
        popupInput(" ");
        assertEquals("请输入分类名称", toast());
        popupInput("水果");
        TestServer.await(() -> count(c, R.id.xRecyclerView) == 2);
        row(c, R.id.xRecyclerView, 1).findViewById(R.id.tvEdit).performClick();
        // The rename popup opens filled with the current name.
        assertEquals("水果", text(popup(), R.id.etName));
        popupInput("鲜果");
        TestServer.await(() -> text(row(c, R.id.xRecyclerView, 1), R.id.tvName).equals("鲜果"));
        assertEquals("鲜果", call("goodsClassifyList").getAsJsonArray("dataList").get(1).getAsJsonObject().get("name").getAsString());
        row(c, R.id.xRecyclerView, 1).findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        TestServer.await(() -> count(c, R.id.xRecyclerView) == 1);
        assertEquals(1, call("goodsClassifyList").getAsJsonArray("dataList").size());
        // Deleting the only classification left is refused with a toast, and the row stays.
        row(c, R.id.xRecyclerView, 0).findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        TestServer.await(() -> "至少保留一个分类".equals(toast()));
        assertEquals(1, count(c, R.id.xRecyclerView));
    }

    // ---------- evaluations ----------

    @Test
    public void evaluationsAreListedAndReplied() throws Exception {
        CommonActivity e = open(EvaluateFra.class, null);
        // The server has one evaluation to list.
        TestServer.await(() -> count(e, R.id.xRecyclerView) == 1);
        View r = row(e, R.id.xRecyclerView, 0);
        assertEquals("李小梅", text(r, R.id.tvNickname));
        assertEquals("很甜，下次还买", text(r, R.id.tvContent));
        r.findViewById(R.id.tvToReply).performClick();
        popupInput("谢谢惠顾");
        // The reply shows on the row after a prefix, and the reply button is hidden once answered.
        TestServer.await(() -> text(row(e, R.id.xRecyclerView, 0), R.id.tvReply).equals("商家回复：谢谢惠顾"));
        assertEquals(View.GONE, row(e, R.id.xRecyclerView, 0).findViewById(R.id.tvToReply).getVisibility());
        assertEquals("谢谢惠顾", call("evaluateList").getAsJsonArray("dataList").get(0).getAsJsonObject().get("reply").getAsString());

        // gid "999" matches no goods, so the filtered list is empty and llNoData shows.
        CommonActivity one = open(EvaluateFra.class, args("gid", "999"));
        TestServer.await(() -> one.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, count(one, R.id.xRecyclerView));
    }

    // ---------- freight ----------

    @Test
    public void freightIsShownAndSaved() throws Exception {
        // The freight screen reads these static fields when it opens. They are global and stay set
        // after the test unless changed.
        AppConsts.pinkageAmountFlag = "1";
        AppConsts.pinkageAmountLimit = "99.00";
        CommonActivity f = open(FeightFra.class, args("carriage", "5.00"));
        assertEquals("5.00", text(f, R.id.etCarriage));
        // pinkageAmountFlag "1" checks the free-postage box and shows the limit.
        assertTrue(((CheckBox) f.findViewById(R.id.cbPinkage)).isChecked());
        assertEquals("99.00", text(f, R.id.etPinkageLimit));
        type(f, R.id.etCarriage, "");
        f.right.performClick();
        assertEquals("请输入运费", toast());
        type(f, R.id.etCarriage, "8");
        type(f, R.id.etPinkageLimit, "");
        f.right.performClick();
        // While the free-postage box is checked, an empty limit is refused.
        assertEquals("请输入包邮金额", toast());
        // Unchecking the box lets the save go through without a limit.
        f.findViewById(R.id.cbPinkage).performClick();
        f.right.performClick();
        TestServer.await(f::isFinishing);
        JsonObject home = call("home");
        assertEquals("8", home.get("carriage").getAsString());
        assertEquals("0", home.get("pinkageAmountFlag").getAsString());
        // Saving also writes the new flag back to AppConsts, not just to the server.
        assertEquals("0", AppConsts.pinkageAmountFlag);
    }
}
