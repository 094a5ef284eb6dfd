/*
 * Applies a fetched fund list to FundCompanyDetailActivity on the UI thread. showCompanyData posts
 * it from both the cached path and the network path. It sets targetPage as the shown page, creates
 * or resets the adapter, binds the data and updates hasMore from the row count.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.widget.ImageButton;

import com.wellebex.packet.request.FundInfo;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.helper.FileLogger;

final class FundCompanyDetailRefreshTask implements Runnable
{
	final FundCompanyDetailActivity activity;
	final FundInfo data;

	FundCompanyDetailRefreshTask(FundCompanyDetailActivity activity, FundInfo data)
	{
		this.activity = activity;
		this.data = data;
	}

	@Override
	public final void run()
	{
		activity.pageIndex = activity.targetPage;
		activity.dismissProgressDialog();
		if (activity.firstLoad)
		{
			// Only the first run creates the adapter and anchors it at pageSize. Later runs reuse
			// it and move currentOffset one page forward or back, depending on loadMoreEnabled.
			activity.adapter = new ItemSelectAdapter<FundCompanyDetailView>(activity, FundCompanyDetailView.class);
			activity.adapter.initNavigation();
			activity.adapter.setAnchorPosition(activity.pageSize);
			activity.firstLoad = false;
		}
		else
		{
			activity.adapter.initNavigation();
			if (activity.loadMoreEnabled)
				activity.currentOffset = activity.currentOffset + activity.pageSize;
			else
				activity.currentOffset = activity.currentOffset - activity.pageSize;
		}
		activity.adapter.setData(data);
		activity.getListView().setSelection(activity.lastPosition);
		activity.setListAdapter(activity.adapter);

		// A full page, for example 20 rows with pageSize 20, keeps hasMore true. A page of 19 rows
		// or fewer sets it false.
		if (data.getRowCount() == activity.pageSize)
		{
			activity.hasMore = true;
		}
		else
		{
			activity.hasMore = false;
		}
		activity.getListView().setSelection(activity.lastPosition);
		
		if(activity.firstRun)
		{
			// Any failure looking up the title buttons is printed and ignored, and firstRun is
			// cleared either way.
			try
			{
				ImageButton backBtn = (ImageButton)activity.findViewById(R.id.left_back_button);
				backBtn.setFocusable(false);
				ImageButton searchBtn = (ImageButton)activity.findViewById(R.id.search_button);
				searchBtn.setFocusable(false);
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			activity.firstRun = false;
		}
		FileLogger.info("outerexchange", "" + data.getRowCount());		
	}
}
