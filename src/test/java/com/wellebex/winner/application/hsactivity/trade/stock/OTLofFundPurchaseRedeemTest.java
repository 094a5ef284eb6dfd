/*
 * Logs account 10000002 in through gate "general_stock_other", looks through the trade page's
 * pager for the tab list offering 'LOF申购', and opens the purchase page and then the redemption
 * page from it. On each page, enterCode types a fund code and waits for the fund's name and the
 * enable figure. order then types an amount, confirms, and waits until the screen shows the
 * entrust number of the order the book has just taken. The purchase part also checks that the
 * entrust button stays enabled after the first confirmation is cancelled. It checks that the
 * bought amount equals the money divided by the fund's price, rounded down to whole hundreds.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.hugangtong.HKStockTabOtherTest;
import com.wellebex.winner.trade.HsTradeMainActivity;
import com.wellebex.winner.trade.query.TradeQueryListPage;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The jobs "off-exchange LOF purchase" (LOF申购, 1-21-4-17) and "redemption" (LOF赎回, 1-21-4-18)
 * of the 其他 tab of the stock trade page (1-21-4): a fund's code brings its name and what the
 * account may put in or take out; the confirmed order goes to the counter as a business type L
 * order, a purchase buying the whole lots of units its money pays for at the fund's price, a
 * redemption selling the units typed.
 */
@RunWith(RobolectricTestRunner.class)
public class OTLofFundPurchaseRedeemTest {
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
    public void aPurchaseAndARedemptionGoToTheCounter() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000002");
        HsMainActivity main = TradeSteps.launchToMain(standIns, "otlof-test");
        Intent next = TradeSteps.loginThroughGate(main, "general_stock_other", "10000002", "222222");
        HsTradeMainActivity trade = TradeSteps.start(next, HsTradeMainActivity.class);
        // the gate opens the page at its 其他 tab
        ListView list = listWith(trade.findViewById(R.id.tab_pager), "LOF申购");
        assertNotNull("no 其他 tab; screen:\n" + StartApp.screenText(trade), list);

        OTLofFundPurchaseRedeemActivity purchase = open(trade, list, "LOF申购");
        assertEquals("LOF申购", String.valueOf(purchase.getCustomeTitle()));
        // On the purchase page, the enable figure must equal the account's enable balance written
        // as a plain string.
        enterCode(purchase, "501018", account.getEnableBalance().toPlainString());
        // The price is taken from the book, so the expected amount below follows whatever last
        // price the book holds for 501018.
        BigDecimal price = standIns.getGateway().getBook().getSecurity("501018").getLastPrice();
        // backing out of the confirmation with the back key leaves the entrust button usable
        ((EditText) purchase.findViewById(R.id.ot_loffund_purchase_purchaseBalance_ET)).setText("1000");
        purchase.findViewById(R.id.ot_loffund_purchase_entrust_Btn).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = null;
        for (Dialog d : StartApp.showingDialogs()) {
            confirm = d instanceof AlertDialog ? d : confirm;
        }
        assertNotNull("no confirmation; screen:\n" + StartApp.screenText(purchase), confirm);
        // cancel() closes the dialog without pressing either button, which is the path a back key
        // takes on a cancelable dialog.
        confirm.cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(purchase.findViewById(R.id.ot_loffund_purchase_entrust_Btn).isEnabled());
        // The same 1000 is then sent for real: order types it again and confirms this time.
        TradeBook.Order bought = order(purchase, account, "1000");
        assertEquals("501018", bought.security.code);
        assertEquals(TradeBook.BUY, bought.bs);
        // Money divided by price, truncated to whole units, then cut to whole lots of 100. For
        // example, with a price of 1.234: 1000 / 1.234 = 810.37, which truncates to 810, and 810 /
        // 100 * 100 = 800 units.
        assertEquals(new BigDecimal("1000").divide(price, 0, RoundingMode.DOWN).longValue() / 100 * 100, bought.amount);

        // a user's next tap comes later than the navigators' 500 ms guard against a repeat start
        StartApp.idleFor(600);
        OTLofFundPurchaseRedeemActivity redeem = open(trade, list, "LOF赎回");
        assertEquals("LOF赎回", String.valueOf(redeem.getCustomeTitle()));
        enterCode(redeem, "502000", "10000");
        TradeBook.Order sold = order(redeem, account, "2000");
        assertEquals("502000", sold.security.code);
        assertEquals(TradeBook.SELL, sold.bs);
        // The redemption's amount is compared directly with the 2000 units typed; nothing is
        // derived from money.
        assertEquals(2000, sold.amount);
    }

    /** The list of the tab page that offers the caption. */
    static ListView listWith(View root, String caption) {
        // The search stops at a TradeQueryListPage: that page answers for its own list only, and
        // its children are not searched.
        if (root instanceof TradeQueryListPage) {
            ListView list = (ListView) root.findViewById(R.id.list);
            // captions joins the item captions with ", ", so splitting on that gives the separate
            // captions. A page whose adapter is not yet set never matches.
            return list != null && list.getAdapter() != null && Arrays.asList(HKStockTabOtherTest.captions(list).split(", ")).contains(caption) ? list : null;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = listWith(((ViewGroup) root).getChildAt(i), caption);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static OTLofFundPurchaseRedeemActivity open(Activity trade, ListView list, String caption) throws Exception {
        // The loop does not break, so the last matching position wins. If nothing matches,
        // position stays -1 and the assertion below fails.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The split array is indexed by adapter position, which relies on captions listing
            // exactly one entry per position, in order. The captions are rebuilt on every pass.
            if (HKStockTabOtherTest.captions(list).split(", ")[i].equals(caption)) {
                position = i;
            }
        }
        assertTrue("no item " + caption + " in " + HKStockTabOtherTest.captions(list), position >= 0);
        // performItemClick calls the list's item-click listener with the row view and with
        // position as both position and id, as a tap would. Idling then lets the resulting start
        // happen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
        // nextStarted is given 5000 to find the activity the trade page started, and start brings
        // that activity up as the page class.
        return TradeSteps.start(TradeSteps.nextStarted(trade, 5000), OTLofFundPurchaseRedeemActivity.class);
    }

    /** Types the code and waits for the fund's name and the amount the counter says it may take. */
    private static void enterCode(final OTLofFundPurchaseRedeemActivity page, String code, final String enable) throws Exception {
        ((EditText) page.findViewById(R.id.ot_loffund_purchase_stockCode_ET)).setText(code);
        final TextView name = (TextView) page.findViewById(R.id.ot_loffund_purchase_stockName_TV);
        final TextView money = (TextView) page.findViewById(R.id.ot_loffund_purchase_enableMoney_TV_value);
        assertTrue("no fund; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // A non-empty name shows the code was looked up. The enable text must then equal
                // the expected figure exactly, compared as strings.
                return name.getText().length() > 0 && enable.equals(money.getText().toString());
            }
        }, 15000));
    }

    /** Types the amount, confirms, and returns the order the counter took. */
    private static TradeBook.Order order(final OTLofFundPurchaseRedeemActivity page, final TradeBook.Account account, String amount) throws Exception {
        // The order count taken before confirming is the index the order from this call must take.
        final int before = account.getOrders().size();
        ((EditText) page.findViewById(R.id.ot_loffund_purchase_purchaseBalance_ET)).setText(amount);
        page.findViewById(R.id.ot_loffund_purchase_entrust_Btn).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = null;
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog) {
                confirm = (AlertDialog) d;
            }
        }
        assertNotNull("no confirmation; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the answer to an earlier order may still be on screen: wait for this order's own
        assertTrue("no answer; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                List<TradeBook.Order> orders = account.getOrders();
                // The book must hold the new order at index before, and the screen must show that
                // order's own entrust number.
                return orders.size() == before + 1
                        && StartApp.screenText(page).contains("委托成功,委托编号：" + orders.get(before).entrustNo);
            }
        }, 15000));
        List<TradeBook.Order> orders = account.getOrders();
        // Returns the last order; after the wait this is the one at index before, unless another
        // order arrived in the meantime.
        TradeBook.Order order = orders.get(orders.size() - 1);
        return order;
    }
}
