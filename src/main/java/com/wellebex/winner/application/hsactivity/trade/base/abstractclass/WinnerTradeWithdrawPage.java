/*
 * An option list screen whose behaviour comes from a helper named by the trade activity entry and
 * built reflectively. The helper supplies the request packet, the option adapter, submission and
 * the confirm text. A reply carrying the helper's withdraw function id triggers loadData, so the
 * list refetches after that action.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.items.CancelOptionAdapter;
import com.wellebex.winner.application.menu.TradeActivityEntry;

import java.lang.reflect.Constructor;

public class WinnerTradeWithdrawPage extends AbstractTradeOptionActivity {

	private QuoteQueryPageDelegate withdrawHelper;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

	}

	@Override
	protected final void initHandler() {
		Class<QuoteQueryPageDelegate> helperTypeClass = QuoteQueryPageDelegate.class;
		com.wellebex.winner.application.menu.ActivityEntry activityEntry = getActivityStruct();
		if (activityEntry instanceof TradeActivityEntry) {
			Class<?> helperClass = ((TradeActivityEntry) activityEntry).getTradeActivityClass();
			if (helperTypeClass.isAssignableFrom(helperClass)) {// 这里对是否具有可用的接口进行判断，如果有则对实现类对象作实例化，以便后续使用

				try {
					// This needs a public constructor taking AbstractTradePage. On any failure the
					// exception is printed and withdrawHelper stays null, so no packet is created
					// and submit does nothing.
					Constructor<?> constructor = helperClass.getConstructor(AbstractTradePage.class);
					withdrawHelper = (QuoteQueryPageDelegate) constructor.newInstance(this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected final ResponsePacket createRequestPacket() {
		if (withdrawHelper != null) {
			return withdrawHelper.onCreatePacket();
		}
		return null;
	}

	@Override
	protected final OptionButtonAdapter createOptionAdapter() {
		// The helper's adapter is used when it is non-null; otherwise CancelOptionAdapter is the
		// fallback.
		return withdrawHelper != null && withdrawHelper.onCreateOptionAdapter() != null ? withdrawHelper
				.onCreateOptionAdapter() : new CancelOptionAdapter(this);
	}

	@Override
	protected final void submit(int buttonId) {
		if (withdrawHelper != null) {
			withdrawHelper.onSubmit(buttonId);
		}
	}

	@Override
	protected final void dispatchOtherEvent(ProtocolMessage msg) {
		if (withdrawHelper != null) {
			withdrawHelper.handleOtherEvent(msg);
		}
		// Events reach the helper first, then a matching status reloads the list. Without a helper
		// the status is compared against -1.
		if (msg.getStatus() == (withdrawHelper != null ? withdrawHelper.getWithdrawFunctionId() : -1)) {
			loadData();
		}
	}

	@Override
	protected final String getConfirmMessage(int buttonId) {
		// buttonId is used as a row index: the cursor moves to that row before the helper builds
		// its message, so the helper reads the chosen row. A null message falls back to the fixed
		// prompt.
		currentResponse.moveTo(buttonId);
		String message = null;
		if (withdrawHelper != null) {
			message = withdrawHelper.getWithdrawConfirmMsg();
		}
		return message != null ? message : "确认撤单?";
	}

}
