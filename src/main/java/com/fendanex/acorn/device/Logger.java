/*
 * Wraps android.util.Log and System.out behind one static enabled flag, which is false and has no
 * setter, so every call here logs nothing. The one-argument LogI is empty.
 */
package com.fendanex.acorn.device;

import android.util.Log;

public class Logger {

	private static boolean enabled = false;

	public static void LogD(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}

	public static void LogE(String tag, String err) {
		if (enabled) {
			Log.e(tag, err);
		}
	}

	public static void LogI(String tag) {
	}

	public static void LogI(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}

	public static void LogStdOuput(String msg) {
		if (enabled) {
			System.out.println(msg);
		}
	}

	public static void LogW(String tag, Throwable thr) {
		if (enabled) {
			Log.w(tag, thr);
		}
	}

}
