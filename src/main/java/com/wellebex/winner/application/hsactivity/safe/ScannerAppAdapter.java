/*
 * List adapter for apps found by a scan, each a TokenPair whose first value is shown as the name
 * and whose second, the package, is shown as the status. Each row's buttons are tagged with the
 * row position and send clicks to one shared AppItemClickListener, which edits items and
 * deletedPackages and then calls notifyDataSetChanged. deletedPackages is not touched by setItems,
 * so a package toggled for deletion keeps its state when the result list is replaced.
 */
package com.wellebex.winner.application.hsactivity.safe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.TokenPair;

import java.util.ArrayList;
import java.util.List;

public final class ScannerAppAdapter extends BaseAdapter {

    Context context;

    List<TokenPair> items;

    /**
     * Packages toggled by the delete button; a listed package shows the kill button in place of
     * the stop area.
     */
    List<String> deletedPackages;

    public View.OnClickListener itemClickListener = new AppItemClickListener(
            this);

    public ScannerAppAdapter(Context context) {
        this.context = context;
        deletedPackages = new ArrayList<String>();
    }

    public final int getCount() {
        // items stays null until setItems or addItem, so the list is empty until the first scan
        // update.
        return items == null ? 0 : items.size();
    }

    public final Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    public final long getItemId(int id) {
        return id;
    }

    public final View getView(int index, final View convertView,
            ViewGroup parent) {
        View item;
        // Rows are recycled, so every branch below has to set each button's image, visibility, tag
        // and listener, or a row would keep another app's state.
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            item = mInflater.inflate(R.layout.safe_scanner_list_item, null);
        } else {
            item = convertView;
        }

        ImageButton deleteTag = (ImageButton) item
                .findViewById(R.id.safe_app_delete);
        TextView name = (TextView) item.findViewById(R.id.safe_app_name);
        TextView status = (TextView) item.findViewById(R.id.safe_app_status);
        Button stopApp = (Button) item.findViewById(R.id.safe_app_stop);
        Button delApp = (Button) item.findViewById(R.id.safe_app_kill);

        TokenPair pair = items.get(index);
        if (pair != null) {
            if (deletedPackages.indexOf(pair.getSecond()) == -1) {
                deleteTag.setImageResource(R.drawable.delmystock);

                View layout = item.findViewById(R.id.safe_app_stop_layout);
                layout.setVisibility(View.VISIBLE);
                delApp.setVisibility(View.GONE);
            } else {
                deleteTag.setImageResource(R.drawable.delbtn2);

                View layout = item.findViewById(R.id.safe_app_stop_layout);
                layout.setVisibility(View.GONE);
                delApp.setVisibility(View.VISIBLE);
            }
            // The tag holds the current position, which AppItemClickListener.onClick reads back to
            // find the pair.
            deleteTag.setTag(index);
            deleteTag.setOnClickListener(itemClickListener);

            name.setText(pair.getFirst());
            status.setText(pair.getSecond());

            stopApp.setTag(index);
            // A done pair gets a disabled stop button with no listener, so it can't be stopped
            // twice.
            if (pair.isDone()) {
                stopApp.setEnabled(false);
                stopApp.setOnClickListener(null);
            } else {
                stopApp.setEnabled(true);
                stopApp.setOnClickListener(itemClickListener);
            }

            delApp.setTag(index);
            delApp.setOnClickListener(itemClickListener);
        }
        return item;
    }

    public final void setItems(List<TokenPair> result) {
        // Keeps the caller's list, not a copy, so changes through either reference are seen by
        // both.
        this.items = result;
    }

    public final void addItem(TokenPair item) {
        if (this.items == null) {
            // Created here when onItemFound arrives before any setItems.
            this.items = new ArrayList<TokenPair>();
        }
        this.items.add(item);
    }
}
