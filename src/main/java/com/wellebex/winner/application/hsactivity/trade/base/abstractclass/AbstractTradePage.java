/*
 * Holds one Handler for the page, exposed as titleText, handler, getEventHandler and getHandler.
 * All four are the same object, so a request sent through any of them reaches the same dispatch.
 * Responses default to dispatchEvent, which does nothing, and errors default to onErrorEvent
 * returning false.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.menu.ActivityEntry;
import com.wellebex.winner.application.menu.ActivityRegistry;

/**
 * Base of the trade pages whose business logic comes from the trade class of their menu entry
 * (see TradePageDelegate). Replies to the page's requests arrive through the page's event
 * handler: errors go to handleErrorEvent, everything else to onResponseEvent.
 */
public abstract class AbstractTradePage extends AbstractTradeActivity {

	/**
	 * Initialized in declaration order before titleText and handler, which copy its reference;
	 * those fields must stay declared after it.
	 */
	private final Handler eventHandler = new PageMessageHandler(this);

	/**
	 * The page's event handler under the name the page subclasses send their requests with; it
	 * hides the title TextView of the base class, which these pages do not use.
	 */
	protected final Handler titleText = eventHandler;

	/** The same event handler under the name the lending pages send their requests with. */
	protected final Handler handler = eventHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The delegate is created from the menu entry before the subclass builds its views in
		// onWellebexCreate, because the views come from the delegate.
		initHandler();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Read from the intent, so it is available in initHandler, before the base class keeps the
	 * activity id.
	 */
	@Override
	public ActivityEntry getActivityStruct() {
		// Looked up on every call; when the intent has no activity_id extra, the lookup key is
		// null.
		return ActivityRegistry.getInstance().getEntry(getIntent().getStringExtra("activity_id"));
	}

	/**
	 * 创建页面的业务处理对象。
	 */
	protected void initHandler() {
	}

	public final Handler getEventHandler() {
		return eventHandler;
	}

	public Handler getHandler() {
		return eventHandler;
	}

	/**
	 * 页面请求的应答。
	 */
	protected void onResponseEvent(ProtocolMessage message) {
		// The default only forwards to dispatchEvent, so a subclass can override either method.
		dispatchEvent(message);
	}

	protected void dispatchEvent(ProtocolMessage message) {
	}

	/**
	 * @return true 表示错误已处理
	 */
	protected boolean handleErrorEvent(ProtocolMessage message) {
		return onErrorEvent(message);
	}

	protected boolean onErrorEvent(ProtocolMessage message) {
		return false;
	}
}
