/*
 * Tests the merchant application screen, ShopFra, and its place picker against a fresh StubServer,
 * and holds the static helpers that ShopInfoTest imports. setUp starts the server, grants storage
 * and camera permissions and builds a bare Activity from which screens are started. The test
 * submits over and over, each time meeting only the check just reported, so the sequence of toasts
 * pins the order of the screen's checks. It ends by logging in through a direct HTTP post and
 * comparing the stored shop with what was entered.
 */
package com.dorrivik.sqtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.activity.CommonActivity;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.basics.AuditFra;
import com.dorrivik.sqtg.ui.fragment.basics.ShopFra;
import com.dorrivik.sqtg.utils.Md5;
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

/** Applying to open a shop, the audit screen (等待审核 is reached by a withdrawal, WalletTest) and picking the shop's place against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Applicant's mobile, later also the login account checked at the end.
     */
    static final String PHONE = "13900000009";
    private StubServer server;
    /**
     * Bare activity used only as the starting point for screens.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        server = TestServer.fresh();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * startFragment only records a started intent under Robolectric; the CommonActivity is built
     * and set up by hand from it, and getNextStartedActivity removes it from the queue.
     */
    static CommonActivity open(Activity from, Class<? extends TitleFragment> frg) {
        ActivitySwitcher.startFragment(from, frg);
        return Robolectric.buildActivity(CommonActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Works on EditText fields too, since EditText extends TextView; a view of another type makes
     * the cast throw.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Replaces the whole content; an empty string clears the field.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Text of the most recent toast, or null if none was shown; an older toast stays the latest
     * until another appears.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a picture tile, picks one file in the picker and waits for its upload. */
    static void pickAndUpload(Activity a, int tile) throws Exception {
        // Setting the picture library's static lastClickTime far in the past lets the tap pass its
        // repeat-click check even when called again right away.
        Field f = DoubleUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, -10_000);
        a.findViewById(tile).performClick();
        // The picker activity is discarded; the chosen file is delivered through the selector's
        // result listener instead.
        shadowOf(a).getNextStartedActivity();
        File file = File.createTempFile("pick", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia m = new LocalMedia();
        m.setPath(file.getPath());
        m.setMimeType("image/png");
        ArrayList<LocalMedia> l = new ArrayList<>();
        l.add(m);
        // Hands the one-file list to the listener the screen registered, as if chosen in the
        // picker.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(l);
        // Taken right after the callback, so the dialog is the upload's loading dialog; its
        // closing marks the end of the upload.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !loading.isShowing());
    }

    /**
     * kv holds alternating keys and values, e.g. ("sid", "7") becomes {"sid":"7"}; an odd count
     * throws at kv[i + 1].
     */
    static JsonObject post(String url, String... kv) throws Exception {
        JsonObject q = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) q.addProperty(kv[i], kv[i + 1]);
        // The app's base address is swapped for the sqtg.server property so the call reaches the
        // test server; with the property unset, replace throws.
        String u = url.replace(Url.WebIP, System.getProperty("sqtg.server"));
        // Synchronous call; try-with-resources closes the response, and a body that is not a JSON
        // object makes the parse throw.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(u)
                .post(RequestBody.create(q.toString(), MediaType.get("application/json"))).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Submits and expects this check's message (the earlier checks having passed). */
    private static void submitSays(CommonActivity shop, String msg) {
        // The toast is read immediately, so these checks run synchronously; no started activity
        // shows submission stopped at that check.
        shop.findViewById(R.id.tvLogin).performClick();
        assertEquals(msg, toast());
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void applyPassesEachCheckInOrderPicksThePlaceThenTheAccountLogsIn() throws Exception {
        CommonActivity shop = open(from, ShopFra.class);
        assertEquals("商家入驻", shop.titleTv.getText().toString());
        // The logo is the first check, before any text field.
        submitSays(shop, "请设置你的店铺Logo");
        pickAndUpload(shop, R.id.rtIcon);
        submitSays(shop, "请设置你的店铺名称");
        type(shop, R.id.etShopName, "街角便利店");
        submitSays(shop, "请输入法人姓名");
        type(shop, R.id.etCorpName, "李四");
        submitSays(shop, "请选择所在地区");

        shop.findViewById(R.id.tvSite).performClick();
        // As on the store screen, one plain started activity comes before the place picker's
        // request.
        shadowOf(shop).getNextStartedActivity();
        ShadowActivity.IntentForResult req = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(101, req.requestCode);
        CommonActivity map = Robolectric.buildActivity(CommonActivity.class, req.intent).setup().get();
        // Confirming an empty place is refused with a toast and the picker stays open.
        map.right.performClick();
        assertEquals("请输入地点名称", toast());
        assertFalse(map.isFinishing());
        type(map, R.id.etProvince, "上海市");
        type(map, R.id.etCity, "上海市");
        type(map, R.id.etTown, "徐汇区");
        type(map, R.id.etPoiName, "徐家汇");
        type(map, R.id.etLat, "31.19");
        type(map, R.id.etLng, "121.43");
        map.right.performClick();
        assertTrue(map.isFinishing());
        // The picker reports result code 1, which is passed straight back to the application
        // screen.
        assertEquals(1, shadowOf(map).getResultCode());
        shadowOf(shop).receiveResult(req.intent, 1, shadowOf(map).getResultIntent());
        assertEquals("上海市上海市徐汇区徐家汇", text(shop, R.id.tvSite));

        submitSays(shop, "请输入详细地址");
        type(shop, R.id.etDetailSite, "虹桥路1号");
        submitSays(shop, "请输入负责人电话");
        // Requesting a code with no phone entered is refused without calling the server.
        shop.findViewById(R.id.tvGetCode).performClick();
        assertEquals("请输入手机号", toast());
        type(shop, R.id.etPhoneNumber, PHONE);
        submitSays(shop, "请输入验证码");
        shop.findViewById(R.id.tvGetCode).performClick();
        // The send-code answer arrives asynchronously, so the toast is awaited.
        TestServer.await(() -> "验证码已发送，其注意查收".equals(toast()));
        String code = server.authCode(PHONE);
        // Types a code that differs from the real one: if the server issued "000000" it types
        // "111111", otherwise "000000".
        type(shop, R.id.etCode, "000000".equals(code) ? "111111" : "000000");
        submitSays(shop, "请输入登录密码");
        type(shop, R.id.etLoginPassWord, "654321");
        submitSays(shop, "请上传身份证正反面");
        // Three identity tiles plus a repeat on the second; the server later reports three
        // pictures, so a repeat replaces.
        pickAndUpload(shop, R.id.riLegalOne);
        pickAndUpload(shop, R.id.riLegalTwo);
        pickAndUpload(shop, R.id.riLegalThree);
        pickAndUpload(shop, R.id.riLegalTwo);
        submitSays(shop, "请上传营业执照");
        pickAndUpload(shop, R.id.riBusiness);
        submitSays(shop, "请阅读并同意用户协议");
        shop.findViewById(R.id.imConsent).performClick();

        // With every local check passed, the wrong code is rejected by the server, asynchronously
        // and without navigation.
        shop.findViewById(R.id.tvLogin).performClick();
        TestServer.await(() -> "验证码错误".equals(toast()));
        assertNull(shadowOf(shop).getNextStartedActivity());
        type(shop, R.id.etCode, code);
        shop.findViewById(R.id.tvLogin).performClick();
        // peek leaves the intent queued so the next line can take it.
        TestServer.await(() -> shadowOf(shop).peekNextStartedActivity() != null);
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(AuditFra.class.getName(), next.getStringExtra(ActivitySwitcher.EXTRA_FRAGMENT));
        CommonActivity audit = Robolectric.buildActivity(CommonActivity.class, next).setup().get();
        assertEquals("审核中", audit.titleTv.getText().toString());
        // The audit screen's button finishes it.
        audit.findViewById(R.id.tvLogin).performClick();
        assertTrue(audit.isFinishing());

        JsonObject login = post(Url.login, "mobile", PHONE, "password", Md5.encode("654321"));
        // A result of "0" marks a successful login for the new account.
        assertEquals("0", login.get("result").getAsString());
        JsonObject info = post(Url.info, "sid", login.get("id").getAsString());
        assertEquals("街角便利店", info.get("name").getAsString());
        assertEquals("李四", info.get("legalPerson").getAsString());
        assertEquals("上海市上海市徐汇区徐家汇", info.get("district").getAsString());
        assertEquals("31.19", info.get("lat").getAsString());
        assertEquals(3, info.getAsJsonArray("identityCard").size());
        // Licence and logo are stored as URLs under the server's /files/ path.
        assertTrue(info.getAsJsonArray("businessLicense").get(0).getAsString().startsWith(server.baseUrl() + "/files/"));
        assertTrue(info.get("logo").getAsString().startsWith(server.baseUrl() + "/files/"));
    }
}
