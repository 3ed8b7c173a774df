/*
 * Confirms a paid order with the server. Under orderLock it looks up the id in pendingOrders; an
 * order not yet shown is posted via PaymentCenter.httpRequest and marked shown on a non-empty
 * reply, while an empty reply, or a shown order not flagged as repeatedly shown, is handed back to
 * center.reportPayedOrder.
 */
package com.fenvefen.iboss.quicksdk;

import com.fenvefen.iboss.model.PayOrder;
import com.fenvefen.iboss.util.Utils;

class ReportPayedOrderTask implements RetryTask {
	final PaymentCenter center;
	
	private final String orderId;
	
	ReportPayedOrderTask(final PaymentCenter center, final String orderId) {
		this.center = center;		
		this.orderId = orderId;
	}
	
	@Override
    public int getRetryCount() {
		return 1;
	}
	
	@Override
    public void run() {
		PayOrder order = null;
		
		synchronized (PaymentCenter.orderLock) {
			// An id missing from pendingOrders leaves order null, so the task ends without any
			// request.
			if (PaymentCenter.pendingOrders.containsKey(orderId)) {
				order = PaymentCenter.pendingOrders.get(orderId);
			}
			
			if (order != null) {
                if (order.isFirstShow()) {
                    order.setStatus(0);
                    Utils.logInfo("reportPayedOrder:"+orderId);
                    if (!Utils.isEmpty(PaymentCenter.httpRequest("http://pay-server.example/v2/pay/confirm.php", 
                    		"POST", RequestBuilder.buildRequest(order, PaymentCenter.userInfo, 
							PaymentCenter.appInfo, PaymentCenter.deviceInfo, 5), 
							"application/json:charset=utf-8"))) {
                        order.markShown();
                    }else{
                        center.reportPayedOrder(orderId);
                    }
                } else if(!order.isRepeatedShow()){
                    center.reportPayedOrder(orderId);
                }
			}
		}
	}	
}
