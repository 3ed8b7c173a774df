/*
 * Stand-in for the Tenpay service library (outside code, a billing service: not rebuilt here).
 * It tells whether the Tenpay service app is installed, offers its installer, and answers a
 * payment on the caller's handler. It answers unpaid; only a test's own call to setPaid makes
 * it answer paid.
 */
package com.tenpay.android.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class TenpayServiceHelper {

	static final String SERVICE_PACKAGE = "com.tenpay.android.service";
	static final String INSTALLER_URL = "http://pay-server.example/v2/download/apk/tenpay_service.apk";

	private static boolean paid = false;

	private final Context context;

	public TenpayServiceHelper(Context context) {
		this.context = context;
	}

	/** For tests only: the next payments answer paid (true) or unpaid (false). */
	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public boolean isTenpayServiceInstalled() {
		List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
		for (PackageInfo info : packageInfos) {
			if (info.packageName.equalsIgnoreCase(SERVICE_PACKAGE)) {
				return true;
			}
		}
		return false;
	}

	public void installTenpayService() {
		new DownloadDialog(context, INSTALLER_URL).show();
	}

	public void pay(HashMap params, Handler handler, int what) {
		boolean done = paid && params.get("token_id") != null;
		JSONObject result = new JSONObject();
		try {
			result.put("statusCode", done ? "0" : "1");
			result.put("info", done ? "支付成功" : "未支付");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		Message msg = Message.obtain(handler, what, result.toString());
		handler.sendMessage(msg);
	}
}
