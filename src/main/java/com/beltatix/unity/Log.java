/*
 * Sends every message under the fixed tag NativeHandler, so the plug-in's lines can be filtered
 * together. i, w and e map to the android.util.Log levels of the same names.
 */
package com.beltatix.unity;

/**
 * One-argument logging for the plug-in, written to android.util.Log under one tag.
 */
public class Log {

    private static final String TAG = "NativeHandler";

    public static void i(String message) {
        android.util.Log.i(TAG, message);
    }

    public static void w(String message) {
        android.util.Log.w(TAG, message);
    }

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }
}
