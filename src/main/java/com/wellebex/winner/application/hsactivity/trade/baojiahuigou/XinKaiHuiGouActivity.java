/*
 * Screen for placing a new quoted repurchase buy order. On create it binds the views and picks
 * quantity or money entry from config. It also presets the end date, fills the shareholder spinner
 * and loads the products, either from a cached packet named by an intent index or from the session
 * store, and queries the server when neither exists. Each product row becomes a
 * PinZhongSpinnerItemView in pinZhongItems, indexed by selectedIndex, and the listeners,
 * updateContinueViews and submitEntrust all read that shared state. submitEntrust checks the
 * amount, builds a RepurchaseEntrustPacket and hands it to the confirm dialog's positive button.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.comm.model.packet.trade.repurchase.RepurchaseEntrustPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.agency.EntrustStatusHelper;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.PinZhongSpinnerItemView;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 报价回购新开回购界面
 */
public class XinKaiHuiGouActivity extends AbstractTradeActivity {

	/**
	 * End date sent when a renewing product's end-date flag is "0". The field is public, static
	 * and not final, so a change made anywhere applies to every later entrust.
	 */
	public static String defaultEndDate = "22001231";
	/**
	 * Items read as exchange name, "-", account, at the same positions as the session's stock
	 * accounts; submitEntrust and selectShareholder rely on that order.
	 */
	Spinner shareholderSpinner;

	private Spinner pinZhongSpinner;

	TextView pinZhongNameView;
	TextView tradeUnitView;
	TextView deadlineView;
	TableRow deadlineRow;
	CheckBox continueCheckBox;
	TextView deadlineRateView;
	TextView aheadRateView;
	TextView enableQuotaView;
	TextView usableMoneyView;
	EditText amountEdit;
	private TableRow zhanQiRow;
	TextView continueTextView;
    TableRow endDateRow;
    EditText endDateEdit;
	private Button submitButton;
	private TextView amountLabelView;

	/**
	 * One holder per product row left after filtering, at the same position as in the spinner. It
	 * stays null until products load, which submitEntrust checks. The holder setters do not match
	 * the data: label holds the code, code the name, unit the postpone flag, quote the buy unit,
	 * detail the exchange type and extra the end-date flag.
	 */
	PinZhongSpinnerItemView[] pinZhongItems;
	/**
	 * Position in both pinZhongItems and the product spinner. It must be inside the array whenever
	 * queryStockInfo or submitEntrust runs.
	 */
	protected int selectedIndex;
	/**
	 * Gets one rate per product row, in the order the rows are built.
	 */
	List<String> expireYearRateList = new ArrayList<String>();

    /**
     * Label used for the amount line of the confirm message. It switches to the quantity wording
     * when entrustMode is 1.
     */
    String amountTitle = "回购金额";

    /**
     * The listeners are built at field initialisation with this activity. They read view fields
     * that are bound only in onWellebexCreate, so they must not fire before it runs.
     */
    private AdapterView.OnItemSelectedListener pinZhongSelectedListener = new SpinnerSelectionListener(this);

    private DialogInterface.OnClickListener confirmDialogListener = new NoopDialogListener(this);

    private View.OnClickListener submitClickListener = new SubmitButtonClickListener(this);
    /**
     * Receives the replies to both the product code query and queryStockInfo.
     */
    ResponseHandler entrustCallback = new EntrustResultHandler(this);
    TextWatcher amountTextWatcher = new AmountTextWatcher(this);
	/**
	 * Read from config on create. A value of 1 sends the amount through setEntrustAmount; any
	 * other value sends it through setEntrustBalance.
	 */
	int entrustMode;

	/**
	 * Static bridge that lets the package's helper classes reach the private fillPinZhongItems.
	 */
	static void loadPinZhongItems(XinKaiHuiGouActivity activity, ResponsePacket packet) {
		activity.fillPinZhongItems(packet);
	}

	/**
	 * Posts the balance update to the UI thread, so a callback on a network thread never touches
	 * views directly.
	 */
	static void postQueryResult(XinKaiHuiGouActivity activity, ResponsePacket packet) {
		activity.runOnUiThread(new BalanceUpdateRunnable(activity, packet));
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {

		// The layout must be set before any findViewById call below, or every lookup returns null.
		setContentView(R.layout.trade_bjhg_xinkaihuigou_activity);

		AppContext app = AppContext.getInstance();
		entrustMode = app.getConfig().getInt("trade_bjhg_entrust_mode");

        shareholderSpinner = (Spinner) findViewById(R.id.bjhg_shareholder_sp);
        pinZhongSpinner = (Spinner) findViewById(R.id.bjhg_pinzhong_code_sp);

        pinZhongNameView = (TextView) findViewById(R.id.bjhg_pinzhong_name_tv);
        tradeUnitView = (TextView) findViewById(R.id.bjhg_trade_unit_tv);

        deadlineView = (TextView) findViewById(R.id.bjhg_deadline_tv);
        deadlineRow = (TableRow) findViewById(R.id.bjhg_deadline_tr);
        continueCheckBox = (CheckBox) findViewById(R.id.bjhg_continue_btn);
        deadlineRateView = (TextView) findViewById(R.id.bjhg_deadline_rate_tv);
        aheadRateView = (TextView) findViewById(R.id.bjhg_ahead_rate_tv);
        enableQuotaView = (TextView) findViewById(R.id.bjhg_enable_quota_tv);

		usableMoneyView = (TextView) findViewById(R.id.bjhg_usable_money_tv);
		amountEdit = (EditText) findViewById(R.id.bjhg_amouunt_money_tv);
		amountEdit.addTextChangedListener(amountTextWatcher);
        zhanQiRow = (TableRow) findViewById(R.id.is_zhanqi_tablerow);

		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(submitClickListener);

		continueTextView = (TextView) findViewById(R.id.bjhg_continue_tv);
		endDateRow = (TableRow) findViewById(R.id.is_endDate_tablerow);
		endDateEdit = (EditText) findViewById(R.id.end_date_et);

		amountLabelView = (TextView) findViewById(R.id.bjhg_amouunt_money_label);

		// 委托方式为1时按数量委托，否则按金额委托
		if (1 == entrustMode) {
			amountLabelView.setText(R.string.bjhg_entrust_amount);
			amountTitle = "回购数量";
		} else {
			amountLabelView.setText(R.string.bjhg_entrust_money);
		}

		// With no input type and no focus, the date can only change through the picker opened by
		// the click listener set below.
		endDateEdit.setInputType(InputType.TYPE_NULL);
		endDateEdit.setFocusable(false);

		// Runs before the click listener is attached, so the picker opens on the configured date.
		initEndDate();

		endDateEdit.setOnClickListener(new DatePickerClickListener(this));

		pinZhongSpinner.setPrompt("请选择品种");
        pinZhongSpinner.setOnItemSelectedListener(pinZhongSelectedListener);

        continueCheckBox.setOnCheckedChangeListener(new ShowQuotaCheckListener(this));

		ScrollView scrollView = (ScrollView) findViewById(R.id.sv);

		// The app's own soft keyboard serves amountEdit and is given the scroll view.
		secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
		secondSoftKeyBoard.setScrollView(scrollView);
		secondSoftKeyBoard.addEditText(amountEdit);
		InputFilterWatcher filterWatcher = new InputFilterWatcher(1, 10);
		filterWatcher.setTextListener(new EmptyTextCallback(this));
		amountEdit.addTextChangedListener(filterWatcher);

		// 添加股东代码选择
		CharSequence holders[][] = app.getQuoteStore().getCurrentSession().getStockAccounts();
		// holders[0] holds exchange types and holders[1] the accounts at the same index. A missing
		// or empty list only shows a toast and leaves the spinner without an adapter.
		if (holders != null && holders[0].length != 0) {
			int len = holders[0].length;
			CharSequence[] items = new CharSequence[len];
			for (int i = 0; i < len; i++) {
				items[i] = StringUtils.getExchangeName(holders[0][i]).toString() + "-"
						+ holders[1][i];
			}
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
					this, R.layout.spinner_item_mktbuy, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            shareholderSpinner.setAdapter(adapter);
        } else {
			showToast("股东代码不存在!");
		}

        // The default of -1 means no row was passed. takePendingStruct is still called, and the
        // branch needs both a real index and a cached packet.
        int index = getIntent().getIntExtra("dataset_index", -1);
		ResponsePacket cachedPacket = ActivityNavigator.takePendingStruct(index);
		if (-1 != index && null != cachedPacket) {
            // The extra index is the tapped row; rows are removed while the items are built, so
            // the tapped product is found again by its code, else the first product is selected.
            String tappedCode = cachedPacket.getString("stock_code");
			this.fillPinZhongItems(cachedPacket);
            selectedIndex = 0;
            for (int i = 0; pinZhongItems != null && i < pinZhongItems.length; i++) {
                if (tappedCode != null && tappedCode.equals(pinZhongItems[i].getLabel())) {
                    selectedIndex = i;
                    break;
                }
            }
			pinZhongSpinner.setSelection(selectedIndex);
		} else {
			// A null session packet means the product codes were never fetched, so a query goes
			// out with entrustCallback. Otherwise the cached packet goes through
			// handleEntrustPacket and is processed on the UI thread.
			ResponsePacket entrustDataset = this.getWinnerApplication().getQuoteStore().getCurrentSession().getRepurchaseCodes();
			if (entrustDataset == null) {
				TradeRequests2.queryRepurchaseCodes(entrustCallback);
            } else {
                this.handleEntrustPacket(entrustDataset);
            }
        }
	}

	/**
	 * Reads the configured entrust date. Blank means today in StringUtils.formatDate layout, "0"
	 * means today in the compact layout, and any other value is shown as it is.
	 */
	final void initEndDate() {
		AppContext app = AppContext.getInstance();
		String date = app.getConfig().getString("bjhg_entrust_date");
		if (StringUtils.isBlank(date)) {
			date = StringUtils.formatDate(Calendar.getInstance());
			endDateEdit.setText(date);
		} else {
			if ("0".equals(date)) {
				date = StringUtils.formatCompactDate(Calendar.getInstance());
				endDateEdit.setText(date);
			} else {
				endDateEdit.setText(date);
			}
		}
	}

	@Override
	protected final DatePickerDialog.OnDateSetListener createDateSetListener() {
		// A new DateSetCallback is built on each call.
		return new DateSetCallback(this);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "新开回购";
	}

    /**
     * Works in two passes over the same packet. First it drops rows whose code has status "0",
     * then it builds the spinner entries and holders from the rows that remain.
     */
    private void fillPinZhongItems(ResponsePacket cachedPacket) {
        // 移除状态为"0"的品种
        for (int i = cachedPacket.getRowCount() - 1; i >= 0; i--) {
            cachedPacket.setRowIndex(i);
			String status = "0";
			if (status.equals(EntrustStatusHelper.getSecondaryValue(cachedPacket
					.getString("stock_code")))) {
                cachedPacket.getDataSet().removeRow(i);
            }
        }

        int rowCount = cachedPacket.getRowCount();
        // When no rows are left, only an alert is shown; pinZhongItems and the spinner adapter
        // keep their earlier values, which are null and none on the first load.
        if (rowCount <= 0) {
            StringUtils.showAlert("经查，无可做报价回购的品种.");
		} else {
			// Both arrays are sized to the rows that remain, so spinner position i and
			// pinZhongItems[i] describe the same product.
			pinZhongItems = new PinZhongSpinnerItemView[rowCount];
			CharSequence[] contentItems = new CharSequence[rowCount];
			for (int i = 0; i < rowCount; i++) {
				cachedPacket.setRowIndex(i);
				contentItems[i] = cachedPacket.getString("stock_code");
				PinZhongSpinnerItemView sub = new PinZhongSpinnerItemView(this);
				sub.setLabel(cachedPacket.getString("stock_code"));// 证券代码
				sub.setCode(cachedPacket.getString("stock_name"));// 品种简称
				sub.setName(cachedPacket.getString("bond_term"));// 融资期限
				sub.setMarket(cachedPacket.getString("expire_year_rate"));// 到期年收益率
				expireYearRateList.add(cachedPacket.getString("expire_year_rate"));
				sub.setCategory(cachedPacket.getString("preend_year_rate"));//提前到期年收益率
				String code_postpone_flag=cachedPacket.getString("code_postpone_flag");
				// A blank postpone flag becomes "0", which updateContinueViews shows as no renewal
				// with the checkbox hidden.
				if(StringUtils.isBlank(code_postpone_flag)){
					code_postpone_flag="0";
				}
				sub.setUnit(code_postpone_flag);//代码是否递延标志

				sub.setSpec(cachedPacket.getString("buy_flag"));// 回购标志
				sub.setVariety(cachedPacket.getString("low_balance"));// 最小买入单位
				sub.setMonth(cachedPacket.getString("high_balance"));// 最大买入单位
				sub.setQuote(cachedPacket.getString("buy_unit"));// 买入单位

				sub.setRemark(cachedPacket.getString("postpone_name"));//递延名称
				sub.setOption(cachedPacket.getString("enable_quota"));//可用额度
				sub.setDetail(cachedPacket.getString("exchange_type"));//交易类别

				String endDateFlag= cachedPacket.getString("end_date_flag");
				// A blank end-date flag becomes "0", so a renewing entrust sends defaultEndDate
				// rather than the typed date.
				if(StringUtils.isBlank(endDateFlag)){
					endDateFlag="0";
				}
				sub.setExtra(endDateFlag);//是否需要输入到期日期

				pinZhongItems[i] = sub;
			}

			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
					this, R.layout.spinner_item_mktbuy, contentItems);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// The spinner shows only the product codes; the other fields stay in the holders.
			pinZhongSpinner.setAdapter(adapter);
		}

	}

	final void handleEntrustPacket(ResponsePacket respPkt) {
		// Safe to call from a network thread, since the processing is posted to the UI thread.
		this.runOnUiThread(new RecordQueryRunnable(this, respPkt));
	}

    final void postUiRefresh() {
        this.runOnUiThread(new RefreshDetailRunnable(this));
    }

    @Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return confirmDialogListener;
	}

	public final void queryStockInfo() {
		// Requests details for the selected product's code, with the reply going to
		// entrustCallback. It needs pinZhongItems loaded and selectedIndex inside it.
		ResponsePacket dataSet = new ResponsePacket(103, 28427);
		PinZhongSpinnerItemView eInfo = this.pinZhongItems[this.selectedIndex];
		dataSet.setString("stock_code", eInfo.getLabel());
		TradeRequests2.sendCommandLogged(dataSet, this.entrustCallback, true);
	}

	// 根据品种的递延标志和到期日期标志切换续约选项与到期日期行
	static void updateContinueViews(XinKaiHuiGouActivity activity, String postponeFlag, String endDateFlag) {
		// Flag "0" means renewal is not offered: the box is cleared and hidden, the text reads no,
		// and the end date row is hidden.
		if ("0".equals(postponeFlag)) {
			activity.continueCheckBox.setChecked(false);
			activity.continueCheckBox.setEnabled(false);
			activity.continueCheckBox.setVisibility(View.GONE);
			activity.continueTextView.setVisibility(View.VISIBLE);
			activity.continueTextView.setText("否");
			activity.endDateRow.setVisibility(View.GONE);
		} else if ("2".equals(postponeFlag)) {
			// Flag "2" means renewal is fixed on: the box is checked but hidden, and the end date
			// row shows only when the end-date flag is "1".
			activity.continueCheckBox.setChecked(true);
			activity.continueCheckBox.setEnabled(false);
			activity.continueCheckBox.setVisibility(View.GONE);
			activity.continueTextView.setVisibility(View.VISIBLE);
			activity.continueTextView.setText("是");
			activity.endDateRow.setVisibility("1".equals(endDateFlag) ? View.VISIBLE : View.GONE);
		} else if ("1".equals(postponeFlag)) {
			// Flag "1" lets the user choose, starting unchecked, and keeps the end date row
			// hidden.
			activity.continueCheckBox.setChecked(false);
			activity.continueCheckBox.setEnabled(true);
			activity.continueCheckBox.setVisibility(View.VISIBLE);
			activity.continueTextView.setVisibility(View.GONE);
			activity.endDateRow.setVisibility(View.GONE);
		} else if ("3".equals(postponeFlag)) {
			// Flag "3" lets the user choose, starting checked.
			activity.continueCheckBox.setChecked(true);
			activity.continueCheckBox.setEnabled(true);
			activity.continueCheckBox.setVisibility(View.VISIBLE);
			activity.continueTextView.setVisibility(View.GONE);
			// For flag "3", an end-date flag other than "0" or "1" leaves the row visibility as it
			// was.
			if ("0".equals(endDateFlag)) {
				activity.endDateRow.setVisibility(View.GONE);
			} else if ("1".equals(endDateFlag)) {
				activity.endDateRow.setVisibility(View.VISIBLE);
			}
		} else {
			// Any other postpone flag checks and enables the box but leaves every visibility
			// unchanged.
			activity.continueCheckBox.setChecked(true);
			activity.continueCheckBox.setEnabled(true);
		}
	}

	/**
	 * Selects the first spinner position whose exchange type equals exchangeType, which relies on
	 * the spinner items following the order of holders[0]. No match, or a null exchangeType,
	 * leaves the selection unchanged.
	 */
	static void selectShareholder(XinKaiHuiGouActivity activity, String exchangeType) {
		CharSequence holders[][] = AppContext.getInstance().getQuoteStore().getCurrentSession().getStockAccounts();
		if (holders != null) {
			for (int i = 0; i < holders[0].length; i++) {
				if (holders[0][i].equals(exchangeType)) {
					activity.shareholderSpinner.setSelection(i);
					return;
				}
			}
		}
	}

	static void submitEntrust(XinKaiHuiGouActivity activity) {
		try {
			String amount = activity.amountEdit.getText().toString();
			if (!TextUtils.isEmpty(amount)) {
				// The text is split at each literal dot, and every part must pass isDigits. "12.5"
				// passes this check but fails parseInt below when a buy unit is set. With no buy
				// unit, the decimal text is sent as it is.
				String[] parts = amount.split("\\.");
				for (int i = 0; i < parts.length; i++) {
					if (!StringUtils.isDigits(parts[i])) {
						activity.showToast("申购金额错误");
						return;
					}
				}
				if (activity.pinZhongItems == null) {
					activity.showToast("品种不能为空！");
					return;
				}
				if (!StringUtils.isBlank(activity.pinZhongItems[activity.selectedIndex].getQuote())) {
					try {
						// With unit 100, an amount of 1000 passes and 1050 is rejected. A unit of
						// zero or less skips the check. Text too long for an int throws
						// NumberFormatException and gets the format toast.
						int value = Integer.parseInt(amount);
						int unit = Integer.parseInt(activity.pinZhongItems[activity.selectedIndex].getQuote());
						if (unit > 0 && value % unit != 0) {
							activity.showToast("回购金额应该是交易单位的整数倍！");
							return;
						}
					} catch (NumberFormatException e) {
						activity.showToast("回购金额格式不正确或者数值太大！");
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				String exchangeType = activity.pinZhongItems[activity.selectedIndex].getDetail();
				String stockCode = activity.pinZhongItems[activity.selectedIndex].getLabel();
				String postponeFlag = activity.pinZhongItems[activity.selectedIndex].getUnit();
				String endDateFlag = activity.pinZhongItems[activity.selectedIndex].getExtra();
				// With no shareholder selected, getSelectedItem returns null and toString throws,
				// which the outer catch turns into the warning dialog.
				String shareholder = activity.shareholderSpinner.getSelectedItem().toString();
				String stockAccount;
				if (!TextUtils.isEmpty(shareholder)) {
					// Takes the text after the first "-", so "exchange-account" gives "account".
					// Text without "-" gives indexOf -1, plus 1 is 0, so the whole string is used.
					stockAccount = shareholder.substring(shareholder.indexOf("-") + 1);
				} else {
					stockAccount = null;
				}
				String continueFlag = activity.continueCheckBox.isChecked() ? "1" : "0";
				RepurchaseEntrustPacket packet = new RepurchaseEntrustPacket();
				packet.setExchangeType(exchangeType);
				packet.setStockAccount(stockAccount);
				packet.setStockCode(stockCode);
				packet.setContinueFlag(continueFlag);
				if (1 == activity.entrustMode) {
					packet.setEntrustAmount(amount);
				} else {
					packet.setEntrustBalance(amount);
				}
				// 需要续约时填写到期日期：标志为0取默认日期，为1取输入的日期
				if ("2".equals(postponeFlag)) {
					// Flag "2" always renews, so the end date is set whatever the checkbox shows.
					// An end-date flag other than "0" or "1" sends no end date.
					if ("0".equals(endDateFlag)) {
						packet.setEndDate(defaultEndDate);
					} else if ("1".equals(endDateFlag)) {
						packet.setEndDate(activity.endDateEdit.getText().toString());
					}
				} else if (("1".equals(postponeFlag) || "3".equals(postponeFlag)) && activity.continueCheckBox.isChecked()) {
					// For flags "1" and "3" an end date is sent only when the user checked
					// renewal. Every other postpone flag sends none.
					if ("0".equals(endDateFlag)) {
						packet.setEndDate(defaultEndDate);
					} else if ("1".equals(endDateFlag)) {
						packet.setEndDate(activity.endDateEdit.getText().toString());
					}
				}
				// The positive button receives the built packet. The negative button has no
				// listener, so it only closes the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity)
						.setTitle(R.string.tradeconfirm_dialog_title)
						.setPositiveButton("确定", new ConfirmSubmitListener(activity, packet))
						.setNegativeButton("取消", null)
						.setIcon(android.R.drawable.ic_menu_agenda);
				String message = "买卖方向：买入\n品种代码：" + stockCode
						+ "\n品种名称：" + activity.pinZhongItems[activity.selectedIndex].getCode()
						+ "\n股东账号：" + stockAccount + "\n" + activity.amountTitle + "：" + amount
						+ "\n是否续约：" + (activity.continueCheckBox.isChecked() ? "是" : "否") + "\n"
						+ "\n确定要发出该委托吗?";
				LinearLayout layout = new LinearLayout(activity);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
				params.setMargins(5, 5, 5, 5);
				layout.setLayoutParams(params);
				layout.setOrientation(LinearLayout.VERTICAL);
				TextView messageView = new TextView(activity);
				messageView.setText(message);
				messageView.setPadding(20, 10, 10, 0);
				messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
				// Opaque, almost white text.
				messageView.setTextColor(0xFFF8F8F8);
				layout.addView(messageView);
				TextView riskView = new TextView(activity);
				riskView.setText("尊敬的投资者，报价回购业务的约定利率可能与其他市场利率存在偏差，请注意其中的风险。");
				riskView.setPadding(20, 0, 10, 0);
				riskView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
				riskView.setTextColor(Color.RED);
				layout.addView(riskView);
				builder.setView(layout);
				builder.show();
				// The return keeps the empty-amount toast below from showing after the dialog
				// opens.
				return;
			}
			// Reached only when the amount field is empty.
			activity.showToast("回购金额不能为空");
		} catch (Exception e) {
			e.printStackTrace();
			activity.WaringDialogMessage = "回购金额不正确！";
			activity.showDialog(13);
		}
	}
}
