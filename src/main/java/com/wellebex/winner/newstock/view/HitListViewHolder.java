/*
 * Holds the code and name TextViews of one hit-list row; the constructor fills both from the given
 * row view through ButterKnife.
 */
package com.wellebex.winner.newstock.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellebex.stockwinner.ajzq.R;

class HitListViewHolder {
    @BindView(R.id.stock_code_tv)
    TextView stockCodeTv;
    @BindView(R.id.stock_name_tv)
    TextView stockNameTv;

	HitListViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
