/*
 * Shows StockPosition rows in item views of a BaseStockView subclass chosen by the caller; the
 * view is created by reflection when none can be reused. While showHeader is set, one extra
 * position after the last item shows headerView and maps to the ModelSingleton instance in
 * getItem. setItems swaps the list and tells the list view to redraw.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.wellebex.winner.application.hsactivity.base.items.BaseStockView;
import com.wellebex.winner.application.hsactivity.base.items.NavigationView;
import com.wellebex.winner.model.ModelSingleton;
import com.wellebex.winner.model.StockPosition;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 生成股票列表
 *
 */
public final class StockListAdapter<T extends BaseStockView> extends BaseAdapter {
    protected Context context;
    private Class<T> itemClass;
    private boolean visible = true;
    private boolean showHeader;
    private StockPosition emptyPosition = new StockPosition();
    /**
     * setItems keeps the caller's list object rather than copying it.
     */
    protected List<StockPosition> items = new ArrayList<StockPosition>();
    protected LinearLayout headerView;
    private ArrayList<StockPosition> records = new ArrayList<StockPosition>();

    public StockListAdapter(Context context, Class<T> itemClass) {
        super();
        this.context = context;
        this.itemClass = itemClass;
    }

    public final void setItems(List<StockPosition> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * With the header on, the count is one more than the item count: 5 items give 6 rows, the last
     * being the header.
     */
    public final int getCount() {
        return showHeader ? items.size() + 1 : items.size();
    }

    public final Object getItem(int position) {
        return showHeader && position == items.size() ? ModelSingleton.getInstance() : items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * Item rows turn down a NavigationView convertView, since that type belongs to the header
     * slot. The header slot returns a given NavigationView as it is and otherwise returns
     * headerView.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (position != items.size() || !showHeader) {
            convertView = !(convertView instanceof NavigationView) ? convertView : null;
            BaseStockView itemView = (BaseStockView) (convertView != null ? convertView : createItemView(context));
            itemView.setStock(items.get(position));
            return itemView;
        }
        return !(convertView instanceof NavigationView) ? headerView : convertView;
    }

    /**
     * Requires itemClass to have a public (Context) constructor. On failure null is returned, and
     * getView would then throw when it calls setStock.
     */
    @SuppressWarnings("unchecked")
    private T createItemView(Context context) {
        try {
            return (T) itemClass.getConstructor(Context.class).newInstance(context);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }


}
