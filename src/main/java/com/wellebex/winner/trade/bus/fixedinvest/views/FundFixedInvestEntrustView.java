/*
 * Entrust form for setting up a fixed fund investment. Typing a six-character code sends a fund
 * query. A status 7413 reply is posted as a RefreshRunnable, and bindFundInfo fills the name, net
 * value, risk level and default amount. The spinner chooses a limit mode through switchRationType:
 * end date, accumulated amount or success count. Each mode shows only its own input and clears the
 * others. Public fields such as riskLevelName, agreementChecked and investMode hold the state
 * other classes read when submitting.
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.entrust.FundDetailRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.fixedinvest.activity.FundFixedUnInvestSettingActivity;
import com.wellebex.winner.trades.R;

import java.util.Calendar;

public class FundFixedInvestEntrustView extends TradeNormalEntrustView
{

    // 0: end date, 1: accumulated amount limit, 2: accumulated success count
    static void switchRationType(FundFixedInvestEntrustView view, int i)
    {
        // investMode is stored before the branches, so an index other than 0, 1 or 2 still records
        // the mode but changes nothing on screen.
        view.investMode = i;
        if(i == 0)
        {
            // Clearing the other modes' inputs keeps a stale value from being submitted with the
            // new mode; visibility 0 shows a layout and 8 hides it.
            view.upLimitPriceEdit.setText("");
            view.countLimitEdit.setText("");
            view.agencyEndDateLayout.setVisibility(0);
            view.upLimitLayout.setVisibility(8);
            view.countLimitLayout.setVisibility(8);
            // The date picker is only wired up here, so the end-date field becomes clickable only
            // once mode 0 has been chosen.
            view.endDateView.setOnClickListener(new InvestClickListener(view));
        } else if(i == 1)
        {
            view.endDateView.setText("");
            view.countLimitEdit.setText("");
            view.agencyEndDateLayout.setVisibility(8);
            view.upLimitLayout.setVisibility(0);
            view.countLimitLayout.setVisibility(8);
            // The amount-limit mode needs the available balance; the status 405 reply is handled
            // in onOtherResult.
            TradeRequests2.queryMoneyBalance(view.networkCallback);
        } else if(i == 2)
        {
            view.endDateView.setText("");
            view.upLimitPriceEdit.setText("");
            view.agencyEndDateLayout.setVisibility(8);
            view.upLimitLayout.setVisibility(8);
            view.countLimitLayout.setVisibility(0);
        }
    }

    // The date text is expected as yyyy-MM-dd; otherwise today is shown
    static void showDatePicker(FundFixedInvestEntrustView view, TextView textview)
    {
        String s;
        int year;
        int day;
        int month;
        // Only text exactly 10 characters long is parsed, as yyyy-MM-dd, taking digits at
        // positions 0-3, 5-6 and 8-9.
        if(textview != null && (s = textview.getText().toString()).length() == 10)
        {
            month = 0;
            try
            {
                year = Integer.parseInt(s.substring(0, 4));
                // DatePickerDialog months start at 0, so month text "03" becomes 2.
                month = Integer.parseInt(s.substring(5, 7)) - 1;
                day = Integer.parseInt(s.substring(8));
            } catch(Exception exception)
            {
                // Any parse failure sets year to 0, which forces the fallback below; a month that
                // was already parsed is overwritten there.
                day = 0;
                year = 0;
            }
        } else
        {
            day = 0;
            month = 0;
            year = 0;
        }
        // Year 0 marks no usable date, whether from missing text, bad length or a parse error, and
        // today's date from Calendar YEAR, MONTH and DAY_OF_MONTH is used instead.
        if(year == 0)
        {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(1);
            month = calendar.get(2);
            day = calendar.get(5);
        }
        DatePickerDialog datepickerdialog = new DatePickerDialog(view.getContext(), new InvestDateSetListener(view), year, month, day);
        // The dialog is passed as its own button listener, so the positive button uses the
        // dialog's built-in handling to report the chosen date to InvestDateSetListener.
        datepickerdialog.setButton("\u786e\u5b9a", datepickerdialog);
        datepickerdialog.setOnDismissListener(new InvestDismissListener(view));
        datepickerdialog.show();
    }

    static void bindFundInfo(FundFixedInvestEntrustView view, FundDetailRequest funddetailrequest)
    {
        // fundInfo is replaced even when the new result is null or empty, so a failed lookup
        // clears the earlier fund.
        view.fundInfo = funddetailrequest;
        if(funddetailrequest != null && funddetailrequest.getRowCount() > 0)
        {
            view.fundInfo.setRowIndex(0);
            String s = view.fundInfo.getNav();
            String s1 = view.fundInfo.getFundName();
            view.nameEdit.setText(s1);
            view.navEdit.setText(s);
            // riskLevelName is read later by RiskCheckRunnable to build the risk-mismatch message.
            view.riskLevelName = view.fundInfo.getString("ofund_risklevel_name");
            view.minBalance = view.fundInfo.getString("min_timer_balance");
            // When the source equals "1-21-54-2", the amount comes from the hosting activity's
            // "balance" extra; this cast requires the view's context to be
            // FundFixedUnInvestSettingActivity.
            if(view.source != null && view.source.equals("1-21-54-2"))
            {
                view.balanceEdit.setText(((FundFixedUnInvestSettingActivity)view.getContext()).getIntent().getStringExtra("balance"));
            } else
            {
                // Otherwise the minimum fixed-investment amount becomes the default.
                view.balanceEdit.setText(view.minBalance);
            }
            // This follow-up request goes out only after a fund has loaded, and it is sent through
            // the same networkCallback as the fund query.
            TradeRequests2.sendPacket(new ResponsePacket(112, 100), view.networkCallback);
        } else
        {
            // A missing fund clears only the name; nav and amount keep their previous text.
            clearText(view.nameEdit);
            view.showToast(R.string.nullsuchfund);
        }
    }

    public FundFixedInvestEntrustView(Context context1)
    {
        this(context1, null);
    }

    public FundFixedInvestEntrustView(Context context1, AttributeSet attributeset)
    {
        this(context1, attributeset, 0);
    }

    public FundFixedInvestEntrustView(Context context1, AttributeSet attributeset, int i)
    {
        // Both shorter constructors end here, so setup by the base class runs the same way for
        // each.
        super(context1, attributeset, i);
    }

    public final void attachSoftKeyBoard(MySoftKeyBoard mysoftkeyboard)
    {
        // Only these five fields use the custom keyboard; name, nav and the end-date field are not
        // added.
        mysoftkeyboard.addEditText(codeEdit);
        mysoftkeyboard.addEditText(payDateEdit);
        mysoftkeyboard.addEditText(balanceEdit);
        mysoftkeyboard.addEditText(upLimitPriceEdit);
        mysoftkeyboard.addEditText(countLimitEdit);
    }

    public final void setSource(String s)
    {
        source = s;
    }

    protected final void initView(Context context1)
    {
        // Inflation must come before initViews, because each findViewById there looks up views
        // from this layout.
        inflate(context1, R.layout.fund_fixed_uninvest_settingview_activity, this);
        initViews();
    }

    protected final void initViews()
    {
        // Base-class views are set up first, then this form's own fields.
        super.initViews();
        navEdit = (EditText)findViewById(R.id.fund_nav);
        payDateEdit = (EditText)findViewById(R.id.pay_date);
        balanceEdit = (EditText)findViewById(R.id.balance);
        startDateView = (TextView)findViewById(R.id.fund_start_date);
        rationSpinner = (Spinner)findViewById(R.id.ration_type);
        endDateView = (EditText)findViewById(R.id.end_date_tv);
        // With no focus and input type 0 the end-date field accepts no typing, so it can be set
        // only through the date picker.
        endDateView.setFocusable(false);
        endDateView.setInputType(0);
        upLimitPriceEdit = (EditText)findViewById(R.id.uplimit_price);
        countLimitEdit = (EditText)findViewById(R.id.count_limit);
        agreementImage = (ImageView)findViewById(R.id.fund_invest_agreement);
        agreementText = (TextView)findViewById(R.id.fund_invest_agreement_text);
        agencyEndDateLayout = (LinearLayout)findViewById(R.id.agency_end_date);
        upLimitLayout = (LinearLayout)findViewById(R.id.fund_uplimit_price);
        countLimitLayout = (LinearLayout)findViewById(R.id.fund_count_limit);
        // Both limit layouts start hidden, so only the end-date input shows until a spinner
        // selection changes that.
        upLimitLayout.setVisibility(8);
        countLimitLayout.setVisibility(8);
        // The cast to String holds only while risk_note is a plain string resource; a styled
        // resource would return a non-String CharSequence and the cast would throw.
        String s1 = (String)getContext().getText(R.string.risk_note);
        // Spinner positions 0, 1 and 2 match the mode numbers handled by switchRationType.
        String s[] = {"\u8bbe\u5b9a\u7ed3\u675f\u65e5\u671f", "\u7d2f\u8ba1\u91d1\u989d\u4e0a\u9650", "\u7d2f\u8ba1\u6210\u529f\u6b21\u6570"};
        ArrayAdapter arrayadapter = new ArrayAdapter(getContext(), R.layout.spinner_item_mktbuy, s);
        arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        rationSpinner.setAdapter(arrayadapter);
        rationSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
        SpannableString spannablestring = new SpannableString(s1);
        // Flag 33 is SPAN_INCLUSIVE_INCLUSIVE, and the span covers the whole note text.
        spannablestring.setSpan(new ContractClickSpan(this, getContext(), spannablestring), 0, s1.length(), 33);
        agreementText.append("\u6211\u5df2\u4ed4\u7ec6\u9605\u8bfb");
        agreementText.append(spannablestring);
        agreementText.append("\u7684\u76f8\u5173\u6761\u6b3e\uff0c\u5e76\u5145\u5206\u4e86\u89e3\u5f00\u653e\u5f0f\u57fa\u91d1" + "\u5b9a\u6295\u4e1a\u52a1\u7684\u76f8\u5173\u98ce\u9669\u63d0\u793a");
        // LinkMovementMethod lets the span inside the text react to taps, and highlight colour 0
        // hides the tap highlight.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(0);
        agreementImage.setOnClickListener(new AgreementCheckListener(this));
        balanceEdit.addTextChangedListener(new AmountTextWatcher(this));
    }

    protected final void onOtherResult(ProtocolMessage protocolmessage)
    {
        byte abyte0[] = protocolmessage.getPayload();
        // A 7413 reply carries the fund detail; a null payload means no fund was found for the
        // code.
        if(protocolmessage.getStatus() == 7413)
        {
            if(abyte0 == null)
                StringUtils.showMessage("\u65e0\u6b64\u57fa\u91d1\u4ee3\u7801");
            else
                post(new RefreshRunnable(this, new FundDetailRequest(abyte0)));
        } else
        {
            // A status 100 reply fills the start date from curr_date in its first row; a null date
            // leaves the field unchanged.
            if(protocolmessage.getStatus() == 100)
            {
                QueryResult queryresult1 = new QueryResult(abyte0);
                if(queryresult1.getRecords() != null)
                {
                    queryresult1.setRowIndex(0);
                    String s1 = queryresult1.getString("curr_date");
                    if(s1 != null)
                        startDateView.setText(s1);
                    return;
                }
                return;
            }
            // Status 405 is the balance reply requested when the amount-limit mode is chosen.
            if(protocolmessage.getStatus() == 405)
            {
                QueryResult queryresult = new QueryResult(abyte0);
                if(queryresult.getRecords() != null)
                {
                    queryresult.setRowIndex(0);
                    enableBalance = queryresult.getString("enable_balance");
                    // An empty balance becomes "0", so MaxRationRunnable always gets a number
                    // string to work with.
                    if("".equals(enableBalance))
                        enableBalance = "0";
                    post(new MaxRationRunnable(this));
                    return;
                }
                return;
            }
        }
    }

    public final void resetView(boolean flag)
    {
        // Only the form's text inputs are cleared; the start and end dates, the spinner, the
        // agreement flag and fundInfo are kept.
        super.resetView(flag);
        clearText(navEdit);
        clearText(nameEdit);
        clearText(payDateEdit);
        clearText(balanceEdit);
        clearText(upLimitPriceEdit);
        clearText(countLimitEdit);
    }

    protected final void sendQuery(CharSequence charsequence)
    {
        // The query fires only at exactly six characters and reads the code field itself, not the
        // passed text.
        if(charsequence.length() == 6)
            TradeRequests2.queryFundCode(codeEdit.getText().toString(), networkCallback);
    }

    public FundDetailRequest fundInfo;
    /**
     * Set through setSource and compared with "1-21-54-2" in bindFundInfo.
     */
    String source;
    public EditText navEdit;
    public EditText payDateEdit;
    public EditText balanceEdit;
    public TextView startDateView;
    public Spinner rationSpinner;
    public TextView endDateView;
    public EditText upLimitPriceEdit;
    public EditText countLimitEdit;
    public ImageView agreementImage;
    public TextView agreementText;
    public String riskLevelName;
    public LinearLayout agencyEndDateLayout;
    public LinearLayout upLimitLayout;
    public LinearLayout countLimitLayout;
    public boolean agreementChecked;
    /**
     * Filled from the 405 reply; an empty value is stored as "0".
     */
    String enableBalance;
    public String minBalance;
    /**
     * Mirrors the spinner position; 0, 1 and 2 are the modes switchRationType handles.
     */
    public int investMode;
}
