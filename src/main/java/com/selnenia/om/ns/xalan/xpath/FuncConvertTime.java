/*
 * XPath extension that passes its first two arguments, as strings, to NetStartWorks.convertTime
 * and returns that text to the stylesheet. Each argument must be a String or the cast throws.
 */
package com.selnenia.om.ns.xalan.xpath;

import com.selnenia.om.ns.api.NetStartWorks;

import java.util.Vector;

import org.apache.xalan.xpath.Function;

/**
 * XPath function ns_convertTime(type, milliseconds): the date text of a time.
 */
public class FuncConvertTime extends Function {

	public Object execute(Vector args) {
		return NetStartWorks.convertTime((String) args.get(0), (String) args.get(1));
	}
}
