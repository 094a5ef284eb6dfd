/*
 * Plain holder for one server entry. XMLContentHandler fills it one field at a time while parsing,
 * and callers read it back through the getters. Nothing is checked, so a field that is never set
 * stays null, and the app type stays 0.
 */
package com.torvora.app.sjkh.xml.config;

/**
 * One server entry of servers.xml: the account-opening site for one app type.
 */
public class ConfigBean {

	/**
	 * This stays 0 when the value is absent or is not an integer, because the parser then skips
	 * the setter.
	 */
	private int crh_app_type;
	private String crh_server_domain;
	private String crh_cookie_path;
	private String crh_server_url;
	private String crh_upload_url;

	public int getCrh_app_type() {
		return crh_app_type;
	}

	public void setCrh_app_type(int crh_app_type) {
		this.crh_app_type = crh_app_type;
	}

	public String getCrh_server_domain() {
		return crh_server_domain;
	}

	public void setCrh_server_domain(String crh_server_domain) {
		this.crh_server_domain = crh_server_domain;
	}

	public String getCrh_cookie_path() {
		return crh_cookie_path;
	}

	public void setCrh_cookie_path(String crh_cookie_path) {
		this.crh_cookie_path = crh_cookie_path;
	}

	public String getCrh_server_url() {
		return crh_server_url;
	}

	public void setCrh_server_url(String crh_server_url) {
		this.crh_server_url = crh_server_url;
	}

	public String getCrh_upload_url() {
		return crh_upload_url;
	}

	public void setCrh_upload_url(String crh_upload_url) {
		this.crh_upload_url = crh_upload_url;
	}

	/**
	 * Lists every field, nulls included, for logging.
	 */
	@Override
	public String toString() {
		return "ConfigBean [crh_app_type=" + crh_app_type + ", crh_server_domain=" + crh_server_domain
				+ ", crh_cookie_path=" + crh_cookie_path + ", crh_server_url=" + crh_server_url
				+ ", crh_upload_url=" + crh_upload_url + "]";
	}
}
