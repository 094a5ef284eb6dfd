/*
 * Logs in through MarginSteps with page id 1-21-9-6-1 and opens PasswordActivity. It checks that
 * the session's investor type has kind 3 and that the form offers three password kinds. It then
 * changes 交易密码 from 111111 to 112233 using FundPasswordChangeTest.change. Afterwards the TradeBook
 * must accept the new password, while the AccountDesk fund and communication passwords must stay
 * at 111111.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertEquals;

import com.wellebex.stubs.AccountDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Change the credit account's passwords" (1-21-9-6-1, -2, -3): a margin page id through
 * the login gate of trade type 3 to the password form, which offers the kinds the margin trade
 * config enables; the credit counter (module 112) changes the one picked, and the others stay.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditPasswordChangeTest {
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
    public void theCreditTradePasswordChangesInTheBook() throws Exception {
        AccountDesk desk = standIns.getGateway().getAccounts();
        TradeBook book = standIns.getGateway().getBook();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "credit-password-test");
        PasswordActivity form = TradeSteps.start(MarginSteps.loginThroughGate(main, "1-21-9-6-1", "10000001", "111111"),
                PasswordActivity.class);
        // Kind 3 on the current session shows that the login went through the margin gate rather
        // than the ordinary trade login.
        assertEquals(3, AppContext.getInstance().getQuoteStore().getCurrentSession().getInvestorType().getKind());
        assertEquals(3, form.pwdTypeSpinner.getCount());
        FundPasswordChangeTest.change(form, "交易密码", "111111", "112233");
        // A book login with the new password returning the same fund account proves the trade
        // password changed on the TradeBook.
        assertEquals("10000001", book.login("10000001", "112233").fundAccount);
        // The fund and communication passwords must be untouched, so the change hit only the
        // picked kind.
        assertEquals("111111", desk.getFundPassword("10000001"));
        assertEquals("111111", desk.getCommPassword("10000001"));
    }
}
