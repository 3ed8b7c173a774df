/*
 * Builds the GET URL for a prepaid-card payment. buildPayUrl appends fixed and order fields into a
 * query string, signs that string with signMessage and appends the result as signMsg. mkIndex
 * picks the merchant account, its key and its bossType from three parallel arrays, which must keep
 * the same length and order.
 */
package com.fenvefen.iboss.kuaiqian;

import com.fenvefen.iboss.model.PayOrder;
import com.fenvefen.iboss.util.Md5;
import com.fenvefen.iboss.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class KuaiqianPayUrl {

	private static final String[] merchantKeys = { "",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			""
	};

	private static final String[] merchantIds = { "",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			""
	};

	/**
	 * Indexed by mkIndex together with merchantIds and merchantKeys, so mkIndex 4 pairs the fifth
	 * id and key with bossType 15.
	 */
	private static final int[] bossTypes = { 0, 1, 3, 4, 15, 14, 13, 12, 10 };

	public static String currentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("");
		Date curDate = new Date();
		String dataTime = formatter.format(curDate);
		return dataTime;
	}

	/**
	 * The signature is the uppercase hex MD5 of the query string followed by &key= and the
	 * merchant key; the key is part of the digest but never part of the returned URL.
	 */
	private String signMessage(String source, String key) {
		StringBuilder builder = new StringBuilder(source)
				.append("&key=").append(key);
		Utils.log(builder.toString());
		String sign = Md5.encrypt(builder.toString()).toUpperCase();
		return sign;
	}

	/**
	 * mkIndex must be 0 to 8, or the array lookups throw ArrayIndexOutOfBoundsException; po must
	 * be non-null.
	 */
	public String buildPayUrl(PayOrder po, int mkIndex, int orderAmount, String cardNumber, String cardPassword) {
		StringBuffer builder = new StringBuffer();
		builder.append("bgUrl=http://billing.example/v2/pay/notify4kq/notify_url.php");
		builder.append("&version=v2.0");
		builder.append("&signType=1");
		builder.append("&merchantAcctId=" + merchantIds[mkIndex]);
		builder.append("&orderId=" + po.getOrderId());
		builder.append("&orderAmount=" + orderAmount);
		builder.append("&payType=52");
		builder.append("&cardNumber=" + cardNumber);
		builder.append("" + cardPassword);
		builder.append("&fullAmountFlag=1");
		builder.append("&orderTime=" + currentTime());
		builder.append("&bossType=" + bossTypes[mkIndex]);
		// Field order matters here: the signature covers exactly the text built so far, so any
		// field appended after this line would not be signed.
		builder.append("&signMsg=" + signMessage(builder.toString(), merchantKeys[mkIndex]));

		return "http://www.99bill.com/szxgateway/recvMerchantInfoAction.htm?" + builder.toString();
	}
}
