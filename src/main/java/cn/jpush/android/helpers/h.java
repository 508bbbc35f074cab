package cn.jpush.android.helpers;

import android.webkit.URLUtil;

// Checks a message's page url.
public class h {
	public static boolean a(String url) {
		return URLUtil.isNetworkUrl(url);
	}
}
