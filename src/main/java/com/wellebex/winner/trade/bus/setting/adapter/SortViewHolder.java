/*
 * Holds one grid cell's label and edit icon, looked up once when GridDragAdapter creates the
 * holder, along with a reference back to that adapter. onBindViewHolder then only sets the text
 * and the icon's visibility.
 */
package com.wellebex.winner.trade.bus.setting.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.winner.trades.R;

final class SortViewHolder extends RecyclerView.ViewHolder {

	final GridDragAdapter adapter;
	TextView nameView;
    ImageView editIcon;
    
    public SortViewHolder(GridDragAdapter adapter,View view) {
    	super(view);
        this.adapter = adapter;
        nameView = (TextView) view.findViewById(R.id.text);
        editIcon = (ImageView) view.findViewById(R.id.img_edit);
    }
}
