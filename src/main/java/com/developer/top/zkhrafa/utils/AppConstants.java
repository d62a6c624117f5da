/*
 * Two shared static strings: a profile address and the id key.
 */
package com.developer.top.zkhrafa.utils;

public class AppConstants {
    public static String instagramUrl = "https://www.instagram.com/sample.account/";

    public static String idKey = "id";
}
