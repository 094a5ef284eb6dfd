/*
 * Drives the fund purchase order screen, reusing the subscription layout with a different price
 * label and amount hint. The flow matches FundRengouActivity: OK either validates and shows a
 * confirmation, or, for app types "htzq" and "xsdzq", queries the fund so that onPendingRefresh
 * can route the order through contract signing, a risk-level check or submitOrder. handleMessage
 * dispatches server replies by function id, and a 7402 reply reports whether a purchase order was
 * accepted. Base-class state such as fundInfo, fundCompany, ofundType and lastCode is shared, and
 * onWellebexCreate sets fundMode 2 and the handler before the base setup.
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
import com.wellebex.entrust.FundChargeRequest;
import com.wellebex.entrust.FundDetailRequest;
import com.wellebex.trade.message.FundSerialRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.trades.R;

@SuppressLint("HandlerLeak")
public class FundShengouActivity extends AbstractFundActivity {
    /**
     * Filled from row 0 of a 405 reply.
     */
    private TextView availableBalanceView;
    private EditText amountEdit;

    /**
     * Besides the base fields, this also empties the amount.
     */
    @Override
    protected final void clearFields() {
        super.clearFields();
        amountEdit.setText("");
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // Uses the same layout as FundRengouActivity; only the label and hint set below differ.
        setContentView(R.layout.trade_fund_rengou_activity);
        ((TextView) findViewById(R.id.fund_price_label)).setText(R.string.shengoubalance_label);
        this.amountEdit = (EditText) this.findViewById(R.id.balance);
        this.amountEdit.setHint("请输入申购金额");
        this.availableBalanceView = (TextView) this.findViewById(R.id.keyongzijin);
        // Business type and result handler are set before super.onWellebexCreate so the base setup
        // sees them.
        fundMode = 2;
        handler = new FundShengouHandler(this);
        super.onWellebexCreate(savedInstanceState);
        ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
        // The keyboard is built after the base setup, so the inherited codeEdit is registered only
        // after that setup has run.
        softKeyBoard = new MySoftKeyBoard(this, 0);
        this.softKeyBoard.setScrollView(scrollView);
        softKeyBoard.addEditText(amountEdit);
        softKeyBoard.addEditText(codeEdit);
    }

    @Override
    public int getWarningDialogTitle() {
        return R.string.ft_shengou;
    }

    @Override
    public CharSequence getCustomeTitle() {
        return this.getResources().getText(R.string.ft_shengou);
    }

    @Override
    protected final void onViewClicked(View v) {
        // Only the OK button is handled.
        if (v.getId() == R.id.fund_ok_button) {
            // These two app types query the fund and continue in onPendingRefresh; every other app
            // type goes straight to confirmOrder.
            if ("htzq".equals(AppContext.getInstance().getAppType()) || "xsdzq".equals(AppContext.getInstance().getAppType())) {
                // showRiskAssessmentDialog runs when isCorpInvalid returns false.
                if (!TradeAccountHelper.isCorpInvalid()) {
                    showRiskAssessmentDialog();
                    return;
                } else if (StringUtils.isBlank(lastCode)) {
                    StringUtils.showToast("基金代码不能为空！");
                    return;
                }
                // The 7413 reply fills fundInfo, which onPendingRefresh needs.
                queryFund(lastCode);
            } else {
                confirmOrder();
            }
        }
    }

    @Override
    protected final void onPendingRefresh() {
        // No action is taken unless checkSignRight accepts fundInfo, which must already be loaded.
        if (FundEtcContractSigner.checkSignRight(this, fundInfo)) {

            // Any sign type other than "2" uses the contract signer, which is built once with a
            // FundShengouSubmitCallback and reloaded with the current fundInfo on later orders.
            if (!AppContext.getInstance().getConfig().getValue("trade_etc_contract_sign_type").equals("2")) {
                if (fundModel == null) {
                    fundModel = new FundEtcContractSigner(this, new FundShengouSubmitCallback(this), fundInfo);
                } else {
                    fundModel.loadContract(fundInfo);
                }
            } else if (needsChoice()) {
                // With permission "1-21-5-13", the risk-level request goes through choiceHelper
                // instead of the order being submitted.
                choiceHelper.submitRiskLevel(codeEdit.getText().toString(), fundCompany, "20");
            } else {
                // Otherwise the order is sent at once with an empty riskExposingConfirm.
                submitOrder("");
            }
        }
    }

    /**
     * Same routing as the subscription screen, but non-cash orders go through submitFundPurchase.
     */
    protected final void submitOrder(String riskExposingConfirm) {
        // handleMessage closes this dialog when a ProtocolMessage reply arrives.
        showProgressDialog();
        String extraInfo = null;
        if (needsExtraInfo()) {
            extraInfo = getExtraInfo();
        }

        // Cash products of type "m" use submitFundCharge when trade_cash_product_type is "0", and
        // riskExposingConfirm, extraInfo, branchNo and lastCode are then not sent.
        if (AppContext.getInstance().getConfig().getValue("trade_cash_product_type").equals("0") && !TextUtils.isEmpty(ofundType) && ofundType.equalsIgnoreCase("m")) {
            TradeRequests2.submitFundCharge(codeEdit.getText().toString(), fundCompany, amountEdit.getText().toString(), callbackHandler);
        } else {
            TradeRequests2.submitFundPurchase(codeEdit.getText().toString(), fundCompany, amountEdit.getText().toString(), branchNo, riskExposingConfirm, extraInfo, lastCode, callbackHandler);
        }
    }

    @Override
    protected final boolean needsChoice() {
        return AppContext.getInstance().getDbHelper().hasPermission("1-21-5-13");
    }

    @Override
    protected final void handleMessage(Message msg) {
        // Only ProtocolMessage objects are handled; unlike FundRengouActivity, the amount is kept
        // when the code changes.
        if (msg.obj instanceof ProtocolMessage) {
            // The dialog is dismissed for any reply, successful or not.
            dismissProgressDialog();
            ProtocolMessage protocolMessage = (ProtocolMessage) msg.obj;
            byte[] data = protocolMessage.getData();
            if (NetworkManager.isSuccess(protocolMessage)) {
                switch (protocolMessage.getFunctionId()) {
                    case 405:
                        QueryResult queryResult = new QueryResult(data);
                        if (queryResult.getResult() != null) {
                            queryResult.setIndex(0);
                            availableBalanceView.setText(queryResult.getString("enable_balance"));
                        }
                        break;

                    case 7413:
                        // A successful reply without data shows the no-such-fund toast.
                        if (data == null) {
                            this.showToast(R.string.nullsuchfund);
                        } else {
                            FundDetailRequest fundDetail = new FundDetailRequest(data);
                            onFundLoaded(fundDetail);
                        }
                        break;

                    case 7402:
                        final FundChargeRequest fundChargeRequest7402 = new FundChargeRequest(data);
                        String info7402 = null;
                        final String errorNo7402 = fundChargeRequest7402.getErrorNo();
                        // The reply counts as accepted when errorNo is "0" or empty. In that case
                        // the form is reset, focus goes to the code field and the money balance is
                        // queried again.
                        if ("0".equals(errorNo7402) || StringUtils.isEmpty(errorNo7402)) {
                            info7402 = "基金申购已提交,合同号:"
                                    + fundChargeRequest7402.getSerialNo();
                            amountEdit.setText("");
                            codeEdit.setText("");
                            fundNameView.setText("");
                            fundNavView.setText("");
                            codeEdit.requestFocus();
                            TradeRequests2.queryMoneyBalance(callbackHandler);
                        } else {
                            info7402 = fundChargeRequest7402.getErrorInfo();
                        }

                        // One dialog reports either the contract number or the server's error
                        // info.
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.ft_shengou)
                                .setNegativeButton("确定", null)
                                .setIcon(android.R.drawable.ic_menu_agenda)
                                .setMessage(info7402).show();
                        break;

                    case 7475:
                        final FundSerialRequest fundSerialRequest7475 = new FundSerialRequest(data);
                        final String errorno7475 = fundSerialRequest7475.getErrorNo();
                        // Only "0" counts as success here, so an empty errorNo is reported as a
                        // failure.
                        if ("0".equals(errorno7475)) {
                            StringUtils.showMessageDialog(this, "委托成功,流水序号:" + fundSerialRequest7475.getSerialNo());
                        } else {
                            StringUtils.showMessageDialog(this, "委托失败,错误信息：" + fundSerialRequest7475.getErrorInfo());
                        }
                        break;

                    default:
                        break;
                }
            } else {
                // A failed reply shows the protocol error as a toast.
                showToast(protocolMessage.getErrorInfo());
            }
        }
    }

    /**
     * Checks the code, then the amount, and stops at the first failure. Unlike FundRengouActivity,
     * it neither requires a fund name nor parses the amount as a number. For example, "2000.5"
     * splits into "2000" and "5", each checked with StringUtils.isNumeric, while an empty amount
     * gets the balance-is-null toast.
     */
    public final void confirmOrder() {
        String code = codeEdit.getText().toString();
        if (code.length() == 0) {
            showToast(R.string.codeisnull);
        } else {
            // This local string shadows the amountEdit field for the rest of the method.
            String amountEdit = this.amountEdit.getText().toString();
            if (amountEdit.length() == 0) {
                showToast(R.string.balanceisnull);
                return;
            }

            // Java's split drops trailing empty parts, so "100." is checked as "100" alone.
            String[] amounts = amountEdit.split("\\.");
            for (int i = 0; i < amounts.length; i++) {
                if (!StringUtils.isNumeric(amounts[i])) {
                    showToast("申购金额错误");
                    return;
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append("基金名称：").append(fundNameView.getText()).append("\n");
            sb.append("基金代码：").append(code).append("\n");
            sb.append("申购金额：").append(amountEdit).append("\n");
            sb.append("基金净值：").append(fundNavView.getText()).append("\n");
            // Risk levels are listed only with the same permission that needsChoice checks.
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
