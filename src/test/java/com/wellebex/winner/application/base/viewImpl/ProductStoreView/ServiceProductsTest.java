package com.wellebex.winner.application.base.viewImpl.ProductStoreView;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.productstore.view.ServiceListView;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.menu.navigation.PageNavigator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The wealth tab in its second mall mode (products_mall_mode "2:金玉管家", page 1-50): a tap on the
 * 多金融 title lists, among others, the store's service products (115/729001, kind s), each row with
 * its months beside its price.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceProductsTest {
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
    public void theServiceRowsShowTheirMonthsNotTheirCode() throws Exception {
        standIns.getGateway().putConfig("products_mall_mode", "2:金玉管家");
        TradeSteps.launchToMain(standIns, "service-products");
        PageNavigator.getInstance().openView("1-50", null);
        ShadowLooper.idleMainLooper();
        View tab = PageNavigator.getInstance().getCurrentView().getView();
        ProductStoreTabsTest.title(tab, "多金融").performClick();
        final ServiceListView service = ProductStoreTabsTest.find(tab, ServiceListView.class);
        assertTrue("no service rows; rows:\n" + ProductStoreTest.rowsText(service), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return ProductStoreTest.rowsText(service).contains("S00001");
            }
        }, 15000));
        AdapterView<?> list = ProductStoreTest.listOf(service);
        TextView months = null;
        for (int i = 0; months == null && i < list.getAdapter().getCount(); i++) {
            months = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.prodstatus);
        }
        assertFalse("the code as months: " + months.getText(), months.getText().toString().contains("S00001"));
    }
}
