/*
 * Single callback that carries a query result, as a string, back to the input view that asked for
 * it.
 */
package com.wellebex.winner.application.hsactivity.trade.base.common;

/**
 * Receives the result of a query made for an input view, e.g. the sellable amount that
 * EntrustHandler adds up over all seats.
 */
public interface ResultListener {

	void onResult(String result);
}
