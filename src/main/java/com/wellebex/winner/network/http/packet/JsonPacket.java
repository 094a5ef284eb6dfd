/*
 * Base for packets sent as map-style requests to a shared static base URL and decoded from JSON
 * replies. The no-argument constructor builds an outgoing request, and the response constructor
 * either fills errorNo and errorInfo or calls the subclass's parse. A missing body reports whether
 * the device has a network connection. A nonzero error_no without error_info gives an empty
 * message. Only JsonParseException is turned into the -2 parse error.
 */
package com.wellebex.winner.network.http.packet;

import com.wellebex.a.c.a.support.NetworkUtils;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonParseException;
import com.wellebex.winner.network.http.HttpRequest;
import com.wellebex.winner.network.http.HttpResponse;
import com.wellebex.winner.network.http.MapHttpRequest;

/**
 * 数据包基类
 */
public abstract class JsonPacket extends Packet {
    /** 异常码,0表示成功，小于0表示手机端异常码(-1网络异常,-2解析失败) */
    protected int errorNo;
    /** 异常信息 */
    protected String errorInfo;
    /** Base URL */
    private static String baseUrl;
    /** 请求体 */
    protected MapHttpRequest request;

    protected abstract void parse(JSONObject json) throws JsonParseException;

    private static final String BOM = "\ufeff";

    /**
     * setBaseUrl must have been called before this constructor, since baseUrl is read here.
     */
    public JsonPacket() {
        request = new MapHttpRequest();
        if(baseUrl.startsWith("https")){
            request.setHttps(true);
        }else{
            request.setHttps(false);
        }
        request.setUrl(baseUrl);
    }

    public JsonPacket(HttpResponse response) {
        if (response.getBody() == null) {
            errorNo = -1;
            // Both cases use errorNo -1; only the message tells a failed request on a live
            // connection apart from having no connection.
            if (NetworkUtils.isNetworkConnected()) {
                errorInfo = "请求失败";
            } else {
                errorInfo = "连接失败，请检查您的网络";
            }
        } else {
            String data = new String(response.getBody());
            if (data.startsWith(BOM)) {
                data = data.substring(1);
            }
            try {
                JSONObject json = new JSONObject(data);
                // For example, {"error_no":"0"} or a reply with no error_no reaches parse, while
                // {"error_no":"5"} stores 5 and skips parse.
                if (json.has("error_no")) {
                    errorNo = Integer.parseInt(json.getString("error_no"));
                    if (errorNo != 0) {
                        if(json.has("error_info"))
                            errorInfo = json.getString("error_info");
                        else
                            errorInfo = "";
                        return;
                    }
                }
                parse(json);
            } catch (JsonParseException e) {
                errorNo = -2;
                errorInfo = "数据解析失败";
                return;
            }
        }
    }

    /**
     * Only calls resetState on the request; it issues no network call itself.
     */
    public final void send() {
        request.resetState();
    }

    @Override
    public final HttpRequest getHttpRequest() {
        return request;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
