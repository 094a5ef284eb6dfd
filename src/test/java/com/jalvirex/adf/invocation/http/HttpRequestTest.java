package com.jalvirex.adf.invocation.http;

import static org.junit.Assert.assertEquals;

import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.tools.ConfigStore;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The callback overloads hand a call's outcome to handler on a 200 and to exception otherwise, and
 * uploadTo reports success only on a 200.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    @Test
    public void aFailureAfterASuccessGoesToException() throws Exception {
        HashMap<String, String> system = new HashMap<String, String>();
        system.put("CHARSET", "UTF-8");
        ConfigStore.addConfig("system", system);
        HashMap<String, String> http = new HashMap<String, String>();
        for (String key : new String[] {"CONNECTION_TIMEOUT", "REQUEST_TIMEOUT", "WAIT_TIMEOUT"}) {
            http.put(key, "2000");
        }
        http.put("MAX_CONNECTION", "2");
        http.put("MAX_LINK_ROUTE", "2");
        ConfigStore.addConfig("http", http);

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/upload", exchange -> {
            exchange.sendResponseHeaders(500, 2);
            exchange.getResponseBody().write("{}".getBytes("UTF-8"));
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        final List<String> calls = new ArrayList<String>();
        ResponseCallBack callback = new ResponseCallBack() {
            @Override
            public void handler(Object... callParams) {
                calls.add("handler");
            }

            @Override
            public void exception(int responseCode, Object... callParams) {
                calls.add("exception");
            }
        };
        HttpRequest request = new HttpRequest();
        request.get(url, new Parameter(), callback);
        // an upload the server answers with 500 is no success
        Parameter file = new Parameter();
        file.addParameter("name", "a.txt");
        assertEquals("-119", new JSONObject(request.uploadTo(url + "upload", file, null)).getString("errorNo"));
        server.stop(0);
        // Nothing listens on the port now: the connection is refused.
        request.get(url, new Parameter(), callback);
        request.post(url, new Parameter(), callback);
        assertEquals("[handler, exception, exception]", calls.toString());
    }
}
