/*
 * Filter for CodeSuggestAdapter that ignores the typed text and publishes the adapter's whole
 * candidate list. It refreshes the adapter only when the list holds more than one candidate.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.widget.Filter;

final class CandidateFilter extends Filter {
    final CodeSuggestAdapter adapter;

    CandidateFilter(CodeSuggestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence charsequence) {
        FilterResults filterresult = new FilterResults();
        // A single candidate is reported as no result, so publishResults does not refresh the
        // adapter for it.
        if (adapter.candidates.size() > 1) {
            filterresult.values = adapter.candidates;
            filterresult.count = adapter.candidates.size();
        } else {
            filterresult.values = null;
            filterresult.count = 0;
        }
        return filterresult;
    }

    @Override
    protected final void publishResults(CharSequence charsequence,
                                        FilterResults filterresult) {
        if (filterresult.count > 1) {
            adapter.notifyDataSetChanged();
        }
    }
}
