package com.fenvefen.iboss.quicksdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

public class SmsPaymentTest extends AppHarness {

	/**
	 * ShadowSmsManager keeps only the last text sent, so a later SMS replaces an earlier one in
	 * what this returns.
	 */
	ShadowSmsManager radio() {
		return shadowOf(SmsManager.getDefault());
	}

	/** Taps the SMS row and answers OK; returns the confirmation's message. */
	String payBySms(PaymentCenterActivity screen) {
		screen.findViewById(R.id.smsPayment).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(confirm).getMessage().toString();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the OK click posted to the main looper before the caller checks anything.
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	/** The radio's report on the last SMS sent with a sent-intent. */
	void radioReports(int resultCode) {
		await("an SMS", () -> radio().getLastSentTextMessageParams() != null);
		Intent sent = shadowOf(radio().getLastSentTextMessageParams().getSentIntent()).getSavedIntent();
		// An ordered broadcast lets getResultCode() in the receiver give this code, as a radio
		// report would.
		app().sendOrderedBroadcast(sent, null, null, null, resultCode, null, null);
	}

	@Test
	public void smsPaymentSendsOrdersMessagesAndReportsPaidOrder() throws Exception {
		startBackend();
		insertSim(IMSI_MOBILE);
		launchGame();
		PaymentCenterActivity screen = openStarted(PaymentCenterActivity.class);
		String orderId = PaymentCenter.payOrder.getOrderId();

		// A 600 fen price at 300 fen per SMS gives (600 + 299) / 300 = 2 messages, as the back
		// end's tips say.
		assertEquals("本次支付6.00元，将发送2条短信", payBySms(screen));
		assertTrue(screen.dialog.isShowing());
		await("first SMS", () -> radio().getLastSentTextMessageParams() != null);
		// The back end gives gateway 1065800 to IMSIs starting 46000, 46002 or 46007.
		assertEquals("1065800", radio().getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("PAY " + orderId + " 1", radio().getLastSentTextMessageParams().getText());
		// One OK report on the first SMS is enough for the paid report; the second SMS still
		// follows.
		radioReports(Activity.RESULT_OK);

		awaitReport("6 6000 {\"orderId\":\"" + orderId + "\"");
		assertEquals(app().getString(R.string.penglai_sms_sent_succ), ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		await("paid order report", () -> backend.messages(101).size() == 1);
		JsonObject data = backend.messages(101).get(0).getAsJsonObject("data");
		assertEquals(orderId, data.get("orderid").getAsString());
		await("second SMS", () -> ("PAY " + orderId + " 2").equals(radio().getLastSentTextMessageParams().getText()));
	}

	@Test
	public void confirmationWithoutTipsNamesAmountAndFailedSendIsReported() {
		startSdk(IMSI_MOBILE);
		PaymentCenterActivity screen = showOrder(ONE_SMS, null);

		// With no tips, the confirmation is this format filled with the amount in yuan.
		assertEquals(String.format(app().getString(R.string.penglai_dialog_sms_payingvalue), 6.00f), payBySms(screen));
		radioReports(SmsManager.RESULT_ERROR_GENERIC_FAILURE);

		awaitReport("6 6004");
		assertEquals(app().getString(R.string.penglai_sms_sent_fail), ShadowToast.getTextOfLatestToast());
		assertNull(screen.dialog);
		assertFalse(screen.isFinishing());
	}

	@Test
	public void smsNeedsReadySimAndInstructions() {
		startSdk(IMSI_MOBILE);
		shadowOf(app().getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		showOrder(ONE_SMS, null).findViewById(R.id.smsPayment).performClick();
		assertEquals(app().getString(R.string.penglai_toast_sim_card_not_ready), ShadowToast.getTextOfLatestToast());

		showOrder("", null).findViewById(R.id.smsPayment).performClick();
		assertEquals(app().getString(R.string.penglai_service_no_sms), ShadowToast.getTextOfLatestToast());
		// Neither a missing SIM nor empty instructions lets any SMS go out.
		assertNull(radio().getLastSentTextMessageParams());
	}

	@Test
	public void smsOnlyOrderOpensScreenWithoutWayToOtherMethods() throws Exception {
		startBackend();
		PaymentCenter center = startSdk(IMSI_MOBILE);
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();

		assertTrue(center.startOrder4Sms(game, new Item(600)));
		PaymentCenterActivity screen = openStarted(PaymentCenterActivity.class);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.smsPaymentCenter).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.change2multi).getVisibility());
		assertFalse(screen.findViewById(R.id.change2multi).isEnabled());
	}

	@Test
	public void smsOnlyOrderNeedsImsi() throws Exception {
		startBackend();
		PaymentCenter center = startSdk(null);

		// Without an IMSI, no SMS-only order starts and no screen opens.
		assertFalse(center.startOrder4Sms(Robolectric.buildActivity(Activity.class).setup().get(), new Item(600)));
		assertNull(shadowOf(app()).getNextStartedActivity());
	}
}
