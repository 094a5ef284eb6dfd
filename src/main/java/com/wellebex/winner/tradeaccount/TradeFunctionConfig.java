/*
 * Loads the trade function menu XML from a stored string, or from the bundled raw resource when
 * none is stored, and records trade_home_mode from the root's version attribute. load then builds
 * three indexes: enabled and disabled items by name, functions by name, and numerically named
 * groups with their children. The query methods walk the same root by main_function, group,
 * function and tab names. load must run first; until then root is null and the queries return null
 * or empty results.
 */
package com.wellebex.winner.tradeaccount;

import android.content.Context;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.common.R;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.ResourceUtils;
import com.wellebex.winner.helper.StringUtils2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 交易功能配置
 */

public final class TradeFunctionConfig {

	// 用于读取交易功能配置信息的XML元素名称
	private final String nameAttr = "name";
	private final String captionAttr = "caption";
	private final String groupAttr = "group";
	private final String enableAttr = "enable";
	private final String actionAttr = "action";
	private final String dateJugAttr = "datejug";
	private final String needRefreshAttr = "needrefresh";
	private final String urlAttr = "url";
	private final String paramsAttr = "params";
	private final String hintAttr = "hint";
	private final String iconAttr = "icon";
	private final String subFunctionNoAttr = "subFunctionNo"; //功能号

	// 功能项
	private HashMap<String, TradeMenuItem> itemsByName = new HashMap<String, TradeMenuItem>();
	// 功能
	private HashMap<String, TradeMenuItem> functionsByName = new HashMap<String, TradeMenuItem>();
	// 功能组
	private List<TradeMenuItem> groups = new ArrayList<TradeMenuItem>();

	private Element root;

	private Context context;

	/**
	 * Only keeps the context; nothing is parsed until load is called.
	 */
	public TradeFunctionConfig(Context context) {
		this.context = context;
	}

	public final HashMap<String, TradeMenuItem> getItems() {
		return this.itemsByName;
	}

	public final HashMap<String, TradeMenuItem> getFunctionsByName() {
		return this.functionsByName;
	}

	public final List<TradeMenuItem> getGroups() {
		return this.groups;
	}

	/**
	 * Returns null for a name that was not indexed by loadFunctions.
	 */
	public final String getFunctionCaption(String name) {
		if (functionsByName.containsKey(name)) {
			return functionsByName.get(name).caption;
		} else {
			return null;
		}
	}

	/**
	 * 根据功能项名称获取功能项标题
	 * 
	 * @param name
	 * @return
	 */
	public final String getEnabledItemCaption(String name) {
		// A disabled item counts as missing here.
		if (itemsByName.containsKey(name) && itemsByName.get(name).enabled)
			return itemsByName.get(name).caption;
		else
			return null;
	}

	/**
	 * 根据功能号获取标题：启用的功能项标题，否则为功能标题
	 * 
	 * @param name
	 * @return
	 */
	public final String getTitle(String name) {
		// Example: an enabled item named "x" gives its own caption. If that item is disabled, the
		// caption of the function named "x" is returned instead, and null when neither exists.
		String caption = getEnabledItemCaption(name);
		return caption != null ? caption : getFunctionCaption(name);
	}

	/**
	 * 获取指定功能项是否可否
	 * 
	 * @param name
	 * @return
	 */
	public final boolean isItemEnabled(String name) {
		// Unknown names give false.
		return itemsByName.containsKey(name) && itemsByName.get(name).enabled;
	}

	public final boolean isMenuEnabled(String name) {
		return isItemEnabled(name);
	}

	public final HashMap<String, TradeMenuItem> getMap() {
		return getItems();
	}

	/**
	 * Nothing is cleared before loading, so each call adds to the existing maps and appends to the
	 * groups list.
	 */
	public final void load() {
		
		//判断本地缓存中是否已经保存交易功能xml
		SettingsStore settingsStore = SettingsStore.getInstance(context);
		String configStr = settingsStore.getString("trade_config_str");
		
		InputStream inputStream = null;
		
		// An empty stored string falls back to the bundled resource.
		if(StringUtils2.isEmpty(configStr)) {
			//加载本地默认
			inputStream = ResourceUtils.openRawResource(context, R.raw.trade_function_config);
		} else {
			
			try {
				// UTF-8 support is guaranteed by the Java platform, so the catch below is not
				// reached in practice.
				inputStream = new ByteArrayInputStream(configStr.getBytes("UTF-8")); //利用指定的字符集编码把字符串转成字节数组
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		
		try {
			DocumentBuilder db = factory.newDocumentBuilder();
			// With no stream, root keeps its previous value. On a first load that value is null,
			// so loadItems throws NullPointerException, the catch prints it, and nothing is
			// indexed.
			if (inputStream != null) {
				Document document = db.parse(inputStream);
				root = document.getDocumentElement();
				String version = root.getAttribute("version");//标识该xml是否需要使用v2.0
				// getAttribute returns an empty string for a missing attribute, so only the exact
				// text "2.0" selects mode "1", and every other value selects "0".
				if(version != null && version.equals("2.0")){
					AppContext.getInstance().getUserStore().setValue("trade_home_mode", "1");//标识启用交易首页V2.0
				} else {
					AppContext.getInstance().getUserStore().setValue("trade_home_mode", "0");//标识启用交易首页V1.0
				}
			}
			// 加载所有功能项
			loadItems();
			// 加载所有功能
			loadFunctions();
			// 加载所有功能组
			loadGroups();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 根据大类功能号获取子功能
	 * 
	 * @param type
	 *            大类名称
	 * @return
	 */
	public final ArrayList<TradeMenuItem> getFunctionsInGroup(String type,
			String mainFunction) {
		Element group = null;
		// Both lookups search all descendants and take the first element whose name matches. If
		// either element is missing, parseItems receives null and the result is null.
		Element mainTypeElement = findElement(root, "main_function", type);
		group = findElement(mainTypeElement, "group", mainFunction);
		return parseItems(group, "function");
	}

	/**
	 * 根据大类功能号得到所有二级标签
	 * 
	 * @param type
	 * @param mainFunction
	 * @return
	 */
	public final ArrayList<TradeMenuItem> getTabs(String type, String mainFunction) {
		Element group = null;
		Element mainTypeElement = findElement(root, "main_function", type);
		// Returns every tab element below the matched function, including disabled ones, because
		// parseItems skips disabled entries only for the item tag.
		group = findElement(mainTypeElement, "function", mainFunction);
		return parseItems(group, "tab");
	}

	public final ArrayList<TradeMenuItem> getTabItems(String cateName,
			String functionName, String tabName) {
		Element itemContainer = null;
		Element mainTypeElement = findElement(root, "main_function", cateName);
		itemContainer = findElement(mainTypeElement, "function", functionName);
		// With a null tab name, items are collected from the whole function, including items
		// nested inside its tabs.
		if (tabName != null) {
			itemContainer = findElement(itemContainer, "tab", tabName);
		}
		ArrayList<TradeMenuItem> items = parseItems(itemContainer, "item");
		return items;
	}

	/**
	 * 根据大类基本的功能号查询交易标题
	 * 
	 * @param type
	 * @param mainFunction
	 * @return
	 */
	public final String getCaption(String type, String mainFunction) {
		Element mainTypeElement = findElement(root, "main_function", type);
		Element function = findElement(mainTypeElement, "function",
				mainFunction);
		if (function == null) {
			return null;
		}
		// An empty string comes back when the function has no caption attribute.
		String caption = function.getAttribute("caption");
		return caption;
	}

	/**
	 * 根据大类基本的功能号查询功能项
	 * 
	 * @param type
	 * @param mainFunction
	 * @return
	 */
	public final TradeMenuItem getFunction(String type, String mainFunction) {
		Element mainTypeElement = findElement(root, "main_function", type);
		Element function = findElement(mainTypeElement, "function",
				mainFunction);
		if (function == null) {
			return null;
		}
		// parseMenuItem requires name and caption attributes on the function element.
		TradeMenuItem item = parseMenuItem(function.getAttributes());
		return item;
	}

	/**
	 * 获取二级标签下的所有item，每个分组中只包含启用的功能项
	 * @param cateName	大类名称
	 * @param functionName	功能名称
	 */
	public final List<List<TradeMenuItem>> getTabGroups(String cateName, String functionName) {
		List<List<TradeMenuItem>> tabgroups = new ArrayList<List<TradeMenuItem>>();
		Element mainTypeElement = findElement(root, "main_function", cateName); //取得大类
		Element function = findElement(mainTypeElement, "function", functionName); //取得功能
		
		// Null means the function or its tabs are missing, which differs from an empty list,
		// meaning tabs exist but none has an enabled item.
		if(function == null || !function.hasChildNodes()){
			return null;
		}
		NodeList tabList = function.getElementsByTagName("tab"); //获取该功能下的二级标签
		int tabLen = tabList.getLength();
		
		if(tabLen == 0){
			return null;
		}
		
		List<TradeMenuItem> list = null;
		//依次读取二级标签，标签中包含的item作为一组
		for(int i = 0; i < tabLen; i++){
			// Tabs without enabled items are dropped, so the list positions need not match the tab
			// positions. Example: tabs T1 with 2 enabled items, T2 with none and T3 with 1 give
			// two lists, [T1 items] and [T3 item].
			list = new ArrayList<TradeMenuItem>();
			Node tab = tabList.item(i);
			if (tab instanceof Element) {
				
				NodeList itemList = ((Element) tab).getElementsByTagName("item");
				
				for(int j = 0; j < itemList.getLength(); j++){
					TradeMenuItem item = parseMenuItem(itemList.item(j).getAttributes());
					
					if(item.enabled){
						list.add(item); //只有启用的才添加进来
					}
					
				}
				
				if(list.size() > 0){
					tabgroups.add(list);
				}
				
			}
			
			
			
		}
		
		return tabgroups;
		
	}

	/**
	 * 从xml文档中解析出栏目列表
	 * 
	 * @param itemContainer
	 *            栏目父节点元素
	 * @return 栏目对象数组
	 */
	private static ArrayList<TradeMenuItem> parseItems(Element itemContainer,
			String menutItemName) {
		ArrayList<TradeMenuItem> items = null;
		if (itemContainer != null && itemContainer.hasChildNodes()) {
			NodeList itemElements = itemContainer
					.getElementsByTagName(menutItemName);
			if (itemElements.getLength() != 0) {
				items = new ArrayList<TradeMenuItem>();
				int length = itemElements.getLength();
				for (int i = 0; i < length; i++) {
					Node childNode = itemElements.item(i);
					if (childNode instanceof Element) {
						NamedNodeMap attrs = childNode.getAttributes();
						TradeMenuItem item = parseMenuItem(attrs);
						// 不启用功能不显示给用户
						if (menutItemName.equals("item") && !item.enabled) {
							continue;
						} else {
							items.add(item);
						}
					}
				}
			}
		}
		return items;
	}

	/**
	 * 根据名称从xml中查找元素
	 * 
	 * @param docRoot
	 *            查找起始元素
	 * @param elementName
	 *            要查找的元素名称
	 * @param nodeValue
	 *            要查找的元素的name属性值
	 * @return 返回定位到的元素，未找到时为null
	 */
	private static Element findElement(Element docRoot, String elementName,
			String nodeValue) {
		Element resultNode = null;
		if (docRoot != null && docRoot.hasChildNodes()) {
			NodeList groupList = docRoot.getElementsByTagName(elementName);
			if (groupList.getLength() != 0) {
				int length = groupList.getLength();
				for (int i = 0; i < length; i++) {
					Node childNode = groupList.item(i);
					if (childNode instanceof Element) {
						NamedNodeMap attrs = childNode.getAttributes();
						if (attrs.getNamedItem("name").getNodeValue()
								.equals(nodeValue)) {
							resultNode = (Element) childNode;
							break;
						}
					}
				}
			}
		}
		return resultNode;
	}

	/**
	 * 根据节点name获取指定标签元素下的所有子节点
	 * 
	 * @param value
	 * @param tag
	 *            xml标签
	 * @return
	 */
	public final ArrayList<TradeMenuItem> getNamedChildren(String value, String tag) {
		// Never returns null. The loop does not stop at the first match, so the direct element
		// children of every matching element are appended, including disabled ones.
		ArrayList<TradeMenuItem> children = new ArrayList<TradeMenuItem>();
		if (root != null && root.hasChildNodes()) {
			NodeList group = root.getElementsByTagName(tag);
			if (group.getLength() > 0) {
				for (int i = 0; i < group.getLength(); i++) {
					Node node = group.item(i);
					if (node instanceof Element) {
						NamedNodeMap attrs = node.getAttributes();
						if (attrs.getNamedItem("name").getNodeValue()
								.equals(value)) {
							NodeList items = node.getChildNodes();
							int size = items.getLength();
							if (size > 0) {
								for (int j = 0; j < size; j++) {
									Node itemNode = items.item(j);
									if (itemNode instanceof Element) {
										NamedNodeMap itemAttr = itemNode
												.getAttributes();
										TradeMenuItem item = parseMenuItem(itemAttr);
										children.add(item);
									}
								}
							}
						}
					}
				}
			}
		}
		return children;
	}

	/**
	 * 根据xml节点的属性信息构造item对象
	 * 
	 * @param attrs
	 * @return
	 */
	private static TradeMenuItem parseMenuItem(NamedNodeMap attrs) {
		TradeMenuItem item = new TradeMenuItem();
		// name and caption are required; a missing one throws NullPointerException.
		String mName = attrs.getNamedItem("name").getNodeValue();
		String caption = attrs.getNamedItem("caption").getNodeValue();

		// Only a value starting with a lowercase f disables the entry. Example: "false" disables
		// it, but "False" and "no" leave enabled as TradeMenuItem sets it.
		if ((attrs.getNamedItem("enable") != null)
				&& (attrs.getNamedItem("enable").getNodeValue()
						.startsWith("f"))) {
			item.enabled = false;
		}
		if (attrs.getNamedItem("action") != null) {
			item.action = attrs.getNamedItem("action").getNodeValue();
		}

		// datejug and needrefresh turn on only for values starting with a lowercase t; any other
		// value leaves the constructor default.
		if ((attrs.getNamedItem("datejug") != null)
				&& (attrs.getNamedItem("datejug").getNodeValue()
						.startsWith("t"))) {
			item.dateJug = true;
		}
		if ((attrs.getNamedItem("needrefresh") != null)
				&& (attrs.getNamedItem("needrefresh").getNodeValue()
						.startsWith("t"))) {
			item.needRefresh = true;
		}

		if (attrs.getNamedItem("url") != null) {
			item.url = attrs.getNamedItem("url").getNodeValue();
		}
		if (attrs.getNamedItem("params") != null) {
			item.params = attrs.getNamedItem("params").getNodeValue();
		}
		if (attrs.getNamedItem("subFunctionNo") != null) {// 业务功能号
			item.subFunctionNo = attrs.getNamedItem("subFunctionNo").getNodeValue();
		}
		if (attrs.getNamedItem("group") != null) {
			item.group = attrs.getNamedItem("group").getNodeValue();
		}

		if (attrs.getNamedItem("hint") != null) {
			item.hint = attrs.getNamedItem("hint").getNodeValue();
		}

		if (attrs.getNamedItem("icon") != null) {
			item.icon = attrs.getNamedItem("icon").getNodeValue();
		}
		item.name = mName;
		item.caption = caption;
		return item;
	}

	/**
	 * 加载功能组
	 */
	private void loadGroups() {
		try {
			// Matches group elements at any depth, including those nested under main_function
			// elements.
			NodeList group = root.getElementsByTagName("group");
			if (group.getLength() > 0) {

				for (int i = 0; i < group.getLength(); i++) {
					Node node = group.item(i);
					if (node instanceof Element) {
						NamedNodeMap attrs = node.getAttributes();
						String name = attrs.getNamedItem("name").getNodeValue();

						// Sentinel for a non-numeric name. Together with the check below it drops
						// such groups, as well as groups whose number is zero or negative.
						// Example: "5" is kept, while "0" and "abc" are skipped.
						int groupID = -10000;
						try {
							groupID = Integer.valueOf(name);
						} catch (Exception e) {
						}

						if (groupID <= 0) {// 去掉非数字配置
							continue;
						}

						TradeMenuItem groupItem = parseMenuItem(attrs);
						// Only direct element children become the group's children, disabled ones
						// included. A group without element children keeps the children value set
						// by the constructor.
						NodeList items = node.getChildNodes();
						int size = items.getLength();
						if (size > 0) {
							for (int j = 0; j < size; j++) {
								Node itemNode = items.item(j);
								if (itemNode instanceof Element) {
									NamedNodeMap itemAttr = itemNode
											.getAttributes();
									TradeMenuItem item = parseMenuItem(itemAttr);
									if (groupItem.children == null) {
										groupItem.children = new ArrayList<TradeMenuItem>();
									}
									groupItem.children.add(item);
								}
							}
						}
						groups.add(groupItem);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载功能
	 */
	private void loadFunctions() {
		try {
			NodeList function = root.getElementsByTagName("function");
			if (function.getLength() > 0) {

				for (int i = 0; i < function.getLength(); i++) {
					Node node = function.item(i);
					if (node instanceof Element) {
						NamedNodeMap attrs = node.getAttributes();
						// The function name is the key, so a later function with the same name
						// replaces an earlier one.
						this.functionsByName.put(
								parseMenuItem(attrs).name,
								parseMenuItem(attrs));
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载功能项
	 */
	private void loadItems() {
		NodeList item = root.getElementsByTagName("item");
		if (item.getLength() > 0) {
			for (int i = 0; i < item.getLength(); i++) {
				Node node = item.item(i);
				if (node instanceof Element) {
					NamedNodeMap attrs = node.getAttributes();
					TradeMenuItem menuItem = parseMenuItem(attrs);
					// A later item with the same name replaces an earlier one in the map.
					this.itemsByName.put(menuItem.name, menuItem);
				}
			}
		}
	}
}
