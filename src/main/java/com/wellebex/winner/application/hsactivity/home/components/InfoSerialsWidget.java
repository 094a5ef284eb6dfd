/*
 * Home widget that shows an InfoSerialsListView. refresh reads the serials to show from the
 * "home_info_no" configuration value; the lifecycle and data callbacks do nothing.
 */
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

	public InfoSerialsWidget(Activity activity, Handler handler)
	{
		super(activity, handler);
	}

	@Override
	public final void createView(ViewGroup parent)
	{
		this.listView = ((InfoSerialsListView) LayoutInflater.from(this.activity).inflate(R.layout.info_list_widget, parent)
				.findViewById(R.id.infolist));
	}

	@Override
	public final void onDataReceived(ProtocolMessage message)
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
		String infoNumbers = AppContext.getInstance().getConfig().getString("home_info_no");
		if ((infoNumbers != null) && (infoNumbers.length() != 0))
		{
			// Entries are separated by commas and each entry is split on dashes. For "a-1,b-2",
			// fields becomes [[a,1],[b,2]] and the serials are "2". The value therefore needs at
			// least two entries, with a dash in the second, or indexing throws.
			String[] entries = infoNumbers.split(",");
			String[][] fields = new String[entries.length][];
			for (int i = 0; i < fields.length; i++)
				fields[i] = entries[i].split("-");
			String serials = fields[1][1];
			this.listView.setSerials(serials);
			this.listView.setDividerHeight(1);
		}
	}
}
