package com.fenvefen.iboss.quicksdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.tenpay.android.service.DownloadDialog;
import com.tenpay.android.service.TenpayServiceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class WalletPaymentTest extends AppHarness {

	/**
	 * The Tenpay helper looks for installed packages by name, so adding one to the shadow package
	 * manager is enough.
	 */
	void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app().getPackageManager()).installPackage(info);
	}

	static String latestDownload() {
		// Lets posted work show the dialog before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DownloadDialog);
		assertTrue(dialog.isShowing());
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void paidTenpayReportsOrder() throws Exception {
		install("com.tenpay.android.service");
		TenpayServiceHelper.setPaid(true);
		startBackend();
		launchGame();
		PaymentCenterActivity screen = openStarted(PaymentCenterActivity.class);
		String orderId = PaymentCenter.payOrder.getOrderId();

		screen.findViewById(R.id.tenPayment).performClick();

		awaitReport("6 6000 {\"orderId\":\"" + orderId + "\"");
		assertTrue(screen.isFinishing());
		await("paid order report", () -> backend.messages(101).size() == 1);
		// The & on both sides makes sp_billno match as a whole parameter with exactly this value.
		assertTrue(backend.received().stream().anyMatch(
				r -> r.host.equals("cl.tenpay.com") && r.query.contains("&sp_billno=" + orderId + "&")));
	}

	@Test
	public void tenpayOffersInstallerReportsUnpaidAndMissingToken() throws Exception {
		startBackend();
		startSdk(null);
		PaymentCenterActivity screen = showOrder("", null);

		screen.findViewById(R.id.tenPayment).performClick();
		// Without the service app, a tap offers its installer instead of paying.
		assertTrue(latestDownload().endsWith(".apk"));

		install("com.tenpay.android.service");
		screen.findViewById(R.id.tenPayment).performClick();
		// The unpaid answer's info 未支付 follows the 6004 code.
		awaitReport("6 6004 未支付");

		backend.stop();
		// With the back end stopped, the tap reports 7002 and never a paid result.
		screen.findViewById(R.id.tenPayment).performClick();
		awaitReport("7 7002");
		assertFalse(reports().stream().anyMatch(r -> r.startsWith("notify 6 6000")));
	}

	@Test
	public void missingAlipayOffersItsInstaller() {
		startSdk(null);
		PaymentCenterActivity screen = showOrder("", null);

		screen.findViewById(R.id.aliPayment).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.penglai_warning), shadowOf(ask).getTitle().toString());
		assertEquals("您还没有安装支付宝，是否下载安装？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("http://pay-server.example/v2/download/apk/msp.apk", latestDownload());

		screen.findViewById(R.id.aliPayment).performClick();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(again.isShowing());
	}

	@Test
	public void alipayResultStatusMapsToPayResult() throws Exception {
		startBackend();
		startSdk(null);
		showOrder("", null);

		// Message 5 carries the Alipay result: 4006 maps to 6004, 7000 and a RemoteException each
		// to 6002, and 9000 to 6000.
		PaymentCenter.sendMessage(5, "resultStatus={4006};memo={}");
		awaitReport("6 6004");
		PaymentCenter.sendMessage(5, "resultStatus={7000};memo={}");
		PaymentCenter.sendMessage(5, "android.os.RemoteException");
		await("two provider errors", () -> reports().stream().filter(r -> r.startsWith("notify 6 6002")).count() == 2);
		PaymentCenter.sendMessage(5, "resultStatus={9000};memo={}");
		// The first order id is PO1 followed by hex digits, so this prefix stops after PO1.
		awaitReport("6 6000 {\"orderId\":\"PO1\"");
	}
}
