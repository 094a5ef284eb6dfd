/*
 * Builds a list of ConfigBean from SAX events. startElement opens a bean at each server element
 * and applies its attributes, characters collects text while a bean is open, and endElement either
 * adds the finished bean or stores the collected text under the name of the child that ended. The
 * same list object is returned each time and keeps growing if the handler is reused.
 */
package com.torvora.app.sjkh.xml.config;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler for servers.xml: each &lt;server&gt; element gives one ConfigBean, its values taken
 * from child elements (or attributes) named crh_app_type, crh_server_domain, crh_cookie_path,
 * crh_server_url and crh_upload_url.
 */
public class XMLContentHandler extends DefaultHandler {

	private final List<ConfigBean> configBeans = new ArrayList<ConfigBean>();
	private ConfigBean current;
	private String tag;
	private final StringBuilder text = new StringBuilder();

	public List<ConfigBean> getConfigBean() {
		return configBeans;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// A parser without namespace support may pass an empty localName, so the qualified name is
		// used instead.
		String name = localName != null && localName.length() > 0 ? localName : qName;
		if ("server".equals(name)) {
			current = new ConfigBean();
			for (int i = 0; i < attributes.getLength(); i++) {
				String attrName = attributes.getLocalName(i);
				if (attrName == null || attrName.length() == 0) {
					attrName = attributes.getQName(i);
				}
				setValue(current, attrName, attributes.getValue(i));
			}
		}
		tag = name;
		// The text is reset at every start tag and every end tag, so a child's value is only the
		// text between its own tags.
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (current != null && tag != null) {
			text.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		String name = localName != null && localName.length() > 0 ? localName : qName;
		// Children that end outside a server element are ignored. A child's value replaces an
		// attribute of the same name, because endElement runs after the attributes were applied.
		if ("server".equals(name)) {
			if (current != null) {
				configBeans.add(current);
			}
			current = null;
		} else if (current != null) {
			setValue(current, name, text.toString().trim());
		}
		tag = null;
		text.setLength(0);
	}

	private static void setValue(ConfigBean bean, String name, String value) {
		if ("crh_app_type".equals(name)) {
			try {
				// A non-integer value leaves the app type unchanged, and names not listed here are
				// ignored.
				bean.setCrh_app_type(Integer.parseInt(value.trim()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else if ("crh_server_domain".equals(name)) {
			bean.setCrh_server_domain(value);
		} else if ("crh_cookie_path".equals(name)) {
			bean.setCrh_cookie_path(value);
		} else if ("crh_server_url".equals(name)) {
			bean.setCrh_server_url(value);
		} else if ("crh_upload_url".equals(name)) {
			bean.setCrh_upload_url(value);
		}
	}
}
