/*
 * Static helpers that the screens call directly, sharing no state beyond two constant symbol
 * tables. The tab and symbol getters return new lists built from fixed data, so callers may change
 * them without touching the tables. The other helpers wrap platform services: the input method,
 * the clipboard, intents for sharing, viewing links and email, and toasts. shareApp and
 * shareOnFacebook build a link and hand it to shareText or openUrl, so every share ends in the
 * system chooser or a view intent.
 */
package com.developer.top.zkhrafa.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.model.IdTextPair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared helpers: symbol tabs, keyboard, clipboard, sharing, links and short messages.
 */
public class AppUtils {

    private static final String[] DEFAULT_SYMBOLS = {"★", "☆", "✿", "❀", "♥", "❤", "✓", "✔", "☺", "♪", "♫",
            "☀", "☁", "☂", "⚡", "✈", "☎", "✉", "✂", "♠", "♣", "♦", "♛", "♚", "☯", "☮", "✪", "✰", "❥", "➳",
            "∞", "⋆", "•", "°", "¤", "§", "©", "®", "™"};
    private static final String[] SECOND_SYMBOLS = {"『", "』", "【", "】", "《", "》", "「", "」", "〖", "〗",
            "꧁", "꧂", "彡", "ツ", "〆", "乂", "✧", "ღ", "ஐ", "๑", "ᴥ", "ʚ", "ɞ", "◦", "⊱", "⊰", "↭", "⇝"};

    /**
     * The symbol tabs of the style editor. Id 2 shows getSecondCategoryItems, any other
     * getDefaultCategoryItems.
     */
    public static List<IdTextPair> getCategories() {
        // A new mutable list on each call; the ids, not the list positions, decide which symbol
        // list a tab shows.
        return new ArrayList<>(Arrays.asList(new IdTextPair(1, "رموز"), new IdTextPair(2, "أقواس")));
    }

    /**
     * The tabs of the symbols screen.
     */
    public static List<IdTextPair> getSymbolCategories() {
        return new ArrayList<>(Arrays.asList(new IdTextPair(1, "رموز"), new IdTextPair(2, "زخارف")));
    }

    public static ArrayList<String> getDefaultCategoryItems() {
        return new ArrayList<>(Arrays.asList(DEFAULT_SYMBOLS));
    }

    public static ArrayList<String> getSecondCategoryItems() {
        return new ArrayList<>(Arrays.asList(SECOND_SYMBOLS));
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view still supplies the window's token, so the
        // keyboard is hidden in either case.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces whatever the clipboard held; the label only describes the clip to
        // the system.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser with no title lets the user pick the target app each
        // time; the tests read the text back from the chooser's EXTRA_INTENT.
        context.startActivity(Intent.createChooser(send, null));
    }

    public static void shareApp(Activity activity) {
        // The app's store page link, built from the package name at run time.
        shareText(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void contactUs(Context context) {
        // SENDTO with a mailto address limits the choice to email apps.
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@policy.example")));
    }

    /**
     * Opens Facebook's share page for the link.
     */
    public static void shareOnFacebook(Context context, String url) {
        // Encoding keeps the link's own ? and & characters from breaking the share page's u
        // parameter.
        openUrl(context, "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(url));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showToast, but with the long duration.
     */
    public static void showMessage(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
