/*
 * Builds the screen where a shareholder account is picked and repurchase agreements are read and
 * accepted. During initialisation the account spinner is filled from the trade session's values
 * under key "2", and one "阅读" row is added per agreement entry in the config string. The field
 * lookups expose these widgets to the shared entrust page. Submission requires the consent
 * checkbox, and also a valid new amount when that box is editable. Reset reuses those checks
 * before raising the cancel-agreement step.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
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
 * 深圳保金回购 签署协议
 */
public class AgreementSignEntrustView extends TradeEntrustMainView {

	private Spinner accountSpinner;

	private TableLayout agreementTable;

	private CheckBox agreementCheckBox;

	private TableLayout modifyRow;

	private EditText oldMoney;

	EditText newMoney;

	private CheckBox modifyCheckBox;

	/**
	 * Holds the parsed config entries in the order their rows were added, so a read button's id is
	 * its index here. It stays null when the config value is empty.
	 */
	List<String[]> agreements;

	/**
	 * A single shared listener for every read button; buttons are told apart by their view ids.
	 */
	private android.view.View.OnClickListener readClickListener;

	// 以对话框方式展示协议内容
	static void showAgreementDialog(AgreementSignEntrustView view, String title, String url) {
		// The dialog cannot be cancelled by back or outside touch, so the only way out is the
		// confirm button and its AgreementDialogClickListener.
		AlertDialog dialog = new AlertDialog.Builder(view.getContext()).setTitle(title).setCancelable(false)
				.setPositiveButton("确定", new AgreementDialogClickListener(view)).create();
		WebView webView = new WebView(view.getContext());
		webView.setWebViewClient(new AgreementWebViewClient(view));
		webView.loadUrl(url);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		dialog.setView(webView);
		dialog.show();
	}

	public AgreementSignEntrustView(Context context) {
		super(context);
	}

	public AgreementSignEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void onInit() {
		super.onInit();
		accountSpinner = (Spinner) findViewById(R.id.agreement_account);
		agreementCheckBox = (CheckBox) findViewById(R.id.agreement_checkbox);
		modifyRow = (TableLayout) findViewById(R.id.modify_row);
		oldMoney = (EditText) findViewById(R.id.old_money);
		newMoney = (EditText) findViewById(R.id.new_money);
		modifyCheckBox = (CheckBox) findViewById(R.id.ismodify);

		// Only the accounts stored under key "2" are offered here. A missing key yields null and
		// leaves the spinner empty.
		List<String> list = (List) AppContext.getInstance().getQuoteStore().getTradeSession().getValuesByKey().get("2");
		String[] array = new String[list == null ? 0 : list.size()];
		for (int i = 0 ; i < array.length ; i++) {
			array[i] = list.get(i);
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_mktbuy, array);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		accountSpinner.setAdapter(adapter);

		agreementTable = (TableLayout) findViewById(R.id.agreement_tb);
		// Must be created before inflateLayout runs, because every read button built there is
		// given this listener.
		readClickListener = new AgreementClickListener(this);
		accountSpinner.setOnItemSelectedListener(new AgreementItemSelectedListener(this));
		addEditText(newMoney);

		modifyCheckBox.setOnCheckedChangeListener(new AgreementCheckedListener(this));

		// Runs last, once agreementTable and readClickListener are set, since building the rows
		// needs both.
		inflateLayout();
	}

	private void inflateLayout() {
		String agreement = AppContext.getInstance().getConfig().getString("ttlc_agreement_url");
		if (!TextUtils.isEmpty(agreement)) {
			agreements = new ArrayList<String[]>();
			// The value is a ';'-separated list of 'label|url' pairs. For example, "A|u1;;B" gives
			// one row labelled A with id 0: the empty middle entry is skipped, and "B" is dropped
			// because it has fewer than two parts.
			String[] arrs = agreement.split(";");
			int i = 0;
			for (String loopStr : arrs) {
				if (TextUtils.isEmpty(loopStr))
					continue;
				String[] loopArrs = loopStr.split("\\|");
				if (loopArrs == null || loopArrs.length < 2)
					continue;

				TableRow row = new TableRow(getContext());
				TextView tv = new TextView(getContext());
				tv.setText(loopArrs[0]);
				tv.setTextAppearance(getContext(), R.style.trade_label);
				row.addView(tv);

				Button button = new Button(getContext());
				button.setText("阅读");
				button.setBackgroundResource(R.drawable.trade_operate_button);
				button.setTextColor(Color.WHITE);
				// i advances only for rows actually added, so button ids stay 0..n-1 and match
				// positions in agreements even when entries are skipped.
				button.setId(i++);
				button.setOnClickListener(readClickListener);
				row.addView(button);

				agreementTable.addView(row);
				agreements.add(loopArrs);
			}
		}
	}

	@Override
	public final Spinner findSpinner(FieldName field) {
		if (field == FieldName.stockaccount) {
			return accountSpinner;
		}
		return super.findSpinner(field);
	}

	@Override
	public final TextView getTextView(FieldName field) {
		// balance maps to the editable new amount and amount maps to the old amount, so the page
		// reads and writes the two boxes through these names.
		if (FieldName.balance == field) {
			return newMoney;
		} else if (FieldName.amount == field) {
			return oldMoney;
		}
		return super.getTextView(field);
	}

    @Override
    public final CheckBox findCheckBox(FieldName field) {
    	if (field == FieldName.flag) {
    		return agreementCheckBox;
    	} else if (FieldName.type == field) {
    		return modifyCheckBox;
    	}
        return super.findCheckBox(field);
    }

    @Override
    public final LinearLayout findLayout(FieldName field) {
    	if (FieldName.enable_row == field) {
    		return modifyRow;
    	}
    	return super.findLayout(field);
    }

    @Override
    public final boolean canSubmit() {
    	// The consent check comes first, so an unchecked box shows only this toast even when the
    	// amount is also invalid.
    	if (!agreementCheckBox.isChecked()) {
			StringUtils.showToast("请先勾选同意协议");
			return false;
		}
    	if (newMoney.isEnabled() && !isValidAmount(newMoney)) { // 可编辑时，才校验
    		StringUtils.showToast("请输入正确的金额");
    		return false;
    	}
    	return super.canSubmit();
    }

	@Override
	protected final int getLayoutId() {
		return R.layout.szbjhg_agreement_sign;
	}

	@Override
	public final void onReset() {
		super.onReset();
		// Reset runs the same checks as submit and shows their toasts when they fail. The
		// CANCEL_AGREEMENT step is raised only when both pass.
		if (canSubmit()) {
			notifyStep(EntrustActionCodes.CANCEL_AGREEMENT);
		}
	}

}
