/*
 * Builds authenticated, path-based HTTP requests and turns JSON replies into error fields or
 * subclass data. A packet plays one of two roles. The path constructor prepares an outgoing
 * request against the shared static base URL and attaches a cached access token. The response
 * constructor decodes a reply and hands a successful body to the subclass's parse. setBaseUrl must
 * run before any request-side packet is built, because the path constructor reads baseUrl
 * directly.
 */
package com.wellebex.winner.network.http.packet;

import android.text.TextUtils;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.CacheManager;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.network.http.HttpResponse;
import com.wellebex.winner.network.http.HttpRequest;
import com.wellebex.winner.network.http.PathHttpRequest;

public abstract class AuthJsonPacket extends Packet {
    /**
     * Set only by the path constructor and null in a packet built from a response, so setHeader
     * and getHttpRequest apply only to request-side packets.
     */
    private PathHttpRequest request;
    protected int errorNo;
    protected String errorInfo;
    
    private static String baseUrl;

    protected abstract void parse(JSONObject json);

    public AuthJsonPacket(HttpResponse response) {
        if (response.getBody() == null) {
            errorNo = -1;
            errorInfo = "http请求失败.";
        } else {
            String data = new String(response.getBody());
            // Drops a leading byte-order mark so the text handed to JSONObject starts with the
            // JSON value itself.
            if (data.startsWith("\ufeff")) {
                data = data.substring(1);
            }
            try {
                JSONObject json = new JSONObject(data);
                // error_no arrives as a string. A missing error_no or a value of 0 both fall
                // through to parse. Any other value stores error_info and skips parse; for example
                // "error_no":"1003" gives errorNo 1003.
                if (json.has("error_no")) {
                    errorNo = Integer.parseInt(json.getString("error_no"));
                    if (errorNo != 0) {
                        errorInfo = json.getString("error_info");
                        return;
                    }
                }
                parse(json);
            } catch (Exception e) {
                errorNo = -2;
                errorInfo = "http解析失败";
                return;
            }
        }
    }

    public AuthJsonPacket(String path) {

        request = new PathHttpRequest(path, "");

        // The scheme is chosen by prefix: a base URL starting with "https" sets HTTPS, and
        // anything else, including "http", clears it.
        if(baseUrl.startsWith("https")){
            request.setHttps(true);
        }else{
            request.setHttps(false);
        }

        request.setUrl(baseUrl);
        CacheManager manager = AppContext.getInstance().getUserManager().getCacheManager();
        // With no cached token, the request is still built without access_token, and the cache
        // manager is asked to request a cloud token; only a packet built afterwards can pick that
        // token up.
        String accessToken = manager.getString("tdc_token", null);
        if (!TextUtils.isEmpty(accessToken)) {
            request.addParam("access_token", accessToken);
        } else {
            manager.requestCloudToken();
        }
    }

    /**
     * Despite its name, this adds a request parameter, the same way access_token is added.
     */
    protected final void setHeader(String key, String value) {
        request.addParam(key, value);
    }

    @Override
    public final HttpRequest getHttpRequest() {
        return request;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
