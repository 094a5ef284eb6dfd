/*
 * Drives a sell order that may be split across several trading seats. submitEntrust clears old
 * data and asks for sellable quantities; a status 403 reply is summed per seat into
 * sellableAmounts, and the total is posted to the count listener. allocateAmount then turns a
 * requested quantity into a seat-to-amount plan, and startEntrust sends the first order from it.
 * Each order result (status 302 or 7764) or status 302 error adds a line to resultMessage and
 * sends the next planned order, so orders go out one at a time; when none remain, a result or
 * failure dialog is posted. Calls must run in the order submitEntrust, reply, allocateAmount,
 * startEntrust for the plan to use seats other than the session's own.
 */
package com.wellebex.winner.application.hsactivity.trade.base.support;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.sdk.protocol.packet.biz.entrust.EntrustMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.trade.request.StockEntrustRequest;
import com.wellebex.trade.message.StockPositionRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.common.ResultListener;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

public class EntrustHandler extends ResponseHandler {

    /**
     * Context the posted dialog runnables use to build their AlertDialogs.
     */
    Context     context;

    /**
     * Seat-to-quantity plan that allocateAmount builds and submitNextAllocation drains one entry
     * per order; an empty map means no order is pending.
     */
    private HashMap<String, BigDecimal> allocatedAmounts = new HashMap<String, BigDecimal>();

    /**
     * 按席位记录的可卖数量, 键 "can_sell_count" 为合计
     */
    protected HashMap<String, BigDecimal> sellableAmounts = new HashMap<String, BigDecimal>();

    /**
     * Chooses EntrustMessage or EntrustOrderRequest both for sending orders and for parsing their
     * results. It is read from the session at construction and again by startEntrust, but
     * submitEntrust does not refresh it.
     */
    boolean     newProtocol = AppContext.getInstance().getQuoteStore().getCurrentSession().isMarginTrade();
    /**
     * Caller's handler saved by submitEntrust; the fallback sell check in onSuccess is answered on
     * it rather than on this handler.
     */
    Handler             uiHandler;
    /**
     * Outcome text for every order of the current batch, one line each; the dialog runnables show
     * it and then reset it to empty.
     */
    String              resultMessage;
    private String       stockCode;
    String               entrustAmount;
    String               exchangeType;
    String               entrustPrice;
    private String      entrustProp;
    ResultListener      countListener;
    private String      seatFilter;
    String               stockAccount;

    private CompletionCallback completionCallback = null;

    private StockPosition holderInfo;


    public EntrustHandler(Context context) {
        resultMessage = "";
        entrustProp = "0";
        this.context = context;
    }

    /**
     * 如果需要只获取某个指定席位的可卖数量,请设置 filter.
     * 
     * @param seatFilter
     */
    public final void setSeatFilter(String seatFilter) {
        this.seatFilter = seatFilter;
    }

    protected void handleNoData() {

    }

    public final void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    @Override
    public final void onSuccess(Message msg) {
        ProtocolMessage pm = (ProtocolMessage) msg.obj;
        int functionNo = pm.getStatus();
        byte[] data = pm.getPayload();
        // Status 403 carries the per-seat sellable quantities that submitEntrust asked for.
        if (403 == functionNo) {
            StockPositionRequest request = new StockPositionRequest(data);
            request.parse();

            
            String optionLabel = AppContext.getInstance().getQuoteStore().getCurrentSession().getOptionLabel(exchangeType, stockAccount);
            // The per-seat breakdown is used unless there are no records or the only record is the
            // session's own seat; for example, a single record for the current seat goes to the
            // else branch and is queried again.
            if (request.getRecordCount() > 0 && !(request.getRecordCount() == 1 && optionLabel.equals(request.getSeat()))) {
                BigDecimal totalSellable = new BigDecimal(0);
                // When stockCode is null the loop is skipped, and a total of 0 is stored and
                // posted.
                while (stockCode != null && request.hasNextRecord()) {
                    if (stockCode.equals(request.getStockCode())) {
                        String seat = request.getSeat();
                        // With a filter set, only that seat's record adds to the total and to the
                        // map.
                        if (seatFilter != null && !seatFilter.equals(seat)) {
                            continue;
                        }

                        // A record whose enable amount does not parse as a decimal is left out of
                        // both the total and the map.
                        try {
                            BigDecimal sellable = new BigDecimal(request.getEnableAmount());
                            totalSellable = totalSellable.add(sellable);
                            sellableAmounts.put(seat, sellable);

                        } catch (Exception e) {
                            // 忽略无效数字
                        }

                    }
                }
                // The total sits beside the per-seat entries under its own key, which
                // allocateAmount skips when splitting.
                sellableAmounts.put("can_sell_count", totalSellable);
                final String count = String.valueOf(totalSellable);
                // The listener gets the total as a string; for example, seats holding 300 and 500
                // give "800".
                post(new SellableCountNotifier(this, count));
            } else {
                // Fallback sell check (entrust bs "2"), with biz type 112 in the margin-trade
                // case; the reply goes to uiHandler, not to this handler.
                StockEntrustRequest request2 = new StockEntrustRequest();
                if (newProtocol) {
                    request2.setBizType(112);
                }
                request2.setStockAccount(stockAccount);
                request2.setExchangeType(exchangeType);
                request2.setStockCode(stockCode);
                request2.setEntrustPrice(entrustPrice);
                request2.setEntrustProp(entrustProp);
                request2.setEntrustBs("2");
                TradeRequests2.sendCommandNoForce(request2, uiHandler);
            }
        }
        // 以上是有关可卖数量的处理，以下是有关委托结果的处理
        else if (functionNo == 302 || functionNo == 7764) {

            // The parser type follows newProtocol, so it matches the request type that
            // submitNextAllocation sent.
            BaseRequest response = null;
            if (newProtocol) {
                response = new EntrustMessage(data);
            } else {
                response = new EntrustOrderRequest(data);
            }

            // With no response body, the method returns without adding text or sending the next
            // allocation, so the batch stops here.
            if (response.getResponse() == null) {
                return;
            }

            // An empty or "0" error number counts as success.
            if (StringUtils.isEmpty(response.getErrorNo()) || response.getErrorNo().equals("0")) {
                // The callback fires once per accepted order, so a batch split over three seats
                // calls it three times.
                if(completionCallback != null ) {
                	 completionCallback.onComplete();
                }
            	
                final String entrustNo = newProtocol ? ((EntrustMessage) response).getEntrustNo() : ((EntrustOrderRequest) response).getEntrustNo();
                final String resultMessage2 = (entrustNo != null && entrustNo.trim().length() > 0) ? "委托成功\n 委托编号：" + entrustNo : "委托成功\n";
                // Text is appended, not replaced, so the final dialog lists every order of the
                // batch.
                resultMessage = resultMessage + " " + resultMessage2 + "\n";
                // The next order is sent only after this result arrives; the dialog is posted only
                // when no non-zero allocation remains.
                if (!submitNextAllocation()) {
                    handleNoData();
                    post(new ResultDialogRunnable(this));
                    // The filter is cleared after a batch so the next sellable reply sums all
                    // seats.
                    seatFilter = null;
                }

            } else {
				// A rejected order only shows a toast. No further allocation is sent from this
				// branch, and resultMessage keeps its text.
				handleNoData();
                final String returnMsg = response.getErrorInfo();
                StringUtils.showToast("委托失败. " + (returnMsg == null ? "" : returnMsg));
            }

        }
    }

    @Override
    public final void onFinished() {
    }

    @Override
    protected final void handleError(final ProtocolMessage pm) {
        // Only status 302 errors join the batch. The next seat is still tried, so one rejected
        // seat does not stop the others, and the failure dialog shows the combined text once
        // nothing remains. Other statuses get ResponseHandler's default handling.
        if (pm.getStatus() == 302) {
            resultMessage = resultMessage + " 委托失败," + pm.getErrorInfo() + "\n";
            if (!submitNextAllocation()) {
                pm.getStatus();
                handleNoData();
                post(new FailureDialogRunnable(this));
                seatFilter = null;
            }
        } else{
        	super.handleError(pm);
        }
            
    }

    /**
     * Expects allocateAmount to have filled the plan; otherwise submitNextAllocation returns false
     * and nothing is sent. The quantities sent come from the plan, not from entrustAmount.
     */
    public final void startEntrust(String exchangeType, String stockCode, String entrustAmount, String entrustPrice,  final String stockAccount) {
        this.exchangeType = exchangeType;
        this.stockCode = stockCode;
        this.entrustAmount = entrustAmount;
        this.entrustPrice = entrustPrice;
        this.stockAccount = stockAccount;
        newProtocol = AppContext.getInstance().getQuoteStore().getCurrentSession().isMarginTrade();
        submitNextAllocation();

    }

    /**
     * Splits amount over the other seats in sellableAmounts, taking each seat's full sellable
     * quantity until the request is covered; the session's own seat gets any shortfall. A previous
     * plan is discarded first.
     */
    public final void allocateAmount(String amount) {
        if (allocatedAmounts.size() > 0) {
            allocatedAmounts.clear();
        }

        // A string that is not a decimal makes the BigDecimal constructor throw
        // NumberFormatException before any allocation is made.
        final BigDecimal totalAmount = new BigDecimal(amount);
        final String currentSeat = AppContext.getInstance().getQuoteStore().getCurrentSession().getOptionLabel(exchangeType, stockAccount);
   
        // HashMap iteration order is unspecified, so which seats are drawn from first is not
        // fixed.
        final Iterator<String> iter = sellableAmounts.keySet().iterator();
        BigDecimal allocatedTotal = new BigDecimal(0);
        while (iter.hasNext()) {
            String seat = iter.next();
            if (!seat.equals(currentSeat) && !seat.equals("can_sell_count")) {
                BigDecimal available = sellableAmounts.get(seat);
                // An amount of zero at any scale, such as "0.00", is skipped.
                if (available.signum() == 0) {
                    continue;
                }
                allocatedTotal = allocatedTotal.add(available);
                if (allocatedTotal.compareTo(totalAmount) >= 0) {
                    // The last seat gets only what is still missing, total minus the sum before
                    // it: for a request of 600 with seats of 300 then 500, the second seat gets
                    // 600 - 800 + 500 = 300.
                    allocatedAmounts.put(seat, totalAmount.subtract(allocatedTotal).add(available));
                    break;
                } else {
                    allocatedAmounts.put(seat, available);
                }
            }
        }

        // The shortfall goes to the session's own seat without checking its sellable quantity; a
        // request of 1000 against 300 and 500 gives it 200. With no sellable data, it gets the
        // whole amount.
        if (allocatedTotal.compareTo(totalAmount) < 0) {
            allocatedAmounts.put(currentSeat, totalAmount.subtract(allocatedTotal));
        }
    }

    /**
     * True when the order will be split over more than one seat.
     */
    public final boolean hasMultipleAllocations() {
        return allocatedAmounts.size() > 1;
    }

    public final void submitEntrust(Handler handler, ResultListener countListener, String stockCode, final String stockAccount, final String exchangeType, final String entrustProp, String entrustPrice) {
        // Old sellable data is dropped even when stockCode is empty and nothing is sent.
        if (sellableAmounts.size() > 0) {
            sellableAmounts.clear();
        }

        this.entrustProp = entrustProp;
        if (!StringUtils.isEmpty(stockCode)) {
            this.countListener = countListener;
            this.stockCode = stockCode;
            this.exchangeType = exchangeType;
            this.entrustPrice = entrustPrice;
            this.stockAccount = stockAccount;
            this.entrustProp = entrustProp;
            uiHandler = handler;

            // When the config flag is set, the per-seat query is answered by this handler through
            // status 403 in onSuccess; otherwise replies go to the caller's handler.
            boolean autoSeat = AppContext.getInstance().getConfig().getBoolean("trade_more_seat");

            if (autoSeat) {
                TradeRequests2.queryEntrustEnableAmount(autoSeat, this, stockCode, stockAccount, newProtocol, exchangeType, entrustProp, entrustPrice);
            } else {

                if (holderInfo != null && !holderInfo.equals("")) {
                    // 如果行情返回了代码
                    if (StringUtils.isValid(holderInfo.getQuote())) {

                        // When the holder's quote is valid, a sell check is sent for the quote
                        // symbol instead of stockCode, with biz type 112 for investor type code 3.
                        EntrustCheckResponse request = new EntrustCheckResponse();

                        ClientSession clientSession = AppContext.getInstance().getQuoteStore().getCurrentSession();

                        if (clientSession != null) {
                            if (clientSession.getInvestorType().getCode() == 3)
                                request.setBizType(112);
                        }

                        request.setStockAccount(stockAccount);
                        request.setExchangeType(exchangeType);
                        request.setStockCode(holderInfo.getQuoteSymbol());
                        request.setEntrustPrice(entrustPrice);
                        request.setEntrustProp(entrustProp);

                        request.setEntrustBs("2");
                        TradeRequests2.sendCommandNoForce(request, handler);
                    }

                    else {
                        TradeRequests2.queryEntrustEnableAmount(autoSeat, uiHandler, stockCode, stockAccount, newProtocol, exchangeType, entrustProp, entrustPrice);
                    }
                } else {
                    TradeRequests2.queryEntrustEnableAmount(autoSeat, uiHandler, stockCode, stockAccount, newProtocol, exchangeType, entrustProp, entrustPrice);
                }
            }
        }
    }

    /**
     * 发送下一笔分配到席位的委托, 没有剩余时返回 false
     */
    private boolean submitNextAllocation() {
        if (allocatedAmounts == null || allocatedAmounts.size() == 0) {
            return false;
        } else {
            // Each entry is removed as soon as it is read, so it is sent at most once; entries
            // skipped as zero are dropped too.
            final Iterator<String> iter = allocatedAmounts.keySet().iterator();
            while (iter.hasNext()) {
                String seat = iter.next();
                final BigDecimal amount = allocatedAmounts.get(seat);
                iter.remove();
                // Only an amount whose string form is exactly "0" is skipped.
                if (!amount.toString().equals("0")) {
                    if (newProtocol) {
                        final EntrustMessage entrustRequest = new EntrustMessage();

                        entrustRequest.setExchangeType(exchangeType);
                        entrustRequest.setStockCode(stockCode);
                        entrustRequest.setEntrustAmount(amount.toString());
                        entrustRequest.setEntrustPrice(entrustPrice);
                        entrustRequest.setEntrustBs("2");
                        entrustRequest.setEntrustProp(entrustProp);
                        entrustRequest.setStockAccount(stockAccount);
                        entrustRequest.setSeatNo(seat);
                        // This handler receives the result, so onSuccess or handleError continues
                        // the chain.
                        TradeRequests2.sendCommandNoForce(entrustRequest, this);
                    } else {
                        final EntrustOrderRequest entrustRequest = new EntrustOrderRequest();

                        entrustRequest.setExchangeType(exchangeType);
                        entrustRequest.setStockCode(stockCode);
                        entrustRequest.setEntrustAmount(amount.toString());
                        entrustRequest.setEntrustPrice(entrustPrice);
                        entrustRequest.setEntrustBs("2");
                        entrustRequest.setStockAccount(stockAccount);
                        entrustRequest.setEntrustProp(entrustProp);
                        entrustRequest.setSeatNo(seat);
                        TradeRequests2.sendCommandNoForce(entrustRequest, this);
                    }

                    // Only one order is sent per call; the rest wait for this order's result.
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The entrustProp argument becomes the entrust prop. The remaining arguments are passed on in
     * startEntrust's order: exchange type, code, amount, price, stock account.
     */
    public final void startEntrustAtPrice(String entrustProp, String exchangeType, String stockCode, String entrustAmount, String entrustPrice, String stockAccount) {
        this.entrustProp = entrustProp;
        startEntrust(exchangeType, stockCode, entrustAmount, entrustPrice, stockAccount);
    }

    public final void setCompletionCallback(CompletionCallback completionCallback) {
        this.completionCallback = completionCallback;
    }
    
    public final void setHolderInfo(StockPosition holderInfo) {
        this.holderInfo = holderInfo;
    }

}
