/*
 * Robolectric tests of the app's start-up screens against the stub server: the splash with its
 * agreement dialog, the login form, password reset by SMS code, and the dialog shown when the
 * stored token is refused. Each test first resets the server's store through TestServer.fresh or
 * TestServer.loggedIn. loggedIn also writes uid, token and phone into shared preferences, as a
 * real login would. Screens are opened through ActivitySwitcher into a CommonActivity by open.
 * Answers from the network arrive on other threads, so tests wait for them with TestServer.await,
 * which keeps idling the main looper.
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
import android.os.Bundle;
import android.os.Looper;
import android.widget.TabHost;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.biz.EventCenter;
import com.dorrivik.sqtg.ui.activity.CommonActivity;
import com.dorrivik.sqtg.ui.activity.MainActivity;
import com.dorrivik.sqtg.ui.activity.WelcomeActivity;
import com.dorrivik.sqtg.ui.fragment.dialog.TokenInValidAlertDialog;
import com.dorrivik.sqtg.ui.fragment.login.LoginFra;
import com.dorrivik.sqtg.ui.fragment.login.RegisterFra;
import com.dorrivik.sqtg.utils.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** The start: splash and agreement, login, password by SMS code, expired login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartTest.RealTabHost.class, StartTest.RealTabSpec.class})
public class StartTest {
    /** Robolectric's TabHost shadows keep the tab indicators out of the TabWidget, where MainActivity reads them; these run the real TabHost. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // Registered in @Config together with RealTabHost, so the default TabSpec shadow is replaced
    // as well and the indicators set on each spec reach the TabWidget.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    // Starts a fragment screen the way the app does. A throwaway plain Activity calls
    // ActivitySwitcher.startFragment, and the intent it would have started is taken from its
    // shadow. That intent builds a fully set-up CommonActivity, so the fragment class arrives in
    // the intent extras exactly as in the app.
    static CommonActivity open(Class<? extends com.dorrivik.sqtg.ui.fragment.TitleFragment> frg) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivitySwitcher.startFragment(from, frg);
        return Robolectric.buildActivity(CommonActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    // The empty default lets a missing key read as "", which the tests compare against to show
    // nothing was stored, for example uid after a refused login.
    static String pref(String key) {
        return SharePrefUtil.getString(HcbApp.getContext(), key, "");
    }

    // The controller is kept so a test can drive the splash's lifecycle later; the second test
    // destroys it and then checks that bound services were released.
    private ActivityController<WelcomeActivity> splash;

    private WelcomeActivity splash() {
        // Both permissions are granted before the activity is built, so the splash finds them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        return (splash = Robolectric.buildActivity(WelcomeActivity.class).setup()).get();
    }

    @Test
    public void agreementDeclinedClosesAcceptedWaitsOutCountdownToLogin() throws Exception {
        // Shared preferences start empty in each Robolectric test, so isAgree is unset and the
        // agreement dialog appears.
        TestServer.fresh();
        WelcomeActivity w = splash();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        assertTrue(w.isFinishing());
        assertNull(shadowOf(w).getNextStartedActivity());

        // A second splash in the same test: the decline stored nothing, so the dialog is shown
        // again and can now be accepted.
        w = splash();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        assertTrue(SharePrefUtil.getBoolean(w, "isAgree", false));
        // The countdown's end lies between 2 and 3 seconds after accepting: at 2 seconds the
        // splash is still open, and at 3 the login screen has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(w.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(w).getNextStartedActivity();
        assertEquals(LoginFra.class.getName(), next.getStringExtra(ActivitySwitcher.EXTRA_FRAGMENT));
        assertTrue(w.isFinishing());
    }

    @Test
    public void loggedInStartGoesToTabsAndBackTwiceLeaves() throws Exception {
        // The application's onCreate is run again after the agreement flag is saved, so start-up
        // code that reads preferences sees the logged-in state.
        TestServer.loggedIn();
        SharePrefUtil.saveBoolean(HcbApp.getContext(), "isAgree", true);
        RuntimeEnvironment.getApplication().onCreate();
        WelcomeActivity w = splash();
        assertNull(ShadowDialog.getLatestDialog());
        // The clock moves on without running the looper, so the back presses below happen well
        // after start-up while the splash's delayed messages stay queued.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        w.onBackPressed();
        assertEquals(w.getString(R.string.press_again_to_leave), ShadowToast.getTextOfLatestToast());
        assertFalse(w.isFinishing());
        w.findViewById(R.id.tv_jump).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        // Destroying the splash must also unbind every service it or the app bound, or the wait
        // below times out.
        splash.pause().stop().destroy();
        TestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());

        w = splash();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // No clock move between the two presses, so the second falls inside the leave window and
        // finishes the splash.
        w.onBackPressed();
        w.onBackPressed();
        assertTrue(w.isFinishing());
    }

    @Test
    public void loginChecksFieldsRefusesWrongPasswordAndOpensTabs() throws Exception {
        TestServer.fresh();
        CommonActivity act = open(LoginFra.class);
        EditText phone = act.findViewById(R.id.etAccount), psw = act.findViewById(R.id.etPsw);
        // Fields are checked in order before any request: an empty phone is reported first, then
        // an empty password once a phone is typed.
        act.findViewById(R.id.tvLogin).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText(TestServer.PHONE);
        act.findViewById(R.id.tvLogin).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        psw.setText("654321");
        act.findViewById(R.id.tvLogin).performClick();
        // The refusal comes from the stub server as a toast; the screen stays, and no uid is
        // stored.
        TestServer.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals("", pref("uid"));

        psw.setText(TestServer.PASSWORD);
        act.findViewById(R.id.tvLogin).performClick();
        // peek leaves the intent in place, so getNextStartedActivity on the next line still finds
        // it.
        TestServer.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", pref("uid"));
        assertEquals(TestServer.PHONE, pref("phone"));
        assertFalse(pref("token").isEmpty());
        assertTrue(act.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() throws Exception {
        StubServer s = TestServer.fresh();
        CommonActivity login = open(LoginFra.class);
        // The forgot link opens RegisterFra in a new CommonActivity; its intent is taken from the
        // login screen's shadow.
        login.findViewById(R.id.tvForget).performClick();
        CommonActivity act = Robolectric.buildActivity(CommonActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertTrue(act.getSupportFragmentManager().findFragmentById(R.id.act_content) instanceof RegisterFra);
        ((EditText) act.findViewById(R.id.etAccount)).setText(TestServer.PHONE);
        act.findViewById(R.id.tvGetCode).performClick();
        // The stub keeps the code it generated for the phone, and authCode reads it back once the
        // request has reached it; the test types that code below.
        TestServer.await(() -> s.authCode(TestServer.PHONE) != null);
        act.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.etCode)).setText(s.authCode(TestServer.PHONE));
        ((EditText) act.findViewById(R.id.etPsw)).setText("abc888");
        act.findViewById(R.id.tvConfirm).performClick();
        // The reset screen finishing is the sign that the server accepted the code and the new
        // password.
        TestServer.await(act::isFinishing);

        ((EditText) login.findViewById(R.id.etAccount)).setText(TestServer.PHONE);
        ((EditText) login.findViewById(R.id.etPsw)).setText("abc888");
        login.findViewById(R.id.tvLogin).performClick();
        TestServer.await(() -> !pref("uid").isEmpty());
    }

    @Test
    public void expiredLoginShowsDialogThatLeadsToLogin() throws Exception {
        TestServer.loggedIn();
        SharePrefUtil.saveString(HcbApp.getContext(), "token", "expired");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // The stored token "expired" makes MainActivity's first requests end in the invalid-token
        // dialog, added under its TAG.
        TestServer.await(() -> main.getSupportFragmentManager().findFragmentByTag(TokenInValidAlertDialog.TAG) != null);
        // Heard again while the screen is in the background with its state saved: shown on return.
        c.pause().saveInstanceState(new Bundle()).stop();
        // The event is sent on the app's EventCenter while the activity is stopped after saving
        // state; idling delivers it, and the dialog must still be there once the activity resumes.
        GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_TOKEN_INVALID);
        shadowOf(Looper.getMainLooper()).idle();
        c.start().resume();
        DialogFragment d = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(TokenInValidAlertDialog.TAG);
        Dialog dialog = d.requireDialog();
        assertFalse(d.isCancelable());
        // Re-login clears the stored uid and opens LoginFra through ActivitySwitcher, as the two
        // checks below show.
        dialog.findViewById(R.id.tv_relogin).performClick();
        assertEquals("", pref("uid"));
        assertEquals(LoginFra.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra(ActivitySwitcher.EXTRA_FRAGMENT));
    }
}
