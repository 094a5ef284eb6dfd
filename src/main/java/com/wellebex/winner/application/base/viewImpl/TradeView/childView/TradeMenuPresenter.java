/*
 * Backs a trade menu fragment. It maps the fragment's tradeType argument to a config name and menu
 * id, and turns menu clicks into navigation through TradeFunctionConfig and ActivityNavigator.
 * getMoreSettingItems and isMoreSettingChanged share previousItems and currentItems, so the change
 * check reflects only the last two getMoreSettingItems calls.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView.childView;

import android.content.Intent;
import android.os.Handler;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.tradeaccount.TradeFunctionConfig;
import com.wellebex.winner.helper.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public final class TradeMenuPresenter
{
  AbstractGeneralFragment fragment;
  int tradeType = 1;
  String tradeTypeName;
  TradeFunctionConfig settingsRepository;
  int menuId = 103;
  Handler handler = new NewStockHandler(this);
  private List<TradeMenuItem> previousItems;
  private List<TradeMenuItem> currentItems;
  
  public TradeMenuPresenter(AbstractGeneralFragment fragment) {
    this.fragment = fragment;
    settingsRepository = AppContext.getInstance().getQuoteCache();
    // fragment.getArguments() must be non-null. 1 maps to general/103 and 3 to margin/112. 4 maps
    // to option and keeps the default menu id 103, and any other value leaves tradeTypeName null.
    tradeType = fragment.getArguments().getInt("tradeType");
    if (tradeType == 1)
    {
      tradeTypeName = "general";
      menuId = 103;
    } else if(tradeType == 3) {
      tradeTypeName = "margin";
      menuId = 112;
    }else if(tradeType == 4) {
      tradeTypeName = "option";
    }
  }
  
  public final void openFunction(String fid, String title) {
    // 1-21-39 skips the config lookup and routes directly, using the caller's title.
    if (fid.equals("1-21-39")) {
      Intent intent = new Intent();
      intent.putExtra("tradeType", tradeType);
      intent.putExtra("title_name", title);
      ActivityNavigator.routeActivity(fragment.getActivity(), "1-21-39", intent);
    } else {
      ArrayList<TradeMenuItem> items = settingsRepository.getTabItems(tradeTypeName, fid, null);
      // With exactly one configured tab item, that item's screen opens with its caption as the
      // title. A null, empty or multi-item result opens the 1-21-63 host with the function id
      // instead.
      if ((items != null) && (items.size() == 1)) {
        String id = ((TradeMenuItem)items.get(0)).name;
        String name = ((TradeMenuItem)items.get(0)).caption;
        Intent intent = new Intent();
        intent.putExtra("tradeType", tradeType);
        intent.putExtra("title_name", name);
        intent.putExtra("name", name);
        ActivityNavigator.routeActivity(fragment.getActivity(), id, intent);
        return;
      } else {
	      Intent intent = new Intent();
	      intent.putExtra("function_id", fid);
	      // 1-21-24 is always sent with trade type 4, whatever this presenter's own type is.
	      if (fid.equals("1-21-24"))
	    	  intent.putExtra("tradeType", 4);
	      else
	    	  intent.putExtra("tradeType", tradeType);
	      intent.putExtra("title_name", title);
	      ActivityNavigator.openActivity(fragment.getActivity(), "1-21-63", intent);
    	}
    }
  }
  
  /**
   * Counts the entries under new_stock_items, using 0 when the entry is absent; three entries give
   * '今日有3只新股申购'.
   */
  public static String getNewStockHint() {
    List settings = (List)AppContext.getInstance().getUserManager().getDataCache().get("new_stock_items");
    int num = 0;
    if (settings != null) {
      num = settings.size();
    }
    return "今日有" + num + "只新股申购";
  }
  
  @SuppressWarnings("unchecked")
  public final List<TradeMenuItem> getMoreSettingItems() {
	// The last result is kept as the baseline for isMoreSettingChanged.
	previousItems = currentItems;
    String setting = (String) AppContext.getInstance().getUserManager().getDataCache().get("trade_more_setting");
    List<TradeMenuItem> itemList = null;
	    if (setting != null && !setting.equals("")) {
	    	String[] items = setting.split(",");
	        TradeFunctionConfig repository = AppContext.getInstance().getQuoteCache();
	        // Each comma-separated id is looked up in the general config and unknown ids are
	        // dropped, so 'a,x' with no x gives [a]. The string ',' splits into zero items and
	        // yields null, as does a list in which no id is found.
	        if(items.length > 0){
	        	for (int i=0; i<items.length; i++) {
	        		TradeMenuItem item = repository.getFunction("general", items[i]);
	        		if(item != null) {
	        			if(itemList == null) {
	        				itemList = new ArrayList<TradeMenuItem>();
	        			}
	        			itemList.add(item);
	        		}
	        	}
	        } else {
	        	itemList = null;
	        }
	        currentItems = itemList;
	    }else{
	      itemList = null;
	      currentItems = null;
	    }
    return itemList;
  }
  
  /**更多是否修改*/
  public boolean isMoreSettingChanged(){
	  boolean isChnaged = false;
	  // Both null counts as unchanged and exactly one null counts as changed. Otherwise
	  // List.equals compares the sizes and each element in order.
	  if((currentItems != null) || (previousItems != null)) {
		  if(currentItems == null && previousItems != null) {
			  isChnaged = true;
		  } else if(currentItems != null && previousItems == null) {
			  isChnaged = true;
		  }else if(!currentItems.equals(previousItems)){
			  isChnaged = true;
		  }
	  }
	  return isChnaged;
  }
  
}
