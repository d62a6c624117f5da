/*
 * Drives the names screen through Robolectric. The rows are checked against the patterns from
 * CharSets.getNames(), with the typed name put in each one. Starring, the starred and unstarred
 * filters, copy and share are then exercised in turn on the same screen. Each step depends on the
 * state left by the one before, including the favourite flag stored in infoUser.db. The second
 * test checks that each filter follows the stars as they change.
 */
package com.developer.top.zkhrafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ZkhrafaName;

import com.developer.top.zkhrafa.ui.activities.NamesActivity;
import com.developer.top.zkhrafa.utils.CharSets;
import com.developer.top.zkhrafa.utils.DbManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NamesActivityTest extends AppTestCase {

    /**
     * Builds the expected rows: each pattern from CharSets.getNames(), in order, with its
     * replacedText placeholder swapped for name. For example, named("علي").get(2) is the third
     * pattern with علي in it, and an empty name just drops the placeholder.
     */
    private static List<String> named(String name) {
        List<String> rows = new ArrayList<>();
        for (String pattern : CharSets.getNames()) rows.add(pattern.replace("replacedText", name));
        return rows;
    }

    /**
     * Reads, through the drawable's Robolectric shadow, the resource id a filter icon was created
     * from, so the test can tell the bold star icons from the faded ones.
     */
    private static int drawableOf(NamesActivity screen, int imageId) {
        return shadowOf(((ImageView) screen.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void namesAreDecoratedStarredFilteredCopiedAndShared() {
        NamesActivity screen = start(NamesActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Before any typing, every row carries the placeholder name اسمك.
        assertEquals(named("اسمك"), texts(list, R.id.custom_editText));
        EditText field = screen.findViewById(R.id.editText);
        field.setText("علي");
        assertEquals(named("علي"), texts(list, R.id.custom_editText));
        // The delete button empties the field, and the rows follow with the name removed.
        screen.findViewById(R.id.lay_delete_edittext).performClick();
        assertEquals(named(""), texts(list, R.id.custom_editText));
        // Typed again so that the rows checked below carry علي.
        field.setText("علي");

        rows(list).get(2).findViewById(R.id.ch_star).performClick();
        // The test expects getAllNames() to keep the row order, so the starred row 2 is entry 2 in
        // the store.
        ZkhrafaName stored = DbManager.getNamedInstance(app, "infoUser.db").getAllNames().get(2);
        assertTrue(stored.favorite);

        // Under the starred filter only row 2 remains; its filter icon turns bold and the
        // unstarred icon fades.
        screen.findViewById(R.id.ic_star_checked).performClick();
        assertEquals(Arrays.asList(named("علي").get(2)), texts(list, R.id.custom_editText));
        assertEquals(R.drawable.ic_star_bold, drawableOf(screen, R.id.img_ic_star_checked));
        assertEquals(R.drawable.ic_star_border_opacity, drawableOf(screen, R.id.img_ic_star_border));
        // The unstarred filter shows every row except the starred one, and the two icons swap
        // emphasis.
        screen.findViewById(R.id.ic_star_border).performClick();
        assertEquals(named("علي").size() - 1, rows(list).size());
        assertEquals(R.drawable.ic_star_checkedd, drawableOf(screen, R.id.img_ic_star_checked));
        assertEquals(R.drawable.ic_star_border_bold, drawableOf(screen, R.id.img_ic_star_border));

        // Row 0 here is still the first pattern, because only row 2 was starred.
        View row = rows(list).get(0);
        row.findViewById(R.id.imageimgcopy).performClick();
        assertEquals(named("علي").get(0), clipboard());
        row.findViewById(R.id.imgshare).performClick();
        // The share goes through a chooser: the started intent wraps the send intent under
        // EXTRA_INTENT, and EXTRA_TEXT holds the row text.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(named("علي").get(0), share.getStringExtra(Intent.EXTRA_TEXT));

        // unstarring under the starred filter drops the row; the filter then leaves nothing
        screen.findViewById(R.id.ic_star_checked).performClick();
        // Row 0 under the starred filter is the only starred name.
        rows(list).get(0).findViewById(R.id.ch_star).performClick();
        assertEquals(0, rows(list).size());
        // After the row drops out, the empty message stays hidden; it appears only when the
        // starred filter is clicked again.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty_message).getVisibility());
        screen.findViewById(R.id.ic_star_checked).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty_message).getVisibility());
    }

    @Test
    public void theFiltersFollowTheStarsAsTheyChange() {
        NamesActivity screen = start(NamesActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Counts every row with the default name, as the baseline for both filters.
        int all = rows(list).size();
        // starring under the unstarred filter drops the row there
        screen.findViewById(R.id.ic_star_border).performClick();
        // Row 0 here is the first pattern, so the starred filter afterwards lists just that
        // pattern.
        rows(list).get(0).findViewById(R.id.ch_star).performClick();
        assertEquals(all - 1, rows(list).size());
        // the starred filter is rebuilt from every name and shows it
        screen.findViewById(R.id.ic_star_checked).performClick();
        assertEquals(Arrays.asList(named("اسمك").get(0)), texts(list, R.id.custom_editText));
        // Back on the unstarred filter, the starred name is still left out.
        screen.findViewById(R.id.ic_star_border).performClick();
        assertEquals(all - 1, rows(list).size());
    }
}
