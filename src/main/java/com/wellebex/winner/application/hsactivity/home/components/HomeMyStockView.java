/*
 * Row view for one stock or index position, inflated from quote_stocklist_item, showing code,
 * name, price, change percent and change amount. setStock fills the texts and colours both the
 * price and the background of the up/down block by the direction of the change. A current price of
 * zero is treated as no quote: dashes are shown and the background is gray.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseStockView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

public class HomeMyStockView extends BaseStockView{
	
	public static boolean enabled = true;
	
	/**
	 * ARGB colours for the price text: gray when flat, green when falling, red when rising.
	 */
	private int flatColor = 0xFF666666;
    private int fallColor = 0xFF0FBF7B;
    private int riseColor = 0xFFE61624;
	private StockPosition stock;
	private TextView codeView, nameView, priceView, percentView, amountView;
	private LinearLayout upDownLayout;
	private Context context;
	
	public HomeMyStockView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.quote_stocklist_item, this, true);
		codeView = (TextView) findViewById(R.id.stock_code);
		nameView = (TextView) findViewById(R.id.stock_name);
		priceView = (TextView) findViewById(R.id.current_price);
		percentView = (TextView) findViewById(R.id.up_down_persent);
		amountView = (TextView) findViewById(R.id.up_down_amount);
		upDownLayout = (LinearLayout) findViewById(R.id.up_down_layout);
	}
	
	private void setAmountText(String str){
		amountView.setText(str);
	}
	
	private void setPriceText(String priceStr){
		priceView.setText(priceStr);
	}
	
	private void setPercentText(String percent){
		percentView.setText(percent);
	}
	
	private void setUpDownBackground(Drawable d) {
		upDownLayout.setBackgroundDrawable(d);
	}
	
	@Override
	public final void setStock(StockPosition stock) {
		this.stock = stock;
		if(stock.getCurrentPrice()==0){
			setPriceText("--");
			setPercentText("--%");
			setAmountText("--");
		}else{
			setPriceText(StringUtils.formatValue(stock.getCurrentPriceText()));
			// A percent such as "-1.20%" counts as a fall and gets a "- " prefix. The "--"
			// placeholder and a lone "-" are excluded, so they fall through to the rise-or-flat
			// branch.
			if(stock.getChangePercentText() != null && stock.getChangePercentText().length() > 1 && 
					stock.getChangePercentText().startsWith("-") && !stock.getChangePercentText().startsWith("--")){
				setPercentText("- " +StringUtils.formatValue(stock.getChangePercentText()));
				priceView.setTextColor(this.fallColor);
			}else {
			    // Any value that does not format to "0.00%" is shown as a rise, e.g. "1.20%"
			    // becomes "+ 1.20%" in red. Exactly "0.00%" is shown unprefixed in gray.
			    if(!"0.00%".equals(StringUtils.formatValue(stock.getChangePercentText()))){
			        setPercentText("+ "+ StringUtils.formatValue(stock.getChangePercentText()));
			        priceView.setTextColor(this.riseColor);
			    }else{
			        setPercentText(StringUtils.formatValue(stock.getChangePercentText()));
			        priceView.setTextColor(this.flatColor);
			    }
			}
			setAmountText(StringUtils.formatValue(stock.getChangeText()));
		}
		String code = stock.getQuoteSymbol();
		codeView.setText(code);
		String name = stock.getStockCode();
		nameView.setText(name);
		Resources res = context.getResources();
        // This background test is separate from the text branch above. A price equal to the
        // reference price counts as flat whatever the percent text says; otherwise a percent
        // starting with "-" picks green.
        if (stock.getCurrentPrice() == 0.0f
                || stock.getCurrentPrice() == stock.getReferencePrice()){//平盘
			setUpDownBackground(res.getDrawable(R.drawable.gray_bg));
		} else if (stock.getChangePercentText() != null&&stock.getChangePercentText().startsWith("-")) {//跌
			setUpDownBackground(res.getDrawable(R.drawable.green_bg));
		} else {//涨
			setUpDownBackground(res.getDrawable(R.drawable.red_bg));
		}
	}
	
	public final StockPosition getStock() {
		return stock;
	}
}
