/*
 * Sets a fund's dividend method, cash or reinvestment. The fund code, fund company and charge type
 * come from AbstractFundActivity, with fund details loaded through a 7413 reply into onFundLoaded.
 * The OK button checks the input and builds a confirmation text, and onPendingRefresh sends a
 * FundDividendRequest whose 7406 reply is shown in a dialog. Account rows from a 7414 reply are
 * cached to choose the fund account, and with counter_type 2 a 7411 query fills the list view on
 * the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.entrust.FundDetailRequest;
import com.wellebex.entrust.FundDividendRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.TradeQueryListView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class FundFenhongActivity extends AbstractFundActivity {

    /**
     * Account rows from the last 7414 reply; while null or empty, the request goes out without any
     * account check.
     */
    private QueryResult accountRecords;

    protected TradeQueryListView fundQueryList;
    private RadioButton stockRadio;
    private RadioButton cashRadio;

    @Override
    public void onWellebexCreate(Bundle icicle) {
        setContentView(R.layout.trade_fund_fenhong_activity);
        cashRadio = (RadioButton) findViewById(R.id.fenhong_xianjin_rb);
        stockRadio = (RadioButton) findViewById(R.id.fenhong_touzi_rb);

        super.onWellebexCreate(icicle);

        ScrollView linearLayout = (ScrollView) findViewById(R.id.sv);
        // The secondary keyboard drives codeEdit and scrolls the ScrollView sv.
        secondSoftKeyBoard = new MySoftKeyBoard(this,
                0);
        secondSoftKeyBoard.setScrollView(linearLayout);
        secondSoftKeyBoard.bindEditText(codeEdit);

        fundQueryList = (TradeQueryListView) findViewById(R.id.trade_titlelist);
        
        if(AppContext.getInstance().getConfig().getIntValue("counter_type") == 2)
        	fundQueryList.setVisibility(View.VISIBLE);

        // With counter_type 2 the list is shown and a 7411 query with empty version and
        // position_str is sent; handleMessage handles its reply.
        if(AppContext.getInstance().getConfig().getIntValue("counter_type") == 2){
	        QueryResult request = new QueryResult(103, 7411);
	        request.put("version", "");
	        request.put("position_str", "");
	        TradeRequests2.sendRequest(request, callbackHandler, true);
        }
    }

    @Override
    protected final void onPendingRefresh() {
        showProgressDialog();
        FundDividendRequest divideRequest = new FundDividendRequest();
        divideRequest.setFundCode(codeEdit.getText().toString()); // 基金代码
        divideRequest.setFundCompany(fundCompany); // 基金公司代码
        divideRequest.setChargeType(chargeType); // 分笔收费方式

        // Picks the first account row whose fund_company equals fundCompany; its stock_account
        // becomes the fund account and a non-empty trans_account is added. E.g. with rows for
        // companies 01 and 02 and fundCompany 02, the second row is used.
        if (accountRecords != null && accountRecords.getRowCount() > 0) {
            String stockAccount = null;
            accountRecords.beforeFirst();
            while (accountRecords.next()) {
                String company = accountRecords.getString("fund_company");
                stockAccount = accountRecords.getString("stock_account");
                if (company != null && stockAccount != null
                        && company.equals(fundCompany)) {
                    String transaccount = accountRecords.getString("trans_account");
                    if (!StringUtils.isEmpty(transaccount))
                        divideRequest.setTransAccount(transaccount); // 交易账号
                    divideRequest.setStockAccount(stockAccount); // 基金账号
                    break;
                }
                stockAccount = null;
            }
            // stockAccount is only kept for a matching row, so when no company matches it is
            // null and the request is not sent.
            if (stockAccount == null) {
                showToast("您没有该基金代码所对应的基金账号");
                dismissProgressDialog();
                return;
            }
        }

        // The reinvest radio maps to "0" and anything else to "1", written both as divFlag and as
        // dividendmethod.
        if (stockRadio.isChecked()) {
            divideRequest.setDivFlag("0");
            divideRequest.put("dividendmethod", "0");
        } else {
            divideRequest.setDivFlag("1");
            divideRequest.put("dividendmethod", "1");
        }
        TradeRequests2.submitFundConfirm(divideRequest, callbackHandler);
    }

    @Override
    public int getWarningDialogTitle() {
        return R.string.ft_fenhong;
    }

    @Override
    public CharSequence getCustomeTitle() {
        return getResources().getString(R.string.ft_fenhong);
    }

    @Override
    protected final void onViewClicked(View view) {
        if (view.getId() != R.id.fund_ok_button)
            return;
        String fundCode = codeEdit.getText().toString();
        String fundName = fundNameView.getText().toString();
        String fundJinzhi = fundNavView.getText().toString();

        // An empty code stops here; for app type sczq an empty fund name stops too.
        if (fundCode.length() == 0) {
            showToast(R.string.codeisnull);
            return;
        }
        if ("sczq".equals(AppContext.getInstance().getAppType())
                && fundNameView.getText().toString().length() == 0) {
            showToast("基金名称不能为空");
            return;
        }

        // The initial value is overwritten in both branches; the label shown follows cashRadio,
        // while onPendingRefresh takes the flag from stockRadio.
        int methodId = R.string.xianjin;
        if (cashRadio.isChecked()) {
            methodId = R.string.xianjin;
        } else {
            methodId = R.string.zaitouzi;
        }
        // The summary goes into WaringDialogMessage before showDialog(3); no request is sent from
        // this method.
        WaringDialogMessage = "基金代码：" + fundCode + "\n" + "基金名称：" + fundName
                + "\n" + "基金净值：" + fundJinzhi + "\n" + "分红方式："
                + getResources().getString(methodId);
        showDialog(3);
    }

    @Override
    protected final void handleMessage(Message message) {
        // Only ProtocolMessage objects are handled; the progress dialog is dismissed before the
        // success check, so it closes on failure too.
        if (message.obj instanceof ProtocolMessage) {
            dismissProgressDialog();
            ProtocolMessage protocolMessage = (ProtocolMessage) message.obj;
            byte[] data = protocolMessage.getPayload();
            if (NetworkManager.isSuccess(protocolMessage)) {
                switch (protocolMessage.getStatus()) {
                case 7406:
                    FundDividendRequest divideRequest = new FundDividendRequest(
                            data);
                    // An error number of "0" or empty counts as success: the serial number is
                    // appended and the inputs are cleared. Otherwise the server's error text is
                    // shown, or a default failure text when it is blank.
                    String warningMessage = divideRequest.getErrorNo();
                    if ("0".equals(warningMessage)||StringUtils.isEmpty(warningMessage)) {
                        warningMessage = "基金分红设置成功！";
                        warningMessage += divideRequest.getSerialNo();
                        codeEdit.setText("");
                        fundNameView.setText("");
                        fundNavView.setText("");
                    } else {
                        warningMessage = divideRequest.getErrorInfo();
                        if (StringUtils.isBlank(warningMessage))
                            warningMessage = "基金分红设置失败！";
                    }
                    FileLogger.info("fid:"+protocolMessage.getStatus(), warningMessage);
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.trade_dialog_title)
                            .setNegativeButton("确定", null)
                            .setIcon(android.R.drawable.ic_menu_agenda)
                            .setMessage((warningMessage)).show();
                    break;

                case 7414:
                    // Cached for onPendingRefresh; nothing is shown.
                    accountRecords = new QueryResult(data);
                    break;

                case 7411:
		           		QueryResult conreq = new QueryResult(protocolMessage.getPayload());
		           		// The list update is posted to the UI thread through
		           		// FundFenhongUpdateTask.
		           		runOnUiThread(new FundFenhongUpdateTask(this,conreq));
		           		break;
                case 7413:
                    FundDetailRequest fundDetailRequest = new FundDetailRequest(
                            data);
                    // A null payload or zero rows shows a no-such-fund toast and skips
                    // onFundLoaded.
                    if (data == null || fundDetailRequest.getRowCount() <= 0) {
                        showToast(R.string.nullsuchfund);
                        return;
                    }
                    onFundLoaded(fundDetailRequest);
                    break;
                }
            } else {
                // Any failed reply shows and logs its error text.
                showToast(protocolMessage.getErrorInfo());
                FileLogger.info("fid:"+protocolMessage.getStatus(), protocolMessage.getErrorInfo());
            }

        }
    }
}
