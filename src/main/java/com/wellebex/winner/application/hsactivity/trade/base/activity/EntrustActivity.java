/*
 * Drives a stock order entry screen. On creation it wires the entry view, the optional five-price
 * panel and list, and the OK button, reads an optional price and StockPosition from the launching
 * intent, and registers for pushed quotes. setStockInfo sends one combined quote request, and
 * handleResponse unpacks the reply into the price scale, the five-price panel and updateQuoteInfo.
 * The order reply is posted to the UI thread for onEntrustResult. Orders go out through
 * showConfirmDialog and sendEntrust, and every request here passes networkCallback. Hooks such as
 * refreshData, submitOrder, updateQuoteInfo, getHoldingInfo and handleOtherResponse are empty here
 * so subclasses can fill them.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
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
import com.wellebex.protocol.packet.factory.PacketFactory;
import com.wellebex.protocol.packet.field.QuoteResponse;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request.EntrustAmountRequest;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.FivePriceInfoView;
import com.wellebex.winner.application.hsactivity.trade.base.views.NormalEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.NormalEntrustCallback;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.views.listview.ItemEventListener;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

public class EntrustActivity extends AbstractTradeActivity implements PushSubscriber {

	protected StockPosition stockInfo;// 当前界面显示的股票信息

	protected QueryResult orderParams;// 下单参数

	protected TradeQueryDataSource tradeQuery;

	public NormalEntrustView entrustView;

	/**
	 * Last PrevYearDetailReport accepted for the current stock; only updateQuoteDetail sets it.
	 */
	protected PrevYearDetailReport quoteInfo;

	protected FivePriceInfoView fivePriceView;

	protected TitleListView titleListView;

	protected TitleListAdapter listAdapter;

	/**
	 * Price passed in the intent, kept as text only when above 0.00001; setStockInfo uses it once
	 * and then sets it back to null.
	 */
	protected String stockPrice;

	/**
	 * While true, checkPriceAndSubmit runs the price branch for any non-empty price, whatever the
	 * stock check returns.
	 */
	protected boolean priceCheckEnabled = true;

	protected boolean confirmPending = false;

	/**
	 * Appended to the confirm text by getConfirmMessage; subclasses overwrite it with their own
	 * direction.
	 */
	protected String directionText = "委托买入";

    public int entrustFunctionId = 302;

    /**
     * handleResponse treats a message whose status equals this value as the order reply and hands
     * it to onEntrustResult.
     */
    protected int responseFunctionId = 403;

    private String priceMode = "1";

    /**
     * Looked up in initViews, so setButtonStyle and isOkButtonEnabled work only after initViews
     * has run.
     */
    Button okButton;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, after onWellebexCreate has built the views.
        refreshData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the register call in onWellebexCreate, so pushes stop while the screen is
        // paused.
        PushManager.unregister(this);
    }

    @Override
    public void onWellebexCreate(Bundle bundle) {
        tradeQuery = TradePageFactory.createQueryHandler("");
        // Must come before the intent is read, because the stock type and code are written into
        // entrustView.
        initViews();
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // The double is narrowed to float; a missing extra reads as 0.0, and anything at or
            // below 0.00001 leaves stockPrice null. For example, 12.5 is stored as "12.5".
            float price = (float) intent.getExtras().getDouble("stock_price_key");
            if (price > 0.00001) {
                stockPrice = String.valueOf(price);
            } else {
                stockPrice = null;
            }
        }
        // May be null, in which case the entry view keeps its defaults.
        stockInfo = (StockPosition) intent.getSerializableExtra("stock_key");
        if (stockInfo != null) {
            entrustView.setStockType("" + stockInfo.getQuoteKind());
            entrustView.setStockCode(stockInfo.getCode());
        }
        if (fivePriceView != null) {
            fivePriceView.initView();
        }
        PushManager.register(this);
    }

    protected void refreshData(){

    }

    protected void submitOrder(String price){

    }

	/**
	 * 改变价格模式
	 */
	public final void setPriceMode(String priceType) {
		if (!TextUtils.isEmpty(priceMode)) {
			this.priceMode = priceType;
		}
	}

	/**
	 * A styleType of 0 selects the buy background and any other value selects the sell one; the
	 * text is white in both cases.
	 */
	protected final void setButtonStyle(int styleType, String title) {
		int textColor = R.color.white;
		if (styleType == 0) {
			okButton.setBackgroundResource(R.drawable.btn_buy);
		} else {
			okButton.setBackgroundResource(R.drawable.btn_sell);
		}
		okButton.setText(title);
		okButton.setTextColor(getResources().getColor(textColor));
	}

	public void setProgressVisible(final boolean visible) {
		// Posts to the UI thread so callers on other threads can use it; the runnable receives the
		// flag.
		runOnUiThread(new EntrustEnableRunnable(this, visible));
	}

	public final boolean isOkButtonEnabled() {
		return okButton.isEnabled();
	}

	protected void checkPriceAndSubmit(String price) {
        // With a valid stock and account, an empty price clears the amount. A price that is
        // unparseable or below 0.00001 stops here, for example "0" or "abc", while "10.2" reaches
        // submitOrder. If either check fails, submitOrder is called with "1".
        if (entrustView.isStockValid() && entrustView.isAccountValid()) {
            if (StringUtils.isEmpty((CharSequence) price)) {
                entrustView.setEnableAmount("");
            } else if(priceCheckEnabled || entrustView.isStockValid()){
                try {
                    if (0.00001 > Float.parseFloat(price)) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                submitOrder(price);
            }
        } else {
            submitOrder("1");
        }
    }

	protected void initViews() {
		// entrustView and the OK button must be in the layout; the scroll view, five-price view
		// and title list are optional and checked for null.
		entrustView = (NormalEntrustView) findViewById(R.id.tradenormalentrustview);
		entrustView.setEntrustCallback(normalViewListener);

		ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
		// softKeyBoard comes from the base class; it is also attached to the scroll view when the
		// layout has one.
		softKeyBoard = new MySoftKeyBoard(this, 0);
		if (scrollView != null) {
			softKeyBoard.attachScrollView(scrollView);
		}
		entrustView.setSoftKeyBoard(softKeyBoard);

		fivePriceView = (FivePriceInfoView) findViewById(R.id.fiveprice_view);

		titleListView = (TitleListView) findViewById(R.id.trade_titlelist);

		if (titleListView != null) {
			listAdapter = new TitleListAdapter(this);
			titleListView.setAdapter(listAdapter);

			titleListView.setItemListener(titleListListener);
		}

        if (fivePriceView != null) {
            fivePriceView.setListener(new EntrustPriceInputListener(this));
        }

        okButton = (Button) findViewById(R.id.trade_ok_btn);
        okButton.setOnClickListener(okClickListener);

	}

	/**
	 * 填充页面参数
	 * 
	 * @param position
	 *            选中的列的位置
	 */
	protected final void fillFromParams(int position) {
		// orderParams must already hold the query rows; setIndex moves to the chosen row before
		// its stock_code and stock_account are read.
		orderParams.setIndex(position);
		String marketName = orderParams.getValue("stock_code");
		String stockAccount = orderParams.getValue("stock_account");

		// Inputs are reset first, so the code and account written next are not cleared by the
		// reset.
		entrustView.resetInputs(true);
		entrustView.setStockCode(marketName);
		entrustView.setStockAccount(stockAccount);

	}

	protected String getConfirmMessage() {
		String text = entrustView.getConfirmText();
		// For the buy default, the result ends with "\n买卖方向：委托买入".
		if (!StringUtils.isEmpty((CharSequence) directionText)) {
			text += "\n买卖方向：" + directionText;
		}
		return text;
	}

	/**
	 * 发送委托
	 * 
	 * @param request
	 *            委托包
	 */
	protected void sendEntrust(ResponsePacket request) {
		// The progress dialog stays up until onEntrustResult dismisses it.
		showProgressDialog();
		FileLogger.info("下单委托fid:" + request.getFunctionId(), "");
		TradeRequests2.submitRequest(request, networkCallback);
	}

	/**
	 * 弹出确认窗口
	 * 
	 */
	protected final void showConfirmDialog(final ResponsePacket request) {

		// Hides progress before the dialog appears. The positive button's listener keeps the
		// request, and the negative button gets a refresh listener.
		setProgressVisible(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(
				R.string.tradeconfirm_dialog_title).setPositiveButton("确定",
				new EntrustRetryDialogListener(this, request)).setNegativeButton("取消",
				new EntrustRefreshListener(this)).setIcon(
				android.R.drawable.ic_menu_agenda);
		String messageAboutEntrust = getConfirmMessage();
		// Holding info is added only for quote kinds that StringUtils.needsHoldingInfo accepts,
		// priced at the current input price.
		if (stockInfo != null
				&& StringUtils.needsHoldingInfo(stockInfo
						.getQuoteKind())) {
			String holdingInfo = getHoldingInfo(entrustView
					.getPrice());
			messageAboutEntrust = messageAboutEntrust + "\n" + holdingInfo;
		}
		final LinearLayout linearLayout = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1);
		params.setMargins(5, 5, 5, 5);
		linearLayout.setLayoutParams(params);
		// Orientation 1 is LinearLayout.VERTICAL.
		linearLayout.setOrientation(1);
		TextView txtDetail = new TextView(this);
		txtDetail.setText(messageAboutEntrust);
		txtDetail.setPadding(20, 10, 10, 0);
		txtDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		txtDetail.setTextColor(0xfff8f8f8);
		linearLayout.addView(txtDetail);

		builder.setView(linearLayout);
		builder.show();
	}

	/**
	 * 获取持股信息
	 * 
	 * @param price
	 *            委托价格
	 * @return 持股信息
	 */
	protected String getHoldingInfo(String price) {
		return "";
	}

	protected final boolean isInputValid() {
		return entrustView.isInputValid();
	}

	protected void onBeforeSubmit() {

	}

    /**
     * 重置输入信息
     */
    protected void resetInput(boolean isResetAll) {
        // The stock and the five-price panel are cleared only when a stock was set; the entry
        // fields are always reset, with isResetAll passed through.
        if (stockInfo != null) {
            stockInfo = null;
            if (fivePriceView != null) {
                fivePriceView.clearPrices();
            }
        }
        entrustView.resetInputs(isResetAll);
    }

	public void reset() {
		resetInput(true);
	}

	/**
	 * 实时行情数据回调
	 * 
	 * @param nowPrice
	 *            现价
	 * @param avgPrice
	 *            均价
	 * @param hghPrice
	 *            最高
	 * @param lowPrice
	 *            最低
	 * @param preClose
	 *            前收
	 */
	protected void updateQuoteInfo(String nowPrice, String avgPrice,
			String hghPrice, String lowPrice, String preClose) {

	}

	/**
	 * 更新个股涨跌详情
	 * 
	 */
	protected void updateQuoteDetail(SnapshotQuote msg,
			PrevYearDetailReport msg1) {
		quoteInfo = msg1;
		if (fivePriceView != null) {
			fivePriceView.postPriceLabels(msg1.getRatioBText(), msg1.getRatioCText());
		}
	}

	// 返回的结果是否已经处理，如果已经处理，则不进行处理，否则进行通用处理
	protected boolean handleOtherResponse(ProtocolMessage msg) {
		return false;
	}

	/**
	 * 委托返回处理
	 * 
	 */
	public final boolean handleResponse(ProtocolMessage msg) {
		PrevYearDetailReport prevYearDetail = null;
		SnapshotQuote snapshotQuote = null;
		// Statuses 36862 and 554 are quote replies and are handled only while a stock is set. A
		// status equal to responseFunctionId is the order reply, 105 is ignored, and any other
		// status goes to handleOtherResponse, whose result is returned. Every other path returns
		// false.
		if (msg.getStatus() == 36862 || msg.getStatus() == 554) {
			// 行情处理
			if (stockInfo != null) {
				// Subscribes to pushes again on every quote reply for the current stock.
				PushManager.subscribe(this);
				if (msg.getStatus() == 554) {
					QuoteResponse quoteMsg = new QuoteResponse(msg.getPayload());
					// Only a reply whose key matches the current stock updates the panel, so
					// replies for an earlier stock are dropped.
					if (quoteMsg.isSameKey(stockInfo.getQuote())) {
						if (fivePriceView != null) {
							fivePriceView.updateDetailViews(stockInfo, quoteMsg);
						}
					}
				} else if (msg.getStatus() == 36862) {
					CombinedPacket minuteData = new CombinedPacket(msg
							.getPayload());
					final int packetCount = minuteData.getPacketCount();
					if(packetCount>0){
						// Each sub-packet is built from its own bytes, and its class decides which
						// branch handles it.
						for (int i = 0; i < packetCount; i++) {
							MinuteBaseMessage aux = PacketFactory
									.create(minuteData.getPacketBytes(i));
							if (aux instanceof QuoteMessage) {
								QuoteMessage q = (QuoteMessage) aux;
								if (q != null && q.getKey() != null
										&& q.isSameKey(stockInfo.getQuote())) {
									int decimal = q.getDecimal();
									// A zero decimal leaves the scale as it is. Entrust type "9"
									// always gets scale 1000; otherwise the quote's decimal is
									// used.
									if(decimal!=0){
										if(entrustView.getEntrustType()!=null && entrustView.getEntrustType().equals("9")){
											entrustView.setPriceScale(1000);
										}else{
											entrustView.setPriceScale(decimal);
										}
									}
									if (fivePriceView != null) {
										fivePriceView.onFutureQuoteReceived(stockInfo, q);
									}
								}
							} else if (aux instanceof SnapshotQuote) {
								// If several snapshots arrive, the last one wins; select narrows
								// it to the current stock.
								snapshotQuote = (SnapshotQuote) aux;
								if (stockInfo != null) {
									snapshotQuote.select(stockInfo.getQuote());
								}
							} else if (aux instanceof PrevYearDetailReport) {
								prevYearDetail = (PrevYearDetailReport) aux;
							}
						}

						if (prevYearDetail != null
								&& prevYearDetail.isSameKey(stockInfo.getQuote())) {
							// The report's diff ratio is stored as the stock's previous close
							// before updateQuoteDetail runs.
							stockInfo.setPreviousClose(prevYearDetail.getDiffRatio());
							updateQuoteDetail(snapshotQuote, prevYearDetail);
						}

						ItemKey stockId = stockInfo.getQuote();
						// For activity "1-21-4-26" the average-price slot receives the new price;
						// other activities get the snapshot's average price.
						if(snapshotQuote != null && this.getActivityId().equals("1-21-4-26")){
							// Quote info is updated only when the reply carried a snapshot.
							updateQuoteInfo(StringUtils.formatPrice(stockId, snapshotQuote.getNewPrice()),
									StringUtils.formatPrice(stockId, snapshotQuote.getNewPrice()),
									StringUtils.formatPrice(stockId, snapshotQuote.getHighPrice()),
									StringUtils.formatPrice(stockId, snapshotQuote.getLowPrice()),
									StringUtils.formatPrice(stockId,stockInfo.getPreClosePrice()));
						}else if(snapshotQuote != null){
							updateQuoteInfo(StringUtils.formatPrice(stockId, snapshotQuote.getNewPrice()),
									StringUtils.formatPrice(stockId, snapshotQuote.getAveragePrice()),
									StringUtils.formatPrice(stockId, snapshotQuote.getHighPrice()),
									StringUtils.formatPrice(stockId, snapshotQuote.getLowPrice()),
									StringUtils.formatPrice(stockId,stockInfo.getPreClosePrice()));
						}


						if (snapshotQuote != null) {
							boolean isSupportMultiLevel = AppContext.getInstance().getConfig().getBoolean("is_support_hk_multi_level");

							// 非港股或不支持港股多档行情时，用快照行情显示五档
							if(!(StringUtils.isHkMarket(stockInfo.getQuote().getType()) && isSupportMultiLevel)){
								if (fivePriceView != null) {
									fivePriceView.onStockQuoteReceived(stockInfo, snapshotQuote);
								}
							}
						}
					}
				}

			}

		} else if (msg.getStatus() == responseFunctionId) {
			new QueryResult(msg.getPayload());
            // Result handling is posted to the UI thread, where onEntrustResult shows dialogs and
            // toasts.
            runOnUiThread(new EntrustResultRunnable(this, msg));
		} else if (msg.getStatus() != 105) {
			return handleOtherResponse(msg);
		}
		return false;
	}

	public final void showMessage(String msg) {
		// A null message is ignored, and no dialog is shown.
		if(msg != null){
			StringUtils.showErrorDialog(this, msg);
		}


	}

	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	// 交易流程事件
	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	protected String getEntrustNo(ProtocolMessage msg) {
		// The payload is parsed again on its own; an empty or null entrust_no means no number is
		// shown.
		EntrustAmountRequest result = new EntrustAmountRequest(msg
				.getPayload());
		return result.getValue("entrust_no");
	}

	public void onEntrustResult(ProtocolMessage msg) {
		dismissProgressDialog();
		EntrustOrderRequest result = new EntrustOrderRequest(msg.getPayload());

		// Success means error_no is empty or "0". All input is then reset and the result dialog
		// shows the entrust number when there is one. A failure shows a toast with the error info,
		// or a fixed fallback text.
		if (StringUtils.isEmpty((CharSequence) (result.getErrorNo()))
				|| "0".equals(result.getErrorNo())) { // onEntrustSuccess
			resetInput(true);
			String message;
			String entrustNo = getEntrustNo(msg);
			if (!StringUtils.isEmpty((CharSequence) entrustNo)) {
				message = "委托提交成功！ 委托号：" + entrustNo;
			} else {
				message = "委托提交成功！";
			}
			StringUtils.showResultDialog(this, message,
					new EntrustClearListener(this));
		} else {
			if (!StringUtils.isEmpty((CharSequence) result.getErrorInfo())) {
				String text = result.getErrorInfo();
				StringUtils.showToast("委托失败. " + (text == null ? "" : text));
			} else {
				StringUtils.showToast("委托失败. " + "委托失败！");
			}
		}

	}

	public void onRefresh() {

	}

	protected void onInputChanged(String text) {

	}

	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	// 行情部分
	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

	protected ResponseHandler networkCallback = new EntrustResponseHandler(this);

	/**
	 * 设置证券信息并请求证券实时数据
	 * 
	 * @param stockInfo
	 *            证券信息
	 */
	protected void setStockInfo(final StockPosition stockInfo) {
		this.stockInfo = stockInfo;

		// An intent price is applied once and then cleared, so a later stock change does not reuse
		// it.
		if (StringUtils.isEmpty((CharSequence) stockPrice)) {

		} else {
			entrustView.setPrice(stockPrice);
			stockPrice = null;
		}

		if (stockInfo != null) {
	        if(this.stockInfo != null){
	        	boolean isSupportMultiLevel = AppContext.getInstance().getConfig().getBoolean("is_support_hk_multi_level");
            	// 港股且支持多档行情时，先发送该请求
            	if(StringUtils.isHkMarket(stockInfo.getQuote().getType()) && isSupportMultiLevel){
					TradeRequests2.requestLevelQuote(stockInfo.getQuote(), networkCallback);
            	}

                QuoteMessage quoteMsg = new QuoteMessage();
                quoteMsg.setQuoteKey(stockInfo.getQuote());
                quoteMsg.setRequestFlag((byte) 72);
                
                SnapshotQuote snapshotQuote = new SnapshotQuote();
                snapshotQuote.addSecurity(stockInfo.getQuote());
                
                PrevYearDetailReport quoteMsg1 = new PrevYearDetailReport();
                quoteMsg1.setQuoteKey(stockInfo.getQuote());

	            // The single request bundles the quote message (flag 72), the detail report and
	            // the snapshot for the same key, in that order.
	            CombinedPacket minuteData = new CombinedPacket();
	            minuteData.addPacket(quoteMsg);
	            minuteData.addPacket(quoteMsg1);
	            minuteData.addPacket(snapshotQuote);
                FileLogger.info("请求行情数据fid" + minuteData.getFunctionId(), "");
                NetworkManager.sendRequest(minuteData, networkCallback);
            }
		} else {
			// A null stock clears the fields without a full reset.
			resetInput(false);
		}
	}

	public void onSelected() {

	}

	@Override
	public final void onPush(MainPushDataBase item) {
		// Pushes are dropped when the item is null or no stock is shown; otherwise they are
		// handled on the UI thread.
		if (item != null) {
			if (stockInfo != null) {
				runOnUiThread(new EntrustQuoteRunnable(this, item));
			}
		}
	}

	@Override
	public final List<ItemKey> getStockCodes() {
		List<ItemKey> list = new ArrayList<>();
		if (stockInfo != null) {
			if (stockInfo.getQuote() != null)
				list.add(stockInfo.getQuote());
		}

		return list;
	}

	@Override
	public CharSequence getCustomeTitle() {
		// Uses a cached title for this activity id, or falls back to the base title.
		CharSequence title = AppContext.getInstance().getQuoteCache()
				.getTitle(getActivityId());
		if (title == null) {
			return super.getCustomeTitle();
		}
		return title;
	}
	
    /**
     * These listeners are created at field initialisation and keep a reference to this activity.
     */
    protected final NormalEntrustCallback normalViewListener = new EntrustListener(this);

    private ItemEventListener titleListListener = new EntrustScrollListener(this);

    private View.OnClickListener okClickListener = new EntrustOkClickListener(this);

}
