/*
 * Screen for picking and ordering shortcut trade functions. An expandable list of every function
 * group feeds a three-column draggable grid of chosen ones. Both adapters and the listener classes
 * share selectedItems, which is restored from the user cache at creation and written back on each
 * pause. Edit mode snapshots the list into backupItems so that cancel can restore it. The confirm
 * button toggles edit mode directly when AppSettings.isUserInfoComplete() is false. Otherwise it
 * sets loginPending and opens a login screen, and onResume later clicks confirm again.
 */
package com.wellebex.winner.trade.bus.setting;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.trade.bus.setting.adapter.ExpandableTradeAdapter;
import com.wellebex.winner.trade.bus.setting.adapter.GridDragAdapter;
import com.wellebex.winner.trade.bus.setting.adapter.ItemStore;
import com.wellebex.winner.trade.bus.setting.adapter.TradeFunctionItem;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.application.hsactivity.quote.main.view.CustomExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class TradeMoreSettingActivity extends AbstractTradeActivity {
    private RecyclerView recyclerView;
    GridDragAdapter gridAdapter;
    private CustomExpandableListView expandableListView;
    ExpandableTradeAdapter expandableAdapter;
    /**
     * Shared flag read by the click handlers and pushed into both adapters by toggleEditMode.
     */
    boolean editMode;
    TextView cancelText;
    TextView confirmText;
    List<TradeFunctionItem> selectedItems;
    /**
     * Copy of selectedItems taken on entering edit mode. It stays null until edit mode is first
     * entered.
     */
    List<TradeFunctionItem> backupItems;
    /**
     * Set just before the login screen is opened, and consumed by onResume on return.
     */
    boolean loginPending = false;

    @Override
    public void onWellebexCreate(Bundle bundle) {
        setContentView(R.layout.trade_more_setting_activity);
        recyclerView = (RecyclerView) findViewById(R.id.grid_recy_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        expandableListView = (CustomExpandableListView) findViewById(R.id.expandable_list_view);
        expandableAdapter = new ExpandableTradeAdapter();
        expandableAdapter.setListener(new AddItemListener(this));
        // The groups are copied into a new list rather than handing the cache's own list to the
        // adapter.
        List<TradeMenuItem> arrayList = new ArrayList<>();
        arrayList.addAll(AppContext.getInstance().getQuoteCache().getGroups());
        expandableAdapter.setGroups(arrayList);
        // Comma-separated function ids chosen by the user
        String savedIds = AppContext.getInstance().getUserManager().getCache().getString("trade_more_setting", "");
        selectedItems = new ArrayList<>();
        // Ids that getFunction cannot resolve are dropped. For example, "a,b" where only "a" is
        // known restores a single item. An empty saved string splits to one empty id.
        for (String str : savedIds.split(",")) {
            TradeFunctionItem tradeFunctionItem = new TradeFunctionItem(str);
            TradeMenuItem menuItem = AppContext.getInstance().getQuoteCache().getFunction("general", str);
            if (menuItem != null) {
                tradeFunctionItem.setCode(menuItem.caption);
                selectedItems.add(tradeFunctionItem);
            }
        }
        expandableAdapter.setSelectedItems(selectedItems);
        expandableListView.setAdapter(expandableAdapter);
        expandableListView.setOnChildClickListener(new ChildClickHandler(this));
        // The touch helper is attached to the grid and also handed to GridDragAdapter, so rows can
        // start drags through it.
        ItemStore dragCallback = new ItemStore();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        gridAdapter = new GridDragAdapter(this, itemTouchHelper);
        gridAdapter.setListener(new ItemActionListener(this));
        gridAdapter.setItems(selectedItems);
        recyclerView.setAdapter(gridAdapter);
        // Expands every group up front. The GroupClickListener installed next keeps them from
        // being collapsed.
        for (int i = 0; i < expandableAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(new GroupClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Joins names with commas and no trailing separator, under the same key read at creation.
        // For example, items A, B, C give "A,B,C", and an empty list gives "".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < selectedItems.size(); i++) {
            stringBuffer.append(selectedItems.get(i).getName());
            if (i < selectedItems.size() - 1) {
                stringBuffer.append(",");
            }
        }
        AppContext.getInstance().getUserManager().getCache().put("trade_more_setting", stringBuffer.toString());
    }

    @Override
    protected final void initTitleBar() {
        getWindow().setFeatureInt(7, R.layout.trade_more_setting_title);
        this.titleText = (TextView) findViewById(R.id.title_text);
        this.leftBackButton = (ImageButton) findViewById(R.id.left_back_button);
        if (this.leftBackButton != null) {
            this.leftBackButton.setOnClickListener(getClickListener());
        }
        this.cancelText = (TextView) findViewById(R.id.cancel_tv);
        this.confirmText = (TextView) findViewById(R.id.right_tv);
        // Cancel and confirm share one listener, which tells them apart by view id.
        cancelText.setOnClickListener(this.titleClickListener);
        confirmText.setOnClickListener(this.titleClickListener);
    }

    /**
     * Field initializer runs before onWellebexCreate, so the listener exists when initTitleBar
     * attaches it.
     */
    private View.OnClickListener titleClickListener = new TradeMoreSettingClickListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the login screen: enter edit mode once login is no longer needed
        if (loginPending) {
            loginPending = false;
            // performClick goes through TradeMoreSettingClickListener. With user info no longer
            // complete, that listener takes its toggleEditMode branch instead of opening login
            // again.
            AppContext.getInstance().getUserStore();
            if (!AppSettings.isUserInfoComplete()) {
                confirmText.performClick();
            }
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 in edit mode leaves edit mode and is consumed. Any other key, or that key
        // outside edit mode, goes to the default handling.
        if (i != 4 || !editMode) {
            return super.onKeyDown(i, keyEvent);
        }
        toggleEditMode();
        return true;
    }

    /**
     * Entering edit mode snapshots the list so cancel can restore it. Leaving keeps the edits.
     * Both adapters get the new flag and redraw.
     */
    final void toggleEditMode() {
        editMode = !editMode;
        if (editMode) {
            if (backupItems == null) {
                backupItems = new ArrayList<>();
            }
            backupItems.clear();
            backupItems.addAll(selectedItems);
            this.confirmText.setText("完成");
            this.leftBackButton.setVisibility(8);
            this.cancelText.setVisibility(0);
        } else {
            this.confirmText.setText("编辑");
            this.leftBackButton.setVisibility(0);
            this.cancelText.setVisibility(8);
        }
        this.gridAdapter.setEditMode(this.editMode);
        this.gridAdapter.notifyDataSetChanged();
        this.expandableAdapter.setEditMode(this.editMode);
        this.expandableAdapter.notifyDataSetChanged();
    }
}
