/*
 * One click handler serves both the eye button and the edit-stock text, and
 * TitleBarManager.bindActivity attaches it to each. It reads the current page from PageNavigator.
 * A tap on the eye button toggles edit mode on a stock page. A tap on the text opens page 1-7-1.
 * On HsMainActivity, taps are ignored while the stock page reports itself ready or checked.
 */
package com.wellebex.winner.application.menu.navigation;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.base.viewImpl.MyStockView.MyStockView;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.Navigator;
import com.tendcloud.tenddata.TCAgent;

final class EditStockClickListener implements View.OnClickListener {

    EditStockClickListener(TitleBarManager manager) {
        this.manager = manager;
    }

    public final void onClick(View view) {
        BasePage basePage = PageNavigator.getInstance().getCurrentView();
        if (manager.context instanceof HsMainActivity && basePage instanceof MyStockView
                && (((MyStockView) basePage).isCurrentPageReady() || ((MyStockView) basePage).isCurrentPageChecked())) {
            return;
        } else if(view == manager.eyesButton){
            if (basePage instanceof MyStockView) {
                // The next state is the opposite of the button's selection, and the page and
                // button are set together so they stay in step; for example, a selected button
                // turns edit mode off and clears the selection.
                boolean isEditMode = false;
                if (!manager.eyesButton.isSelected()) {
                    isEditMode = true;
                }
                ((MyStockView) basePage).setEditMode(isEditMode);
                manager.eyesButton.setSelected(isEditMode);
                return;
            }
        }else if(view == manager.editStockText){
            if(AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")){
                TCAgent.onEvent(manager.context, "100011");
            }
            Navigator.navigateTo(manager.context, "1-7-1");
        }

    }

    final TitleBarManager manager;
}
