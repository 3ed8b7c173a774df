/*
 * Stand-in for the phone that hosts the game: it starts the app under Robolectric with the
 * back-end stand-in on loopback, a SIM in the phone and a radio that sends SMS, and prints what
 * the SDK reported to the game, what the back end received and which screen is in front.
 * Run it with: mvn -B test -Dtest=AppStart
 */
package com.fenvefen.iboss.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import cn.PeldeVia.PigPop.MainActivity;

import com.android.internal.telephony.ISms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		BackendServer backend = BackendServer.start();
		insertSim("460001234567890");

		ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
		Activity front = game.get();
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end
				&& (backend.messages(300).isEmpty() || (front == game.get() && !reported("notify 6")))) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
			}
			Thread.sleep(50);
		}
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("== reported to the game's Notification");
		for (String report : reports()) {
			System.out.println("  " + report);
		}
		System.out.println("== screen in front: " + front.getClass().getSimpleName());
		printTexts(front.getWindow().getDecorView());
		game.pause().stop().destroy();
		Thread.sleep(1000);
		System.out.println("== received by the back-end stand-in");
		for (BackendServer.Received r : backend.received()) {
			System.out.println("  " + r);
		}
		backend.stop();
	}

	/** Puts a SIM with this IMSI in the phone and gives it a radio that sends SMS. */
	public static void insertSim(String imsi) {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createDeepProxy(ISms.class));
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
	}

	/** What the SDK reported to the game's Notification, as MainActivity logs it. */
	public static List<String> reports() {
		List<String> list = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PigPop")) {
			list.add(item.msg);
		}
		return list;
	}

	private static boolean reported(String prefix) {
		return reports().stream().anyMatch(r -> r.startsWith(prefix));
	}

	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
