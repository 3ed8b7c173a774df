package com.fenvefen.iboss.quicksdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fenvefen.iboss.stubs.BackendServer;
import com.google.gson.JsonObject;
import com.tenpay.android.service.DownloadDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class StartupTest extends AppHarness {

	@Test
	public void gameStartsSdkAndGivesUpOrderWithoutBackEnd() {
		launchGame();

		assertTrue(PaymentCenter.instance != null);
		List<Class<?>> receivers = new ArrayList<Class<?>>();
		for (ShadowApplication.Wrapper w : shadowOf(app()).getRegisteredReceivers()) {
			receivers.add(w.getBroadcastReceiver().getClass());
		}
		assertTrue(receivers.contains(SmsSentReceiver.class));
		assertTrue(receivers.contains(DayChangeReceiver.class));
		// With no back end, the order request fails with 6001 and a toast.
		awaitReport("6 6001");
		assertEquals(app().getString(R.string.penglai_request_order_fail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startUpChecksVersionAndRegistersTheDevice() throws Exception {
		startBackend();
		launchGame();

		// updateflag is 0 because the app's version is not below the back end's latest, 1 by
		// default.
		awaitReport("2 2000 {\"updateflag\":0,\"url\":\"" + BackendServer.DOWNLOAD_URL);
		await("registration", () -> !backend.messages(300).isEmpty());
		game.pause().stop().destroy();
		game = null;
		await("time report", () -> !backend.messages(401).isEmpty());
		JsonObject user = backend.messages(401).get(0).getAsJsonObject("user");
		// The first device the back end registers gets uid 100000 + 0 + 1 = 100001.
		assertEquals("100001", user.get("uid").getAsString());
	}

	@Test
	public void unknownAppIdIsReportedAsSystemError() throws Exception {
		startBackend();
		PaymentCenter.getInstance(
				org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get(),
				"99999", "test-key", RECORDER);

		// The back end answers 1005 to an unknown app id; this is reported as 7007, with no
		// version report.
		awaitReport("7 7007");
		assertFalse(reports().stream().anyMatch(r -> r.startsWith("notify 2 2000")));
	}

	@Test
	public void olderAppIsForcedToUpdate() throws Exception {
		// Version 2 is above the app's, so the back end answers updateflag 2 and the URL
		// 10001_2.apk.
		startBackend().setLatestVersion(2);
		launchGame();

		PaymentUpdateActivity update = openStarted(PaymentUpdateActivity.class);
		String url = BackendServer.DOWNLOAD_URL + BackendServer.KNOWN_APP_ID + "_2.apk";
		assertEquals(url, update.downloadUrl);
		// Back is consumed and the screen stays, so a forced update cannot be dismissed.
		assertTrue(update.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(update.isFinishing());
		update.findViewById(R.id.penglai_install).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DownloadDialog);
		assertTrue(dialog.isShowing());
		assertEquals(url, shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void gameCanForceAnUpdateWithItsOwnTitle() {
		startSdk(null);

		PaymentCenter.ForceSystemUpdate("http://pay-server.example/v2/download/apk/game.apk", "新版本");
		PaymentUpdateActivity update = openStarted(PaymentUpdateActivity.class);
		assertEquals("新版本", ((TextView) update.findViewById(R.id.update_title)).getText().toString());
		assertFalse(update.isFinishing());

		// A null URL finishes the update screen at once.
		PaymentCenter.ForceSystemUpdate(null, null);
		assertTrue(openStarted(PaymentUpdateActivity.class).isFinishing());
	}
}
