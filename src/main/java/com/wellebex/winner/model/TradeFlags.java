/*
 * Stores trade connection details (host, port, path, account, token, bank property) and turns a
 * pipe-separated flag string into three mode numbers and an enabled switch. Only parseFlags
 * changes the modes or enabled, so until it gets a usable string the modes keep their defaults of
 * 2, 1 and 2 and enabled stays false.
 */
package com.wellebex.winner.model;

public final class TradeFlags {
	
	private String host;
	private String port;
	private String path;
	private String account;
	private String flags;
	private int firstMode = 2;
	private int secondMode = 1;
	private int thirdMode = 2;
	private boolean enabled = false;
	private String token;
	/** 银行属性 */
	private String bankProperty;

	public final String getHost() {
		return this.host;
	}

	public final void setHost(String host2) {
		this.host = host2;
	}

	public final String getPort() {
		return this.port;
	}

	public final void setPort(String port2) {
		this.port = port2;
	}

	public final String getPath() {
		return this.path;
	}

	public final void setPath(String path2) {
		this.path = path2;
	}

	public final String getAccount() {
		return this.account;
	}

	public final void setAccount(String account2) {
		this.account = account2;
	}

	public final int getFirstMode() {
		return this.firstMode;
	}

	public final int getSecondMode() {
		return this.secondMode;
	}

	public final int getThirdMode() {
		return this.thirdMode;
	}

	/**
	 * Splits on a literal pipe (escaped because split takes a regex) and needs at least seven
	 * fields. Fields 0 and 1, 2 and 3, and 4 and 5 each set one mode: 0 then 1 gives 1, 1 then 0
	 * gives 2, 1 then 1 gives 3, 0 then 0 gives 4. Any other pair, or fewer than seven fields,
	 * leaves that mode unchanged, and fields past the seventh are ignored. For example,
	 * "1|1|0|1|0|0|1" gives modes 3, 1 and 4, with enabled true.
	 */
	public final void parseFlags(String flags2) {
		// Null or blank input returns at once and leaves flags unchanged.
		if (flags2 != null && flags2.trim().length() > 0) {
			this.flags = flags2;
			String[] args = this.flags.split("\\|");
			if (args.length >= 7) {
				if (args[0].equals("1") && args[1].equals("0")) {
					this.firstMode = 2;
				} else if (args[0].equals("0") && args[1].equals("1")) {
					this.firstMode = 1;
				} else if (args[0].equals("1") && args[1].equals("1")) {
					this.firstMode = 3;
				} else if (args[0].equals("0") && args[1].equals("0")) {
					this.firstMode = 4;
				}
				if (args[2].equals("1") && args[3].equals("0")) {
					this.secondMode = 2;
				} else if (args[2].equals("0") && args[3].equals("1")) {
					this.secondMode = 1;
				} else if (args[2].equals("1") && args[3].equals("1")) {
					this.secondMode = 3;
				} else if (args[2].equals("0") && args[3].equals("0")) {
					this.secondMode = 4;
				}
				if (args[4].equals("1") && args[5].equals("0")) {
					this.thirdMode = 2;
				} else if (args[4].equals("0") && args[5].equals("1")) {
					this.thirdMode = 1;
				} else if (args[4].equals("1") && args[5].equals("1")) {
					this.thirdMode = 3;
				} else if (args[4].equals("0") && args[5].equals("0")) {
					this.thirdMode = 4;
				}
				// This only ever sets enabled; a later string whose seventh field is not "1"
				// leaves it true.
				if (args[6].equals("1")) {
					this.enabled = true;
				}
			}
		}
	}

	public final void setBankProperty(String bankProperty2) {
		this.bankProperty = bankProperty2;
	}

	public final void setToken(String token2) {
		this.token = token2;
	}

	public final String getToken() {
		return this.token;
	}
}
