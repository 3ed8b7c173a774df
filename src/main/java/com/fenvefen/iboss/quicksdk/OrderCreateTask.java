/*
 * Builds PaymentCenter.payOrder from an ItemInfo, asks center.requestOrderId for an order id and,
 * on success, opens PaymentCenterActivity in a new task. On an empty id it sends messages 1 and 0
 * through PaymentCenter.sendMessage, ids that match PaymentHandler's give-up and toast cases. The
 * progress dialog, if given, is dismissed on both paths.
 */
package com.fenvefen.iboss.quicksdk;

import android.app.ProgressDialog;
import android.content.Intent;

import com.fenvefen.iboss.model.ItemInfo;
import com.fenvefen.iboss.model.OrderPreferTips;
import com.fenvefen.iboss.model.PayOrder;
import com.fenvefen.iboss.util.Utils;

class OrderCreateTask implements Runnable {
	final PaymentCenter center;
	
	private final ItemInfo info;
	private final ProgressDialog dialog;
	private final OrderPreferTips tips;
	
	OrderCreateTask(final PaymentCenter center, final ItemInfo info, final ProgressDialog dialog, 
			final OrderPreferTips tips) {		
		this.center = center;
		
		this.info = info;
		this.dialog = dialog;
		this.tips = tips;
	}
	
	@Override
    public void run() {		
		// The order starts with an empty id that is filled in only after requestOrderId succeeds;
		// payOrder is shared static state read later by PaymentHandler, SmsClickListener and
		// SmsSentReceiver.
		PaymentCenter.payOrder = new PayOrder("", info.getItemId(), info.getSubject(), info.getItemType(), 
                info.getPrice(), info.getCount(), info.getTotalFee(), 
				info.getDescrption(), info.getZoneId(), info.getZoneName(), info.getRoleId(), 
				info.getRoleName(), info.getImageRes(), "notifyUrl", info.getDebugFlag());
		
		String orderId = center.requestOrderId();
		
		// In this branch the payOrder built above stays in PaymentCenter with its empty id.
		if (Utils.isEmpty(orderId)) {			
			if (dialog != null) {
				dialog.dismiss();
			}
			
			PaymentCenter.sendMessage(1, "");			
			PaymentCenter.sendMessage(0, PaymentCenter.context.getString(R.string.penglai_request_order_fail));
		} else {
			PaymentCenter.payOrder.setOrderId(orderId);
			
			if (tips != null) {
				PaymentCenter.payOrder.setPreferTips(tips);
			}
			
			Intent showIntent = new Intent();
			// FLAG_ACTIVITY_NEW_TASK is required by Android when starting an activity from a
			// context that is not an Activity, which PaymentCenter.context may be.
			showIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			showIntent.setClass(PaymentCenter.context, PaymentCenterActivity.class);
			
            if (PaymentCenter.context != null) {
            	PaymentCenter.context.startActivity(showIntent);
			}
			
			// The dialog is dismissed only after startActivity, so it stays visible until the
			// launch has been requested.
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}
}
