/*
 * Handles a tap on a financial product image. It records the tapped item on FinancialProductWidget
 * and stores its code and value in the widget's intent. Then it either requests a
 * TimeShareHistoryReport answered by FinancialResultHandler or opens the product through
 * JumpHelper.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;

import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.ItemInfo;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.helper.JumpHelper;

final class ProductClickListener implements View.OnClickListener {
    
    final FinancialProductWidget owner;
    final ItemInfo product;
    ProductClickListener(FinancialProductWidget owner, ItemInfo product) {
        this.owner = owner;
        this.product = product;
    }
    
    @Override
    public final void onClick(View v) {
        // The tag, not the product field, becomes currentProduct, which FinancialResultHandler
        // reads later.
        owner.currentProduct=(ItemInfo)v.getTag();
       
         owner.intent.putExtra("url", owner.currentProduct.getCode());
         owner.intent.putExtra("title_name", owner.currentProduct.getValue());
         if("sxzq".equals(AppContext.getInstance().getConfig().getString("app_type"))){
             TimeShareHistoryReport req = new TimeShareHistoryReport();
             req.setCode(new ItemKey("4352-1A0001"));
             NetworkManager.sendEnvelope(req, owner.handler);
         }else{
             // Other app types open the stored product via JumpHelper, leaving the url and title
             // extras unused here.
             JumpHelper.openMenu(product,owner.activity);
         }
       
    }
}
