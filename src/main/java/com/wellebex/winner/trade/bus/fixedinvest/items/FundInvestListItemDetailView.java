/*
 * Lists every column of one query-result row as pairs in a ListView. bindDetail selects the row,
 * keeps the result and builds a fresh adapter. createAdapter walks the column indexes two at a
 * time, so each list line inflates its own item layout with a left and a right text. The stored
 * result and the context are shared state that both methods read.
 */
package com.wellebex.winner.trade.bus.fixedinvest.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.countdown.ViewGroupAdapter;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

public class FundInvestListItemDetailView extends LinearLayout
{

    public final void bindDetail(QueryResult queryresult, int i)
    {
        // Only a null result or a negative index is ignored; the index is passed to setRowIndex as
        // given.
        if(queryresult != null && i >= 0)
        {
            queryresult.setRowIndex(i);
            // The row is selected before the result is stored, because createAdapter reads the
            // column values of the current row.
            detail = queryresult;
            ViewGroupAdapter listadapter = createAdapter();
            // A new adapter replaces the old one on every bind, so rebinding fully redraws the
            // list.
            listView.setAdapter(listadapter);
            return;
        } else
        {
            return;
        }
    }

    // Two columns of the current row go into one list line: "title:\tvalue"
    private ViewGroupAdapter createAdapter()
    {
        // The adapter is given this list before it is filled; the layouts added in the loop end up
        // in that same list.
        List<ViewGroup> list = new ArrayList<>();
        ViewGroupAdapter detaillistadapter = new ViewGroupAdapter(context, list);
        // detail is assigned only after the null check in bindDetail, so this branch applies only
        // if createAdapter is called before any bind.
        if(detail == null)
        {
            detaillistadapter = null;
        } else
        {
            int ai[] = detail.getColumnIndexes();
            // Stepping by 2 gives ceil(n/2) lines: for 5 column indexes, j takes 0, 2 and 4,
            // giving three lines.
            for(int j = 0; j < ai.length; j += 2)
            {
                String s = detail.getColumnTitle(ai[j]);
                String s2 = detail.getColumnValue(ai[j]);
                String s1 = "";
                String s4 = "";
                // The guard stops an odd final column from reading past the array, leaving the
                // right-hand title and value empty.
                if(j + 1 < ai.length)
                {
                    s1 = detail.getColumnTitle(ai[j + 1]);
                    s4 = detail.getColumnValue(ai[j + 1]);
                }
                String s3 = (new StringBuilder(String.valueOf(s))).append(":\t").append(s2).toString();
                String s5 = (new StringBuilder(String.valueOf(s1))).append(":\t").append(s4).toString();
                // Without this reset the last line of an odd column count would show a bare ":\t"
                // on the right; in the 5-column example this applies when j is 4.
                if(j + 1 == ai.length)
                    s5 = "";
                LinearLayout linearlayout = new LinearLayout(context);
                ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.winner_fund_fixedinvest_detail_list_item, linearlayout, true);
                TextView textview = (TextView)linearlayout.findViewById(R.id.rowname);
                TextView textview1 = (TextView)linearlayout.findViewById(R.id.rowvalue);
                textview.setText(s3);
                textview1.setText(s5);
                list.add(linearlayout);
            }

        }
        // Returns null only when no detail is set; setAdapter then receives null.
        return detaillistadapter;
    }

    public FundInvestListItemDetailView(Context context1)
    {
        this(context1, null);
    }

    public FundInvestListItemDetailView(Context context1, AttributeSet attributeset)
    {
        super(context1, attributeset);
        context = context1;
        View view = inflate(context1, R.layout.fund_invest_listitem_detail, this);
        listView = (ListView)view.findViewById(R.id.fund_invest_list);
    }

    private ListView listView;
    private QueryResult detail;
    private Context context;
}
