// Stand-in for the chart server's text utilities, handing on to commons-text and URLEncoder.
package netcharts.server.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.text.StringEscapeUtils;

public class Util {
	public static String formatForXML(String s) {
		return StringEscapeUtils.escapeXml10(s);
	}

	public static String formatForHtml(String s) {
		return StringEscapeUtils.escapeHtml4(s);
	}

	public static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
