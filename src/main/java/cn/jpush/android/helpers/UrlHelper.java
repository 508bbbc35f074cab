/*
 * Tells whether a URL uses a network scheme, using Android's URLUtil.
 */
package cn.jpush.android.helpers;

import android.webkit.URLUtil;

public class UrlHelper {
	public static boolean isNetworkUrl(String url) {
		return URLUtil.isNetworkUrl(url);
	}
}
