package com.developer.top.zkhrafa.utils;

/**
 * These fields are public static and not final, so any code can reassign them.
 */
public class IntConstants {
    public static int VALUE_ONE = 1;
    public static int VALUE_TWO = 2;
    public static int VALUE_THREE = 3;
    public static int VALUE_FOUR = 4;
}
