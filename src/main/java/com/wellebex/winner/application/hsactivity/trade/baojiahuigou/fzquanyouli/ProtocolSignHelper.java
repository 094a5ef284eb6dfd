/*
 * Runs the agreement check for one activity. queryAgreement sends a shareholder account query, and
 * ProtocolHandler works through the replies, ending in a ProtocolCallback call or a dialog.
 * confirmAndQuery reruns the check with fromConfirm set, so the 415 reply reports through the
 * callback instead of prompting. The static part caches agreement texts: loadProtocolUrls requests
 * each configured URL, ProtocolFileHandler stores the file under its config name, and
 * readFileContent reads it back.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.trade.message.ShareholderAccountRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public final class ProtocolSignHelper {
	/** 协议地址到配置名的映射 */
	static Map<String, String> urlMap  = null;
	Activity activity;
	/**
	 * This starts true, and each 407 reply overwrites it with whether a "k" row was found.
	 */
	boolean hasStockA;
	ShareholderAccountRequest accountResponse;
	AlertDialog dialog;
	private final String openCode="O";
	private final String typeCodeP="P";
	private final String typeCodeQ="Q";
	/**
	 * A value of 0 selects product type "P", and any other value selects "Q".
	 */
	private int agencyType=0;
	String productType=typeCodeP;
	/** 是否为用户确认后的刷新查询 */
	boolean fromConfirm=false;
	ProtocolCallback callback;
	/**
	 * A single static handler receives every file requested by cacheProtocolUrl.
	 */
	static Handler urlHandler=new ProtocolFileHandler();

	public ProtocolSignHelper(Activity activity, int agencyType, ProtocolCallback callback) {
		this.hasStockA = true;
		this.activity = activity;
		this.callback=callback;
		this.agencyType=agencyType;
	}
	/**
	 * 发起协议检测流程
	 */
	public final void queryAgreement(){
		if (this.agencyType==0) {
			productType=typeCodeP;
		}else{
			productType=typeCodeQ;
		}
		ShareholderAccountRequest pack=new ShareholderAccountRequest();
		// Exchange type "1" matches the one used by request 251.
		pack.setExchangeType("1");
		TradeRequests2.sendCommandNoForce(pack, responseHandler);
	}

	/**
	 * 用户操作确认及时更新状态
	 */
	public final void confirmAndQuery(){
		fromConfirm=true;
		queryAgreement();
	}

	public static void loadProtocolUrls() {
		// Protocol files are requested only when app_type is "fzzq".
		if ( AppContext.getInstance().getConfig().getString("app_type").equals("fzzq") ) {
			cacheProtocolUrl("url_agency_business_protocol");
			cacheProtocolUrl("url_agency_risk");
			cacheProtocolUrl("url_agency_protocol");
		}
	}

	private static void cacheProtocolUrl(String name) {
		String url=AppContext.getInstance().getConfig().getString(name);
		// An empty or missing URL is skipped, and no map is created for it.
		if ( !TextUtils.isEmpty(url) ) {
			if ( urlMap==null ) {
				urlMap=new HashMap<String, String>(3);
			}
			// The map is keyed by URL because ProtocolFileHandler looks up the file name from each
			// reply here to find the storage name.
			urlMap.put(url, name);
			TradeRequests2.queryFile(url, urlHandler);
		}
	}

	public static String readFileContent(String name) {
	    String result = "";
	    File file = AppContext.getInstance().getContext().getFileStreamPath(name);// 获取文件路径
	    if (file.exists()) {// 如果文件存在
	        InputStreamReader isReader = null;
	        try {
	            isReader = new InputStreamReader(new FileInputStream(file));// 获取文件输入流
	            BufferedReader bufReader = new BufferedReader(isReader);// 以普通读方式读取内容
	            StringBuffer strBuffer = new StringBuffer();
	            String line = "";
	            // readLine drops line breaks, so the lines are joined with no separator between
	            // them.
	            while ((line = bufReader.readLine()) != null) {// 循环读取
	                strBuffer.append(line);
	            }
	            // result is assigned only after the whole file is read, so a read failure returns
	            // an empty string and never partial text.
	            result = strBuffer.toString();
	        } catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	            if (isReader != null) {
	                try {
	                	isReader.close();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                }
	            }
	        }
	    }
		return result;

	}


	/**
	 * Field initializers run before the constructor body, so this handler exists by the time
	 * queryAgreement runs. It receives the replies to every request this helper sends.
	 */
	ResponseHandler responseHandler=new ProtocolHandler(this);
}
