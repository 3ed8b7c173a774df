/*
 * Broadcast receiver that calls center.reportEndInfo(null) only when it fires during the minute
 * 00:00 of local time.
 */
package com.fenvefen.iboss.quicksdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class DayChangeReceiver extends BroadcastReceiver {
	final PaymentCenter center;
	
	public DayChangeReceiver(PaymentCenter paymentCenter) {
		center = paymentCenter;
	}
	
	@Override
    public void onReceive(Context context, Intent intent) {
		// Calendar.getInstance uses the device's default time zone, so a broadcast at 23:59 or
		// 00:01 is ignored.
		Calendar calendar = Calendar.getInstance();
		
		//仅在零点时查询
		if (calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0) {
			center.reportEndInfo(null);
		}
    }
}
