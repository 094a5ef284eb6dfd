/*
 * Shows a list of attachments as toggle buttons in one table row, or in two rows when there are
 * more than six. Each button is labeled with the attachment name and takes its list index as id
 * and its size as tag. selectedButton tracks the one button shown as selected. setServices selects
 * the first button, and select lets other classes in the package change that choice. Clicks go to
 * F10ServiceTabClickListener.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.info.list.InfoAttachment;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;

public class F10ServiceHorizontalScrollView extends TableLayout {
	private Context context;
	ArrayList<InfoAttachment> services;
	Handler clickHandler;

	/**
	 * 供点击监听器选中按钮
	 */
	static void select(F10ServiceHorizontalScrollView view, Button button) {
		view.selectButton(button);
	}

	public F10ServiceHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public final void setClickHandler(Handler clickHandler) {
		this.clickHandler = clickHandler;
	}

	public final void setServices(ArrayList<InfoAttachment> attachments) {
		this.services = attachments;
		// A null or empty list leaves the current buttons in place, because removeAllViews runs
		// only inside this branch.
		if (services != null && services.size() > 0) {
			this.removeAllViews();

			int serviceCount = services.size();

			TableRow firstRow = new TableRow(context);
			this.addView(firstRow);
			TableRow secondRow = null;
			if (serviceCount > 6) {
				secondRow = new TableRow(context);
				this.addView(secondRow);
			}
			
			// One LayoutParams of 120 by 30 dp is shared by every button cell.
			TableRow.LayoutParams itemLayoutParams = new TableRow.LayoutParams(
					StringUtils.dipToPx(120.0F), StringUtils.dipToPx(30.0F));

			for (int i = 0; i < serviceCount; i++) {
				LinearLayout buttonLayout;

				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				buttonLayout = (LinearLayout) inflater.inflate(R.layout.f10_info_item_service_button, null);

				buttonLayout.setLayoutParams(itemLayoutParams);
				ToggleButton itemButton = (ToggleButton) buttonLayout.findViewById(R.id.f10_info_item_service_button);

				InfoAttachment tag = services.get(i);
				itemButton.setId(i);
				itemButton.setTag((Long) tag.getSize());
				itemButton.setText(tag.getName());
				itemButton.setTextOn(tag.getName());
				itemButton.setTextOff(tag.getName());
				itemButton.setChecked(false);
				itemButton.setOnClickListener(itemClickListener);

				//前一半且至少6个放在第一行，其余放在第二行
				if (i < (serviceCount + 1) / 2 || i < 6 ) {
					firstRow.addView(buttonLayout);
				} else {
					secondRow.addView(buttonLayout);
				}
				if(i == 0) {
					selectButton(itemButton);
				}
			}
		}
	}
	
	ToggleButton selectedButton;
	
	private void selectButton(Button button) {
		if (button == null) {
			return;
		}
		// Only a new choice gets the selected background and unchecks the old button; choosing the
		// current button again just checks it again.
		if (selectedButton == null || !button.equals(selectedButton)) {
			button.setBackgroundResource(R.drawable.info_first_servie_button_select);
			if (selectedButton != null) {
				selectedButton.setChecked(false);
			}
		}
		selectedButton = (ToggleButton) button;
		selectedButton.setChecked(true);
	}
	
	protected View.OnClickListener itemClickListener = new F10ServiceTabClickListener(this);
}
