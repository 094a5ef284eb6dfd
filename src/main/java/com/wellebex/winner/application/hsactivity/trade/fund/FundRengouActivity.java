/*
 * Drives the fund subscription order screen. The user enters a fund code and an amount, and the OK
 * button does one of two things: it validates and shows a confirmation through confirmOrder, or,
 * for app types "htzq" and "xsdzq", it checks the account and queries the fund so that
 * onPendingRefresh can route the order through contract signing, a risk-level check or a direct
 * submitOrder. Server replies arrive as ProtocolMessage objects in handleMessage, which dispatches
 * on function id to show the available balance, load fund details or report the outcome of an
 * order. State such as fundInfo, fundCompany, ofundType, lastCode and the code, name and net value
 * views is inherited from AbstractFundActivity.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.entrust.FundBalanceRequest;
import com.wellebex.entrust.FundDetailRequest;
import com.wellebex.trade.message.FundSerialRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.trades.R;

/**
 * Fund subscription screen; the rengou counterpart of FundShengouActivity, sharing its layout but
 * using business type 1 and the submitFundSubscribe request.
 */
@SuppressLint("HandlerLeak")
public class FundRengouActivity extends AbstractFundActivity {
    /**
     * Shows the enable_balance value read from row 0 of a 405 reply.
     */
    private TextView availableBalanceView;
    /**
     * The subscription amount; confirmOrder validates it and both submit requests send its raw
     * text.
     */
    private EditText amountEdit;

    /**
     * Only the base fields are cleared, so amountEdit keeps its text here, whereas
     * FundShengouActivity empties it as well.
     */
    @Override
    protected final void clearFields() {
        super.clearFields();

    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.trade_fund_rengou_activity);
        // Set before super.onWellebexCreate so the base class sees this screen's business type
        // during its own setup.
        fundMode = 1;
        amountEdit = (EditText) findViewById(R.id.balance);
        availableBalanceView = (TextView) findViewById(R.id.keyongzijin);
        // The result handler must exist before super.onWellebexCreate, which may start requests
        // whose replies go to it.
        handler = new FundRengouHandler(this);
        super.onWellebexCreate(savedInstanceState);
        ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
        // The keyboard is created after super.onWellebexCreate, so the inherited codeEdit is
        // registered only after the base setup has run.
        softKeyBoard = new MySoftKeyBoard(this, 0);
        this.softKeyBoard.setScrollView(scrollView);
        softKeyBoard.addEditText(amountEdit);
        softKeyBoard.addEditText(codeEdit);
    }

    /**
     * When this returns true, onPendingRefresh sends the risk-level request through choiceHelper
     * instead of submitting, and confirmOrder checks the same permission string before listing
     * risk levels.
     */
    @Override
    protected final boolean needsChoice() {
        return AppContext.getInstance().getDbHelper().hasPermission("1-21-5-13");
    }

    @Override
    protected final void onViewClicked(View v) {
        // Only the OK button is handled; clicks on other views have no effect here.
        if (v.getId() == R.id.fund_ok_button) {
            // For these two app types the order goes through the fund query and onPendingRefresh;
            // every other app type validates locally and shows the confirmation at once.
            if ("htzq".equals(AppContext.getInstance().getAppType()) || "xsdzq".equals(AppContext.getInstance().getAppType())) {
                // showRiskAssessmentDialog runs when isCorpInvalid returns false, so the helper's result
                // is used negated here.
                if (!TradeAccountHelper.isCorpInvalid()) {
                    showRiskAssessmentDialog();
                    return;
                } else if (StringUtils.isBlank(lastCode)) {
                    StringUtils.showToast("基金代码不能为空");
                    return;
                }
                // The fund query reply (7413) fills fundInfo, which onPendingRefresh reads
                // later.
                queryFund(lastCode);
            } else {
                confirmOrder();
            }
        }
    }

    @Override
    public int getWarningDialogTitle() {
        return R.string.ft_rengou;
    }

    @Override
    public CharSequence getCustomeTitle() {
        return getResources().getString(R.string.ft_rengou);
    }

    @Override
    protected final void onPendingRefresh() {
        // fundInfo must already be non-null here, because this log line reads it before any check
        // runs.
        FileLogger.info("HS", "en_other_flag:" + fundInfo.getString("en_other_flag"));
        // Nothing further happens unless FundEtcContractSigner.checkSignRight accepts this fund.
        if (FundEtcContractSigner.checkSignRight(this, fundInfo)) {
            // Any sign type other than "2" goes through the contract signer. The signer is built
            // on first use with a FundRengouSubmitCallback and is reloaded with the current
            // fundInfo after that, so one instance serves repeated orders.
            if (!AppContext.getInstance().getConfig().getValue("trade_etc_contract_sign_type").equals("2")) {
                if (fundModel == null) {
                    fundModel = new FundEtcContractSigner(this, new FundRengouSubmitCallback(this), fundInfo);
                } else {
                    fundModel.loadContract(fundInfo);
                }
            } else if (needsChoice()) {
                // The risk-level request gets the typed code, the fund company and the fixed
                // argument "20".
                choiceHelper.submitRiskLevel(codeEdit.getText().toString(), fundCompany, "20");
            } else {
                // With sign type "2" and without the permission, the order is sent at once with an
                // empty riskExposingConfirm.
                submitOrder("");
            }
        }
    }

    /**
     * Sends the order. riskExposingConfirm is passed on unchanged to submitFundSubscribe; the charge
     * path ignores it.
     */
    final void submitOrder(String riskExposingConfirm) {
        // handleMessage closes this progress dialog when a ProtocolMessage reply arrives.
        showProgressDialog();
        String extraInfo = null;
        // extraInfo stays null unless needsExtraInfo is true, and only the subscribe request sends
        // it.
        if (needsExtraInfo()) {
            extraInfo = getExtraInfo();
        }

        // Cash products of type "m" (case-insensitive) use the charge request when
        // trade_cash_product_type is "0"; a null or empty ofundType always takes the order path.
        if (AppContext.getInstance().getConfig().getValue("trade_cash_product_type").equals("0") && !TextUtils.isEmpty(ofundType) && ofundType.equalsIgnoreCase("m")) {
            TradeRequests2.submitFundCharge(codeEdit.getText().toString(), fundCompany, amountEdit.getText().toString(), callbackHandler);
        } else {
            TradeRequests2.submitFundSubscribe(codeEdit.getText().toString(), fundCompany, amountEdit.getText().toString(), branchNo, riskExposingConfirm, extraInfo, lastCode, callbackHandler);
        }
    }

    @Override
    protected final void handleMessage(Message msg) {
        // Once the code field no longer matches lastCode, the typed amount is cleared on each
        // incoming message, so an amount entered for one fund is dropped when the code changes.
        if (!lastCode.equals(codeEdit.getText().toString())) {
            amountEdit.setText("");
        }
        // Apart from the amount check above, messages whose obj is not a ProtocolMessage are
        // ignored and leave the progress dialog open.
        if (msg.obj instanceof ProtocolMessage) {
            // The dialog is dismissed for any reply, before success is checked.
            dismissProgressDialog();
            ProtocolMessage protocolMessage = (ProtocolMessage) msg.obj;
            byte[] payload = protocolMessage.getData();
            if (NetworkManager.isSuccess(protocolMessage)) {
                switch (protocolMessage.getFunctionId()) {
                    case 405:
                        QueryResult queryResult = new QueryResult(payload);
                        if (queryResult.getResult() != null) {
                            // The balance is read from row index 0, as FundShengouActivity does
                            // for the same reply.
                            queryResult.setIndex(0);
                            String fundAvailable = queryResult.getString("enable_balance");
                            availableBalanceView.setText(fundAvailable);
                        }
                        break;

                    case 7413:
                        // A successful reply without data shows the no-such-fund toast; otherwise
                        // the details go to onFundLoaded.
                        if (payload == null) {
                            showToast(R.string.nullsuchfund);
                        } else {
                            FundDetailRequest fundDetail = new FundDetailRequest(payload);
                            onFundLoaded(fundDetail);
                        }
                        break;

                    case 7401:
                        final FundBalanceRequest fundBalanceRequest7401 = new FundBalanceRequest(payload);
                        String info7401 = null;
                        final String errorNo7401 = fundBalanceRequest7401.getErrorNo();
                        // A 7401 reply counts as accepted when errorNo is "0" or empty; any other
                        // value shows the server's error info instead.
                        if ("0".equals(errorNo7401) || StringUtils.isEmpty(errorNo7401)) {
                            info7401 = "基金认购已提交!" +
                                    "委托编号:" +
                                    fundBalanceRequest7401.getSerialNo();
                            // On acceptance the form is reset, focus returns to the code field and
                            // the money balance is queried again through the same callbackHandler.
                            amountEdit.setText("");
                            codeEdit.setText("");
                            fundNameView.setText("");
                            fundNavView.setText("");
                            codeEdit.requestFocus();
                            TradeRequests2.queryMoneyBalance(callbackHandler);
                        } else {
                            info7401 = fundBalanceRequest7401.getErrorInfo();
                        }
                        FileLogger.info("返回id:7401", info7401);
                        // One dialog reports either the serial number or the error info, and its
                        // only button closes it.
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.ft_rengou)
                                .setNegativeButton("确定", null)
                                .setIcon(android.R.drawable.ic_menu_agenda)
                                .setMessage(info7401).show();

                        break;

                    case 7475:
                        final FundSerialRequest fundSerialRequest7475 = new FundSerialRequest(payload);
                        final String errorno7475 = fundSerialRequest7475.getErrorNo();
                        // Unlike 7401, only errorNo "0" counts as success here, so an empty
                        // errorNo is shown as a failure; only failures are logged.
                        if ("0".equals(errorno7475)) {
                            StringUtils.showMessageDialog(this, "委托成功,流水序号:" + fundSerialRequest7475.getSerialNo());
                        } else {
                            StringUtils.showMessageDialog(this, "委托失败,错误信息：" + fundSerialRequest7475.getErrorInfo());
                            FileLogger.info("返回id:7475", fundSerialRequest7475.getErrorInfo());
                        }
                        break;

                    default:
                        break;
                }
            } else {
                // A failed reply shows the protocol error info as a toast and skips the switch.
                showToast(protocolMessage.getErrorInfo());
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty code, empty fund name, then the
     * amount. For example, "100.50" parses to 100.5, splits into "100" and "50", and each part
     * must pass StringUtils.isNumeric before the summary is built; "-5" parses to -5.0 and fails
     * the zero check.
     */
    public final void confirmOrder() {
        String code = codeEdit.getText().toString();
        if (code.length() == 0) {
            showToast(R.string.codeisnull);
        }
        else if (StringUtils.isEmpty(fundNameView.getText().toString()))
        {
            showToast("名称不能为空！");
        }
        else {
            String amountText = this.amountEdit.getText().toString();
            // Input that Double.valueOf cannot parse, such as "1e" or ".", is rejected here like a
            // zero amount; the digit check below runs only after this parse succeeds.
            double amountValue = 0.0;
            try {
                amountValue = Double.valueOf(amountText).doubleValue();
            } catch (NumberFormatException e) {
                amountValue = 0.0;
            }
            // Empty text also throws NumberFormatException and becomes 0.0, so both cases get the
            // same toast.
            if (amountText.length() == 0 || amountValue <= 0.0) {
                showToast(R.string.rengou_balanceisnull);
                return;
            }

            // Splitting on the dot checks the whole and fractional parts separately; Java's split
            // drops a trailing empty part, so "5." is checked as "5" alone.
            String[] amounts = amountText.split("\\.");
            for (int i = 0; i < amounts.length; i++) {
                if (!StringUtils.isNumeric(amounts[i])) {
                    showToast("认购金额错误");
                    return;
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append("基金名称：").append(fundNameView.getText()).append("\n");
            sb.append("基金代码：").append(code).append("\n");
            sb.append("认购金额：").append(amountText).append("\n");
            sb.append("基金净值：").append(fundNavView.getText()).append("\n");
            // Risk levels appear in the confirmation only with the same permission used by
            // needsChoice.
            if (AppContext.getInstance().getDbHelper().hasPermission("1-21-5-13")) {
                sb.append("基金风险等级：").append(riskLevelName).append("\n");
                sb.append("客户风险等级：").append(FundRiskChecker.getClientRiskLevelName()).append("\n");
            }
            // The summary is stored in the inherited WaringDialogMessage field before dialog 3 is
            // shown.
            WaringDialogMessage = sb.toString();
            showDialog(3);
        }
    }
}
