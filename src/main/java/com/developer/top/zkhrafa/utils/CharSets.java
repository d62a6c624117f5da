/*
 * Builds every decoration style from two small tables and applies styles to text by index. Arabic
 * styles append one mark to each base letter, and English styles shift the 52 Latin letters into
 * another Unicode alphabet. The per-letter variant lists take one column across all six styles of
 * a language. decorate looks up each character of the text in the base and substitutes the style's
 * entry at that index. The styles shown on screens are read instead from the infoUser.db database.
 */
package com.developer.top.zkhrafa.utils;

import android.content.Context;

import app.model.ZkhrafaList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.IntFunction;

/**
 * The built-in decoration data and the decorating of text. A style's chars line up index by index
 * with a base alphabet: the Arabic letters of getMainChars for categories 1 and 4, the Latin
 * letters of getSecondaryChars for categories 2 and 3.
 */
public class CharSets {

    private static final String[] MAIN_CHARS = {"ا", "ب", "ت", "ث", "ج", "ح", "خ", "د", "ذ", "ر", "ز", "س",
            "ش", "ص", "ض", "ط", "ظ", "ع", "غ", "ف", "ق", "ك", "ل", "م", "ن", "ه", "و", "ي", "ة", "ى", "أ",
            "إ", "آ", "ئ", "ؤ", "ء"};
    /**
     * An Arabic style writes each letter followed by one of these marks. The first BUILT_IN marks
     * give the built-in styles, the rest the styles unlocked by ads.
     */
    private static final String[] ARABIC_MARKS = {"ـ", "ـہ", "ّـ", "ۘ", "ـ۪ٜ", "ـُ"};
    /**
     * An English style is a Unicode alphabet, given by the code points of its "A" and "a": bold,
     * bold script, fullwidth, then bold fraktur, monospace, circled.
     */
    private static final int[][] LATIN_ALPHABETS = {{0x1D400, 0x1D41A}, {0x1D4D0, 0x1D4EA}, {0xFF21, 0xFF41},
            {0x1D56C, 0x1D586}, {0x1D670, 0x1D68A}, {0x24B6, 0x24D0}};
    /**
     * Splits both ARABIC_MARKS and LATIN_ALPHABETS: indices 0 to 2 give the built-in sets, and 3
     * up to the table's length (3 to 5) give the unlock sets.
     */
    private static final int BUILT_IN = 3;
    private static final String[] HARAKAT = {"َ", "ً", "ُ", "ٌ", "ِ", "ٍ", "ّ", "ْ", "ٰ", "ٓ", "ٔ", "ٕ", "ۘ",
            "ۙ", "ۚ", "ۛ", "ۜ", "۪", "۫", "۬", "ۭ"};
    private static final String[] SECONDARY_HARAKAT = {"̶", "̲", "̷", "̸", "͟", "̾", "͎", "̳", "̴", "̽"};
    private static final String[] NAMES = {"꧁replacedText꧂", "★彡replacedText彡★", "『replacedText』",
            "【replacedText】", "•´¯`•.replacedText.•´¯`•", "ıllıllı replacedText ıllıllı", "✿ replacedText ✿",
            "〖replacedText〗", "♛ replacedText ♛", "ツ replacedText ツ"};
    private static final Random random = new Random();

    public static String[] getMainChars() {
        // Returns a copy, so a caller that writes into it, as the tests do, leaves the shared
        // table and every later decoration unchanged.
        return MAIN_CHARS.clone();
    }

    /**
     * The Latin letters, a to z then A to Z.
     */
    public static String[] getSecondaryChars() {
        return latinAlphabet('A', 'a');
    }

    private static String[] latinAlphabet(int upperA, int lowerA) {
        // Indices 0 to 25 hold lowercase and 26 to 51 uppercase. Character.toChars yields a
        // surrogate pair above 0xFFFF, so an entry may be two chars long. For the fullwidth
        // alphabet, chars[7] is 0xFF41 + 7, the fullwidth h, and chars[33] is 0xFF21 + 7, the
        // fullwidth H.
        String[] chars = new String[52];
        for (int i = 0; i < 26; i++) {
            chars[i] = new String(Character.toChars(lowerA + i));
            chars[26 + i] = new String(Character.toChars(upperA + i));
        }
        return chars;
    }

    private static ArrayList<String[]> arabicStyles(int from, int to) {
        ArrayList<String[]> styles = new ArrayList<>();
        for (int s = from; s < to; s++) {
            String[] chars = new String[MAIN_CHARS.length];
            for (int i = 0; i < chars.length; i++) {
                // Style s appends ARABIC_MARKS[s] to every letter; for s = 1, ب at index 1 becomes
                // بـہ.
                chars[i] = MAIN_CHARS[i] + ARABIC_MARKS[s];
            }
            styles.add(chars);
        }
        return styles;
    }

    private static ArrayList<String[]> englishStyles(int from, int to) {
        ArrayList<String[]> styles = new ArrayList<>();
        for (int s = from; s < to; s++) {
            styles.add(latinAlphabet(LATIN_ALPHABETS[s][0], LATIN_ALPHABETS[s][1]));
        }
        return styles;
    }

    public static ArrayList<String[]> getArabicSets() {
        return arabicStyles(0, BUILT_IN);
    }

    public static ArrayList<String[]> getArabicUnlockSets() {
        return arabicStyles(BUILT_IN, ARABIC_MARKS.length);
    }

    public static ArrayList<String[]> getEnglishSets() {
        return englishStyles(0, BUILT_IN);
    }

    public static ArrayList<String[]> getEnglishUnlockSets() {
        return englishStyles(BUILT_IN, LATIN_ALPHABETS.length);
    }

    /**
     * Name patterns; each holds the marker "replacedText" where the name goes.
     */
    public static ArrayList<String> getNames() {
        return new ArrayList<>(Arrays.asList(NAMES));
    }

    public static String[] getHarakat() {
        return HARAKAT.clone();
    }

    public static String[] getSecondaryHarakat() {
        return SECONDARY_HARAKAT.clone();
    }

    /**
     * The variants of Arabic letter i: the letter as each style writes it.
     */
    public static String[] getCharsForCategory(int i) {
        // Builds all six Arabic styles on each call and takes entry i of each, giving one variant
        // per mark in ARABIC_MARKS order; i must be below 36.
        return column(arabicStyles(0, ARABIC_MARKS.length), i);
    }

    /**
     * The variants of Latin letter i: the letter in each alphabet.
     */
    public static String[] getSecondaryCharsForCategory(int i) {
        // Six variants, one per alphabet in LATIN_ALPHABETS order; i must be below 52.
        return column(englishStyles(0, LATIN_ALPHABETS.length), i);
    }

    private static String[] column(List<String[]> styles, int i) {
        String[] variants = new String[styles.size()];
        for (int s = 0; s < variants.length; s++) {
            variants[s] = styles.get(s)[i];
        }
        return variants;
    }

    /**
     * One random variant for each Arabic letter.
     */
    public static String[] getRandomMainChars() {
        return randomVariants(MAIN_CHARS.length, CharSets::getCharsForCategory);
    }

    public static String[] getRandomSecondaryChars() {
        return randomVariants(52, CharSets::getSecondaryCharsForCategory);
    }

    private static String[] randomVariants(int count, IntFunction<String[]> variantsOf) {
        String[] chars = new String[count];
        for (int i = 0; i < count; i++) {
            String[] variants = variantsOf.apply(i);
            // nextInt(length) picks uniformly among the six variants, so index i always receives
            // some variant of base letter i.
            chars[i] = variants[random.nextInt(variants.length)];
        }
        return chars;
    }

    /**
     * One item per style, in order, whose note is the text with each Arabic letter replaced by the
     * style's character at the same index. Other characters stay.
     */
    public static ArrayList<ZkhrafaList> decorateArabic(String text, List<ZkhrafaList> styles) {
        return decorate(text, styles, MAIN_CHARS);
    }

    public static ArrayList<ZkhrafaList> decorateEnglish(String text, List<ZkhrafaList> styles) {
        // The Latin base is rebuilt on each call; a letter's index is its position with lowercase
        // first.
        return decorate(text, styles, getSecondaryChars());
    }

    private static ArrayList<ZkhrafaList> decorate(String text, List<ZkhrafaList> styles, String[] base) {
        List<String> baseChars = Arrays.asList(base);
        ArrayList<ZkhrafaList> decorated = new ArrayList<>();
        for (ZkhrafaList style : styles) {
            StringBuilder note = new StringBuilder();
            // Walking code points rather than chars keeps a surrogate pair together, so a
            // character outside the basic plane is looked up whole.
            text.codePoints().forEach(codePoint -> {
                String c = new String(Character.toChars(codePoint));
                int index = baseChars.indexOf(c);
                // Characters outside the base are kept, and so are letters whose index lies past
                // this style's length. Example: decorateEnglish of aZ with a 36-entry Arabic style
                // maps a (index 0) to that style's first entry but keeps Z, whose index 51 is past
                // 35.
                note.append(index >= 0 && index < style.chars.size() ? style.chars.get(index) : c);
            });
            // Each result item carries only its note, one per style in input order. An empty text
            // gives empty notes, and an empty style list gives an empty result.
            decorated.add(new ZkhrafaList().setNote(note.toString()));
        }
        return decorated;
    }

    private static DbManager userDatabase(Context context) {
        // All the style queries below read the file infoUser.db through DbManager's named
        // instance.
        return DbManager.getNamedInstance(context, "infoUser.db");
    }

    /**
     * The Arabic styles of the decorations screen: the built-in and saved ones, then the unlocked.
     */
    public static List<ZkhrafaList> getArabicDecorations(Context context) {
        return userDatabase(context).getVisibleZkrafaLists();
    }

    public static List<ZkhrafaList> getEnglishDecorations(Context context) {
        return userDatabase(context).getMixedZkrafaLists();
    }

    /**
     * Every Arabic style that ads unlock, locked or not.
     */
    public static List<ZkhrafaList> getArabicStyles(Context context) {
        return userDatabase(context).getUnlockedZkrafa();
    }

    public static List<ZkhrafaList> getEnglishStyles(Context context) {
        return userDatabase(context).getEnglishZkrafa();
    }
}
