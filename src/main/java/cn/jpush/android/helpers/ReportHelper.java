/*
 * Reports a message ID and code to the push server by HTTP POST on a new thread, so the caller
 * does not wait. The URL comes from the push.report.url system property and defaults to localhost
 * port 8090.
 */
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.util.ac;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ReportHelper {
	public static void report(String msgId, int code, Context context) {
		new Thread(() -> {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(
						"push.report.url", "http://localhost:8090/report")).openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.getOutputStream().write(("msgId=" + URLEncoder.encode(msgId, "UTF-8")
						+ "&code=" + code).getBytes("UTF-8"));
				// Reading the response code makes the request complete; any failure is only
				// logged.
				connection.getResponseCode();
			} catch (Exception e) {
				ac.e("ReportHelper", "report failed: " + e);
			}
		}).start();
	}
}
