/*
 * Merges graded shares into parent units for account 10000002 and checks all three holdings
 * afterwards. After the gate login at the LOF menu, item 1-21-51-6 opens the merge page. The
 * parent code is typed, and the test waits until the page shows 4000 mergeable units and a price.
 * The confirm dialog is picked out of the showing dialogs by its title; after its positive button
 * the page must show the entrust-success text. The held helper from LofSplitTest reads the
 * resulting amounts.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "SH LOF share merge" (1-21-51-6): from the LOF menu the merge item; a graded fund's
 * parent code brings its name, its price and the parent units its A and B shares can make (7800);
 * the units typed, once confirmed, go to the counter as a merge order (LFM), which takes half of
 * them from each share and adds them to the parent.
 */
@RunWith(RobolectricTestRunner.class)
public class LofMergeTest {
    /**
     * Shared by all tests in the class; started and stopped once around them.
     */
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
    public void sharesAreMergedIntoParentUnits() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "lof-merge");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-51", "10000002", "222222");
        LofFundMainActivity menu = TradeSteps.start(next, LofFundMainActivity.class);
        final LofFundMergeActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-51-6"), LofFundMergeActivity.class);
        ((EditText) page.findViewById(R.id.loffund_stockCode_ET)).setText("502000");
        final TextView enable = (TextView) page.findViewById(R.id.loffund_enableMerge_TV);
        final EditText price = (EditText) page.findViewById(R.id.loffund_entrustPrices_ET);
        assertTrue("no mergeable units; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Both figures must be present, since the mergeable count and the price fill
                // separate fields; the wait allows 20000 ms for them.
                return "4000".equals(enable.getText().toString()) && price.getText().length() > 0;
            }
        }, 20000));
        assertEquals("中证500分级", ((TextView) page.findViewById(R.id.loffund_stockName_TV)).getText().toString());
        ((EditText) page.findViewById(R.id.loffund_entrustCount_ET)).setText("2000");
        page.findViewById(R.id.ot_loffund_purchase_entrust_Btn).performClick();
        AlertDialog confirm = null;
        // The loop keeps the last match, so if more than one showing dialog has this title, the
        // one listed last is used.
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog && "LOF基金合并".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                confirm = (AlertDialog) d;
            }
        }
        assertNotNull("no confirmation; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits up to 15000 ms for the success text; the entrust number after it is not checked
        // here.
        assertTrue("no answer; screen:\n" + StartApp.screenText(page), HomeJobs.shows(page, 15000, "委托成功,委托编号："));
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000002");
        // Merging 2000 units takes 1000 from each share. Starting from 10000 parent units and 3000
        // and 2000 shares, the split test's figures imply: parent 10000 + 2000 = 12000, shares
        // 3000 − 1000 = 2000 and 2000 − 1000 = 1000.
        assertEquals(12000, LofSplitTest.held(account, "502000"));
        assertEquals(2000, LofSplitTest.held(account, "502001"));
        assertEquals(1000, LofSplitTest.held(account, "502002"));
    }

}
