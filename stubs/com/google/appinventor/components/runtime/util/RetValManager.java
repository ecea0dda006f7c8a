/*
 * Stand-in for the live-development companion's result channel, a host program that can't run
 * here: what it is sent goes to the Android log under the tag RetValManager.
 */
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
    public static void sendError(String error) {
        Log.e("RetValManager", String.valueOf(error));
    }
}
