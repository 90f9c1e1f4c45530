/*
 * Helpers for dom4j documents that stamp and verify an MD5 checksum kept in the root element's md5
 * attribute, pretty-print XML, and clear, remove or swap element attributes and children. markMd5
 * and checkMd5 both hash the document's XML while the md5 attribute is present but empty, through
 * toMd5Hex. A stamped document therefore verifies only while the rest of its content is unchanged.
 */
package com.lanvelix.cbframework.common.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class CBXMLUtil
{
	/**
	 * Returns the lowercase 32-character hex MD5 of data, or null if hashing fails.
	 */
	private static String toMd5Hex(byte[] data)
	{
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data);
			byte tmp[] = md.digest();

			char str[] = new char[16 * 2];
			int k = 0;
			for (int i = 0; i < 16; i++)
			{
				byte byte0 = tmp[i];
				// Byte 0xA3 sign-extends to 0xFFFFFFA3; >>> 4 then & 0xf gives 0xA, and & 0xf
				// gives 3, so the pair is "a3".
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		}
		catch (Exception e)
		{
			System.err.println(e);
		}

		return null;
	}

	public static boolean checkMd5(Document doc)
	{
		try
		{
			Element children = doc.getRootElement();
			if (children == null)
				return false;
			String md5 = children.attributeValue("md5");
			// Blanked while hashing so the digest covers the same form markMd5 hashed; the stored
			// value is put back afterwards.
			children.addAttribute("md5", "");
			String temp_md5 = toMd5Hex(doc.asXML().getBytes("UTF-8"));
			children.addAttribute("md5", md5);
			// A null hash from toMd5Hex throws here, and the catch then returns false.
			return temp_md5.equals(md5);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public static void clearAttribute(Element element)
	{
		// Always removes index 0, since the attribute list shrinks with each removal.
		while (element.attributeCount() > 0)
		{
			element.remove(element.attribute(0));
		}
	}

	public static String formatXML(String xmlString)
	{
		String rs="";
		try
		{
			SAXReader saxReader = new SAXReader();
			saxReader.setEncoding("UTF-8");
			Document document = saxReader.read(new ByteArrayInputStream(xmlString.getBytes("UTF-8")));
			rs = formatXML(document);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// On a parse failure the result is an error message followed by the unparsed input,
			// not formatted XML.
			rs = "格式化XML时出错:" + xmlString;
		}
		return rs;
	}

	public static String formatXML(Node node)
	{
		if (null == node)
			return "";
		// Sets the owning document's declared encoding to UTF-8, which changes that document.
		if (node.getDocument() != null)
			node.getDocument().setXMLEncoding("UTF-8");
		StringBuilder sb = new StringBuilder();
		try 
		{
			OutputFormat format = OutputFormat.createPrettyPrint();
			XMLWriter writer = new XMLWriter(format);
			StringWriter sw = new StringWriter();
			writer.setWriter(sw);
			writer.write(node);
			
			String temp = sw.toString();
			BufferedReader br = new BufferedReader(new StringReader(temp));
			String line = br.readLine();
			while (line != null)
			{
				if (line.length() > 0)
					sb.append(line).append("\n");
				line = br.readLine();
			}
			// Drops the final newline; if nothing was written, setLength(-1) throws and the catch
			// leaves an empty string.
			sb.setLength(sb.length() - 1);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
		return sb.toString();
	}

	public static void markMd5(Document doc)
	{
		try
		{
			Element children = doc.getRootElement();
			if (children == null)
				return;
			children.addAttribute("md5", "");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			baos.write(doc.asXML().getBytes("UTF-8"));
			baos.close();
			// The document is serialized and parsed again, and the hash is taken over the reparsed
			// copy's XML.
			Document document = new SAXReader().read(new ByteArrayInputStream(baos.toByteArray()));
			String temp_md5 = toMd5Hex(document.asXML().getBytes());
			children.addAttribute("md5", temp_md5);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void removeElementChildren(Element element)
	{
		// The XPath "*" matches child elements only, so text and other node types remain.
		List<Node> nodeList = element.selectNodes("*");
		for (Node node : nodeList)
		{
			element.remove(node);
		}
	}

	public static void swapElement(Element ele1, Element ele2)
	{
		if (ele1 != null && ele2 != null)
		{
			// Copies are taken first because clearing would otherwise lose the content that has to
			// move; element names are not swapped.
			Element tele1 = ele1.createCopy();
			Element tele2 = ele2.createCopy();

			ele1.clearContent();
			ele2.clearContent();

			ele1.setAttributes(tele2.attributes());
			ele1.setText(tele2.getText());
			ele1.setContent(tele2.content());

			ele2.setAttributes(tele1.attributes());
			ele2.setText(tele1.getText());
			ele2.setContent(tele1.content());
		}
	}
	
}
