/*
 * Buy-side entrust screen built on EntrustActivity. Submitting an order first sends an entrust
 * check for stock or futures accounts. The status 301 reply stores the plate and warning fields
 * and shows the enable amount. sendEntrust keeps its packet in response and, when function "1-27"
 * is added, may first show a delisted-stock or risk-warning dialog. The risk agreement helpers
 * either send the stored response at once when the account flag is set, or show an agreement
 * dialog. Replies with status 262 and 264 set or clear that flag and then send the stored
 * response.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.webkit.WebView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.packet.data.futures.FuturesBatchQuery;
import com.wellebex.sdk.common.packet.data.futures.FuturesBatchRequest;
import com.wellebex.sdk.common.packet.data.futures.FuturesEntrustCheck;
import com.wellebex.api.comm.net.packet.biz.common.ExchangeEnableAmountRequest;
import com.wellebex.trade.message.BatchInfoRequest;
import com.wellebex.trade.message.BatchInfoResponse;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;

public class BuyEntrustActivity extends EntrustActivity {
    /**
     * Last trading date from the check reply, shown in the delisted-stock notice; resetInput
     * clears it.
     */
    protected String delistDate;
    /**
     * Set from the check reply's risk-match flag in handleEntrustResult; futures and 13001 replies
     * leave it unchanged.
     */
    protected String entrustNo;
    /**
     * While true, submitOrder returns without sending anything.
     */
    public boolean requesting = false;
    /**
     * Packet last given to sendEntrust. The risk agreement helpers and the 262 and 264 reply
     * handlers pass this value to the base sendEntrust, so it must be set before they run.
     */
    protected ResponsePacket response;
    protected String residualDays;
    /**
     * Plate code from the check reply: "Z" leads to the delisted-stock notice and "S" to the
     * risk-warning notice in sendEntrust; any other value, including the empty string after
     * resetInput, sends directly.
     */
    protected String stockPlate;

    /**
     * Warning text from the check reply, appended to the delisted-stock and risk-warning notices.
     */
    protected String warningInfo;

    /**
     * If hasFlagAlt reports the flag for the current exchange type and account, the stored
     * response is sent at once. Otherwise, when trade_forbidden_sign is empty, a non-cancelable
     * agreement dialog shows text from a config key chosen by market. When the sign is configured,
     * the progress indicator is set visible and the sign is shown as a notice with a single
     * dismiss button.
     */
    protected final void checkBuyRiskAgreement() {
        String value;
        int market;
        boolean forcast = TradeAccountHelper.hasFlagAlt(entrustView.getExchangeType(),
                entrustView.getStockAccount());
        if (forcast) {
            super.sendEntrust(response);
            return;
        }
        String forcastCode = AppContext.getInstance().getConfig().getValue("trade_forbidden_sign");
        if (StringUtils.isEmpty(forcastCode)) {
            value = "";
            // The mask keeps bits 8 to 15 of the code type. For example, 0x1101 masks to 0x1100,
            // which selects special_block_sh_s, and 0x1200 selects special_block_sz_s. Any other
            // market leaves the value empty.
            market = 0xff00 & stockInfo.getCodeType();
            if (market == 0x00001100) {
                value = AppContext.getInstance().getConfig().getValue("special_block_sh_s");
            } else if (market == 0x00001200) {
                value = AppContext.getInstance().getConfig().getValue("special_block_sz_s");
            }
            // Because the dialog is not cancelable, it closes only through its cancel or confirm
            // listener.
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("风险警示协议签署")
                    .setCancelable(false)
                    .setNegativeButton(
                            "取消",
                            new BuyEntrustCancelListener(this))
                    .setPositiveButton(
                            "确定",
                            new BuyEntrustSecondConfirmListener(
                                    this)).create();
            // A value starting with "http" is loaded into a WebView that becomes the dialog's
            // content; any other value is shown as plain message text.
            if (value.startsWith("http")) {
                WebView wv = new WebView(this);
                wv.setWebViewClient(new BuyEntrustPageWebViewClient(
                        this));
                wv.loadUrl(value);
                dialog.setView(wv);
            } else {
                dialog.setMessage(value);
            }
            dialog.show();

        } else {
            setProgressVisible(true);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("协议签署提示").setMessage(forcastCode)
                    .setPositiveButton("确定",
                            new DismissDialogListener(this)).create();
            dialog.show();
        }
    }

    /**
     * Sends a batch-info request whose info is the exchange type and stock account joined by a
     * comma, for example "1,A1" for exchange type "1" and account "A1". Futures accounts use the
     * futures packet. The reply comes back through networkCallback.
     */
    protected final void requestBuyCheck() {
        if (TradeAccountHelper.isFuturesAccount()) {
            FuturesBatchRequest request = new FuturesBatchRequest();
            request.setBatchInfo(entrustView.getExchangeType() + ","
                    + entrustView.getStockAccount());
            TradeRequests2.sendCommandNoForce(request, networkCallback);
        } else {
            BatchInfoRequest request = new BatchInfoRequest();
            request.setBatchInfo(entrustView.getExchangeType() + ","
                    + entrustView.getStockAccount());
            TradeRequests2.sendCommandNoForce(request, networkCallback);
        }
    }

    /**
     * Follows the same flow as checkBuyRiskAgreement, but tests hasFlag instead of hasFlagAlt,
     * reads the special_block keys ending in _z, and uses its own dialog listeners and WebView
     * client.
     */
    protected final void checkSellRiskAgreement() {
        boolean forcast = TradeAccountHelper.hasFlag(
                entrustView.getExchangeType(), entrustView.getStockAccount());
        if (forcast) {
            super.sendEntrust(response);
            return;
        }
        String forcastCode = AppContext.getInstance().getConfig().getValue("trade_forbidden_sign");
        if (StringUtils.isEmpty(forcastCode)) {
            String value = "";
            int market = 0xff00 & stockInfo.getCodeType();
            if (market == 0x00001100) {
                value = AppContext.getInstance().getConfig().getValue("special_block_sh_z");
            } else if (market == 0x00001200) {
                value = AppContext.getInstance().getConfig().getValue("special_block_sz_z");
            }

            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("风险协议签署")
                    .setCancelable(false)
                    .setNegativeButton(
                            "取消",
                            new BuyEntrustRetryListener(this))
                    .setPositiveButton("确定",
                            new BuyEntrustFirstConfirmListener(this))
                    .create();

            if (value.startsWith("http")) {
                WebView wv = new WebView(this);
                wv.setWebViewClient(new BuyEntrustWebViewClient(this));
                wv.loadUrl(value);
                dialog.setView(wv);
            } else {
                dialog.setMessage(value);
            }
            dialog.show();
        } else {
            setProgressVisible(true);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("协议签署提示").setMessage(forcastCode)
                    .setPositiveButton("确定",
                            new DismissDialogClickListener(this)).create();
            dialog.show();
        }
    }

    /**
     * Sends the same comma-joined exchange type and account info as requestBuyCheck, but with the
     * query packet types and only after addCommonParams has added the common parameters.
     */
    protected final void queryStockRights() {
        if (TradeAccountHelper.isFuturesAccount()) {
            FuturesBatchQuery fbq = new FuturesBatchQuery();
            fbq.setBatchInfo(entrustView.getExchangeType() + ","
                    + entrustView.getStockAccount());
            TradeRequests2.addCommonParams(fbq);
            TradeRequests2.sendCommandNoForce(fbq, networkCallback);
        } else {
            BatchInfoResponse bir = new BatchInfoResponse();
            bir.setBatchInfo(entrustView.getExchangeType() + ","
                    + entrustView.getStockAccount());
            TradeRequests2.addCommonParams(bir);
            TradeRequests2.sendCommandNoForce(bir, networkCallback);
        }
    }

    /**
     * Copies the four plate and warning fields only when the reply has rows. With zero rows the
     * earlier values stay, so only resetInput clears them between stocks.
     */
    protected final void parseStockInfo(ResponsePacket packet) {
        if (packet.getRowCount() > 0) {
            stockPlate = packet.getString("stock_plate");
            delistDate = packet.getString("delist_date");
            residualDays = packet.getString("residual_days");
            warningInfo = packet.getString("warning_info");
        }
    }

    /**
     * Stores the packet in response first. The plate is consulted only when function "1-27" is
     * added. For "Z", the delisted-stock notice offers cancel and continue when
     * trade_enable_delist is true, and otherwise only reports that the entrust is not allowed. For
     * "S", a risk-warning notice with cancel and continue is shown. Any other plate, or a missing
     * function, goes straight to the base send.
     */
    @Override
    protected final void sendEntrust(ResponsePacket packet) {
        response = packet;

        if (AppContext.getInstance().getDbHelper().hasAddedFunction("1-27")) {
            if ("Z".equals(stockPlate)) {
                if (AppContext.getInstance().getConfig().getBoolean("trade_enable_delist")) {
                    // 可买退市股
                    AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setTitle("退市股票通知")
                            .setMessage("股票代码：" + stockInfo.getCode() + "\n"
                                    + "股票名称：" + entrustView.getStockName() + "\n"
                                    + "最后交易日：" + delistDate + "\n" + warningInfo)
                            .setNegativeButton("取消", new BuyEntrustCloseListener(this))
                            .setPositiveButton(android.R.string.ok, new BuyEntrustFourthConfirmListener(this));
                    // Because the notice is not cancelable, it ends only through its cancel or OK
                    // listener.
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    // 不能买退市股
                    new AlertDialog.Builder(this)
                            .setTitle("退市股票通知")
                            .setMessage("股票代码：" + stockInfo.getCode() + "\n"
                                    + "股票名称：" + entrustView.getStockName() + "\n"
                                    + "最后交易日：" + delistDate + "\n" + "不允许进行委托！")
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new BuyEntrustHideListener(this)).show();
                }
            } else if ("S".equals(stockPlate)) {
                new AlertDialog.Builder(this)
                        .setTitle("风险警示股票通知")
                        .setMessage("股票代码：" + stockInfo.getCode() + "\n"
                                + "股票名称：" + entrustView.getStockName() + "\n" + warningInfo)
                        .setCancelable(false)
                        .setNegativeButton("取消", new BuyEntrustDismissListener(this))
                        .setPositiveButton(android.R.string.ok, new BuyEntrustThirdConfirmListener(this))
                        .show();
            } else {
                //普通委托
                super.sendEntrust(packet);
            }

        } else {
            super.sendEntrust(packet);
        }
    }

    /**
     * After the base setup, sets the buy direction text and the button label, and caps the entrust
     * view's input length at 100.
     */
    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
        directionText = "委托买入";

        setButtonStyle(0, "买入");
        entrustView.setMaxInputLength(100);
    }

    /**
     * Validates the input and sends the pre-entrust check with entrust_bs "1". It returns quietly
     * while requesting is true or no stock is chosen, and shows a toast when the stock account is
     * empty. Stock accounts send through sendCommand and futures accounts through
     * sendCommandNoForce; any other account type sends nothing.
     */
    @Override
    protected void submitOrder(String entrustPrice) {
        if (requesting || stockInfo == null) {
            return;
        }
        String stockAccount = entrustView.getStockAccount();
        if (stockAccount == null || stockAccount.length() <= 0) {
            showToast("股东代码不存在!");
            return;
        }

        String entrustProp = entrustView.getEntrustProp();
        if (StringUtils.isEmpty(entrustProp)
                || TradeLabels.zeroCode.equals(entrustProp)) {

            // When the entrust property is empty or equals zeroCode, the price must be present and
            // numeric; otherwise the submit ends silently, without a toast.
            if (StringUtils.isEmpty(entrustPrice)
                    || !StringUtils.isNumeric(entrustPrice)) {
                return;
            }
            // An empty property is replaced by the zeroCode text, so the request always carries a
            // property.
            entrustProp = TradeLabels.zeroCode.toString();
        } else {
            // For any other property, the typed price is ignored and "1" is sent in its place.
            entrustPrice = "1";
        }

        if (TradeAccountHelper.isStockAccount()) {
            EntrustCheckResponse packet = new EntrustCheckResponse();
            packet.setStockAccount(stockAccount);
            packet.setExchangeType(entrustView.getExchangeType());
            packet.setStockCode(stockInfo.getCode());
            packet.setEntrustPrice(entrustPrice);
            packet.setEntrustProp(entrustProp);
            packet.setEntrustBs("1");
            TradeRequests2.sendCommand(packet, networkCallback);
        } else if (TradeAccountHelper.isFuturesAccount()) {
            FuturesEntrustCheck packet = new FuturesEntrustCheck();
            packet.setStockAccount(stockAccount);
            packet.setExchangeType(entrustView.getExchangeType());
            packet.setStockCode(stockInfo.getCode());
            packet.setEntrustPrice(entrustPrice);
            packet.setEntrustProp(entrustProp);
            packet.setEntrustBs("1");
            TradeRequests2.sendCommandNoForce(packet, networkCallback);
        }
    }

    /**
     * After the base update, clears the inputs and pre-fills the price with the first of the four
     * sell prices above 0.00001. For example, "0", "", "10.5" and "10.6" give 10.5. If none
     * qualify, no default price is set.
     */
    @Override
    protected final void updateQuoteInfo(String stockCode,
                                         String sellPrice1, String sellPrice2, String sellPrice3,
                                         String sellPrice4) {
        super.updateQuoteInfo(stockCode,
                sellPrice1, sellPrice2, sellPrice3, sellPrice4);

        entrustView.clearInputs();
        // A null or empty price is taken as 0; a non-numeric price throws here.
        float fsellPrice1 = StringUtils.isEmpty(sellPrice1) ? 0 : Float.parseFloat(sellPrice1);
        float fsellPrice2 = StringUtils.isEmpty(sellPrice2) ? 0 : Float.parseFloat(sellPrice2);
        float fsellPrice3 = StringUtils.isEmpty(sellPrice3) ? 0 : Float.parseFloat(sellPrice3);
        float fsellPrice4 = StringUtils.isEmpty(sellPrice4) ? 0 : Float.parseFloat(sellPrice4);

        // fill in the first positive price
        if (!StringUtils.isEmpty(sellPrice1) && fsellPrice1 > 0.00001) {
            entrustView.setDefaultPrice(sellPrice1);
        } else if (!StringUtils.isEmpty(sellPrice2) && fsellPrice2 > 0.00001) {
            entrustView.setDefaultPrice(sellPrice2);
        } else if (!StringUtils.isEmpty(sellPrice3) && fsellPrice3 > 0.00001) {
            entrustView.setDefaultPrice(sellPrice3);
        } else if (!StringUtils.isEmpty(sellPrice4) && fsellPrice4 > 0.00001) {
            entrustView.setDefaultPrice(sellPrice4);
        }
    }

    /**
     * Records the reply's risk-match flag, then, when an error code other than "0" is present,
     * shows the error info as a toast if it is non-empty. An empty or "0" error code counts as
     * success and shows the enable amount.
     */
    protected void handleEntrustResult(EntrustCheckResponse packet) {
        entrustNo = packet.getEligRiskmatchFlag();
        if (!StringUtils.isEmpty(packet.getErrorCode()) && !"0".equals(packet.getErrorCode())) {
            if (!StringUtils.isEmpty(packet.getErrorInfo())) {
                showToast(packet.getErrorInfo());
            }
        } else {
            entrustView.showEnableAmount(packet.getEnableAmount());
        }
    }

    /**
     * Dispatches replies by status and returns true only for status 301 from a stock or futures
     * account, whose payload is parsed as the matching check packet. A 301 for any other account
     * type matches no branch. Statuses 262, 264 and 13001 are acted on but still return false, as
     * does a null message.
     */
    @Override
    protected boolean handleOtherResponse(ProtocolMessage message) {
        boolean handled = false;
        if (message != null) {
            if (301 == message.getStatus() && TradeAccountHelper.isStockAccount()) {
                EntrustCheckResponse resp = new EntrustCheckResponse(
                        message.getPayload());
                parseStockInfo(resp);
                handleEntrustResult(resp);
                handled = true;
            } else if (301 == message.getStatus() && TradeAccountHelper.isFuturesAccount()) {
                FuturesEntrustCheck resp = new FuturesEntrustCheck(
                        message.getPayload());
                // Futures replies get the same plate parsing and the same error or enable-amount
                // handling as handleEntrustResult, but entrustNo is left unchanged.
                parseStockInfo(resp);
                if (!StringUtils.isEmpty(resp.getErrorCode()) && !"0".equals(resp.getErrorCode())) {
                    if (!StringUtils.isEmpty(resp
                            .getErrorInfo())) {
                        showToast(resp
                                .getErrorInfo());
                    }
                } else {
                    entrustView
                            .showEnableAmount(resp
                                    .getEnableAmount());
                }
                handled = true;
            } else if (262 == message.getStatus()) {
                BatchInfoResponse resp = new BatchInfoResponse(
                        message.getPayload());
                // The error code is checked only when the error info is empty and the error number
                // is empty or "0"; if that first test fails, nothing is shown. On success the flag
                // is set and the stored response sent; otherwise the progress indicator is set and
                // the error result shown. The account info is refreshed in every case.
                if (StringUtils.isEmpty(resp.getErrorInfo()) && (StringUtils.isEmpty(resp.getErrorNo()) || resp.getErrorNo().equals("0"))) {
                    if ("0".equals(resp.getErrorCode()) || StringUtils.isEmpty(resp.getErrorCode())) {
                        TradeAccountHelper.setFlag(entrustView.getExchangeType(), entrustView.getStockAccount());
                        //请求成功
                        super.sendEntrust(response);
                    } else {
                        setProgressVisible(true);
                        showToast(resp.getErrorResult());
                    }
                }

                TradeAccountHelper.refreshAccountInfo();
            } else if (264 == message.getStatus()) {
                BatchInfoRequest resp = new BatchInfoRequest(
                        message.getPayload());
                // Only a non-empty error code other than "0" counts as failure here; error info
                // and error number are not checked, unlike status 262. On success the flag is
                // cleared and the stored response sent.
                if (!"0".equals(resp.getErrorCode()) && !StringUtils.isEmpty(resp.getErrorCode())) {
                    setProgressVisible(true);
                    showToast(resp.getErrorResult());
                } else {
                    TradeAccountHelper.clearFlag(entrustView.getExchangeType(), entrustView.getStockAccount());
                    super.sendEntrust(response);
                }
                TradeAccountHelper.refreshAccountInfo();
            } else if (13001 == message.getStatus()) {
                // Gets the same plate parsing and error or enable-amount handling as the stock 301
                // reply, for any account type, without updating entrustNo.
                ExchangeEnableAmountRequest resp = new ExchangeEnableAmountRequest(
                        message.getPayload());

                //解析退市股信息
                parseStockInfo(resp);

                if (!StringUtils.isEmpty(resp.getErrorCode()) && !"0".equals(resp.getErrorCode())) {
                    if (!StringUtils.isEmpty(resp.getErrorInfo())) {
                        showToast(resp.getErrorInfo());
                    }
                } else {
                    entrustView
                            .showEnableAmount(resp.getEnableAmount());
                }

            }
        }
        return handled;
    }

    /**
     * Clears the four plate and warning fields before the base reset, so a later sendEntrust does
     * not reuse a previous stock's plate when the new check reply has no rows.
     */
    @Override
    protected void resetInput(boolean clearStock) {
        stockPlate = "";
        delistDate = "";
        residualDays = "";
        warningInfo = "";
        super.resetInput(clearStock);
    }


}
