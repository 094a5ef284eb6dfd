/*
 * Places a bond repo order with direction "1" and property "4" on the sell-entrust base screen,
 * with price mode "2" and buying labels. submitOrder asks for the available amount in one of two
 * ways, chosen by bond_repo_circuit: 0 sends a BondFinancing query, and any other value sends an
 * entrust check. handleOtherResponse reads a 409 reply as BondFinancing and a 301 reply as an
 * entrust check, and puts the amount into the entrust view. Submission mirrors the lending screen:
 * valid input goes through AppropriatenessChecker when is_elig_check_inside is "1", and otherwise
 * straight to submitRepurchase and its confirm dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.message.BondFinancing;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.base.AppropriatenessChecker;
import com.wellebex.winner.trade.base.ProductInfo;
import com.wellebex.winner.trades.R;

public class BondRepurchaseActivity extends SellEntrustActivity
{

	protected AppropriatenessChecker repurchaseHelper;
	/**
	 * Field initializer; both refreshData and submitOrder pass this handler.
	 */
	protected ResponseHandler queryCallback = new BondRepurchaseResponseHandler(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState)
	{
		// The layout comes before super.onWellebexCreate so the base class can find entrustView in
		// it.
		setContentView(R.layout.trade_stock_buystock_activity);
		super.onWellebexCreate(savedInstanceState);
		// Must follow super.onWellebexCreate so the base setup does not reset the mode.
		setPriceMode("2");
		directionText = "委托买入";
		this.entrustView.setAvailableLabel("可融");
		setButtonStyle(0, "买入");
		// Used by onBeforeSubmit when the eligibility check is on.
		repurchaseHelper = new AppropriatenessChecker(this, new BondRepurchaseRefreshCallback(this));
	}

	
	
	
	public final void submitRepurchase()
	{
		// Identical to the lending order except for direction "1", and it is not sent until
		// confirmed.
		EntrustOrderRequest oep = new EntrustOrderRequest();
		entrustFunctionId = oep.getFunctionId();
		oep.setExchangeType(this.entrustView.getExchangeType());
		oep.setStockCode(this.entrustView.getCode());
		oep.setEntrustAmount(this.entrustView.getEntrustAmount());
		oep.setEntrustPrice(this.entrustView.getEntrustPrice());
		oep.setEntrustBs("1");
		oep.setEntrustProp("4");
		oep.setFieldValue("registe_sure_flag","1");
		oep.setStockAccount(this.entrustView.getStockAccount());
		showConfirmDialog(oep);
	}

	@Override
	public CharSequence getCustomeTitle()
	{
		return "债券回购";
	}


	@Override
	protected final void refreshData()
	{	
		// A null code requests holdings for all codes; the account kind is passed as the futures
		// flag.
		TradeRequests2.queryHoldingsByCode(queryCallback, null, TradeAccountHelper.isFuturesAccount());
	}
	
	@Override
	protected final void onBeforeSubmit()
	{
		if (isInputValid())
		{
			String isElig = AppContext.getInstance().getConfig().getConfigValue("is_elig_check_inside");
			// Only the exact value "1" routes through the appropriateness check with product type
			// "4"; any other value submits at once.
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
		if (stockInfo != null)
		{
			String stockAccountString = this.entrustView.getStockAccount();
			if (stockAccountString != null && stockAccountString.length() > 0)
			{
				String entrustType = this.entrustView.getEntrustType();
				// Only a blank or zero entrust type needs a numeric price, and neither query below
				// carries the price. A non-zero type skips the check altogether.
				if (StringUtils.isBlank(entrustType)
						|| TradeLabels.zeroCode.equals(entrustType))
				{
					if (StringUtils.isBlank(price)
							|| !StringUtils.isNumeric(price))
					{
						return;
					}
					TradeLabels.zeroCode.toString();
				}
				// Non-stock accounts send no request.
				if (TradeAccountHelper.isStockAccount())
				{
					int repoCircuit = getWinnerApplication().getConfig().getIntConfig("bond_repo_circuit");
					// Circuit 0 asks for the bond financing amount; any other value sends an
					// entrust check with property "4" and direction "1".
					if(repoCircuit == 0)
					{
						BondFinancing bondFinancing = new BondFinancing();
						bondFinancing.setStockAccount(stockAccountString);
						bondFinancing.setExchangeType(this.entrustView.getExchangeType());
						bondFinancing.setStockCode(stockInfo.getCode());
						TradeRequests2.sendCommandNoForce(bondFinancing, queryCallback);
					}
					else
					{
						EntrustCheckResponse entrustCheckResponse = new EntrustCheckResponse();
						entrustCheckResponse.setStockAccount(stockAccountString);
						entrustCheckResponse.setExchangeType(this.entrustView.getExchangeType());
						entrustCheckResponse.setStockCode(stockInfo.getCode());
						entrustCheckResponse.setEntrustProp("4");
						entrustCheckResponse.setEntrustBs("1");
						TradeRequests2.submitCancelRequest(entrustCheckResponse, queryCallback);
					}
					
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
		EntrustOrderRequest request = new EntrustOrderRequest(mh.getPayload());
		return request.getEntrustNo();
	}
	
	@Override
	protected final boolean handleOtherResponse(ProtocolMessage mh)
	{
		boolean isProcess = true;
		// Statuses 409 and 301 both set the available amount and count as processed; every other
		// status goes to the base class.
		if(409 == mh.getStatus())
		{
			BondFinancing bondFinancing =new BondFinancing(mh.getPayload());
			this.entrustView.setAvailableAmount(bondFinancing.getBondFinAmount()); 
		}
		else if(301 == mh.getStatus())
		{
			EntrustCheckResponse entrustCheckResponse = new EntrustCheckResponse(mh.getPayload());
			this.entrustView.setAvailableAmount(entrustCheckResponse.getEnableAmount()); 
		}
		else
		{
			isProcess = super.handleOtherResponse(mh);
		}
		
		return isProcess;
	}
	
	
}
