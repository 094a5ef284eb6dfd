/*
 * Fragment for trade type 3. It inflates fragment_margin, and on setup and on every new-stock
 * refresh it runs the base refresh and then shows the login fragment inside is_login_in_margin_fl.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView.childView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.trades.R;

public final class MarginFragment extends AbstractGeneralFragment
{
  /**
   * Android recreates fragments through the no-argument constructor, so tradeType is set here as
   * well. newInstance also stores 3 in the arguments, which TradeMenuPresenter maps to margin and
   * menu id 112.
   */
  public MarginFragment()
  {
    tradeType = 3;
  }
  
  public static MarginFragment newInstance() {
    MarginFragment instance = new MarginFragment();
    Bundle data = new Bundle();
    data.putInt("tradeType", 3);
    instance.setArguments(data);
    instance.tradeType = 3;
    return instance;
  }
  
  @Override
  public final View createContentView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.fragment_margin, container, false);
  }
  
  @Override
  public final void setupContent() {
    refreshNewStock();
  }

   @Override
   public final void refreshNewStock() {
     super.refreshNewStock();
     showLoginFragment(R.id.is_login_in_margin_fl);
   }
}
