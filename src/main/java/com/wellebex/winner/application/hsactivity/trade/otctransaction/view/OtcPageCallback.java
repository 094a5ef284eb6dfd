/*
 * Declares no methods, so it serves only as a type.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

public interface OtcPageCallback {
}
