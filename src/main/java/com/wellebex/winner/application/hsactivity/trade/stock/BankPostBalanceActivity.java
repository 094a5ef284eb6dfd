/*
 * Runs the bank balance query screen. onWellebexCreate takes bizType from the session's investor
 * kind, sets up the views and calls loadBankList. loadBankList either fills the bank spinner from
 * the session's cached accounts or sends a list request. Responses come back through
 * networkListener into the static handleResponse, which switches on bizType and then on the
 * function code. On a list response it caches the parsed accounts in the session and calls
 * loadBankList again. On a balance response it either shows the balance or uses the returned
 * serial number in queryBankBalance, whose answer reaches handleEntrustResponse through the same
 * handler.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.protocol.common.packet.biz.banktransfer.BankTransferBalancePacket;
import com.wellebex.protocol.common.packet.biz.banktransfer.BankTransferListPacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.protocol.common.packet.biz.trade.bank.TransferBankListPacket;
import com.wellebex.protocol.common.packet.biz.trade.fund.FundBankBalancePacket;
import com.wellebex.protocol.common.packet.biz.trade.fund.FundBankListPacket;
import com.wellebex.protocol.common.packet.biz.trade.transfer.BankBalancePacket;
import com.wellebex.protocol.common.packet.biz.trade.transfer.BankListPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.DateFormatter;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.model.TradeFlags;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 银行余额查询
 *
 */
public class BankPostBalanceActivity extends AbstractTradeActivity {

	/**
	 * Visibility of the rows holding these two password fields is set by updatePasswordRows;
	 * clearPasswords empties both, and both are registered with the soft keyboard in
	 * onWellebexCreate.
	 */
	EditText bankPwdEdit, securitiesPwdEdit;
	/**
	 * Holds the accounts for the current query type, from the session cache or the latest list
	 * response; updatePasswordRows indexes it by the bank spinner's selected position.
	 */
	TradeFlags[] bankInfos;
	List<String> bankNameList = null;
	LinearLayout securitiesPwdRow, moneyTypeRow, bankPwdRow;
	/**
	 * Serial number taken from the last balance response; handleEntrustResponse matches each
	 * returned entrust_no against it and quotes it in its messages.
	 */
	String entrustNo;
	Spinner bankTypeSpinner, moneyTypeSpinner;
	/**
	 * Read from the intent extra "fromActivity"; getQueryType turns it into the query type that
	 * picks the cached accounts and the list request.
	 */
	private String fromActivity;
	/** 是否允许重试查询 **/
	boolean canRetry = true;


	/**
	 * 处理网络请求返回的数据
	 */
	static void handleResponse(BankPostBalanceActivity activity, int functionId, byte[] data) {
		// Shared by the list loops in the 452 branches; only one of those runs per call, so each
		// loop starts at 0.
		int index = 0;
		// bizType picks the packet classes and function codes; cases 1 and 4 share one path, and
		// any value outside 1 to 4 drops the response.
		switch (activity.bizType) {
		case 1:
		case 4:
			// Code 9601 stores its accounts with setTransferBankAccounts, unlike code 452, which
			// uses setBankAccounts.
			if (functionId == 9601) {
				if (data != null) {
					TransferBankListPacket packet = new TransferBankListPacket(data);
					int count = packet.getRowCount();
					if (count != 0 && packet.getDataSetRef() != null) {
						packet.clear();
						LinkedList<TradeFlags> list = new LinkedList<TradeFlags>();
						for (int i = 0; i < count; i++) {
							packet.moveToNext();
							TradeFlags info = new TradeFlags();
							info.setHost(packet.getBankNo());
							info.setPort(packet.getBankName());
							info.setPath(packet.getMoneyType());
							info.setAccount(packet.getBankAccount());
							info.setToken(packet.getFundAccount());
							// The requirement string comes from "bank_password_require", or from
							// "showpassword" when that is null or blank, and is handed to
							// parseFlags.
							String passwordRequire = packet.getString("bank_password_require");
							if (passwordRequire == null || passwordRequire.trim().length() <= 0) {
								passwordRequire = packet.getString("showpassword");
							}
							info.parseFlags(passwordRequire);
							// 主账户排在最前
							if (packet.getMainFlag().equals("1")) {
								list.add(0, info);
							} else {
								list.add(info);
							}
						}
						// loadBankList below reassigns bankInfos from the session through
						// getBankAccountsByType, so the spinner reflects that lookup for the
						// current query type, not this array directly.
						activity.bankInfos = list.toArray(new TradeFlags[0]);
						activity.getWinnerApplication().getQuoteStore().getCurrentSession()
								.setTransferBankAccounts(activity.bankInfos);
						activity.loadBankList();
					} else {
						// Having no row or no data set opens an alert whose close button gets a
						// listener built on this activity.
						activity.WaringDialogMessage = "您没有银证转账相关银行！请确认";
						new AlertDialog.Builder(activity)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setNegativeButton("关闭", new BankPostBalanceCloseListener(activity))
								.setTitle("银证转账").setMessage(activity.WaringDialogMessage)
								.show();
					}
				}
			} else if (functionId == 452) {
				// Same field mapping and password fallback as 9601, but rows keep server order in
				// a fixed-size array with no main-account reordering.
				if (data != null) {
					BankListPacket packet = new BankListPacket(data);
					int count = packet.getRowCount();
					packet.clear();
					if (packet.getDataSetRef() != null && count != 0) {
						activity.bankInfos = new TradeFlags[count];
						for (; index < count; index++) {
							packet.moveToNext();
							activity.bankInfos[index] = new TradeFlags();
							activity.bankInfos[index].setHost(packet.getBankNo());
							activity.bankInfos[index].setPort(packet.getBankName());
							activity.bankInfos[index].setPath(packet.getMoneyType());
							activity.bankInfos[index].setAccount(packet.getBankAccount());
							activity.bankInfos[index].setToken(packet.getFundAccount());
							String passwordRequire = packet.getBankPasswordRequire();
							if (passwordRequire == null || passwordRequire.trim().length() <= 0) {
								passwordRequire = packet.getShowPassword();
							}
							activity.bankInfos[index].parseFlags(passwordRequire);
						}
						activity.getWinnerApplication().getQuoteStore().getCurrentSession()
								.setBankAccounts(activity.bankInfos);
						activity.loadBankList();
					} else {
						activity.WaringDialogMessage = "您没有转账相关银行！请确认";
						new AlertDialog.Builder(activity)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setNegativeButton("关闭", new BankPostBalanceExitListener(activity))
								.setTitle("银行余额").setMessage(activity.WaringDialogMessage)
								.show();
					}
				}
			} else if (functionId == 502) {
				if (data != null) {
					BankBalancePacket packet = new BankBalancePacket(data);
					if (packet.getRowCount() > 0 && packet.getDataSetRef() != null) {
						// Only error number "0" leads to reading the balance; any other value
						// shows the server's error info as the dialog text.
						if (packet.getErrorNo().equals("0")) {
							packet.clear();
							packet.moveToNext();
							String balance = packet.getString("occur_balance");
							// Here a literal "0" counts as no balance and goes down the
							// serial-number path. For example, occur_balance "0" with serial "S1"
							// calls queryBankBalance("S1"). The bizType 2 and 3 branches show "0"
							// as a balance instead.
							if (balance != null && balance.trim().length() > 0 && !balance.equals("0")) {
								activity.showBankBalance(balance);
							} else {
								// With no usable balance, the response's serial number becomes
								// entrustNo and drives a follow-up query; a blank serial ends in
								// the failure dialog.
								activity.entrustNo = packet.getSerialNo();
								if (activity.entrustNo.trim().length() > 0) {
									activity.queryBankBalance(activity.entrustNo);
								} else {
									new AlertDialog.Builder(activity)
											.setIcon(android.R.drawable.ic_dialog_alert)
											.setNegativeButton("关闭", null).setTitle("余额查询")
											.setMessage("获取银行余额失败!").show();
								}
							}
						} else {
							String error = packet.getErrorInfo();
							new AlertDialog.Builder(activity)
									.setIcon(android.R.drawable.ic_dialog_alert)
									.setNegativeButton("关闭", null).setTitle("余额查询")
									.setMessage(error).show();
						}
					} else {
						new AlertDialog.Builder(activity)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setNegativeButton("关闭", null).setTitle("余额查询")
								.setMessage("获取银行余额失败!").show();
					}
				}
			} else if (functionId == 501) {
				// 501 is the second constructor argument that queryBankBalance uses for bizType 1,
				// 3 and 4.
				activity.handleEntrustResponse(data);
			}
			break;
		case 2:
			// bizType 2 uses the fund packet classes with codes 452, 1013 and 1012.
			if (functionId == 452) {
				if (data != null) {
					FundBankListPacket packet = new FundBankListPacket(data);
					int count = packet.getRowCount();
					packet.clear();
					if (packet.getDataSetRef() != null && count != 0) {
						activity.bankInfos = new TradeFlags[count];
						for (; index < count; index++) {
							packet.moveToNext();
							activity.bankInfos[index] = new TradeFlags();
							activity.bankInfos[index].setHost(packet.getBankNo());
							activity.bankInfos[index].setPort(packet.getBankName());
							activity.bankInfos[index].setPath(packet.getMoneyType());
							activity.bankInfos[index].setAccount(packet.getBankAccount());
							// Fund account is read by field name, and the password requirement
							// comes only from getPasswordRequire, with no "showpassword" fallback.
							activity.bankInfos[index].setToken(packet.getString("fund_account"));
							String passwordRequire = packet.getPasswordRequire();
							activity.bankInfos[index].parseFlags(passwordRequire);
						}
						activity.getWinnerApplication().getQuoteStore().getCurrentSession()
								.setBankAccounts(activity.bankInfos);
						activity.loadBankList();
					} else {
						activity.WaringDialogMessage = "您没有转账相关银行！请确认";
						new AlertDialog.Builder(activity)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setNegativeButton("关闭", new BankPostBalanceBackListener(activity))
								.setTitle("查询余额").setMessage(activity.WaringDialogMessage)
								.show();
					}
				}
			} else if (functionId == 1013) {
				if (data != null) {
					FundBankBalancePacket packet = new FundBankBalancePacket(data);
					if (packet.getRowCount() > 0 && packet.getDataSetRef() != null) {
						if (packet.getErrorNo().equals("0")) {
							packet.clear();
							packet.moveToNext();
							String balance = packet.getString("occur_balance");
							// Any non-blank balance is shown, "0" included.
							if (balance != null && balance.trim().length() > 0) {
								activity.showBankBalance(balance);
							} else {
								activity.entrustNo = packet.getSerialNo();
								if (activity.entrustNo.trim().length() > 0) {
									activity.queryBankBalance(activity.entrustNo);
								} else {
									new AlertDialog.Builder(activity)
											.setIcon(android.R.drawable.ic_dialog_alert)
											.setNegativeButton("关闭", null).setTitle("余额查询")
											.setMessage("获取银行余额失败!").show();
								}
							}
						} else {
							// Prefixes the server's error info with the fixed failure text, unlike
							// the other bizType branches.
							String error = "获取银行余额失败!" + packet.getErrorInfo();
							new AlertDialog.Builder(activity)
									.setIcon(android.R.drawable.ic_dialog_alert)
									.setNegativeButton("关闭", null).setTitle("余额查询")
									.setMessage(error).show();
						}
					} else {
						new AlertDialog.Builder(activity)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setNegativeButton("关闭", null).setTitle("余额查询")
								.setMessage("获取银行余额失败!").show();
					}
				}
			} else if (functionId == 1012) {
				// 1012 is the second constructor argument that queryBankBalance uses for bizType
				// 2.
				activity.handleEntrustResponse(data);
			}
			break;
		case 3:
			// bizType 3 follows the 452/502/501 pattern of cases 1 and 4 using the bank transfer
			// packets, but its 502 branch, like bizType 2, accepts "0" as a balance.
			if (functionId == 452) {
				if (data != null) {
					BankTransferListPacket packet = new BankTransferListPacket(data);
					int count = packet.getRowCount();
					packet.clear();
					if (packet.getDataSetRef() != null && count != 0) {
						activity.bankInfos = new TradeFlags[count];
						for (; index < count; index++) {
							packet.moveToNext();
							activity.bankInfos[index] = new TradeFlags();
							activity.bankInfos[index].setHost(packet.getBankNo());
							activity.bankInfos[index].setPort(packet.getBankName());
							activity.bankInfos[index].setPath(packet.getMoneyType());
							activity.bankInfos[index].setAccount(packet.getBankAccount());
							activity.bankInfos[index].setToken(packet.getString("fund_account"));
							String passwordRequire = packet.getBankPasswordRequire();
							if (passwordRequire == null || passwordRequire.trim().length() <= 0) {
								passwordRequire = packet.getShowPassword();
							}
							activity.bankInfos[index].parseFlags(passwordRequire);
						}
						activity.getWinnerApplication().getQuoteStore().getCurrentSession()
								.setBankAccounts(activity.bankInfos);
						activity.loadBankList();
					} else {
						activity.WaringDialogMessage = "您没有转账相关银行！请确认";
						new AlertDialog.Builder(activity)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setNegativeButton("关闭", new BankPostBalanceDismissListener(activity))
								.setTitle("银行余额").setMessage(activity.WaringDialogMessage)
								.show();
					}
				}
			} else if (functionId == 502) {
				if (data != null) {
					BankTransferBalancePacket packet = new BankTransferBalancePacket(data);
					if (packet.getRowCount() > 0 && packet.getDataSetRef() != null) {
						if (packet.getErrorNo().equals("0")) {
							packet.clear();
							packet.moveToNext();
							String balance = packet.getString("occur_balance");
							if (balance != null && balance.trim().length() > 0) {
								activity.showBankBalance(balance);
							} else {
								activity.entrustNo = packet.getSerialNo();
								if (activity.entrustNo.trim().length() > 0) {
									activity.queryBankBalance(activity.entrustNo);
								} else {
									new AlertDialog.Builder(activity)
											.setIcon(android.R.drawable.ic_dialog_alert)
											.setNegativeButton("关闭", null).setTitle("余额查询")
											.setMessage("获取银行余额失败!").show();
								}
							}
						} else {
							String error = packet.getErrorInfo();
							new AlertDialog.Builder(activity)
									.setIcon(android.R.drawable.ic_dialog_alert)
									.setNegativeButton("关闭", null).setTitle("余额查询")
									.setMessage(error).show();
						}
					} else {
						new AlertDialog.Builder(activity)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setNegativeButton("关闭", null).setTitle("余额查询")
								.setMessage("获取银行余额失败!").show();
					}
				}
			} else if (functionId == 501) {
				activity.handleEntrustResponse(data);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 根据所选银行的密码要求显示或隐藏密码输入行
	 */
	static void updatePasswordRows(BankPostBalanceActivity activity) {
		// Requires bankInfos to be non-null and to have an entry at the selected position.
		TradeFlags info = activity.bankInfos[activity.bankTypeSpinner.getSelectedItemPosition()];
		// Third mode 1 shows only the securities password, 2 only the bank password, 3 both and 4
		// neither; any other value leaves both rows as they were.
		if (info.getThirdMode() == 2) {
			activity.bankPwdRow.setVisibility(View.VISIBLE);
			activity.securitiesPwdRow.setVisibility(View.GONE);
		} else if (info.getThirdMode() == 1) {
			activity.bankPwdRow.setVisibility(View.GONE);
			activity.securitiesPwdRow.setVisibility(View.VISIBLE);
		} else if (info.getThirdMode() == 3) {
			activity.bankPwdRow.setVisibility(View.VISIBLE);
			activity.securitiesPwdRow.setVisibility(View.VISIBLE);
		} else if (info.getThirdMode() == 4) {
			activity.bankPwdRow.setVisibility(View.GONE);
			activity.securitiesPwdRow.setVisibility(View.GONE);
		}
	}

	/**
	 * Turns off the retry button in later no-data dialogs from handleEntrustResponse; always
	 * returns false.
	 */
	static boolean disableRetry(BankPostBalanceActivity activity) {
		activity.canRetry = false;
		return false;
	}

	static void clearPasswords(BankPostBalanceActivity activity) {
		activity.bankPwdEdit.setText("");
		activity.securitiesPwdEdit.setText("");
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.st_bankbalance);
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.trade_bank_activity);
		// bizType defaults to 1 when there is no session; otherwise it takes the investor kind,
		// and a kind outside 1 to 4 means handleResponse ignores responses and queryBankBalance
		// sends nothing.
		bizType = 1;

		// Read before loadBankList runs, because getQueryType depends on it.
		fromActivity = getIntent().getStringExtra("fromActivity");
		if(AppContext.getInstance().getQuoteStore().getCurrentSession() != null){
			int broker = AppContext.getInstance().getQuoteStore().getCurrentSession().getInvestorType().getKind();
			bizType = broker;
		}
		
		// 币种
		moneyTypeSpinner = (Spinner) findViewById(R.id.moneytypespinner);
		bankPwdEdit = (EditText) findViewById(R.id.bankpwd);
		securitiesPwdEdit = (EditText) findViewById(R.id.securitiespwd);
		bankPwdRow = (LinearLayout) findViewById(R.id.bankpwdRow);
		securitiesPwdRow = (LinearLayout) findViewById(R.id.securitiespwdRow);
		// The balance row and the currency row stay hidden; the currency spinner is looked up but
		// nothing here fills it.
		findViewById(R.id.balanceRow).setVisibility(View.GONE);
		bankTypeSpinner = (Spinner) findViewById(R.id.bankTypeSpinner);
		moneyTypeRow = (LinearLayout) findViewById(R.id.moneyTypeRow);
		moneyTypeRow.setVisibility(View.GONE);
		// 为银行列表添加选择监听
		bankTypeSpinner
				.setOnItemSelectedListener(new BankSpinnerSelectedListener(this));

		// The query listener receives this activity and reads its fields.
		submitButton = (Button) findViewById(R.id.submit_ok_button);
		submitButton.setOnClickListener(new BankPostBalanceQueryListener(this));

		// 加载银行列表
		loadBankList();
		ScrollView scrollUpDown = (ScrollView) findViewById(R.id.sv);

		// The soft keyboard scrolls the ScrollView and serves both password fields.
		this.secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
		secondSoftKeyBoard.setScrollView(scrollUpDown);
		secondSoftKeyBoard.registerEditText(bankPwdEdit);
		secondSoftKeyBoard.registerEditText(securitiesPwdEdit);
		
	}

	final void loadBankList() {
		// Without a session nothing is loaded, no request is sent and the spinner stays empty.
		if (getWinnerApplication().getQuoteStore().getCurrentSession() == null) {
			return;
		}
		// null means nothing is cached yet for this query type; an empty array means a list was
		// cached but holds no banks.
		bankInfos = getWinnerApplication().getQuoteStore().getCurrentSession().getBankAccountsByType(getQueryType());
		if (null == bankInfos) {
			// Only query types 1 and 2 send a request and show the progress dialog. For type 0
			// nothing is sent.
			if (getQueryType() == 1) {
				// The answer returns through networkListener to handleResponse, which caches the
				// accounts and calls this method again; from then on the cache lookup is non-null.
				showProgressDialog();
				TradeRequests2.queryBankList(
						bizType, networkListener);
			} else if (getQueryType() == 2) {
				showProgressDialog();
				TradeRequests2.queryTransferBankList(networkListener);
			}
		} else {
			// An empty cached list opens an alert whose close button gets a listener built on this
			// activity.
			if (bankInfos.length == 0) {
				WaringDialogMessage = "您没有转账相关银行！请确认";
				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setNegativeButton("关闭", new BankPostBalanceFinishListener(this))
						.setTitle("查询余额").setMessage(WaringDialogMessage)
						.show();
			} else {
				// Spinner labels come from getBankNames for the same query type, not from
				// bankInfos, and updatePasswordRows relies on the two sharing positions.
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item,
						getWinnerApplication().getQuoteStore().getCurrentSession().getBankNames(getQueryType()));
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				bankTypeSpinner.setAdapter(adapter);
			}
		}
	}

	final int getQueryType() {
		// null or "1-21-7-8" gives 2, "1-21-6-4" gives 1, and any other value gives 0. For
		// example, "x" gives 0, so loadBankList sends no request when the cache is empty.
		int type = 2;
		if (fromActivity != null) {
			if (fromActivity.equals("1-21-6-4")) {
				type = 1;
			} else if (!fromActivity.equals("1-21-7-8")) {
				type = 0;
			}
		}
		return type;
	}

	/**
	 * 处理委托请求返回信息
	 * 
	 * @param data
	 *            被请求到的数据
	 */
	private void handleEntrustResponse(byte[] data) {
		// A null response is dropped with no message.
		if (null == data)
			return;
		QueryResult entrustResult = new QueryResult(data);
		int entrustcount = entrustResult.getRowCount();
		// With no rows, the message quotes entrustNo; the retry button appears only while canRetry
		// is still true.
		if (entrustcount <= 0 || entrustResult.getDataSetRef() == null) {
			String msg = "委托成功, 请到转账流水界面查询, 委托编号:" + entrustNo;
			if (canRetry) {
				new AlertDialog.Builder(BankPostBalanceActivity.this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setNegativeButton("关闭", null)
				.setPositiveButton("重试", new BankPostBalanceRetryListener(this))
				.setTitle("余额查询").setMessage(msg).show();
			} else {
				new AlertDialog.Builder(BankPostBalanceActivity.this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setNegativeButton("关闭", null).setTitle("余额查询").setMessage(msg)
				.show();
			}
			return;
		}
		entrustResult.clear();
		boolean torefresh = false;
		// Every row is checked; a row whose entrust_no equals entrustNo shows occur_balance if its
		// status is "2" and shows the entrust message otherwise, so several matching rows produce
		// several dialogs.
		for (int i = 0; i < entrustcount; i++) {
			entrustResult.moveToNext();
			final String entrust_no = entrustResult.getString("entrust_no");
			final String entrust_status = entrustResult
					.getString("entrust_status");
			if (entrust_no.equals(entrustNo)) {
				if ("2".equals(entrust_status)) {
					String occur_balance = entrustResult
							.getString("occur_balance");
					showBankBalance(occur_balance);
					torefresh = true;
				} else {
					String msg = "委托成功, 请到转账流水界面查询, 委托编号:" + entrustNo;
					new AlertDialog.Builder(BankPostBalanceActivity.this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setNegativeButton("关闭", null).setTitle("余额查询")
							.setMessage(msg).show();
					torefresh = true;
				}
			}
		}
		// Reached when no row matched entrustNo.
		if (!torefresh) {
			String msg = "委托成功, 请到转账流水界面查询, 委托编号:" + entrustNo;
			if (canRetry) {
			new AlertDialog.Builder(BankPostBalanceActivity.this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setNegativeButton("关闭", null)
					.setTitle("余额查询").setMessage(msg).show();
			} else {
				new AlertDialog.Builder(BankPostBalanceActivity.this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setNegativeButton("关闭", null)
				.setTitle("余额查询").setMessage(msg).show();
			}
		}
	}

	private void showBankBalance(String balance) {
		// Shows the balance string exactly as the server returned it, with no number formatting.
		String showResult = "银行余额为：" + balance;
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_menu_agenda)
				.setNegativeButton("关闭", null).setTitle("余额查询")
				.setMessage(showResult).show();
	}
	final void queryBankBalance(String serialNo) {
		QueryResult req = null;
		// Each bizType picks its request constructor arguments; any other value leaves req null,
		// and nothing is sent.
		switch (bizType) {
		case 1:
			req = new QueryResult(103, 501);
			break;
		case 2:
			req = new QueryResult(111, 1012);
			break;
		case 3:
			req = new QueryResult(112, 501);
			break;
		case 4:
			req = new QueryResult(18, 501);
			break;
		}
		if (req != null) {
			// Start and end date are both today's date in compact form, so only today's records
			// are searched for this serial number.
			req.setString("start_date", DateFormatter
					.formatDateCompact(System.currentTimeMillis()));
			req.setString("end_date", DateFormatter
					.formatDateCompact(System.currentTimeMillis()));

			req.setString("serial_no", serialNo);
			TradeRequests2.sendCommandLogged(req, networkListener, true);
		}
	}

	/**
	 * Created in a field initializer, so it exists before onWellebexCreate can issue requests.
	 */
	ResponseHandler networkListener = new BankPostBalanceResponseHandler(this);

	/**
	 * Set in onWellebexCreate; clicks go to the query listener built on this activity.
	 */
	Button submitButton;

	/**
	 * Set in onWellebexCreate. Values 1 to 4 select the request and packet types used throughout.
	 */
	int bizType;

}
