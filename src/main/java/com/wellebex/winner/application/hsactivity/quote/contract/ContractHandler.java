/*
 * Handler for replies to the contract request sent by ContractActivity. Only ProtocolMessage
 * objects are processed. A reply with priority 0 dismisses the progress dialog and is dispatched
 * on its status: 1039 carries a quote whose price goes into the contract model, 1510 carries a
 * query result whose columns become name/value rows in the contract list, and other statuses are
 * ignored. A reply with any other priority dismisses the dialog and shows its error info.
 */
package com.wellebex.winner.application.hsactivity.quote.contract;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.winner.application.hsactivity.countdown.ViewGroupAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

final class ContractHandler extends Handler {
    final ContractActivity activity;

    ContractHandler(ContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = 0;
        // Any other message object is ignored and the dialog stays up.
        if (message.obj != null && (message.obj instanceof ProtocolMessage)) {
            ProtocolMessage response = (ProtocolMessage) message.obj;
            if (response.getPriority() == 0) {
                this.activity.dismissProgressDialog();
                switch (response.getStatus()) {
                    case 1039:
                        QuoteMessage quote = new QuoteMessage(response.getPayload());
                        // The price is set only when packet data exists and the quote selects this
                        // contract; otherwise the reply is dropped without notice.
                        if (quote.getPacketData() != null && quote.selectByCode(this.activity.contractModel.getQuote())) {
                            this.activity.contractModel.setCurrentPrice(quote.getPrice());
                            return;
                        }
                        return;
                    case 1510:
                        QueryResult result = new QueryResult(response.getPayload());
                        // A result without a response shows a failure toast and leaves the list
                        // unchanged.
                        if (result.getResponse() == null) {
                            this.activity.showToast("查询合约信息失败");
                            return;
                        }
                        // Only the first row is read; each of its columns becomes one list item.
                        result.setRowIndex(0);
                        Context context = this.activity.getApplicationContext();
                        List<ViewGroup> arrayList = new ArrayList<ViewGroup>();

                        // The adapter wraps the same list the loop fills, and is attached to the
                        // list view only after the loop ends.
                        ViewGroupAdapter detailAdapter = new ViewGroupAdapter(context, arrayList);
                        int[] columnIds = result.getColumnIds();
                        // i2 is the current column index and i carries the next one; when the ids
                        // run out the adapter is set and the method returns. Example: three column
                        // ids give three rows, then setAdapter.
                        while (true) {
                            int i2 = i;
                            if (i2 < columnIds.length) {
                                String columnName = result.getColumnName(columnIds[i2]);
                                String columnValue = result.getColumnValue(columnIds[i2]);
                                // Each row is a fresh LinearLayout; inflating with attach true
                                // puts rowname and rowvalue inside it, where findViewById looks
                                // them up.
                                LinearLayout itemLayout = new LinearLayout(context);
                                ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.winner_quote_detail_list_item, itemLayout, true);
                                ((TextView) itemLayout.findViewById(R.id.rowname)).setText(columnName);
                                ((TextView) itemLayout.findViewById(R.id.rowvalue)).setText(columnValue);
                                arrayList.add(itemLayout);
                                i = i2 + 1;
                            } else {
                                this.activity.contractList.setAdapter(detailAdapter);
                                return;
                            }
                        }
                    default:
                        return;
                }
            }
            // Reached only for a nonzero priority, since every branch for priority 0 returns.
            this.activity.dismissProgressDialog();
            StringUtils.showError(response.getErrorInfo());
        }
    }
}
