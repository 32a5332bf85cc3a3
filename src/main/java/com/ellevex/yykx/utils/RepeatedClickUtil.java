/*
 * Click guard that rejects a repeat tap on the same button id within a time window, using static
 * state shared by all callers.
 */
package com.ellevex.yykx.utils;

public class RepeatedClickUtil {

    private final static long DIFF = 1500L;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example with the 1500 ms default: id 5 is accepted at t=1000. A second tap at t=2000 is
        // rejected, and the time is not updated. A tap at t=2600 is accepted, since 1600 ≥ 1500. A
        // different id is always accepted, and it resets the tracked button.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }

}
