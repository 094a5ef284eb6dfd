/*
 * Builds the trade menu as vertical groups of buttons separated by 1-pixel gray lines, using
 * HomeWidgetList's items and QuoteCache lookups. renderWidgets walks the items in order. Item
 * "1-21-2" gets a single-button group, items without tabs get one group of their tab items, and
 * items with tabs get one group per tab. Each button holds its jumpId and tradeType in a Bundle
 * tag and shares one clickListener, whose JumpClickCallback navigates. createTradeButton only
 * reads redLine, which renderWidgets loads.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.MenuClickListener;
import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.trades.R;

import java.util.Iterator;
import java.util.List;

/**
 * 交易显示分类菜单
 */
public final class RedLineShowWidget extends HomeWidgetList {

    /**
     * Set only for app type "sxzq", and only once renderWidgets reaches an item other than
     * "1-21-2". A "1-21-2" button built first therefore gets no drawable.
     */
    Drawable redLine;
    /**
     * Read once at construction. createTradeButton asks AppContext for the app type again instead.
     */
    String appType = AppContext.getInstance().getAppType();
    
    /**
     * 初始化构造方法
     * @param activity
     */
    public RedLineShowWidget(Activity activity) {
        super(activity);
    }

    /**
     * 跳转点击回调
     */
    MenuClickListener clickListener = new MenuClickListener(new JumpClickCallback(this));

    @Override
    @SuppressLint("InlinedApi")
    public final void renderWidgets(ViewGroup tableLayout) {
        // 如果直接跳转交易的ID.直接显示
        for (Iterator<TradeMenuItem> itr = items.iterator(); itr.hasNext();) {
            TradeMenuItem item = itr.next();
            String itemId = item.name;

            if (itemId.equals("1-21-2")) {
                LinearLayout linearLayout = new LinearLayout(activity);
                TableLayout.LayoutParams param = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(param);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // 28 pixels of bottom padding separate this group from the next.
                linearLayout.setPadding(0, 0, 0, 28);
                // tradeTypes.get(0) is used for every button, so an empty tradeTypes list throws
                // here.
                linearLayout.addView(createTradeButton(item.name, item.caption, tradeTypes.get(0).getTradeType()));
                View view = new View(activity);
                TableLayout.LayoutParams param1 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                        1);
                view.setLayoutParams(param1);
                view.setBackgroundResource(R.color.gray);
                linearLayout.addView(view);
                tableLayout.addView(linearLayout);
                continue;
            }

            if ("sxzq".equals(appType)) {
                redLine = activity.getResources().getDrawable(R.drawable.hs_trade_show_widget_redline);
            }
            // 其他交易菜单
            List<TradeMenuItem> menuItems = AppContext.getInstance().getQuoteCache().getTabs(moduleId, itemId);

            // MenuItem的子节点为空
            if (menuItems == null || menuItems.size() == 0) {
                // A null tab name asks for the item's direct children.
                List<TradeMenuItem> lists = AppContext.getInstance().getQuoteCache().getTabItems(moduleId, itemId, null);
                // A null list skips the item. An empty list still adds an empty padded group.
                if (lists == null) {
                    continue;
                }
                LinearLayout linearLayout = new LinearLayout(activity);
                TableLayout.LayoutParams param = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(param);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setPadding(0, 0, 0, 28);
                for (Iterator<TradeMenuItem> childIter = lists.iterator(); childIter.hasNext();) {
                    TradeMenuItem child = childIter.next();
                    linearLayout.addView(createTradeButton(child.name, child.caption, tradeTypes.get(0).getTradeType()));
                    View view = new View(activity);
                    TableLayout.LayoutParams param1 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                            1);
                    view.setLayoutParams(param1);
                    view.setBackgroundResource(R.color.gray);
                    linearLayout.addView(view);
                }
                
                tableLayout.addView(linearLayout);
                continue;
            } else {
                for (int i = 0; i < menuItems.size(); i++) {
                    List<TradeMenuItem> subitems=AppContext.getInstance().getQuoteCache().getTabItems(moduleId, itemId, menuItems.get(i).name);
                    // break, unlike the continue above, stops all remaining tabs of this item. For
                    // example, with tabs A, B and C where B returns null, only A's group is added.
                    if (subitems == null) {
                        break;
                    }
                    LinearLayout linearLayout = new LinearLayout(activity);
                    TableLayout.LayoutParams param = new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                    linearLayout.setLayoutParams(param);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setPadding(0, 0, 0, 28);
                    for (Iterator<TradeMenuItem> childIter = subitems.iterator(); childIter.hasNext();) {
                        TradeMenuItem child = childIter.next();
                        // These four ids never get buttons. A tab holding only them yields an
                        // empty group.
                        if("1-21-24-1-1".equals(child.name) || "1-21-24-1-2".equals(child.name) || "1-21-24-1-3".equals(child.name)|| "1-21-24-1-4".equals(child.name))
                        {
                            continue ;
                        }
                        linearLayout.addView(createTradeButton(child.name, child.caption, tradeTypes.get(0).getTradeType()));
                        View view = new View(activity);
                        TableLayout.LayoutParams param1 = new TableLayout.LayoutParams(
                                TableLayout.LayoutParams.MATCH_PARENT, 1);
                        view.setLayoutParams(param1);
                        view.setBackgroundResource(R.color.gray);
                        linearLayout.addView(view);
                    }
                    
                    tableLayout.addView(linearLayout);
                }
            }
        }
    }
    /**
     * 生成跳转按钮
     * @param jumpId 菜单menu的Id
     * @param title 描述
     * @param tradeType 类型
     * @return 按钮
     */
    @SuppressLint({"InlinedApi", "InflateParams"})
    @SuppressWarnings("deprecation")
    @Override
    protected final Button createTradeButton(String jumpId, String title, int tradeType) {
        Button button = (Button) activity.getLayoutInflater().inflate(R.layout.normal_show_widget, null);
        button.setTextColor(activity.getResources().getColor(R.color._676769));

        if ("sxzq".equals(AppContext.getInstance().getAppType())) {
            // redLine is null until renderWidgets loads it, and a null left drawable shows
            // nothing.
            button.setCompoundDrawablesWithIntrinsicBounds(redLine, null, null, null);
      
            button.setCompoundDrawablePadding(8);
            // The leading space plus 8 pixels of drawable padding offsets the text from the line.
            button.setText(" " + title);
        } else {
            button.setText(title);
        }

        Bundle bundle = new Bundle();
        bundle.putString("jumpId", jumpId);
        bundle.putInt("tradeType", tradeType);
        // JumpClickCallback reads jumpId and tradeType back from this Bundle.
        button.setTag(bundle);
        button.setOnClickListener(clickListener);

        return button;
    }


}
