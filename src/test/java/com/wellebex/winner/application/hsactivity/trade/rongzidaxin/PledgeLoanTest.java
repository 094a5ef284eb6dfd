/*
 * Logs in through the gate and places one pledge loan on the 新易融 loan screen. It then checks the
 * new contract and the cash credited on the StandIns. Entering the code triggers several
 * independent replies, so the test polls for them in any order. It then checks the on-screen
 * refusal of an amount that is not a multiple of 100, and waits for the share count worked out for
 * a valid amount. Finally it confirms the loan and re-reads PledgeDesk and the account.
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
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trades.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "pledge loan for new-stock subscription" (新易融 1-21-33, item 质押借款 1-21-33-1): a typed
 * code (217) fills the name and the loan terms (7785), the ratio query (28762) shows what the
 * holding can raise and, for a typed amount, the shares it takes; the confirmed loan (7797) opens a
 * pledge contract on the stand-in and pays the loan less fees into cash.
 */
@RunWith(RobolectricTestRunner.class)
public class PledgeLoanTest {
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
    public void aLoanPledgesSharesForCash() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Read before the loan, so the final check measures exactly what the loan paid in.
        BigDecimal cash = account.getCurrentBalance();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "pledge-loan");
        // Logs in by hand with the menu id, account and password rather than through
        // PledgeSteps.menu, so this test also covers the gate into 1-21-33.
        RZDXTradeMainActivity menu = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-33", "10000001", "111111"), RZDXTradeMainActivity.class);
        final RZDXStockZhiyaActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-33-1"), RZDXStockZhiyaActivity.class);

        ((EditText) page.findViewById(R.id.code_et)).setText("600000");
        final Spinner terms = (Spinner) page.findViewById(R.id.datelimit_sp);
        final TextView loan = (TextView) page.findViewById(R.id.able_jiekuan);
        assertTrue("no terms or limits; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Two terms in the spinner and the 5250.00 loan limit come from separate replies,
                // so both are awaited in one check whatever their order.
                return terms.getAdapter() != null && terms.getAdapter().getCount() == 2 && "5250.00".equals(loan.getText().toString());
            }
        }, 15000));
        assertEquals("浦发银行", ((TextView) page.findViewById(R.id.name_tv)).getText().toString());
        // 1000 is the most shares of the holding that can be pledged, and they raise the 5250.00
        // shown above.
        assertEquals("1000", ((TextView) page.findViewById(R.id.max_zhiya_number)).getText().toString());

        // the loan goes in steps of 100 yuan: the screen refuses 3050 before any confirm
        ((EditText) page.findViewById(R.id.number_et)).setText("3050");
        page.findViewById(R.id.ok_button).performClick();
        ShadowLooper.idleMainLooper();
        // The refusal is a toast, so no confirm dialog is ever opened for 3050.
        assertEquals("最小变动单位为100元", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.number_et)).setText("3000");
        final TextView shares = (TextView) page.findViewById(R.id.zhiya_number);
        assertTrue("no shares worked out; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // The share count is filled by the ratio query only after the valid amount is
                // typed; 3000 yuan takes 600 shares.
                return "600".equals(shares.getText().toString());
            }
        }, 15000));

        page.findViewById(R.id.ok_button).performClick();
        ShadowLooper.idleMainLooper();
        // The latest dialog shown is taken as the confirm, since nothing else opens a dialog after
        // the click.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no result; toast " + ShadowToast.getTextOfLatestToast() + "; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return StartApp.screenText(page).contains("委托成功");
            }
        }, 15000));
        List<PledgeDesk.Contract> open = standIns.getGateway().getRepo().getPledges().getContracts(account, false);
        assertEquals(1, open.size());
        assertEquals("600000", open.get(0).security.code);
        assertEquals(600, open.get(0).getAmount());
        assertEquals(new BigDecimal("3000.00"), open.get(0).getPrincipal());
        // 8.00 is the rate of the term that the spinner selects first.
        assertEquals(new BigDecimal("8.00"), open.get(0).rate);
        // 3000.00 is borrowed but 2994.40 is credited, so 5.60 in fees is kept back.
        assertEquals(cash.add(new BigDecimal("2994.40")), account.getCurrentBalance());
    }
}
