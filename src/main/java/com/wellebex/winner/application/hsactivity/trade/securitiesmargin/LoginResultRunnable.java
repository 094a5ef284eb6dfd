/*
 * Processes a login reply on the UI thread. A non-zero priority is handled as a failure: the reply
 * may rebuild the safety account types, its error is shown unless firstSelection is still true,
 * and the password inputs are cleared. With priority zero, a status 200 reply is decoded as
 * account info and turned into a ClientSession, which is stored as the parent of the current quote
 * session. When the reply carries a data set, the activity then opens the next screen with a dbw
 * flag and finishes.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.message.AccountInfoRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.model.ClientSession;

import java.util.HashMap;
import java.util.Map;

final class LoginResultRunnable implements Runnable {

	LoginResultRunnable(LoginMessageHandler handler, Message message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public final void run() {
		// The progress dialog is hidden for every reply before any branching.
		ProtocolMessage mProtocolPacket = (ProtocolMessage) message.obj;
		handler.activity.dismissProgressDialog();
		if (mProtocolPacket.getPriority() != 0) {
			// Even on the failure path, a status 200 reply whose payload text equals "716044" is
			// read for auth_product_type, and a non-empty value rebuilds the activity's safety
			// type list.
			if (mProtocolPacket.getStatus() == 200
					&& mProtocolPacket.getPayloadText().equals("716044")) {
				BaseRequest mRequestPacket = new BaseRequest(mProtocolPacket.getPayload());
				String authProductType = mRequestPacket.getString("auth_product_type");
				if (!StringUtils.isEmpty(authProductType)) {
					// 设置安证账户类型
					// 保证每次唯有一次数据
					if (handler.activity.safetyTypes.size() > 0) {
						handler.activity.safetyTypes.clear();
					}
					handler.activity.setupSafetyTypes(authProductType);
				}
			}
			// LoginOkClickListener sets firstSelection to false, so replies to a login started
			// from the OK button show the error toast.
			if (!handler.activity.firstSelection) {
				Toast.makeText(handler.activity, mProtocolPacket.getErrorInfo(),
						Toast.LENGTH_SHORT).show();
			}
			// Both password inputs are cleared after every failed reply; the safety password is
			// cleared only if that view exists.
			handler.activity.passwordInput.setText("");
			if (handler.activity.safetyPassword != null) {
				handler.activity.safetyPassword.setText("");
			}
		} else if (mProtocolPacket.getStatus() == 722) {

		} else if (mProtocolPacket.getStatus() == 200) {

			// On success, the payload is decoded as account info. A missing or blank fund account
			// stops processing with a toast before any session is built.
			AccountInfoRequest mRequestPacket = new AccountInfoRequest(mProtocolPacket.getPayload());
			Map<String, String> extraInfo = new HashMap<String, String>();

			String stockAccount = null;

			String fundAccount = mRequestPacket.getFundAccount();
			if (fundAccount != null && fundAccount.trim().length() > 0) {
				//资金账号
				stockAccount = fundAccount;
			}  else {
				Toast.makeText(handler.activity, "柜台没有返回资金账号！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// When the reply has no branch number, it falls back to the first cell of the second
			// row of tradeItem, so that table must have at least two rows.
			String branch_no = mRequestPacket.getBranchNo();
			if (branch_no == null || branch_no.trim().length() <= 0) {
				branch_no = handler.activity.tradeItem.getRows()[1][0];
			}

			// The session number prefers the string session number and otherwise uses the numeric
			// session id converted to text.
			String session_no = mRequestPacket.getSessionNo();
			if (StringUtils.isEmpty(session_no)) {
				session_no = String.valueOf(mRequestPacket.getSessionId());
			}
			if (session_no == null || session_no.trim().length() <= 0) {
				session_no = null;
			}
			extraInfo.put("SessionNo", session_no);

			// UserCode is the bank user code when it is present and falls back to the fund
			// account; blank values count as absent.
			String bankUserCode = mRequestPacket.getUserCode();
			if (bankUserCode == null || bankUserCode.trim().length() <= 0) {
				bankUserCode = null;
			}
			if (bankUserCode == null) {
				extraInfo.put("UserCode", stockAccount);
			} else {
				extraInfo.put("UserCode", bankUserCode);
			}

			// A blank client id is stored as null rather than as an empty string.
			String clientId = mRequestPacket.getClientId();
			if (clientId == null || clientId.trim().length() <= 0) {
				clientId = null;
			}

			//登录日期/时间
			String loginDate = TradeAccountHelper.joinName(mRequestPacket.getLoginDate(), mRequestPacket.getLoginTime());

			ClientSession fasInfo = new ClientSession();
			fasInfo.setExtraInfo(extraInfo);
			fasInfo.setFundAccount(stockAccount);
			fasInfo.setBranchNo(branch_no);
			fasInfo.setOpBranchNo(branch_no);
			fasInfo.setLoginDate(loginDate);
			fasInfo.setClientId(clientId);
			// The account content and password are read from the on-screen inputs when the reply
			// arrives, not from the request that was sent.
			fasInfo.setAccountContent(handler.activity.clientIdText.getText().toString());
			fasInfo.setPassword(handler.activity.passwordInput.getText().toString());
			fasInfo.setInvestorType(handler.activity.tradeItem);

            /*
             * 返回数据不为空时视为登录成功，进入交易主页
             */
			if (mRequestPacket.getDataSetRef() != null) {
				Intent intent = handler.activity.getIntent();
				// The dbw extra mirrors isFinancingMode and goes to the next screen inside the
				// login activity's own intent.
				if (handler.activity.isFinancingMode) {
					intent.putExtra("dbw", true);
				} else {
					intent.putExtra("dbw", false);
				}
				// The session is stored before the finishing check, so it is kept even when the
				// activity is already closing and no navigation happens.
				AppContext.getInstance().getQuoteStore().getCurrentSession().setParent(fasInfo);
				if (handler.activity.isFinishing()) {
					return;
				}
				// ActivityNavigator opens the target keyed by "1-21-9-4-1" with the prepared
				// intent; after that a toast is shown and the login screen finishes.
				ActivityNavigator.openActivity(handler.activity, "1-21-9-4-1", intent);
				handler.activity.showToast("登录成功！");
				handler.activity.finish();
			}
		}
	}

	final Message message;

	final LoginMessageHandler handler;

}
