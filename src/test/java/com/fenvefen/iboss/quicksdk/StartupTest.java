package com.fenvefen.iboss.quicksdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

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
		awaitReport("6 6001");
	}
}
