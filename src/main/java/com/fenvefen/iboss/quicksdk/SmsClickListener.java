/*
 * Handles a tap on the SMS payment option. It parses payOrder's SMS content as a JSON array; with
 * no entries it toasts that SMS is unavailable, otherwise it checks paying, the network and the
 * SIM state before showing a confirmation dialog handled by SmsConfirmListener.
 */
package com.fenvefen.iboss.quicksdk;

import android.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.fenvefen.iboss.model.DeviceInfoCollector;
import com.fenvefen.iboss.util.Utils;

import java.net.URLDecoder;

class SmsClickListener implements View.OnClickListener {
	final PaymentCenterActivity activity;
	
	SmsClickListener(PaymentCenterActivity paymentCenterActivity) {
		activity = paymentCenterActivity;
	}
	
	@Override
    public void onClick(View v) {
		
		String smsContent = PaymentCenter.payOrder.getSmsContent();
		// Empty content leaves smsArray null; the && in the next check stops before it is
		// dereferenced.
		JsonArray smsArray = Utils.isEmpty(smsContent) ? null : new JsonParser().parse(smsContent).getAsJsonArray();
		
		if (!Utils.isEmpty(smsContent) && !smsArray.isJsonNull() && smsArray.size() > 0) {
			if (activity.paying || !PaymentCenter.checkNetwork())	 {
				return;
			}
			
			if (DeviceInfoCollector.getSimState(activity) != TelephonyManager.SIM_STATE_READY) {
				Utils.showToast(activity, activity.getString(R.string.penglai_toast_sim_card_not_ready));
			} else {			
				String tips = null;
				
				try {
					// Only the first entry's tips field is used; a missing field or a non-object
					// entry throws, is caught, and the default text below is used.
					String customTips = smsArray.get(0).getAsJsonObject().get("tips").getAsString();
					
					if (!Utils.isEmpty(customTips)) {						
						tips = URLDecoder.decode(customTips, "UTF-8");
					}
				} catch (Exception e) {
				}
				
				if (Utils.isEmpty(tips)) {
					// getTotalFee is divided by 100, so a fee of 150 formats as 1.5 in the default
					// message.
					tips = String.format(activity.getString(R.string.penglai_dialog_sms_payingvalue), 
							(float) PaymentCenter.payOrder.getTotalFee() / 100f);
				}
				
				AlertDialog.Builder dialogBuilder = 
						new AlertDialog.Builder(activity).setTitle(R.string.penglai_dialog_sms_paying).setMessage(tips);
				
				dialogBuilder.setPositiveButton(R.string.penglai_btn_ok, new SmsConfirmListener(this)).show();
			}
		} else {
			Utils.showToast(activity, activity.getString(R.string.penglai_service_no_sms));
		}
	}
}
