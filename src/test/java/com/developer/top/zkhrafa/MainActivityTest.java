/*
 * Runs the home screen made visible and checks that every entry point starts the right intent: the
 * six home buttons, the options menu items and the drawer items. It first waits for the background
 * database setup and the native banner, because the buttons must still be on screen beside the
 * banner. Each intent is popped with nextStarted right after its click, so a click that starts
 * nothing fails on a null intent.
 */
package com.developer.top.zkhrafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.developer.top.zkhrafa.ui.activities.ArabicEngishDecorations;
import com.developer.top.zkhrafa.ui.activities.MainActivity;
import com.developer.top.zkhrafa.ui.activities.NamesActivity;
import com.developer.top.zkhrafa.ui.activities.ShapsCatogery;
import com.developer.top.zkhrafa.ui.activities.Symbol;
import com.developer.top.zkhrafa.ui.activities.UnLockStyles;
import com.developer.top.zkhrafa.ui.activities.ZkrafaListActivity;
import com.developer.top.zkhrafa.utils.App;
import com.developer.top.zkhrafa.utils.DbManager;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestCase {

    @Test
    public void homeButtonsDrawerAndToolbarOpenTheirScreens() throws Exception {
        // visible() attaches the window, so heights and visible rectangles are real.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        wait(10);
        assertTrue(app instanceof App);
        // the databases are prepared in the background
        for (int i = 0; i < 100 && DbManager.instance == null; i++) Thread.sleep(50);
        assertTrue(DbManager.instance != null);

        // the native banner is inflated into its container
        assertEquals(1, ((android.view.ViewGroup) home.findViewById(R.id.native_banner_ad_container)).getChildCount());
        Object[][] buttons = {{R.id.zkhrafaarabic, ArabicEngishDecorations.class}, {R.id.zkhrafaenglish, ArabicEngishDecorations.class},
                {R.id.zkhrafanames, NamesActivity.class}, {R.id.zkrafa_list, ZkrafaListActivity.class},
                {R.id.zkhrafasymbole, Symbol.class}, {R.id.shaps, ShapsCatogery.class}};
        for (Object[] button : buttons) {
            View view = home.findViewById((int) button[0]);
            // seen on screen beside the loaded native banner
            assertTrue(view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect()));
            view.performClick();
            Intent opened = nextStarted();
            assertEquals(((Class<?>) button[1]).getName(), opened.getComponent().getClassName());
            // One decorations screen serves both languages; the id extra, 1 for Arabic and 2 for
            // English, picks which.
            if ((int) button[0] == R.id.zkhrafaarabic) assertEquals(1, opened.getIntExtra("id", 0));
            if ((int) button[0] == R.id.zkhrafaenglish) assertEquals(2, opened.getIntExtra("id", 0));
        }

        shadowOf(home).clickMenuItem(R.id.unlock_English);
        assertEquals(UnLockStyles.class.getName(), nextStarted().getComponent().getClassName());
        String store = "https://play.google.com/store/apps/details?id=com.developer.top.zkhrafa";
        Object[][] toolbar = {{R.id.rate_review, store}, {R.id.privacy_pollicy, "https://policy.example/privacy"},
                {R.id.moreapps, "https://play.google.com/store/apps/developer?id=Sample+Studio"}};
        for (Object[] item : toolbar) {
            // Each of these items opens its link with a plain view intent.
            shadowOf(home).clickMenuItem((int) item[0]);
            Intent opened = nextStarted();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(item[1], opened.getDataString());
        }
        shadowOf(home).clickMenuItem(R.id.share_app);
        // Sharing the app goes through the chooser with the store link as its text.
        assertShareChooser(store);

        NavigationView drawer = home.findViewById(R.id.nav_view);
        // The share entry expects the store link encoded into the share page link, as
        // shareOnFacebook builds it, and the contact entry expects a mailto address.
        Object[][] links = {{R.id.policy, "https://policy.example/privacy"}, {R.id.follow_instagram, "https://www.instagram.com/sample.account/"},
                {R.id.app_edit_photo, "https://play.google.com/store/apps/details?id=com.mac.chica"},
                {R.id.nav_share_via_facebook, "https://www.facebook.com/sharer/sharer.php?u=" + android.net.Uri.encode(store)},
                {R.id.contact_us, "mailto:contact@policy.example"}};
        for (Object[] item : links) {
            // performIdentifierAction runs the drawer's item listener as a tap would.
            drawer.getMenu().performIdentifierAction((int) item[0], 0);
            assertEquals(item[1], nextStarted().getDataString());
        }
        drawer.getMenu().performIdentifierAction(R.id.share_app, 0);
        assertShareChooser(store);
    }

    /**
     * Matches what AppUtils.shareText starts: an ACTION_CHOOSER whose EXTRA_INTENT is an
     * ACTION_SEND carrying the text.
     */
    private void assertShareChooser(String text) {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
