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
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginRZMRActivity;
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
 * The job "Financing buy" (1-21-9-2-1): after the credit login the financing-buy screen shows what
 * the credit limit buys at the typed price; the confirmed order borrows the money on the stand-in's
 * credit account, which records a financing contract and lowers the free limit.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginFinanceBuyTest {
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
    public void aFinancingBuyUsesTheCreditLimitAndRecordsAContract() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000001");
        MarginDesk.Credit credit = standIns.getGateway().getMargin().getCredit("10000001");
        // Taken before the buy, because both the expected buyable amount and the final quota check
        // start from it.
        BigDecimal quotaBefore = credit.getEnableQuota();
        final BigDecimal last = book.getSecurity("600000").getLastPrice();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "margin-rzmr-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-2-1", "10000001", "111111");
        final MarginRZMRActivity screen = TradeSteps.start(next, MarginRZMRActivity.class);

        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) screen.findViewById(R.id.code_et);
        code.setText("600000");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "浦发银行".equals(code.getHintText());
            }
        }, 15000));
        MarginMainTest.chooseLimitOrder(screen);
        ((EditText) screen.findViewById(R.id.price_et)).setText(last.toPlainString());
        // Divides the quota by the price, rounds down to whole shares, then rounds down to a
        // multiple of 100; for example, a quota of 100000 at 10.27 gives 9737.1, then 9737, then
        // 9700.
        final long canBuy = quotaBefore.divide(last, 0, BigDecimal.ROUND_DOWN).longValue() / 100 * 100;
        assertTrue("the credit limit's amount was not shown; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // This is a substring match, so any screen text that contains the digits of canBuy
                // also satisfies the wait.
                return StartApp.screenText(screen).contains(String.valueOf(canBuy));
            }
        }, 15000));
        ((EditText) screen.findViewById(R.id.amount_et)).setText("1000");
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = MarginMainTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(screen).contains("委托提交成功") && MarginMainTest.latestAlert() != confirm;
            }
        }, 15000));

        // Takes the newest contract as the last in the list, so the buy must append its contract
        // there.
        MarginDesk.Contract contract = credit.getContracts().get(credit.getContracts().size() - 1);
        assertTrue(StartApp.screenText(screen), StartApp.screenText(screen).contains("委托号：" + contract.entrustNo));
        assertEquals("600000", contract.security.code);
        // Exact BigDecimal product of price and 1000; equality with the debt also compares scale.
        BigDecimal borrowed = last.multiply(BigDecimal.valueOf(1000));
        // Compares the whole finance debt rather than its change, so the check expects the account
        // to have carried no financing debt before this buy.
        assertEquals(borrowed, credit.getFinanceDebt());
        // The free quota must fall by exactly the borrowed amount.
        assertEquals(quotaBefore.subtract(borrowed), credit.getEnableQuota());
        // The book order made for the financing buy must also be filled, not only recorded.
        assertEquals(TradeBook.STATUS_FILLED, account.getOrders().get(account.getOrders().size() - 1).getStatus());
    }
}
