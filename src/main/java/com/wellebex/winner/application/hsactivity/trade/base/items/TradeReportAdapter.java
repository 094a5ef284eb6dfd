/*
 * Lists option contracts in rows that show the call side, the strike key and the put side. Each
 * row fills its views from the OptionContract at that position and tags the call and put areas
 * with their quote codes. Taps on those areas go to one shared ReportItemClickListener, which
 * passes the tagged code to codeListener. The item list is held by reference. setItems does not
 * refresh the view, while clear empties the list and refreshes it.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.OptionContract;
import com.wellebex.winner.application.hsactivity.trade.items.ItemSelectCallback;
import com.wellebex.winner.application.hsactivity.trade.items.ItemSelectListener;
import com.wellebex.winner.trades.R;

import java.util.List;

public class TradeReportAdapter extends BaseAdapter
{
    protected Context context;
    /**
     * This is the caller's own list, so clear empties that list.
     */
    protected List<OptionContract> items;
    /**
     * Created once in the constructor and shared by the call and put areas of every row.
     */
    protected View.OnClickListener itemClickListener;
    /**
     * Receives the code of a tapped call or put area. While it is null, taps do nothing.
     */
    public ItemSelectCallback codeListener;
    public ItemSelectListener moreListener;

    public TradeReportAdapter(Context context)
    {
        // The listener keeps only a reference to this adapter, so creating it before context is
        // assigned is harmless.
        itemClickListener = new ReportItemClickListener(this);
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null when no list is set. A position out of range on a set list still throws.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they do not follow a contract when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Reuses the recycled row when one is given. Every text, tag and click listener in it is
        // reset below, so no value from an earlier contract survives.
        View contentView = convertView;
        if (contentView == null) {
            LayoutInflater stocklistInflater = LayoutInflater.from(context);
            contentView = stocklistInflater.inflate(R.layout.trade_treport_list_item, null);
        }

        View callArea = contentView.findViewById(R.id.trade_treport_list_item_c);
        View putArea = contentView.findViewById(R.id.trade_treport_list_item_p);
        TextView callName = (TextView)contentView.findViewById(R.id.trade_treport_c_name);
        TextView code = (TextView)contentView.findViewById(R.id.trade_treport_c_code);
        TextView cName = (TextView)contentView.findViewById(R.id.trade_treport_c_price);
        TextView price = (TextView)contentView.findViewById(R.id.trade_treport_price);
        TextView putName = (TextView)contentView.findViewById(R.id.trade_treport_p_name);
        TextView pCode = (TextView)contentView.findViewById(R.id.trade_treport_p_code);
        TextView pName = (TextView)contentView.findViewById(R.id.trade_treport_p_price);

        // Only positions below getCount reach here, and getCount is 0 for a null list, so items is
        // non-null.
        OptionContract contract = items.get(position);
        // A null entry becomes a blank row whose areas have empty tags and no click listener.
        if (contract == null) {
            callName.setText("");
            code.setText("");
            cName.setText("");
            price.setText("");
            putName.setText("");
            pCode.setText("");
            pName.setText("");
            callArea.setTag("");
            putArea.setTag("");
            callArea.setOnClickListener(null);
            putArea.setOnClickListener(null);
        } else {
            // The call code is always shown. Without a call quote the code, name and tag are
            // cleared, so a tap passes an empty tag that ReportItemClickListener ignores.
            callName.setText(contract.getCallCode());
            if (contract.getCallQuote() != null)
            {
                code.setText(contract.getCallQuote().getCode());
                cName.setText(contract.getCallName());
                callArea.setTag(contract.getCallQuote().getCode());
            }
            else
            {
                code.setText("");
                cName.setText("");
                callArea.setTag("");
            }
            price.setText(contract.getStrikeKey());
            // The put side mirrors the call side, with its own quote check.
            putName.setText(contract.getPutCode());
            if (contract.getPutQuote() != null)
            {
                pCode.setText(contract.getPutQuote().getCode());
                pName.setText(contract.getPutName());
                putArea.setTag(contract.getPutQuote().getCode());
            }
            else
            {
                pCode.setText("");
                pName.setText("");
                putArea.setTag("");
            }

            // Attached even when a side has no quote. The empty tag turns such a tap into a no-op.
            callArea.setOnClickListener(itemClickListener);
            putArea.setOnClickListener(itemClickListener);
        }

        return contentView;
    }

    public final void setItems(List<OptionContract> items)
    {
        // The list is not refreshed until notifyDataSetChanged is called.
        this.items = items;
    }

    public final void clear()
    {
        // Does nothing when no list is set. Otherwise it empties the list and then refreshes the
        // view.
        if (items != null)
        {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public final void setCodeListener(ItemSelectCallback listener)
    {
        codeListener = listener;
    }

    public final void setMoreListener(ItemSelectListener listener)
    {
        moreListener = listener;
    }
}
