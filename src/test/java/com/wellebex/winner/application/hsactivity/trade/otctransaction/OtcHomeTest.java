/*
 * Opens the OTC home page through the login gate and waits for the pull-to-refresh list to show
 * the fixed-income product. It checks that product's row contents and that another product is
 * absent. It then clicks the row's purchase button and follows the started intent into the
 * purchase page. The row is found by scanning adapter views for the code field. The purchase page
 * is accepted once its name field has loaded the product passed in the prod_code extra.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The OTC zone's home (OTC理财产品, 1-21-21-5, OtcHomeActivity with the tabs TradePageFactory gives
 * it): its fixed-income tab lists the counter's fixed-income products (5003/10400, income_type 1)
 * with their expected yield and the business open now, and a product's 申购 opens the purchase
 * page (1-21-21-5-5) on that product.
 */
@RunWith(RobolectricTestRunner.class)
public class OtcHomeTest {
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
    public void theFixedIncomeTabListsTheOpenProductAndItsPurchaseOpensOnIt() throws Exception {
        OtcHomeActivity home = OtcZoneSteps.open(standIns, "otc-home", "1-21-21-5", OtcHomeActivity.class);
        final ListView list = ((PullToRefreshListView) home.findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
        // The poll waits only for the product name; the fuller content checks run once afterwards,
        // on a fresh snapshot of the rows.
        assertTrue("not listed; screen:\n" + StartApp.screenText(home), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return RepoSteps.listRowsText(list).contains("稳健收益1号");
            }
        }, 15000));
        String rows = RepoSteps.listRowsText(list);
        assertTrue(rows, rows.contains("900001") && rows.contains("4.50%") && rows.contains("申购"));
        assertTrue(rows, !rows.contains("成长精选集合"));

        View row = null;
        // The loop stops at the first row whose otc_list_code reads 900001 and skips rows without
        // that field. Rows are built fresh and detached, so the trade button's click listener must
        // be attached in getView for the click below to fire.
        for (int i = 0; row == null && i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            TextView code = (TextView) v.findViewById(R.id.otc_list_code);
            if (code != null && "900001".equals(code.getText().toString())) {
                row = v;
            }
        }
        assertNotNull("no row of 900001; rows:\n" + rows, row);
        row.findViewById(R.id.otc_list_trade_tv).performClick();
        // nextStarted waits up to 5000 for the activity the click starts; the prod_code extra is
        // what carries the chosen product to the purchase page.
        Intent next = TradeSteps.nextStarted(home, 5000);
        assertEquals("900001", next.getStringExtra("prod_code"));
        // The purchase page is started from that intent, so its name field filling with 稳健收益1号
        // shows that it looked up the product from the passed code.
        final OtcShengouActivity purchase = TradeSteps.start(next, OtcShengouActivity.class);
        final TextView name = (TextView) purchase.findViewById(R.id.otc_name);
        assertTrue("no product; screen:\n" + StartApp.screenText(purchase), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "稳健收益1号".equals(name.getText().toString());
            }
        }, 15000));
    }
}
