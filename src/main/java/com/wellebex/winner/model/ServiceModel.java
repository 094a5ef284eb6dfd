/*
 * Groups service entries into two lists, urls and urls_ts, each holding ServiceItem records.
 */
package com.wellebex.winner.model;

import java.util.List;

public final class ServiceModel {

	/**
	 * A plain record with public fields: name, title, source, one URL per stage, params and
	 * comment.
	 */
	public static final class ServiceItem {
		public String name;
		public String title;
		public String source;
		public String url_debug;
		public String url_beta;
		public String params;
		public String comment;
		public String url_release;
	}

	public List<ServiceItem> urls;
	public List<ServiceItem> urls_ts;
}
