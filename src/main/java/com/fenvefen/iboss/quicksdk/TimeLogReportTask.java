/*
 * Runnable that POSTs a prepared log string through PaymentCenter.httpRequest to the payment
 * server's time-log endpoint; an empty log is skipped and the response is ignored.
 */
package com.fenvefen.iboss.quicksdk;

import com.fenvefen.iboss.util.Utils;

class TimeLogReportTask implements Runnable {
    final PaymentCenter center;

    private final String logContent;

    TimeLogReportTask(final PaymentCenter center,final String logContent){
        this.center = center;
        this.logContent = logContent;
    }

    @Override
    public void run() {
        if(!Utils.isEmpty(this.logContent)) {
            PaymentCenter.httpRequest("http://pay-server.example/v2/log/timelogreport.php",
                    "POST", this.logContent,
                    "application/json:charset=utf-8");
        }
    }
}
