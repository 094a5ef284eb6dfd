/*
 * Holds one strike row of an option chain, pairing a call side and a put side that share a strike
 * key. OptionChain.addOption creates it with the two-argument constructor and fills the quote key
 * and code of whichever side the prop names. The prices, volumes, names, expiry and strike price
 * are plain strings set separately and stored as given, with no parsing or checks. Every field is
 * null until its setter or constructor sets it.
 */
package com.wellebex.winner.application.hsactivity.trade.base.support;

import com.wellebex.packet.ItemKey;

public final class OptionContract {

    /**
     * Quote key for the call side, set by OptionChain.addOption when prop is "C".
     */
    private ItemKey callQuote; // 认购合约的Key

    /**
     * Quote key for the put side, set by OptionChain.addOption when prop is "P".
     */
    private ItemKey putQuote; // 认沽合约的Key
    
    private String displayName; // 显示名称
    
    /**
     * Key OptionChain.addOption matches on to merge a call and a put into this one row; it is kept
     * apart from strikePrice.
     */
    private String strikeKey; // 执行价键
    
    /**
     * Strike price text, set only through setStrikePrice; the constructor does not fill it from
     * the strike key.
     */
    private String strikePrice;//执行价

    /**
     * Bid and ask prices and volumes are kept as strings exactly as supplied, so callers must
     * parse them before doing arithmetic.
     */
    private String callBidPrice;

    private String callAskPrice;

    private String putBidPrice;

    private String putAskPrice;

    private String callBidVolume;

    private String callAskVolume;

    private String putBidVolume;

    private String putAskVolume;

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

	public final String getCallBidPrice() {
        return callBidPrice;
    }

    public final void setCallBidPrice(String callBidPrice) {
        this.callBidPrice = callBidPrice;
    }

    public final String getCallAskPrice() {
        return callAskPrice;
    }

    public final void setCallAskPrice(String callAskPrice) {
        this.callAskPrice = callAskPrice;
    }

    public final String getPutBidPrice() {
        return putBidPrice;
    }

    public final void setPutBidPrice(String putBidPrice) {
        this.putBidPrice = putBidPrice;
    }

    public final String getPutAskPrice() {
        return putAskPrice;
    }

    public final void setPutAskPrice(String putAskPrice) {
        this.putAskPrice = putAskPrice;
    }

    public final String getCallBidVolume() {
        return callBidVolume;
    }

    public final void setCallBidVolume(String callBidVolume) {
        this.callBidVolume = callBidVolume;
    }

    public final String getCallAskVolume() {
        return callAskVolume;
    }

    public final void setCallAskVolume(String callAskVolume) {
        this.callAskVolume = callAskVolume;
    }

    public final String getPutBidVolume() {
        return putBidVolume;
    }

    public final void setPutBidVolume(String putBidVolume) {
        this.putBidVolume = putBidVolume;
    }

    public final String getPutAskVolume() {
        return putAskVolume;
    }

    public final void setPutAskVolume(String putAskVolume) {
        this.putAskVolume = putAskVolume;
    }

    /**
     * The second argument is stored as the strike key; OptionChain passes its strike key here and
     * a fixed display name.
     */
    public OptionContract(String displayName, String expIndex) {
        this.displayName = displayName;
        this.strikeKey = expIndex;
    }
    
    /**
     * Leaves every field null, including the strike key that OptionChain matches on.
     */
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
    
    /**
     * Changing the key after the row is in OptionChain means later listings with the old key no
     * longer find this row.
     */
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
