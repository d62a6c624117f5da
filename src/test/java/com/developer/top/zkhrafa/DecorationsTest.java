/*
 * Checks the decorations screen against CharSets. The screen is opened with extra id 1 for Arabic
 * and 2 for English, and its rows show the default or typed text in every built-in style and can
 * copy or share it. The tests also call decorate directly, check the refill of styles after a
 * database version change, and check that stars persist and filter the rows.
 */
package com.developer.top.zkhrafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ZkhrafaList;

import com.developer.top.zkhrafa.ui.activities.ArabicEngishDecorations;
import com.developer.top.zkhrafa.utils.AdsManager;
import com.developer.top.zkhrafa.utils.CharSets;
import com.developer.top.zkhrafa.utils.DbManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DecorationsTest extends AppTestCase {
    /** The built-in Arabic styles write each letter followed by a mark; the screen lists them last first. */
    private static final String[] ARABIC_MARKS = {"ّـ", "ـہ", "ـ"};

    private ArabicEngishDecorations open(int language) {
        return start(ArabicEngishDecorations.class, new Intent().putExtra("id", language));
    }

    private static List<String> marked(String text, String... marks) {
        List<String> rows = new ArrayList<>();
        // Appends the mark to each non-space character, as a built-in Arabic style does; marked of
        // بك مع with ـ gives بـكـ مـعـ.
        for (String mark : marks) rows.add(text.replaceAll("(\\S)", "$1" + mark));
        return rows;
    }

    @Test
    public void arabicScreenDecoratesTheTypedTextWithEveryStyle() {
        ArabicEngishDecorations screen = open(1);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The list starts on the screen's default text, one row per built-in style, and the ad
        // banner is shown.
        assertEquals(marked("مرحبا بكم", ARABIC_MARKS), texts(list, R.id.custom_editText));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adView).getVisibility());

        ((EditText) screen.findViewById(R.id.editText)).setText("بك مع");
        assertEquals(marked("بك مع", ARABIC_MARKS), texts(list, R.id.custom_editText));
        // Clearing the field brings back the default text rather than leaving the rows empty.
        screen.findViewById(R.id.lay_delete_edittext).performClick();
        assertEquals(marked("مرحبا بكم", ARABIC_MARKS), texts(list, R.id.custom_editText));

        View row = rows(list).get(0);
        row.findViewById(R.id.imageimgcopy).performClick();
        // Copying puts the row's exact text on the clipboard and requests an interstitial.
        assertEquals(marked("مرحبا بكم", ARABIC_MARKS).get(0), clipboard());
        assertTrue(AdsManager.interstitialRequested);
        row.findViewById(R.id.imgshare).performClick();
        // The share goes through a chooser, so the text sits in the wrapped EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(marked("مرحبا بكم", ARABIC_MARKS).get(0), share.getStringExtra(Intent.EXTRA_TEXT));
        wait(10);
        assertTrue(ShadowLog.getLogsForTag("Interstitial").isEmpty());
        // Neither the first copy nor the share logged under the Interstitial tag; this second copy
        // logs exactly one line.
        row.findViewById(R.id.imageimgcopy).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("Interstitial").size());
    }

    @Test
    public void englishScreenDecoratesTheTypedTextWithEveryStyle() {
        ArabicEngishDecorations screen = open(2);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The built-in English alphabets in reverse order (fullwidth, bold script, bold), with the
        // space kept.
        assertEquals(Arrays.asList("Ｈｅｌｌｏ Ｗｏｒｌｄ", "𝓗𝓮𝓵𝓵𝓸 𝓦𝓸𝓻𝓵𝓭", "𝐇𝐞𝐥𝐥𝐨 𝐖𝐨𝐫𝐥𝐝"), texts(list, R.id.custom_editText));
        ((EditText) screen.findViewById(R.id.editText)).setText("Hi yo");
        assertEquals(Arrays.asList("Ｈｉ ｙｏ", "𝓗𝓲 𝔂𝓸", "𝐇𝐢 𝐲𝐨"), texts(list, R.id.custom_editText));
    }

    @Test
    public void aStyleReplacesEachBaseLetterByItsCharacterAndKeepsTheRest() {
        String[] arabic = CharSets.getMainChars();
        // Index 1 of the Arabic base; changing it makes the one replaced letter easy to see in the
        // result.
        arabic[1] = "X"; // ب
        ZkhrafaList arabicStyle = new ZkhrafaList().setChars(arabic);
        ZkhrafaList fullwidth = new ZkhrafaList().setChars(CharSets.getEnglishSets().get(2));
        // Every base letter is replaced, but only index 1 differs from its plain letter; the
        // space, the digit and ! are outside the base and stay.
        assertEquals("Xحر 1!", CharSets.decorateArabic("بحر 1!", Arrays.asList(arabicStyle)).get(0).getNote());
        List<ZkhrafaList> english = CharSets.decorateEnglish("aZ ب!", Arrays.asList(fullwidth, arabicStyle));
        // Fullwidth maps a at index 0 and Z at index 51; ب is not a Latin letter and stays.
        assertEquals("ａＺ ب!", english.get(0).getNote());
        // one item per style, in order; letters past a shorter style's end stay
        assertEquals("اZ ب!", english.get(1).getNote());
    }

    @Test
    public void anUpdateThatRaisesTheVersionRefillsTheStylesAtOnce() {
        SQLiteDatabase older = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("infoUser.db"), null);
        // The file is left at version 2 with the inserted flag cleared; opening it through
        // DbManager must refill at once, so the visible list holds exactly the three built-in
        // sets.
        older.setVersion(2);
        older.close();
        DbManager.setDataInserted(app, false);
        assertEquals(CharSets.getArabicSets().size(),
                DbManager.getNamedInstance(app, "infoUser.db").getVisibleZkrafaLists().size());
    }

    @Test
    public void starsAreKeptAndTheFiltersShowOnlyMatchingRows() {
        ArabicEngishDecorations screen = open(1);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        List<String> all = texts(list, R.id.custom_editText);
        // Stars the middle one of the three rows.
        rows(list).get(1).findViewById(R.id.ch_star).performClick();

        screen.findViewById(R.id.ic_star_checked).performClick();
        assertEquals(Arrays.asList(all.get(1)), texts(list, R.id.custom_editText));
        screen.findViewById(R.id.ic_star_border).performClick();
        // The unstarred filter keeps the other two rows, in their order.
        assertEquals(Arrays.asList(all.get(0), all.get(2)), texts(list, R.id.custom_editText));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty_message).getVisibility());

        ArabicEngishDecorations again = open(1);
        RecyclerView againList = again.findViewById(R.id.recyclerview);
        // A new screen reads the star back from the database.
        assertTrue(((CheckBox) rows(againList).get(1).findViewById(R.id.ch_star)).isChecked());
        assertFalse(((CheckBox) rows(againList).get(0).findViewById(R.id.ch_star)).isChecked());
        again.findViewById(R.id.ic_star_checked).performClick();
        rows(againList).get(0).findViewById(R.id.ch_star).performClick();
        // Unstarring the only row under the starred filter drops it from the list at once.
        assertEquals(0, rows(againList).size());
        again.findViewById(R.id.ic_star_checked).performClick();
        // Pressing the filter again with nothing to show brings up the empty message.
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_empty_message).getVisibility());
    }
}
