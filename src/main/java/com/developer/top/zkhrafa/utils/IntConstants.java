/*
 * Four distinct category codes, 1 to 4, for the Arabic and English categories and their unlock
 * variants.
 */
package com.developer.top.zkhrafa.utils;

public class IntConstants {
    public static int CATEGORY_ARABIC = 1;
    public static int CATEGORY_ENGLISH = 2;
    public static int CATEGORY_ENGLISH_UNLOCK = 3;
    public static int CATEGORY_ARABIC_UNLOCK = 4;
}
