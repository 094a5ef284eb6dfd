/*
 * Header click handler that picks the sort column and direction, resets paging to the first page,
 * then updates the title and reloads.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.view.View;
import android.widget.TextView;

final class SortClickListener implements View.OnClickListener {
    final AbstractBaseHListView view;

    SortClickListener(AbstractBaseHListView owner) {
        view = owner;
    }

    @Override
    public final void onClick(View v) {
        int lastSortField = view.defaultSortId;
        if ((v instanceof TextView) && v.getTag() != null) {
            // The tag must be an Integer column index. Columns whose id is -1 ignore the click.
            int columnIndex = ((Integer) v.getTag()).intValue();
            if (view.columnIds[columnIndex] != -1) {
                // Restores the previously sorted column's plain title, without an arrow, before
                // another column takes over.
                if (view.columnNames.get(view.defaultSortId) != null) {
                    view.hListView.setColumnTitle(view.titleColumn,
                            view.columnNames.get(view.defaultSortId));
                }
                view.titleColumn = columnIndex;
                view.defaultSortId = view.columnIds[view.titleColumn];
                // 当前点击与上次点击的为同列
                if (lastSortField == view.defaultSortId) {
                    if (view.isRequesting) {
                        // 当前升序，改为默认排序
                        if (view.sortOrder == (byte) 0 && view.defaultSortId != 0) {
                            view.titleColumn = 0;
                            view.defaultSortId = view.initialSortId;
                            view.sortFieldName = null;

                        } else {
                            // XOR with 1 flips 1 to 0 and 0 to 1.
                            view.sortOrder = (byte) (view.sortOrder ^ 1);
                        }
                        // 升降序切换
                    } else {
                        view.sortOrder = (byte) (view.sortOrder ^ 1);
                    }
                    // 更改指标，重置排序方向为降序
                } else {
                    view.sortOrder = (byte) 1;
                }
                // Any sort change restarts from the first page.
                view.pageIndex = 0;
                view.startPos = (short) 0;
                if (view.columnNames.get(view.defaultSortId) != null) {
                    view.sortFieldName = view.columnNames.get(view.defaultSortId);
                }
                AbstractBaseHListView.trackEvent(view.updateTitle());
                view.loadData();
            }
        }
    }
}
