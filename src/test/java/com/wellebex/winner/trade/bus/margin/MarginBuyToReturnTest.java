package com.wellebex.winner.trade.bus.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.MarginDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginMQHQActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginSteps;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Buy to return" (1-21-9-3-2): the screen shows how many shares the credit account owes
 * for a short sell; buying them there returns them, closing the short contract on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginBuyToReturnTest {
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
    public void buyingTheOwedSharesReturnsThemAndClosesTheShortContract() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000001");
        MarginDesk desk = standIns.getGateway().getMargin();
        final BigDecimal last = book.getSecurity("600000").getLastPrice();
        // Fetched before the buy and read again afterwards, so the final short-amount check relies
        // on this object reflecting later desk changes.
        MarginDesk.Credit credit = desk.getCredit("10000001");
        // Recorded before the short sell, because returning the 300 shares must restore the pool
        // to exactly this size.
        final long lendable = desk.getLendable("600000");
        desk.shortSell("10000001", "600000", last.toPlainString(), "300");
        // Taken after the short sell, so the last assertion shows the returned shares went back to
        // the pool and not into the holding.
        long heldBefore = amountHeld(account, "600000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "margin-mqhq-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-3-2", "10000001", "111111");
        final MarginMQHQActivity screen = TradeSteps.start(next, MarginMQHQActivity.class);
        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) screen.findViewById(R.id.code_et);
        code.setText("600000");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The hint changes to the security name only once the app has resolved the typed
                // code, so this wait gates every later step.
                return "浦发银行".equals(code.getHintText());
            }
        }, 15000));
        // Selects the limit entrust type, which the helper asserts took effect, before the price
        // is typed.
        MarginMainTest.chooseLimitOrder(screen);
        ((EditText) screen.findViewById(R.id.price_et)).setText(last.toPlainString());
        assertTrue("the owed amount was not shown; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // enable_tv must show exactly the 300 owed from the short sell set up above.
                return "300".equals(((android.widget.TextView) screen.findViewById(R.id.enable_tv)).getText().toString());
            }
        }, 15000));
        ((EditText) screen.findViewById(R.id.amount_et)).setText("300");
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = MarginMainTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Also requiring a different latest alert ensures the result dialog has replaced
                // the confirm one, not just that the success text appeared.
                return StartApp.screenText(screen).contains("委托提交成功") && MarginMainTest.latestAlert() != confirm;
            }
        }, 15000));

        TradeBook.Order order = account.getOrders().get(account.getOrders().size() - 1);
        assertTrue(StartApp.screenText(screen), StartApp.screenText(screen).contains("委托号：" + order.entrustNo));
        assertEquals(TradeBook.BUY, order.bs);
        // The business amount, not only the order amount, shows that the 300 actually filled.
        assertEquals(300, order.getBusinessAmount());
        assertEquals(0, credit.getShortAmount("600000"));
        assertEquals(lendable, desk.getLendable("600000"));
        assertEquals(heldBefore, amountHeld(account, "600000"));
    }

    /**
     * Returns the current amount of the first holding whose security code matches, or 0 when the
     * account holds none.
     */
    static long amountHeld(TradeBook.Account account, String code) {
        for (TradeBook.Holding h : account.getHoldings()) {
            if (h.security.code.equals(code)) {
                return h.getCurrentAmount();
            }
        }
        return 0;
    }
}
