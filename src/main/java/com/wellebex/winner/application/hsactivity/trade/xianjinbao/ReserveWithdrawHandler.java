/*
 * Handles replies for the reservation withdrawal screen by status code. Code 513 installs a new
 * ReserveWithdrawAdapter over the returned list, 28413 fills the add dialog's date spinner, and
 * 7470 updates fundCode. Codes 511, 512 and 28412 show the success message and reload the list.
 * The progress dialog is dismissed on success and when the request finishes, and other codes
 * change nothing else.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Message;
import android.widget.ArrayAdapter;

import com.wellebex.trade.message.ClientInfoResponse;
import com.wellebex.trade.message.FundInfoResponse;
import com.wellebex.sdk.data.biz.trade.fund.cash.StockValidDateResponse;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

final class ReserveWithdrawHandler extends ResponseHandler {
	final ReserveWithdrawActivity activity;

	ReserveWithdrawHandler(ReserveWithdrawActivity activity) {
		this.activity = activity;
	}

	// 相应成功
	@Override
	public final void onSuccess(final Message msg) {
		final ProtocolMessage protocolMessage = (ProtocolMessage) msg.obj;
		int command = protocolMessage.getStatus();
		int length = protocolMessage.getRetryCount();
		activity.dismissProgressDialog();
		byte[] payload = protocolMessage.getPayload();

		switch (command) {
		case 513:
			// 处理服务器返回信息
			ClientInfoResponse stockMarketBuyResponse = new ClientInfoResponse(
					payload);
			// fundCode is set here first, and the new adapter's rows then overwrite it as they are
			// drawn.
			activity.fundCode = stockMarketBuyResponse.getStockCode();
			ReserveWithdrawAdapter adapter = new ReserveWithdrawAdapter(
					activity, stockMarketBuyResponse);
			// A fresh adapter replaces the old one, so the list shows only the latest reply.
			activity.withdrawListView.setAdapter(adapter);
			break;
		case 28412:
			StringUtils.showToast(activity.successMessage);
			activity.loadWithdrawList();
			break;
		case 511:
			StringUtils.showToast(activity.successMessage);
			activity.loadWithdrawList();
			break;
		case 512:
			StringUtils.showToast(activity.successMessage);
			activity.loadWithdrawList();
			break;
		case 28413:
			StockValidDateResponse todayAllotResponse = new StockValidDateResponse(
					payload);
			// The array is sized by getCount and filled by walking the records, so three dates
			// fill slots 0 to 2.
			String[] mString = new String[todayAllotResponse.getCount()];
			int i = 0;
			while (todayAllotResponse.hasNext()) {
				mString[i] = todayAllotResponse.getValidDate();
				i++;

			}
			// 生成下移菜单适配器，通过数组初始化
			ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(
					activity, R.layout.spinner_item_mktbuy, mString);
			// 设置下拉列表样式
			dayAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// 将适配器添加到下拉列表对象
			if (activity.fundSpinner != null)
				activity.fundSpinner.setAdapter(dayAdapter);
			break;
		// Only fundCode is taken from the fund record, and an empty reply leaves it unchanged.
		case 7470:
			FundInfoResponse fundInfoResponse = new FundInfoResponse(payload);
			if (fundInfoResponse.hasNext()) {
				activity.fundCode = fundInfoResponse.getFundCode();
			}
			break;
		}

	}

	// 相应结束
	@Override
	public final void onFinished() {
		activity.dismissProgressDialog();
	}

}
