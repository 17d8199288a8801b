/*
 * Builds a GET address: setmBaseUrl sets the start, then each prefix and value pair appends one
 * URL-encoded parameter.
 */
package com.hylappbase.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 请求地址：基础地址加上依次添加的 get 参数
 */
public class HttpURL {
	private StringBuilder mUrl = new StringBuilder();
	private String mParamPrefix;

	public void setmBaseUrl(String baseUrl) {
		// Replaces the whole builder, so any parameters added earlier are dropped; set the base
		// first.
		mUrl = new StringBuilder(baseUrl);
	}

	/**
	 * 参数名，随后由 setmGetParamValues 给出它的值
	 */
	public HttpURL setmGetParamPrefix(String name) {
		mParamPrefix = name;
		return this;
	}

	public HttpURL setmGetParamValues(String value) {
		// Adds '?' only while the address has none, otherwise '&'. For example, ...desc?id=101
		// plus a=1 gives ...desc?id=101&a=1. The prefix is kept between calls, and a null value
		// leaves "name=" with nothing after it.
		mUrl.append(mUrl.indexOf("?") < 0 ? '?' : '&').append(mParamPrefix).append('=');
		if (value != null) {
			try {
				mUrl.append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				mUrl.append(value);
			}
		}
		return this;
	}

	@Override
	public String toString() {
		return mUrl.toString();
	}
}
