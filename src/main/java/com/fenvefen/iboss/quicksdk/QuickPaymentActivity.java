/*
 * Collects a prepaid card payment: card type, face value, card number and card key, submitted
 * through PaySubmitClickListener. The boolean extra "type" chooses between the national card names
 * and the game card names for the type spinner. CardTypeSelectedListener handles type choices, and
 * the value spinner's adapter starts empty. While busy is set, every key press is consumed.
 */
package com.fenvefen.iboss.quicksdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

public class QuickPaymentActivity extends Activity {

    private static final String[] cardTypeNames = new String[] { "移动全国卡", "联通全国卡", "电信全国卡" };
    private static final String[] gameCardNames = new String[] { "骏网一卡通", "纵游游戏卡", "网易游戏卡", "搜狐游戏卡", "完美游戏卡", "盛大游戏卡" };

    Spinner valueSpinner;
    EditText cardNumberInput;
    RelativeLayout submitButton;

    private Spinner typeSpinner;
    private ArrayAdapter<String> typeAdapter;
    /**
     * Nine rows of face values, as many as the three national and six game card names together.
     */
    static final Integer[][] denominations = new Integer[][]
            { { 10, 20, 30, 50, 100, 300, 500 }, { 20, 30, 50, 100 }, { 50, 100 }, { 5, 10, 15, 30, 50, 100 },
              { 10, 15, 30, 50, 100 }, { 10, 15, 20, 30, 50 }, { 5, 15, 30, 40, 100 }, { 15, 30, 50, 100 },
              { 5, 10, 15, 25, 30, 35, 45, 50, 100, 350 } };

    ArrayAdapter<Integer> valueAdapter;
    com.fenvefen.iboss.model.PayOrder order = null;
    Bundle extras = null;

    /**
     * Starts at -1, outside any array index.
     */
    int selectedCardType = -1;
    ProgressDialog progressDialog = null;
    EditText cardKeyInput = null;

    boolean isNationalCard = false;
    boolean busy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quickpay_order);

        // A missing extra counts as true, so the national card names are shown.
        isNationalCard = getIntent().getBooleanExtra("type", true);
        String[] cardTypeNamesToUse = isNationalCard ? cardTypeNames : gameCardNames;

        valueSpinner = (Spinner) findViewById(R.id.value);
        cardNumberInput = (EditText) findViewById(R.id.cardnum);
        cardKeyInput = (EditText) findViewById(R.id.cardkey);
        typeSpinner = (Spinner) findViewById(R.id.type);
        submitButton = (RelativeLayout) findViewById(R.id.submit);

        // Each view lookup is null-checked, so the screen still loads if the layout lacks that
        // view.
        if (submitButton != null) {
            submitButton.setOnClickListener(new PaySubmitClickListener(this));
        }

        typeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, cardTypeNamesToUse);

        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        if (typeSpinner != null) {
            typeSpinner.setAdapter(typeAdapter);
            // Choosing a card type is handled by CardTypeSelectedListener. The value spinner starts
            // empty until then.
            typeSpinner.setOnItemSelectedListener(new CardTypeSelectedListener(this));
            typeSpinner.setVisibility(Spinner.VISIBLE);
        }

        // Created with no items; the value spinner stays empty until a card type is chosen.
        valueAdapter = new ArrayAdapter<Integer>(this, android.R.layout.simple_spinner_item);
        valueAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        if (valueSpinner != null) {
            valueSpinner.setAdapter(valueAdapter);
            valueSpinner.setVisibility(Spinner.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While busy, every key including back is swallowed; otherwise default handling applies.
        return (busy) ? true : super.onKeyDown(keyCode, event);
    }

}
