/*
 * Drives the app's HTTP helper, its Kotlin order repository and its socket manager against
 * TestServer, and each test waits with TestServer.await until a callback has fired before it
 * asserts anything. OkHttpHelper results land in an Answer through post. The repository's
 * ApiCallback values are collected in a list. Socket frames arrive as MessageWrap events in an
 * Inbox registered on the default EventBus. Tests that need a session call TestServer.loggedIn
 * first, and the upload test starts from TestServer.fresh.
 */
package com.dorrivik.sqtg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModel;

import com.dorrivik.kotlin.api.repo.OrderApiRepo;
import com.dorrivik.kotlin.data.enums.OrderStateType;
import com.dorrivik.sqtg.bean.MessageWrap;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.http.BaseCallback;
import com.dorrivik.sqtg.http.OkHttpHelper;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.socket.WsManager;
import com.zenvotec.api.resp.ApiCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The app's three ways to the server (OkHttpHelper, the Retrofit ApiManager, WsManager) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /** Records what OkHttpHelper hands back. */
    static class Answer extends BaseCallback<ResultBean> {
        /**
         * Set only by onSuccess with the parsed body, so it stays null on every failure path and
         * post's wait can test it.
         */
        ResultBean ok;
        /**
         * Zero means no failure yet. onFailure writes -1, and onError writes the response code, or
         * -2 when that code is 0, so every failure leaves a non-zero value that ends the wait.
         */
        int error;

        public void onBeforeRequest(Request request) {}

        public void onFailure(Request request, Exception e) { error = -1; }

        public void onResponse(Response response) {}

        public void onSuccess(Response response, ResultBean t) { ok = t; }

        public void onError(Response response, int code, Exception e) { error = code == 0 ? -2 : code; }
    }

    /**
     * Sends map as a JSON body and blocks until either field of the recorder changes. The caller
     * then reads ok or error, and ok is still null when the call failed.
     */
    private Answer post(String url, Map<String, Object> map) throws Exception {
        Answer a = new Answer();
        OkHttpHelper.getInstance().post_json(HcbApp.getContext(), url, map, a);
        TestServer.await(() -> a.ok != null || a.error != 0);
        return a;
    }

    @Test
    public void storedRecordComesBackOnLaterReadAndFailureReachesOnError() throws Exception {
        TestServer.loggedIn();
        // Both the coupon and the page query carry the logged-in user's id read from shared
        // preferences.
        String uid = SharePrefUtilUid();
        Map<String, Object> coupon = new HashMap<>();
        coupon.put("couponType", "2");
        coupon.put("sid", uid);
        coupon.put("money", "5");
        coupon.put("amountLimit", "50");
        coupon.put("effectDate", "2026-12-18");
        coupon.put("expireDate", "2027-01-18");
        Map<String, Object> page = new HashMap<>();
        page.put("sid", uid);
        page.put("pageNo", "1");
        page.put("pageSize", "10");
        // The count is taken before adding, so the check holds for any existing data: with 3
        // coupons before, the second list must have 4.
        int before = post(Url.couponList, page).ok.dataList.size();
        assertTrue(post(Url.addCoupon, coupon).ok != null);
        assertEquals(before + 1, post(Url.couponList, page).ok.dataList.size());

        // Without money the same request must fail. The test only needs ok to stay null and error
        // to become non-zero, whichever callback reports it.
        coupon.remove("money");
        Answer bad = post(Url.addCoupon, coupon);
        assertEquals(null, bad.ok);
        assertTrue(bad.error != 0);
    }

    @Test
    public void uploadRoundTrips() throws Exception {
        TestServer.fresh();
        File f = File.createTempFile("pic", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
        Files.write(f.toPath(), bytes);
        Map<String, List<File>> files = new HashMap<>();
        files.put("file", Collections.singletonList(f));
        Answer a = new Answer();
        OkHttpHelper.getInstance().post_file(HcbApp.getContext(), Url.uploadFile, files, a);
        TestServer.await(() -> a.ok != null || a.error != 0);
        // The reply lists the stored file's URL. Fetching it with a plain client compares the
        // stored content byte for byte, not just the upload status.
        String url = a.ok.urls.get(0);
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(bytes, r.body().bytes());
        }
    }

    @Test
    public void retrofitRepoReadsTheStoreAndReportsErrors() throws Exception {
        TestServer.loggedIn();
        List<ApiCallback<?>> got = new ArrayList<>();
        ViewModel vm = new ViewModel() {};
        // The listener is a Kotlin function type, so it must return Unit. Each ApiCallback it
        // receives is kept in got in arrival order.
        OrderApiRepo.getOrderCounterInfo(vm, null, cb -> { got.add(cb); return Unit.INSTANCE; });
        TestServer.await(() -> !got.isEmpty());
        Map<?, ?> counts = (Map<?, ?>) ((ApiCallback.Success<?>) got.get(0)).getDataResult();
        // The counters come back as a map keyed by OrderStateType. The message shows the whole map
        // when the count is not positive.
        assertTrue(counts.toString(), ((Integer) counts.get(OrderStateType.WAITING_ORDER_TAKING)) > 0);

        // With an unknown stored token the same call must come back as an ApiCallback.Error, the
        // second entry in got.
        GlobalBeans.initForMainUI(RuntimeEnvironment.getApplication());
        com.dorrivik.sqtg.utils.SharePrefUtil.saveString(HcbApp.getContext(), "token", "expired");
        OrderApiRepo.getOrderCounterInfo(vm, null, cb -> { got.add(cb); return Unit.INSTANCE; });
        TestServer.await(() -> got.size() == 2);
        assertTrue(got.get(1) instanceof ApiCallback.Error);
    }

    public static class Inbox {
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void on(MessageWrap m) {
            messages.add(m.message);
        }
    }

    @Test
    public void socketMessageReachesEventBus() throws Exception {
        TestServer.loggedIn();
        Inbox inbox = new Inbox();
        EventBus.getDefault().register(inbox);
        // Reconnection is off, so stopConnect ends the socket for good. The URL carries the user
        // id as sid.
        WsManager ws = new WsManager.Builder(HcbApp.getContext()).client(new OkHttpClient()).needReconnect(false)
                .wsUrl("ws://app.example:8888?sid=" + SharePrefUtilUid()).build();
        ws.startConnect();
        // Checks that some message is pushed right after connecting, before anything is sent.
        TestServer.await(() -> !inbox.messages.isEmpty());
        // The reply to this cmd 19 request is found by its cmd field, and it must mention
        // unreadCount.
        ws.sendMessage("{\"cmd\":\"19\",\"fromUserId\":\"\"}");
        TestServer.await(() -> inbox.messages.stream().anyMatch(m -> m.contains("\"cmd\":\"19\"")));
        ws.stopConnect();
        // Unregistering keeps this inbox from collecting events in later tests.
        EventBus.getDefault().unregister(inbox);
        String page = inbox.messages.stream().filter(m -> m.contains("\"cmd\":\"19\"")).findFirst().get();
        assertTrue(page, page.contains("unreadCount"));
    }

    private static String SharePrefUtilUid() {
        return com.dorrivik.sqtg.utils.SharePrefUtil.Impl.userId();
    }
}
