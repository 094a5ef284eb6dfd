/*
 * Implements the normal order-entry form: account spinner, code auto-complete, name, price,
 * available amount, and quantity with ratio buttons. Typing a code goes through an
 * InputFilterWatcher to listeners. Code-query replies handled by handleQueryResult fill stockInfo,
 * stockCode and the name, then call onStockSelected. That method rebuilds the account list and
 * tells entrustListener; when several rows arrive, a suggestion drop-down is shown instead.
 * suppressNotify is raised during resets so cleared fields do not fire onInput. The TradeInputView
 * methods at the end map the page's interface onto a few core methods, so many differently named
 * getters and setters share one field.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.common.ResultListener;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.SecuritySubscription;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.winner.application.hsactivity.base.adapter.CodeSuggestAdapter;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.entrust.EntrustInput;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.QuantityHelper;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.helper.ValueChecker;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.input.TradeInputView;
import com.wellebex.winner.trade.views.EntrustViewCallback;
import com.wellebex.winner.trade2.TradeDispatcher;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 交易界面上的普通委托输入框
 * <p>
 * 包含股东下拉框、代码搜索、价格与数量输入
 */
public class TradeNormalEntrustView extends FrameLayout implements EntrustInput, ResultListener, TradeInputView {

    protected TextView accountLabel;
    protected Spinner accountSpinner;

    protected TextView codeLabel;
    protected AutoCompleteTextView codeEdit;
    protected TextView nameLabel;
    public TextView nameEdit;
    protected TextView priceLabel;
    protected EditText priceEdit;

    protected TextView enableAmountLabel;
    protected TextView enableAmountText;
    protected TextView amountLabel;
    protected EditText amountEdit;

    /**
     * Each bound ratio button passes its divisor to the helper: quarter 4, third 3, half 2, all 1.
     * The helper reads the available amount from enableAmountText and writes into amountEdit.
     */
    protected QuantityHelper amountButtons;

    /**
     * May be null, for example after setTradeView(null), and every call site checks for that
     * before use.
     */
    protected NormalEntrustCallback entrustListener;
    /**
     * 股票详细信息
     */
    StockPosition stockInfo;

    /**
     * 查询股票代码返回的结果集
     */
    StockQueryRequest queryResult;

    /**
     * Holds the exchange type from the query reply, not the typed code (getCode gives that).
     * fillAccounts uses it, and getExchangeType, getStockPlate and getInputText all return it.
     */
    public String stockCode;

    /**
     * Preferred stock type for multi-row query replies, compared with the row's getStockType
     * converted to a string; setOrderOwner, setStockType and setErrorText all write it.
     */
    protected String selectedCode;
    /**
     * Raised during resets and around the listener callback, so text changes made then do not
     * reach entrustListener again.
     */
    boolean suppressNotify;

    /**
     * Consumed once by fillAccounts, then cleared.
     */
    private String pendingAccount;

    /**
     * 初始化交易输入界面（从XML读取）
     */
    public TradeNormalEntrustView(Context context, AttributeSet attrs, int defStyle) {
        // initView runs inside the constructor, after this class's field initializers
        // (priceWatcher, clickListener and networkCallback already exist) but before any subclass
        // field initializers.
        super(context, attrs, defStyle);
        initView(context);
    }

    public TradeNormalEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TradeNormalEntrustView(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public final void setEntrustListener(NormalEntrustCallback listener) {
        entrustListener = listener;
    }

    /**
     * 加载界面布局
     * 如果有需要，请重写该函数以改变界面的样式
     *
     * @param context
     */
    protected void initView(Context context) {
        inflate(context, R.layout.trade_normal_entrust_view, this);
        initViews();
    }

    protected void initViews() {
        // 股东帐号列显示控件，用Spinner显示多个股东帐号
        accountLabel = (TextView) findViewById(R.id.account_label);
        accountSpinner = (Spinner) findViewById(R.id.account_sp);
        accountSpinner.setOnItemSelectedListener(new NormalEntrustSpinnerListener(this));


        // 证券代码列显示控件
        codeLabel = (TextView) findViewById(R.id.code_label);
        codeEdit = (AutoCompleteTextView) findViewById(R.id.code_et);
        codeEdit.setOnItemClickListener(new NormalEntrustItemClickListener(this));

        // 证券名称列显示控件
        nameLabel = (TextView) findViewById(R.id.name_label);
        nameEdit = (TextView) findViewById(R.id.name_et);
        // 价格列显示控件
        priceEdit = (EditText) findViewById(R.id.price_et);
        priceLabel = (TextView) findViewById(R.id.price_label);
        // 价格调整按钮的设置
        View view = findViewById(R.id.price_add);
        if (view != null) {
            // Price step buttons are optional in the layout; both share the same
            // PriceStepClickListener.
            view.setOnClickListener(clickListener);
        }
        view = findViewById(R.id.price_sub);
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
        // 可用列显示控件
        enableAmountLabel = (TextView) findViewById(R.id.enableamouunt_label);
        enableAmountText = (TextView) findViewById(R.id.enableamouunt_tv);
        // 数量列显示控件
        amountLabel = (TextView) findViewById(R.id.amount_label);
        amountEdit = (EditText) findViewById(R.id.amount_et);

        // 可用数量初始显示为 --
        enableAmountText.setText("--");
        // 输入一个字符即开始提示
        codeEdit.setThreshold(1);
        // The drop-down height is TradeDispatcher.mode divided by four, the same value
        // handleQueryResult re-applies before showing multi-row suggestions.
        codeEdit.setDropDownHeight(TradeDispatcher.mode / 4);

        InputFilterWatcher watcher = new InputFilterWatcher(1, 20);
        watcher.setTextListener(new NormalEntrustInputListener(this));

        amountEdit.addTextChangedListener(watcher);

        // 数量比例按钮
        amountButtons = new QuantityHelper();
        amountButtons.bindButton(this, R.id.trade_one_four_btn, 4);
        amountButtons.bindButton(this, R.id.trade_one_third_btn, 3);
        amountButtons.bindButton(this, R.id.trade_half_btn, 2);
        amountButtons.bindButton(this, R.id.trade_all_btn, 1);
        amountButtons.setAmountView(enableAmountText);
        amountButtons.setQuantityView(amountEdit);

        // Starts with the whole-amount divisor.
        amountButtons.setUnit(1);

        View clearButton = findViewById(R.id.clear_code_img);
        // Not null-checked, so the layout must include clear_code_img.
        clearButton.setOnClickListener(new NormalEntrustClearListener(this));

        // Both watchers are removed before the single add, so calling initViews again does not
        // stack duplicate price watchers; secondPriceWatcher is never added here.
        priceEdit.removeTextChangedListener(priceWatcher);
        priceEdit.removeTextChangedListener(secondPriceWatcher);
        priceWatcher.setTextListener(new NormalEntrustInputForwarder(this));
        priceEdit.addTextChangedListener(priceWatcher);

        // Reassigned before the code watcher is built, so the watcher always gets 6 regardless of
        // any earlier value.
        maxCodeLength = 6;
        watcher = new InputFilterWatcher(3, maxCodeLength);
        watcher.setTextListener(new NormalEntrustTextListener(this));
        watcher.setChangeListener(new NormalEntrustMinusListener(this));
        codeEdit.addTextChangedListener(watcher);

        // Accounts are loaded last, once the account spinner and its listener exist.
        loadAccounts();
    }

    private InputFilterWatcher priceWatcher = new InputFilterWatcher(4, 100);
    private InputFilterWatcher secondPriceWatcher = new InputFilterWatcher(10, 100);

    @Override
    public final boolean isPriceShown() {
        return priceEdit.isShown();
    }

    @Override
    public final boolean isPriceEnabled() {
        return priceEdit.isEnabled();
    }

    @Override
    public final String getAccount() {
        String value = null;
        if (accountSpinner.getSelectedItem() != null) {
            value = accountSpinner.getSelectedItem().toString();
            // Keeps the text after the first '-' only when the dash is not the first character and
            // something follows it. For example "SH-A123" gives "A123", while "-A123" and "SH-"
            // are returned unchanged.
            if (value.indexOf("-") > 0 && value.length() > value.indexOf("-") + 1) {
                value = value.substring(value.indexOf("-") + 1);
            }
        }
        return value;
    }

    @Override
    public final String getCode() {
        return String.valueOf(codeEdit.getText());
    }

    @Override
    public final String getName() {
        return String.valueOf(nameEdit.getText());
    }



    /**
     * 委托输入框的完整性检查
     */
    @Override
    public final boolean checkInput() {
        // Stops at the first failure and shows only that toast. The order is account, then code,
        // then price, then amount. A non-zero amount result from ValueChecker is used as a string
        // resource id by showToast(int).
        boolean ret = true;
        // 判断是否选择了股东帐号
        String account = getAccount();
        if (account == null) {
            StringUtils.showToast("股东帐号不允许为空！");
            ret = false;
        }
        // 判断是否输入了代码
        if (ret) {
            ret = !TextUtils.isEmpty(getCode());
            if (!ret) {
                showToast(R.string.codeisnull);
            } else if ((ret = checkPrice()) == true) {
                // 判断输入的数量是否合法
                int error = ValueChecker.validateAmount(amountEdit.getText().toString());
                ret = error == 0;
                if (!ret) {
                    showToast(error);
                }
            }
        }
        return ret;
    }

    /**
     * 判断价格栏是否合法
     */
    public boolean checkPrice() {
        int error = ValueChecker.validatePrice(priceEdit.getText().toString());
        boolean valid = error == 0;
        if (!valid)
            showToast(error);
        return valid;
    }

    public final void loadAccounts() {
        ArrayAdapter<CharSequence> status = TradeAccountHelper.buildMarketAdapter(this.getContext());
        // 股东帐号尚未加载时，请求加载并暂时禁用下拉框
        if (status == null) {
            TradeAccountHelper.requestLoad(new NormalEntrustTimeoutListener(this));
            accountSpinner.setEnabled(false);
        } else {
            accountSpinner.setEnabled(true);
        }
        accountSpinner.setAdapter(status);
    }

    protected void sendQuery(CharSequence code) {
        // The reply goes to networkCallback.
        TradeRequests2.queryHistoryByType(this.networkCallback, 4, code.toString());
    }

    protected final void notifyTextChanged(CharSequence text) {
        // Nothing is sent until a security has been identified, and the flag stops a listener that
        // edits text from re-entering this method.
        if (suppressNotify)
            return;
        if (stockInfo == null)
            return;
        suppressNotify = true;
        if (entrustListener != null)
            entrustListener.onInput(String.valueOf(text));
        suppressNotify = false;
    }

    /**
     * 注册屏幕键盘到输入框
     */
    @Override
    public void bindKeyBoard(MySoftKeyBoard keyBoard) {
        keyBoard.bindInput(codeEdit);
        keyBoard.bindInput(priceEdit);
        keyBoard.bindInput(amountEdit);
    }

    /**
     * 将整个界面的状态重置
     */
    public final void clearAll() {
        amountButtons.reset();
        // Same steps as resetView(false) minus the account reload. enableAmountText ends empty
        // because clearText runs after the "0" is written.
        suppressNotify = true;
        stockInfo = null;
        clearText(priceEdit);
        clearText(amountEdit);
        enableAmountText.setText("0");
        clearText(nameEdit);
        clearText(enableAmountText);
        suppressNotify = false;
    }

    @Override
    public void resetView(boolean code) {
        amountButtons.reset();
        suppressNotify = true;
        stockInfo = null;
        if (code)
            clearText(codeEdit);
        clearText(priceEdit);
        clearText(amountEdit);
        enableAmountText.setText("0");
        clearText(nameEdit);
        clearText(enableAmountText);
        // Accounts are reloaded while suppressNotify is still raised.
        loadAccounts();
        suppressNotify = false;
    }

    static void clearCodeSuggestions(TradeNormalEntrustView view) {
        view.codeEdit.dismissDropDown();
    }

    public static void clearText(TextView object) {
        // Writing only to non-empty fields avoids firing text watchers for fields that are already
        // blank.
        if (!TextUtils.isEmpty(object.getText())) {
            object.setText("");
        }
    }

    @Override
    public final String getStockCode() {
        return stockCode;
    }

    /**
     * 设置当前委托数量的比例
     *
     * @param unit
     */
    @Override
    public final void setAmountByRatio(int unit) {
        amountButtons.setUnit(unit);
    }

    @Override
    public final void setCode(String text) {
        codeEdit.setText(text);
    }

    /**
     * 记录下次填充股东帐号时要选中的帐号
     *
     * @param code
     */
    @Override
    public final void setPendingAccount(String code) {
        pendingAccount = code;
    }

    /**
     * 设置委托价格
     *
     * @param price
     */
    @Override
    public final void setPrice(String price) {
        // 有证券信息时格式化价格
        if (stockInfo != null && stockInfo.getQuote() != null) {
            // The text is trimmed, parsed and formatted for the quote. Any failure, including a
            // null or non-numeric price, returns without touching the field.
            try {
                price = StringUtils.formatPrice(stockInfo.getQuote(), Double.parseDouble(price.trim()));
            } catch (Exception err) {
                return;
            }
        }
        priceEdit.setText(price);
    }

    /**
     * 通过消息队列延后设置委托价格
     *
     * @param price
     */
    @Override
    public final void setPriceDelayed(String price) {
        // Posted to the view's message queue, so it runs after the current event finishes.
        post(new NormalEntrustFocusTask(this, price));
    }

    @Override
    public String getPrice() {
        // Returns null rather than "" when the field is empty.
        return StringUtils.isEmpty(priceEdit.getText()) ? null : priceEdit.getText().toString();
    }


    /**
     * 设置可用数量
     *
     * @param amount
     */
    @Override
    public final void setEnableAmount(String amount) {
        setEnableAmountText(amount);
        amountButtons.setAmountView(enableAmountText);
    }

    @Override
    public final void setEnableAmountText(String value) {
        // Empty or non-numeric input shows "0"; otherwise the value passes through
        // StringUtils.formatValue(0, ...).
        if (StringUtils.isEmpty((CharSequence) value) || !StringUtils.isNumeric(value)) {
            enableAmountText.setText("0");
            return;
        }
        String s = StringUtils.formatValue(0, value);
        enableAmountText.setText(s);
    }

    /** 可卖数量查询的结果 */
    @Override
    public void onResult(String result) {
        setEnableAmountText(result);
    }

    @Override
    public final String getAmount() {
        return String.valueOf(amountEdit.getText());
    }

    public void fillAccounts(String code) {
        // The list is built from the exchange type in stockCode. A pending account wins once;
        // otherwise the first listed name is selected. If selectAccount finds no item containing
        // the text, the spinner keeps the default selection.
        ArrayList<String> list = TradeAccountHelper.listNames(code);
        ArrayAdapter<CharSequence> adapter = TradeAccountHelper.buildReversedAdapter(getContext(), code);
        accountSpinner.setAdapter(adapter);
        if (list.size() > 0) {
            if (!TextUtils.isEmpty(pendingAccount)) {
                selectAccount(pendingAccount);
                pendingAccount = null;
            } else {
                selectAccount(list.get(0));
            }
        }
    }

    int maxCodeLength = 6;

    boolean codeChanged = false;
    boolean queryPending = false;

    protected final double getPriceStep() {
        // A positive priceScale gives 1/priceScale, so 1000 yields a step of 0.001. Otherwise the
        // step is 0.1 raised to the quote's decimal count, so 2 decimals yields 0.01; that branch
        // needs stockInfo to be non-null.
        if (priceScale > 0) {
            return 1.0 / priceScale;
        }
        return Math.pow(0.1d, SecurityInfoReport.decimalsOf(stockInfo.getQuote()));
    }

    boolean loadingFlag = false;
    public boolean autoSubmit = false;

    @Override
    public String getBuyMessage() {
        StringBuilder hintText = new StringBuilder();
        hintText.append("股东代码：").append(getAccount());
        hintText.append("\n证券名称：");
        // The name label is always written, with an empty value when no name is known.
        if (!StringUtils.isEmpty((CharSequence) getName())) {
            hintText.append(getName());
        }
        hintText.append("\n证券代码：").append(getCode());
        hintText.append("\n委托价格：").append(getPrice());
        hintText.append("\n委托数量：").append(getAmount());

        return hintText.toString();
    }

    @Override
    public final String getEntrustType() {
        return TradeLabels.zeroCode.toString();
    }

    @Override
    public final void setOrderOwner(String isin) {
        selectedCode = isin;
    }

    /**
     * 选中第一个包含指定文字的股东帐号
     */
    public final void selectAccount(String number) {
        SpinnerAdapter adapter = accountSpinner.getAdapter();
        // Uses contains, not equality, and stops at the first matching item, so a short search
        // text can match an earlier, longer entry.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (String.valueOf(adapter.getItem(i)).contains(number)) {
                accountSpinner.setSelection(i, true);
                break;
            }
        }
    }

    /**
     * 输入后更新界面的详情
     */
    protected void onStockSelected() {
        // Accounts are filled before onSelect, so the listener sees the account list for the new
        // exchange type.
        fillAccounts(stockCode);
        if (entrustListener != null) {
            entrustListener.onSelect(stockInfo);
        }
    }

    /**
     * 显示代码联想下拉框
     *
     * @param result
     */
    private void showCodeDropDown(StockQueryRequest result) {
        HashMap<String, SecuritySubscription> items;
        String[] keys;
        // Each suggestion key is the stock code, a '-', then StringUtils.initials of the trimmed
        // name. The map is keyed by ti.getCode() after setCode was given the stock name.
        items = new HashMap<String, SecuritySubscription>(result.getRowCount());
        keys = new String[result.getRowCount()];
        int i = 0;
        result.clear();
        while (result.moveToNext()) {
            SecuritySubscription ti = new SecuritySubscription(result.getStockCode(), (short) result.getStockType());
            ti.setCode(result
                    .getStockName());
            items.put(ti.getCode(), ti);
            keys[i++] = result.getStockCode() + "-" + StringUtils.initials(result.getStockName().trim());
        }
        CodeSuggestAdapter adapter = new CodeSuggestAdapter(getContext(), items, keys);
        // The filter is applied with the current text before the adapter is attached.
        adapter.getFilter().filter(codeEdit.getText());
        codeEdit.setAdapter(adapter);
        try {
            // A failure to show the drop-down is swallowed; the adapter stays attached.
            codeEdit.showDropDown();
        } catch (Exception ex) {
            // 下拉框显示失败时忽略
        }
    }

    protected void onOtherResult(ProtocolMessage data) {

    }

    public void onResultReady() {

    }

    /**
     * 处理代码查询的返回结果
     */
    protected final void handleQueryResult(ProtocolMessage data) {
        if (data != null) {
            // Only function 217 is treated as a code-query reply; every other message goes to the
            // onOtherResult hook.
            if (data.getFunctionId() == 217) {
                // 根据返回的代码重置页面
                queryResult = new StockQueryRequest(data.getPayload());
                if (queryResult == null || queryResult.getDataSetRef() == null)
                    return;
                // The branches below run only while queryPending is set; otherwise rows are just
                // offered as suggestions.
                if (this.queryPending) {
                    int rowCount = queryResult.getRowCount();
                    // A single row is taken directly, even when selectedCode is set. autoSubmit
                    // skips writing the name and calls onResultReady whether or not the result is
                    // complete. Without autoSubmit, a blank name or exchange type shows the
                    // not-found toast.
                    if (rowCount == 1) {
                        // 针对识别后未选择的情形进行初始化
                        stockInfo = new StockPosition();
                        stockInfo.setQuote(new ItemKey(queryResult.getStockCode(), (short) queryResult.getStockType()));
                        stockInfo.setStockCode(queryResult.getStockName());
                        stockCode = queryResult.getExchangeType();
                        if (!autoSubmit) {
                            nameEdit.setText(queryResult.getStockName());
                        }
                        boolean showingResult = queryResult.getStockName().trim().length() > 0 && stockCode.trim().length() > 0;
                        if (showingResult) {
                            if (autoSubmit) {
                                onResultReady();
                            } else {
                                onStockSelected();
                            }
                        } else {// 名称或市场为空
                            if (autoSubmit) {
                                onResultReady();
                            } else {
                                StringUtils.showToast("无此证券代码");
                            }
                        }
                    } else {
                        // With a preferred stock type the first row of that type is used; if none
                        // matches, a not-found message is shown.
                        if (selectedCode != null) {
                            queryResult.clear();
                            boolean found = false;
                            // Scans from the first row for the preferred type. For example, with
                            // selectedCode "2" and rows typed 1 then 2, the second row is used.
                            while (queryResult.moveToNext()) {
                                if (("" + queryResult.getStockType()).equals(selectedCode)) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                StringUtils.showToast("无此证券代码");
                                // This early return clears queryPending itself, because the reset
                                // at the end of the branch is skipped.
                                queryPending = false;
                                return;
                            }
                            // 针对识别后未选择的情形进行初始化
                            stockInfo = new StockPosition();
                            stockInfo.setQuote(new ItemKey(queryResult.getStockCode(), (short) queryResult.getStockType()));
                            stockInfo.setStockCode(queryResult.getStockName());
                            stockCode = queryResult.getExchangeType();
                            if (!autoSubmit) {
                                nameEdit.setText(queryResult.getStockName());
                            }
                            boolean showingResult = queryResult.getStockName().trim().length() > 0 && stockCode.trim().length() > 0;
                            if (showingResult) {
                                if (autoSubmit) {
                                    onResultReady();
                                } else {
                                    onStockSelected();
                                }
                            } else {// 名称或市场为空
                                if (autoSubmit) {
                                    onResultReady();
                                } else {
                                    StringUtils.showToast("无此证券代码");
                                }
                            }
                        } else if (rowCount > 1) {
                            // With no preferred type, several rows produce a suggestion list
                            // instead of a selection.
                            codeEdit.setDropDownHeight(TradeDispatcher.mode / 4);
                            showCodeDropDown(queryResult);
                        } else {
                            if (queryResult.getRowCount() > 0) {
                                return;
                            }
                            // Reached only with no rows.
                            StringUtils.showToast("输入的代码不存在！");
                        }
                    }
                    // Clears the pending state once a reply has been handled.
                    queryPending = false;
                } else {
                    if (queryResult.getRowCount() > 0)
                        showCodeDropDown(queryResult);
                }
            } else {
                onOtherResult(data);
            }
        }
    }



    public final void showToast(int id) {
        // The argument is a string resource id looked up in this view's resources.
        StringUtils.showToast(getResources().getString(id));
    }

    /**
     * 简单提示
     *
     * @param message
     */
    public static void showMessage(String message) {
        StringUtils.showToast(message);
    }



    /**
     * 价格调整按钮的点击监听器
     */
    private View.OnClickListener clickListener = new PriceStepClickListener(this);

    DialogInterface.OnClickListener dialogClickListener = new NormalEntrustDialogListener(this);
    AlertDialog dialog;
    String[] codeList;

    /**
     * 网络请求的回调
     */
    public ResponseHandler networkCallback = new NormalEntrustHandler(this);

    public String getDefaultHint() {
        return "";
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // TradeInputView：委托界面（EntrustActivity）通过该接口使用输入框
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    /** 价格单位（如 1000 表示价格精确到 0.001），0 表示按证券类别的小数位 */
    protected int priceScale;

    @Override
    public void setEntrustCallback(NormalEntrustCallback listener) {
        setEntrustListener(listener);
    }

    @Override
    public void onOrderInfo(NormalEntrustCallback info) {
        setEntrustListener(info);
    }

    /** 页面使用的回调转成输入框的回调 */
    @Override
    public void setTradeView(final EntrustViewCallback callback) {
        // A null callback clears the listener. Otherwise onClose maps to onDropDownShow, onInput
        // and onSelect pass straight through, and onSuggest is ignored.
        setEntrustListener(callback == null ? null : new NormalEntrustCallback() {
            @Override
            public void onClose() {
                callback.onDropDownShow();
            }

            @Override
            public void onInput(String str) {
                callback.onInputChanged(str);
            }

            @Override
            public void onSelect(StockPosition stockPosition) {
                callback.onSelectStock(stockPosition);
            }

            @Override
            public void onSuggest(String str) {
            }
        });
    }

    @Override
    public void onPageChanged(int index) {
    }

    @Override
    public void setSoftKeyBoard(MySoftKeyBoard softKeyBoard) {
        bindKeyBoard(softKeyBoard);
    }

    @Override
    public void setKeyBoard(MySoftKeyBoard softKeyBoard) {
        bindKeyBoard(softKeyBoard);
    }

    /**
     * These four checks only report the price field's state: shown for isStockValid and isValid,
     * enabled for isAccountValid and isChecked.
     */
    @Override
    public boolean isStockValid() {
        return isPriceShown();
    }

    @Override
    public boolean isAccountValid() {
        return isPriceEnabled();
    }

    @Override
    public boolean isValid() {
        return isPriceShown();
    }

    @Override
    public boolean isChecked() {
        return isPriceEnabled();
    }

    @Override
    public boolean isInputValid() {
        // Runs the full checkInput sequence, toasts included.
        return checkInput();
    }

    @Override
    public boolean isRequired() {
        return checkInput();
    }

    @Override
    public boolean isCodeValid() {
        if (TextUtils.isEmpty(getCode())) {
            showToast(R.string.codeisnull);
            return false;
        }
        return true;
    }

    @Override
    public boolean isPriceValid() {
        return checkPrice();
    }

    @Override
    public boolean isQuantityValid() {
        // Same amount check as the last step of checkInput.
        int error = ValueChecker.validateAmount(amountEdit.getText().toString());
        if (error != 0) {
            showToast(error);
        }
        return error == 0;
    }

    /** 结构化分级基金（名称带 "*"）需先确认风险提示 */
    @Override
    public boolean isEditable() {
        // True only with an identified security that StringUtils.isSpecialSecurity accepts and a
        // name containing "*".
        return stockInfo != null && StringUtils.isSpecialSecurity(stockInfo.getQuote())
                && getName().contains("*");
    }

    @Override
    public void resetInputs(boolean all) {
        resetView(all);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // true also clears the code field and false keeps it; accounts are reloaded either way.
        resetView(enabled);
    }

    /** 清空价格与数量，保留代码、证券与股东帐号 */
    @Override
    public void clearInputs() {
        // Only price and amount are cleared, with notifications suppressed.
        suppressNotify = true;
        clearText(priceEdit);
        clearText(amountEdit);
        suppressNotify = false;
    }

    @Override
    public void setStockCode(String code) {
        setCode(code);
    }

    @Override
    public void setStockAccount(String account) {
        setPendingAccount(account);
    }

    @Override
    public void setStockType(String type) {
        // setStockType and setErrorText both only set the preferred stock type used by
        // handleQueryResult.
        setOrderOwner(type);
    }

    @Override
    public void setErrorText(String text) {
        setOrderOwner(text);
    }

    @Override
    public String getStockName() {
        return getName();
    }

    @Override
    public void setName(String text) {
        nameEdit.setText(text);
    }

    @Override
    public String getStockAccount() {
        return getAccount();
    }

    @Override
    public String getAccountCode() {
        return getAccount();
    }

    /** 交易类别 */
    @Override
    public String getExchangeType() {
        return stockCode;
    }

    @Override
    public String getStockPlate() {
        return stockCode;
    }

    @Override
    public String getInputText() {
        return stockCode;
    }

    @Override
    public String getDate() {
        // Returns the typed security code.
        return getCode();
    }

    @Override
    public String getConfirmText() {
        return getBuyMessage();
    }

    @Override
    public String getHintText() {
        return getBuyMessage();
    }

    @Override
    public String getUnit() {
        // Both return the fixed TradeLabels.zeroCode text.
        return getEntrustType();
    }

    @Override
    public String getEntrustProp() {
        return getEntrustType();
    }

    @Override
    public String getEntrustPrice() {
        return getPrice();
    }

    @Override
    public String getEntrustAmount() {
        return getAmount();
    }

    @Override
    public String getQuantity() {
        return getAmount();
    }

    @Override
    public void setQuantity(String val) {
        amountEdit.setText(val);
    }

    @Override
    public String getFundCode() {
        return "";
    }

    @Override
    public void setDefaultPrice(String price) {
        setPrice(price);
    }

    @Override
    public void setHint(String price) {
        setPrice(price);
    }

    @Override
    public void setInputText(String price) {
        setPrice(price);
    }

    /** 填入价格后把焦点移到数量 */
    @Override
    public void setLabel(String price) {
        setPriceDelayed(price);
    }

    @Override
    public String getLabel() {
        return String.valueOf(enableAmountLabel.getText());
    }

    @Override
    public void setAmountLabel(String label) {
        enableAmountLabel.setText(label);
    }

    @Override
    public void setAvailableLabel(String label) {
        enableAmountLabel.setText(label);
    }

    @Override
    public void setAvailableAmount(String amount) {
        // These four setters all write the available-amount text; only setQuantity writes the
        // quantity field.
        setEnableAmountText(amount);
    }

    @Override
    public void showEnableAmount(String amount) {
        setEnableAmountText(amount);
    }

    @Override
    public void setAmount(String amount) {
        setEnableAmountText(amount);
    }

    @Override
    public void setDefaultValue(String amount) {
        setEnableAmountText(amount);
    }

    @Override
    public void setSelectedTab(int unit) {
        setAmountByRatio(unit);
    }

    /** 数量输入框的最大长度 */
    @Override
    public void setMaxInputLength(int length) {
        // Replaces every existing filter on the amount field with a single length filter.
        amountEdit.setFilters(new android.text.InputFilter[] {new android.text.InputFilter.LengthFilter(length)});
    }

    @Override
    public void setPriceScale(int scale) {
        priceScale = scale;
    }

    /** 涨停、跌停价（布局中有这两项时） */
    @Override
    public void setField(String upPrice, String lowPrice) {
        TextView upView = (TextView) findViewById(R.id.price_up);
        TextView lowView = (TextView) findViewById(R.id.price_low);
        // Both views must exist, or neither is written; an empty price shows "--".
        if (upView == null || lowView == null) {
            return;
        }
        upView.setText(TextUtils.isEmpty(upPrice) ? "--" : upPrice);
        lowView.setText(TextUtils.isEmpty(lowPrice) ? "--" : lowPrice);
    }

    /** 实际占用资金天数（布局中有该项时） */
    @Override
    public void setPrompt(String prompt) {
        TextView view = (TextView) findViewById(R.id.real_used_day_tv);
        // Does nothing when the layout lacks the view.
        if (view != null) {
            view.setText(prompt);
        }
    }

    @Override
    public void setDisplayType(int visibility) {
        View view = findViewById(R.id.real_used_day_ll);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

}
