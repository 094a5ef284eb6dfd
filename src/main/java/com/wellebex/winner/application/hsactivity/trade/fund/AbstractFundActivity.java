/*
 * Base for fund trading screens. onWellebexCreate binds the code, name and net value fields and
 * the OK button, and sets up the dividend choice from config. It routes code edits through an
 * InputFilterWatcher to FundCodeInputListener and prefills a code from the intent. It then may
 * start a risk check, queries the money balance, and may query e-contract signing. Fund lookups
 * answer through callbackHandler, and onFundLoaded copies the detail fields that subclasses read,
 * running a deferred refresh once if one was requested. Subclasses provide handleMessage,
 * onViewClicked and onPendingRefresh, and may override needsChoice to turn on the risk check.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.entrust.FundDetailRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 封装了基金界面里的“代码”“基金名称”“当前净值”三个字段。
 */
public abstract class AbstractFundActivity extends AbstractTradeActivity {

    /**
     * Result of the latest fund lookup; it is set even when the lookup returned no rows.
     */
    protected FundDetailRequest fundInfo;
    protected FundEtcContractSigner fundModel;
    protected Handler handler;
    protected String fundCompany;// 基金公司
    protected String riskLevelName; // 风险等级名称
    protected TextView fundNameView;
    protected TextView fundNavView;
    protected Button okButton;
    protected String chargeType;
    protected String endDate;
    protected String fundRiskLevel;
    /**
     * Code text at the last lookup that returned a row; starts empty.
     */
    protected String lastCode = "";
    protected String contractType; //合同类型
    protected String ofundType; //场外基金产品类型
    protected String dividendMethod; //分红方式
    protected String fundStatus; //基金状态
    protected String branchNo; //营业部
    /**
     * Set to ask for onPendingRefresh after the next fund lookup that returns a row; onFundLoaded
     * clears it.
     */
    protected boolean refreshPending = false;
    /**
     * Values 1 and 2 make onFundLoaded look at the session's client type.
     */
    protected int fundMode = 0;// 基金子模块的标识
    protected EditText codeEdit;
    protected FundRiskChecker choiceHelper;
    /**
     * Created with the object, so it already exists when the balance query in onWellebexCreate uses
     * it.
     */
    protected Handler callbackHandler = new AbstractFundHandler(this);

    /**
     * Null when the layout has no fund_bonus view; getBonusType then answers "0".
     */
    private Spinner bonusSpinner;
    // 电子合同签署查询返回处理
    private ResponseHandler contractCallback = new ConventionRightsHandler(
            this);
    private View.OnClickListener submitClickListener = new AbstractFundClickListener(
            this);

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        this.codeEdit = (EditText) this.findViewById(R.id.fund_code);
        this.fundNameView = (EditText) this.findViewById(R.id.fund_name);
        this.fundNavView = (EditText) this.findViewById(R.id.fund_nav);
        this.okButton = (Button) this.findViewById(R.id.fund_ok_button);
        bonusSpinner = (Spinner) findViewById(R.id.fund_bonus);
        // With dividends turned off in config, the fund_bonus_table view is hidden and no adapter
        // is set, so getBonusType answers "0".
        if (bonusSpinner != null) {
            if (isDividendEnabled()) {
                // The order matches getBonusType: position 0 maps to "0" and position 1 (现金分红)
                // maps to "1".
                String[] bonusNames = new String[]{getString(R.string.zaitouzi), "现金分红"};
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, bonusNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                bonusSpinner.setAdapter(adapter);
            } else {
                findViewById(R.id.fund_bonus_table).setVisibility(View.GONE);
            }
        }

        InputFilterWatcher filter = new InputFilterWatcher(10, 6);
        filter.setTextListener(new FundCodeInputListener(this));
        this.codeEdit.addTextChangedListener(filter);

        // 传递参数: fund_code
        Intent entranceIntent = this.getIntent();
        String catid = entranceIntent.getStringExtra("fund_code");
        if (catid != null) {
            // Set after the watcher is attached, so a code passed in by the intent is handled like
            // typed input.
            this.codeEdit.setText(catid);
        }

        this.okButton.setOnClickListener(submitClickListener);

        if (needsChoice()) {
            String result = (String) AppContext.getInstance().getQuoteStore().getCurrentSession()
                    .getUserInfo().get("is_choice");
            // The helper is created whenever needsChoice is true. checkRisk runs only if the
            // session's is_choice value is not exactly "true", and a null value also triggers it.
            this.choiceHelper = new FundRiskChecker(this, handler);
            if (result == null || !result.equals("true")) {
                this.choiceHelper.checkRisk();
            }
        }
        // The intent's fund company is only a starting value; onFundLoaded replaces it with the
        // one from the lookup.
        this.fundCompany = entranceIntent.getStringExtra("fund_company");
        this.branchNo = AppContext.getInstance().getQuoteStore().getCurrentSession().getBranchNo();
        TradeRequests2.queryMoneyBalance(this.callbackHandler);

        // 查询是否签约电子约定书
        if(AppContext.getInstance().getConfig().getValue("trade_etc_contract_sign_type").equals("1")){
            // Function 28594 is sent only when config trade_etc_contract_sign_type is "1" and the
            // session has no etcconvention_rights value; its reply goes to contractCallback.
            String etcRights = (String) AppContext.getInstance().getQuoteStore().getCurrentSession()
                    .getUserInfo().get("etcconvention_rights");
            if(StringUtils.isEmpty(etcRights)){
                BaseRequest queryRiskLevel = new BaseRequest(28594);
                FileLogger.info("电子合同流程1需求通过28594查是否签约电子约定书fid:" + queryRiskLevel.getFunctionId(),
                        "etcRights:"+etcRights);
                TradeRequests2.sendCommandNoForce(queryRiskLevel, contractCallback);
            }
        }
    }

    /**
     * 是否启用基金分红开关
     */
    protected static boolean isDividendEnabled() {
        String flag = AppContext.getInstance().getConfig().getValue("fund_dividend_flag");
        // True only for the value "1"; "0" or any other value turns dividends off.
        return (!flag.equals("0") && flag.equals("1"));
    }

    protected void onCodeSelected(final String code) {
    }

    /** 查询基金信息（7413），回包经 callbackHandler 交给 handleMessage */
    protected void queryFund(String code) {
        showProgressDialog();
        TradeRequests2.queryFundInfo(code, this.callbackHandler);
    }

    /** 入口带 extra_info 时随委托一并提交 */
    protected boolean needsExtraInfo() {
        // True whenever the extra is present, even if its value is null.
        return getIntent().hasExtra("extra_info");
    }

    protected String getExtraInfo() {
        return getIntent().getStringExtra("extra_info");
    }

    @Override
    public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
        // Each call builds a new listener instance bound to this screen.
        return new QueryOnceListener(this);
    }

    @Override
    public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
        return new AbstractFundNoopListener(this);
    }

    /**
     * The code field is left as typed.
     */
    protected void clearFields() {
        this.fundNameView.setText("");
        this.fundNavView.setText("");
    }

    protected final void onFundLoaded(final FundDetailRequest fundrequest) {
        // Stored before the row check, so an empty result replaces the previous detail while
        // lastCode and the other copied fields keep their old values.
        AbstractFundActivity.this.fundInfo = fundrequest;
        if (fundrequest.getRowCount() <= 0) {
            showToast(R.string.nullsuchfund);
            return;
        }

        fundrequest.setRowIndex(0);
        // Records the current code text next to the newly loaded detail.
        AbstractFundActivity.this.lastCode = AbstractFundActivity.this.codeEdit
                .getText().toString();
        // 更新基金名称和净值
        AbstractFundActivity.this.fundNameView.setText(fundrequest
                .getString("fund_name"));
        AbstractFundActivity.this.fundNavView.setText(fundrequest
                .getString("nav"));

        String client_type = AppContext.getInstance().getQuoteStore()
                .getCurrentSession().getClientType();
        if (fundMode == 1 || fundMode == 2) {
            if (client_type != null) {
                if ("0".equals(client_type) || client_type.trim().length() <= 0) { // 个人
                    fundrequest.getString("person_invest");
                } else {
                    fundrequest.getString("mach_invest");
                }
            }

        }
        AbstractFundActivity.this.fundCompany = fundrequest
                .getString("fund_company");
        AbstractFundActivity.this.riskLevelName = fundrequest
                .getString("ofund_risklevel_name");
        AbstractFundActivity.this.chargeType = fundrequest
                .getString("charge_type");
        AbstractFundActivity.this.endDate = fundrequest
                .getString("end_date");
        AbstractFundActivity.this.fundRiskLevel = fundrequest
                .getString("fund_risklevel");
        AbstractFundActivity.this.contractType = fundrequest
                .getString("contract_type");
        AbstractFundActivity.this.ofundType = fundrequest.getString("ofund_type");
        // The deferred refresh runs only after a lookup with rows; the request is then cleared, so
        // it fires once.
        if (refreshPending) {
            onPendingRefresh();
            refreshPending = false;
        }
    }

    /**
     * 获取分红方式（0 红利再投资，1 现金分红）
     */
    public final String getBonusType() {
        if (bonusSpinner == null) return "0";
        // Position 1 gives "1"; position 0 or no selection (-1) gives "0".
        return bonusSpinner.getSelectedItemPosition() == 1 ? "1" : "0";
    }

    /**
     * 弹出风险测评对话框.
     */
    public final void showRiskAssessmentDialog() {
        String again;
        // Only the title changes with corp_valid_flag; the message is the same.
        if ("2".equals(TradeAccountHelper.getConfigMap().get("corp_valid_flag"))) {
            again = "风险测评提示";
        } else {
            again = "风险测评过期";
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(
                this);
        alert.setTitle(again);
        alert.setMessage("您尚未进行风险承受能力评测或评测结果已过期，请先进行评测！");
        // A null listener just closes the dialog; only 是 goes on to EtcContractOpenListener.
        alert.setNegativeButton("否", null);

        alert.setPositiveButton("是",
                new EtcContractOpenListener(this,
                        this));

        alert.show();
    }

    public final void showRiskConfirm(String nowRsikLevel) {
        // 当前登录账户 风险等级
        final ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
        String corpRiskLevel = session.getCorpRiskLevel();
        String corpRiskLevelName = session.getCorpRiskLevelName();
        // When the session has no level name, one is derived from the level code by
        // StringUtils.toRiskLevelName.
        if (TextUtils.isEmpty(corpRiskLevelName)) corpRiskLevelName = StringUtils.toRiskLevelName(corpRiskLevel);

        // The first matching branch picks the text. Levels are parsed with Integer.valueOf, which
        // throws on non-numeric text. For example, account level 4 and product level 3 give the 低于
        // text when the first branch does not match and match warnings are on; equal levels give
        // the 等于 text.
        String riskControl = "";
        if (StringUtils.isLowRiskLevel(corpRiskLevel) && StringUtils.isHighRiskWarnEnabled()) {
            riskControl = "产品风险等级：" + riskLevelName + ",高于账户风险等级：" + corpRiskLevelName + "是否确定购买？";
        } else if (Integer.valueOf(corpRiskLevel) > Integer.valueOf(nowRsikLevel) && StringUtils.isRiskMatchWarnEnabled()) {
            riskControl = "产品风险等级：" + StringUtils.toRiskLevelName(nowRsikLevel) + ",低于账户风险等级：" + corpRiskLevelName + "是否确定购买？";
        } else if (Integer.valueOf(corpRiskLevel) == Integer.valueOf(nowRsikLevel) && StringUtils.isRiskMatchWarnEnabled()) {
            riskControl = "产品风险等级：" + StringUtils.toRiskLevelName(nowRsikLevel) + ",等于账户风险等级：" + corpRiskLevelName + "是否确定购买？";
        } else if (StringUtils.isHighRiskWarnEnabled()) {
            // This branch names the product by riskLevelName from the last fund lookup, while the
            // final branch derives the name from nowRsikLevel.
            riskControl = "产品风险等级：" + this.riskLevelName + ",高于账户风险等级：" + corpRiskLevelName + "是否确定购买？";
        } else {
            riskControl = "产品风险等级：" + StringUtils.toRiskLevelName(nowRsikLevel) + ",高于账户风险等级：" + corpRiskLevelName + "是否确定购买？";
        }
        // OK hands off to RefreshClickListener; cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("风险提示")
                .setMessage(riskControl)
                .setPositiveButton(android.R.string.ok, new RefreshClickListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * 是否需要“风险等级测评”, 基金子模块需要重写此方法
     */
    protected boolean needsChoice() {
        // Off by default, so no risk check starts and choiceHelper stays null unless a subclass
        // returns true.
        return false;
    }

    public void onRefresh() {
    }

    protected abstract void handleMessage(Message message);

    protected abstract void onViewClicked(View view);

    /**
     * Called from onFundLoaded when refreshPending was set.
     */
    protected abstract void onPendingRefresh();
}
