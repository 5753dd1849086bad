package com.renvazo.helper;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the application settings file: each child of the root element is a property named by its
 * tag. A property holding child elements is a list and comes back as a JSONArray of their texts;
 * any other property comes back as its trimmed text.
 */
public class XMLParser {

	private Element root;

	public void setXmlFromInputStream(InputStream is) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
			root = doc.getDocumentElement();
		} catch (Exception e) {
			Log.e("XMLParser - setXmlFromInputStream", "Exception - " + e.toString());
			root = null;
		}
	}

	/**
	 * Returns null when the property is absent or no settings were read.
	 */
	public Object getPropertyValue(String propertyName) {
		if (root == null)
			return null;
		NodeList nodes = root.getElementsByTagName(propertyName);
		if (nodes.getLength() == 0)
			return null;
		Element property = (Element) nodes.item(0);
		JSONArray items = null;
		NodeList children = property.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if (items == null)
					items = new JSONArray();
				items.put(child.getTextContent().trim());
			}
		}
		if (items != null)
			return items;
		return property.getTextContent().trim();
	}
}
