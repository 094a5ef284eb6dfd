/*
 * Handles each login reply on the activity's handler. It closes the progress dialogs and then
 * branches on the reply status. Risk-assessment statuses show or record the risk test. SMS,
 * secondary-login and error statuses go to HTLoginActivity helpers. A successful login builds a
 * ClientSession from the payload and the activity's inputs, registers it, saves or clears the
 * remembered account, and then opens a hybrid page or shows the security-info dialog before
 * HTLoginActivity.navigateAfterLogin. Failed replies run LoginErrorRunnable on the UI thread.
 * Nearly every branch reads the activity's views, pickers and currentTradeType, so these must
 * already be set up.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.message.packet.biz.gold.GoldLoginRequest;
import com.wellebex.trade.transfer.DynamicPasswordRequest;
import com.wellebex.trade.message.AccountInfoRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.items.CustomDialog;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TaskCallback;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.model.AccountItem;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

final class LoginResultHandler extends Handler {
	/**
	 * Every branch reads or updates this activity's fields and views, and the dialog listeners
	 * created here reach the activity through this field.
	 */
	final HTLoginActivity activity;

	LoginResultHandler(HTLoginActivity paramHTLoginActivity) {
      super();
      activity = paramHTLoginActivity;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
      super.handleMessage(paramMessage);
      // Message.obj must hold a ResponseEvent; any other object fails this cast.
      ResponseEvent response = (ResponseEvent)paramMessage.obj;
      // Both progress indicators are closed before any branching, so none stays up after the early
      // returns below.
      activity.dismissProgressDialog();
      activity.progressDialog.dismiss();
      // Only priority 0 with payload text "0" enters the success path. Anything else, including a
      // priority-0 reply with other payload text, goes to LoginErrorRunnable at the end.
      if ((response.getPriority() == 0) && (response.getPayloadText().equals("0")))
      {
        // Status 28034 carries the risk-assessment result. The inputs are cleared, and the risk
        // level code and name are kept on the activity for the dialog text.
        if (response.getStatus() == 28034)
        {
          HTLoginActivity.clearInputs(activity);
          ResponsePacket riskPacket = new ResponsePacket(response.getPayload());
          activity.userNo = riskPacket.getString("risk_level");
          activity.userName = riskPacket.getString("risk_level_name");
          if (StringUtils.isBlank(activity.userName))
          {
            // When the server sends no level name, one is derived from the level code.
            activity.userName = StringUtils.getRiskLevelName(activity.userNo);
          }
          activity.pendingTitle = riskPacket.getString("autoeligtest_status");
          // Only an autoeligtest_status of exactly "0" asks the user. A blank value or any other
          // value, such as "1", continues the login straight away.
          if ((StringUtils.isBlank(activity.pendingTitle)) || (!activity.pendingTitle.equals("0")))
            HTLoginActivity.navigateAfterLogin(activity);
          else
          {
            // The dialog cannot be cancelled, so the user must choose. Each button sends a 28039
            // packet carrying the answer.
            CustomDialog riskDialog = new CustomDialog(activity);
            riskDialog.setTitle("风险提示");
            riskDialog.setMessage("        您上次填写《风险承受能力问卷》已逾期，根据您提供的发生重大变化的信息，本公司对您的风险承受能力重新进行了综合评估，现得到评估结果如下：\n您的风险承受能力为："
                    + activity.userName
                    + "\n\n        建议您审视评判自身风险承受能力，结合自身投资行为，作出适合的投资判断。");
            riskDialog.addButton(-2, "确认测评结果", new RiskAssessmentConfirmListener(this));
            riskDialog.addButton(-1, "拒绝", new RiskAssessmentRejectListener(this));
            riskDialog.setCancelable(false);
            riskDialog.show();
          }
        }
        else
        {
          // Status 28039 matches the packet that the risk dialog's buttons send. The result is
          // recorded and the login continues.
          if (response.getStatus() == 28039)
          {
            ResponsePacket resultPacket = new ResponsePacket(response.getPayload());
            resultPacket.getString("op_remark");
            resultPacket.getString("autoeligtest_status");
            HTLoginActivity.recordRiskResult(activity);
            HTLoginActivity.navigateAfterLogin(activity);
            return;
          }
          // This if has no braces and governs the whole chain below. A reply is dropped silently
          // unless its retry count equals requestSerial or is 0, the activity is not finishing,
          // and loginInProgress is false. For example, with requestSerial 3 a reply with retry
          // count 2 is ignored.
          if (((response.getRetryCount() == activity.requestSerial) || (response.getRetryCount() == 0)) && (!activity.isFinishing()) && (!activity.loginInProgress))
            if ((activity.isAccountLoginMode) && (response.getStatus() == 20056))
            {
              // In account login mode, status 20056 goes to second-login handling instead of
              // building a session.
              HTLoginActivity.handleSecondLogin(activity, response);
            }
            else
            {
              // Status 710030 stores client_id on the current session and then reaches the final
              // else. No session is built there because the status is neither 200 nor 28017.
              if (response.getStatus() == 710030)
              {
                ResponsePacket clientPacket = new ResponsePacket(response.getPayload());
                AppContext.getInstance().getQuoteStore().getCurrentSession().setClientId(clientPacket.getString("client_id"));
              }
              // The SMS-sent, secondary-error and SMS-check statuses each stop here without
              // touching the account list.
              if (response.getStatus() == 65040)
                StringUtils.showToast("短信已发送");
              else if (response.getStatus() == 28009)
                HTLoginActivity.showSecondaryError(activity, response);
              else if (response.getStatus() == 28363)
                HTLoginActivity.handleSmsCheck(activity, response);
              else
              {
                ResponsePacket accountPacket = new ResponsePacket(response.getPayload());
                // The analytics event with the fund account fires only when talkigdata_enable is
                // exactly "1", and it fires for every status that reaches this branch.
                if ("1".equals(AppContext.getInstance().getConfig().getString("talkigdata_enable")))
                  TCAgent.onEvent(activity, "_td_account", accountPacket.getString("fund_account"));
                ClientSession session = null;
                // A session is built only for statuses 200 and 28017. Any other status leaves
                // session null, and the method then ends with no further effect.
                if ((response.getStatus() == 200) || (response.getStatus() == 28017))
                {
                  // Status 200 with a trade type of kind 2 builds no session, while 28017 for the
                  // same kind does.
                  if ((response.getStatus() == 200) && (activity.currentTradeType.getKind() == 2))
                  {
                    session = null;
                  }
                  else
                  {
                    ResponsePacket loginPacket = new ResponsePacket(response.getPayload());
                    String fundAccount = loginPacket.getString("fund_account");
                    // A fund_account is required: a missing or blank value shows a toast, and no
                    // session is made.
                    if ((fundAccount != null) && (fundAccount.trim().length() > 0))
                    {
                      Map<String,String> extraInfo = new HashMap<String,String>();
                      extraInfo.put("fund_account", fundAccount);
                      String branchNo = loginPacket.getString("branch_no");
                      // The server's branch_no is used when present. Otherwise row 1 of the trade
                      // type's branch table at the selected index fills both branch keys. For
                      // example, index 2 stores getBranches()[1][2], and index -1 leaves both keys
                      // unset.
                      if ((branchNo != null) && (branchNo.trim().length() > 0))
                      {
                        extraInfo.put("branch_no", branchNo);
                        extraInfo.put("op_branch_no", branchNo);
                      }
                      else
                      {
                        int branchIndex = activity.selectedBranchIndex;
                        if (branchIndex != -1)
                        {
                          extraInfo.put("branch_no", activity.currentTradeType.getBranches()[1][branchIndex]);
                          extraInfo.put("op_branch_no", activity.currentTradeType.getBranches()[1][branchIndex]);
                        }
                      }
                      extraInfo.put("client_id", loginPacket.getString("client_id"));
                      extraInfo.put("init_date", loginPacket.getString("init_date"));
                      // login_date joins the server's login_date and login_time through
                      // TradeAccountHelper.joinName.
                      extraInfo.put("login_date", TradeAccountHelper.joinName(loginPacket.getString("login_date"), loginPacket.getString("login_time")));
                      extraInfo.put("client_rights", loginPacket.getString("client_rights"));
                      // Each protocol kind parses the payload with its own request type and stores
                      // it on the activity before bindSocket. Kinds 1 and 4 share the stock
                      // request, 2 uses the dynamic-password request and 3 the gold request. Other
                      // kinds add no protocol keys.
                      switch (activity.currentTradeType.getKind())
                      {
                        case 1:
                        case 4:
                        {
                          activity.stockLoginRequest = new AccountInfoRequest(response.getPayload());
                          HTLoginActivity.bindSocket(activity);
                          extraInfo.put("SessionNo", activity.stockLoginRequest.getSessionNo());
                          extraInfo.put("UserCode", activity.stockLoginRequest.getUserCode());
                          extraInfo.put("UserParam1", activity.stockLoginRequest.getUserParam1());
                          extraInfo.put("UserParam2", activity.stockLoginRequest.getUserParam2());
                          extraInfo.put("UserParam3", activity.stockLoginRequest.getUserParam3());
                          extraInfo.put("corp_end_date", activity.stockLoginRequest.getCorpEndDate());
                          String riskLevel = activity.stockLoginRequest.getCorpRiskLevel();
                          extraInfo.put("corp_risk_level", activity.stockLoginRequest.getCorpRiskLevel());
                          String riskLevelName = activity.stockLoginRequest.getCorpRiskLevelName();
                          // fall back to a name derived from the risk level code
                          if ((StringUtils.isBlank(riskLevelName)) && (!StringUtils.isBlank(riskLevel)))
                          {
                            riskLevelName = ClientSession.lookupRiskTestValue(riskLevel);
                          }
                          extraInfo.put("corp_valid_flag", activity.stockLoginRequest.getValidFlag());
                          extraInfo.put("corp_risklevel_name", riskLevelName);
                          break;
                        }
                        case 2:
                        {
                          activity.fundLoginRequest = new DynamicPasswordRequest(response.getPayload());
                          HTLoginActivity.bindSocket(activity);
                          extraInfo.put("SessionNo", activity.fundLoginRequest.getSessionNo());
                          extraInfo.put("UserCode", activity.fundLoginRequest.getUserData());
                          break;
                        }
                        case 3:
                        {
                          activity.goldLoginRequest = new GoldLoginRequest(response.getPayload());
                          HTLoginActivity.bindSocket(activity);
                          extraInfo.put("SessionNo", activity.goldLoginRequest.getSessionNo());
                          extraInfo.put("UserCode", activity.goldLoginRequest.getUserCode());
                          extraInfo.put("UserParam1", activity.goldLoginRequest.getUserParam1());
                          extraInfo.put("UserParam2", activity.goldLoginRequest.getUserParam2());
                          extraInfo.put("UserParam3", activity.goldLoginRequest.getUserParam3());
                          extraInfo.put("corp_valid_flag", activity.goldLoginRequest.getValidFlag());
                          break;
                        }
                        default:
                          break;
                      }
                      // The picker's selected index chooses the AccountItem whose input and
                      // content types go into the session.
                      int accountIndex = activity.accountPicker.getSelectedIndex();
                      extraInfo.put("input_content", ((AccountItem)activity.currentTradeType.getItems().get(accountIndex)).inputContent);
                      extraInfo.put("content_type", ((AccountItem)activity.currentTradeType.getItems().get(accountIndex)).contentType);
                      extraInfo.put("account_content", activity.accountInput.getText().toString());
                      extraInfo.put("password", activity.passwordInput.getText().toString());
                      // entrust_safety takes the first safety type's value, or "0" when the list
                      // is empty.
                      extraInfo.put("entrust_safety", activity.safetyTypes.size() > 0 ? ((SelectItem)activity.safetyTypes.get(0)).getValue() : "0");
                      session = new ClientSession();
                      session.setExtraInfo(extraInfo);
                      CategoryInfo categoryInfo = activity.currentTradeType.copy();
                      String assetType = loginPacket.getString("asset_type");
                      // asset_type "0" gives 股票期权 with kind 4 when isOptionType is set, otherwise
                      // 普通交易 with kind 1. "1" gives 融资融券 with kind 3 and sets needsSecondLogin. An
                      // empty or other value keeps the copied name and kind and leaves
                      // needsSecondLogin unchanged.
                      if (!StringUtils.isEmpty(assetType))
                      {
                        if ("0".equals(assetType) && activity.isOptionType)
                        {
                          activity.needsSecondLogin = false;
                          categoryInfo.setName("股票期权");
                          categoryInfo.setKind(4);
                        }
                        else if ("0".equals(assetType))
                        {
                          activity.needsSecondLogin = false;
                          categoryInfo.setName("普通交易");
                          categoryInfo.setKind(1);
                        }
                        else if ("1".equals(assetType))
                        {
                          activity.needsSecondLogin = true;
                          categoryInfo.setName("融资融券");
                          categoryInfo.setKind(3);
                        }
                      }
                      session.setInvestorType(categoryInfo);
                      session.setAccountNo(activity.getAccountTypeCode());
                      session.setAccountName(activity.getAccountTypeName());
                    }
                    else
                    {
                      activity.showToast("柜台没有返回资金账号！");
                      session = null;
                    }
                  }
                }
                if (session != null)
                {
                  // The session is registered first. The parent assignment below then goes to the
                  // store's current session.
                  AppContext.getInstance().getQuoteStore().addAccount(session);
                  int marginSubmitMode = AppContext.getInstance().getConfig().getInt("margin_guarantee_submit");
                  // Margin guarantee submit modes 0 and 4 leave the current session without a
                  // parent. Any other value attaches a new, empty ClientSession.
                  if ((marginSubmitMode != 0) && (marginSubmitMode != 4))
                  {
                    AppContext.getInstance().getQuoteStore().getCurrentSession().setParent(new ClientSession());
                  }
                  TradeAccountHelper.requestLoad((TaskCallback) null);
                  SettingsStore settingsStore = SettingsStore.getInstance(activity.getApplicationContext());
                  HTLoginActivity.doneGoTradeProcess(activity, settingsStore, activity.rememberCheckBox.isChecked(), session);
                  // When remember is checked, the account text, picker index and branch index are
                  // saved under keys suffixed with tradeTypeIndex, plus the shared tradetype key.
                  // For example, index 2 writes remember2, account2, acctype2 and branchno2.
                  if (activity.rememberCheckBox.isChecked())
                  {
                    // Locking on the shared SettingsStore keeps the remember keys for one trade
                    // type from interleaving with other writers inside the transaction.
                    synchronized (settingsStore)
                    {
                      settingsStore.getDatabase().beginTransaction();
                      settingsStore.putValue("remember" + activity.tradeTypeIndex, "true");
                      settingsStore.putValue("account" + activity.tradeTypeIndex, activity.accountInput.getText().toString());
                      settingsStore.putValue("acctype" + activity.tradeTypeIndex, String.valueOf(activity.accountPicker.getSelectedIndex()));
                      settingsStore.putValue("branchno" + activity.tradeTypeIndex, String.valueOf(activity.selectedBranchIndex));
                      settingsStore.putValue("tradetype", String.valueOf(activity.tradeTypeIndex));
                      // Calling setTransactionSuccessful before endTransaction commits the writes;
                      // ending the transaction without it rolls them back.
                      settingsStore.getDatabase().setTransactionSuccessful();
                      settingsStore.getDatabase().endTransaction();
                    }
                  }
                  else
                  {
                    // When unchecked, the four per-type keys are removed, but tradetype keeps its
                    // last saved value.
                    synchronized (settingsStore)
                    {
                      settingsStore.getDatabase().beginTransaction();
                      settingsStore.removeValue("remember" + activity.tradeTypeIndex);
                      settingsStore.removeValue("account" + activity.tradeTypeIndex);
                      settingsStore.removeValue("acctype" + activity.tradeTypeIndex);
                      settingsStore.removeValue("branchno" + activity.tradeTypeIndex);
                      settingsStore.getDatabase().setTransactionSuccessful();
                      settingsStore.getDatabase().endTransaction();
                    }
                  }
                  HTLoginActivity.saveRememberState(activity, activity.rememberCheckBox.isChecked());
                  TradeRequests2.sendClientLogin(session.getFundAccount(), "2", true);

                  // Hybrid mode forwards web_url and title to a page chosen by the first set flag,
                  // checked in the order dt, ir, data, pc, mi. Nothing opens if no flag is set or
                  // the activity is finishing.
                  if (activity.isHybridMode)
                  {
                    Intent localIntent = new Intent();
                    String webUrl = activity.getIntent().getStringExtra("web_url");
                    if (webUrl != null)
                      localIntent.putExtra("web_url", webUrl);
                    if (activity.hybridTitle != null)
                      localIntent.putExtra("title", activity.hybridTitle);
                    if (!activity.isFinishing())
                    {
                      if (activity.hybridDtFlag)
                        ActivityNavigator.openActivity(activity, "1-24", localIntent);
                      else if (activity.hybridIrFlag)
                        ActivityNavigator.openActivity(activity, "1-25", localIntent);
                      else if (activity.hybridDataFlag)
                        ActivityNavigator.openActivity(activity, "1-93", localIntent);
                      else if (activity.hybridPcFlag)
                        ActivityNavigator.openActivity(activity, "1-34", localIntent);
                      else if (activity.hybridMiFlag)
                        ActivityNavigator.openActivity(activity, "1-33", localIntent);
                    }
                  }
                  else
                  {
                    AppContext.getInstance().ensureQuoteCache();
                    activity.errorCode = response.getStatus();

                    boolean showSecurityInfo = AppContext.getInstance().getConfig().getBoolean("trade_login_show_security_info");
                    // The security-info dialog needs both the 1-21-20 permission and the
                    // trade_login_show_security_info setting, which SecurityInfoCheckListener can
                    // switch off.
                    if ((activity.getWinnerApplication().getDbHelper().hasPermission("1-21-20")) && (showSecurityInfo))
                    {
                        AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
                        View safetyView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.safety_info, null);
                        ((CheckBox)safetyView.findViewById(R.id.tips_show)).setOnCheckedChangeListener(activity.rememberListener);
                        TextView reservedInfoView = (TextView)safetyView.findViewById(R.id.reserved_info);
                        TextView lastLoginTimeView = (TextView)safetyView.findViewById(R.id.last_login_time);
                        TextView networkAddrView = (TextView)safetyView.findViewById(R.id.network_addr);
                        TextView macAddrView = (TextView)safetyView.findViewById(R.id.mac_addr);
                        TextView addrView = (TextView)safetyView.findViewById(R.id.addr);
                        TextView safetyTipsView = (TextView)safetyView.findViewById(R.id.safety_info_tips);
                        LinearLayout regionRow = (LinearLayout)safetyView.findViewById(R.id.regon_row);
                        String servicePhone = activity.getWinnerApplication().getConfig().getString("sercices_telephone");
                        // The tips string is a format string filled with the configured service
                        // telephone.
                        safetyTipsView.setText(String.format(activity.getText(R.string.safety_info_tips).toString(), servicePhone));
                        String reserveMessage = null;
                        String loginDate = null;
                        String opStation = null;
                        String macAddr = null;
                        String loginRegion = null;
                        // Kinds 1 and 4 read the last-login details from the stock request, and
                        // kind 3 from the gold request. Any other kind, such as 2, leaves all five
                        // values null. The operating station falls back to activity.idNumber when
                        // the server sends none.
                        if (1 != activity.currentTradeType.getKind() && 4 != activity.currentTradeType.getKind()){
                            if (3 == activity.currentTradeType.getKind())
                            {
                                reserveMessage = activity.goldLoginRequest.getUserReserveMesg();
                                loginDate = session.getLoginDate();
                                opStation = activity.goldLoginRequest.getLastOpStation() != null ? activity.goldLoginRequest.getLastOpStation() : activity.idNumber;
                                macAddr = activity.goldLoginRequest.getLastMacAddr();
                                loginRegion = activity.goldLoginRequest.getLastLoginRegion();
                            }
                        } else {
                            reserveMessage = activity.stockLoginRequest.getUserReserveMesg();
                            loginDate = session.getLoginDate();
                            opStation = activity.stockLoginRequest.getLastOpStation() != null ? activity.stockLoginRequest.getLastOpStation() : activity.idNumber;
                            macAddr = activity.stockLoginRequest.getLastMacAddr();
                            loginRegion = activity.stockLoginRequest.getLastLoginRegion();
                        }
                        // These details are stored on the session as well as shown in the dialog.
                        session.setUserReserveMessage(reserveMessage);
                        session.setLastOpIp(opStation);
                        session.setLastMacAddr(macAddr);
                        session.setLastLoginRegion(loginRegion);
                        reservedInfoView.setText(reserveMessage);
                        lastLoginTimeView.setText(loginDate);
                        networkAddrView.setText(opStation);
                        macAddrView.setText(macAddr);
                        addrView.setText(loginRegion);
                        localBuilder.setTitle("安全信息");
                        localBuilder.setView(safetyView);
                        AlertDialog localAlertDialog = localBuilder.setCancelable(false).setPositiveButton("确定", new SafetyInfoConfirmListener(this)).create();
                        boolean unifiedDismiss = AppContext.getInstance().getConfig().getBoolean("unified_ismiss_value");
                        boolean needSafetyInfoMargin = AppContext.getInstance().getConfig().getBoolean("is_need_safety_info_margin");

                        // unified_ismiss_value hides the region row (8 is View.GONE); otherwise
                        // the row is shown (0 is View.VISIBLE).
                        if (unifiedDismiss)
                            regionRow.setVisibility(8);
                        else
                            regionRow.setVisibility(0);
                        CategoryInfo investorType = session.getInvestorType();
                        // The dialog is shown for 普通交易 and 股票期权, and for 融资融券 unless both
                        // unified_ismiss_value and is_need_safety_info_margin are set. In that
                        // case the dialog is skipped and the method returns. Any other investor
                        // name shows no dialog here.
                        if ((!investorType.getName().equals("普通交易")) && (!investorType.getName().equals("股票期权"))){
                            if (investorType.getName().equals("融资融券")) {
                                if ((unifiedDismiss) && (needSafetyInfoMargin)) {
                                    if (!StringUtils.isEmpty((CharSequence) null)) {
                                        new AlertDialog.Builder(activity).setCancelable(false).setMessage(null).setPositiveButton("确定", new ProceedLoginListener(this)).create().show();
                                        return;
                                    }
                                    HTLoginActivity.navigateAfterLogin(activity);
                                    return;
                                }
                                localAlertDialog.show();
                            }
                        } else {
                            localAlertDialog.show();
                        }

                        if (!StringUtils.isEmpty((CharSequence) null)) {
                            new AlertDialog.Builder(activity).setMessage(null).setPositiveButton("确定", null).create().show();
                        }
                    } else if (!StringUtils.isEmpty((CharSequence) null)) {
                        new AlertDialog.Builder(activity).setCancelable(false).setMessage(null).setPositiveButton("确定", new AlertOkListener(this)).create().show();
                    } else {
                        // Without the security-info dialog, the login continues directly.
                        HTLoginActivity.navigateAfterLogin(activity);
                    }
                  }
                }
              }
            }
        }
      } else {
        // Failed replies go to LoginErrorRunnable through runOnUiThread, which runs it at once
        // when already on the UI thread.
        activity.runOnUiThread(new LoginErrorRunnable(this, response));
      }
    }


}
