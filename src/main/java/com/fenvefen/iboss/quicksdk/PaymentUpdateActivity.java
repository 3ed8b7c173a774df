/*
 * Shows an update prompt for a download address passed as PLUG_URL, with an optional UPDATE_TITLE,
 * and hands the install tap to UpdateDownloadClickListener. Every key press is consumed, so the
 * back key cannot close it.
 */
package com.fenvefen.iboss.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvefen.iboss.util.Utils;

public class PaymentUpdateActivity extends Activity {

    String downloadUrl = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // prohibit exit of this dialog
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        downloadUrl = intent.getStringExtra("PLUG_URL");
        // A missing or empty address requests finish.
        if (Utils.isEmpty(downloadUrl)) {
            finish();
        }

        setContentView(R.layout.payment_update_dialog);

        String dialogTitle = getIntent().getStringExtra("UPDATE_TITLE");
        // The layout's title stays unless a non-empty UPDATE_TITLE is given.
        if (!Utils.isEmpty(dialogTitle)) {
            ((TextView) findViewById(R.id.update_title)).setText(dialogTitle);
        }

        RelativeLayout installLayout = (RelativeLayout) findViewById(R.id.penglai_install);
        installLayout.setOnClickListener(new UpdateDownloadClickListener(this));
    }

}
