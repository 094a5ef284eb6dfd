/*
 * Runs the Hong Kong company action declaration screen, where the user picks a business type from
 * a spinner and fills in three text fields. onWellebexCreate chooses the spinner labels and the
 * matching actionItems from the app type and counter_type, builds the views and attaches the
 * button and list listeners. Under counter_type 2 it also sends a query for market G. The static
 * helpers take the activity as an argument and read or reset its fields. getSelectedBusinessCode
 * turns the spinner position into a code, and it must follow the same app type and counter type
 * checks as onWellebexCreate so that positions line up with labels.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.views.listview.ItemEventListener;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

public class HKCompanyActionDeclarationActivity extends AbstractTradeActivity {

	EditText companyCodeEt;
	EditText securityCodeEt;
	EditText declareCountEt;
	String exchangeType;
	Spinner businessTypeSpinner;
	Button declareButton;
	/**
	 * Filled in onWellebexCreate with one entry per spinner label, in the same order. Each entry
	 * pairs the label with a flag character and a business code for the branch that was taken.
	 */
	ArrayList<ActionEntry> actionItems = new ArrayList<ActionEntry>();
	/**
	 * Default labels; onWellebexCreate always replaces this array before the spinner is built.
	 */
	private String[] actionNames = new String[] { "公司收购申报业务", "公司收购撤销申报",
			"公司收购查询申报", "公司招股申报业务", "公司招股撤销申报", "公司招股查询申报", "供股行权申报业务",
			"供股行权撤销申报", "供股行权查询业务", "红利现金选择权申报", "红利现金选择权撤销申报",
			"红利现金选择权查询申报" };

	/**
	 * Used instead of actionNames when app_type is "fzzq"; it has only eight entries, so
	 * getSelectedBusinessCode maps its positions onto the twelve-entry order.
	 */
	private String[] fzzqActionNames = new String[] { "公司收购申报业务", "公司收购查询申报",
			"公司招股申报业务", "公司招股查询申报", "供股行权申报业务", "供股行权查询业务", "红利现金选择权申报",
			"红利现金选择权查询申报" };

	protected TradeQueryDataSource queryHelper;

	protected TitleListView titleList;

	protected TitleListAdapter titleListAdapter;

	protected QueryResult stockRequest;

	/**
	 * Passed to TradeRequests2 for the counter_type 2 query sent at the end of onWellebexCreate.
	 */
	ResponseHandler networkCallback = new CompanyActionCallback(this);

	// Maps a business flag character to its operation code
	static String getOperationCode(char flag) {
		String code;
		// Only '0', '1' and '2' have codes; any other character gives an empty string, not an
		// error.
		switch (flag) {
		case '0':
			code = "HSB";
			break;
		case '1':
			code = "HCD";
			break;
		case '2':
			code = "HCX";
			break;
		default:
			code = "";
			break;
		}
		return code;
	}

	// Checks the input fields and shows a prompt for the first problem found
	static boolean validateInput(HKCompanyActionDeclarationActivity activity) {
		String message = "";
		// The checks run in a fixed order and only the first failing field is reported. The zero
		// check compares the trimmed text exactly, so "0" is rejected but "00" gets through.
		if ("".equals(activity.companyCodeEt.getText().toString().trim())) {
			message = "公司行为代码不能为空";
		} else if ("".equals(activity.securityCodeEt.getText().toString().trim())) {
			message = "证券代码不能为空";
		} else if ("".equals(activity.declareCountEt.getText().toString().trim())) {
			message = "申报数量不能为空";
		} else if ("0".equals(activity.declareCountEt.getText().toString().trim())) {
			message = "申报数量不能为零";
		}
		boolean valid;
		// The empty string ends with message only when message is itself empty, so this is true
		// exactly when no check failed.
		if ("".endsWith(message)) {
			valid = true;
		} else {
			// Passing false shows the prompt with only a confirm button.
			activity.showConfirmDialog("提示", message, new ConfirmListener(activity), false);
			valid = false;
		}
		return valid;
	}

	// Business code for the item selected in the spinner
	static String getSelectedBusinessCode(HKCompanyActionDeclarationActivity activity) {
		String code = "";
		int position = activity.businessTypeSpinner.getSelectedItemPosition();
		// In the fzzq spinner the cancel entries are missing, so eight positions are spread over
		// the twelve codes. For example, position 3 gives 3 / 2 * 3 + 3 % 2 * 2 = 3 + 2 = 5, which
		// is 2H64. Positions 0 to 7 map to 0, 2, 3, 5, 6, 8, 9 and 11.
		if ("fzzq".equals(AppContext.getInstance().getConfig().getString("app_type"))) {
			position = position / 2 * 3 + position % 2 * 2;
		} else if (!"dfzq".equals(AppContext.getInstance().getAppType())
				&& AppContext.getInstance().getConfig().getInt("counter_type") == 3) {
			// The four counter_type 3 labels map to codes 0H63, 0H66, 0H65 and 0H64. The lookup
			// expects a position from 0 to 3, which matches those four labels.
			position = new int[] { 0, 9, 6, 3 }[position];
		}
		// The code's first character is position % 3 and its last digit is 3 + position / 3. For
		// example, position 7 gives 1H65. Any position outside 0 to 11 leaves the code empty.
		switch (position) {
		case 0:
			code = "0H63";
			break;
		case 1:
			code = "1H63";
			break;
		case 2:
			code = "2H63";
			break;
		case 3:
			code = "0H64";
			break;
		case 4:
			code = "1H64";
			break;
		case 5:
			code = "2H64";
			break;
		case 6:
			code = "0H65";
			break;
		case 7:
			code = "1H65";
			break;
		case 8:
			code = "2H65";
			break;
		case 9:
			code = "0H66";
			break;
		case 10:
			code = "1H66";
			break;
		case 11:
			code = "2H66";
			break;
		default:
			break;
		}
		return code;
	}

	static void clearInputs(HKCompanyActionDeclarationActivity activity) {
		activity.companyCodeEt.setText("");
		activity.securityCodeEt.setText("");
		activity.declareCountEt.setText("");
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		queryHelper = TradePageFactory.createQueryHandler("");

		// The label sets must stay in step with getSelectedBusinessCode. The dfzq and default
		// branches keep twelve entries in the same order, and the counter_type 3 branch uses its
		// own four-entry order.
		if ("dfzq".equals(AppContext.getInstance().getAppType())) {
			String[] actionNames_dfzq = new String[] { "公司收购申报业务", "公司收购撤销申报",
					"公司收购查询申报", "公开招股申报业务", "公开招股撤销申报", "公开招股查询申报", "供股行权申报业务",
					"供股行权撤销申报", "供股行权查询业务", "红利现金选择权申报", "红利现金选择权撤销申报",
					"红利现金选择权查询申报" };
			actionNames = actionNames_dfzq;

			// In this branch the flags are "0", "3" and "1", and the codes are SGBG, H64, PGRG and
			// QPSB.
			actionItems.add(new ActionEntry(this, "公司收购申报业务", "0", "SGBG"));
			actionItems.add(new ActionEntry(this, "公司收购撤销申报", "3", "SGBG"));
			actionItems.add(new ActionEntry(this, "公司收购查询申报", "1", "SGBG"));
			actionItems.add(new ActionEntry(this, "公开招股申报业务", "0", "H64"));
			actionItems.add(new ActionEntry(this, "公开招股撤销申报", "3", "H64"));
			actionItems.add(new ActionEntry(this, "公开招股查询申报", "1", "H64"));

			actionItems.add(new ActionEntry(this, "供股行权申报业务", "0", "PGRG"));
			actionItems.add(new ActionEntry(this, "供股行权撤销申报", "3", "PGRG"));
			actionItems.add(new ActionEntry(this, "供股行权查询业务", "1", "PGRG"));

			actionItems.add(new ActionEntry(this, "红利现金选择权申报", "0", "QPSB"));
			actionItems.add(new ActionEntry(this, "红利现金选择权撤销申报", "3", "QPSB"));
			actionItems.add(new ActionEntry(this, "红利现金选择权查询申报", "1", "QPSB"));
		} else if (AppContext.getInstance().getConfig()
				.getInt("counter_type") == 3) {
			// Four declarations: takeover (H63), scrip dividend (H66), rights (H65) and public offer
			// (H64); getSelectedBusinessCode maps their positions onto the twelve-entry order.
			actionNames = new String[] { "收购保管", "红利选择权申报", "配股认购", "公开招股" };

			actionItems.add(new ActionEntry(this, "收购保管", "0", "H63"));
			actionItems.add(new ActionEntry(this, "红利选择权申报", "0", "H66"));
			actionItems.add(new ActionEntry(this, "配股认购", "0", "H65"));
			actionItems.add(new ActionEntry(this, "公开招股", "0", "H64"));
		} else {
			actionNames = new String[] { "公司收购申报业务", "公司收购撤销申报",
					"公司收购查询申报", "公开招股申报业务", "公开招股撤销申报", "公开招股查询申报", "供股行权申报业务",
					"供股行权撤销申报", "供股行权查询业务", "红利现金选择权申报", "红利现金选择权撤销申报",
					"红利现金选择权查询申报" };

			// In this branch the flags are "0", "1" and "2", matching the leading digit that
			// getSelectedBusinessCode produces for each position.
			actionItems.add(new ActionEntry(this, "公司收购申报业务", "0", "H63"));
			actionItems.add(new ActionEntry(this, "公司收购撤销申报", "1", "H63"));
			actionItems.add(new ActionEntry(this, "公司收购查询申报", "2", "H63"));
			actionItems.add(new ActionEntry(this, "公开招股申报业务", "0", "H64"));
			actionItems.add(new ActionEntry(this, "公开招股撤销申报", "1", "H64"));
			actionItems.add(new ActionEntry(this, "公开招股查询申报", "2", "H64"));

			actionItems.add(new ActionEntry(this, "供股行权申报业务", "0", "H65"));
			actionItems.add(new ActionEntry(this, "供股行权撤销申报", "1", "H65"));
			actionItems.add(new ActionEntry(this, "供股行权查询业务", "2", "H65"));

			actionItems.add(new ActionEntry(this, "红利现金选择权申报", "0", "H66"));
			actionItems.add(new ActionEntry(this, "红利现金选择权撤销申报", "1", "H66"));
			actionItems.add(new ActionEntry(this, "红利现金选择权查询申报", "2", "H66"));

		}
		// The layout is set before the base create runs, and all findViewById calls below depend
		// on it.
		setContentView(R.layout.trade_stock_hk_company_action_vote_layout);

		super.onWellebexCreate(bundle);

		exchangeType = AppContext.getInstance().getQuoteStore().getTradeSession()
				.getStockAccount("G");
		// A missing market G account becomes an empty string, so later uses of exchangeType do not
		// see null.
		if (null == exchangeType) {
			exchangeType = "";
		}

		secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
		secondSoftKeyBoard.setScrollView((ScrollView) findViewById(R.id.sv));
		companyCodeEt = (EditText) findViewById(R.id.trade_hk_company_code_et);
		securityCodeEt = (EditText) findViewById(R.id.trade_hk_zhengquan_code_et);
		declareCountEt = (EditText) findViewById(R.id.trade_hk_declaration_count_et);

		secondSoftKeyBoard.registerEditText(companyCodeEt);
		secondSoftKeyBoard.registerEditText(securityCodeEt);
		secondSoftKeyBoard.registerEditText(declareCountEt);

		businessTypeSpinner = (Spinner) findViewById(R.id.business_type);
		titleList = (TitleListView) findViewById(R.id.trade_titlelist);
		// The adapter and listener are attached only when the layout has the list.
		// titleListListener is already set here because field initializers run when the object is
		// constructed.
		if (null != titleList) {
			titleListAdapter = new TitleListAdapter(this);
			titleList.setAdapter(titleListAdapter);
			titleList.setItemListener(titleListListener);
		}
		// counter_type 2 makes the list visible, and the same counter type sends the query at the
		// end of this method.
		if (AppContext.getInstance().getConfig()
				.getInt("counter_type") == 2) {
			titleList.setVisibility(View.VISIBLE);
		}
		ArrayAdapter spinnerAdapter = null;
		// The fzzq spinner gets the eight-entry labels. getSelectedBusinessCode repeats this
		// app_type test so that it maps those positions.
		if (AppContext.getInstance().getConfig().getString("app_type")
				.equals("fzzq")) {
			spinnerAdapter = new ArrayAdapter(this, R.layout.spinner_item_mktbuy,
					fzzqActionNames);
		} else {
			spinnerAdapter = new ArrayAdapter(this, R.layout.spinner_item_mktbuy,
					actionNames);
		}

		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		businessTypeSpinner.setAdapter(spinnerAdapter);

		declareButton = (Button) findViewById(R.id.declaration);
		declareButton
				.setOnClickListener(new DeclareClickListener(this));

		if (AppContext.getInstance().getConfig()
				.getInt("counter_type") == 2) {
			QueryResult request = new QueryResult(103, 124);

			request.setField("exchange_type", "G");
			TradeRequests2.sendRequest(request,
					networkCallback, true);
		}

	}

	private ItemEventListener titleListListener = new TitleSelectListener(this);

	final void showConfirmDialog(String title, String msg,
			DialogInterface.OnClickListener onClickListener, boolean cancelable) {
		// cancelable adds a cancel button with no listener, which just closes the dialog. Without
		// it only the confirm button is shown.
		if (cancelable) {
			new AlertDialog.Builder(this)
					.setTitle(title)
					.setMessage(msg)
					.setPositiveButton("确定", onClickListener)
					.setNegativeButton("取消", null).create().show();
		} else {
			new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
					.setPositiveButton("确定", onClickListener).create().show();
		}
	}
}
