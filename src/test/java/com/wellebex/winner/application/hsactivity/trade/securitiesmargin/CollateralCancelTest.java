package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.CollateralDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.bus.margin.MarginCancelTest;
import com.wellebex.winner.trade.bus.margin.MarginMainTest;
import com.wellebex.winner.trade.query.withdraw.TradeWithdrawPage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Collateral cancel" (1-21-9-4-3): the credit account's open entrusts, among them a
 * collateral transfer made today, are listed; cancelling the transfer moves its shares back.
 */
@RunWith(RobolectricTestRunner.class)
public class CollateralCancelTest {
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
    public void cancellingATransferInMovesTheSharesBack() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account ordinary = book.getAccount("20000001");
        TradeBook.Account credit = book.getAccount("10000001");
        long ordinaryBefore = CollateralTransferInTest.held(ordinary, "600000");
        long creditBefore = CollateralTransferInTest.held(credit, "600000");
        // Moves 500 shares of 600000 at once. The next assert confirms the credit account gained
        // them before any screen opens.
        final CollateralDesk.Transfer transfer = standIns.getGateway().getCollateral().transfer(credit, ordinary, "600000", "500", true);
        assertEquals(creditBefore + 500, CollateralTransferInTest.held(credit, "600000"));

        HsMainActivity main = TradeSteps.launchToMain(standIns, "collateral-cancel-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-4-3", "10000001", "111111");
        final DanBWCheDanActivity screen = TradeSteps.start(next, DanBWCheDanActivity.class);
        // The page is looked up by type inside the pager, so it is null when the screen did not
        // build one, and the next assert reports that with the screen text.
        final TradeWithdrawPage page = MarginCancelTest.findPage(screen.findViewById(R.id.tab_pager), TradeWithdrawPage.class);
        assertNotNull("no cancel list; screen:\n" + StartApp.screenText(screen), page);
        // Rows are matched on the entrust number's text, so the number is converted once here for
        // every check.
        final String entrustNo = String.valueOf(transfer.entrustNo);
        assertTrue("the transfer was not listed; rows:\n" + MarginCancelTest.rowsText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return MarginCancelTest.rowOf(page, entrustNo) >= 0;
            }
        }, 15000));

        ListView list = MarginCancelTest.listOf(page);
        // rowOf is called again for the index, and getView with a null convertView builds a fresh
        // view of that row.
        View row = list.getAdapter().getView(MarginCancelTest.rowOf(page, entrustNo), null, list);
        View target = row.findViewById(R.id.title_list_items);
        (target != null ? target : row).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = MarginMainTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no cancel result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Also requiring a latest alert different from confirm ensures the dialog being
                // read is the result, not the confirm just pressed.
                return StartApp.screenText(screen).contains("撤单已提交") && MarginMainTest.latestAlert() != confirm;
            }
        }, 15000));
        assertEquals(TradeBook.STATUS_CANCELLED, transfer.getStatus());
        // Both holdings must equal their values from before the transfer. For example, a credit
        // holding of 1000 that rose to 1500 must be back at 1000.
        assertEquals(ordinaryBefore, CollateralTransferInTest.held(ordinary, "600000"));
        assertEquals(creditBefore, CollateralTransferInTest.held(credit, "600000"));
    }
}
