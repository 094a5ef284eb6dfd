/*
 * Opens the product detail screen for a tapped row of the transfer list. The tap selects a row in
 * the response packet that TransHomeQueryHandler stored in pendingRequest, copies that row's
 * fields into an OtcProductInfo and passes it as the "otc_product" extra. Because the packet is
 * shared state, a click reads whatever response was stored last.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.otctransaction.items.OtcProductInfo;
import com.wellebex.winner.helper.ActivityNavigator;

final class OtcProductClickListener implements AdapterView.OnItemClickListener {
    final TransHomeActivity transHomeActivity;

    OtcProductClickListener(TransHomeActivity transHomeActivity) {
        this.transHomeActivity = transHomeActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The list position is shifted down by one before it is used as a row index, so tapping
        // position 3 reads row 2; every getString below reads from that selected row.
        this.transHomeActivity.pendingRequest.setRowIndex(position - 1);
        Intent intent = new Intent();
        OtcProductInfo info = new OtcProductInfo();
        // Each field is copied as a string into the setter shown beside it, for example serial_no
        // into setNav, so a change on either side must keep these pairs in step.
        info.setProdName(this.transHomeActivity.pendingRequest.getString("prod_name"));
        info.setProdCode(this.transHomeActivity.pendingRequest.getString("prod_code"));
        info.setProdTerm(this.transHomeActivity.pendingRequest.getString("prod_type"));
        info.setMinShare(this.transHomeActivity.pendingRequest.getString("entrust_amount"));
        info.setMinShare2(this.transHomeActivity.pendingRequest.getString("entrust_price"));
        info.setAllotLimitShare(this.transHomeActivity.pendingRequest.getString("trans_type"));
        info.setAllotLimitShare2(this.transHomeActivity.pendingRequest.getString("unit_code"));
        info.setNav(this.transHomeActivity.pendingRequest.getString("serial_no"));
        info.setPreRatio(this.transHomeActivity.pendingRequest.getString("client_id"));
        info.setEnAllowBusin(this.transHomeActivity.pendingRequest.getString("client_name"));
        info.setProductType(this.transHomeActivity.pendingRequest.getString("phonecode"));
        info.setDealStatus(this.transHomeActivity.pendingRequest.getString("report_time"));
        info.setRedeemFee(this.transHomeActivity.pendingRequest.getString("confer_no"));
        info.setSaleStatus(this.transHomeActivity.pendingRequest.getString("relation_name"));
        info.setPublishDate(this.transHomeActivity.pendingRequest.getString("valid_date"));
        info.setProdRange(this.transHomeActivity.pendingRequest.getString("record_status"));
        info.setAllotNo(this.transHomeActivity.pendingRequest.getString("income_ratio"));
        info.setProdRange(this.transHomeActivity.pendingRequest.getString("trans_type_name"));
        // putExtra accepts the info object only because OtcProductInfo is Serializable or
        // Parcelable, and the detail screen reads it back under the same "otc_product" key.
        intent.putExtra("otc_product", info);
        ActivityNavigator.openActivity(this.transHomeActivity, "1-21-21-5-9-8", intent);
    }
}
