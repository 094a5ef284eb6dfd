package com.wellebex.winner.application.hsactivity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorvalia.countly.NetworksCountlyService;
import com.wellebex.a.c.b.socket.BehindLicence;
import com.wellebex.connection.Connection;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.menu.navigation.PageNavigator;
import com.wellebex.winner.helper.DeviceId;
import com.wellebex.winner.model.IconMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The job "Launch app": the manifest's Application and launcher activity against the stand-ins,
 * which the app finds through its own settings. The licence check fails (no licence ships, and the
 * stand-in gateway refuses any), so the start ends at the app's answer to a failed connect; behind the check (the test's own call puts
 * the connection in the state an accepted reply leaves) the splash goes on to HsMainActivity,
 * page 1-4, with the bottom menu that winner_config's bottom_menu_function lists. The splash goes
 * on to the next screen once per process (SplashManager.finishSplash starts it once), so only one
 * test in a JVM can take it that far.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchAppTest {
    private static StandIns standIns;
    private Application app;
    private Connection connection;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Before
    public void pointAppAtStandIns() throws Exception {
        app = RuntimeEnvironment.getApplication();
        connection = StartApp.freshProcessState();
        StartApp.pointAppAt(app, standIns);
        // a returning user of this version: the splash then leads to the home page, not to the
        // first-run guide (id "1"), which SplashNavigator.start picks after an upgrade
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("clientversion", "5.7.2.1").commit();
    }

    @Test
    public void refusedLicenceEndsTheStartAtTheConnectFailureDialog() throws Exception {
        final Activity splash = StartApp.launch(app).get();

        assertTrue("no dialog within 30 s", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return !StartApp.showingDialogs().isEmpty();
            }
        }, 30000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("信息提示", shadowOf(dialog).getTitle().toString());
        assertEquals("连接服务器失败，再次尝试连接？", shadowOf(dialog).getMessage().toString());
        assertEquals("连接", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        StartApp.saveScreen(splash, new File("target/screenshots/launch-refused.png"));

        // and no further: no start-up step has been answered and no next screen is started
        StartApp.idleFor(1000);
        assertFalse(AppContext.getInstance().isAllReady());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertEquals(1, StartApp.showingDialogs().size());

        // the event service that the splash's CountlyManager.init starts, once created and
        // destroyed, leaves no receiver of its own behind
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        Robolectric.buildService(NetworksCountlyService.class).create().destroy();
        assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void behindTheLicenceTheSplashOpensHomeWithTheConfiguredBottomMenu() throws Exception {
        BehindLicence behind = BehindLicence.watch(connection, "launch-test", 20000);
        final Activity splash = StartApp.launch(app).get();
        assertTrue("the app's connect met no refused licence", behind.await(25000));

        assertTrue("the splash started no screen within 30 s", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        }, 30000));
        assertTrue(StartApp.showingDialogs().isEmpty());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HsMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1-4", next.getStringExtra("activity_id"));
        assertTrue(splash.isFinishing());

        HsMainActivity main = Robolectric.buildActivity(HsMainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(main.isFinishing());
        BasePage page = PageNavigator.getInstance().getCurrentView();
        assertNotNull(page);
        assertEquals("1-4", page.getId());
        ViewGroup upper = (ViewGroup) main.findViewById(R.id.main_up_layout);
        assertSame(page.getView(), upper.getChildAt(0));

        // the configured ids in their order; 1-21 (交易) is the trade tab, whose page id is "trade"
        List<String> configured = new ArrayList<String>();
        for (String id : AppContext.getInstance().getConfig().getString("bottom_menu_function").split(",")) {
            configured.add("1-21".equals(id) ? "trade" : id);
        }
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_down_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        List<String> shown = new ArrayList<String>();
        List<Button> buttons = new ArrayList<Button>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof Button && child.getTag() instanceof IconMenuItem) {
                shown.add(((IconMenuItem) child.getTag()).getTag());
                buttons.add((Button) child);
                assertTrue(((Button) child).getText().toString().trim().length() > 0);
            }
        }
        assertEquals(configured, shown);
        assertTrue("the first item, the page shown, is selected", buttons.get(0).isSelected());
        StartApp.saveScreen(main, new File("target/screenshots/launch-home.png"));
    }

    /**
     * A device where the phone-state permission is not granted (the app never asks for it at run
     * time): the start's set-up still runs, and the device takes the app's own generated id.
     */
    @Test
    public void withoutThePhoneStatePermissionTheStartSetsUpWithAGeneratedId() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        // a first start on the device: no device id made or kept yet
        app.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE).edit().clear().commit();
        ReflectionHelpers.setStaticField(DeviceId.class, "instance", null);
        ReflectionHelpers.setStaticField(DeviceId.class, "deviceUuid", null);
        AppContext.getInstance().init(app);
        assertEquals(DeviceId.getUuid(), AppContext.getInstance().getUserStore().getPhoneImei());
    }
}
