/*
 * Top-up entrust page for a stock repurchase contract, built on the normal repurchase entrust
 * page. createEntrustMain loads the contract named by the contract_id intent extra into a
 * RepurchaseBuchangView. When the mode spinner is at position 0, submit sends one detail entrust
 * per selected row with a positive share count; otherwise it sends one SrpEntrustRequest for the
 * quota amount. dispatchEvent collects the per-row replies until pendingCount reaches zero, then
 * reports them and reloads the contract. onActivityResult sends repair entrusts for the same
 * selected rows after a quota comes back.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.widget.LinearLayout;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.client.core.net.packet.trade.repurchase.EntrustDetailRequest;
import com.wellebex.sdk.comm.packet.base.trade.repurchase.RepairEntrustRequest;
import com.wellebex.client.core.net.packet.trade.repurchase.SrpEntrustRequest;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseBuchangView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 补仓页面
 */
public class RepurchaseBuCangEntrustPage extends RepurchaseNormalEntrustPage {


    /**
     * Kept from the intent so the contract can be reloaded once all per-row replies are in.
     */
    private String contractId;

    /**
     * Number of RepairEntrustRequest packets sent by the latest onActivityResult pass; reset to
     * zero at its start.
     */
    private int entrustCount;

    private float totalAmount;

    private float totalBalance;

    @Override
    public CharSequence getCustomeTitle() {
        return "补仓 ";
    }

    @Override
    protected final TradeEntrustMainView createEntrustMain() {
        mainLayout = (LinearLayout) findViewById(R.id.entrust_main);
        view = new RepurchaseBuchangView(this);

        contractId = getIntent().getStringExtra("contract_id");
        ((RepurchaseBuchangView) view).loadProductInfo(contractId);
        view.setOnClickListener(new RepurchaseBuCangAddClickListener(this));
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to request code 300 with result code 0. Commission and fee are blanked, and
        // the quota is taken from the total extra when data is present.
        if (300 == requestCode && resultCode == 0) {
            view.setCommission("");
            view.setTradeFee("");
            if (data != null) {
                view.setQuota(data.getStringExtra("total"));
            }
            // Repair requests go out only with data and a positive quota; otherwise the quota is
            // blanked. Example: selected amounts {3:"100", 5:"", 7:"0"} send one request, for row
            // 3, leaving entrustCount at 1.
            if (data != null && !(view.getQuota() <= 0)) {
                entrustCount = 0;
                totalAmount = 0.0F;
                totalBalance = 0.0F;
                // key 为行号ID，值为勾选后输入的股数
                for (Map.Entry<Integer, String> entry : selectedAmounts.entrySet()) {
                    int rowid = entry.getKey();
                    String amount = entry.getValue();
                    // Empty or non-positive amounts are skipped; a non-numeric amount throws
                    // NumberFormatException from parseDouble.
                    if (!StringUtils.isEmpty(amount)
                            && Double.parseDouble(amount) > 0) {
                        showProgressDialog();
                        // Moving lastResponse to the row lets getString read that row's stock
                        // code; every other field comes from the loaded contract info.
                        lastResponse.setRowIndex(rowid);

                        RepairEntrustRequest packet = new RepairEntrustRequest();

                        // 交易市场
                        packet.setExchangeType(((RepurchaseBuchangView) view).getContractInfo().getExchangeType());

                        // 股票帐户
                        packet.setStockAccount(((RepurchaseBuchangView) view).getContractInfo().getStockAccount());

                        // 股票代码
                        packet.setStockCode(lastResponse.getString("stock_code"));

                        // 资金账户
                        packet.setFunderNo(((RepurchaseBuchangView) view).getContractInfo().getFundAccount());

                        packet.setEntrustAmount(amount);

                        // 委托日期
                        packet.setEntrustDate(((RepurchaseBuchangView) view).getContractInfo().getEntrustDate());
                        // 到期日
                        packet.setDateBack(((RepurchaseBuchangView) view).getContractInfo().getDateBack());
                        // 入交易所合同编号
                        packet.setJoinContractId(((RepurchaseBuchangView) view).getContractInfo().getContractId());
                        // 业务类型
                        packet.setSrpKind(((RepurchaseBuchangView) view).getContractInfo().getSrpKind());

                        TradeRequests2.sendRequest(packet, titleText);
                        entrustCount++;
                    }
                }
            } else {
                view.setQuota("");
            }
        }
    }

    /**
     * Needs a non-null selection map and a positive quota, the same test getConfirmMessage
     * applies; otherwise only a toast asking for the share count is shown.
     */
    @Override
    protected final void submit() {
        // 如果 Hashmap items,( key 为行号ID，值为勾选后输入的股数 )
        if (selectedAmounts != null
                && !(view.getQuota() <= 0)) {
            // Spinner position 0 sends one detail entrust per row; any other position sends a
            // single contract-level request for the quota.
            if (((RepurchaseBuchangView) view).modeSpinner.getSelectedItemPosition() == 0) {
                // The counter, name map and message are reset before sending, since dispatchEvent
                // fills them from the replies to this batch.
                pendingCount = 0;
                pendingNames = new HashMap<Integer, String>();
                resultMessage = "";

                Map.Entry<Integer, String> entry;
                int rowid;
                String amount;
                Iterator<Map.Entry<Integer, String>> iter = selectedAmounts
                        .entrySet().iterator();
                showProgressDialog();
                while (iter.hasNext()) {
                    entry = iter.next();
                    rowid = entry.getKey();
                    amount = entry.getValue();
                    if (!StringUtils.isEmpty(amount)
                            && Double.parseDouble(amount) > 0) {
                        lastResponse.setRowIndex(rowid);

                        EntrustDetailRequest packet = new EntrustDetailRequest();

                        // 交易市场
                        packet.setExchangeType(((RepurchaseBuchangView) view).getContractInfo().getExchangeType());

                        // 股票帐户
                        packet.setStockAccount(((RepurchaseBuchangView) view).getContractInfo().getStockAccount());

                        // 股票代码
                        packet.setStockCode(lastResponse.getString("stock_code"));

                        // 资金账户
                        packet.setFunderNo(((RepurchaseBuchangView) view).getContractInfo().getFundAccount());

                        // 合约原始标的请填0
                        packet.setEntrustBalance("0");

                        // 合约初始标的
                        packet.setEntrustAmount(amount);

                        // 委托日期
                        packet.setEntrustDate(((RepurchaseBuchangView) view).getContractInfo().getEntrustDate());
                        // 到期日
                        packet.setDateBack(((RepurchaseBuchangView) view).getContractInfo().getDateBack());
                        // 业务类型
                        packet.setSrpKind(((RepurchaseBuchangView) view).getContractInfo().getSrpKind());

                        packet.setPapercontId(((RepurchaseBuchangView) view).getContractInfo().getPapercontId());
                        // 业务类型码
                        packet.setSrpKindCode("");
                        // 融资资金用途
                        packet.setFundUsage(((RepurchaseBuchangView) view).getContractInfo().getFundUsage());
                        // 入交易所合同编号
                        packet.setJoinContractId(((RepurchaseBuchangView) view).getContractInfo().getContractId());

                        // The stock name is stored under the request id that sendRequest returns,
                        // and pendingCount counts the packets sent. If no row qualifies, nothing
                        // is sent and pendingCount stays 0.
                        int requestId = TradeRequests2.sendRequest(packet, titleText);

                        pendingNames.put(requestId, lastResponse.getString("stock_name"));
                        pendingCount++;
                    }
                }

            } else {
                // 提交请求
                showProgressDialog();
                // One request covers the whole top-up: the quota becomes the entrust balance
                // through String.valueOf, and the contract info supplies market, code, kind, apply
                // type and contract id.
                SrpEntrustRequest request = new SrpEntrustRequest();
                // 交易市场
                request.setExchangeType(((RepurchaseBuchangView) view).getContractInfo().getExchangeType());

                // 股票代码
                request.setStockCode(((RepurchaseBuchangView) view).getContractInfo().getStockCode());

                // 合约初始标的
                request.setEntrustBalance(String.valueOf(((RepurchaseBuchangView) view).getQuota()));

                // 业务类型
                request.setSrpKind(((RepurchaseBuchangView) view).getContractInfo().getSrpKind());

                // 开仓标志
                request.setSrpApplyType(((RepurchaseBuchangView) view).getContractInfo().getSrpApplyType());

                // 交易合同编号
                request.setContractId(((RepurchaseBuchangView) view).getContractInfo().getContractId());

                TradeRequests2.sendRequest(request, titleText);

            }
        } else {
            showToast("请输入补仓股数");
        }


    }

    /**
     * Returns an empty string when the submit conditions fail, so no confirmation text is built
     * for an invalid entry.
     */
    @Override
    protected final String getConfirmMessage() {
        String productName;
        String message = "";
        // 如果 Hashmap items,( key 为行号ID，值为勾选后输入的股数 )
        if (selectedAmounts != null
                && !(view.getQuota() <= 0)) {
            if (((RepurchaseBuchangView) view).modeSpinner.getSelectedItemPosition() == 0) {
                // The quota is shown with two decimals, so 1234.5 becomes "1234.50"; the other
                // mode prints the raw quota.
                DecimalFormat df = new DecimalFormat("0.00");
                message += "协议编号:"
                        + ((RepurchaseBuchangView) view).getAgreement() + "\n";
                message += "股票代码:" + ((RepurchaseBuchangView) view).getCode()
                        + "\n";
                message += "股票名称:" + ((RepurchaseBuchangView) view).getName()
                        + "\n";

                message += "市值合计:" + df.format(view.getQuota()) + "\n";

                Iterator<Map.Entry<Integer, String>> iter = selectedAmounts.entrySet().iterator();
                Map.Entry<Integer, String> entry;
                int rowid;
                String amount;
                while (iter.hasNext()) {
                    entry = iter.next();
                    rowid = entry.getKey();
                    amount = entry.getValue();
                    // The row index is set before the amount check here, and only rows with a
                    // positive amount add a name and share-count line.
                    lastResponse.setRowIndex(rowid);

                    if (!StringUtils.isEmpty(amount)
                            && Double.parseDouble(amount) > 0) {
                        productName = lastResponse.getString("stock_name");
                        message += productName + "   补仓股数:" + amount + "\n";
                    }
                }
            } else {
                message += "补仓金额:" + view.getQuota() + "\n";
            }
            // 确认是否委托？
            message += "确认委托？";
        }

        return message;
    }

    @Override
    protected final void dispatchEvent(final ProtocolMessage notice) {
        final int status = notice.getStatus();
        switch (status) {
            // Status 7789 is one per-row reply: the name is looked up in pendingNames by
            // notice.getRetryCount() and appended to resultMessage.
            case 7789:
                // 普通补仓
                --pendingCount;
                // 能拿到明细
                resultMessage += pendingNames.get(notice.getRetryCount()) + ":委托成功\n";

                // Only when the count reaches zero is the dialog dismissed, the collected message
                // shown and the contract reloaded; pendingNames is then set to null.
                if (pendingCount <= 0) {
                    dismissProgressDialog();
                    StringUtils.showMessage(this, resultMessage);
                    pendingNames = null;
                    // 完成后刷新
                    ((RepurchaseBuchangView) view).loadProductInfo(contractId);
                }
                // 清空
                selectedAmounts = new HashMap<Integer, String>();
                // The selection map is replaced and list choices are cleared on every 7789 reply,
                // not only the last one.
                if (tradeList != null) tradeList.clearChoices();
                break;
            // Status 28538 needs no counting: the dialog closes and a fixed success message is
            // shown at once.
            case 28538:
                // 逐笔补仓
                dismissProgressDialog();
                StringUtils.showMessage(this, "委托成功");
                // 清空
                selectedAmounts = new HashMap<Integer, String>();
                if (tradeList != null) tradeList.clearChoices();
                break;
            default:
                super.dispatchEvent(notice);
                break;
        }
    }

    @Override
    protected final boolean onErrorEvent(final ProtocolMessage notice) {
        // Every error closes the progress dialog and shows the server's error text, and the method
        // returns true for all errors alike.
        dismissProgressDialog();
        StringUtils.showMessage(this, notice.getErrorInfo());
        return true;
    }

    @Override
    public final ResponsePacket getListQueryPacket() {
        // 不查了。
        return null;
    }

}
