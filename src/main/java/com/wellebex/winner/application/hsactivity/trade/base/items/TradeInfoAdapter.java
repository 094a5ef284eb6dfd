/*
 * Feeds the rows of a shared QueryResult cursor into a list view, with each row showing up to
 * eight text cells taken from chosen column indexes and laid out two per line. Callers first pass
 * the result and column list through setSixColumns or setEightColumns. getItem and getView then
 * move the cursor to mapPosition(position) before they read it. resolveColor gives each row one
 * text colour, chosen by colorMode, which stays -1 until resetColorMode sets it to 0.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

public class TradeInfoAdapter extends BaseAdapter
{
    /**
     * Starts at -1, which resolveColor treats as neither mode, so every cell stays black until
     * resetColorMode switches to mode 0.
     */
    private int colorMode = -1;
    protected Context context;
    public QueryResult queryResult;
    /**
     * Column indexes into the result, in display order; entry j fills text view tvj.
     */
    protected List<Integer> columns;

    public TradeInfoAdapter(Context context)
    {
        this.context = context;
    }

    public int getCount() {
        return this.queryResult == null ? 0 : this.queryResult.getRowCount();
    }

    public Object getItem(int position)
    {
        if (this.queryResult == null)
            return null;
        // Returns the shared cursor itself, so the row it points at changes with any later getItem
        // or getView call.
        this.queryResult.moveTo(this.mapPosition(position));
        return this.queryResult;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused as it is; only a fresh row inflates the eight-cell layout.
        if (convertView == null)
            convertView = View.inflate(this.context, R.layout.trade_eightinfo_list_item, null);

        LinearLayout[] pairLayouts = new LinearLayout[4];
        pairLayouts[0] = ((LinearLayout)convertView.findViewById(R.id.eightinfo_firstlinear));
        pairLayouts[1] = ((LinearLayout)convertView.findViewById(R.id.eightinfo_secondlinear));
        pairLayouts[2] = ((LinearLayout)convertView.findViewById(R.id.eightinfo_thirdlinear));
        pairLayouts[3] = ((LinearLayout)convertView.findViewById(R.id.eightinfo_fouthlinear));

        TextView[] valueViews = new TextView[8];
        valueViews[0] = ((TextView)convertView.findViewById(R.id.tv0));
        valueViews[1] = ((TextView)convertView.findViewById(R.id.tv1));
        valueViews[2] = ((TextView)convertView.findViewById(R.id.tv2));
        valueViews[3] = ((TextView)convertView.findViewById(R.id.tv3));
        valueViews[4] = ((TextView)convertView.findViewById(R.id.tv4));
        valueViews[5] = ((TextView)convertView.findViewById(R.id.tv5));
        valueViews[6] = ((TextView)convertView.findViewById(R.id.tv6));
        valueViews[7] = ((TextView)convertView.findViewById(R.id.tv7));

        // Two cells share a line, so the line count rounds up: 5 columns give (5+1)/2 = 3 visible
        // lines and the fourth is hidden. With no result, all four are hidden.
        int layoutCount = (this.columns.size() + 1) / 2;
        for (int j = 0; j < 4; j++)
            if ((j < layoutCount) && (this.queryResult != null))
                pairLayouts[j].setVisibility(View.VISIBLE);
            else {
                pairLayouts[j].setVisibility(View.GONE);
            }

        if (this.queryResult != null) {
            this.queryResult.moveTo(this.mapPosition(position));
            int j = 0;
            // Stops at eight cells or at the end of the column list, whichever comes first; cells
            // past the list keep whatever text they already had.
            while ((j < 8) && (j < this.columns.size()))
            {
                valueViews[j].setText(this.queryResult.getColumnValue(((Integer)this.columns.get(j)).intValue()));
                // The colour is worked out from the whole row, so every cell in the row shares it.
                valueViews[j].setTextColor(this.resolveColor(this.queryResult, this.colorMode));

                j++;
            }
        }

        return convertView;
    }

    /**
     * Does the same binding as getView for a three-line, six-cell layout, filling an already
     * inflated view through the sixinfo line ids and tv0 to tv5.
     */
    protected void bindSixInfoRow(int position, View convertView)
    {
    	LinearLayout[] lls = new LinearLayout[3];
    	lls[0] = ((LinearLayout)convertView.findViewById(R.id.sixinfo_firstlinear));
    	lls[1] = ((LinearLayout)convertView.findViewById(R.id.sixinfo_secondlinear));
    	lls[2] = ((LinearLayout)convertView.findViewById(R.id.sixinfo_thirdlinear));

        TextView[] tvs = new TextView[6];
        tvs[0] = ((TextView)convertView.findViewById(R.id.tv0));
        tvs[1] = ((TextView)convertView.findViewById(R.id.tv1));
        tvs[2] = ((TextView)convertView.findViewById(R.id.tv2));
        tvs[3] = ((TextView)convertView.findViewById(R.id.tv3));
        tvs[4] = ((TextView)convertView.findViewById(R.id.tv4));
        tvs[5] = ((TextView)convertView.findViewById(R.id.tv5));

        // Counts lines, not columns: 6 columns give 3 lines and 3 columns give 2.
        int colCount = (this.columns.size() + 1) / 2;
  
        for (int j = 0; j < 3; j++) {
	    if ((j < colCount) && (this.queryResult != null)) {
		lls[j].setVisibility(View.VISIBLE);
	    } else {
		lls[j].setVisibility(View.GONE);
	    }
        }

        if (this.queryResult != null) {
            this.queryResult.moveTo(this.mapPosition(position));
            int j = 0;
            while ((j < 6) && (j < this.columns.size()))
            {
                tvs[j].setText(this.queryResult.getColumnValue(((Integer)this.columns.get(j)).intValue()));
                tvs[j].setTextColor(this.resolveColor(this.queryResult, this.colorMode));
                j++;
            }
        }
    }
    
    /**
     * Stores the result and column list. With a null list, columns 0 to 5 are used when the result
     * has field names; otherwise the previous list is kept.
     */
    public void setSixColumns(QueryResult queryResult, List<Integer> columns)
    {
        this.queryResult = queryResult;

        if (columns == null) {
            if (this.queryResult.getFieldNames() != null) {
                this.columns = new ArrayList(6);
                this.columns.add(Integer.valueOf(0));
                this.columns.add(Integer.valueOf(1));
                this.columns.add(Integer.valueOf(2));
                this.columns.add(Integer.valueOf(3));
                this.columns.add(Integer.valueOf(4));
                this.columns.add(Integer.valueOf(5));
            }
        } else
            this.columns = columns;
    }
    
    /**
     * Works the same as setSixColumns, except that the default list is columns 0 to 7.
     */
    public final void setEightColumns(QueryResult queryResult, List<Integer> columns)
    {
        this.queryResult = queryResult;

        if (columns == null) {
            if (this.queryResult.getFieldNames() != null) {
                this.columns = new ArrayList(8);
                this.columns.add(Integer.valueOf(0));
                this.columns.add(Integer.valueOf(1));
                this.columns.add(Integer.valueOf(2));
                this.columns.add(Integer.valueOf(3));
                this.columns.add(Integer.valueOf(4));
                this.columns.add(Integer.valueOf(5));
                this.columns.add(Integer.valueOf(6));
                this.columns.add(Integer.valueOf(7));
            }
        } else
            this.columns = columns;
    }

    /**
     * Maps a list position to a cursor row unchanged. Subclasses can override it to reorder or
     * offset rows, since getItem, getView and bindSixInfoRow all go through it.
     */
    public int mapPosition(int position)
    {
        return position;
    }

    public final void resetColorMode()
    {
        this.colorMode = 0;
    }

    /**
     * Mode 1 colours a row by the sign of a balance or profit value, and mode 0 by a side code or
     * caption. Any other mode, or no match, gives black.
     */
    public int resolveColor(QueryResult result, int mode) {
        int color = ColorConst.colorBlack;
        String value;
        if (mode == 1) {
            value = result.getValue("income_balance");
            // An empty income_balance falls back to hold_profit; if both are empty the colour
            // stays black.
            if (value.length() == 0) value = result.getValue("hold_profit");
            if (value.length() != 0) try {
                double number = Double.parseDouble(value);
                // For example, 12.5 gives dark gray, while 0 and -3 both give dark blue.
                if (number > 0.0D)
                    color = ColorConst.colorDarkGray;
                else
                    color = ColorConst.colorBlueDark;
            }
            catch (NumberFormatException e) {
                // Text that is not a number is judged only by a leading minus sign.
                if (value.startsWith("-"))
                    color = ColorConst.colorBlueDark;
                else
                    color = ColorConst.colorDarkGray;
            }
        }
        else if (mode == 0) {
            value = result.getValue("entrust_bs");
            // entrust_bs is tried first, then bs_name; entrust_bs_name decides only when the
            // chosen value is empty.
            if (StringUtils.isBlank(value)) value = result.getValue("bs_name");
            if (!StringUtils.isEmpty((CharSequence) value)) {
                // Code 1 or either of its two listed captions gives dark gray, and code 2 or
                // either of its captions gives dark blue; any other value stays black.
                if (("1".equals(value)) || ("买入".equals(value)) || ("买".equals(value)))
                    color = ColorConst.colorDarkGray;
                else if (("2".equals(value)) || ("卖出".equals(value)) || ("卖".equals(value)))
                    color = ColorConst.colorBlueDark;
            }
            else {
                // This fallback accepts only the two full captions, not the codes or the
                // single-character forms.
                value = result.getValue("entrust_bs_name");
                if (!StringUtils.isEmpty((CharSequence) value))
                    if ("买入".equals(value))
                        color = ColorConst.colorDarkGray;
                    else if ("卖出".equals(value))
                        color = ColorConst.colorBlueDark;
            }
        }
        return color;
    }
}
