/*
 * Builds request packets and hands them to NetworkManager. Most methods send on the plain
 * trade-connection path through sendMessage. sendWithSession instead fills in login fields from
 * the stored user info, adds device fields, and sends on the session-checked path, choosing
 * sendRequest or sendRequestWithBranch by whether a session id was given. No state is held here;
 * every value is read from AppContext at call time.
 */
package com.wellebex.winner.network;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.request.BranchQuery;
import com.wellebex.packet.request.ClientInfoRequest;
import com.wellebex.packet.request.FileContent;
import com.wellebex.packet.request.MarkerLoader;
import com.wellebex.packet.request.SiteNameRequest;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.sdk.comm.impl.packet.other.SessionFreeRequest;
import com.wellebex.trade.message.AccountInfoRequest;
import com.wellebex.trade.transfer.DynamicPasswordRequest;
import com.wellebex.trade.query.AccountContentRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils2;

import java.util.List;

/**
 * 基础请求包构建器。
 */
public class TradeRequests {

    // 构造一个统一的request对象
    public static int sendTextRequest(String msgType, Handler handler) {
        // The company id is cleared before the type is set, and the request goes out on the plain
        // path.
        BranchQuery baseRequst = new BranchQuery();
        baseRequst.clearCompanyId();
        baseRequst.setType(msgType);
        return NetworkManager.sendMessage(baseRequst, handler);
    }

    public static void sendFunctionList(List<Short> funcList, Handler handler) {
        // An empty list sends nothing; otherwise setSortField is called once per entry, in list
        // order.
        if (funcList.size() == 0) {
            return;
        }
        SecurityInfoReport request = new SecurityInfoReport();

        for (Short fuction : funcList) {
            request.setSortField(fuction.shortValue());
        }
        NetworkManager.sendMessage(request, handler);
    }

    public static void sendWithCallback(ProtocolMessage data, String requestId, MessageHandler h) {
        // Does not send anything: it tags data with header 101, resets the trade connection and
        // installs h, and sendTradeOrder sends the packet afterwards. tradeConnection must already
        // exist.
        data.putHeader("101", requestId);
        NetworkManager.resendPacket(h);
    }

    public static void sendPing() {
        // The ping carries header 100 with an empty value and is sent with a null handler.
        ProtocolMessage data = new MessagePacket();
        data.setTimeout(109);
        data.setPriority(2561);
        data.putHeader("100", "");
        NetworkManager.sendEnvelope(data, null);
    }

    public static void sendInitialRequest(Handler handler) {
        // NeeqResultHandler calls this when the matching push arrives.
        NetworkManager.sendMessage(new MarkerLoader(), handler);
    }

    /**
     * 站点选择信息(获取站点信息)
     * 
     * @param handler 业务处理层handler
     * @param isClearToken 为true时经会话验证发送
     */
    public static int sendDefaultRequest(Handler handler, boolean isClearToken) {
        // 站点选择信息
        SiteNameRequest siteName = new SiteNameRequest();
        // With isClearToken true, the site request goes through sendWithSession with the login
        // check off and no session id; otherwise it goes out on the plain path.
        if (isClearToken) {
            return TradeRequests.sendWithSession(siteName, handler);
        } else {
            return NetworkManager.sendMessage(siteName, handler);
        }
    }

    /**
     * 发送APP的信息到服务器端
     * 
     * @param clientVersion 客户端版本号，按long解析
     * @param clientReqVersion 请求版本号
     * @param clientSysVersion 系统版本号
     * @param marketType
     * @param handler
     */
    public static void sendClientInfo(String clientVersion, String clientReqVersion, String clientSysVersion,
            String marketType, Handler handler) {
        long version = 0;
        try {
            // A version that is not a whole number, such as "5.7" or null, throws
            // NumberFormatException, which is printed, and version stays 0.
            version = Long.parseLong(clientVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 客户端信息
        ClientInfoRequest clientInfo = new ClientInfoRequest();
        clientInfo.setClientType();
        clientInfo.setClientVersion(version);
        clientInfo.setClientReqVersion(clientReqVersion);
        clientInfo.setClientSysVersion(clientSysVersion);
        // This fixed app version string matches the client_ver that sendWithSession sets.
        clientInfo.setClientAppVersion("5.7.2.1");
        clientInfo.setMarketType(marketType);
        clientInfo.setGroup();
        NetworkManager.sendMessage(clientInfo, handler);
    }

    /**
     * 按文件名发送请求
     * 
     * @param filename
     * @param responseHandler
     */
    public static int sendCodeRequest(String filename, Handler responseHandler) {
        // Only the file name is set, and the request goes out on the plain path.
        FileContent request = new FileContent();
        request.setFileName(filename);
        return NetworkManager.sendMessage(request, responseHandler);
    }

    /**
     * 会话验证
     * 
     * @param request 客户业务请求
     * @param responseHandler
     */
    public static int sendWithSession(ResponsePacket request, Handler responseHandler) {
        // Passes a null session id, so the packet leaves through NetworkManager.sendRequest and
        // carries the stored server address as its user id.
        return sendWithSession(request, responseHandler, false, null);
    }

    /**
     * 会话验证
     * 
     * @param request 客户业务请求
     * @param responseHandler
     * @param isLogined 是否检测登录
     * @param sessionID 不为空时经 sendRequestWithBranch 发送
     */
    public static int sendWithSession(ResponsePacket request, Handler responseHandler, boolean isLogined,
            String sessionID) {
        // 以下几类请求不附加登录会话字段
        if (!(request instanceof AccountInfoRequest) && !(request instanceof DynamicPasswordRequest)
                && !(request instanceof SessionFreeRequest) && !(request instanceof AccountContentRequest)) {
            // Login fields are added only for requests outside the four listed classes, and only
            // when the user is logged in and the extras map is not null.
            if (AppContext.getInstance().getQuoteStore().isLoggedIn()
                    && AppContext.getInstance().getQuoteStore().getUserInfo().getExtras() != null) {
                String fundAccount = request.getString("fund_account");
                // fund_account and password are filled only when the request has none; the other
                // fields are written whenever the stored value is non-empty, whatever the request
                // already holds.
                if (fundAccount == null || fundAccount.length() == 0) {
                    putIfPresent(request, "fund_account", AppContext.getInstance().getQuoteStore()
                            .getUserInfo().getFundAccount()); // 资金账号
                }
                if (StringUtils2.isEmptyString(request.getString("password"))) {
                    putIfPresent(request, "password", AppContext.getInstance().getQuoteStore().getUserInfo()
                            .getPassword()); // 交易密码
                }
                // Values from the extras map are cast to String, so a non-String entry under these
                // keys throws ClassCastException.
                putIfPresent(request, "UserCode", (String) AppContext.getInstance().getQuoteStore()
                        .getUserInfo().getExtras().get("UserCode"));
                putIfPresent(request, "SessionNo", (String) AppContext.getInstance().getQuoteStore()
                        .getUserInfo().getExtras().get("SessionNo"));
                putIfPresent(request, "branch_no", AppContext.getInstance().getQuoteStore().getUserInfo()
                        .getBranchNo()); // 营业部号
                putIfPresent(request, "op_branch_no", AppContext.getInstance().getQuoteStore().getUserInfo()
                        .getOpBranchNo()); // 操作营业部号
                putIfPresent(request, "client_id", AppContext.getInstance().getQuoteStore().getUserInfo()
                        .getClientId()); // 客户号
                putIfPresent(request, "UserParam1", (String) AppContext.getInstance().getQuoteStore()
                        .getUserInfo().getExtras().get("UserParam1")); // 登录返回的UserParam1
                putIfPresent(request, "UserParam2", (String) AppContext.getInstance().getQuoteStore()
                        .getUserInfo().getExtras().get("UserParam2")); // 登录返回的UserParam2
                putIfPresent(request, "UserParam3", (String) AppContext.getInstance().getQuoteStore()
                        .getUserInfo().getExtras().get("UserParam3")); // 登录返回的UserParam3
            }
            // Only the first matching account type applies. When the login extras map is null,
            // entrust_safety is not set.
            if (AppContext.getInstance().getQuoteStore().isLoggedIn()
                    && AppContext.getInstance().getQuoteStore().getUserInfo().isInvestorTypeOne()) {// 证券
                // The checks run in order one, two, three, four; a logged-in user who matches none
                // gets neither entrust way field nor entrust_safety.
                putIfPresent(request, "op_entrust_way", AppContext.getInstance().getConfig()
                        .getString("entrust_way_secu")); // 委托方式
                putIfPresent(request, "entrust_safety", entrustSafety()); // 委托安全手段
            } else if (AppContext.getInstance().getQuoteStore().isLoggedIn()
                    && AppContext.getInstance().getQuoteStore().getUserInfo().isInvestorTypeTwo()) {// 期货
                // The futures branch writes entrust_way, while the other three branches write
                // op_entrust_way.
                putIfPresent(request, "entrust_way", AppContext.getInstance().getConfig()
                        .getString("entrust_way_futs")); // 委托方式
                putIfPresent(request, "entrust_safety", entrustSafety()); // 委托安全手段
            } else if (AppContext.getInstance().getQuoteStore().isLoggedIn()
                    && AppContext.getInstance().getQuoteStore().getUserInfo().isInvestorTypeThree()) {// 融资融券
                putIfPresent(request, "op_entrust_way", AppContext.getInstance().getConfig()
                        .getString("entrust_way_margin")); // 委托方式
                putIfPresent(request, "entrust_safety", entrustSafety()); // 委托安全手段
            } else if (AppContext.getInstance().getQuoteStore().isLoggedIn()
                    && AppContext.getInstance().getQuoteStore().getUserInfo().isInvestorTypeFour()) {// 登录成功且其他证券
                putIfPresent(request, "op_entrust_way", AppContext.getInstance().getConfig()
                        .getString("entrust_way_secu")); // 委托方式
                putIfPresent(request, "entrust_safety", entrustSafety()); // 委托安全手段
            }
        }
        // 功能号602时清空资金账号
        if(request.getFunctionId()==602){
        	// This runs after the login fields, so a 602 request always leaves with an empty
        	// fund_account, including requests of the excluded classes.
        	request.setString("fund_account", "");
        }
        // The device fields from here on are set on every request, the excluded classes included;
        // cpuid and safety_info are always empty.
        request.setString("mac_addr",
                ((WifiManager) AppContext.getInstance().getContext().getSystemService(Context.WIFI_SERVICE))
                        .getConnectionInfo().getMacAddress()); // 网卡MAC地址
        request.setString("client_ver", "5.7.2.1"); // 客户APP版本
        // internal_ip, op_station and disk_serial_id are written as read, with no empty check.
        request.setString("internal_ip", AppContext.getInstance().getUserStore().getString("ip")); // 内网IP
        request.setString("cpuid", "");
        request.setString("safety_info", "");
        request.setString("op_station", AppContext.getInstance().getUserStore().getUserTelephone());
        request.setString("disk_serial_id", AppContext.getInstance().getUserStore().getPhoneImei());

        String terminalWay = AppContext.getInstance().getConfig().getString("terminal_way");
        // terminal_way is added only when it is configured; an empty config value leaves the field
        // unset.
        if (!TextUtils.isEmpty(terminalWay)) {
            request.setString("terminal_way", terminalWay);
        }
        FileLogger.info(TradeRequests.class, "SystemNO:" + request.getModuleId());
        FileLogger.info(TradeRequests.class, "SubSystemNO:" + request.getModuleId());
        FileLogger.info(TradeRequests.class, "FunctionId:" + request.getFunctionId());

        // The two-argument form passes false for the login-check flag, so the packet is not marked
        // as needing login verification.
        if (sessionID != null) {
            // Any non-null sessionID takes this path, even an empty one; for "",
            // sendRequestWithBranch sets neither a session id nor a user id.
            return NetworkManager.sendRequestWithBranch(request, responseHandler, isLogined, sessionID);
        }
        return NetworkManager.sendRequest(request, responseHandler, isLogined);
    }

    /** 登录返回的委托安全手段，扩展信息为空时返回null */
    private static String entrustSafety() {
        if (AppContext.getInstance().getQuoteStore().getUserInfo().getExtras() == null) {
            return null;
        }
        return (String) AppContext.getInstance().getQuoteStore().getUserInfo().getExtras().get("entrust_safety");
    }

    /** 发送请求前加上登录后返回的值，名或值为空时不设置 */
    private static void putIfPresent(ResponsePacket pk, String name, String value) {
        // Both checks must pass; for example, name fund_account with value "" writes nothing, so
        // the request keeps what it had.
        if (!StringUtils2.isEmpty(value) && !StringUtils2.isEmpty(name)) {
            pk.setString(name, value);
        }
    }

}
