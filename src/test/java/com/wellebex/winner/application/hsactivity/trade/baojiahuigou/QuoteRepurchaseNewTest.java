package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.RepoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "SH quote repurchase, new repurchase" (1-21-11-1): after the trade login the screen lists
 * the counter's quote-repo products with their term and rate and the cash that may be lent; the
 * confirmed order lends the typed sum at the product's rate and the counter keeps the position.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteRepurchaseNewTest {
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
    public void aNewQuoteRepurchaseLendsCashAtTheProductsRate() throws Exception {
        final TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        RepoDesk repo = standIns.getGateway().getRepo();
        // final because the polling check below reads it.
        final BigDecimal cashBefore = account.getCurrentBalance();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "quote-repo-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-11-1", "10000001", "111111");
        final XinKaiHuiGouActivity screen = TradeSteps.start(next, XinKaiHuiGouActivity.class);

        final TextView rate = (TextView) screen.findViewById(R.id.bjhg_deadline_rate_tv);
        final TextView usable = (TextView) screen.findViewById(R.id.bjhg_usable_money_tv);
        assertTrue("no product or cash shown; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The usable field must show exactly the plain string of the starting balance.
                // toPlainString avoids exponent notation, so a balance of 100000.00 is expected as
                // "100000.00".
                return "2.800".equals(rate.getText().toString())
                        && cashBefore.toPlainString().equals(usable.getText().toString());
            }
        }, 15000));

        ((EditText) screen.findViewById(R.id.bjhg_amouunt_money_tv)).setText("20000");
        // Lets the amount field's change handling run before submit reads it.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.submit_button).performClick();
        ShadowLooper.idleMainLooper();
        // The confirm dialog is posted by submit and exists only after the looper idles.
        AlertDialog confirm = RepoSteps.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String toast = ShadowToast.getTextOfLatestToast();
                // startsWith is used because the toast goes on to carry the entrust number, which
                // is checked below.
                return toast != null && toast.startsWith("委托成功");
            }
        }, 15000));

        List<RepoDesk.Position> positions = repo.getPositions(account);
        assertEquals(1, positions.size());
        RepoDesk.Position p = positions.get(0);
        // Ties the toast to the stored position through its entrust number.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("委托编号：" + p.entrustNo));
        assertEquals("205007", p.product.security.code);
        // The typed 20000 is stored with two decimals, and the scale matters to BigDecimal.equals.
        assertEquals(new BigDecimal("20000.00"), p.principal);
        assertEquals(new BigDecimal("2.800"), p.getRate());
        // For example, a starting balance of 100000.00 must drop to 80000.00.
        assertEquals(cashBefore.subtract(new BigDecimal("20000.00")), account.getCurrentBalance());
    }
}
