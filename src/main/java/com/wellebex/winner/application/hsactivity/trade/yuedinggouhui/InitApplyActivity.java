/*
 * Form screen whose code, account, amount, money, date and fund-usage fields
 * InitApplyButtonClickListener sends as one request. Typing in the code field passes through
 * InputFilterWatcher to InitApplyTextChangeListener, which calls requestStockInfo.
 * handleQueryResponse turns a 217 reply into either a direct selection or a suggestion dropdown,
 * and picking a suggestion goes through InitApplyItemClickListener. Every selection sets
 * currentStock and marketType and reloads the account spinner for that market. The listeners
 * coordinate through shared flags on this activity: queryPending, ignoreTextChange and
 * skipNextChange.
 */
package com.wellebex.winner.application.hsactivity.trade.yuedinggouhui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.SecuritySubscription;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.CodeSuggestAdapter;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;
import com.wellebex.winner.trades.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class InitApplyActivity extends AbstractTradeActivity
{
	protected Spinner stockAccountSpinner;
	/**
	 * Exchange type sent with the request. It starts as "9", is replaced from each selected query
	 * row, and is blanked when a full-length code is typed.
	 */
	protected String marketType;
	/**
	 * Length at which typed text counts as a complete code and triggers a direct-selection lookup.
	 * It is set to 6 in the constructor and again in onWellebexCreate.
	 */
	int maxCodeLength;
	/**
	 * Set by InitApplyAccountCallback on its first onDone. While it is true, later callbacks do
	 * not reload the accounts.
	 */
	boolean accountFetchFailed;
	/**
	 * True while a complete-code lookup is outstanding. In that state handleQueryResponse tries to
	 * select a row itself instead of only listing suggestions, and then clears the flag.
	 */
	boolean queryPending;
	/**
	 * Last parsed 217 reply. Selection code moves its row index, so every read depends on the last
	 * setRowIndex call.
	 */
	StockQueryRequest queryResult;
	private Button entrustButton;
	TradeAutoCompleteTextView codeEditText;
	EditText entrustAmountEditText;
	EditText entrustMoneyEditText;
	EditText initialDateEditText;
	EditText repurchaseDateEditText;
	EditText fundUseEditText;
	/**
	 * Held true by resetInput while it clears fields. InitApplyTextChangeListener starts no lookup
	 * while it is set.
	 */
	boolean ignoreTextChange;
	/**
	 * Set when the code field holds exactly "-". The next onTextSubmit clears it and does nothing
	 * else.
	 */
	boolean skipNextChange;
	View.OnClickListener clickListener;
	protected boolean autoQuery;
	protected boolean autoSelect;
	protected ResponseHandler requestHandler;
	/**
	 * Stock picked from the last query. It is null before any row is selected and after
	 * resetInput. Typed text equal to its quote symbol starts no new lookup.
	 */
	protected StockPosition currentStock;
	/**
	 * Compared in selectPendingRow with each row's stock type written as a string.
	 */
	protected String pendingCode;
	protected boolean resetPending;
	
    public InitApplyActivity()
    {
        super();
        this.marketType = "9";
        this.maxCodeLength = 6;
        this.accountFetchFailed = false;
        this.queryPending = false;
        this.skipNextChange = false;
        this.clickListener = new InitApplyButtonClickListener(this);
        this.autoQuery = true;
        this.autoSelect = true;
        this.requestHandler = new InitApplyHandler(this);
        this.resetPending = false;
    }
    
    /**
     * Returns the text after the first dash of the selected item: "A-12345" gives "12345", and
     * "A-B-C" gives "B-C". An item with no dash, a leading dash or a trailing dash is returned
     * whole. The method returns null when nothing is selected.
     */
    public final String getStockAccount() {
        String account;
        if (this.stockAccountSpinner.getSelectedItem() != null) {
            final String selected = this.stockAccountSpinner.getSelectedItem().toString();
            if (selected.indexOf("-") > 0 && selected.length() > 1 + selected.indexOf("-")) {
                account = selected.substring(1 + selected.indexOf("-"));
            }
            else {
                account = selected;
            }
        }
        else {
            account = null;
        }
        return account;
    }
    
    final void refreshStockAccounts() {
        final ArrayAdapter<CharSequence> arrayAdapter = TradeAccountHelper.buildMarketAdapter(this);
        // A null adapter means the accounts are not loaded yet. A load is requested with a
        // callback that calls this method again, and the spinner is disabled meanwhile.
        if (arrayAdapter == null) {
            TradeAccountHelper.requestLoad(new InitApplyAccountCallback(this));
            this.stockAccountSpinner.setEnabled(false);
        }
        else {
            this.stockAccountSpinner.setEnabled(true);
        }
        // This runs in both branches, so a null adapter leaves the spinner empty.
        this.stockAccountSpinner.setAdapter(arrayAdapter);
    }
    
    /**
     * Sends a lookup of type 4 for the typed text, with the reply going to requestHandler.
     */
    protected final void requestStockInfo(final CharSequence charSequence) {
        TradeRequests2.queryHistoryByType(this.requestHandler, 4, charSequence.toString());
    }
    
    /**
     * Clears the amount and money fields, the code hint and currentStock, then reloads the account
     * spinner; the code text itself is kept. ignoreTextChange stays true for the whole reset, so
     * text submits fired meanwhile start no lookup.
     */
    public final void resetInput() {
        this.ignoreTextChange = true;
        this.currentStock = null;
        clearText((TextView)entrustAmountEditText);
        clearText((TextView)entrustMoneyEditText);
        codeEditText.setHintText("");
        this.refreshStockAccounts();
        this.ignoreTextChange = false;
    }
    
    /**
     * setText is skipped on fields that are already empty, so their text watchers are not fired
     * when nothing changes.
     */
    private static void clearText(final TextView textView) {
        if (!TextUtils.isEmpty(textView.getText())) {
            textView.setText("");
        }
    }
    
    /**
     * The checks run in order: security type, then commodity type, then 0. A type matching none of
     * them shows no message.
     */
    void showCodeError(final int n) {
        String text = null;
        if (StringUtils.isSecurityType(n)) {
            text = "无此证券代码";
        }
        else if (StringUtils.isCommodityType(n)) {
            text = "无此商品代码";
        }
        else if (n == 0) {
            text = "无此代码";
        }
        if (text != null) {
            this.showToast(text);
        }
    }
    
    @Override
    public void showToast(final String s) {
        StringUtils.showToast(s);
    }
    
    @Override
    public void showToast(final int n) {
        // Resolves the resource id to its string and shows it through showToast(String).
        this.showToast(this.getResources().getString(n));
    }
    
    @Override
    public void onWellebexCreate(final Bundle bundle) {
        this.setContentView(R.layout.initial_application);
        super.onWellebexCreate(bundle);
        (this.softKeyBoard = new MySoftKeyBoard(this, 0)).setScrollView((ScrollView)this.findViewById(R.id.sv));
        this.stockAccountSpinner = (Spinner)this.findViewById(R.id.stockaccount_sp);
        this.codeEditText = (TradeAutoCompleteTextView)this.findViewById(R.id.code_et);
        this.entrustAmountEditText = (EditText)this.findViewById(R.id.entrust_amount_et);
        this.entrustMoneyEditText = (EditText)this.findViewById(R.id.entrust_money_et);
        this.initialDateEditText = (EditText)this.findViewById(R.id.initial_date_et);
        this.repurchaseDateEditText = (EditText)this.findViewById(R.id.repurchase_date_et);
        this.fundUseEditText = (EditText)this.findViewById(R.id.fund_use_et);
        // Both date fields start as today's date in eight-digit yyyyMMdd form.
        final String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        this.initialDateEditText.setText(today);
        this.repurchaseDateEditText.setText(today);
        // Every text field except fundUseEditText is bound to the custom soft keyboard.
        this.softKeyBoard.bindInput(this.codeEditText);
        this.softKeyBoard.bindInput(this.entrustMoneyEditText);
        this.softKeyBoard.bindInput(this.entrustAmountEditText);
        this.softKeyBoard.bindInput(this.initialDateEditText);
        this.softKeyBoard.bindInput(this.repurchaseDateEditText);
        this.codeEditText.setOnItemClickListener(new InitApplyItemClickListener(this));
        (this.entrustButton = (Button)this.findViewById(R.id.entrust_btn)).setOnClickListener(this.clickListener);
        this.maxCodeLength = 6;
        // maxCodeLength must be set before the watcher is built, because its value is passed in.
        // The watcher sends submits to InitApplyTextChangeListener and change events to
        // InitApplyDashListener.
        final InputFilterWatcher inputFilterWatcher = new InputFilterWatcher(3, this.maxCodeLength);
        inputFilterWatcher.setTextListener(new InitApplyTextChangeListener(this));
        inputFilterWatcher.setChangeListener(new InitApplyDashListener(this));
        this.codeEditText.addTextChangedListener(inputFilterWatcher);
        // Accounts are loaded last, after stockAccountSpinner has been found.
        this.refreshStockAccounts();
    }
    
    protected final void refreshAccountAdapter() {
        TradeAccountHelper.listNames(this.marketType);
        // The account spinner is replaced with the adapter TradeAccountHelper.buildReversedAdapter
        // builds for the current marketType.
        this.stockAccountSpinner.setAdapter(TradeAccountHelper.buildReversedAdapter(this, this.marketType));
    }
    
    /**
     * Builds code suggestions as "code-name" entries, one per row, starting at the first row.
     */
    private void fillSuggestions(final StockQueryRequest queryResult) {
        // Each row adds one subscription to the map, keyed by the subscription's getCode(). When
        // rows share a key, only the last one stays in the map, while entries keeps one string per
        // row.
        final HashMap<String, SecuritySubscription> subscriptions = new HashMap<String, SecuritySubscription>(queryResult.getCount());
        final String[] entries = new String[queryResult.getCount()];
        queryResult.moveToFirst();
        for (int i = 0; i < entries.length; ++i) {
            queryResult.setRowIndex(i);
            final SecuritySubscription securitySubscription = new SecuritySubscription(queryResult.getStockCode(), (short)queryResult.getStockType());
            securitySubscription.setCode(queryResult.getStockName());
            subscriptions.put(securitySubscription.getCode(), securitySubscription);
            // For example, code "000001" with name " AB " gives "000001-" followed by
            // StringUtils.formatName("AB").
            entries[i] = queryResult.getStockCode() + "-" + StringUtils.formatName(queryResult.getStockName().trim());
        }
        final CodeSuggestAdapter codeSuggestAdapter = new CodeSuggestAdapter(this, subscriptions, entries);
        // The current code text filters the suggestions before the adapter is attached. The
        // pre-draw listener then opens the dropdown on the next draw.
        codeSuggestAdapter.getFilter().filter(this.codeEditText.getText());
        this.codeEditText.setAdapter(codeSuggestAdapter);
        this.codeEditText.getViewTreeObserver().addOnPreDrawListener(new InitApplyPreDrawListener(this));
    }
    
    /**
     * Scans rows from 0 and stops at the first row whose stock type, as a string, equals
     * pendingCode, leaving queryResult on that row; type 1 matches pendingCode "1". With no match
     * it returns false, leaving the row index on the last row.
     */
    private boolean selectPendingRow(final int count) {
        for (int row = 0; row < count; ++row) {
            this.queryResult.setRowIndex(row);
            if ((this.queryResult.getStockType() + "").equals(this.pendingCode)) {
                return true;
            }
        }
        return false;
    }
    
    protected final void handleQueryResponse(final ProtocolMessage protocolMessage) {
        // A null message is ignored.
        if (protocolMessage == null) {
            return;
        }
    
        // Only status 217 is parsed. Any other status shows a fixed toast.
        if (protocolMessage.getStatus() == 217) {
            this.queryResult = new StockQueryRequest(protocolMessage.getPayload());
            if (this.queryResult != null && this.queryResult.getDataSet() != null) {
                final int count = this.queryResult.getCount();
                // With a complete-code lookup pending, a single row is selected directly, or else
                // a row whose type matches pendingCode. If neither applies, more than one row
                // opens a suggestion dropdown and zero rows report an unknown code.
                if (this.queryPending) {
                    // The single row becomes currentStock at once. Its name fills the code hint,
                    // and its exchange type replaces marketType.
                    if (count == 1) {
                        this.queryResult.setRowIndex(0);
                        (this.currentStock = new StockPosition()).setQuote(new ItemKey(this.queryResult.getStockCode(), (short)this.queryResult.getStockType()));
                        this.currentStock.setStockCode(this.queryResult.getStockName());
                        this.marketType = this.queryResult.getExchangeType();
                        this.codeEditText.setHintText(this.queryResult.getStockName());
                        // The account spinner is reloaded only when both the name and the market
                        // are non-blank. Otherwise the error for the row's stock type is shown.
                        if (this.queryResult.getStockName().trim().length() > 0 && this.marketType.trim().length() > 0) {
                            this.refreshAccountAdapter();
                        }
                        else {
                            this.showCodeError((short)this.queryResult.getStockType());
                        }
                    }
                    // Takes the row whose stock type equals pendingCode; if none matches, the
                    // branches below handle the reply.
                    else if (this.pendingCode != null && this.selectPendingRow(count)) {
                        this.currentStock = new StockPosition();
                        long stockType = 0L;
                        // If reading the stock type fails, the exception is printed and the type
                        // stays 0, which showCodeError maps to its generic message.
                        try {
                            stockType = this.queryResult.getStockType();
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        this.currentStock.setQuote(new ItemKey(this.queryResult.getStockCode(), (short)stockType));
                        this.currentStock.setStockCode(this.queryResult.getStockName());
                        this.marketType = this.queryResult.getExchangeType();
                        this.codeEditText.setHintText(this.queryResult.getStockName());
                        if (this.queryResult.getStockName().trim().length() > 0 && this.marketType.trim().length() > 0) {
                            this.refreshAccountAdapter();
                        }
                        else {
                            this.showCodeError((short)stockType);
                        }
                    }
                    else {
                        if (count > 1) {
                            // The dropdown is a quarter of the screen height, for example 480
                            // pixels on a screen 1920 pixels high.
                            this.codeEditText.setDropDownHeight(AppContext.screenHeight / 4);
                            this.fillSuggestions(this.queryResult);
                        }
                        else {
                            // Count 1 is taken by the first branch, so this path reaches the toast
                            // when the reply has no rows.
                            if (this.queryResult.getCount() > 0) {
                                return;
                            }
                            this.showToast("输入的代码不存在！");
                        }
                    }
                    // queryPending is cleared once the pending reply has been handled.
                    this.queryPending = false;
                }
                else if (count > 0) {
                    // Replies to partial codes only refresh the suggestions and leave the dropdown
                    // height as it was.
                    this.fillSuggestions(this.queryResult);
                }
            }
        }
        else {
            StringUtils.showToast("我是初始申请的返回值");
        }
    }
}
