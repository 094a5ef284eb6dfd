/*
 * Runs on the UI thread after QuoteUpdateHandler updates stock names, attaching the owner's
 * adapter to its list again and redrawing every row.
 */
package com.wellebex.winner.application.hsactivity.home.components;

final class AdapterRefreshTask implements Runnable
{
	final QuoteUpdateHandler handler;

	AdapterRefreshTask(QuoteUpdateHandler paramQuoteUpdateHandler)
	{
		this.handler = paramQuoteUpdateHandler;
	}

	@Override
	public final void run()
	{
		this.handler.owner.listView.setAdapter(this.handler.owner.adapter);
		this.handler.owner.adapter.notifyDataSetChanged();
	}
}
