/*
 * Reads a configuration XML and turns it into a list of ConfigBean through a SAX parse driven by
 * XMLContentHandler. The XML comes either by name, from the app files directory first and then
 * assets, or from a given File. Both readers load the whole stream into memory with
 * readInputStream, decode it as UTF-8 and parse the resulting string. Every exception is caught
 * and printed, so a failed read or parse returns null instead of throwing.
 */
package com.torvora.app.sjkh.xml.config;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/*描述：XML文件读取解析类*/
public class ConfigXmlHandle {


	private Context context;

	public ConfigXmlHandle(Context context){
		this.context = context;
	}
	
	/** 
	 * 功能 : 读取assets目录下的xml
	 */
	public List<ConfigBean> readXml(String xmlStr) {
		
		// This stays null unless the parse completes, so callers must handle a null result.
		List<ConfigBean> list = null;
		try {


			// The name is resolved against the app's files directory first (a copy kept there, such
			// as the start's, names the servers in place of the bundled one), then against assets.
			File local = context.getFileStreamPath(xmlStr);
			InputStream xmlFile = local.isFile() ? new FileInputStream(local) : context.getAssets().open(xmlStr);
			// readInputStream closes xmlFile itself after reading.
			byte[] data = readInputStream(xmlFile);
			// Decoding happens here, so the parser reads characters and any encoding declared
			// inside the XML has no effect.
			String content = new String(data, "UTF8");
			//只需要将InputSource的引用设置到解析器的content即可
	   		SAXParserFactory factory = SAXParserFactory.newInstance();
			//1，获得解析器
			SAXParser parser = factory.newSAXParser();
			//2，获得解析器中的引用
			XMLReader reader = parser.getXMLReader();
			//不解析外部实体
			reader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// Every external entity or DTD reference resolves to empty input, so nothing
					// outside the string is fetched.
					return new InputSource(new StringReader(""));
				}
			});
			//3，注册事件
	   		XMLContentHandler contentHandler = new XMLContentHandler();
			reader.setContentHandler(contentHandler);

            //4，解析xml文档
			reader.parse(new InputSource(new StringReader(content)));

			// This is reached only after parse returns; a parse error skips it and leaves list
			// null.
			list = contentHandler.getConfigBean();
			xmlFile.close();
			
	
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch(Exception  e){
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 读取输入流
	 * @throws java.io.IOException
	 */
	public byte[] readInputStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// The buffer is sized from available(), but never below one byte, since read() on a
		// zero-length buffer returns 0 rather than -1.
		byte[] buff = new byte[Math.max(inStream.available(), 1)];
		int len = 0;
		//可能是读取到的数据过多，所以要分次读取
		while ((len = inStream.read(buff)) != -1) {
			outStream.write(buff, 0, len);
		}
		outStream.flush();
		outStream.close();
		// The caller's stream is closed here and must not be read again afterwards.
		inStream.close();
		return outStream.toByteArray();
	}

	/**
	 * 功能 : 读取本地xml
	 */
	public List<ConfigBean> readLocalXml(File xmlFile) {

		List<ConfigBean> list = null;
		try {

			// A missing or unreadable file raises an IOException, which is caught below, and the
			// method returns null.
			InputStream inStream = new FileInputStream(xmlFile);
			byte[] data = readInputStream(inStream);
			String content = new String(data, "UTF8");
			//只需要将InputSource的引用设置到解析器的content即可
			SAXParserFactory factory = SAXParserFactory.newInstance();
			//1，获得解析器
			SAXParser parser = factory.newSAXParser();
			//2，获得解析器中的引用
			XMLReader reader = parser.getXMLReader();
			//不解析外部实体
			reader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// External entities resolve to empty input here too, as in readXml.
					return new InputSource(new StringReader(""));
				}
			});
			//3，注册事件
			XMLContentHandler contentHandler = new XMLContentHandler();
			reader.setContentHandler(contentHandler);

			//4，解析xml文档
			reader.parse(new InputSource(new StringReader(content)));

			list = contentHandler.getConfigBean();
			inStream.close();


		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch(Exception  e){
			e.printStackTrace();
		}
		return list;

	}
}
