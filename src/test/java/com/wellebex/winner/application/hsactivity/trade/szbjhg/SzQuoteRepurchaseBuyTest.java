/*
 * Drives a buy of an SZ quote repurchase product through the entrust page and checks the result on
 * the StandIns: one new position holding the sum, and cash reduced by the same amount. The page
 * fills in code and rate from the counter by itself, so the test waits for those before typing.
 * The order then goes through a confirmation dialog. The outcome is read from the latest toast,
 * whose entrust number must match the position the StandIns recorded.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.RepoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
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
 * The job "SZ quote repurchase, buy" (1-21-23-1-1): after the trade login the buy page lists the
 * counter's products with their term and rate; a confirmed sum, once the
 * counter finds the freeze agreement signed, is lent at the product's rate.
 */
@RunWith(RobolectricTestRunner.class)
public class SzQuoteRepurchaseBuyTest {
    /**
     * Shared by the whole class: started once before the test and stopped once after it.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Guarded because the class setup may have thrown before the field was set.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aBuyLendsTheSumAtTheProductsRate() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        RepoDesk repo = standIns.getGateway().getRepo();
        // Snapshot before the buy; the expected balance afterwards is this less 5000.00.
        final BigDecimal cashBefore = account.getCurrentBalance();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "sz-quote-repo-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-23-1-1", "10000001", "111111");
        final WinnerTradeEntrustPage page = TradeSteps.start(next, WinnerTradeEntrustPage.class);

        // Waits until the code and rate fields show the expected product, so the amount is typed
        // into a filled form.
        assertTrue("no product shown; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "000701".equals(page.getFieldText(FieldName.code)) && "2.600%".equals(page.getFieldText(FieldName.rate));
            }
        }, 15000));
        page.getEditText(FieldName.amount).setText("5000");
        // Lets any work queued by the text change run before the submit button is pressed.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = RepoSteps.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String toast = ShadowToast.getTextOfLatestToast();
                // The latest toast is null until one has been shown, hence the check before
                // startsWith.
                return toast != null && toast.startsWith("委托成功");
            }
        }, 15000));

        List<RepoDesk.Position> positions = repo.getPositions(account);
        // The class's only test is the only thing that opens positions here, so exactly one must
        // exist.
        assertEquals(1, positions.size());
        RepoDesk.Position p = positions.get(0);
        // The number is followed by "。" in the check, so a longer entrust number that merely
        // starts with the same digits would not pass.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("委托成功，委托编号：" + p.entrustNo + "。"));
        assertEquals("000701", p.product.security.code);
        // The typed "5000" is kept as a principal with two decimals.
        assertEquals(new BigDecimal("5000.00"), p.principal);
        assertEquals(cashBefore.subtract(new BigDecimal("5000.00")), account.getCurrentBalance());
    }
}
