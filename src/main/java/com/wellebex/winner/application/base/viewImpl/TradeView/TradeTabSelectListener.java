/*
 * Restyles a RadioGroup's tabs whenever one is checked, then moves the home view's ViewPager to
 * match. Every child is cast to RadioButton. The checked one gets the selected background and
 * title_bg_red text, and the others get the unselected background and white_list_bg text.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.info.item.OnTabCheckedListener;
import com.wellebex.winner.trades.R;

final class TradeTabSelectListener implements OnTabCheckedListener
{
    final TradeHomeView homeView;
    
    TradeTabSelectListener(TradeHomeView homeView)
    {
        this.homeView = homeView;
    }


    @Override
    public final void onTabChecked(RadioGroup arg0, int checkedId)
    {
        for(int i=0;i<arg0.getChildCount();i++)
        {

            RadioButton radioButton = (RadioButton) arg0.getChildAt(i);
            if(radioButton.getId()==checkedId)
            {
                radioButton.setBackgroundDrawable(AppContext.getInstance().getContext().getResources().getDrawable(R.drawable.title_radio_selected_bg));
                radioButton.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.title_bg_red));
            }
            else
            {
                radioButton.setBackgroundDrawable(AppContext.getInstance().getContext().getResources().getDrawable(R.drawable.title_radio_unselected_bg));
                radioButton.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.white_list_bg));
            }

        }
        // checkedId is a view id used here as the page index, so each radio button's id must equal
        // its page position; for example, id 2 selects page 2.
        homeView.viewPager.setCurrentItem(checkedId);

    }

}
