/*
 * Styles the title tabs of a LoginActivity radio group when one is checked. The child whose id
 * matches the checked id gets the selected background and the title_bg_red text color, and it
 * becomes the activity's trade type. Every other child gets the unselected background and the
 * white_list_bg text color.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.info.item.OnTabCheckedListener;
import com.wellebex.winner.trades.R;

final class TitleRadioGroupListener
  implements OnTabCheckedListener
{
  final LoginActivity activity;

  TitleRadioGroupListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public final void onTabChecked(RadioGroup paramRadioGroup, int paramInt)
  {
    for (int i = 0; i < paramRadioGroup.getChildCount(); i++)
    {
      // Every child must be a RadioButton; the cast throws on any other view type.
      RadioButton localRadioButton = (RadioButton)paramRadioGroup.getChildAt(i);
      if (localRadioButton.getId() == paramInt)
      {
        // tradeTypeIndex stores the view id, not the child position, and selectTradeType receives
        // that same id.
        this.activity.tradeTypeIndex = paramInt;
        localRadioButton.setBackgroundDrawable(AppContext.getInstance().getContext().getResources().getDrawable(R.drawable.title_radio_selected_bg));
        localRadioButton.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.title_bg_red));
        this.activity.selectTradeType(paramInt);
      }
      else
      {
        localRadioButton.setBackgroundDrawable(AppContext.getInstance().getContext().getResources().getDrawable(R.drawable.title_radio_unselected_bg));
        localRadioButton.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.white_list_bg));
      }
    }
  }
}
