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
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginMQHKActivity;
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
 * The job "Sell to repay" (1-21-9-2-2): selling collateral on this screen pays the proceeds
 * against the credit account's financing debt on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginSellToRepayTest {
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
    public void sellingCollateralPaysTheProceedsAgainstTheFinancingDebt() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000001");
        MarginDesk desk = standIns.getGateway().getMargin();
        final BigDecimal last = book.getSecurity("600000").getLastPrice();
        desk.financeBuy("10000001", "600000", last.toPlainString(), "1000");
        MarginDesk.Credit credit = desk.getCredit("10000001");
        final BigDecimal debtBefore = credit.getFinanceDebt();
        BigDecimal cashBefore = account.getCurrentBalance();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "margin-mqhk-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-2-2", "10000001", "111111");
        final MarginMQHKActivity screen = TradeSteps.start(next, MarginMQHKActivity.class);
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
        ((EditText) screen.findViewById(R.id.amount_et)).setText("400");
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

        TradeBook.Order order = account.getOrders().get(account.getOrders().size() - 1);
        assertTrue(StartApp.screenText(screen), StartApp.screenText(screen).contains("委托号：" + order.entrustNo));
        assertEquals(TradeBook.SELL, order.bs);
        assertEquals(400, order.getBusinessAmount());
        BigDecimal proceeds = order.getBusinessPrice().multiply(BigDecimal.valueOf(400));
        assertEquals(debtBefore.subtract(proceeds), credit.getFinanceDebt());
        assertEquals(cashBefore, account.getCurrentBalance());
    }
}
