/*
 * Fetches a URL with a Commons HttpClient GET and returns the body as a string. Any status other
 * than 200 becomes an AppException, and the method's connection is released in finally whether the
 * call returns or throws.
 */
package com.melrolix.common.net.http;

import com.melrolix.common.exception.AppException;

import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

public class HttpUtil {
	private HttpUtil(){};
	public static String getUrlContent(String url)throws HttpException, IOException, AppException{
		String content=null;
		GetMethod me = null;
		try
		{
			HttpClient client=new HttpClient();
			me=new GetMethod(url);
			client.executeMethod(me);
			if(me.getStatusCode()==HttpStatus.SC_OK){
				content=me.getResponseBodyAsString();
			}else{
				throw new AppException("http error code:\t" + me.getStatusCode());
			}
		}finally{
			// me is still null if building the GetMethod threw, so the release is guarded.
			if(me!=null){
				me.releaseConnection();
			}
		}
		return content;
	}
}
