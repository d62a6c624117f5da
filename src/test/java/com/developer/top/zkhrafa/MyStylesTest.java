/*
 * Tests the saved-styles list, the style editor and the storage they share in infoUser.db. The
 * list opens a saved style in the editor with NEW_STYLE false and deletes a style on a confirmed
 * long press. It adds a style only after a rewarded ad that earned its reward, which starts the
 * editor with NEW_STYLE true. The editor builds a style letter by letter from variants, harakat
 * and symbols, commits a character only when editing ends, and saves through a name dialog. Steps
 * within a test depend on earlier ones, since each leaves rows or dialogs behind.
 */
package com.developer.top.zkhrafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SymbolsAdapter;
import app.adapter.ZkhrafaAdapter;
import app.model.ZkhrafaList;

import com.developer.top.zkhrafa.ui.activities.AddZkrafaActivity;
import com.developer.top.zkhrafa.ui.activities.ArabicEngishDecorations;
import com.developer.top.zkhrafa.ui.activities.ZkrafaListActivity;
import com.developer.top.zkhrafa.utils.AdsManager;
import com.developer.top.zkhrafa.utils.AppUtils;
import com.developer.top.zkhrafa.utils.CharSets;
import com.developer.top.zkhrafa.utils.DbManager;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyStylesTest extends AppTestCase {
    /**
     * Boolean extra key that tells the editor whether it starts a new style or edits the one
     * passed in.
     */
    private static final String NEW_STYLE = "com.developer.top.zkhrafa.new_zhrafa";

    private DbManager userDb() {
        return DbManager.getNamedInstance(app, "infoUser.db");
    }

    private List<ZkhrafaList> savedStyles() {
        // The query these tests read as the user's saved styles; an empty result means nothing was
        // saved.
        return userDb().searchZkrafa(false, true, true);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a dialog button; the dialog hands the press on through the main thread. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        wait(10);
    }

    /** The intent as the next screen gets it: written to a parcel and read back. */
    private static Intent delivered(Intent intent) {
        // Sending the intent through a parcel means the editor sees only the extras that survive
        // delivery, as a real start would give them.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void savedStylesAreListedOpenedDeletedAndAddedAfterARewardedAd() {
        // One saved English style, category 2, over the Latin base, marked as favourite.
        userDb().insertZkrafa(new ZkhrafaList().setCategory(2).setName("mine").setChars(CharSets.getSecondaryChars()).setFavoriteInt(1));
        ZkrafaListActivity screen = start(ZkrafaListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rec_zkrafa_list);
        assertEquals(Arrays.asList("mine"), texts(list, R.id.tv_zkrafa_name));
        // The list shows each row's database id; the first insert gets 1.
        assertEquals(Arrays.asList("1"), texts(list, R.id.tv_zkrafa_id));
        assertEquals(View.GONE, screen.findViewById(R.id.activity_none).getVisibility());

        rows(list).get(0).performClick();
        Intent open = nextStarted();
        assertEquals(AddZkrafaActivity.class.getName(), open.getComponent().getClassName());
        // The extra is read with a default of true, so this passes only if the list sets it to
        // false.
        assertFalse(open.getBooleanExtra(NEW_STYLE, true));
        AddZkrafaActivity editor = start(AddZkrafaActivity.class, delivered(open));
        // An existing style keeps its language, so the language switch is hidden and the style's
        // own characters fill the base list.
        assertEquals(View.GONE, editor.findViewById(R.id.lay_language).getVisibility());
        assertEquals(Arrays.asList(CharSets.getSecondaryChars()), texts(editor.findViewById(R.id.rec_default_chars), android.R.id.text1));
        // saving a style opened from the list replaces it
        editor.findViewById(R.id.btn_zkrafa_save).performClick();
        View saveDialog = latestDialog().getWindow().getDecorView();
        ((EditText) saveDialog.findViewById(R.id.editt_styleName)).setText("mine 2");
        saveDialog.findViewById(R.id.tv_save).performClick();
        // Still one row: the style was updated in place, with its new name stored and its
        // favourite flag kept.
        assertEquals(1, savedStyles().size());
        assertEquals("mine 2", savedStyles().get(0).name);
        assertTrue(savedStyles().get(0).favorite);
        // a tap or long press on a row whose position is pending in a refresh is dropped
        View row = rows(list).get(0);
        list.getAdapter().notifyDataSetChanged();
        row.performClick();
        // performLongClick returns false when no listener took the press, and nextStarted shows
        // that the tap opened nothing.
        assertFalse(row.performLongClick());
        assertNull(nextStarted());

        rows(list).get(0).performLongClick();
        // The negative button keeps the row; only the positive button deletes it from the list and
        // the database.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, rows(list).size());
        rows(list).get(0).performLongClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows(list).size());
        assertTrue(savedStyles().isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_none).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the add button only shows the connection toast and opens no
        // dialog; the network info is restored afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Clears the dialogs of earlier steps so that any new dialog can be detected.
        ShadowDialog.reset();
        screen.findViewById(R.id.fab).performClick();
        assertEquals(app.getString(R.string.connect_WiFi), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        screen.findViewById(R.id.fab).performClick();
        // Within one second of the tap a dialog is showing; by 4.5 seconds it has given way to the
        // confirm dialog with the content_dialog message.
        wait(1000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        wait(3500);
        AlertDialog confirm = latestDialog();
        assertEquals(app.getString(R.string.content_dialog), text(confirm.getWindow().getDecorView(), android.R.id.message));
        // Declining closes the confirm dialog and starts nothing.
        press(confirm, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(confirm.isShowing());
        assertNull(nextStarted());

        screen.findViewById(R.id.fab).performClick();
        wait(4500);
        // Accepting this time starts the editor with NEW_STYLE true.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent added = nextStarted();
        assertEquals(AddZkrafaActivity.class.getName(), added.getComponent().getClassName());
        assertTrue(added.getBooleanExtra(NEW_STYLE, false));

        // a later ad closed before its reward is earned opens nothing
        AdsManager.rewardedAd = new RewardedAd(app, "closed early") {
            @Override
            public boolean isLoaded() {
                return true;
            }

            @Override
            public void show(Activity activity, RewardedAdCallback callback) {
                callback.onRewardedAdOpened();
                callback.onRewardedAdClosed();
            }
        };
        screen.findViewById(R.id.fab).performClick();
        wait(4500);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // With no reward earned, accepting the dialog starts nothing.
        assertNull(nextStarted());
    }

    @Test
    public void theAdaptersKeepAListThatIsPassedAgain() {
        List<ZkhrafaList> styles = new ArrayList<>(Arrays.asList(new ZkhrafaList()));
        // A null listener is allowed for setItems and getItemCount.
        ZkhrafaAdapter unset = new ZkhrafaAdapter(app, null, new RecyclerView(app));
        unset.setItems(styles);
        assertEquals(1, unset.getItemCount());
        styles.add(new ZkhrafaList());
        // Passing the same list object again after it grew makes the adapter report the new size,
        // 2.
        unset.setItems(styles);
        assertEquals(2, unset.getItemCount());

        SymbolsAdapter chars = new SymbolsAdapter(app, new String[]{"a"}, new RecyclerView(app));
        List<String> shown = new ArrayList<>(Arrays.asList("a", "b"));
        chars.setItems(shown);
        // A second setItems with the list the adapter already holds must not clear the caller's
        // list.
        chars.setItems(shown);
        assertEquals(Arrays.asList("a", "b"), shown);
    }

    @Test
    public void aNewStyleIsBuiltAndSavedIntoTheListAndTheDecorations() {
        AddZkrafaActivity editor = start(AddZkrafaActivity.class);
        RecyclerView base = editor.findViewById(R.id.rec_default_chars);
        // A new style starts on the Arabic base, with the harakat button shown.
        assertEquals(Arrays.asList(CharSets.getMainChars()), texts(base, android.R.id.text1));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.iv_icons2_harakat).getVisibility());

        rows(base).get(1).performClick();
        EditText character = editor.findViewById(R.id.tv_editable);
        // Tapping a base row puts that letter in the editing field.
        assertEquals("ب", character.getText().toString());
        RecyclerView variants = editor.findViewById(R.id.rec_zkrafa_chars);
        assertEquals(Arrays.asList(CharSets.getCharsForCategory(1)), texts(variants, android.R.id.text1));
        // Picking variant 1 of letter 1 writes بـہ into the base list at once, without the edit
        // button.
        rows(variants).get(1).performClick();
        assertEquals("بـہ", texts(base, android.R.id.text1).get(1));

        editor.findViewById(R.id.iv_icons2_harakat).performClick();
        rows(editor.findViewById(R.id.rec_zkrafa_harakat)).get(0).performClick();
        // The haraka is appended to the field only; pressing edit then commits the field to row 1.
        assertEquals("بـہَ", character.getText().toString());
        editor.findViewById(R.id.btn_edit_char).performClick();
        assertEquals("بـہَ", texts(base, android.R.id.text1).get(1));

        editor.findViewById(R.id.btn_zkrafa_save).performClick();
        View saveDialog = latestDialog().getWindow().getDecorView();
        ((EditText) saveDialog.findViewById(R.id.editt_styleName)).setText("نمطي");
        // The counter shows the name's length over the 20-character limit; نمطي has 4 characters.
        assertEquals("4/20", text(saveDialog, R.id.txt_long));
        saveDialog.findViewById(R.id.tv_save).performClick();
        assertEquals(app.getString(R.string.saveDone), ShadowToast.getTextOfLatestToast());
        // A successful save shows saveDone and closes the editor.
        assertTrue(editor.isFinishing());

        ZkhrafaList saved = savedStyles().get(0);
        assertEquals("نمطي", saved.name);
        // Category 1 is the Arabic base the editor started on.
        assertEquals(1, saved.category);
        assertEquals("بـہَ", saved.chars.get(1));
        ZkrafaListActivity list = start(ZkrafaListActivity.class);
        assertEquals(Arrays.asList("نمطي"), texts(list.findViewById(R.id.rec_zkrafa_list), R.id.tv_zkrafa_name));
        ArabicEngishDecorations decorations = start(ArabicEngishDecorations.class, new Intent().putExtra("id", 1));
        // the newest style comes first; only its ب differs from the plain letters
        assertEquals("مرحبـہَا بـہَكم", texts(decorations.findViewById(R.id.recyclerview), R.id.custom_editText).get(0));
    }

    @Test
    public void editingCommitsOnlyWhenDoneAndANameIsRequired() {
        AddZkrafaActivity editor = start(AddZkrafaActivity.class);
        RecyclerView base = editor.findViewById(R.id.rec_default_chars);
        EditText character = editor.findViewById(R.id.tv_editable);
        Button edit = editor.findViewById(R.id.btn_edit_char);
        // The edit button's label switches between two texts, for editing and for done.
        assertEquals("تعديل", edit.getText().toString());

        edit.performClick();
        assertEquals("تم", edit.getText().toString());
        // Entering edit mode shows the symbols panel, a fragment whose list appends the chosen
        // symbol to the field.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lay_symbols).getVisibility());
        wait(100);
        Fragment symbols = editor.getSupportFragmentManager().getFragments().get(0);
        rows(symbols.getView().findViewById(R.id.recy_view_frag_managers)).get(0).performClick();
        assertEquals("ا" + AppUtils.getDefaultCategoryItems().get(0), character.getText().toString());
        // The base row keeps ا until editing ends; only the second press commits ا★.
        assertEquals("ا", texts(base, android.R.id.text1).get(0));
        edit.performClick();
        assertEquals("تعديل", edit.getText().toString());
        assertEquals("ا★", texts(base, android.R.id.text1).get(0));
        // an emptied text restores the stored character when editing ends
        edit.performClick();
        character.setText("");
        edit.performClick();
        assertEquals("ا★", character.getText().toString());

        editor.findViewById(R.id.btn_zkrafa_save).performClick();
        AlertDialog saveDialog = latestDialog();
        View dialog = saveDialog.getWindow().getDecorView();
        EditText name = dialog.findViewById(R.id.editt_styleName);
        name.setText("12345678901234567890");
        // At exactly 20 characters the counter reads 20/20 and turns red.
        assertEquals("20/20", text(dialog, R.id.txt_long));
        assertEquals(app.getColor(R.color.red), ((TextView) dialog.findViewById(R.id.txt_long)).getCurrentTextColor());
        name.setText("");
        dialog.findViewById(R.id.tv_save).performClick();
        // An empty name shows the InterNamezkhrafa toast and keeps the dialog open with nothing
        // saved; discard then closes it without finishing the editor.
        assertEquals(app.getString(R.string.InterNamezkhrafa), ShadowToast.getTextOfLatestToast());
        assertTrue(saveDialog.isShowing());
        assertTrue(savedStyles().isEmpty());
        dialog.findViewById(R.id.tv_discard).performClick();
        assertFalse(editor.isFinishing());

        // random and reset replace the whole set; switching language with changes asks first
        editor.findViewById(R.id.iv_icons1_random).performClick();
        List<String> random = texts(base, android.R.id.text1);
        for (int i = 0; i < random.size(); i++) {
            // Random picks one of the six variants of each letter, so every entry is checked
            // against its own letter's variants.
            assertTrue(Arrays.asList(CharSets.getCharsForCategory(i)).contains(random.get(i)));
        }
        editor.findViewById(R.id.iv_icons1_reset).performClick();
        assertEquals(Arrays.asList(CharSets.getMainChars()), texts(base, android.R.id.text1));
        // One edit round is enough for the language switch to ask first; declining saves nothing
        // but still switches to the Latin base, where the harakat button is hidden.
        edit.performClick();
        edit.performClick();
        editor.findViewById(R.id.txt_category_en).performClick();
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(CharSets.getSecondaryChars()), texts(base, android.R.id.text1));
        assertEquals(View.GONE, editor.findViewById(R.id.iv_icons2_harakat).getVisibility());
        // a character typed and still being edited is saved with the style, once, when switching
        edit.performClick();
        character.setText("X");
        editor.findViewById(R.id.txt_category_ar).performClick();
        // Accepting opens the save dialog; after the save, the stored style's first character is
        // the uncommitted X, and the base is back on Arabic.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        saveDialog = latestDialog();
        ((EditText) saveDialog.findViewById(R.id.editt_styleName)).setText("en");
        saveDialog.findViewById(R.id.tv_save).performClick();
        assertFalse(saveDialog.isShowing());
        // Exactly one row, so the switch saved the style once and the earlier decline saved
        // nothing.
        assertEquals(1, savedStyles().size());
        assertEquals("X", savedStyles().get(0).chars.get(0));
        assertEquals(Arrays.asList(CharSets.getMainChars()), texts(base, android.R.id.text1));

        editor.findViewById(R.id.img_info).performClick();
        // The info button shows a dialog with its dismiss button.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dismissDialog).isShown());
        edit.performClick();
        edit.performClick();
        // Back after an edit round asks before leaving; the negative button of that dialog
        // finishes the editor.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(editor.isFinishing());
    }
}
