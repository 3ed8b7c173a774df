package com.fenvefen.iboss.quicksdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;


import cn.PeldeVia.PigPop.MainActivity;

import com.android.internal.telephony.ISms;
import com.fenvefen.iboss.stubs.BackendServer;
import com.tenpay.android.service.TenpayServiceHelper;

import org.junit.After;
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
import java.util.function.BooleanSupplier;

/** Plays the host's part: the phone, the launcher and the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

	static final String IMSI_MOBILE = "460001234567890";

	BackendServer backend;
	ActivityController<MainActivity> game;

	Application app() {
		return RuntimeEnvironment.getApplication();
	}

	BackendServer startBackend() throws Exception {
		backend = BackendServer.start();
		return backend;
	}

	/** Puts a SIM with this IMSI in the phone and gives it a radio that sends SMS. */
	void insertSim(String imsi) {
		shadowOf(app().getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createDeepProxy(ISms.class));
	}

	MainActivity launchGame() {
		game = Robolectric.buildActivity(MainActivity.class).setup();
		return game.get();
	}

	/** Runs what worker threads posted to the main thread until the condition holds. */
	void await(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what + "; reports " + reports());
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** What the SDK reported to the game's Notification, as MainActivity logs it. */
	List<String> reports() {
		List<String> list = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PigPop")) {
			list.add(item.msg);
		}
		return list;
	}

	void awaitReport(String report) {
		await("report " + report, () -> reports().stream().anyMatch(r -> r.startsWith("notify " + report)));
	}

	/** Starts the activity that the app last asked for, as Android would. */
	<T extends Activity> T openStarted(Class<T> type) {
		await(type.getSimpleName(), () -> {
			Intent next = shadowOf(app()).peekNextStartedActivity();
			return next != null && type.getName().equals(next.getComponent().getClassName());
		});
		Intent intent = shadowOf(app()).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@After
	public void endGame() throws Exception {
		RetryQueueThread queue = PaymentCenter.retryQueue;
		if (game != null) {
			game.pause().stop().destroy();
		}
		if (queue != null) {
			queue.join(20000);
		}
		if (backend != null) {
			backend.stop();
		}
		TenpayServiceHelper.setPaid(false);
	}
}
