/*
 * Opens RepurchaseReturnAddActivity when the add view is clicked, launching it from the page's
 * parent activity with request code 300.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.view.View;

final class ReturnAddClickListener implements View.OnClickListener
{
  final RepurchaseReturnEntrustPage page;
  
  ReturnAddClickListener(RepurchaseReturnEntrustPage page)
  {
    this.page = page;
  }
  
  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent();
    intent.setClass(page, RepurchaseReturnAddActivity.class);
    // Because the parent starts it, the result with code 300 goes to the parent's
    // onActivityResult, not to this page's.
    page.getParent().startActivityForResult(intent, 300);
  }
}
