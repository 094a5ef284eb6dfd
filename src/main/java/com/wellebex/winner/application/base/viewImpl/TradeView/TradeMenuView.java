/*
 * Variant of BaseFunctionMenu that lays out icon-and-label items in a three-column grid and sends
 * taps to TradeMenuClickHandler. Its own queryPages and menuClickListener fields hide the base
 * class fields of the same names, so the overrides of setQueryPages, buildMenu and getGridView all
 * work on this class's fields. Call setQueryPages, and setActionListener if the special item is
 * present, before buildMenu. No expandable extra grid is built, so the base class's rootView and
 * moreGridView stay unset.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.base.MenuClickListener;
import com.wellebex.winner.application.hsactivity.home.components.NineCaseGridView;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.model.QueryPage;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

public final class TradeMenuView extends BaseFunctionMenu {
    protected ArrayList<View> menuViews;

    protected NineCaseGridView menuGrid;

    protected List<QueryPage> queryPages;

    MenuActionListener actionListener;

    @Override
    public final void setQueryPages(List<QueryPage> queryPages) {
        this.queryPages = queryPages;
    }

    /**
     * This listener, not the base one, goes on the items, so taps reach TradeMenuClickHandler
     * rather than BaseMenuClickHandler.
     */
    MenuClickListener menuClickListener = new MenuClickListener(new TradeMenuClickHandler(TradeMenuView.this));


    @Override
    public final void buildMenu(ViewGroup fatherView) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // The returned parent serves directly as the search root for ninecase; the ViewStub in
            // the layout is never inflated here.
            ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.home_ninecase_layout, fatherView);

            menuGrid = (NineCaseGridView) rootView.findViewById(R.id.ninecase);

            // 设置显示列数
            menuGrid.setNumColumns(3);

            menuViews = new ArrayList<View>();

            for (QueryPage queryPage : queryPages) {
                // QueryPage fields are used as in the base menu: the token is the title, the page
                // size the icon resource, the query message the jump id, the status the trade type
                // and the page number the index.
                String title = queryPage.getPageToken();
                int resId = queryPage.getPageSize();
                String jumpId = queryPage.getQueryMessage();

                int tradeType = queryPage.getQueryStatus();
                int index = queryPage.getPageNo();

                //　定义控件布局
                LinearLayout menuLayout = (LinearLayout) activity.getLayoutInflater()
                        .inflate(R.layout.home_function_item, null);
                ImageView iconImageView = (ImageView) menuLayout.findViewById(R.id.iv_icon_home);
                jumpId.equals("1-21-21-5-7-1");
                iconImageView.setImageResource(resId);

                TextView titleTextView = (TextView) menuLayout.findViewById(R.id.tv_icon_home);
                titleTextView.setText(title);
                titleTextView.setTextColor(ColorConst.getColor(R.color.stock_name_color));
                // Unlike the base menu, the tag has no btn_name; TradeMenuClickHandler does not
                // read one.
                Bundle tag = new Bundle();
                tag.putString("jumpId", jumpId);
                tag.putInt("index", index);
                tag.putInt("tradeType", tradeType);

                menuLayout.setTag(tag);
                menuLayout.setOnClickListener(menuClickListener);

                if (menuLayout != null) menuViews.add(menuLayout);
            }

            // MenuViewAdapter returns these layouts themselves as the grid cells.
            menuGrid.setAdapter(new MenuViewAdapter(this, activity, menuViews));

    }

    public TradeMenuView(Activity activity) {
        super(activity);
    }

    /**
     * Must be set before the "1-21-21-5-7-1" item is tapped, because TradeMenuClickHandler calls
     * onAction on this listener directly.
     */
    public final void setActionListener(MenuActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Returns menuGrid, because the base gridView field is never assigned for this class.
     */
    @Override
    public final GridView getGridView(){
        return menuGrid;
    }

}
