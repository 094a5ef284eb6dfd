/*
 * Signs one fund's e-contract from the unsigned-funds list and checks the list and the gateway
 * afterwards. The test waits for the fund's row and confirms that an already signed fund is
 * absent. It then taps the row's button, ticks both contract boxes in the CustomDialog, and
 * confirms the fund-code dialog. Success is shown by the toast, hasContract turning true, and the
 * list shrinking by one with the fund gone from that position. The helpers row, checkBoxes, button
 * and texts walk built row views to find text, boxes and buttons.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.base.items.CustomDialog;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The job "Fund e-contract sign", 1-21-15-1 from the fund hub: the funds whose contract the account
 * has not signed are listed (653); signing one takes the contracts to agree to, the fund and
 * risk-level confirmation, the suitability check (7423), then signs it on the stand-in (7437) and
 * takes it off the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FundEtcContractSignTest {
    /**
     * One instance for the class; its gateway answers the hasContract checks before and after.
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
    public void anUnsignedFundIsSigned() throws Exception {
        // Precondition: without it, the final hasContract check could pass without any signing.
        assertFalse(standIns.getGateway().getFunds().hasContract("10000001", "000021"));
        HsMainActivity main = FundSteps.launchToMain(standIns, "fund-econtract-sign");
        FundTradeActivity hub = FundSteps.openAfterLogin(main, "1-21-5", "10000001", "111111", FundTradeActivity.class);
        final FundEtcContractSignActivity page = FundSteps.start(TradeSteps.openMenuItem(hub, "1-21-15-1"),
                FundEtcContractSignActivity.class);
        assertTrue("no funds; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Polls until a row showing the fund name exists; row returns -1 while the adapter
                // is still missing.
                return row(page, "华夏优势增长") >= 0;
            }
        }, 15000));
        // the screen asks on create and again on resume: the user taps once the list has settled
        StartApp.idleFor(3000);
        // Captured after the settle so the later count minus one compares like with like.
        final int count = page.getListView().getAdapter().getCount();
        assertTrue("a signed fund is listed", row(page, "华夏大盘精选") < 0);
        // The position is looked up again after the settle, since rows may have moved while the
        // list was still refreshing.
        int position = row(page, "华夏优势增长");
        button(page.getListView().getAdapter().getView(position, null, page.getListView())).performClick();

        // Keeps the last CustomDialog showing, skipping any other dialog types.
        CustomDialog contracts = null;
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof CustomDialog) {
                contracts = (CustomDialog) d;
            }
        }
        assertNotNull("no contract dialog", contracts);
        List<CheckBox> boxes = new ArrayList<CheckBox>();
        checkBoxes(contracts.getWindow().getDecorView(), boxes);
        // Both contract boxes must be present, and the positive button stays disabled until all of
        // them are ticked.
        assertTrue(boxes.size() == 2);
        assertFalse(contracts.getPositiveButton().isEnabled());
        for (CheckBox box : boxes) {
            box.setChecked(true);
        }
        assertTrue(contracts.getPositiveButton().isEnabled());
        contracts.getPositiveButton().performClick();

        // The confirmation is found by its fund-code text, which ties it to 000021.
        AlertDialog confirm = FundSteps.alertShowing("基金代码:000021", 5000);
        assertNotNull("no confirmation; dialogs " + StartApp.showingDialogs(), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        boolean signed = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return ShadowToast.showedToast("签署成功！");
            }
        }, 10000);
        assertTrue("no answer; toast " + ShadowToast.getTextOfLatestToast() + ", dialogs " + StartApp.showingDialogs(), signed);
        assertTrue(standIns.getGateway().getFunds().hasContract("10000001", "000021"));
        // the signed row leaves the list (the screen lays the reply's rows out twice, around its title rows)
        assertTrue(page.getListView().getAdapter().getCount() == count - 1);
        StringBuilder now = new StringBuilder();
        // Rebuilds the view at the old position and collects its text, which must no longer
        // contain the signed fund.
        texts(page.getListView().getAdapter().getView(position, null, page.getListView()), now);
        assertFalse(now.toString(), now.toString().contains("华夏优势增长"));
    }

    /** The list row whose text holds the fund name; -1 if none. */
    static int row(FundEtcContractSignActivity page, String name) {
        if (page.getListView().getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < page.getListView().getAdapter().getCount(); i++) {
            StringBuilder text = new StringBuilder();
            texts(page.getListView().getAdapter().getView(i, null, page.getListView()), text);
            if (text.toString().contains(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds every CheckBox in the tree to boxes in depth-first order, including the view itself
     * when it is one.
     */
    private static void checkBoxes(View view, List<CheckBox> boxes) {
        if (view instanceof CheckBox) {
            boxes.add((CheckBox) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkBoxes(((ViewGroup) view).getChildAt(i), boxes);
            }
        }
    }

    /**
     * First Button in a depth-first walk, or null when the tree has none.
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
        // Button extends TextView, so it is excluded explicitly; otherwise a button label could
        // make row match a fund name.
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
