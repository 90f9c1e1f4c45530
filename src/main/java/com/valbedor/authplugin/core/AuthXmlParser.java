package com.valbedor.authplugin.core;

import java.io.Reader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import com.valbedor.authplugin.common.AppState;

/**
 * 解析调用方传入的authXml，写入AppState：
 * &lt;CpPay application="LunchPay.Req"&gt;&lt;env/&gt;&lt;appSysId/&gt;&lt;cardNo/&gt;&lt;cerType/&gt;&lt;cerNo/&gt;
 * &lt;cerName/&gt;&lt;cardMobile/&gt;&lt;sign/&gt;&lt;/CpPay&gt;。
 * 空元素写入""，没有出现的元素保持null。
 */
public class AuthXmlParser extends DefaultHandler {

	/** 读取内容的最大元素层数，更深的元素忽略。 */
	private int level = 2;
	private int depth = 0;
	private StringBuilder text = new StringBuilder();

	public void setLevel(int level) {
		this.level = level;
	}

	public void parse(Reader reader) throws Exception {
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(reader), this);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		depth++;
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (depth <= level) {
			String name = qName;
			String value = text.toString().trim();
			if ("env".equals(name))
				AppState.env = value;
			else if ("appSysId".equals(name))
				AppState.merchantId = value;
			else if ("cardNo".equals(name))
				AppState.cardNo = value;
			else if ("cerType".equals(name))
				AppState.idType = value;
			else if ("cerNo".equals(name))
				AppState.idNo = value;
			else if ("cerName".equals(name))
				AppState.holderName = value;
			else if ("cardMobile".equals(name))
				AppState.phone = value;
			else if ("sign".equals(name))
				AppState.sign = value;
		}
		text.setLength(0);
		depth--;
	}
}
