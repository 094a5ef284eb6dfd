/*
 * Carries one displayable item (kind, name, value, URL, code, label, hint and an extra name) with
 * plain getters and setters.
 */
package com.wellebex.winner.model;

public final class ItemInfo {
	/**
	 * Code and hint start as empty strings, so a no-arg instance returns "" from getCode and
	 * getHint; name_extra starts null.
	 */
	private String code = "";
	private String name;
	private String value;
	private int kind;
	private String url;
	private String label;
	private String hint = "";
	private String name_extra = null;

	public ItemInfo() {
	}

	/**
	 * Sets five fields; label, hint and name_extra keep their defaults, and a null code passed
	 * here replaces the "" default.
	 */
	public ItemInfo(int kind, String name, String url, String code, String value) {
		this.kind = kind;
		this.name = name;
		this.url = url;
		this.code = code;
		this.value = value;
	}

	public final String getCode() {
		return this.code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getUrl() {
		return this.url;
	}

	public final void setUrl(String url2) {
		this.url = url2;
	}

	public final String getLabel() {
		return this.label;
	}

	public final void setLabel(String label2) {
		this.label = label2;
	}

	public final String getValue() {
		return this.value;
	}

	public final void setValue(String value2) {
		this.value = value2;
	}

	public final String getHint() {
		return this.hint;
	}

	public final void setHint(String hint2) {
		this.hint = hint2;
	}

	/**
	 * getExtra and setExtra are the only accessors of name_extra.
	 */
	public final String getExtra() {
		return this.name_extra;
	}

	public final void setExtra(String name_extra2) {
		this.name_extra = name_extra2;
	}
}
