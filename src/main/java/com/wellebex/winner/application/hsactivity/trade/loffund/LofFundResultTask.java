/*
 * Turns one reply message into screen updates for the LOF fund activities. It first dismisses the
 * progress dialog. A priority of zero with a payload is then routed by status code to a parser,
 * and that parser fills views, shows dialogs or sends follow-up requests. Any other priority shows
 * the error text as a toast. The quote branch sends follow-up 7800 or 301 requests, and their
 * replies come back to the activity's result handler; this class also has branches that read 7800
 * and 301 replies.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request.entrust.EnableAmountRequest;
import com.wellebex.trade.request.entrust.EntrustRequest;
import com.wellebex.entrust.FundDetailRequest;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.trade.message.ShareholderAccountRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.SecuritySubscription;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

final class LofFundResultTask implements Runnable {

	LofFundResultTask(ActivityHandler handler, Message msg) {
		this.owner = handler;
		this.message = msg;
	}

	final ActivityHandler owner;
	final Message message;

	@Override
	public final void run() {
		ProtocolMessage msg = (ProtocolMessage)this.message.obj;
		owner.activity.dismissProgressDialog();
		// Only priority zero counts as success. A success reply with a null payload does nothing
		// beyond closing the dialog.
		if(msg.getPriority() == 0) {
		byte[] payload = msg.getPayload();
		if (payload != null) {
			int status = msg.getStatus();
			// 股东账号查询
			if(status == 407){
				ShareholderAccountRequest req = new ShareholderAccountRequest(payload);
				if (req.getDataSetRef() != null) {
					// The account records go into the current account of the shared quote store
					// before the activity reloads its account list from there.
					AppContext.getInstance().getQuoteStore().getCurrentAccount().loadFromRecordsAs(req);
					owner.activity.loadStockAccounts();
				}
				// The toast depends only on the row count, so it also fires when a data set exists
				// but is empty.
				if (req.getRowCount() <= 0)
					owner.activity.showToast("查询股东账号失败!");
			}
			// 基金代码查询
			else if(status == 217 || status == 105)
			{
				StockQueryRequest selectedFund = new StockQueryRequest(payload);
				if (selectedFund.getDataSetRef() != null) {
					if (selectedFund.getRowCount() > 0) {
						// Rows are scanned for the code held in the activity's stockCode. The
						// break below stops at the first match, and when no row matches nothing
						// happens and no toast is shown.
						for (int index = 0; index < selectedFund.getRowCount(); index++) {
							selectedFund.setRowIndex(index);
							if (owner.activity.stockCode.equals(selectedFund.getStockCode())) {
								owner.activity.fundInfo = new SecuritySubscription(selectedFund.getStockCode(), (short)selectedFund.getStockType());
								owner.activity.fundInfo.setCode(selectedFund.getStockName());
								owner.activity.exchangeType = selectedFund.getExchangeType();

								// When the stock name or the exchange type comes back blank, more
								// detail is requested. The "xsdzq" app type sends a 103/105 query
								// with fixed exchange type "1", stock type "0", entrust way "8"
								// and request count "10". Other app types send a fund detail
								// request by code.
								if(!(selectedFund.getStockName().trim().length() > 0) || !(owner.activity.exchangeType.trim().length() > 0)) {
									if("xsdzq".equals(AppContext.getInstance().getAppType())){
										QueryResult command = new QueryResult(103, 105);
								        command.setString("stock_code", owner.activity.fundInfo.getName());
								        command.setString("exchange_type", "1");
								        command.setString("stock_type", "0");
								        command.setString("op_entrust_way", "8");
								        command.setString("request_num", "10");
								        TradeRequests2.sendCommandNoForce(command, owner.activity.resultHandler);
									}else{
										FundDetailRequest fundDetailRequest = new FundDetailRequest();
										fundDetailRequest.setFundCode(owner.activity.stockCode);
										TradeRequests2.sendFundRequest(fundDetailRequest, owner.activity.resultHandler);
									}                                     
								}
								else
									LofFundBaseActivity.showFundInfo(owner.activity, owner.activity.fundInfo);

								break;
							}
						}
					} else {
						owner.activity.showToast("查找基金代码失败");
					}					
				}
			}
			else if(status == 7413)
			{
				// Shows the held fund info first and then overwrites the name view with the fund
				// name from the detail reply.
				LofFundBaseActivity.showFundInfo(owner.activity, owner.activity.fundInfo);
				FundDetailRequest detail = new FundDetailRequest(msg.getPayload());		
				owner.activity.stockNameView.setText(detail.getFundName());
			}
			// 可分拆合并数量
			else if(status == 7800)
            {
				QueryResult amounts = new QueryResult(msg.getPayload());	
				// Every row writes the same view, so the last row wins. For example, with type LFP
				// and rows holding split_amount 100 and then 200, the view ends up showing 200.
				// Business types other than LFP and LFM ignore the rows.
				while(amounts.moveToNext()) {
					String businessType = owner.activity.businessType;
					if("LFP".equals(businessType))
					{
						String balance = amounts.getString("split_amount");
						TextView splitView = (TextView)owner.activity.findViewById(R.id.loffund_enableSplit_TV);
				        splitView.setText(balance);
					}
					else if("LFM".equals(businessType))
					{
						String balance = amounts.getString("merge_amount");
						TextView mergeView = (TextView)owner.activity.findViewById(R.id.loffund_enableMerge_TV);
				        mergeView.setText(balance);		
					}					
				}
            }
			else if(status == 405){
				QueryResult result = new QueryResult(msg.getPayload());	
				if (result.getDataSetRef() != null) {
					// The cursor is placed on row index 1 before enable_balance is read, and the
					// balance is written only when the money view exists.
					result.setRowIndex(1);
					String balance = result.getString("enable_balance");					
					if(owner.activity.enableMoneyView!= null)
					{
						owner.activity.enableMoneyView.setText(balance);
					}
				}
			}
			else if(status == 28900){
				EnableAmountRequest result = new EnableAmountRequest(msg.getPayload());
				if (result.getDataSetRef() != null){
					if(result.getRowCount() > 0){
						// enableAmount stays null unless the counter_type config is 2 or the app
						// type is "xsdzq". A null or empty value then shows as "--"; for example,
						// counter_type 1 in another app type displays "--".
						String enableAmount = null;
						if(AppContext.getInstance().getConfig().getIntValue("counter_type") == 2){
							enableAmount = result.getEnableAmount();
						}else if("xsdzq".equals(AppContext.getInstance().getAppType())){
							enableAmount = result.getEnableAmount();
						}

						if(owner.activity.enableMergeView!= null)
						{
							if(TextUtils.isEmpty(enableAmount)){
								enableAmount = "--";
							}
							owner.activity.enableMergeView.setText(enableAmount);
						}
						
					}					
				}				
			}
			// 委托结果
			else if(status == 28901){
				EntrustRequest result = new EntrustRequest(msg.getPayload());
				if(result.getDataSetRef() != null){
					// With rows, the entrust number is shown in a success dialog, then the form is
					// reset and pending requests are cancelled. With no rows, the dialog shows the
					// activity's secondaryCode instead.
					if(result.getRowCount() > 0){
						String forQueryStr = result.getEntrustNo();
						forQueryStr = "委托成功,委托编号："+forQueryStr;
						LofFundBaseActivity.showWarningDialog(owner.activity, forQueryStr);
						owner.activity.resetForm();
						owner.activity.cancelRequests();
					}else{
						LofFundBaseActivity.showWarningDialog(owner.activity, owner.activity.secondaryCode);
					}				
				}				
			}
			else if (status == 301){				
				EntrustCheckResponse result = new EntrustCheckResponse(msg.getPayload());
				// Fills the merge amount view with the enable amount from the check reply.
				owner.activity.enableMergeView.setText(result.getEnableAmount());
			}
			else if(status == 1039){//行情
				QuoteMessage quote = new QuoteMessage(msg.getPayload());
				if (quote.getPacketData() != null) {
					// 这个是为了查询最新成交价的
					if (quote.selectByCode(owner.activity.selectedFund)){
						owner.activity.entrustPriceEdit.setText(quote.getPrice() + "");//设置最新价

						if("LFT".equals(owner.activity.businessType) || "LFM".equals(owner.activity.businessType)||"LFP".equals(owner.activity.businessType))
						{
							QueryResult requestPacket = new QueryResult(103, 7800); //此处调用可分拆合并数量查询接口;

							requestPacket.setString("exchange_type", owner.activity.exchangeType);
							requestPacket.setString("stock_account", owner.activity.stockAccount);
							requestPacket.setString("entrust_price", "1");
							requestPacket.setString("stock_code", owner.activity.selectedFund.getName());
							
							TradeRequests2.sendCommandNoForce(requestPacket, owner.activity.resultHandler);
						}
						else if("LFS".equals(owner.activity.businessType) ||"LFC".equals(owner.activity.businessType))
						{
							ResponsePacket requestPacket = new ResponsePacket(103, 301);
							requestPacket.setString("exchange_type", "1");
							requestPacket.setString("stock_account", owner.activity.stockAccount);
							requestPacket.setString("stock_code", owner.activity.selectedFund.getName());
							// A price that prints as "0.0" is sent as "1"; a price of 1.25 is sent
							// as "1.25".
							if((""+ quote.getPrice()).equals("0.0"))
								requestPacket.setString("entrust_price", "1");
							else
								requestPacket.setString("entrust_price", quote.getPrice() + "");
							requestPacket.setString("entrust_bs", "1");
							
							TradeRequests2.sendCommandNoForce(requestPacket, owner.activity.resultHandler);
						}							
					}
					else{
						// When the quote does not match the selected fund, only LFS and LFC still
						// send the 301 check, using the same price rule.
						if("LFS".equals(owner.activity.businessType) ||"LFC".equals(owner.activity.businessType))
						{
							ResponsePacket requestPacket = new ResponsePacket(103, 301);
							requestPacket.setString("exchange_type", "1");
							requestPacket.setString("stock_account", owner.activity.stockAccount);
							requestPacket.setString("stock_code", owner.activity.selectedFund.getName());
							if((""+ quote.getPrice()).equals("0.0"))
								requestPacket.setString("entrust_price", "1");
							else
								requestPacket.setString("entrust_price", quote.getPrice() + "");
							requestPacket.setString("entrust_bs", "1");
							
							TradeRequests2.sendCommandNoForce(requestPacket, owner.activity.resultHandler);
						}
					}
				}
			
			}
		}
		}
		else
		{
			// Non-zero priority shows the reply's error text as a short toast.
			Toast.makeText(owner.activity, msg.getErrorInfo(), Toast.LENGTH_SHORT).show();
		}
	}

}
