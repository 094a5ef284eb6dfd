/*
 * Turns an ItemKey into a security id string, which is a short market prefix followed by the key's
 * name. It also joins a list of such ids with commas. formatSecurityId checks getTypeMask first
 * for the fund, convertible-bond and extension groups. Only when none of those match does it
 * switch on the high byte of getType. The prefixes are public static fields, so every call reads
 * their current values.
 */
package com.wellebex.exchange.codes;

import com.wellebex.packet.ItemKey;

import java.util.List;

public final class ExchangeCodes {
	/**
	 * The prefix fields are public and not final, so assigning a new value to one changes the
	 * output of every later formatSecurityId call.
	 */
	public static String shMarket = "SH";
	public static String szMarket = "SZ";
	public static String futures1 = "F1";
	public static String futures2 = "F2";
	public static String futures3 = "F3";
	public static String futures4 = "F4";
	public static String hkIndex = "HI";
	public static String hkEquity = "HE";
	public static String hkMainBoard = "HM";
	public static String warrant = "W";
	public static String fund = "FR";
	public static String globalIndex = "GI";
	public static String optionSh = "OS";
	public static String optionSz = "OZ";
	public static String convertibleBond = "CC";
	public static String ext7 = "X7";
	public static String ext1 = "X1";
	public static String hkStock = "HS";
	public static String hkTrade = "HT";
	public static String other1 = "o1";
	public static String other2 = "o2";
	public static String other3 = "o3";
	public static String other4 = "o4";
	
	/**
	 * Worked example: a key with type mask 0x0000, type 0x1234 and name 600000 matches no mask
	 * branch. The switch then computes 0x1234 & 0xFF00 = 0x1200, which selects szMarket, so the
	 * result is SZ600000.
	 */
	public static String formatSecurityId(ItemKey key) {
		// A null key returns null, not an empty string.
		if (key == null) return null;
		String result = "";
		// The mask branches run before the type switch. A key with type mask 0x8000 therefore
		// always gets the fund prefix FR, whatever value getType returns.
		if (0x8000 == key.getTypeMask()) {
			result = fund;
		}
		else if (key.getTypeMask() == 0x3000) {
			if (key.getSubTypeMask() == 0x3300)
				result = convertibleBond;
			else 
				result = convertibleBond;
		}
		else if (key.getTypeMask() == 0x6000) {
			// Inside the 0x6000 mask group, sub-type 0x6100 gives X1 and every other sub-type
			// gives X7.
			if (key.getSubTypeMask() == 0x6700)
				result = ext7;
			else if (key.getSubTypeMask() == 0x6100)
				result = ext1;
			else 
				result = ext7;
		}
		else {
			// The switch keeps only bits 8 to 15 of the type. For example, 0x7245 & 0xFF00 is
			// 0x7200, which selects optionSz.
			switch (key.getType() & 0xFF00) {
			case 0x1100:
				result = shMarket;
				break;
			case 0x1200:
				result = szMarket;
				break;
			case 0x2100:
				result = hkMainBoard;
				break;
			case 0x2200:
				result = hkEquity;
				break;
			case 0x2300:
				result = hkIndex;
				break;
			case 0x2600:
				result = hkStock;
				break;
			case 0x2700:
				result = hkTrade;
				break;
			case 0x4100:
				result = futures1;
				break;
			case 0x4200:
				result = futures2;
				break;
			case 0x4300:
				result = futures3;
				break;
			case 0x4500:
				result = futures4;
				break;
			case 0x5100:
			// The switch value always has a zero low byte, so both 0x5100 and 0x5200 reach
			// globalIndex.
			case 0x5200:
				result = globalIndex;
				break;
			case 0x5300:
			case 0x5400:
				// warrant prefix followed by the sub-type digit
				result = warrant + Integer.toString((key.getType() & 0x0F00) >> 8);
				break;
			case 0x7100:
				result = optionSh;
				break;
			case 0x7200:
				result = optionSz;
				break;
			case 0x7300:
				result = other1;
				break;
			case 0x7400:
				result = other2;
				break;
			case 0x7500:
				result = other4;
				break;
			case 0x7600:
				result = other3;
				break;
			default:
				// This fallback is the literal "SH" and not the shMarket field, so reassigning
				// shMarket does not change what unknown types get.
				result = "SH"; 
			}
		}
		
		// The name is appended directly after the prefix with no separator.
		return result + key.getName();
	}
	
	/**
	 * Each non-null key adds its id and then a comma, so two keys give SH600000,SZ000001, with a
	 * trailing comma. A null list, an empty list, or a list of only nulls gives "".
	 */
	public static String formatSecurityIds(List<ItemKey> keys) {
		StringBuffer securityIds = new StringBuffer();
		if (keys != null) {
			for (ItemKey key : keys) {
				if (key == null) continue;
				securityIds.append(formatSecurityId(key)).append(",");
			}
		}
		return securityIds.toString();
	}
}
