package com.wellebex.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.wellebex.stubs.StandIns;
import com.wellebex.winner.application.hybrid.WinnerFramePlugin;
import com.wellebex.winner.network.GatewayLink;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A hybrid page's call: the page calls the script object HybridNative.exec(service, action,
 * callbackId, args); HybridView hands it to the Plugin registered under that service, and the
 * Plugin's PluginResult goes back to the page, as exec's return value for a synchronous action or
 * as the callback script the view runs in the page for the others. The WebView does not run
 * scripts under Robolectric, so the test reads the script the view sends to it.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridPluginTest {
    /**
     * A fresh view is built for each test in setUp, so plugins and loaded URLs never carry over
     * between tests.
     */
    private HybridView view;
    /**
     * The object exposed to page scripts; its type is not named here, so it is only ever used
     * through reflection.
     */
    private Object bridge;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new HybridView(activity);
        activity.setContentView(view);
        // as res/xml/hl_plugins.xml would declare it
        view.addPlugin("WinnerFrame", new WinnerFramePlugin());
        // Read from the shadow because under Robolectric that is where the WebView keeps the
        // objects added to it for scripts.
        bridge = shadowOf(view.getWebView()).getJavascriptInterface("HybridNative");
    }

    @Test
    public void gatewayRequestFromThePageAnswersThroughItsCallback() throws Exception {
        StandIns standIns = GatewayLink.startStandIns();
        try {
            // The TCP action can only answer once the shared gateway connection is up, so the test
            // stops here rather than waiting for a callback that cannot come.
            assertTrue("the link did not get behind the licence check", GatewayLink.connectShared(standIns));

            // args is a JSON array text holding one request object. An empty return means the
            // action answers later, through the callback.
            String returned = pageCalls("WinnerFrame", "TCP", "cb7", "[{\"subsys_id\":104,\"function_id\":217,\"code\":\"6000\"}]");
            assertEquals("", returned);

            final String prefix = "javascript:Hybrid.callbackSuccess(\"cb7\",";
            // idleUntil keeps running the main looper while polling, which lets the view's
            // callback load happen within the 10000 ms allowed.
            assertTrue("no callback within 10 s", GatewayLink.idleUntil(new GatewayLink.Check() {
                @Override
                public boolean done() {
                    String url = shadowOf(view.getWebView()).getLastLoadedUrl();
                    return url != null && url.startsWith(prefix);
                }
            }, 10000));
            String url = shadowOf(view.getWebView()).getLastLoadedUrl();
            assertTrue(url, url.endsWith(");"));
            // The result JSON sits between the prefix and the closing ");". For a url of the form
            // prefix + "{...}" + ");", substring(prefix.length(), url.length() - 2) leaves exactly
            // "{...}".
            JSONObject result = new JSONObject(url.substring(prefix.length(), url.length() - 2));
            // Status 1 marks success here, while the refused call below comes back with status 2.
            assertEquals(1, result.getInt("status"));
            JSONObject message = result.getJSONObject("message");
            assertEquals("0", message.getString("errorNo"));
            assertEquals(2, message.getInt("resultCount"));
            JSONArray rows = message.getJSONArray("resultList");
            assertEquals("600000", rows.getJSONObject(0).getString("stock_code"));
            assertEquals("招商银行", rows.getJSONObject(1).getString("stock_name"));
        } finally {
            standIns.stop();
        }
    }

    @Test
    public void synchronousActionReturnsItsResultAndAnUnknownServiceIsRefused() throws Exception {
        // The single argument is one comma-separated string, and each name in it becomes a key of
        // the returned message.
        JSONObject result = new JSONObject(pageCalls("WinnerFrame", "getConfigParam", "cb1", "[\"list_size,refresh_time\"]"));
        assertEquals(1, result.getInt("status"));
        assertEquals("20", result.getJSONObject("message").getString("list_size"));
        assertEquals("5", result.getJSONObject("message").getString("refresh_time"));

        // With no plugin for the service, the result's message is a plain string rather than an
        // object.
        result = new JSONObject(pageCalls("NoSuchService", "getConfigParam", "cb2", "[]"));
        assertEquals(2, result.getInt("status"));
        assertEquals("Class not found", result.getString("message"));
    }

    /** What the page's HybridNative.exec(...) does: the call on the object the view put in the page. */
    private String pageCalls(String service, String action, String callbackId, String args) throws Exception {
        // getMethod finds only public methods with exactly these four String parameters.
        Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
        // Needed because the bridge's class need not be public, and reflective calls on a member
        // of a non-public class from another package throw IllegalAccessException.
        exec.setAccessible(true);
        return (String) exec.invoke(bridge, service, action, callbackId, args);
    }
}
