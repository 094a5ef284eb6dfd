/*
 * Lets the user change a reserved fund amount. On create it sets up a single-currency spinner,
 * read-only current amount and time fields, an editable amount field with a custom keyboard, and
 * an optional prompt from config, then calls loadReserveInfo. The initial FundModifyRequest and
 * the FundExpiryRequest sent on OK both go to one ReserveCashHandler, so every response of this
 * screen reaches it. Before sending, the amount is only checked as digit groups separated by dots.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.trade.message.FundExpiryRequest;
import com.wellebex.trade.message.FundModifyRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 修改预留金额
 */
public class FundEtcContractReserveCashActivity extends AbstractTradeActivity implements View.OnClickListener {
    
    
    private TextView tipText;
    private Spinner moneyTypeSpinner;
    EditText currentMoneyEdit;
    EditText timeEdit;
    EditText amountEdit;
    private Button okButton;
    private ResponseHandler requestListener = new ReserveCashHandler(this);
    
    //清空输入的预留金额
    static void clearAmount(FundEtcContractReserveCashActivity activity) {
        // Empties only the amount input; the current amount and time fields are left as they are.
        activity.amountEdit.setText("");
    }
    
    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fund_etc_contract_reserve_cash_activity);
        this.moneyTypeSpinner = (Spinner) findViewById(R.id.money_type_spinner);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, new String[]{"人民币"});
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.moneyTypeSpinner.setAdapter(spinnerAdapter);
        this.currentMoneyEdit = (EditText)findViewById(R.id.current_money_edit);
        // Disabled, like timeEdit, so these fields show values but accept no typing.
        this.currentMoneyEdit.setEnabled(false);
        
        this.timeEdit = (EditText)findViewById(R.id.time_edit);
        this.timeEdit.setEnabled(false);
        
        this.amountEdit = (EditText)findViewById(R.id.modify_edit);
        this.amountEdit.setFocusable(true);
        this.amountEdit.setFocusableInTouchMode(true);
        // Focus goes to the amount field so that input starts there when the screen opens.
        this.amountEdit.requestFocus();
        this.okButton = (Button) findViewById(R.id.ok_btn);
        this.okButton.setOnClickListener(this);
        this.tipText = (TextView)findViewById(R.id.tip_text);
        String prompt = AppContext.getInstance().getConfig().getValue("econtract_prefund_prompt");
        if(!TextUtils.isEmpty(prompt)){
            // Turns each literal backslash followed by n in the config text into a real line
            // break, so a value written as a, backslash, n, b displays on two lines.
            prompt = prompt.replace("\\n", "\n");
            tipText.setText(prompt);
        }
        
        ScrollView scrollView = (ScrollView)findViewById(R.id.sv);
        softKeyBoard = new MySoftKeyBoard(this, 0);
        softKeyBoard.setScrollView(scrollView);
        softKeyBoard.addEditText(amountEdit);
        
        // Runs last, after all views and the keyboard are ready.
        loadReserveInfo();
    }
    
    
    final void loadReserveInfo(){
        this.showProgressDialog();
        // The request is sent with no fields set, and its response goes to requestListener.
        TradeRequests2.sendCommandNoForce(new FundModifyRequest(), this.requestListener);
    }

    @Override
    public CharSequence getCustomeTitle() {
        return AppContext.getInstance().getQuoteCache().getTitle("1-21-15-5");
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.ok_btn){
            String amount = amountEdit.getText().toString();
            if(StringUtils.isEmpty(amount)){
                showToast("请输入预留资金");
            }else{
                // Splits on dots and requires every part to be digits: "100.50" gives "100" and
                // "50" and passes, while "1a" fails. Split drops trailing empty parts, so "100."
                // becomes just "100".
                String[] s = amount.split("\\.");
                for (int i = 0; i < s.length; i++) {
					if (!StringUtils.isDigits(s[i])) {
						showToast("资金错误");
						// Returns at the first bad part, so no progress dialog appears and nothing
						// is sent.
						return;
					}
				}
                
                showProgressDialog();
                FundExpiryRequest req = new FundExpiryRequest();
                // The amount is sent exactly as typed, without conversion.
                req.setReserveAmount(amount);
                TradeRequests2.sendCommandNoForce(req, this.requestListener);
            }
        }
    }
}
