/*
 * Entrust form for signing the agreements. It fills the account spinner from the stored user
 * values and builds one "read" row for each agreement listed in the kyr_agreement_url config, plus
 * a questionnaire row. It maps the shared field names onto its own widgets so that the entrust
 * framework can read them. Submitting needs the agree box to be ticked and, when the new-money
 * field is enabled, a valid amount.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 融资打新协议签署
 *
 */
@SuppressLint("ResourceAsColor")
public class XYRAgreementSignEntrustView extends TradeEntrustMainView {

	private Spinner accountSpinner;		//股东账号下拉框
	private TableLayout modifyRow;
	private EditText oldMoneyEditText;
	EditText newMoneyEditText;
	CheckBox agreeCheckBox;			//同意协议选中框
	private CheckBox modifyCheckBox;

	List<String[]> agreementItems;		//协议数组
	List<Boolean> agreementFlags;		//协议标志数组

	private TableLayout agreementTable;		//协议内容可点击行布局
	private OnClickListener readClickListener;

	public XYRAgreementSignEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XYRAgreementSignEntrustView(Context context) {
		super(context);
	}

	@Override
	protected final void onInit() {
		super.onInit();
		((View) findViewById(R.id.stockaccount_row)).setVisibility(View.GONE);
		((View) findViewById(R.id.title_row)).setVisibility(View.VISIBLE);

		accountSpinner = (Spinner) findViewById(R.id.agreement_account);
		agreeCheckBox = (CheckBox) findViewById(R.id.agreement_checkbox);
		modifyRow = (TableLayout) findViewById(R.id.modify_row);
		oldMoneyEditText = (EditText) findViewById(R.id.old_money);
		newMoneyEditText = (EditText) findViewById(R.id.new_money);
		modifyCheckBox = (CheckBox) findViewById(R.id.ismodify);

		// Accounts are read from map key "2"; if that key has no entry, an empty list is used.
		final List<String> storedAccounts = (List<String>) AppContext.getInstance()
				.getQuoteStore().getUser().getValuesByKey().get("2");
		final List<String> accounts = storedAccounts != null ? storedAccounts
				: new ArrayList<String>();
		// The list is copied into an array because the ArrayAdapter is built from that array.
		final String[] accountItems = new String[accounts.size()];
		for (int i = 0; i < accounts.size(); i++) {
			accountItems[i] = accounts.get(i);
		}
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getContext(), R.layout.spinner_item_mktbuy, accountItems);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		accountSpinner.setAdapter(adapter);

		agreementTable = (TableLayout) findViewById(R.id.agreement_tb);
		readClickListener = new AgreementClickListener(this);

		accountSpinner
				.setOnItemSelectedListener(new AgreementSelectListener(this));
		addEditText(newMoneyEditText);
		modifyCheckBox
				.setOnCheckedChangeListener(new AgreementCheckListener(this));
		agreeCheckBox
				.setOnCheckedChangeListener(new AgreementReadCheckListener(this));

		inflateLayout();
	}

	/**
	 * Parses the config as entries separated by ";", each split on "|". Example "A|x;B|y" gives
	 * read buttons with ids 0 and 1 and a questionnaire button with id 2. An empty config adds no
	 * rows and leaves agreementItems and agreementFlags unset.
	 */
	private void inflateLayout() {
		String url = AppContext.getInstance().getConfig().getValue("kyr_agreement_url");
		String[] rows;
		if (!TextUtils.isEmpty(url)) {
			agreementItems = new ArrayList<String[]>();
			agreementFlags = new ArrayList<Boolean>();
			rows = url.split(";");
			int id = 0;
			for (String item : rows) {
				String[] ss;
				if (!TextUtils.isEmpty(item)) {
					ss = item.split("\\|");
					// Entries with fewer than two parts are skipped without using up an id. Each
					// button id therefore equals the index of its entry in agreementItems and
					// agreementFlags.
					if (ss != null && ss.length >= 2) {
						TableRow row = new TableRow(getContext());
						TextView labelTextView = new TextView(getContext());
						labelTextView.setText(ss[0]);
						labelTextView.setTextColor(R.color.home_text_color);
						labelTextView.setTextAppearance(getContext(),
								R.style.trade_label);
						row.addView(labelTextView);
						Button button = new Button(getContext());
						button.setText("阅读");
						button.setBackgroundResource(R.drawable.trade_operate_button);
						button.setTextColor(Color.WHITE);
						button.setId(id++);
						button.setOnClickListener(readClickListener);
						row.addView(button);
						agreementTable.addView(row);
						agreementItems.add(ss);
						// Each agreement starts as not read; agreementFlags stays parallel to
						// agreementItems.
						agreementFlags.add(false);
					}
				}
			}
			// The questionnaire row is added after the loop, so its button id is one past the last
			// read button.
			TableRow row = new TableRow(getContext());
			TextView labelTextView = new TextView(getContext());
			labelTextView.setText("风险评估答题");
			labelTextView.setTextColor(R.color.home_text_color);
			labelTextView.setTextAppearance(getContext(), R.style.trade_label);
			row.addView(labelTextView);
			Button button = new Button(getContext());
			button.setText("答题");
			button.setBackgroundResource(R.drawable.trade_operate_button);
			button.setTextColor(Color.WHITE);
			button.setId(id++);
			button.setOnClickListener(new QuestionnaireClickListener(this));
			row.addView(button);
			agreementTable.addView(row);
		}

	}

	@Override
	public final Spinner findSpinner(FieldName tag) {
		if (tag == FieldName.stockaccount)
			return accountSpinner;
		return super.findSpinner(tag);
	}

	@Override
	public final TextView getTextView(FieldName which) {
		if (FieldName.balance == which)
			return newMoneyEditText;
		if (FieldName.amount == which)
			return oldMoneyEditText;
		return super.getTextView(which);
	}

	@Override
	public final CheckBox findCheckBox(FieldName tag) {
		if (tag == FieldName.flag)
			return agreeCheckBox;
		if (FieldName.type == tag)
			return modifyCheckBox;
		return super.findCheckBox(tag);
	}

	@Override
	public final LinearLayout findLayout(FieldName tag) {
		if (FieldName.enable_row == tag)
			return modifyRow;
		return super.findLayout(tag);
	}

	@Override
	public final boolean canSubmit() {
		// The agree box is checked first; the amount is validated only while newMoneyEditText is
		// enabled. Each failed check alerts and returns false.
		if (!agreeCheckBox.isChecked())
			StringUtils.alert("请先勾选同意协议");
		else if (newMoneyEditText.isEnabled() && !isValidAmount(newMoneyEditText))
			StringUtils.alert("请输入正确的金额");
		else
			return super.canSubmit();
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.rzdx_agreement_sign;
	}

	@Override
	public final void onReset() {
		super.onReset();

		// The canSubmit check runs after the reset, so its alerts can appear during a reset. The
		// amount query step is started only when every check passes.
		if (canSubmit())
			notifyStep(EntrustActionCodes.AMOUNT_QUERY);
	}
}
