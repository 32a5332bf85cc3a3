/*
 * Offers Log-style static methods that take any object as the tag, but every method body is empty,
 * so these calls produce no output.
 */
package com.ellevex.yykx.utils;

public class CyyLogUtils {
    /**
     * The private constructor keeps this static helper class from being instantiated.
     */
    private CyyLogUtils() {
        /* cannot be instantiated */
    }

    public static void dJson(Object TAG,String msg) {

    }

        public static void v(Object TAG, String msg) {

    }

    public static void d(Object TAG, String msg) {

    }

    public static void i(Object TAG, String msg) {

    }

    public static void w(Object TAG, String msg) {

    }

    public static void e(Object TAG, String msg) {

    }

    private static final int MAX_LOG_LENGTH = 3500;

}
