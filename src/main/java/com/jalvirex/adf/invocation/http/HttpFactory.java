/*
 * Builds and keeps the process-wide Apache HttpClient that HttpRequest uses, together with its
 * cookie store. getHttpClient creates the shared client on its first call and returns that client
 * afterwards. getHttpClientForce always builds a new client and can make it the shared one. Every
 * client gets HTTP/1.1 settings, timeouts and pool limits from the http config section, a pooled
 * connection manager usable from several threads, and the retryHandler below. Because requests
 * share one client, they also share cookies, which getSession exposes.
 */
package com.jalvirex.adf.invocation.http;

import com.jalvirex.adf.tools.ConfigStore;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpVersion;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * ****************************************************
 * 文件名:HttpFactory.java
 * 文件功能描述: HTTP请求代理类
 * *****************************************************
 */
public final class HttpFactory {

    /**
     * Shared default client; it stays null until getHttpClient, or getHttpClientForce with flag
     * true, runs.
     */
    private static HttpClient httpClient = null;

    /**
     * Cookie store of the current shared client, replaced whenever the shared client is replaced.
     */
    private static CookieStore cookieStore = null;

    private HttpFactory(){

    }

    /**
     * 初始化一个httpclient
     * @param charset 是字符集
     * @return
     */
    public static HttpClient getHttpClient(String charset){
        // The charset matters only when this call creates the client; later calls return the
        // existing client whatever charset they pass.
        if(httpClient == null){
            httpClient = initHttpClient(charset);
            cookieStore = ((DefaultHttpClient)httpClient).getCookieStore();
        }
        return httpClient;
    }

    /**
     * 强行初始化一个HttpClient,可以决定这个httpClient是否
     * 作为默认httpClient.
     * @param charset 是字符集
     * @param flag 是否替换默认的httpClient
     * @return
     */
    public static HttpClient getHttpClientForce(String charset,boolean flag){
        HttpClient client = initHttpClient(charset);
        if(flag){
            httpClient = client;
            cookieStore = ((DefaultHttpClient)httpClient).getCookieStore();
        }
        return client;
    }


    /**
     * 初始化httpClient
     * @param charset 是字符集
     * @return
     */
    private static DefaultHttpClient initHttpClient(String charset){
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, charset);
        HttpProtocolParams.setUseExpectContinue(params, true);
        HttpProtocolParams.setUserAgent(params,"Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");

        HttpConnectionParams.setConnectionTimeout(params, ConfigStore.getIntConfigValue("http", "CONNECTION_TIMEOUT"));
        HttpConnectionParams.setSoTimeout(params, ConfigStore.getIntConfigValue("http", "REQUEST_TIMEOUT"));

        ConnManagerParams.setTimeout(params, ConfigStore.getIntConfigValue("http", "WAIT_TIMEOUT"));
        ConnManagerParams.setMaxTotalConnections(params, ConfigStore.getIntConfigValue("http", "MAX_CONNECTION"));
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(ConfigStore.getIntConfigValue("http", "MAX_LINK_ROUTE")));


        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        // isDebug in the system section picks the socket factory used for https on port 443; plain
        // http always uses port 80.
        if(ConfigStore.getBooleanConfigValue("system", "isDebug")){
            schemeRegistry.register(new Scheme("https", new EasySSLSocketFactory(), 443));
        }else{
            schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        }

        // ThreadSafeClientConnManager lets one client serve requests from several threads, up to
        // MAX_CONNECTION in total and MAX_LINK_ROUTE per host.
        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        DefaultHttpClient client = new DefaultHttpClient(manager, params);
        // 添加重试
        client.setHttpRequestRetryHandler(retryHandler);

        return client;
    }

    /**
     * Declared after the methods but set during class loading, so it exists before any caller can
     * reach initHttpClient.
     */
    private static HttpRequestRetryHandler retryHandler = new HttpRequestRetryHandler() {
        // Read once when the class loads; later config changes do not affect retries.
        final int tryCount = ConfigStore.getIntConfigValue("http", "REQUEST_RETRY_COUNT");

        @Override
        public final boolean retryRequest(IOException exception,
                                          int executionCount, HttpContext context) {
            // executionCount counts the attempts made so far. With REQUEST_RETRY_COUNT 3, a
            // request runs at most three times: after the third failure, 3 >= 3 stops it.
            if (executionCount >= tryCount) {
                return false;
            }
            if (exception instanceof NoHttpResponseException) {
                return true;
            }
            if (exception instanceof SocketException) {
                return true;
            }
            if (exception instanceof SocketTimeoutException) {
                return true;
            }
            // Other I/O errors retry only requests without a body, such as GET. Form and upload
            // POSTs carrying an entity are not resent.
            org.apache.http.HttpRequest currentReq = (org.apache.http.HttpRequest) context
                    .getAttribute(ExecutionContext.HTTP_REQUEST);
            if (!(currentReq instanceof HttpEntityEnclosingRequest)) {
                return true;
            }
            return false;
        }
    };

    /**
     * Null until a shared client exists.
     */
    public static CookieStore getSession(){
        return cookieStore;
    }

    public static final int GET = 0;

    public static final int POST = 1;
}
