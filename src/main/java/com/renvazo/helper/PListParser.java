package com.renvazo.helper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The localizer: reads a property list of string tables, a dict of language codes (such as
 * "default"), each a dict of languages ("en", "fr"), each a dict of key to string. A key is looked
 * up in the table of the chosen code and language, then in that code's "en" table.
 */
public class PListParser {

	private final Map<String, Map<String, Map<String, String>>> tables = new HashMap<String, Map<String, Map<String, String>>>();
	private String languageCode = "default";
	private String language = "en";

	public PListParser(InputStream is) {
		try {
			Element plist = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
			Element codes = firstElement(plist);
			for (Node k = firstElement(codes); k != null; k = nextElement(nextElement(k))) {
				Map<String, Map<String, String>> languages = new HashMap<String, Map<String, String>>();
				for (Node l = firstElement(nextElement(k)); l != null; l = nextElement(nextElement(l))) {
					Map<String, String> strings = new HashMap<String, String>();
					for (Node s = firstElement(nextElement(l)); s != null; s = nextElement(nextElement(s))) {
						strings.put(s.getTextContent(), nextElement(s).getTextContent());
					}
					languages.put(l.getTextContent(), strings);
				}
				tables.put(k.getTextContent(), languages);
			}
		} catch (Exception e) {
			Log.e("PListParser", "Exception - " + e.toString());
		}
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE)
				return (Element) n;
		}
		return null;
	}

	private static Element nextElement(Node node) {
		for (Node n = node.getNextSibling(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE)
				return (Element) n;
		}
		return null;
	}

	public void setLanguageCode(String code) {
		languageCode = code;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCurrentLanguage() {
		return language;
	}

	/**
	 * True when the name is a language code of the list or a language of the current code.
	 */
	public boolean supportsGivenLanguage(String name) {
		if (tables.containsKey(name))
			return true;
		Map<String, Map<String, String>> languages = tables.get(languageCode);
		return languages != null && languages.containsKey(name);
	}

	/**
	 * Returns the key itself when no table holds it.
	 */
	public String getObjectForKey(String key) {
		Map<String, Map<String, String>> languages = tables.get(languageCode);
		if (languages != null) {
			Map<String, String> strings = languages.get(language);
			if (strings != null && strings.containsKey(key))
				return strings.get(key);
			strings = languages.get("en");
			if (strings != null && strings.containsKey(key))
				return strings.get(key);
		}
		return key;
	}
}
