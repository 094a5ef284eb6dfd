/*
 * Handles the confirm dialog for switching to the account picked in SwitchSessionActivity's list.
 * On the positive button it reads the item at selectedPosition. A logged-in item is matched
 * against the quote store's client sessions; the match is made current, the choice is saved to
 * SettingsStore, and the trade home view moves to the matching tab. An item that is not logged in
 * is sent to screen "1-21-1" with login extras. The listener reads and writes the activity's
 * accountAdapter, selectedPosition and pendingTradeType.
 */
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

final class SwitchAccountDialogListener
  implements DialogInterface.OnClickListener
{
  final SwitchSessionActivity activity;

  SwitchAccountDialogListener(SwitchSessionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Any other button does nothing.
    if (which == DialogInterface.BUTTON_POSITIVE)
    {
      // selectedPosition is read at click time, so it must already hold a row within the adapter's
      // range when the dialog is confirmed.
      AccountItem item = this.activity.accountAdapter.getItem(this.activity.selectedPosition);
      if (item.isLoggedIn())
      {
        // With a null or empty session list, nothing is switched or saved.
        List<ClientSession> sessions = AppContext.getInstance().getQuoteStore().getSessions();
        if ((sessions != null) && (sessions.size() > 0))
        {
          int sessionCount = sessions.size();
          for (int j = 0; j < sessionCount; j++)
          {
            ClientSession session = sessions.get(j);
            // A session matches when its category kind, as text, equals the item's trade type and
            // either its account id or its fund account equals the item's account.
            if ((String.valueOf(sessions.get(j).getInvestorType().getKind()).equals(item.getTradeType())) && ((session.getAccountId().equals(item.getAccount())) || (session.getFundAccount().equals(item.getAccount()))))
            {
              // Making the session current is what switches the live account; the writes below
              // store the chosen account under the slot keys.
              AppContext.getInstance().getQuoteStore().setCurrentSession(session);
              SettingsStore settingsStore = SettingsStore.getInstance(this.activity.getApplicationContext());
              // Holding the SettingsStore lock keeps the four saved values in one transaction, so
              // no other holder of the lock can interleave writes.
              synchronized (settingsStore)
              {
                settingsStore.getDatabase().beginTransaction();
                String slot = item.getTradeType();
                List<CategoryInfo> categories = AppContext.getInstance().getQuoteStore().getCategories();
                // the settings are keyed by the category's position, not its kind
                for (int position = 0; position < categories.size(); position++)
                {
                  if (slot.equals(String.valueOf(categories.get(position).getKind())))
                  {
                    // For example, with categories of kinds 1, 3 and 4 and trade type "3", the
                    // match is at position 1, so the keys become remember1, account1 and acctype1.
                    slot = String.valueOf(position);
                    break;
                  }
                }
                // If no category kind matches, slot keeps the raw trade type, so the keys then use
                // the kind instead of a position.
                settingsStore.saveValue("remember" + slot, "true");
                settingsStore.saveValue("account" + slot, item.getAccount());
                settingsStore.saveValue("acctype" + slot, item.getAccountType());
                // Whenever a category matched, tradetype stores the same slot string as the key
                // suffix, not the item's raw trade type.
                settingsStore.saveValue("tradetype", String.valueOf(slot));
                // The success mark comes only after all four saves, so it covers each of them.
                settingsStore.getDatabase().setTransactionSuccessful();
                settingsStore.getDatabase().endTransaction();
              }
              // finish runs here, before the tab switch, and again at the end of the positive
              // branch.
              this.activity.finish();
              // The tab API used depends on the home view's runtime type.
              BasePage homeView = TradeDispatcher.getInstance().getHomeView();
              // Trade type "1" maps to tab 0, "3" to tab 1, "4" to tab 2, and anything else falls
              // back to tab 0.
              int tab;
              if (item.getTradeType().equals("1"))
                tab = 0;
              else if (item.getTradeType().equals("3"))
                tab = 1;
              else if (item.getTradeType().equals("4"))
                tab = 2;
              else
                tab = 0;
              // If the home view is neither type, no tab changes.
              if ((homeView instanceof TradeHomeView))
              {
                ((TradeHomeView)homeView).setCurrentTab(tab);
                // The break ends the session loop after the first match, so later matching
                // sessions are ignored.
                break;
              }
              // NewTradeHomeView is only switched for tabs 0 and 1; tab 2 leaves its current tab
              // unchanged.
              if ((homeView instanceof NewTradeHomeView) && (tab != 2))
                ((NewTradeHomeView)homeView).selectTab(tab);
              break;
            }
          }
        }
      }
      else
      {
        // A fresh intent carries the login extras; the activity's own intent is not reused here.
        Intent intent = new Intent();
        intent.putExtra("login_account", item.getAccount());
        intent.putExtra("login_account_type", item.getAccountType());
        intent.putExtra("login_trade_type", item.getTradeType());
        // pendingTradeType is only set for types "1", "3" and "4"; for any other type it keeps its
        // earlier value, and -1 means no tradeType extra is added.
        if (item.getTradeType().equals("1"))
          this.activity.pendingTradeType = 1;
        else if (item.getTradeType().equals("3"))
          this.activity.pendingTradeType = 3;
        else if (item.getTradeType().equals("4"))
          this.activity.pendingTradeType = 4;
        // For example, trade type "2" leaves pendingTradeType as it was. If it is still -1 the
        // intent gets no tradeType extra; otherwise a value set by an earlier confirm is sent.
        if (this.activity.pendingTradeType != -1)
          intent.putExtra("tradeType", this.activity.pendingTradeType);
        intent.putExtra("my_info_switch_account", true);
        ActivityNavigator.openActivity(this.activity, "1-21-1", intent);
      }
      // Both branches end here, so the dialog is dismissed and the activity finished even when no
      // logged-in session matched.
      dialog.dismiss();
      this.activity.finish();
    }
    else if (which == DialogInterface.BUTTON_NEGATIVE)
    {
      // The negative button only dismisses the dialog; the activity stays open and
      // selectedPosition is unchanged.
      dialog.dismiss();
    }
  }
}
