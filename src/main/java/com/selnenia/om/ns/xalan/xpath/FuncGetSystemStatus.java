/*
 * XPath extension that casts its six arguments to strings in order and hands them to
 * NetStartWorks.getSystemStatus, returning its result to the stylesheet. Fewer than six arguments
 * make Vector.get throw, and a non-string argument fails the cast.
 */
package com.selnenia.om.ns.xalan.xpath;

import com.selnenia.om.ns.api.NetStartWorks;

import java.util.Vector;

import org.apache.xalan.xpath.Function;

/**
 * XPath function ns_getSystemStatus(serverStatus, serverAssetStatus, serverSubStatus, systemType,
 * capturedImageType, firstNicAddress): the UI status of a system, from its status codes.
 */
public class FuncGetSystemStatus extends Function {

	public Object execute(Vector args) {
		return NetStartWorks.getSystemStatus((String) args.get(0), (String) args.get(1), (String) args.get(2),
				(String) args.get(3), (String) args.get(4), (String) args.get(5));
	}
}
