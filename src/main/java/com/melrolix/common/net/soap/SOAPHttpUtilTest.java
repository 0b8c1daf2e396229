/*
 * Runs the client send against a live endpoint. It posts an empty namespaced hello element and
 * prints each element of the returned body, so it needs network access to that host and fails with
 * AppException without it.
 */
package com.melrolix.common.net.soap;

import com.melrolix.common.exception.AppException;

import java.util.Iterator;

import junit.framework.TestCase;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;

public class SOAPHttpUtilTest extends TestCase {
	public void testSend() throws AppException{
		Element e=DocumentHelper.createElement(new QName("hello", new Namespace("test", "https://203.0.113.10/sso2/idp/assertionAuth")));
		Iterator it=SOAPHttpUtil.send("https://203.0.113.10/sso2/idp/assertionAuth",e);
		assertNotNull(it);
		while(it.hasNext()){
			Element o=(Element) it.next();
			System.out.println(o.asXML());
		}
	}
}
