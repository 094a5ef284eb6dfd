/*
 * Handles a click on a column header: it changes the block list's sort column and direction,
 * relabels the headers with an arrow and asks the list's listener to reload.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

import android.view.View;
import android.widget.TextView;

final class SortHeaderClickListener implements View.OnClickListener {
    final BaseHList blockList;
    String sortLabel = null;

    SortHeaderClickListener(BaseHList list) {
        blockList = list;
    }

    @Override
    public final void onClick(View view) {
        int previousSortField = blockList.sortField;
        if (view instanceof TextView && view.getTag() != null) {
            int intValue = (Integer) view.getTag();
            // The tag holds the column index, and a column id of -1 marks a column that cannot be
            // sorted.
            if (blockList.columnIds[intValue] == -1) {
                return;
            }
            // Puts back the old sort column's plain field name, dropping its arrow.
            if (blockList.fieldNames.get(blockList.sortField) != null) {
                blockList.setColumnTitle(blockList.labelColumn, blockList.fieldNames.get(blockList.sortField));
            }
            blockList.labelColumn = intValue;
            blockList.sortField = blockList.columnIds[blockList.labelColumn];
            // Clicking the same field again flips sortOrder between 1 and 0 by XOR. A new field
            // goes back to the first page in order 1.
            if (previousSortField == blockList.sortField) {
                blockList.sortOrder ^= 1;
            } else {
                BaseHList list = blockList;
                blockList.pageIndex = 0;
                list.startPos = 0;
                blockList.sortOrder = 1;
            }
            // Order 0 gets an up arrow and order 1 a down arrow, so a freshly chosen column shows
            // its name followed by ↓.
            if (blockList.sortOrder == 0) {
                sortLabel = blockList.fieldNames.get(blockList.sortField) + "↑";
            } else {
                sortLabel = blockList.fieldNames.get(blockList.sortField) + "↓";
            }
            blockList.updateTitle(blockList.labelColumn, sortLabel);
            if (blockList.title != null && blockList.title.length() != 0) {
                blockList.setColumnTitle(blockList.labelColumn, blockList.title);
            }
            if (blockList.listener != null) {
                UpdateCallback listener = blockList.listener;
                int labelColumn = blockList.labelColumn;
                String title = blockList.title;
                listener.onUpdate();
            }
        }
    }
}
