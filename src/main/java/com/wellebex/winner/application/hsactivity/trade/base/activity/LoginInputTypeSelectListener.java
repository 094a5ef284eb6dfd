/*
 * Switches the login form when a different trade category is picked. An index inside the quote
 * store's category list selects that category and shows the safety, verify and password rows. Any
 * index past the end of the list hides those rows and turns off account login.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TableRow;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.trades.R;

final class LoginInputTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final LoginActivity activity;

    LoginInputTypeSelectListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View itemView, int i, long j) {
        // Reselecting the index already stored does nothing, so a repeated selection event does
        // not rebuild the form.
        if (activity.tradeTypeIndex != i) {
            activity.tradeTypeIndex = i;
            TableRow row = (TableRow) activity.findViewById(R.id.inputtyperow);
            // With three categories, indexes 0–2 pick a category, and index 3 or above takes the
            // hide branch.
            if (i >= AppContext.getInstance().getQuoteStore().getCategories().size()) {
                activity.isAccountLoginEnabled = false;
                row.setVisibility(View.GONE);
                activity.safetyTypeRow.setVisibility(View.GONE);
                activity.verifyRow.setVisibility(View.GONE);
                activity.safetyPwdRow.setVisibility(View.GONE);
            } else {
                activity.safetyTypeRow.setVisibility(View.VISIBLE);
                activity.verifyRow.setVisibility(View.VISIBLE);
                activity.safetyPwdRow.setVisibility(View.VISIBLE);
                // The chosen category is stored before refreshLoginForm and loadAccountSuggestions
                // run, so both calls run with the new category in place.
                activity.currentTradeType = (CategoryInfo) AppContext.getInstance().getQuoteStore().getCategories().get(i);
                activity.refreshLoginForm();
                activity.loadAccountSuggestions();
                row.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
