package com.fenvefen.iboss.quicksdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.fenvefen.iboss.stubs.BackendServer;
import com.google.gson.JsonObject;
import com.tenpay.android.service.TenpayServiceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class ReportingTest extends AppHarness {

	static String orderIdOf(JsonObject msg) {
		// Paid reports and confirmations carry the order id under data.orderid.
		return msg.getAsJsonObject("data").get("orderid").getAsString();
	}

	/**
	 * These receivers are registered while the SDK runs.
	 */
	boolean sdkReceiversRegistered() {
		for (ShadowApplication.Wrapper w : shadowOf(app()).getRegisteredReceivers()) {
			if (w.getBroadcastReceiver() instanceof SmsSentReceiver
					|| w.getBroadcastReceiver() instanceof DayChangeReceiver) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void gameConfirmsPaidOrderOnce() throws Exception {
		// A Tenpay package that counts as installed, with its helper set to paid, so tenPayment
		// pays at once.
		PackageInfo tenpay = new PackageInfo();
		tenpay.packageName = "com.tenpay.android.service";
		shadowOf(app().getPackageManager()).installPackage(tenpay);
		TenpayServiceHelper.setPaid(true);
		startBackend();
		launchGame();
		openStarted(PaymentCenterActivity.class).findViewById(R.id.tenPayment).performClick();
		await("paid order report", () -> backend.messages(101).size() == 1);
		String orderId = orderIdOf(backend.messages(101).get(0));

		PaymentCenter.instance.reportPayedOrder(orderId);
		await("confirmation", () -> backend.messages(103).size() == 1);
		assertEquals(orderId, orderIdOf(backend.messages(103).get(0)));
		// Confirming the same id again, or an empty id, sends nothing more. The 2500 ms sleep
		// gives the queue time to send if it would.
		PaymentCenter.instance.reportPayedOrder(orderId);
		PaymentCenter.instance.reportPayedOrder("");
		Thread.sleep(2500);
		assertEquals(1, backend.messages(103).size());
	}

	@Test
	public void confirmationWaitsForPaidReportThatIsSentUntilAnswered() throws Exception {
		PaymentCenter center = startSdk(null);
		showOrder("", null);
		// With no backend running, this makes the game hear 6 6000 for PO1.
		PaymentCenter.sendMessage(7, "120");
		awaitReport("6 6000");
		// The confirmation is asked for before the backend exists, so both reports wait in the
		// queue.
		center.reportPayedOrder("PO1");
		Thread.sleep(2500);

		startBackend();
		await("confirmation", () -> backend.messages(103).size() == 1);
		List<BackendServer.Received> received = backend.received();
		int paid = -1;
		int confirmed = -1;
		for (int i = 0; i < received.size(); i++) {
			if (received.get(i).path.endsWith("/pay/report.php")) {
				paid = i;
			} else if (received.get(i).path.endsWith("/pay/confirm.php")) {
				confirmed = i;
			}
		}
		assertEquals(1, backend.messages(101).size());
		// The paid report arrives once, and before the confirmation.
		assertTrue(paid >= 0 && paid < confirmed);
	}

	@Test
	public void closingGameReportsPlayTimeAndEndsSdk() throws Exception {
		startBackend();
		launchGame();
		PaymentCenter first = PaymentCenter.instance;
		RetryQueueThread queue = PaymentCenter.retryQueue;
		// Waits for registration so the time report comes after it.
		await("registration", () -> !backend.messages(300).isEmpty());

		game.pause().stop().destroy();
		// Cleared so endGame does not destroy the game a second time.
		game = null;
		await("time report", () -> backend.messages(401).size() == 1);
		JsonObject report = backend.messages(401).get(0);
		JsonObject data = report.getAsJsonObject("data");
		// Times use formatTime's pattern. The end is not before the start, and amount is at least
		// 1.
		assertTrue(data.get("starttime").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertTrue(data.get("endtime").getAsString().compareTo(data.get("starttime").getAsString()) >= 0);
		assertTrue(data.get("amount").getAsInt() >= 1);
		assertEquals("1", data.get("roleid").getAsString());
		assertEquals("player", data.get("role").getAsString());
		assertEquals("1", report.getAsJsonObject("app").get("zoneid").getAsString());
		assertEquals("main", report.getAsJsonObject("app").get("mapid").getAsString());
		// Ending the SDK unregisters its receivers, stops the queue and clears instance.
		assertFalse(sdkReceiversRegistered());
		queue.join(5000);
		assertFalse(queue.isAlive());
		assertNull(PaymentCenter.instance);

		// A new start builds a new instance and registers the receivers again.
		assertNotSame(first, startSdk(null));
		assertTrue(sdkReceiversRegistered());
	}

	/** Sets the zone so that the clock reads this many seconds after midnight. */
	static void clockReads(int secondsAfterMidnight) {
		// Worked example: at 10:00 UTC, dayMillis is 36000000. Reading 5 s then needs an offset of
		// 5000 - 36000000 = -35995000 ms.
		long dayMillis = System.currentTimeMillis() % 86400000L;
		TimeZone.setDefault(new SimpleTimeZone((int) (secondsAfterMidnight * 1000L - dayMillis), "test"));
	}

	void tick() {
		// The minute tick that the SDK listens for.
		app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void midnightTickReportsTheDaySoFar() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		try {
			startBackend();
			startSdk(null);
			// 5 s after midnight, a tick sends a day report.
			clockReads(5);
			tick();
			await("day report", () -> backend.messages(401).size() == 1);
			Thread.sleep(1000);
			tick();
			await("second day report", () -> backend.messages(401).size() == 2);
			JsonObject first = backend.messages(401).get(0);
			JsonObject second = backend.messages(401).get(1);
			// With no end info given yet, zoneid is empty and there is no role.
			assertEquals("", first.getAsJsonObject("app").get("zoneid").getAsString());
			assertFalse(first.getAsJsonObject("data").has("role"));
			// Each day report starts where the previous one ended.
			assertEquals(first.getAsJsonObject("data").get("endtime"), second.getAsJsonObject("data").get("starttime"));

			// At 65 s after midnight, a tick sends no day report.
			clockReads(65);
			tick();
			Thread.sleep(1000);
			assertEquals(2, backend.messages(401).size());
		} finally {
			// The default zone is JVM-wide, so it is restored for later tests.
			TimeZone.setDefault(zone);
		}
	}
}
