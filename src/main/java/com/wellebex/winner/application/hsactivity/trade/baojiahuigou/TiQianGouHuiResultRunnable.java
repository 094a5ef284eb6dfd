/*
 * Parses the raw reply bytes into a QueryResult and stores it as the activity's entrustData. It
 * then fills the column titles and either clears the list with a "no records" toast or builds the
 * list adapter.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.widget.ListAdapter;

import com.wellebex.common.net.packet.core.request.QueryResult;

final class TiQianGouHuiResultRunnable implements Runnable {
    final TiQianGouHuiActivity activity;
    final byte[] data;

    TiQianGouHuiResultRunnable(TiQianGouHuiActivity activity, byte[] data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        activity.entrustData = new QueryResult(data);
        // A result without field names ends the run here, so entrustData is replaced but the
        // titles and the list stay as they were.
        if (null == activity.entrustData || null == activity.entrustData.getFieldNames()) {
            return;
        }
        activity.fillTitles(activity.entrustData);
        // An empty result sets a null adapter, so rows from an earlier query do not stay on
        // screen.
        if (activity.entrustData.getRowCount() == 0) {
            activity.showToast("没有记录！");
            activity.setListAdapter((ListAdapter) null);
        } else {
            activity.createListAdapter();
        }
    }
}
