/*
 * Processes each reply to a trade login request and drives LoginActivity through the outcome. A
 * reply with priority 0 and payload text "0" goes through status checks: 28034 and 28039 handle
 * the risk questionnaire, replies for another request are dropped, and 200 or 28017 build a
 * ClientSession from the response fields and the login form. Every other reply is handed to
 * ErrorToastTask on the UI thread. A built session is registered, the remember choice is written
 * to or removed from SettingsStore, and control moves either to a hybrid page or, directly or
 * through a security-information dialog, to LoginActivity.attemptAccountSubmit. The handler reads
 * and writes many LoginActivity fields, so the activity's spinners, edits and currentTradeType
 * must be set up before replies arrive.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.core.model.packet.margin.FuturesLoginRequest;
import com.wellebex.trade.transfer.DynamicPasswordRequest;
import com.wellebex.trade.message.AccountInfoRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.items.CustomDialog;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TaskCallback;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The no-argument Handler constructor binds to the Looper of the creating thread, so handleMessage
 * runs on that thread.
 */
final class LoginResponseHandler extends Handler {
    final LoginActivity activity;

    LoginResponseHandler(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // message.obj must be a ProtocolMessage; any other object makes the cast throw
        // ClassCastException.
        ProtocolMessage response = (ProtocolMessage) message.obj;
        // Both progress indicators are closed before any status is examined, so each branch below
        // starts with no progress UI showing.
        activity.dismissProgressDialog();
        activity.progressDialog.dismiss();
        // Only priority 0 with payload text "0" counts as a success reply. Anything else, such as
        // priority 1 or payload "-1", goes to ErrorToastTask.
        if (response.getPriority() == 0 && response.getPayloadText().equals("0")) {
            if (response.getStatus() == 28034) {
                LoginActivity.forceDismissProgress(activity);
                ResponsePacket packet = new ResponsePacket(response.getPayload());
                // The risk level and its name are kept in savedAccount and savedAccountType as the
                // fields are named. pendingAccount receives autoeligtest_status.
                activity.savedAccount = packet.getString("risk_level");
                activity.savedAccountType = packet.getString("risk_level_name");
                if (StringUtils.isBlank(activity.savedAccountType)) {
                    // When the reply has no level name, one is derived from the level code by
                    // StringUtils.riskLevelName.
                    activity.savedAccountType = StringUtils.riskLevelName(activity.savedAccount);
                }
                activity.pendingAccount = packet.getString("autoeligtest_status");
                // An expired risk questionnaire: ask the user to confirm the re-evaluated level
                if (!StringUtils.isBlank(activity.pendingAccount) && activity.pendingAccount.equals("0")) {
                    // The dialog is not cancelable, so the user must press one of its two buttons.
                    // Each button sends a 28039 command whose reply comes back through the
                    // activity's responseHandler.
                    CustomDialog riskDialog = new CustomDialog(activity);
                    riskDialog.setTitle("风险提示");
                    riskDialog.setMessage("        您上次填写《风险承受能力问卷》已逾期，根据您提供的发生重大变化的信息，本公司对您的风险承受能力重新进行了综合评估，现得到评估结果如下：\n您的风险承受能力为："
                            + activity.savedAccountType
                            + "\n\n        建议您审视评判自身风险承受能力，结合自身投资行为，作出适合的投资判断。");
                    riskDialog.setButton(-2, "确认测评结果", new RiskTestConfirmListener(this));
                    riskDialog.setButton(-1, "拒绝", new RiskTestCancelListener(this));
                    riskDialog.setCancelable(false);
                    riskDialog.show();
                } else {
                    // A blank status, or any value other than "0", skips the questionnaire dialog
                    // and continues the submit flow at once.
                    LoginActivity.attemptAccountSubmit(activity);
                }
            } else if (response.getStatus() == 28039) {
                ResponsePacket packet = new ResponsePacket(response.getPayload());
                packet.getString("op_remark");
                packet.getString("autoeligtest_status");
                LoginActivity.onAccountResponse(activity);
                LoginActivity.attemptAccountSubmit(activity);
            } else if ((response.getRetryCount() == activity.requestId || response.getRetryCount() == 0) && !activity.isFinishing() && !activity.loginSucceeded) {
                // Status 20056 is routed to onLoginFailure only when account login is enabled.
                // Otherwise it falls into the general status chain below.
                if (activity.isAccountLoginEnabled && response.getStatus() == 20056) {
                    LoginActivity.onLoginFailure(activity, response);
                } else {
                    // Status 710030 stores client_id and then continues into the chain. Because
                    // 710030 is not one of the special statuses that follow, it reaches the
                    // generic branch.
                    if (response.getStatus() == 710030) {
                        ResponsePacket packet = new ResponsePacket(response.getPayload());
                        com.wellebex.winner.settings.AppSettings.saveClientId(packet.getString("client_id"));
                    }
                    // Statuses 65040, 28009 and 28363 end here without building a session.
                    if (response.getStatus() == 65040) {
                        StringUtils.showShortToast("短信已发送");
                    } else if (response.getStatus() == 28009) {
                        LoginActivity.onInvalidSession(activity, response);
                    } else if (response.getStatus() == 28363) {
                        LoginActivity.handleHybridLogin(activity, response);
                    } else {
                        ResponsePacket packet = new ResponsePacket(response.getPayload());
                        // The analytics event carrying fund_account is sent only when the config
                        // value talkigdata_enable is exactly "1".
                        if ("1".equals(AppContext.getInstance().getConfig().getValue("talkigdata_enable"))) {
                            TCAgent.onEvent(activity, "_td_account", packet.getString("fund_account"));
                        }
                        // The session stays null for any status other than 200 or 28017, so
                        // nothing after the null check runs for such statuses.
                        ClientSession clientSession = null;
                        if (response.getStatus() == 200 || response.getStatus() == 28017) {
                            // Status 200 while the current trade type is kind 2 deliberately
                            // builds no session.
                            if (response.getStatus() == 200 && activity.currentTradeType.getKind() == 2) {
                                clientSession = null;
                            } else {
                                ResponsePacket accountPacket = new ResponsePacket(response.getPayload());
                                String fundAccount = accountPacket.getString("fund_account");
                                // A null or whitespace-only fund_account stops session building
                                // and shows a toast instead.
                                if (fundAccount != null && fundAccount.trim().length() > 0) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("fund_account", fundAccount);
                                    if (!TextUtils.isEmpty(accountPacket.getString("client_name"))) {
                                        map.put("client_name", accountPacket.getString("client_name"));
                                    }
                                    String organFlag = accountPacket.getString("organ_flag");
                                    if (!TextUtils.isEmpty(organFlag)) {
                                        map.put("organ_flag", organFlag);
                                    }
                                    String branchNo = accountPacket.getString("branch_no");
                                    // When the reply carries a branch number, it is used for both
                                    // branch_no and op_branch_no.
                                    if (branchNo != null && branchNo.trim().length() > 0) {
                                        map.put("branch_no", branchNo);
                                        map.put("op_branch_no", branchNo);
                                    } else {
                                        // Fall back to the branch chosen in the sales department spinner
                                        int selectedItemPosition = activity.salesDepartmentSpinner.getSelectedItemPosition();
                                        // A position of -1 means nothing is selected, and then
                                        // both branch keys are left out. Otherwise the position
                                        // indexes row 1 of currentTradeType.getRows().
                                        if (selectedItemPosition != -1) {
                                            map.put("branch_no", activity.currentTradeType.getRows()[1][selectedItemPosition]);
                                            map.put("op_branch_no", activity.currentTradeType.getRows()[1][selectedItemPosition]);
                                        }
                                    }
                                    // These four keys are stored even when the reply lacks them.
                                    // login_date combines the reply's login_date and login_time
                                    // through TradeAccountHelper.joinName.
                                    map.put("client_id", accountPacket.getString("client_id"));
                                    map.put("init_date", accountPacket.getString("init_date"));
                                    map.put("login_date", TradeAccountHelper.joinName(accountPacket.getString("login_date"), accountPacket.getString("login_time")));
                                    map.put("client_rights", accountPacket.getString("client_rights"));
                                    // Each kind parses the payload into its own request object and
                                    // keeps it on the activity, where the security-info dialog
                                    // later reads it. Kinds other than 1 to 4 store no request
                                    // object and add no session fields.
                                    switch (activity.currentTradeType.getKind()) {
                                        case 1:
                                        case 4:
                                            {
                                                activity.stockLoginRequest = new AccountInfoRequest(response.getPayload());
                                                // The captcha session is revoked on every kind that
                                                // is handled, right after its login request has been
                                                // parsed.
                                                LoginActivity.revokeCaptchaSession(activity);
                                                map.put("SessionNo", activity.stockLoginRequest.getSessionNo());
                                                map.put("UserCode", activity.stockLoginRequest.getUserCode());
                                                map.put("UserParam1", activity.stockLoginRequest.getUserParam1());
                                                map.put("UserParam2", activity.stockLoginRequest.getUserParam2());
                                                map.put("UserParam3", activity.stockLoginRequest.getUserParam3());
                                                map.put("corp_end_date", activity.stockLoginRequest.getCorpEndDate());
                                                String corpRiskLevel = activity.stockLoginRequest.getCorpRiskLevel();
                                                map.put("corp_risk_level", activity.stockLoginRequest.getCorpRiskLevel());
                                                String corpRiskLevelName = activity.stockLoginRequest.getCorpRiskLevelName();
                                                // If the name is blank but the level is set, the
                                                // label is looked up. For example, level "3" with an
                                                // empty name gives lookupRiskTestValue("3").
                                                // Otherwise the name is used as it is, even when
                                                // blank.
                                                String corpRiskLevelLabel = StringUtils.isBlank(corpRiskLevelName)
                                                        && !StringUtils.isBlank(corpRiskLevel)
                                                        ? ClientSession.lookupRiskTestValue(corpRiskLevel) : corpRiskLevelName;
                                                map.put("corp_valid_flag", activity.stockLoginRequest.getValidFlag());
                                                map.put("corp_risklevel_name", corpRiskLevelLabel);
                                                break;
                                            }
                                        case 2:
                                            {
                                                activity.fundLoginRequest = new DynamicPasswordRequest(response.getPayload());
                                                LoginActivity.revokeCaptchaSession(activity);
                                                map.put("SessionNo", activity.fundLoginRequest.getSessionNo());
                                                // Kind 2 stores only a session number and
                                                // getUserData under UserCode, with no UserParam or
                                                // corp fields.
                                                map.put("UserCode", activity.fundLoginRequest.getUserData());
                                                break;
                                            }
                                        case 3:
                                            {
                                                activity.futuresLoginRequest = new FuturesLoginRequest(response.getPayload());
                                                LoginActivity.revokeCaptchaSession(activity);
                                                map.put("SessionNo", activity.futuresLoginRequest.getSessionNo());
                                                map.put("UserCode", activity.futuresLoginRequest.getUserCode());
                                                map.put("UserParam1", activity.futuresLoginRequest.getUserParam1());
                                                map.put("UserParam2", activity.futuresLoginRequest.getUserParam2());
                                                map.put("UserParam3", activity.futuresLoginRequest.getUserParam3());
                                                map.put("corp_valid_flag", activity.futuresLoginRequest.getCorpValidFlag());
                                                break;
                                            }
                                        default:
                                            break;
                                    }
                                    // The account-type spinner position must be a valid index into
                                    // currentTradeType.getItems(); -1 or an out-of-range value
                                    // throws.
                                    int selectedItemPosition = activity.accountTypeSpinner.getSelectedItemPosition();
                                    map.put("input_content",
                                            activity.currentTradeType.getItems().get(selectedItemPosition).inputContent);
                                    map.put("content_type",
                                            activity.currentTradeType.getItems().get(selectedItemPosition).contentType);
                                    map.put("account_content", activity.accountEdit.getText().toString());
                                    map.put("password", activity.passwordEdit.getText().toString());
                                    // When there are no safety types, entrust_safety is "0".
                                    // Otherwise it is the value of the item selected in
                                    // safetyTypeSpinner.
                                    map.put("entrust_safety",
                                            activity.safetyTypeItems.size() > 0
                                            ? activity.safetyTypeItems.get(activity.safetyTypeSpinner.getSelectedItemPosition()).getValue() : "0");
                                    clientSession = new ClientSession();
                                    clientSession.setExtraInfo(map);
                                    // categoryInfo starts from the current trade type and is
                                    // changed only when asset_type is "0" or "1".
                                    CategoryInfo categoryInfo = activity.currentTradeType.copy();
                                    // The asset type returned by the counter decides the trading category
                                    String assetType = accountPacket.getString("asset_type");
                                    if (!StringUtils.isEmpty((CharSequence) assetType)) {
                                        // "0" with isOptionType gives kind 4, and "0" without it
                                        // gives kind 1. "1" gives kind 3 and sets
                                        // needsSpecialLogin. Any other non-empty value keeps the
                                        // copied kind and leaves needsSpecialLogin as it was.
                                        if ("0".equals(assetType) && activity.isOptionType) {
                                            activity.needsSpecialLogin = false;
                                            categoryInfo.setName("股票期权");
                                            categoryInfo.setKind(4);
                                        } else if ("0".equals(assetType)) {
                                            activity.needsSpecialLogin = false;
                                            categoryInfo.setName("普通交易");
                                            categoryInfo.setKind(1);
                                        } else if ("1".equals(assetType)) {
                                            activity.needsSpecialLogin = true;
                                            categoryInfo.setName("融资融券");
                                            categoryInfo.setKind(3);
                                        }
                                    }
                                    // The account number and name come from the activity's
                                    // selected account type, not from the reply.
                                    clientSession.setInvestorType(categoryInfo);
                                    clientSession.setAccountNo(activity.getSelectedAccountType());
                                    clientSession.setAccountName(activity.getSelectedAccountTypeName());
                                } else {
                                    activity.showToast("柜台没有返回资金账号！");
                                    clientSession = null;
                                }
                            }
                        }
                        if (clientSession != null) {
                            // The session is registered in the quote store before the margin
                            // parent is attached, so getCurrentSession refers to this session.
                            AppContext.getInstance().getQuoteStore().addAccount(clientSession);
                            int marginGuarantee = AppContext.getInstance().getConfig().getInt("margin_guarantee_submit");
                            // For values other than 0 and 4, the saved session gets a fresh empty
                            // margin session as its parent.
                            if (marginGuarantee != 0 && marginGuarantee != 4) {
                                AppContext.getInstance().getQuoteStore().getCurrentSession().setParent(new ClientSession());
                            }
                            // A load request goes through TradeAccountHelper with no callback, so
                            // its completion is not observed here.
                            TradeAccountHelper.requestLoad((TaskCallback) null);
                            SettingsStore store = SettingsStore.getInstance(activity.getApplicationContext());
                            // persistSession is given the remember flag and the session before the
                            // individual keys below are written.
                            LoginActivity.persistSession(activity, store, activity.rememberCheckBox.isChecked(), clientSession);
                            if (activity.rememberCheckBox.isChecked()) {
                                // Locking the store keeps another thread that also synchronizes on
                                // it out of this transaction. setTransactionSuccessful before
                                // endTransaction is what commits the writes.
                                synchronized (store) {
                                    store.getDatabase().beginTransaction();
                                    // Each key is suffixed with tradeTypeIndex. With index 2, for
                                    // example, the keys are remember2, account2, acctype2 and
                                    // branchno2. The spinner positions are stored as decimal
                                    // strings.
                                    store.putValue("remember" + activity.tradeTypeIndex, "true");
                                    store.putValue("account" + activity.tradeTypeIndex, activity.accountEdit.getText().toString());
                                    store.putValue("acctype" + activity.tradeTypeIndex, String.valueOf(activity.accountTypeSpinner.getSelectedItemPosition()));
                                    store.putValue("branchno" + activity.tradeTypeIndex, String.valueOf(activity.salesDepartmentSpinner.getSelectedItemPosition()));
                                    // tradetype has no suffix and records which index was used
                                    // last. The removal branch below does not clear it.
                                    store.putValue("tradetype", String.valueOf(activity.tradeTypeIndex));
                                    store.getDatabase().setTransactionSuccessful();
                                    store.getDatabase().endTransaction();
                                }
                            } else {
                                synchronized (store) {
                                    store.getDatabase().beginTransaction();
                                    // Unchecking remember removes only this trade type's four
                                    // keys. Entries saved for other indexes stay.
                                    store.removeValue("remember" + activity.tradeTypeIndex);
                                    store.removeValue("account" + activity.tradeTypeIndex);
                                    store.removeValue("acctype" + activity.tradeTypeIndex);
                                    store.removeValue("branchno" + activity.tradeTypeIndex);
                                    store.getDatabase().setTransactionSuccessful();
                                    store.getDatabase().endTransaction();
                                }
                            }
                            // After the store update, the activity is told the remember choice
                            // that was applied.
                            LoginActivity.applyRememberChoice(activity, activity.rememberCheckBox.isChecked());
                            // A client login is sent for the session's fund account, with "2" and
                            // true as its fixed arguments.
                            TradeRequests2.sendClientLogin(clientSession.getFundAccount(), "2", true);
                            if (activity.isHybridMode) {
                                Intent intent = new Intent();
                                // The incoming web_url and the hybrid title are forwarded only
                                // when they are present.
                                String stringExtra = activity.getIntent().getStringExtra("web_url");
                                if (stringExtra != null) {
                                    intent.putExtra("web_url", stringExtra);
                                }
                                if (activity.hybridTitle != null) {
                                    intent.putExtra("title", activity.hybridTitle);
                                }
                                if (!activity.isFinishing()) {
                                    // The first true hybrid flag picks the route, checked in the
                                    // order Dt, Ir, Data, Pc, Mi. If none is set, no page is
                                    // opened.
                                    if (activity.isHybridDt) {
                                        ActivityNavigator.openActivity(activity, "1-24", intent);
                                    } else if (activity.isHybridIr) {
                                        ActivityNavigator.openActivity(activity, "1-25", intent);
                                    } else if (activity.isHybridData) {
                                        ActivityNavigator.openActivity(activity, "1-93", intent);
                                    } else if (activity.isHybridPc) {
                                        ActivityNavigator.openActivity(activity, "1-34", intent);
                                    } else if (activity.isHybridMi) {
                                        ActivityNavigator.openActivity(activity, "1-33", intent);
                                    }
                                }
                            } else {
                                AppContext.getInstance().ensureQuoteCache();
                                // pendingErrorCode keeps the status of the successful reply,
                                // either 200 or 28017.
                                activity.pendingErrorCode = response.getStatus();
                                boolean showSecurityInfo = AppContext.getInstance().getConfig()
                                        .getBoolean("trade_login_show_security_info");
                                // The security-info dialog is built only when permission "1-21-20"
                                // is granted and trade_login_show_security_info is true. Otherwise
                                // the flow continues without it.
                                if (activity.getWinnerApplication().getDbHelper().hasPermission("1-21-20") && showSecurityInfo) {
                                    // Show the last-login security information before continuing
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    View dialogView = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                                            .inflate(R.layout.safety_info, null);
                                    ((CheckBox) dialogView.findViewById(R.id.tips_show)).setOnCheckedChangeListener(activity.rememberCheckedListener);
                                    TextView reservedInfoView = (TextView) dialogView.findViewById(R.id.reserved_info);
                                    TextView lastLoginTimeView = (TextView) dialogView.findViewById(R.id.last_login_time);
                                    TextView networkAddrView = (TextView) dialogView.findViewById(R.id.network_addr);
                                    TextView macAddrView = (TextView) dialogView.findViewById(R.id.mac_addr);
                                    TextView addrView = (TextView) dialogView.findViewById(R.id.addr);
                                    TextView safetyInfoTipsView = (TextView) dialogView.findViewById(R.id.safety_info_tips);
                                    LinearLayout regionRow = (LinearLayout) dialogView.findViewById(R.id.regon_row);
                                    String servicesTelephone = activity.getWinnerApplication().getConfig().getValue("sercices_telephone");
                                    // The safety tips string is a format pattern whose argument is
                                    // the sercices_telephone config value.
                                    safetyInfoTipsView.setText(String.format(activity.getText(R.string.safety_info_tips).toString(),
                                            servicesTelephone));
                                    String reserveMessage = null;
                                    String loginDate = null;
                                    String lastOpIp = null;
                                    String lastMacAddr = null;
                                    String lastLoginRegion = null;
                                    // Kinds 1 and 4 read from stockLoginRequest, and kind 3 reads
                                    // from futuresLoginRequest. Kind 2 leaves all five values
                                    // null. When the last operating station is null,
                                    // activity.identifyNumber is shown instead.
                                    if (1 != activity.currentTradeType.getKind() && 4 != activity.currentTradeType.getKind()) {
                                        if (3 == activity.currentTradeType.getKind()) {
                                            reserveMessage = activity.futuresLoginRequest.getUserReserveMesg();
                                            loginDate = clientSession.getLoginDate();
                                            lastOpIp = activity.futuresLoginRequest.getLastOpStation() != null ? activity.futuresLoginRequest.getLastOpStation() : activity.identifyNumber;
                                            lastMacAddr = activity.futuresLoginRequest.getLastMacAddr();
                                            lastLoginRegion = activity.futuresLoginRequest.getLastLoginRegion();
                                        }
                                    } else {
                                        reserveMessage = activity.stockLoginRequest.getUserReserveMesg();
                                        loginDate = clientSession.getLoginDate();
                                        lastOpIp = activity.stockLoginRequest.getLastOpStation() != null ? activity.stockLoginRequest.getLastOpStation() : activity.identifyNumber;
                                        lastMacAddr = activity.stockLoginRequest.getLastMacAddr();
                                        lastLoginRegion = activity.stockLoginRequest.getLastLoginRegion();
                                    }
                                    // The values are stored on the session as well as shown, so
                                    // they outlive the dialog.
                                    clientSession.setUserReserveMessage(reserveMessage);
                                    clientSession.setLastOpIp(lastOpIp);
                                    clientSession.setLastMacAddr(lastMacAddr);
                                    clientSession.setLastLoginRegion(lastLoginRegion);
                                    reservedInfoView.setText(reserveMessage);
                                    lastLoginTimeView.setText(loginDate);
                                    networkAddrView.setText(lastOpIp);
                                    macAddrView.setText(lastMacAddr);
                                    addrView.setText(lastLoginRegion);
                                    builder.setTitle("安全信息");
                                    builder.setView(dialogView);
                                    // The dialog is not cancelable. Its only button is handled by
                                    // SecurityInfoOkListener, which dismisses it and continues the
                                    // submit flow.
                                    AlertDialog dialog = builder.setCancelable(false)
                                            .setPositiveButton("确定", new SecurityInfoOkListener(this)).create();
                                    boolean unifiedIsMissValue = AppContext.getInstance().getConfig().getBoolean("unified_ismiss_value");
                                    boolean isNeedSafetyInfoMargin = AppContext.getInstance().getConfig()
                                            .getBoolean("is_need_safety_info_margin");
                                    // When unified_ismiss_value is true, the region row is hidden.
                                    if (unifiedIsMissValue) {
                                        regionRow.setVisibility(View.GONE);
                                    } else {
                                        regionRow.setVisibility(View.VISIBLE);
                                    }
                                    CategoryInfo investorCategory = clientSession.getInvestorType();
                                    // Sessions whose category is 普通交易 or 股票期权 always show the
                                    // dialog. 融资融券 shows it unless both flags are true. Any other
                                    // category name shows nothing here.
                                    if (!investorCategory.getName().equals("普通交易")
                                            && !investorCategory.getName().equals("股票期权")) {
                                        if (investorCategory.getName().equals("融资融券")) {
                                            // For 融资融券 with both unified_ismiss_value and
                                            // is_need_safety_info_margin set, the dialog is
                                            // skipped and the submit flow continues at once.
                                            if (unifiedIsMissValue && isNeedSafetyInfoMargin) {
                                                if (!StringUtils.isEmpty((CharSequence) null)) {
                                                    new AlertDialog.Builder(activity).setCancelable(false)
                                                            .setMessage(null)
                                                            .setPositiveButton("确定", new LoginContinueListener(this)).create()
                                                            .show();
                                                    return;
                                                }
                                                LoginActivity.attemptAccountSubmit(activity);
                                                return;
                                            }
                                            dialog.show();
                                        }
                                    } else {
                                        dialog.show();
                                    }
                                    if (!StringUtils.isEmpty((CharSequence) null)) {
                                        new AlertDialog.Builder(activity).setMessage(null)
                                                .setPositiveButton("确定", null).create().show();
                                    }
                                } else if (!StringUtils.isEmpty((CharSequence) null)) {
                                    new AlertDialog.Builder(activity).setCancelable(false).setMessage(null)
                                            .setPositiveButton("确定", new LoginFailureListener(this)).create().show();
                                } else {
                                    // Without the permission or the config flag, the login goes
                                    // straight on to the account submit.
                                    LoginActivity.attemptAccountSubmit(activity);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Failed replies are posted to the UI thread because ErrorToastTask touches views and
            // shows a Toast.
            activity.runOnUiThread(new ErrorToastTask(this, response));
        }
    }
}
