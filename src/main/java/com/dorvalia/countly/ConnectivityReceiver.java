/*
 * Listens for connectivity broadcasts and recomputes the service's shared sendable flag, which
 * SendTask checks before each upload. The active network is first reduced to a label: "2g", "3g",
 * "4g", "wife" or "none". The flag is then derived from that label and the network policy name the
 * service has stored.
 */
package com.dorvalia.countly;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

final class ConnectivityReceiver extends BroadcastReceiver {
	/**服务类*/
	final NetworksCountlyService service;
	
	/**
	 * 构造函数
	 * 
	 * @param service
	 * 		服务类实例
	 */
	private ConnectivityReceiver(NetworksCountlyService service){
		super();
		this.service = service;
	}
	
	/**
	 * The byte argument is ignored; this package-visible constructor only forwards to the private
	 * one so NetworksCountlyService can create the receiver.
	 */
	ConnectivityReceiver(NetworksCountlyService service, byte flag){
		this(service);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		ConnectivityManager connectManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
		
        NetworkInfo info = connectManager.getActiveNetworkInfo();
        // Stays "none" when there is no active network, for mobile subtypes not listed below, and
        // for network types other than mobile and Wi-Fi.
        String strSubtypeName = "none";
        // NetworkInfo对象为空则代表没有网络
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                	strSubtypeName = "2g";    
                break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                	strSubtypeName = "3g";    
                break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                	strSubtypeName = "4g";    
                break;
                default:
                    strSubtypeName = "none";
                }
            }else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            	strSubtypeName = "wife";    
            }
        }
        
        // With policy WHOLE_NETWORK the flag becomes true on every broadcast, whatever the label,
        // even "none". With WIFE_ONLY it is true only for "wife". Any other stored name, such as
        // WHOLE_LIFE, gives false. Example: WIFE_ONLY while on 3G sets sendable to false.
        service.sendable = service.networks.equals(NetworkPolicy.WHOLE_NETWORK.name()) 
				|| (service.networks.equals(NetworkPolicy.WIFE_ONLY.name()) && strSubtypeName.equals("wife"));
        
        StringBuilder sb = new StringBuilder();
        sb.append("change sendable : ").append(service.sendable);
	}

}
