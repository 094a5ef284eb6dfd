package com.net.connection;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A plain (unencrypted) request over HTTP: the server's ETag "eno,packageId,compress,encrypt" and body. */
public class RequestSessionTest {

    @Test
    public void aSendReachesTheServerAndDeliversItsAnswer() throws Exception {
        final List<String> requests = new ArrayList<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] body = "ok".getBytes("UTF-8");
            exchange.getResponseHeaders().add("ETag", "0,1,0,0");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        final List<String> answers = new ArrayList<String>();
        try {
            RequestSession session = new RequestSession();
            session.setHost("127.0.0.1");
            session.setFlag(server.getAddress().getPort());
            session.send(7, new RequestSource() {
                public String getRequest() {
                    return "funcid=1";
                }

                public void addSentBytes(int bytes) {
                }
            }, new ResponseListener() {
                public void onMessage(String message) {
                }

                public void onResponse(int requestId, byte[] data, boolean failed) {
                    answers.add(requestId + " " + (data == null ? null : new String(data)) + " " + failed);
                }

                public void onBytesReceived(int bytes) {
                }
            }, (byte) 0, false);
        } finally {
            server.stop(0);
        }
        assertEquals(1, requests.size());
        assertEquals(true, requests.get(0).startsWith("funcid=1&packageid="));
        assertEquals("[7 ok false]", answers.toString());
    }
}
