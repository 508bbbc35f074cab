package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.c;

// Hands a message that PushActivity does not show to the app, as a broadcast to the app's own package.
public class n {
	public static void a(Context context, c message, int code) {
		context.sendBroadcast(new Intent("cn.jpush.android.MESSAGE").setPackage(context.getPackageName())
				.putExtra("message", message).putExtra("code", code));
	}
}
