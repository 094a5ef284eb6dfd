package com.wellebex.winner.application.base.viewImpl.ProductStoreView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.productstore.view.BankFinanListView;
import com.wellebex.winner.application.hsactivity.productstore.view.FundListView;
import com.wellebex.winner.application.hsactivity.productstore.view.InvestListView;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.menu.navigation.PageNavigator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The wealth tab's 投资 and 融资 pages (page 1-50): a tap on the 投资 title lists the store's asset
 * management products (115/721001) and funds (115/720001), a tap on 融资 its bank wealth products
 * (115/729001, kind 6), each from the stand-in counter's products and funds.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductStoreTabsTest {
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
    public void theInvestAndFinancingTabsListTheStoresProducts() throws Exception {
        TradeSteps.launchToMain(standIns, "product-store-tabs");
        PageNavigator.getInstance().openView("1-50", null);
        ShadowLooper.idleMainLooper();
        final View tab = PageNavigator.getInstance().getCurrentView().getView();

        title(tab, "投资").performClick();
        final InvestListView invest = find(tab, InvestListView.class);
        assertNotNull("no invest page", invest);
        assertTrue("no invest rows; rows:\n" + ProductStoreTest.rowsText(invest), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                String rows = ProductStoreTest.rowsText(invest);
                return rows.contains("稳健收益1号") && rows.contains("4.50") && rows.contains("华夏大盘精选") && rows.contains("000011");
            }
        }, 15000));
        assertTrue(ProductStoreTest.rowsText(invest), !ProductStoreTest.rowsText(invest).contains("银行理财周周盈"));
        // the fund row shows the fund's name in its name slot and its code in its code slot
        View fund = row(find(invest, FundListView.class), "000011");
        assertNotNull("no fund row 000011; rows:\n" + ProductStoreTest.rowsText(invest), fund);
        assertEquals("华夏大盘精选", ((TextView) fund.findViewById(R.id.name)).getText().toString());
        assertEquals("000011", ((TextView) fund.findViewById(R.id.code)).getText().toString());

        title(tab, "融资").performClick();
        final BankFinanListView bank = find(tab, BankFinanListView.class);
        assertNotNull("no financing page", bank);
        assertTrue("no financing rows; rows:\n" + ProductStoreTest.rowsText(bank), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                String rows = ProductStoreTest.rowsText(bank);
                return rows.contains("B00001") && rows.contains("银行理财周周盈") && !rows.contains("稳健收益1号");
            }
        }, 15000));
    }

    private static View row(View view, String text) {
        AdapterView<?> list = ProductStoreTest.listOf(view);
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (textOf(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    private static String textOf(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(textOf(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    static TextView title(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = title(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
