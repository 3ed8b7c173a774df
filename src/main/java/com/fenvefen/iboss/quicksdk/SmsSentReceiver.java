/*
 * Receives the SMS-sent broadcast, ignoring intents from another package or whose orderId is empty
 * or not the current payOrder's. It toasts the outcome and sends message 8 with the order id on
 * RESULT_OK, or an empty string otherwise, which PaymentHandler maps to success or PAY_FAIL.
 */
package com.fenvefen.iboss.quicksdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fenvefen.iboss.util.Utils;

public class SmsSentReceiver extends BroadcastReceiver {
	final PaymentCenter center;
	
	public SmsSentReceiver(PaymentCenter center) {
		this.center = center;
	}
	
	@Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("packageName");        
        
        if (context.getPackageName().equals(packageName)) {
        	String orderId = intent.getStringExtra("orderId");
        	Utils.logDebug("msg:" + orderId);
        	
        	//检查是否为当前订单
        	if (!Utils.isEmpty(orderId) && PaymentCenter.payOrder != null && PaymentCenter.payOrder.getOrderId().equals(orderId)) {
        		// Any result code other than RESULT_OK is treated as a failed send.
        		switch (getResultCode()) {
    				case Activity.RESULT_OK:        				
    					Toast.makeText(context, context.getString(R.string.penglai_sms_sent_succ), Toast.LENGTH_SHORT).show();
    				
    					PaymentCenter.sendMessage(8, orderId);
    				
    					break;
    				default:
    					Toast.makeText(context, context.getString(R.string.penglai_sms_sent_fail), Toast.LENGTH_SHORT).show();
    				
    					PaymentCenter.sendMessage(8, "");
    				
    					break;
    			}
            }
        }
    }
}
