/*
 * Form for applying for a credit quota change. The spinner offers one change type, and the total
 * amount is the only user value that submitCreditChange sends. onWellebexCreate builds the views
 * and attaches listener objects that are given this activity. It also requests the current credit
 * change info, whose reply goes to responseListener. Pressing the ok button validates the
 * selection and the total amount, then opens a confirmation dialog. The package-level static
 * helpers act on an activity passed in as an argument, so code outside the instance, such as the
 * listener classes, can call them.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.Calendar;

/**
 * 授信变更
 */
public class CreditChangeActivity extends AbstractTradeActivity implements View.OnClickListener{
    
    private Spinner changeTypeSpinner;
    private EditText rzedInput;
    private EditText rqedInput;
    EditText totalAmountInput;
    EditText dateInput;
    private Button confirmButton;
    /**
     * This is the only spinner entry, so a selection normally exists when onClick checks it.
     */
    private String[] changeTypes = {"额度调整申请"};
    /**
     * Written only by markChanged, which sets it to 2.
     */
    int changeFlag;
    /**
     * Handles both the reply to loadCreditChangeInfo and the reply to submitCreditChange.
     */
    ResponseHandler responseListener = new CreditEntrustCallback(this);
	/**
	 * Used as the positive button handler of the confirmation dialog built in onClick.
	 */
	private DialogInterface.OnClickListener confirmListener = new CreditConfirmListener(this);
    
    // Parses a yyyy-MM-dd text into the picker, falling back to today
    static void showDatePicker(CreditChangeActivity activity, TextView view) {
        String dateText;
        int year;
        int day;
        int month;
        // Only a 10-character text is parsed. Characters 0-3 give the year and 5-6 give the month
        // minus one, because Calendar months start at 0, so "07" becomes 6. Characters from index
        // 8 on give the day.
        if (view != null && (dateText = view.getText().toString()).length() == 10) {
            month = 0;
            try {
                year = Integer.parseInt(dateText.substring(0, 4));
                month = Integer.parseInt(dateText.substring(5, 7)) - 1;
                day = Integer.parseInt(dateText.substring(8));
            } catch (Exception e) {
                day = 0;
                year = 0;
            }
        } else {
            day = 0;
            month = 0;
            year = 0;
        }
        // A year of 0 marks every unusable input, including a null view, a text of the wrong
        // length or a failed parse.
        if (year == 0) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, activity.createDateSetListener(), year, month, day);
        // Replaces the positive button label and routes its click to the dialog itself, which
        // serves as the click listener.
        dialog.setButton("确定", dialog);
        dialog.setOnDismissListener(new CreditDismissListener(activity));
        dialog.show();
    }
    
    /**
     * Returns the same 2 it stores, so a caller can use the call inside an expression.
     */
    static int markChanged(CreditChangeActivity activity) {
        activity.changeFlag = 2;
        return 2;
    }
    
    static void clearTotalAmount(CreditChangeActivity activity) {
        // setText also fires the AmountTextWatcher attached in onWellebexCreate.
        activity.totalAmountInput.setText("");
    }
    
    static void submitCreditChange(CreditChangeActivity activity) {
        // The crquota_type field is fixed at "2" and money_type at "0". The separate financing
        // quota, lending quota and valid_date fields are sent empty, and only total_apply_quota
        // carries user input.
        BaseRequest packet = new BaseRequest(112, 28572);
        packet.putParam("crquota_type", "2");
        packet.putParam("fin_apply_quota", "");
        packet.putParam("slo_apply_quota", "");
        packet.putParam("total_apply_quota", activity.totalAmountInput.getText().toString());
        packet.putParam("valid_date", "");
        packet.putParam("money_type", "0");
        // The reply goes to responseListener, the same handler that receives the initial info
        // load.
        TradeRequests2.submitRequest(packet, activity.responseListener);
    }
    
    @Override
    public void onWellebexCreate(Bundle bundle) {
    	// The layout must be set before any findViewById call below, or every lookup returns null.
    	setContentView(R.layout.credit_change_layout);         
    	changeTypeSpinner = (Spinner) findViewById(R.id.change_type); 
        rzedInput = (EditText) findViewById(R.id.new_rzed); 
        rqedInput = (EditText) findViewById(R.id.new_rqed); 
        totalAmountInput = (EditText) findViewById(R.id.new_all); 
        totalAmountInput.addTextChangedListener(new AmountTextWatcher(this));       
        //生效日期
        dateInput = (EditText) findViewById(R.id.date_text);
        // TYPE_NULL keeps the system keyboard from opening, so taps are handled by
        // CreditDateClickListener rather than by typing.
        dateInput.setInputType(InputType.TYPE_NULL);
        dateInput.setOnClickListener(new CreditDateClickListener(this)); 
               
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, changeTypes);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        changeTypeSpinner.setAdapter(arrayAdapter);  
        
      //事件监听
        confirmButton = (Button) findViewById(R.id.ok_btn);
        confirmButton.setOnClickListener(this);
        //软键盘
        ScrollView mainLayout = (ScrollView) findViewById(R.id.sv);
        // Only rzedInput and rqedInput are registered with the soft keyboard, which scrolls
        // mainLayout; the total amount field is not registered.
        secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
        secondSoftKeyBoard.setScrollView(mainLayout);
        secondSoftKeyBoard.addEditText(rzedInput); 
        secondSoftKeyBoard.addEditText(rqedInput);  
        
        // Initial info request, whose reply arrives at responseListener.
        TradeRequests2.loadCreditChangeInfo(responseListener);
        
        changeTypeSpinner.setOnItemSelectedListener(new CreditSpinnerListener(this)); 
        
		LinearLayout tr2 = (LinearLayout) findViewById(R.id.tableRow2);
		LinearLayout tr3 = (LinearLayout) findViewById(R.id.tableRow3);
		LinearLayout tr5 = (LinearLayout) findViewById(R.id.tableRow5);
		// Rows 2, 3 and 5 are hidden on every creation, so only the remaining rows form the
		// visible form.
		tr2.setVisibility(View.GONE);
		tr3.setVisibility(View.GONE);
		tr5.setVisibility(View.GONE);
    }
    
    @Override
    protected final DatePickerDialog.OnDateSetListener createDateSetListener() {
        // Gives the picker opened by showDatePicker a date listener bound to this activity.
        return new CreditDateSetListener(this);
    }
    
    @Override
    public void onClick(View v) {
    	// Clicks from any view other than the ok button are ignored.
    	if ( v.getId()==R.id.ok_btn) {    			
    		// A null selection returns without a message, unlike the two checks that follow it.
    		if ( changeTypeSpinner.getSelectedItem()== null) {
    			return ;
    		}
    		if ( StringUtils.isEmpty( changeTypeSpinner.getSelectedItem().toString() ) ){
    			StringUtils.showMessage("变更授信类型不能为空");
    			return ;   			
    		}
    		if ( StringUtils.isEmpty( totalAmountInput.getText().toString() ) ){
    			StringUtils.showMessage("总额度不能为空");
    			return ; 			
    		}
    		
    		//弹出确认框
    	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	    builder.setTitle("提示");
    	    builder.setMessage("变更授信类型：" + changeTypeSpinner.getSelectedItem().toString() + "\n" + "申请总额度：" + totalAmountInput.getText().toString());
    	    builder.setPositiveButton("是", confirmListener);
    	    builder.setNegativeButton("否", getNegativeButtonOnClickListener());
    	    builder.show();     	    
    	}
    } 
}
