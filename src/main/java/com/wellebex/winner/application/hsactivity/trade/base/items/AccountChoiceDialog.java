/*
 * Shows a blocking dialog that lists the given account strings as a single-choice list, and
 * returns the checked string when the confirm button is pressed. The constructor builds the list
 * and the dialog's only button. BlockingResultDialog.showAndWait then displays the dialog and
 * passes the pressed button's code to resolveResult.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 要求用户选择一个股东账号
 */
public final class AccountChoiceDialog extends BlockingResultDialog {
	private ListView listView;
	
	public AccountChoiceDialog(Context context, List<String> accountList) {
		super(context);
		listView = new ListView(context);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, accountList);
		listView.setAdapter(adapter);
		listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		// Pre-checks the first row, so confirming without a tap returns the first account.
		listView.setItemChecked(0, true);
		setTitle("请选择一个股东账号");
		setView(listView);
		addConfirmButton();
	}
	
	@Override
	protected final Object resolveResult(int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				if (listView != null) {
					int pos = listView.getCheckedItemPosition();
					return listView.getItemAtPosition(pos);
				}
				return null;
		}
		return null;
	}
}
