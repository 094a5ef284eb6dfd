/*
 * Builds the rows list of a SixInfoAdapter so that query rows are grouped by the value in the
 * configured column. A header entry with index -1 comes before each run of equal labels.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.items.ItemEntry;
import com.wellebex.winner.application.hsactivity.trade.base.items.SixInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class DateGroupAdapter extends SixInfoAdapter {
    /**
     * This suffix is put in parentheses after each group label, and subclasses override it.
     */
    protected String getDateLabel() {
        return "到期日";
    }

    public DateGroupAdapter(Context context, String column) {
        super(context, column);
    }

    @Override
    public final void setSixColumns(QueryResult queryResult, List<Integer> list) {
        super.setSixColumns(queryResult, list);
        // For a null result, the rows list is left as the parent set it.
        if (queryResult != null) {
            this.rows = new ArrayList();
            String groupLabel = null;
            int i = 0;
            // Rows are grouped by date; each new date gets a header entry (-1) before its first row
            while (i < queryResult.getRowCount()) {
                queryResult.setIndex(i);
                // Column value X with label L gives "X(L)". Grouping compares these whole strings.
                String rowLabel = queryResult.getString(this.column) + "(" + getDateLabel() + ")";
                // Only adjacent rows share a header, so a label that appears again later starts a
                // new group. Example: labels A, A, B give header A, 0, 1, header B, 2.
                if (groupLabel == null) {
                    this.rows.add(new ItemEntry(this, rowLabel, -1));
                    this.rows.add(new ItemEntry(this, rowLabel, i));
                } else if (groupLabel.equals(rowLabel)) {
                    this.rows.add(new ItemEntry(this, groupLabel, i));
                } else {
                    this.rows.add(new ItemEntry(this, rowLabel, -1));
                    this.rows.add(new ItemEntry(this, rowLabel, i));
                }
                i++;
                groupLabel = rowLabel;
            }
        }
    }
}
