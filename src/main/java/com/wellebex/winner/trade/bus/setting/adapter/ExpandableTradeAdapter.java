/*
 * Backs an expandable list of TradeMenuItem groups and their children, with bounds-checked lookups
 * that give 0 or null for positions outside the lists. Child rows show a name and a hint. In edit
 * mode the row icon shows whether the child already appears in selectedItems, matched by the
 * "name|code" text of TradeFunctionItem.toString(). A tap on an addable icon reaches
 * OnItemAddedListener through ChildClickListener. The setters only store groups, selectedItems,
 * editMode and listener; the adapter reads them when rows are drawn.
 */
package com.wellebex.winner.trade.bus.setting.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.trades.R;

import java.util.List;

/**
 * Groups of TradeMenuItem with their children. In edit mode each child's icon shows whether it is
 * already in selectedItems, and tapping it adds the child.
 */
public final class ExpandableTradeAdapter extends BaseExpandableListAdapter {

	private List<TradeMenuItem> groups;
	private List<TradeFunctionItem> selectedItems;

	/**
	 * Read by ChildClickListener at click time; while it is null, taps do nothing.
	 */
	OnItemAddedListener listener;

	/**
	 * Read when child icons are drawn and again by ChildClickListener, so a tap does nothing
	 * outside edit mode.
	 */
	boolean editMode;

	public void setListener(OnItemAddedListener listener) {
		this.listener = listener;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public void setGroups(List<TradeMenuItem> groups) {
		this.groups = groups;
	}

	public void setSelectedItems(List<TradeFunctionItem> selectedItems) {
		this.selectedItems = selectedItems;
	}

	@Override
	public int getGroupCount() {
		int size = 0;
		if (this.groups == null){
			return 0;
		}
		size = this.groups.size();
		return size;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int size = 0;
		// An index past the end, or no groups set, counts as zero children instead of throwing.
		if (this.groups == null || groupPosition >= groups.size()){
			return 0;
		}
		size = this.groups.get(groupPosition).children.size();
		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupItem(groupPosition);
	}

	private TradeMenuItem getGroupItem(int groupPosition) {
		if (this.groups == null || groupPosition >= groups.size()) {
			return null;
		}
		return this.groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition); 
	}

	public TradeMenuItem getChildItem(int groupPosition, int childPosition) {
		// Returns null for positions past either list's end or when groups is unset.
		if (this.groups == null || groupPosition >= groups.size() || childPosition >= groups.get(groupPosition).children.size()) {
			return null;
		}
		TradeMenuItem group = this.groups.get(groupPosition);
		TradeMenuItem child = group.children.get(childPosition);
		return child; 
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Combines both positions into one id, e.g. group 2, child 5 gives 2 * 100 + 5 = 205.
		return groupPosition * 100 + childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids come from positions, so they are reported as unstable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		// Reuses convertView when one is given; only the name text changes for each group.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trade_more_setting_group_item_layout, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.name_tv);
		TradeMenuItem groupItem = getGroupItem(groupPosition);
		
		name.setText(groupItem.name);
		
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			// A new row gets its holder and one ChildClickListener. The listener reads the icon's
			// tag at click time, so a recycled row reports the child it currently shows.
			holder = new ChildViewHolder(this);
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trade_more_setting_child_item_layout, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
			holder.explainView = (TextView) convertView.findViewById(R.id.explain_tv);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
			holder.imageView.setOnClickListener(new ChildClickListener(this));
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		
		TradeMenuItem child = getChildItem(groupPosition, childPosition);
		holder.nameView.setText(child.name);
		
		if (!TextUtils.isEmpty(child.hint)) {
			holder.explainView.setText(child.hint);
		} else {
			// Cleared explicitly so a recycled row does not keep the previous child's hint.
			holder.explainView.setText("");
		}
		
		// Outside edit mode the icon is a non-clickable disclosure indicator.
		if (!editMode) {
			holder.imageView.setClickable(false);
			holder.imageView.setImageResource(R.drawable.icon_trade_disclosure_indicator);			
		} else if (selectedItems != null) {
			boolean hasAdded = false;
			if (selectedItems != null) {
				for (TradeFunctionItem item : selectedItems) {
					if (item.toString().equals(child.name + "|" + child.caption)) {
						hasAdded = true;
						break;
					}
				}
			}

			// Children already added get a non-clickable icon, so this row sends no click for
			// them.
			if (hasAdded) {
				holder.imageView.setClickable(false);
				holder.imageView.setImageResource(R.drawable.icon_trade_path);
			} else {
				holder.imageView.setClickable(true);
				holder.imageView.setImageResource(R.drawable.icon_trade_combined_shape);
			}
		} else {
			// With no selectedItems list, every child counts as not yet added.
			holder.imageView.setClickable(true);
			holder.imageView.setImageResource(R.drawable.icon_trade_combined_shape);
		}
		
		// Tagged on every bind, after the icon state is set, so ChildClickListener sees this row's
		// current child.
		holder.imageView.setTag(child);
		
		return convertView;

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
