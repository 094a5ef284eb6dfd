/*
 * Shows a fund account opening form. onWellebexCreate fills its spinners and then calls loadData,
 * which requests fund account and customer details through one shared ResponseHandler. The ID
 * type, ID number and mobile fields are disabled, so their values are not typed here. Pressing OK
 * only builds a confirmation dialog from the current selections. The request itself is assembled
 * by the static submitAccountOpen, which reads the activity's package-visible fields and sends a
 * FundAccountOpenRequest to the same handler; customer details go into it only if stockAccountInfo
 * has been assigned first.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.api.comm.net.packet.biz.common.CustomerInfoRequest;
import com.wellebex.sdk.common.packet.biz.trade.fund.FundAccountOpenRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.List;

/**
 * 基金开户
 */
public class FundEtcContractAccountOpenActivity extends AbstractTradeActivity implements View.OnClickListener {
    
    
    private Spinner companySpinner;//基金公司
    /**
     * Package-private, like the other fields below, so the static submitAccountOpen and other
     * classes in this package can read and set them directly.
     */
    Spinner stockAccountSpinner;//股东账号
    Spinner applyTypeSpinner;//申请类别
    Spinner cardTypeSpinner;//证件类别
    EditText cardNoEdit;//证件号码
    EditText mobileEdit;//手机
    Button okButton;
    
    /**
     * Stays null until something assigns it; while it is null, submitAccountOpen leaves the name,
     * address, zip code, email, nationality and phone fields unset on the request.
     */
    CustomerInfoRequest stockAccountInfo = null;
    
    /**
     * Order matters: the selected position picks the codeChars entry sent as the ID kind, so inserting or
     * reordering entries changes the codes submitted.
     */
    private static final String[] cardTypeNames = new String[] {"身份证", "外国护照 ", "营业执照", "军官证", "社会保障号", "解放军文职干部证", "警官证", "解放军士兵证", "户口簿", "港澳回乡通行证", "台湾通行证及其他有效旅行证", "本国护照", "武警文职干部证", "武警士兵证", "社会团体", "临时身份证", "全国组织机构代码", "海外客户编号", "境外身份证", "港澳台居民身份证", "其他有效证件"};
    /**
     * Parallel to cardTypeNames: index i of one matches index i of the other, so both arrays must
     * keep the same length and order. Entries are trimmed before use, so "1 " is sent as "1".
     */
    static final String[] codeChars = new String[]{"0", "1 ", "2", "3", "4", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "X"};
    /**
     * Sent as the market code on every request, regardless of the company spinner, whose only
     * entry is labelled with 99.
     */
    static String marketCode = "99";
    
    /**
     * One handler serves both the initial queries and the open request, so every response this
     * screen triggers arrives here.
     */
    ResponseHandler responseListener = new AccountOpenHandler(this);
    
    //提交开户申请
    static void submitAccountOpen(FundEtcContractAccountOpenActivity activity) {
        // The progress dialog is shown before the request is built and sent.
        activity.showProgressDialog();
        FundAccountOpenRequest request = new FundAccountOpenRequest();
        // Code from codeChars at the selected position, e.g. the fourth entry "军官证" is sent as "3".
        request.setIdKind(codeChars[activity.cardTypeSpinner.getSelectedItemPosition()].trim());
        request.setIdNo(activity.cardNoEdit.getText().toString());
        request.setMarketCode(marketCode);
        // The contact ID kind and number repeat the holder's own ID kind and number.
        request.setContactIdKind(codeChars[activity.cardTypeSpinner.getSelectedItemPosition()].trim());
        request.setContactIdNo(activity.cardNoEdit.getText().toString());
        // The position becomes the apply type, so "首次开户" sends "0" and "新增开户" sends "1"; the
        // adapter order in onWellebexCreate fixes this mapping.
        request.setApplyType(String.valueOf(activity.applyTypeSpinner.getSelectedItemPosition()));
        // Sent empty if the stock account list was empty, because getSelectedItem() returns null when
        // nothing is selected.
        Object stockAccount = activity.stockAccountSpinner.getSelectedItem();
        request.setStockAccount(stockAccount != null ? stockAccount.toString() : "");
        request.setMobile(activity.mobileEdit.getText().toString());
        // The address fills both the address and the contact address, and the phone code fills
        // both telephone fields.
        if (activity.stockAccountInfo != null) {
            request.setClientName(activity.stockAccountInfo.getClientName());
            request.setAddress(activity.stockAccountInfo.getAddress());
            request.setZipCode(activity.stockAccountInfo.getZipCode());
            request.setEmail(activity.stockAccountInfo.getEmail());
            request.setNationality(activity.stockAccountInfo.getNationality());
            request.setContactAddress(activity.stockAccountInfo.getAddress());
            request.setTelephone(activity.stockAccountInfo.getPhonecode());
            request.setContactTelephone(activity.stockAccountInfo.getPhonecode());
        }
        TradeRequests2.sendCommandNoForce(request, activity.responseListener);
    }
    
    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fund_etc_contract_account_open_activity);
        this.companySpinner = (Spinner) findViewById(R.id.account_open_company);
        this.stockAccountSpinner = (Spinner)findViewById(R.id.account_open_stockaccount);
        this.applyTypeSpinner = (Spinner) findViewById(R.id.account_open_type);
        this.cardTypeSpinner = (Spinner) findViewById(R.id.account_open_card_type);
        this.cardNoEdit = (EditText)findViewById(R.id.account_open_card_no);
        // Disabled, so the user cannot type an ID number here; the same holds for the mobile field
        // and the card type spinner.
        this.cardNoEdit.setEnabled(false);
        
        this.mobileEdit = (EditText)findViewById(R.id.account_open_mobile);
        this.mobileEdit.setEnabled(false);
        this.okButton = (Button)findViewById(R.id.ok_btn);
        this.okButton.setOnClickListener(this);
        
        ScrollView scrollView = (ScrollView)findViewById(R.id.sv);
        // The custom keyboard is attached to both edit fields and scrolls the ScrollView;
        // softKeyBoard is inherited, not declared in this class.
        softKeyBoard = new MySoftKeyBoard(this, 0);
        softKeyBoard.setScrollView(scrollView);
        softKeyBoard.addEditText(cardNoEdit);
        softKeyBoard.addEditText(mobileEdit);
        
        //fill fund company spinner...
        ArrayAdapter<String> companyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, 
                new String[]{"[99]沪市TA"});
        companyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        companySpinner.setAdapter(companyAdapter);
        
        // Accounts stored under key "1"; a missing key leaves list null and the spinner empty.
        List<String> list = (List) AppContext.getInstance()
        .getQuoteStore().getCurrentSession().getValuesByKey().get("1");
    	// Copies the list into an array for the ArrayAdapter; with no list the array has length 0.
    	String[] strs = new String[list == null ? 0 : list.size()];
    	for (int i = 0 ; i < strs.length; i++){
    		strs[i] = list.get(i);
    	}
        //fill stock accounts spinner
        ArrayAdapter<String> stockAccountAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,strs);
        stockAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stockAccountSpinner.setAdapter(stockAccountAdapter);
        
        //fill apply type spinner
        ArrayAdapter<String> applyTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, 
                new String[]{"首次开户","新增开户"});
        applyTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        applyTypeSpinner.setAdapter(applyTypeAdapter);
        
        //fill card type spinner
        ArrayAdapter<String> cardTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,cardTypeNames);
        cardTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cardTypeSpinner.setAdapter(cardTypeAdapter);
        cardTypeSpinner.setEnabled(false);
        // Called last, so the requests go out only after all views and adapters exist.
        loadData();
    }
    
    final void loadData(){
        showProgressDialog();
        // Two requests go out back to back under one progress dialog, and both answers arrive at
        // responseListener.
        TradeRequests2.queryFundAccountInfo(this.responseListener);
        TradeRequests2.sendCommandNoForce(new CustomerInfoRequest(), this.responseListener);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ok_btn){
            
            StringBuffer sb = new StringBuffer();
            // Company and stock account may have no selection, since the stock list can be empty,
            // so they are checked. Apply type and card type always have entries, so they are read
            // directly.
            if(this.companySpinner.getSelectedItem() != null){
                sb.append("基金公司:").append(this.companySpinner.getSelectedItem().toString()).append("\n");
            }
            if(this.stockAccountSpinner.getSelectedItem() != null){
                sb.append("股东账号:").append(this.stockAccountSpinner.getSelectedItem().toString()).append("\n");
            }
            sb.append("申请类别:").append(this.applyTypeSpinner.getSelectedItem().toString()).append("\n");
            sb.append("证件类别:").append(this.cardTypeSpinner.getSelectedItem().toString()).append("\n");
            sb.append("证件号码:").append(this.cardNoEdit.getText().toString()).append("\n");
            sb.append("联系电话:").append(this.mobileEdit.getText().toString()).append("\n");
            
            // The positive and negative buttons get listeners built with this activity; onClick
            // itself sends nothing.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.tradeconfirm_dialog_title)
                    .setMessage(sb.toString())
                    .setPositiveButton("确定", new AccountOpenRetryListener(FundEtcContractAccountOpenActivity.this))
                    .setNegativeButton("取消", new AccountOpenNoopListener(FundEtcContractAccountOpenActivity.this))
                    .setIcon(android.R.drawable.ic_menu_agenda)
                    .show();
        }
    }
    
}
