/*
 * Decides what a tap on a BaseFunctionMenu button does, based on the Bundle tag attached when the
 * button was built. When AppSettings reports complete user info, it opens UserLoginActivity or the
 * "1-3" screen, depending on the user_active_mode config value. Otherwise the "更多" button, when
 * app_type is "sxzq", toggles the menu's hidden grid: it fills the grid with buttons built from
 * cached tab items and posts a scroll so the new rows come into view. Any other button opens
 * LoginActivity when needLogin is set, or is routed by its jumpId.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.ViewStateListener;
import com.wellebex.winner.application.hsactivity.home.components.NineCaseGridView;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.userinfo.login.UserLoginActivity;

import java.util.ArrayList;

final class BaseMenuClickHandler implements ViewStateListener {

    final BaseFunctionMenu menu;

    BaseMenuClickHandler(BaseFunctionMenu menu){
        this.menu = menu;
    }

    @Override
    public final void onViewStateChanged(View v, boolean needLogin) {
        // Every view wired to this handler must carry a Bundle tag, or the reads below throw; a
        // missing key reads as 0 or null, which is why expanded-grid buttons, having no btn_name,
        // get a null bundleBtnName.
        Bundle tag = (Bundle) v.getTag();

        int bundleTradeType = tag.getInt("tradeType");
        int bundleIndex = tag.getInt("index");
        String jumpId = tag.getString("jumpId");
        String bundleBtnName = tag.getString("btn_name");

        AppContext.getInstance().getUserStore();

        if(AppSettings.isUserInfoComplete()) {//登录
            Intent intent = new Intent();
            intent.putExtra("tradeType", bundleTradeType);
            intent.putExtra("index", bundleIndex);
            intent.putExtra("next_activity_id", jumpId);
            // A user_active_mode of 1 starts UserLoginActivity directly; any other value opens the
            // screen with id "1-3" through ActivityNavigator.
            int bundleUserActiveMode = AppContext.getInstance().getConfig().getInt("user_active_mode");
            if (bundleUserActiveMode == 1) {
                intent.setClass(v.getContext(), UserLoginActivity.class);
                ActivityNavigator.startIntentNow(v.getContext(), intent);
            } else {
                ActivityNavigator.openActivity(v.getContext(), "1-3", intent);
            }
        }else{
            // The null check on bundleBtnName sends expanded-grid buttons past the toggle, and
            // putting the constant first in "sxzq".equals tolerates a null app_type.
            if(bundleBtnName!=null&&bundleBtnName.equals("更多")&&"sxzq".equals(AppContext.getInstance().getConfig().getString("app_type"))){
                if(! menu.expanded){
                    ArrayList<TradeMenuItem> childs = null;
                    // Trade types 1 and 3 select different cached tab lists; any other trade type
                    // leaves childs null, so the grid opens with no buttons.
                    if(bundleTradeType == 1){
                        childs = AppContext.getInstance().getQuoteCache().getTabItems("general", "1-21-4", "general_stock_other");
                    }else if(bundleTradeType == 3){
                        childs = AppContext.getInstance().getQuoteCache().getTabItems("margin", "1-21-9-1", "general_stock_other");
                    }
                    ArrayList<MoreButtonSpec> buttonSpecs = new ArrayList<MoreButtonSpec>();
                    if (childs != null){
                        for (TradeMenuItem menuItem : childs) {
                            // Each child's name becomes the jumpId and its caption the label;
                            // every spec takes the trade type of the first query page, so
                            // queryPages must be non-empty, and index stays 0.
                            buttonSpecs.add(new MoreButtonSpec(menu,menuItem.name, menuItem.caption, menu.queryPages.get(0).getQueryStatus()));
                        }
                    }
                    ArrayList<Button> buttons = new ArrayList<Button>();
                    for (int i = 0; i < buttonSpecs.size(); i++) {
                        MoreButtonSpec buttonSpec = buttonSpecs.get(i);

                        Button button = (Button) menu.activity.getLayoutInflater().inflate(R.layout.home_ninecase_button_item, null);
                        //换行
                        button.setText(buttonSpec.label.length() > 7 ? buttonSpec.label.substring(0, 7) + "\n" + buttonSpec.label.substring(7, buttonSpec.label.length()) : (buttonSpec.label));

                        button.setBackgroundResource(R.drawable.show_widget_btn_selector);
                        button.setGravity(Gravity.CENTER);
                        button.setLines(2);
                        button.setTextColor(menu.activity.getResources().getColor(R.color.tab_line_no_select));
                        Bundle moreTag = new Bundle();
                        moreTag.putString("jumpId",buttonSpec.jumpId);
                        moreTag.putInt("tradeType",buttonSpec.tradeType);
                        moreTag.putInt("index",buttonSpec.index);
                        button.setTag(moreTag);
                        // Expanded buttons reuse the menu's listener, so their taps come back
                        // through this method and take the non-toggle path because they have no
                        // btn_name.
                        button.setOnClickListener(menu.menuClickListener);
                        buttons.add(button);
                    }

                    MenuButtonAdapter adapter = new MenuButtonAdapter(menu, menu.activity, buttons);
                    menu.moreGridView.setAdapter(adapter);
                    menu.moreGridView.setVisibility(View.VISIBLE);
                    // The flag flips only after the grid is shown, so the next "更多" tap takes the
                    // collapse branch.
                    menu.expanded = true;

                    final NineCaseGridView finalMoreGridView = menu.moreGridView;

                    // The Handler is bound to the calling thread's looper, and posting delays the
                    // scroll until the now-visible grid has been laid out and its height and
                    // visible rect mean something.
                    new Handler().post(new ScrollToMoreRunnable(this,finalMoreGridView));
                }else {
                    // Collapsing only hides the grid; its adapter stays in place until the next
                    // expansion replaces it.
                    menu.moreGridView.setVisibility(View.GONE);
                    menu.expanded = false;
                }
            }
            else{
                AppContext.getInstance().getUserStore();
                if(AppSettings.isUserInfoComplete()) {//登录吗？
                    Intent intent = new Intent();
                    intent.putExtra("tradeType", bundleTradeType);
                    intent.putExtra("index", bundleIndex);
                    intent.putExtra("next_activity_id", jumpId);
                    ActivityNavigator.openActivity(v.getContext(), "1-3", intent);
                }else {
                    // With needLogin set, LoginActivity is opened with "1-21-1" as activity_id and
                    // receives the tapped jumpId as next_activity_id, along with the trade type
                    // and index.
                    if(needLogin) {
                        Intent intent = new Intent(v.getContext(), LoginActivity.class);
                        intent.putExtra("tradeType", bundleTradeType);
                        intent.putExtra("activity_id", "1-21-1");
                        intent.putExtra("next_activity_id", jumpId);
                        intent.putExtra("index", bundleIndex);
                        v.getContext().startActivity(intent);
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("next_activity_id", jumpId);
                        intent.putExtra("tradeType", bundleTradeType);
                        intent.putExtra("index", bundleIndex);
                        // Without needLogin, ActivityNavigator routes straight to the screen named
                        // by jumpId.
                        ActivityNavigator.routeActivity(v.getContext(), jumpId, intent);
                    }
                }
            }
        }
    }
}
