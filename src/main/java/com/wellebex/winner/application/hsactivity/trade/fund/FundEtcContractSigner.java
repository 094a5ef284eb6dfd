/*
 * Runs a fund contract-signing sequence for one AbstractTradeActivity and holds package-private
 * state that the small listener and runnable classes read and change. The constructor reads the
 * configured sign type, creates the listeners and the AppropriatenessChecker, then calls
 * loadContract. loadContract resets the flags, copies the fund fields, and either asks the server
 * about the fund-company account or starts the appropriateness check at once. When that check
 * completes, FundSignCallback calls signAgreement, which shows the agreement dialog, queries the
 * e-contract status, or runs the callback. Each reply lands in the shared SignResponseHandler,
 * which moves the flow on to the contract dialog, a risk check or the callback.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.sdk.client.core.packet.push.PushBaseMessage;
import com.wellebex.entrust.BusinessFlagRequest;
import com.wellebex.entrust.EntrustSessionRequest;
import com.wellebex.sdk.common.packet.biz.trade.fund.FundAccountOpenRequest;
import com.wellebex.entrust.FundDetailRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.base.items.CustomDialog;
import com.wellebex.winner.trade2.TradeDispatcher;
import com.wellebex.winner.helper.ApkFileTask;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.base.AppropriatenessChecker;
import com.wellebex.winner.trades.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Drives the fund e-contract flow: account check, appropriateness check, agreement signing, then
 * contract signing, ending in callback.execute(). Server replies all come back through the one
 * SignResponseHandler.
 */
public final class FundEtcContractSigner {
	/**
	 * Runs when the flow finishes without further signing; most paths check it for null first.
	 */
	ActionCallback callback;
	AbstractTradeActivity activity;
	String signStatus;
	/**
	 * Despite its name, this is set by the e-contract status reply. It is true when the status is
	 * "0" or "3" or when no row came back, and that sends the flow to the contract dialog or
	 * contract list instead of the callback.
	 */
	boolean accountNotOpened;
	/**
	 * Defaults to "0", but the constructor replaces it with the configured value. "1" selects the
	 * server contract list, file downloads and the 28498 agreement request.
	 */
	String signType;
	CustomDialog agreementDialog;
	private Button submitButton;
	CustomDialog contractDialog;
	/**
	 * Whether this fund needs the agreement and contract steps at all; when false, signAgreement
	 * runs the callback straight away.
	 */
	private boolean needsSign;
	String fundCode;
	/**
	 * Holds "name|url;" entries built from the contract-list reply; the contract dialog shows them
	 * only when the sign type is "1".
	 */
	String contractText;
	String endDate;
	String fundCompany;
	String companyName;
	String fundName;
	String chargeType;
	private String ofundType;
	/**
	 * Kept across showings of the contract dialog and cleared each time, so it holds only the
	 * boxes of the latest dialog.
	 */
	ArrayList<CheckBox> contractCheckBoxes;
	ResponseHandler responseHandler;
	private CompoundButton.OnCheckedChangeListener contractCheckListener;
	private DialogInterface.OnClickListener agreementConfirmListener;
	/**
	 * Shared by the agreement and open-account layouts; the contract dialog layout does not use
	 * it.
	 */
	LinearLayout.LayoutParams layoutParams;
	private View.OnClickListener contractClickListener;
	private DialogInterface.OnClickListener contractConfirmListener;
	AppropriatenessChecker tradeHelper;
	com.wellebex.winner.trade.base.ProductInfo tradeRequest;

	/**
	 * Does nothing while the activity is finishing. If account-opening text is configured, it
	 * shows that text in the agreement layout with the submit button and two text views hidden.
	 * The dialog's checkbox gets ItemCheckListener and its confirm button gets RetryClickListener.
	 * Without the text, it shows a plain message whose button uses DismissRetryListener.
	 */
	static void showOpenAccountDialog(FundEtcContractSigner signer) {
		if (!signer.activity.isFinishing()) {
			final String details = AppContext.getInstance()
					.getConfig().getValue("fund_open_account_doc_details");
			if (!StringUtils.isEmpty(details)) {
				final CustomDialog dialog = new CustomDialog(signer.activity);
				dialog.setTitle(signer.companyName + "开户");
				final LinearLayout layout = new LinearLayout(signer.activity);
				layout.setLayoutParams(signer.layoutParams);
				layout.setOrientation(LinearLayout.VERTICAL);
				final View view = signer.activity.getLayoutInflater()
						.inflate(
								R.layout.fund_etc_agreement_sign_activity,
								(ViewGroup) null);
				((TextView) view.findViewById(R.id.agreement_text))
						.setText
						(details.replace(
								"\\n", "\n"));
				((Button) view.findViewById(R.id.agreement_submit))
						.setVisibility(View.GONE);
				((CheckBox) view.findViewById(R.id.agreement_check))
						.setOnCheckedChangeListener(new ItemCheckListener(signer, dialog));
				// The confirm button is disabled here and again right after show(), so it starts
				// disabled and only the checkbox listener can turn it on.
				dialog.getPositiveButton().setEnabled(false);
				((TextView) view.findViewById(R.id.agreement_status))
						.setVisibility(View.GONE);
				((TextView) view.findViewById(R.id.textView1))
						.setVisibility(View.GONE);
				layout.addView(view);
				dialog.setContentView(layout);
				dialog.setDialogButton(-1, "确认开户?",
						new RetryClickListener(signer));
				dialog.setDialogButton(-2, "取消",
						(DialogInterface.OnClickListener) null);
				if (!dialog.isShowing()) {
					dialog.show();
					dialog.getPositiveButton().setEnabled(false);
				}
			} else {
				StringUtils.showDialog(signer.activity, "您未开通沪TA账户!",
						"\t\t申购" + signer.fundName + "需要开通沪TA账户",
						"开通账户 继续添加", new DismissRetryListener(signer));
			}
		}
	}

	/**
	 * Called with the risk-check reply. SignResultRunnable shows dialogs, so it is posted to the
	 * UI thread, and it is dropped if the activity is finishing.
	 */
	static void postRiskCheckResult(FundEtcContractSigner signer, BusinessFlagRequest response) {
		if (!signer.activity.isFinishing()) {
			signer.activity.runOnUiThread(new SignResultRunnable(signer, response));
		}
	}

	/**
	 * Asks the user to confirm despite the risk check. The server's error text is shown when
	 * present, otherwise a default string. OK continues through SignConfirmListener and cancel
	 * only dismisses.
	 */
	static void showRiskAlert(FundEtcContractSigner signer, BusinessFlagRequest response) {
		if (!signer.activity.isFinishing()) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					signer.activity);
			builder.setTitle(R.string.fund_risk_alert_title);
			if (!TextUtils.isEmpty(response.getErrorInfo())) {
				builder.setMessage(response.getErrorInfo());
			} else {
				builder.setMessage(R.string.fund_risk_is_overload);
			}
			builder.setPositiveButton(R.string.fund_risk_alert_ok_btn,
					new SignConfirmListener(signer));
			builder.setNegativeButton(R.string.fund_risk_alert_cancel_btn,
					new DismissClickListener(signer));
			builder.show();
		}
	}

	/**
	 * Used for sign type "0" after the status reply: an unsigned status shows the contract dialog
	 * directly, with no risk check and no server contract list.
	 */
	static void showContractOrProceed(FundEtcContractSigner signer) {
		if (signer.accountNotOpened) {
			signer.showContractDialog();
		} else if (signer.callback != null) {
			signer.callback.execute();
		}
	}

	/**
	 * Requests the fund's contract list; the 729004 reply rebuilds contractText and reopens the
	 * contract dialog.
	 */
	static void queryContractList(FundEtcContractSigner signer) {
		final PushBaseMessage request = new PushBaseMessage(729004);
		request.setString("prod_code", signer.fundCode);
		NetworkManager.send(request, signer.responseHandler);
	}

	/**
	 * Order matters: the listeners, response handler and tradeHelper must exist before
	 * loadContract, which may send a request or start the check immediately.
	 */
	public FundEtcContractSigner(AbstractTradeActivity activity,
			ActionCallback callback, FundDetailRequest request) {
		this.signStatus = "";
		this.accountNotOpened = false;
		this.signType = "0";
		this.needsSign = false;
		this.contractText = "";
		this.contractCheckListener = new AllCheckedListener(this);
		this.agreementConfirmListener = new SignAgreementClickListener(this);
		this.contractConfirmListener = new ConfirmRetryListener(this);
		this.contractClickListener = new ContractItemClickListener(this);
		this.responseHandler = new SignResponseHandler(this);
		this.activity = activity;
		this.callback = callback;
		this.signType = AppContext.getInstance().getConfig()
				.getValue("trade_etc_contract_sign_type");
		// Height is two thirds of TradeDispatcher.mode, with the integer division done first, so
		// 1000 gives 333 * 2 = 666.
		this.layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				TradeDispatcher.mode / 3 * 2);
		this.tradeHelper = new AppropriatenessChecker(activity,
				new FundSignCallback(this));
		this.loadContract(request);
	}

	/**
	 * Can be called again to reuse the signer for another fund; the flags are cleared first. If
	 * request is null, the fund fields keep their previous values.
	 */
	public final void loadContract(FundDetailRequest request) {
		this.needsSign = false;
		this.accountNotOpened = false;
		this.contractText = "";
		if (request != null) {
			this.fundCompany = request.getString("fund_company");
			this.companyName = request.getString("company_name");
			this.fundName = request.getString("fund_name");
			this.fundCode = request.getString("fund_code");
			this.chargeType = request.getString("charge_type");
			this.endDate = request.getString("end_date");
			this.ofundType = request.getString("ofund_type");
			// An empty contract_type falls back to en_other_flag containing "7"; otherwise only
			// the value "1" needs signing. For example, contract_type "2" gives false even if the
			// flag holds "7".
			final String contractType = request.getString("contract_type");
			if (StringUtils.isEmpty(contractType)) {
				if (request.getString("en_other_flag").contains("7")) {
					this.needsSign = true;
				}
			} else if (contractType.equals("1")) {
				this.needsSign = true;
			}
		}
		this.accountNotOpened = false;
		this.tradeRequest = new com.wellebex.winner.trade.base.ProductInfo(1,
				this.fundCode, this.fundCompany);
		// When either key is in the quote cache map, the account query goes first, and its 7414
		// reply decides between the open-account dialog and the appropriateness check. Otherwise
		// the check starts at once.
		if (AppContext.getInstance()
				.getQuoteCache().getMap().containsKey("1-21-5-15")
				|| AppContext
						.getInstance()
						.getQuoteCache().getMap().containsKey("1-21-15-7")) {
			// Ask whether an account at the fund company is open before the check runs
			final EntrustSessionRequest entrustSessionRequest = new EntrustSessionRequest();
			entrustSessionRequest.setFundCompany(this.fundCompany);
			FileLogger.info("请求查询是否开户fid:"
					+ entrustSessionRequest.getFunctionId(),
					"fund_company:" + this.fundCompany);

			TradeRequests2.sendCommandNoForce(entrustSessionRequest,
					this.responseHandler);
		} else {
			this.tradeHelper.checkAppropriateness(this.tradeRequest);
		}
	}

	/**
	 * Entered through FundSignCallback once the appropriateness check completes.
	 */
	public final void signAgreement() {
		if (this.needsSign) {
			String clientRights;
			String tag;
			// The rights string and the tag searched for depend on the sign type. "1" looks for
			// "0" in etcconvention_rights, which the 28498 reply sets. Other types look for the
			// configured tag in client_rights, which the 207 reply extends.
			if (this.signType.equals("1")) {

				clientRights = (String) AppContext.getInstance()
						.getQuoteStore()
						.getCurrentSession().getUserInfo().get("etcconvention_rights");
				tag = "0";
			} else {
				clientRights = (String) AppContext.getInstance()
						.getQuoteStore().getCurrentSession().getUserInfo().get("client_rights");
				tag = AppContext.getInstance()
						.getConfig().getValue("etc_agreement_right_tag");
			}
			// This is a substring test: with rights "ABW" and tag "W", the dialog is skipped and
			// the status query is sent instead.
			if (StringUtils.isEmpty(clientRights) || !clientRights.contains(tag)) {
				if (!this.activity.isFinishing()) {
					this.agreementDialog = new CustomDialog(this.activity);
					this.agreementDialog.setTitle("电子签名约定书");
					final LinearLayout layout = new LinearLayout(this.activity);
					layout.setLayoutParams(this.layoutParams);
					layout.setOrientation(LinearLayout.VERTICAL);
					final String details = AppContext.getInstance()
							.getConfig().getValue("etc_agreement_doc_details");
					final View view = this.activity.getLayoutInflater()
							.inflate(R.layout.fund_etc_agreement_sign_activity,
									(ViewGroup) null);
					final TextView agreementText = (TextView) view
							.findViewById(R.id.agreement_text);
					if (!TextUtils.isEmpty(details)) {
						// The configured text keeps line breaks as literal backslash-n pairs, and
						// this turns them into real line breaks. Empty text leaves the layout's
						// own text.
						agreementText.setText(details.replace(
								"\\n", "\n"));
					}
					// The layout's own submit button is hidden; signing goes through the dialog's
					// positive button instead.
					this.submitButton = (Button) view
							.findViewById(R.id.agreement_submit);
					this.submitButton.setVisibility(View.GONE);
					((CheckBox) view.findViewById(R.id.agreement_check))
							.setOnCheckedChangeListener(new AgreementCheckListener(
									this));
					this.agreementDialog.getPositiveButton().setEnabled(false);
					((TextView) view.findViewById(R.id.agreement_status))
							.setVisibility(View.GONE);
					((TextView) view.findViewById(R.id.textView1))
							.setVisibility(View.GONE);
					layout.addView(view);
					this.agreementDialog
							.setContentView((View) layout);
					// -1 and -2 are the values of DialogInterface.BUTTON_POSITIVE and
					// BUTTON_NEGATIVE. SignAgreementClickListener acts only on the positive one,
					// and cancel has no listener.
					this.agreementDialog.setDialogButton(
							-1, "签署协议",
							this.agreementConfirmListener);
					this.agreementDialog.setDialogButton(-2,
							"取消", (DialogInterface.OnClickListener) null);
					if (!this.agreementDialog.isShowing()) {
						this.agreementDialog.show();
						// Disabled again after show(), so the sign button stays off until
						// AgreementCheckListener sees the box checked.
						this.agreementDialog.getPositiveButton().setEnabled(false);
					}
				}
			} else {
				this.sendSignRequest();
			}
		} else {
			this.callback.execute();
		}
	}

	/**
	 * Rebuilt from scratch on every call, including after each contract-list reply.
	 */
	final void showContractDialog() {
		if (!this.activity.isFinishing()) {
			this.contractDialog = new CustomDialog(
					this.activity);
			this.contractDialog.setTitle("电子合同相关介绍");

			final LinearLayout layout = new LinearLayout(this.activity);
			layout.setOrientation(LinearLayout.VERTICAL);

			// The text comes from the configured contract text by default, or from contractText
			// for sign type "1". The cash-product contract text is used whenever ofundType is "m"
			// and wins over both.
			String contractText = AppContext.getInstance()
					.getConfig().getValue("trade_electronic_contract");
			if (this.signType.equals("1")) {
				contractText = this.contractText;
			}
			if (this.ofundType.equals("m")) {
				contractText = AppContext.getInstance()
						.getConfig().getValue("trade_cash_financial_contract");
			}
			if (!TextUtils.isEmpty(contractText)) {
				final String[] contractItems = contractText.split(";");
				if (this.contractCheckBoxes == null) {
					this.contractCheckBoxes = new ArrayList<CheckBox>(
							contractItems.length);
				} else {
					this.contractCheckBoxes.clear();
				}
				for (final String contractItem : contractItems) {
					if (!TextUtils.isEmpty(contractItem)) {
						// Each entry is "name|url", and entries with fewer than two parts are
						// skipped. For fund code 000001, "Terms|doc/xxxx.pdf" gives URL
						// "doc/000001.pdf" and the tag "doc/000001.pdf;Terms" that
						// ContractItemClickListener splits.
						final String[] contractNameUrl = contractItem
								.split("\\|");
						if (contractNameUrl != null
								&& contractNameUrl.length >= 2) {
							final String url = contractNameUrl[1].replace(
									"xxxx", this.fundCode);
							final View view = this.activity
									.getLayoutInflater().inflate(
											R.layout.fund_etc_contract_item,
											(ViewGroup) null);
							final TextView title = (TextView) view
									.findViewById(R.id.tract_title);
							title.setText(contractNameUrl[0]);
							title.setTag(url + ";" + contractNameUrl[0]);
							title.setOnClickListener(this.contractClickListener);
							final Button readButton = (Button) view
									.findViewById(R.id.tract_read);
							readButton.setTag(url + ";" + contractNameUrl[0]);
							readButton.setOnClickListener(this.contractClickListener);
							final CheckBox checkBox = (CheckBox) view
									.findViewById(R.id.tract_agree);
							// Every box shares contractCheckListener, which the constructor
							// creates as AllCheckedListener for this signer.
							checkBox.setOnCheckedChangeListener(this.contractCheckListener);
							layout.addView(view);
							this.contractCheckBoxes.add(checkBox);
						}
					}
				}
			}
			this.contractDialog.setContentView(layout);
			this.contractDialog.setDialogButton(-1, "同意",
					this.contractConfirmListener);
			this.contractDialog.setDialogButton(-2,
					"取消", (DialogInterface.OnClickListener) null);
			if (!this.contractDialog.isShowing()) {
				// All boxes are unchecked and the agree button is disabled on each showing, so
				// agreement must be given again.
				if (this.contractCheckBoxes != null) {
					final Iterator<CheckBox> iterator = this.contractCheckBoxes.iterator();

					while (iterator.hasNext()) {
						iterator.next().setChecked(false);
					}
				}
				this.contractDialog.show();
				this.contractDialog.getPositiveButton().setEnabled(false);
			}
		}
	}

	/**
	 * Queries the fund's e-contract status, and the reply reaches the shared response handler.
	 * Called once the agreement is already held or has just been signed.
	 */
	final void sendSignRequest() {
		TradeRequests2.queryEcontractStatus(this.fundCode, this.fundCompany, this.responseHandler);
	}

	// Appends the URL's extension when the file name has none
	private static String appendExtension(final String url, final String fileName) {
		// lastIndexOf <= 0 covers both no dot and a single leading dot. "Terms" with URL
		// "doc/a.pdf" gives "Terms.pdf", while "Terms.pdf" stays unchanged.
		return (fileName.lastIndexOf(".") <= 0) ? (fileName + url
				.substring(url.lastIndexOf("."))) : fileName;
	}

	/**
	 * Returns true unless all of these hold: a request is given, the app type is the restricted
	 * one, en_other_flag contains "6", and client_rights lacks the configured tag. In that case it
	 * shows an alert and returns false. A null rights value counts as lacking the tag.
	 */
	public static boolean checkSignRight(final Context context,
			final FundDetailRequest request) {
		if (request != null && isRestrictedAppType()
				&& request.getString("en_other_flag").contains("6")) {
			final String clientRights = (String) AppContext
					.getInstance().getQuoteStore().getCurrentSession()
					.getUserInfo().get("client_rights");
			final String signTag = AppContext.getInstance()
					.getConfig().getValue("etc_agreement_right_tag");
			final boolean enableSign = clientRights != null
					&& clientRights.contains(signTag);
			FileLogger.info("HS", "clientRights:" + clientRights);
			FileLogger.info("HS", "signTag:" + signTag);
			if (!enableSign) {
				new AlertDialog.Builder(context)
						.setTitle(R.string.ft_rengou)
						.setNegativeButton("确定", (DialogInterface.OnClickListener) null)
						.setIcon(android.R.drawable.ic_menu_agenda)
						.setMessage(
								"您未开通理财产品电子签名权限，请持本人身份证到开户营业部现场申请开通权限").show();
				return false;
			}
		}
		return true;
	}

	/**
	 * Compares the configured app_type with one fixed value; the result gates the rights checks in
	 * checkSignRight and openFundAccount.
	 */
	static boolean isRestrictedAppType() {
		return AppContext.getInstance()
				.getConfig().getValue("app_type").equals("xsdzq");
	}

	/**
	 * Under the restricted app type, a missing "W" right stops here with a notice and nothing is
	 * sent. Otherwise it sends a fund-account open request for the signer's fund company, and the
	 * reply goes to the given handler.
	 */
	static void openFundAccount(FundEtcContractSigner signer, Handler handler) {
		if (isRestrictedAppType()) {
			final String clientRights = (String) AppContext.getInstance()
					.getQuoteStore().getCurrentSession().getUserInfo().get("client_rights");
			// "W" in the client rights marks an opened fund account
			if (!(clientRights != null && clientRights.contains("W"))) {
				new AlertDialog.Builder(signer.activity).setTitle("提示")
						.setPositiveButton("确定", (DialogInterface.OnClickListener) null)
						.setMessage("尚未开通基金账户，请先开通基金账户")
						.setIcon(android.R.drawable.ic_menu_agenda).create().show();
				return;
			}
		}
		final FundAccountOpenRequest request = new FundAccountOpenRequest();
		request.setActionType("1");
		request.setFundCompany(signer.fundCompany);
		TradeRequests2.sendRequest(request, handler);
	}

	/**
	 * Without external storage, only a toast appears. Otherwise the file goes to the package-named
	 * folder in external storage. The same name from appendExtension is passed to the task with
	 * the URL, the package name and a tag string.
	 */
	static void downloadContract(FundEtcContractSigner signer, String url, String fileName) {
		if (StringUtils.hasSdCard()) {
			final ApkFileTask task = new ApkFileTask(signer.activity);
			final String packageName = signer.activity.getPackageName();
			task.setTargetFile(new File(Environment.getExternalStorageDirectory()
					+ "/" + packageName + "/"
					+ appendExtension(url, fileName)));
			task.execute(new String[] {
					url, packageName,
					appendExtension(url, fileName),
					"general_file_tag" });
		} else {
			Toast.makeText(signer.activity, "未检测到SD卡", Toast.LENGTH_SHORT).show();
		}
	}

}
