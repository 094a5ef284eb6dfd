/*
 * Passes the titles of the service nodes sent by the server to the expand view's tab menu;
 * InfoExpandMainView.showServiceList posts it to the UI thread.
 */
package com.wellebex.winner.application.base.viewImpl.InfoMainView;

import java.util.ArrayList;

final class ServiceListUpdater implements Runnable{

	final InfoExpandMainView owner;
	final ArrayList list;
	
	ServiceListUpdater(InfoExpandMainView owner, ArrayList list){
		this.owner=owner;
		this.list=list;
	}
	@Override
	public final void run() {
		owner.expandView.setMenuItems(list);	
		
	}

}
