/*
 * Opens the 其他 tab of the connect tab screen and checks both the captions it lists and what its
 * third item starts. The captions are compared as one comma-joined string, so their order is part
 * of the check. Clicking position 2, which is 零股卖出 in that order, must start the odd-lot sell
 * activity with activity id 1-21-58-27, the screen SHFractionSellTest drives.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.hugangtong.HKStockTabOtherTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SZ-HK connect tab screen (1-21-58): its 其他 tab lists the SZ-HK functions the trade function
 * config names for it, and picking 零股卖出 there opens the odd-lot sell screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SHStockTabOtherTest {
    /**
     * Shared by every test in the class; it is set in startStandIns and stopped in stopStandIns.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Skips stop when startStandIns threw before the field was assigned.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theOtherTabOpensTheOddLotSell() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "sz-hk-tab-other-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-58", "10000001", "111111");
        final SHStockTabActivity tab = TradeSteps.start(next, SHStockTabActivity.class);
        ListView list = HKStockTabOtherTest.openTab(tab.findViewById(R.id.tab_view), tab.findViewById(R.id.tab_pager), "其他");
        assertEquals("投票申报, 公司行为申报, 零股卖出, 投票撤单, 公司行为撤单", HKStockTabOtherTest.captions(list));

        // Position 2 is the third caption, 零股卖出; the view passed in is built by the adapter, so
        // the click carries a real row.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        // Waits up to 5000 for the next intent the tab starts; the assertion below reports the
        // case where nothing was started.
        Intent odd = TradeSteps.nextStarted(tab, 5000);
        assertNotNull("nothing started; screen:\n" + StartApp.screenText(tab), odd);
        assertEquals(SHFractionSellActivity.class.getName(), odd.getComponent().getClassName());
        assertEquals("1-21-58-27", odd.getStringExtra("activity_id"));
    }
}
