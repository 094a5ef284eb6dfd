package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.base.viewImpl.TradeView.NewTradeHomeView;
import com.wellebex.winner.application.base.viewImpl.TradeView.TradeHomeView;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.trade2.TradeDispatcher;

import java.util.List;

final class SwitchSessionClickListener2
  implements DialogInterface.OnClickListener
{
  final SwitchSessionActivity activity;

  SwitchSessionClickListener2(SwitchSessionActivity paramSwitchSessionActivity)
  {
    this.activity = paramSwitchSessionActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE; any other button does
    // nothing.
    if (paramInt == -1)
    {
      AccountItem localAccountItem = (AccountItem)this.activity.adapter3.getItem(this.activity.selectedPosition);
      if (localAccountItem.isLoggedIn())
      {
        List<ClientSession> localList = AppContext.getInstance().getQuoteStore().getSessions();
        if ((localList != null) && (localList.size() > 0))
        {
          int i = localList.size();
          for (int j = 0; j < i; j++)
          {
            ClientSession localClientSession = localList.get(j);
            // A session matches when its category kind, as text, equals the item's trade type and
            // either its account id or its fund account equals the item's account.
            if ((String.valueOf(localList.get(j).getInvestorType().getKind()).equals(localAccountItem.getTradeType())) && ((localClientSession.getAccountId().equals(localAccountItem.getAccount())) || (localClientSession.getFundAccount().equals(localAccountItem.getAccount()))))
            {
              AppContext.getInstance().getQuoteStore().setCurrentSession(localClientSession);
              SettingsStore settingsStore = SettingsStore.getInstance(this.activity.getApplicationContext());
              // Holding the SettingsStore lock keeps the four saved values in one transaction, so
              // no other holder of the lock can interleave writes.
              synchronized (settingsStore)
              {
                settingsStore.getDatabase().beginTransaction();
                String str = localAccountItem.getTradeType();
                List<CategoryInfo> localList2 = AppContext.getInstance().getQuoteStore().getCategories();
                // the settings are keyed by the category's position, not its kind
                for (int n = 0; n < localList2.size(); n++)
                {
                  if (str.equals(String.valueOf(localList2.get(n).getKind())))
                  {
                    str = String.valueOf(n);
                    break;
                  }
                }
                // If no category kind matches, str keeps the raw trade type, so the keys then use
                // the kind instead of a position.
                settingsStore.saveValue("remember" + str, "true");
                settingsStore.saveValue("account" + str, localAccountItem.getAccount());
                settingsStore.saveValue("acctype" + str, localAccountItem.getAccountType());
                settingsStore.saveValue("tradetype", String.valueOf(str));
                settingsStore.getDatabase().setTransactionSuccessful();
                settingsStore.getDatabase().endTransaction();
              }
              this.activity.finish();
              BasePage localBasePage = TradeDispatcher.getInstance().getHomeView();
              // Trade type "1" maps to tab 0, "3" to tab 1, "4" to tab 2, and anything else falls
              // back to tab 0.
              int k;
              if (localAccountItem.getTradeType().equals("1"))
                k = 0;
              else if (localAccountItem.getTradeType().equals("3"))
                k = 1;
              else if (localAccountItem.getTradeType().equals("4"))
                k = 2;
              else
                k = 0;
              if ((localBasePage instanceof TradeHomeView))
              {
                ((TradeHomeView)localBasePage).setCurrentTab(k);
                // The break ends the session loop after the first match, so later matching
                // sessions are ignored.
                break;
              }
              // NewTradeHomeView is only switched for tabs 0 and 1; tab 2 leaves its current tab
              // unchanged.
              if ((localBasePage instanceof NewTradeHomeView) && (k != 2))
                ((NewTradeHomeView)localBasePage).selectTab(k);
              break;
            }
          }
        }
      }
      else
      {
        Intent localIntent = new Intent();
        localIntent.putExtra("login_account", localAccountItem.getAccount());
        localIntent.putExtra("login_account_type", localAccountItem.getAccountType());
        localIntent.putExtra("login_trade_type", localAccountItem.getTradeType());
        // pendingPosition is only set for types "1", "3" and "4"; for any other type it keeps its
        // earlier value, and -1 means no tradeType extra is added.
        if (localAccountItem.getTradeType().equals("1"))
          this.activity.pendingPosition = 1;
        else if (localAccountItem.getTradeType().equals("3"))
          this.activity.pendingPosition = 3;
        else if (localAccountItem.getTradeType().equals("4"))
          this.activity.pendingPosition = 4;
        if (this.activity.pendingPosition != -1)
          localIntent.putExtra("tradeType", this.activity.pendingPosition);
        localIntent.putExtra("my_info_switch_account", true);
        ActivityNavigator.openActivity(this.activity, "1-21-1", localIntent);
      }
      // Both branches end here, so the dialog is dismissed and the activity finished even when no
      // logged-in session matched.
      paramDialogInterface.dismiss();
      this.activity.finish();
    }
    else if (paramInt == -2)
    {
      paramDialogInterface.dismiss();
    }
  }
}
