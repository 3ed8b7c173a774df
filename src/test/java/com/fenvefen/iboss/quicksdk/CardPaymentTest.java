package com.fenvefen.iboss.quicksdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class CardPaymentTest extends AppHarness {

	/** Taps a card button on the payment screen and opens the card form it asks for. */
	QuickPaymentActivity openCardForm(PaymentCenterActivity screen, int button) {
		screen.findViewById(button).performClick();
		ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		// 22 is the request code QuickPayClickListener uses.
		assertEquals(22, request.requestCode);
		return Robolectric.buildActivity(QuickPaymentActivity.class, request.intent).setup().get();
	}

	List<Integer> chooseType(QuickPaymentActivity form, int type) {
		((Spinner) form.findViewById(R.id.type)).setSelection(type);
		// Idling lets CardTypeSelectedListener run and refill valueAdapter.
		shadowOf(Looper.getMainLooper()).idle();
		List<Integer> values = new ArrayList<Integer>();
		for (int i = 0; i < form.valueAdapter.getCount(); i++) {
			values.add(form.valueAdapter.getItem(i));
		}
		return values;
	}

	String submit(QuickPaymentActivity form, int value, String number, String key) {
		((Spinner) form.findViewById(R.id.value)).setSelection(value);
		((EditText) form.findViewById(R.id.cardnum)).setText(number);
		((EditText) form.findViewById(R.id.cardkey)).setText(key);
		form.findViewById(R.id.submit).performClick();
		// Form errors and gateway errors both show as toasts.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void paidCardClosesScreensAndReportsOrder() throws Exception {
		startBackend().setCardPaid(true);
		launchGame();
		PaymentCenterActivity screen = openStarted(PaymentCenterActivity.class);
		String orderId = PaymentCenter.payOrder.getOrderId();
		QuickPaymentActivity form = openCardForm(screen, R.id.quickPaymentProvider);

		// The provider button's form offers 3 card types; quickPayment's offers 6.
		assertEquals(3, ((Spinner) form.findViewById(R.id.type)).getAdapter().getCount());
		assertEquals(List.of(20, 30, 50, 100), chooseType(form, 1));
		submit(form, 0, "1234567890", "abc123");

		awaitReport("6 6000 {\"orderId\":\"" + orderId + "\"");
		assertTrue(screen.isFinishing());
		await("card form closed", form::isFinishing);
		await("paid order report", () -> backend.messages(101).size() == 1);
		// orderId must appear as a whole query parameter between "&" signs.
		assertTrue(backend.received().stream().anyMatch(
				r -> r.host.equals("www.99bill.com") && r.query.contains("&orderId=" + orderId + "&")));
	}

	@Test
	public void cardFormChecksInputBeforeAskingGateway() {
		startSdk(null);
		QuickPaymentActivity form = openCardForm(showOrder("", null), R.id.quickPayment);
		assertEquals(6, ((Spinner) form.findViewById(R.id.type)).getAdapter().getCount());
		assertEquals(List.of(5, 15, 30, 40, 100), chooseType(form, 3));

		// An empty card number gives penglai_mis_value.
		assertEquals(app().getString(R.string.penglai_mis_value), submit(form, 1, "", "abc"));
		// Value 0 of this type is 5, below the 6.00 order, so it is refused. Value 1 is 15 and
		// passes that check.
		assertEquals(app().getString(R.string.penglai_value_less_err), submit(form, 0, "1234", "abc"));
		String formError = app().getString(R.string.penglai_input_form_error);
		// A character other than digits makes the form error name the field, here 卡号 and then 卡密.
		assertEquals(String.format(formError, "卡号"), submit(form, 1, "12-34", "abc"));
		assertEquals(String.format(formError, "卡密"), submit(form, 1, "1234", "ab c"));
		// Nothing reached the gateway, so the form never became busy.
		assertFalse(form.busy);
	}

	@Test
	public void unpaidCardShowsGatewayErrorAndEnablesSubmitAgain() throws Exception {
		startBackend();
		startSdk(null);
		QuickPaymentActivity form = openCardForm(showOrder("", null), R.id.quickPaymentProvider);
		chooseType(form, 0);
		submit(form, 0, "1234567890", "abc123");
		// While the gateway request is out, the form is busy and submit is disabled.
		assertTrue(form.busy);
		assertFalse(form.submitButton.isEnabled());

		// The gateway's error text is shown as given.
		await("gateway error", () -> "卡号密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After the error the form can submit again and stays open.
		await("submit enabled", () -> form.submitButton.isEnabled() && !form.busy);
		assertFalse(form.isFinishing());
	}
}
