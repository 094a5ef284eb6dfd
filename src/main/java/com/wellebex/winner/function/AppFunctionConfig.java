/*
 * Holds an app's function configuration: parseRequirements reads the raw requirementscfg XML to
 * set the app type and two maps, desktop items keyed by id and added functions mapping id to name.
 * refreshDesktopItems then lays locally stored rows from the settings database over those maps.
 * When the desktop_function config string is present, it replaces the desktop items. The query
 * methods combine the app type with one of two static id sets to decide whether a function is
 * hidden or available. parseRequirements must run before the instance methods that read appType or
 * the maps, since those fields stay null until it sets them.
 */
package com.wellebex.winner.function;

import android.content.Context;
import android.database.Cursor;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.common.R;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.ResourceUtils;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.model.GroupList;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 应用功能配置表.
 * 
 */
public final class AppFunctionConfig {
	
	static boolean enabled = false;

	public static int mode = 1;

	private Context context;
	/**
	 * Ids of the stock series; getFunctionIds hands this same static set to every instance whose
	 * app type is stock or trade, so a change made through the returned set is seen by all
	 * instances.
	 */
	private static final Set<String> stockFunctionIds = new HashSet<String>();
	/**
	 * Ids of the future series, returned only for app type future.
	 */
	private static final Set<String> futureFunctionIds = new HashSet<String>();
	
	private Map<String, GroupList> cache = new HashMap<String, GroupList>();

	static {
		// 股票系列使用的 功能id集合 键值为configType
		stockFunctionIds.add("1-13");
		stockFunctionIds.add("1-14");
		stockFunctionIds.add("1-15");
		stockFunctionIds.add("1-16");
		stockFunctionIds.add("1-17");
		stockFunctionIds.add("1-21-10");
		stockFunctionIds.add("1-18");
		stockFunctionIds.add("1-21-4-19");
		stockFunctionIds.add("1-21-5");
		stockFunctionIds.add("1-21-4-24");
		stockFunctionIds.add("1-21-4-25");
		stockFunctionIds.add("1-21-5-12");
		stockFunctionIds.add("1-21-5-13");
		stockFunctionIds.add("1-21-7");
		stockFunctionIds.add("1-21-8");
		stockFunctionIds.add("1-21-9");
		stockFunctionIds.add("1-21-4-27");
		stockFunctionIds.add("1-21-11");
		stockFunctionIds.add("1-25");
		stockFunctionIds.add("1-93");
		stockFunctionIds.add("1-24");
		stockFunctionIds.add("1-21-17");
		stockFunctionIds.add("1-23");
		stockFunctionIds.add("1-23-1");
		// Repeated adds such as 1-16 and 1-18 leave the set unchanged, since a HashSet keeps each
		// id once.
		stockFunctionIds.add("1-16");
		stockFunctionIds.add("1-27");
		stockFunctionIds.add("1-18");
		stockFunctionIds.add("1-21-13");

		// 期货系列使用的 功能id集合 键值为configType
		futureFunctionIds.add("2-11");
		futureFunctionIds.add("1-21-20");
		futureFunctionIds.add("1-34");
		futureFunctionIds.add("1-33");
	}

	public AppFunctionConfig(Context context) {
		this.context = context;		
	}

	/**
	 * 根据当前应用返回功能Id集合.
	 * 
	 * @return
	 */
	public Set<String> getFunctionIds() {
		// Returns null for a null or empty type and, further down, for any type other than stock,
		// trade or future, including stock_future, which isStockApp and isFutureApp do accept.
		if (appType == null || "".equals(appType)) {
			return null;
		}

		if (appType.equals("stock") || appType.equals("trade")) {
			return AppFunctionConfig.stockFunctionIds;
		} else if (appType.equals("future")) {
			return AppFunctionConfig.futureFunctionIds;
		}

		return null;
	}

	/**
	 * 应用类型和相应的功能列表. 从应用对应的资源文件(raw/requirementscfg.xml)当中得到相应的功能列表.
	 */
	private String appType;
	/** 桌面的功能 */
	private HashMap<String, DesktopItem> desktopItems;
	/** 添加的功能列表（索引ID，名称） */
	private HashMap<String, String> addedFunctions;

	/**
	 * 载入需求配置文件.
	 */
	public void parseRequirements() {
		InputStream is = ResourceUtils.openRawResource(context, R.raw.requirementscfg);
		DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder dombuilder = domfac.newDocumentBuilder();
			Document doc = dombuilder.parse(is);
			Element root = doc.getDocumentElement();

			if (root.hasChildNodes()) {
				// getElementsByTagName searches all descendants, so the apptype element may sit at
				// any depth; only the first match is read, and a missing type attribute throws,
				// which the catch below absorbs, leaving the maps unset.
				NodeList nl = root.getElementsByTagName("apptype");
				if (nl != null && nl.getLength() > 0) {
					Node rootnode = nl.item(0);
					if (rootnode != null) {
						NamedNodeMap ns = rootnode.getAttributes();
						appType = ns.getNamedItem("type").getNodeValue();
						if (appType != null && appType.trim().length() > 0) {
							// The app type value doubles as a tag name: for type stock, the first
							// element named stock anywhere in the document supplies the desktop
							// and function-added children.
							nl = root.getElementsByTagName(appType);
							if (nl != null && nl.getLength() > 0) {
								rootnode = nl.item(0);
								if (rootnode != null) {
									if (rootnode.hasChildNodes()) {
										NodeList childNodes = rootnode.getChildNodes();
										Node node, childNode;
										String nodeType;
										for (int i = 0; i < childNodes.getLength(); i++) {
											node = childNodes.item(i);
											nodeType = node.getNodeName();

											// The instanceof check skips text and comment nodes
											// between elements; element children other than
											// desktop and function-added are ignored.
											if (node instanceof Element) {
												if (nodeType.equals("desktop")) {
													if (node.hasChildNodes()) {
														NodeList p = node.getChildNodes();
														// The map is created only when the desktop element
														// has children, and LinkedHashMap keeps the XML
														// order of items. Each child needs id and name
														// attributes; a missing one throws and ends parsing.
														desktopItems = new LinkedHashMap<String, DesktopItem>();
														for (int j = 0; j < p.getLength(); j++) {
															childNode = p.item(j);
															if (childNode instanceof Element) {
																ns = childNode.getAttributes();
																String id = ns.getNamedItem("id").getNodeValue();
																DesktopItem desktopItem = new DesktopItem();
																desktopItem.setName(ns.getNamedItem("name")
																		.getNodeValue());
																desktopItems.put(id, desktopItem);
															}
														}
													}
												} else if (nodeType.equals("function-added")) {
													if (node.hasChildNodes()) {
														NodeList p = node.getChildNodes();
														// Maps id to display name, and a repeated id keeps
														// the last name; without a function-added element
														// that has children, addedFunctions stays null.
														addedFunctions = new HashMap<String, String>();
														for (int j = 0; j < p.getLength(); j++) {
															childNode = p.item(j);
															if (childNode instanceof Element) {
																ns = childNode.getAttributes();
																String id = ns.getNamedItem("id").getNodeValue();
																String addedItemName = ns.getNamedItem("name")
																		.getNodeValue();
																addedFunctions.put(id, addedItemName);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}

			}
		} catch (Exception e) {
			// Errors are only printed, so fields filled before the failure keep their values and
			// the rest stay null.
			e.printStackTrace();
		}
	}

	/**
	 * 得到配置文件的装载的桌面功能
	 * 
	 * @return
	 */
	public HashMap<String, DesktopItem> getDesktopItems() {
		// Returns the live map, so changes made by a caller or by refreshDesktopItems are visible
		// to every holder.
		return desktopItems;
	}

	/**
	 * 得到配置文件的装载的添加的功能
	 * 
	 * @return
	 */
	public HashMap<String, String> getAddedFunctions() {
		return addedFunctions;
	}

	/**
	 * 判断该功能是否为添加的功能
	 * 
	 * @param id
	 * @return
	 */
	public boolean hasAddedFunction(String id) {
		// Needs addedFunctions to have been created by parseRequirements; otherwise this call
		// throws NullPointerException.
		return addedFunctions.containsKey(id);
	}

	/**
	 * Permission and function checks both reduce to membership in the added functions.
	 */
	public boolean hasPermission(String id) {
		return hasAddedFunction(id);
	}

	public boolean hasFunction(String id) {
		return hasAddedFunction(id);
	}

	/**
	 * 判断该功能是否被客户化配置隐藏：属于本应用的功能Id集合，而未在添加的功能当中
	 * 
	 * @param id
	 * @return
	 */
	public boolean isHidden(String id) {
		Set<String> ids = getFunctionIds();
		// Example: with type stock, id 1-13 is in stockFunctionIds, so it is hidden when absent
		// from addedFunctions. An id outside the set, or any id for a type with no set, gives
		// false. A null addedFunctions counts as absent.
		return ids != null && ids.contains(id) && (addedFunctions == null || !addedFunctions.containsKey(id));
	}

	/**
	 * 获取应用类型
	 * 
	 * @return
	 */
	public String getAppType() {
		return appType;
	}

	/**
	 * 判断该应用是 stock | stock_future | trade
	 * 
	 * @return
	 */
	public boolean isStockApp() {
		// appType must be non-null, which holds only after parseRequirements has read an apptype
		// element.
		return appType.equals("stock") || appType.equals("stock_future") || appType.equals("trade");
	}

	/**
	 * 判断该应用是 future | stock_future
	 * 
	 * @return
	 */
	public boolean isFutureApp() {
		return appType.equals("future") || appType.equals("stock_future");
	}


	/**
	 * 是否为定制版本
	 */
	public static boolean isPartnerApp() {
		// Reads app_type from the application config, not the parsed requirements type, so no
		// parseRequirements call is needed; the config must hold app_type because the result is
		// dereferenced.
		String appType = AppContext.getInstance().getConfig().getString("app_type");
		
		return appType.equals("partner");
	}
	
	/**
	 * 判断该应用是 trade
	 * 
	 * @return
	 */
	public boolean isTradeApp() {
		return appType.equals("trade");
	}

	/**
	 * 判断当前应用是否有指定功能.
	 * 
	 * @param configType
	 *            功能id
	 * @return
	 */
	public boolean isFunctionAvailable(String configType) {
		// The opposite of isHidden: an id of this app's function set is available only when it is
		// also in addedFunctions; any other id is available. Throws if getFunctionIds() returns
		// null, which happens for any unlisted app type, or, for an id of the set, if no
		// function-added element was parsed.
		return configType != null && !"".equals(configType) && (!getFunctionIds().contains(configType)
				|| addedFunctions.containsKey(configType));
	}

	/**
	 * 重新同步定制文件
	 */
	public void refreshDesktopItems() {
		// 从数据库获取本地定制
		Cursor c = SettingsStore.getDbHelper(context).query(null, 3);
		// moveToFirst runs before the count check, so an empty cursor skips the loop; the columns
		// read are key 0, name 2, type 3 and visibility 5.
		c.moveToFirst();
		if (c.getCount() > 0 && c.getColumnCount() > 0) {
			do {
				String key = c.getString(0);
				if (key.equals("version")) {
					// Inside a do-while, continue jumps to moveToNext, so the version row is
					// skipped and the loop goes on with the next row.
					continue;
				}
				String type = c.getString(3);
				// parseBoolean yields true only for the text true in any case; null or any other
				// text counts as hidden and removes the entry.
				boolean visible = Boolean.parseBoolean(c.getString(5));
				if (visible) {
					String name = c.getString(2);
					// Type d rows edit desktopItems and type a rows edit addedFunctions; other
					// types are ignored. Both maps must already exist, which means
					// parseRequirements must have created them.
					if (type.equals("d")) {
						DesktopItem desktopItem;
						// Reusing an existing key keeps its position in the LinkedHashMap, while a
						// new key goes to the end.
						if (desktopItems.containsKey(key)) {
							desktopItem = desktopItems.get(key);
						} else {
							desktopItem = new DesktopItem();
						}
						desktopItem.setName(name);
						desktopItems.put(key, desktopItem);
					} else if (type.equals("a")) {
						addedFunctions.put(key, name);
					}
				} else {
					if (type.equals("d")) {
						desktopItems.remove(key);
					} else if (type.equals("a")) {
						addedFunctions.remove(key);
					}
				}
			} while (c.moveToNext());
		}
		c.close();

		// When desktop_function is set, it replaces every desktop item, including the database
		// changes above; added functions keep the database result.
		String desktopFunctions = AppContext.getInstance().getConfig().getString("desktop_function");
		if (!StringUtils2.isEmpty(desktopFunctions)) {
			// Format is id:name pairs joined by commas, e.g. "1-13:Quote, 1-14:News" gives ids
			// 1-13 and 1-14 with names Quote and News after trim. Each entry must contain a colon,
			// and a value of only commas splits to an empty array, which leaves the map untouched.
			String[] desktopFunctionArray = desktopFunctions.split(",");
			if (desktopFunctionArray.length > 0) {
				desktopItems.clear();
				for (int i = 0; i < desktopFunctionArray.length; i++) {
					String[] function = desktopFunctionArray[i].split(":");
					DesktopItem desktopItem = new DesktopItem();
					desktopItem.setName(function[1].trim());
					desktopItems.put(function[0].trim(), desktopItem);
				}
			}
		}

	}

}
