/*
 * Reads the current session's stock-account table, two parallel rows of exchange types and account
 * numbers, and picks the accounts matching one exchange type.
 */
package com.wellebex.winner.helper;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.ClientSession;

import java.util.ArrayList;

/**
 * Stock-account lookups on the current trade session.
 */
public final class TradeAccountUtils {

    /**
     * The current session's stock accounts of the given market, in table order; empty when there
     * is none.
     */
    public static ArrayList<String> getStockAccounts(String exchangeType) {
        ArrayList<String> accounts = new ArrayList<String>();
        ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
        CharSequence[][] options = session != null ? session.getStockAccounts() : null;
        // Row 0 holds types and row 1 the accounts at the same index: types {"1","2","1"} with
        // accounts {"A","B","C"} and type "1" give [A, C]; a null session, table or type gives an
        // empty list.
        if (options != null && options.length > 1 && exchangeType != null) {
            for (int i = 0; i < options[0].length; i++) {
                if (exchangeType.equals(String.valueOf(options[0][i]))) {
                    accounts.add(String.valueOf(options[1][i]));
                }
            }
        }
        return accounts;
    }
}
