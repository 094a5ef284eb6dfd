/*
 * Drives the fund redemption screen. On creation it lays out the form, sets up the optional
 * max-redeem spinner and the soft keyboard, and requests account info through the handler field.
 * Picking a code queries share balances. The OK button validates the code and amount, builds the
 * warning text and opens dialog 3, while onPendingRefresh sends the redemption from the current
 * form values. Replies passed to handleMessage fill in fund details (7413) or available shares
 * (7411), or report a submission (7403) and then reload account info.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.entrust.FundAccountRequest;
import com.wellebex.entrust.FundAmountRequest;
import com.wellebex.entrust.FundDetailRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.views.listview.ItemEventListener;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 基金赎回
 */
public class FundShuhuiActivity extends AbstractFundActivity {

	private TextView totalShareView; // 总份额
	/**
	 * Redemption amount input; onViewClicked validates it, and onPendingRefresh sends it unparsed
	 * as the amount value.
	 */
	private EditText balanceEdit;
	TitleListView titleListView;
	TitleListAdapter listAdapter;
	TradeQueryDataSource queryManager;
	// 最大赎回
	private boolean maxRedeemEnabled = false;
	private Spinner maxRedeemSpinner;
	/**
	 * Built during field initialisation with this activity, so it already exists when
	 * onWellebexCreate attaches it to the list.
	 */
	ItemEventListener itemClickListener = new FundShuhuiListListener(this);
	FundAccountRequest fundAccountRequest;
	/**
	 * Receives the reply to the account-info request sent by loadFundInfo, separately from
	 * callbackHandler, which carries the share-query and submit requests.
	 */
	Handler handler = new FundShuhuiResponseHandler(this);
	
	/**
	 * Runs the base clearing first, then empties the two fields this screen adds.
	 */
	@Override
	protected final void clearFields() {
		super.clearFields();
		balanceEdit.setText("");
		totalShareView.setText("");
	}

	@Override
	public void onWellebexCreate(Bundle icicle) {
		this.setContentView(R.layout.trade_fund_shuhui_activity);
		// The quote cache's switch for item 1-21-5-14 decides both whether the max-redeem tab is
		// shown and whether the spinner choice affects exceedflag.
		maxRedeemEnabled = AppContext.getInstance().getQuoteCache().isItemEnabled("1-21-5-14");
		TextView priceLabel = (TextView) findViewById(R.id.fund_price_label);
		priceLabel.setText(R.string.shuhuiamount);
		balanceEdit = (EditText) findViewById(R.id.balance);
		totalShareView = (TextView) findViewById(R.id.fundtotalshare);

		maxRedeemSpinner = (Spinner) findViewById(R.id.max_redeem_spinner);
		titleListView = (TitleListView) findViewById(R.id.trade_titlelist);
		if (maxRedeemEnabled) {
			findViewById(R.id.max_reddem_tab).setVisibility(View.VISIBLE);
		}
		// The spinner offers two choices; onPendingRefresh sends exceedflag 1 only for 顺延 and 0
		// for anything else.
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item_mktbuy, new String[] { "取消", "顺延" });
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		maxRedeemSpinner.setAdapter(spinnerAdapter);
		// codeEdit, a base-class field, is used only after this call.
		super.onWellebexCreate(icicle);

		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// One soft keyboard serves both the amount and the code field and is given the ScrollView
		// sv.
		softKeyBoard = new MySoftKeyBoard(this, 0);
		softKeyBoard.setScrollView(sv);
		softKeyBoard.setInputEdit(balanceEdit);
		softKeyBoard.setInputEdit(codeEdit);
		listAdapter = new TitleListAdapter(this);
		titleListView.setAdapter(listAdapter);
		titleListView.setItemListener(itemClickListener);
		queryManager = TradePageFactory.createQueryHandler("");

		// Account info is requested at the end of setup and again after every 7403 reply.
		loadFundInfo();
	}
	
	// 初始化信息
	private void loadFundInfo() {
	    // Sent through the handler field with the true flag, so its reply reaches
	    // FundShuhuiResponseHandler.
	    TradeRequests2.sendRequest(new FundAccountRequest(), handler, true);
	}

	@Override
	public int getWarningDialogTitle() {
		return R.string.ft_shuhui;
	}

	@Override
	protected final void onCodeSelected(String fundCode) {
		TradeRequests2.queryFundShares(fundCode, callbackHandler);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return this.getResources().getText(R.string.ft_shuhui);
	}

	@Override
	protected final void onViewClicked(View v) {
		// textId stays 0 while the input is valid; any non-zero value is the message to show, and
		// it stops the submission.
		int textId = 0;
		if (v.getId() == R.id.fund_ok_button) {
			String fundCode = codeEdit.getText().toString();
			// The code is checked first and returns at once, so the amount checks only run once a
			// code is present.
			if (fundCode.length() == 0) {
				this.showToast(R.string.codeisnull);
				return;
			}

			String shuhuiAmountStr = balanceEdit.getText().toString();
			if (StringUtils.isEmpty(shuhuiAmountStr)) {
				textId = R.string.amountisnull;
			} else {
				try {
					Double shuhuiAmount = Double.parseDouble(shuhuiAmountStr);
					// Values within 0.0001 of zero count as zero: 0.00005 gives amountiszero, -0.5
					// gives amountisnegative and 12.5 passes, while a string such as 1,000 makes
					// parseDouble throw and gives amountiserror.
					if (shuhuiAmount > -0.0001 && shuhuiAmount < 0.0001) {
						textId = R.string.amountiszero;
					} else if (shuhuiAmount <= -0.0001) {
						textId = R.string.amountisnegative;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					textId = R.string.amountiserror;
				}
			}
			if (textId != 0) {
				this.showToast(textId);
				return;
			}
			// The message carries the amount string exactly as typed, not the parsed number, so an
			// entry of 010 appears as 010.
			WaringDialogMessage = "基金名称："
					+ fundNameView.getText()
					+ "\n"
					+ "基金代码："
					+ fundCode
					+ "\n"
					+ "赎回数量："
					+ shuhuiAmountStr
					+ "\n" + "基金净值：" + fundNavView.getText() + "\n";
			this.showDialog(3);
		}
	}

	@Override
	protected final void onPendingRefresh() {
		// Reads the form fields at send time, so the values sent are whatever the fields hold when
		// this runs, not when the dialog was built.
		this.showProgressDialog();
		Map<String, String> data = new HashMap<String, String>();
		data.put("fund_code", codeEdit.getText().toString());
		data.put("fund_company", this.fundCompany);
		data.put("amount", balanceEdit.getText().toString());
		data.put("charge_type", this.chargeType);
		// With max-redeem off, exceedflag is always 0; with it on, only the 顺延 choice sends 1.
		if (maxRedeemEnabled) {
			Object selectedObj = maxRedeemSpinner.getSelectedItem();
			String selectedItem = selectedObj.toString();
			if (selectedItem.equals("顺延"))
				data.put("exceedflag", "1");
			else
				data.put("exceedflag", "0");
		} else {
			data.put("exceedflag", "0");
		}
		TradeRequests2.submitFundRedeem(data, callbackHandler);
	}

	@Override
	protected final void handleMessage(Message msg) {
		
		// Only ProtocolMessage replies are handled, and the progress dialog is closed for each of
		// them, whether or not it succeeded.
		if (msg.obj instanceof ProtocolMessage) {
			dismissProgressDialog();
			ProtocolMessage data = (ProtocolMessage) msg.obj;
			byte[] result = data.getPayload();
			if (NetworkManager.isSuccess(data)) {
				int fid = data.getStatus();
				switch (fid) {
				case 7413:
					// A missing payload ends the 7413 case with the nullsuchfund toast and skips
					// onFundLoaded.
					if (result == null) {
						this.showToast(R.string.nullsuchfund);
						return;
					}

					FundDetailRequest res = new FundDetailRequest(result);
					onFundLoaded(res);
					break;
				case 7403:
					FundAmountRequest request = new FundAmountRequest(result);
					String exceedstr = request.getExceedflag();
					String info = "";
					// An exceedflag of 0, null or empty counts as a plain submission: the serial
					// number is shown and the form is reset with focus on the code field. Any
					// other flag shows the server's error info instead, and the form is kept.
					if ("0".equals(exceedstr) || StringUtils.isEmpty(exceedstr)) {
						info = "基金赎回已提交,合同号:" + request.getSerialNo();
						balanceEdit.setText("");
						codeEdit.setText("");
						fundNameView.setText("");
						fundNavView.setText("");
						codeEdit.requestFocus();
					} else {
						info = request.getErrorInfo();
					}
					FileLogger.info("返回fid:" + fid, info);
					new AlertDialog.Builder(this).setTitle(R.string.ft_shuhui)
							.setNegativeButton("确定", null)
							.setIcon(android.R.drawable.ic_menu_agenda)
							.setMessage(info).show();
					// Account info is reloaded after every 7403 reply, whichever branch was taken.
					loadFundInfo();
					break;
				case 7411:
					QueryResult fundAmount = new QueryResult(result);
					// The first row is addressed as row 1 after the row-count check; with zero
					// rows, or a null enable_shares, the share view keeps its previous text.
					if (fundAmount.getRowCount() > 0) {
						fundAmount.setCurrentRow(1);
						String totalShare = fundAmount.getString("enable_shares");
						if (totalShare != null) {
							totalShareView.setText(totalShare);
						}
					}
					break;
				}
			} else {
				// On failure the server's error text (field 20) is shown.
				showToast(data.getErrorInfo());
				FileLogger.info("fid：" + data.getStatus(), data.getErrorInfo());
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
