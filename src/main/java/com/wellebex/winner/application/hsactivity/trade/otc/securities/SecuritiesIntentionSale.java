/*
 * Runs an intention-sell order form: it builds the sell form, fills it from pending navigation
 * data or from a code lookup, asks for the sellable amount, sends the order and shows the outcome.
 * The page calls onCreateEntrustMain for the form. It calls onEntrustViewAction on init and after
 * a code lookup, and onSubmit when the sell button is pressed. Every request passes getHandler(),
 * and handleEvent picks replies apart by status code. The trade_otc_aisle setting decides which
 * list request is built: one type when it is "ifs", another for any other value.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.view.View;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.EntrustRequest;
import com.wellebex.a.c.a.a.b.entrust.ProductOrderRequest;
import com.wellebex.a.c.a.a.b.entrust.ProductRequest;
import com.wellebex.fund.request.product.EnableAmountProdRequest;
import com.wellebex.fund.request.product.EntrustPriceRequest;
import com.wellebex.fund.request.product.ProdPropRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.OtcSecuSellEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 意向卖出委托
 *
 */
public class SecuritiesIntentionSale extends EntrustBusiness implements BusinessCallback {
	public SecuritiesIntentionSale(WinnerTradeEntrustPage page) {
		super(page);
	}

	/**
	 * Built with this instance and attached to both the contact-name and contact-phone fields, so
	 * focus changes on either go through one shared handler.
	 */
	View.OnFocusChangeListener focusChangeListener = new SaleFocusListener(this);

	@Override
	public View onCreateEntrustViews() { 
		return null;
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		// Sets the page's submit button text before the form is built, so the button reads 卖出
		// while this form is shown.
		getEntrustPage().setSubmitButton(1, "卖出");
		OtcSecuSellEntrustView entrustView = new OtcSecuSellEntrustView(getContext());
		
		entrustView.getTextView(FieldName.relationName).setOnFocusChangeListener(
				focusChangeListener);
		entrustView.getTextView(FieldName.relationTel).setOnFocusChangeListener(
				focusChangeListener);
		return entrustView;
	}

	@Override
	public ResponsePacket onListQuery() {
		// For example, a value of "ifs" yields ProductRequest, and any other value yields
		// EnableAmountProdRequest.
		boolean ifs = AppContext.getInstance().getConfig().getString("trade_otc_aisle").equals("ifs");
		return ifs ? new ProductRequest() : new EnableAmountProdRequest();

	}

	@Override
	public String getListParam() {
		// Names prod_code as the field the page reads from list query results.
		return "prod_code";
	}

	@Override
	public void onEntrustViewAction(int action) {
		if (action == EntrustActionCodes.VIEW_INIT) {
			// 页面跳转时传入的参数
			ResponsePacket struct = ActivityNavigator.getPendingStruct();		

			// With no pending data, the fields keep their current values and no sellable-amount
			// query is sent.
			if (struct != null) {			
				String prodCode = struct.getString("prod_code");				
				getEntrustPage().postFieldText(FieldName.code, prodCode);
				getEntrustPage().postFieldText(FieldName.name, struct.getString("prod_name"));				
				getEntrustPage().postFieldText(FieldName.price, struct.getString("entrust_price"));
				getEntrustPage().postFieldText(FieldName.amount, struct.getString("entrust_amount"));
				getEntrustPage().postFieldText(FieldName.relationName, struct.getString("relation_name"));
				getEntrustPage().postFieldText(FieldName.relationTel, struct.getString("relation_tel"));
				// The navigation data carries no TA number, so the sellable-amount query goes out
				// with an empty one.
				TradeRequests2.queryTransferEnableSell(prodCode, "", "HS0", getHandler());
			}
			// Cleared after every init, even when nothing was pending, so a later init cannot
			// reuse old parameters.
			ActivityNavigator.clearPendingStruct();// 清除传参结构
		} else if (action == EntrustActionCodes.CODE_QUERIED) {
			if (getEntrustPage().getQueryResult() == null) {
				return;
			}
			
			getEntrustPage().postFieldText(FieldName.name, getEntrustPage().getQueryResult().getString("prod_name"));
			String prodTaNo = getEntrustPage().getFieldText(FieldName.code);
			// Codes that are null or shorter than 6 characters stop after the name is filled. For
			// example, "12345" returns here, while "123456" sends the sellable-amount query with
			// the lookup's prodta_no.
			if (prodTaNo == null || prodTaNo.length() < 6) {
				return;
			}
			TradeRequests2.queryTransferEnableSell(getEntrustPage().getFieldText(FieldName.code),
					getEntrustPage().getQueryResult().getString("prodta_no"), "HS0", getHandler());
		}

	}

	@Override
	public String getEntrustConfirmMsg() {
		return null;
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	@Override
	public void handleEvent(ProtocolMessage message) {
		// Statuses 10490 and 834022 both fill available_sale_amount, each parsed with its own
		// request class. Statuses 10492 and 834024 both show the order number. Any other status is
		// ignored.
		if (10490 == message.getStatus()) {
			ProdPropRequest resp = new ProdPropRequest(message.getPayload());
			getEntrustPage().postFieldText(FieldName.available_sale_amount, resp.getEnableAmount());
			
		} else if (834022 == message.getStatus()) {
			ProductOrderRequest resp = new ProductOrderRequest(message.getPayload());
			getEntrustPage().postFieldText(FieldName.available_sale_amount, resp.getEnableAmount());
			
		} else if (10492 == message.getStatus()) {
			EntrustPriceRequest resp = new EntrustPriceRequest(message.getPayload());
			StringUtils.showToast(getContext(), "委托成功，委托号：" + resp.getEntrustNo());
			// Reloads the form once the order succeeds.
			getEntrustPage().refreshMainView();
		} else if (834024 == message.getStatus()) {
			EntrustRequest resp = new EntrustRequest(message.getPayload());
			StringUtils.showToast(getContext(), "委托成功，委托号：" + resp.getEntrustNo());
			getEntrustPage().refreshMainView();
		}
		
	}

	@Override
	public void onSubmit() {
			
		String code = getEntrustPage().getFieldText(FieldName.code);
		String relationName = getEntrustPage().getFieldText(FieldName.relationName);
		String relationTel = getEntrustPage().getFieldText(FieldName.relationTel);
		String amount = getEntrustPage().getFieldText(FieldName.amount);
		
		// Only price, amount, code and the two contact fields come from the form. The other
		// positional arguments are empty strings apart from the fixed "HS0", and nothing is
		// checked before sending.
		TradeRequests2.submitTransferEntrust("","", getEntrustPage().getFieldText(FieldName.price), amount, 
				code, "", "HS0", relationName, relationTel, "", getHandler());
	}
	

}
