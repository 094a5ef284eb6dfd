/*
 * Pairs two token strings, fixed at construction, with a done flag that starts false and, once
 * switched on, is never switched back.
 */
package com.wellebex.winner.model;

/**
 * 会话令牌对表示。
 * 
 */
public final class TokenPair {

	private String first;
	private String second;
	private boolean done;

	public TokenPair(String first, String second) {
		super();

		this.first = first;
		this.second = second;
	}

	/** 获取第一个令牌。 */
	public final String getFirst() {
		return first;
	}

	/** 获取第二个令牌。 */
	public final String getSecond() {
		return second;
	}

	/** 标记会话已完成。 */
	public final void markDone() {
		this.done = true;
	}

	/** 判断当前会话是否已完成。 */
	public final boolean isDone() {
		return done;
	}
}
