/*
 * Holds one logged-in client's session data: account identity, a string map of extra login fields,
 * holder accounts grouped by exchange type, per-account agreement statuses, bank account flags and
 * raw response packets. Each loadFromRecords* method rebuilds the account maps from one query
 * result by walking its rows with a cursor or an index. Each one also clears the cached sorted
 * table, so getSortedOptions rebuilds it on its next call. Lookups such as getFirstValue,
 * getOptionLabel and the agreement getters read what the last loader stored, so they return null
 * until a loader has run. Most typed getters and setters read and write fixed keys of extraInfo,
 * and those setters create the map on first write. One static risk-question map is shared by every
 * session.
 */
package com.wellebex.winner.model;

import android.text.TextUtils;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.packet.core.account.HolderAccountQuery;
import com.wellebex.packet.trade.PositionResponse;
import com.wellebex.trade.transfer.FuturesPositionRequest;
import com.wellebex.trade.query.OptionSeatQuery;
import com.wellebex.api.comm.net.packet.biz.common.ExchangeSeatRequest;
import com.wellebex.trade.message.ShareholderAccountRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 客户信息
 *
 */
public class ClientSession {
	/**
	 * Category whose getKind value is compared against 1 through 4 by the isInvestorType* checks;
	 * while it is null, all of those checks are false.
	 */
	private CategoryInfo investorType;
	/**
	 * Login fields keyed by names such as fund_account or client_id. It stays null until
	 * setExtraInfo or a setter that creates it runs.
	 */
	private Map<String, String> extraInfo;
	private boolean dirty = false;
	/**
	 * Maps each exchange type to the accounts held on that exchange. Loaders that honour the main
	 * flag put the main account at index 0.
	 */
	private Map<String, List<String>> valuesByKey;
	/**
	 * Maps each exchange type to RiskOption entries that pair each account with its seat number;
	 * getOptionLabel reads it.
	 */
	private Map<String, List<RiskOption>> optionsByKey;
	/**
	 * Selected by type 1 in getBankAccountsByType and getBankNames, and the only array
	 * getBankLabels reads; transferBankAccounts is selected by type 2.
	 */
	private TradeFlags[] bankAccounts;
	private TradeFlags[] transferBankAccounts;
	/**
	 * Cache for getSortedOptions. Every loader sets it to null so that the next call rebuilds it
	 * from valuesByKey.
	 */
	private CharSequence[][] sortedOptions;
	private ResponsePacket sessionParams;
	private ClientSession parent;
	private String accountNo;
	private String accountName;
	private ResponsePacket clientParams;
	// 报价回购的品种代码列表（7700 应答），由查询页面保存，新开回购页面读取
	private ResponsePacket repurchaseCodes;
	/**
	 * Parsed risk-test config shared by every session and built lazily by lookupRiskTestValue.
	 */
	private static Map<String, String> riskQuestionCache;
    /**
     * Each entry is [exchangeType, account, status]. Lookups match the first two items and return
     * the third.
     */
    private ArrayList<ArrayList<String>> delistAgreements = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<String>> riskAgreements = new ArrayList<ArrayList<String>>();
	
	private boolean verified = false;
	public boolean isDirty() {
		return dirty;
	}

	public void markDirty() {
		dirty = true;
	}
	public String getAccountNo() {
		return accountNo;
	}

	public String getAccountId() {
		return getAccountNo();
	}
	
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	
	public String getAccountName() {
		return accountName;
	}
	
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	/**
	 * Linear scan for the first entry that has exactly three items and matches both the exchange
	 * type and the account. Null entries and entries of any other size are skipped, and no match
	 * returns null. Example: with ["1","A1","0"] stored, ("1","A1") returns "0".
	 */
	public String getRiskAgreementStatus(String exchangeType, String key) {
	    for (int i = 0; i < riskAgreements.size(); i++) {
            ArrayList<String> item = riskAgreements.get(i);
            if (item != null && item.size() == 3
                    && item.get(0).equals(exchangeType)
                    && item.get(1).equals(key)) {
                return item.get(2);
            }
        }
	    return null;
	}
	
	/**
	 * Uses the same matching as getRiskAgreementStatus, applied to delistAgreements.
	 */
	public String getDelistAgreementStatus(String exchangeType, String key) {
        for (int i = 0; i < delistAgreements.size(); i++) {
            ArrayList<String> item = delistAgreements.get(i);
            if (item != null && item.size() == 3
                    && item.get(0).equals(exchangeType)
                    && item.get(1).equals(key)) {
                return item.get(2);
            }
        }
        return null;
    }
	
	/**
	 * Upserts by removing every entry that matches the exchange type and account, then appending a
	 * fresh triple. At most one entry per pair survives, and the new one goes to the end. The
	 * backward loop keeps the indices of unvisited entries valid while removing. Stored entries
	 * must be non-null with at least two items, because get(0) and get(1) are called without
	 * checks.
	 */
	public void setDelistAgreementStatus(String exchangeType, String key, String status) {
        for (int i = delistAgreements.size() - 1; i >= 0; i--) {
            ArrayList<String> item = delistAgreements.get(i);
            if (item.get(0).equals(exchangeType) && item.get(1).equals(key)) {
                delistAgreements.remove(i);
            }
        }
        ArrayList<String> item = new ArrayList<String>();
        item.add(exchangeType);
        item.add(key);
        item.add(status);
        delistAgreements.add(item);
    }
	
	/**
	 * Uses the same remove-then-append scheme as setDelistAgreementStatus, applied to
	 * riskAgreements.
	 */
	public void setRiskAgreementStatus(String exchangeType, String key, String status) {
        for (int i = riskAgreements.size() - 1; i >= 0; i--) {
            ArrayList<String> item = riskAgreements.get(i);
            if (item.get(0).equals(exchangeType) && item.get(1).equals(key)) {
                riskAgreements.remove(i);
            }
        }
        ArrayList<String> item = new ArrayList<String>();
        item.add(exchangeType);
        item.add(key);
        item.add(status);
        riskAgreements.add(item);
    }

    /**
     * Stores the packet as given; getSessionParams returns that same object.
     */
    public void loadFromRecordsB(ResponsePacket packet) {
		sessionParams = packet;
	}

	public ResponsePacket getSessionParams() {
		return sessionParams;
	}

	public ClientSession getParent() {
		return parent;
	}

	public void setParent(ClientSession parent) {
		this.parent = parent;
	}
	
	private static boolean pending = false;

	/**
	 * Returns true at most once each time the static flag is raised, and clears the flag as it
	 * reads it.
	 */
	public static boolean consumePending() {
		if (pending) {
			pending = false;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns null when the map is null or empty, as well as when the key is missing.
	 */
	public String getClientRiskLevel() {
		if (extraInfo != null && extraInfo.size() > 0) {
			return extraInfo.get("client_risklevel");
		}
		return null;
	}

	/**
	 * Unlike the other setters, this one does nothing while extraInfo is null. It also ignores
	 * null or empty values, so it never clears an existing prof_flag.
	 */
	public void setProfFlag(String value) {
		if (extraInfo != null && !TextUtils.isEmpty(value)) {
			extraInfo.put("prof_flag", value);
		}
	}

	public String getProfFlag() {
		return extraInfo == null ? null : extraInfo.get("prof_flag");
	}

	/**
	 * Creates the map on first use, then overwrites any earlier value for the key.
	 */
	public void putExtraInfo(String key, String value) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put(key, value);
	}

	public Map<String, String> getExtraInfo() {
		return extraInfo;
	}

	/**
	 * getUserInfo and getExtras both return the same extraInfo map, and both return null before
	 * that map exists.
	 */
	public Map<String, String> getUserInfo() {
		return getExtraInfo();
	}

	public Map<String, String> getExtras() {
		return getExtraInfo();
	}

	/**
	 * Replaces the map reference wholesale, so later setters write into the map object passed
	 * here.
	 */
	public void setExtraInfo(Map<String, String> extraInfo) {
		this.extraInfo = extraInfo;
	}

	public ResponsePacket getClientParams() {
		return clientParams;
	}

	/**
	 * clientParams must not be null, because getString is called on it first. When client_type is
	 * empty and organ_prop is not, organ_prop is written into client_type on the given packet
	 * itself, so getClientType returns it later. Example: client_type "" with organ_prop "1" makes
	 * getClientType return "1".
	 */
	public void setClientParams(ResponsePacket clientParams) {
		if (TextUtils.isEmpty((clientParams.getString("client_type")))) {
			String organProp = clientParams.getString("organ_prop");
			if (!TextUtils.isEmpty(organProp)) {
				clientParams.setString("client_type", organProp);
			}
		}
		this.clientParams = clientParams;
	}

	/**
	 * Returns null until setClientParams has run, and reflects the organ_prop fallback applied
	 * there.
	 */
	public String getClientType() {
		String clientType = null;
		if (clientParams != null) {
			clientType = clientParams.getString("client_type");
		}
		return clientType;
	}

	/**
	 * Returns the internal map itself. Changes made through it show up in getFirstValue, but not
	 * in a table getSortedOptions has already cached.
	 */
	public Map<String, List<String>> getValuesByKey() {
		return valuesByKey == null ? null : valuesByKey;
	}

	/**
	 * Returns the account at index 0 of the exchange's list, which is the main account when the
	 * loader placed it first. Returns null if nothing is loaded, the key is absent or its list is
	 * empty.
	 */
	public String getFirstValue(String key) {
		if (valuesByKey == null) {
			return null;
		} else {
			final List<String> set = valuesByKey.get(key);
			if (set == null || set.size() == 0) {
				return null;
			} else if (set.size() > 0) {
				return set.get(0);
			} else {
				return null;
			}
		}
	}

	/**
	 * 从股东查询中加载数据
	 */
	public void loadFromRecordsJ(HolderAccountQuery records) {
		// Every map and list is replaced rather than cleared, so data from an earlier load is
		// dropped even when this query has no rows.
		valuesByKey = new HashMap<String, List<String>>();
		sortedOptions = null;
		optionsByKey = new HashMap<String, List<RiskOption>>();
		delistAgreements = new ArrayList<ArrayList<String>>();
		riskAgreements = new ArrayList<ArrayList<String>>();
		// Resets the cursor before the loop; each next() then advances one row, so getRowCount()
		// calls visit every row once.
		records.beforeFirst();
		for (int i = 0; i < records.getRowCount(); ++i) {
			records.next();
			// values
			List<String> options = valuesByKey.get(records.getExchangeType());
			if (options == null) {
				options = new ArrayList<String>(1);
			}
			// Accounts are appended in row order because this loader ignores the main flag, so the
			// first row for each exchange type becomes getFirstValue's answer.
			options.add(records.getStockAccount());
			valuesByKey.put(records.getExchangeType(), options);

			// options
			List<RiskOption> riskOptions = optionsByKey
					.get(records.getExchangeType());
			if (riskOptions == null) {
				riskOptions = new ArrayList<RiskOption>();
			}
			riskOptions.add(new RiskOption(ClientSession.this, records.getStockAccount(), records.getSeatNo()));
			optionsByKey.put(records.getExchangeType(), riskOptions);
			
			// One triple is added per row. Duplicate exchange/account rows add duplicate entries,
			// and the status getters return the first of them.
			final ArrayList<String> delistStatus = new ArrayList<String>();
            delistStatus.add(records.getExchangeType());
            delistStatus.add(records.getStockAccount());
            delistStatus.add(records.getString("delist_agreement_status"));
            delistAgreements.add(delistStatus);
            
            final ArrayList<String> riskStatus = new ArrayList<String>();
            riskStatus.add(records.getExchangeType());
            riskStatus.add(records.getStockAccount());
            riskStatus.add(records.getString("risk_agreement_status"));
            riskAgreements.add(riskStatus);
		}
	}

	/**
	 * Works like loadFromRecordsJ, except that a row whose main flag is "1" is inserted at the
	 * front of its exchange's list. Example: rows A (flag "0") then B (flag "1") on one exchange
	 * give [B, A]. Agreement entries here hold only the exchange type and account, so the status
	 * getters, which need three items, return null for them until a setter replaces them.
	 * holderRightsMap keeps its previous contents.
	 */
	public void loadFromRecordsD(ExchangeSeatRequest r) {
		valuesByKey = new HashMap<String, List<String>>();
		sortedOptions = null;
		optionsByKey = new HashMap<String, List<RiskOption>>();
		delistAgreements = new ArrayList<ArrayList<String>>();
		riskAgreements = new ArrayList<ArrayList<String>>();
		r.beforeFirst();
		for (int i = 0; i < r.getRowCount(); ++i) {
			r.next();
			// values
            String exchangeType = r.getExchangeType();
			List<String> options = valuesByKey.get(exchangeType);
			if (options == null) {
				options = new ArrayList<String>(1);
			}
			String mainFlag = r.getMainFlag();
			if (!StringUtils2.isBlank(mainFlag) && mainFlag.equals("1")) {
				options.add(0, r.getStockAccount());
			} else {
				options.add(r.getStockAccount());
			}
			valuesByKey.put(exchangeType, options);

			// options
			List<RiskOption> riskOptions = optionsByKey
					.get(r.getExchangeType());
			if (riskOptions == null) {
				riskOptions = new ArrayList<RiskOption>();
			}
			riskOptions.add(new RiskOption(ClientSession.this, r.getStockAccount(), r.getSeatNo()));
			optionsByKey.put(r.getExchangeType(), riskOptions);
			

            final ArrayList<String> delistStatus = new ArrayList<String>();
            delistStatus.add(exchangeType);
            delistStatus.add(r.getStockAccount());
            delistAgreements.add(delistStatus);
            
            final ArrayList<String> riskStatus = new ArrayList<String>();
            riskStatus.add(exchangeType);
            riskStatus.add(r.getStockAccount());
            riskAgreements.add(riskStatus);
		}
	}

	/**
	 * Filled only by loadFromRecordsAs, keyed "exchangeType_account" (for example "1_A123"), and
	 * by loadFromRecordsAi, keyed by the account alone. Other loaders leave it unchanged, and it
	 * is null before either of those runs.
	 */
	private Map<String, String> holderRightsMap;

	public Map<String, String> getHolderRights() {
		return holderRightsMap;
	}

	/**
	 * 从股东查询中加载数据
	 */
	public void loadFromRecordsAs(ShareholderAccountRequest record) {
		valuesByKey = new HashMap<String, List<String>>();
		sortedOptions = null;
		optionsByKey = new HashMap<String, List<RiskOption>>();
		delistAgreements = new ArrayList<ArrayList<String>>();
		riskAgreements = new ArrayList<ArrayList<String>>();
		// A fresh map is created on each load, so holder rights from a previous load are
		// discarded.
		holderRightsMap = new HashMap<String, String>();
		record.beforeFirst();
		for (int i = 0; i < record.getRowCount(); ++i) {
			record.next();
			// values
			String exchangeType = record.getExchangeType();
			List<String> options = valuesByKey
					.get(exchangeType);
			if (options == null) {
				options = new ArrayList<String>(1);
			}
			// If several rows for one exchange carry flag "1", each is inserted at index 0, so the
			// last one read ends up first.
			String mainFlag = record.getMainFlag();
			if (!StringUtils2.isBlank(mainFlag) && mainFlag.equals("1")) {
				options.add(0, record.getStockAccount());
			} else {
				options.add(record.getStockAccount());
			}
			valuesByKey.put(exchangeType, options);

			// holder rights
			holderRightsMap.put(record.getExchangeType() + "_"
					+ record.getStockAccount(),
					record.getString("holder_rights"));

			// options
			List<RiskOption> riskOptions = optionsByKey
					.get(record.getExchangeType());
			if (riskOptions == null) {
				riskOptions = new ArrayList<RiskOption>();
			}
			riskOptions.add(new RiskOption(ClientSession.this, record
					.getStockAccount(), record.getSeatNo()));
			optionsByKey.put(record.getExchangeType(), riskOptions);
			

            final ArrayList<String> delistStatus = new ArrayList<String>();
            delistStatus.add(exchangeType);
            delistStatus.add(record.getStockAccount());
			delistStatus.add(record.getDelistAgreementStatus());
            delistAgreements.add(delistStatus);
            
            final ArrayList<String> riskStatus = new ArrayList<String>();
            riskStatus.add(exchangeType);
            riskStatus.add(record.getStockAccount());
            riskStatus.add(record.getRiskAgreementStatus());
            riskAgreements.add(riskStatus);
		}
	}

	/**
	 * 从股东查询中加载数据
	 */
	public void loadFromRecordsA(OptionSeatQuery query) {
		// Only the account maps are rebuilt here. The agreement lists and holderRightsMap keep
		// whatever an earlier loader stored, and the accounts come from option-account rows.
		valuesByKey = new HashMap<String, List<String>>();
		sortedOptions = null;
		optionsByKey = new HashMap<String, List<RiskOption>>();
		query.beforeFirst();
		// The loop condition is next() itself, so iteration stops when no further row is reported
		// rather than after getRowCount() steps.
		while (query.next()) {
			// values
			String exchangeType = query.getExchangeType();
			List<String> options = valuesByKey.get(exchangeType);
			if (options == null) {
				options = new ArrayList<String>(1);
			}
			String mainFlag = query.getMainFlag();
			if (!StringUtils2.isBlank(mainFlag) && mainFlag.equals("1")) {
				options.add(0, query.getOptionAccount());
			} else {
				options.add(query.getOptionAccount());
			}
			valuesByKey.put(exchangeType, options);

			// options
			List<RiskOption> riskOptions = optionsByKey.get(query.getExchangeType());
			if (riskOptions == null) {
				riskOptions = new ArrayList<RiskOption>();
			}
			riskOptions.add(new RiskOption(ClientSession.this, query.getOptionAccount(),
					query.getSeatNo()));
			optionsByKey.put(query.getExchangeType(), riskOptions);
		}
	}

	/**
	 * Follows the same steps as loadFromRecordsAs, except that holder rights are keyed by the
	 * account alone. Two exchanges that share an account number therefore overwrite each other's
	 * entry.
	 */
	public void loadFromRecordsAi(PositionResponse record) {
		valuesByKey = new HashMap<String, List<String>>();
		sortedOptions = null;
		optionsByKey = new HashMap<String, List<RiskOption>>();
		delistAgreements = new ArrayList<ArrayList<String>>();
		riskAgreements = new ArrayList<ArrayList<String>>();
		holderRightsMap = new HashMap<String, String>();
		record.beforeFirst();
		for (int i = 0; i < record.getRowCount(); ++i) {
			record.next();
			// values
			String exchangeType = record.getExchangeType();
			List<String> options = valuesByKey
					.get(exchangeType);
			if (options == null) {
				options = new ArrayList<String>(1);
			}
			String mainFlag = record.getMainFlag();
			if (!StringUtils2.isBlank(mainFlag) && mainFlag.equals("1")) {
				options.add(0, record.getStockAccount());
			} else {
				options.add(record.getStockAccount());
			}
			valuesByKey.put(exchangeType, options);

			// holder rights
			holderRightsMap.put(record.getStockAccount(), record.getString("holder_rights"));

			// options
			List<RiskOption> riskOptions = optionsByKey
					.get(record.getExchangeType());
			if (riskOptions == null) {
				riskOptions = new ArrayList<RiskOption>();
			}
			riskOptions.add(new RiskOption(ClientSession.this, record
					.getStockAccount(), record.getSeatNo()));
			optionsByKey.put(record.getExchangeType(), riskOptions);
			
			final ArrayList<String> delistStatus = new ArrayList<String>();
            delistStatus.add(exchangeType);
            delistStatus.add(record.getStockAccount());
            delistStatus.add(record.getDelistAgreementStatus());
            delistAgreements.add(delistStatus);
            
            final ArrayList<String> riskStatus = new ArrayList<String>();
            riskStatus.add(exchangeType);
            riskStatus.add(record.getStockAccount());
            riskStatus.add(record.getRiskAgreementStatus());
            riskAgreements.add(riskStatus);
		}
	}

	/**
	 * Rows are addressed by index with setIndex instead of cursor movement. riskAgreements is left
	 * untouched, while delistAgreements keeps other entries and each loaded pair replaces its old entry.
	 */
	public void loadFromRecordsFutures(FuturesPositionRequest request) {
		valuesByKey = new HashMap<String, List<String>>();
		sortedOptions = null;
		optionsByKey = new HashMap<String, List<RiskOption>>();
		for (int i = 0; i < request.getRowCount(); ++i) {
			request.setIndex(i);
			// values
			String exchangeType = request.getFutuExchType();
			List<String> options = valuesByKey.get(exchangeType);
			if (options == null) {
				options = new ArrayList<String>(1);
			}
			String mainFlag = request.getMainFlag();
			if (!StringUtils2.isBlank(mainFlag) && mainFlag.equals("1")) {
				options.add(0, request.getFuturesAccount());
			} else {
				options.add(request.getFuturesAccount());
			}
			valuesByKey.put(exchangeType, options);

			// options
			List<RiskOption> riskOptions = optionsByKey.get(request
					.getFutuExchType());
			if (riskOptions == null) {
				riskOptions = new ArrayList<RiskOption>();
			}
			riskOptions.add(new RiskOption(ClientSession.this, request
					.getFuturesAccount(), request.getSeatNo()));
			optionsByKey.put(request.getFutuExchType(), riskOptions);
			

            // Upserts per row, so a pair repeated within this response keeps the status from its
            // last row.
            setDelistAgreementStatus(request.getFutuExchType(), request.getFuturesAccount(),
                    request.getString("delist_agreement_status"));
		}
	}

	/**
	 * 判断是否是一类投资者
	 */
	public boolean isInvestorTypeOne() {
		// A null investor type makes this check and the other kind checks false.
		return investorType != null && 1 == investorType.getKind();
	}

	public void setInvestorType(CategoryInfo investorType) {
		this.investorType = investorType;
	}

	/**
	 * 判断是否是二类投资者
	 */
	public boolean isInvestorTypeTwo() {
		return investorType != null && 2 == investorType.getKind();
	}

	/**
	 * 判断是否是三类投资者
	 */
	public boolean isInvestorTypeThree() {
		return investorType != null && 3 == investorType.getKind();
	}

	/**
	 * 判断是否是四类投资者
	 */
	public boolean isInvestorTypeFour() {
		return investorType != null && 4 == investorType.getKind();
	}

	/**
	 * 普通交易账户
	 */
	public boolean isStockTrade() {
		// Gives the same answer as isInvestorTypeOne, and isMarginTrade likewise reuses kind 3.
		return isInvestorTypeOne();
	}

	/**
	 * 融资融券账户
	 */
	public boolean isMarginTrade() {
		return isInvestorTypeThree();
	}

	/**
	 * Builds the table once per load and caches it. Row 0 holds exchange types and row 1 holds accounts,
	 * kept parallel. Ordering uses only the first character of the exchange type, and the insert
	 * is stable, so ties keep their insertion order. Example: keys "2" then "1" give ["1","2"].
	 * Returns null while valuesByKey is null.
	 */
	public CharSequence[][] getSortedOptions()
	{
	
		// Ordering compares only first characters, so keys of different length that share a first
		// character, such as "1" and "12", count as equal and stay in insertion order.
		if(sortedOptions==null&&valuesByKey!=null)
		{
			
			Iterator<Map.Entry<String, List<String>>> it=valuesByKey.entrySet().iterator();
			List<String> list1=new ArrayList<String>(valuesByKey.size());
			List<String> list2=new ArrayList<String>(valuesByKey.size());
			while(it.hasNext())
			{
				Map.Entry<String, List<String>> item=it.next();
				List<String> l=item.getValue();
				// Requires a non-empty exchange type key, since charAt(0) throws on an empty
				// string.
				char key=item.getKey().charAt(0);
				
				for(String s:l)
				{
					if(list1.size()==0)
					{
						list1.add(item.getKey());
						list2.add(s);
					}
					else
					{
						// insert after the last entry whose key starts with a char <= this key
						int i=list1.size()-1;
						// Stays 0 when no earlier entry qualifies, so the new pair goes to the
						// front.
						int index=0;
						for(;i>=0;i--)
						{
						
							if(list1.get(i).charAt(0)<=key)
							{
							
								index=i+1;
								break;
							}
						}
						list1.add(index, item.getKey());
						list2.add(index, s);
					}
				}
				
				
			}
			// Both arrays hold one slot per account across all exchanges, not one slot per
			// exchange.
			sortedOptions=new CharSequence[2][];
			sortedOptions[0]=list1.toArray(new CharSequence[0]);
			sortedOptions[1]=list2.toArray(new CharSequence[0]);
			
		}

		return sortedOptions;
		
	}
	
	public CategoryInfo getInvestorType() {
		return investorType;
	}

	/**
	 * 股东账号表：第一行为市场类别，第二行为股东账号
	 */
	public CharSequence[][] getStockAccounts() {
		return getSortedOptions();
	}

	/**
	 * 该市场类别的第一个股东账号
	 */
	public String getStockAccount(String exchangeType) {
		return getFirstValue(exchangeType);
	}

	/**
	 * Type 1 selects bankAccounts, type 2 selects transferBankAccounts, and any other value
	 * returns null.
	 */
	public TradeFlags[] getBankAccountsByType(int type) {
		return type == 1 ? bankAccounts : (type == 2 ? transferBankAccounts : null);
	}

	public void setBankAccounts(TradeFlags[] bankAccounts) {
		this.bankAccounts = bankAccounts;
	}

	/**
	 * Selects the array the same way as getBankAccountsByType. Returns null when that array is
	 * null or the type is neither 1 nor 2.
	 */
	public String[] getBankNames(int type) {
		String[] names = null;
		TradeFlags[] accounts = type == 1 ? bankAccounts : (type == 2 ? transferBankAccounts
				: null);
		if (accounts != null) {
			names = new String[accounts.length];
			for (int m = 0; m < accounts.length; ++m) {
				// Each name is the flag's port. getBankLabels joins host and port as
				// "host-port".
				names[m] = accounts[m].getPort();
			}
		}
		return names;
	}

	/**
	 * Reads bankAccounts only, whatever the transfer array holds. Example: host "h" with port "8"
	 * gives the label "h-8".
	 */
	public String[] getBankLabels() {
		String[] labels = null;
		TradeFlags[] accounts = bankAccounts;
		if (accounts == null) {
			labels = null;
		} else {
			labels = new String[accounts.length];
			for (int m = 0; m < accounts.length; ++m) {
				labels[m] = accounts[m].getHost() + "-" + accounts[m].getPort();
			}
		}
		return labels;
	}

	/**
	 * Returns null when no option map is loaded or it is empty. Returns "" when the exchange has
	 * no entry or no account matches. Otherwise returns the seat of the first RiskOption whose key
	 * equals the account. Example: after a row with exchange "1", account "A1" and seat "S9",
	 * ("1","A1") gives "S9" and ("1","B2") gives "".
	 */
	public String getOptionLabel(String exchangeType, String key) {
		if (optionsByKey != null && optionsByKey.size() > 0) {
			List<RiskOption> list = optionsByKey.get(exchangeType);
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); ++i) {
					RiskOption item = list.get(i);
					if (item != null && item.getKey().equals(key)) {
						return item.getValue();
					}
				}

			}
			return "";
		}
		return null;
	}

	/**
	 * The fixed-key getters from here on return null both when extraInfo is null and when their
	 * key is absent. The matching setters create the map before writing.
	 */
	public String getFundAccount() {
		return extraInfo == null ? null : extraInfo.get("fund_account");
	}

	public void setFundAccount(String fundAccount) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put("fund_account", fundAccount);
	}

	public String getPassword() {
		return extraInfo == null ? null : extraInfo.get("password");
	}

	public void setPassword(String password) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put("password", password);
	}

	public String getBranchNo() {
		return extraInfo == null ? null : extraInfo.get("branch_no");
	}

	public void setBranchNo(String branchNo) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put("branch_no", branchNo);
	}

	public String getOpBranchNo() {
		return extraInfo == null ? null : extraInfo.get("op_branch_no");
	}

	public void setOpBranchNo(String opBranchNo) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put("op_branch_no", opBranchNo);
	}

	public String getLoginDate() {
		return extraInfo == null ? null : extraInfo.get("login_date");
	}

	public void setLoginDate(String loginDate) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put("login_date", loginDate);
	}

	public String getAccountContent() {
		return extraInfo == null ? null : extraInfo.get("account_content");
	}

	public void setAccountContent(String accountContent) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put("account_content", accountContent);
	}

	public String getClientId() {
		return extraInfo == null ? null : extraInfo.get("client_id");
	}

	public void setClientId(String clientId) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put("client_id", clientId);
	}

	public String getWebClientId() {
		return extraInfo == null ? null : extraInfo.get("web_client_id");
	}

	public void setWebClientId(String webClientId) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put("web_client_id", webClientId);
	}

	public void setTransferBankAccounts(TradeFlags[] transferBankAccounts) {
		this.transferBankAccounts = transferBankAccounts;
	}

	public String getCorpRiskLevel() {
		return extraInfo == null ? null : extraInfo.get("corp_risk_level");
	}

	public void setCorpRiskLevel(String corpRiskLevel) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put("corp_risk_level", corpRiskLevel);
	}

	public String getCorpRiskLevelName() {
		return extraInfo == null ? null : extraInfo.get("corp_risklevel_name");
	}

	public void setCorpRiskLevelName(String corpRiskLevelName) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put("corp_risklevel_name", corpRiskLevelName);
	}

	public void setCorpValidFlag(String corpValidFlag) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put("corp_valid_flag", corpValidFlag);
	}

	public void setCorpEndDate(String corpEndDate) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put("corp_end_date", corpEndDate);
	}

	public String getUserReserveMessage() {
		return extraInfo == null ? null : extraInfo.get("user_reserve_mesg");
	}

	public void setUserReserveMessage(String message) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put("user_reserve_mesg", message);
	}

	public String getLastOpIp() {
		return extraInfo == null ? null : extraInfo.get("last_op_ip");
	}

	public void setLastOpIp(String lastOpIp) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put("last_op_ip", lastOpIp);
	}

	public String getLastMacAddr() {
		return extraInfo == null ? null : extraInfo.get("last_mac_addr");
	}

	public void setLastMacAddr(String lastMacAddr) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put("last_mac_addr", lastMacAddr);
	}

	public String getLastLoginRegion() {
		return extraInfo == null ? null : extraInfo.get("last_login_region");
	}

	public void setLastLoginRegion(String lastLoginRegion) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo.put("last_login_region", lastLoginRegion);
	}

	public boolean isVerified() {
		return verified;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public String getClientName() {
		return extraInfo == null ? null : extraInfo.get("client_name");
	}
	
	public String getOrganFlag() {
		return extraInfo == null ? null : extraInfo.get("organ_flag");
	}
	
	/**
	 * With an empty risk_test_questions config, the key is passed to StringUtils2.defaultValueOf
	 * instead of being looked up. Otherwise the config is parsed into riskQuestionCache once for
	 * the process. The null check is repeated inside the lock so that only one thread parses. Once
	 * the cache exists, later changes to the config value are not picked up.
	 */
	public static String lookupRiskTestValue(String key) {
		final String keyConfig = AppContext.getInstance().getConfig()
				.getValue("risk_test_questions");
		if (StringUtils2.isEmpty(keyConfig)) {
			return StringUtils2.defaultValueOf(key);
		} else {
			if (riskQuestionCache == null) {
				synchronized (ClientSession.class) {
					if (riskQuestionCache == null) {
						riskQuestionCache = StringUtils2.parseKeyValueMap(keyConfig);
					}
				}
			}
			return riskQuestionCache.get(key);
		}
	}
	
	/**
	 * Stored in extraInfo under query_account through putExtraInfo; the token and flag setters
	 * below follow the same path.
	 */
	public void setQueryAccount(String queryAccount) {
		putExtraInfo("query_account", queryAccount);
	}

	public void setQueryToken(String queryToken) {
		putExtraInfo("query_token", queryToken);
	}

	public void setQueryFlag(String queryFlag) {
		putExtraInfo("query_flag", queryFlag);
	}

	/**
	 * Overwrites any earlier packet; getRepurchaseCodes returns this same object until the next
	 * save.
	 */
	public void savePacket(ResponsePacket packet) {
		this.repurchaseCodes = packet;
	}

	public ResponsePacket getRepurchaseCodes() {
		return this.repurchaseCodes;
	}

}
