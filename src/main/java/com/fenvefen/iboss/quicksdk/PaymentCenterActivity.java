/*
 * Shows the payment screen for the order held in static PaymentCenter state, with two panes: an
 * SMS pane and a pane of other payment icons. onCreate reads the smsOnly extra and then calls
 * initViews, which binds views and listeners and chooses the pane from whether SMS paying is
 * possible. onStart fills in the app name, icon, item title, price, prompt tips and carrier icon
 * each time the screen becomes visible. The paying flag and dialog are shared with the click
 * listeners through this instance; dismissDialogs resets them, and finish releases the icon, the
 * worker thread and the static reference.
 */
package com.fenvefen.iboss.quicksdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvefen.iboss.model.OrderPreferTips;
import com.fenvefen.iboss.util.Utils;

public class PaymentCenterActivity extends Activity {

    /**
     * Indexed 0 to 2 by the IMSI prefix checks at the end of onStart.
     */
    int[] providerIconIds = new int[] {
            R.drawable.penglai_provider_yidong,
            R.drawable.penglai_provider_liantong,
            R.drawable.penglai_provider_dianxin };

    View smsPaymentView = null;
    RelativeLayout smsPaymentLayout = null;
    RelativeLayout changeToMultiButton = null;

    View multiPaymentView = null;

    ImageView aliPaymentIcon = null;
    ImageView tenPaymentIcon = null;
    ImageView quickPaymentIcon = null;
    ImageView quickPaymentProviderIcon = null;
    RelativeLayout changeToSmsButton = null;

    ImageView gameIcon01;
    ImageView gameIcon02;
    TextView gameName01;
    TextView gameName02;
    TextView itemName01;
    TextView itemName02;
    TextView itemTotalFee01;
    TextView itemTotalFee02;
    TextView priceText;
    ImageView providerIcon01;

    /**
     * Kept so finish can detach its callback from the icon views.
     */
    Drawable gameIconDrawable = null;

    /**
     * True when the device reports an IMSI and the order has SMS content; it picks the visible
     * pane and whether the SMS layout is enabled.
     */
    protected boolean available = true;
    /**
     * While true, onKeyDown swallows the back key; dismissDialogs and onStart reset it to false.
     */
    boolean paying = false;
    /**
     * Must be read from the launching intent before initViews, which uses it to hide the switch to
     * the multi-method pane.
     */
    boolean smsOnly = false;
    Dialog dialog = null;
    Thread worker;

    /**
     * Leading digits of this IMSI select the carrier icon in onStart.
     */
    String operatorCode;

    /**
     * Each listener is built with this activity so it can reach these fields; the same switch
     * listener is attached to both mode buttons.
     */
    View.OnClickListener changeToMultiListener = new SwitchModeClickListener(this);
    View.OnClickListener aliPayListener = new AlipayClickListener(this);
    View.OnClickListener tenPayListener = new TenpayClickListener(this);
    View.OnClickListener smsPayListener = new SmsClickListener(this);
    View.OnClickListener unusedClickListener = new NoopClickListener(this);
    View.OnClickListener quickPayListener = new QuickPayClickListener(this);

    void initViews() {
        setContentView(R.layout.payment_center);

        smsPaymentView = findViewById(R.id.smsPaymentCenter);
        smsPaymentLayout = (RelativeLayout) findViewById(R.id.smsPayment);
        gameIcon01 = (ImageView) findViewById(R.id.game_icon01);
        gameName01 = (TextView) findViewById(R.id.game_name01);
        itemName01 = (TextView) findViewById(R.id.item_name01);
        itemTotalFee01 = (TextView) findViewById(R.id.item_total_fee01);
        priceText = (TextView) findViewById(R.id.price_txt);
        providerIcon01 = (ImageView) findViewById(R.id.provider_icon01);

        // Looked up inside the SMS pane rather than the whole window.
        changeToMultiButton = (RelativeLayout) smsPaymentView.findViewById(R.id.change2multi);

        multiPaymentView = findViewById(R.id.multiPaymentCenter);
        gameIcon02 = (ImageView) findViewById(R.id.game_icon02);
        gameName02 = (TextView) findViewById(R.id.game_name02);
        itemName02 = (TextView) findViewById(R.id.item_name02);
        itemTotalFee02 = (TextView) findViewById(R.id.item_total_fee02);

        aliPaymentIcon = (ImageView) findViewById(R.id.aliPayment);
        tenPaymentIcon = (ImageView) findViewById(R.id.tenPayment);
        quickPaymentProviderIcon = (ImageView) findViewById(R.id.quickPaymentProvider);
        quickPaymentIcon = (ImageView) findViewById(R.id.quickPayment);

        changeToSmsButton = (RelativeLayout) findViewById(R.id.change2sms);

        changeToMultiButton.setOnClickListener(changeToMultiListener);
        changeToSmsButton.setOnClickListener(changeToMultiListener);
        quickPaymentIcon.setOnClickListener(quickPayListener);
        quickPaymentProviderIcon.setOnClickListener(quickPayListener);

        smsPaymentLayout.setOnClickListener(smsPayListener);
        aliPaymentIcon.setOnClickListener(aliPayListener);
        tenPaymentIcon.setOnClickListener(tenPayListener);

        operatorCode = PaymentCenter.deviceInfo.getImsi();
        // Example: with no IMSI, available is false, so only the multi pane shows and change2sms
        // is hidden.
        available = !Utils.isEmpty(operatorCode) && !Utils.isEmpty(PaymentCenter.payOrder.getSmsContent());
        smsPaymentView.setVisibility(available ? View.VISIBLE : View.INVISIBLE);
        multiPaymentView.setVisibility(available ? View.INVISIBLE : View.VISIBLE);
        changeToSmsButton.setVisibility(available ? View.VISIBLE : View.INVISIBLE);

        // smsOnly only matters when SMS is available; it then removes the way out of the SMS pane.
        if (available && smsOnly && changeToMultiButton != null) {
            changeToMultiButton.setVisibility(View.INVISIBLE);
            changeToMultiButton.setEnabled(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Utils.log("configuration changeed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A landscape start leaves rotation to the user; any other start locks the screen to
        // portrait.
        int orientation = getResources().getConfiguration().orientation;
          if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
              this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
          } else {
              this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          }

        // Static reference to this screen, cleared again in finish.
        PaymentCenter.centerActivity = this;

        Intent intent = getIntent();
        if (intent != null) {
            smsOnly = intent.getBooleanExtra("smsOnly", false);
        }

        Utils.log("PaymentCenterActivity.onCreate");

        // Runs last because it reads smsOnly.
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Trace: back while paying skips the block and returns true with no message; back while
        // idle sends message 1 with empty text and then gets default handling; any other key goes
        // straight to default handling.
        boolean consumed = true;
        // the back key is swallowed while a payment is running
        if (!paying || KeyEvent.KEYCODE_BACK != keyCode) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                PaymentCenter.sendMessage(1, "");
            }
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }

    protected void dismissDialogs() {
        // post queues EnableButtonsTask on the view's UI thread; the null check covers calls
        // before initViews has run.
        if (smsPaymentLayout != null) smsPaymentLayout.post(new EnableButtonsTask(this));
        paying = false;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result whose request code and result code are both 22 closes this screen.
        if (22 == requestCode && resultCode == 22) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Clearing the callback stops the drawable from keeping a reference to the icon views
        // after the screen closes.
        if (gameIconDrawable != null) {
            gameIconDrawable.setCallback(null);
            gameIconDrawable = null;
        }

        // Interrupt only signals the thread; it stops only if its own code reacts.
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }

        PaymentCenter.centerActivity = null;
        super.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A lookup failure is caught, leaving both game names as the layout set them.
        try {
            String packageName = this.getPackageName();
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(packageName, 0);
            String appName = applicationInfo.loadLabel(getPackageManager()).toString();

            if (!Utils.isEmpty(appName)) {
                gameName01.setText(appName);
                gameName02.setText(appName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // An invalid image resource id throws and is caught below, leaving both icons as in
            // the layout.
            gameIconDrawable = getResources().getDrawable(PaymentCenter.payOrder.getImageRes());
            if (gameIconDrawable != null) {
                gameIcon01.setImageDrawable(gameIconDrawable);
                gameIcon02.setImageDrawable(gameIconDrawable);
            }
        } catch (Exception e) {
            gameIconDrawable = null;
            Utils.log("don't has any resource img!!!!!!!!!!");
        }

        String itemName = PaymentCenter.payOrder.getTitle();
        if (!Utils.isEmpty(itemName)) {
            itemName01.setText(itemName);
            itemName02.setText(itemName);
        }

        // make the 'use_other_payway' button red if there are any prompts
        TextView viaOthersButton = (TextView) smsPaymentView.findViewById(R.id.multi_txt);
        LinearLayout promptsLayout = (LinearLayout) multiPaymentView.findViewById(R.id.order_tips_content);
        TextView promptsTextView = (TextView)multiPaymentView.findViewById(R.id.order_prefer_tips);

        OrderPreferTips orderTips = PaymentCenter.payOrder.getPreferTips();
        // Only when the order has tips and all three views exist do the button text change and the
        // prompts appear.
        if (null != orderTips && null != viaOthersButton && null != promptsTextView  && null != promptsLayout) {

            viaOthersButton.setText(R.string.penglai_btn_morepay_with_prefer);
            viaOthersButton.setTextColor(-55808);

            // Each non-empty tip goes on its own tab-indented line, and the game card tip comes
            // last with no newline; with only Alipay tip A and Tenpay tip B the text is
            // "\tA\n\tB\n".
            StringBuffer promptsBuffer = new StringBuffer();
            if (!Utils.isEmpty(orderTips.getAlipayOrderTips()))
                promptsBuffer.append("\t" + orderTips.getAlipayOrderTips() + "\n");
            if (!Utils.isEmpty(orderTips.getTenpayOrderTips()))
                promptsBuffer.append("\t" + orderTips.getTenpayOrderTips() + "\n");
            if (!Utils.isEmpty(orderTips.getPhoneCardOrderTips()))
                promptsBuffer.append("\t" + orderTips.getPhoneCardOrderTips() + "\n");
            if (!Utils.isEmpty(orderTips.getGameCardOrderTips()))
                promptsBuffer.append("\t" + orderTips.getGameCardOrderTips());

            promptsTextView.setText(promptsBuffer.toString());
            promptsLayout.setVisibility(View.VISIBLE);
        }

        // The total fee is in cents: 150 shows as 1.50.
        int price = PaymentCenter.payOrder.getTotalFee();
        itemTotalFee01.setText(String.format("价格为%.2f", ((float) price / 100f)));
        itemTotalFee02.setText(String.format("价格为%.2f", ((float) price / 100f)));
        // The penglai_txt_price string must take one float argument.
        priceText.setText(String.format(getString(R.string.penglai_txt_price),
                ((float) price / 100f)));

        // available already required a non-empty operatorCode here. Example: 46001... selects
        // index 1; a prefix matching none of the checks keeps the layout's icon.
        if (available) {
            if (operatorCode.startsWith("46000") || operatorCode.startsWith("46002")
                    || operatorCode.startsWith("46007")) {
                providerIcon01.setImageResource(providerIconIds[0]);
            } else if (operatorCode.startsWith("46001") || operatorCode.startsWith("46006")) {
                providerIcon01.setImageResource(providerIconIds[1]);
            } else if (operatorCode.startsWith("46003")) {
                providerIcon01.setImageResource(providerIconIds[2]);
            }
        }

        // With SMS unavailable the SMS layout is disabled, so its click listener does not fire.
        smsPaymentLayout.setEnabled(available);
        paying = false;
    }

}
