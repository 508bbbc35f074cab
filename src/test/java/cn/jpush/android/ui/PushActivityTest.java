/*
 * Robolectric tests that start PushActivity with a message in its intent. A rich message closes
 * after its delay, and a null one closes at once. Other message types are broadcast to the app.
 * Back sends an HTTP report, and returnToApp in mode 1 opens the launcher activity.
 */
package cn.jpush.android.ui;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.SystemClock;
import cn.jpush.android.data.*;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

	private static RichMessage message(int type) {
		RichMessage message = new RichMessage();
		message.msgId = "42";
		message.type = type;
		return message;
	}

	private static PushActivity start(PushMessage message) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class)
				.putExtra(PushActivity.strings[15], message);
		return Robolectric.buildActivity(PushActivity.class, intent).setup().get();
	}

	@Test
	public void richMessageClosesAfterItsDelayAndNoMessageAtOnce() {
		long sent = SystemClock.uptimeMillis();
		PushActivity activity = start(message(0));
		// Idles until 499 ms after the start time, just under the delay, so the activity must
		// still be open. The next 500 ms carry it past.
		ShadowLooper.idleMainLooper(sent + 499 - SystemClock.uptimeMillis(), MILLISECONDS);
		assertFalse(activity.isFinishing());
		ShadowLooper.idleMainLooper(500, MILLISECONDS);
		assertTrue(activity.isFinishing());
		assertTrue(start(null).isFinishing());
	}

	@Test
	public void otherTypeReachesTheApp() {
		PushActivity activity = start(message(3));
		Intent broadcast = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals("cn.jpush.android.MESSAGE", broadcast.getAction());
		assertEquals(activity.getPackageName(), broadcast.getPackage());
		assertEquals("42", ((PushMessage) broadcast.getSerializableExtra("message")).msgId);
		// A type 3 message is forwarded with code 0.
		assertEquals(0, broadcast.getIntExtra("code", -1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backReportsAndFinishes() throws Exception {
		LinkedBlockingQueue<String> reports = new LinkedBlockingQueue<>();
		// Port 0 lets the system pick a free port, and the property set below points ReportHelper
		// at it.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			reports.add(new Scanner(exchange.getRequestBody()).nextLine());
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.start();
		System.setProperty("push.report.url", "http://localhost:" + server.getAddress().getPort());
		PushActivity activity = start(message(0));
		activity.onBackPressed();
		// The report is sent on a background thread, so poll waits up to ten seconds for it.
		// Pressing back reports code 1006.
		assertEquals("msgId=42&code=1006", reports.poll(10000, MILLISECONDS));
		assertTrue(activity.isFinishing());
		server.stop(0);
	}

	@Test
	public void returnToAppLaunchesTheAppInModeOne() throws Exception {
		RichMessage message = message(0);
		message.mode = 1;
		PushActivity activity = start(message);
		ComponentName launcher = new ComponentName(activity, "Launcher");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registering a launcher activity gives returnToApp a main launcher intent to resolve.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
		// Waits past the delay so the message is shown before returning to the app.
		ShadowLooper.idleMainLooper(500, MILLISECONDS);
		activity.returnToApp();
		assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
	}
}
