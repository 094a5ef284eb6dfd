/*
 * Shared base for OTC sell-style entry forms. It inflates one layout, binds the code, name, price,
 * quantity, contact-name and phone fields, and attaches a code watcher, a focus listener on the
 * contact-name field and a custom soft keyboard. During creation it asks for an entrust number,
 * then calls the subclass's loadProduct to prefill fields. sendRequest only sends a request once
 * secumAccount is set, and otherwise sends the entrust-number query again. Replies to both go to
 * one SellResponseHandler. Subclasses supply loadProduct and showConfirmDialog and can use
 * validateInput and buildSummary before submitting.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public abstract class TranOTCBaseSellActivity extends AbstractTradeActivity
{

	protected EditText codeInput;
	protected TextView prodNameView;
	protected TextView priceLabel;
	protected EditText priceInput;
	protected TextView numLabel;
	protected EditText numInput;
	protected LinearLayout accountNameLayout;
	protected TextView accountNameLabel;
	protected EditText accountNameInput;
	protected LinearLayout accountPhoneLayout;
	protected TextView accountPhoneLabel;
	protected EditText accountPhoneInput;
	protected Button submitButton;

	protected boolean hasPreset = false;
	protected Context context; // 上下文

	protected String entrustNo;
	protected String infoValue;
	/**
	 * Not assigned in this class. sendRequest uses it as the gate for sending anything other than
	 * the entrust-number query.
	 */
	public String secumAccount; // 股东帐号
	/**
	 * One handler instance receives the replies to both the entrust-number query and every request
	 * passed through sendRequest.
	 */
	private ResponseHandler queryCallback = new SellResponseHandler(this);

	/**
	 * 清空输入内容
	 */
	static void clearInputs(TranOTCBaseSellActivity activity)
	{
		// Static and given the activity explicitly. It empties the six input and name fields and
		// leaves the label texts unchanged.
		activity.codeInput.setText("");
		activity.priceInput.setText("");
		activity.prodNameView.setText("");
		activity.accountPhoneInput.setText("");
		activity.accountNameInput.setText("");
		activity.numInput.setText("");
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState)
	{
		// super.onWellebexCreate is not called here, so subclasses must call this before touching
		// any of the views.
		setContentView(R.layout.otc_sell_activity);

		codeInput = (EditText) findViewById(R.id.et_sell_code);
		prodNameView = (TextView) findViewById(R.id.et_sell_name);
		priceLabel = (TextView) findViewById(R.id.tv_sell_price);
		priceInput = (EditText) findViewById(R.id.et_sell_price);
		priceLabel = (TextView) findViewById(R.id.tv_sell_price);
		numLabel = (TextView) findViewById(R.id.tv_sell_num);
		numInput = (EditText) findViewById(R.id.et_sell_num);
		accountNameLayout = (LinearLayout) findViewById(R.id.ll_account_name);
		accountNameLabel = (TextView) findViewById(R.id.tv_account_name);
		accountNameInput = (EditText) findViewById(R.id.et_account_name);
		accountPhoneLayout = (LinearLayout) findViewById(R.id.ll_account_phone);
		accountPhoneLabel = (TextView) findViewById(R.id.tv_account_phone);
		accountPhoneInput = (EditText) findViewById(R.id.et_account_phone);

		submitButton = (Button) findViewById(R.id.submit_ok_button);

		// Text changes on codeInput are forwarded through this watcher to a CodeInputWatcher bound
		// to this activity.
		InputFilterWatcher filterWatcher = new InputFilterWatcher(10, Integer.MAX_VALUE);
		codeInput.addTextChangedListener(filterWatcher);
		filterWatcher.setTextListener(new CodeInputWatcher(this));

		accountNameInput.setOnFocusChangeListener(new PriceFocusChangeListener(this));

		// Set only here. hideSoftKeyboard depends on it, so it must not be called before creation
		// finishes.
		context = this;
		infoValue = AppContext.getInstance().getConfig().getValue("information");

		// Issued before the keyboard setup and before loadProduct. The prefill in loadProduct runs
		// last, after every view and listener exists.
		requestEntrustNo();

		ScrollView scroll = (ScrollView) findViewById(R.id.sv);
		softKeyBoard = new MySoftKeyBoard(this, 0);
		softKeyBoard.setScrollView(scroll);

		// 注册软键盘相应的editText
		softKeyBoard.registerEditText(codeInput);
		softKeyBoard.registerEditText(priceInput);
		softKeyBoard.registerEditText(numInput);
		// accountNameInput is left out of this list. That field has its own focus listener
		// instead.
		softKeyBoard.registerEditText(accountPhoneInput);

		loadProduct();
	}

	public final void hideSoftKeyboard()
	{
		InputMethodManager imManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);// 隐藏软键盘
		if (imManager.isActive())
		{
			imManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public abstract void loadProduct();

	public final void requestProductQuote()
	{
		// Uses the same query number as the detail screens, keyed by whatever is currently typed
		// in codeInput.
		ResponsePacket request = new ResponsePacket(5003, 10400);
		request.setString("prod_code", codeInput.getText().toString());
		sendRequest(request);
	}

	private void requestEntrustNo()
	{
		ResponsePacket request = new ResponsePacket(5003, 10450);
		TradeRequests2.sendCommandNoForce(request, queryCallback);
	}

	public final void sendRequest(ResponsePacket request)
	{
		// With no account yet, the given request is dropped and an entrust-number query is sent in
		// its place. The caller has to send the request again later.
		if (TextUtils.isEmpty(secumAccount))
		{
			requestEntrustNo();
		}
		else
		{
			TradeRequests2.sendCommandNoForce(request, queryCallback);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// The incoming configuration's keyboard field is forced to QWERTY before the superclass
		// handles the change.
		newConfig.keyboard = Configuration.KEYBOARD_QWERTY;
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		return super.dispatchTouchEvent(ev);
	}

	public abstract void showConfirmDialog();

	public final boolean validateInput()
	{
		// Only code, price and quantity are checked, in that order. The first empty one shows its
		// toast and the method returns false. It returns true only when all three are non-empty.
		boolean valid = false;
		String code = codeInput.getText().toString();
		String name = prodNameView.getText().toString();
		String price = priceInput.getText().toString();
		String num = numInput.getText().toString();
		String account_name = accountNameInput.getText().toString();

		if (TextUtils.isEmpty(code))
		{
			showToast("产品代码不能为空!");
		}
		else if (TextUtils.isEmpty(price))
		{
			showToast("请输入价格!");
		}
		else if (TextUtils.isEmpty(num))
		{
			showToast("请输入数量!");
		}
		else
		{
			valid = true;
		}

		return valid;
	}

	/**
	 * The price and quantity captions come from the label views, so any relabelling by a subclass
	 * shows in the summary. When multiDealer is false, the contact name and phone are listed. When
	 * it is true, the contact-name field is listed under the deal agreement caption instead.
	 */
	public final String buildSummary(boolean multiDealer)
	{
		StringBuilder builder = new StringBuilder();
		builder.append("\n");
		builder.append("\t\t产品代码:").append(codeInput.getText()).append("\n\n");
		builder.append("\t\t产品名称:").append(prodNameView.getText()).append("\n\n");
		builder.append("\t\t" + priceLabel.getText() + ":").append(priceInput.getText()).append("\n\n");
		builder.append("\t\t" + numLabel.getText() + ":").append(numInput.getText()).append("\n\n");
		if (!multiDealer)
		{
			builder.append("\t\t联系人:").append(accountNameInput.getText()).append("\n\n");
			builder.append("\t\t联系方式:").append(accountPhoneInput.getText()).append("\n\n");
		}
		else
		{
			builder.append("\t\t成交约定号:").append(accountNameInput.getText()).append("\n\n");
		}

		return builder.toString();
	}
}
