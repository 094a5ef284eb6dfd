/*
 * A serializable grid entry with a code and a name. toString gives name|code, which
 * ExpandableTradeAdapter compares with menu children to mark the ones already added.
 */
package com.wellebex.winner.trade.bus.setting.adapter;

import java.io.Serializable;

public final class TradeFunctionItem implements Serializable {

	private String code;
	private String name;

	public TradeFunctionItem(String code, String name){
		this.code = code;
		this.name = name;
	}

	/**
	 * Leaves code null, so toString gives the name followed by "|null".
	 */
	public TradeFunctionItem(String name){
		this.name = name;
	}
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString(){
		return this.name + "|" + this.code;
	}
}
