/*
 * General trade page. It inflates the trade layout, and during setup it requests new-stock results
 * and then wires the login area.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView.childView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.trades.R;

/**
 * General (stock) trade page; tradeType 1 is set in the constructor too, so the field holds even
 * without newInstance.
 */
public final class TradeFragment extends AbstractGeneralFragment
{
  public TradeFragment()
  {
    // With this constructor, a fragment recreated by the system has the right type even before its
    // arguments are read.
    tradeType = 1;
  }

  public static TradeFragment newInstance() {
    TradeFragment instance = new TradeFragment();
    Bundle data = new Bundle();
    // The presenter reads this argument, so fragments created without newInstance must supply it.
    data.putInt("tradeType", 1);
    instance.setArguments(data);
    // The field is set directly as well as stored in the arguments, so the value is right before
    // any lifecycle method runs.
    instance.tradeType = 1;
    return instance;
  }

  @Override
  public final View createContentView(LayoutInflater inflater, ViewGroup container) {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_trade, container, false);
  }

  @Override
  public final void setupContent() {
    // Called from onActivityCreated, so the view exists when the login container is looked up.
    refreshNewStock();
  }

  @Override
  public final void refreshNewStock() {
    // The parent refresh runs first, then the login area is shown in the trade layout's
    // container.
    super.refreshNewStock();
    // Wired again on every refresh; a repeat call just replaces the click listener on the same
    // area.
    showLoginFragment(R.id.is_login_in_trade_fl);
  }
}
