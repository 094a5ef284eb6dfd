/*
 * Paging callback for a block list: onStart and onEnd move the list's start position one page back
 * or forward and ask the selection callback to reload.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

import com.wellebex.winner.application.widget.ItemCallback;
import com.wellebex.winner.helper.StringUtils;

final class BlockPageNavigator implements ItemCallback {
    final BaseHList blockList;

    BlockPageNavigator(BaseHList list) {
        blockList = list;
    }

    @Override
    public final void onStart() {
        // On the first page, a list sorted on a non-zero field and label column re-clicks that
        // column's header cell; otherwise a toast says it is already the first page.
        if (blockList.pageIndex == 0) {
            if (blockList.sortField != 0 && blockList.labelColumn != 0) {
                blockList.getCellView(blockList.labelColumn).performClick();
                StringUtils.showToast("切换排序");
            } else {
                StringUtils.showToast("已经是第一页");
            }
        } else {
            // Example: pageIndex 40 and pageSize 20 give startPos 20 here and 60 in onEnd.
            blockList.startPos = (short) (blockList.pageIndex - blockList.pageSize);
            if (blockList.selectionCallback != null) {
                blockList.selectionCallback.onRefresh();
            }
        }
    }

    @Override
    public final void onEnd() {
        if (!blockList.hasMore) {
            StringUtils.showToast("已经是最后一页了");
        } else {
            blockList.startPos = (short) (blockList.pageIndex + blockList.pageSize);
            if (blockList.selectionCallback != null) {
                blockList.selectionCallback.onRefresh();
            }
        }
    }
}
