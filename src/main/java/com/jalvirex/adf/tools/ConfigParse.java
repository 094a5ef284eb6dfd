/*
 * Walks a three-level XML document with a pull parser and stores each second-level element as a
 * ConfigStore section. The depth counter int_deep tells section elements (depth 2) apart from
 * their entry elements (depth 3). Deeper elements are counted but ignored. Parse and I/O errors
 * end the walk silently and leave the sections already stored in place.
 */
package com.jalvirex.adf.tools;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigParse {

	private XmlPullParser xmlParse = null;

	public ConfigParse(InputStream strXmlPath) {
		xmlParse = Xml.newPullParser();
		try {
			xmlParse.setInput(strXmlPath, "utf-8");
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

	public ConfigParse(XmlPullParser xmlParse) {
		super();
		this.xmlParse = xmlParse;
	}

	public void parseConfig() {
		int eventType = 0;
		int int_deep = 0;
		String str_name = null;
		HashMap<String, String> mapParse = null;
		try {
			// Moves past START_DOCUMENT before the loop begins, so the first event handled is the
			// root start tag.
			xmlParse.next();
			eventType = xmlParse.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					int_deep = 0;
					break;
				case XmlPullParser.START_TAG:
					int_deep++;
					switch (int_deep) {
					case 2:// 到这里就代表开始一个modal了。
						mapParse = new HashMap<String, String>();
						str_name = xmlParse.getName();
						break;
					case 3:
						String str_key = xmlParse.getAttributeValue(null,
								"name");
						String str_value = xmlParse.getAttributeValue(null,
								"value");
						// Entries without a name attribute fall back to their first two
						// attributes, by position, as key and value.
						if (str_key == null || str_key.equals("")) {
							str_key = xmlParse.getAttributeValue(0);
							str_value = xmlParse.getAttributeValue(1);
						}
						if (str_key != null && !str_key.equals("")) {
							// Keys are upper-cased and values kept as written: an entry with name
							// log_level and value debug inside a logger element becomes key
							// LOG_LEVEL with value debug in section LOGGER.
							mapParse.put(str_key.toUpperCase(), str_value);
						}
						break;
					}// end case START_TAG.switch-int_deep;
					break;// END case START_TAG;
				case XmlPullParser.END_TAG:
					// The section is stored when its own end tag arrives, before the depth drops
					// back to 1.
					if (int_deep == 2) {
						ConfigStore.addConfig(str_name.toUpperCase(), mapParse);
						str_name = null;
						mapParse = null;
					}
					int_deep--;
					break;
				default:
					break;
				}
				eventType = xmlParse.next();
			}
		} catch (XmlPullParserException e) {

		} catch (IOException e) {

		}
	}
}
