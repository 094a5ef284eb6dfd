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

  FinanceDetailClickListener(FinanceDetailView paramFinanceDetailView) {
    this.detailView = paramFinanceDetailView;
  }

  public final void onClick(View paramView)
  {
    if (paramView.getId() == R.id.submit) {
      String str1 = this.detailView.productKind;
      // str3 stays null for any status other than "0" or "1", and in that case the click does
      // nothing.
      String str3 = null;
      if (str1.equals("0")) {
        str3 = "1-21-5-1";
      } else if (str1.equals("1")) {
        str3 = "1-21-5-2";
      }
      if (str3 != null) {
        Intent localIntent = new Intent();
        localIntent.putExtra("fund_code", this.detailView.productCode);
        localIntent.putExtra("fund_company", this.detailView.productName);
        // Navigation goes through a login step first, and the intent carries the product code and
        // name.
        Navigator.navigateAfterLogin(this.detailView.getContext(), str3, localIntent);
      }
    }
  }
}
