/*
 * Click listener for the head view: a click on the load_more view asks the stock detail view for
 * tick detail, and clicks on any other view id do nothing.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

final class ColligateHeadClickListener implements View.OnClickListener {

    final ColligateHeadView headView;

    ColligateHeadClickListener(ColligateHeadView colligateheadview) {
        headView = colligateheadview;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.load_more:
                headView.stockDetailView.requestTickDetail();
                break;
        }
    }
}
