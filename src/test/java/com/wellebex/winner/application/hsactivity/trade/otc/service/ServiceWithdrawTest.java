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
 * The paid services' cancel page (撤单, 1-21-21-4-3, WinnerTradeWithdrawPage with ServiceWithdraw):
 * it lists today's service purchases not yet confirmed (10051, action_in 1), and a row's 撤销,
 * confirmed, withdraws the purchase (10012) at the stand-in counter, which frees its frozen cash.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceWithdrawTest {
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
    public void anOpenServicePurchaseIsWithdrawn() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Read before the purchase freezes 300, so after the withdraw the balance must equal this
        // value exactly, which shows the whole freeze was released.
        BigDecimal enable = account.getEnableBalance();
        final OtcDesk.Order order = standIns.getGateway().getOtc().buy(account, OtcDesk.SERVICE, "S00001", null, "300", OtcDesk.PURCHASE);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-service-withdraw");
        WinnerTradeWithdrawPage page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-21-4-3", "10000001", "111111"), WinnerTradeWithdrawPage.class);
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.trade_list)).getRefreshableView();
        // Matching by serial number instead of service name picks this purchase even when the same
        // service appears in other rows.
        ServiceSteps.tapRowOption(page, list, String.valueOf(order.serialNo));
        AlertDialog confirm = OtcSteps.alertWith("确认撤销?");
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("not withdrawn; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // The expected toast embeds the same serial number, so it also proves the page
                // withdrew this purchase and not another.
                return ShadowToast.showedToast("撤销成功.委托号:" + order.serialNo);
            }
        }, 15000));
        assertEquals(TradeBook.STATUS_CANCELLED, order.getStatus());
        assertEquals(enable, account.getEnableBalance());
        // Polled because the list reloads after the withdraw; the serial number is gone once the
        // reload is done.
        assertTrue("still listed", StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return !RepoSteps.listRowsText(list).contains(String.valueOf(order.serialNo));
            }
        }, 15000));
    }
}
