/*
 * Compound view that shows one fund quote. It inflates its item layout once in the constructor and
 * keeps the seven text fields. bindQuote then copies the first row of a response packet into them
 * and reformats the fund type for display.
 */
package com.wellebex.winner.trade.bus.fixedinvest.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

public class FundFixedInvestQuoteView extends LinearLayout
{

    public FundFixedInvestQuoteView(Context context)
    {
        this(context, null);
    }

    public FundFixedInvestQuoteView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        // The two-argument constructor does all the setup, and the single-argument one delegates
        // to it, so the fields are found in either case.
        inflate(context, R.layout.fund_fixed_invest_quote_item, this);
        fundName = (TextView)findViewById(R.id.fund_name);
        fundType = (TextView)findViewById(R.id.ofund_type);
        fundCode = (TextView)findViewById(R.id.fund_code);
        fundCompany = (TextView)findViewById(R.id.fund_company);
        riskLevelName = (TextView)findViewById(R.id.ofund_risklevel_name);
        fundNav = (TextView)findViewById(R.id.fund_nav);
        fundStatus = (TextView)findViewById(R.id.fund_status);
    }

    public final void bindQuote(ResponsePacket responsepacket)
    {
        // A null packet or one with no rows leaves whatever was shown before untouched.
        if(responsepacket != null && responsepacket.getRowCount() > 0)
        {
            // Only row 0 is read, so extra rows in the packet are ignored.
            responsepacket.setRowIndex(0);
            String s = responsepacket.getString("fund_name");
            String s1 = responsepacket.getString("ofund_type");
            String s2 = responsepacket.getString("fund_code");
            // The exchange_name column fills the view held in fundCompany.
            String s3 = responsepacket.getString("exchange_name");
            String s4 = responsepacket.getString("fund_risklevel_name");
            String s5 = responsepacket.getString("nav");
            String s6 = responsepacket.getString("status_name");
            fundName.setText(s);
            // The raw type code goes through getFundTypeName and is then wrapped in parentheses,
            // so code T shows as "(" + getFundTypeName(T) + ")".
            fundType.setText((new StringBuilder("(")).append(StringUtils.getFundTypeName(s1)).append(")").toString());
            fundCode.setText(s2);
            fundCompany.setText(s3);
            riskLevelName.setText(s4);
            fundNav.setText(s5);
            fundStatus.setText(s6);
            return;
        } else
        {
            return;
        }
    }

    private TextView fundName;
    private TextView fundType;
    private TextView fundCode;
    private TextView fundCompany;
    private TextView riskLevelName;
    private TextView fundNav;
    private TextView fundStatus;
}
