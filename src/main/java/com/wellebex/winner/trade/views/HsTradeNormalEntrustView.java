/*
 * Order-entry form for a normal trade, holding an account spinner, a code field with suggestions,
 * price and quantity fields, an available-amount label and price-limit labels. Replies to a code
 * query reach handleReply, which does one of two things: it resolves one security into stockModel
 * and stockType, then refreshAccount rebuilds the account spinner and calls back onSelectStock, or
 * it fills the code field's dropdown with candidates. Validation checks account, code, price and
 * quantity in that order and stops at the first failure. While notifying is set, the view is
 * changing its own fields and no input change is forwarded. Many interface methods only delegate
 * to a few core getters and setters.
 */
package com.wellebex.winner.trade.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.SecuritySubscription;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.winner.application.hsactivity.base.adapter.CodeSuggestAdapter;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.trade.items.NormalEntrustCallback;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.NumberParser;
import com.wellebex.winner.helper.QuantityHelper;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.helper.ValueChecker;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.input.TradeInputView;
import com.wellebex.winner.trades.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class HsTradeNormalEntrustView extends FrameLayout implements TradeInputView {
    /**
     * Set through setTradeView or setEntrustCallback and may be null; each use checks for null
     * first.
     */
    public EntrustViewCallback callback;
    AlertDialog alertDialog;
    /**
     * True while the view is clearing its own fields or forwarding a change, so showMessage does
     * not forward again.
     */
    boolean notifying;
    // 账号标签
    protected TextView accountLabel;
    // 账号
    protected Spinner accountSpinner;
    // 代码
    protected TextView codeLabel;
    // 证券代码
    public TradeAutoCompleteTextView codeEdit;
    /**
     * Payload of the last reply with status 217. The row cursor is moved through it while
     * candidates are matched.
     */
    StockQueryRequest queryResult;
    protected TextView nameLabel;
    // 委托价格
    public EditText priceEdit;
    protected TextView enableView;
    // 买入数量
    protected TextView amountLabel;
    // 委托数量
    public EditText amountEdit;
    /**
     * Exchange type of the resolved row. It is returned by getInputText and picks which accounts
     * refreshAccount lists.
     */
    protected String stockType;
    /**
     * Null until a query resolves to a single security, and reset to null by setSubmitEnabled.
     */
    protected StockPosition stockModel;
    /**
     * Market code to prefer when a query returns several rows. handleReply compares it with each
     * row's market number converted to a string.
     */
    protected String pendingCode; // 有歧义的代码
    private LinearLayout realUsedDayLayout; // 实际占用资金天数 的布局
    /**
     * Account requested through setCode. The next refreshAccount selects it once and then clears
     * it.
     */
    private String pendingAccount;
    private TextView realUsedDayView; // 实际占用资金天数
    protected TextView priceUpLabel;
    protected TextView priceUp;
    protected TextView priceLowLabel;
    protected TextView priceLow;
    protected QuantityHelper buttonHelper;

    /**
     * Watches priceEdit after bindPriceWatcher runs. bindAmountWatcher swaps in amountWatcher on
     * the same field.
     */
    private InputFilterWatcher priceWatcher = new InputFilterWatcher(
            4, 100);
    private InputFilterWatcher amountWatcher = new InputFilterWatcher(
            10, 100);

    String[] codeList;
    /**
     * Replaced in initViews by getDefaultAmountCount() and passed to the code field's watcher.
     */
    int amountLimit = 6;
    boolean priceChanged = false;
    /**
     * While true, handleReply tries to resolve a single security and then clears the flag. While
     * false, a non-empty reply only refreshes the suggestions.
     */
    boolean pendingQuery = false;
    boolean loaded = false;
    /**
     * setDefaultValue rounds down to whole hundreds only while this equals exactly "可买股数".
     */
    protected String enableLabel = "可买股数";

    public HsTradeNormalEntrustView(Context context) {
        super(context);
        init(context);
    }

    public HsTradeNormalEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public HsTradeNormalEntrustView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public final void setTradeView(EntrustViewCallback callback) {
        this.callback = callback;
    }

    /**
     * The layout must be inflated before initViews, because every findViewById lookup there relies
     * on its children.
     */
    protected void init(Context context) {
        inflate(context, R.layout.hs_trade_normal_entrust_view, this);
        initViews();
    }

    protected void initViews() {
        accountLabel = (TextView) findViewById(R.id.account_label);
        accountSpinner = (Spinner) findViewById(R.id.account_sp);
        accountSpinner.setOnItemSelectedListener(new EntrustItemSelectListener(this));
        codeLabel = (TextView) findViewById(R.id.code_label);
        codeEdit = (TradeAutoCompleteTextView) findViewById(R.id.code_et);
        codeEdit.setOnItemClickListener(new StockSuggestItemClickListener(this));
        nameLabel = (TextView) findViewById(R.id.name_label);
        priceEdit = (EditText) findViewById(R.id.price_et);
        enableView = (TextView) findViewById(R.id.enable_tv);
        // The price step buttons are optional in the layout, so each lookup is null-checked.
        View view = findViewById(R.id.price_add);
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
        view = findViewById(R.id.price_sub);
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
        amountLabel = (TextView) findViewById(R.id.amount_label);
        amountEdit = (EditText) findViewById(R.id.amount_et);
        // A threshold of 1 lets the suggestion dropdown open after a single typed character.
        codeEdit.setThreshold(1);
        codeEdit.setDropDownHeight(AppContext.screenHeight / 4);
        InputFilterWatcher w = new InputFilterWatcher(1,
                20);
        w.setTextListener(new NoopTextListener(this));
        amountEdit.addTextChangedListener(w);
        realUsedDayLayout = (LinearLayout) findViewById(R.id.real_used_day_ll);
        realUsedDayView = (TextView) findViewById(R.id.real_used_day_tv);
        priceUpLabel = (TextView) findViewById(R.id.price_up_label);
        priceUp = (TextView) findViewById(R.id.price_up);
        priceLowLabel = (TextView) findViewById(R.id.price_low_label);
        priceLow = (TextView) findViewById(R.id.price_low);
        buttonHelper = new QuantityHelper();
        // Each button id is paired with the number its name suggests: quarter 4, third 3, half 2,
        // all 1.
        buttonHelper.bindButton(this, R.id.trade_one_four_btn, 4);
        buttonHelper.bindButton(this, R.id.trade_one_third_btn, 3);
        buttonHelper.bindButton(this, R.id.trade_half_btn, 2);
        buttonHelper.bindButton(this, R.id.trade_all_btn, 1);
        buttonHelper.setAmountView(enableView);
        buttonHelper.setQuantityView(amountEdit);
        buttonHelper.setUnit(1);
        bindPriceWatcher();
        // A subclass can override getDefaultAmountCount. It has to run before the code field's
        // watcher is built, because that watcher takes the value.
        amountLimit = getDefaultAmountCount();
        w = new InputFilterWatcher(3, amountLimit);
        w.setTextListener(new CodeInputWatcher(this));
        w.setChangeListener(new MinusInputListener(this));
        codeEdit.addTextChangedListener(w);
        loadAccounts();
        // Posting defers focusing until this setup has returned and the posted runnable is
        // dequeued.
        post(new FocusInputRunnable(this));
    }

    @Override
    public final boolean isValid() {
        return priceEdit.isShown();
    }

    @Override
    public final boolean isChecked() {
        return priceEdit.isEnabled();
    }

    /**
     * Returns the selected account text after its first "-". For "A-123456" it returns "123456".
     * "-123" is kept whole because its dash is at index 0, and so is "A-" because nothing follows
     * the dash. Returns null when nothing is selected, and checkAccount tests for exactly that.
     */
    @Override
    public final String getPrice() {
        String account = null;
        if (accountSpinner.getSelectedItem() != null) {
            account = accountSpinner.getSelectedItem().toString();
            if (account.indexOf("-") > 0 && account.length() > account.indexOf("-") + 1) {
                account = account.substring(account.indexOf("-") + 1);
            }
        }
        return account;
    }

    /**
     * Raw text of the code field. String.valueOf turns a null text into "null" instead of
     * returning null.
     */
    @Override
    public final String getDate() {
        return String.valueOf(codeEdit.getText());
    }

    /**
     * The name drawn inside the code field; null until setHintText is called.
     */
    @Override
    public final String getQuantity() {
        return codeEdit.getHintText();
    }

    /**
     * The checks short-circuit, so only the first failing one shows its toast.
     */
    @Override
    public boolean isRequired() {
        return checkAccount() && checkCode() && checkPrice() && checkAmount();
    }

    /**
     * Dereferences stockModel and the code field's hint text, so it needs a resolved security and
     * a non-null name.
     */
    @Override
    public final boolean isEditable() {
        return StringUtils.isSpecialSecurity(stockModel.getQuote())
                && codeEdit.getHintText().contains("*");
    }

    public final boolean checkAccount() {
        boolean result = true;
        if (getPrice() == null) {
            StringUtils.showToast("股东帐号不允许为空！");
            result = false;
        }
        return result;
    }

    public final boolean checkCode() {
        boolean result = true;
        if (TextUtils.isEmpty(getDate())) {
            showError(R.string.codeisnull);
            result = false;
        }
        return result;
    }

    /**
     * A hidden price field is not validated and passes.
     */
    public boolean checkPrice() {
        boolean result = true;
        if (priceEdit.isShown()) {
            int errorCode = ValueChecker.validatePrice(priceEdit.getText()
                    .toString());
            // ValueChecker returns 0 for a valid value. Any other result is used as a string
            // resource id for the toast.
            if (errorCode != 0) {
                showError(errorCode);
                result = false;
            }
        }
        return result;
    }

    public final boolean checkAmount() {
        int errorCode = ValueChecker.validateAmount(amountEdit.getText()
                .toString());
        if (errorCode != 0) {
            showError(errorCode);
            return false;
        }
        return true;
    }

    private View.OnClickListener clickListener = new PriceStepClickListener(this);

    DialogInterface.OnClickListener dialogClickListener = new EntrustDialogClickListener(this);

    /**
     * 填充账号
     */
    void loadAccounts() {
        // A null adapter means the account list is not available yet. A load is requested and the
        // spinner stays disabled. The null adapter is still set, which empties the spinner.
        ArrayAdapter<CharSequence> adapter = TradeAccountHelper
                .buildMarketAdapter(getContext());
        if (adapter == null) {
            TradeAccountHelper.requestLoad(new EntrustRefreshListener(this));
            accountSpinner.setEnabled(false);
        } else {
            accountSpinner.setEnabled(true);
        }
        accountSpinner.setAdapter(adapter);
    }

    protected int getDefaultAmountCount() {
        return 6;
    }

    protected void sendRequest(CharSequence s) {
        TradeRequests2.queryHistoryByType(requestCallback, 4, s.toString());
    }

    protected ResponseHandler requestCallback = new EntrustResultHandler(this);

    /**
     * Both watchers are removed first, so neither ends up attached twice and firing twice per
     * edit.
     */
    public final void bindPriceWatcher() {
        priceEdit.removeTextChangedListener(priceWatcher);
        priceEdit.removeTextChangedListener(amountWatcher);
        priceWatcher.setTextListener(new InputForwardListener(this));
        priceEdit.addTextChangedListener(priceWatcher);
    }

    public final void bindAmountWatcher() {
        priceEdit.removeTextChangedListener(priceWatcher);
        priceEdit.removeTextChangedListener(amountWatcher);
        priceEdit.addTextChangedListener(amountWatcher);
    }

    /**
     * Forwards a change only after a security has resolved and only when no reset is in progress.
     * The flag stays set during the callback, so edits the callback makes do not re-enter.
     */
    protected void showMessage(CharSequence s) {
        if (!notifying && stockModel != null) {
            notifying = true;
            if (callback != null) {
                callback.onInputChanged(String.valueOf(s));
            }
            notifying = false;
        }
    }

    @Override
    public final void setKeyBoard(MySoftKeyBoard keyboard) {
        keyboard.registerEditText(codeEdit);
        keyboard.registerEditText(priceEdit);
        keyboard.registerEditText(amountEdit);
    }

    /**
     * Clears the form while notifying is set, so the field clears are not forwarded. Passing false
     * keeps the code text. The name, the account list and the price-limit labels are always reset.
     */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        buttonHelper.reset();
        notifying = true;
        stockModel = null;
        if (enabled) {
            clearText(codeEdit);
        }
        clearText(priceEdit);
        clearText(amountEdit);
        if (realUsedDayView != null) {
            clearText(realUsedDayView);
        }
        codeEdit.setHintText("");
        if (enableView != null) {
            enableView.setText(enableLabel);
        }
        loadAccounts();
        setField(null, null);
        notifying = false;
    }

    /**
     * Only non-empty views are cleared, so an empty field does not raise another text-change
     * event.
     */
    public static void clearText(TextView view) {
        if (!TextUtils.isEmpty(view.getText())) {
            view.setText("");
        }
    }

    @Override
    public String getInputText() {
        return stockType;
    }

    @Override
    public final void setSelectedTab(int checkedId) {
        buttonHelper.setUnit(checkedId);
    }

    @Override
    public final void setInputText(String code) {
        codeEdit.setText(code);
    }

    @Override
    public final void setCode(String code) {
        pendingAccount = code;
    }

    @Override
    public void setHint(String price) {
        // When a quote is known, the price is re-formatted. Cent-priced types get two decimals, so
        // "12.3" becomes "12.30". If the text cannot be parsed, nothing is set. Without a quote,
        // the text is posted unchanged.
        if (stockModel != null && stockModel.getQuote() != null) {
            try {
                if (StringUtils.isCentPriced(stockModel.getQuote().getType())) {
                    price = new DecimalFormat("0.00")
                            .format(Double.parseDouble(price));
                } else {
                    price = StringUtils.formatPrice(stockModel.getQuote(),
                            Double.parseDouble(price));
                }
            } catch (Exception ex) {
                return;
            }
        }
        post(new SetInputTextRunnable(this, price));
    }

    @Override
    public final void setLabel(String label) {
        post(new SetTextAndFocusRunnable(this, label));
    }

    /**
     * Returns the price field's text, or null when it is empty.
     */
    @Override
    public String getAmount() {
        return StringUtils.isEmpty(priceEdit.getText()) ? null : priceEdit
                .getText().toString();
    }

    /**
     * Stores the label text used by setDefaultValue and shows it. The view is handed to
     * buttonHelper again afterwards.
     */
    @Override
    public final void setPrice(String label) {
        enableLabel = label;
        if (enableView != null) {
            enableView.setText(label);
        }
        buttonHelper.setAmountView(enableView);
    }

    /**
     * Empty or non-numeric input shows "0". Under the label "可买股数", 1234 is shown as 1200 because
     * of integer division by 100. Under any other label, 1234 is shown as is.
     */
    @Override
    public final void setDefaultValue(String amount) {
        if (StringUtils.isEmpty((CharSequence) amount)
                || !StringUtils.isNumeric(amount)) {
            enableView.setText("0");
            return;
        }
        long amountValue = NumberParser.parseLong(amount, 0L);
        String enable = String.valueOf(enableLabel.equals("可买股数")
                ? amountValue / 100 * 100 : amountValue);
        enableView.setText(enable);
    }

    @Override
    public String getFundCode() {
        return "";
    }

    /**
     * Returns the quantity field's text.
     */
    @Override
    public final String getCode() {
        return String.valueOf(amountEdit.getText());
    }

    /**
     * A scale of 1000 gives a step of 0.001. With a scale of 0, cent-priced types step by 0.01 and
     * other types by 0.1 raised to their decimal count, for example 0.001 for three decimals. The
     * scale-0 path needs stockModel to be non-null.
     */
    protected double getPriceStep() {
        if (priceScale > 0) {
            return 1.0 / priceScale;
        }
        ItemKey key = stockModel.getQuote();
        if (key != null && StringUtils.isCentPriced(key.getType())) {
            return 0.01;
        }
        return Math.pow(0.1, SecurityInfoReport.decimalsOf(stockModel
                .getQuote()));
    }

    /**
     * Selects the first entry whose text contains the code and leaves the selection unchanged when
     * none matches.
     */
    public final void selectAccount(String code) {
        SpinnerAdapter adapter = accountSpinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            String text = String.valueOf(adapter.getItem(i));
            if (text.contains(code)) {
                accountSpinner.setSelection(i, true);
                break;
            }
        }
    }

    /**
     * Rebuilds the spinner from the current exchange type and prefers the pending account over the
     * first listed name. The callback runs even when no accounts are listed.
     */
    protected void refreshAccount() {
        String text = getInputText();
        ArrayList<String> names = TradeAccountHelper.listNames(text);
        ArrayAdapter<CharSequence> adapter = TradeAccountHelper
                .buildReversedAdapter(getContext(), text);
        accountSpinner.setAdapter(adapter);
        if (names.size() > 0) {
            if (!TextUtils.isEmpty(pendingAccount)) {
                selectAccount(pendingAccount);
                pendingAccount = null;
            } else {
                selectAccount(names.get(0));
            }
        }
        if (callback != null) {
            callback.onSelectStock(stockModel);
        }
    }

    /**
     * clear() rewinds the cursor before the rows are walked. Each entry reads "code-name". The map
     * key is stock.getCode() after setCode has stored the row's name. The filter runs on the
     * current text before the adapter is attached.
     */
    private void loadCodeSuggestions(StockQueryRequest result) {
        HashMap<String, SecuritySubscription> map = new HashMap<>(result.getRowCount());
        String[] strList = new String[result.getRowCount()];
        result.clear();
        int cnt = 0;
        SecuritySubscription stock;
        while (result.moveToNext()) {
            stock = new SecuritySubscription(result.getStockCode(),
                    (short) result.getStockType());
            stock.setCode(result.getStockName());
            map.put(stock.getCode(), stock);
            strList[cnt] = result.getStockCode() + "-" + StringUtils.formatName(result.getStockName().trim());
            cnt++;
        }
        CodeSuggestAdapter adapter = new CodeSuggestAdapter(getContext(), map,
                strList);
        adapter.getFilter().filter(codeEdit.getText());
        codeEdit.setAdapter(adapter);
        codeEdit.getViewTreeObserver().addOnPreDrawListener(new DropDownPreDrawListener(this));

    }

    protected void onQueryResult(ProtocolMessage reply) {
    }

    public void onDataLoaded(StockQueryRequest result) {
    }

    /**
     * Only status 217 carries rows. Every other reply goes to the onQueryResult hook. The
     * onDataLoaded hook sees the rows before this method uses them.
     */
    protected final void handleReply(ProtocolMessage reply) {
        if (reply == null) {
            return;
        }
        if (reply.getStatus() == 217) {
            queryResult = new StockQueryRequest(reply.getPayload());
            onDataLoaded(queryResult);
        } else {
            onQueryResult(reply);
            return;
        }
        if (queryResult == null || queryResult.getDataSetRef() == null) {
            return;
        }
        int size = queryResult.getRowCount();
        if (pendingQuery) {
            // A single row resolves at once. If its name or exchange type is blank, checkCodeError
            // reports it by market instead.
            if (size == 1) {
                queryResult.setRowIndex(0);
                stockModel = new StockPosition();
                stockModel.setQuote(new ItemKey(queryResult.getStockCode(),
                        (short) queryResult.getStockType()));
                stockModel.setStockCode(queryResult.getStockName());
                stockType = queryResult.getExchangeType();
                codeEdit.setHintText(queryResult.getStockName());
                if (queryResult.getStockName().trim().length() > 0 && stockType.trim().length() > 0) {
                    refreshAccount();
                } else {
                    checkCodeError((short) queryResult.getStockType());
                }
            } else if (pendingCode != null) {
                // The loop reads each row's market and stops at the first row whose market matches
                // pendingCode.
                queryResult.clear();
                // The market code is reset for every row, so a failed read is compared as 0.
                long marketCode = 0;
                boolean matched = false;
                while (queryResult.moveToNext()) {
                    marketCode = 0;
                    try {
                        marketCode = queryResult.getStockType();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (String.valueOf(marketCode).equals(pendingCode)) {
                        matched = true;
                        break;
                    }
                }
                // With no matching row, several rows become suggestions and fewer get a toast. The
                // flag is cleared here because this early return skips the reset at the end.
                if (!matched) {
                    if (size > 1) {
                        loadCodeSuggestions(queryResult);
                    } else {
                        StringUtils.showToast("输入的代码不存在！");
                    }
                    pendingQuery = false;
                    return;
                }
                // The loop stopped with break, so the cursor still points at the matched row.
                stockModel = new StockPosition();
                stockModel.setQuote(new ItemKey(queryResult.getStockCode(),
                        (short) marketCode));
                stockModel.setStockCode(queryResult.getStockName());
                stockType = queryResult.getExchangeType();
                codeEdit.setHintText(queryResult.getStockName());
                if (queryResult.getStockName().trim().length() > 0 && stockType.trim().length() > 0) {
                    refreshAccount();
                } else {
                    checkCodeError((short) marketCode);
                }
            } else if (size > 1) {
                codeEdit.setDropDownHeight(AppContext.screenHeight / 4);
                loadCodeSuggestions(queryResult);
            } else {
                if (queryResult.getRowCount() > 0) {
                    return;
                }
                // Reached when the query returned no rows.
                StringUtils.showToast("输入的代码不存在！");
            }
            pendingQuery = false;
        } else if (size > 0) {
            loadCodeSuggestions(queryResult);
        }
    }

    private void showError(int errorStr) {
        StringUtils.showToast(getResources().getString(errorStr));
    }

    @Override
    public String getHintText() {
        // Builds the confirmation text. The account line appears only when a current account
        // exists, and the name is left blank when empty.
        StringBuilder sb = new StringBuilder();
        if (AppContext.getInstance().getQuoteStore().getCurrentAccount() != null) {
            sb.append("股东代码：");
            sb.append(getPrice());
        }
        sb.append("\n证券名称：");
        if (!StringUtils.isEmpty((CharSequence) codeEdit.getHintText())) {
            sb.append(codeEdit.getHintText());
        }
        sb.append("\n证券代码：");
        sb.append(getDate());
        sb.append("\n委托价格：");
        sb.append(getAmount());
        sb.append("\n委托数量：");
        sb.append(getCode());
        return sb.toString();
    }

    @Override
    public String getUnit() {
        // The special type needs both a special position and a current account whose investor kind
        // is 1. That account is dereferenced, so a current account must exist for the second
        // check.
        return StringUtils.isSpecialPosition(stockModel)
                && AppContext.getInstance().getQuoteStore().getCurrentAccount().getInvestorType().getKind() == 1
                ? TradeLabels.SPECIAL_TYPE.toString()
                : TradeLabels.NORMAL_TYPE.toString();
    }

    public String getBusinessName() {
        return TradeLabels.BUSINESS_TYPE.toString();
    }

    @Override
    public final void setErrorText(String error) {
        pendingCode = error;
    }

    static void clearCodeSuggestions(HsTradeNormalEntrustView view) {
        view.codeEdit.dismissDropDown();
    }

    /**
     * Security markets and commodity markets get different messages. Any other market gets no
     * toast.
     */
    static void checkCodeError(int marketCode) {
        String message = null;
        if (StringUtils.isSecurityMarket(marketCode)) {
            message = "无此证券代码";
        } else if (StringUtils.isCommodityMarket(marketCode)) {
            message = "无此商品代码";
        }
        if (message != null) {
            StringUtils.showToast(message);
        }
    }

    @Override
    public final void setField(String price_text, String color_text) {
        // Skipped when the layout lacks either price-limit label; otherwise the update is posted.
        if (priceUp == null || priceLow == null) {
            return;
        }
        post(new PriceColorRunnable(this, price_text, color_text));
    }

    @Override
    public final void setPrompt(String prompt) {
        if (realUsedDayView != null) {
            realUsedDayView.setText(prompt);
        }
    }

    @Override
    public final void setDisplayType(int visibility) {
        if (realUsedDayLayout != null) {
            realUsedDayLayout.setVisibility(visibility);
        }
    }

    @Override
    public final void onOrderInfo(NormalEntrustCallback info) {
    }

    @Override
    public final void onPageChanged(int index) {
    }

    @Override
    public String getAccount() {
        return getPrice();
    }

    @Override
    public String getExchangeType() {
        return getInputText();
    }

    @Override
    public String getName() {
        return codeEdit.getHintText();
    }

    @Override
    public void setName(String name) {
        codeEdit.setHintText(name);
    }

    @Override
    public void setQuantity(String quantity) {
        amountEdit.setText(quantity);
    }

    @Override
    public void setAmount(String amount) {
        setDefaultValue(amount);
    }

    @Override
    public String getLabel() {
        return enableLabel;
    }

    @Override
    public boolean isCodeValid() {
        return checkCode();
    }

    @Override
    public boolean isPriceValid() {
        return checkPrice();
    }

    @Override
    public boolean isQuantityValid() {
        return checkAmount();
    }

    @Override
    public String getStockCode() {
        return getDate();
    }

    @Override
    public String getStockAccount() {
        return getPrice();
    }

    @Override
    public String getEntrustProp() {
        return getUnit();
    }

    @Override
    public String getEntrustPrice() {
        return getAmount();
    }

    @Override
    public String getEntrustAmount() {
        return getCode();
    }

    @Override
    public void setEnableAmount(String amount) {
        setDefaultValue(amount);
    }

    /** 可卖数量查询的结果 */
    @Override
    public void onResult(String result) {
        setEnableAmount(result);
    }

    @Override
    public boolean checkInput() {
        return isRequired();
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // 委托界面（EntrustActivity）使用的输入框接口
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    /** 价格单位（如 1000 表示价格精确到 0.001），0 表示按证券类别的小数位 */
    protected int priceScale;

    @Override
    public void setEntrustCallback(NormalEntrustCallback listener) {
        // Wraps the listener in NormalEntrustCallbackAdapter. A null listener clears the callback.
        setTradeView(listener == null ? null : new NormalEntrustCallbackAdapter(listener));
    }

    @Override
    public void setSoftKeyBoard(MySoftKeyBoard keyboard) {
        setKeyBoard(keyboard);
    }

    /** 价格输入框是否显示 */
    @Override
    public boolean isStockValid() {
        return isValid();
    }

    /** 价格输入框是否可输入 */
    @Override
    public boolean isAccountValid() {
        return isChecked();
    }

    @Override
    public boolean isInputValid() {
        return isRequired();
    }

    @Override
    public void resetInputs(boolean all) {
        setSubmitEnabled(all);
    }

    /** 清空价格与数量，保留代码、证券与股东帐号 */
    @Override
    public void clearInputs() {
        // The clears are not forwarded through showMessage.
        notifying = true;
        clearText(priceEdit);
        clearText(amountEdit);
        notifying = false;
    }

    @Override
    public void setStockCode(String code) {
        setInputText(code);
    }

    @Override
    public void setStockAccount(String account) {
        setCode(account);
    }

    @Override
    public void setStockType(String type) {
        setErrorText(type);
    }

    @Override
    public String getStockName() {
        return getName();
    }

    @Override
    public String getAccountCode() {
        return getStockAccount();
    }

    @Override
    public String getStockPlate() {
        return getExchangeType();
    }

    @Override
    public String getConfirmText() {
        return getHintText();
    }

    @Override
    public String getEntrustType() {
        return TradeLabels.zeroCode.toString();
    }

    @Override
    public void setDefaultPrice(String price) {
        setHint(price);
    }

    @Override
    public void setAmountLabel(String label) {
        setPrice(label);
    }

    @Override
    public void setAvailableLabel(String label) {
        setPrice(label);
    }

    @Override
    public void setAvailableAmount(String amount) {
        setDefaultValue(amount);
    }

    @Override
    public void showEnableAmount(String amount) {
        setDefaultValue(amount);
    }

    /** 数量输入框的最大长度 */
    @Override
    public void setMaxInputLength(int length) {
        // Replaces every existing input filter on the quantity field with one length limit.
        amountEdit.setFilters(new android.text.InputFilter[] {new android.text.InputFilter.LengthFilter(length)});
    }

    @Override
    public void setPriceScale(int scale) {
        // Setting 0 makes getPriceStep fall back to the security's decimal count.
        priceScale = scale;
    }

}
