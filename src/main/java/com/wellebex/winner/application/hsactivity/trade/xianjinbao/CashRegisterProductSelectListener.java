package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.AppContext;
import com.tendcloud.tenddata.TCAgent;

/**
 * On product selection fills name, company and risk level from the same row of fundDetail and
 * syncs the status spinner.
 */
final class CashRegisterProductSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    final CashRegisterActivity activity;

    CashRegisterProductSelectListener(CashRegisterActivity cashRegisterActivity) {
        this.activity = cashRegisterActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")) {
            TCAgent.onEvent(view.getContext(), "300063", "产品代码");
        }
        // fundDetail stays null until the 7413 response arrives, so early selections only log the
        // event.
        if (this.activity.fundDetail != null) {
            // The spinner position must match the row index, since the adapter was filled in row
            // order.
            this.activity.fundDetail.setRowIndex(position);
            this.activity.productNameView.setText(this.activity.fundDetail.getFundName());
            this.activity.fundCompany = this.activity.fundDetail.getFundCompany();
            this.activity.productRiskLevel = this.activity.fundDetail.getFundRisklevel();
            this.activity.riskLevel = this.activity.fundDetail.getFundRisklevelName();
            this.activity.queryFundCompany(this.activity.fundDetail.getFundCompany());
            this.activity.statusSpinner.setSelection(this.activity.getStatusIndex(this.activity.fundDetail.getStatus()));
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
