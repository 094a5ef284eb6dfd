/*
 * Drives the page that looks up a security by code, quotes its rate and available amount, and
 * submits a RefPreApplyStockRequest. A code edit triggers a TradeRequests2.queryHistoryByType
 * lookup. Its 0xD9 reply supplies the stock name and the exchange type kept in marketCode, and
 * once both are non-blank the two quote queries go out. Every query and the submit read the term
 * from the date spinner through dayCounts. dispatchEvent routes all replies by status to the name,
 * rate or available-amount fields, or to an alert.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.api.comm.net.packet.biz.credit.PlainRequest9012;
import com.wellebex.api.comm.net.packet.biz.credit.RefPreApplyRequest;
import com.wellebex.api.comm.net.packet.biz.credit.RefPreApplyStockRequest;
import com.wellebex.a.c.a.a.k.request.RefRateRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.ConventionRqEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.Calendar;

/**
 * 融券
 * 
 */
public class ConventionRqActivity extends WinnerTradeEntrustPage {
	/**
	 * Exchange type from the last single-row 0xD9 reply. It stays null until such a reply arrives,
	 * and the queries and submit send whatever value it holds at the time.
	 */
	private String marketCode;// 交易所
	private static String[] dayLabels = { "3天", "7天", "14天", "28天", "182天" };
	/**
	 * Parallel to dayLabels: spinner position i sends dayCounts[i], so picking "14天" (position 2)
	 * sends "14". Both arrays must keep the same length and order.
	 */
	private static String[] dayCounts = { "3", "7", "14", "28", "182" };

	@Override
	public void onWellebexCreate(Bundle bundle) {
		super.onWellebexCreate(bundle);
		ArrayAdapter dayAdapter = new ArrayAdapter(this, R.layout.spinner_item_mktbuy, dayLabels);
		dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setFieldAdapter(FieldName.date, dayAdapter);
		postFieldText(FieldName.start_date, StringUtils.formatDate(Calendar.getInstance()));
		postFieldText(FieldName.end_date, StringUtils.formatDate(Calendar.getInstance()));

		getFieldView(FieldName.start_date).setOnClickListener(new RqStartDateListener(this));
		getFieldView(FieldName.end_date).setOnClickListener(new RqEndDateListener(this));
	}

	/**
	 * 创建界面
	 */
	@Override
	protected final TradeEntrustMainView createEntrustMain() {
		return new ConventionRqEntrustView(this);
	}

	/**
	 * 处理事件
	 */
	@Override
	protected final void performViewAction(int event) {
		switch (event) {
		case EntrustActionCodes.DATE_CHANGED:
			// Without a code there is nothing to quote, so a term change is ignored until a code
			// is entered.
			if (StringUtils.isEmpty(getFieldText(FieldName.code))) {
				return;
			}
			queryStockInfo();
			queryRate();
			break;
		case EntrustActionCodes.CODE_CHANGED:
			String code = getFieldText(FieldName.code);
			// The lookup waits until at least six characters are typed; a null or shorter code
			// sends nothing.
			if (code == null || code.length() < 6) {
				return;
			}
			TradeRequests2.queryHistoryByType(getEventHandler(), 4, code);
			break;
		default:
			break;
		}
	}

	@Override
	protected final void dispatchEvent(ProtocolMessage data) {
		super.dispatchEvent(data);
		// The status decides which reply type the payload is parsed as; statuses not listed here
		// get only the super.dispatchEvent handling.
		if (data.getStatus() == 0xD9) {
			StockQueryRequest resp = new StockQueryRequest(data.getPayload());
			if (resp.getDataSetRef() == null) {
				return;
			}
			int count = resp.getRowCount();
			// Only exactly one row sets marketCode and the name. A count above one shows the
			// not-unique toast, and zero rows show nothing at all.
			if (count > 0) {
				if (count == 1) {
					marketCode = resp.getExchangeType();
					postFieldText(FieldName.name, resp.getStockName());

					// A blank name or exchange type means there is no usable match, so the account
					// spinner is left unchanged and no queries go out.
					if (resp.getStockName().trim().length() > 0 && marketCode.trim().length() > 0) {

						postFieldIndex(FieldName.stockaccount, TradeAccountHelper.indexOfCode(marketCode));

						queryStockInfo();
						queryRate();
					} else {
						showToast("无此证券代码");
					}
				} else if (resp.getRowCount() <= 0) {
					showToast("输入的股票代码不存在！");
				} else {
					showToast("输入的股票代码不唯一！");
				}
			}
		} else if (data.getStatus() == 0x2336) {
			RefPreApplyStockRequest resp = new RefPreApplyStockRequest(data.getPayload());
			// 仅当成功 返回申请编号
			if (StringUtils.isEmpty(resp.getResultCode()) || "0".equals(resp.getResultCode())) {
				// Reached when the result code is empty or "0"; any other code shows the error
				// info instead.
				StringUtils.showAlert(this, "委托成功，申请编号：" + resp.getRefpreapplyId());
			} else {
				StringUtils.showAlert(this, "委托失败。" + resp.getErrorInfo());
			}
		} else if (data.getStatus() == 0x2332) {
			RefPreApplyRequest resp = new RefPreApplyRequest(data.getPayload());
			// Only a non-empty high amount fills the field and reveals its row; an empty value
			// leaves the row as it was.
			String rate = resp.getHighAmount();
			if (!StringUtils.isEmpty(rate)) {
				postFieldText(FieldName.enable_balance, rate);
				getFieldRow(FieldName.enable_row).setVisibility(View.VISIBLE);
			}
		} else if (data.getStatus() == 0x232b) {
			RefRateRequest resp = new RefRateRequest(data.getPayload());
			String rate = resp.getRefRate();
			if (!StringUtils.isEmpty(rate)) {
				postFieldText(FieldName.rate, rate);
				getFieldRow(FieldName.rate_row).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 获取列表对应的请求包
	 */
	@Override
	public final ResponsePacket getListQueryPacket() {
		return new PlainRequest9012();
	}

	/**
	 * 获取确认消息
	 */
	@Override
	protected final String getConfirmMessage() {
		return "确认进行委托？";
	}

	/**
	 * 进行委托
	 */
	@Override
	protected final void submit() {
		RefPreApplyStockRequest resp = new RefPreApplyStockRequest();

		resp.setExchangeType(marketCode);
		resp.setStockCode(getFieldText(FieldName.code));
		// parseInt turns the spinner's index string into a position that picks the term from
		// dayCounts. The type spinner index is sent as the mode without mapping.
		resp.setRefTerm(dayCounts[Integer.parseInt(getFieldSelectedIndex(FieldName.date))]);
		resp.setRefpreapplyMode(getFieldSelectedIndex(FieldName.type));
		resp.setEntrustAmount(getFieldText(FieldName.amount));
		resp.setStartDate(getFieldText(FieldName.start_date));
		resp.setEndDate(getFieldText(FieldName.end_date));

		TradeRequests2.sendCommandNoForce(resp, getEventHandler());
	}

	/**
	 * 查询费率
	 */
	private void queryStockInfo() {
		// Sends a RefRateRequest with ref type "1" for the current code, market and term; its
		// 0x232b reply fills the rate field.
		RefRateRequest refRateRequest = new RefRateRequest();
		refRateRequest.setRefType("1");
		refRateRequest.setRefBs("1");
		refRateRequest.setStockCode(getFieldText(FieldName.code));
		refRateRequest.setExchangeType(marketCode);
		refRateRequest.setRefTerm(dayCounts[Integer.parseInt(getFieldSelectedIndex(FieldName.date))]);
		TradeRequests2.sendCommandNoForce(refRateRequest, getEventHandler());
	}

	/**
	 * 查询可用数量
	 */
	private void queryRate() {
		// Sends a RefPreApplyRequest for the code, market, mode and term; its 0x2332 reply fills
		// the available-amount field.
		RefPreApplyRequest stockInfo = new RefPreApplyRequest();
		stockInfo.setStockCode(getFieldText(FieldName.code));
		stockInfo.setExchangeType(marketCode);
		stockInfo.setRefpreapplyMode(getFieldSelectedIndex(FieldName.type));
		stockInfo.setRefTerm(dayCounts[Integer.parseInt(getFieldSelectedIndex(FieldName.date))]);
		TradeRequests2.sendCommandNoForce(stockInfo, getEventHandler());
	}
}
