/*
 * Every call compiles and returns at once without output, but argument expressions at the call
 * site, such as string concatenation, are still evaluated before the call.
 */
package com.ellevex.yykx.utils;

/**
 * 日志工具类（已禁用所有输出）
 */
public class LogUtils {
    private LogUtils() {
    }

    public static void v(Object ignoredTaga, String ignoredMsgg) {
    }

    public static void e(Object ignoredTaga, String ignoredMsgg) {
    }

    public static void w(Object ignoredTaga, String ignoredMsgg) {
    }

    public static void i(Object ignoredTaga, String ignoredMsgg) {
    }

    public static void d(Object ignoredTaga, String ignoredMsgg) {
    }

    public static void dJson(Object ignoredTaga, String ignoredMsgg) {
    }
}
