/*
 * Walks a cross-market share exchange and its partial cancel through two ETF menu screens on one
 * logged-in menu activity. The first screen takes the ETF code, the component stock and a share
 * count. The test confirms that the gateway records one exchange, the screen shows its entrust
 * number, and the stock's available shares fall by the count. The second screen lists that
 * exchange, and a row button plus prompt takes back part of it. The same Exchange object is then
 * checked for the reduced amount, and the available shares are checked for the partial release.
 * The waitFor and button helpers hold the polling and row-button lookup.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.EtfExchangeDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.items.LinkageViewGroup;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs "cross-market share exchange (跨市股份换购)" (1-21-13-2-5) and its query and cancel
 * (跨市股份换购查撤, 1-21-13-2-7) from the ETF menu: the exchange takes the cross-market ETF's
 * code, a component stock and a number of its shares, which the counter freezes (28432);
 * the query-and-cancel screen lists the open exchange (9838) and takes back part of it (28430).
 * The client has one holder account, which the exchange screen takes without asking (with more
 * it asks in a dialog and waits in a nested message loop, which the test looper can't leave).
 */
@RunWith(RobolectricTestRunner.class)
public class EtfShareExchangeTest {
    /**
     * Shared across the class; the assertions read holdings and exchanges straight from its
     * gateway.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Null if startup failed, in which case there is nothing to stop.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void sharesAreExchangedAndPartTakenBack() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10001301");
        // Available shares of 600000 before the exchange, read through EtfRedeemTest's helper so
        // both tests count holdings the same way.
        long sharesBefore = EtfRedeemTest.enableAmount(account, "600000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "etf-share-exchange");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-13", "10001301", "131313");
        ETFActivity menu = TradeSteps.start(next, ETFActivity.class);

        final SharesRedemptionActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-2-5"), SharesRedemptionActivity.class);
        final LinkageViewGroup etf = (LinkageViewGroup) page.findViewById(R.id.rengouLinkedGroup);
        final LinkageViewGroup stock = (LinkageViewGroup) page.findViewById(R.id.stockLinkedGroup);
        // The ETF is resolved and awaited before the stock is entered, so the two code lookups
        // never overlap.
        etf.setCode("510300");
        waitFor(page, new StartApp.Check() {
            @Override
            public boolean done() {
                return "沪深300ETF".equals(etf.getNameText());
            }
        });
        stock.setCode("600000");
        waitFor(page, new StartApp.Check() {
            @Override
            public boolean done() {
                return "浦发银行".equals(stock.getNameText());
            }
        });
        ((EditText) page.findViewById(R.id.price_amount)).setText("300");
        page.findViewById(R.id.trade_ok_btn).performClick();
        // Lets the click's queued work run so the confirm dialog is showing before
        // EtfRedeemTest.latestAlert looks for it.
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = EtfRedeemTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(page, new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(page).contains("委托提交成功！ 委托号：");
            }
        });
        // Exchanges are looked up by the account object, so this must be the same Account instance
        // read at the start.
        List<EtfExchangeDesk.Exchange> exchanges = standIns.getGateway().getEtfs().getExchanges().getExchanges(account);
        assertEquals(1, exchanges.size());
        EtfExchangeDesk.Exchange exchange = exchanges.get(0);
        assertEquals("510300", exchange.etfCode);
        assertTrue(StartApp.screenText(page).contains("委托提交成功！ 委托号：" + exchange.entrustNo));
        // 300 shares are held for the exchange; for example, 1000 available before leaves 700.
        assertEquals(sharesBefore - 300, EtfRedeemTest.enableAmount(account, "600000"));

        // The query-and-cancel screen is opened from the same menu activity, with no second login.
        final SSCCActivity list = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-2-7"), SSCCActivity.class);
        waitFor(list, new StartApp.Check() {
            @Override
            public boolean done() {
                return list.getListView().getAdapter() != null && list.getListView().getAdapter().getCount() == 1;
            }
        });
        // getView without a recycled view builds a fresh row for position 0, and the click goes to
        // the first Button found depth first.
        button(list.getListView().getAdapter().getView(0, null, list.getListView())).performClick();
        // The loop keeps the last dialog returned by showingDialogs and treats it as the prompt;
        // it stays null when none is showing.
        Dialog prompt = null;
        for (Dialog d : StartApp.showingDialogs()) {
            prompt = d;
        }
        assertNotNull("no prompt; screen:\n" + StartApp.screenText(list), prompt);
        ((EditText) prompt.findViewById(R.id.entrust_num)).setText("100");
        prompt.findViewById(R.id.btn_ok).performClick();
        assertTrue("no answer; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return ShadowToast.showedToast("撤单委托提交成功！");
            }
        }, 15000));
        // Reads the Exchange object fetched before the cancel, so it passes only if the gateway
        // changes that instance in place: 300 minus 100 leaves 200.
        assertEquals(200, exchange.amount);
        // Only the 200 still exchanged stay held; with 1000 before, 800 are available now.
        assertEquals(sharesBefore - 200, EtfRedeemTest.enableAmount(account, "600000"));
    }

    /**
     * Polls with a limit of 20000, longer than the 15000 used elsewhere in this test, and fails
     * with the screen text when the check never holds.
     */
    private static void waitFor(android.app.Activity page, StartApp.Check check) throws Exception {
        assertTrue("not shown; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(check, 20000));
    }

    /**
     * Depth-first search of a view tree for its first Button. It returns the view itself when that
     * view is one, and null when the tree holds none.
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
}
