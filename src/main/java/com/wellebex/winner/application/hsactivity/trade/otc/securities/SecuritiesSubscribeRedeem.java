/*
 * Drives the reserved-redemption form for an over-the-counter securities product, where each order
 * carries an expected date. A code change of six or more characters sends an issue-info query and
 * a redeemable-amount query. The 10070 issue-info reply fills the name, date, yield and TA number
 * and, for a code of exactly six characters, chains a product status query whose 10400 reply sets
 * the expected date. The 10451 reply fills available shares, and the 10073 reply reports the
 * placed order.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.text.TextUtils;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.product.ClientAccountRequest;
import com.wellebex.fund.request.product.EnableAmountProdRequest;
import com.wellebex.fund.request.product.EntrustAmountRequest;
import com.wellebex.fund.request.product.IpoProdRequest;
import com.wellebex.fund.request.product.ProdStatusRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCSubEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.DecimalFormatter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class SecuritiesSubscribeRedeem extends EntrustBusiness implements BusinessCallback
{    	
	public SecuritiesSubscribeRedeem(WinnerTradeEntrustPage page)
	{
		super(page);
	}
	
    @Override
    public TradeEntrustMainView onCreateEntrustMain() {
    	// Relabels the available and amount rows for shares and redemption amount and sets the
    	// input type of the amount row.
    	FundOTCSubEntrustView view = new FundOTCSubEntrustView(getContext());
    	view.setTextResource(FieldName.available_shares, R.string.available_share);
    	view.setTextResource(FieldName.amount, R.string.redeem_amount);
    	view.setInputTypeForField(FieldName.amount);
    	return view;
    }
    
    @Override
    public void onEntrustViewAction(int viewId) {
        // viewId is shifted down by one to index ACTION_CASES, so it must be 1 or more; only table
        // value 1, a code change, is acted on.
        switch (SecuritiesSubscribeRedeemSwitchMap.ACTION_CASES[viewId - 1]) {
            case 1:
                String code = getEntrustPage().getFieldText(FieldName.code);
                // Both queries go out together, and their replies arrive independently through
                // handleEvent in whatever order they return.
                if (code != null && code.length() >= 6) {
                	TradeRequests2.queryProdIssueInfo(code, getHandler());
                    TradeRequests2.queryProdRedeemableAmount(code, getHandler());
                    // Cleared so that onSubmit cannot send the previous product's TA number before
                    // the 10070 reply posts the new one.
                    getEntrustPage().postFieldText(FieldName.prodta_no, null); // 清空此字段
                }
                break;
        }
    }
    
	@Override
    public void handleEvent(ProtocolMessage msg)
	{
        if (msg.getStatus() == 10070)
        {
        	IpoProdRequest request = new IpoProdRequest(msg.getPayload());
        	if (request.getRowCount() == 1) {

                getEntrustPage().postFieldText(FieldName.name, request.getProdName());
                getEntrustPage().postFieldText(FieldName.date, request.getProdDate());

                // A blank yield shows 0.00%; otherwise the fraction is multiplied by 100, so 0.04
                // becomes about 4, formatted and followed by %.
                String yield = request.getYieldRate().trim();
                if (StringUtils.isBlank(yield))
                    yield = "0.00%";
                else
                    yield = DecimalFormatter.formatAmount(Double.valueOf(Double.parseDouble(yield) * 100)) + "%";

                getEntrustPage().postFieldText(FieldName.yield, yield);
                getEntrustPage().postFieldText(FieldName.prodta_no, request.getProdTaNo());
                String code = getEntrustPage().getFieldText(FieldName.code);
                // Only an exact six-character code chains the status query, so a longer code gets
                // name and yield but no expected date.
                if (code != null && code.length() == 6) {
                    TradeRequests2.queryProdStatus(code, getHandler());
                }
            }
        
        }else if (msg.getStatus() == 10400)
        {
        	ProdStatusRequest request = new ProdStatusRequest(msg.getPayload());
            if (request.getRowCount() == 1)
            {
                String openDate = request.getString("prod_open_date");
                // A null open date and the value 0 both mean none set, which gives a toast and --;
                // the field is disabled in both cases.
                if (openDate != null && !openDate.equals("0"))
                {
                    getEntrustPage().postFieldText(FieldName.hope_date, openDate);
                    getEntrustPage().getFieldView(FieldName.hope_date).setEnabled(false);
                }
                else
                {
                    StringUtils.showToast(getEntrustPage(), "此产品没有设置开放日");
                    getEntrustPage().postFieldText(FieldName.hope_date, "--");
                    getEntrustPage().getFieldView(FieldName.hope_date).setEnabled(false);
                }
            }
            else
            {
                // A status reply with anything other than exactly one row also falls back to --
                // after the toast.
                StringUtils.showToast(getEntrustPage(), "此产品没有设置开放日");
                getEntrustPage().postFieldText(FieldName.hope_date, "--");
            }
        } 
         else if (10451 == msg.getStatus()) {
        	 EnableAmountProdRequest request = new EnableAmountProdRequest(msg.getPayload());
             String available = request.getEnableAmount();
             // An empty redeemable amount is shown as 0 rather than as a blank field.
             if (TextUtils.isEmpty(available)) {
                 available = "0";
             }
             getEntrustPage().postFieldText(FieldName.available_shares, available);
         } 
         else if (10073 == msg.getStatus()) {
        	 EntrustAmountRequest request = new EntrustAmountRequest(msg.getPayload());
             // Order accepted: the entrust number is shown in a toast and the form is refreshed.
             StringUtils.showToast(getContext(), "委托成功，委托号：" + request.getEntrustNo());
             getEntrustPage().refreshMainView();
         }
	}
	
	@Override
    public String getEntrustConfirmMsg(){
		 // Unlike the plain redeem form, the summary ends with the expected date.
		 return getEntrustPage().buildSummary(new FieldName[]{FieldName.code, FieldName.name, FieldName.date, FieldName.yield, FieldName.amount, FieldName.hope_date});
    }
    @Override
    public void onSubmit()
    {
    	// hope_date is sent as shown, which is -- when no open date was set.
    	TradeRequests2.submitReservedRedeem(getEntrustPage().getFieldText(FieldName.code), 
    			getEntrustPage().getFieldText(FieldName.prodta_no),
                getEntrustPage().getFieldText(FieldName.amount),
                getEntrustPage().getFieldText(FieldName.hope_date),
                getHandler());
    }

    @Override
    public ResponsePacket onListQuery()
    {
        // The product list comes from a ClientAccountRequest, not from the issue-product list used
        // by the purchase form.
        return new ClientAccountRequest();
        
    }

    @Override
    public String getListParam()
    {
        return "prod_code";
        
    }
    
    @Override
    public boolean checkEtcContract() {
        return false;
    }
}
