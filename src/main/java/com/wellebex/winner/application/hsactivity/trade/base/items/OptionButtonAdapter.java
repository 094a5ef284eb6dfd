/*
 * TradeInfoAdapter whose rows each carry one action button. getView fills the button from getLabel
 * and hides it when the label is null. bindSixInfoRow tags the button with the row position. The
 * shared OptionButtonClickListener reads that tag and reports the position to the
 * OptionClickListener set through setOptionListener. Subclasses vary the caption per row by
 * overriding getLabel.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.wellebex.winner.trades.R;

/**
 * 带操作按钮的列表适配器。 每行显示一个可点击的操作按钮。
 */
public class OptionButtonAdapter extends TradeInfoAdapter {
	
	/** 按钮的背景图片 */
	protected int backgroundRes;
	/** 按钮点击的响应接口 */
	OptionClickListener optionListener;

	/** 按钮的显示文字 */
	private CharSequence label = "操作";
	/** 按钮的点击监听器 */
	protected View.OnClickListener clickListener = new OptionButtonClickListener(this);

	public OptionButtonAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The listener and background are attached only when a row is inflated, and reused
			// rows keep them. backgroundRes must therefore be set before rows are created to take
			// effect.
			convertView = View.inflate(context, R.layout.winner_trade_option_item, null);
			convertView.findViewById(R.id.trade_option).setOnClickListener(clickListener);
			if (backgroundRes != 0) {
				convertView.findViewById(R.id.trade_option).setBackgroundResource(backgroundRes);
			}
		}
		Button option = (Button) convertView.findViewById(R.id.trade_option);
		CharSequence labelText = getLabel(position);
		// A null label hides the button, which is how subclasses mark rows that have no action.
		if (labelText == null) {
			option.setText("");
			option.setVisibility(View.GONE);
		} else {
			option.setText(labelText);
			option.setVisibility(View.VISIBLE);
		}
		bindSixInfoRow(position, convertView);
		return convertView;
	}

	@Override
	final protected void bindSixInfoRow(int position, View convertView) {
		super.bindSixInfoRow(position, convertView);
		// The position tag is refreshed on every bind, so a reused row reports its current
		// position.
		convertView.findViewById(R.id.trade_option).setTag(Integer.valueOf(position));
	}

	/** 清空列表数据 */
	public final void clear() {
		// Discards the inherited query result and tells the list to redraw.
		queryResult = null;
		notifyDataSetChanged();
	}

	/** 设置按钮的显示文字，通常界面上的按钮显示文字都是一样的 */
	public final void setLabel(CharSequence label) {
		// Does not redraw the list. The new caption appears when rows are next bound.
		this.label = label;
	}

	/**
	 * 获得当前行的按钮文字。 之所以设置为非final类型是为了允许子类可以针对每行数据做不同的处理。
	 * 
	 * @param position
	 *            行序号
	 * @return 某行的按钮文字。
	 */
	protected CharSequence getLabel(int position) {
		return label;
	}

	/** 设置按钮监听器,通过按钮监听器,可以实现具体的操作流转 */
	public final void setOptionListener(OptionClickListener optionListener) {
		this.optionListener = optionListener;
	}
	
}
