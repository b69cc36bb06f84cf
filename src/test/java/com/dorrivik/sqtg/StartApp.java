/*
 * Command-line entry point that starts StubServer, points the app's HTTP host at it through
 * HostRedirect.PROPERTY, picks Robolectric's graphics mode and runs the nested Run tests with
 * JUnitCore. The exit code is 0 when all tests pass and 1 otherwise, after each failure's trace is
 * printed. Run's tests execute in name order, and the second depends on preferences and granted
 * permissions the first leaves in system properties, since Robolectric gives each test a fresh
 * application. Every screen reached is printed as its visible texts and, in NATIVE mode, drawn to
 * a numbered PNG.
 */
package com.dorrivik.sqtg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.dorrivik.sqtg.http.HostRedirect;
import com.dorrivik.sqtg.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The start command: the server stand-in, then the app under Robolectric from its launcher, the way a person goes
 * (run 1: agreement, countdown, login, the tabs; run 2: started again logged in). Prints each screen and saves a
 * PNG of it where Robolectric's native graphics render one.
 */
public class StartApp {
    /**
     * PREFS prefixes the system properties that carry state from run 1 to run 2; MODE is
     * Robolectric's graphics mode property.
     */
    private static final String PREFS = "sqtg.start.prefs", MODE = "robolectric.graphicsMode";

    public static void main(String[] args) throws Exception {
        StubServer server = StubServer.start();
        System.setProperty(HostRedirect.PROPERTY, server.baseUrl());
        System.out.println("server stand-in at " + server.baseUrl() + " (shop " + TestServer.PHONE + " / " + TestServer.PASSWORD + ")");
        // amd64 is renamed so the path matches, e.g. Linux on amd64 gives "/native/linux/x86_64/".
        String os = System.getProperty("os.name").toLowerCase(), arch = System.getProperty("os.arch").replace("amd64", "x86_64");
        String lib = "/native/" + (os.contains("mac") ? "mac" : os.contains("win") ? "windows" : "linux") + "/" + arch + "/";
        // A mode given on the command line wins; otherwise NATIVE is chosen only when native
        // libraries for this platform are on the classpath.
        if (System.getProperty(MODE) == null) {
            System.setProperty(MODE, StartApp.class.getResource(lib) != null ? "NATIVE" : "LEGACY");
        }
        Result r = new JUnitCore().run(Run.class);
        for (Failure f : r.getFailures()) {
            System.out.println(f.getTrace());
        }
        // The server is stopped before exiting, since System.exit ends the process at once.
        server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * NAME_ASCENDING makes run1FirstStart run before run2StartsLoggedIn, which reads what run 1
     * stored.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = {StartTest.RealTabHost.class, StartTest.RealTabSpec.class})
    @FixMethodOrder(MethodSorters.NAME_ASCENDING)
    public static class Run {
        // Static so PNG numbering continues across both tests: 01.png, 02.png and so on.
        private static int shots;
        private final Application app = RuntimeEnvironment.getApplication();

        /** Robolectric's MediaPlayer plays what it is given a length for: MainActivity's new-order and after-sales sounds. */
        @Before
        public void sounds() {
            // Every media source is reported as 500 ms long with no preparation delay.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        }

        @Test
        public void run1FirstStart() throws Exception {
            System.out.println("\n== run 1: first start ==");
            Activity welcome = launch();
            Dialog agreement = ShadowDialog.getLatestDialog();
            show("WelcomeActivity + AgreementDialog", agreement.getWindow().getDecorView());
            // Accepts the agreement, after which the welcome screen may ask for permissions.
            agreement.findViewById(R.id.tv_right).performClick();
            ShadowActivity.PermissionsRequest ask = shadowOf(welcome).getLastRequestedPermission();
            // When permissions were requested, all are granted, the list is kept for run 2 and the
            // activity answers with an all-zero array, zero being PERMISSION_GRANTED for each
            // entry.
            if (ask != null) {
                System.out.println("permission request " + String.join(", ", ask.requestedPermissions) + ": allowed");
                // Discards the activity started with the request, so the next activity taken after
                // the countdown is the one the welcome screen starts afterwards.
                shadowOf(welcome).getNextStartedActivity();
                shadowOf(app).grantPermissions(ask.requestedPermissions);
                System.getProperties().put(PREFS + ".granted", ask.requestedPermissions);
                int[] granted = new int[ask.requestedPermissions.length];
                welcome.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
            }
            Activity login = countdown(welcome);
            ((EditText) login.findViewById(R.id.etAccount)).setText(TestServer.PHONE);
            ((EditText) login.findViewById(R.id.etPsw)).setText(TestServer.PASSWORD);
            show("LoginFra, filled in", login.getWindow().getDecorView());
            login.findViewById(R.id.tvLogin).performClick();
            // Waits up to about 3 s for the login to start the next screen.
            settle(() -> shadowOf(login).peekNextStartedActivity() != null);
            tabs(next(login));
            // Copied into a plain map because the application and its preferences are replaced
            // before run 2.
            Map<String, Object> prefs = new HashMap<>(app.getSharedPreferences("sqtg", 0).getAll());
            System.getProperties().put(PREFS, prefs);
        }

        @Test
        public void run2StartsLoggedIn() throws Exception {
            System.out.println("\n== run 2: started again, logged in ==");
            SharedPreferences.Editor e = app.getSharedPreferences("sqtg", 0).edit();
            ((Map<?, ?>) System.getProperties().get(PREFS)).forEach((k, v) -> {
                // Booleans are restored as booleans, every other value is cast to String, so any
                // other stored type would throw.
                if (v instanceof Boolean) e.putBoolean((String) k, (Boolean) v);
                else e.putString((String) k, (String) v);
            });
            // commit writes synchronously, so the preferences are in place before onCreate runs
            // again.
            e.commit();
            shadowOf(app).grantPermissions((String[]) System.getProperties().get(PREFS + ".granted"));
            // Application start-up runs again after preferences and permissions are restored, so
            // it sees the logged-in state.
            app.onCreate();
            tabs(countdown(launch()));
        }

        /** The launcher activity of the manifest, as the home screen starts it. */
        private Activity launch() throws Exception {
            PackageManager pm = app.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
            System.out.println("application " + app.getClass().getSimpleName() + ", launcher " + intent.getComponent().getShortClassName());
            Activity a = start(intent);
            show(a.getClass().getSimpleName(), a.getWindow().getDecorView());
            return a;
        }

        // Advances the main looper one second at a time, at most 10 times, stopping early once the
        // welcome screen finishes, then starts what it launched.
        private Activity countdown(Activity welcome) throws Exception {
            TextView jump = welcome.findViewById(R.id.tv_jump);
            for (int i = 0; i < 10 && !welcome.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                System.out.println("splash: " + jump.getText());
            }
            return next(welcome);
        }

        private void tabs(Activity main) throws Exception {
            MainActivity m = (MainActivity) main;
            // Visits tab indexes 0 to 3 in order.
            for (int i = 0; i < 4; i++) {
                m.mTabHost.setCurrentTab(i);
                // A condition that never holds makes settle run its full 150 rounds, about 3 s,
                // for each tab.
                settle(() -> false);
                // The tab's fragment is looked up by the tab tag it was added under.
                Fragment f = m.getSupportFragmentManager().findFragmentByTag(m.mTabHost.getCurrentTabTag());
                show("MainActivity tab " + m.mTabHost.getCurrentTabTag() + " " + f.getClass().getSimpleName(), m.getWindow().getDecorView());
            }
        }

        private Activity next(Activity from) throws Exception {
            return start(shadowOf(from).getNextStartedActivity());
        }

        @SuppressWarnings("unchecked")
        private Activity start(Intent intent) throws Exception {
            // The activity class comes from the intent's component, so any launched screen can be
            // built.
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            settle(() -> false);
            if (a instanceof FragmentActivity) {
                // Screens hosting a fragment in act_content are printed a second time, named with
                // that fragment.
                Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.act_content);
                if (f != null) show(a.getClass().getSimpleName() + " " + f.getClass().getSimpleName(), a.getWindow().getDecorView());
            }
            return a;
        }

        /** Runs the main looper (answers arrive from other threads) until the condition holds or 3 s pass. */
        private static void settle(BooleanSupplier done) throws InterruptedException {
            // 150 rounds of 20 ms give about 3 s; the final idle runs anything posted during the
            // last sleep.
            for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        private static void show(String screen, View root) {
            StringBuilder sb = new StringBuilder();
            texts(root, sb);
            // Texts beyond 400 characters are cut and marked with " ...".
            System.out.println("screen: " + screen + " |" + (sb.length() > 400 ? sb.substring(0, 400) + " ..." : sb));
            // Only NATIVE graphics mode draws real pixels, so other modes stop after the text
            // line.
            if (!"NATIVE".equals(System.getProperty(MODE))) return;
            try {
                // Views not yet laid out are measured at exactly 720 wide and at most 1280 high.
                if (root.getWidth() == 0) {
                    root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
                    root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
                }
                Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(b));
                // The counter is incremented before formatting, so the first file is 01.png, in
                // sqtg.shots or target/start-app.
                File f = new File(System.getProperty("sqtg.shots", "target/start-app"), String.format("%02d.png", ++shots));
                f.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(f)) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("  png: " + f.getAbsolutePath());
            } catch (Throwable t) {
                System.out.println("  no png: " + t);
            }
        }

        private static void texts(View v, StringBuilder sb) {
            // Invisible and gone views are skipped with their whole subtree.
            if (v.getVisibility() != View.VISIBLE) return;
            if (v instanceof TextView) {
                // Empty text falls back to the hint; line breaks are flattened so each screen
                // stays on one output line.
                CharSequence t = ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() : ((TextView) v).getHint();
                if (t != null && t.length() > 0) sb.append(' ').append(t.toString().replace('\n', ' ')).append(" |");
            } else if (v instanceof ViewGroup) {
                // Non-text groups are walked depth-first, so texts appear in child order.
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
