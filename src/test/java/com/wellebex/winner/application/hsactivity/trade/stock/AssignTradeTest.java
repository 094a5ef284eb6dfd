/*
 * Runs AssignTradeActivity under Robolectric against the gateway that StandIns starts once for the
 * whole class, and checks the StockBizDesk designation flag before and after. The test reads the
 * stock account that account 10000001 keeps under "1" and logs in through TradeSteps. It then
 * calls designate twice. The first call must end in a success toast and set the flag. The second
 * call must end in the refusal toast. The second call depends on the desk state the first one left
 * behind, so the two calls cannot be reordered or split into separate tests.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.StockBizDesk;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Designated trading" (1-21-4-34): after the trade login AssignTradeActivity sends the
 * 799999 (登记指定) entrust for the Shanghai shareholder account; the stand-in counter designates the
 * account once and refuses a second designation.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignTradeTest {
    /**
     * Shared by every test in the class; it is set in startStandIns and released in stopStandIns.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // If startStandIns threw, the field is still null, so stop is skipped and no
        // NullPointerException hides the startup failure.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theShanghaiAccountIsDesignatedOnce() throws Exception {
        StockBizDesk desk = standIns.getGateway().getStockBiz();
        String shAccount = standIns.getGateway().getBook().getAccount("10000001").getStockAccount("1");
        // Precondition: the account starts undesignated, otherwise the first success would prove
        // nothing about the designation.
        assertFalse(desk.isDesignated(shAccount));

        HsMainActivity main = TradeSteps.launchToMain(standIns, "assign-trade-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-34", "10000001", "111111");
        AssignTradeActivity assign = TradeSteps.start(next, AssignTradeActivity.class);

        // The failure message carries the latest toast, which shows what the counter answered
        // instead.
        assertTrue("not designated; toast " + ShadowToast.getTextOfLatestToast(), designate(assign, "委托成功！"));
        assertTrue(desk.isDesignated(shAccount));
        assertTrue("a second designation was not refused; toast " + ShadowToast.getTextOfLatestToast(),
                designate(assign, "已办理指定交易"));
    }

    /** Taps 确定, confirms the dialog and waits for a toast holding the text. */
    private static boolean designate(AssignTradeActivity assign, final String toast) throws Exception {
        // Clears earlier toasts so the wait below can only be satisfied by a toast from this tap,
        // not one left by the previous call.
        ShadowToast.reset();
        assign.findViewById(R.id.ok_button).performClick();
        ShadowLooper.idleMainLooper();
        // The loop keeps the last dialog in showingDialogs and takes it as the newest one, the
        // confirm dialog this tap opened.
        Dialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            latest = d;
        }
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(assign), latest);
        // The confirm dialog must name the 799999 entrust before it is accepted, so a wrong order
        // is never sent.
        assertTrue(StartApp.screenText(assign), StartApp.screenText(assign).contains("799999"));
        ((AlertDialog) latest).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Returns false rather than failing when no matching toast appears within 15000 ms, so the
        // caller's assertion can report the toast actually shown.
        return StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String text = ShadowToast.getTextOfLatestToast();
                return text != null && text.contains(toast);
            }
        }, 15000);
    }
}
