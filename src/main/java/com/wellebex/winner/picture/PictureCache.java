/*
 * Keeps picture lists grouped by name, loaded from two private XML files: one that save rewrites
 * and one kept as defaults. On the first getInstance call, any file that is absent is seeded from
 * the raw picturescfg resource, then both are parsed into the pictures and defaultPictures maps.
 * Each group also has an AtomicInteger counter, which parse and setPictures reset to zero and
 * getCounter hands out for callers to share. Only the user map is written back; the default map is
 * read once and never saved.
 */
package com.wellebex.winner.picture;

import android.content.Context;
import android.util.Xml;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.common.R;
import com.wellebex.winner.helper.LocalConfigStore;
import com.wellebex.winner.helper.ResourceUtils;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.model.ItemInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

@SuppressWarnings("unused")
public class PictureCache {
	/**
	 * Private file holding the user picture lists; save overwrites it and getInstance parses it
	 * into pictures.
	 */
	private final String configFileName = "picturescfg.xml";
	private final String defaultConfigFileName = "defaultpicturescfg.xml";
	private Map<String, List<ItemInfo>> pictures = new HashMap<String, List<ItemInfo>>();
	private Map<String, List<ItemInfo>> defaultPictures = new HashMap<String, List<ItemInfo>>();

	/**
	 * Counters are keyed by group name alone, so the user and default maps share one counter per
	 * group, and parsing the default file resets the counters the user file set.
	 */
	private Map<String, AtomicInteger> counters = new ConcurrentHashMap<String, AtomicInteger>();
	private static PictureCache instance;

	public PictureCache() {
	}

	public static PictureCache getInstance() {
		// Creation and file setup run once under the class lock; later calls return the stored
		// instance.
		if (instance == null) {
			synchronized (PictureCache.class) {
				if (instance == null) {
					instance = new PictureCache();

					FileInputStream is = null;
					InputStream in = null;
					OutputStream os = null;
					try {
						Context context = AppContext.getInstance().getContext();
						// 用户保存数据的配置文件
						File cpcfgFile = context.getFileStreamPath(instance.configFileName);
						// Only a missing file is seeded, so a file already written by save is
						// never replaced by the resource; both files start as copies of the same
						// raw resource.
						if (!cpcfgFile.exists()) {
							cpcfgFile.createNewFile();
							in = ResourceUtils.openRawResource(context, R.raw.picturescfg);
							os = new FileOutputStream(cpcfgFile);
							LocalConfigStore.copyStream(in, os);
						}
						// 应用配置文件
						File defaultCfgFile = context.getFileStreamPath(instance.defaultConfigFileName);
						if (!defaultCfgFile.exists()) {
							defaultCfgFile.createNewFile();
							in = ResourceUtils.openRawResource(context, R.raw.picturescfg);
							os = new FileOutputStream(defaultCfgFile);
							LocalConfigStore.copyStream(in, os);
						}
					} catch (Exception e) {
					} finally {
						if (os != null) {
							try {
								os.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if (in != null) {
							try {
								in.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}

					try {
						is = AppContext.getInstance().getContext().openFileInput(instance.configFileName);
						// Both parses share this try, so an error in the user file leaves its map
						// partly filled and the default file unread, and the error is swallowed.
						instance.parse(is, instance.pictures);
						is = AppContext.getInstance().getContext().openFileInput(instance.defaultConfigFileName);
						instance.parse(is, instance.defaultPictures);
					} catch (Exception e) {

					} finally {
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		return instance;
	}

	private void parse(InputStream is, Map<String, List<ItemInfo>> pictures) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		int event = parser.getEventType();

		List<ItemInfo> picList = null;
		// picList is the list of the currently open pictures element; a picture outside one is
		// dropped by the null check.
		while (event != XmlPullParser.END_DOCUMENT) {

			switch (event) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if ("pictures".equals(name)) {
					String picListKey = parser.getAttributeValue(null, "name");
					picList = new ArrayList<ItemInfo>();
					// A repeated group name replaces the earlier list and resets its counter to
					// zero.
					pictures.put(picListKey, picList);
					counters.put(picListKey, new AtomicInteger(0));
				} else if ("picture".equals(name)) {
					// Attributes map onto ItemInfo as url to label, des to hint, jump to code,
					// fileName to name and title to value; a missing attribute yields null.
					ItemInfo item = new ItemInfo();
					String url = parser.getAttributeValue(null, "url");
					item.setLabel(url);

					String des = parser.getAttributeValue(null, "des");
					item.setHint(des);

					String jump = parser.getAttributeValue(null, "jump");
					item.setCode(jump);

					String fileName = parser.getAttributeValue(null, "fileName");
					item.setName(fileName);

					String title = parser.getAttributeValue(null, "title");
					item.setValue(title);

					if (picList != null) {
						picList.add(item);
					}
				}
				break;
			case XmlPullParser.END_TAG:
				String endName = parser.getName();
				if ("pictures".equals(endName)) {
					picList = null;
				}
				break;
			}
			event = parser.next();
		}
	}

	/**
	 * Writes only the user map under a pictureParam root; parse ignores the root name and reads
	 * pictures and picture tags wherever they appear.
	 */
	public synchronized final void save() {
		java.io.FileOutputStream fos;
		try {
			Context context = AppContext.getInstance().getContext();
			// MODE_PRIVATE replaces the file content, so after a successful write the file holds
			// exactly the current map.
			fos = AppContext.getInstance().getContext().openFileOutput(configFileName, Context.MODE_PRIVATE);
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(fos, "utf-8");
			serializer.startDocument(null, Boolean.valueOf(true));
			serializer.startTag(null, "pictureParam");

			Set<Entry<String, List<ItemInfo>>> items = pictures.entrySet();
			for (Entry<String, List<ItemInfo>> entry : items) {
				List<ItemInfo> picList = entry.getValue();
				// Null or empty groups are left out, so after a reload getPictures returns null
				// for them instead of an empty list.
				if (picList == null || picList.size() == 0) {
					continue;
				}
				serializer.startTag(null, "pictures");
				serializer.attribute(null, "name", entry.getKey());
				for (ItemInfo itemInfo : picList) {
					serializer.startTag(null, "picture");
					// Empty attributes are omitted and read back as null, so an empty string and
					// null become the same after a reload.
					if (!StringUtils2.isEmpty(itemInfo.getLabel())) {
						serializer.attribute(null, "url", itemInfo.getLabel());
					}
					if (!StringUtils2.isEmpty(itemInfo.getHint())) {
						serializer.attribute(null, "des", itemInfo.getHint());
					}
					if (!StringUtils2.isEmpty(itemInfo.getCode())) {
						serializer.attribute(null, "jump", itemInfo.getCode());
					}
					if (!StringUtils2.isEmpty(itemInfo.getName())) {
						serializer.attribute(null, "fileName", itemInfo.getName());
					}
					if (!StringUtils2.isEmpty(itemInfo.getValue())) {
						serializer.attribute(null, "title", itemInfo.getValue());
					}
					serializer.endTag(null, "picture");
				}
				serializer.endTag(null, "pictures");
			}
			serializer.endTag(null, "pictureParam");
			serializer.endDocument();
			serializer.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final List<ItemInfo> getPictures(String group) {
		// Returns the stored list itself, or null for an unknown group; edits to it reach the file
		// only on the next save.
		return pictures.get(group);
	}

	public final List<ItemInfo> getDefaultPictures(String group) {
		return defaultPictures.get(group);
	}

	public final void setPictures(String group, List<ItemInfo> pictures) {
		this.pictures.put(group, pictures);
		// Replacing a group restarts its counter from zero.
		counters.put(group, new AtomicInteger(0));
	}

	public final AtomicInteger getCounter(String group) {
		// A counter is created on first request and stored, so later calls for the same group get
		// the same object.
		AtomicInteger counter = counters.get(group);
		if (counter == null) {
			counter = new AtomicInteger(0);
			counters.put(group, counter);
		}
		return counter;
	}
}
