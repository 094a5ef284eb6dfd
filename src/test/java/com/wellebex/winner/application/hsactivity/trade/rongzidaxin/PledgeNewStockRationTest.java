/*
 * Checks new-share subscription on the 新易融 screen after a 3000 pledge loan has put loan money into
 * cash. enter() types a code and price and waits for the allowed amount. A subscription within
 * that amount must be recorded on IpoDesk with the entrust number the page shows. A larger one
 * must be refused with the counter's reason and leave the subscriptions unchanged. Dialogs and the
 * page are closed before the new-share order query is opened and checked for the subscribed share
 * only.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stubs.IpoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditQueriesTest;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;
import com.wellebex.winner.trades.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "new-share subscription with pledge loan money" (新易融 1-21-33, item 新股申购 1-21-33-5):
 * a typed new-share code fills its name and issue price (217, 107), the cash the account can put
 * in, of it the loan money of its open loan contract and its own, and the shares cash and quota
 * allow (301, 28763); the confirmed subscription (28761) is recorded by the new-share counter, and
 * one the cash does not cover is refused. The new-share order query (1-21-33-6) then lists the
 * subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class PledgeNewStockRationTest {
    /**
     * Shared by the single test; null if startup failed, so stopping checks it.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // spinners tell their listener of a selection as a device does: only once an item is selected
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aSubscriptionUsesTheLoanMoney() throws Exception {
        IpoDesk ipo = standIns.getGateway().getIpo();
        RZDXTradeMainActivity menu = PledgeSteps.menu(standIns, "pledge-ipo");
        // This loan is what makes part of the cash count as loan money on the subscription screen.
        PledgeSteps.loan(menu, "3000", "600");
        StartApp.idleFor(600);
        final RZDXNewStockRationActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-33-5"), RZDXNewStockRationActivity.class);

        enter(page, "732155", "18.88", "5000");
        // The loan money shown equals the 3000.00 principal of the open contract.
        assertEquals("3000.00", ((TextView) page.findViewById(R.id.zhuanxiang_tv)).getText().toString());
        // of the cash 102994.40 (the loan less its fees) 3000.00 is loan money; it buys 5000 shares at 18.88 (lots of 1000)
        assertEquals("102994.40", ((TextView) page.findViewById(R.id.keyong_tv)).getText().toString());
        // 102994.40 − 3000.00 = 99994.40 is the account's own share of the cash.
        assertEquals("99994.40", ((TextView) page.findViewById(R.id.ziyoukeyong_tv)).getText().toString());

        ((EditText) page.findViewById(R.id.amount_et)).setText("5000");
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = RepoSteps.latestAlert();
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        boolean done = StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // The success text alone is not enough: the latest alert must also be a new
                // dialog, so the result has replaced the confirm.
                return StartApp.screenText(page).contains("委托提交成功") && RepoSteps.latestAlert() != confirm;
            }
        }, 15000);
        assertTrue("no result; screen:\n" + StartApp.screenText(page) + ShadowToast.getTextOfLatestToast(), done);
        // The newest subscription is the last one in IpoDesk's list.
        IpoDesk.Subscription s = ipo.getSubscriptions().get(ipo.getSubscriptions().size() - 1);
        assertTrue(StartApp.screenText(page), StartApp.screenText(page).contains("委托编号：" + s.entrustNo));
        assertEquals("732155", s.share.code);
        assertEquals("10000001", s.fundAccount);
        assertEquals(5000, s.amount);

        // the next share costs 26.81 in lots of 500: the cash covers 3500, so the counter refuses 4000
        // (the page shows the counter's reason in a dialog) and records nothing
        AlertDialog result = RepoSteps.latestAlert();
        // The positive button closes the first result dialog so that the next confirm is a fresh
        // dialog.
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.idleFor(1000);
        // 3500 × 26.81 = 93835 fits within 102994.40, while 4000 × 26.81 = 107240 does not.
        enter(page, "002990", "26.81", "3500");
        ((EditText) page.findViewById(R.id.amount_et)).setText("4000");
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog again = RepoSteps.latestAlert();
        // The confirm must be a new dialog, not the left-over result of the first subscription.
        assertTrue("no confirm; screen:\n" + StartApp.screenText(page) + ShadowToast.getTextOfLatestToast(), again != null && again != result);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        boolean refused = StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                AlertDialog shown = RepoSteps.latestAlert();
                // getMessage returns a CharSequence, so it is turned into a String before being
                // compared with the counter's reason.
                return shown != again && shown != null && "可用资金不足，最多可申购3500股".equals(String.valueOf(shadowOf(shown).getMessage()));
            }
        }, 15000);
        assertTrue("not refused; screen:\n" + StartApp.screenText(page), refused);
        // The last subscription is still the first one, so the refused entrust added nothing.
        assertEquals(s, ipo.getSubscriptions().get(ipo.getSubscriptions().size() - 1));

        // the new-share order query (1-21-33-6) lists the new shares among the day's orders (401, 107):
        // the subscribed one, not the refused one
        for (android.app.Dialog shown : StartApp.showingDialogs()) {
            shown.dismiss();
        }
        page.finish();
        StartApp.idleFor(600);
        final RZDXNewEntrustQueryActivity orders = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-33-6"), RZDXNewEntrustQueryActivity.class);
        boolean listed = StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return CreditQueriesTest.rowsText(orders).contains("732155");
            }
        }, 15000);
        assertTrue("not listed; screen:\n" + StartApp.screenText(orders) + CreditQueriesTest.rowsText(orders), listed);
        // The subscribed share appears by its name, and the refused code 002990 appears nowhere in
        // the rows.
        assertTrue(CreditQueriesTest.rowsText(orders), CreditQueriesTest.rowsText(orders).contains("嘉元新材")
                && !CreditQueriesTest.rowsText(orders).contains("002990"));
        // the column titles are those of the listed new shares
        assertTrue(StartApp.screenText(orders), StartApp.screenText(orders).contains("申购代码/\n证券名称"));
    }

    /**
     * Types a new share's code and, once its quote (which clears the price: a new share has no
     * offers) and issue price have come in either order, its issue price, as a user does; waits for
     * the amount the cash and quota allow.
     */
    private static void enter(final RZDXNewStockRationActivity page, String code, final String price, final String enable)
            throws Exception {
        ((EditText) page.findViewById(R.id.code_et)).setText(code);
        // The name of this field is used as it stands in the layout.
        final TextView amount = (TextView) page.findViewById(R.id.enableamouunt_tv);
        final EditText priceEdit = (EditText) page.findViewById(R.id.price_et);
        boolean found = StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return enable.equals(amount.getText().toString());
            }
        }, 15000);
        assertTrue("no amount for " + code + "; screen:\n" + StartApp.screenText(page), found);
        // The pause lets a late quote arrive before the price is typed, since a quote clears the
        // price field.
        StartApp.idleFor(1000);
        priceEdit.setText(price);
        boolean filled = StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // The price must still read as typed, so a quote that came in afterwards and
                // cleared it would keep the wait going.
                return enable.equals(amount.getText().toString()) && price.equals(priceEdit.getText().toString());
            }
        }, 15000);
        assertTrue("no price for " + code + "; screen:\n" + StartApp.screenText(page), filled);
    }
}
