/*
 * Seeds and sweeps an agreement, runs one accrual dated yesterday, works out the expected daily
 * income from the swept shares and CASH_YIELD, and polls the history page's rows for the fund code
 * and that amount. The accrual date and the page's default range must agree, or the row will never
 * show.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "History benefit (历史收益)" of the cash treasure, 1-21-17-3: HistoryBenefitActivity asks
 * for the money fund's daily income of the last week (28414, ofund_type m) and lists the income
 * the stand-in counter carried over at yesterday's end on the agreement's swept shares.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryBenefitTest {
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
    public void theDaysIncomeIsListed() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        otc.registerCash(account, "000198", "2000", "0");
        // The income is computed from the swept shares, before any accrual adds to them.
        BigDecimal shares = otc.sweepCash(account).getShares();
        // yesterday's day end: the page's default range ends the day before today
        otc.accrueCash(account, new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000)));
        // Shares times yield over 365, rounded half up to two places: for example 3000 × 0.025 /
        // 365 = 0.2054…, which shows as "0.21".
        final String income = shares.multiply(OtcDesk.CASH_YIELD).divide(new BigDecimal(365), 2, RoundingMode.HALF_UP).toPlainString();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "cash-benefit");
        HistoryBenefitActivity page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-17-3", "10000001", "111111"), HistoryBenefitActivity.class);
        final ListView list = page.getListView();
        assertTrue("no income listed (" + income + "); screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Both texts must appear in the same poll; the income is put in the failure
                // message to make a mismatch visible.
                return RepoSteps.listRowsText(list).contains("000198") && RepoSteps.listRowsText(list).contains(income);
            }
        }, 15000));
    }
}
