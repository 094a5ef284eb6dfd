package com.wellebex.winner.application.hsactivity.trade.base.support;

import com.wellebex.packet.ItemKey;

/**
 * One row of an option chain: the call and put contracts that share a strike key. Quote and price
 * fields are plain strings, and any of them may be null until set.
 */
public final class OptionContract {

    private ItemKey callQuote; // 认购合约的Key

    private ItemKey putQuote; // 认沽合约的Key
    
    private String displayName; // 显示名称
    
    /**
     * Used to match rows in OptionChain.addOption. Two contracts with equal strike keys are stored
     * in the same row.
     */
    private String strikeKey; // 执行价键
    
    private String strikePrice;//执行价

    private String callLastPrice;

    private String callBuyPrice;

    private String callSellPrice;

    private String callTradeVolume;

    private String callPosition;

    private String putLastPrice;

    private String putBuyPrice;

    private String putSellPrice;

    private String putTradeVolume;

    private String putPosition;
    
    private String callName;      //认购合约名称

	private String putName;      //认沽合约名称
	
	private String expiryDate;
	
	private String callCode;    //认购合约代码
	
	private String putCode;     //认沽合约代码

    public final void setPutTradeVolume(String putTradeVolume) {
		this.putTradeVolume = putTradeVolume;
	}

    
	public final void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public final String getCallLastPrice() {
        return callLastPrice;
    }

    public final void setCallLastPrice(String callLastPrice) {
        this.callLastPrice = callLastPrice;
    }

    public final String getCallBuyPrice() {
        return callBuyPrice;
    }

    public final void setCallBuyPrice(String callBuyPrice) {
        this.callBuyPrice = callBuyPrice;
    }

    public final String getCallSellPrice() {
        return callSellPrice;
    }

    public final void setCallSellPrice(String callSellPrice) {
        this.callSellPrice = callSellPrice;
    }

    public final String getCallTradeVolume() {
        return callTradeVolume;
    }

    public final void setCallTradeVolume(String callTradeVolume) {
        this.callTradeVolume = callTradeVolume;
    }

    public final String getCallPosition() {
        return callPosition;
    }

    public final void setCallPosition(String callPosition) {
        this.callPosition = callPosition;
    }

    public final String getPutLastPrice() {
        return putLastPrice;
    }

    public final void setPutLastPrice(String putLastPrice) {
        this.putLastPrice = putLastPrice;
    }

    public final String getPutBuyPrice() {
        return putBuyPrice;
    }

    public final void setPutBuyPrice(String putBuyPrice) {
        this.putBuyPrice = putBuyPrice;
    }

    public final String getPutSellPrice() {
        return putSellPrice;
    }

    public final void setPutSellPrice(String putSellPrice) {
        this.putSellPrice = putSellPrice;
    }

    /**
     * Sets the display label and the strike key. The second argument is stored as the strike key,
     * not as an expiry.
     */
    public OptionContract(String displayName, String expIndex) {
        this.displayName = displayName;
        this.strikeKey = expIndex;
    }
    
    public OptionContract(){}

    public final void setCallQuote(ItemKey callQuote) {
        this.callQuote = callQuote;
    }

    public final void setCallName(String callName) {
		this.callName = callName;
	}


	public final void setPutName(String putName) {
		this.putName = putName;
	}



	public final ItemKey getCallQuote() {
        return callQuote;
    }
    
	public final String getCallName() {
		return callName;
	}

    public final String getStrikeKey() {
        return strikeKey;
    }
    
    public final void setStrikeKey(String strikeKey) {
		this.strikeKey = strikeKey;
	}


    public final ItemKey getPutQuote() {
        return putQuote;
    }
    
    public final String getPutName() {
		return putName;
	}
    
    public final String getCallCode() {
		return callCode;
	}

    public final void setCallCode(String callCode) {
		this.callCode = callCode;
	}

    public final String getPutCode() {
		return putCode;
	}

	public final void setPutCode(String putCode) {
		this.putCode = putCode;
	}

    public final void setPutQuote(ItemKey putQuote) {
        this.putQuote = putQuote;
    }

    public final String getPutPosition() {
        return putPosition;
    }

    public final void setPutPosition(String putPosition) {
        this.putPosition = putPosition;
    }

	public final String getStrikePrice() {
		return strikePrice;
	}
	

	public final void setStrikePrice(String strikePrice) {
		this.strikePrice = strikePrice;
	}

	
}
