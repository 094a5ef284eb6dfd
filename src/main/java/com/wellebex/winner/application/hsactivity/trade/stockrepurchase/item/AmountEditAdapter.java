/*
 * Builds one list row per query result row, each showing a name, an amount from the quota column
 * and an EditText whose text is kept in inputs by row position. getView restores any saved text,
 * then attaches a watcher and a focus listener bound to that position. All rows share one soft
 * keyboard, made lazily on the first getView. Callers set the result set through setSixColumns and
 * should supply the inputs map, scroll view and listeners before the list is first shown.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeInfoAdapter;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.trades.R;

import java.util.HashMap;
import java.util.List;

/**
 * List adapter with one editable amount per row, keyed by row position in inputs and shared with
 * the watchers and focus listeners.
 */
public class AmountEditAdapter extends TradeInfoAdapter {
    /**
     * Kept so that getView can build the shared soft keyboard.
     */
    protected Activity activity;
    /**
     * When set, it is attached to each row's item layout, whose tag holds the row position as an
     * Integer.
     */
    protected View.OnClickListener itemClickListener;
    protected MySoftKeyBoard keyBoard;
    /**
     * Only stored; nothing in this class calls it.
     */
    protected ItemChangeListener listener;
    /**
     * Keys are row positions, so the map only stays valid while the row order of queryResult is
     * unchanged.
     */
    protected HashMap<Integer, String> inputs = new HashMap();
    /**
     * -1 means no row has had focus yet, so no row requests focus on the first build.
     */
    protected int focusedPosition = -1;
    protected ScrollView scrollView;

    /**
     * Replaces the map instead of copying it; later edits write into the map passed in.
     */
    public final void setInputs(HashMap<Integer, String> inputs) {
        this.inputs = inputs;
    }

    /**
     * Must be called before the first getView to take effect, because the keyboard picks up the
     * scroll view only when it is created.
     */
    public final void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public AmountEditAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call and the recycled view is ignored, so each call
        // attaches fresh listeners to a new EditText.
        View itemView = View.inflate(this.context, R.layout.winner_trade_edit_item, null);
        LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.item);
        linearLayout.setTag(Integer.valueOf(position));
        if (this.itemClickListener != null) {
            linearLayout.setOnClickListener(this.itemClickListener);
        }
        // One soft keyboard is shared by all rows and created lazily, because the scroll view may
        // only be set after construction.
        if (this.keyBoard == null) {
            this.keyBoard = new MySoftKeyBoard(this.activity, 0);
            if (this.scrollView != null) {
                this.keyBoard.setScrollView(this.scrollView);
            }
        }
        EditText editText = (EditText) itemView.findViewById(R.id.trade_option);
        // Each built row's EditText is registered with the shared keyboard so that it can serve as
        // an input target.
        this.keyBoard.addEditText(editText);
        // The stored text is set before the watcher is added, so restoring it does not count as a
        // user edit.
        if (this.inputs.get(Integer.valueOf(position)) != null) {
            editText.setText(this.inputs.get(Integer.valueOf(position)));
        }
        // Without a result set, the name and amount views keep the layout's own text.
        if (this.queryResult != null) {
            // setIndex moves the shared cursor; the getString calls below read the row at that
            // cursor.
            this.queryResult.setIndex(position);
            ((TextView) itemView.findViewById(R.id.name)).setText(this.queryResult.getString("stock_name"));
            ((TextView) itemView.findViewById(R.id.money)).setText(this.queryResult.getString(getMoneyKey()));
        }
        // This runs before the focus listener is attached, so this focus request does not reach
        // EditFocusListener.
        if (position == this.focusedPosition) {
            editText.requestFocus();
        }
        // Each listener is tied to this row's position, which is the same key used in inputs.
        editText.addTextChangedListener(new EditTextWatcher(this, position));
        editText.setOnFocusChangeListener(new EditFocusListener(this, editText, position));
        return itemView;
    }

    /**
     * Static so the focus listeners can read the same quota column without an adapter reference.
     */
    protected static String getMoneyKey() {
        return "enable_finance_quota";
    }

    @Override
    public final void setSixColumns(QueryResult queryResult, List<Integer> list) {
        // The column list is ignored; only the result set is kept.
        this.queryResult = queryResult;
    }

    public final void setListener(ItemChangeListener itemChangeListener) {
        this.listener = itemChangeListener;
    }

    public final void setItemClickListener(View.OnClickListener onClickListener) {
        this.itemClickListener = onClickListener;
    }

    /**
     * Does nothing until getView has created the keyboard.
     */
    public final void hideKeyBoard() {
        if (this.keyBoard != null) {
            this.keyBoard.hide();
        }
    }
}
