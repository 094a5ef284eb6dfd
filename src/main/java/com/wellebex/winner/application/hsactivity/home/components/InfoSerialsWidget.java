package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.widget.InfoSerialsListView;

public final class InfoSerialsWidget extends HomeBaseWidget
{
	private InfoSerialsListView listView;

	public InfoSerialsWidget(Activity paramActivity, Handler paramHandler)
	{
		super(paramActivity, paramHandler);
	}

	@Override
	public final void createView(ViewGroup paramViewGroup)
	{
		this.listView = ((InfoSerialsListView) LayoutInflater.from(this.activity).inflate(R.layout.info_list_widget, paramViewGroup)
				.findViewById(R.id.infolist));
	}

	@Override
	public final void onDataReceived(ProtocolMessage paramProtocolMessage)
	{
	}

	@Override
	public final void onStart()
	{
	}

	@Override
	public final void onStop()
	{
	}

	@Override
	public final void refresh()
	{
		// Reads "home_info_no" as comma-separated entries, each split on "-". Only field 1 of
		// entry 1 is used: "a-1,b-2" gives "2".
		String str = AppContext.getInstance().getConfig().getString("home_info_no");
		if ((str != null) && (str.length() != 0))
		{
			String[] arrayOfString1 = str.split(",");
			String[][] arrayOfString2 = new String[arrayOfString1.length][];
			for (int i = 0; i < arrayOfString2.length; i++)
				arrayOfString2[i] = arrayOfString1[i].split("-");
			// Requires at least two entries, and the second one must contain a dash; otherwise an
			// index exception is thrown.
			String str2 = arrayOfString2[1][1];
			this.listView.setSerials(str2);
			this.listView.setDividerHeight(1);
		}
	}
}
