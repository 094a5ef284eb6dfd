/*
 * Entry form for subscribing to a new stock issue, built on the normal entrust view, with the
 * ordinary price row hidden and the issue price shown instead. Once a code is ready, onResultReady
 * asks for the stock's information. NewStockHandler reads the reply, sets stockCode and posts
 * NewStockInfoRunnable, which shows the issue price and calls submitEntrust. That method sends an
 * entrust check whose reply returns through the same handler and ends in applyCheckResult, which
 * sets the enable amount. The order price, its check and the confirmation text are all read from
 * the issue-price field.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.sdk.comm.packet.data.futures.EntrustCheckRequest;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.helper.ValueChecker;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

public class TradeNewStockRationEntrustView extends TradeNormalEntrustView {
    /**
     * Code field of this layout; NewStockInfoRunnable moves its cursor to the end after each
     * stock-information reply.
     */
    EditText codeEdit2;

    /**
     * One handler serves all of this view's requests, and NewStockHandler sorts the replies by
     * status.
     */
    ResponseHandler handler = new NewStockHandler(this);

    /**
     * marketQuota shows the enable amount from replies; fxPrice holds the issue price text.
     */
    TextView marketQuota;
    TextView fxPrice;

    public TradeNewStockRationEntrustView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public TradeNewStockRationEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeNewStockRationEntrustView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context) {
        this.autoSubmit = true;
        inflate(context, R.layout.trade_newstock_buy_activity, this);

        initViews();
    }

    @Override
    protected final void initViews() {
        super.initViews();

        // The base price row is hidden and the issue-price row takes its place.
        findViewById(R.id.priceRow).setVisibility(View.GONE);
        findViewById(R.id.fx_price_tablerow).setVisibility(View.VISIBLE);
        codeEdit2 = (EditText) findViewById(R.id.code_et);
        marketQuota = (TextView) findViewById(R.id.market_quota_et);
        fxPrice = (TextView) findViewById(R.id.fxpriceTV);
    }

    @Override
    public final String getPrice() {
        // The order price is the trimmed issue-price text, which stays empty until a
        // stock-information reply fills it.
        return getDefaultHint();
    }

    @Override
    protected final void onStockSelected() {
        super.onStockSelected();
        // The holding query uses the first account name taken from stockCode, which may be null
        // when there is none.
        TradeRequests2.queryStockHolding(parseFirstCode(stockCode), stockCode,
                handler);
    }

    public static String parseFirstCode(String stockKey) {
        ArrayList<String> retList = TradeAccountHelper.listNames(stockKey);
        // An empty list yields null; submitEntrust checks for null before using the result.
        if (retList.size() == 0) {
            return null;
        }
        return retList.get(0);
    }

    @Override
    public final void fillAccounts(String allNames) {
        // A null or empty name list is ignored, so the accounts already shown stay in place.
        if (!TextUtils.isEmpty(allNames))
            super.fillAccounts(allNames);
    }

    @Override
    public final void resetView(boolean retry) {
        super.resetView(retry);
        clearText(marketQuota);
        clearText(fxPrice);
        // name_et is looked up each time and cleared only if the layout contains it.
        if (findViewById(R.id.name_et) != null) {
            clearText((TextView) findViewById(R.id.name_et));
        }
    }

    @Override
    public final void onResultReady() {
        // getCode supplies the code, and the reply comes back to NewStockHandler under the
        // stock-information status.
        TradeRequests2.queryNewStockInfo(getCode(), handler);
    }

    protected final void submitEntrust(String price) {
        // No request is sent unless the price is non-empty and numeric and a first account name
        // exists; e.g. price "5.20" with a stockCode that gives no names does nothing.
        if (!StringUtils.isEmpty(price)) {
            if (StringUtils.isNumber(price)) {
                String acc = parseFirstCode(stockCode);
                if (acc != null && acc.length() > 0) {
                    // Stock and futures accounts put the same fields into different request types
                    // and send them through different calls; for any other account type nothing is
                    // sent.
                    if (TradeAccountHelper.isStockAccount()) {
                        EntrustCheckResponse r = new EntrustCheckResponse();
                        r.setStockAccount(acc);
                        r.setExchangeType(getStockCode());
                        r.setStockCode(getCode());
                        r.setEntrustPrice(price);
                        r.setEntrustProp("0");
                        r.setEntrustBs("1");
                        TradeRequests2.submitCancelRequest(r, handler);
                    } else if (TradeAccountHelper.isFuturesAccount()) {
                        EntrustCheckRequest r = new EntrustCheckRequest();
                        r.setStockAccount(acc);
                        r.setExchangeType(getStockCode());
                        r.setStockCode(getCode());
                        r.setEntrustPrice(price);
                        r.setEntrustProp("0");
                        r.setEntrustBs("1");
                        TradeRequests2.sendCommandNoForce(r, handler);
                    }
                }
            }
        }
    }

    @Override
    public final String getDefaultHint() {
        return fxPrice.getText().toString().trim();
    }

    @Override
    public final boolean checkPrice() {
        // Validation runs on the raw issue-price text; any non-zero code is shown as a toast and
        // fails the check.
        int error = ValueChecker.validatePrice(fxPrice.getText().toString());
        if (error != 0) {
            showToast(error);
            return false;
        } else
            return true;
    }

    @Override
    public final String getBuyMessage() {
        StringBuilder prompt = new StringBuilder();
        // Each field gets its own line, joined by "\n" with no trailing newline; the name line
        // keeps only its label when the name is empty.
        prompt.append("股东账户：").append(getAccount()).append("\n");
        prompt.append("证券名称：");
        if (!StringUtils.isEmpty(getName())) {
            prompt.append(getName());
        }
        prompt.append("\n").append("申购代码：").append(getCode()).append("\n");
        prompt.append("发行价格：").append(getDefaultHint()).append("\n");
        prompt.append("申购数量：").append(getAmount());
        return prompt.toString();
    }

    // An empty or "0" error number means the check passed.
    /**
     * 委托检查通过后显示返回的可委托数量
     */
    final void applyCheckResult(DatasetImpl result) {
        // A null dataset passes null to setEnableAmountText rather than skipping the call.
        setEnableAmountText(result != null ? result.getString("enable_amount") : null);
    }

    static void showFuturesCheckResult(TradeNewStockRationEntrustView view,
            EntrustCheckRequest response) {
        // The rule matches RationMessageRunnable's, but errors appear as a toast; an error number
        // like "12" with empty error text shows nothing.
        if (!StringUtils.isEmpty(response.getErrorNo())
                && !"0".equals(response.getErrorNo())) {
            if (!StringUtils.isEmpty(response.getErrorInfo())) {
                StringUtils.showToast(response.getErrorInfo());
            }
        } else {
            view.applyCheckResult(response.getResult());
        }
    }
}
