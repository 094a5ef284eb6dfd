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

/**
 * Binds the current QueryResult to a list with up to eight values per row, two per visible row of
 * the layout; subclasses can remap positions through mapPosition.
 */
public class TradeInfoAdapter extends BaseAdapter
{
    /**
     * Starts at -1, which matches neither branch of resolveColor, so all text stays black until
     * resetColorMode sets it to 0.
     */
    private int colorMode = -1;
    protected Context context;
    public QueryResult queryResult;
    protected List<Integer> columns;

    public TradeInfoAdapter(Context paramContext)
    {
        this.context = paramContext;
    }

    public int getCount() {
        // With no result set the list is empty, so getView and getItem are only called once data
        // is present.
        return this.queryResult == null ? 0 : this.queryResult.getRowCount();
    }

    public Object getItem(int paramInt)
    {
        if (this.queryResult == null)
            return null;
        // The returned object is the shared QueryResult cursor moved to this row, so the caller
        // must read from it before another row is requested.
        this.queryResult.moveTo(this.mapPosition(paramInt));
        return this.queryResult;
    }

    public long getItemId(int paramInt)
    {
        return paramInt;
    }

    /**
     * columns must be set through setSixColumns or setEightColumns before the list is drawn,
     * because it is read without a null check.
     */
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        if (paramView == null)
            paramView = View.inflate(this.context, R.layout.trade_eightinfo_list_item, null);

        LinearLayout[] arrayOfLinearLayout = new LinearLayout[4];
        arrayOfLinearLayout[0] = ((LinearLayout)paramView.findViewById(R.id.eightinfo_firstlinear));
        arrayOfLinearLayout[1] = ((LinearLayout)paramView.findViewById(R.id.eightinfo_secondlinear));
        arrayOfLinearLayout[2] = ((LinearLayout)paramView.findViewById(R.id.eightinfo_thirdlinear));
        arrayOfLinearLayout[3] = ((LinearLayout)paramView.findViewById(R.id.eightinfo_fouthlinear));

        TextView[] arrayOfTextView = new TextView[8];
        arrayOfTextView[0] = ((TextView)paramView.findViewById(R.id.tv0));
        arrayOfTextView[1] = ((TextView)paramView.findViewById(R.id.tv1));
        arrayOfTextView[2] = ((TextView)paramView.findViewById(R.id.tv2));
        arrayOfTextView[3] = ((TextView)paramView.findViewById(R.id.tv3));
        arrayOfTextView[4] = ((TextView)paramView.findViewById(R.id.tv4));
        arrayOfTextView[5] = ((TextView)paramView.findViewById(R.id.tv5));
        arrayOfTextView[6] = ((TextView)paramView.findViewById(R.id.tv6));
        arrayOfTextView[7] = ((TextView)paramView.findViewById(R.id.tv7));

        // Each inner layout holds two values, so the count rounds up: 5 columns gives 3 visible
        // layouts and 8 gives 4.
        int i = (this.columns.size() + 1) / 2;
        // Layouts beyond the needed count are hidden so that a recycled view does not keep rows
        // from an earlier, wider binding.
        for (int j = 0; j < 4; j++)
            if ((j < i) && (this.queryResult != null))
                arrayOfLinearLayout[j].setVisibility(0);
            else {
                arrayOfLinearLayout[j].setVisibility(8);
            }

        if (this.queryResult != null) {
            // The cursor is moved before reading because getColumnValue reads from the current row
            // only.
            this.queryResult.moveTo(this.mapPosition(paramInt));
            int j = 0;
            // Caps at eight text views; any column entries past the eighth are ignored.
            while ((j < 8) && (j < this.columns.size()))
            {
                arrayOfTextView[j].setText(this.queryResult.getColumnValue(((Integer)this.columns.get(j)).intValue()));
                // The colour is worked out per row, so every value in one row shares the same
                // colour.
                arrayOfTextView[j].setTextColor(this.resolveColor(this.queryResult, this.colorMode));

                j++;
            }
        }

        return paramView;
    }

    /**
     * Six-value counterpart of getView for a caller-supplied view: three layouts of two values
     * each, so 3 columns gives 2 visible layouts.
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
     * A null list selects columns 0 to 5, but only when the result has field names; otherwise
     * columns keeps its previous value, which may still be null.
     */
    public void setSixColumns(QueryResult paramQueryResult, List<Integer> paramList)
    {
        this.queryResult = paramQueryResult;

        if (paramList == null) {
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
            this.columns = paramList;
    }
    
    /**
     * Same as setSixColumns with default columns 0 to 7.
     */
    public final void setEightColumns(QueryResult paramQueryResult, List<Integer> paramList)
    {
        this.queryResult = paramQueryResult;

        if (paramList == null) {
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
            this.columns = paramList;
    }

    /**
     * Identity mapping by default; subclasses override it to read rows in a different order or
     * with an offset.
     */
    public int mapPosition(int paramInt)
    {
        return paramInt;
    }

    public final void resetColorMode()
    {
        this.colorMode = 0;
    }

    /**
     * Mode 1 colours by profit sign and mode 0 by buy or sell direction; any other mode, or an
     * unmatched value, returns black.
     */
    public int resolveColor(QueryResult paramQueryResult, int paramInt) {
        int i = ColorConst.colorBlack;
        String str;
        if (paramInt == 1) {
            str = paramQueryResult.getValue("income_balance");
            // hold_profit is only consulted when income_balance is empty.
            if (str.length() == 0) str = paramQueryResult.getValue("hold_profit");
            // Zero and negative values share the dark blue colour; only strictly positive values
            // get dark gray.
            if (str.length() != 0) try {
                double d1 = Double.parseDouble(str);
                if (d1 > 0.0D)
                    i = ColorConst.colorDarkGray;
                else
                    i = ColorConst.colorBlueDark;
            }
            catch (NumberFormatException localNumberFormatException1) {
                // If the text is not a number, a leading minus sign still selects the negative
                // colour.
                if (str.startsWith("-"))
                    i = ColorConst.colorBlueDark;
                else
                    i = ColorConst.colorDarkGray;
            }
        }
        else if (paramInt == 0) {
            str = paramQueryResult.getValue("entrust_bs");
            // bs_name is used only when entrust_bs is blank; entrust_bs_name is read only when
            // both are empty.
            if (StringUtils.isBlank(str)) str = paramQueryResult.getValue("bs_name");
            if (!StringUtils.isEmpty((CharSequence) str)) {
                // Both the code form ("1"/"2") and the text forms of buy and sell are accepted.
                if (("1".equals(str)) || ("买入".equals(str)) || ("买".equals(str)))
                    i = ColorConst.colorDarkGray;
                else if (("2".equals(str)) || ("卖出".equals(str)) || ("卖".equals(str)))
                    i = ColorConst.colorBlueDark;
            }
            else {
                str = paramQueryResult.getValue("entrust_bs_name");
                if (!StringUtils.isEmpty((CharSequence) str))
                    if ("买入".equals(str))
                        i = ColorConst.colorDarkGray;
                    else if ("卖出".equals(str))
                        i = ColorConst.colorBlueDark;
            }
        }
        return i;
    }
}
