/*
 * Places a bond repo order with direction "2" and property "4" on the buy-entrust base screen,
 * relabelled with lending texts. submitOrder asks for the enable amount and, for stock accounts
 * with bond_repo_circuit 0, also sends an entrust check. Replies arrive through queryCallback, and
 * handleOtherResponse handles status 300 by showing the amount and, for repo stocks, the days the
 * funds are used. onBeforeSubmit validates input, then either runs AppropriatenessChecker when
 * is_elig_check_inside is "1" or calls submitRepurchase, which builds the order and passes it to
 * showConfirmDialog. repoCircuit is written by submitOrder and read by handleOtherResponse, so the
 * amount display depends on submitOrder having run.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.trade.request.StockEntrustRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.base.AppropriatenessChecker;
import com.wellebex.winner.trade.base.ProductInfo;
import com.wellebex.winner.trades.R;

public class BondActivity extends BuyEntrustActivity
{
	/**
	 * Stays 0 until submitOrder reads bond_repo_circuit. handleOtherResponse updates the available
	 * amount only when this is non-zero.
	 */
	private int repoCircuit;
	protected AppropriatenessChecker repurchaseHelper;
	private TextView usedDayText;
	private LinearLayout usedDayLayout;
	/**
	 * Field initializer; every query in this class passes this handler.
	 */
	protected ResponseHandler queryCallback = new BondResponseHandler(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState)
	{
		// The layout has to be set before super.onWellebexCreate, which looks up entrustView and
		// other views in it.
		setContentView(R.layout.trade_stock_buystock_activity);
		super.onWellebexCreate(savedInstanceState);
		directionText = "委托借出";
		this.entrustView.setAvailableLabel("可逆");
		this.usedDayLayout = (LinearLayout)findViewById(R.id.real_used_day_ll);
		this.usedDayText = (TextView)findViewById(R.id.real_used_day_tv);
		setButtonStyle(1, "借出");
		// Created last; onBeforeSubmit relies on it whenever the eligibility check is on.
		repurchaseHelper = new AppropriatenessChecker(this, new BondRefreshCallback(this));
	}

	@Override
	protected final void resetInput(boolean notSubmit)
	{
		super.resetInput(notSubmit);
		// The used-day row is shown again only by a status-300 reply for a repo stock.
		this.usedDayLayout.setVisibility(View.GONE);
	}
	
	@Override
	public CharSequence getCustomeTitle()
	{

		return "债券逆回购";
	}
	
	@Override
	protected final void refreshData()
	{
		// A null code requests holdings for all codes; the account kind is passed as the futures
		// flag.
		TradeRequests2.queryHoldingsByCode(queryCallback, null, TradeAccountHelper.isFuturesAccount());
	}


	public final void submitRepurchase()
	{
		// Builds the full order from the entrust view, with direction "2", property "4" and
		// registe_sure_flag "1". entrustFunctionId records the function id, and nothing is sent
		// until the confirm dialog.
		EntrustOrderRequest oep = new EntrustOrderRequest();
		entrustFunctionId = oep.getFunctionId();
		oep.setExchangeType(this.entrustView.getExchangeType());
		oep.setStockCode(this.entrustView.getCode());
		oep.setEntrustAmount(this.entrustView.getEntrustAmount());
		oep.setEntrustPrice(this.entrustView.getEntrustPrice());
		oep.setEntrustBs("2");
		oep.setEntrustProp("4");
		AppContext.getInstance().getConfig().getConfigValue("is_elig_check_inside");
		oep.setFieldValue("registe_sure_flag","1");
		oep.setStockAccount(this.entrustView.getStockAccount());
		showConfirmDialog(oep);
	}
	
	@Override
	protected final void onBeforeSubmit()
	{
		if (isInputValid())
		{
			// Only the exact value "1" routes through the appropriateness check with product type
			// "4"; any other value submits at once.
			String isElig = AppContext.getInstance().getConfig().getConfigValue("is_elig_check_inside");
			if(isElig.equals("1"))
			{
				String exchageType = entrustView.getExchangeType();
				String stockAccount = entrustView.getStockAccount();
				String stockCode = entrustView.getStockCode();
				ProductInfo productInfo = new ProductInfo(stockCode, exchageType, stockAccount, "4");
				repurchaseHelper.checkAppropriateness(productInfo);
			}
			else
			{
				submitRepurchase();
			}
		}
	}
	
	@Override
	protected final void submitOrder(String price)
	{ 
		// With no stockInfo, nothing happens; an empty shareholder account only shows a toast.
		if (stockInfo != null)
		{
			String stockAccountString = this.entrustView.getStockAccount();
			if (stockAccountString != null && stockAccountString.length() > 0)
			{
				String entrustType = this.entrustView.getEntrustType();
				// A non-blank, non-zero entrust type forces the price to "1". Otherwise the price
				// must be numeric or the method returns without a request. For example, a blank
				// type with price "abc" sends nothing.
				if (!StringUtils.isBlank(entrustType)
						&& !TradeLabels.zeroCode.equals(entrustType))
				{
					price = "1";
				}
				else
				{
					if (StringUtils.isBlank(price)
							||  !StringUtils.isNumeric(price))
					{
						return;
					}
					TradeLabels.zeroCode.toString();
				}
				// Non-stock accounts send no request at all.
				if (TradeAccountHelper.isStockAccount())
				{
					repoCircuit = getWinnerApplication().getConfig().getIntConfig("bond_repo_circuit");
					// With circuit 0, an entrust check is issued first. The enable-amount query
					// below is sent in every case for stock accounts.
					if(repoCircuit == 0)
					{
						EntrustCheckResponse entrustCheckResponse = new EntrustCheckResponse();
						entrustCheckResponse.setStockAccount(stockAccountString);
						entrustCheckResponse.setExchangeType(this.entrustView.getExchangeType());
						entrustCheckResponse.setStockCode(stockInfo.getCode());
						entrustCheckResponse.setEntrustPrice(this.entrustView.getEntrustPrice());
						entrustCheckResponse.setEntrustProp("4");
						entrustCheckResponse.setEntrustBs("2");
						TradeRequests2.submitCancelRequest(entrustCheckResponse, queryCallback);
					}
					
					TradeRequests2.queryEntrustEnableAmount(false, queryCallback, stockInfo.getCode(),
							stockAccountString, false, this.entrustView.getExchangeType(),"4", price);
				}
			}
			else
			{
				showToast("股东代码不存在!");
			}
		}
	}
	
	@Override
	protected final String getEntrustNo(ProtocolMessage mh)
	{
		// The reply payload is parsed as an order so that its entrust number can be read.
		EntrustOrderRequest request = new EntrustOrderRequest(mh.getPayload());
		return request.getEntrustNo();
	}
	
	@Override
	protected final boolean handleOtherResponse(ProtocolMessage mh)
	{
		boolean isProcess =true;
		// Status 300 is handled here and counts as processed; every other status goes to the base
		// class.
		if(300 == mh.getStatus())
		{
			StockEntrustRequest stockEntrustRequest =new StockEntrustRequest(mh.getPayload());
			if(0 != repoCircuit)
			{
				this.entrustView.setAvailableAmount(stockEntrustRequest.getEnableAmount()); 
			}
			String isShow =  AppContext.getInstance().getConfig().getConfigValue("is_show_bond_pledge_repo");
			// The used-days display needs both the is_show_bond_pledge_repo flag set to "1" and a
			// repo stock.
			if("1".equals(isShow) && StringUtils.isRepoStock(this.stockInfo))
			{
				String fundUsedDays =stockEntrustRequest.getFieldValue("fund_used_days");
				if(TextUtils.isEmpty(fundUsedDays))
				{
					this.usedDayText.setVisibility(View.GONE);
				}
				else
				{
					String date = stockInfo.getStockName();
					int days = 0;
					if(TextUtils.isEmpty(date))
					{
						this.usedDayLayout.setVisibility(View.GONE);
					}
					else
					{
						// The term is taken as the last three characters of the stock name, so a
						// name ending in "007" gives 7 and the row shows the days with "天". An
						// empty name leaves days at 0, which still passes the 14-day test below.
						days =Integer.valueOf(date.substring(date.length()-3, date.length()));
					}
					
					if(days<=14)
					{
						this.usedDayLayout.setVisibility(View.VISIBLE);
						this.usedDayText.setText(fundUsedDays+"天");
					}
					else
					{
						this.usedDayLayout.setVisibility(View.GONE);
					}
				}
			}
		}
		else
		{
			isProcess = super.handleOtherResponse(mh);
		}
		
		
		return isProcess;
	}
	
}
