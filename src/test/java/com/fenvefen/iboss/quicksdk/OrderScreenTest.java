package com.fenvefen.iboss.quicksdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvefen.iboss.model.OrderPreferTips;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OrderScreenTest extends AppHarness {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int imageRes(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void createdOrderOpensPaymentScreenOnSmsPanel() throws Exception {
		startBackend();
		insertSim(IMSI_MOBILE);
		launchGame();

		PaymentCenterActivity screen = openStarted(PaymentCenterActivity.class);
		assertEquals("小猪泡泡", text(screen, R.id.game_name01));
		assertEquals("100金币", text(screen, R.id.item_name01));
		// 600 fen shows as 6.00.
		assertEquals("价格为6.00", text(screen, R.id.item_total_fee01));
		assertEquals(cn.PeldeVia.PigPop.R.drawable.app_icon, imageRes(screen, R.id.game_icon01));
		// With a SIM and instructions, the SMS panel shows first.
		assertEquals(View.VISIBLE, visibility(screen, R.id.smsPaymentCenter));
		assertEquals(View.INVISIBLE, visibility(screen, R.id.multiPaymentCenter));
		assertEquals(R.drawable.penglai_provider_yidong, imageRes(screen, R.id.provider_icon01));
	}

	@Test
	public void operatorPicksProviderIconAndSmsNeedsImsiAndInstructions() {
		startSdk(IMSI_MOBILE);
		TelephonyManager phone = app().getSystemService(TelephonyManager.class);
		// The IMSI prefix picks the icon: 46001 gives liantong, 46003 gives dianxin, and 46020
		// gives the default.
		String[][] cases = { { "460011234567890", "liantong" }, { "460031234567890", "dianxin" },
				{ "460201234567890", "default" } };
		int[] icons = { R.drawable.penglai_provider_liantong, R.drawable.penglai_provider_dianxin,
				R.drawable.penglai_default_icon };
		for (int i = 0; i < cases.length; i++) {
			shadowOf(phone).setSubscriberId(cases[i][0]);
			// Device info is read at load, so it must be reloaded after changing the IMSI.
			PaymentCenter.deviceInfo.loadDeviceInfo(app());
			assertEquals(cases[i][1], icons[i], imageRes(showOrder(ONE_SMS, null), R.id.provider_icon01));
		}

		// Without SMS instructions, only the multi panel shows.
		PaymentCenterActivity noInstructions = showOrder("", null);
		assertEquals(View.INVISIBLE, visibility(noInstructions, R.id.smsPaymentCenter));
		assertEquals(View.VISIBLE, visibility(noInstructions, R.id.multiPaymentCenter));

		// With no IMSI the SMS panel is skipped and change2sms is hidden, so the player cannot
		// switch back.
		shadowOf(phone).setSubscriberId(null);
		PaymentCenter.deviceInfo.loadDeviceInfo(app());
		PaymentCenterActivity noSim = showOrder(ONE_SMS, null);
		assertEquals(View.VISIBLE, visibility(noSim, R.id.multiPaymentCenter));
		assertEquals(View.INVISIBLE, visibility(noSim, R.id.change2sms));
	}

	@Test
	public void preferTipsAreShownAndHighlightMorePayment() {
		startSdk(IMSI_MOBILE);
		PaymentCenterActivity screen = showOrder(ONE_SMS, new OrderPreferTips() {
			public String getAlipayOrderTips() { return "支付宝九折"; }
			public String getTenpayOrderTips() { return ""; }
			public String getPhoneCardOrderTips() { return null; }
			public String getGameCardOrderTips() { return "游戏卡送金币"; }
		});

		// Empty and null tips are left out. Each shown tip starts with a tab, and tips are joined
		// by newlines.
		assertEquals("\t支付宝九折\n\t游戏卡送金币", text(screen, R.id.order_prefer_tips));
		assertEquals(View.VISIBLE, visibility(screen, R.id.order_tips_content));
		// Any shown tip changes the more-pay button text.
		assertEquals(app().getString(R.string.penglai_btn_morepay_with_prefer), text(screen, R.id.multi_txt));
	}

	@Test
	public void switchButtonsMoveBetweenPanelsAndBackGivesUp() {
		startSdk(IMSI_MOBILE);
		PaymentCenterActivity screen = showOrder(ONE_SMS, null);

		screen.findViewById(R.id.change2multi).performClick();
		assertEquals(View.VISIBLE, visibility(screen, R.id.multiPaymentCenter));
		assertEquals(View.INVISIBLE, visibility(screen, R.id.smsPaymentCenter));
		screen.findViewById(R.id.change2sms).performClick();
		assertEquals(View.VISIBLE, visibility(screen, R.id.smsPaymentCenter));
		assertEquals(View.INVISIBLE, visibility(screen, R.id.multiPaymentCenter));

		// Back gives up the order, reported as 6 6001.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		awaitReport("6 6001");
	}

	@Test
	public void orderIsGivenUpForBadFeeOrNoNetwork() {
		PaymentCenter center = startSdk(null);
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();

		// A fee of 50001 fen is refused with a toast and a give-up report.
		center.startOrder(game, new Item(50001));
		assertEquals(app().getString(R.string.penglai_value_not_engough), ShadowToast.getTextOfLatestToast());
		awaitReport("6 6001");

		// With no network the SDK opens the system settings, shows a toast and gives up again.
		shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		center.startOrder(game, new Item(600));
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
		assertEquals(app().getString(R.string.penglai_toast_check_network), ShadowToast.getTextOfLatestToast());
		await("two give-ups", () -> reports().stream().filter(r -> r.startsWith("notify 6 6001")).count() == 2);
		// Exactly two toasts, one per refused order.
		assertTrue(ShadowToast.shownToastCount() == 2);
	}
}
