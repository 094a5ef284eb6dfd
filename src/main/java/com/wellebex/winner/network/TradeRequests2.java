package com.wellebex.winner.network;

import android.os.Handler;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.exchange.codes.ExchangeCodes;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.protocol.packet.biz.entrust.EntrustMessage;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.request.ClientLoginRequest;
import com.wellebex.packet.request.CustomerQuery;
import com.wellebex.packet.request.ExchangeInfo;
import com.wellebex.packet.request.ExchangeQuery;
import com.wellebex.packet.request.FileChunkRequest;
import com.wellebex.packet.request.FileChunkResponse;
import com.wellebex.packet.request.MacsConfig;
import com.wellebex.packet.request.SettlementFileQuery;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.packet.request.StockQuery;
import com.wellebex.protocol.packet.ContrastReport;
import com.wellebex.protocol.packet.DdxQueryRequest;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.HkBreakerPacket;
import com.wellebex.protocol.packet.HkCodeTablePacket;
import com.wellebex.protocol.packet.QuoteSnapshotPacket;
import com.wellebex.protocol.packet.RealtimeDataMessage;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.protocol.packet.TradeDetailChart;
import com.wellebex.protocol.packet.TradeDetailHistoryChart;
import com.wellebex.protocol.packet.TradeDetailPacket;
import com.wellebex.protocol.packet.TrendPacket;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.protocol.packet.field.QuoteResponse;
import com.wellebex.sdk.client.core.packet.push.DeviceRegisterMessage;
import com.wellebex.sdk.client.core.packet.push.PushBaseMessage;
import com.wellebex.sdk.client.core.packet.push.PushMessageContent;
import com.wellebex.sdk.client.core.packet.push.PushMessageList;
import com.wellebex.sdk.client.core.packet.push.PushReceiptMessage;
import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.sdk.net.api.response.ResponseMessage;
import com.wellebex.trade.notice.CurrencyInfo;
import com.wellebex.trade.notice.FileNotice;
import com.wellebex.trade.notice.NoticeDetail;
import com.wellebex.trade.notice.NoticeReply;
import com.wellebex.trade.notice.ServiceSite;
import com.wellebex.trade.notice.StockIndexInfo;
import com.wellebex.api.comm.net.packet.biz.common.CustomerInfoRequest;
import com.wellebex.packet.trade.PositionResponse;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.trade.message.BankInfoRequest;
import com.wellebex.trade.message.ShareholderAccountRequest;
import com.wellebex.trade.query.EnableBalanceQuery;
import com.wellebex.trade.query.OptionHoldingQuery;
import com.wellebex.trade.query.OptionInfoQuery;
import com.wellebex.trade.query.OptionOrderQuery;
import com.wellebex.trade.query2.LastPriceRequest;
import com.wellebex.entrust.EntrustSessionRequest;
import com.wellebex.entrust.FundCompanyRequest;
import com.wellebex.entrust.FundDetailRequest;
import com.wellebex.sdk.packet.data.biz.trade.etf.EtfRedeemableQuery;
import com.wellebex.sdk.packet.data.mobile.trade.futures.FuturesFundQuery;
import com.wellebex.sdk.packet.data.mobile.trade.futures.FuturesHoldQuery;
import com.wellebex.trade.message.FundSerialRequest;
import com.wellebex.trade.request.EntrustAmountRequest;
import com.wellebex.trade.request.EtfEntrustRequest;
import com.wellebex.trade.request.EtfOrderRequest;
import com.wellebex.trade.request.FundAccountQueryRequest;
import com.wellebex.trade.request.FundAccountRequest;
import com.wellebex.trade.request.FundAccountRequest2;
import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.trade.request2.OrderQueryRequest;
import com.wellebex.trade.transfer.FuturesPositionRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.ClientSession;

import java.util.List;
import java.util.Map;

/**
 * 业务请求接口：按调用方给出的参数组包，经 NetworkManager 发出，应答回到调用方的 Handler。
 * 
 * 交易类请求（系统号103/112/111/18）经 TradeRequests.sendWithSession 附加登录会话字段后走交易连接；
 * 资讯、消息中心、配置类请求（100/104/115）和行情请求（109）走共享连接。
 * 返回值为请求序号，调用方用它辨认应答。
 */
public class TradeRequests2 {

    // ------------------------------------------------------------------------------------------
    // 发送
    // ------------------------------------------------------------------------------------------

    /** 交易类请求：附加会话字段，经交易连接发送；sessionID 不为空时按该会话号发送 */
    private static int sendTrade(ResponsePacket request, Handler handler, boolean isLogined, String sessionID) {
        return TradeRequests.sendWithSession(request, handler, isLogined, sessionID);
    }

    private static int sendTrade(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler, false, null);
    }

    /** 资讯、消息中心、配置、行情请求：经共享连接发送 */
    private static int sendPlain(ResponseMessage request, Handler handler) {
        return NetworkManager.sendMessage(request, handler);
    }

    /** 按系统号、功能号组包，依次填入“字段名, 值”，值为null的字段不填 */
    private static QueryResult newRequest(int systemNo, int functionId, String... fields) {
        QueryResult request = new QueryResult(systemNo, functionId);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                request.setString(fields[i], fields[i + 1]);
            }
        }
        return request;
    }

    /** 组包并作为交易类请求发送 */
    private static int query(int systemNo, int functionId, Handler handler, String... fields) {
        return sendTrade(newRequest(systemNo, functionId, fields), handler);
    }

    /** 交易类别对应的系统号：1证券103，2期货111，3融资融券112，4期权18 */
    private static int systemNo(int tradeType) {
        switch (tradeType) {
        case 2:
            return 111;
        case 3:
            return 112;
        case 4:
            return 18;
        default:
            return 103;
        }
    }

    /** 当前交易账户的系统号 */
    private static int systemNo() {
        return systemNo(AppContext.getInstance().getQuoteStore().getCurrentAccount().getInvestorType().getTradeType());
    }

    // ------------------------------------------------------------------------------------------
    // 直接发送调用方组好的请求包
    // ------------------------------------------------------------------------------------------

    public static int sendCommandNoForce(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int sendCommandLogged(ResponsePacket request, Handler handler, boolean isLogined) {
        return sendTrade(request, handler, isLogined, null);
    }

    public static int sendCommandTagged(ResponsePacket request, Handler handler, boolean isLogined, String sessionID) {
        return sendTrade(request, handler, isLogined, sessionID);
    }

    public static int sendCommand(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int sendCommand(ResponsePacket request, Handler handler, boolean isLogined) {
        return sendTrade(request, handler, isLogined, null);
    }

    public static int sendCommandAsync(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int sendRequest(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int sendRequest(ResponsePacket request, Handler handler, boolean isLogined) {
        return sendTrade(request, handler, isLogined, null);
    }

    public static int sendRequestAsync(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int sendRequestLogged(ResponsePacket request, Handler handler, boolean isLogined) {
        return sendTrade(request, handler, isLogined, null);
    }

    public static int sendRequestLoggedTagged(ResponsePacket request, Handler handler, boolean isLogined,
            String sessionID) {
        return sendTrade(request, handler, isLogined, sessionID);
    }

    public static int sendRequestWithFlag(ResponsePacket request, Handler handler, boolean isLogined) {
        return sendTrade(request, handler, isLogined, null);
    }

    public static int sendRequestWithType(ResponsePacket request, Handler handler, boolean isLogined,
            String sessionID) {
        return sendTrade(request, handler, isLogined, sessionID);
    }

    public static int sendRequestTagged(ResponsePacket request, Handler handler, String sessionID) {
        return sendTrade(request, handler, false, sessionID);
    }

    public static int sendTypedRequest(ResponsePacket request, Handler handler, String sessionID) {
        return sendTrade(request, handler, false, sessionID);
    }

    public static int sendQuery(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int sendQuery(ResponsePacket request, Handler handler, boolean isLogined) {
        return sendTrade(request, handler, isLogined, null);
    }

    /** 按币种查询资金(405) */
    public static int sendQuery(String moneyType, Handler handler) {
        return queryMoneyBalance(moneyType, handler);
    }

    /** 持仓查询(403) */
    public static int sendQuery(Handler handler, String stockCode, boolean credit) {
        return queryHoldingsByCode(handler, stockCode, credit);
    }

    public static int sendQueryAsync(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int sendQueryLogged(ResponsePacket request, Handler handler, boolean isLogined) {
        return sendTrade(request, handler, isLogined, null);
    }

    public static int sendQueryRequest(ResponsePacket request, Handler handler, String sessionID) {
        return sendTrade(request, handler, false, sessionID);
    }

    public static int sendQueryRequest(ResponsePacket request, Handler handler, boolean isLogined, String sessionID) {
        return sendTrade(request, handler, isLogined, sessionID);
    }

    public static int sendQueryRequest(Handler handler, ResponsePacket request) {
        return sendTrade(request, handler);
    }

    public static int sendReaderRequest(ResponsePacket request, Handler handler, boolean isLogined) {
        return sendTrade(request, handler, isLogined, null);
    }

    public static int sendPacket(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int sendPacket(ResponsePacket request, Handler handler, boolean isLogined) {
        return sendTrade(request, handler, isLogined, null);
    }

    public static int send(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int send(ResponsePacket request, Handler handler, boolean isLogined) {
        return sendTrade(request, handler, isLogined, null);
    }

    public static int sendTradeRequest(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int sendBackgroundRequest(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int sendFundRequest(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int sendEtfRequest(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int sendHeartbeat(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int sendMarketStatus(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int sendVoteSubmit(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int sendDateRangeQuery(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int sendAccountContent(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submit(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitRequest(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitQuery(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitTradeRequest(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitEntrust(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitEntrustRequest(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitEntrustAck(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitEntrustCheck(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitEntrustStatus(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitStockEntrustCheck(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitFuturesEntrustCheck(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitBuyCheck(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitCancelRequest(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitOrderRequest(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitFuturesCancel(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitSpecialRequest(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitHoldingQuery(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitDebitRequest(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitFundConfirm(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitFundRedeem(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int submitFundQuery(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int openFundAccount(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int queryFundInfo(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int queryAssetBalance(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int queryDebitDetail(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int queryStatement(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int queryReturnAmount(ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    public static int queryOrders(ResponsePacket request, Handler handler, boolean isLogined) {
        return sendTrade(request, handler, isLogined, null);
    }

    /** 撤单：调用方组好的撤单包经交易连接发送 */
    public static int cancelEntrust(Object owner, ResponsePacket request, Handler handler) {
        return sendTrade(request, handler);
    }

    /** 划转类请求：两个账户字段为空时不填 */
    public static int submitAccountRequest(ResponsePacket request, String fundAccount, String stockAccount,
            Handler handler) {
        if (fundAccount != null && fundAccount.length() > 0) {
            request.setString("fund_account", fundAccount);
        }
        if (stockAccount != null && stockAccount.length() > 0) {
            request.setString("stock_account", stockAccount);
        }
        return sendTrade(request, handler);
    }

    /** 填入当前账户的公共字段：资金账号、营业部、客户号 */
    public static void addCommonParams(ResponsePacket request) {
        ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentAccount();
        if (session.getFundAccount() != null) {
            request.setString("fund_account", session.getFundAccount());
        }
        if (session.getBranchNo() != null) {
            request.setString("branch_no", session.getBranchNo());
        }
        if (session.getClientId() != null) {
            request.setString("client_id", session.getClientId());
        }
    }

    public static void initRequest(ResponsePacket request) {
        addCommonParams(request);
    }

    // ------------------------------------------------------------------------------------------
    // 账户、资金、持仓
    // ------------------------------------------------------------------------------------------

    /** 资金查询(405)，按当前账户的系统号；币种为空时不填 */
    private static int moneyBalance(String moneyType, Handler handler) {
        AssetBalance request = new AssetBalance();
        request.setSystemNo(systemNo());
        if (moneyType != null) {
            request.setMoneyType(moneyType);
        }
        return sendTrade(request, handler);
    }

    public static int queryMoneyBalance(Handler handler) {
        return moneyBalance(null, handler);
    }

    public static int queryFundBalance(Handler handler) {
        return moneyBalance(null, handler);
    }

    public static int queryCashBalance(Handler handler) {
        return moneyBalance(null, handler);
    }

    public static int queryAvailableFunds(Handler handler) {
        return moneyBalance(null, handler);
    }

    public static int requestAssetBalance(Handler handler) {
        return moneyBalance(null, handler);
    }

    public static int refreshTrade(Handler handler) {
        return moneyBalance(null, handler);
    }

    public static int queryMoneyBalance(String moneyType, Handler handler) {
        return moneyBalance(moneyType, handler);
    }

    /** 股东账户查询：期货1500，其余407，按交易类别选系统号 */
    public static int queryByType(Handler handler, int tradeType) {
        if (tradeType == 2) {
            return sendTrade(new FuturesPositionRequest(), handler);
        }
        if (tradeType == 3) {
            PositionResponse request = new PositionResponse();
            request.setModuleId(112);
            return sendTrade(request, handler);
        }
        ShareholderAccountRequest request = new ShareholderAccountRequest();
        request.setModuleId(systemNo(tradeType));
        return sendTrade(request, handler);
    }

    public static int queryByTypeSimple(Handler handler, int tradeType) {
        return queryByType(handler, tradeType);
    }

    public static int queryStockAccount(Handler handler, int tradeType) {
        return queryByType(handler, tradeType);
    }

    /** 客户信息(415)：证券账户 */
    public static int queryCustomerInfo(Handler handler) {
        return sendTrade(new CustomerInfoRequest(), handler);
    }

    /** 客户信息(415)：融资融券账户 */
    public static int queryCreditCustomerInfo(Handler handler) {
        return query(112, 415, handler);
    }

    /** 股东账户(407)，填入所选资金账号 */
    public static int queryShareholderAccount(Handler handler, ClientSession account) {
        return query(112, 407, handler, "fund_account", account.getFundAccount());
    }

    /** 持仓查询(403)：credit 为真时查融资融券持仓 */
    public static int queryHoldingsByCode(Handler handler, String stockCode, boolean credit) {
        return query(credit ? 112 : 103, 403, handler, "stock_code", stockCode);
    }

    public static int queryHoldingsByCode(Handler handler, String stockCode, ClientSession account, boolean credit) {
        return query(credit ? 112 : 103, 403, handler, "stock_code", stockCode, "fund_account",
                account.getFundAccount());
    }

    public static int queryAllHoldings(Handler handler, String stockCode, boolean credit) {
        return queryHoldingsByCode(handler, stockCode, credit);
    }

    /** 指定市场、代码的持仓(403) */
    public static int queryStockHolding(String exchangeType, String stockCode, Handler handler) {
        return query(systemNo(), 403, handler, "exchange_type", exchangeType, "stock_code", stockCode);
    }

    /** 证券代码查询(104/217)：type 为证券类别 */
    public static int queryHistoryByType(Handler handler, int type, String stockCode) {
        StockQueryRequest request = new StockQueryRequest();
        request.setCode(stockCode);
        request.setType(type);
        return sendPlain(request, handler);
    }

    public static int requestStockQuery(Handler handler, int type, String stockCode) {
        return queryHistoryByType(handler, type, stockCode);
    }

    public static int queryStockByCode(Handler handler, int type, String stockCode) {
        return queryHistoryByType(handler, type, stockCode);
    }

    /** 联动输入的代码查询(104/217) */
    public static int queryStockCode(CharSequence stockCode, Handler handler) {
        StockQueryRequest request = new StockQueryRequest();
        request.setCode(String.valueOf(stockCode));
        return sendPlain(request, handler);
    }

    /** 联动输入的证券信息查询(6304) */
    public static int submitMessageTextAlt(CharSequence stockCode, Handler handler) {
        StockInfoRequest request = new StockInfoRequest();
        request.setStockCode(String.valueOf(stockCode));
        return sendTrade(request, handler);
    }

    /** 当日委托(401) */
    public static int queryTodayEntrusts(Handler handler) {
        return query(systemNo(), 401, handler);
    }

    public static int queryDeposit(Handler handler) {
        return query(systemNo(), 401, handler);
    }

    /** 债券/回购查询(408) */
    public static int queryOrderBook(Handler handler) {
        return query(systemNo(), 408, handler);
    }

    // ------------------------------------------------------------------------------------------
    // 新股
    // ------------------------------------------------------------------------------------------

    /** 新股列表(107) */
    public static int queryNewStockList(Handler handler) {
        return sendTrade(new LastPriceRequest(), handler);
    }

    public static int requestNewStockInfo(Handler handler) {
        return sendTrade(new LastPriceRequest(), handler);
    }

    /** 新股申购额度(28525) */
    public static int requestPurchaseLimit(Handler handler) {
        return query(systemNo(), 28525, handler);
    }

    /** 新股信息(107)：按申购代码 */
    public static int queryNewStockInfo(String stockCode, Handler handler) {
        return query(systemNo(), 107, handler, "stock_code", stockCode);
    }

    // ------------------------------------------------------------------------------------------
    // ETF（7709 信息，7723/9836/9838 列表，7711/28430/28431 委托）
    // ------------------------------------------------------------------------------------------

    public static int queryEtfInfo(Handler handler, String stockCode, boolean isLogined) {
        EntrustAmountRequest request = new EntrustAmountRequest();
        if (stockCode != null) {
            request.setStockCode(stockCode);
        }
        return sendTrade(request, handler, isLogined, null);
    }

    public static int queryStockAccount(Handler handler) {
        return sendTrade(new FundAccountRequest(), handler);
    }

    public static int queryNewStock(Handler handler) {
        return sendTrade(new FundAccountRequest2(), handler);
    }

    public static int queryIpoSubscribe(Handler handler) {
        return sendTrade(new FundAccountQueryRequest(), handler);
    }

    /** ETF 委托：从所选记录取证券代码和股东账号 */
    private static int etfEntrust(int functionId, Handler handler, String amount, String exchangeType,
            String entrustNo, ResponsePacket record) {
        return query(103, functionId, handler, "exchange_type", exchangeType, "entrust_no", entrustNo,
                "entrust_amount", amount, "stock_code", record.getString("stock_code"), "stock_account",
                record.getString("stock_account"));
    }

    public static int queryEtfComponent(Handler handler, String exchangeType, String entrustNo, ResponsePacket record) {
        EtfOrderRequest request = new EtfOrderRequest();
        request.setExchangeType(exchangeType);
        request.setEntrustNo(entrustNo);
        request.setStockCode(record.getString("stock_code"));
        return sendTrade(request, handler);
    }

    public static int submitEtfCreate(Handler handler, long amount, String exchangeType, String entrustNo,
            ResponsePacket record) {
        EtfEntrustRequest request = new EtfEntrustRequest();
        request.setEntrustAmount(String.valueOf(amount));
        request.setExchangeType(exchangeType);
        request.setEntrustNo(entrustNo);
        request.setStockCode(record.getString("stock_code"));
        request.setStockAccount(record.getString("stock_account"));
        return sendTrade(request, handler);
    }

    public static int submitEtfRedeem(Handler handler, long amount, String exchangeType, String entrustNo,
            ResponsePacket record) {
        return etfEntrust(28431, handler, String.valueOf(amount), exchangeType, entrustNo, record);
    }

    // ------------------------------------------------------------------------------------------
    // 股票委托
    // ------------------------------------------------------------------------------------------

    /** 可委托数量(300)：按系统号组包，字段为空时不填 */
    private static int enableAmount(int systemNo, Handler handler, String stockCode, String stockAccount,
            String exchangeType, String entrustProp, String entrustPrice) {
        EtfRedeemableQuery request = new EtfRedeemableQuery();
        request.setRequestNo(systemNo);
        if (stockCode != null) {
            request.setStockCode(stockCode);
        }
        if (stockAccount != null) {
            request.setStockAccount(stockAccount);
        }
        if (exchangeType != null) {
            request.setExchangeType(exchangeType);
        }
        if (entrustProp != null) {
            request.setEntrustProp(entrustProp);
        }
        if (entrustPrice != null) {
            request.setString("entrust_price", entrustPrice);
        }
        return sendTrade(request, handler);
    }

    /**
     * 委托前的可委托数量：autoSeat（多席位）时按席位查持仓(403)，否则查可委托数量(300)；credit 为真时走融资融券。
     */
    public static int queryEntrustEnableAmount(boolean autoSeat, Handler handler, String stockCode, String stockAccount,
            boolean credit, String exchangeType, String entrustProp, String entrustPrice) {
        if (autoSeat) {
            return query(credit ? 112 : 103, 403, handler, "stock_code", stockCode, "stock_account", stockAccount,
                    "exchange_type", exchangeType);
        }
        return enableAmount(credit ? 112 : 103, handler, stockCode, stockAccount, exchangeType, entrustProp,
                entrustPrice);
    }

    public static int queryEnableAmount(Handler handler, String stockCode, String stockAccount, boolean futures,
            String entrustProp) {
        return enableAmount(futures ? 111 : systemNo(), handler, stockCode, stockAccount, null, entrustProp, null);
    }

    /** 权证行权可委托数量(300) */
    public static int queryEnableAmount(String stockCode, String exchangeType, String stockAccount, String entrustProp,
            Handler handler) {
        return queryConvertEnableAmount(stockCode, exchangeType, stockAccount, entrustProp, handler);
    }

    /** 转股可委托数量(300) */
    public static int queryConvertEnableAmount(String stockCode, String exchangeType, String stockAccount, String entrustProp,
            Handler handler) {
        return enableAmount(systemNo(), handler, stockCode, stockAccount, exchangeType, entrustProp, null);
    }

    // ------------------------------------------------------------------------------------------
    // 新三板（387 行情信息，393 行情查询，333 委托）
    // ------------------------------------------------------------------------------------------

    public static int queryNeeqInfo(String transType, String stockCode, Handler handler) {
        return query(103, 387, handler, "exchange_type", "9", "stock_code", stockCode, "trans_type", transType);
    }

    public static int queryNeeqInfo(String stockCode, String transType, Handler handler, boolean isLogined) {
        return sendTrade(newRequest(103, 387, "exchange_type", "9", "stock_code", stockCode, "trans_type", transType),
                handler, isLogined, null);
    }

    public static int queryQuotes(String stockCode, String transType, Handler handler, boolean isLogined) {
        return sendTrade(newRequest(103, 393, "exchange_type", "9", "stock_code", stockCode, "trans_type", transType),
                handler, isLogined, null);
    }

    public static int queryEntrusts(Handler handler) {
        return sendTrade(new OrderQueryRequest(), handler);
    }

    public static int requestInitData(Handler handler) {
        return sendTrade(new OrderQueryRequest(), handler);
    }

    // ------------------------------------------------------------------------------------------
    // 融资融券（112）
    // ------------------------------------------------------------------------------------------

    /** 信用资产(705)，按会话号区分查询 */
    public static int queryCreditInfo(Handler handler, String sessionID) {
        return sendTrade(newRequest(112, 705, "money_type", "0"), handler, false, sessionID);
    }

    public static int queryCreditMoney(Handler handler) {
        return query(112, 705, handler, "money_type", "0");
    }

    public static int loadCreditChangeInfo(Handler handler) {
        return query(112, 705, handler, "money_type", "0");
    }

    /** 融资融券合约(730) */
    public static int queryCreditContracts(Handler handler) {
        return query(112, 730, handler);
    }

    /** 担保品可划转数量(701) */
    public static int queryCollateralTransferable(Handler handler, String exchangeType, String stockAccount, String stockCode) {
        return query(112, 701, handler, "exchange_type", exchangeType, "stock_account", stockAccount, "stock_code",
                stockCode);
    }

    public static int queryCollateralTransferable(Handler handler, String exchangeType, String stockCode) {
        return query(112, 701, handler, "exchange_type", exchangeType, "stock_code", stockCode);
    }

    /** 担保品资格校验(714) */
    public static int queryCollateralQualification(Handler handler, String stockCode, ClientSession account, boolean isLogined) {
        return sendTrade(newRequest(112, 714, "stock_code", stockCode, "fund_account", account.getFundAccount()),
                handler, isLogined, null);
    }

    /** 证券代码查询(104/217) */
    public static int queryStockCode(Handler handler, String stockCode) {
        StockQueryRequest request = new StockQueryRequest();
        request.setCode(stockCode);
        return sendPlain(request, handler);
    }

    /** 席位信息(28036) */
    public static int querySeatInfo(Handler handler, ClientSession session, String exchangeType,
            String stockAccount) {
        return query(112, 28036, handler, "fund_account", session.getFundAccount(), "exchange_type", exchangeType,
                "stock_account", stockAccount);
    }

    /** 担保品划转配置(28035) */
    public static int queryCollateralTransferConfig(Handler handler) {
        return query(112, 28035, handler);
    }

    // ------------------------------------------------------------------------------------------
    // 期货（111）
    // ------------------------------------------------------------------------------------------

    public static int queryFuturesAccount(Handler handler) {
        return sendTrade(new FuturesPositionRequest(), handler);
    }

    public static int queryFuturesHolding(Handler handler) {
        return sendTrade(new FuturesHoldQuery(), handler);
    }

    public static int queryFuturesEntrusts(Handler handler) {
        return query(111, 1504, handler);
    }

    public static int queryFuturesDeals(Handler handler) {
        return query(111, 1506, handler);
    }

    public static int queryFuturesFund(Handler handler) {
        return sendTrade(new FuturesFundQuery(), handler);
    }

    // ------------------------------------------------------------------------------------------
    // 期权（18）
    // ------------------------------------------------------------------------------------------

    /** 期权持仓(9123) */
    public static int queryOptionHoldings(Handler handler) {
        return sendTrade(new OptionHoldingQuery(), handler);
    }

    /** 期权可用资金(9122) */
    public static int queryOptionEnableBalance(String moneyType, Handler handler) {
        EnableBalanceQuery request = new EnableBalanceQuery();
        request.setString("money_type", moneyType);
        return sendTrade(request, handler);
    }

    /** 合约信息(9100) */
    public static int queryOptionInfo(String optionCode, String exchangeType, Handler handler) {
        OptionInfoQuery request = new OptionInfoQuery();
        request.setString("option_code", optionCode);
        request.setString("exchange_type", exchangeType);
        return sendTrade(request, handler);
    }

    /** 合约行情(395) */
    public static int queryOptionQuote(String exchangeType, String optionCode, Handler handler) {
        return query(18, 395, handler, "exchange_type", exchangeType, "option_code", optionCode);
    }

    /** 可行权数量(9110) */
    public static int queryOptionEnableAmount(String optionCode, String entrustPrice, String entrustProp, String entrustOc,
            String coveredFlag, String entrustBs, String exchangeType, String stockAccount, Handler handler) {
        return query(18, 9110, handler, "option_code", optionCode, "entrust_price", entrustPrice, "entrust_prop",
                entrustProp, "entrust_oc", entrustOc, "covered_flag", coveredFlag, "entrust_bs", entrustBs,
                "exchange_type", exchangeType, "stock_account", stockAccount);
    }

    /** 期权撤单(9112) */
    public static int cancelOptionEntrust(String entrustNo, Handler handler, String exchangeType, String stockAccount,
            String optionAccount, String reportSeat) {
        return query(18, 9112, handler, "entrust_no", entrustNo, "exchange_type", exchangeType, "stock_account",
                stockAccount, "fund_account_opt", optionAccount, "report_seat", reportSeat);
    }

    /** 备兑可用数量(9130) */
    public static int queryCoveredEnableAmount(String commAccount, String optionAccount, String stockCode, String entrustBs,
            String exchangeType, String stockAccount, String seatNo, Handler handler) {
        OptionOrderQuery request = new OptionOrderQuery();
        request.setFundAccountComm(commAccount);
        request.setFundAccountOpt(optionAccount);
        request.setString("stock_code", stockCode);
        request.setEntrustBs(entrustBs);
        request.setString("exchange_type", exchangeType);
        request.setOptionAccount(stockAccount);
        request.setSeatNo(seatNo);
        return sendTrade(request, handler);
    }

    /** 备兑划转(9131) */
    public static int submitCoveredTransfer(String commAccount, String optionAccount, String stockAccount,
            String stockCode, String exchangeType, String entrustBs, String entrustAmount, Handler handler) {
        return query(18, 9131, handler, "fund_account_comm", commAccount, "fund_account_opt", optionAccount,
                "stock_account", stockAccount, "stock_code", stockCode, "exchange_type", exchangeType, "entrust_bs",
                entrustBs, "entrust_amount", entrustAmount);
    }

    // ------------------------------------------------------------------------------------------
    // 基金（7400 系列）
    // ------------------------------------------------------------------------------------------

    /** 基金信息(7413) */
    private static int fundDetail(String fundCode, String ofundType, Handler handler) {
        FundDetailRequest request = new FundDetailRequest();
        if (fundCode != null) {
            request.setFundCode(fundCode);
        }
        if (ofundType != null) {
            request.setString("ofund_type", ofundType);
        }
        return sendTrade(request, handler);
    }

    public static int queryFundCode(String fundCode, Handler handler) {
        return fundDetail(fundCode, null, handler);
    }

    public static int queryFundInfo(String fundCode, Handler handler) {
        return fundDetail(fundCode, null, handler);
    }

    /** 可签署电子合同的基金(653)，签署页等的就是这个功能号 */
    public static int queryEcontractFunds(Handler handler) {
        return query(103, 653, handler);
    }

    /** 现金理财产品(7413, ofund_type=m) */
    public static int queryCashProducts(Handler handler) {
        return fundDetail(null, "m", handler);
    }

    /** 基金份额(7411) */
    public static int queryFundShares(String fundCode, Handler handler) {
        return query(103, 7411, handler, "fund_code", fundCode);
    }

    /** 基金当日委托(7410) */
    public static int queryPendingOrders(Handler handler) {
        return query(103, 7410, handler);
    }

    /** 盘后基金可撤委托(7630) */
    public static int queryCancelableOrders(Handler handler) {
        return query(103, 7630, handler);
    }

    /** 基金公司(7414) */
    public static int queryFundCompanies(Handler handler) {
        return sendTrade(new EntrustSessionRequest(), handler);
    }

    public static int queryFundTradeHistory(Handler handler) {
        return sendTrade(new EntrustSessionRequest(), handler);
    }

    /** 已开基金账户(7417) */
    public static int queryFundAccountInfo(Handler handler) {
        return sendTrade(new FundCompanyRequest(), handler);
    }

    public static int queryOpenedAccounts(Handler handler) {
        return sendTrade(new FundCompanyRequest(), handler);
    }

    /** 基金认购(7401) */
    public static int submitFundSubscribe(String fundCode, String fundCompany, String balance, String branchNo,
            String riskConfirm, String extraInfo, String transCode, Handler handler) {
        return fundOrder(7401, fundCode, fundCompany, balance, branchNo, riskConfirm, extraInfo, transCode, handler);
    }

    /** 基金申购(7402) */
    public static int submitFundPurchase(String fundCode, String fundCompany, String balance, String branchNo,
            String riskConfirm, String extraInfo, String transCode, Handler handler) {
        return fundOrder(7402, fundCode, fundCompany, balance, branchNo, riskConfirm, extraInfo, transCode, handler);
    }

    private static int fundOrder(int functionId, String fundCode, String fundCompany, String balance,
            String branchNo, String riskConfirm, String extraInfo, String transCode, Handler handler) {
        return query(103, functionId, handler, "fund_code", fundCode, "fund_company", fundCompany, "balance",
                balance, "branch_no", branchNo, "risk_exposing_confirm", riskConfirm, "extra_info", extraInfo,
                "trans_code", transCode);
    }

    /** 现金理财申购(7475) */
    public static int submitFundCharge(String fundCode, String fundCompany, String balance, Handler handler) {
        FundSerialRequest request = new FundSerialRequest();
        request.setFundCode(fundCode);
        request.setFundCompany(fundCompany);
        request.setAmount(balance);
        return sendTrade(request, handler);
    }

    /** 基金撤单(7404) */
    public static int cancelFundEntrust(String fundCompany, String entrustNo, String fundCode, String amount,
            Handler handler) {
        return query(103, 7404, handler, "fund_company", fundCompany, "entrust_no", entrustNo, "fund_code", fundCode,
                "amount", amount);
    }

    public static int cancelFundEntrust(String fundCompany, String entrustNo, String allotNo, String allotDate,
            String fundCode, String amount, Handler handler) {
        return query(103, 7404, handler, "fund_company", fundCompany, "entrust_no", entrustNo, "allot_no", allotNo,
                "allot_date", allotDate, "fund_code", fundCode, "amount", amount);
    }

    /** 盘后基金撤单(7607) */
    public static int cancelAfterHoursFundEntrust(String fundCompany, String entrustNo, String fundCode, String amount,
            Handler handler) {
        return query(103, 7607, handler, "fund_company", fundCompany, "entrust_no", entrustNo, "fund_code", fundCode,
                "amount", amount);
    }

    /** 电子合同签署状态(7439)；signed 为真时只查已签署的 */
    public static int queryEcontractStatus(boolean signed, Handler handler) {
        return query(103, 7439, handler, "status", signed ? "1" : null);
    }

    public static int queryEcontractStatus(String fundCode, String fundCompany, Handler handler) {
        return query(103, 7439, handler, "fund_code", fundCode, "fund_company", fundCompany);
    }

    /** 电子合同签署/解约(7437) */
    public static int signFundContract(String fundCode, String fundCompany, Handler handler) {
        return query(103, 7437, handler, "fund_code", fundCode, "fund_company", fundCompany);
    }

    public static int signCashContract(String fundCode, String fundCompany, String econtractFlag, Handler handler) {
        return query(103, 7437, handler, "fund_code", fundCode, "fund_company", fundCompany, "econtract_flag",
                econtractFlag);
    }

    public static int signFundCharge(String fundCode, String fundCompany, String econtractFlag, Handler handler) {
        return signCashContract(fundCode, fundCompany, econtractFlag, handler);
    }

    public static int signFundContract(String fundCode, String fundCompany, String chargeType,
            String econtractFlag, String endDate, Handler handler) {
        return query(103, 7437, handler, "fund_code", fundCode, "fund_company", fundCompany, "charge_type", chargeType,
                "econtract_flag", econtractFlag, "end_date", endDate);
    }

    /** 电子合同补签(7438) */
    public static int resignFundContract(String fundCode, String fundCompany, String chargeType, String econtractFlag,
            Handler handler) {
        return query(103, 7438, handler, "fund_code", fundCode, "fund_company", fundCompany, "charge_type", chargeType,
                "econtract_flag", econtractFlag);
    }

    /** 修改密码(201)：按账户类别选系统号，passwordKind 为密码种类（1资金、2交易、3通讯），确认密码已由界面核对 */
    public static int changePassword(String confirmPassword, String oldPassword, String newPassword,
            int accountType, String passwordKind, Handler handler) {
        return query(systemNo(accountType), 201, handler, "password", oldPassword, "new_password", newPassword,
                "password_type", passwordKind);
    }

    /** 风险测评题目(28308) */
    public static int queryRiskQuestions(String organFlag, Handler handler) {
        return query(103, 28308, handler, "organ_flag", organFlag);
    }

    /** 风险测评答案提交(28307) */
    public static int submitRiskAnswers(String answers, Handler handler) {
        return query(103, 28307, handler, "batch_entrust_info", answers);
    }

    // ------------------------------------------------------------------------------------------
    // 多银行、银证（9602 账户，9603 归集）
    // ------------------------------------------------------------------------------------------

    public static int queryMasterSlaveAccounts(Handler handler) {
        return query(103, 9602, handler);
    }

    public static int queryBankAccounts(Handler handler) {
        return query(103, 9602, handler);
    }

    public static int submitCollectTransfer(String fundAccount, String masterAccount, String balance, String moneyType,
            Handler handler) {
        return query(103, 9603, handler, "fund_account", fundAccount, "fund_account_in", masterAccount,
                "occur_balance", balance, "money_type", moneyType);
    }

    /** 银行列表(452)，按业务类别 */
    public static int queryBankList(int bankType, Handler handler) {
        BankInfoRequest request = new BankInfoRequest();
        request.setString("query_type", String.valueOf(bankType));
        return sendTrade(request, handler);
    }

    /** 银行余额查询(502) */
    public static int queryBankBalance(String bankNo, String bankPassword, String fundPassword, String moneyType,
            int bizType, Handler handler, int thirdMode, String bankAccount, String token) {
        return query(103, 502, handler, "bank_no", bankNo, "bank_password", bankPassword, "fund_password",
                fundPassword, "money_type", moneyType, "business_type", String.valueOf(bizType), "third_mode",
                String.valueOf(thirdMode), "bank_account", bankAccount, "token", token);
    }

    /** 预留信息设置(按账户类别的系统号) */
    public static int submitReserve(String reservedInfo, Handler handler, int systemNo) {
        return query(systemNo, 28458, handler, "user_reserve_mesg", reservedInfo);
    }

    /** 指定交易：上海股东账户委托 799999（登记指定）1股，价格1，应答为普通委托(302) */
    public static int submitShareholderRequest(Handler handler) {
        EntrustMessage request = new EntrustMessage();
        request.setExchangeType("1");
        request.setStockAccount(AppContext.getInstance().getQuoteStore().getCurrentAccount().getStockAccount("1"));
        request.setStockCode("799999");
        request.setEntrustAmount("1");
        request.setEntrustPrice("1");
        request.setEntrustBs("1");
        request.setEntrustProp("0");
        return sendTrade(request, handler);
    }

    // ------------------------------------------------------------------------------------------
    // 回购（7727 台账，6304 产品信息）
    // ------------------------------------------------------------------------------------------

    public static int queryLedger(Handler handler) {
        return query(103, 7727, handler);
    }

    public static int queryRecord(Handler handler) {
        return query(103, 7727, handler);
    }

    /** 报价回购产品信息(6304) */
    public static int queryRepurchaseProductInfo(Handler handler) {
        return sendTrade(new StockInfoRequest(), handler);
    }

    // ------------------------------------------------------------------------------------------
    // OTC 产品（fund.request 下的请求包）
    // ------------------------------------------------------------------------------------------

    /** 产品状态(10400) */
    public static int queryProdStatus(String prodCode, Handler handler) {
        com.wellebex.fund.request.product.ProdStatusRequest request = new com.wellebex.fund.request.product.ProdStatusRequest();
        request.setProdCode(prodCode);
        return sendTrade(request, handler);
    }

    public static int queryProdCode(String prodCode, Handler handler) {
        return queryProdStatus(prodCode, handler);
    }

    /** 产品发行信息(10070) */
    public static int queryProdIssueInfo(String prodCode, Handler handler) {
        com.wellebex.fund.request.product.IpoProdRequest request = new com.wellebex.fund.request.product.IpoProdRequest();
        if (prodCode != null) {
            request.setProdCode(prodCode);
        }
        return sendTrade(request, handler);
    }

    public static int queryOtcResult(String prodCode, Handler handler) {
        return queryProdIssueInfo(prodCode, handler);
    }

    /** 可赎回份额(10451) */
    public static int queryProdRedeemableAmount(String prodCode, Handler handler) {
        com.wellebex.fund.request.product.EnableAmountProdRequest request = new com.wellebex.fund.request.product.EnableAmountProdRequest();
        request.setProdCode(prodCode);
        return sendTrade(request, handler);
    }

    /** 电子合同产品(10300)，代码为空时查全部 */
    public static int queryEcontractProducts(String prodCode, Handler handler) {
        com.wellebex.fund.request.query.EcontractProductRequest request = new com.wellebex.fund.request.query.EcontractProductRequest();
        if (prodCode != null) {
            request.setProdCode(prodCode);
        }
        return sendTrade(request, handler);
    }

    /** 银行理财可赎回数量(10351) */
    public static int queryBankProdRedeemableAmount(String prodCode, Handler handler) {
        com.wellebex.fund.request.query.EnableAmountRequest request = new com.wellebex.fund.request.query.EnableAmountRequest();
        request.setProdCode(prodCode);
        return sendTrade(request, handler);
    }

    /** 银行理财开户(10320) */
    public static int openBankProdAccount(String prodtaNo, Handler handler) {
        com.wellebex.fund.request.query.ProdtaNoRequest request = new com.wellebex.fund.request.query.ProdtaNoRequest();
        request.setProdtaNo(prodtaNo);
        return sendTrade(request, handler);
    }

    /** 信托产品开户(10420) */
    public static int openTrustProdAccount(String prodtaNo, Handler handler) {
        com.wellebex.fund.request.product.ProdholderKindRequest request = new com.wellebex.fund.request.product.ProdholderKindRequest();
        request.setProdtaNo(prodtaNo);
        return sendTrade(request, handler);
    }

    /** 服务产品信息(10000) */
    public static int queryServiceProdInfo(String prodCode, Handler handler) {
        com.wellebex.fund.request.product2.ProdInfoRequest request = new com.wellebex.fund.request.product2.ProdInfoRequest();
        request.setProdCode(prodCode);
        return sendTrade(request, handler);
    }

    /** 服务产品缴费(10010) */
    public static int payServiceProd(String prodCode, String prodtaNo, String beginDate, String endDate, String balance,
            Handler handler) {
        com.wellebex.fund.request.product2.BatchPayRequest request = new com.wellebex.fund.request.product2.BatchPayRequest();
        request.setProdCode(prodCode);
        request.setProdtaNo(prodtaNo);
        request.setBeginDate(beginDate);
        request.setEndDate(endDate);
        request.setConsumeBalance(balance);
        return sendTrade(request, handler);
    }

    /** 服务产品退订(10011) */
    public static int unsubscribeServiceProd(String prodCode, String originalAppno, String prodtaNo, Handler handler) {
        com.wellebex.fund.request.product2.OriginalAppnoRequest request = new com.wellebex.fund.request.product2.OriginalAppnoRequest();
        request.setProdCode(prodCode);
        request.setOriginalAppno(originalAppno);
        request.setProdtaNo(prodtaNo);
        return sendTrade(request, handler);
    }

    /** 服务产品撤单(10012) */
    public static int cancelServiceProdOrder(String prodCode, String allotNo, Handler handler) {
        com.wellebex.fund.request.product2.AllotProdRequest request = new com.wellebex.fund.request.product2.AllotProdRequest();
        request.setProdCode(prodCode);
        request.setAllotNo(allotNo);
        return sendTrade(request, handler);
    }

    /** 信托认购(10071) */
    public static int submitTrustProdSubscribe(String prodCode, String prodtaNo, String balance, Handler handler) {
        return submitReservedSubscribe(prodCode, prodtaNo, balance, null, handler);
    }

    /** 预约认购(10071) */
    public static int submitReservedSubscribe(String prodCode, String prodtaNo, String balance, String hopeDate,
            Handler handler) {
        com.wellebex.fund.request.product.EntrustBalanceQueryRequest request = new com.wellebex.fund.request.product.EntrustBalanceQueryRequest();
        request.setProdCode(prodCode);
        request.setProdtaNo(prodtaNo);
        request.setEntrustBalance(balance);
        if (hopeDate != null) {
            request.setHopeDate(hopeDate);
        }
        return sendTrade(request, handler);
    }

    /** 预约申购(10072) */
    public static int submitReservedPurchase(String prodCode, String prodtaNo, String balance, String hopeDate,
            Handler handler) {
        com.wellebex.fund.request.product.EntrustBalanceRequest request = new com.wellebex.fund.request.product.EntrustBalanceRequest();
        request.setProdCode(prodCode);
        request.setProdtaNo(prodtaNo);
        request.setEntrustBalance(balance);
        request.setHopeDate(hopeDate);
        return sendTrade(request, handler);
    }

    /** 预约赎回(10073) */
    public static int submitReservedRedeem(String prodCode, String prodtaNo, String amount, String hopeDate,
            Handler handler) {
        com.wellebex.fund.request.product.EntrustAmountRequest request = new com.wellebex.fund.request.product.EntrustAmountRequest();
        request.setProdCode(prodCode);
        request.setProdtaNo(prodtaNo);
        request.setEntrustAmount(amount);
        request.setHopeDate(hopeDate);
        return sendTrade(request, handler);
    }

    /** 信托撤单(10075) */
    public static int cancelTrustProdOrder(String prodCode, String prodtaNo, String allotNo, Handler handler) {
        com.wellebex.fund.request.product.AllotNoRequest request = new com.wellebex.fund.request.product.AllotNoRequest();
        request.setAllotNo(allotNo);
        request.setString("prod_code", prodCode);
        request.setString("prodta_no", prodtaNo);
        return sendTrade(request, handler);
    }

    /** 银行理财认购(10311) */
    public static int submitBankProdSubscribe(String prodCode, String prodtaNo, String balance, Handler handler) {
        com.wellebex.fund.request.query.EntrustBalanceRequest request = new com.wellebex.fund.request.query.EntrustBalanceRequest();
        request.setProdCode(prodCode);
        request.setProdtaNo(prodtaNo);
        request.setEntrustBalance(balance);
        return sendTrade(request, handler);
    }

    /** 银行理财申购(10312) */
    public static int submitBankProdPurchase(String prodCode, String prodtaNo, String balance, Handler handler) {
        com.wellebex.fund.request.query.EntrustSerialRequest request = new com.wellebex.fund.request.query.EntrustSerialRequest();
        request.setProdCode(prodCode);
        request.setProdtaNo(prodtaNo);
        request.setEntrustBalance(balance);
        return sendTrade(request, handler);
    }

    /** 银行理财赎回(10313) */
    public static int submitBankProdRedeem(String prodCode, String prodtaNo, String allotNo, String amount,
            Handler handler) {
        com.wellebex.fund.request.query.AllotSerialRequest request = new com.wellebex.fund.request.query.AllotSerialRequest();
        request.setProdCode(prodCode);
        request.setProdtaNo(prodtaNo);
        request.setAllotNo(allotNo);
        request.setAmount(amount);
        return sendTrade(request, handler);
    }

    public static int submitOtcDetail(String prodCode, String prodtaNo, String allotNo, String amount,
            Handler handler) {
        return submitBankProdRedeem(prodCode, prodtaNo, allotNo, amount, handler);
    }

    /** 银行理财撤单(10314) */
    public static int cancelBankProdOrder(String prodCode, String prodtaNo, String allotNo, Handler handler) {
        com.wellebex.fund.request.query.AllotProdRequest request = new com.wellebex.fund.request.query.AllotProdRequest();
        request.setProdCode(prodCode);
        request.setProdtaNo(prodtaNo);
        request.setAllotNo(allotNo);
        return sendTrade(request, handler);
    }

    /** 证券理财认购(10411) */
    public static int submitSecuritiesProdSubscribe(String prodCode, String prodtaNo, String balance, Handler handler) {
        com.wellebex.fund.request.product.EntrustBalanceProdRequest request = new com.wellebex.fund.request.product.EntrustBalanceProdRequest();
        request.setProdCode(prodCode);
        request.setProdtaNo(prodtaNo);
        request.setEntrustBalance(balance);
        return sendTrade(request, handler);
    }

    /** 证券理财申购(10412) */
    public static int submitSecuritiesProdPurchase(String prodCode, String prodtaNo, String balance, Handler handler) {
        com.wellebex.fund.request.product.ProdEntrustBalanceRequest request = new com.wellebex.fund.request.product.ProdEntrustBalanceRequest();
        request.setProdCode(prodCode);
        request.setProdtaNo(prodtaNo);
        request.setEntrustBalance(balance);
        return sendTrade(request, handler);
    }

    /** 证券理财赎回(10413) */
    public static int submitSecuritiesProdRedeem(String prodCode, String prodtaNo, String amount, Handler handler) {
        com.wellebex.fund.request.product.AmountProdRequest request = new com.wellebex.fund.request.product.AmountProdRequest();
        request.setProdCode(prodCode);
        request.setProdtaNo(prodtaNo);
        request.setAmount(amount);
        return sendTrade(request, handler);
    }

    /** 证券理财撤单(10414) */
    public static int cancelSecuritiesProdOrder(String prodCode, String prodtaNo, String allotNo, Handler handler) {
        com.wellebex.fund.request.product.AllotOrderRequest request = new com.wellebex.fund.request.product.AllotOrderRequest();
        request.setProdCode(prodCode);
        request.setProdtaNo(prodtaNo);
        request.setAllotNo(allotNo);
        return sendTrade(request, handler);
    }

    /** 转让可卖数量(10490) */
    public static int queryTransferEnableSell(String prodCode, String prodtaNo, String prodProp, Handler handler) {
        com.wellebex.fund.request.product.ProdPropRequest request = new com.wellebex.fund.request.product.ProdPropRequest();
        request.setProdCode(prodCode);
        request.setProdtaNo(prodtaNo);
        request.setProdProp(prodProp);
        return sendTrade(request, handler);
    }

    /** 转让可买数量(10491) */
    public static int queryTransferEnableBuy(String entrustPrice, String prodCode, String prodtaNo, String prodProp,
            Handler handler) {
        com.wellebex.fund.request.product.EnableBuyAmountRequest request = new com.wellebex.fund.request.product.EnableBuyAmountRequest();
        request.setEntrustPrice(entrustPrice);
        request.setProdCode(prodCode);
        request.setProdtaNo(prodtaNo);
        request.setProdProp(prodProp);
        return sendTrade(request, handler);
    }

    /** 转让委托(10492)：通道代码、协议号、价格、数量、产品代码、TA编号、业务代码、联系人、联系电话、对手账号 */
    public static int submitTransferEntrust(String seatNo, String promiseNo, String entrustPrice, String entrustAmount,
            String prodCode, String prodtaNo, String prodProp, String relationName, String relationTel,
            String secumAccount, Handler handler) {
        com.wellebex.fund.request.product.EntrustPriceRequest request = new com.wellebex.fund.request.product.EntrustPriceRequest();
        request.setOppoSeatno(seatNo);
        request.setInvPromiseNo(promiseNo);
        request.setEntrustPrice(entrustPrice);
        request.setEntrustAmount(entrustAmount);
        request.setProdCode(prodCode);
        request.setProdtaNo(prodtaNo);
        request.setProdProp(prodProp);
        request.setRelationName(relationName);
        request.setRelationTel(relationTel);
        request.setSecumAccount(secumAccount);
        return sendTrade(request, handler);
    }

    public static int submitOtcPaymentFull(String seatNo, String promiseNo, String entrustPrice, String entrustAmount,
            String prodCode, String prodtaNo, String prodProp, String relationName, String relationTel,
            String secumAccount, Handler handler) {
        return submitTransferEntrust(seatNo, promiseNo, entrustPrice, entrustAmount, prodCode, prodtaNo, prodProp,
                relationName, relationTel, secumAccount, handler);
    }

    /** 期权委托(9111) */
    public static int submitOptionEntrust(String exchangeType, String stockAccount, String optionCode,
            String entrustAmount, String entrustPrice, String entrustBs, String entrustOc, String coveredFlag,
            String entrustProp, Handler handler) {
        return query(18, 9111, handler, "exchange_type", exchangeType, "stock_account", stockAccount, "option_code",
                optionCode, "entrust_amount", entrustAmount, "entrust_price", entrustPrice, "entrust_bs", entrustBs,
                "entrust_oc", entrustOc, "covered_flag", coveredFlag, "entrust_prop", entrustProp);
    }

    /** 电子合同签署查询(28384) */
    public static int submitAssetTransfer(String market, String prodCode, String accountNo, Handler handler) {
        return query(103, 28384, handler, "market", market, "prod_code", prodCode, "fund_account", accountNo);
    }

    /** 电子合同签署(28385) */
    public static int submitAssetRedeem(String prodCode, String accountNo, String signType, Handler handler) {
        return query(103, 28385, handler, "prod_code", prodCode, "fund_account", accountNo, "econtract_flag",
                signType);
    }

    // ------------------------------------------------------------------------------------------
    // 配置、资讯（104/100，共享连接）
    // ------------------------------------------------------------------------------------------

    /** 客户端登录登记(229)：opType 1 启动、2 交易登录、4 退出 */
    private static ClientLoginRequest newClientLogin(String account, String opType) {
        ClientLoginRequest request = new ClientLoginRequest();
        if (account != null) {
            request.setAccount(account);
        }
        request.setOpType(opType);
        request.setClientVersion("5.7.2.1");
        request.setMobileTel(AppContext.getInstance().getUserStore().getUserTelephone());
        return request;
    }

    /** actionIn 为真时操作标志置为1 */
    public static int sendClientLogin(String account, String opType, boolean actionIn) {
        ClientLoginRequest request = newClientLogin(account, opType);
        if (actionIn) {
            request.setActionIn();
        }
        return sendPlain(request, null);
    }

    public static int queryAccountSimple(String opType) {
        return sendPlain(newClientLogin(null, opType), null);
    }

    public static int sendLogout(String opType) {
        return sendPlain(newClientLogin(null, opType), null);
    }

    /** 客户号绑定(710030)：客户号、资金账号 */
    public static int bindClientId(String clientId, String fundAccount, Handler handler) {
        return sendPlain(newRequest(100, 710030, "client_id", clientId, "fund_account", fundAccount), handler);
    }

    /** 服务器时间(2306) */
    public static int queryServerTime(Handler handler) {
        return sendPlain(new TimeShareHistoryReport(), handler);
    }

    /** 均衡地址配置(518/1008) */
    public static int queryMacsConfig(Handler handler) {
        return sendPlain(new MacsConfig(), handler);
    }

    /** 按证券代码查询代码类型(200) */
    public static int queryCodeType(Handler handler, long type, String stockCodes) {
        StockQuery request = new StockQuery();
        request.setType(type);
        request.setCode(stockCodes);
        return sendPlain(request, handler);
    }

    /** 下载自选股(227) */
    public static int downloadMyStocks(String customerNo, Handler handler) {
        ExchangeQuery request = new ExchangeQuery();
        request.setCustomerNo(customerNo);
        return sendPlain(request, handler);
    }

    /** 上传自选股(226) */
    public static int uploadMyStocks(List<ItemKey> keys, String customerNo, Handler handler) {
        CustomerQuery request = new CustomerQuery();
        request.setCode(ExchangeCodes.formatSecurityIds(keys));
        request.setCustomerNo(customerNo);
        return sendPlain(request, handler);
    }

    /** 按文件名取文件(303) */
    public static int queryFile(String fileName, Handler handler) {
        return TradeRequests.sendCodeRequest(fileName, handler);
    }

    /** 外币汇率(219)：港币 */
    public static int queryHkdExchangeRate(Handler handler) {
        ExchangeInfo request = new ExchangeInfo();
        request.setMoneyType("2");
        return sendPlain(request, handler);
    }

    /** 板块成份股(228) */
    public static int queryBlockStocks(Handler handler, String blockCode) {
        return sendPlain(newRequest(104, 228, "block_code", blockCode), handler);
    }

    /** 板块个股分页(206) */
    public static int queryBlockStocksPage(String blockName, int start, int count, Handler handler) {
        return sendPlain(newRequest(104, 206, "block_name", blockName, "position_str", String.valueOf(start),
                "request_num", String.valueOf(count)), handler);
    }

    /** 个股资讯(207) */
    public static int queryStockNews(String stockCode, short start, short count, Handler handler, String endDate) {
        SettlementFileQuery request = new SettlementFileQuery();
        request.setCode(stockCode);
        request.setPositionStr(String.valueOf(start));
        request.setRequestNum(count);
        if (endDate != null) {
            request.setEndDate(endDate);
        }
        return sendPlain(request, handler);
    }

    /** F10 文件信息(501) */
    public static int queryF10FileInfo(String stockCode, Handler handler) {
        FileChunkResponse request = new FileChunkResponse();
        request.setCode(stockCode);
        return sendPlain(request, handler);
    }

    /** F10 文件分段(502) */
    public static int queryF10FileChunk(String stockCode, String filePath, long offset, long length, Handler handler) {
        FileChunkRequest request = new FileChunkRequest();
        request.setCode(stockCode);
        request.setFilepath(filePath);
        request.setOffset(offset);
        request.setLength(length);
        return sendPlain(request, handler);
    }

    /** 自选股资讯(50891) */
    public static int queryMyStockNews(String stockCode, short start, short count, Handler handler) {
        FileNotice request = new FileNotice();
        request.setCode(stockCode);
        request.setPositionStr(String.valueOf(start));
        request.setRequestNum(count);
        return sendPlain(request, handler);
    }

    /** 资讯栏目站点(20018) */
    public static int queryInfoSite(Handler handler, String site) {
        ServiceSite request = new ServiceSite();
        request.setServiceSite(site);
        return sendPlain(request, handler);
    }

    public static int requestInfoSite(Handler handler, String site) {
        return queryInfoSite(handler, site);
    }

    /** 资讯列表(20526)：栏目号、定位串、条数 */
    public static int queryNoticeList(String serviceNo, String positionStr, int count, Handler handler) {
        NoticeDetail request = new NoticeDetail();
        request.setServiceNo(serviceNo);
        request.setPositionStr(positionStr);
        request.setRequestNum(count);
        return sendPlain(request, handler);
    }

    public static int requestInfoList(String serviceNo, String positionStr, int count, Handler handler) {
        return queryNoticeList(serviceNo, positionStr, count, handler);
    }

    public static int requestNotices(String serviceNo, String positionStr, int count, Handler handler) {
        return queryNoticeList(serviceNo, positionStr, count, handler);
    }

    /** 资讯正文(20524) */
    public static int queryNoticeContent(String serialNo, Handler handler) {
        NoticeReply request = new NoticeReply();
        request.setSerialNo(serialNo);
        return sendPlain(request, handler);
    }

    /** 外汇行情(20298) */
    public static int requestExchangeRates(Handler handler, int start) {
        CurrencyInfo request = new CurrencyInfo();
        request.setPositionStr(String.valueOf(start));
        return sendPlain(request, handler);
    }

    /** 外盘指数(20296) */
    public static int requestOuterPlate(Handler handler, int start, int count) {
        StockIndexInfo request = new StockIndexInfo();
        request.setPositionStr(String.valueOf(start));
        request.setRequestNum(count);
        return sendPlain(request, handler);
    }

    // ------------------------------------------------------------------------------------------
    // 消息中心（115，共享连接）
    // ------------------------------------------------------------------------------------------

    /** 消息列表(730003) */
    private static int messageList(String userId, int start, int limit, String receiptStatus, Handler handler) {
        PushMessageList request = new PushMessageList();
        request.setPushUserId(userId);
        request.setStart(start);
        request.setLimit(limit);
        if (receiptStatus != null) {
            request.setPushReceiptStatus(receiptStatus);
        }
        return sendPlain(request, handler);
    }

    public static int requestMessageList(String userId, int start, int limit, Handler handler) {
        return messageList(userId, start, limit, null, handler);
    }

    /** 只取未读消息 */
    public static int requestCheckedMessageList(String userId, int start, int limit, Handler handler) {
        return messageList(userId, start, limit, "0", handler);
    }

    public static int queryPushGateAlt(String userId, int start, int limit, Handler handler) {
        return messageList(userId, start, limit, null, handler);
    }

    public static int submitFundCharge(String userId, int start, int limit, Handler handler) {
        return messageList(userId, start, limit, null, handler);
    }

    /** 消息内容(731004) */
    public static int requestMessageContent(String messageId, Handler handler) {
        PushMessageContent request = new PushMessageContent();
        request.setPushMsgId(messageId);
        return sendPlain(request, handler);
    }

    public static int queryMessageDetail(String messageId, Handler handler) {
        return requestMessageContent(messageId, handler);
    }

    /** 消息回执(731009) */
    public static int sendReadReceipt(String userId, String messageId, Handler handler) {
        PushReceiptMessage request = new PushReceiptMessage();
        request.setPushUserId(userId);
        request.setPushMsgId(messageId);
        return sendPlain(request, handler);
    }

    public static int markMessageRead(String userId, String messageId, Handler handler) {
        return sendReadReceipt(userId, messageId, handler);
    }

    /** 解除设备绑定(731002) */
    public static int unbindMessageCenter(String userId, String terminalId, Handler handler) {
        DeviceRegisterMessage request = new DeviceRegisterMessage();
        request.setPushUserId(userId);
        request.setTerminalId(terminalId);
        return sendPlain(request, handler);
    }

    /** 设备绑定(731001) */
    static int bindMessageCenter(String userId, String terminalId, Handler handler) {
        PushBaseMessage request = new PushBaseMessage(731001);
        request.setString("push_user_id", userId);
        request.setString("terminal_id", terminalId);
        return sendPlain(request, handler);
    }

    // ------------------------------------------------------------------------------------------
    // 行情（109，共享连接）
    // ------------------------------------------------------------------------------------------

    /** 排序列表请求：起始位置、条数、排序方向、字段 */
    private static DdxQueryResponse newSortRequest(int protocolId, short start, short count, byte order,
            byte[] fields) {
        DdxQueryResponse request = protocolId == 5009 ? new DdxQueryResponse() : new DdxQueryResponse(protocolId);
        request.writeShort(start);
        request.writeShortValue(count);
        request.writeByte(order);
        request.writeBytes(fields);
        return request;
    }

    private static int sortList(int protocolId, int category, short start, short count, int sortField, byte order,
            byte[] fields, java.util.ArrayList<ItemKey> keys, Handler handler) {
        DdxQueryResponse request = newSortRequest(protocolId, start, count, order, fields);
        request.writeInt(category);
        request.writeIntValue(sortField);
        request.addRecords(keys);
        return sendPlain(request, handler);
    }

    private static int sortSingle(int protocolId, int category, short start, short count, int sortField, byte order,
            byte[] fields, ItemKey key, Handler handler) {
        DdxQueryResponse request = newSortRequest(protocolId, start, count, order, fields);
        request.writeInt(category);
        request.writeIntValue(sortField);
        request.addRecord(key);
        return sendPlain(request, handler);
    }

    /** 分类排序(5009) */
    public static int submitListRequest(int category, short start, short count, int sortField, byte order,
            byte[] fields, java.util.ArrayList<ItemKey> keys, Handler handler) {
        return sortList(5009, category, start, count, sortField, order, fields, keys, handler);
    }

    /** 分类排序(5011) */
    public static int submitListRequestAlt(int category, short start, short count, int sortField, byte order,
            byte[] fields, java.util.ArrayList<ItemKey> keys, Handler handler) {
        return sortList(5011, category, start, count, sortField, order, fields, keys, handler);
    }

    public static int requestQuoteList(int category, short start, short count, int sortField, byte order,
            byte[] fields, java.util.ArrayList<ItemKey> keys, Handler handler) {
        return submitListRequest(category, start, count, sortField, order, fields, keys, handler);
    }

    /** 单证券排序(5009) */
    public static int submitSingleRequest(int category, short start, short count, int sortField, byte order,
            byte[] fields, ItemKey key, Handler handler) {
        return sortSingle(5009, category, start, count, sortField, order, fields, key, handler);
    }

    /** 单证券排序(5011) */
    public static int submitSingleRequestAlt(int category, short start, short count, int sortField, byte order,
            byte[] fields, ItemKey key, Handler handler) {
        return sortSingle(5011, category, start, count, sortField, order, fields, key, handler);
    }

    /** 板块指数排序(5018)，不带排序字段 */
    public static int submitSingleRequestShort(int category, short start, short count, byte order, byte[] fields,
            ItemKey key, Handler handler) {
        DdxQueryResponse request = newSortRequest(5018, start, count, order, fields);
        request.writeInt(category);
        request.addRecord(key);
        return sendPlain(request, handler);
    }

    /** 关联证券排序(5012)，不带分类 */
    public static int submitShortRequest(short start, short count, int sortField, byte order, byte[] fields,
            ItemKey key, Handler handler) {
        DdxQueryResponse request = newSortRequest(5012, start, count, order, fields);
        request.writeIntValue(sortField);
        request.addRecord(key);
        return sendPlain(request, handler);
    }

    /** 按市场类别的大列表(5021) */
    public static int submitLargeRequest(byte[] fields, short start, short count, int sortField, byte order,
            long marketMask, List<Short> categories, Handler handler) {
        DdxQueryRequest request = new DdxQueryRequest();
        request.writeBytes(fields);
        request.writeShort(start);
        request.writeShortValue(count);
        request.writeInt(sortField);
        request.writeByte(order);
        request.writeLong(marketMask);
        request.addCodes(categories);
        return sendPlain(request, handler);
    }

    public static int submitSmallRequest(byte[] fields, int sortField, List<Short> categories, Handler handler) {
        DdxQueryRequest request = new DdxQueryRequest();
        request.writeBytes(fields);
        request.writeInt(sortField);
        request.addCodes(categories);
        return sendPlain(request, handler);
    }

    /** 按证券取指定字段(1039) */
    public static int submitContractBytes(List<ItemKey> keys, byte[] types, Handler handler) {
        QuoteMessage request = new QuoteMessage();
        for (ItemKey key : keys) {
            request.addCode(key);
        }
        request.appendTypes(types);
        return sendPlain(request, handler);
    }

    /** listener 不为空时先登记为推送接收者 */
    public static int submitContractBytes(List<ItemKey> keys, byte[] types, Handler handler, MessageHandler listener) {
        if (listener != null) {
            NetworkManager.resendPacket(listener);
        }
        return submitContractBytes(keys, types, handler);
    }

    public static int submitContractBytesChecked(List<ItemKey> keys, byte[] types, Handler handler) {
        return submitContractBytes(keys, types, handler);
    }

    public static int submitBatchCode(List<ItemKey> keys, byte[] types, Handler handler) {
        return submitContractBytes(keys, types, handler);
    }

    public static int requestQuotes(List<ItemKey> keys, byte[] types, Handler handler) {
        return submitContractBytes(keys, types, handler);
    }

    public static int requestStockInfo(List<ItemKey> keys, byte[] types, Handler handler) {
        return submitContractBytes(keys, types, handler);
    }

    public static int submitSignedBatch(List<ItemKey> keys, byte[] types, Handler handler, MessageHandler listener) {
        return submitContractBytes(keys, types, handler, listener);
    }

    public static int requestQuote(List<ItemKey> keys, byte[] types, Handler handler, MessageHandler listener) {
        return submitContractBytes(keys, types, handler, listener);
    }

    /** 单个证券取指定字段(1039) */
    public static int submitBatchContract(ItemKey key, List<Byte> types, Handler handler) {
        QuoteMessage request = new QuoteMessage();
        request.addCode(key);
        for (Byte type : types) {
            request.addType(type.byteValue());
        }
        return sendPlain(request, handler);
    }

    /** 综合屏行情：字段(1039)、分时(769)、快照(513)合为一个组合包，应答为组合包(36862) */
    public static int requestCombinedQuote(ItemKey key, List<Byte> types, Handler handler) {
        QuoteMessage quote = new QuoteMessage();
        quote.addCode(key);
        for (Byte type : types) {
            quote.addType(type.byteValue());
        }
        TrendPacket trend = new TrendPacket();
        trend.addSecurity(key);
        SnapshotQuote snapshot = new SnapshotQuote();
        snapshot.addSecurity(key);
        com.wellebex.protocol.packet.CombinedPacket combined = new com.wellebex.protocol.packet.CombinedPacket();
        combined.addPacket(quote);
        combined.addPacket(trend);
        combined.addPacket(snapshot);
        return sendPlain(combined, handler);
    }

    public static int subscribeContractQuote(ItemKey key, Handler handler) {
        QuoteMessage request = new QuoteMessage();
        request.addCode(key);
        request.addType((byte) 49);
        return sendPlain(request, handler);
    }

    /** 分时走势(769) */
    public static int requestTrendData(ItemKey key, Handler handler) {
        TrendPacket request = new TrendPacket();
        request.addSecurity(key);
        return sendPlain(request, handler);
    }

    /** 快照(513) */
    public static int requestSnapshot(ItemKey key, Handler handler) {
        SnapshotQuote request = new SnapshotQuote();
        request.addSecurity(key);
        return sendPlain(request, handler);
    }

    /** 实时行情(527) */
    public static int requestRealtimeData(ItemKey key, Handler handler) {
        RealtimeDataMessage request = new RealtimeDataMessage();
        request.addSecurity(key);
        return sendPlain(request, handler);
    }

    /** 港股多档行情(554) */
    public static int requestLevelQuote(ItemKey key, Handler handler) {
        QuoteResponse request = new QuoteResponse();
        request.update(key);
        return sendPlain(request, handler);
    }

    /** 港股市调机制(2066) */
    public static int requestHkBreaker(ItemKey key, Handler handler) {
        HkBreakerPacket request = new HkBreakerPacket();
        request.addCode(key);
        return sendPlain(request, handler);
    }

    /** 质押式回购代码表(2068) */
    public static int requestCodeTable(ItemKey key, Handler handler) {
        HkCodeTablePacket request = new HkCodeTablePacket();
        request.addCode(key);
        return sendPlain(request, handler);
    }

    public static int requestHkBreaker(List<ItemKey> keys, Handler handler) {
        HkBreakerPacket request = new HkBreakerPacket();
        for (ItemKey key : keys) {
            request.addCode(key);
        }
        return sendPlain(request, handler);
    }

    /** 服务器日期(2306) */
    public static int queryServerDate(ItemKey key, Handler handler) {
        TimeShareHistoryReport request = new TimeShareHistoryReport();
        request.setCode(key);
        return sendPlain(request, handler);
    }

    /** 成交明细(1539)，从 start 条起 */
    public static int requestTickData(ItemKey key, Handler handler, int start) {
        TradeDetailHistoryChart request = new TradeDetailHistoryChart();
        request.setCode(key);
        request.setDetailIndex(start);
        return sendPlain(request, handler);
    }

    public static int requestTickDetail(ItemKey key, Handler handler) {
        TradeDetailHistoryChart request = new TradeDetailHistoryChart();
        request.setCode(key);
        return sendPlain(request, handler);
    }

    public static int subscribeStockQuote(ItemKey key, Handler handler, int start) {
        requestTrendData(key, handler);
        return requestTickData(key, handler, start);
    }

    public static int sendEnvelope(ItemKey key, Handler handler, int start) {
        return requestTickData(key, handler, start);
    }

    /** 历史成交分页(1554) */
    public static int requestTickPage(ItemKey key, Handler handler, short start, short count) {
        TradeDetailPacket request = new TradeDetailPacket();
        request.setKey(key);
        request.setSequence(start);
        request.setFlag(count);
        return sendPlain(request, handler);
    }

    /** 按时间定位的成交明细(1555) */
    public static int subscribeQuoteSpecial(ItemKey key, int count, Handler handler, short timeIndex,
            short pageIndex) {
        TradeDetailChart request = new TradeDetailChart();
        request.feedPacket(key);
        request.setSortField(timeIndex);
        request.setSortOrder(pageIndex);
        return sendPlain(request, handler);
    }

    public static int subscribeQuoteWithKeys(ItemKey key, java.util.ArrayList<Byte> types, int count,
            Handler handler, short timeIndex, short pageIndex) {
        return subscribeQuoteSpecial(key, count, handler, timeIndex, pageIndex);
    }

    /** 量能(5010)：请求代码、起始、子类、条数 */
    public static int requestVolumeData(ItemKey key, short requestCode, short start, short subType, short count,
            Handler handler) {
        QuoteSnapshotPacket request = new QuoteSnapshotPacket();
        request.addItem(key);
        request.setSequence(requestCode);
        request.setFlag(start);
        request.setStatus(subType);
        request.setReserved(count);
        return sendPlain(request, handler);
    }

    /** A/H 比价(5005)：从第 start 对起问 count 对（ContrastReport 的两个请求值） */
    public static int requestAhContrast(Handler handler, short start, short count) {
        ContrastReport request = new ContrastReport();
        request.setStart(start);
        request.setCount(count);
        return sendPlain(request, handler);
    }

    /** 推送订阅：证券串放在包头101 */
    public static int subscribePush(String securityIds, Handler handler) {
        ProtocolMessage packet = new MessagePacket();
        packet.setTimeout(109);
        packet.setPriority(2561);
        packet.putHeader("101", securityIds);
        return NetworkManager.sendEnvelope(packet, handler);
    }

    /** 基金赎回(7403)，字段取自 data（fund_code、fund_company、amount、charge_type、exceedflag） */
    public static int submitFundRedeem(Map<String, String> data, Handler handler) {
        ResponsePacket request = new ResponsePacket(103, 7403);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            request.setString(entry.getKey(), entry.getValue());
        }
        return sendTrade(request, handler);
    }

    /** 转账银行列表(9601)：多银行、银证转账取可转账的银行账户 */
    public static int queryTransferBankList(Handler handler) {
        return query(103, 9601, handler);
    }

    /** 报价回购品种查询(7700)：新开回购取可做的品种 */
    public static int queryRepurchaseCodes(Handler handler) {
        return query(103, 7700, handler);
    }

    /** 报价回购品种额度查询(7701)：按交易类别和品种代码取可用额度与可用资金 */
    public static int queryRepurchaseQuota(String exchangeType, String stockCode, Handler handler) {
        return query(103, 7701, handler, "exchange_type", exchangeType, "stock_code", stockCode);
    }

    /** 多银行今日资金明细(9604) */
    public static int queryTodayMoneyDetail(Handler handler) {
        return query(103, 9604, handler);
    }

    /** 电子合同签署情况查询(28385)：应答有记录即已签署 */
    public static int queryEcontractSign(String market, String prodCode, String accountNo, Handler handler) {
        return query(103, 28385, handler, "market", market, "prod_code", prodCode, "fund_account", accountNo);
    }

    /** 电子合同签署(28384) */
    public static int signEcontract(String prodCode, String accountNo, String signType, Handler handler) {
        return query(103, 28384, handler, "prod_code", prodCode, "fund_account", accountNo, "econtract_flag",
                signType);
    }

    /** 信托产品信息查询(14/8100)：prodCode 为空时查全部产品 */
    public static int queryTrustProduct(String prodCode, Handler handler) {
        com.wellebex.product.ProductInfoRequest request = new com.wellebex.product.ProductInfoRequest();
        if (prodCode != null) {
            request.setString("prod_code", prodCode);
        }
        return sendTrade(request, handler);
    }

    /** 信托产品TA开户(14/8120) */
    public static int openTrustAccount(String prodtaNo, Handler handler) {
        return query(14, 8120, handler, "prodta_no", prodtaNo);
    }

    /** 信托产品认购(14/8111) */
    public static int submitTrustSubscribe(String prodCode, String prodtaNo, String balance, Handler handler) {
        return query(14, 8111, handler, "prod_code", prodCode, "prodta_no", prodtaNo, "entrust_balance", balance);
    }

    /** 信托产品撤单(14/8112) */
    public static int submitTrustWithdraw(String prodCode, String prodtaNo, String allotNo, Handler handler) {
        return query(14, 8112, handler, "prod_code", prodCode, "prodta_no", prodtaNo, "allot_no", allotNo);
    }
}
