/*
 * Supplies a two-level expandable list. Groups are the child nodes of the InfoNode at groupIndex
 * in infoNodes, and each group's rows come from the NoticeList stored under that group's position
 * in childDataMap. Any lookup that fails, such as a missing index or a null map entry, is caught
 * and becomes a null item or a count of 0, so absent data shows as an empty group. Group rows
 * change their icon, button image and background with their expanded state, and their more button
 * opens a listing through GroupButtonClickListener.
 */
package com.wellebex.winner.application.hsactivity.info.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.trade.notice.NoticeList;
import com.wellebex.stockwinner.ajzq.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class ExpandInfoListAdapter extends BaseExpandableListAdapter {
	private LayoutInflater 				  inflater;
	Context               			  	  context;
	ArrayList<InfoNode>  				  infoNodes;
	private HashMap<Integer, NoticeList>  childDataMap;
	
	int groupIndex ;
	
	public ExpandInfoListAdapter(ArrayList<InfoNode> infoNodes,
			HashMap<Integer, NoticeList> childDataMap, Context context, int groupIndex) {
		this.infoNodes 		 = infoNodes;
		this.groupIndex		 = groupIndex;
		this.context         = context;
		inflater             = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.childDataMap    = childDataMap;
	}

	/**
	 * Returns the same NoticeList object for every child of a group, only moved to childPosition,
	 * so its fields must be read before the next call moves the cursor again.
	 */
	private NoticeList getChildItem(int groupPosition, int childPosition){
		try {
			NoticeList noticeList = childDataMap.get(groupPosition);
			noticeList.setRowIndex(childPosition);
			return noticeList;
		} catch (Exception e) {
			return 	null;
		}
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every id is 0, and because hasStableIds returns false the list does not rely on them.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder cvh;
		if (convertView == null) {
			convertView =  inflater.inflate(R.layout.info_expand_child_view, null);
			cvh = new ChildViewHolder();
			cvh.titleView = (TextView) convertView.findViewById(R.id.title);
			cvh.bodyView = (TextView) convertView.findViewById(R.id.body);
			convertView.setTag(cvh);
		} else {
			cvh = (ChildViewHolder) convertView.getTag();
		}
		// Each call to getChildItem moves the cursor to the same row, so all three calls read one
		// consistent row.
		if (getChildItem(groupPosition, childPosition) != null && cvh != null) {
			cvh.titleView.setText(getChildItem(groupPosition, childPosition).getTitle());
			cvh.bodyView.setText(getChildItem(groupPosition, childPosition).getSummary());
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		try {
			return childDataMap.get(groupPosition).getRowCount();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupItem(groupPosition);
	}

	public InfoNode getGroupItem(int groupPosition) {
		try {
			// groupPosition indexes the children of the selected top-level node, not infoNodes
			// itself.
			return infoNodes.get(groupIndex).getChildren().get(groupPosition);
		} catch (Exception e) {
			return 	null;
		}
	}

	@Override
	public int getGroupCount() {
		try {
			return infoNodes.get(groupIndex).getChildren().size();
		} catch (Exception e) {
			return 	0;
		}
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder gvh;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.info_expand_group_view, null);
			gvh = new GroupViewHolder();
			gvh.titleView = (TextView) convertView.findViewById(R.id.lm_name);
			gvh.moreButton = (ImageButton) convertView.findViewById(R.id.list_btn);
			gvh.iconView = (ImageView) convertView.findViewById(R.id.group_icon);
			convertView.setTag(gvh);
		} else {
			gvh = (GroupViewHolder) convertView.getTag();
		}
		if (isExpanded) {
			gvh.iconView.setBackgroundResource(R.drawable.zixun_icon_unfold_h);
			gvh.moreButton.setImageResource(R.drawable.zixun_icon_more_h);
			convertView.setBackgroundColor(context.getResources().getColor(R.color.expand_list_group_h_background));
		} else {
			gvh.iconView.setBackgroundResource(R.drawable.zixun_icon_unfold);
			gvh.moreButton.setImageResource(R.drawable.zixun_icon_more);
			convertView.setBackgroundColor(context.getResources().getColor(R.color.expand_list_group_background));
		}
		if (getGroupItem(groupPosition) != null && gvh != null) {
			gvh.titleView.setText(getGroupItem(groupPosition).getTitle());
		    //增加按钮或者其他功能
			gvh.moreButton.setOnClickListener(new GroupButtonClickListener(this, groupPosition));
			// A focusable button inside a list row would take the row's clicks, so turning focus
			// off keeps the group header expandable.
			gvh.moreButton.setFocusable(false);// 不能获取焦点
			gvh.moreButton.setFocusableInTouchMode(false);// 触控模式下不能获取焦点
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	public final HashMap<Integer, NoticeList> getChildDataMap() {
		return childDataMap;
	}
}
