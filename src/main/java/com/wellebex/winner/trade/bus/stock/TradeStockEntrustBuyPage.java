/*
 * Handles the buy side of the stock entrust tab, from the submit button to the confirm dialog.
 * onEntrustSubmit either starts an asynchronous appropriateness check or goes straight to
 * onRefresh. The check's outcome arrives in handleMessage as status 262 or 264. onRefresh then
 * shows a warning dialog or calls loadBundleArgs, which builds an order packet for the investor
 * type and passes it to showConfirmDialog. Separately, sendEntrust sends a buy check whose 301
 * reply fills stockPlate and the other stock fields through loadStockInfo, and sets the buyable
 * amount. loadBundleArgs later reads stockPlate to decide the confirm flag.
 */
package com.wellebex.winner.trade.bus.stock;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.body.biz.margin.EntrustErrorResponse;
import com.wellebex.protocol.packet.body.biz.margin.TradeEntrustRequest;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.message.BatchInfoRequest;
import com.wellebex.trade.message.BatchInfoResponse;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.NumberParser;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.base.ProductInfo;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;
import com.tendcloud.tenddata.TCAgent;

@SuppressLint("ViewConstructor")
public class TradeStockEntrustBuyPage extends AbstractTradeStockEntrustPage {

	public TradeStockEntrustBuyPage(Context context, TabDataListener listener) {
		super(context, listener);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Marks this page as the buy mode; the sell page in this package sets "2".
		entrustMode = "1";
	}

	/**
	 * 提交委托,需要先验证账号是否有权限
	 */
	@Override
	protected void onEntrustSubmit() {
		if (AppContext.getInstance().getConfig().getValue("talkigdata_enable")
				.equals("1")) {
			TCAgent.onEvent(getContext(), "200029", "买入");
		}

		// When isRequired returns false, the submit does nothing: no check, no dialog and no
		// order.
		if (entrustView.isRequired()) {
			if (AppContext.getInstance().getConfig()
					.getValue("is_elig_check_inside").equals("1")) {
				String exchangeType = entrustView.getExchangeType();
				String stockAccount = entrustView.getStockAccount();
				String entrustProp = entrustView.getEntrustProp();
				String stockCode = entrustView.getStockCode();
				ProductInfo info = new ProductInfo(stockCode, exchangeType,
						stockAccount, entrustProp);
				// The eligibility business kind depends on the investor type: code 1 uses "0224",
				// and every other code uses "0226".
				if (AppContext.getInstance().getQuoteStore().getSession()
						.getInvestorType().getCode() == 1) {
					requestHandler.setEligBusinessKind("0224");
				} else {
					requestHandler.setEligBusinessKind("0226");
				}
				// The check finishes asynchronously; the order continues from the 262/264 branches
				// of handleMessage.
				requestHandler.checkAppropriateness(info);
			} else {
				// Without the in-app eligibility check, the flow goes straight to the warning or
				// confirm step.
				onRefresh();
			}
		}
	}

	@Override
	public final void onRefresh() {
		// An editable entrust view first gets a warning dialog, whose OK button continues through
		// BuyConfirmClickListener. Otherwise the order packet is built at once.
		if (entrustView.isEditable()) {
			String warningMessage = AppContext.getInstance().getConfig()
					.getValue("structured_fund_warning_message");
			if (TextUtils.isEmpty(warningMessage)) {
				warningMessage = getResources().getString(
						R.string.warning_message);
			} else {
				// A configured message may hold the placeholder ####, which is replaced by the
				// current stock's quote symbol. The default string resource is used as it is.
				if (warningMessage.contains("####")) {
					warningMessage = warningMessage.replace("####",
							this.stock.getQuoteSymbol());
				}
			}
			AlertDialog dlg = new AlertDialog.Builder(context).create();
			View view = StringUtils.createDialogView(context, dlg,
					R.layout.common_warning_dialog, null, warningMessage, false);
			view.findViewById(R.id.btn_ok).setOnClickListener(
					new BuyConfirmClickListener(this, dlg));
		} else {
			loadBundleArgs();
		}

	}

	/**
	 * Builds the buy order packet from the entrust view's fields and hands it to
	 * showConfirmDialog, which receives null when the investor type matches neither branch.
	 */
	final void loadBundleArgs() {
		ClientSession session = AppContext.getInstance().getQuoteStore()
				.getSession();

		// 找配置参数，决定是否发confirm_flag
		boolean isConfirm = false;

		// The confirm flag is sent only with permission "1-27" and a stock plate of "Z" or "S".
		// stockPlate comes from the last 301 reply handled by loadStockInfo, so a buy check must
		// have run for it to be set.
		if (AppContext.getInstance().getDbHelper().hasPermission("1-27")
				&& ("Z".equals(stockPlate) || "S".equals(stockPlate))) {
			isConfirm = true;
		}

		BaseRequest writer = null;
		String entrustProp = entrustView.getEntrustProp();
		// Investor type 1 builds an EntrustOrderRequest, sets entrustFuncId to 7764 and adds
		// registe_sure_flag. Type 3 builds a TradeEntrustRequest without those. Any other type
		// leaves writer null.
		if (session.getInvestorType().getCode() == 1) {
			entrustFuncId = 7764;
			EntrustOrderRequest packet = new EntrustOrderRequest();
			packet.setExchangeType(entrustView.getExchangeType());
			packet.setStockCode(entrustView.getStockCode());
			packet.setEntrustAmount(entrustView.getEntrustAmount());
			packet.setEntrustPrice(entrustView.getEntrustPrice());
			packet.setEntrustBs("1");
			packet.setString("registe_sure_flag","1");
			// An empty or null entrust property is sent as "0".
			if (entrustProp == null || "".equals(entrustProp)) {
				packet.setEntrustProp("0");
			} else {
				packet.setEntrustProp(entrustView.getEntrustProp());
			}
			packet.setStockAccount(entrustView.getStockAccount());
			if (isConfirm) {
				packet.setConfirmFlag("1");
			}

			writer = packet;
		} else if (session.getInvestorType().getCode() == 3) {
			TradeEntrustRequest packet = new TradeEntrustRequest();
			packet.setExchangeType(entrustView.getExchangeType());
			packet.setStockCode(entrustView.getStockCode());
			packet.setEntrustAmount(entrustView.getEntrustAmount());
			packet.setEntrustPrice(entrustView.getEntrustPrice());
			packet.setEntrustBs("1");
			if (entrustProp == null || "".equals(entrustProp)) {
				packet.setEntrustProp("0");
			} else {
				packet.setEntrustProp(entrustView.getEntrustProp());
			}
			if (isConfirm) {
				packet.setConfirmFlag("1");
			}
			packet.setStockAccount(entrustView.getStockAccount());

			writer = packet;
		}

		showConfirmDialog(writer);
	}

	@Override
	protected void sendEntrust(String price) {
		if (stock == null) {
			return;
		}
		String stockAccount = entrustView.getStockAccount();
		if (stockAccount == null || stockAccount.length() <= 0) {
			StringUtils.showToast("股东代码不存在!");
			return;
		}

		String entrustProp = entrustView.getEntrustProp();

		// A non-empty property other than zeroCode is a non-limit order, so the price is forced to
		// "1". Otherwise the price must be numeric and the property is normalized. For example, an
		// empty property with price "10.5" sends zeroCode and "10.5"; property "b" with price
		// "abc" still sends "1".
		if (!StringUtils.isEmpty(entrustProp)
				&& !TradeLabels.zeroCode.equals(entrustProp)) {
			price = "1";
		} else if (StringUtils.isEmpty(price) || !StringUtils.isNumber(price)) {
			return;
		} else
			entrustProp = TradeLabels.zeroCode.toString();

		// The check request is built on an EntrustCheckResponse object. Check type 112 is set only
		// for investor type 3, and a null session skips that step but still sends the request.
		EntrustCheckResponse reuq = new EntrustCheckResponse();
		ClientSession session = AppContext.getInstance().getQuoteStore()
				.getSession();
		if (session != null) {
			if (session.getInvestorType().getCode() == 3)
				reuq.setCheckType(112);
		}
		reuq.setStockAccount(stockAccount);
		reuq.setExchangeType(entrustView.getExchangeType());
		reuq.setStockCode(stock.getQuoteSymbol());
		reuq.setEntrustPrice(price);
		reuq.setEntrustProp(entrustProp);
		reuq.setEntrustBs("1");
		TradeRequests2.submitBuyCheck(reuq, responseCallback);
	}

	@Override
	protected boolean handleMessage(ProtocolMessage msg) {
		if (msg == null)
			return false;
		// A 301 reply is parsed by account kind: a stock account uses EntrustCheckResponse and
		// rounds the amount to whole hands, and a futures account uses EntrustErrorResponse. With
		// neither account kind, the reply is ignored.
		if (301 == msg.getStatus()
				&& TradeAccountHelper.isStockAccount()) {
			EntrustCheckResponse packet = new EntrustCheckResponse(
					msg.getPayload());
			loadStockInfo(packet);
			fillQuantity(packet);
			return true;
		} else if (301 == msg.getStatus()
				&& TradeAccountHelper.isFuturesAccount()) {
			EntrustErrorResponse packet = new EntrustErrorResponse(
					msg.getPayload());
			loadStockInfo(packet);
			// An empty or "0" status code counts as success and sets the amount. Otherwise the
			// error text is shown if there is any.
			if (StringUtils.isEmpty(packet.getStatusCode())
					|| "0".equals(packet.getStatusCode())) {
				entrustView.setAmount(packet.getAmount());
			} else if (!StringUtils.isEmpty(packet.getErrorInfo()))
				StringUtils.showToast(packet.getErrorInfo());
			return true;
		} else if (262 == msg.getStatus()) {
			BatchInfoResponse response = new BatchInfoResponse(
					msg.getPayload());

			// A 262 reply is acted on only when it carries no error info and its error number is
			// empty or "0". A non-empty result code other than "0" ends the submission with the
			// result text. Otherwise the account flag is set and the pending order is confirmed.
			if (StringUtils.isEmpty(response.getErrorInfo())
					&& (StringUtils.isEmpty(response.getErrorNo()) || response
							.getErrorNo().equals("0"))) {
				if (!"0".equals(response.getResultCode())
						&& !StringUtils.isEmpty(response.getResultCode())) {
					postSubmit(true);
					StringUtils.showToast(response.getResultInfo());
				} else {
					TradeAccountHelper.setFlag(
							entrustView.getExchangeType(),
							entrustView.getStockAccount());
					super.confirmOrder(pendingRequest);
				}
			}
			// The account info is refreshed after every 262 reply, success or not, as the entrust
			// screen does.
			TradeAccountHelper.refreshAccountInfo();
		} else if (264 == msg.getStatus()) {

			// A 264 reply is parsed with BatchInfoRequest and follows the same result-code rule as
			// 262, except that it clears the account flag instead of setting it.
			BatchInfoRequest response = new BatchInfoRequest(msg.getPayload());
			if (!"0".equals(response.getResultCode())
					&& !StringUtils.isEmpty(response.getResultCode())) {
				postSubmit(true);
				StringUtils.showToast(response.getResultInfo());
			} else {
				TradeAccountHelper.clearFlag(
						entrustView.getExchangeType(),
						entrustView.getStockAccount());
				super.confirmOrder(pendingRequest);
			}
			TradeAccountHelper.refreshAccountInfo();
		}
		return false;
	}

	@Override
	protected final void sendEntrustWithParams(String price, String dpsj,
			String dpzg, String dpzd, String zxje) {
		if (StringUtils.isEmpty(entrustView.getEntrustPrice()))
			try {
				float dpsj_ = Float.parseFloat(dpsj);
				float dpzg_ = Float.parseFloat(dpzg);
				float dpzd_ = Float.parseFloat(dpzd);
				float zxje_ = Float.parseFloat(zxje);
				if (!StringUtils.isEmpty(dpsj) && dpsj_ > 0.00001) {
					entrustView.setHint(dpsj);
				} else if (!StringUtils.isEmpty(dpzg) && dpzg_ > 0.00001) {
					entrustView.setHint(dpzg);
				} else if (!StringUtils.isEmpty(dpzd) && dpzd_ > 0.00001) {
					entrustView.setHint(dpzd);
				} else if (!StringUtils.isEmpty(zxje) && zxje_ > 0.00001) {
					entrustView.setHint(zxje);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
	}

	/**
	 * fill the quantity on entrust page
	 * 
	 * @param stockEntrust
	 */
	protected void fillQuantity(EntrustCheckResponse stockEntrust) {
		if (StringUtils.isEmpty(stockEntrust.getErrorCode())
				|| "0".equals(stockEntrust.getErrorCode())) {
			String amount_per_hand = stockEntrust.getString("amount_per_hand");
			String amount = stockEntrust.getEnableAmount();
			if (!StringUtils.isEmpty(amount_per_hand)) {
				int i = NumberParser.parseInt(amount_per_hand);
				long l = NumberParser.parseLong(amount, 0L) / i;
				amount = String.valueOf(i * l);
			}
			entrustView.setAmount(amount);
		} else if (!StringUtils.isEmpty(stockEntrust.getErrorInfo()))
			StringUtils.showToast(stockEntrust.getErrorInfo());
	}

	@Override
	protected final void loadStockInfo(ResponsePacket dataset) {
		if (dataset.getRowCount() > 0) {
			stockPlate = dataset.getString("stock_plate");
			delistDate = dataset.getString("delist_date");
			residualDays = dataset.getString("residual_days");
			warningInfo = dataset.getString("warning_info");
		}
	}
}
