/*
 * Starts a payment in one of two ways. buildPayUrl assembles the query string for the web payment
 * page from a PayOrder, signs it with SignUtil using signKey and appends the result as sign. pay
 * fills bargainor_id into the caller's map and hands it to TenpayServiceHelper with the Handler
 * and return code.
 */
package com.fenvefen.iboss.tenpay;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.fenvefen.iboss.model.PayOrder;
import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;

public class TenpayPayment {

	private static String payUrlPrefix = "http://cl.tenpay.com/cgi-bin/wappayv2.0/wappay_init.cgi?";

	private static String signKey = "";

	TenpayServiceHelper helper = null;

	public TenpayPayment(Context ctx) {
		helper = new TenpayServiceHelper(ctx);
	}

	public String buildPayUrl(PayOrder po) {
		String strRet = "";
		// Returns an empty string when the order or its id is null.
		if (po != null && po.getOrderId() != null)
		{
			StringBuffer builder = new StringBuffer()
					.append("")
					.append("&sale_plat=211")
					.append("&charset=1").append("&bank_type=0")
					.append("&desc=").append(Uri.encode(po.getDescription()))
					.append("&bargainor_id=YOUR_BARGAINOR_ID")
					.append("&sp_billno=" + po.getOrderId())
					.append("&total_fee=" + po.getTotalFee())
					.append("&notify_url=" + "http://billing.example/v2/pay/notify4tx/notify_url.php")
					.append("&attach=100001000002");
			String sign = SignUtil.buildSign(signKey, builder.toString());
			strRet = payUrlPrefix + builder.toString() + "&sign=" + sign;
		}

		return strRet;
	}

	public void pay(HashMap params, Handler handler, int retCode) {
		// Overwrites any bargainor_id the caller already put in params.
		params.put("bargainor_id", "");
		helper.pay(params, handler, retCode);
	}
}
