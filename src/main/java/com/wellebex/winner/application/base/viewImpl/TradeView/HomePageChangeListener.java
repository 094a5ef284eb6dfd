/*
 * Keeps the home view's menu bar and the current trading session in step with the ViewPager. On
 * each page selection it highlights the matching menu item. Then, if any accounts exist, it sets
 * the quote store's current session to the first account whose investor type code equals
 * homeView.tabTypes for that page. Scroll callbacks do nothing.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.support.v4.view.ViewPager;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.ClientSession;

import java.util.List;

final class HomePageChangeListener implements ViewPager.OnPageChangeListener
{
    final TradeHomeView homeView;

    HomePageChangeListener(TradeHomeView homeView)
    {
        this.homeView = homeView;
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    @Override
    public void onPageSelected(int arg0)
    {

        homeView.menuBar.selectItem(arg0);
        List<ClientSession> investorTypeList = AppContext.getInstance().getQuoteStore().getAccounts();
        if(investorTypeList!=null&&investorTypeList.size()>0)
        {
            ClientSession ss = AppContext.getInstance().getQuoteStore().getCurrentSession();
            // tabTypes is indexed by page position, so it needs an entry for every page.
            int invest = homeView.tabTypes[arg0];
            // The session stays unchanged when it already has the page's investor type or when no
            // account matches.
            if(ss.getInvestorType().getCode()!=invest)
            {//需要切换投资者

                int size = investorTypeList.size();
                for(int i=0;i<size;i++)
                {
                    ClientSession s = investorTypeList.get(i);
                    // Comparing the string forms of two ints gives the same result as comparing
                    // the numbers, e.g. "2" equals "2" only when both codes are 2.
                    if(String.valueOf(investorTypeList.get(i).getInvestorType().getCode()).equals(String.valueOf(invest)))
                    {
                        AppContext.getInstance().getQuoteStore().setCurrentSession(s);
                        break;
                    }
                }

            }
        }
    }

}
