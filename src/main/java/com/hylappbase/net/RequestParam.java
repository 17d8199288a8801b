/*
 * Holds what RequestManager reads for one request: the HttpURL, an optional parser class name, an
 * optional JSON body and a GET or POST flag.
 */
package com.hylappbase.net;

import org.json.JSONObject;

/**
 * 一次请求的参数：地址、解析类名、post 的 json 数据与请求方式（默认 GET）
 */
public class RequestParam<T> {
	private HttpURL mHttpURL;
	private String mParserClassName;
	private JSONObject mPostarams;
	private boolean mPost = false;

	public HttpURL getmHttpURL() {
		return mHttpURL;
	}

	public void setmHttpURL(HttpURL mHttpURL) {
		this.mHttpURL = mHttpURL;
	}

	public String getmParserClassName() {
		return mParserClassName;
	}

	public void setmParserClassName(String mParserClassName) {
		this.mParserClassName = mParserClassName;
	}

	public JSONObject getmPostarams() {
		return mPostarams;
	}

	public void setmPostarams(JSONObject mPostarams) {
		this.mPostarams = mPostarams;
	}

	/**
	 * A one-way switch: after this call, the request is sent as POST.
	 */
	public void setPostRequestMethod() {
		mPost = true;
	}

	public boolean isPost() {
		return mPost;
	}
}
