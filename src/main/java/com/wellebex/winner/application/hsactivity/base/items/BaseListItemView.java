/*
 * TableLayout base for HsListAdapter rows; subclasses need a public constructor taking only
 * Context, because the adapter builds them by reflection.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.widget.TableLayout;

/**
 * ListItem基类。
 * <p/>
 * 注意：ListItemView需要一个只带Context参数的构造方法
 *
 */
public abstract class BaseListItemView extends TableLayout {
    public BaseListItemView(Context context) {
        super(context);
    }
}
