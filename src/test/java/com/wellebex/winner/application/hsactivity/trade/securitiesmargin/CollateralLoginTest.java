package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Collateral login" (1-21-9-4-6), which the collateral transfer in (1-21-9-4-1) opens
 * from the margin menu: the client's ordinary account logs in as the parent of the credit session,
 * and the transfer screen then resolves a code against that account (its fund account and
 * shareholder account). The transfer itself does not yet complete (see the report).
 */
@RunWith(RobolectricTestRunner.class)
public class CollateralLoginTest {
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
    public void theOrdinaryAccountLogsInAsTheParentOfTheCreditSession() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        final TradeBook.Account ordinary = book.getAccount("20000001");
        final TradeBook.Account credit = book.getAccount("10000001");
        final long ordinaryBefore = held(ordinary, "600000");
        long creditBefore = held(credit, "600000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "collateral-login-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-4-1", "10000001", "111111");
        DanBWDActivity first = TradeSteps.start(next, DanBWDActivity.class);
        Intent toLogin = TradeSteps.nextStarted(first, 5000);
        assertNotNull("no collateral login; screen:\n" + StartApp.screenText(first), toLogin);
        DBWLoginActivity login = TradeSteps.start(toLogin, DBWLoginActivity.class);
        Intent back = TradeSteps.nextStarted(login, 20000);
        assertNotNull("no screen after the collateral login; screen:\n" + StartApp.screenText(login), back);
        assertEquals("20000001", AppContext.getInstance().getQuoteStore().getCurrentSession().getParent().getFundAccount());

        final DanBWDActivity transfer = TradeSteps.start(back, DanBWDActivity.class);
        StartApp.idleFor(2000);
        ((EditText) transfer.findViewById(R.id.code_et)).setText("600000");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(transfer), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return transfer.stockInfo != null && "20000001".contentEquals(transfer.counterpartyFundAccountView.getText());
            }
        }, 15000));
        assertEquals(ordinaryBefore, held(ordinary, "600000"));
        assertEquals(creditBefore, held(credit, "600000"));
    }

    private static long held(TradeBook.Account account, String code) {
        for (TradeBook.Holding h : account.getHoldings()) {
            if (h.security.code.equals(code)) {
                return h.getCurrentAmount();
            }
        }
        return 0;
    }
}
