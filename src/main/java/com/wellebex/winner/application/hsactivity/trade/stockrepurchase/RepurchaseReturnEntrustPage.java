/*
 * Drives the repayment entrust page: it loads the fetchable balance, receives per-contract
 * repayment amounts chosen on the return add screen, asks the server for principal, interest and
 * penalty on each, and submits one entrust request per positive amount. Amounts live in the static
 * selectedAmounts map keyed by adapter row, and every use maps that row through
 * RepurchaseReturnAddActivity.returnAdapter before reading lastResponse, which must already hold
 * the contract rows. Replies arrive in dispatchEvent, where counters of outstanding requests
 * decide when totals are shown or the result summary appears.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.client.core.net.packet.trade.repurchase.BalanceInterestInfo;
import com.wellebex.client.core.net.packet.trade.repurchase.SrpEntrustRequest;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseNormalView;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseReturnView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 归还委托页面
 */
public class RepurchaseReturnEntrustPage extends RepurchaseNormalEntrustPage {
    /**
     * Running totals of principal, interest and penalty across the interest replies of one
     * calculation round; all three are reset before each round in onActivityResult.
     */
    private float returnAmountSum = 0;
    private float returnRateSum = 0;
    private float returnFeeSum = 0;

    /**
     * Left empty, so no handler setup from the parent class runs for this page.
     */
    @Override
    protected final void initHandler() {
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "归还";
    }

    @Override
    public void onWellebexCreate(Bundle bundle) {
        super.onWellebexCreate(bundle);
        // The 405 case in dispatchEvent dismisses this progress dialog and shows fetch_balance
        // from the reply.
        showProgressDialog();
        TradeRequests2.queryMoneyBalance(titleText);
    }

    @Override
    protected void onResume() {
        // Every resume blanks the principal, interest and penalty fields and the quota before
        // querying the balance again.
        super.onResume();
        ((RepurchaseReturnView) view).setBenjin("");
        ((RepurchaseReturnView) view).setRate("");
        ((RepurchaseReturnView) view).setBuchang("");
        view.setQuota("");
        // A fresh empty map replaces any earlier selection, so amounts from an earlier round
        // cannot be submitted after coming back to the page.
        selectedAmounts = new HashMap<Integer, String>();
        showProgressDialog();
        TradeRequests2.queryMoneyBalance(titleText);
    }

    @SuppressWarnings("unused")
    @Override
    protected final TradeEntrustMainView createEntrustMain() {

        mainLayout = (LinearLayout) findViewById(R.id.entrust_main);
        // The view is stored in the inherited view field as well as returned, since the other
        // methods reach it through that field and cast it to RepurchaseReturnView.
        view = new RepurchaseReturnView(this);
        view.setOnClickListener(new ReturnAddClickListener(this));
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Only request code 300 with result code 0 (the value of Activity.RESULT_CANCELED) is
        // handled; any other result leaves the page unchanged.
        if (300 == requestCode) {
            if (resultCode == 0) {

                ((RepurchaseReturnView) view).setBenjin("");
                ((RepurchaseReturnView) view).setRate("");
                ((RepurchaseReturnView) view).setBuchang("");
                // The returned "total" extra becomes the quota; with no data, or a total of zero
                // or less, the quota is blanked and no interest requests go out.
                if (data != null) {
                    view.setQuota(data.getStringExtra("total"));
                }
                if (data == null || view.getQuota() <= 0) {
                    view.setQuota("");
                } else {
                    // Counters and sums restart for this round; pendingRequests counts the
                    // interest queries sent so the 28541 replies can tell when the last one has
                    // arrived.
                    pendingRequests = 0;
                    returnAmountSum = 0;
                    returnRateSum = 0;
                    returnFeeSum = 0;
                    Iterator<Map.Entry<Integer, String>> it = selectedAmounts.entrySet().iterator();
                    while (it.hasNext()) {
                        @SuppressWarnings("rawtypes")
                        Map.Entry entry = it.next();
                        int rowIndex = (int) entry.getKey();
                        String entrustBalance = (String) entry.getValue();
                        // Empty and non-positive amounts are skipped and send nothing.
                        if (!StringUtils.isEmpty(entrustBalance) && (Double.parseDouble(entrustBalance) > 0)) {
                            showProgressDialog();
                            // The adapter row kept as the key is mapped to its data row before
                            // lastResponse is read, so contract_id belongs to the row the user
                            // filled in.
                            lastResponse.setRowIndex(RepurchaseReturnAddActivity.returnAdapter.mapPosition(rowIndex));
                            BalanceInterestInfo request = new BalanceInterestInfo();
                            request.setOccurBalance(entrustBalance);
                            request.setValue("contract_id", lastResponse.getString("contract_id"));
                            // One request per contract; the 28541 case sums the replies, e.g. two
                            // contracts with principals 1000 and 500 show "1500.0" as principal.
                            TradeRequests2.sendCommandNoForce(request, titleText);
                            pendingRequests++;
                        }
                    }
                }
            }
        }
    }


    @Override
    public final ResponsePacket getListQueryPacket() {
        // Returns null, so this page supplies no list query packet of its own; its rows are read
        // from lastResponse.
        return null;
    }

    @Override
    @SuppressWarnings("rawtypes")
    protected final void submit() {
        // Submission needs a selection map and a positive quota; otherwise the user is asked to
        // enter an amount.
        if (selectedAmounts == null || view.getQuota() <= 0) {
            showToast("请输入金额");
            return;
        }
        // pendingCount and pendingNames track this batch of entrust requests: each request id maps
        // to its stock name so the 28538 replies can build the summary text.
        pendingCount = 0;
        pendingNames = new HashMap<Integer, String>();
        resultMessage = "";
        Iterator<Map.Entry<Integer, String>> it = selectedAmounts.entrySet().iterator();
        showProgressDialog();
        while (it.hasNext()) {
            @SuppressWarnings("rawtypes")
            Map.Entry entry = it.next();
            int key = (int) entry.getKey();
            String entrustBalance = (String) entry.getValue();
            if (!StringUtils.isEmpty(entrustBalance)
                    && (Double.parseDouble(entrustBalance) > 0)) {
                // Same row mapping as in onActivityResult, so the packet's fields come from the
                // chosen contract's row.
                lastResponse.setRowIndex(RepurchaseReturnAddActivity.returnAdapter.mapPosition(key));
                SrpEntrustRequest packet = new SrpEntrustRequest();

                packet.setExchangeType(lastResponse.getString("exchange_type"));
                packet.setStockCode(lastResponse.getString("stock_code"));
                packet.setEntrustBalance(entrustBalance);
                packet.setSrpKind(lastResponse.getString("srp_kind"));
                packet.setContractId(lastResponse.getString("contract_id"));
                packet.setRemark("");
                packet.setSrpApplyType("");
                // The id returned here is the key later matched against msg.getRetryCount() in the
                // 28538 case.
                int requestId = TradeRequests2.sendCommandNoForce(packet, titleText);
                pendingNames.put(requestId, lastResponse.getString("stock_name"));
                pendingCount++;
            }
        }
    }

    @SuppressWarnings("incomplete-switch")
    @Override
    protected final void dispatchEvent(ProtocolMessage msg) {
        // Replies are routed by status: 28541 carries one contract's principal, interest and
        // penalty, 405 the money balance, 28538 an entrust result; any other status goes to the
        // parent.
        switch (msg.getStatus()) {
            case 28541:
                pendingRequests--;
                BalanceInterestInfo info = new BalanceInterestInfo(msg.getPayload());
                returnAmountSum += Double.parseDouble(info.getBalance());
                returnRateSum += Double.parseDouble(info.getInterest());
                returnFeeSum += Double.parseDouble(info.getPenaltyBalance());

                // Fields are filled only when the last outstanding reply arrives; e.g. with three
                // requests sent, the first two replies only add to the sums.
                if (pendingRequests <= 0) {
                    dismissProgressDialog();
                    ((RepurchaseReturnView) view).setBenjin(String.valueOf(returnAmountSum));
                    ((RepurchaseReturnView) view).setRate(String.valueOf(returnRateSum));
                    ((RepurchaseReturnView) view).setBuchang(String.valueOf(returnFeeSum));
                }
                break;
            case 405:
                dismissProgressDialog();
                QueryResult queryResult = new QueryResult(msg.getPayload());
                // Only the first row of the balance reply is read.
                queryResult.setRowIndex(0);
                ((RepurchaseReturnView) view).setEnableMoney(queryResult.getString("fetch_balance"));
                break;
            case 28538:
                pendingCount--;
                // The request id comes back as msg.getRetryCount() and looks up the stock name
                // stored in submit, so each line reads as the name followed by ":委托成功".
                resultMessage += pendingNames.get(msg.getRetryCount()) + ":委托成功\n";
                // After the last reply the summary is shown, pendingNames is dropped and the
                // balance is queried again.
                if (pendingCount <= 0) {
                    dismissProgressDialog();
                    StringUtils.showMessage(this, resultMessage);
                    pendingNames = null;
                    TradeRequests2.queryMoneyBalance(titleText);
                }
                // These resets run on every 28538 reply, not only the last, so the selection and
                // the entrust view are cleared as soon as the first result arrives.
                selectedAmounts = new HashMap<Integer, String>();
                getEntrustView().onReset();
                if (view instanceof RepurchaseNormalView) {
                    view.loadRecords(index);
                }
                break;
            default:
                super.dispatchEvent(msg);
                break;
        }
    }

    @Override
    protected final String getConfirmMessage() {
        // Returns an empty string under the same condition that makes submit show its toast.
        if (selectedAmounts == null || view.getQuota() <= 0) {
            return "";
        }
        String confirmMessage = "";
        // The total uses two decimals; e.g. a quota of 1234.5 prints as "还款合计:1234.50", followed
        // by one line per positive amount and a closing question.
        DecimalFormat format = new DecimalFormat("0.00");
        confirmMessage += "还款合计:" + format.format(view.getQuota()) + "\n";
        Iterator<Map.Entry<Integer, String>> it = selectedAmounts.entrySet().iterator();
        while (it.hasNext()) {
            @SuppressWarnings("rawtypes")
            Map.Entry entry = it.next();
            int key = (int) entry.getKey();
            String entrustBalance = (String) entry.getValue();
            // Rows are mapped before the amount check, so lastResponse is moved even for entries
            // that are then skipped.
            lastResponse.setRowIndex(RepurchaseReturnAddActivity.returnAdapter.mapPosition(key));
            if (!StringUtils.isEmpty(entrustBalance)
                    && (Double.parseDouble(entrustBalance) > 0)) {
                confirmMessage += lastResponse.getString("stock_name") + "   归还金额:" + entrustBalance + "\n";
            } else {
                continue;
            }
        }
        confirmMessage += "确认委托？";
        return confirmMessage;
    }
}
