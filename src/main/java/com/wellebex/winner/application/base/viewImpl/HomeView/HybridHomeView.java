/*
 * Home page made of a marquee strip and a HomeHybridViewPage of hybrid web pages. initView
 * inflates the layout, hands the Activity to the marquee, starts the account, message and quote
 * services at once, and posts HybridHomeLoader for the notice check. Each onResume reloads every
 * hybrid page when the "mystock_change_jug" flag is set and no Cpsc asset is present, then clears
 * the flag. It ends by following any pending broadcast navigation.
 */
package com.wellebex.winner.application.base.viewImpl.HomeView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.hybrid.HybridView;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.hsactivity.base.items.MarqueeView;
import com.wellebex.winner.application.hsactivity.home.components.HomeHybridViewPage;
import com.wellebex.winner.broadcastReceiver.BaseBroadcastReceiver;
import com.wellebex.winner.helper.CpscAssetChecker;
import com.wellebex.winner.helper.MessageServiceHelper;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.network.TradeRequests2;

import java.util.List;

public class HybridHomeView extends BasePage {

    HomeHybridViewPage hybridPage;

    public HybridHomeView(Context context, String viewID, Bundle bundle) {
        super(context, viewID, bundle);
        initView();
    }

    @Override
    protected final void initView() {

        rootView = (LinearLayout) inflater.inflate(
                R.layout.home_hybrid_main_activity, null);
        MarqueeView marquReView = (MarqueeView) findView(R.id.winner_marquee_layout);
        marquReView.setActivity((Activity)context);
        hybridPage = (HomeHybridViewPage) findView(R.id.product_home_page);

        // Unlike in HomeConfigView, the services start when the page is built rather than on the
        // first resume.
        netServer();

        final Handler handler = new Handler();
        handler.post(new HybridHomeLoader(this));

    }
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared even when the reload is skipped because a Cpsc asset exists.
        if(AppContext.getInstance().getUserStore().getBoolean("mystock_change_jug")){
            boolean CpscAssetisPresent=CpscAssetChecker.isCpscAssetPresent();
            if(!CpscAssetisPresent){
                // Each page is cast to HybridView and reloaded; a null or empty page list does
                // nothing.
                List<View> dataArray=hybridPage.getPages();
                if(dataArray!=null&&dataArray.size()>0){
                    for(int i=0;i<dataArray.size();i++){
                        HybridView hybridView=(HybridView)dataArray.get(i);
                        hybridView.reload();
                    }
                }
            }
            AppContext.getInstance().getUserStore().putString("mystock_change_jug", "false");
        }
        // 检查是否需要跳转
        if (BaseBroadcastReceiver.hasPendingExtras()) {
            // Pending broadcast extras open page "1-22"; any navigation error is printed and the
            // resume continues.
            try {
                Navigator.navigateTo(context, "1-22");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void netServer() {
        TradeRequests2.queryAccountSimple("1");
        MessageServiceHelper.start(this.context);
        AppContext.getInstance().getQuoteStore().loadSections();
    }
}
