/*
 * Shows a T-shaped option quote ladder for the underlying stock passed in the bundle. onResume
 * reads the stock and market type, sends a 5017 request with the stock's code to handler9, and
 * binds the underlying to objectView. It also registers this page and objectView for pushes, which
 * onPause unregisters. When an option code is chosen, requestOptionQuotes asks for quotes of the
 * underlying and that code, using the fields in keyBytes. onPush copies pushed prices and volumes
 * into the matching rows of quoteList and redraws on the UI thread.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.MarketSentimentChart;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.hsactivity.quote.option.view.OptionDetailStore;
import com.wellebex.winner.application.hsactivity.quote.option.view.QuoteOptionObjectView;
import com.wellebex.winner.application.hsactivity.quote.option.view.StockOptionDetailListView;
import com.wellebex.winner.application.hsactivity.trade.base.support.OptionContract;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 期权阶梯行情
 */

public class StockOptionLadderView extends BasePage implements PushSubscriber {
	StockOptionDetailListView detailListView;

	StockPosition stock;
	protected int marketType;

	static int timeout = 1000;
	OptionDetailStore quoteList = new OptionDetailStore();

	List<ItemKey> optionList;

	protected byte[] keyBytes;
	private QuoteOptionObjectView objectView;

	// 请求标的与所选期权代码的行情列表
	static void requestOptionQuotes(StockOptionLadderView view, String code) {
		// An empty code skips the request, but the title bar is still set.
		if (!TextUtils.isEmpty(code)) {
			MarketSentimentChart request = new MarketSentimentChart();
			request.setMarketType(view.marketType);
			request.setStartIndex((short) 0);
			// Asks for up to 999 rows from index 0 with sort id -1, for two codes: the underlying
			// first, then the chosen option.
			request.setCount((short) 999);
			request.setSortId(-1);
			request.setSortOrder((byte) 1);
			request.setFields(view.keyBytes);
			ArrayList<ItemKey> codes = new ArrayList<ItemKey>();
			codes.add(new ItemKey(view.stock.getQuoteSymbol(), view.marketType));
			codes.add(new ItemKey(code, view.marketType));
			request.setCodes(codes);
			ProtocolMessage packet = new MessagePacket();
			packet.setResponse(request);
			NetworkManager.sendEnvelope(packet, view.handler9);
		}
		TitleBarManager.getInstance().setTitle("期权T型报价行情");
	}

	static void refreshPush(StockOptionLadderView view) {
		PushManager.refresh(view);
	}

	public StockOptionLadderView(Context cont, String viewId, Bundle viewArgs) {
		super(cont, viewId, viewArgs);
		initView();
	}

	@Override
	protected final void initView() {
		rootView = (LinearLayout) inflater.inflate(R.layout.stock_option_detail_list_activity, null);
		detailListView = (StockOptionDetailListView) findView(R.id.quote_treport);
		detailListView.setSelectListener(new StockOptionLadderListener(this));
		detailListView.setCodeListener(new StockOptionLadderSelectListener(this));
		detailListView.setMoreListener(new StockOptionLadderTradeListener(this));
		objectView = (QuoteOptionObjectView) findView(R.id.quote_object_view);

		// These are the fields requestOptionQuotes asks for. They are set in initView, which the
		// constructor runs.
		keyBytes = new byte[] { 52, 62, 53, 63, 117, 1, 2, 77 };
	}

	/**
	 * Receives both the 5017 response and the option quote responses.
	 */
	Handler	handler9	= new QuoteDataHandler(this);

	@Override
	public void onResume() {
		super.onResume();

		// The bundle must carry option_object_stock; without it stock is null and getQuoteSymbol
		// throws. The market type defaults to 28928.
		stock = (StockPosition)bundle.getSerializable("option_object_stock");
		marketType = bundle.getInt("option_market_type", 28928);
		String code = stock.getQuoteSymbol();
		ResponsePacket response = new ResponsePacket(109, 5017);
		response.setString("vc_code", code);
		ProtocolMessage packet = new MessagePacket(); 
		packet.setResponse(response);
		NetworkManager.sendEnvelope(packet, handler9);
		
		objectView.bind(stock);
		// Both subscribers are registered here and removed in onPause, keeping the two calls
		// paired for each visit.
		PushManager.register(this);
		PushManager.register(objectView);
		detailListView.requestFocusFromTouch();
	}

	@Override
	public void onPause() {
		super.onPause();
		PushManager.unregister(this);
		PushManager.unregister(objectView);
	}

	@Override
	public final void onPush(MainPushDataBase info) {
		// With no rows yet (items null or empty) there is nothing to update and no redraw.
		if (quoteList.getItems() == null || quoteList.getItems().size() <= 0) {
			return;
		}
		// Rows are updated in place, then LadderViewRefreshTask is posted to the UI thread;
		// context must be an Activity for that cast.
		for (int i = 0; i < quoteList.getItems().size(); i++) {
			OptionContract item = (OptionContract) quoteList.getItems().get(i);
			// The call and put sides are checked separately on every row. Each side takes its bid
			// price, bid volume, ask price and ask volume from four text values of the push.
			if (info.select(item.getCallQuote())) {
				item.setCallBidPrice(info.getPreCloseText());
				item.setCallBidVolume(info.getVolumePerLotText());
				item.setCallAskPrice(info.getAveragePriceText());
				item.setCallAskVolume(info.getAmountPerLotText());
			}
			if (info.select(item.getPutQuote())) {
				item.setPutBidPrice(info.getPreCloseText());
				item.setPutBidVolume(info.getVolumePerLotText());
				item.setPutAskPrice(info.getAveragePriceText());
				item.setPutAskVolume(info.getAmountPerLotText());
			}
		}
		((Activity) context).runOnUiThread(new LadderViewRefreshTask(this));

	}

	@Override
	public final List<ItemKey> getStockCodes() {
		return optionList;
	}

}
