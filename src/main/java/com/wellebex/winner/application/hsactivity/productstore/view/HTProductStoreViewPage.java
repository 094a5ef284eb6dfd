/*
 * Title pager with two pages: the invest list at index 0 and the multi-finance list at index 1,
 * each reloaded when its title is selected.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.winner.application.widget.TitleViewPage;

import java.util.ArrayList;
import java.util.List;

public class HTProductStoreViewPage extends TitleViewPage {

  MultiFinanListView multiFinanList;
  InvestListView investList;

  public HTProductStoreViewPage(Context context) {
    super(context);
  }

  public HTProductStoreViewPage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected final List<View> createPages() {
    List<View> pages = new ArrayList<View>();
    investList = new InvestListView(getContext());
    // Only the invest list loads at creation; the other waits until its title is selected.
    investList.refresh();
    multiFinanList = new MultiFinanListView(getContext());
    pages.add(investList);
    pages.add(multiFinanList);
    return pages;
  }

  @Override
  protected final void onTitleSelected(int index) {
    // Indexes follow the order in which createPages added the pages; any other index does nothing.
    if (index == 0) {
      investList.refresh();
    } else if (index == 1) {
      multiFinanList.refresh();
    }
  }
}
