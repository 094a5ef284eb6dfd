/*
 * Decides whether a client may go on with a fund trade, based on a cached risk assessment.
 * checkRisk either queries the server or goes straight to checkRuleRequirement; a query reply goes
 * through FundRiskHandler to applyRiskResponse, which normalises and caches it.
 * checkRuleRequirement, chosen by the fund_new_rule setting, walks a chain of dialogs (not
 * assessed, expired, in mode 1 level mismatch, then valid_flag "0") and shows at most one. The
 * risk state lives in the app-wide ClientSession extras rather than in the checker. A business
 * check from submitRiskLevel that passes ends in notifyCorpValidFlag.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.entrust.BusinessFlagRequest;
import com.wellebex.entrust.EntrustSafetyRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 基金风险认定处理
 */
public final class FundRiskChecker {
	// 风险规则模式，取自配置 fund_new_rule
	int riskMode = 0;

	AbstractTradeActivity activity;
	// 基金风险认定状态 为空是还未认定或认定未查询 0没有认定 1认定 2风险等级不符 3问卷过期
	private Handler responseHandler;
	/**
	 * Gets a Message whose Bundle holds corp_valid_flag once a business check passes or is
	 * accepted; may be null.
	 */
	Handler callbackHandler;

	/**
	 * riskMode is read once here, while checkRuleRequirement rereads fund_new_rule on every call.
	 */
	public FundRiskChecker(final AbstractTradeActivity activity, final Handler callbackHandler) {
		responseHandler = new FundRiskHandler(this);

		this.callbackHandler = callbackHandler;
		this.activity = activity;
		riskMode = AppContext.getInstance().getConfig().getInt("fund_new_rule");
	}

	/**
	 * 根据风险认定查询结果缓存状态，然后继续检查
	 */
	static void applyRiskResponse(final FundRiskChecker checker, final ResponsePacket packet) {
		// Mode 1 uses only a single-row reply; with any other row count nothing is cached, though
		// the rule check below still runs.
		if (checker.riskMode == 1) {
			if (packet.getRowCount() == 1) {
				String opStatus = packet.getString("op_status");
				String riskLevel = packet.getString("client_risklevel");
				String validFlag = packet.getString("valid_flag");
				String riskLevelName = packet.getString("client_risklevel_name");
				// E.g. flag "0" with level "3" gives "3" (expired), and flag "0" with no level
				// gives "0" (not assessed); any other flag missing either value becomes "0". The
				// result is stored as both status and flag.
				if ("0".equals(validFlag)) {
					if (!TextUtils.isEmpty(riskLevel)) {
						validFlag = "3";
					} else {
						validFlag = "0";
					}
				} else if (TextUtils.isEmpty(validFlag) || TextUtils.isEmpty(riskLevel)) {
					validFlag = "0";
				}
				saveRiskState(validFlag, validFlag, riskLevel, riskLevelName, opStatus);
			}
		} else if (packet.getRowCount() > 0) {
			String riskLevel = packet.getString("client_risklevel");
			String riskLevelName = packet.getString("client_risklevel_name");
			String validFlag = packet.getString("valid_flag");
			String status;
			// An empty flag with a real level counts as valid: flag "" and level "4" give flag and
			// status "1".
			if (TextUtils.isEmpty(validFlag) && !TextUtils.isEmpty(riskLevel) && !riskLevel.equals("0")) {
				validFlag = "1";
				status = "1";
			} else {
				status = validFlag;
			}
			// Then flag "0" gives "3" with a real level, else "0", and level "0" counts as none.
			// Status and flag may differ here, and op_status is stored as null.
			if ("0".equals(validFlag)) {
				status = !TextUtils.isEmpty(riskLevel) && !riskLevel.equals("0") ? "3" : "0";
			} else if (TextUtils.isEmpty(validFlag) || TextUtils.isEmpty(riskLevel)) {
				status = "0";
			}
			saveRiskState(status, validFlag, riskLevel, riskLevelName, null);
		}
		// Runs for every reply, even one that cached nothing, so the dialogs act on whatever the
		// session already holds.
		checker.checkRuleRequirement();
	}

	/**
	 * Used when a business-check reply has no enable flag; the server's error text is preferred,
	 * and the single button only dismisses.
	 */
	static void showRiskAlertDialog(final FundRiskChecker checker, final BusinessFlagRequest response) {
		AlertDialog.Builder builder = new AlertDialog.Builder(checker.activity);
		builder.setTitle(R.string.fund_risk_alert_title);
		if (!TextUtils.isEmpty(response.getErrorInfo())) {
			builder.setMessage(response.getErrorInfo());
		} else {
			builder.setMessage(R.string.fund_risk_is_overload);
		}
		builder.setNegativeButton(R.string.fund_risk_alert_cancel_btn, new RiskAlertCancelListener(checker));
		builder.show();
	}

	/**
	 * Passes the flag to the caller in a new Message's Bundle; with no callback handler nothing is
	 * sent.
	 */
	static void notifyCorpValidFlag(final FundRiskChecker checker, final String corp_valid_flag) {
		if (checker.callbackHandler != null) {
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("corp_valid_flag", corp_valid_flag);
			message.setData(bundle);
			checker.callbackHandler.sendMessage(message);
		}
	}

	static void showRiskResponseOnUi(final FundRiskChecker checker, final BusinessFlagRequest response) {
		checker.activity.runOnUiThread(new FundRiskResponseRunnable(checker, response));
	}

	/**
	 * Agreeing notifies the caller with the flag; disagreeing only dismisses. The title and button
	 * texts are fixed, and the prompt comes from configuration.
	 */
	static void showSuperDangerDialog(final FundRiskChecker checker, final String corp_valid_flag) {
		String prompt = AppContext.getInstance().getConfig().getString("fund_super_danger_prompt");
		new AlertDialog.Builder(checker.activity).setTitle("超风险协议").setMessage(prompt)
				.setPositiveButton("同意", new SuperDangerAgreeListener(checker, corp_valid_flag))
				.setNegativeButton("不同意", new SuperDangerCancelListener(checker)).create().show();
	}

	/**
	 * 基金风险认定检查
	 */
	public final void checkRisk() {
		// 如果还没有查询过用户的风险信息，则先发起一次基金风险认定查询
		if (TextUtils.isEmpty(getClientSession().getClientRiskLevel())) {
			// The reply reaches applyRiskResponse, which caches the state and then calls
			// checkRuleRequirement, so both branches end there.
			ResponsePacket responsePacket = new ResponsePacket(103, 7424);
			TradeRequests2.sendCommandNoForce(responsePacket, responseHandler);
		} else {
			checkRuleRequirement();
		}
	}

	/**
	 * 缓存风险信息
	 */
	static void saveRiskState(String fundRuleStatus, String validFlag, String client_risklevel,
			String client_risklevel_name, String op_status) {
		// These five keys make up the whole cached risk state; RiskResetListener clears the first
		// three.
		getClientSession().putExtraInfo("fund_rules_status", fundRuleStatus);
		getClientSession().putExtraInfo("valid_flag", validFlag);
		getClientSession().putExtraInfo("client_risklevel", client_risklevel);
		getClientSession().putExtraInfo("client_risklevel_name", client_risklevel_name);
		getClientSession().putExtraInfo("op_status", op_status);
	}

	/**
	 * 检查开关并作下一步处理：依次检查未认定、过期状态（新规则下还检查等级不符），
	 * 都没有时若 valid_flag 为0则提示等级错误
	 */
	final void checkRuleRequirement() {
		// Mode 0 runs the chain on the calling thread; mode 1 posts RuleCheckRunnable, which adds
		// the level-mismatch step; other values do nothing.
		final int newRule = AppContext.getInstance().getConfig().getInt("fund_new_rule");
		if (newRule == 0) {
			if (isRuleEnabled()) {
				if (!showRuleStatusDialog()) {
					if (!showOutOfDateDialog()) {
						final String valid_flag = (String) getClientSession().getExtraInfo().get("valid_flag");
						if ("0".equals(valid_flag)) {
							showLevelErrorDialog();
						}
					}
				}
			}
		} else if (1 == newRule) {
			activity.runOnUiThread(new RuleCheckRunnable(this));
		}
	}

	static boolean isRuleEnabled() {
		return AppContext.getInstance().getDbHelper().hasPermission("1-21-5-13");
	}

	/**
	 * Mode 1 reads op_status instead of fund_rules_status; returning true stops the rest of the
	 * chain.
	 */
	final boolean showRuleStatusDialog() {
		String status = (String) getClientSession().getExtraInfo().get("fund_rules_status");
		if (riskMode == 1) {
			status = (String) getClientSession().getExtraInfo().get("op_status");
		}
		if (status != null && status.equals("0")) {
			// 没有认定
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.fund_risk_alert_title);
			int message;
			// FundRiskConfirmListener repeats these tests, so its action matches the message
			// chosen here.
			if (AppContext.getInstance().getDbHelper().hasPermission("1-21-4-27")
					&& AppContext.getInstance().getQuoteCache().isItemEnabled("1-21-4-27-1")) {
				message = R.string.fund_risk_level_error;
			} else if (isNeverDone()) {
				message = R.string.fund_risk_level_error_never;
			} else {
				message = R.string.fund_risk_level_never_done;
			}

			builder.setPositiveButton(R.string.dialog_ok_btn_text, new FundRiskConfirmListener(this));
			builder.setNegativeButton(R.string.dialog_cancel_btn_text, new FinishActivityListener(this));
			builder.setCancelable(false);
			builder.setMessage(message);
			builder.show();
			return true;
		}
		return false;
	}

	/**
	 * When true, FundRiskConfirmListener and OutOfDateListener submit a level automatically.
	 */
	static boolean isNeverDone() {
		return AppContext.getInstance().getConfig().getString("fund_risk_never_done").equals("0");
	}

	/**
	 * Reached only when no status dialog fired and valid_flag is "0". It is posted with
	 * runOnUiThread because in mode 0 the chain runs on whatever thread called
	 * checkRuleRequirement.
	 */
	final void showLevelErrorDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.fund_risk_alert_title);
		final int message = R.string.fund_risk_level_error;
		builder.setPositiveButton(R.string.dialog_ok_btn_text, new OkFinishListener(this));
		builder.setCancelable(false);
		builder.setMessage(message);
		// show the dialog on the UI thread
		activity.runOnUiThread(new ShowDialogRunnable(this, builder));
	}

	/**
	 * Status "3" is what applyRiskResponse stores for flag "0" with a real level; confirm goes to
	 * OutOfDateListener, and cancel finishes.
	 */
	final boolean showOutOfDateDialog() {
		String status = (String) getClientSession().getExtraInfo().get("fund_rules_status");
		if (riskMode == 1) {
			status = (String) getClientSession().getExtraInfo().get("op_status");
		}
		if (status != null && status.equals("3")) {
			// 过期
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.fund_risk_alert_title);
			int message;
			message = R.string.fund_risk_level_error_outtime;
			builder.setPositiveButton(R.string.dialog_ok_btn_text, new OutOfDateListener(this));
			builder.setNegativeButton(R.string.dialog_cancel_btn_text, new OutOfDateCancelListener(this));
			builder.setCancelable(false);
			builder.setMessage(message);
			builder.show();
			return true;
		}
		return false;
	}

	/**
	 * Takes the checker explicitly and is used by RuleCheckRunnable; status "2" shows the
	 * level-mismatch dialog.
	 */
	static boolean showInvalidLevelDialog(final FundRiskChecker parent) {
		String status = (String) getClientSession().getExtraInfo().get("fund_rules_status");
		if (parent.riskMode == 1) {
			status = (String) getClientSession().getExtraInfo().get("op_status");
		}
		if (status != null && status.equals("2")) {
			// 等级不符
			AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
			builder.setTitle(R.string.fund_risk_alert_title);
			int message = R.string.fund_risk_level_error_default;
			builder.setPositiveButton(R.string.dialog_ok_btn_text, new ChoiceSaveListener(parent));
			builder.setNegativeButton(R.string.dialog_cancel_btn_text, new CancelFinishListener(parent));
			builder.setCancelable(false);
			builder.setMessage(message);
			builder.show();
			return true;
		}
		return false;
	}

	/**
	 * FundRiskHandler dismisses the progress dialog when the reply arrives and sends a 7423 reply
	 * on to FundRiskResponseRunnable.
	 */
	public final void submitRiskLevel(String fundCode, String fundCompany, String dataFlag) {
		activity.showProgressDialog();
		BusinessFlagRequest businessFlag = new BusinessFlagRequest();
		businessFlag.setFundCode(fundCode);
		businessFlag.setFundCompany(fundCompany);
		businessFlag.setBusinessFlag(dataFlag);
		TradeRequests2.sendCommandNoForce(businessFlag, responseHandler);
	}

	/**
	 * The level is cached as assessed ("1") right after sending, without waiting for the reply; a
	 * 7425 reply with non-zero priority leads to RiskResetListener, which clears it again.
	 */
	protected final void submitClientRiskLevel(String dataFlag) {
		EntrustSafetyRequest safety = new EntrustSafetyRequest();
		safety.setValue("client_risklevel", dataFlag);
		TradeRequests2.sendCommandNoForce(safety, responseHandler);
		saveRiskState("1", "1", dataFlag, StringUtils.lookupLevelName(dataFlag), null);
	}

	public static ClientSession getClientSession() {
		return AppContext.getInstance().getQuoteStore().getSession();
	}

	public static String getClientRiskLevelName() {

		return (String) getClientSession().getExtraInfo().get("client_risklevel_name");
	}

}
