/*
 * Runs a personal-product pledge financing and checks that the contract it opens takes the
 * personal product's rate. The path follows the standard financing but starts from person_list and
 * lands on RepurchasePersonEntrustPage. That page must show the product name, the 30-90天 term and
 * the 7.20 rate before 添加 is used. The add screen is driven the same way and its result is passed
 * back to the entrust page. The confirmed entrust must leave one contract of 600 shares with
 * 3000.00 principal.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stubs.PledgeDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;
import com.wellebex.winner.trades.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "personal product financing (私人定制产品)" of the stock-pledge repo 1-51: on the tab
 * screen's personal product list (7785 kind 34) a product opens the personal entrust page, which
 * shows the product's term and, for its end date, the rate (7790 without a stock); 添加 and the
 * typed amount work out fees and arrival as on the standard page, and the confirmed entrust (7789)
 * opens a pledge contract at the personal product's rate.
 */
@RunWith(RobolectricTestRunner.class)
public class PledgePersonalTest {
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
    public void aFinancingPledgesSharesForCash() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // The balance before anything runs; the end check adds the arrival amount to it.
        BigDecimal cash = account.getCurrentBalance();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "pledge-personal");
        // Must be called before StockRepurchaseTabActivity starts its local pages.
        PledgeQueryTest.allowLocalActivities();
        final StockRepurchaseTabActivity tab = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-51", "10000001", "111111"), StockRepurchaseTabActivity.class);
        // The personal products are in person_list, not in the standard normal_list.
        final ListView products = (ListView) tab.findViewById(R.id.person_list);
        assertTrue("no products; screen:\n" + StartApp.screenText(tab), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return RepoSteps.listRowsText(products).contains("个人定制质押");
            }
        }, 15000));
        // Row 0 is clicked once 个人定制质押 appears in the list. nextStarted then picks up the
        // resulting intent from the tab.
        products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);
        final RepurchasePersonEntrustPage page = TradeSteps.start(TradeSteps.nextStarted(tab, 5000), RepurchasePersonEntrustPage.class);
        // Only the rate is polled here. The name and term are asserted right after, once the rate
        // has appeared.
        assertTrue("no product or rate on the page; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "7.20".equals(((TextView) page.findViewById(R.id.rate_tv)).getText().toString());
            }
        }, 15000));
        assertEquals("个人定制质押", ((TextView) page.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("30-90天", ((TextView) page.findViewById(R.id.qixian_tv)).getText().toString());

        page.findViewById(R.id.add_btn).performClick();
        Intent toAdd = TradeSteps.nextStarted(page, 5000);
        // The add screen must receive the personal product's code GP001.
        assertEquals("GP001", toAdd.getStringExtra("srp_kind_code"));
        final RepurchaseNormalAddActivity add = TradeSteps.start(toAdd, RepurchaseNormalAddActivity.class);
        final ListView list = (ListView) add.findViewById(R.id.chooseList);
        // The add screen loads the holdings itself. 5250.00 in the rows shows that the 浦发银行 amount
        // has arrived.
        assertTrue("no holdings; rows:\n" + RepoSteps.listRowsText(list), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return RepoSteps.listRowsText(list).contains("浦发银行") && RepoSteps.listRowsText(list).contains("5250.00");
            }
        }, 15000));
        // Picks the 浦发银行 row: row 0 when its name comes before 平安银行 in the rows text, row 1
        // otherwise.
        int row = RepoSteps.listRowsText(list).indexOf("浦发银行") < RepoSteps.listRowsText(list).indexOf("平安银行") ? 0 : 1;
        ((EditText) list.getAdapter().getView(row, null, list).findViewById(R.id.trade_option)).setText("3000");
        add.findViewById(R.id.ok_btn).performClick();
        // The typed 3000 comes back under the key total as the double string 3000.0.
        assertEquals("3000.0", shadowOf(add).getResultIntent().getStringExtra("total"));
        // Delivers the add screen's result to the entrust page as its activity result. The page
        // then works out the fees.
        shadowOf(page).receiveResult(toAdd, 0, shadowOf(add).getResultIntent());
        final TextView arrival = (TextView) page.findViewById(R.id.yujidaozhang_tv);
        assertTrue("no fees worked out; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // The arrival is 3000 less 5.60 in fees, the same as for the standard product at
                // this amount.
                return "2994.40".equals(arrival.getText().toString());
            }
        }, 15000));

        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = RepoSteps.latestAlert();
        assertNotNull("no confirm", confirm);
        // The positive button confirms the entrust. The result text names the stock followed by
        // its outcome.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return StartApp.screenText(page).contains("浦发银行:委托成功");
            }
        }, 15000));
        // After the entrust, the book must hold exactly one contract for the account.
        List<PledgeDesk.Contract> open = standIns.getGateway().getRepo().getPledges().getContracts(account, false);
        assertEquals(1, open.size());
        assertEquals("600000", open.get(0).security.code);
        assertEquals(600, open.get(0).getAmount());
        assertEquals(new BigDecimal("3000.00"), open.get(0).getPrincipal());
        // Compared as a BigDecimal with two decimal places, so a stored 7.2 would not equal 7.20.
        assertEquals(new BigDecimal("7.20"), open.get(0).rate);
        // Cash grows by the arrival amount, 2994.40.
        assertEquals(cash.add(new BigDecimal("2994.40")), account.getCurrentBalance());
    }
}
