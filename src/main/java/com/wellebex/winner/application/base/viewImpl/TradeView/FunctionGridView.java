/*
 * Builds the grid of trade function shortcuts. setQueryPages stores the QueryPage list; buildMenu
 * then inflates the grid layout into a container, turns each page into an icon-and-label cell, and
 * hands the cells to FunctionGridAdapter. Each cell carries a Bundle tag holding jumpId, index and
 * tradeType. All cells share one MenuClickListener wrapping a FunctionClickHandler, which reads
 * that tag on tap.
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

/**
 * 交易首页九宫格功能
 */
public final class FunctionGridView extends BaseFunctionMenu {
    /**
     * A three-column grid built from items. setQueryPages must be called before buildMenu.
     */
    protected NineCaseGridView gridView;
    /**
     * QueryPage fields are reused as menu data: pageToken is the label, pageSize the icon resource
     * id, queryMessage the jump id, queryStatus the trade type and pageNo the index.
     */
    protected List<QueryPage> items;

    protected ArrayList<View> itemViews;
    protected MenuClickListener clickListener;

    public FunctionGridView(Activity activity) {
        super(activity);
        // A single listener is created per menu and shared by every cell; the handler keeps a
        // reference to this menu so it can reach the host activity.
        clickListener = new MenuClickListener(new FunctionClickHandler(this));
    }

    @Override
    public final void setQueryPages(List<QueryPage> items) {
        this.items = items;
    }

    @Override
    public final void buildMenu(ViewGroup container) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to the container and returns the
        // container itself, so the grid is looked up inside the container.
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.home_ninecase_layout, container);
        gridView = (NineCaseGridView) parent.findViewById(R.id.ninecase);
        gridView.setNumColumns(3);
        // A fresh list is made on each call, so calling buildMenu again inflates the layout into
        // the container a second time and builds a new set of cells.
        itemViews = new ArrayList<View>();
        for (QueryPage item : items) {
            String name = item.getPageToken();
            int icon = item.getPageSize();
            String activityId = item.getQueryMessage();
            int type = item.getQueryStatus();
            int index = item.getPageNo();
            // The cell is inflated with no parent, so it is detached until the adapter hands it to
            // the grid.
            LinearLayout view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.home_function_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon_home);
            imageView.setImageResource(icon);
            TextView textView = (TextView) view.findViewById(R.id.tv_icon_home);
            textView.setText(name);
            textView.setTextSize(12);
            textView.setTextColor(ColorConst.getColor(R.color.stock_name_color));

            // These keys must match the ones FunctionClickHandler reads: "jumpId", "index" and
            // "tradeType".
            Bundle bundle = new Bundle();
            bundle.putString("jumpId", activityId);
            bundle.putInt("index", index);
            bundle.putInt("tradeType", type);
            view.setTag(bundle);
            view.setOnClickListener(clickListener);
            if (view != null) {
                itemViews.add(view);
            }
        }

        gridView.setAdapter(new FunctionGridAdapter(this, activity, itemViews));
    }

    @Override
    public final GridView getGridView() {
        return gridView;
    }

}
