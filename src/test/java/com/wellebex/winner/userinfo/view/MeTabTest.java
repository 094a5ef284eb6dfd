package com.wellebex.winner.userinfo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.HttpStandIn;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.menu.navigation.PageNavigator;
import com.wellebex.winner.userinfo.login.UserCentreHome;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Me tab / user profile" (1-55): with the user centre in use (user_active_mode=1) and a
 * user logged in to it (client_id stored, as UserCentreLoginTest leaves it), the main screen's
 * settings button opens page 1-55, UserInfoWebView, which loads the client_info_config page
 * user_info_url with the user's vc_client_id cookie; the HTTP stand-in's page shows that user's
 * profile. Robolectric's WebView renders nothing, so the test reads the page with the cookies the
 * WebView was given.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private static UserCentreHome home;

    @BeforeClass
    public static void startStandIns() throws Exception {
        home = new UserCentreHome();
    }

    @AfterClass
    public static void stopStandIns() {
        home.stop();
    }

    @Test
    public void theMeTabShowsTheLoggedInUsersProfile() throws Exception {
        HsMainActivity main = home.launchHome("me-tab-test");
        // The phone is 136 plus eight zero-padded digits of the microsecond clock; 1234567890123
        // µs gives 67890123 and so 13667890123.
        String phone = "136" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        HttpStandIn.User user = home.standIns().getHttp().addUser(phone, "abc_123");
        // The email is set on the user object after addUser, and the page fetched below is
        // expected to show it.
        user.email = "me" + phone + "@example.com";
        AppContext.getInstance().getConfig().setValue("user_active_mode", "1");
        AppContext.getInstance().getUserStore().setValue("client_id", user.clientId);

        // performClick returns true only when a click listener ran, so this fails if the button
        // has none.
        assertTrue(main.findViewById(R.id.set_button).performClick());
        ShadowLooper.idleMainLooper();
        assertTrue("1-55 did not open", PageNavigator.getInstance().getCurrentView() instanceof UserInfoWebView);
        UserInfoWebView page = (UserInfoWebView) PageNavigator.getInstance().getCurrentView();
        String url = home.standIns().getHttp().getBaseUrl() + "/web/user_info.html";
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("vc_client_id=" + user.clientId));

        // what the WebView would show: the stand-in's page for that cookie
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Cookie", cookies);
        assertEquals(200, c.getResponseCode());
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The body is decoded only after all bytes are collected, so a multi-byte character split
        // across two 4096-byte reads still decodes correctly.
        String html = out.toString("UTF-8");
        assertTrue(html, html.contains("手机号：" + phone) && html.contains("客户号：" + user.clientId)
                && html.contains("邮箱：" + user.email));
        home.close(main);
    }
}
