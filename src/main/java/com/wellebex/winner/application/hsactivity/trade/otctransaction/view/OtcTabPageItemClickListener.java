/*
 * Handles item clicks on an OTC tab page's list. It selects the tapped row in the page's
 * currentData packet, copies that row's prod_code into an Intent, and opens screen 1-21-21-5-2 in
 * the page's context. currentData's row cursor is moved as a side effect, so code reading it
 * afterwards sees the tapped row.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.helper.ActivityNavigator;

final class OtcTabPageItemClickListener implements AdapterView.OnItemClickListener {
    final OTCBaseTabPage tabPage;

    OtcTabPageItemClickListener(final OTCBaseTabPage oTCBaseTabPage) {
        this.tabPage = oTCBaseTabPage;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // the list has a header row, so list positions are shifted by one
        this.tabPage.currentData.setRowIndex(position - 1);
        final Intent intent = new Intent();
        intent.putExtra("prod_code", this.tabPage.currentData.getString("prod_code"));
        ActivityNavigator.openActivity(this.tabPage.getContext(), "1-21-21-5-2", intent);
    }
}
