/*
 * Drives a screen that registers, modifies or cancels an agency fund-transfer plan, with the field
 * actionType (0 register, 1 modify, 2 cancel) choosing both the request that sendPacket builds and
 * the list columns getListParams maps. onEntrustViewAction starts the flow: the query tab asks for
 * the money balance and loads the bank list, and the detail tab reads actionType from the tab
 * view's tag and relabels the submit button. Submitting in register mode first shows a protocol
 * dialog whose confirm button starts disabled; other modes send at once. handleEvent routes server
 * replies by status code: one fills the available balance, three report a plan result and refresh
 * the page, and one fills the banks array that register-mode sending indexes into.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.entrust.BankHistoryRequest;
import com.wellebex.trade.entrust.BankStatusRequest;
import com.wellebex.trade.entrust.MoneyTypeRequest;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.trade.message.BankInfoRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeItemHolder;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.TradeFlags;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

/**
 * Keeps actionType and banks as state shared between view actions, server replies and submission,
 * so the order of those calls matters: banks must be filled before a register request can carry a
 * bank number.
 */
public class BjhgAgencyTransferBusiness extends BjhgAgencyBusiness implements EntrustQueryParams {


    /**
     * 标识当前操作方式：0-登记 1-修改 2-取消
     */
    protected int actionType = 0;
    /**
     * 记录可用转账银行
     */
    private TradeFlags[] banks;

    public BjhgAgencyTransferBusiness(BjhgAgencyPage entrustPage) {
        super(entrustPage);

        title = "泉银通";
    }

    @Override
    public ResponsePacket onListQuery() {
        // The list query packet is built from fixed constructor arguments and is the same whatever
        // actionType is.
        return new QueryResult(103, 9607);
    }

    @Override
    public String getListParam() {
        return "stock_code";
    }


    /**
     * 划转对象确认
     *
     * @return String
     */
    @Override
    public String getEntrustConfirmMsg() {
        // Builds the confirmation text line by line from the page's current field values.
        StringBuffer sb = new StringBuffer();
        // 转账对象
        sb.append("资金账号:"
                + getEntrustPage().getFieldText(
                FieldName.fundaccount));
        sb.append("\n");

        sb.append("转账类型:"
                + getEntrustPage().getFieldText(
                FieldName.tranfer));
        sb.append("\n");

        // Uses the selected spinner text rather than a field value, so the user sees the bank's
        // display name.
        sb.append("银行账号:"
                + getEntrustPage().getFieldSelectedText(
                FieldName.bankno));
        sb.append("\n");

        sb.append("币种:" + getEntrustPage().getFieldText(FieldName.moneytype));
        sb.append("\n");
        // In cancel mode the reserve amount and available funds lines are left out, so the message
        // has 7 labelled lines instead of 9, followed by the question line.
        if (actionType != 2) {

            sb.append("预留金额:" + getEntrustPage().getFieldText(FieldName.amount));
            sb.append("\n");

            sb.append("可用资金:"
                    + getEntrustPage().getFieldText(
                    FieldName.enable_balance));

            sb.append("\n");


        }
        sb.append("起始日期:"
                + getEntrustPage().getFieldText(
                FieldName.begindate));
        sb.append("\n");

        sb.append("结束日期:"
                + getEntrustPage().getFieldText(
                FieldName.enddate));
        sb.append("\n");

        sb.append("触发状态:"
                + getEntrustPage().getFieldText(
                FieldName.state));
        sb.append("\n");
        sb.append("确定委托？");
        return sb.toString();
    }

    /**
     * 弹出对话框
     */
    AlertDialog dialog;

    /**
     * Register mode must pass through the protocol dialog; modify and cancel skip it and send
     * directly.
     */
    @Override
    public void onSubmit() {


        if (actionType == 0) {

            LinearLayout layout = (LinearLayout) ((LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.bjhg_qly_dialog, null);


            TextView qlyContent = (TextView) layout.findViewById(R.id.bjhg_qly_content);

            // The dialog body is the protocol text that ProtocolSignHelper returns for this key.
            qlyContent.setText(ProtocolSignHelper.readFileContent("url_agency_business_protocol"));


            CheckBox checkBox = (CheckBox) layout.findViewById(R.id.qly_check);
            // The checkbox listener gets this business object, so it can reach the dialog field
            // set below.
            checkBox.setOnCheckedChangeListener(new TransferCheckedListener(this));
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("泉银通");

            builder.setView(layout);


            builder.setNegativeButton("取消",new TransferDismissListener(this));
            // The confirm listener is given the checkbox so it can see the agreement state when
            // pressed.
            builder.setPositiveButton("确定" ,new TransferConfirmListener(this, checkBox));
            // Not cancelable, so the back key cannot dismiss it; the user has to press one of the
            // two buttons.
            builder.setCancelable(false);


            dialog = builder.create();
            // AlertDialog creates its buttons when shown, so show must come before the positive
            // button is looked up and disabled on the next line.
            dialog.show();
            // 勾选协议前确定按钮不可用
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

        } else {
            sendPacket();
        }
    }

    @Override
    public void sendPacket() {

        // Only one branch runs for actionType 0, 1 or 2; any other value sends nothing.
        if (actionType == 0) {
            BankStatusRequest request = new BankStatusRequest();

            // If no banks are loaded, the bank number is simply not set. Otherwise the spinner's
            // selected index is parsed as an int and used as an array index, for example "2" gives
            // banks[2].getHost(), which holds the bank number stored in handleEvent. This assumes
            // the spinner positions line up with the banks array, and a non-numeric index makes
            // parseInt throw NumberFormatException.
            if (banks != null && banks.length > 0) {

                request.setBankNo(banks[Integer.parseInt(getEntrustPage()
                        .getFieldSelectedIndex(FieldName.bankno))].getHost());
            }
            request.setReserveBalance(
                    getEntrustPage().getFieldText(FieldName.amount));
            request.setMoneyType("0");
            request.setBankPassword(
                    getEntrustPage().
                            getFieldText(FieldName.bankpas));
            request.setBeginDate(
                    getEntrustPage().getFieldText(FieldName.begindate));
            request.setEndDate(
                    getEntrustPage().getFieldText(FieldName.enddate));
            request.setTransStatus("0");

            // 固定参数:
            request.setString("plan_period", "9");
            request.setString("plan_date", "0");

            request.setString("trans_type", "1");
            request.setString("deputy_flag", "1");
            request.setString("exec_type", "2");
            request.setString("message_flag", "0");

            request.setString("action_in", "1");
            request.setString("identity_type", "");

            request.setString("remark", "批量代理转账");
            request.setString("fund_account_src", getEntrustPage().getFieldText(FieldName.fundaccount));
            // occur_balance repeats the reserve amount already set through setReserveBalance.
            request.setString("occur_balance", getEntrustPage().getFieldText(FieldName.amount));

            TradeRequests2.sendCommandNoForce(request, getHandler());
        } else if (actionType == 1) {
            // Modify takes the plan's identifying values (bank, accounts, period, serial number,
            // init date, exec and plan type, status) from the selected query record. Only the
            // amount, password and dates come from the editable fields.
            BankHistoryRequest request = new BankHistoryRequest();

            request.setBankNo(getEntrustPage().getQueryResult().getString("bank_no"));
            request.setReserveBalance(
                    getEntrustPage().getFieldText(FieldName.amount));
            request.setMoneyType("0");
            request.setBankPassword(
                    getEntrustPage().
                            getFieldText(FieldName.bankpas));
            request.setBeginDate(
                    getEntrustPage().getFieldText(FieldName.begindate));
            request.setEndDate(
                    getEntrustPage().getFieldText(FieldName.enddate));
            request.setTransStatus(getEntrustPage().getQueryResult().getString("plan_status"));

            request.setString("fund_account_src", getEntrustPage().getQueryResult().getString("fund_account_s"));
            request.setString("fund_account_dest", getEntrustPage().getQueryResult().getString("fund_account_d"));
            request.setString("plan_period", getEntrustPage().getQueryResult().getString("plan_period"));
            request.setString("plan_date", getEntrustPage().getQueryResult().getString("plan_date"));
            request.setString("occur_balance", getEntrustPage().getFieldText(FieldName.amount));
            request.setString("deputy_flag", "1");
            request.setString("serial_no", getEntrustPage().getQueryResult().getString("serial_no"));
            request.setString("init_date", getEntrustPage().getQueryResult().getString("init_date"));
            request.setString("exec_type", getEntrustPage().getQueryResult().getString("exec_type"));
            request.setString("trans_type", getEntrustPage().getQueryResult().getString("plan_type"));
            TradeRequests2.sendCommandNoForce(request, getHandler());
        } else if (actionType == 2) {
            // Cancel needs only the money type, fund account and the record's serial_no and
            // init_date, which together identify the plan to remove.
            MoneyTypeRequest request = new MoneyTypeRequest();

            request.setMoneyType(getEntrustPage().getQueryResult().getString("money_type"));
            request.setFundAccount(getEntrustPage().getFieldText(FieldName.fundaccount));
            request.setString("serial_no", getEntrustPage().getQueryResult().getString("serial_no"));
            request.setString("init_date", getEntrustPage().getQueryResult().getString("init_date"));
            TradeRequests2.sendCommandNoForce(request, getHandler());
        }
    }


    /**
     * 查询时加载转账银行；切换页签时根据操作方式设置按钮文字：登记、修改、取消
     *
     * @param action
     */
    @Override
    public void onEntrustViewAction(int action) {

        // Entering the query tab refreshes the balance (answered with status 405) and the bank
        // list.
        if (action == EntrustActionCodes.COMMAND_TURN_QUERY) {
            TradeRequests2.queryMoneyBalance("0", getHandler());
            loadBank();

        } else if (action == EntrustActionCodes.COMMAND_TURN_DETAIL) {
            // The tab's tag is cast and unboxed, so a tab without an Integer tag throws here,
            // NullPointerException for a null tag or ClassCastException for another type.
            actionType = (Integer) getEntrustPage().getFieldView(FieldName.viewtab).getTag();

            // Defaults to the register label, which is kept if actionType is outside 0 to 2.
            String name = "登记";

            if (actionType == 0) {
                name = "登记";
                // In register mode the bank spinner is refilled from the session's bank names each
                // time this tab is shown.
                ArrayAdapter<String> t_adapter = new ArrayAdapter<String>(
                        this.getContext(), android.R.layout.simple_spinner_item,
                        AppContext.getInstance().getQuoteStore().getTradeSession().getBankNames(1));
                t_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                getEntrustPage().getFieldSpinner(FieldName.bankno).setAdapter(t_adapter);

            } else if (actionType == 1) {
                name = "修改";
            } else if (actionType == 2) {
                name = "取消";
            }
            getEntrustPage().submitButton.setText(name);
        }
    }


    @Override
    public void handleEvent(ProtocolMessage event) {

        // A balance reply writes the available balance into the enable_balance field.
        if (405 == event.getStatus()) {
            AssetBalance response = new AssetBalance(event.getPayload());
            getEntrustPage().postFieldText(FieldName.enable_balance,
                    response.getEnableBalance());
        } else if (9873 == event.getStatus() ||
                9874 == event.getStatus()
                || 9875 == event.getStatus()) {
            // All three plan-result statuses are parsed the same way.
            BaseRequest response = new BaseRequest(event.getPayload());
            // A non-empty error number other than "0" counts as failure. An empty number or "0"
            // counts as success, for example errorNo "0" takes the else branch.
            if (!StringUtils.isEmpty(response.getErrorNo()) && !"0".equals(response.getErrorNo())) {

                StringUtils.showToast(getContext(), "委托失败。" + response.getErrorInfo());
            } else {
                String success = "委托成功";
                // The serial number is appended only when the reply carries one.
                if (!StringUtils.isEmpty(response.getString("serial_no"))) {
                    success += "，委托序号：" + response.getString("serial_no");
                }

                StringUtils.showToast(getContext(), success);
                // After success the main view, the balance and the trade list are all refreshed.
                getEntrustPage().refreshMainView();
                TradeRequests2.queryMoneyBalance("0", getHandler());
                getEntrustPage().setupTradeList();

                // Only for these two statuses is a further request with account_data_char "Q" sent
                // after success.
                if (9875 == event.getStatus()) {
                    BaseRequest request = new BaseRequest(103, 226);

                    request.setString("account_data_char", "Q");
                    TradeRequests2.sendCommandNoForce(request, getHandler());
                }
                if (9873 == event.getStatus()) {
                    BaseRequest request = new BaseRequest(225);

                    request.setString("account_data_char", "Q");
                    TradeRequests2.sendCommandNoForce(request, getHandler());
                }
            }
        } else if (452 == event.getStatus()) {

            // A bank list reply either warns that there are no banks or rebuilds the banks array.
            BankInfoRequest response = new BankInfoRequest(
                    event.getPayload());

            int count = response.getRowCount();
            // A null data set is treated like zero rows and shows the warning dialog instead.
            if (count == 0 || response.getDataSetRef() == null) {

                new AlertDialog.Builder(
                        getContext()).setIcon(android.R.drawable.ic_dialog_alert)
                        .setNegativeButton("关闭",new TransferCancelListener(this))
                        .setTitle("泉银通").setMessage("您没有银证转账相关银行！请确认")
                        .show();
            } else {

                // The reply is cleared before the loop, and each pass calls moveToNext before
                // reading its row, so row i fills banks[i].
                response.clear();

                banks = new TradeFlags[count];
                for (int index = 0; index < count; index++) {
                    response.moveToNext();
                    banks[index] = new TradeFlags();
                    // Each TradeFlags field holds a bank attribute: port the name, path the money
                    // type, host the bank number, account the bank account.
                    banks[index].setPort(response.getBankName());
                    banks[index].setPath(response.getMoneyType());
                    banks[index].setHost(response.getBankNo());
                    banks[index].setAccount(response.getBankAccount());
                    banks[index].setBankProperty(response.getBankProperty());

                    String bankpass = response
                            .getBankPasswordRequire();
                    // 未返回密码是否必输字段时，使用是否明文字段代替
                    if (bankpass == null || bankpass.trim().equals(""))
                        bankpass = response.getShowPassword();

                    banks[index].parseFlags(bankpass);
                }
                // Stored on the shared trade session, where loadBank looks for bank accounts on
                // later calls.
                AppContext.getInstance().getQuoteStore().getTradeSession().setBankAccounts(banks);

                // The spinner work is posted to the UI thread through LoadBankTask, because view
                // changes must run there.
                getEntrustPage().runOnUiThread(new LoadBankTask(this));
            }
        }
    }

    @Override
    public TradeEntrustMainView onCreateEntrustMain() {
        return new BjhgAgencyTransferView(getContext());
    }

    @Override
    public ArrayList<Integer> getRadioQuery() {
        // Always returns an empty list, so there are no radio query actions.
        ArrayList<Integer> actions = new ArrayList<Integer>();
        return actions;
    }


    @Override
    public ArrayList<TradeItemHolder> getListParams() {
        // Maps page fields to keys of the selected record. Register mode returns an empty list.
        ArrayList<TradeItemHolder> fields = new ArrayList<TradeItemHolder>();
        // 根据划转方式设置显示项目
        if (actionType == 1) {
            fields.add(new TradeItemHolder(
                    FieldName.begindate,
                    "begin_date"));
            fields.add(new TradeItemHolder(
                    FieldName.enddate,
                    "end_date"
            ));
            fields.add(new TradeItemHolder(
                    FieldName.tranfer,
                    "plan_type_name"));
            fields.add(new TradeItemHolder(
                    FieldName.bankno,
                    "bank_no"
            ));
            fields.add(new TradeItemHolder(
                    FieldName.state,
                    "plan_status_name"));
            fields.add(new TradeItemHolder(
                    FieldName.moneytype,
                    "money_type"));
            fields.add(new TradeItemHolder(
                    FieldName.fundaccount,
                    "fund_account_s"));
        } else if (actionType == 2) {
            fields.add(new TradeItemHolder(
                    FieldName.begindate,
                    "begin_date"));
            fields.add(new TradeItemHolder(
                    FieldName.enddate,
                    "end_date"
            ));
            fields.add(new TradeItemHolder(
                    FieldName.tranfer,
                    "plan_type_name"));
            fields.add(new TradeItemHolder(
                    FieldName.bankno,
                    "bank_no"
            ));
            fields.add(new TradeItemHolder(
                    FieldName.amount,
                    "occur_balance"
            ));
            fields.add(new TradeItemHolder(
                    FieldName.state,
                    "plan_status_name"));
            fields.add(new TradeItemHolder(
                    FieldName.moneytype,
                    "money_type"));
            fields.add(new TradeItemHolder(
                    FieldName.fundaccount,
                    "fund_account_s"));
        }
        return fields;
    }

    /**
     * 加载可转账银行列表
     */
    final void loadBank() {

        // Three cases: null means the list was never loaded, so it is queried and the 452 reply
        // fills it; an empty array shows a warning; otherwise the spinner is filled from the
        // session's bank names.
        banks = AppContext.getInstance().getQuoteStore().getTradeSession().getBankAccountsByType(1);

        if (banks == null) {
            TradeRequests2.queryBankList(1, getHandler());
        } else if (banks.length == 0) {

            new AlertDialog.Builder(
                    getContext()).setIcon(android.R.drawable.ic_dialog_alert)
                    .setNegativeButton("关闭",new TransferNoopListener(this))
                    .setTitle("查询余额").setMessage("您没有转账相关银行！请确认")
                    .show();
        } else {
            ArrayAdapter<String> t_adapter = new ArrayAdapter<String>(
                    this.getContext(), android.R.layout.simple_spinner_item,
                    AppContext.getInstance().getQuoteStore().getTradeSession().getBankNames(1));
            t_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            getEntrustPage().getFieldSpinner(FieldName.bankno).setAdapter(t_adapter);
        }
    }

    @Override
    public boolean checkEtcContract() {
        // 泉银通业务不做合约检测
        return false;
    }
}
