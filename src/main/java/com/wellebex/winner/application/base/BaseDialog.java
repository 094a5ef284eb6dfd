/*
 * Base for full-screen dialogs: subclasses supply initView, which onCreate calls after removing
 * the title bar, and show adds the showdialog animation and a match-parent window size.
 */
package com.wellebex.winner.application.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.wellebex.winner.trades.R;

public  abstract class BaseDialog extends Dialog {

	public Context context;
	public BaseDialog(Context context) {
		super(context, R.style.WinnerDialog);
		this.context = context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts window features before content is added, so this precedes initView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initView();
	}
	/**
	 * 界面初始化
	 */
	public abstract void initView();
	@Override
	public void show() {
		super.show();
		Window dialogWindow = this.getWindow();
		dialogWindow.setWindowAnimations(R.style.showdialog);
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
	
}
