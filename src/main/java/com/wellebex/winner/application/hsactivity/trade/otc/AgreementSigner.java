/*
 * Runs the signing flow that must finish before a product trade goes on. setup stores the product,
 * account, sign type, templates and risk level, then either continues at once or asks the server
 * about sign status. Every server reply comes back through the shared SignMessageHandler, which
 * continues the flow, opens dialogs or records success. showSignDialogs shows either the
 * e-signature agreement dialog or a contract dialog with one item per template, and small listener
 * classes holding this signer drive its checkboxes and buttons. checkRiskAndBuy separately
 * compares the account and product risk levels before confirming the purchase through the
 * callback.
 */
package com.wellebex.winner.application.hsactivity.trade.otc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.base.items.CustomDialog;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

/**
 * 电子协议签署，包括查询客户协议，回复并签署，查询电子合同，回复并签署
 * 
 * 
 */
public final class AgreementSigner {
    /**
     * Market sent with the sign-status query, except for the "htzq" app type, which sends "4"
     * instead; it is assigned only in setup.
     */
    private String market;
    /**
     * Numeric level compared in checkRiskAndBuy; an empty value skips the comparison.
     */
    private String productRiskLevel = "";
    /**
     * While true, setup continues without any server query whenever the corp state is valid.
     */
    private boolean signCheckRequired = true;
    /**
     * Set by SignMessageHandler when a sign-status row or a contract-sign reply arrives; lets
     * SignDialogListener finish a type "2" contract without sending again.
     */
    boolean signSucceeded = false;
    TradeCallback callback;
    AbstractTradeActivity activity;
    /**
     * Types "1" and "2" need a contract query and dialog; other values query the product first.
     * The product reply overwrites this value.
     */
    String signType = "1";
    String productCode;
    String accountNo;
    /**
     * Semicolon-separated contract templates, each of which may hold a [prode_code] or [code]
     * placeholder.
     */
    String contractTemplates = "";
    /**
     * One checkbox per shown template, reused across dialogs; ContractCheckListener reads it to
     * decide whether the agree button is enabled.
     */
    ArrayList<CheckBox> contractCheckBoxes;
    /**
     * Static, so it is shared by every signer: true while the agreement step is open, which gates
     * AgreementCheckListener and RightsSubmitListener. SignConfirmListener clears it.
     */
    static boolean agreementPending = true;
    Button submitButton;
    CustomDialog agreementDialog;
    CustomDialog contractDialog;

    /**
     * Only the activity and callback are kept here; the other values arrive through setup, which
     * must run before queryAgreement or showSignDialogs uses them.
     */
    public AgreementSigner(AbstractTradeActivity activity, TradeCallback callback, String productCode,
            String accountNo, String type, String templates, String riskLevel, String market) {
        this.activity = activity;
        this.callback = callback;
    }

    public final void queryAgreement() {
        // Types "1" and "2" go straight to the sign-status query. Any other type, or an empty one,
        // first asks for the product record; its reply in SignMessageHandler sets signType and may
        // then query sign status.
        if (!TextUtils.isEmpty(signType) && (signType.equals("1") || signType.equals("2"))) {
            if ("htzq".equals(AppContext.getInstance().getAppType())) {
                TradeRequests2.queryEcontractSign("4", productCode, accountNo, this.handler);
            } else {
                TradeRequests2.queryEcontractSign(market, productCode, accountNo, this.handler);
            }
        } else {
            TradeRequests2.queryEcontractProducts(productCode, this.handler);
        }
    }

    /**
     * Called by the owner once it holds this signer: setup can call onContinue at once, and the
     * callback reaches the signer through its owner.
     */
    public final void setup(String productCode, String accountNo, String type, String templates, String riskLevel,
            String market) {
        this.productCode = productCode;
        this.accountNo = accountNo;
        this.signType = type;
        this.contractTemplates = templates;
        this.productRiskLevel = riskLevel;
        this.market = market;
        // If the check is required and isCorpInvalid is false, the flow continues with no query.
        // Otherwise, for example when isCorpInvalid is true, the server is asked whether signing
        // is needed.
        if (signCheckRequired && !TradeAccountHelper.isCorpInvalid()) {
            this.callback.onContinue();
        } else {
            queryAgreement();
        }
    }

    public final void checkRiskAndBuy() {
        ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
        String userLevel = session.getCorpRiskLevel();
        // Example: account level "2" and product level "3" give 2 < 3, so a warning appears and
        // only OK reaches onConfirm through RiskConfirmListener. Equal levels, or either level
        // empty, confirm directly. Both values must be numeric strings for Integer.valueOf.
        if (!TextUtils.isEmpty(userLevel) && !TextUtils.isEmpty(productRiskLevel)
                && Integer.valueOf(userLevel).intValue() < Integer.valueOf(productRiskLevel).intValue()) {
            String text = session.getCorpRiskLevelName();
            if (TextUtils.isEmpty(text)) {
                text = StringUtils.getRiskLevelName(userLevel);
            }
            String message = "当前账户风险等级：" + text + ", 产品风险等级大于账户风险等级，是否确定购买？";
            new AlertDialog.Builder(this.activity).setTitle("风险提示").setMessage(message)
                    .setPositiveButton(android.R.string.ok, new RiskConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, null).show();
        } else {
            callback.onConfirm();
        }
    }

    /**
     * 未签署电子签名约定书时弹出约定书，否则弹出电子合同（不需要合同时直接继续）。
     */
    void showSignDialogs() {
        String signOtcAgreement = (String) AppContext.getInstance().getQuoteStore().getCurrentSession()
                .getExtraInfo().get("sign_otc_agreement");
        String clientRights = (String) AppContext.getInstance().getQuoteStore().getCurrentSession()
                .getExtraInfo().get("client_rights");
        // The agreement counts as signed when the session flag is "true" in any letter case, or
        // when client_rights contains the configured right tag. SignMessageHandler sets both after
        // a successful rights reply.
        if ((!TextUtils.isEmpty(signOtcAgreement) && signOtcAgreement.equalsIgnoreCase("true"))
                || (!StringUtils.isEmpty(clientRights) && clientRights.contains(
                        AppContext.getInstance().getConfig().getValue("etc_agreement_right_tag")))) {
            // Only types "1" and "2" get a contract dialog; other types continue at once.
            if (signType.equals("1") || signType.equals("2")) {
                contractDialog = new CustomDialog(activity);
                contractDialog.setTitle("电子合同相关介绍");
                LinearLayout itemsHolder = new LinearLayout(activity);
                itemsHolder.setOrientation(LinearLayout.VERTICAL);
                if (!TextUtils.isEmpty(contractTemplates)) {
                    // Example: "a[code];;b" splits into three entries, and the empty middle one is
                    // skipped, leaving two items.
                    String[] templates = contractTemplates.split(";");
                    // Clearing the reused list drops boxes from an earlier dialog, so
                    // ContractCheckListener counts only the current ones.
                    if (contractCheckBoxes == null) {
                        contractCheckBoxes = new ArrayList<CheckBox>(templates.length);
                    } else {
                        contractCheckBoxes.clear();
                    }
                    for (String template : templates) {
                        if (!TextUtils.isEmpty(template)) {
                            template.split("\\|");

                            // Only one kind of placeholder is replaced per template: [prode_code]
                            // wins when both appear, and String.replace swaps every occurrence of
                            // it.
                            if (template.contains("[prode_code]")) {
                                template = template.replace("[prode_code]", productCode);
                            } else if (template.contains("[code]")) {
                                template = template.replace("[code]", productCode);
                            }

                            View view = activity.getLayoutInflater().inflate(R.layout.fund_etc_contract_item, null);
                            TextView title = (TextView) view.findViewById(R.id.tract_title);
                            title.setText("电子合同文本");
                            // The resolved template is set as the tag of both the title and the
                            // read button, and both share contractClickListener.
                            title.setTag(template);
                            title.setOnClickListener(contractClickListener);
                            Button viewTract = (Button) view.findViewById(R.id.tract_read);
                            viewTract.setTag(template);
                            viewTract.setOnClickListener(contractClickListener);
                            CheckBox checkbox = (CheckBox) view.findViewById(R.id.tract_agree);
                            checkbox.setOnCheckedChangeListener(contractCheckListener);
                            itemsHolder.addView(view);
                            contractCheckBoxes.add(checkbox);
                        }
                    }
                }
                contractDialog.setContentView(itemsHolder);
                contractDialog.addButton(DialogInterface.BUTTON_POSITIVE, "同意", contractAgreeListener);
                contractDialog.addButton(DialogInterface.BUTTON_NEGATIVE, "取消", null);
                // The boxes are reset before the dialog is shown, and the agree button starts
                // disabled until ContractCheckListener finds every box checked.
                if (!contractDialog.isShowing()) {
                    if (contractCheckBoxes != null) {
                        for (CheckBox checkBox : contractCheckBoxes) {
                            checkBox.setChecked(false);
                        }
                    }
                    contractDialog.show();
                    contractDialog.getPositiveButton().setEnabled(false);
                }
            } else {
                callback.onContinue();
            }
        } else {
            agreementDialog = new CustomDialog(activity);
            agreementDialog.setTitle("电子签名约定书");
            // Sets the static flag again so this dialog's checkbox and sign button respond.
            agreementPending = true;
            final LinearLayout itemsHolder = new LinearLayout(activity);
            itemsHolder.setOrientation(LinearLayout.VERTICAL);
            String agreementDetail = AppContext.getInstance().getConfig().getValue("etc_agreement_doc_details");
            View agreementView = activity.getLayoutInflater().inflate(R.layout.fund_etc_agreement_sign_activity, null);
            TextView agreementText = (TextView) agreementView.findViewById(R.id.agreement_text);
            agreementText.setText(agreementDetail);
            submitButton = (Button) agreementView.findViewById(R.id.agreement_submit);
            // The layout's own submit button, status label and hint are hidden; signing goes
            // through the dialog's "签署协议" button, which RightsSubmitListener handles.
            submitButton.setVisibility(View.GONE);
            CheckBox checkBox = (CheckBox) agreementView.findViewById(R.id.agreement_check);
            checkBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
            agreementDialog.getPositiveButton().setEnabled(false);
            TextView statusLabel = (TextView) agreementView.findViewById(R.id.agreement_status);
            statusLabel.setVisibility(View.GONE);

            TextView hintLabel = (TextView) agreementView.findViewById(R.id.textView1);
            hintLabel.setVisibility(View.GONE);

            itemsHolder.addView(agreementView);
            agreementDialog.setContentView(itemsHolder);
            agreementDialog.addButton(DialogInterface.BUTTON_POSITIVE, "签署协议", signClickListener);
            agreementDialog.addButton(DialogInterface.BUTTON_NEGATIVE, "取消", null);
            if (!agreementDialog.isShowing()) {
                agreementDialog.show();
                agreementDialog.getPositiveButton().setEnabled(false);
            }
        }
    }

    /**
     * Field initializers run before the constructor body wherever they appear, so every listener
     * and the response handler exist, bound to this signer, as soon as it is built.
     */
    DialogInterface.OnClickListener signClickListener = new RightsSubmitListener(this);
    CompoundButton.OnCheckedChangeListener contractCheckListener = new ContractCheckListener(this);
    DialogInterface.OnClickListener contractAgreeListener = new SignDialogListener(this);
    ResponseHandler handler = new SignMessageHandler(this);
    View.OnClickListener contractClickListener = new ContractTextClickListener(this);
}
