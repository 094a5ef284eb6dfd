/*
 * Holds one expiry tab: its label, its code and its day count.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

/**
 * 存储期权到期日下拉项
 * 
 */
public final class OptionExpiryItem {
    public String name;
    public String code;
    public String days;
}
