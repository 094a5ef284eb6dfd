/*
 * Click listener for the fund detail submit button. For productStatus "0" or "1", it builds an
 * Intent holding prodCode and pageTag and asks Navigator to open the matching target after login.
 * Any other status, or a click on any view other than submit, does nothing.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.Navigator;

final class FundDetailClickListener implements View.OnClickListener {
    final FundDetailView detailView;

    FundDetailClickListener(FundDetailView paramFundDetailView) { this.detailView = paramFundDetailView; }

    public final void onClick(View view) {
        if (view.getId() == R.id.submit)
            if (this.detailView.productStatus.equals("0")) {
                // Status "0" maps to target "1-21-5-1" and status "1" maps to "1-21-5-2". Apart
                // from that string, the two branches put the same extras in the Intent.
                String str = "1-21-5-1";
                Intent intent = new Intent();
                intent.putExtra("fund_code", this.detailView.prodCode);

                // pageTag is the value sent as fund_company here.
                intent.putExtra("fund_company",this.detailView.pageTag);

                Context context = this.detailView.getContext();
                Navigator.navigateAfterLogin(context, str, intent);
            } else if (this.detailView.productStatus.equals("1")) {
                Intent intent;
                String str = "1-21-5-2";
                if (str != null) {
                    intent = new Intent();
                    intent.putExtra("fund_code", this.detailView.prodCode);

                    intent.putExtra("fund_company", this.detailView.pageTag);

                    Navigator.navigateAfterLogin(
                            this.detailView.getContext(), str, intent);
                }
            }
    }
}
