/*
 * Base for the Robolectric tests. newProcess runs before each test; the helpers then start
 * screens, advance the main looper, and read back started intents, the clipboard and list rows.
 * rows and texts must run after a screen has set up its adapter, and they idle the looper
 * themselves.
 */
package com.developer.top.zkhrafa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.developer.top.zkhrafa.utils.AdsManager;
import com.developer.top.zkhrafa.utils.DbManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app as its host starts it, with the singletons and shared ad flags of an earlier test
 * cleared, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Context app;

    @Before
    public void newProcess() {
        app = RuntimeEnvironment.getApplication();
        // These static fields outlive a single test in the same run; without clearing them, a test
        // would reuse another test's database handles and ad state.
        DbManager.instance = null;
        DbManager.namedInstance = null;
        AdsManager.interstitialRequested = false;
        AdsManager.facebookInterstitialShown = false;
        AdsManager.rewardEarned = false;
        AdsManager.rewardedAd = null;
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup drives the activity through creation to the resumed state before returning it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** Runs what the main thread has due after the given time. */
    protected static void wait(int millis) {
        // The main looper is paused under Robolectric, so posted work runs only when a test
        // advances its clock here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected Intent nextStarted() {
        // Pops the oldest started intent not yet read. It returns null when there is none, which
        // the tests use to prove that nothing opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The list's rows, laid out on a screen tall enough for all of them. */
    protected static List<View> rows(RecyclerView list) {
        // Runs pending adapter updates first, then lays the list out 20000 pixels tall so every
        // row gets a view holder; an unbound row would make findViewHolderForAdapterPosition
        // return null.
        wait(10);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    protected static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
