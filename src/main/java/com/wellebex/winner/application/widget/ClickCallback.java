/*
 * Handles a click on one of the buttons of an HsTabView4NinePatch. The previously selected button
 * gets its normal text color and background back, the clicked button gets the selected look, the
 * listener is told, and then the new index is recorded. A button's Integer tag (0, 1 or 2) picks
 * the first, second or third background; any other tag changes only the text color.
 */
package com.wellebex.winner.application.widget;

import android.view.View;
import android.widget.Button;

final class ClickCallback implements View.OnClickListener {

    public ClickCallback(HsTabView4NinePatch hsTabView4NinePatch, int i) {
        tabView = hsTabView4NinePatch;
        index = i;
    }

    public final void onClick(View v) {
        if(tabView.selectedIndex != index) {
            // An index of -1 means nothing is selected yet, so button 0 is reset as if it had been
            // selected.
            if(tabView.selectedIndex == -1)
                tabView.selectedIndex = 0;
            int tag = ((Integer)v.getTag()).intValue();
            Button selectedButton = (Button)tabView.buttons.get(tabView.selectedIndex);
            Button currentButton = (Button)v;
            int selectedTag = ((Integer)selectedButton.getTag()).intValue();
            selectedButton.setTextColor(tabView.normalTextColor);
            if(selectedTag == 0)
                selectedButton.setBackgroundResource(tabView.normalBgFirst);
            else
            if(selectedTag == 1)
                selectedButton.setBackgroundResource(tabView.normalBgSecond);
            else
            if(selectedTag == 2)
                selectedButton.setBackgroundResource(tabView.normalBgThird);
            currentButton.setTextColor(tabView.selectedTextColor);
            if(tag == 0)
                currentButton.setBackgroundResource(tabView.selectedBgFirst);
            else
            if(tag == 1)
                currentButton.setBackgroundResource(tabView.selectedBgSecond);
            else
            if(tag == 2)
                currentButton.setBackgroundResource(tabView.selectedBgThird);
            // The listener runs before selectedIndex is updated, so during the callback the view
            // still reports the old index.
            if(tabView.listener != null && tabView.notifyOnSelect)
                tabView.listener.onIndexChanged(index);
            HsTabView4NinePatch.notifySelectionChanged(tabView);
            tabView.selectedIndex = index;
        }
    }

    final HsTabView4NinePatch tabView;
    private int index;
}
