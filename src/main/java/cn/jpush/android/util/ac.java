package cn.jpush.android.util;

import android.util.Log;

// The log helper; the calls without arguments log where they were called from.
public class ac {
	public static void d(String tag, String text) {
		Log.w(tag, text);
	}

	public static void e(String tag, String text) {
		Log.e(tag, text);
	}

	private static String caller() {
		return new Throwable().getStackTrace()[2].toString();
	}

	public static void b() {
		Log.d("ac", caller());
	}

	public static void c() {
		Log.i("ac", caller());
	}

	public static void d() {
		Log.w("ac", caller());
	}
}
