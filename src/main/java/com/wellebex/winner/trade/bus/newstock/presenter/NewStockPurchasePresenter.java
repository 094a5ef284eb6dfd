/*
 * Buys all of the day's new stocks for PurchaseDialog in two rounds. queryEnableAmounts reads the
 * cached stock list, gives each item the first account of its market and sends one check request
 * per stock, recording each returned request number by stock code. PurchaseResponseHandler matches
 * the replies to codes, stores each enable amount on its item and counts replies in queryCount.
 * When that count reaches the list size it calls submitPurchase, which sends either one batch
 * packet or a single order built from those stored amounts. Presenter and handler share
 * entrustNos, enableAmounts, stockItems and queryCount.
 */
package com.wellebex.winner.trade.bus.newstock.presenter;

import android.os.Handler;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.core.packet.biz.futures.FuturesEntrustCheckRequest;
import com.wellebex.trade.transfer.FuturesEntrustRequest;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;
import com.wellebex.winner.trade.bus.newstock.view.PurchaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NewStockPurchasePresenter {
	
	PurchaseDialog dialog;
	/**
	 * Maps a stock code to the number returned by sendCommandNoForce for its check request.
	 * Replies are matched to a code by comparing this number with their retry count. A repeated
	 * code keeps only the last number.
	 */
	Map<String, Integer> entrustNos = new HashMap<String, Integer>();
	/**
	 * Stock code to the enable_amount text read from that stock's check reply.
	 */
	Map<String, String> enableAmounts = new HashMap<String, String>();
	List<IpoStockInfo> stockItems;

	/**
	 * Replies counted in the current round. It is reset here and compared with stockItems.size()
	 * in PurchaseResponseHandler.
	 */
	int queryCount = 0;

	Handler handler = new PurchaseResponseHandler(this);

	public NewStockPurchasePresenter(PurchaseDialog dialog) {
		this.dialog = dialog;
	}

	public final void queryEnableAmounts() {
		// With no cached list nothing is sent and queryCount stays 0.
		stockItems = (List<IpoStockInfo>) AppContext.getInstance().getUserManager().getDataCache().get("new_stock_items");
		queryCount = 0;
		if (stockItems != null) {
			for (int i = 0; i < stockItems.size(); i++) {
				IpoStockInfo stockInfo = stockItems.get(i);
				String accountStr = getFirstAccount(stockInfo.getMarket());
				// The account is stored on the item through setWorthValue, and submitPurchase
				// reads it back for the batch string.
				stockInfo.setWorthValue(accountStr);
				entrustNos.put(stockInfo.getCode(), entrustNo(stockInfo.getWorthValue(), stockInfo.getCode(), stockInfo.getIssuePrice(), stockInfo.getMarket()));
			}
		}
	}

	//获取帐号
	private static String getFirstAccount(String mMarket) {
		// Only the first account listed for the market is used. When there is none, a message is
		// shown and an empty account is returned.
		ArrayList<String> accounts = TradeAccountHelper.listNames(mMarket);
		if (accounts.size() == 0) {
			StringUtils.showMessage("股东账号错误");
			return "";
		}
		return accounts.get(0);
	}

	//可用资金查询
	private int entrustNo(String mAcc, String mCode, String price, String market) {
		// A stock account and a futures account each get a check with amount 0 and direction 1;
		// its reply carries the enable amount. Any other account type sends nothing and returns 0,
		// which is then stored as that code's number.
		if (TradeAccountHelper.isStockAccount()) {
			EntrustCheckResponse checkReq = new EntrustCheckResponse();
			checkReq.setStockAccount(mAcc);
			checkReq.setExchangeType(market);
			checkReq.setStockCode(mCode);
			checkReq.setEntrustPrice(price);
			checkReq.setEntrustAmount("0");// 数量
			checkReq.setEntrustDirection("1");// entrust_direction
			return TradeRequests2.sendCommandNoForce(checkReq, handler);
		} else if (TradeAccountHelper.isFuturesAccount()) {
			FuturesEntrustCheckRequest checkReq = new FuturesEntrustCheckRequest();
			checkReq.setStockAccount(mAcc);
			checkReq.setExchangeType(market);
			checkReq.setStockCode(mCode);
			checkReq.setEntrustPrice(price);
			checkReq.setEntrustAmount("0");// 数量
			checkReq.setEntrustDirection("1");// entrust_direction
			return TradeRequests2.sendCommandNoForce(checkReq, handler);
		}
		return 0;
	}

	//申购操作,委托操作
	final void submitPurchase() {
		// Function 112 is used only when a session exists and its investor kind is 3. Otherwise,
		// including when there is no session, 103 is used.
		int functionId = 103;
		if (AppContext.getInstance().getQuoteStore().getCurrentSession() != null
				&& AppContext.getInstance().getQuoteStore().getCurrentSession().getInvestorType().getKind() != 1
				&& AppContext.getInstance().getQuoteStore().getCurrentSession().getInvestorType().getKind() == 3) {
			functionId = 112;
		}
		ResponsePacket packet = null;
		// Two or more items go out as one batch packet; exactly one item goes as a plain order
		// built from that item.
		if (stockItems.size() > 1) {
			String nperson_info = "";
			packet = new ResponsePacket(functionId, 1731);
			for (int i = 0; i < stockItems.size(); i++) {
				IpoStockInfo stockInfo = stockItems.get(i);
				// Each entry is market,account,code,1,price,enable amount,0, with entries joined
				// by ";". For example, two items give "m1,a1,c1,1,p1,n1,0;m2,a2,c2,1,p2,n2,0" once
				// the trailing ";" is cut.
				nperson_info = nperson_info + stockInfo.getMarket() + "," + stockInfo.getWorthValue() + "," + stockInfo.getCode() + ",1," + stockInfo.getIssuePrice() + "," + stockInfo.getProspectusDate() + ",0;";
			}
			if (nperson_info.endsWith(";")) {
				nperson_info = nperson_info.substring(0, nperson_info.length() - 1);
			}
			packet.setString("batch_entrust_info", nperson_info);
		} else {
			IpoStockInfo stockInfo = stockItems.get(0);
			String market = stockInfo.getMarket();
			// The prospectus-date field holds the enable amount stored by PurchaseResponseHandler
			// from the check reply. Here it becomes the entrust amount.
			String enable_amount = stockInfo.getProspectusDate();
			// Kind 1 sends a stock order and kind 3 a futures order. Both use the issue price,
			// direction 1 and price type 0.
			if (AppContext.getInstance().getQuoteStore().getCurrentSession().getInvestorType().getKind() == 1) {
				EntrustOrderRequest request = new EntrustOrderRequest();
				request.setExchangeType(market);
				getFirstAccount(stockInfo.getMarket());
				request.setStockCode(stockInfo.getCode());
				request.setEntrustAmount(enable_amount);
				request.setEntrustPrice(stockInfo.getIssuePrice());
				request.setEntrustDirection("1");// 买入
				request.setPriceType("0");// 价格类型
				request.setStockAccount(getFirstAccount(stockInfo.getMarket()));
				packet = request;
			} else if (AppContext.getInstance().getQuoteStore().getCurrentSession().getInvestorType().getKind() == 3) {
				FuturesEntrustRequest request = new FuturesEntrustRequest();
				request.setExchangeType(market);
				request.setStockCode(stockInfo.getCode());
				request.setEntrustAmount(enable_amount);
				request.setEntrustPrice(stockInfo.getIssuePrice());
				request.setEntrustDirection("1");// 买入
				request.setStockAccount(getFirstAccount(stockInfo.getMarket()));
				request.setPriceType("0");// 价格类型
				packet = request;
			}
		}
		FileLogger.warn("--------------->发送 申购 申请");
		// PurchaseResponseHandler treats replies with status 1731 or 302 as the result of this
		// submission.
		TradeRequests2.sendCommandNoForce(packet, handler);
	}
}
