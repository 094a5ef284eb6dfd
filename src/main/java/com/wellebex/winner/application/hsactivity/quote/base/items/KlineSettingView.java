/*
 * Builds the K-line settings panel: three moving-average spinners, up to six indicator-parameter
 * spinners and a tab strip of sixteen indicators. The constructor inflates the layout and wires
 * every spinner to one SpinnerValueListener, which records edits into paramValues. initSettings
 * must run next to load the saved MA values and build the indicator list and tabs. Choosing a tab
 * calls showIndicatorParams, which sets selectedIndex and shows one spinner per parameter key with
 * its stored value. SubmitClickListener later validates the spinners, saves paramValues and
 * messages the handlers, so the handlers and popup window are set from outside.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.listener.SpinnerListener;
import com.wellebex.winner.application.hsactivity.base.items.NumberSpinner;
import com.wellebex.winner.application.widget.MyScrollTabView;
import com.wellebex.winner.application.widget.TabStyles;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.model.IndicatorSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class KlineSettingView
{

    private View.OnClickListener submitListener;
    /**
     * Indicator specs in tab order. The list is null until initSettings runs, and the listeners
     * check for that before reading it.
     */
    List indicators;
    private LinearLayout topMenuLayout;
    private MyScrollTabView tabView;
    NumberSpinner maFirstSpinner;
    NumberSpinner maSecondSpinner;
    NumberSpinner maThirdSpinner;
    private LinearLayout avgPriceLayout;
    /**
     * Six parameter spinners. showIndicatorParams shows the first n for an indicator with n keys
     * and hides the rest.
     */
    NumberSpinner indicatorSpinners[];
    private LinearLayout param1Layout;
    private LinearLayout param2Layout;
    private LinearLayout noParamLayout;
    private View rootView;
    Context context;
    /**
     * Receives the date and submit messages. It may stay null, and every sender checks for that.
     */
    Handler indicatorHandler;
    /**
     * Receives the selected indicator name on submit. It must be set before the submit button is
     * used, because it is messaged unconditionally.
     */
    Handler settingHandler;
    PopupWindow popupWindow;
    /**
     * Pending edits keyed by settings key, filled by SpinnerValueListener and saved on submit. A
     * later edit to the same key replaces the earlier value.
     */
    HashMap paramValues;
    String currentParamKey;
    int currentParamValue;
    private SpinnerListener spinnerListener;
    /**
     * Zero-based position in indicators of the indicator currently shown; it starts at 0.
     */
    int selectedIndex;
    String selectedIndicatorName;
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    private DatePickerDialog.OnDateSetListener dateSetListener;

    public KlineSettingView(Context context1)
    {
        submitListener = new SubmitClickListener(this);
        paramValues = new HashMap();
        currentParamKey = null;
        currentParamValue = 0;
        spinnerListener = new SpinnerValueListener(this);
        selectedIndex = 0;
        // Name sent with the submit message until a tab is chosen.
        selectedIndicatorName = "\u6210\u4EA4\u91CF";
        itemSelectedListener = new IndicatorSelectListener(this);
        dateSetListener = new DateSetListener(this);
        context = context1;
        // The inflated root is kept as rootView and returned by getView for the caller to place.
        View view = LayoutInflater.from(context1).inflate(R.layout.quote_kline_set_view, null, true);
        topMenuLayout = (LinearLayout)view.findViewById(R.id.top_menu_layout);
        maFirstSpinner = (NumberSpinner)view.findViewById(R.id.kline_set_ma_first);
        maFirstSpinner.setTextResId(R.string.kline_set_ma_1);
        maFirstSpinner.setListener(spinnerListener);
        maSecondSpinner = (NumberSpinner)view.findViewById(R.id.kline_set_ma_second);
        maSecondSpinner.setTextResId(R.string.kline_set_ma_2);
        maSecondSpinner.setListener(spinnerListener);
        maThirdSpinner = (NumberSpinner)view.findViewById(R.id.kline_set_ma_third);
        maThirdSpinner.setTextResId(R.string.kline_set_ma_3);
        maThirdSpinner.setListener(spinnerListener);
        avgPriceLayout = (LinearLayout)view.findViewById(R.id.average_price_ll);
        Button button = (Button)view.findViewById(R.id.submit_setting);
        button.setOnClickListener(submitListener);
        // The six parameter spinners share the MA spinners' listener, which tells them apart by
        // view id.
        indicatorSpinners = new NumberSpinner[6];
        indicatorSpinners[0] = (NumberSpinner)view.findViewById(R.id.kline_set_ix_1);
        indicatorSpinners[1] = (NumberSpinner)view.findViewById(R.id.kline_set_ix_2);
        indicatorSpinners[2] = (NumberSpinner)view.findViewById(R.id.kline_set_ix_3);
        indicatorSpinners[3] = (NumberSpinner)view.findViewById(R.id.kline_set_ix_4);
        indicatorSpinners[4] = (NumberSpinner)view.findViewById(R.id.kline_set_ix_5);
        indicatorSpinners[5] = (NumberSpinner)view.findViewById(R.id.kline_set_ix_6);
        indicatorSpinners[0].setListener(spinnerListener);
        indicatorSpinners[1].setListener(spinnerListener);
        indicatorSpinners[2].setListener(spinnerListener);
        indicatorSpinners[3].setListener(spinnerListener);
        indicatorSpinners[4].setListener(spinnerListener);
        indicatorSpinners[5].setListener(spinnerListener);
        param1Layout = (LinearLayout)view.findViewById(R.id.kline_set_ix_param_1);
        param2Layout = (LinearLayout)view.findViewById(R.id.kline_set_ix_param_2);
        noParamLayout = (LinearLayout)view.findViewById(R.id.kline_set_no_param);
        rootView = view;
    }

    public final View getView()
    {
        return rootView;
    }

    /**
     * Loads the three saved MA periods and builds the indicator list and its tabs. Call it once:
     * each call adds another tab strip to topMenuLayout.
     */
    public final void initSettings()
    {
        AppSettings appsettings = AppContext.getInstance().getUserStore();
        int i = appsettings.getInt("kline_set_ma1");
        maFirstSpinner.setValue(i);
        int j = appsettings.getInt("kline_set_ma2");
        maSecondSpinner.setValue(j);
        int k = appsettings.getInt("kline_set_ma3");
        maThirdSpinner.setValue(k);
        // The order of this list defines the tab order and the index that showIndicatorParams and
        // SpinnerValueListener use.
        indicators = new ArrayList(16);
        indicators.add(IndicatorSpec.create("\u5747\u7EBF", "\u5747\u7EBF"));
        indicators.add(IndicatorSpec.create("\u6210\u4EA4\u91CF", "\u6210\u4EA4\u91CF"));
        indicators.add(IndicatorSpec.create("MACD", "MACD"));
        indicators.add(IndicatorSpec.create("KDJ", "KDJ"));
        indicators.add(IndicatorSpec.create("RSI", "RSI"));
        indicators.add(IndicatorSpec.create("VOL", "VOL"));
        indicators.add(IndicatorSpec.create("BOLL", "BOLL"));
        indicators.add(IndicatorSpec.create("PSY", "PSY"));
        indicators.add(IndicatorSpec.create("OBV", "OBV"));
        indicators.add(IndicatorSpec.create("DMI", "DMI"));
        indicators.add(IndicatorSpec.create("WR", "WR"));
        indicators.add(IndicatorSpec.create("ASI", "ASI"));
        indicators.add(IndicatorSpec.create("DMA", "DMA"));
        indicators.add(IndicatorSpec.create("BIAS", "BIAS"));
        indicators.add(IndicatorSpec.create("VR", "VR"));
        indicators.add(IndicatorSpec.create("CCI", "CCI"));
        ArrayList arraylist = new ArrayList(indicators.size());
        // Collects each spec's display name for the tab titles.
        for(Iterator iterator = indicators.iterator(); iterator.hasNext(); arraylist.add(((IndicatorSpec)iterator.next()).getName()));
        tabView = new MyScrollTabView(context);
        // -1 is MATCH_PARENT for both width and height.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -1);
        tabView.setLayoutParams(layoutparams);
        tabView.setBackgroundColor(context.getResources().getColor(R.color.tab_line_no_select));
        tabView.setTitles((String[])arraylist.toArray(new String[arraylist.size()]), TabStyles.DEFAULT);
        tabView.setTabSelectListener(new IndicatorTabListener(this));
        topMenuLayout.addView(tabView);
    }

    public final void selectTab(int i)
    {
        tabView.selectTab(i);
    }

    /**
     * Treats i as one-based: i=1 selects indicators[0] and sets selectedIndex to 0. It changes
     * nothing if initSettings has not run. If the spec lacks a keys or labels list, it updates the
     * selection but leaves the views untouched.
     */
    public final void showIndicatorParams(int i)
    {
        if(indicators == null || indicators.size() == 0)
            return;
        selectedIndex = i - 1;
        IndicatorSpec indicatorspec = (IndicatorSpec)indicators.get(i - 1);
        selectedIndicatorName = indicatorspec.getName();
        List list = indicatorspec.getKeys();
        List list1 = indicatorspec.getLabels();
        if(list == null || list1 == null)
            return;
        // Visibility 8 is GONE, 0 is VISIBLE and 4 is INVISIBLE. The MA row is hidden here in
        // every case. With no keys, only the no-parameter layout shows; 1 to 3 keys show the first
        // row; 4 or more show both rows.
        avgPriceLayout.setVisibility(8);
        if(list.size() <= 0)
        {
            param1Layout.setVisibility(8);
            param2Layout.setVisibility(8);
            noParamLayout.setVisibility(0);
        } else
        if(list.size() < 4)
        {
            param1Layout.setVisibility(0);
            param2Layout.setVisibility(8);
            noParamLayout.setVisibility(8);
        } else
        {
            param1Layout.setVisibility(0);
            param2Layout.setVisibility(0);
            noParamLayout.setVisibility(8);
        }
        AppSettings appsettings = AppContext.getInstance().getUserStore();
        // For example, an indicator with 2 keys shows spinners 0 and 1 with their labels and saved
        // values and leaves 2 to 5 invisible, keeping their space. Labels are read by the same
        // index as keys, so the labels list must be at least as long as the keys list.
        for(int j = 0; j < indicatorSpinners.length; j++)
            if(j < list.size())
            {
                indicatorSpinners[j].setVisibility(0);
                indicatorSpinners[j].setText((String)list1.get(j));
                indicatorSpinners[j].setValue(appsettings.getInt((String)list.get(j)));
            } else
            {
                indicatorSpinners[j].setVisibility(4);
            }

    }

    public final void setIndicatorHandler(Handler handler)
    {
        indicatorHandler = handler;
    }

    public final void setSettingHandler(Handler handler)
    {
        settingHandler = handler;
    }

    public final void setPopupWindow(PopupWindow popupwindow)
    {
        popupWindow = popupwindow;
    }
}
