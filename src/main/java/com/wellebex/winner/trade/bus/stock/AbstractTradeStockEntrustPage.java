/*
 * Abstract tab page that drives a stock order entry: it reads the stock and price passed in its
 * arguments, asks for quotes when a stock is chosen, and routes each network reply by its status
 * to the quote handling, the holdings list or a subclass hook. Shared state links the steps:
 * `stock` gates quote replies and push data, `quote` feeds the price-limit warning, and
 * `stockPlate`, `delistDate` and `warningInfo` (filled by `loadStockInfo`) decide which dialog
 * `confirmOrder` shows. `confirmOrder` stores the order in `pendingRequest` so the dialog
 * listeners and the risk checks can send it later. Subclasses supply the actual order through
 * `sendEntrust`, `sendEntrustWithParams` and `onEntrustSubmit`.
 */
package com.wellebex.winner.trade.bus.stock;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.PrevYearDetailReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.protocol.packet.factory.PacketFactory;
import com.wellebex.protocol.packet.field.QuoteResponse;
import com.wellebex.common.net.packet.core.request.ClientQueryRequest;
import com.wellebex.common.net.packet.core.request.TradeQueryRequest;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.message.BatchInfoRequest;
import com.wellebex.trade.message.BatchInfoResponse;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.items.FivePriceInfoView;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.base.AppropriatenessChecker;
import com.wellebex.winner.trade.input.TradeInputView;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.views.EntrustViewCallback;
import com.wellebex.winner.trade.views.listview.ItemEventListener;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListItem;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;
import com.wellebex.winner.views.tab.TabPage;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public abstract class AbstractTradeStockEntrustPage extends TabPage implements PushSubscriber {

    /**
     * Submit button, looked up in `initViews`; `isSubmitEnabled` reads it and `setButtonStyle`
     * restyles it, so both need `initViews` to have run first.
     */
    Button okButton;

    protected Context context;

    protected TradeInputView entrustView;

    protected FivePriceInfoView fivePriceInfoView;

    /**
     * Price taken from the arguments; `onStockSelected` uses it once as the input hint and then
     * sets it back to null.
     */
    protected String stockPrice;

    /**
     * Last limit report stored by `updateQuote`; `getPriceWarning` compares prices against its two
     * ratios and skips the check while this is null.
     */
    protected PrevYearDetailReport quote;

    /**
     * Currently selected stock; null means none, and while it is null quote replies and pushes are
     * dropped and `getStockCodes` returns an empty list.
     */
    public StockPosition stock;

    protected TitleListView titleListview;

    /**
     * Read by `onPriceChanged` to decide whether a typed price is parsed and sent.
     */
    protected boolean checkPrice = true;

    protected boolean autoSubmit = false;

    /**
     * Direction text appended to the confirmation message; it is skipped when empty.
     */
    protected String tradeLabel = "委托买入";

    /**
     * 委托功能号
     */
    protected int entrustFuncId = 302;

    /**
     * 持仓功能号
     */
    protected int stockHoldFuncId = 403;

    /**
     * 委托类型
     */
    protected String entrustMode = "1";

    /**
     * Built in `initViews` with a callback bound to this page.
     */
    protected AppropriatenessChecker requestHandler;

    public TitleListAdapter titleListAdapter;

    /**
     * Cursor over the last holdings reply; it stays null until `refreshHoldList` runs with a list
     * view present, so `selectRow` needs that to have happened.
     */
    public QueryResult queryResult;

    public ItemEventListener titleListListener = new TitleRowClickListener(this);

    /**
     * Parses holdings replies into list rows and supplies the column titles.
     */
    public TradeQueryDataSource entrustDataHandler;

    /** 股票板块及退市、风险警示提示信息 */
    protected String stockPlate;
    /**
     * `delistDate`, `residualDays` and `warningInfo` are filled together by `loadStockInfo`, and
     * `confirmOrder` shows them in its dialogs.
     */
    protected String delistDate;
    protected String residualDays;
    protected String warningInfo;

    /**
     * Order last passed to `confirmOrder`; `sendPendingRequest`, `checkRiskBuy` and
     * `checkRiskSell` resend it.
     */
    protected ResponsePacket pendingRequest;

    // ~ Methods ==========================================================================================================================================================

    static void showAlert(AbstractTradeStockEntrustPage page, String msg) {
        // A null message shows no alert.
        if (msg != null) {
            StringUtils.showAlert(page.getContext(), msg);
        }
    }

    static boolean isSubmitEnabled(AbstractTradeStockEntrustPage page) {
        // Throws if called before `initViews` has assigned `okButton`.
        return page.okButton.isEnabled();
    }

    static void sendPendingRequest(AbstractTradeStockEntrustPage page) {
        // Sends whatever was last stored by confirmOrder. If nothing has been stored yet,
        // pendingRequest is still null here.
        TradeRequests2.sendCommandNoForce(page.pendingRequest, page.responseCallback);
    }

    /**
     * Empty hook for subclasses.
     */
    public void onRefresh() {
    }

    /**
     * 构造方法
     * 
     * @param context
     *            上下文环境
     * @param listener
     *            页签数据监听
     */
    public AbstractTradeStockEntrustPage(Context context, TabDataListener listener) {
        super(context, listener);
        // Kept for the dialogs built in `confirmOrder` and the risk checks.
        this.context = context;
    }

    /**
     * 初始化布局
     */
    protected void initLayout() {
        // Default layout; subclasses override this to inflate their own screen, and `initViews`
        // calls it before any view lookup.
        inflate(getContext(), R.layout.trade_stock_buystock_page, this);
    }

    /**
     * 初始化页面
     */
    @Override
    protected void initViews() {
        // Both helpers are created before the layout is inflated; the view lookups below need
        // `initLayout` to have run.
        entrustDataHandler = TradePageFactory.createQueryHandler("");
        requestHandler = new AppropriatenessChecker(context, new EntrustPageCallback(this));

        initLayout();

        entrustView = (TradeInputView) findViewById(R.id.tradenormalentrustview);
        entrustView.setTradeView(entrustViewCallback);

        // The scroll view is optional, so the keyboard is given one only when the layout has it.
        View view = findViewById(R.id.sv);
        if (view != null) {
            keyBoard.setScrollView((ScrollView) view);
        }
        entrustView.setKeyBoard(keyBoard);
        // The five-price view is optional, and every later use of it is guarded by a null check.
        fivePriceInfoView = (FivePriceInfoView) findViewById(R.id.fiveprice_view);
        if (fivePriceInfoView != null) {
            fivePriceInfoView.setListener(new StockSelectListener(this));
        }
        // The submit button has no null check, so every layout used here must contain it.
        okButton = (Button) findViewById(R.id.trade_ok_btn);
        okButton.setOnClickListener(okClickListener);

        // 还原价格颜色
        if (fivePriceInfoView != null) {
            fivePriceInfoView.resetPriceColorsAndLimitRows();
        }

        // Must follow the lookup of `entrustView`, because reading the arguments writes the code
        // into that view.
        loadBundleArgs();

        titleListview = (TitleListView) findViewById(R.id.trade_titlelist);
        // The adapter is created even without a list view, so `refreshHoldList` can always fill
        // it.
        titleListAdapter = new TitleListAdapter(getContext());
        if (titleListview != null) {
            titleListview.setAdapter(titleListAdapter);
            titleListview.setItemListener(titleListListener);
        }

    }

    @Override
    protected void restoreFocus() {
        // On each return to the page, holdings are queried again and any new arguments are
        // applied.
        super.restoreFocus();
        requestAccountInfo();
        loadBundleArgs();
    }

    /**
     * 加载bundle中传递的参数，此操作应该在initViews以及重新聚焦(restoreFocus)时操作
     */
    private void loadBundleArgs() {
        // XXX 所有的arg在读取后都应该清除，以免影响下次操作
        final Bundle args = getArguments();

        // 股票价格
        float tempPrice = (float) args.getDouble("stock_price_key");
        // A missing key reads as 0.0, so zero or near-zero means no price: 12.5 becomes "12.5",
        // while an absent price leaves `stockPrice` null. The key is removed so the value is not
        // applied again on the next focus.
        if (tempPrice > 0.00001) {
            stockPrice = String.valueOf(tempPrice);
        } else {
            stockPrice = null;
        }
        args.remove("stock_price_key");

        // 股票
        if (args.containsKey("stock_key")) {
            stock = (StockPosition) args.get("stock_key");
            args.remove("stock_key");
            if (stock != null) {
                entrustView.setErrorText(stock.getQuoteKind() + "");
                entrustView.setInputText(stock.getQuoteSymbol());
            }
        } else if (args.containsKey("stock_code")) {
            final String code = args.getString("stock_code");
            args.remove("stock_code");
            entrustView.setInputText(code);
        }

        // Runs on every load, and `onDeactivate` undoes it; push interest comes from
        // `getStockCodes`.
        PushManager.subscribe(this);
    }

    @Override
    protected final void onDeactivate() {
        super.onDeactivate();
        PushManager.unsubscribe(this);
    }

    public final void setEntrustMode(String entrustMode) {
        if (!TextUtils.isEmpty(this.entrustMode)) {
            this.entrustMode = entrustMode;
        }
    }

    /**
     * 表格点击事件
     * 
     * @param position
     */
    protected void selectRow(int position) {
        // Moves the reply cursor to the tapped row, then copies that row's code and account into
        // the input and enables submit.
        queryResult.seekRow(position);
        String stockCode = queryResult.getString("stock_code");
        String stockAccount = queryResult.getString("stock_account");
        entrustView.setSubmitEnabled(true);
        entrustView.setInputText(stockCode);
        entrustView.setCode(stockAccount);
    }

    /**
     * 股票改变后的重置操作
     * 
     */
    protected void onPageReset() {
        // 当标的改变后进行的重置动作，对于现金申赎等页面，当标的失效时不能够重置价格， 但是对于其他的页面，这时候应该重置价格。因此将onPageReset拆分出来
    }

    /**
     * 切换股东代码前的重置
     */
    public void onTradeCleared() {
        // 切换之前的重置动作
    }

    // ~ Events ======================================================================================================================================================

    /**
     * 当股票选择时的事件。
     * 
     * @param selected
     */
    protected void onStockSelected(StockPosition selected) {
        // The selection is stored before anything else, so a null selection clears `stock` even
        // before `resetStock` runs.
        stock = selected;
        // 委托价格不为空时setDefault stockPrice
        if (!StringUtils.isEmpty(stockPrice)) {
            // The argument price is applied once as a hint and then discarded.
            entrustView.setHint(stockPrice);
            stockPrice = null;
        }
        if (selected != null) {
            if (stock == null) {
                return;
            }else{
            // Hong Kong stocks get an extra level-quote request only when the config flag is set.
            boolean isSupportHkMultiLevel = AppContext.getInstance().getConfig().getBoolean("is_support_hk_multi_level");
            // 港股且配置支持多档时额外请求
            if (StringUtils.isHkMarket(stock.getQuote().getType()) && isSupportHkMultiLevel) {
                TradeRequests2.requestLevelQuote(stock.getQuote(), responseCallback);
            }
            // 根据选择的股票重新获取报价
            QuoteMessage quoteMsg = new QuoteMessage();
            quoteMsg.addCode(stock.getQuote());
            quoteMsg.addType((byte) 72);
            SnapshotQuote snapshotQuote = new SnapshotQuote();
            snapshotQuote.addSecurity(stock.getQuote());
            PrevYearDetailReport quote = new PrevYearDetailReport();
            quote.setCode(stock.getQuote());
            CombinedPacket packet = new CombinedPacket();
            packet.addPacket(quoteMsg);
            packet.addPacket(quote);
            packet.addPacket(snapshotQuote);
            NetworkManager.sendEnvelope(packet, responseCallback);
            }
        } else {
            // No selection: the stock and the five-price display are cleared, and submit is
            // disabled.
            resetStock(false);
        }
    }

    /**
     * 当价格改变后
     * 
     * @param price
     *            新价格
     */
    protected void onPriceChanged(String price) {
        // 合法的，已经选择的股票才能使用。
        if (entrustView.isValid() && entrustView.isChecked()) {
            // An empty price clears the default value. A price of "0" or one that does not parse
            // returns without sending, while "10.2" calls `sendEntrust("10.2")`.
            if (StringUtils.isEmpty(price)) {
                entrustView.setDefaultValue("");
            } else if (checkPrice || entrustView.isValid()) {
                try {
                    if (0.00001 > Float.parseFloat(price)) return;
                } catch (Exception e) {
                    return;
                }
                sendEntrust(price);
            }
        } else {
            // When the input is not valid or not checked, "1" is sent as the price instead.
            sendEntrust("1");
        }
    }

    /**
     * 弹出委托确认框
     */
    protected final void showConfirmDialog(final ResponsePacket packet) {
        // Submit is disabled while the dialog is open; each button's listener decides what happens
        // next.
        postSubmit(false);
        // Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(R.string.tradeconfirm_dialog_title)
                .setPositiveButton("确定", new ConfirmOrderListener(this,packet))
                .setNegativeButton("取消", new DismissAndPostListener(this))
                .setIcon(android.R.drawable.ic_menu_agenda);

        // 弹窗前的警告
        String warning = "";
        // The body starts as the input's hint text plus the direction line; for special quote
        // kinds the price-limit warning is added on a new line.
        String hintAlert = buildConfirmMessage();
        if (stock != null && StringUtils.isSpecialKind(stock.getQuoteKind())) {
            // getAmount() gives the price box's text (getPrice() is the account), which is checked
            // against the limit prices. getPriceWarning uses Float.valueOf, so a non-numeric price
            // throws NumberFormatException.
            warning += getPriceWarning(entrustView.getAmount());
            hintAlert += "\n" + warning;
        }

        LinearLayout linear = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        lp.setMargins(5, 5, 5, 5);
        linear.setLayoutParams(lp);
        linear.setOrientation(LinearLayout.VERTICAL);

        TextView hint = new TextView(getContext());
        hint.setText(hintAlert);
        hint.setPadding(20, 10, 10, 0);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Light text colour for the dialog's custom view.
        hint.setTextColor(0xfff8f8f8);

        linear.addView(hint);

        builder.setView(linear);
        builder.show();
    }

    /**
     * 先判断是否为退市或风险警示股票，是则提示用户，否则直接发送请求
     * 
     * @param response
     */
    protected void confirmOrder(final ResponsePacket response) {
        // Stored first so the dialog listeners can send it later through `sendPendingRequest`.
        pendingRequest = response;
        // The plate checks run only when function "1-27" is present; otherwise the order is sent
        // at once. Plate "Z" shows a delisting notice, which allows an OK path only when
        // `trade_enable_delist` is set. Plate "S" shows a risk notice, and any other plate sends
        // the order directly. The Z and S branches read `stock`, so it must be non-null there.
        if (AppContext.getInstance().getDbHelper().hasFunction("1-27")) {
            if ("Z".equals(stockPlate)) {
                if (AppContext.getInstance().getConfig().getBoolean("trade_enable_delist")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("退市股票通知")
                            .setMessage("股票代码：" + stock.getQuoteSymbol() + "\n" + "股票名称：" + entrustView.getQuantity() + "\n" + "最后交易日：" + delistDate
                                    + "\n" + warningInfo)
                            .setNegativeButton("取消", new DismissAndResubmitListener(this))
                            .setPositiveButton(android.R.string.ok, new PermissionConfirmListener(this));
                    // Not cancellable, so one of the two button listeners always runs.
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    // With delisted trading disabled the notice only informs, and its button leads
                    // to the post-submit listener.
                    new AlertDialog.Builder(context).setTitle("退市股票通知")
                            .setMessage("股票代码：" + stock.getQuoteSymbol() + "\n" + "股票名称：" + entrustView.getQuantity() + "\n" + "最后交易日："
                                    + delistDate + "\n" + "不允许进行委托！").setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new PostSubmitListener(this))
                            .show();
                }
            } else if ("S".equals(stockPlate)) {

                new AlertDialog.Builder(context).setTitle("风险警示股票通知")
                        .setMessage("股票代码：" + stock.getQuoteSymbol() + "\n" + "股票名称：" + entrustView.getQuantity() + "\n" + warningInfo).setCancelable(false)
                        .setNegativeButton("取消", new DismissAndRetryListener(this)).setPositiveButton(android.R.string.ok, new SellRiskListener(this))
                        .show();
            } else {
                TradeRequests2.sendCommandNoForce(response, responseCallback);
            }
        } else {
            TradeRequests2.sendCommandNoForce(response, responseCallback);
        }

    }

    protected String getPriceWarning(String price) {
        String warning = "";

        // A zero limit on either side skips the check. With ratios 11.0 and 9.0, a price of "11.5"
        // gives the upper-limit warning, "8.5" the lower one, and "10" an empty string.
        if (quote != null && quote.getDiffRatio() != 0 && quote.getRatioB() != 0) {
            float value = Float.valueOf(price);
            if (value > quote.getDiffRatio()) {
                warning = "委托价格高于涨停价，交易可能不会成功";
            } else if (value < quote.getRatioB()) {
                warning = "委托价格低于跌停价，交易可能不会成功";
            }
        }
        return warning;
    }

    protected String buildConfirmMessage() {
        // Starts from the input's hint text and adds a direction line when `tradeLabel` is set.
        String msg = entrustView.getHintText();
        if (!StringUtils.isEmpty(tradeLabel)) {
            msg += "\n买卖方向：" + tradeLabel;
        }
        return msg;
    }

    /**
     * 处理响应包。
     * 
     * @param packet
     * @return true：表示已经处理了，不需要回调方法。
     */
    protected boolean handleMessage(ProtocolMessage packet) {
        return false;
    }

    // ~ Methods ======================================================================================================================================================
    /**
     * 处理返回。本方法只是初步处理了返回，其余的交给handleMessage方法。
     * 
     * @param packet
     *            响应数据包。
     * @return true：代表处理成功了，外部不需要处理了。
     */
    protected final boolean dispatchResponse(ProtocolMessage packet) {
        // Statuses 36862 and 554 go to the quote handling, and the holdings status (403 by
        // default) refreshes the list. Both of these return false; any other status returns
        // whatever `handleMessage` gives.
        FileLogger.info("请求fid:"+packet.getStatus(),"mStockHoldFuncId:"+stockHoldFuncId);
        if (packet.getStatus() == 36862 || packet.getStatus() == 554) {
            handleStockInfo(packet);
        } else if (packet.getStatus() == stockHoldFuncId) {
            refreshHoldList(packet);
        } else {
            return handleMessage(packet);
        }
        return false;
    }

    /**
     * 处理委托结果。
     * 
     * @param packet
     */
    protected void onEntrustResult(ProtocolMessage packet) {

        // The order failed only when the error code is non-empty and not "0"; an empty code counts
        // as success.
        EntrustOrderRequest response = new EntrustOrderRequest(packet.getPayload());

        String errorNo = response.getErrorCode();
        String errorInfo = response.getErrorInfo();
        if (StringUtils.isEmpty(errorNo) == false && "0".equals(errorNo) == false) { // 失败
            if (StringUtils.isEmpty(errorInfo) == false) {
                StringUtils.showToast("委托失败. " + (errorInfo == null ? "" : errorInfo));
            } else {
                StringUtils.showToast("委托失败. ");
            }

        } else {
            // After success the stock is cleared but submit stays enabled. The order number, when
            // present, is added to the message, and the payload is parsed once for each
            // `getEntrustNo` call.
            resetStock(true);
            String msg = StringUtils.isEmpty(getEntrustNo(packet)) == false ? ("委托提交成功！ 委托号：" + getEntrustNo(packet)) : "委托提交成功！";
            StringUtils.showMessageDialog(getContext(), msg, new ReloadListener(this));
        }
    }

    /**
     * 刷新持仓列表
     * 
     * @param packet
     */
    protected final void refreshHoldList(ProtocolMessage packet) {
        // 更新持仓
        List<TitleListItem> items = entrustDataHandler.parseResponse(packet);
        // The adapter is always updated, but `queryResult` changes only when the list view exists.
        titleListAdapter.setItems(items);
        titleListAdapter.setTitleInfo(entrustDataHandler.getColumns());
        if (titleListview != null) {
            titleListview.bindTitles(titleListAdapter);
            titleListAdapter.notifyDataSetChanged();
            queryResult = new QueryResult(packet.getPayload());
        }
    }

    private void handleStockInfo(ProtocolMessage packet) {

        // Replies that arrive after the stock was cleared are ignored.
        if (stock == null) {// 如果股票信息为空
            return;
        }
        // 更新订阅
        PushManager.resubscribe(this);

        if (packet.getStatus() == 554) {// 请求的为有价行情
            QuoteResponse response = new QuoteResponse(packet.getPayload());
            // For status 554 the five-price view changes only when the reply holds a record for
            // this stock.
            if (response.findRecord(stock.getQuote()) == false) {// 没有相关的记录
                return;
            }
            if(fivePriceInfoView!=null)
            fivePriceInfoView.updateDetailViews(stock, response);
        } else if (packet.getStatus() == 36862) {
            CombinedPacket combined = new CombinedPacket(packet.getPayload());
            SnapshotQuote quoteReport = null;
            PrevYearDetailReport prevYear = null;
            // combined.count()包含 报价及涨跌停信息
            int count = combined.getPacketCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    byte[] slice = combined.getPacketBytes(i);
                    MinuteBaseMessage pack = PacketFactory.create(slice);
                    if (pack instanceof QuoteMessage) {
                        QuoteMessage quote = (QuoteMessage) pack;
                        if (quote == null || quote.getPacketData() == null || quote.selectByCode(stock.getQuote()) == false) {
                            continue;// 没有记录
                        }
                        int lots = quote.getLots();
                        // A non-zero lot size selects the input tab only when the mode is "1" or
                        // "2"; other modes leave the tab as it is.
                        if (lots != 0 && entrustMode.equals("2")) {
                            entrustView.setSelectedTab(lots);
                        } else if (lots != 0 && entrustMode.equals("1")) {
                            entrustView.setSelectedTab(lots);
                        }
                        if(fivePriceInfoView!=null)
                        fivePriceInfoView.onFutureQuoteReceived(stock, quote);
                    } else if (pack instanceof SnapshotQuote) {
                        quoteReport = (SnapshotQuote) pack;
                        if (stock == null) {
                            continue;
                        }
                        // The snapshot is kept even if `select` finds nothing for this stock.
                        quoteReport.select(stock.getQuote());
                    } else if (pack instanceof PrevYearDetailReport) {
                        prevYear = (PrevYearDetailReport) pack;
                    }
                }
                // The limit report is used only when it holds this stock. Its `getDiffRatio` value
                // becomes the previous close, it is stored for `getPriceWarning`, and its two
                // ratio texts go to the input.
                if (prevYear != null && prevYear.locate(stock.getQuote())) {
                    stock.setPreviousClose(prevYear.getDiffRatio());
                    updateQuote(quoteReport, prevYear);
                    entrustView.setField(prevYear.getRatioBText(), prevYear.getRatioCText());
                }
                ItemKey item = stock.getQuote();
                // The prices are only passed on when the combined reply contained a SnapshotQuote.
                if (quoteReport != null) {
                    // The five formatted prices are passed positionally, so the snapshot's
                    // previous close becomes the subclass's `entrustPrice` argument.
                    sendEntrustWithParams(StringUtils.formatPrice(item, quoteReport.getPreClose()),
                            StringUtils.formatPrice(item, quoteReport.getAveragePrice()), StringUtils.formatPrice(item, quoteReport.getHighPrice()),
                            StringUtils.formatPrice(item, quoteReport.getOpenPrice()), StringUtils.formatPrice(item, stock.getReferencePrice()));
                    boolean isSupportHkMultiLevel = AppContext.getInstance().getConfig().getBoolean("is_support_hk_multi_level");
                    // For Hong Kong stocks with multi-level enabled, the five-price view is filled
                    // from the separate level-quote request instead.
                    if (StringUtils.isHkMarket(stock.getQuote().getType()) && isSupportHkMultiLevel) {
                        // 港股多档时不在此处更新五档
                    } else {
                        if(fivePriceInfoView!=null)
                        fivePriceInfoView.onStockQuoteReceived(stock, quoteReport);
                    }
                }
            }
        }
    }

    /**
     * 重置股票信息
     * 
     * @param isEntrust
     *            是否成功委托
     */
    protected void resetStock(boolean isEntrust) {
        // Clearing `stock` also stops pushes and quote replies from being applied. Submit stays
        // enabled only after a successful order.
        if (stock != null) {
            stock = null;
            if (fivePriceInfoView != null) {
                fivePriceInfoView.clearPrices();
            }
        }
        entrustView.setSubmitEnabled(isEntrust);
    }

    /**
     * 设置提交按钮的可提交状态
     * 
     * @param enable
     */
    protected final void postSubmit(boolean enable) {
        // The change is posted through `responseCallback` rather than applied to the button
        // directly.
        responseCallback.post(new EntrustButtonEnableTask(this,enable));
    }

    /**
     * 切换按钮颜色
     * 
     * @param tradeLabel
     * @param buttonType
     */
    protected final void setButtonStyle(int buttonType, String tradeLabel) {
        // Type 0 gives the red background; any other value gives green.
        int background = buttonType == 0 ? R.drawable.t_trade_red_btn : R.drawable.t_trade_green_btn;

        okButton.setBackgroundResource(background);
        okButton.setText(tradeLabel);
        okButton.setTextColor(getResources().getColor(R.color.white));
    }

    protected String getEntrustNo(ProtocolMessage packet) {
        // Parses the payload again on each call.
        return new EntrustOrderRequest(packet.getPayload()).getEntrustNo();
    }

    protected void updateQuote(SnapshotQuote quote, PrevYearDetailReport prevYearQuote) {
        // The stored report drives `getPriceWarning`, and its two ratio texts become the
        // five-price labels.
        this.quote = prevYearQuote;
        if (fivePriceInfoView != null) {
            fivePriceInfoView.postPriceLabels(prevYearQuote.getRatioBText(), prevYearQuote.getRatioCText());
        }
    }

    protected void requestAccountInfo() {
        // Without a current session no holdings query is sent.
        ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
        if (session != null) {
            TradeRequests2.queryHoldingsByCode(responseCallback, null, session.isInvestorTypeThree());
        }
    }

    public void onLoad() {
    }

    /**
     * 数据推送的接受方法。
     */
    @Override
    public final void onPush(MainPushDataBase packet) {
        // Empty pushes, or pushes with no stock selected, are dropped; the rest are handled in a
        // task posted through `responseCallback`.
        if (packet == null || packet.getPacketData() == null) {
            return;
        }
        if (stock == null) {
            return;
        }
        responseCallback.post(new EntrustResultTask(this,packet));
    }

    /**
     * 实现PushSubscriber接口，表示自己感兴趣的数据。
     * 
     * @return 感兴趣的股票列表
     */
    @Override
    public final List<ItemKey> getStockCodes() {
        // A new list on each call, holding at most the one current stock.
        List<ItemKey> items = new ArrayList<ItemKey>();
        if (stock != null && stock.getQuote() != null) {
            items.add(stock.getQuote());
        }
        return items;
    }

    protected void loadStockInfo(ResponsePacket packet) {
        // An empty reply leaves the earlier plate and delisting values in place, and
        // `confirmOrder` will read them.
        if (packet.getRowCount() > 0) {
            stockPlate = packet.getString("stock_plate");
            delistDate = packet.getString("delist_date");
            residualDays = packet.getString("residual_days");
            warningInfo = packet.getString("warning_info");
        }
    }

    protected final void checkRiskBuy() {
        String code = entrustView.getInputText();
        String price = entrustView.getPrice();
        // When the helper reports the flag for this code and price, the stored order is sent at
        // once. Otherwise a configured forbidden message is shown, or, when none is set, an
        // agreement dialog whose OK button leads to the position query.
        boolean flag = TradeAccountHelper.hasFlag(code, price);
        if (flag) {
            TradeRequests2.sendCommandNoForce(pendingRequest, responseCallback);
        } else {
            String forbiddenMsg = AppContext.getInstance().getConfig().getString("trade_forbidden_sign");
            if (StringUtils.isEmpty(forbiddenMsg)) {
                // The high byte of the quote kind picks the text, so kind 0x1103 masks to 0x1100
                // and reads `special_block_sh_z`. Any other kind leaves the text empty.
                int type = stock.getQuoteKind() & 0xff00;
                String validMsg = "";
                if (type == 0x1100) {
                    // 上证风险提示
                    validMsg = AppContext.getInstance().getConfig().getString("special_block_sh_z");
                } else if (type == 0x1200) {
                    // 深证风险提示
                    validMsg = AppContext.getInstance().getConfig().getString("special_block_sz_z");
                }
                AlertDialog.Builder customDialog = new AlertDialog.Builder(context).setTitle("风险协议签署").setCancelable(false)
                        .setNegativeButton("取消", new PostThenDismissListener(this))
                        .setPositiveButton("确定", new PositionQueryListener(this));
                AlertDialog dialog = customDialog.create();
                // Text starting with "http" is loaded as a page in a WebView; any other text is
                // shown as the dialog message.
                if (validMsg.startsWith("http")) {
                    WebView view = new WebView(context);
                    LinkOpenWebClient client = new LinkOpenWebClient(this);
                    view.setWebViewClient(client);
                    view.loadUrl(validMsg);
                    dialog.setView(view);
                } else {
                    dialog.setMessage(validMsg);
                }
                dialog.show();
            } else {
                // Submit is enabled again before the forbidden-message dialog is shown.
                postSubmit(true);
                new AlertDialog.Builder(context).setTitle("协议签署提示").setMessage(forbiddenMsg)
                        .setPositiveButton("确定", new DialogConfirmListener(this)).create().show();
            }
        }
    }

    protected final void queryPosition() {
        // Futures accounts use a `TradeQueryRequest`, and other accounts a `BatchInfoResponse`.
        // Both carry "code,price" from the input and get the common parameters before sending.
        if (TradeAccountHelper.isFuturesAccount()) {
            // 期货
            TradeQueryRequest positionRequest = new TradeQueryRequest();
            positionRequest.setBatchInfo(entrustView.getInputText() + "," + entrustView.getPrice());
            TradeRequests2.addCommonParams(positionRequest);
            TradeRequests2.sendCommandNoForce(positionRequest, responseCallback);
        } else {
            BatchInfoResponse positionRequest = new BatchInfoResponse();
            positionRequest.setBatchInfo(entrustView.getInputText() + "," + entrustView.getPrice());
            TradeRequests2.addCommonParams(positionRequest);
            TradeRequests2.sendCommandNoForce(positionRequest, responseCallback);
        }
    }

    protected final void checkRiskSell() {
        String code = entrustView.getInputText();
        String price = entrustView.getPrice();
        // Mirrors `checkRiskBuy` with the alternate flag check and the `_s` config keys, and OK
        // leads to the maximum-volume query.
        boolean flag = TradeAccountHelper.hasFlagAlt(code, price);
        if (flag) {
            TradeRequests2.sendCommandNoForce(pendingRequest, responseCallback);
        } else {
            String forbiddenMsg = AppContext.getInstance().getConfig().getString("trade_forbidden_sign");
            if (StringUtils.isEmpty(forbiddenMsg)) {
                // Same masking as in `checkRiskBuy`: 0x1100 reads `special_block_sh_s` and 0x1200
                // reads `special_block_sz_s`.
                int type = stock.getQuoteKind() & 0xff00;
                String validMsg = "";
                if (type == 0x1100) {
                    validMsg = AppContext.getInstance().getConfig().getString("special_block_sh_s");
                } else if (type == 0x1200) {
                    validMsg = AppContext.getInstance().getConfig().getString("special_block_sz_s");
                }
                AlertDialog.Builder customDialog = new AlertDialog.Builder(context).setTitle("风险警示协议签署").setCancelable(false)
                        .setNegativeButton("取消", new PostThenDismissListener(this)).setPositiveButton("确定", new MaxVolumeQueryListener(this));
                AlertDialog dialog = customDialog.create();
                if (validMsg.startsWith("http")) {
                    WebView view = new WebView(context);
                    SameViewWebClient client = new SameViewWebClient(this);
                    view.setWebViewClient(client);
                    view.loadUrl(validMsg);
                    dialog.setView(view);
                } else {
                    dialog.setMessage(validMsg);
                }
                dialog.show();

            } else {
                postSubmit(true);
                new AlertDialog.Builder(context).setTitle("协议签署提示").setMessage(forbiddenMsg)
                        .setPositiveButton("确定", new DismissListener(this)).create().show();
            }

        }
    }

    protected final void queryMaxVolume() {
        // Futures accounts use a `ClientQueryRequest`, and other accounts a `BatchInfoRequest`;
        // each carries "code,price".
        if (TradeAccountHelper.isFuturesAccount()) {
            ClientQueryRequest maxVolumeRequest = new ClientQueryRequest();
            maxVolumeRequest.setBatchInfo(entrustView.getInputText() + "," + entrustView.getPrice());
            TradeRequests2.sendCommandNoForce(maxVolumeRequest, responseCallback);
        } else {
            BatchInfoRequest maxVolumeRequest = new BatchInfoRequest();
            maxVolumeRequest.setBatchInfo(entrustView.getInputText() + "," + entrustView.getPrice());
            TradeRequests2.sendCommandNoForce(maxVolumeRequest, responseCallback);
        }
    }

    /**
     * Subclass hook for building and submitting the order.
     */
    protected abstract void onEntrustSubmit();

    /**
     * Called from `onPriceChanged` with a validated price, or with "1" when the input is not
     * valid.
     */
    protected abstract void sendEntrust(String price);

    /**
     * Called from `handleStockInfo` with five prices formatted for the current stock.
     */
    protected abstract void sendEntrustWithParams(String entrustPrice, String averagePrice, String highPrice, String openPrice, String refPrice);

    // ~ Variables ===================================================================================================================================================

    private View.OnClickListener okClickListener = new OkButtonClickListener(this);

    /**
     * Callback through which the input view reports to this page.
     */
    private EntrustViewCallback entrustViewCallback = new EntrustCallbackAdapter(this);

    /**
     * Every request sent by this page delivers its reply to this handler, and `postSubmit` and
     * `onPush` post their tasks through it.
     */
    protected ResponseHandler responseCallback = new EntrustResponseHandler(this);

}
