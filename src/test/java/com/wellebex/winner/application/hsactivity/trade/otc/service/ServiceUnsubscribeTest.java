package com.wellebex.winner.application.hsactivity.trade.otc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeWithdrawPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;
import com.wellebex.winner.trades.R;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The paid services' unsubscribe page (退订, 1-21-21-4-2, WinnerTradeWithdrawPage with
 * ServiceUnsubscribe): it lists the services in force (10050: purchases the TA confirmed), and a
 * row's 退订, confirmed, ends the service (10011, original_appno) at the stand-in counter, which
 * takes the months bought off the account; the list then no longer shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceUnsubscribeTest {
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
    public void aServiceInForceIsUnsubscribed() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // 300 at a monthly price of 100 buys three months. The order is kept so its status can be
        // read after the unsubscribe.
        final OtcDesk.Order order = otc.buy(account, OtcDesk.SERVICE, "S00001", null, "300", OtcDesk.PURCHASE);
        // Confirming puts the service in force; without this step the page would not list it and
        // the row wait would time out.
        otc.confirm(account, "20261211");
        // 3.00 is the three months; assertEquals on BigDecimal also compares scale, so a value of
        // 3 would not match.
        assertEquals(new BigDecimal("3.00"), otc.getShare("10000001", "S00001").getAmount());

        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-service-unsubscribe");
        WinnerTradeWithdrawPage page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-21-4-2", "10000001", "111111"), WinnerTradeWithdrawPage.class);
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.trade_list)).getRefreshableView();
        ServiceSteps.tapRowOption(page, list, "投资顾问月度服务");
        AlertDialog confirm = OtcSteps.alertWith("确认退订?");
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // showedToast searches every toast shown, so a later toast cannot hide the result; the
        // latest toast goes only into the failure message.
        assertTrue("not unsubscribed; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return ShadowToast.showedToast("退订成功！");
            }
        }, 15000));
        assertEquals(OtcDesk.UNSUBSCRIBED, order.getStatus());
        // signum tests for zero whatever the scale, so the check passes whether the share comes
        // back as 0 or 0.00.
        assertEquals(0, otc.getShare("10000001", "S00001").getAmount().signum());
        // The list reloads after the result, so the row's absence is polled, not checked once.
        assertTrue("still listed", StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return !RepoSteps.listRowsText(list).contains("投资顾问月度服务");
            }
        }, 15000));
    }
}
