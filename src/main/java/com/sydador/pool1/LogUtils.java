/*
 * Writes messages to the Android log at warning level under the fixed tag "doodle".
 */
package com.sydador.pool1;

import android.util.Log;

public class LogUtils {
	public static void out(String msg) {
		Log.w("doodle", msg);
	}
}
