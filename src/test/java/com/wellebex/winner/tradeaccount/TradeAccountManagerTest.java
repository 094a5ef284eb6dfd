/*
 * Drives the app-wide trade account manager through two logins, a switch, a repeat login and a
 * clear. After each step it asserts which session is current and in what order the sessions are
 * listed. The manager comes from the AppContext singleton, so the test clears it before it starts
 * and again at the end.
 */
package com.wellebex.winner.tradeaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.model.ClientSession;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The trade account manager the app keeps (AppContext.getQuoteStore): each login adds its session
 * and makes it current; a switch (as the switch-account dialog does it) makes another logged-in
 * session current without losing the others, and logging in again with the same account does not
 * add it twice.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeAccountManagerTest {

    @Test
    public void switchKeepsTheSessionsAndMovesTheCurrentOneFirst() {
        TradeAccountManager manager = AppContext.getInstance().getQuoteStore();
        // Clearing first drops any sessions an earlier test in the same process may have left in
        // the shared manager.
        manager.clearAccounts();
        ClientSession stock = session("10086", 1);
        ClientSession margin = session("20086", 3);

        manager.addAccount(stock);
        manager.addAccount(margin);
        // After two adds, the later session is current and listed first, while
        // getFirstActiveAccount returns the stock session and getFirstLoggedAccount returns the
        // margin one.
        assertSame(margin, manager.getCurrentSession());
        assertTrue(manager.isLoggedIn());
        assertEquals(Arrays.asList(margin, stock), manager.getSessions());
        assertSame(stock, manager.getFirstActiveAccount());
        assertSame(margin, manager.getFirstLoggedAccount());

        manager.setCurrentSession(stock);
        assertSame(stock, manager.getCurrentAccount());
        assertEquals(Arrays.asList(stock, margin), manager.getAccounts());

        // the same account logs in again: still two sessions
        manager.addAccount(session("10086", 1));
        // The repeat login is not appended, and the current account afterwards still carries fund
        // account 10086.
        assertEquals(2, manager.getAccounts().size());
        assertEquals("10086", manager.getCurrentAccount().getFundAccount());

        manager.clearAccounts();
        assertFalse(manager.isLoggedIn());
        assertTrue(manager.getAccounts().isEmpty());
    }

    /**
     * Builds a bare session whose investor-type kind is the given number, with the fund account
     * also used as the account content and with account number 0; the test uses kind 1 for the
     * session named stock and kind 3 for margin.
     */
    private static ClientSession session(String fundAccount, int kind) {
        CategoryInfo type = new CategoryInfo();
        type.setKind(kind);
        ClientSession s = new ClientSession();
        s.setInvestorType(type);
        s.setFundAccount(fundAccount);
        s.setAccountContent(fundAccount);
        s.setAccountNo("0");
        return s;
    }
}
