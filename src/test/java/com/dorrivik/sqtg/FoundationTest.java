/*
 * These Robolectric tests check three shared building blocks. EventCenter must hand a registered
 * listener only its own event type, and must deliver it on the main thread even when it is sent
 * from another thread. The keyboard listener must report the IME as visible from window insets and
 * pad the root view. ActivitySwitcher must start a CommonActivity that hosts a TitleFragment with
 * the fragment's title, right button, arguments and activity result. ProbeFra writes each of its
 * callbacks into one list, so the last test can assert both what arrived and in what order.
 */
package com.dorrivik.sqtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.dorrivik.kotlin.utils.app.KeyboardUtilsKt;
import com.dorrivik.sqtg.actlink.NaviRightListener;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.biz.EventCenter;
import com.dorrivik.sqtg.ui.activity.CommonActivity;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    /** A screen as the app's screens are: a TitleFragment with a right button. */
    public static class ProbeFra extends TitleFragment implements NaviRightListener {
        /**
         * Entries are appended in call order and the test reads them by index: 0 is the
         * onCreateView record, 1 is the right-button click, 2 is the activity result.
         */
        final List<String> seen = new ArrayList<>();

        @Override
        public String getTitleName() {
            return "探针";
        }

        @Override
        public String rightText() {
            return "保存";
        }

        @Override
        public void onRightClicked(View v) {
            seen.add("right");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Reads the activity's title view while the fragment's view is being created, so the
            // entry proves the title from getTitleName was already applied by then. It also proves
            // the Bundle given to the switcher arrived as the arguments. getArguments() returns
            // null if the fragment is started without arguments, and this line would then throw.
            seen.add("title=" + act.titleTv.getText() + " arg=" + getArguments().getString("k"));
            // A bare View is enough because the test checks only the seen list, not the layout.
            return new View(mContext);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // RESULT_OK is -1, so a request code of 7 with RESULT_OK is recorded as "result 7 -1".
            seen.add("result " + requestCode + " " + resultCode);
        }
    }

    @Test
    public void eventFromAnotherThreadReachesListenerOnMainThread() throws Exception {
        EventCenter center = new EventCenter();
        List<Thread> threads = new ArrayList<>();
        // The listener is registered for EVT_LOGIN only. It records the thread each event arrives
        // on.
        center.registEvent(e -> threads.add(Thread.currentThread()), EventCenter.EventType.EVT_LOGIN);
        Thread sender = new Thread(() -> center.sendType(EventCenter.EventType.EVT_LOGIN));
        sender.start();
        // join makes sure the send has completed before the main looper is drained. Otherwise the
        // post could land after idle() and be missed.
        sender.join();
        // EVT_LOGOUT has no listener here. It checks that other event types are not delivered,
        // which is why exactly one entry is expected.
        center.sendType(EventCenter.EventType.EVT_LOGOUT);
        // Robolectric's main looper runs nothing until it is idled. Work that EventCenter posts to
        // it only reaches the listener at this point.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, threads.size());
        // The one delivery ran on the main looper's thread, not on the sender thread.
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void keyboardOverAVisibleNavigationBarIsReportedAndPadsTheRoot() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        View root = a.findViewById(android.R.id.content);
        List<Boolean> seen = new ArrayList<>();
        // The listener is a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE.
        KeyboardUtilsKt.addInputKeyboardVisibleListener(a, root, visible -> { seen.add(visible); return Unit.INSTANCE; });
        // Builds insets with a visible IME 700 px tall at the bottom and a visible navigation bar.
        // The expected outcome is one true report and a bottom padding of 700 on the root.
        a.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 700)).setVisible(WindowInsetsCompat.Type.ime(), true)
                .setVisible(WindowInsetsCompat.Type.navigationBars(), true).build().toWindowInsets());
        // No real layout pass runs here, so the global-layout callback the listener relies on is
        // fired by hand.
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        // List.of(true) means exactly one report, with no false before it.
        assertEquals(List.of(true), seen);
        assertEquals(700, root.getPaddingBottom());
    }

    @Test
    public void screenOpenedBySwitcherGetsTitleRightButtonArgumentsAndResult() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("k", "v");
        // Request code 7 comes back later through callOnActivityResult and appears in the
        // fragment's record.
        ActivitySwitcher.startFrgForResult(from, ProbeFra.class, args, 7);
        // Robolectric records the intent instead of launching it. Building CommonActivity from
        // that intent replays the launch as the system would.
        Intent started = shadowOf(from).getNextStartedActivity();
        CommonActivity act = Robolectric.buildActivity(CommonActivity.class, started).setup().get();
        // The cast fails if the switcher placed any class other than ProbeFra into act_content.
        ProbeFra frg = (ProbeFra) act.getSupportFragmentManager().findFragmentById(R.id.act_content);

        assertEquals("title=探针 arg=v", frg.seen.get(0));
        assertEquals("保存", act.right.getText().toString());
        act.right.performClick();
        assertEquals("right", frg.seen.get(1));
        // The result is delivered to the activity. The fragment records it only if CommonActivity
        // passes it on.
        shadowOf(act).callOnActivityResult(7, Activity.RESULT_OK, null);
        assertEquals("result 7 -1", frg.seen.get(2));
    }
}
