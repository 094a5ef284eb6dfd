/*
 * Checks the add-collateral screen against a contract opened by a prior pledge loan on the
 * StandIns. The loan is placed through PledgeSteps, and its contract is read from PledgeDesk so
 * that the screen's spinner and terms can be compared with it. A submit with an empty amount is
 * checked first and must be stopped locally. A 200-share entrust is then confirmed, and the
 * contract's share count and the account's cash are re-read to see what changed.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stubs.PledgeDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The job "add collateral" (新易融 1-21-33, item 补充担保品 1-21-33-2): the screen lists the open
 * loan contracts of the funder (7786); for a typed code (217) the contract query (28762 with the
 * contract) shows the shares the holding can still pledge, the guarantee ratio and the back date;
 * the confirmed entrust (7797 with the contract) adds the typed shares to the contract that a pledge
 * loan opened on the stand-in and charges the transfer fee; an empty amount is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PledgeCollateralTest {
    /**
     * Shared by the single test; null if startup failed, so stopping checks it.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // spinners tell their listener of a selection as a device does: only once an item is selected
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void addedSharesJoinTheLoanContract() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        RZDXTradeMainActivity menu = PledgeSteps.menu(standIns, "pledge-collateral");
        PledgeSteps.loan(menu, "3000", "600");
        // The only open contract after the loan; its id and back date are what the screen must
        // show.
        PledgeDesk.Contract contract = standIns.getGateway().getRepo().getPledges().getContracts(account, false).get(0);
        // Read after the loan, so the last check isolates the fee charged by the collateral
        // entrust alone.
        BigDecimal cash = account.getCurrentBalance();

        final RZDXStockDanbaoActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-33-2"), RZDXStockDanbaoActivity.class);
        final Spinner contracts = (Spinner) page.findViewById(R.id.guanlian_sp);
        assertTrue("no contracts; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return contracts.getAdapter() != null && contracts.getAdapter().getCount() == 1;
            }
        }, 15000));
        // Once the list has filled, a short idle lets the spinner deliver its first selection
        // before the selected item is read back.
        StartApp.idleFor(300);
        // The spinner items are contract ids as strings, and the single open contract must come
        // preselected.
        assertEquals(String.valueOf(contract.contractId), contracts.getSelectedItem());

        ((EditText) page.findViewById(R.id.code_et)).setText("600000");
        final TextView free = (TextView) page.findViewById(R.id.able_zhiya);
        assertTrue("no contract terms; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // The field stays empty until the contract query answers for the typed code, so
                // any text means the terms have arrived.
                return free.getText().length() > 0;
            }
        }, 15000));
        // 400 is the 1000 shares the holding could pledge, less the 600 already pledged by the
        // loan.
        assertEquals("400", free.getText().toString());
        assertEquals("210.00", ((TextView) page.findViewById(R.id.rongzi_rate)).getText().toString());
        assertEquals(contract.getBackDate(), ((TextView) page.findViewById(R.id.dateback)).getText().toString());

        // the screen refuses an empty amount before any confirm
        page.findViewById(R.id.ok_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("委托数量不能为空", ShadowToast.getTextOfLatestToast());
        // No dialog at all means the empty amount was stopped on the screen, before any request
        // was built.
        assertEquals(null, RepoSteps.latestAlert());

        ((EditText) page.findViewById(R.id.number_et)).setText("200");
        page.findViewById(R.id.ok_button).performClick();
        ShadowLooper.idleMainLooper();
        // The confirm dialog is shown from the click handler, so it can be read as soon as the
        // main looper has run.
        AlertDialog confirm = RepoSteps.latestAlert();
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return StartApp.screenText(page).contains("委托成功");
            }
        }, 15000));
        List<PledgeDesk.Contract> open = standIns.getGateway().getRepo().getPledges().getContracts(account, false);
        assertEquals(1, open.size());
        // The 600 shares from the loan plus the 200 added give 800 in the same contract, while the
        // principal stays at 3000.00.
        assertEquals(800, open.get(0).getAmount());
        assertEquals(new BigDecimal("3000.00"), open.get(0).getPrincipal());
        // Only the 0.20 fee leaves cash; adding collateral moves no loan money.
        assertEquals(cash.subtract(new BigDecimal("0.20")), account.getCurrentBalance());
    }
}
