/*
 * Drives the store information screen, StoreFra inside CommonActivity, under Robolectric against a
 * logged-in StubServer, then reads back what the server kept through direct posts. setUp logs in,
 * takes the shop id from preferences, grants storage and camera permissions and opens the screen,
 * waiting until loaded data has filled the category field. Each test enters edit mode through the
 * title bar's right button, changes fields, pictures, place or intro, submits through tvCommit and
 * checks both the toast and the info endpoint. The view, toast, upload and HTTP helpers come from
 * ShopTest, and editIntro runs one round trip through the rich-text intro editor.
 */
package com.dorrivik.sqtg;

import static com.dorrivik.sqtg.ShopTest.open;
import static com.dorrivik.sqtg.ShopTest.pickAndUpload;
import static com.dorrivik.sqtg.ShopTest.post;
import static com.dorrivik.sqtg.ShopTest.text;
import static com.dorrivik.sqtg.ShopTest.toast;
import static com.dorrivik.sqtg.ShopTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;

import com.dorrivik.kotlin.ui.shop.ShopIntroEditorActivity;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.activity.CommonActivity;
import com.dorrivik.sqtg.ui.fragment.basics.StoreFra;
import com.dorrivik.sqtg.ui.fragment.basics.UserinfoFra;
import com.dorrivik.sqtg.utils.Md5;
import com.dorrivik.sqtg.utils.SharePrefUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;
import stubserver.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The shop's information with its place and its rich-text intro against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoTest {
    /**
     * Id of the logged-in shop, read from the "uid" preference and sent as "sid" to the info
     * endpoint.
     */
    private String sid;
    /**
     * Screen under test, opened anew in each setUp.
     */
    private CommonActivity store;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The uid preference is read on the next line only after this login has run.
        server = TestServer.loggedIn();
        sid = SharePrefUtil.getString(HcbApp.getContext(), "uid", null);
        // Granted before the screen opens, so the picture taps in the tests run with these
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // open starts StoreFra from a bare Activity and builds the CommonActivity from the intent
        // that call started.
        store = open(Robolectric.buildActivity(Activity.class).setup().get(), StoreFra.class);
        // The category text appears only once the server answer has been applied; reading fields
        // before this could see an empty form.
        TestServer.await(() -> "生鲜果蔬".equals(text(store, R.id.etShopClassify)));
    }

    /**
     * Posts the shop id to the info endpoint and returns the shop as the server now stores it,
     * independent of what the screen shows.
     */
    private JsonObject info() throws Exception {
        return post(Url.info, "sid", sid);
    }

    /**
     * The save answer arrives asynchronously, so the toast is awaited rather than read at once; a
     * different or missing toast keeps the wait going.
     */
    private void commitSays(String msg) throws Exception {
        store.findViewById(R.id.tvCommit).performClick();
        TestServer.await(() -> msg.equals(toast()));
    }

    /** Opens the intro editor as the screen does, and the page hands back this content. */
    private void editIntro(String html) throws Exception {
        store.findViewById(R.id.tvInputMessage).performClick();
        // The captured intent is handed back to receiveResult below, so the result reaches the
        // request the screen made.
        ShadowActivity.IntentForResult req = shadowOf(store).getNextStartedActivityForResult();
        // The request code ties the started activity to the intro editor's request.
        assertEquals(69905, req.requestCode);
        // Built from the captured intent so the editor receives the extras the screen passed.
        ShopIntroEditorActivity ed = Robolectric.buildActivity(ShopIntroEditorActivity.class, req.intent).setup().get();
        ShadowWebView web = shadowOf((WebView) ed.findViewById(R.id.browser));
        // Save does not finish the editor by itself: it asks the page for its content, as the next
        // assertion shows.
        ed.findViewById(R.id.tv_save).performClick();
        assertEquals("javascript:fetchEditorContent()", web.getLastEvaluatedJavascript());
        // ShadowWebView does not run page script, so the page's reply is made by calling the
        // registered "manju" object by reflection with the given html.
        Object manju = web.getJavascriptInterface("manju");
        manju.getClass().getMethod("fetchEditorContent", String.class).invoke(manju, html);
        // Getting the content is what finishes the editor; its result code and intent are then
        // delivered to the store screen.
        assertTrue(ed.isFinishing());
        shadowOf(store).receiveResult(req.intent, shadowOf(ed).getResultCode(), shadowOf(ed).getResultIntent());
    }

    @Test
    public void editTheInformationWithANewLogoAndCategoryThenReadItBack() throws Exception {
        // Before editing, the loaded data is shown read-only and the submit button is hidden.
        assertEquals("店铺信息", store.titleTv.getText().toString());
        assertEquals("邻里鲜果铺", text(store, R.id.etShopName));
        assertEquals("5.00", text(store, R.id.et_commission_rate));
        assertEquals(View.GONE, store.findViewById(R.id.tvCommit).getVisibility());
        // The right title button switches to edit mode and its label changes to the cancel text.
        store.right.performClick();
        assertEquals("取消", store.right.getText().toString());

        pickAndUpload(store, R.id.riLogo);
        // The same identity tile is uploaded twice; the server later reports one identity picture,
        // so a second pick on a tile replaces the first.
        pickAndUpload(store, R.id.riIdentityOne);
        pickAndUpload(store, R.id.riIdentityOne);
        store.findViewById(R.id.tvSite).performClick();
        // Tapping the site starts one plain activity first, which is discarded; the for-result
        // start after it is the place picker.
        shadowOf(store).getNextStartedActivity();
        ShadowActivity.IntentForResult req = shadowOf(store).getNextStartedActivityForResult();
        assertEquals(101, req.requestCode);
        // The place picker is another CommonActivity built from that intent.
        CommonActivity map = Robolectric.buildActivity(CommonActivity.class, req.intent).setup().get();
        String[] place = {"北京市", "北京市", "朝阳区", "望京SOHO", "39.99", "116.48"};
        int[] fields = {R.id.etProvince, R.id.etCity, R.id.etTown, R.id.etPoiName, R.id.etLat, R.id.etLng};
        // Fields and values are paired by index: etProvince gets the first entry, etLng the last.
        for (int f = 0; f < fields.length; f++) type(map, fields[f], place[f]);
        map.right.performClick();
        shadowOf(store).receiveResult(req.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The site text joins province, city, district and place name with no separator: "北京市" +
        // "北京市" + "朝阳区" + "望京SOHO".
        assertEquals("北京市北京市朝阳区望京SOHO", text(store, R.id.tvSite));
        store.findViewById(R.id.etShopClassify).performClick();
        // The category choices appear in a popup window whose content view is a ListView.
        ListView categories = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 2 is picked; it shows "日用百货" and is saved with shopCategoryId "3" below.
        categories.performItemClick(null, 2, 2);
        assertEquals("日用百货", text(store, R.id.etShopClassify));
        type(store, R.id.etShopName, "邻里鲜果铺望京店");
        type(store, R.id.etdianhua, "13800000002");
        // A commission of "8" is read back as shareRatio "0.0800", and the loaded "5.00" shows the
        // screen's own format.
        type(store, R.id.et_commission_rate, "8");
        commitSays("修改成功");
        // After a successful save the screen returns to read-only: the label reverts and the
        // submit button hides again.
        assertEquals("编辑", store.right.getText().toString());
        assertEquals(View.GONE, store.findViewById(R.id.tvCommit).getVisibility());

        JsonObject i = info();
        assertEquals("邻里鲜果铺望京店", i.get("name").getAsString());
        assertEquals("3", i.get("shopCategoryId").getAsString());
        assertEquals("日用百货", i.get("shopCategoryName").getAsString());
        assertEquals("13800000002", i.get("refundPhone").getAsString());
        assertEquals("北京市北京市朝阳区望京SOHO", i.get("district").getAsString());
        assertEquals("39.99", i.get("lat").getAsString());
        assertEquals("0.0800", i.get("shareRatio").getAsString());
        // Logo upload replaced the stored logo with a file URL from the server.
        assertTrue(i.get("logo").getAsString().contains("/files/"));
        assertEquals(1, i.getAsJsonArray("identityCard").size());
        // The intro was not edited here, so the content the server started with is unchanged.
        assertEquals("<p>本店专营当季水果，产地直采。</p>", i.get("introContent").getAsString());
    }

    @Test
    public void aShopWithNoBusinessLicenceOpensItsInformation() throws Exception {
        // The password is sent MD5-encoded both when applying and when logging in.
        String m = "13900000011", pw = Md5.encode("654321");
        post(Url.getAuthCode, "mobile", m);
        // authCode reads the code the server issued for this mobile; no licence pictures are sent
        // with the application.
        post(Url.joinApply, "mobile", m, "authCode", server.authCode(m), "password", pw, "name", "无照小铺");
        JsonObject login = post(Url.login, "mobile", m, "password", pw);
        // Overwriting uid and token makes the next screen opened act as the new shop.
        SharePrefUtil.saveString(HcbApp.getContext(), "uid", login.get("id").getAsString());
        SharePrefUtil.saveString(HcbApp.getContext(), "token", login.get("token").getAsString());
        CommonActivity s = open(Robolectric.buildActivity(Activity.class).setup().get(), StoreFra.class);
        // No assertion follows: the test passes if the screen loads the new shop's name without
        // throwing.
        TestServer.await(() -> "无照小铺".equals(text(s, R.id.etShopName)));
    }

    @Test
    public void leavingTheProfileOrTheInformationBeforeTheAnswerArrives() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Each screen is created, started, stopped and destroyed inside answersHeld, so it is gone
        // while its request is still outstanding; the test passes if nothing throws.
        TestServer.answersHeld(() -> {
            for (Class<? extends TitleFragment> f : List.of(UserinfoFra.class, StoreFra.class)) {
                ActivitySwitcher.startFragment(from, f);
                Robolectric.buildActivity(CommonActivity.class, shadowOf(from).getNextStartedActivity()).create().start().stop().destroy();
            }
        });
    }

    @Test
    public void commitChecksTheRequiredFieldsInOrder() throws Exception {
        // Edit mode must be entered first, as the submit button is hidden otherwise.
        store.right.performClick();
        int[] fields = {R.id.etShopName, R.id.etDeatilSite, R.id.etshouhuoren, R.id.etdianhua, R.id.etdizhi};
        String[] says = {"请输入店铺名称", "请输入详细地址", "请输入退款收货人", "请输入退款电话", "请输入退款地址"};
        // Old values are kept so each field can be restored after its check has fired.
        String[] kept = new String[fields.length];
        for (int k = 0; k < fields.length; k++) {
            kept[k] = text(store, fields[k]);
            type(store, fields[k], "");
        }
        // With all five fields empty, each tap reports the first empty field in the screen's check
        // order; restoring it exposes the next check, so the arrays must follow that order.
        for (int k = 0; k < fields.length; k++) {
            store.findViewById(R.id.tvCommit).performClick();
            assertEquals(says[k], toast());
            type(store, fields[k], kept[k]);
        }
        // The unchanged name shows none of the five blocked taps saved anything.
        assertEquals("邻里鲜果铺", info().get("name").getAsString());
    }

    @Test
    public void introEditorTakesTheContentAPictureAndHandsItBack() throws Exception {
        store.findViewById(R.id.tvInputMessage).performClick();
        ShadowActivity.IntentForResult req = shadowOf(store).getNextStartedActivityForResult();
        // The current intro is passed to the editor in the "_data" extra.
        assertEquals("<p>本店专营当季水果，产地直采。</p>", req.intent.getStringExtra("_data"));
        ShopIntroEditorActivity ed = Robolectric.buildActivity(ShopIntroEditorActivity.class, req.intent).setup().get();
        WebView browser = ed.findViewById(R.id.browser);
        ShadowWebView web = shadowOf(browser);
        assertEquals("file:///android_asset/rich-editor/rich-editor.html", web.getLastLoadedUrl());
        // Reads the bundled page itself and checks it defines the functions the Java side calls
        // and offers an image input.
        String page = new String(ed.getAssets().open("rich-editor/rich-editor.html").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("function applyEditorContent(") && page.contains("manju.fetchEditorContent(") && page.contains("accept=\"image/*\""));
        // Finishing the page load is simulated by hand; the client then pushes the current intro
        // into the page through applyEditorContent.
        web.getWebViewClient().onPageFinished(browser, web.getLastLoadedUrl());
        assertTrue(web.getLastEvaluatedJavascript().startsWith("javascript:applyEditorContent(\"<p>本店专营当季水果"));

        // Collects each answer the file chooser callback gets: the first URI, or null when the
        // answer is null.
        List<Uri> chosen = new ArrayList<>();
        ValueCallback<Uri[]> page2 = v -> chosen.add(v == null ? null : v[0]);
        // A minimal set of chooser parameters asking for one image.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        File png = new File(ed.getCacheDir(), "pic.png");
        // Writes a few bytes into the cache file for the picker to return.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Returning true means the client took the callback and will answer it itself.
        assertTrue(web.getWebChromeClient().onShowFileChooser(browser, page2, params));
        ShadowActivity.IntentForResult pick = shadowOf(ed).getNextStartedActivityForResult();
        assertEquals(1120938, pick.requestCode);
        // Picking the file is answered asynchronously, after the picture is processed, hence the
        // wait on the list size.
        shadowOf(ed).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestServer.await(() -> chosen.size() == 1);
        assertEquals("图片压缩成功", toast());
        // The page receives a FileProvider content URI, not the file URI that was picked.
        assertEquals("com.dorrivik.sqtg.FileProvider", chosen.get(0).getAuthority());
        web.getWebChromeClient().onShowFileChooser(browser, page2, params);
        // Cancelling answers the callback at once with null, so the list grows to two with a null
        // entry.
        shadowOf(ed).receiveResult(shadowOf(ed).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, chosen.size());
        assertNull(chosen.get(1));

        // Saving empty content is accepted by the editor and handed back to the screen.
        ed.findViewById(R.id.tv_save).performClick();
        assertEquals("javascript:fetchEditorContent()", web.getLastEvaluatedJavascript());
        Object manju = web.getJavascriptInterface("manju");
        manju.getClass().getMethod("fetchEditorContent", String.class).invoke(manju, "");
        shadowOf(store).receiveResult(req.intent, shadowOf(ed).getResultCode(), shadowOf(ed).getResultIntent());
        store.right.performClick();
        // Submitting with the empty intro is refused with the "请上传商家详情" toast, so nothing is
        // saved.
        store.findViewById(R.id.tvCommit).performClick();
        assertEquals("请上传商家详情", toast());

        // An intro with an inline base64 image, saved and then read back byte for byte.
        String intro = "<p>产地直采，次日送达</p><img src=\"data:image/png;base64,iVBORw0K\">";
        editIntro(intro);
        commitSays("修改成功");
        assertEquals(intro, info().get("introContent").getAsString());
    }
}
