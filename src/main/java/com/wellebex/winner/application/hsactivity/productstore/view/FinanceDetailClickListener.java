package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.Navigator;

/**
 * Sends the submit action to the correct purchase page for the product's status.
 */
final class FinanceDetailClickListener implements View.OnClickListener
{
  final FinanceDetailView detailView;

  FinanceDetailClickListener(FinanceDetailView detailView) {
    this.detailView = detailView;
  }

  public final void onClick(View view)
  {
    if (view.getId() == R.id.submit) {
      String status = this.detailView.productStatus;
      // target stays null for any status other than "0" or "1", and in that case the click does
      // nothing.
      String target = null;
      if (status.equals("0")) {
        target = "1-21-5-1";
      } else if (status.equals("1")) {
        target = "1-21-5-2";
      }
      if (target != null) {
        Intent intent = new Intent();
        intent.putExtra("fund_code", this.detailView.productCode);
        intent.putExtra("fund_company", this.detailView.taCode);
        // Navigation goes through a login step first, and the intent carries the product code and
        // TA code.
        Navigator.navigateAfterLogin(this.detailView.getContext(), target, intent);
      }
    }
  }
}
