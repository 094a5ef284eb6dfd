/*
 * Keeps a locally cached fund XML file and its parsed document element, and answers company and
 * fund queries from that element. requestFunds either queries the file from the configured
 * url_qyh_shbank_fund address, or, when no address is set, loads an existing cache file and
 * signals the handler with message 1. saveFunds writes a downloaded reply to the cache file,
 * clears the address setting so later requests use the local copy, and reparses the file. Every
 * getter reads the shared root and returns null or false until a document has been loaded.
 */
package com.wellebex.winner.cache.settings;

import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.FileContent;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.network.TradeRequests2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 银行基金信息缓存
 */
public final class BankFundCache {
    /**
     * Lazily created by the first getInstance call; every caller then shares the same cached file
     * reference and parsed root.
     */
    private static BankFundCache instance = null;
    
    public static BankFundCache getInstance() {
        if(instance == null) {
        	instance = new BankFundCache();
        }
        return instance;
    }
    
    /**
     * Resolved once by getCacheFile and reused afterwards.
     */
    private File xmlFile = null;
    /**
     * Document element of the cached file; it stays null until loadDocument parses successfully,
     * and the getters depend on it being set.
     */
    private Element root = null;
    
    /**
     * A non-empty configured address takes precedence, and the file is queried through
     * TradeRequests2 with h as the reply target. Without an address, an existing cache file is
     * parsed and h gets message 1. If neither holds, h receives nothing.
     */
    public final void requestFunds(Handler h) {
		String zxkhs_url = AppContext.getInstance().getConfig().getString("url_qyh_shbank_fund");
		if(!TextUtils.isEmpty(zxkhs_url) ) {
			TradeRequests2.queryFile(zxkhs_url, h);
		} else if(getCacheFile().exists()){
			loadDocument();
			h.sendEmptyMessage(1);
		}
    }
    
    /**
     * Parses at most once while a document is held; saveFunds clears root first to force a
     * reparse. A parse failure is printed and leaves root null.
     */
    private void loadDocument(){
		if(root != null) return;//内存中已有文档
		File cacheFile = getCacheFile();
    	if(cacheFile.exists()) {
    		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();		
    		try {
    			DocumentBuilder db = factory.newDocumentBuilder();
    			Document document = db.parse(cacheFile);
    			root = document.getDocumentElement();
    		} catch(Exception e) {
    			e.printStackTrace();
    		}
		}
    }
    
    public final void saveFunds(ProtocolMessage msg) {
    	// Only messages with status 303 are handled; any other status leaves the file and root
    	// untouched.
    	if(msg.getStatus() == 303) {
        	byte[] data = msg.getPayload();

        	FileContent content = new FileContent(data);
        	String xml = content.getFileContent();
        	
        	// Empty XML text leaves the existing cache file and root as they were.
        	if(!TextUtils.isEmpty(xml)) {
        		File file = getCacheFile();
        		if(!file.exists()) {
        			try {
        				file.createNewFile();
        			} catch (IOException e) {
        				// A failed create sets file to null, so the write below is skipped.
        				file = null;
        			}
        		}
        		if(file != null) {
        			try { 
        				FileWriter fw = new FileWriter(file);
        				fw.write(xml);
        				fw.flush();
        				fw.close();
        			} catch (Exception e) {
        				FileLogger.info("shBankFund.xml", "save failed");
        				return ;
        			}
        			
        			// Clearing the address from both the in-memory config and the settings store
        			// after a successful write makes the next requestFunds read the local file
        			// instead of querying again.
        			AppContext.getInstance().getConfig().setValue("url_qyh_shbank_fund",null);
        			SettingsStore.getInstance(AppContext.getInstance().getContext()).remove("url_qyh_shbank_fund");
        			// root is reset because loadDocument returns early while a document is held;
        			// without this the new file would not be reparsed.
        			root = null;
        			loadDocument();
        		}
        	}
    	}
    	
    }
    
    /**
     * If resolving the path throws, xmlFile stays null, so this call returns null and the next
     * call tries again.
     */
    private File getCacheFile() {
    	if(xmlFile == null) {
        	try {
        		xmlFile = AppContext.getInstance().getContext().getFileStreamPath("shBankFund.xml");
        	} catch (Exception e){
        	}
    	}
    	return xmlFile;
    }
    
    //获取公司信息
    public final Map<String,String> getCompanyInfo() {
    	if(root == null) return null;
    	Map<String,String> info = new HashMap<String, String>();
    	info.put("company_name", root.getAttribute("company_name"));
    	info.put("fund_company", root.getAttribute("company_code"));
    	// Counts fund elements at any depth below root and stores the count as a decimal string,
    	// for example "3".
    	info.put("fund_count", root.getElementsByTagName("fund").getLength()+"");
    	return info;
    }
    
    //获取公司代码
    public final String getCompanyCode() {
    	if(root == null) return null;
    	return root.getAttribute("company_code");
    }
    
    //获取基金信息
	public final List<Map<String, String>> getFundList() {
		// Builds one map per fund element in document order; a missing attribute is stored as the
		// empty string that getAttribute returns.
		if(root == null) return null;
		List<Map<String, String>> result = new ArrayList<Map<String,String>>();
		NodeList funds = root.getElementsByTagName("fund");
		for(int i = 0; i < funds.getLength(); i ++) {
			Element fund = (Element)funds.item(i);
			Map<String, String> map = new HashMap<String, String>();
			map.put("fund_name", fund.getAttribute("fund_name"));
			map.put("fund_code", fund.getAttribute("fund_code"));
			map.put("status_name", fund.getAttribute("status_name"));
			map.put("nav", fund.getAttribute("nav"));
			map.put("total_nav", fund.getAttribute("total_nav"));
			map.put("fund_risklevel", fund.getAttribute("fund_risklevel"));
			map.put("fund_risklevel_name", fund.getAttribute("fund_risklevel_name"));
			result.add(map);
		}
		return result;
	}
	
	/**
	 * True only when a document is loaded and fundCode exactly equals the root's company_code
	 * attribute.
	 */
	public final boolean isCompany(String fundCode) {
		if(root == null || fundCode == null)
			return false;
		
		if(root != null) {
			return fundCode.equals(root.getAttribute("company_code"));
		}
		return false;
	}
    
}
