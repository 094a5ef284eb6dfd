/*
 * Cancels a signed fund e-contract from the signed-contracts list. After login through the fund
 * hub, the test waits for exactly one row and checks that it names the expected fund. It taps that
 * row's button, confirms the cancel dialog and waits for the success toast. It then checks on the
 * gateway that the account no longer holds the contract for 000011, and that the list is empty.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Fund e-contract unsign", 1-21-15-6 from the fund hub: the account's signed contracts
 * are listed (7439 with status 1), and 解约 of one, once confirmed, cancels it on the stand-in
 * (7437 with econtract_flag 1) and takes it off the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FundEtcContractUnSignTest {
    /**
     * Shared for the class; its gateway answers the final hasContract check.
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
    public void aSignedContractIsCancelled() throws Exception {
        HsMainActivity main = FundSteps.launchToMain(standIns, "fund-econtract-unsign");
        FundTradeActivity hub = FundSteps.openAfterLogin(main, "1-21-5", "10000001", "111111", FundTradeActivity.class);
        final FundEtcContractUnSignActivity page = FundSteps.start(TradeSteps.openMenuItem(hub, "1-21-15-6"),
                FundEtcContractUnSignActivity.class);
        assertTrue("no contracts; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The account must start with exactly one signed contract, so position 0 is the
                // one to cancel.
                return page.getListView().getAdapter() != null && page.getListView().getAdapter().getCount() == 1;
            }
        }, 15000));
        // the screen asks on create and again on resume: the user taps once the list has settled
        StartApp.idleFor(3000);
        // A fresh row view for position 0; its text and button are read from this same view.
        View row = page.getListView().getAdapter().getView(0, null, page.getListView());
        StringBuilder text = new StringBuilder();
        texts(row, text);
        // On failure the message shows the row's collected text.
        assertTrue(text.toString(), text.toString().contains("华夏大盘精选"));
        button(row).performClick();
        // The confirmation is found by its question text, within a limit of 5000.
        AlertDialog confirm = FundSteps.alertShowing("确认进行合同解约？", 5000);
        assertNotNull(confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        boolean answered = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return ShadowToast.showedToast("解约成功！");
            }
        }, 10000);
        assertTrue("no answer; toast " + ShadowToast.getTextOfLatestToast(), answered);
        assertFalse(standIns.getGateway().getFunds().hasContract("10000001", "000011"));
        // The adapter is read again after the answer, so the page must have refreshed its list
        // without the cancelled row.
        assertEquals(0, page.getListView().getAdapter().getCount());
    }

    /**
     * Returns the first Button in a depth-first walk, or null when the tree has none.
     */
    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder text) {
        // Buttons are skipped even though they are TextViews, so only labels and values reach the
        // text.
        if (view instanceof TextView && !(view instanceof Button)) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
