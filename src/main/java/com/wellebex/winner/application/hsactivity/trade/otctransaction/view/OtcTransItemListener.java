/*
 * Handles clicks shared by the buy and sell areas of OtcTransAdapter rows. It reads the row
 * position from the clicked view's tag and selects that row in the adapter's packet. It then
 * copies the row's columns into an OtcProductInfo sent in the Intent as "otc_product", and opens
 * one of two screens by trans_type.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.otctransaction.items.OtcProductInfo;
import com.wellebex.winner.helper.ActivityNavigator;

final class OtcTransItemListener implements View.OnClickListener {
    final OtcTransAdapter adapter;

    OtcTransItemListener(final OtcTransAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(final View view) {
        // getView stores the position as the tag. Converting it with toString and then parseInt
        // turns it back into an int, and a view without a tag would throw here.
        final int position = Integer.parseInt(view.getTag().toString());
        this.adapter.data.setRowIndex(position);
        final OtcProductInfo productInfo = new OtcProductInfo();
        // Setter names do not follow the column names; for example, serial_no goes to setNav and
        // client_id goes to setPreRatio. Trace a value by the column on each line, and any reader
        // of this object gets each column back through the getter matching its setter.
        productInfo.setProdName(this.adapter.data.getString("prod_name"));
        productInfo.setProdCode(this.adapter.data.getString("prod_code"));
        productInfo.setProdTerm(this.adapter.data.getString("prod_type"));
        productInfo.setMinShare(this.adapter.data.getString("entrust_amount"));
        productInfo.setMinShare2(this.adapter.data.getString("entrust_price"));
        productInfo.setAllotLimitShare(this.adapter.data.getString("trans_type"));
        productInfo.setAllotLimitShare2(this.adapter.data.getString("unit_code"));
        productInfo.setNav(this.adapter.data.getString("serial_no"));
        productInfo.setPreRatio(this.adapter.data.getString("client_id"));
        productInfo.setEnAllowBusin(this.adapter.data.getString("client_name"));
        productInfo.setProductType(this.adapter.data.getString("phonecode"));
        productInfo.setDealStatus(this.adapter.data.getString("report_time"));
        productInfo.setRedeemFee(this.adapter.data.getString("confer_no"));
        productInfo.setSaleStatus(this.adapter.data.getString("relation_name"));
        productInfo.setIncomeRate(this.adapter.data.getString("valid_date"));
        productInfo.setPublishDate(this.adapter.data.getString("record_status"));
        productInfo.setAllotNo(this.adapter.data.getString("income_ratio"));
        productInfo.setProdRange(this.adapter.data.getString("trans_type_name"));
        final Intent intent = new Intent();
        intent.putExtra("otc_product", productInfo);
        // OB opens 1-21-21-5-9-6 and OS opens 1-21-21-5-9-3, the same split that chose which area
        // was visible. Any other value opens nothing.
        if (this.adapter.data.getString("trans_type").equals("OB")) {
            ActivityNavigator.openActivity(this.adapter.context, "1-21-21-5-9-6", intent);
            return;
        }
        if (this.adapter.data.getString("trans_type").equals("OS")) {
            ActivityNavigator.openActivity(this.adapter.context, "1-21-21-5-9-3", intent);
        }
    }
}
