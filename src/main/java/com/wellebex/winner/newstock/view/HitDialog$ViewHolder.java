package com.wellebex.winner.newstock.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellebex.stockwinner.ajzq.R;

class HitDialog$ViewHolder {
    @BindView(R.id.stock_code_tv)
    TextView stockCodeTv;
    @BindView(R.id.stock_name_tv)
    TextView stockNameTv;

	HitDialog$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
