/*
 * Cancels pending OTC product orders. onCreatePacket lists orders with query mode "1" using the
 * request type that fits the aisle. onSubmit cancels the row at the chosen position. The cancel
 * reply is recognised by either of two status codes, and getWithdrawFunctionId reports the one
 * that matches the current aisle.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.QueryModeRequest;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.fund.request.product.ProdQueryModeRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class SecuritiesPRWithdraw extends TradePageDelegate implements QuoteQueryPageDelegate {
	public SecuritiesPRWithdraw(AbstractTradePage page) {
		super(page);
	}

	/*
	 * 根据 trade_otc_aisle 配置返回不同的请求
	 */
	@Override
	public ResponsePacket onCreatePacket() {
		boolean ifs = AppContext.getInstance().getConfig().getString("trade_otc_aisle").equals("ifs");
		BaseRequest req;
		if (ifs) {
			QueryModeRequest tmp = new QueryModeRequest();
			req = tmp;
			// Both branches set query mode "1", so the two aisles list the same kind of orders.
			tmp.setQueryMode("1");
		} else {
			ProdQueryModeRequest tmp = new ProdQueryModeRequest();
			req = tmp;
			tmp.setQueryMode("1");			
		}
        
		return req;
	}

	@Override
	public void onSubmit(int position) {
		// Assumes the page is a WinnerTradeTablePage, and reads the response row at the tapped
		// position.
		QueryResult result = ((WinnerTradeTablePage) getPage()).getResponseItem(position);

		String prodCode = result.getString("prod_code");
		String prodtaNo = result.getString("prodta_no");
		String allotNo = result.getString("allot_no");
		
		// The cancel request carries prod_code, prodta_no and allot_no from that row.
		TradeRequests2.cancelSecuritiesProdOrder(prodCode, prodtaNo, allotNo, getHandler());

	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public void handleOtherEvent(ProtocolMessage message) {
		// Either status shows the success toast, whatever the current aisle setting is.
		if (10414 == message.getStatus()
				|| 834013 == message.getStatus()) {
			StringUtils.showToast(getContext(), "撤单委托成功！");
		}
	}

	/*
	 * 处理不同的撤单号
	 */
	@Override
	public int getWithdrawFunctionId() {
		boolean ifs = AppContext.getInstance().getConfig().getString("trade_otc_aisle").equals("ifs");
		// For example, "ifs" gives 834013 and any other value gives 10414. These are the same two
		// statuses handleOtherEvent accepts.
		return ifs ? 834013 : 10414;
	}

	@Override
	public OptionButtonAdapter onCreateOptionAdapter() {
		return null;
	}

}
