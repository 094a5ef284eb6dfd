/*
 * Handles the sell side of the stock entrust tab. Most of the work goes through a SellConfirmTask
 * helper, which holds the stock, amount, entrust property and seat filter. sendEntrust stores the
 * price and has the helper send the check. Its 301 reply fills the sellable amount rounded to
 * whole hands, and for eligible positions it also queries the enable amount with the stored price.
 * The 300 and 819206 replies then set the amount or the repo-days prompt. On submit, the helper
 * allocates the amount and the confirm dialog opens with no packet. confirmOrder has the helper
 * start the entrust from the view's fields and report through SellCallback.
 */
package com.wellebex.winner.trade.bus.stock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.client.core.packet.system.app.version.VersionMessage;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.trade.request.StockEntrustRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustHandler;
import com.wellebex.winner.helper.NumberParser;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;

@SuppressLint("ViewConstructor")
public class TradeStockEntrustSellPage extends AbstractTradeStockEntrustPage {
	/**
	 * Created during field initialization, so it exists before initViews or sendEntrust run. Every
	 * sell step reads and updates this one helper.
	 */
	protected EntrustHandler moreEntrustHelper = new SellConfirmTask(this,
			getContext());
	/**
	 * Holds the price from the last sendEntrust call, which the 301 branch reuses for its
	 * enable-amount query.
	 */
	private String pendingPrice;

	@Override
	protected void initViews() {
		super.initViews();
		entrustMode = "2";
		setButtonStyle(1, "卖出");
		tradeLabel ="委托卖出";
		entrustView.setPrice("可卖股数");
	}

	@Override
	protected final void sendEntrustWithParams(String zdzf, String dpsj,
			String dpzg, String dpzd, String zxje) {
		if (StringUtils.isEmpty(entrustView.getEntrustPrice()))
			try {
				float zdzf_ = Float.parseFloat(zdzf);
				float dpzg_ = Float.parseFloat(dpzg);
				float dpzd_ = Float.parseFloat(dpzd);
				float zxje_ = Float.parseFloat(zxje);
				if (!StringUtils.isEmpty(zdzf) && zdzf_ > 0.00001) {
					entrustView.setHint(zdzf);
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

	@Override
	protected boolean handleMessage(ProtocolMessage msg) {
		if (msg.getStatus() == 301) {
			EntrustCheckResponse packet = new EntrustCheckResponse(
					msg.getPayload());
			// Rounds the sellable amount down to whole hands. For example, 750 with 100 per hand
			// becomes 700.
			if (StringUtils.isEmpty(packet.getErrorCode())
					|| "0".equals(packet.getErrorCode())) {
				String amount_per_hand = packet.getString("amount_per_hand");
				String amount = packet.getEnableAmount();
				if (!StringUtils.isEmpty(amount_per_hand)) {
					int i = NumberParser.parseInt(amount_per_hand);
					long l = NumberParser.parseLong(amount, 0L) / i;
					amount = String.valueOf(i * l);
				}
				entrustView.setAmount(amount);
			} else if (!StringUtils.isEmpty(packet.getErrorInfo()))
				StringUtils.showToast(packet.getErrorInfo());
			// For eligible positions, a second query follows, whose reply arrives as status 300
			// with the same pendingPrice. This branch returns false even though it handled the
			// reply.
			if (isSellAllowed(stock)) {
				boolean tradeMoreSeat = AppContext.getInstance().getConfig()
						.getBoolean("trade_more_seat");
				boolean isConcreFlag = AppContext.getInstance().getQuoteStore().getSession().isInvestorTypeThree();
				TradeRequests2.queryEntrustEnableAmount(tradeMoreSeat, responseCallback,
						entrustView.getStockCode(), entrustView.getStockAccount(),
						isConcreFlag,	entrustView.getExchangeType(), entrustView.getEntrustProp(),
						pendingPrice);
			}
			return false;
		} else if (300 == msg.getStatus()) {
			StockEntrustRequest packet = new StockEntrustRequest(
					msg.getPayload());
			String code = packet.getErrorCode();
			// The 300 reply counts as successful when it has rows and an empty or "0" error code.
			// Ineligible positions take their amount from it, since their 301 reply did not query
			// further.
			if (packet.getRowCount() > 0
					&& (StringUtils.isEmpty(code) || "0".equals(code))) {
				packet.setRowIndex(0);
				if (!isSellAllowed(stock))
					this.entrustView.setAmount(packet.getEnableAmount());
				// When bond pledge repo display is on, the days come from the last three
				// characters of the stock code. For example, a code ending "007" gives 7, which
				// shows the fund_used_days text with "天" appended. A code ending "028" gives 28,
				// which hides the prompt.
				if ("1".equals(AppContext.getInstance().getConfig()
						.getValue("is_show_bond_pledge_repo"))
						&& isSellAllowed(stock)) {
					String str = packet.getString("fund_used_days");
					if (!TextUtils.isEmpty(str)) {
						String sbs = stock.getStockCode();
						int days = 0;
						if (TextUtils.isEmpty(sbs))
							this.entrustView.setDisplayType(View.GONE);
						else
							days = Integer
									.valueOf(sbs.substring(
											sbs.length() - 3,
											sbs.length()));
						if (days <= 14) {
							this.entrustView.setDisplayType(View.VISIBLE);
							this.entrustView.setPrompt(str + "天");
						} else {
							this.entrustView.setDisplayType(View.GONE);
						}
					} else {
						this.entrustView.setDisplayType(View.GONE);
					}
				}
			} else {
				// On a failed or empty 300 reply, eligible positions show "--" as the prompt and
				// other positions get an amount of "0".
				if (isSellAllowed(stock))
					this.entrustView.setPrompt("--");
				else
					this.entrustView.setAmount("0");
			}
			return true;
		} else if (819206 == msg.getStatus()) {
			// The 819206 reply is judged by its payload text: empty or "0" sets the enable amount,
			// and anything else sets "0".
			VersionMessage packet = new VersionMessage(msg.getPayload());
			String code = msg.getPayloadText();
			if (StringUtils.isEmpty(code) || "0".equals(code)) {
				this.entrustView.setAmount(packet.getEnableAmount());
			} else {
				this.entrustView.setAmount("0");
			}
			return true;
		}
		return false;
	}

	@Override
	protected void onEntrustSubmit() {
		// The amount and property go to the helper first, so that buildConfirmMessage can see
		// whether the amount was split. The dialog gets no packet, because confirmOrder builds the
		// order itself.
		if (entrustView.isRequired()) {
			moreEntrustHelper.allocateAmount(entrustView.getEntrustAmount());
			moreEntrustHelper.setEntrustProp(entrustView.getEntrustProp());
			showConfirmDialog(null);
		}
	}

	@Override
	protected void confirmOrder(ResponsePacket packet) {
		moreEntrustHelper.startEntrust(entrustView.getExchangeType(),
				entrustView.getStockCode(), entrustView.getEntrustAmount(),
				entrustView.getEntrustPrice(), entrustView.getStockAccount());
		moreEntrustHelper.setCompletionCallback(new SellCallback(this));
	}

	public TradeStockEntrustSellPage(Context context, TabDataListener listener) {
		super(context, listener);

	}

	@Override
	protected void sendEntrust(String price) {
		pendingPrice = price;
		moreEntrustHelper.setHolderInfo(stock);
		moreEntrustHelper.submitEntrust(responseCallback, entrustView,
				entrustView.getStockCode(), entrustView.getStockAccount(),
				entrustView.getExchangeType(), entrustView.getEntrustProp(),
				price);
	}

	@Override
	protected final void resetStock(boolean force) {
		super.resetStock(force);
		entrustView.setDisplayType(View.GONE);
		moreEntrustHelper.setSeatFilter(null);
	}

	@Override
	protected final String buildConfirmMessage() {
		String msg = super.buildConfirmMessage();
		// Adds a line about the split order when the helper reports several allocations.
		if (moreEntrustHelper.hasMultipleAllocations()) {
			msg = msg + "\r\n"
					+ getContext().getString(R.string.trade_more_entrust);
		}
		return msg;
	}

	@Override
	protected final void onPageReset() {
		// Re-queries only when the price parses to at least 0.00001. An empty, non-numeric or zero
		// price returns without a query.
		String string = entrustView.getEntrustPrice();
		try {
			if (0.00001 > Float.parseFloat(string))
				return;
		} catch (Exception ex) {
			return;
		}
		queryPriceIfValid();
	}

	protected void queryPriceIfValid() {
		// Sends the check only for a six-character stock code with a non-null price.
		if (entrustView.getStockCode().length() == 6
				&& entrustView.getEntrustPrice() != null) {
			sendEntrust(entrustView.getEntrustPrice());
		}
	}

	@Override
	protected void selectRow(int position) {
		// The selected row's "seat" value limits the helper's entrust to that seat.
		super.selectRow(position);
		String instituteSeat = queryResult.getString("seat");
		moreEntrustHelper.setSeatFilter(instituteSeat);
	}

	/**
	 * A position may sell here when it is non-null, its property is not "b", the investor type is
	 * 1 and StringUtils.isValidStock accepts it. This decides which replies fill the amount.
	 */
	private boolean isSellAllowed(StockPosition obj) {
		return obj != null
				&& !entrustView.getEntrustProp().equals("b")
				&& AppContext.getInstance().getQuoteStore().getSession()
						.getInvestorType().getCode() == 1
				&& StringUtils.isValidStock(obj);
	}
}
