/*
 * Cancels an open connect buy from the withdraw screen and checks that its cash is freed. Before
 * login the order is placed directly on the HK desk, where it stays reported but unfilled. The
 * screen must list exactly that one order, and its row's cancel button opens a confirm naming the
 * entrust number. Accepting the confirm must empty the list, show the success toast, mark the
 * order cancelled and bring the enable balance back to its value before the buy.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.HkConnectDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "SZ-HK connect cancel (撤单)", 1-21-58-3: after the trade login the screen lists the
 * account's open connect orders (7768, exchange type G as the screen asks); the row's cancel, once confirmed, is sent with the order's
 * entrust number (7765), the stand-in cancels it and frees the CNY it froze, and the list is
 * reloaded without it.
 */
@RunWith(RobolectricTestRunner.class)
public class SHWithdrawTest {
    /**
     * Shared by every test in the class; it is set in startStandIns and stopped in stopStandIns.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Skips stop when startup failed before the field was assigned.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void cancellingAnOpenBuyFreesItsCash() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // The enable balance is read because the final check compares it after the cancel; an open
        // buy affects it before any fill.
        BigDecimal before = account.getEnableBalance();
        // STATUS_REPORTED means the order is still open, which is why it is listed and
        // cancellable.
        HkConnectDesk.HkOrder order = standIns.getGateway().getHk().buy(account, "H100000001", "00700", "360.000", "100");
        assertEquals(TradeBook.STATUS_REPORTED, order.getStatus());

        HsMainActivity main = TradeSteps.launchToMain(standIns, "sz-hk-withdraw-test");
        final SHWithdrawActivity page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-58-3", "10000001", "111111"), SHWithdrawActivity.class);
        final ListView list = page.getListView();
        assertTrue("the order was not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // The adapter may be null until the query returns, so both the null and the count
                // are checked; a count of 1 assumes the account has no other open order.
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        }, 15000));
        ListAdapter rows = list.getAdapter();
        rows.getView(0, null, list).findViewById(R.id.cancelBtn).performClick();
        // OtcSteps supplies the lookup of the confirm dialog the cancel button opened.
        AlertDialog confirm = OtcSteps.latestAlert();
        assertNotNull(confirm);
        assertTrue(String.valueOf(shadowOf(confirm).getMessage()).contains("委托号：" + order.entrustNo));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("not reloaded; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Reaching 0 rows shows that the list was reloaded after the cancel.
                return list.getAdapter() != null && list.getAdapter().getCount() == 0;
            }
        }, 15000));
        assertTrue(ShadowToast.showedToast("撤单委托提交成功！"));
        assertEquals(TradeBook.STATUS_CANCELLED, order.getStatus());
        // Equality with the balance read before the buy shows that the whole frozen amount came
        // back.
        assertEquals(before, account.getEnableBalance());
    }

}
