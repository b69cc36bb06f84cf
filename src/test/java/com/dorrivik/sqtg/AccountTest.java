/*
 * Robolectric tests that drive the settings and profile screens against the stub server set up by
 * TestServer. Each test starts with TestServer.loggedIn, opens screens with StartTest.open or by
 * clicking through, and polls with TestServer.await for results that arrive asynchronously.
 * Server-side effects are checked with MainTest.call, which returns JSON, and stored settings with
 * pref. Screens opened by clicks are built from the activity's last started intent by next. Flows
 * that end at login are checked by awaitLogin.
 */
package com.dorrivik.sqtg;

import static com.dorrivik.sqtg.StartTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.ui.activity.CommonActivity;
import com.dorrivik.sqtg.ui.activity.MainActivity;
import com.dorrivik.sqtg.ui.fragment.basics.SetFra;
import com.dorrivik.sqtg.ui.fragment.basics.UserinfoFra;
import com.dorrivik.sqtg.ui.fragment.login.LoginFra;
import com.dorrivik.sqtg.utils.Md5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

/** Settings and the shop profile: version and cache, permission switch, update, password, feedback,
 * contact phone, logout and deregister, profile, login phone. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartTest.RealTabHost.class, StartTest.RealTabSpec.class})
public class AccountTest {
    // Builds the CommonActivity from the intent that from last started and runs it through setup.
    // getNextStartedActivity consumes that intent, so each one is used once.
    private static CommonActivity next(Activity from) {
        return Robolectric.buildActivity(CommonActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    // Polls until the latest toast text equals the given text. This suits toasts shown after a
    // server reply.
    private static void awaitToast(String text) throws InterruptedException {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    // Waits until a start is recorded, using peek so nothing is consumed. It then checks that the
    // started screen is LoginFra and that the old activity is finishing.
    private static void awaitLogin(Activity a) throws InterruptedException {
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginFra.class.getName(), shadowOf(a).getNextStartedActivity().getStringExtra(ActivitySwitcher.EXTRA_FRAGMENT));
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsFromMineShowVersionSwitchAndClearTheCache() throws Exception {
        TestServer.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.getSupportFragmentManager().findFragmentByTag("home").requireView().findViewById(R.id.tvname);
        TestServer.await(() -> name.getText().length() > 0);
        // Tab 3 is the one whose fragment is tagged "mine".
        main.mTabHost.setCurrentTab(3);
        // Idling the main looper commits the tab's fragment, so findFragmentByTag finds a view.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag("mine").requireView().findViewById(R.id.tvSet).performClick();
        CommonActivity set = next(main);
        assertEquals("当前版本1.0", ((TextView) set.findViewById(R.id.tvverson)).getText().toString());
        assertTrue(((SwitchCompat) set.findViewById(R.id.sc_fictitious_sales_permission)).isChecked());
        set.findViewById(R.id.ll_clear).performClick();
        // Clearing the cache toasts right away and resets the size label to "0.0KB".
        assertEquals("清空缓存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0KB", ((TextView) set.findViewById(R.id.tvCacheData)).getText().toString());
    }

    @Test
    public void updateCheckSaysUpToDateOrDownloadsTheNewVersion() throws Exception {
        TestServer.loggedIn();
        StartTest.open(SetFra.class).findViewById(R.id.llupdate).performClick();
        awaitToast("当前已是最新版本！");

        // This throwaway activity is only a way to reach the package manager.
        Activity app = Robolectric.buildActivity(Activity.class).get();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        CommonActivity set = StartTest.open(SetFra.class);
        set.findViewById(R.id.llupdate).performClick();
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否立即更新", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(set.getCacheDir(), "update.apk");
        // The download is done when update.apk in the cache dir is non-empty and the progress
        // dialog has closed.
        TestServer.await(() -> apk.length() > 0 && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void passwordResetChecksTheFieldsAndTheNewOneLogsIn() throws Exception {
        TestServer.loggedIn();
        CommonActivity set = StartTest.open(SetFra.class);
        set.findViewById(R.id.llpassword).performClick();
        CommonActivity reset = next(set);
        reset.findViewById(R.id.tvCommit).performClick();
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etOldPassword, "000000");
        type(reset, R.id.etNewPassword, "888999");
        // The confirm field differs from the new password in its last digit, so it fails the match
        // check.
        type(reset, R.id.etAffirmPassword, "888990");
        reset.findViewById(R.id.tvCommit).performClick();
        assertEquals("登录密码验证错误", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etAffirmPassword, "888999");
        reset.findViewById(R.id.tvCommit).performClick();
        awaitToast("原密码错误");
        type(reset, R.id.etOldPassword, TestServer.PASSWORD);
        reset.findViewById(R.id.tvCommit).performClick();
        awaitLogin(reset);
        // A login with the new password must return result "0".
        assertEquals("0", MainTest.call("login", "{\"mobile\":\"" + TestServer.PHONE + "\",\"password\":\"" + Md5.encode("888999") + "\"}")
                .get("result").getAsString());
    }

    @Test
    public void feedbackNeedsTextThenIsSent() throws Exception {
        TestServer.loggedIn();
        CommonActivity set = StartTest.open(SetFra.class);
        set.findViewById(R.id.llidea).performClick();
        CommonActivity idea = next(set);
        idea.findViewById(R.id.tvCommit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(idea, R.id.etContent, "希望增加批量改价");
        idea.findViewById(R.id.tvCommit).performClick();
        TestServer.await(idea::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactPhoneChangesWithCodesForOldAndNewNumber() throws Exception {
        StubServer s = TestServer.loggedIn();
        CommonActivity set = StartTest.open(SetFra.class);
        set.findViewById(R.id.ll_change_phone_number).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View d = ((DialogFragment) set.getSupportFragmentManager().findFragmentByTag("ChangePhoneNumberDialog")).requireView();
        assertEquals("138****0001", ((TextView) d.findViewById(R.id.et_old_phone_number)).getText().toString());
        d.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入原手机号短信验证码", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.tv_send_new_sms_code).performClick();
        assertEquals("请输入新手机号", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.tv_send_old_sms_code).performClick();
        // authCode turns non-null once the server has issued a code for that number.
        TestServer.await(() -> s.authCode(TestServer.PHONE) != null);
        ((EditText) d.findViewById(R.id.et_new_phone_number)).setText("13900000009");
        d.findViewById(R.id.tv_send_new_sms_code).performClick();
        // A disabled send button shows that its resend countdown has started.
        TestServer.await(() -> s.authCode("13900000009") != null && !d.findViewById(R.id.tv_send_new_sms_code).isEnabled());
        ((EditText) d.findViewById(R.id.et_old_sms_code)).setText(s.authCode(TestServer.PHONE));
        ((EditText) d.findViewById(R.id.et_new_sms_code)).setText(s.authCode("13900000009"));
        d.findViewById(R.id.tv_submit).performClick();
        awaitToast("更新手机号成功");
        // The dialog is gone; its resend countdowns stop with it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The new number must reach both the stored phone setting and the server's profile.
        assertEquals("13900000009", pref("phone"));
        assertEquals("13900000009", MainTest.call("info", "{\"sid\":\"1\"}").get("mobile").getAsString());
    }

    @Test
    public void logoutAndDeregisterClearTheLoginAndReturnToLogin() throws Exception {
        for (int id : new int[]{R.id.tvlogout, R.id.llZhuxiao}) {
            // Each pass logs in again, because the one before cleared the login.
            TestServer.loggedIn();
            CommonActivity set = StartTest.open(SetFra.class);
            set.findViewById(id).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
            assertEquals("", pref("uid"));
            awaitLogin(set);
        }
    }

    @Test
    public void profileSavesTheNameAndTheLoginPhoneChangesWithACode() throws Exception {
        StubServer s = TestServer.loggedIn();
        CommonActivity info = StartTest.open(UserinfoFra.class);
        EditText name = info.findViewById(R.id.etName);
        // Waiting for the name to load keeps the later setText from being overwritten by the
        // profile reply.
        TestServer.await(() -> name.getText().length() > 0);
        assertEquals(TestServer.PHONE, ((TextView) info.findViewById(R.id.tv2)).getText().toString());
        name.setText("望京鲜果");
        info.right.performClick();
        awaitToast("修改成功");
        assertEquals("望京鲜果", MainTest.call("info", "{\"sid\":\"1\"}").get("name").getAsString());

        info.findViewById(R.id.llView4).performClick();
        CommonActivity phone = next(info);
        phone.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.etPhone, "13900000008");
        phone.findViewById(R.id.tvConfirm).performClick();
        // A number with no code is still rejected before any request is sent.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        phone.findViewById(R.id.tvGetCode).performClick();
        TestServer.await(() -> s.authCode("13900000008") != null);
        type(phone, R.id.etCode, s.authCode("13900000008"));
        phone.findViewById(R.id.tvConfirm).performClick();
        awaitLogin(phone);
        assertEquals("13900000008", pref("phone"));
        assertEquals("13900000008", MainTest.call("info", "{\"sid\":\"1\"}").get("mobile").getAsString());
    }
}
