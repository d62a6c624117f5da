/*
 * Follows one Arabic style from locked to unlocked. UnLockStyles lists three sample rows built by
 * marked. The menu switches language and sets the sample text through a dialog. With no network an
 * unlock only toasts; with a network, a dialog's positive button stores the unlock in infoUser.db.
 * After a pause and resume, row 1's button hides, and ArabicEngishDecorations for id 1 lists four
 * rows. Each step relies on the screen state left by the one before.
 */
package com.developer.top.zkhrafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.developer.top.zkhrafa.ui.activities.ArabicEngishDecorations;
import com.developer.top.zkhrafa.ui.activities.UnLockStyles;
import com.developer.top.zkhrafa.utils.DbManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnLockStylesTest extends AppTestCase {
    /** The Arabic styles that ads unlock write each letter followed by these marks. */
    private static final String[] MARKS = {"ۘ", "ـ۪ٜ", "ـُ"};

    /**
     * Builds one row per mark, placing the mark after every non-space character, so spaces between
     * words stay bare. For example, "مثال على التشكيل" with MARKS[0] gets that mark after each of
     * its letters.
     */
    private static List<String> marked(String text) {
        List<String> rows = new ArrayList<>();
        for (String mark : MARKS) rows.add(text.replaceAll("(\\S)", "$1" + mark));
        return rows;
    }

    /**
     * Visibility of each row's unlock button, in row order.
     */
    private static List<Integer> buttonVisibility(RecyclerView list) {
        List<Integer> visibility = new ArrayList<>();
        for (View row : rows(list)) visibility.add(row.findViewById(R.id.btn_UnLook).getVisibility());
        return visibility;
    }

    @Test
    public void aStyleIsUnlockedByARewardedAdAndShowsOnItsDecorationsScreen() {
        ActivityController<UnLockStyles> controller = Robolectric.buildActivity(UnLockStyles.class).setup();
        UnLockStyles screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rv_unlook_styles);
        assertEquals(marked("مثال على التشكيل"), texts(list, R.id.tv_StylesLook));
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.VISIBLE), buttonVisibility(list));

        shadowOf(screen).clickMenuItem(R.id.lockEnglish);
        assertEquals(Arrays.asList("𝕿𝖊𝖝𝖙 𝕾𝖙𝖞𝖑𝖊𝖘", "𝚃𝚎𝚡𝚝 𝚂𝚝𝚢𝚕𝚎𝚜", "Ⓣⓔⓧⓣ Ⓢⓣⓨⓛⓔⓢ"), texts(list, R.id.tv_StylesLook));
        // Back to Arabic, so the rows checked next follow marked.
        shadowOf(screen).clickMenuItem(R.id.lockArabic);

        shadowOf(screen).clickMenuItem(R.id.text_Styles);
        // This dialog view is used again after the second menu click below, so the test expects
        // that click to reopen the same dialog.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.editt_styleName)).setText("سلام");
        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals(marked("سلام"), texts(list, R.id.tv_StylesLook));
        shadowOf(screen).clickMenuItem(R.id.text_Styles);
        ((EditText) dialog.findViewById(R.id.editt_styleName)).setText("");
        // Saving an empty name restores the default sample text.
        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals(marked("مثال على التشكيل"), texts(list, R.id.tv_StylesLook));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the unlock only toasts connect_WiFi; the saved network is then
        // put back so the real unlock can go ahead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        rows(list).get(1).findViewById(R.id.btn_UnLook).performClick();
        assertEquals(app.getString(R.string.connect_WiFi), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        rows(list).get(1).findViewById(R.id.btn_UnLook).performClick();
        wait(1000);
        // A dialog is showing one second after the tap; 3.5 more seconds pass before its positive
        // button is pressed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        wait(3500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        wait(10);
        // Row 1's entry in getUnlockedZkrafa has visible set to false once unlocked.
        assertFalse(DbManager.getNamedInstance(app, "infoUser.db").getUnlockedZkrafa().get(1).visible);
        controller.pause().resume();
        // After the pause and resume, row 1's button is INVISIBLE, still holding its space, and
        // the other two stay VISIBLE.
        assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE, View.VISIBLE), buttonVisibility(list));

        ArabicEngishDecorations decorations = start(ArabicEngishDecorations.class, new Intent().putExtra("id", 1));
        List<String> rows = texts(decorations.findViewById(R.id.recyclerview), R.id.custom_editText);
        // listed last first: the unlocked style, then the three built-in ones
        assertEquals(4, rows.size());
        // The first row is مرحبا بكم written with MARKS[1], the mark of row 1, which was unlocked
        // above.
        assertEquals("مرحبا بكم".replaceAll("(\\S)", "$1" + MARKS[1]), rows.get(0));
    }
}
