/*
 * Shows IconMenuItem entries as buttons, with the item's icon above its title. Every button shares
 * one MenuClickListener, which reads the item back from the button's tag and forwards it to the
 * OnMenuItemClickListener set through setClickListener. The item whose tag equals selectedKey is
 * drawn selected and disabled with the pressed colour.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.IconMenuItem;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public final class MenuButtonAdapter extends BaseAdapter {

	private List<IconMenuItem> 	menuItems;
	private Context 		context;
	private int 		textSizeSp;
	private String selectedKey;
	OnMenuItemClickListener 	clickListener;
	/**
	 * One handler instance serves every button; it finds the item through the view tag.
	 */
	private View.OnClickListener itemClickHandler = new MenuClickListener(this);
	public MenuButtonAdapter(Context aContext, List<IconMenuItem> aMenuItems) {
		context = aContext;
		menuItems = aMenuItems;
		textSizeSp = 20;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if(v == null){
			v = new Button(context);
			v.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT));
		}
		IconMenuItem item = menuItems.get(position);
		Button btn = (Button)v;
		// Text, colour, background, icon, listener and tag are set on every call because the
		// button may be a recycled one.
		btn.setText(item.getTitle(context));
		if(textSizeSp > 0)
			btn.setTextSize(textSizeSp);
		btn.setGravity(Gravity.CENTER_HORIZONTAL);
		btn.setPadding(0, 5, 0, 5);
		try {
			// The colour selector is parsed from XML; on a parse failure the error is printed and
			// the button keeps its previous colour.
			btn.setTextColor(ColorStateList.createFromXml(context.getResources(), context.getResources().getXml(R.drawable.menu_color_selector)));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		btn.setBackgroundResource(R.drawable.context_munu_background_states);
		btn.setOnClickListener(itemClickHandler);
		btn.setCompoundDrawablesWithIntrinsicBounds(0, item.iconId, 0, 0);
		// MenuClickListener reads the item back from this tag when the button is clicked.
		btn.setTag(item);
		// A match on selectedKey makes the button selected and disabled with a fixed colour; an
		// item that is not enabled is only drawn as selected and keeps its click listener.
		if(!StringUtils.isEmpty((CharSequence) selectedKey) && selectedKey.equals(item.getTag())){
			btn.setSelected(true);
			btn.setEnabled(false);
			btn.setTextColor(ColorConst.getColor(R.color.pressed_btn_color));
		}else if(!item.isEnabled()){
			btn.setSelected(true);
		}
		return v;
	}

	@Override
	public final int getCount() {
		return menuItems.size();
	} 

	@Override
	public final Object getItem(int position) {
		return menuItems.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	public final void setClickListener(OnMenuItemClickListener aListener){
		this.clickListener = aListener;
	}
	
}
