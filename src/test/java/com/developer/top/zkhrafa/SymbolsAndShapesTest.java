/*
 * Exercises the symbols screen, the shape categories with their favourites, and where
 * MixedAdsAdapter puts its native ads. Symbols are tapped from tab pages into one EditText, which
 * copy and share then send out, and interstitials are counted from AdsManager log lines. With the
 * text empty, both actions only raise a toast. Shapes are starred into the favourites store, which
 * FavoriteShapes lists and unstars from. The helpers reach each tab's list through the fragment
 * manager, so page indexes follow the fragments' order.
 */
package com.developer.top.zkhrafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MixedAdsAdapter;

import com.developer.top.zkhrafa.ui.activities.FavoriteShapes;
import com.developer.top.zkhrafa.ui.activities.ShapsCatogery;
import com.developer.top.zkhrafa.ui.activities.Symbol;
import com.developer.top.zkhrafa.utils.AppUtils;
import com.developer.top.zkhrafa.utils.DbManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class SymbolsAndShapesTest extends AppTestCase {

    /**
     * Takes fragments in the order the fragment manager holds them, which the test treats as tab
     * order. Each page's list sits under recy_view_frag_managers.
     */
    private static RecyclerView page(FragmentActivity screen, int index) {
        Fragment page = screen.getSupportFragmentManager().getFragments().get(index);
        return page.getView().findViewById(R.id.recy_view_frag_managers);
    }

    /**
     * Collects the tab labels in order, for comparison with an expected list.
     */
    private static List<String> tabTitles(TabLayout tabs) {
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = tabs.getTabAt(i).getText().toString();
        return Arrays.asList(titles);
    }

    /**
     * Counts the AdsManager lines that report a displayed interstitial. Callers compare the count
     * before and after an action, so ads shown earlier do not matter.
     */
    private static int interstitialsShown() {
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdsManager")) {
            if (item.msg.equals("Interstitial ad displayed.")) shown++;
        }
        return shown;
    }

    @Test
    public void symbolsAreTappedIntoTheTextThenCopiedAndShared() {
        Symbol screen = start(Symbol.class);
        assertEquals(Arrays.asList("رموز", "زخارف"), tabTitles(screen.findViewById(R.id.tabs)));
        RecyclerView grid = page(screen, 0);
        // The symbol grid has seven columns.
        assertEquals(7, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(AppUtils.getDefaultCategoryItems(), texts(grid, android.R.id.text1));
        assertEquals(AppUtils.getSecondCategoryItems(), texts(page(screen, 1), android.R.id.text1));

        View delete = screen.findViewById(R.id.lay_delete_edittext);
        EditText text = screen.findViewById(R.id.edt_decorate);
        // Taps append symbols in tap order: row 0 then row 4 gives ★♥.
        rows(grid).get(0).performClick();
        rows(grid).get(4).performClick();
        assertEquals("★♥", text.getText().toString());
        // The delete button shows once the text is not empty.
        assertEquals(View.VISIBLE, delete.getVisibility());
        // a tap on a row whose position is pending in a refresh is dropped
        View first = rows(grid).get(0);
        grid.getAdapter().notifyDataSetChanged();
        first.performClick();
        assertEquals("★♥", text.getText().toString());

        // Baseline, so that the check below demands exactly one more interstitial.
        int shown = interstitialsShown();
        screen.findViewById(R.id.img_copy).performClick();
        assertEquals("★♥", clipboard());
        // Lets pending work run before the interstitial count is taken.
        wait(10);
        assertEquals(shown + 1, interstitialsShown());
        screen.findViewById(R.id.img_share).performClick();
        // Same chooser form as for names: the send intent is nested under EXTRA_INTENT.
        assertEquals("★♥", nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        delete.performClick();
        assertEquals("", text.getText().toString());
        assertEquals(View.GONE, delete.getVisibility());
        // With the text empty, copy only toasts, and the clipboard keeps the earlier ★♥.
        screen.findViewById(R.id.img_copy).performClick();
        assertEquals(app.getString(R.string.enter_text_ar), ShadowToast.getTextOfLatestToast());
        assertEquals("★♥", clipboard());
        // Cleared so that the next toast check cannot pass on the copy's toast.
        ShadowToast.reset();
        screen.findViewById(R.id.img_share).performClick();
        assertEquals(app.getString(R.string.enter_text_ar), ShadowToast.getTextOfLatestToast());
        // Sharing empty text starts no activity at all.
        assertNull(nextStarted());
    }

    @Test
    public void shapesAreListedByCategoryAndStarredIntoTheFavourites() {
        ShapsCatogery screen = start(ShapsCatogery.class);
        assertEquals(Arrays.asList("قلوب", "وجوه", "فواصل"), tabTitles(screen.findViewById(R.id.tabs)));
        List<View> rows = rows(page(screen, 0));
        // Five rows on the first page, the ad row included.
        assertEquals(5, rows.size());
        assertEquals("♥‿♥", shapeText(rows.get(0)));
        // row 1 holds a native ad, inflated into its container
        assertEquals(1, ((ViewGroup) rows.get(1).findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals("(♥ω♥)", shapeText(rows.get(2)));

        rows.get(0).findViewById(R.id.lay_copy).performClick();
        assertEquals("♥‿♥", clipboard());
        rows.get(2).findViewById(R.id.lay_share).performClick();
        assertEquals("(♥ω♥)", nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        rows.get(0).findViewById(R.id.ch_star).performClick();
        rows.get(2).findViewById(R.id.ch_star).performClick();
        // Both starred shapes reach the store; the ad row is never starred.
        assertEquals(2, DbManager.getInstance(app).getFavoriteShapes().size());

        shadowOf(screen).clickMenuItem(R.id.menu_favorite);
        // The menu item starts FavoriteShapes, and the test then starts that screen itself to
        // inspect it.
        assertEquals(FavoriteShapes.class.getName(), nextStarted().getComponent().getClassName());
        FavoriteShapes favourites = start(FavoriteShapes.class);
        RecyclerView list = favourites.findViewById(R.id.rec_fav_shapes);
        assertEquals("♥‿♥", shapeText(rows(list).get(0)));
        // Unstarring in the favourites list removes the row at once and deletes the shape from the
        // store, leaving one.
        rows(list).get(0).findViewById(R.id.ch_star).performClick();
        assertEquals(1, rows(list).size());
        assertEquals("(♥ω♥)", shapeText(rows(list).get(0)));
        assertEquals(1, DbManager.getInstance(app).getFavoriteShapes().size());
    }

    private static String shapeText(View row) {
        return ((EditText) row.findViewById(R.id.edit_custom_shape)).getText().toString();
    }

    @Test
    public void nativeAdsTakeRowOneAndEveryFifteenthRow() {
        // Null arguments suffice, because only getItemViewType is called, and only with positions.
        MixedAdsAdapter adapter = new MixedAdsAdapter(app, null, null);
        // Type 1 is a native ad: position 1 and every nonzero multiple of 15, so 1, 15 and 30 are
        // ads, while 0, 2, 14, 16 and 29 are content.
        int[] positions = {0, 1, 2, 14, 15, 16, 29, 30};
        int[] types = {0, 1, 0, 0, 1, 0, 0, 1};
        for (int i = 0; i < positions.length; i++) {
            assertEquals("position " + positions[i], types[i], adapter.getItemViewType(positions[i]));
        }
    }
}
