/*
 * Drives the home news-live strip. createView inflates a flipper layout, wires its title to
 * NewsLiveClickListener and starts flipping. onStart and onRoll both read the marquee URL from
 * configuration and load it on a new thread through InfoListLoader. refresh, onStop and
 * onDataReceived do nothing, so content arrives only through that loader.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.quote.base.items.ServiceUrlConfig;
import com.wellebex.winner.helper.UrlBuilder;

public final class HomeComponentHost extends HomeBaseWidget implements RollListener
{
	public final String url = "https://minfo.quotes.example/mobileF10View/broadcast_detail.html?id=xxx&s=null&h=0&t=null";
	ViewFlipper flipper;
	View.OnClickListener clickListener = new NewsLiveClickListener(this);

	public HomeComponentHost(Activity activity, Handler handler)
	{
		super(activity, handler);
	}

	@Override
	public final void refresh()
	{
	}

	private void loadMarqueeUrl()
	{
		ServiceUrlConfig urls = AppContext.getInstance().getWatchItems();
		// UrlBuilder fills the configured "news_live_marquee_url" template; a null or empty result
		// starts no thread.
		String url = UrlBuilder.fillPlaceholders(this.activity, urls.getUrl("news_live_marquee_url"));
		if ((url != null) && (url.length() != 0))
			new Thread(new InfoListLoader(this, url)).start();
	}

	@Override
	public final void createView(ViewGroup parent)
	{
		this.style = this.homeContext.createTheme();
		LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
		View view = inflater.inflate(R.layout.home_newslive_flipper_layout, parent);
		this.flipper = ((ViewFlipper) view.findViewById(R.id.vf_home_news_live));
		View titleView = view.findViewById(R.id.tv_news_live_title);
		titleView.setOnClickListener(this.clickListener);
		// Flipping starts as soon as the view exists, before onStart has loaded any marquee
		// content.
		this.flipper.startFlipping();
	}

	@Override
	public final void onStop()
	{
	}

	@Override
	public final void onDataReceived(ProtocolMessage message)
	{
	}

	@Override
	public final void onStart()
	{
		loadMarqueeUrl();
	}

	@Override
	public final void onRoll()
	{
		loadMarqueeUrl();
	}
}
