/*
 * Supplies one Boolean value on request; being boxed, it may be null.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

public interface ValueProvider {
    Boolean getValue();
}
