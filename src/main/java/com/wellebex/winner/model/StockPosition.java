/*
 * Holds one position row for display: quantity, market, a display name, prices, a ratio used for
 * market value, and the ItemKey quote that identifies the security. The change, percent and
 * reference-price methods use basePrice for futures and option quote kinds and previousClose for
 * every other kind. The current-price, change and percent text getters return "--" when there is
 * no quote or the current price is zero, and they format prices with the decimal format chosen for
 * the quote. Market value is stored rather than derived on read, so it changes only when setRatio
 * or updateMarketValue runs. Equality and hashing use only the quote.
 */
package com.wellebex.winner.model;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.winner.helper.NumberFormatter;
import com.wellebex.winner.helper.StringUtils2;

import java.io.Serializable;
import java.text.DecimalFormat;

public class StockPosition implements Serializable{
	
	private int sequence = 0;
	
    private int type = 0;

    private String market;
    private String stockCode;
    private int quantity;
    private float currentPrice;
    private float marketValue;
    private float previousClose;
    /**
     * Optional override for getChangePercentText; null or empty means the percentage is computed
     * instead.
     */
    private String percentText;
    // 基准价
    private float basePrice;

    /**
     * Multiplier applied to a price to produce marketValue; while it is 0, updateMarketValue does
     * nothing.
     */
    private float ratio;
    
    private ItemKey quote;

    private long timestamp;

    
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public StockPosition() {

    }
    public StockPosition(ItemKey quote) {
        this.quote = quote;    
    }
    public void setQuote(ItemKey quote) {	    
	    this.quote = quote;   
	}
    public ItemKey getQuote() {	    
	    return quote;  
	}
    public void setStockCode(String stockCode) {	    
	    // The value is trimmed, so after this setter returns, stockCode is non-null. Example: "
	    // ABC " is stored as "ABC".
	    this.stockCode = StringUtils2.nullToEmpty(stockCode).trim();
	}
    public String getStockCode() {	    
        return stockCode;        
	}

    public String getQuoteSymbol() {
        return quote == null ? "" : quote.getName();
    }

    public int getQuoteKind() {
        // Without a quote the kind is -1, and the futures and option checks receive that value.
        return quote == null ? -1 : quote.getType();
    }

    public void setPreviousClose(float close) {
        this.previousClose = close;
    }
    
    /**
     * Example: a futures quote with basePrice 10 returns 10 even when previousClose is 9.8.
     */
    public float getReferencePrice(){
    	if(StringUtils2.isFuturesType(getQuoteKind()) || StringUtils2.isOptionType(getQuoteKind()))
    	{
    		return basePrice;
    	}
    	else
    	return previousClose;
    }

    public String getPreviousCloseText() {
        return quote == null ? "" :SecurityInfoReport.formatFor(quote).format(previousClose);
    }

    public void setCurrentPrice(float currentPrice) {
        this.currentPrice = currentPrice;
    }
    public float getCurrentPrice() {
        return currentPrice;        
	}

    public String getCurrentPriceText() {
        // A current price of exactly 0 shows as "--", the same as a missing quote.
        return quote == null || currentPrice==0?"--":SecurityInfoReport.formatFor(quote).format(currentPrice);
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market2) {
        this.market = market2;
    }

    /**
     * Example: a stock quote with currentPrice 10.5 and previousClose 10 gives 0.5 in the quote's
     * format. A futures or option quote subtracts basePrice instead.
     */
    public String getChangeText() {
    	if(quote==null||currentPrice==0)
    	{
    		return "--";
    	}
    	String change="";
    	if(quote!=null)    	
        {
    		final DecimalFormat formatter = SecurityInfoReport.formatFor(quote);
    		if(StringUtils2.isFuturesType(quote.getType()) || StringUtils2.isOptionType(quote.getType()))
    		{
    			change=formatter.format(currentPrice-basePrice);
    		}
    		else
    		change=formatter.format(currentPrice-previousClose);
    		return change;
        }
    	else {
    		change="--";
    		return change;    		
		}
    }

    
    /**
     * Unlike getChangeText, this returns a number even when currentPrice is 0; for a stock,
     * previousClose 10 gives -10. With no quote it returns 0.
     */
    public float getChangeAmount() {
        float value = 0;
        if(quote!=null)
        {
        	if(StringUtils2.isFuturesType(quote.getType()) || StringUtils2.isOptionType(quote.getType()))
        	{
        		value=currentPrice-basePrice;
        	}
        	else
        	value = currentPrice -previousClose;
        }
           
        return value;
    }

    public void setPercentText(String percentText) {
        this.percentText = percentText;
    }

    /**
     * Market value is computed here from the prices already set, falling back to previousClose
     * when currentPrice is 0, so prices must be set before the ratio. Example: currentPrice 0,
     * previousClose 12.5 and ratio 200 give 2500. Later price changes leave marketValue as it is
     * until setRatio or updateMarketValue runs again.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        if(currentPrice==0)
        {
        	marketValue=previousClose*ratio;
        }
        else
        	marketValue = currentPrice * ratio;
    }

    public String getMarketValueText() {
        // A market value of exactly 0 is shown as "--".
        return marketValue==0?"--":NumberFormatter.formatAmount(marketValue);
    }
    
    /**
     * Recomputes marketValue as ratio times the given price; for example, ratio 100 and money 3.2
     * give 320. While ratio is 0 the call is ignored and the old value stays.
     */
    public void updateMarketValue(float money)
    {
    	if(ratio!=0)
    	marketValue=ratio*money;
    }
    public float getMarketValue() {
        return marketValue;        
	}
    
    public int getSequence() {
        return sequence;
    }

    public String getChangePercentText() {     
        
    	if(quote==null||currentPrice==0)
    	{
    		return "--";
    	}
    	// The percentage is computed from the current prices on each call. A non-empty value
    	// given through setPercentText takes priority.
    	if (percentText == null || percentText.length() == 0) {
    		// The futures and option branch divides by basePrice; for example, current 10.5 and
    		// base 10 give 5 before formatting.
    		if(StringUtils2.isFuturesType(quote.getType()) || StringUtils2.isOptionType(quote.getType()))
    		{
    			
    			return StringUtils2
    					.getPercentFormat()
    					.format(100.0f * (currentPrice - basePrice)
    							/ basePrice) + "%";
    		}
    		
    		else
    		{
    			// For other kinds, returns "0.00%" when StringUtils2.isZero reports previousClose
    			// as zero, instead of dividing. Example: current 11 and previousClose 10 give 10,
    			// which is then formatted and followed by "%".
    			if (!StringUtils2.isZero(previousClose))
    				return StringUtils2
    						.getPercentFormat()
    						.format(100.0f * (currentPrice - previousClose)
    								/ previousClose) + "%";    
    			else
    				return "0.00%";
    		}    				
        }

        return percentText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
    
    public float getBasePrice() {
		return basePrice;
	}

    public String getBasePriceText() {
        return quote == null ? "" : SecurityInfoReport.formatFor(quote).format(basePrice);
    }

	public void setBasePrice(float basePrice) {
		this.basePrice = basePrice;
	}
	
	/**
	 * Two positions are equal when both quotes are null or when this quote's sameAs accepts the
	 * other. Quantity, prices and names are ignored, so two rows for the same security compare
	 * equal.
	 */
	@Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (this == other) {
            return true;
        } else if (getClass() != other.getClass()) {
            return false;
        } else {
            StockPosition rhs = StockPosition.class.cast(other);
        	if (this.quote == null) {
	            if (rhs.quote != null)
	                return false;
	        } else if (! this.quote.sameAs(rhs.quote))
	            return false;
            return true;
        }
    }

	/**
	 * Depends only on quote, as equals does: the result is 31 * 17 + quote.hashCode(), so a null
	 * quote hashes to 527.
	 */
	@Override
	public int hashCode() {
	    final int prime = 31;
	    int result = 17;
	    int h1 = this.quote != null ? this.quote.hashCode() : 0;
	    result = prime * result + h1;
	    return result;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}	

	// 调用方使用的名称：stockCode 存放的是证券名称，quote 即代码信息
	public ItemKey getItemKey() {
		return quote;
	}

	/**
	 * Writes the same field as setQuote; getItemKey, getCodeInfo and getStockInfo all return it.
	 */
	public void setItemKey(ItemKey quote) {
		this.quote = quote;
	}

	public ItemKey getCodeInfo() {
		return quote;
	}

	public ItemKey getStockInfo() {
		return quote;
	}

	/**
	 * Returns null rather than "" when there is no quote, unlike getQuoteSymbol.
	 */
	public String getCode() {
		return quote == null ? null : quote.getCode();
	}

	public int getCodeType() {
		return getQuoteKind();
	}

	public int getStockType() {
		return getQuoteKind();
	}

	public String getStockName() {
		return stockCode;
	}

	/**
	 * Goes through setStockCode, so the name is trimmed as well.
	 */
	public void setStockName(String name) {
		setStockCode(name);
	}

	public float getNewPrice() {
		return currentPrice;
	}

	/**
	 * Writes currentPrice directly, like setCurrentPrice, without recomputing marketValue.
	 */
	public void setNewPrice(float price) {
		this.currentPrice = price;
	}

	public String getNewPriceText() {
		return getCurrentPriceText();
	}

	/**
	 * getPrevClosePrice, getPreClosePrice and getPreClose all read previousClose.
	 */
	public float getPrevClosePrice() {
		return previousClose;
	}

	public float getPreClosePrice() {
		return previousClose;
	}

	public float getPreClose() {
		return previousClose;
	}

	public String getPrevCloseText() {
		return getPreviousCloseText();
	}

	public String getPreCloseText() {
		return getPreviousCloseText();
	}

	private float prevValueA;
	private float averagePrice;

	public void setPrevValueA(float prevValueA) {
		this.prevValueA = prevValueA;
	}

	public void setAveragePrice(float averagePrice) {
		this.averagePrice = averagePrice;
	}

}
