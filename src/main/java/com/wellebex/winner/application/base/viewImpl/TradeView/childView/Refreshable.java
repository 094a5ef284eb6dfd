/*
 * Contract for a component that reloads its data when refresh is called.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView.childView;

public interface Refreshable {
    void refresh();
}
