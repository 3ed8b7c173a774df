/*
 * Handler that turns payment outcome messages into a Notification id, a ResultCode status and a
 * text, then passes them to PaymentCenter.notification. Message 0 only shows a toast; 1 and 2 give
 * fixed results; 5, 6 and 7 map provider results through ResultCode.valueMap using a per-provider
 * prefix; 8 reports an SMS send. A PAY_SUCC status closes the payment activity, files the shared
 * payOrder in pendingOrders, queues an OrderCallbackTask and clears payOrder.
 */
package com.fenvefen.iboss.quicksdk;

import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonObject;
import com.fenvefen.iboss.model.Notification;
import com.fenvefen.iboss.model.ResultCode;
import com.fenvefen.iboss.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentHandler extends Handler {
	final PaymentCenter center;
	
	PaymentHandler(final PaymentCenter center) {
		// super() binds this handler to the Looper of the thread that constructs it, so
		// handleMessage runs on that thread.
		super();
		
		this.center = center;
	}
	
	@Override
    public void handleMessage(Message msgObj) {
		// Defaults are a PAY notification with status -1; any case that leaves status at or below
		// 0 sends no notification.
		int msgId = Notification.PAY;		
		int status = -1;
		String msg = "";
		
		switch (msgObj.what) {
		    case 0: //显示提示信息
		    	Utils.showToast(PaymentCenter.context, (String) msgObj.obj);
		    	
		    	return;
		    case 1: //获取订单异常
		    	status = ResultCode.PAY_GIVEUP;
		    	
				break;
		    case 2:
		    	msgId = Notification.SYSTEM;
		    	status = ResultCode.SYSTEM_NET_ERR;
		    	
				break;
		    case 5: //阿里支付返回
		    	String aliResult = (String) msgObj.obj;
				// Pulls the digits in braces after resultStatus=, so a result containing
				// resultStatus={123} yields 123; no match gives PAY_PROVIDER_ERR.
				Pattern pattern = Pattern.compile("resultStatus=\\{(\\d+)\\}");
				Matcher matcher = pattern.matcher(aliResult);
				
				if (matcher.find()) {
					int aliStatus = Integer.parseInt(matcher.group(1));
					// The lookup key is PREF_STRING[0] followed by the decimal code; parseInt
					// drops leading zeros, so {0123} looks up the same key as {123}.
					String realAliStatus = ResultCode.PREF_STRING[0] + aliStatus;
					
					if (ResultCode.valueMap.containsKey(realAliStatus)) {
						status = ResultCode.valueMap.get(realAliStatus);
					} else {
						status = ResultCode.PAY_PROVIDER_ERR;
					}
				} else {
					status = ResultCode.PAY_PROVIDER_ERR;
				}
				
				break;
		    case 6:
		    	String reqResult = (String) msgObj.obj;
		    	
				try {
					JSONObject jsonObject = new JSONObject(reqResult);
					
					if (jsonObject != null) {						
						String errorCode = jsonObject.getString("statusCode");
						msg = jsonObject.getString("info");
						int tenpayStatus = Integer.parseInt(errorCode);
						Utils.logDebug(reqResult);
						
						String realTenpayStatus = ResultCode.PREF_STRING[1] + tenpayStatus;
						
						// A known statusCode clears msg; an unknown one keeps the server's info
						// text and reports PAY_FAIL.
						if (ResultCode.valueMap.containsKey(realTenpayStatus)) {
							status = ResultCode.valueMap.get(realTenpayStatus);
							msg = "";
						} else {
							status = ResultCode.PAY_FAIL;
						}
					} else {
						msgId = -1;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Unparseable JSON sets msgId to -1 and leaves status at -1, so nothing is
					// notified.
					msgId = -1;
					msg = "";
				}
				
				break;
		    case 7:
		    	String quickpayCode = (String) msgObj.obj;
		    	// Unlike cases 5 and 6, the code string is appended to the PREF_STRING[2] prefix
		    	// as received, with no numeric parsing.
		    	String realQuickpayCode = ResultCode.PREF_STRING[2] + quickpayCode;
		    	
		    	if (ResultCode.valueMap.containsKey(realQuickpayCode)) {
					status = ResultCode.valueMap.get(realQuickpayCode);
				} else {
					status = ResultCode.PAY_PROVIDER_ERR;
				}
				
				break;
		    case 8: //短信支付结果
		    	String sentOrderId = (String) msgObj.obj;
		    	
		    	if (PaymentCenter.centerActivity != null) {
		    		PaymentCenter.centerActivity.dismissDialogs();
				}
		    	
		    	// An empty id is what SmsSentReceiver sends when the send failed.
		    	if (Utils.isEmpty(sentOrderId)) {
		    		status = ResultCode.PAY_FAIL;
					Utils.logInfo("PaymentCenter sms has been sent Fail.");
				} else {
					synchronized (PaymentCenter.orderLock) {
						// An order already in pendingOrders leaves status at -1, so a repeated
						// send result for the same id is not reported twice.
						if (!PaymentCenter.pendingOrders.containsKey(sentOrderId)) {
							status = ResultCode.PAY_SUCC;
							Utils.logInfo("PaymentCenter sms has been sent Succ.");
						}
					}
				}
				
				break;
			default:
				msgId = -1;
				break;
		}
		
		if (status > 0) {
			if (status == ResultCode.PAY_SUCC) { //支付成功，处理订单
				// Finishing and nulling centerActivity closes the payment screen before the order
				// is filed.
				if (PaymentCenter.centerActivity != null) {
					PaymentCenter.centerActivity.finish();
					PaymentCenter.centerActivity = null;
				}

                String payTime = Utils.currentTime();
                // payOrder must be non-null here; OrderCreateTask sets it and this block clears it
                // at the end.
                PaymentCenter.payOrder.setPayTime(payTime);

				// pendingOrders is shared with worker tasks such as ReportPayedOrderTask, and each
				// access shown holds orderLock.
				synchronized (PaymentCenter.orderLock) {
					PaymentCenter.pendingOrders.put(PaymentCenter.payOrder.getOrderId(), PaymentCenter.payOrder);
				}
				final String orderId = PaymentCenter.payOrder.getOrderId();
				
				//拼装订单信息字段  
				JsonObject jsonObj = new JsonObject();
				jsonObj.addProperty("orderId", orderId);
				jsonObj.addProperty("orderType", PaymentCenter.payOrder.getPayType());
				jsonObj.addProperty("itemId", PaymentCenter.payOrder.getItemId());
				jsonObj.addProperty("itemCount", PaymentCenter.payOrder.getItemCount());
				jsonObj.addProperty("itemTotalFee", PaymentCenter.payOrder.getTotalFee());
				jsonObj.addProperty("roleId", PaymentCenter.payOrder.getRoleId());
				jsonObj.addProperty("roleName", PaymentCenter.payOrder.getRoleName());
				jsonObj.addProperty("zoneId", PaymentCenter.payOrder.getZoneId());
				jsonObj.addProperty("zoneName", PaymentCenter.payOrder.getZoneName());
				// On success msg becomes this JSON summary of the order instead of any provider
				// text.
				msg = jsonObj.toString();

                // The report is queued with the id captured in a local, since payOrder is set to
                // null right after.
                PaymentCenter.retryQueue.enqueue(new OrderCallbackTask(this, orderId));
				
				PaymentCenter.payOrder = null;
			}
			
			if (PaymentCenter.notification != null) {
				PaymentCenter.notification.notifyMessage(msgId, status, msg == null ? "" : msg);
			}
		}
		
		super.handleMessage(msgObj);
    }
}
