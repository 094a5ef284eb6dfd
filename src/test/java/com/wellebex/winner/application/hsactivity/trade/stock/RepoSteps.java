/*
 * Static helpers the repurchase tests call to read the screen. latestAlert picks the newest
 * showing alert. rowsText and listRowsText turn a list's adapter rows into lines of text, using
 * collect to walk each row's views recursively. No state is kept between calls.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stubs.StartApp;
import com.wellebex.winner.trade.views.listview.TitleListView;

/** What the repurchase job tests read off the screen: the newest alert, a title list's rows. Test code only. */
public final class RepoSteps {

    private RepoSteps() {
    }

    /** The newest showing alert (progress dialogs left out); null if none. */
    public static AlertDialog latestAlert() {
        AlertDialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            // ProgressDialog extends AlertDialog, so it has to be excluded explicitly; without
            // that, a loading dialog could be returned in place of the answer.
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) {
                latest = (AlertDialog) d;
            }
        }
        return latest;
    }

    /** The text of each row the title list's adapter makes, one row a line. */
    public static String rowsText(View titleListView) {
        StringBuilder text = new StringBuilder();
        // Any view that is not a TitleListView, null included, gives an empty string instead of a
        // cast failure.
        ListView list = titleListView instanceof TitleListView ? ((TitleListView) titleListView).getListView().getRefreshableView() : null;
        ListAdapter adapter = list == null ? null : list.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                collect(adapter.getView(i, null, list), text);
                text.append('\n');
            }
        }
        return text.toString();
    }

    /** The text of each row a plain list's adapter makes, one row a line. */
    public static String listRowsText(ListView list) {
        StringBuilder text = new StringBuilder();
        ListAdapter adapter = list == null ? null : list.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                collect(adapter.getView(i, null, list), text);
                text.append('\n');
            }
        }
        return text.toString();
    }

    /** The texts of a view and its children, space-separated. */
    public static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            // EditText and Button extend TextView, so their texts are collected too. Every text is
            // followed by a space, so each row ends with a space before its newline.
            text.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
