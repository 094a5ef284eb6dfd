/*
 * Friend-recommendation page built entirely in code: a hint, a phone input and a button stacked
 * vertically. The button's listener is given the activity and the input. Replies arrive through
 * networkHandler, which is also given the activity.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.helper.ResponseHandler;

/**
 * 好友推荐（1-28）：输入好友的手机号码，以推荐请求发给服务器，成功后提示。
 */
public class FriendRecommendActivity extends AbstractActivity {

	/**
	 * 最近一次提交的号码，应答成功时用于提示
	 */
	String requestedPhoneNumber;

	/**
	 * Created with the activity at construction time, before onWellebexCreate builds the views.
	 */
	ResponseHandler networkHandler = new RecommendMessageHandler(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView hintText = new TextView(this);
		hintText.setText("请输入好友的手机号码");
		EditText phoneInput = new EditText(this);
		// The phone input type asks the keyboard for a phone keypad.
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneInput.setHint("手机号码");
		Button submitButton = new Button(this);
		submitButton.setText("推荐");
		submitButton.setOnClickListener(new PhoneSubmitClickListener(this, phoneInput));
		layout.addView(hintText);
		layout.addView(phoneInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.addView(submitButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(layout);
	}
}
