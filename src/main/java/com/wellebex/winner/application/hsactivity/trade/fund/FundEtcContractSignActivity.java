/*
 * Lists funds whose electronic contract can be signed and drives the signing flow. On create the
 * query function id is chosen from the app_type config, and when the sign function is available
 * the status and fund queries start, or a risk check runs instead. Fund rows come back through
 * handleResponse, which adds a fund-type column and filters them, while status rows come back
 * through onRawResponse as function 7439; on the non-dfzq path whichever of the two arrives second
 * filters against the other and shows the list. The static helpers build the contract dialog and
 * submit the sign request for the current row of response, and a 7437 reply removes the row at
 * pendingPosition.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.core.data.protocol.model.record.Record;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.items.CustomDialog;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

public class FundEtcContractSignActivity extends
        TradeListActivity<SixTradeButtonView> {

    /**
     * Empty until onWellebexCreate reads the config; compared with "dfzq" to pick the query path
     * both on create and in shouldRefresh.
     */
    private String appType = "";
    /**
     * Row index in response that a 7437 reply deletes; it must point at the submitted fund when
     * that reply arrives, and is set to -1 afterwards.
     */
    int pendingPosition;
    /**
     * Fund codes whose 7439 status is "0"; null until the first 7439 reply, and rebuilt on each
     * one.
     */
    private List<String> unsignedFundCodes;
    protected FundRiskChecker signController;
    /**
     * Last 7439 reply; while it is null, handleResponse neither filters nor shows anything on the
     * non-7413 path.
     */
    private ResponsePacket signStatusResult;
    /**
     * Handler handed to the FundRiskChecker created in onWellebexCreate.
     */
    private Handler signRefreshHandler = new SignRefreshHandler(this);

    @Override
    public void onWellebexCreate(Bundle icicle) {
    	// appType must be read before super.onWellebexCreate so currentIndex (the query function
    	// id) is set when the base class starts.
    	appType = AppContext.getInstance().getConfig().getValue("app_type");
    	
    	// With app_type "dfzq" the list comes from function 7413, otherwise from 653.
    	if(appType.equals("dfzq"))
    		currentIndex = 7413;
    	else
    		currentIndex = 653;
        emptyMessage = "当前您没有可签署基金！";
        setContentView(R.layout.trade_withdraw_activity);
        super.onWellebexCreate(icicle);
        text = "1-21-15-1";
        useTradeButtons = true;
        
        // When the sign function is not available, nothing further is started in this method.
        if (isSignEnabled()) {
            String isChoice = (String) AppContext.getInstance()
                    .getQuoteStore().getCurrentSession().getUserInfo().get("is_choice");
            signController = new FundRiskChecker(this, signRefreshHandler);
            // is_choice "true" goes straight to the status query, whose reply is handled in
            // onRawResponse; any other value, including a missing one, runs
            // signController.checkRisk() instead.
            if (isChoice != null && isChoice.equals("true")) {
                showProgressDialog();
                TradeRequests2.queryEcontractStatus(false, responseCallback);
                // The fund query is sent only while no fund result is held yet.
                if (response == null) {
                	TradeRequests2.queryEcontractFunds(responseCallback);
                }
            } else {
                signController.checkRisk();
            }
        }
    }

    /**
     * True when the DB helper reports function "1-21-5-13"; it gates the whole signing setup in
     * onWellebexCreate.
     */
    static boolean isSignEnabled() {
        return AppContext.getInstance().getDbHelper()
                .hasFunction("1-21-5-13");
    }

    @Override
    public final String getExtraInfo() {
        return "签署";
    }

    private View.OnClickListener footerClickListener;

    @Override
    public final View.OnClickListener getButtonClickListener() {
    	// Created on first request and then reused, so every button shares one
    	// SignFundClickListener.
    	if (null == footerClickListener) {
			footerClickListener = new SignFundClickListener(this);
		}
		return footerClickListener;
    }

    @Override
    protected final boolean shouldRefresh() {
        // The dfzq path sends one 7413 request, handled by handleResponse's 7413 branch; other
        // apps send the status and fund queries, and the list appears once both replies are in.
        // Returns true after the requests go out.
        showProgressDialog();
        if(appType.equals("dfzq"))
        	TradeRequests2.sendCommandNoForce(new ResponsePacket(103, 7413), responseCallback);
        else
        {
            TradeRequests2.queryEcontractStatus(false, responseCallback);
            TradeRequests2.queryEcontractFunds(responseCallback);
        }
        return true;
    }

    @Override
    public final void fillTitles(QueryResult data) {
        super.fillTitles(data);
    }

    @Override
    protected final void handleResponse(byte[] data, int functionId) { 
    	// The reply is parsed twice: response holds the raw rows, while result's record gets two
    	// header rows and a fund-type header before result, after copyFrom(response), replaces
    	// response.
    	response = new QueryResult(data);
		response.setFunctionId(functionId);
		QueryResult result = new QueryResult(data);
	    Record record = result.getRecord();
	    record.reset();
	    // Two header rows are written; for column indexes past 3 the switch leaves the name empty.
	    for (int i = 0; i < 2; i++) {
	    	record.appendRow();
	    	for (int j = 0; j < response.getColumnCount(); j++) {
	    		String fieldName = "";
	    		switch (j) {
				case 0:
					fieldName = "基金代码";
					break;
				case 1:
					fieldName = "基金名称";
					break;
				case 2:
					fieldName = "公司代码";
					break;
				case 3:
					fieldName = "公司名称";
					break;
				}
	    		record.setValue(j + 1, fieldName);
			}
			record.setValue(response.getColumnCount(), "基金类型");
	    }
	    result.copyFrom(response);
	    response = result;
	    // Data row i is addressed as record row i + 2, past the two header rows, and its last
	    // column gets a label for ofund_type; e.g. "3" gives 偏股型 and "a" gives QDII, while a code
	    // not listed leaves the cell untouched.
	    for (int i = 0; i < response.getRowCount(); i++) {
	    	record.moveToRow(i + 2);
	    	response.setRowIndex(i);
	    	String remark = response.getString("ofund_type");
	    	if(remark.equals("m")){
		    	record.setValue(response.getColumnCount(),"现金产品");
	    	}else if (remark.equals("0")) {
		    	record.setValue(response.getColumnCount(),"普通基金");
			}else if (remark.equals("1")) {
		    	record.setValue(response.getColumnCount(),"股票型");
			}else if (remark.equals("2")) {
		    	record.setValue(response.getColumnCount(),"货币型");
			}else if (remark.equals("3")) {
		    	record.setValue(response.getColumnCount(),"偏股型");
			}else if (remark.equals("4")) {
		    	record.setValue(response.getColumnCount(),"股债平衡型");
			}else if (remark.equals("5")) {
		    	record.setValue(response.getColumnCount(),"偏债型");
			}else if (remark.equals("6")) {
		    	record.setValue(response.getColumnCount(),"债券型");
			}else if (remark.equals("7")) {
		    	record.setValue(response.getColumnCount(),"保本型");
			}else if (remark.equals("8")) {
		    	record.setValue(response.getColumnCount(),"指数型");
			}else if (remark.equals("9")) {
		    	record.setValue(response.getColumnCount(),"短债型");
			}else if (remark.equals("a")) {
		    	record.setValue(response.getColumnCount(),"QDII");
			}else if (remark.equals("b")) {
		    	record.setValue(response.getColumnCount(),"混合基金");
			}else if (remark.equals("c")) {
		    	record.setValue(response.getColumnCount(),"券商理财");
			}else if (remark.equals("n")) {
		    	record.setValue(response.getColumnCount(),"一对多产品");
			}else if (remark.equals("s")) {
		    	record.setValue(response.getColumnCount(),"短期理财产品");
			}	
	    }
	    // The 7413 branch keeps only rows with contract_type "1" and shows them without waiting
	    // for any status reply.
	    if (functionId == 7413){
	    	
			QueryResult queryResult = response; 
			
			// Walks backwards so deleteRow does not shift rows still to be checked; it starts at
			// the last row.
			for (int i = queryResult.getRowCount() - 1; i >= 0; i--) {
				queryResult.setRowIndex(i);
				//此判断是过滤非可签署基金
				if(!queryResult.getString("contract_type").equals("1")) 
					queryResult.deleteRow(i);
				else
					System.out.print(queryResult.toString());
			}		
			showQueryResult(queryResult);	
	    }
	    else {
	    	// Cash products ("m") are dropped when ofcash_status is "0", other funds when their
	    	// code is in unsignedFundCodes; if the status reply is not in yet, onRawResponse does
	    	// this filtering later.
	    	if (signStatusResult != null) {
	    		QueryResult queryResult = response;
	    		for (int i = 0; i < queryResult.getRowCount(); i++) {
	    			queryResult.setRowIndex(i);
	    			String ofundType = queryResult.getString("ofund_type");
	    			String status = queryResult.getString("ofcash_status");
	    			String fundCode = queryResult.getString("fund_code");
	    			// E.g. rows A (type "m", status "0") then B (type "1", code in
	    			// unsignedFundCodes): A is deleted at i = 0, i goes to -1 and back to 0, so B,
	    			// now at index 0, is checked and deleted too.
	    			if (ofundType.equals("m")) {
	    				if (status.equals("0")) {
	    					// After deleting, i steps back so the row that moves into index i is
	    					// checked next.
	    					queryResult.deleteRow(i);
	    					i--;
	    				}				
	    			} else {
	    				if (unsignedFundCodes.contains(fundCode)) {
	    					queryResult.deleteRow(i);
	    					i--;
	    				}		
	    			}		
	    		}
	    		
	    		showQueryResult(queryResult);	
	    	}
	    }
    }

    /**
     * Replaced with a new dialog each time showContractDialog runs.
     */
    CustomDialog contractDialog;
    /**
     * One box per contract item of the last shown dialog, in item order; all are unchecked before
     * the dialog is shown.
     */
    List<CheckBox> agreeCheckBoxes;
    /**
     * These listeners are created once per activity and shared by every contract dialog and item.
     */
    DialogInterface.OnClickListener agreeListener = new SignRiskPromptListener(this);
    CompoundButton.OnCheckedChangeListener checkChangeListener = new SignCheckListener(	this);

    DialogInterface.OnClickListener dismissListener = new SignProceedListener(	this);
    View.OnClickListener contractClickListener = new ContractClickListener(this);

    /**
     * 提交当前选中基金的签署请求，现金产品与普通基金走不同接口
     */
    static void submitSign(FundEtcContractSignActivity activity) {
        // Reads the current row of response, so its row index must already point at the chosen
        // fund; both requests reply through responseCallback.
        String fundCode = activity.response.getString("fund_code");
        String fundCompany = activity.response.getString("fund_company");
        if (activity.response.getString("ofund_type").equals("m")) {
            TradeRequests2.signCashContract(fundCode, fundCompany, "0", activity.responseCallback);
        } else {
            TradeRequests2.signFundContract(fundCode, fundCompany, activity.responseCallback);
        }
    }

    /**
     * 展示合同对话框
     */
    static void showContractDialog(FundEtcContractSignActivity activity) {
        activity.contractDialog = new CustomDialog(activity);
        activity.contractDialog.setTitle("电子合同相关介绍");
        LinearLayout contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // Cash products ("m") take their contract list from trade_cash_financial_contract, all
        // others from trade_electronic_contract.
        String contracts = activity.getWinnerApplication().getConfig().getValue("trade_electronic_contract");
        if (activity.response.getString("ofund_type").equals("m")) {
            contracts = activity.getWinnerApplication().getConfig().getValue("trade_cash_financial_contract");
        }
        if (!TextUtils.isEmpty(contracts)) {
            // E.g. "A|u1;;B" yields one item row: the empty item is skipped, and "B" splits into a
            // single part, so it is skipped too.
            String[] contractItems = contracts.split(";");
            activity.agreeCheckBoxes = new ArrayList<CheckBox>(contractItems.length);
            for (String contractItem : contractItems) {
                if (!TextUtils.isEmpty(contractItem)) {
                    // 每项格式为 "标题|地址"，地址中的 xxxx 替换为基金代码
                    String[] parts = contractItem.split("\\|");
                    if (parts != null && parts.length >= 2) {
                        String fundCode = activity.response.getString("fund_code");
                        String url = parts[1].replace("xxxx", fundCode);
                        View itemView = activity.getLayoutInflater().inflate(R.layout.fund_etc_contract_item, null);
                        TextView titleView = (TextView) itemView.findViewById(R.id.tract_title);
                        titleView.setText(parts[0]);
                        // The title and the read button both carry the URL as their tag and share
                        // contractClickListener, so the listener can read the URL from either
                        // view.
                        titleView.setTag(url);
                        titleView.setOnClickListener(activity.contractClickListener);
                        Button readButton = (Button) itemView.findViewById(R.id.tract_read);
                        readButton.setTag(url);
                        readButton.setOnClickListener(activity.contractClickListener);
                        CheckBox agreeBox = (CheckBox) itemView.findViewById(R.id.tract_agree);
                        agreeBox.setOnCheckedChangeListener(activity.checkChangeListener);
                        contentLayout.addView(itemView);
                        activity.agreeCheckBoxes.add(agreeBox);
                    }
                }
            }
        }
        activity.contractDialog.setContentView(contentLayout);
        activity.contractDialog.setButton(DialogInterface.BUTTON_POSITIVE, "同意", activity.agreeListener);
        // Cancel has no listener of its own.
        activity.contractDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", null);
        if (!activity.contractDialog.isShowing()) {
            if (activity.agreeCheckBoxes != null) {
                for (CheckBox agreeBox : activity.agreeCheckBoxes) {
                    agreeBox.setChecked(false);
                }
            }
            activity.contractDialog.show();
            // The positive button is fetched after show() and disabled, so Agree starts off;
            // touching outside does not dismiss the dialog.
            activity.contractDialog.getPositiveButton().setEnabled(false);
            activity.contractDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected final void onRawResponse(byte[] data, int functionId) {
        // A 7439 reply rebuilds unsignedFundCodes from rows with status "0", then, if the fund
        // list is already held, removes matched funds from it and shows it.
        if (functionId == 7439) {
            signStatusResult = new ResponsePacket(data);
            unsignedFundCodes = new ArrayList<String>();
            for (int i = 0; i < signStatusResult.getRowCount(); i++) {
                signStatusResult.setRowIndex(i);
                if ("0".equals(signStatusResult.getString("status"))) {
                    unsignedFundCodes.add(signStatusResult
                            .getString("fund_code"));
                }
            }
            if (response != null) {
	            for (int i = 0; i < signStatusResult.getRowCount(); i++) {
	                signStatusResult.setRowIndex(i);
	                String fundCode = signStatusResult.getString("fund_code");
	                String status = signStatusResult.getString("ofcash_status");
	                String ofundType = signStatusResult.getString("ofund_type");
	                // For each status row, the first response row with the same fund_code is
	                // found; a cash product ("m") is removed only when ofcash_status is "0", any
	                // other type whatever its status, and break stops after that one match.
	                for (int j = 0; j < response.getRowCount(); j++) {
	                    response.setRowIndex(j);
	                    String code = response.getString("fund_code");
	                    if (fundCode.equals(code)) {
	                        if (ofundType.equals("m")) {
	                            if (status.equals("0")) {
	                                response.deleteRow(j);
	                            }
	                        } else {
	                            response.deleteRow(j);
	                        }
	                        break;
	                    }
	                }
	            }
	            showQueryResult(response);
            }
        } else if (functionId == 7437) {
            showToast("签署成功！");
            response.deleteRow(pendingPosition);
            showQueryResult(response);
            pendingPosition = -1;
        }
    } 
}
