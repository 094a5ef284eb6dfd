/*
 * Clickable span that opens the electronic contract page for the view's current code, drawing its
 * text in colour _328deb with no underline. On click it reads the "trade_electronic_contract"
 * config and uses only the first ";"-separated entry. It splits that entry on "|", puts the view's
 * code in place of "xxxx" in the second field, and opens route "1-90" with the result under
 * "key_url".
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trades.R;

final class ContractClickSpan extends ClickableSpan {
    final FundFixedInvestEntrustView entrustView;
    private Context context;
    private SpannableString text;

    public ContractClickSpan(FundFixedInvestEntrustView entrustView, Context context, SpannableString text) {
        this.entrustView = entrustView;
        this.context = context;
        this.text = text;
    }

    @Override
    public final void onClick(View widget) {
        String electronic_contract = AppContext.getInstance().getConfig().getValue("trade_electronic_contract");
        // An empty or missing config value makes the click do nothing.
        if (!TextUtils.isEmpty(electronic_contract)) {
            String contract = electronic_contract.split(";")[0];
            String[] info = contract.split("\\|");
            String model1 = entrustView.getCode();
            // The entry needs at least one "|", since field 1 is read; "name|page-xxxx" with code
            // A1 gives "page-A1".
            String url1 = info[1].replace("xxxx", model1);
            Intent intent = new Intent();
            intent.putExtra("key_url", url1);
            ActivityNavigator.openActivity(entrustView.getContext(), "1-90", intent);
        }

    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(entrustView.getResources().getColor(R.color._328deb));
        ds.setUnderlineText(false);
    }
}
