/*
 * Handles LoginSuccPresenter replies in two stages. A status 403 reply carries holdings rows,
 * which are summed into the presenter's floatProfit before an AssetBalance request is sent. A
 * status 405 reply carries balance rows, which become a TradeSummary pushed to the fragment. The
 * presenter's floatProfit field is the state the two stages share, so the 405 branch reports
 * whatever the latest 403 branch summed. onFinished does nothing.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView.childView;

import android.os.Message;

import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.NumberParser;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.model.TradeSummary;

import java.text.DecimalFormat;

final class LoginSuccHandler extends ResponseHandler {
    final LoginSuccPresenter presenter;
    
    LoginSuccHandler(LoginSuccPresenter presenter) {
        this.presenter = presenter;
    }

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(Message msg) {

		ProtocolMessage protocolMsg = (ProtocolMessage) msg.obj;
		if (protocolMsg.getStatus() == 403) {
			// Reset before summing so a repeated refresh does not add onto the previous total; if
			// there are no rows the total stays 0.
			presenter.floatProfit = 0;
			QueryResult result = new QueryResult(protocolMsg.getPayload());
			DatasetImpl dataset = result.getDataset();
			result.beforeFirst();
			int size = result.getRowCount();
			if (size > 0) {
				presenter.floatProfit = 0;
				while (result.nextRow()) {
					String type = dataset.getString("stock_type", null);
					// Rows whose stock_type is 3 are left out of the total; a row with no
					// stock_type is counted.
					if(type != null && type.equals("3")){
						continue;
					}
					String profit = dataset.getString("income_balance", "0");
					// income_balance may carry a Chinese magnitude suffix, which is stripped and
					// multiplied back: '1.5万' gives 1.5 × 10,000 = 15,000. This first test
					// excludes 百 and 千 so that '2百万' and '3千万', which also contain 万, fall to the
					// million and ten-million branches. '1.2亿' gives 120,000,000, and a plain
					// '350.5' is added as is.
					if(profit.contains("万")&&!profit.contains("百")&&!profit.contains("千")){
						profit = profit.replace("万", "");
						presenter.floatProfit += Double.parseDouble(profit) * 10000;

						FileLogger.info("HS","转换前:" + profit);
						FileLogger.info("HS","转换后:" + (Double.parseDouble(profit) * 10000));
					}else if(profit.contains("百万")){
						profit = profit.replace("百万", "");
						presenter.floatProfit += Double.parseDouble(profit) * 1000000;

						FileLogger.info("HS","转换前:" + profit);
						FileLogger.info("HS","转换后:" + (Double.parseDouble(profit) * 1000000));
					}else if(profit.contains("千万")){
						profit = profit.replace("千万", "");
						presenter.floatProfit += Double.parseDouble(profit) * 10000000;

						FileLogger.info("HS","转换前:" + profit);
						FileLogger.info("HS","转换后:" + (Double.parseDouble(profit) * 10000000));
					}else if(profit.contains("亿")){
						profit = profit.replace("亿", "");
						presenter.floatProfit += Double.parseDouble(profit) * 100000000;

						FileLogger.info("HS","转换前:" + profit);
						FileLogger.info("HS","转换后:" + (Double.parseDouble(profit) * 100000000));
					}else{
						presenter.floatProfit += Double.parseDouble(profit);
					}
					// The pattern '#' logs the running total with no decimals, so 15000.6 logs as
					// 15001.
					DecimalFormat decimalFormat = new DecimalFormat("#");
					
					FileLogger.info("HS","浮动盈亏："+decimalFormat.format(presenter.floatProfit));
				}
			}
			// The balance request's trade type is 103 when there is no session or the investor is
			// type one. It is 112 for type three and 0 for any other investor type.
			int tradeType = 0;
			if(presenter.accountModel!=null&&!presenter.accountModel.isInvestorTypeOne()){
				if(presenter.accountModel.isInvestorTypeThree()){
			          tradeType = 112;
				}
			}else{
				tradeType = 103;
			}
			AssetBalance assetBalance = new AssetBalance();
			assetBalance.setTradeType(tradeType);
			// presenter.handler is a LoginSuccHandler built for this same presenter.
			TradeRequests2.sendRequest(assetBalance, presenter.handler);
		}else if( 405 == protocolMsg.getStatus()){
			LoginSuccPresenter tmppresenter = presenter;
            AssetBalance tmpObj;
			tmpObj = new AssetBalance(protocolMsg.getPayload());
			tmpObj.beforeFirst();
			// Only rows with money type 0 are used. summary is created on the first such row and
			// each later one overwrites its fields, so the last matching row wins. If no row
			// matches, updateAssets receives null.
			TradeSummary summary = null;
			while (tmpObj.nextRow()) {
				// Any exception inside a row is swallowed and the loop moves on; fields already
				// set from that row stay set.
				try {
					String accountType = tmpObj.getMoneyType();
					boolean isRmb = false;
					if (accountType.equals("0")) {
						isRmb = true;
					}
                    if(isRmb){
			              if (summary == null) {
			                  summary = new TradeSummary(accountType);
			              }
			              summary.setCurrentBalance(NumberParser.parseDouble(tmpObj.getCurrentBalance()));
			              // The float profit comes from the earlier 403 branch, not from this
			              // reply.
			              summary.setFloatProfit(tmppresenter.floatProfit);
			              summary.setFetchBalance(NumberParser.parseDouble(tmpObj.getFetchBalance()));
			       
			              summary.setEnableBalance(NumberParser.parseDouble(tmpObj.getEnableBalance()));
			              summary.setMarketValue(NumberParser.parseDouble(tmpObj.getMarketValue()));
					}
				} catch (Exception e) {
				}
			}
			tmppresenter.fragment.updateAssets(summary);
		}
	}
}
