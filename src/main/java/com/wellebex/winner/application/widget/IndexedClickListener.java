/*
 * Handles a click on one tab of a MyTabView. When the app config enables it, the click is first
 * logged as an analytics event through TCAgent. The tab listener then decides whether the tab may
 * be selected, and the selection and the view's enabled flag are updated.
 */
package com.wellebex.winner.application.widget;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.quote.main.view.StockDetailLandscapeActivity;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.tendcloud.tenddata.TCAgent;

final class IndexedClickListener implements View.OnClickListener {
    IndexedClickListener(MyTabView myTabView, int index) {
      this.tabView = myTabView;
      this.index = index;
    }

    public final void onClick(View view) {
      if(AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1"))
      {
        String str = ((TextView)view).getText().toString();
        if ((view.getContext() instanceof StockDetailActivity))
        {
          // Known tab labels map to fixed event ids. Other labels send 200024 plus the index,
          // added before the string is built, so index 3 gives "200027"; index 4 sends "200013".
          if (str.trim().equals("分时"))
            TCAgent.onEvent(view.getContext(), "200015");
          else if (str.trim().equals("日K"))
            TCAgent.onEvent(view.getContext(), "200016");
          else if (str.trim().equals("周K"))
            TCAgent.onEvent(view.getContext(), "200017");
          else if (str.trim().equals("月K"))
            TCAgent.onEvent(view.getContext(), "200018");
          else if (this.index != 4)
            TCAgent.onEvent(view.getContext(), 200024+index+"");
          else
            TCAgent.onEvent(view.getContext(), "200013");
        }
        else if (view.getContext() instanceof StockDetailLandscapeActivity)
        {
          TCAgent.onEvent(view.getContext(), "200028", ((TextView)view).getText().toString());
        }
      }
      // Runs when a different tab is clicked, or the same tab while the view is disabled. The
      // listener receives the view's Integer tag, not this index field.
      if ((this.tabView.selectedTab != view) || !this.tabView.enabled) {
        if (this.tabView.tabListener.onTabSelected(((Integer)view.getTag()).intValue())) {
          this.tabView.selectView(view);
          this.tabView.enabled = true;
          return;
        }
        // A refused selection disables the view, so clicking the same tab again asks the listener
        // once more.
        this.tabView.enabled = false;
      }
    }

  final MyTabView tabView;
  final int index;
}
