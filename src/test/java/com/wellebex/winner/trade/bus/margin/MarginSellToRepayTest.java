/*
 * Drives the margin sell-to-repay screen from login to filled order and checks the screen and the
 * gateway's ledger against each other. The test first creates a financing debt with
 * MarginDesk.financeBuy and records the debt, the cash and the sellable amount before any screen
 * opens. It then logs in through the gate, waits for the debt label, resolves the code, picks a
 * limit order and types the price until the sellable amount shows. It fills the amount with the
 * all button, confirms, and compares the newest order, the credit's debt and the cash with the
 * recorded values.
 */
package com.wellebex.winner.trade.bus.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.MarginDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginMQHKActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginSteps;
import com.wellebex.winner.trade.bus.stock.StockSellTest;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Sell to repay" (1-21-9-2-2): the screen shows the debt to repay (需还款) and, for a code
 * and price, the holding's sellable amount, which 全部 puts in the amount box; selling it pays the
 * proceeds against the credit account's financing debt on the stand-in, the rest going to the cash.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginSellToRepayTest {
    /**
     * Shared by every test in the class; it is set once in startStandIns and released in
     * stopStandIns.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // The field stays null if startStandIns threw, so the guard keeps the cleanup from hiding
        // that first failure behind a NullPointerException.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void sellingAllTheCollateralPaysTheProceedsAgainstTheDebtItShows() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000001");
        MarginDesk desk = standIns.getGateway().getMargin();
        final BigDecimal last = book.getSecurity("600000").getLastPrice();
        // Buying 1000 shares on credit at the last price gives the account a nonzero financing
        // debt, which is what the screen must show and the sale must clear.
        desk.financeBuy("10000001", "600000", last.toPlainString(), "1000");
        MarginDesk.Credit credit = desk.getCredit("10000001");
        // Read before the screen opens, so the later assertions compare against the ledger as it
        // stood before the sale.
        final BigDecimal debtBefore = credit.getFinanceDebt();
        BigDecimal cashBefore = account.getCurrentBalance();
        final long sellable = StockSellTest.sellable(account, "600000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "margin-mqhk-test");
        // The gate's login returns the Intent it would start next, and TradeSteps.start launches
        // it as MarginMQHKActivity.
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-2-2", "10000001", "111111");
        final MarginMQHKActivity screen = TradeSteps.start(next, MarginMQHKActivity.class);
        // 需还款 shows what the account owes
        final TextView need = (TextView) screen.findViewById(R.id.needlamount);
        // The result of this wait is not asserted; the assertEquals after it reports the expected
        // and shown debt if the label never matched.
        StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return debtBefore.toPlainString().equals(need.getText().toString());
            }
        }, 15000);
        assertEquals(debtBefore.toPlainString(), need.getText().toString());
        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) screen.findViewById(R.id.code_et);
        code.setText("600000");
        // idleUntil returns whether the check passed in time, so the assertion fails with the
        // screen text when the code never resolves to a name.
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "浦发银行".equals(code.getHintText());
            }
        }, 15000));
        MarginMainTest.chooseLimitOrder(screen);
        // the price asks the counter for the holding's sellable amount, shown beside the amount box
        ((EditText) screen.findViewById(R.id.price_et)).setText(last.toPlainString());
        final TextView enable = (TextView) screen.findViewById(R.id.enable_tv);
        StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Both labels are checked together, so a redraw of the debt label during the
                // sellable-amount query is also covered.
                return String.valueOf(sellable).equals(enable.getText().toString()) && debtBefore.toPlainString().equals(need.getText().toString());
            }
        }, 15000);
        assertEquals(String.valueOf(sellable), enable.getText().toString());
        assertEquals(debtBefore.toPlainString(), need.getText().toString());
        // The all button should copy the sellable amount into the amount box; idling the main
        // looper runs the posted UI work before the box is read.
        screen.findViewById(R.id.trade_all_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(String.valueOf(sellable), ((EditText) screen.findViewById(R.id.amount_et)).getText().toString());
        screen.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The confirm dialog is the newest AlertDialog showing after the order button; null here
        // means the screen refused the entry without asking.
        final AlertDialog confirm = MarginMainTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Success needs the result text and also that the confirm dialog is no longer the
                // newest one, so a result read while the confirm still shows does not count.
                return StartApp.screenText(screen).contains("委托提交成功") && MarginMainTest.latestAlert() != confirm;
            }
        }, 15000));

        // The newest order in the account's list is taken as the one just placed, which holds only
        // while nothing else orders on this account during the test.
        TradeBook.Order order = account.getOrders().get(account.getOrders().size() - 1);
        assertTrue(StartApp.screenText(screen), StartApp.screenText(screen).contains("委托号：" + order.entrustNo));
        assertEquals(TradeBook.SELL, order.bs);
        // The filled amount must equal the whole sellable amount, so the all button's amount went
        // out and filled in full.
        assertEquals(sellable, order.getBusinessAmount());
        // the proceeds pay the whole debt first, the rest goes to the cash
        BigDecimal proceeds = order.getBusinessPrice().multiply(BigDecimal.valueOf(sellable));
        // BigDecimal.equals also compares scale, so the debt must read exactly 0.00 and not 0.
        assertEquals(BigDecimal.ZERO.setScale(2), credit.getFinanceDebt());
        // With cash 50000.00, proceeds 12000.00 and debt 10450.00, the balance must be 50000.00 +
        // 12000.00 - 10450.00 = 51550.00.
        assertEquals(cashBefore.add(proceeds).subtract(debtBefore), account.getCurrentBalance());
    }
}
