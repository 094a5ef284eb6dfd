/*
 * A compound view that pairs a security code input with a name field, and turns typed codes into
 * lookup requests and drop-down suggestions. Text changes in the code field pass through an
 * InputFilterWatcher that feeds a LinkageTextChangeListener. onCodeInput records the text in the
 * static currentCode and sends a query whose reply is delivered to handler. showCodeSuggestions
 * takes a query result and builds the drop-down adapter from its rows. validateInput accepts the
 * form only when both the code and the name fields hold text.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.packet.SecuritySubscription;
import com.wellebex.winner.application.hsactivity.base.adapter.CodeSuggestAdapter;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.trade2.TradeDispatcher;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.HashMap;

public class LinkageViewGroup extends LinearLayout {
    /**
     * Holds the value returned by the query call in onCodeInput; it is overwritten on every input.
     */
    int lookupResult;
    AutoCompleteTextView codeEdit;
    /**
     * Passed to the query call so that replies are routed back to this group through
     * LinkageQueryHandler.
     */
    Handler handler = new LinkageQueryHandler(this);
    private TextView codeLabel;
    private TextView nameLabel;
    TextView nameEdit;
    /**
     * Read only once, when initView builds the watcher, so changing it afterwards does not change
     * that watcher's limit.
     */
    int maxCodeLength = 6;
    boolean pending = false;
    /**
     * Static, so it is shared by every instance; the most recent input in any group replaces it.
     */
    static String currentCode;
    LinkageCallback codeSelectListener;

    // Fills the code drop-down with the "code-name" rows of the query result
    static void showCodeSuggestions(LinkageViewGroup group, StockQueryRequest packet) {
        HashMap<String, SecuritySubscription> stockMap = new HashMap<>(packet.getRowCount());
        String[] items = new String[packet.getRowCount()];
        int index = 0;
        // Rewinds the cursor so every row is read, even if the packet was iterated before.
        packet.beforeFirst();
        while (packet.nextRow()) {
            // The code type is narrowed through int to short to match the constructor.
            SecuritySubscription stock = new SecuritySubscription(packet.getStockCode(), (short) (int) packet.getCodeType());
            stock.setCode(packet.getStockName());
            // Rows that map to the same key replace earlier map entries, while items still keeps
            // one string per row.
            stockMap.put(stock.getCode(), stock);
            // For example, code 000001 with name ABC becomes the row "000001-ABC".
            items[index] = packet.getStockCode() + "-" + packet.getStockName();
            index++;
        }
        CodeSuggestAdapter adapter = new CodeSuggestAdapter(group.getContext(),
                stockMap, items);
        // Filters the new adapter against the text already typed, so the list matches the current
        // input.
        adapter.getFilter().filter(group.codeEdit.getText());
        group.codeEdit.setAdapter(adapter);
    }

    public final void setCodeLabelText(String text) {
        codeLabel.setText(text);
    }

    public final void setCodeSelectListener(LinkageCallback listener) {
        this.codeSelectListener = listener;
    }

    public LinkageViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LinkageViewGroup(Context context) {
        super(context);
        initView(context);
    }

    public final void setNameLabelText(String text) {
        nameLabel.setText(text);
    }

    public final AutoCompleteTextView getCodeEdit() {
        return this.codeEdit;
    }

    public final String getNameText() {
        return this.nameEdit.getText().toString();
    }

    /**
     * When clearCode is true the code field is cleared, and when it is false it is kept. The name
     * field is always cleared.
     */
    public final void clearFields(boolean clearCode) {
        if (clearCode) {
            this.codeEdit.setText("");
        }
        this.nameEdit.setText("");
    }

    /**
     * Checks run in order, so at most one toast appears: an empty code reports codeisnull, and a
     * code with an empty name reports codeisinvalidate.
     */
    public final boolean validateInput() {
        if (TextUtils.isEmpty(this.codeEdit.getText())) {
            StringUtils.showToastRes(R.string.codeisnull);
        } else if (TextUtils.isEmpty(this.nameEdit.getText())) {
            StringUtils.showToastRes(R.string.codeisinvalidate);
        } else {
            return true;
        }
        return false;
    }

    public final String getCode() {
        return this.codeEdit.getText().toString();
    }

    public final void setCode(String code) {
        this.codeEdit.setText(code);
    }

    private void initView(Context context) {
        inflate(context, R.layout.linkage_view, this);
        this.codeEdit = (AutoCompleteTextView) findViewById(R.id.code_et);
        codeLabel = (TextView) findViewById(R.id.code_label);
        nameLabel = (TextView) findViewById(R.id.name_label);

        nameEdit = (TextView) findViewById(R.id.name_et);
        // Suggestions may show after a single typed character.
        codeEdit.setThreshold(1);
        // The drop-down height is a quarter of TradeDispatcher.mode.
        codeEdit.setDropDownHeight(TradeDispatcher.mode / 4);

        findViewById(R.id.clear_code_img).setOnClickListener(new LinkageClearClickListener(this));

        InputFilterWatcher watcher = new InputFilterWatcher(3, maxCodeLength);
        watcher.setTextListener(new LinkageTextChangeListener(this));

        codeEdit.addTextChangedListener(watcher);
    }

    protected void onCodeInput(CharSequence code) {
        currentCode = code.toString();
        // Sends the input text with the type argument 4; the result arrives later through handler.
        lookupResult = TradeRequests2.queryHistoryByType(handler, 4, currentCode);
    }

    protected final void postSelection(LinkageCallback callback) {
        // Runs LinkageClearTask later on the view's message queue rather than immediately.
        this.post(new LinkageClearTask(this, callback));
    }
}
