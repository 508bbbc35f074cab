/*
 * Shows a push message inside an activity, reading the message and a from-push flag from the
 * launching intent in onCreate. Type 0 messages go to the handler after a 500 ms delay. Other
 * types are forwarded through AppForwarder and the activity closes. showMessage inflates a layout
 * found by resource name and, for network URLs with full-screen set, loads a local file or the URL
 * into a FullScreenView. Lifecycle callbacks pass pause, resume and destroy on to that view, and
 * Back walks the web history before reporting and returning to the app.
 */
package cn.jpush.android.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.AppForwarder;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.data.RichMessage;
import cn.jpush.android.helpers.ReportHelper;
import cn.jpush.android.helpers.UrlHelper;
import cn.jpush.android.util.ac;

import java.io.File;

public class PushActivity extends Activity {

	/**
	 * Table of 21 interned strings filled by the static block; indices serve as log tags, resource
	 * names, a system service name and intent extra keys.
	 */
	static final String[] strings;

	/**
	 * Copied from the rich message in showMessage; a value of 1 makes returnToApp inspect the task
	 * stack before finishing.
	 */
	int mode = 0;
	/**
	 * Read from an intent extra in onCreate; when true, the local file is not preferred and the
	 * 1000 report is skipped.
	 */
	boolean fromPush = false;
	FullScreenView fullScreenView = null;
	private Handler handler = new f(this);
	/**
	 * Id of the intent's message, passed along with the report codes 1000 and 1006.
	 */
	String msgId;

	// Decodes the obfuscated strings by XOR with a five-value key.
	static {
		String[] decoded = new String[21];
		for (int entry = 0; entry < decoded.length; entry++) {
			char[] chars = "".toCharArray();
			int position = 0;
			while (position < chars.length) {
				int key;
				// The key repeats every five positions, e.g. position 7 gives 7 % 5 = 2, so key
				// 115.
				switch (position % 5) {
				case 0:
					key = 2;
					break;
				case 1:
					key = 43;
					break;
				case 2:
					key = 115;
					break;
				case 3:
					key = 125;
					break;
				default:
					key = 102;
					break;
				}
				chars[position] = (char) (key ^ chars[position]);
				position++;
			}
			decoded[entry] = new String(chars).intern();
		}
		strings = decoded;
	}

	// Lays out the activity and loads the full-screen view for a rich push message.
	static void showMessage(PushActivity activity, PushMessage message) {
		ac.c();
		if (message == null) {
			ac.d(strings[1], strings[8]);
			activity.finish();
		}
		RichMessage richMessage = (RichMessage) message;
		// A layout is only set up when the rich message's H is 0; for any other value this method
		// does nothing further.
		if (richMessage.H == 0) {
			activity.mode = richMessage.mode;
			// The layout is resolved by name in the host package at runtime; an id of 0 means it
			// was not found and the activity closes.
			int layoutId = activity.getResources().getIdentifier(strings[5],
					strings[10], activity.getPackageName());
			if (layoutId == 0) {
				ac.e(strings[1], strings[4]);
				activity.finish();
			} else {
				activity.setContentView(layoutId);
				String url = richMessage.url;
				// Non-network URLs are not shown here; the message is forwarded and this activity
				// closes.
				if (!UrlHelper.isNetworkUrl(url)) {
					AppForwarder.forward(activity, message, 0);
					activity.finish();
				} else {
					String localPath = richMessage.localPath;
					if (richMessage.fullScreen) {
						int viewId = activity.getResources().getIdentifier(
								strings[6], strings[7], activity.getPackageName());
						if (viewId == 0) {
							ac.e(strings[1], strings[3]);
							activity.finish();
							return;
						}
						activity.fullScreenView = (FullScreenView) activity
								.findViewById(viewId);
						activity.fullScreenView.initModule(activity, message);
						// The local copy is used only when the path is non-empty, the file exists
						// once strings[9] is removed from the path, and the activity was not
						// opened from push.
						if (!TextUtils.isEmpty(localPath)
								&& new File(localPath.replace(strings[9], "")).exists()
								&& !activity.fromPush)
							activity.fullScreenView.loadUrl(localPath);
						else
							activity.fullScreenView.loadUrl(url);
					}
					if (!activity.fromPush)
						ReportHelper.report(activity.msgId, 1000, activity);
				}
			}
		}
	}

	public final void showTitleBar() {
		if (this.fullScreenView != null)
			this.fullScreenView.showTitleBar();
	}

	private void launchApp() {

		PackageManager pm = this.getPackageManager();
		String packageName = this.getApplicationContext().getPackageName();
		if (!packageName.isEmpty()) {
			Intent intent = pm.getLaunchIntentForPackage(packageName);
			if (intent == null)
				ac.d(strings[1], strings[0]);
			else {
				// NEW_TASK together with CLEAR_TASK starts the launch activity in a fresh task,
				// clearing the task's existing activities.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		} else {
			ac.d(strings[1], strings[2]);
		}
	}

	public final void returnToApp() {

		// In mode 1 the app's launch activity is started when the task's base and top activity are
		// the same component, or when reading the tasks throws; the activity then finishes in both
		// modes.
		if (1 == mode) {
			try {
				ActivityManager am = (ActivityManager) getSystemService(strings[13]);
				@SuppressWarnings("deprecation")
				ComponentName cn = am.getRunningTasks(1).get(0).baseActivity;
				@SuppressWarnings("deprecation")
				ComponentName topCn = am.getRunningTasks(1).get(0).topActivity;
				new StringBuilder(strings[14]).append(cn.toString());
				ac.b();
				new StringBuilder(strings[11]).append(topCn.toString());
				ac.b();
				if (cn != null && topCn != null
						&& topCn.toString().equals(cn.toString()))
					this.launchApp();
			} catch (Exception e) {
				ac.d(strings[1], strings[12]);
				this.launchApp();
			}
			finish();
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the web view's history; only when none is left is 1006 reported
		// and the activity closed.
		if (this.fullScreenView != null && this.fullScreenView.webviewCanGoBack())
			this.fullScreenView.webviewGoBack();
		else {
			ReportHelper.report(msgId, 1006, this);
			this.returnToApp();
		}
	}

	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (this.getIntent() != null) {
			try {
				this.fromPush = this.getIntent().getBooleanExtra(strings[16],
						false);
				PushMessage msg = (PushMessage) this
						.getIntent().getSerializableExtra(strings[15]);
				if (msg != null) {
					this.msgId = msg.msgId;
					if (msg != null) {
						switch (msg.type) {
						case 0:
							Message message = new Message();
							message.what = 1;
							message.obj = msg;
							// Handed to the handler as what = 1 after 500 ms.
							this.handler.sendMessageDelayed(message, 500);
							break;
						default:
							ac.d();
							AppForwarder.forward(this, msg, 0);
							this.finish();
							break;
						}
					} else {
						ac.d(strings[1], strings[8]);
						this.finish();
					}
				} else {
					ac.d(strings[1], strings[20]);
					this.finish();
				}
			} catch (Exception e) {
				ac.e(strings[1], strings[18]);
				e.printStackTrace();
				this.finish();
			}
		} else {
			ac.d(strings[1], strings[17]);
			this.finish();
		}

	}

	@Override
	protected void onDestroy() {
		if (this.fullScreenView != null)
			this.fullScreenView.destory();
		// Pending what = 2 messages are dropped so none is delivered after destruction.
		if (this.handler.hasMessages(2)) {
			this.handler.removeMessages(2);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are forwarded to the view only once showMessage has created it.
		if (this.fullScreenView != null)
			this.fullScreenView.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.fullScreenView != null)
			this.fullScreenView.resume();
	}
}
