package com.wellebex.winner.common;

public final class R {

	public static final class raw {

		public static final int client_license_unlimit = 2131099650;

		public static final int client_info_config = 2131099649;

		public static final int hs20120918 = 2131099652;

		public static final int security = 2131099656;

		public static final int picturescfg = 2131099653;

		public static final int debuginfo = 2131099651;

		public static final int quote_more_item_config = 2131099654;

		public static final int requirementscfg = 2131099655;

		public static final int winner_config = 2131099659;

		public static final int trade_function_config = 2131099657;
		
		public static final int trade_function_config_new = 2131099658;

	}
}
