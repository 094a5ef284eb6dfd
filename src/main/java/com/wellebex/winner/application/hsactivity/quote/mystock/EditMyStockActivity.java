/*
 * Screen for editing the user's stock list. loadStocks reads the stored "market-code" strings into
 * parallel lists and selection flags, then sends a quote request; the reply, handled by
 * EditMyStockHandler, supplies names and a fresh adapter. The select-all box, the row flags, and
 * the drag, swipe and click listeners all act on the shared stockCodes, marketTypes, stockNames
 * and checkedStates. Deleting goes through a confirm dialog, removes checked stocks from the user
 * store, and refreshes this list and an open MyStockView. When the config value
 * mystock_up_down_type is "2", upload and download buttons are also shown.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;

import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.viewImpl.MyStockView.MyStockView;
import com.wellebex.winner.application.menu.navigation.PageNavigator;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.application.widget.ListViewInterceptor;
import com.wellebex.winner.application.widget.OnItemDragListener;
import com.wellebex.winner.application.widget.OnItemSwipeListener;
import com.wellebex.winner.helper.MyStockChangeNotifier;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EditMyStockActivity extends AbstractActivity {
    ListViewInterceptor stockListView;
    CheckBox allStockCheckBox;
    /**
     * Cleared by EditMyStockHandler after a successful upload or download.
     */
    Map<String, Boolean> selectedItems = new HashMap<String, Boolean>();
    /**
     * EditMyStockHandler compares this with each reply's sender id. On a match it dismisses the
     * progress dialog, and a reply with an error ends handling there.
     */
    int requestSeq = 0;
    MyStockAdapter adapter = null;
    /**
     * stockNames, stockCodes and marketTypes are indexed together, so position i in each describes
     * the same row. stockNames is not cleared by loadStocks, so it can lag until the quote reply
     * replaces it.
     */
    ArrayList<String> stockNames = new ArrayList<String>();
    ArrayList<String> stockCodes = new ArrayList<String>();
    ArrayList<String> marketTypes = new ArrayList<String>();
    /**
     * Maps each code, without its market prefix, to the string "true" or "false". Every code in
     * stockCodes is expected to have an entry, because readers call equals on the looked-up value.
     */
    HashMap<String, String> checkedStates = new HashMap<String, String>();
    private ImageButton backButton;
    /**
     * Starts as "1" and is replaced from the config in onWellebexCreate.
     */
    private String upDownType = "1";
    private ViewGroup deleteLayout;
    private View.OnClickListener clickListener = new EditMyStockClickListener(this);
    Handler requestHandler = new EditMyStockHandler(this);
    private OnItemDragListener dragListener = new StockDragListener(this);
    private OnItemSwipeListener swipeListener = new StockSwipeListener(this);

    /**
     * Fills one row with the code and its checked flag, then the name, sized by
     * StringUtils.fitTextSize(16, 6, name). Each part is guarded by its own list's size, so a row
     * whose name has not arrived yet still shows its code.
     */
    static void bindItem(EditMyStockActivity activity, StockItemViewHolder holder, int position) {
        if (position < activity.stockCodes.size()) {
            holder.codeView.setText(activity.stockCodes.get(position));
            holder.checkBox.setChecked(activity.checkedStates.get(activity.stockCodes.get(position)).equals("true"));
        }
        if (position < activity.stockNames.size()) {
            String name = activity.stockNames.get(position);
            holder.nameView.setText(activity.stockNames.get(position));
            holder.nameView.setTextSize(2, StringUtils.fitTextSize(16, 6, name));
        }
    }

    /**
     * Returns false at the first code flagged "false", and true otherwise, including when the list
     * is empty.
     */
    static boolean isAllChecked(EditMyStockActivity activity) {
        for (int i = 0; i < activity.stockCodes.size(); i++) {
            if (activity.checkedStates.get(activity.stockCodes.get(i)).equals("false")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onWellebexCreate(Bundle bundle) {
        setContentView(R.layout.quote_mystock_edit);
        this.stockListView = (ListViewInterceptor) findViewById(R.id.edit_mystock_list);
        this.stockListView.setOnItemDragListener(this.dragListener);
        this.stockListView.setOnItemSwipeListener(this.swipeListener);
        this.deleteLayout = (ViewGroup) findViewById(R.id.delete_layout);
        this.allStockCheckBox = (CheckBox) findViewById(R.id.all_stock_check_box);
        this.deleteLayout.setOnClickListener(this.clickListener);
        this.allStockCheckBox.setOnClickListener(this.clickListener);
        this.upDownType = AppContext.getInstance().getConfig().getString("mystock_up_down_type");
        // Only the value "2" reveals the upload and download buttons and wires them to the shared
        // click listener; any other value leaves them as laid out.
        if ("2".equals(this.upDownType)) {
            View upload = findViewById(R.id.up_load_layout);
            upload.setVisibility(View.VISIBLE);
            upload.setOnClickListener(this.clickListener);
            View download = findViewById(R.id.down_load_layout);
            download.setVisibility(View.VISIBLE);
            download.setOnClickListener(this.clickListener);
        }
        // Comes last because loadStocks reads allStockCheckBox, which must already be found.
        refreshList();
    }

    /**
     * Reloads the lists, builds a new adapter over them, and attaches it through
     * AdapterAttachRunnable on the UI thread. The quote reply later swaps in another adapter that
     * carries names.
     */
    final void refreshList() {
        loadStocks();
        this.adapter = new MyStockAdapter(this, this.stockCodes, this.stockNames);
        runOnUiThread(new AdapterAttachRunnable(this));
    }

    public final void loadStocks() {
        String[] codes = getWinnerApplication().getUserStore().getMyStockCodes();
        this.stockCodes.clear();
        this.checkedStates.clear();
        this.marketTypes.clear();
        for (String code : codes) {
            // Character 45 is '-'. An entry is skipped if it is null, lacks a '-', or starts with
            // one. For "1-600000", "600000" goes to stockCodes and "1" to marketTypes, and its
            // flag copies the select-all box.
            if (code != null && code.indexOf(45) > 0) {
                if (this.allStockCheckBox.isChecked()) {
                    this.checkedStates.put(code.substring(code.indexOf(45) + 1), "true");
                } else {
                    this.checkedStates.put(code.substring(code.indexOf(45) + 1), "false");
                }
                this.stockCodes.add(code.substring(code.indexOf(45) + 1));
                this.marketTypes.add(code.substring(0, code.indexOf(45)));
            }
        }
        // Sends the unfiltered codes array, since buildStockRequests applies the same '-' filter
        // itself. Replies arrive on requestHandler.
        TradeRequests2.submitContractBytesChecked(buildStockRequests(codes), new byte[]{(byte) 1}, this.requestHandler);
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "自选编辑";
    }

    @Override
    public void onExitSoftBoard() {
        loadStocks();
    }

    @Override
    protected final void initTitle() {
        super.initTitle();
        this.backButton = (ImageButton) findViewById(R.id.left_back_button);
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setImageResource(R.drawable.home_title_btn_back);
        this.backButton.setOnClickListener(this.clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadStocks();
    }

    /**
     * Splits each "market-code" entry into an ItemKey of the code and the market as a short. An
     * entry whose market part is not a number is logged and skipped, and the loop continues.
     */
    private static ArrayList<ItemKey> buildStockRequests(String[] codes) {
        ArrayList<ItemKey> arrayList = new ArrayList<ItemKey>();
        for (String str : codes) {
            if (str != null && str.indexOf(45) > 0) {
                String[] info = str.split("-");
                try {
                    arrayList.add(new ItemKey(info[1], Integer.valueOf(info[0]).shortValue()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return arrayList;
    }

    @Override
    public void handleRightHomeButton() {
        // The first press creates the keyboard with MyStockResultCallback. Later presses set
        // keyboard type 1 and show it again only when it is hidden, so a press while it is showing
        // does nothing.
        if (this.softKeyBoard == null) {
            this.softKeyBoard = new MySoftKeyBoard(this, new MyStockResultCallback(this));
            this.softKeyBoard.show();
        } else if (!this.softKeyBoard.isShowing()) {
            this.softKeyBoard.setKeyboardType(1);
            this.softKeyBoard.show();
        }
    }

    /**
     * Asks only when at least one stock is flagged. The dialog's OK button gets
     * DismissAfterDeleteListener with the dialog, and nothing is removed here.
     */
    static void confirmDeleteSelected(EditMyStockActivity activity) {
        boolean nothingChecked = true;
        for (int i2 = activity.stockCodes.size() - 1; i2 >= 0; i2--) {
            if (activity.checkedStates.get(activity.stockCodes.get(i2)).equals("true")) {
                nothingChecked = false;
            }
        }
        if (nothingChecked) {
            StringUtils.showToast("请选中需删除的股票!");
        } else {
            AlertDialog create = new AlertDialog.Builder(activity).create();
            StringUtils.showDialog(activity, create, "是否删除选中的自选股？", null, Boolean.valueOf(false)).findViewById(R.id.btn_ok).setOnClickListener(new DismissAfterDeleteListener(activity, create));
        }
    }

    static void deleteSelected(EditMyStockActivity activity) {
        boolean nothingDeleted = true;
        // Walks from the end so that removing index i never shifts indices still to be visited.
        // With A, B, C where B and C are checked, C goes at 2, then B at 1, and A stays at 0.
        for (int i2 = activity.stockCodes.size() - 1; i2 >= 0; i2--) {
            if (activity.checkedStates.get(activity.stockCodes.get(i2)).equals("true")) {
                // The store key is rebuilt from the code and the market type at the same index,
                // which is why marketTypes must be removed in step.
                activity.getWinnerApplication().getUserStore().removeMyStock(new ItemKey(activity.stockCodes.get(i2), Integer.valueOf(activity.marketTypes.get(i2)).shortValue()));
                activity.stockCodes.remove(i2);
                activity.marketTypes.remove(i2);
                // Before the quote reply, names can be fewer than codes, so a name is removed only
                // if it exists.
                if (activity.stockNames.size() > i2) {
                    activity.stockNames.remove(i2);
                }
                nothingDeleted = false;
            }
        }
        if (nothingDeleted) {
            StringUtils.showToast("请选中需删除的股票!");
        } else {
            // After a deletion, listeners are notified and an open MyStockView reloads at once.
            // Then the adapter redraws and the select-all box is unchecked.
            MyStockChangeNotifier.notifyChanged();
            if (PageNavigator.getInstance().getCurrentView().getClass() == MyStockView.class) {
                ((MyStockView) PageNavigator.getInstance().getCurrentView()).refreshData();
            }
            activity.adapter.notifyDataSetChanged();
            activity.allStockCheckBox.setChecked(false);
        }
    }
}
