/*
 * Builds an option chain from individual call and put listings. addOption groups contracts by
 * expiry index in a TreeMap ordered numerically, and within each expiry merges the call and the
 * put that share a strike key into one OptionContract. Expiries come out in numeric order; strikes
 * within an expiry keep the order in which they were first added.
 */
package com.wellebex.winner.application.hsactivity.trade.base.support;

import com.wellebex.packet.ItemKey;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 期权链
 */
public final class OptionChain {

    private TreeMap<String, List<OptionContract>> optionsByExpiry;

    public final void addOption(String expIndex, String strikeKey, String prop, String code, ItemKey quote) {
        // The map is created lazily, so getExpiryDates returns null and getOptions must not be
        // called until addOption has run once.
        if (optionsByExpiry == null) {
            optionsByExpiry = new TreeMap<String, List<OptionContract>>(new NumericKeyComparator(this));
        }
        List<OptionContract> options = optionsByExpiry.get(expIndex);
        if (options == null) {
            options = new ArrayList<OptionContract>();
            optionsByExpiry.put(expIndex, options);// 若没有对应的日期记录则创建
        }
        OptionContract result = null;
        for (OptionContract tempOption : options) {
            if (tempOption.getStrikeKey().equals(strikeKey)) {
                result = tempOption;
                break;
            }
        }
        if (result == null) {
            // A new row is created only for an unseen strike key; a later listing with the same
            // key fills the other side of that row.
            result = new OptionContract("C-行权价-P", strikeKey);
            options.add(result);// 若没有对应的行权价记录则创建

        }
        // A prop other than "C" or "P" still creates the expiry and strike entries but sets
        // neither side.
        if ("C".equals(prop)) {
            result.setCallQuote(quote);
            result.setCallCode(code);
        } 
        else if ("P".equals(prop)) {
            result.setPutQuote(quote);
            result.setPutCode(code);
        }

    }

    public final String[] getExpiryDates() {
        // Returns keys in the comparator's numeric order; an empty chain gives null rather than an
        // empty array.
        return optionsByExpiry == null ? null : optionsByExpiry.keySet().toArray(new String[0]);
    }

    public final List<OptionContract> getOptions(String expIndex) {
        return optionsByExpiry.get(expIndex);
    }

}
