package com.fenvefen.iboss.quicksdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import cn.PeldeVia.PigPop.MainActivity;

import com.fenvefen.iboss.model.EndReportInfo;
import com.fenvefen.iboss.model.ItemInfo;
import com.fenvefen.iboss.model.Notification;
import com.fenvefen.iboss.model.OrderPreferTips;
import com.fenvefen.iboss.model.PayOrder;
import com.fenvefen.iboss.stubs.AppStart;
import com.fenvefen.iboss.stubs.BackendServer;
import com.tenpay.android.service.TenpayServiceHelper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Plays the host's part: the phone, the launcher and the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

	static final String IMSI_MOBILE = "460001234567890";

	/** A game's Notification that logs each report as MainActivity's does. */
	static final Notification RECORDER = (status, transId, info) -> {
		// Same text as MainActivity's notification, so awaitReport can match the "notify <status>
		// <transId>" prefix.
		Log.i("PigPop", "notify " + status + " " + transId + " " + info);
		return 0;
	};

	static final EndReportInfo END_INFO = new EndReportInfo() {
		public int getZoneId() { return 2; }
		public String getZoneName() { return "二区"; }
		public int getRoleId() { return 7; }
		public String getRoleName() { return "tester"; }
		public String getEndScenePlace() { return "shop"; }
	};

	/**
	 * One SMS instruction for order PO1, the same id showOrder sets. Non-empty instructions let
	 * the SMS panel show.
	 */
	static final String ONE_SMS = "[{\"orderid\":\"PO1\",\"gwcode\":\"1065800\",\"msgcont\":\"PAY PO1 1\","
			+ "\"count\":1,\"tips\":\"\"}]";

	/** An item of the game's with this total fee in fen. */
	static class Item implements ItemInfo {
		final int fee;

		Item(int fee) {
			this.fee = fee;
		}

		public int getItemId() { return 2; }
		public String getSubject() { return "宝箱"; }
		public int getTotalFee() { return fee; }
		public String getDescrption() { return "一个宝箱"; }
		public int getUserId() { return 1; }
		public String getUserName() { return "tester"; }
		public int getImageRes() { return cn.PeldeVia.PigPop.R.drawable.app_icon; }
		public int getPrice() { return fee; }
		public int getCount() { return 1; }
		public String toJson() { return "{}"; }
		public int getDebugFlag() { return 0; }
		public int getItemType() { return 1; }
		public int getZoneId() { return 2; }
		public String getZoneName() { return "二区"; }
		public int getRoleId() { return 7; }
		public String getRoleName() { return "tester"; }
	}

	BackendServer backend;
	ActivityController<MainActivity> game;

	Application app() {
		return RuntimeEnvironment.getApplication();
	}

	BackendServer startBackend() throws Exception {
		backend = BackendServer.start();
		return backend;
	}

	void insertSim(String imsi) {
		AppStart.insertSim(imsi);
	}

	MainActivity launchGame() {
		game = Robolectric.buildActivity(MainActivity.class).setup();
		return game.get();
	}

	/** Starts the SDK from a game screen of the test's own, as a game other than MainActivity would. */
	PaymentCenter startSdk(String imsi) {
		if (imsi != null) {
			insertSim(imsi);
		}
		// A plain Activity starts no order of its own, unlike MainActivity.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		return PaymentCenter.getInstance(host, BackendServer.KNOWN_APP_ID, "test-key", RECORDER);
	}

	/** Opens the payment screen for a created order of 6.00 yuan with these SMS instructions. */
	PaymentCenterActivity showOrder(String smsInstructions, OrderPreferTips tips) {
		// The constructor gets an empty order id, so "PO1" is set afterwards.
		PaymentCenter.payOrder = new PayOrder("", 1, "100金币", 1, 600, 1, 600, "100枚游戏金币", 1, "一区", 1,
				"player", cn.PeldeVia.PigPop.R.drawable.app_icon, "notifyUrl", 0);
		PaymentCenter.payOrder.setOrderId("PO1");
		PaymentCenter.payOrder.setSmsContent(smsInstructions);
		PaymentCenter.payOrder.setPreferTips(tips);
		return Robolectric.buildActivity(PaymentCenterActivity.class).setup().get();
	}

	/** Runs what worker threads posted to the main thread until the condition holds. */
	void await(String what, BooleanSupplier condition) {
		// 20 s deadline. Each pass runs what workers posted to the main looper, then sleeps 20 ms
		// so they can go on.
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

	List<String> reports() {
		return AppStart.reports();
	}

	void awaitReport(String report) {
		await("report " + report, () -> reports().stream().anyMatch(r -> r.startsWith("notify " + report)));
	}

	/** Starts the next activity of this type that the app asked for, as Android would. */
	<T extends Activity> T openStarted(Class<T> type) {
		Intent[] found = new Intent[1];
		await(type.getSimpleName(), () -> {
			Intent next;
			// Drains started intents and skips other activities. found is an array because the
			// lambda cannot assign a local.
			while (found[0] == null && (next = shadowOf(app()).getNextStartedActivity()) != null) {
				if (type.getName().equals(next.getComponent().getClassName())) {
					found[0] = next;
				}
			}
			return found[0] != null;
		});
		// Built with the found intent so its extras reach the activity.
		return Robolectric.buildActivity(type, found[0]).setup().get();
	}

	@After
	public void endGame() throws Exception {
		// Taken before the SDK ends, so the test can still wait for this thread.
		RetryQueueThread queue = PaymentCenter.retryQueue;
		if (game != null) {
			// MainActivity's onDestroy ends the SDK. Without a launched game, the SDK is ended
			// here directly.
			game.pause().stop().destroy();
		} else if (PaymentCenter.instance != null) {
			PaymentCenter.instance.destory(END_INFO);
		}
		if (queue != null) {
			// Waits up to 20 s for the queue to finish so its requests do not reach the next test.
			queue.join(20000);
		}
		if (backend != null) {
			backend.stop();
		}
		// The paid flag is static and would carry over to the next test.
		TenpayServiceHelper.setPaid(false);
	}
}
