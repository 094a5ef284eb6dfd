/*
 * Seeds one transfer plan for account 10000002 starting today, logs in through the gate straight
 * to the history job and waits until its rows show the registration. The amount 4321 must appear
 * as 4321.00. The rows must not contain 取消, so a registration alone yields no cancel entry. Rows
 * are read through OtcHistoryTest.rows, so that helper's output is what the text checks match.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.stubs.TransferPlanDesk;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeHistroyPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcHistoryTest;
import com.wellebex.winner.helper.StringUtils;

import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The agency transfer history page 1-21-11-14 (28515) lists the account's plan registrations
 * within the page's date range, from the stand-in's plans; rows are read as OtcHistoryTest reads
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class AgencyTransferHistoryTest {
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
    public void theHistoryListsTheRegistrations() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000002");
        // A start date of today falls inside whatever default range the page queries.
        String today = StringUtils.formatDate(Calendar.getInstance());
        TransferPlanDesk plans = standIns.getGateway().getRepo().getAgency().getTransfers();
        plans.register(account, "2", "222222", "4321", today, "29991231");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "agency-transfer-history");
        final WinnerTradeHistroyPage page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-11-14", "10000002", "222222"), WinnerTradeHistroyPage.class);
        assertTrue("no history; rows:\n" + OtcHistoryTest.rows(page) + "\nscreen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // The typed amount "4321" must appear formatted as "4321.00"; both the 登记 label
                // and the amount have to be present in the same poll.
                return OtcHistoryTest.rows(page).contains("登记") && OtcHistoryTest.rows(page).contains("4321.00");
            }
        }, 15000));
        // Checked once, after the rows have loaded, so an extra cancel row in the history fails
        // the test.
        assertFalse(OtcHistoryTest.rows(page).contains("取消"));
    }
}
