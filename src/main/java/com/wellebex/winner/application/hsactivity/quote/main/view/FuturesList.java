/*
 * Activity listing the futures contracts of one market. The "futures_market" config string is
 * split into markets by '#', each market entry into a name and a list by ':', and the list into
 * "name-code" pairs by ','. The market comes from the "market_name" intent extra, with a fixed
 * default. The names fill a ListView, while codes stays index-aligned with them for the item click
 * listener. The market name is also the screen title.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.HashMap;
import java.util.Map;

public class FuturesList extends AbstractActivity
{
    String[] codes;
    Context context;
    private String[] names;
    private String marketName;
    private Map<String, String> marketMap = new HashMap<String, String>();
    AdapterView.OnItemClickListener itemClickListener = new FuturesItemClickListener(this);

    @Override
    public void onWellebexCreate(Bundle savedInstanceState)
    {
        context = this;
        String str = getWinnerApplication().getConfig().getString("futures_market");
        // For example, "A:x-1,y-2#B:z-3" yields the map entries A to "x-1,y-2" and B to "z-3".
        String temp[] = str.split("#");
        for (int i = 0; i < temp.length; i++)
        {
            String temp2[] = temp[i].split(":");
            // Each entry must contain ':'. A market name repeated later in the string replaces the
            // earlier entry in the map.
            marketMap.put(temp2[0], temp2[1]);
        }
        Intent intent = getIntent();
        marketName = intent.getStringExtra("market_name");
        if (marketName == null)
        {
            marketName = "中金";
        }
        // The chosen market must be a key in the map, because its value is split on the next line.
        String codeName = marketMap.get(marketName);
        String codeAndName[] = codeName.split(",");
        codes = new String[codeAndName.length];
        names = new String[codeAndName.length];
        for (int i = 0; i < codeAndName.length; i++)
        {
            // For the pair "x-1" the name is "x" and the code is "1"; both go to the same index i,
            // so a clicked row position maps to codes[i].
            names[i] = codeAndName[i].split("-")[0];
            codes[i] = codeAndName[i].split("-")[1];
        }
        ListView listView = new ListView(this);
        // The list is built in code and fills the whole content area on a white background.
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        listView.setBackgroundColor(Color.WHITE);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.futures_list_item, names);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(itemClickListener);
        setContentView(listView);

    }

    @Override
    public CharSequence getCustomeTitle()
    {
        return marketName;
    }
}
