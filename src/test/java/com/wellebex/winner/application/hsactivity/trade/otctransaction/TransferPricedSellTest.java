/*
 * Places a priced sell through the transfer sell page, then routes to the transfer zone home and
 * waits for that sell among its rows. The page is driven by hand rather than through
 * OtcZoneSteps.submit, because its fields and OK button have their own ids. The confirm and result
 * dialogs are walked the same way as in submit. After the result, the OTC desk must hold exactly
 * one transfer order with its share frozen, and zoneRows flattens the zone adapter's rows so the
 * order can be found.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;
import com.wellebex.winner.helper.ActivityNavigator;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Priced sell in the transfer zone (定价卖出)", 1-21-21-5-9-4: through the login gate to
 * TranOTCPriceAcitvity; the code typed loads the product (5003/10400), the price and share are
 * confirmed and sent (5003/10492), the stand-in counter freezes the share for an open priced
 * order, and the transfer zone (1-21-21-5-9) lists it among its quotes (5003/397).
 */
@RunWith(RobolectricTestRunner.class)
public class TransferPricedSellTest {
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
    public void aPricedSellFreezesTheShareAndShowsInTheZone() throws Exception {
        final TranOTCPriceAcitvity page = OtcZoneSteps.open(standIns, "otc-transfer-sell", "1-21-21-5-9-4",
                TranOTCPriceAcitvity.class);
        ((EditText) page.findViewById(R.id.et_sell_code)).setText("900001");
        final TextView name = (TextView) page.findViewById(R.id.et_sell_name);
        // Waiting for the name shows that the product lookup finished before the price and share
        // are typed.
        assertTrue("no product; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "稳健收益1号".equals(name.getText().toString());
            }
        }, 15000));
        ((EditText) page.findViewById(R.id.et_sell_price)).setText("1.05");
        ((EditText) page.findViewById(R.id.et_sell_num)).setText("10000");
        page.findViewById(R.id.submit_ok_button).performClick();
        final AlertDialog[] confirm = new AlertDialog[1];
        // As in submit, the first alert after the click is taken as the confirm; its message is
        // not checked here.
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                confirm[0] = OtcSteps.latestAlert();
                return confirm[0] != null;
            }
        }, 15000);
        assertNotNull("no confirm; toast " + ShadowToast.getTextOfLatestToast(), confirm[0]);
        confirm[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final AlertDialog[] done = new AlertDialog[1];
        // The result must be a dialog other than the confirm, because latestAlert may still return
        // the confirm just after its button is clicked.
        assertTrue("no result; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                done[0] = OtcSteps.latestAlert();
                return done[0] != null && done[0] != confirm[0];
            }
        }, 15000));

        OtcDesk otc = standIns.getGateway().getOtc();
        List<OtcDesk.TransferOrder> orders = otc.getTransfers();
        assertEquals(1, orders.size());
        // The order must carry the prop OS0, the same value the deal buy test uses for the sell it
        // places.
        assertEquals("OS0", orders.get(0).prop);
        assertTrue(String.valueOf(shadowOf(done[0]).getMessage()).contains("委托序号：" + orders.get(0).entrustNo));
        // A sell of 10000 leaves 50000.00 enabled, the same figure the redeem test reaches after
        // redeeming 10000.
        assertEquals(new BigDecimal("50000.00"), otc.getShare("10000001", "900001").getEnable());

        // Routing from the sell page by the zone's page id starts an intent, and nextStarted picks
        // it up within 5000.
        ActivityNavigator.routeActivity(page, "1-21-21-5-9", null);
        Intent toZone = TradeSteps.nextStarted(page, 5000);
        final TransHomeActivity zone = TradeSteps.start(toZone, TransHomeActivity.class);
        assertTrue("not listed; rows:\n" + zoneRows(zone), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                String rows = zoneRows(zone);
                // The row text must show the code, the price 1.05 and 定价卖出, so the match is this
                // order and not some other quote.
                return rows.contains("900001") && rows.contains("1.05") && rows.contains("定价卖出");
            }
        }, 15000));
    }

    /**
     * Reads the zone's itemAdapter field directly; a null adapter gives an empty string, so the
     * poll keeps waiting.
     */
    static String zoneRows(TransHomeActivity zone) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; zone.itemAdapter != null && i < zone.itemAdapter.getCount(); i++) {
            // getView gets both a null convertView and a null parent, so each row is built fresh
            // and detached from any list.
            android.view.View row = zone.itemAdapter.getView(i, null, null);
            collect(row, text);
            text.append('\n');
        }
        return text.toString();
    }

    private static void collect(android.view.View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            collect(((android.view.ViewGroup) view).getChildAt(i), text);
        }
    }
}
