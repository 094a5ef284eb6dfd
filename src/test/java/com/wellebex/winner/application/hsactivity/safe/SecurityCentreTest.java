/*
 * Reaches the security centre through the trade login and checks each screen it leads to.
 * TradeSteps helpers read each next Intent from the launching activity's shadow and start it.
 * Before SafeActivity is built, AsyncTask work is sent to an executor that never runs it, and
 * every later assertion depends on that. The scanner screen shows an empty status, and once
 * resumed the centre reports a scan from today that still counts as running. The quick-scan button
 * therefore only shows a refusal toast and starts nothing.
 */
package com.wellebex.winner.application.hsactivity.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.helper.ActivityNavigator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Security centre" (1-31): the trade login's right title button opens SafeActivity, whose
 * buttons open the signature updater (1-31-3) and the full scan (1-31-2, type 1). Both stop at the
 * closed native engine, which the tree does not hold: the scan never starts, and while it counts
 * as running the quick scan's button is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityCentreTest {
    /**
     * Started once for the class; the null check when stopping covers a start that threw.
     */
    private static StandIns standIns;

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

    @Test
    public void theLoginsRightButtonOpensTheCentreAndItsScreens() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "safe-centre");
        // Routing to 1-21-4-1 makes the main activity start the trade login, whose Intent is
        // fetched with a 5000 ms limit.
        ActivityNavigator.routeActivity(main, "1-21-4-1", null);
        LoginActivity login = TradeSteps.start(TradeSteps.nextStarted(main, 5000), LoginActivity.class);
        // The login's right title button carries the search_button id; the Intent it starts must
        // name activity 1-31.
        login.findViewById(R.id.search_button).performClick();
        Intent toCentre = TradeSteps.nextStarted(login, 5000);
        assertEquals("1-31", toCentre.getStringExtra("activity_id"));
        // The scan engine's tasks end where its native library, absent on the host, fails to load,
        // which the app records as a crash that empties every screen created after it; they are
        // held back, so that crash does not come before the screens checked here on a busy machine.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable task) {
            }
        });
        ActivityController<SafeActivity> centre = Robolectric.buildActivity(SafeActivity.class, toCentre).setup();
        SafeActivity safe = centre.get();
        String screen = StartApp.screenText(safe);
        // The screen text is also the failure message, so a mismatch shows what was actually
        // drawn.
        assertTrue(screen, screen.contains("安全中心") && screen.contains("从未扫描"));

        safe.findViewById(R.id.safe_update).performClick();
        Intent toUpdater = TradeSteps.nextStarted(safe, 5000);
        assertEquals("1-31-3", toUpdater.getStringExtra("activity_id"));
        SafeUpdaterActivity updater = TradeSteps.start(toUpdater, SafeUpdaterActivity.class);
        assertTrue(StartApp.screenText(updater).contains("特征库升级"));

        safe.findViewById(R.id.safe_scanner_all).performClick();
        Intent toScan = TradeSteps.nextStarted(safe, 5000);
        assertEquals("1-31-2", toScan.getStringExtra("activity_id"));
        // type 1 selects the full scan; -1 is only the default for a missing extra, which then
        // fails the check.
        assertEquals(1, toScan.getIntExtra("type", -1));
        SafeScannerActivity scanner = TradeSteps.start(toScan, SafeScannerActivity.class);
        // A second of idling lets the scanner screen run what it posts; its status label staying
        // empty shows the scan reported no progress.
        StartApp.idleFor(1000);
        screen = StartApp.screenText(scanner);
        assertTrue(screen, screen.contains("全面扫描"));
        assertEquals("", ((TextView) scanner.findViewById(R.id.safe_scanner_status)).getText().toString());

        // Pausing and resuming makes the centre read the scan state again, so it reflects the full
        // scan requested above: today's date as yyyy-MM-dd and a good status.
        centre.pause().resume();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        screen = StartApp.screenText(safe);
        assertTrue(screen, screen.contains("上次扫描时间") && screen.contains(today) && screen.contains("系统状态良好"));
        safe.findViewById(R.id.safe_scanner_quick).performClick();
        // The toast is posted, so the main looper runs first; a null next Intent then shows the
        // refused click opened no scanner.
        ShadowLooper.idleMainLooper();
        assertEquals("安全扫描正在扫描中, 请先停止.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(safe).getNextStartedActivity());
    }
}
