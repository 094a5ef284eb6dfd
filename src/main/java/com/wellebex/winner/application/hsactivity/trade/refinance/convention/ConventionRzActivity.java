/*
 * Drives a financing entrust page that needs no security code. On creation it requests the
 * available balance and the rate. It repeats the balance query when the type changes and the rate
 * query when the term changes. Submit sends a RefPreApplyMoneyRequest built from the spinners, the
 * amount and the date fields, and dispatchEvent routes replies by status to an alert, the
 * available-balance field or the rate field.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.api.comm.net.packet.biz.credit.ActionInRequest;
import com.wellebex.api.comm.net.packet.biz.credit.RefPreApplyBalanceRequest;
import com.wellebex.api.comm.net.packet.biz.credit.RefPreApplyMoneyRequest;
import com.wellebex.a.c.a.a.k.request.RefRateRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.ConventionRzEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.Calendar;

/**
 * 融资
 * 
 */
public class ConventionRzActivity extends WinnerTradeEntrustPage {
	private static String[] dayLabels = { "3天", "7天", "14天", "28天", "182天" };
	/**
	 * Parallel to dayLabels; position 3 ("28天") sends "28", so keep both arrays aligned.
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

		getFieldView(FieldName.start_date).setOnClickListener(new RzStartDateListener(this));
		getFieldView(FieldName.end_date).setOnClickListener(new RzEndDateListener(this));

		// Both queries run once at startup with the spinners' initial selections, so the fields
		// fill before any user change.
		queryBalance();
		queryRate();
	}

	/**
	 * 创建界面
	 */
	@Override
	protected final TradeEntrustMainView createEntrustMain() {
		return new ConventionRzEntrustView(this);
	}

	/**
	 * 处理事件
	 */
	@Override
	protected final void dispatchEvent(ProtocolMessage data) {
		super.dispatchEvent(data);
		if (data.getStatus() == 0x2335) {
			RefPreApplyMoneyRequest resp = new RefPreApplyMoneyRequest(data.getPayload());
			// 仅当成功 返回申请编号
			if (StringUtils.isEmpty(resp.getResultCode()) || "0".equals(resp.getResultCode())) {
				// An empty or "0" result code is treated as success and shows the application id;
				// anything else shows the error info.
				StringUtils.showAlert(this, "委托成功，申请编号：" + resp.getRefpreapplyId());
			} else {
				StringUtils.showAlert(this, "委托失败。" + resp.getErrorInfo());
			}
		} else if (data.getStatus() == 0x2333) {
			RefPreApplyBalanceRequest resp = new RefPreApplyBalanceRequest(data.getPayload());
			// Only a non-empty high balance updates the field and shows its row.
			String rate = resp.getHighBalance();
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
		return new ActionInRequest();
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
		RefPreApplyMoneyRequest resp = new RefPreApplyMoneyRequest();
		// The term is read as a spinner index and mapped through dayCounts; the type and money
		// type indexes are sent unmapped.
		resp.setRefTerm(dayCounts[Integer.parseInt(getFieldSelectedIndex(FieldName.date))]);
		resp.setRefpreapplyMode(getFieldSelectedIndex(FieldName.type));
		resp.setEntrustBalance(getFieldText(FieldName.amount));
		resp.setMoneyType(getFieldSelectedIndex(FieldName.moneytype));
		resp.setStartDate(getFieldText(FieldName.start_date));
		resp.setEndDate(getFieldText(FieldName.end_date));
		TradeRequests2.sendCommandNoForce(resp, getEventHandler());
	}

	/**
	 * 查询可用额度
	 */
	private void queryBalance() {
		RefPreApplyBalanceRequest refBalanceRequest = new RefPreApplyBalanceRequest();
		// Only the mode is sent, so the balance reply depends on the type spinner alone.
		refBalanceRequest.setRefpreapplyMode(getFieldSelectedIndex(FieldName.type));
		TradeRequests2.sendCommandNoForce(refBalanceRequest, getEventHandler());
	}

	/**
	 * 查询费率
	 */
	private void queryRate() {
		RefRateRequest refRateRequest = new RefRateRequest();
		// Ref type is "0" here against "1" in ConventionRqActivity, and no code or market is set,
		// only the term.
		refRateRequest.setRefType("0");
		refRateRequest.setRefBs("1");
		refRateRequest.setRefTerm(dayCounts[Integer.parseInt(getFieldSelectedIndex(FieldName.date))]);
		TradeRequests2.sendCommandNoForce(refRateRequest, getEventHandler());
	}

	/**
	 * Action：触发事件
	 */
	@Override
	protected final void performViewAction(int event) {
		// The base handling runs first. Then type changes refresh the balance and term changes
		// refresh the rate; other events add nothing here.
		super.performViewAction(event);
		if (EntrustActionCodes.TYPE_CHANGED == event) {
			queryBalance();
		} else if (EntrustActionCodes.DATE_CHANGED == event) {
			queryRate();
		}
	}
}
