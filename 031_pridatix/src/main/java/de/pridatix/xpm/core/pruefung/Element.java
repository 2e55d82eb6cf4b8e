/*
 * Builds one node of a tree of parsed check data: an element's name, path, text value, copied
 * attributes, parent link and children keyed by name. Lookups either go to one direct child by
 * name or walk a '/'-separated path through children. Most getters turn a missing node, attribute
 * or value into "", while the getTrue variants return null instead. The depth is the count of '/'
 * in the path, and elements are compared by it.
 */
package de.pridatix.xpm.core.pruefung;

import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.util.HashMap;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;

/**
 * Elementklasse für die Prüfungsdaten
 *
 */
public final class Element
{
	protected String m_sName;
	protected String m_sXPath;
	protected String m_sValue;
	protected ElementAttributes m_Attributes;
	protected Element m_Parent;
	/**
	 * Created lazily by addChild, so it stays null for leaf elements and every child lookup checks
	 * it first; only one child per name is kept.
	 */
	protected HashMap<String, Element> m_Child;

	// die Elementtiefe
	protected int m_nDeep;

/**
 * The -1 handed on is overwritten at once by calcDeep, e.g. path "/a/b" gives depth 2.
 */
public Element(String sName, String sXPath, Attributes attributes)
{
	this(sName, sXPath, attributes, -1);
	m_nDeep = calcDeep();
}


/**
 * Attributes are copied only when at least one exists, so m_Attributes stays null otherwise; the
 * copy matters because SAX parsers may reuse the Attributes object after the callback. nDeep is
 * stored unchecked.
 */
public Element(String sName, String sXPath, Attributes attributes, int nDeep)
{
	m_sName = sName;
	m_sXPath = sXPath;
	if ( attributes != null && attributes.getLength() > 0 ) {
		m_Attributes = new ElementAttributes(attributes);
	}
	m_nDeep = nDeep;
}


public String getName()
{
	return m_sName;
}


public String getXPath()
{
	return m_sXPath;
}


public String getValue()
{
	return m_sValue;
}


public void setValue(String sValue)
{
	m_sValue = sValue;
}


/**
 * A missing attribute map and a missing name both give "", so an absent attribute looks like an
 * empty one; getTrueAttributeValue keeps that difference.
 */
public String getAttributeValue(String sName)
{
	if (m_Attributes == null)
	{
		return "";
	}
	String sValue = m_Attributes.getValue(sName);
	if ( sValue == null) {
		return "";
	}
	return sValue;
}


public String getTrueAttributeValue(String sName)
{
	if (m_Attributes == null)
	{
		return null;
	}
	return m_Attributes.getValue(sName);
}


public Element getParent()
{
	return m_Parent;
}


/**
 * Gives "" both when there is no parent and when the parent has no value yet.
 */
public String getParentValue()
{
	String sValue = null;
	if ( m_Parent != null ) {
		sValue = m_Parent.m_sValue;
	}
	if ( sValue == null ) {
		return "";
	}
	return sValue;
}


public void setParent(Element element)
{
	m_Parent = element;
}


public HashMap<String, Element> getChild()
{
	return m_Child;
}


public Element getChild(String sKey)
{
	if (m_Child == null)
	{
		return null;
	}
	return m_Child.get(sKey);
}


/**
 * Looks at direct children by name only, not by path; a missing child or a null value gives "".
 */
public String getChildValue(String sKey)
{
	if (m_Child == null)
	{
		return "";
	}
	String sValue = null;
	Element child = m_Child.get(sKey);
	if (child != null)
	{
		sValue = child.m_sValue;
	}
	if (sValue == null)
	{
		return "";
	}
	return sValue;
}


public String getChildAttributeValue(String sName, String sAttrName)
{
	if (m_Child == null)
	{
		return "";
	}
	String sValue = null;
	Element child = m_Child.get(sName);
	if (child != null && child.m_Attributes != null)
	{
		sValue = child.m_Attributes.getValue(sAttrName);
	}
	if (sValue == null)
	{
		return "";
	}
	return sValue;
}


/**
 * Returns null when there are no children, the child is absent or it has no attributes; otherwise
 * the attribute value, which may itself be null.
 */
public String getTrueChildAttributeValue(String sName, String sAttrName)
{
	if (m_Child == null)
	{
		return null;
	}
	String sValue = null;
	Element child = m_Child.get(sName);
	if (child != null && child.m_Attributes != null)
	{
		return child.m_Attributes.getValue(sAttrName);
	}
	return sValue;
}


public void addChild(Element element)
{
	if (m_Child == null)
	{
		m_Child = new HashMap<>();
	}
	// A later child with the same name replaces the earlier one under this key.
	m_Child.put(element.m_sName, element);
}


/**
 * Takes one child step per path token, starting at this element; StringTokenizer skips empty
 * tokens, so "/a/b" and "a//b" both walk a then b. Returns null once a step is missing or a node
 * on the way has no children.
 */
public Element findChild(String sXPath)
{
	if (m_Child == null)
	{
		return null;
	}
	StringTokenizer token = new StringTokenizer(sXPath, "/");
	Element element = this;
	while (token.hasMoreTokens() && element != null)
	{
		if (element.m_Child == null)
		{
			return null;
		}
		element = element.m_Child.get(token.nextToken());
	}
	return element;
}


public String findChildValue(String sXPath)
{
	String sValue = null;
	Element child = findChild(sXPath);
	if (child != null)
	{
		sValue = child.m_sValue;
	}
	if (sValue == null)
	{
		return "";
	}
	return sValue;
}


public String findChildAttributeValue(String sXPath, String sAttrName)
{
	String sValue = null;
	Element child = findChild(sXPath);
	if (child != null && child.m_Attributes != null)
	{
		sValue = child.m_Attributes.getValue(sAttrName);
	}
	if (sValue == null)
	{
		return "";
	}
	return sValue;
}


public int getDeep()
{
	return m_nDeep;
}


/**
 * Counts every '/' from the end and also stores the result in m_nDeep, e.g. "/doc/head/id" gives
 * 3.
 */
public int calcDeep()
{
	int i = m_sXPath.length();
	m_nDeep = 0;
	while (--i >= 0)
	{
		if (m_sXPath.charAt(i) == '/')
		{
			m_nDeep++;
		}
	}
	return m_nDeep;
}


/**
 * Die Methode compareDeep vergleicht die Klasse 'Element' mit
 * einer anderen 'Element'-Klasse anhand der XPath-Tiefe.
 *
 * @param element mit dem verglichen werden soll
 * @return 0 gleiche Tiefe, -1 kleinere Tiefe, 1 größere Tiefe
 */
public int compareDeep(Element element)
{
	if (m_nDeep > element.m_nDeep)
	{
		return 1;
	}
	if (m_nDeep < element.m_nDeep)
	{
		return -1;
	}
	return 0;
}


public ElementAttributes getAttributes()
{
	return m_Attributes;
}


/**
 * Collects values in pre-order, each followed by '|', e.g. root "a" with child "b" gives "a|b|";
 * sibling order follows the HashMap and is not fixed.
 */
public String getAllValues()
{
	XPMStringBuffer buffer = new XPMStringBuffer();
	addAllChildValues(buffer, this);
	return buffer.toString();
}


private void addAllChildValues(XPMStringBuffer buffer, Element element) {
	buffer.append(element.getValue());
	buffer.append('|');
	if ( element.m_Child != null ) {
		for ( Element child : element.m_Child.values() ) {
			addAllChildValues(buffer, child);
		}
	}
}
}
