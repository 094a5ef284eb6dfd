/*
 * ArrayAdapter for code suggestions whose display rows come from the String array given to the
 * superclass. A separate candidates list drives getCount and CandidateFilter, and a map from name
 * to SecuritySubscription answers lookups for a chosen entry.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class CodeSuggestAdapter extends ArrayAdapter<String> {
    private HashMap<String, SecuritySubscription> codeMap;
    private CandidateFilter filter;

    ArrayList<String> candidates;

    public CodeSuggestAdapter(Context context,
                              HashMap<String, SecuritySubscription> codeMap, String[] codeCandidates) {
        super(context, R.layout.trade_code_tip_item, codeCandidates);
        this.codeMap = codeMap;
        this.candidates = new ArrayList<String>();
        for (int i = 0; i < codeCandidates.length; i++) {
            candidates.add(codeCandidates[i]);
        }
    }

    @Override
    public final int getCount() {
        // Once clear has emptied candidates, the list shows no rows even though ArrayAdapter's own
        // items are untouched.
        return candidates.size() == 0 ? 0 : super.getCount();
    }

    @Override
    public final Filter getFilter() {
        if (null == filter) {
            filter = new CandidateFilter(this);
        }
        return filter;
    }

    public final SecuritySubscription getSubscription(String stockName) {
        return codeMap.get(stockName);
    }

    /**
     * Replaces ArrayAdapter.clear without calling it: only the candidate list and the map are
     * emptied, and getCount returning 0 is what hides the rows.
     */
    public final void clear() {
        this.candidates.removeAll(candidates);
        this.codeMap.clear();
    }
}
