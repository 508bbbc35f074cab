/*
 * A main-thread Handler that passes the PushMessage in obj to PushActivity.showMessage for
 * messages whose what is 1, and ignores all other codes.
 */
package cn.jpush.android.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.data.PushMessage;

// Shows PushActivity's message once its delay has passed.
class f extends Handler {
	private final PushActivity activity;

	f(PushActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1)
			PushActivity.showMessage(activity, (PushMessage) msg.obj);
	}
}
