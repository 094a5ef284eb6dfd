/*
 * Bar that inflates previous and next buttons into itself; both buttons start disabled.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.winner.trades.R;

public class NavigationView extends LinearLayout {

    private Button prevButton;
    private Button nextButton;

    public NavigationView(Context context) {
        super(context);
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the buttons become children of this view and findViewById can
        // find them.
        inflator.inflate(R.layout.winner_list_navigation_layout, this, true);
        prevButton = (Button) findViewById(R.id.nav_pre_btn);
        prevButton.setEnabled(false);
        nextButton = (Button) findViewById(R.id.nav_next_btn);
        nextButton.setEnabled(false);
    }

}
