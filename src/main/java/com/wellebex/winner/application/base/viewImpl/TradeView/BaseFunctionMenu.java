/*
 * Builds a grid of menu buttons from a list of QueryPage entries and gives every button one shared
 * click listener that passes taps to BaseMenuClickHandler. Callers construct it with an Activity
 * and must call setQueryPages before buildMenu, because buildMenu loops over queryPages directly
 * and a null list throws. buildMenu also inflates a second grid from a ViewStub and hides it; the
 * click handler fills and toggles that grid and records its state in expanded. Fields are
 * package-visible so BaseMenuClickHandler and ScrollToMoreRunnable can read rootView,
 * moreGridView, queryPages and activity.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.GridView;

import com.wellebex.winner.application.base.MenuClickListener;
import com.wellebex.winner.application.hsactivity.home.components.NineCaseGridView;
import com.wellebex.winner.model.QueryPage;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

public class BaseFunctionMenu {
    protected ArrayList<Button> buttons;
    View rootView;

    protected NineCaseGridView gridView;
    NineCaseGridView moreGridView;

    ViewStub moreStub;

    protected List<QueryPage> queryPages;

    /**
     * Only BaseMenuClickHandler flips this flag; false means moreGridView is GONE.
     */
    Boolean expanded = false;

    /**
     * Field initializers run before the constructor body, so the handler receives this instance
     * before activity is assigned; it reads the menu's fields only later, at click time.
     */
    MenuClickListener menuClickListener = new MenuClickListener(new BaseMenuClickHandler(
            BaseFunctionMenu.this));

    public void buildMenu(ViewGroup fatherView) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null parent, inflate attaches the layout to fatherView and returns fatherView
        // itself, so root_layout is looked up from the parent.
        rootView = inflater.inflate(R.layout.home_ninecase_layout,fatherView).findViewById(R.id.root_layout);
        gridView = (NineCaseGridView) rootView.findViewById(R.id.ninecase);
        moreStub = (ViewStub) rootView.findViewById(R.id.ninecase_viewstub_more);
        // A ViewStub can be inflated only once, so buildMenu works once per inflated layout; the
        // extra grid stays GONE until the "更多" button expands it.
        moreGridView = (NineCaseGridView) moreStub.inflate();
        moreGridView.setVisibility(View.GONE);


        buttons = new ArrayList<Button>();
        for (QueryPage queryPage : queryPages) {

            Button button = null;

            if (queryPage == null) {
                continue;
            }
            // QueryPage fields carry menu data here: the page token is the label, the page size a
            // drawable resource id, the query message the jump target, the query status the trade
            // type and the page number the index.
            String title = queryPage.getPageToken();
            int resId = queryPage.getPageSize();
            String jumpId = queryPage.getQueryMessage();
            int tradeType = queryPage.getQueryStatus();
            int index = queryPage.getPageNo();

            // 定义控件布局
            button = (Button) activity.getLayoutInflater().inflate(R.layout.home_ninecase_button_item, null);
            button.setText(title);
            // A resId of 0 means no icon; otherwise the drawable sits above the text with 10 px of
            // padding.
            if(resId!=0){
                button.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
                button.setCompoundDrawablePadding(10);
            }

            // BaseMenuClickHandler reads these keys back on click, so the key names must match on
            // both sides.
            Bundle tag = new Bundle();
            tag.putString("jumpId", jumpId);
            tag.putInt("index",index);
            tag.putInt("tradeType",tradeType);
            tag.putString("btn_name",title);

            button.setTag(tag);
            button.setOnClickListener(menuClickListener);

            if (button != null) {
                if(button != null){
                    buttons.add(button);
                }
            }
        }
        // The adapter hands these same Button instances to the grid as its cells.
        gridView.setAdapter(new MenuButtonAdapter(this, activity, buttons));
    }

    public BaseFunctionMenu(Activity activity) {
        this.activity = activity;
        this.handler = null;
    }

    public GridView getGridView(){
        return gridView;
    }


    public Activity activity;
    protected Handler handler;

    public void setQueryPages(List<QueryPage> queryPages){
        this.queryPages = queryPages;
    }
}
