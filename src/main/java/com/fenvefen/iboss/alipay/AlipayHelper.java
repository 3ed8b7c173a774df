/*
 * Prepares a payment request. It checks for the payment app among the installed packages and
 * builds the quoted key=value order string, its sign_type fragment and its signature.
 * buildPayParams turns a PayOrder into the order string, and sign passes content to RsaSigner.
 */
package com.fenvefen.iboss.alipay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fenvefen.iboss.model.PayOrder;
import com.fenvefen.iboss.util.RsaSigner;

import java.util.List;

public class AlipayHelper {

	public AlipayHelper(Context ctx) {
	}

	/**
	 * Scans every installed package for a case-insensitive match on the payment app's package
	 * name, and returns false when context is null or nothing matches.
	 */
	public static boolean isAlipayInstalled(Context context) {
		boolean ret = false;
		if (context == null)
			return ret;
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
		for (int i = 0; i < packageInfos.size(); i++) {
			if (packageInfos.get(i).packageName.equalsIgnoreCase("com.alipay.android.app"))
				return true;
		}
		return ret;
	}

	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

	public String buildPayParams(PayOrder po) {
		String strRet = "";
		// Returns an empty string when the order or its id is null.
		if (po != null && po.getOrderId() != null)
		{
			strRet += "partner=" + "\"" + "YOUR_PARTNER_ID" + "\"";
			strRet += "&";
			strRet += "seller=" + "\"" + "YOUR_PARTNER_ID" + "\"";
			strRet += "&";
			strRet += "out_trade_no=" + "\"" + po.getOrderId() + "\"";
			strRet += "&";
			strRet += "subject=" + "\"" + po.getTitle() + "\"";
			strRet += "&";
			strRet += "body=" + "\"" + po.getTitle() + "\"";
			strRet += "&";
			// getTotalFee is treated as cents, so 1999 becomes 1999 / 100f = 19.99 in the
			// total_fee field.
			strRet += "total_fee=" + "\"" + (((float) po.getTotalFee()) / 100) + "\"";
			strRet += "&";
			strRet += "notify_url=" + "\"" + "http://billing.example/v2/pay/notify4ali/notify_url.php" + "\"";
		}
		return strRet;
	}

	public String sign(String signType, String content) {
		return RsaSigner.sign(content, "");
	}
}
