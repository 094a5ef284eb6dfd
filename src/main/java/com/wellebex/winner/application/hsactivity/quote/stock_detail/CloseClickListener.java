/*
 * Close button handler: when the config value talkigdata_enable is exactly "1" it first logs a
 * TCAgent event for the click, then it always dismisses the detail view's window.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.tendcloud.tenddata.TCAgent;

final class CloseClickListener implements View.OnClickListener {
	final StockDetailView	view;

	CloseClickListener( StockDetailView detailView ){
		this.view = detailView;
	}

	@Override
	public final void onClick( View v ){
		if( AppContext.getInstance().getConfig().getValue( "talkigdata_enable" ).equals( "1" ) ){ //$NON-NLS-1$ //$NON-NLS-2$
			TCAgent.onEvent( v.getContext(), "200028", "关闭" ); //$NON-NLS-1$ //$NON-NLS-2$
		}
		this.view.dismissWindow();
	}
}
