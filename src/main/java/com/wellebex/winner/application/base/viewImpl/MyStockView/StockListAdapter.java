/*
 * Binds the page's stockPositions list to swipeable rows and routes buy and sell taps to trade
 * screens chosen by account. getView inflates or recycles a row and keeps a StockViewHolder in its
 * tag. It attaches fresh listeners that capture the current index and refreshes the page's sort
 * tab labels, icons and colours. It also records the holder in two maps on the page, so a stock
 * and its holder can be found from each other. trade chooses which client session to use and may
 * switch the current account. It may also store a default trade type in the app config before
 * opening TradeEntry.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.helper.FlagIconHelper;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade2.TradeEntry;
import com.wellebex.winner.tradeaccount.TradeAccountManager;

import java.util.HashMap;
import java.util.List;

final class StockListAdapter extends BaseAdapter {
	/**
	 * The owning page. This adapter reads and changes its list, sort state, tab widgets and holder
	 * maps directly.
	 */
	final MyStockPage view;

	StockListAdapter(MyStockPage baseStockView2) {
		view = baseStockView2;
	}
	public final Object getItem(int position) {
		StockPosition stockPosition = view.stockPositions.get(position);
        return stockPosition;
	}

	public final int getCount() {
		return view.stockPositions.size();
	}

	/**
	 * Ids are list indexes, so an id no longer names the same stock after the list is reordered or
	 * an entry is removed.
	 */
	public final long getItemId(int position) {
        return position;
	}

	public final View getView(int position, View view,
			final ViewGroup viewGroup) {
		StockViewHolder vh = null;
		View v = view;
		// Only a brand-new row inflates the layout and looks up its child views. A recycled row
		// reuses the holder stored in its tag.
		if (v == null) {
			vh = new StockViewHolder(this.view);
			view = LayoutInflater.from(this.view.context).inflate(
					R.layout.quote_mystock_list_item, null);
			vh.itemView = view.findViewById(R.id.ll_mystock_list_item_content);
			vh.nameText = (TextView) view
					.findViewById(R.id.name);
			vh.codeText = (TextView) view
					.findViewById(R.id.code);
			vh.changeText = (TextView) view
					.findViewById(R.id.newPrice);
			vh.rateText = (TextView) view
			.findViewById(R.id.list_change);
			vh.badgeFrame = (FrameLayout) view
					.findViewById(R.id.fl_list_change);
			vh.marketTag = (TextView) view
					.findViewById(R.id.stock_market);
			vh.secondMarketTag = (TextView) view
					.findViewById(R.id.stock_market2);
			vh.creditTag = (TextView) view
					.findViewById(R.id.stock_market3);
			vh.largeMarketTag = (TextView) view
					.findViewById(R.id.tv_swipe_stock_market);
			vh.largeSecondMarketTag = (TextView) view
					.findViewById(R.id.tv_swipe_stock_market2);
			vh.largeCreditTag = (TextView) view
					.findViewById(R.id.tv_swipe_stock_market3);
	        vh.divider = view.findViewById(R.id.RL_right_root);
			vh.largeNameText = (TextView) view
					.findViewById(R.id.tv_swipe_name);
			vh.turnoverText = (TextView) view
					.findViewById(R.id.tv_swipe_new_price);
			vh.highText = (TextView) view
					.findViewById(R.id.tv_swipe_change);
	        vh.amountText = (TextView)view.findViewById(R.id.tv_buy);
	        vh.statusText = (TextView)view.findViewById(R.id.tv_sell);
			vh.arrowIcon = (ImageView) view
					.findViewById(R.id.iv_first_top);
			vh.menuIcon = (ImageView) view
					.findViewById(R.id.iv_delete_my_stock);
	        // The delete listener is still attached below, but on a MyStockHoldView page its icon
	        // is gone and cannot be tapped.
	        if (this.view instanceof MyStockHoldView){
	        	vh.menuIcon.setVisibility(View.GONE);
	        }
			view.setTag(vh);
		} else {
			vh = (StockViewHolder) view.getTag();
		}
		vh = (StockViewHolder)view.getTag();
		// Listeners are replaced on every bind, recycled or not, because several capture the row
		// index. Keeping old ones would act on the stock previously shown in this row.
		vh.amountText.setOnClickListener(new BuyClickListener(this, position));
		vh.statusText.setOnClickListener(new SellClickListener(this, position));
		vh.arrowIcon.setOnClickListener(new TopClickListener(this, position));
        vh.menuIcon.setOnClickListener(new DeleteClickListener(this, position));
        vh.badgeFrame.setOnClickListener(new SortClickListener(this));
        vh.divider.setOnClickListener(new RefreshClickListener(this));
		vh.itemView.setOnClickListener(new StockItemClickListener(this, position));
		// The inflated root must be a HorizontalSwipeView; any other root class makes this cast
		// throw ClassCastException.
		HorizontalSwipeView hsv = (HorizontalSwipeView)view;
		hsv.setSwipeListener(new SwipeStateListener(this));
		hsv.setCloseInterceptor(new SwipeCloseInterceptor(this));
    
		// a recycled holder drops its previous row binding
		StockPosition findPosition = this.view.holderToPosition.remove(vh);
		// findPosition is null when the holder is new or when its last bind took the blank-code
		// branch, which stores nothing in the maps.
		if (findPosition != null)
		{
			StockViewHolder findHolder = this.view.positionToHolder.get(findPosition);
			// The reverse entry is cleared only if it still points at this holder. Another row may
			// since have been bound to that stock, and removing its entry would lose the mapping
			// for a row still on screen.
			if (findHolder == vh)
			{
				this.view.positionToHolder.remove(findPosition);
			}
		}
		// Entries with a blank stock code are drawn as empty rows. They skip the sort header
		// update and holder registration.
		if (!StringUtils.isBlank(this.view.stockPositions.get(position).getStockCode())) {
			int mystockDowndrawableId = R.drawable.mystock_normal;
			// An active sort direction sets the title bar edit control to the 取消排序 label with
			// false. With no sort, the page's edit button is shown instead.
			if (this.view.sortDirection != 0) {
				TitleBarManager.getInstance().setEditStockState("取消排序",
						false);
			} else {
				this.view.showEditButton();
			}

			// A sortDirection of -1 picks the down arrow and 1 the up arrow. Any other value,
			// including 0, keeps the normal icon.
			if (this.view.sortDirection == -1) {
				mystockDowndrawableId = R.drawable.mystock_down;
			} else if (this.view.sortDirection == 1) {
				mystockDowndrawableId = R.drawable.mystock_up;
			}

			// Column 0 puts the arrow on both tabs and greys the tab that priceFirst selects, the
			// right one when true and the left one otherwise. Column 1 turns that tab red and
			// updates only the left icon. Any other column turns it red and updates only the right
			// icon.
			if (this.view.sortColumn == 0) {
				this.view.rightTabText.setText("最新价");
				this.view.leftTabIcon
						.setImageResource(mystockDowndrawableId);
				this.view.rightTabIcon
						.setImageResource(mystockDowndrawableId);
				this.view.leftTabText
						.setText(this.view.sortOptions[this.view.sortField]);

				if (this.view.priceFirst) {
					this.view.rightTabText.setTextColor(this.view.context
							.getResources().getColor(
									R.color.tab_line_no_select));
				} else {
					this.view.leftTabText.setTextColor(this.view.context
							.getResources().getColor(
									R.color.tab_line_no_select));
				}
			} else if (this.view.sortColumn == 1) {
				this.view.rightTabText.setText("最新价");
				this.view.leftTabIcon
						.setImageResource(mystockDowndrawableId);
				this.view.leftTabText
						.setText(this.view.sortOptions[this.view.sortField]);
				
				if (this.view.priceFirst) {
					this.view.rightTabText.setTextColor(this.view.context
							.getResources().getColor(R.color.tab_line_red));
				} else {
					this.view.leftTabText.setTextColor(this.view.context
							.getResources().getColor(R.color.tab_line_red));
				}
			} else {

				this.view.rightTabText.setText("最新价");

				this.view.leftTabText
						.setText(this.view.sortOptions[this.view.sortField]);
				this.view.rightTabIcon
						.setImageResource(mystockDowndrawableId);
				
				if (this.view.priceFirst) {
					this.view.rightTabText.setTextColor(this.view.context
							.getResources().getColor(R.color.tab_line_red));
				} else {
					this.view.leftTabText.setTextColor(this.view.context
							.getResources().getColor(R.color.tab_line_red));
				}
			}
			StockPosition stockPosition = this.view.stockPositions.get(position);
			
			// The pair is registered in both directions before bindItem fills the row, so the page
			// can look up either side from the other.
			this.view.positionToHolder.put(stockPosition, vh);
			this.view.holderToPosition.put(vh, stockPosition);
			this.view.bindItem(vh, stockPosition);
		} else {
			// Text fields are cleared so a recycled row does not keep showing the previous stock's
			// values.
			vh.nameText.setText("");
			vh.codeText.setText("");
			vh.changeText.setText("");
			vh.rateText.setText("");
			vh.largeNameText.setText("");
			vh.turnoverText.setText("");
			vh.highText.setText("");
		}
		return view;
	}

	/**
	 * Picks the session to trade with and whether openTrade's fourth argument is true or false. On
	 * most paths it stores hs_setting_default_trade_type as 1 or 3. The single-session path and
	 * the last fallback in the non-type-one branch leave that setting unchanged.
	 */
	public final void trade(StockPosition stockPosition, boolean isBuy) {
        TradeAccountManager quoteStore = AppContext.getInstance().getQuoteStore();
        ClientSession currentAccount = quoteStore.getCurrentAccount();
        // With no current session but at least one known, the first session is made current and
        // stays current for later calls.
        if (currentAccount == null && quoteStore.getAccounts().size() > 0) {
            currentAccount = quoteStore.getAccounts().get(0);
            quoteStore.setCurrentAccount(currentAccount);
        }
        
        // The type-based routing applies only when a session exists, is not type one and has a
        // non-empty quote kind. Every other case falls to the else branch, which trades with true
        // and type 1.
        if (currentAccount != null && !currentAccount.isInvestorTypeOne() && !StringUtils.isNullOrEmpty(stockPosition.getQuoteKind())) {
        	if (currentAccount.isInvestorTypeThree()) {
        		HashMap<String, String> param = null;
        		if (FlagIconHelper.isRongFlag(stockPosition.getTimestamp()))
        		{
        			param = new HashMap<String, String>();
        			param.put("rong", "true");
        		}
                AppContext.getInstance().getConfig().put("hs_setting_default_trade_type", "3");
                TradeEntry.getInstance().openTrade(view.context, stockPosition.getQuoteSymbol(), "" + stockPosition.getQuoteKind(), false, isBuy, param);
            } else {
                List<ClientSession> clientSession = AppContext.getInstance().getQuoteStore().getAccounts();
                // With exactly one session the trade opens directly with true, and the config is
                // left untouched.
                if (clientSession.size() == 1) {
                    TradeEntry.getInstance().openTrade(view.context, stockPosition.getQuoteSymbol(), "" + stockPosition.getQuoteKind(), true, isBuy, null);
                    return;
                }
                // Scan the other sessions. The first type-one session switches the account and
                // returns at once. A type-three session is only remembered, so the last one in
                // list order is used when there is no type-one session. Example: for [current,
                // type three, type one], index 2 becomes current as type 1.
                int typeThreeIndex = -1;
                for (int ii = 0; ii<clientSession.size(); ii++) {
                    if (currentAccount != clientSession.get(ii)) {
                        if (clientSession.get(ii).isInvestorTypeOne() ) {
                            AppContext.getInstance().getConfig().put("hs_setting_default_trade_type", "1");
                            AppContext.getInstance().getQuoteStore().setCurrentAccount(clientSession.get(ii));
                            TradeEntry.getInstance().openTrade(view.context, stockPosition.getQuoteSymbol(), "" + stockPosition.getQuoteKind(), true, isBuy, null);
                            return;
                        } else if (clientSession.get(ii).isInvestorTypeThree()){
                        	typeThreeIndex = ii;
                        }
                    }
                }
                if (typeThreeIndex != -1) {
                	HashMap<String, String> param = null;
                	if (FlagIconHelper.isRongFlag(stockPosition.getTimestamp()))
                	{
                		param = new HashMap<String, String>();
                		param.put("rong", "true");
                	}
                    AppContext.getInstance().getConfig().put("hs_setting_default_trade_type", "3");
                    AppContext.getInstance().getQuoteStore().setCurrentAccount(clientSession.get(typeThreeIndex));
                    TradeEntry.getInstance().openTrade(view.context, stockPosition.getQuoteSymbol(), "" + stockPosition.getQuoteKind(), false, isBuy, param);
                    return;
                }
                // No other type-one or type-three session was found, so the trade opens with the
                // current session unchanged, false and no parameters.
                TradeEntry.getInstance().openTrade(view.context, stockPosition.getQuoteSymbol(), "" + stockPosition.getQuoteKind(), false, isBuy, null);
            }
		} else {
            // Also reached when no session exists at all; the trade then opens with type 1 while
            // currentAccount is null.
            AppContext.getInstance().getConfig().put("hs_setting_default_trade_type", "1");
            TradeEntry.getInstance().openTrade(view.context, stockPosition.getQuoteSymbol(), "" + stockPosition.getQuoteKind(), true, isBuy, null);
        }


	}
	
}
