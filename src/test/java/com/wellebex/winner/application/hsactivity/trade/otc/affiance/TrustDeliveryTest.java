package com.wellebex.winner.application.hsactivity.trade.otc.affiance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;
import com.wellebex.winner.trades.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The trust delivery records (交割流水查询, 1-21-21-2-8, 103/10050) list each trust order the TA
 * confirmed, with the shares and money it settled; an order still standing is not delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class TrustDeliveryTest {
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
    public void confirmedTrustOrdersAreDelivered() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        OtcDesk.Order settled = otc.buy(account, OtcDesk.TRUST, "100001", null, "50000", OtcDesk.SUBSCRIBE);
        // The confirm runs between the two buys, so only the first order exists for it to settle.
        // The date passed here is the date the delivery row must show.
        otc.confirm(account, "20261211");
        // Placed after the confirm, so it stays reported and must not show as delivered.
        OtcDesk.Order standing = otc.buy(account, OtcDesk.TRUST, "100001", null, "50000", OtcDesk.SUBSCRIBE);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-trust-delivery");
        WinnerTradeTablePage page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-21-2-8", "10000001", "111111"), WinnerTradeTablePage.class);
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.trade_list)).getRefreshableView();
        assertTrue("not delivered; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // The adapter is null until the first query answers, so the poll treats that case
                // as not done.
                return list.getAdapter() != null && RepoSteps.listRowsText(list).contains("20261211");
            }
        }, 15000));
        String rows = RepoSteps.listRowsText(list);
        // The expected row holds the confirm date, code, name, kind and both amounts of the 50000
        // order, each amount shown with two decimals.
        assertTrue(rows, rows.contains("20261211 100001 信诚信托稳盈一号 认购 50000.00 50000.00"));
        // Counts occurrences of the name in the rows text. split with limit -1 keeps trailing
        // empty pieces, so the count is the number of pieces minus one even when the name ends the
        // text: for example "a N b N" splits into 3 pieces, giving a count of 2. A count of
        // exactly one means the standing order's row is absent.
        assertEquals(rows, 1, rows.split("信诚信托稳盈一号", -1).length - 1);
        assertEquals(TradeBook.STATUS_FILLED, settled.getStatus());
        assertEquals(TradeBook.STATUS_REPORTED, standing.getStatus());
    }
}
