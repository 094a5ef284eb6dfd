/*
 * Applies one cash repayment reply to the screen on the UI thread, branching on the reply status.
 * Status 705 fills the debt figures unless a contract is selected. Status 707 reports the
 * repayment submission in a dialog and then clears and refreshes the screen. Status 407 loads
 * position records into the current session, and 720 passes the whole reply to the activity's
 * contract list loader. Error replies and replies without a payload stop once the progress dialog
 * is closed.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.AlertDialog;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.trade.BalanceResponse;
import com.wellebex.packet.trade.PositionResponse;
import com.wellebex.packet.trade.RepayResponse;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

final class XianJinResultHandler implements Runnable {

	XianJinResultHandler(XianJinMessageHandler handler, Message message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public final void run() {
		ProtocolMessage protoclMessage = (ProtocolMessage) message.obj;
        // A non-zero priority marks an error reply: its error text is toasted and the status is
        // never examined.
        if (protoclMessage.getPriority() != 0) {
        	handler.activity.dismissProgressDialog();
        	Toast.makeText(handler.activity, protoclMessage.getErrorInfo(), Toast.LENGTH_SHORT).show();
        	return;
        }
        int messageType = protoclMessage.getStatus();
        byte[] messageBytes = protoclMessage.getPayload();
		handler.activity.dismissProgressDialog();
        // A null payload ends processing; statuses other than the four below are also ignored.
        if (messageBytes == null) {
        	return;
        }
        if (messageType == 705) {
            BalanceResponse response = new BalanceResponse(messageBytes);
            // A reply without a data set is dropped and leaves all views unchanged.
            if(response.getDataSetRef() == null) {
            	return;
            }

            // ok becomes true only when rows exist and no contract is selected. With zero rows the
            // amounts are cleared at the end. A selected contract returns early and keeps the
            // figures that BalanceSpinnerListener showed for it.
            boolean ok = false;
            if (response.getRowCount() > 0) {
            	// The explicit debt is shown before the contract check, so availableTv updates
            	// even when a contract is selected.
            	String explicitDetb = response.getExplicitDebt();
            	if (!StringUtils.isEmpty(explicitDetb)) {
            		handler.activity.availableTv.setText(explicitDetb);
            	}
            	if (handler.activity.isContractNoSelected()) {
            		return;
            	} else {
            		ok = true;
            	}
            	
            	final ResponsePacket rp = new ResponsePacket(messageBytes);
            	String balance = response.getCompactBalance();
            	rp.getString("other_compact_balance");

            	String debitBalance = response.getDebitBalance();
            	String fare = response.getBusinessFare();
            	// Fare and interest fall back to the real compact values when empty, not only when
            	// null, unlike BalanceSpinnerListener, which falls back only on null.
            	if (StringUtils.isEmpty(fare)) {
            		fare = response.getRealCompactFare();
            	}
            	String interest = response.getDebitInterest();
            	if (StringUtils.isEmpty(interest)) {
            		interest = response.getRealCompactInterest();
            	}
            	// For the app type "xsdzq" the balance is passed through formatDecimal(balance, 2,
            	// 1L); other app types show it as received.
            	if ("xsdzq".equals(AppContext.getInstance().getAppType())) {
            		balance = StringUtils.formatDecimal(balance, 2, 1L);
            	}
            	// The payable and amount views keep their previous text when a value is empty,
            	// whereas charge and interest show "--".
            	if (!StringUtils.isEmpty(debitBalance)) {
            		handler.activity.payableTv.setText(debitBalance);
            	}
            	if (!StringUtils.isEmpty(balance)) {
            		handler.activity.amountTv.setText(balance);
            	}
            	if (!StringUtils.isEmpty(fare)) {
            		handler.activity.chargeTv.setText(fare);
            	} else {
            		handler.activity.chargeTv.setText("--");
            	}
            	if (!StringUtils.isEmpty(interest)) {
            		handler.activity.rateTv.setText(interest);
            	} else {
            		handler.activity.rateTv.setText("--");
            	}
            }
            if (!ok) {
            	handler.activity.clearAmount();
            }
        } else if (messageType == 707) {
        	// In the repayment reply, any rows mean the request was accepted; an empty data set
        	// produces the failure dialog.
        	RepayResponse response = new RepayResponse(messageBytes);
        	if(response.getDataSetRef() == null) {
        		return;
        	}
        	StringBuilder sb = new StringBuilder();
            if (response.getRowCount() > 0) {
            	//委托编号
            	String wtbh = null;
            	// The number shown is the serial number when the config value counter_type is 1
            	// and the entrust number otherwise. A blank number gives the message without a
            	// number.
            	if (AppContext.getInstance().getConfig().getInt("counter_type") == 1) {
            		wtbh = response.getSerialNo().trim();
            	} else {
            		wtbh = response.getEntrustNo().trim();
            	}
            	if ("".equals(wtbh)) {
            		sb.append("现金还款委托请求已提交");
            	} else {
            		sb.append("现金还款委托请求已提交，委托编号:" + wtbh);
            	}
                new AlertDialog.Builder(handler.activity).setTitle(R.string.trade_dialog_title)
                .setNegativeButton("确定", null).setIcon(android.R.drawable.ic_menu_agenda)
                .setMessage(sb.toString()).show();
            } else {
            	sb.append("还款失败！");
                new AlertDialog.Builder(handler.activity).setTitle(R.string.trade_dialog_title)
                .setNegativeButton("确定", null).setIcon(android.R.drawable.ic_menu_agenda)
                .setMessage(sb.toString()).show();
            }
            // The amount is cleared and repayment data refreshed whether or not the repayment was
            // accepted; both dialogs close through a button with no listener.
            handler.activity.clearAmount();
            handler.activity.refreshRepayment();
        } else if (messageType == 407) {
	    	PositionResponse response = new PositionResponse(messageBytes);
	        if(response.getDataSetRef() == null) {
	        	return;
	        }
	        if (response.getRowCount() > 0) {
	        	// Position rows are loaded into the current quote session only when the reply has
	        	// any.
	        	AppContext.getInstance().getQuoteStore().getCurrentSession().loadFromRecordsAi(response);
            }
	    } else if (messageType == 720) {
        	// The whole protocol message, not only its payload, is passed on to load the contract
        	// numbers.
        	handler.activity.loadContractNos(protoclMessage);
        }
	}

	final Message message;

	final XianJinMessageHandler handler;

}
