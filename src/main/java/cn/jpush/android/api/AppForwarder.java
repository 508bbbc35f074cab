/*
 * Broadcasts a pushed message with a code, delivered only within the app's own package through
 * setPackage.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.PushMessage;

public class AppForwarder {
	public static void forward(Context context, PushMessage message, int code) {
		context.sendBroadcast(new Intent("cn.jpush.android.MESSAGE").setPackage(context.getPackageName())
				.putExtra("message", message).putExtra("code", code));
	}
}
