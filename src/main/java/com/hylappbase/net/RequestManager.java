/*
 * Sends each request through one Volley queue, created on first use and shared by the whole
 * process. A RequestParam supplies the URL, the method, an optional JSON body and an optional
 * parser class name, and the caller passes success and error listeners. Parsing happens in
 * parseNetworkResponse. deliverResponse passes the result to the listener.
 */
package com.hylappbase.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.hylappbase.base.parser.inferface.IParser;
import com.hylappbase.base.utils.AppLog;

import java.io.UnsupportedEncodingException;

/**
 * 整个应用共用一个 Volley 请求队列。有解析类时，回调得到 fromJson(String) 的结果（无法解析的回复交给错误回调）；
 * 没有解析类时，回调得到服务器返回的原始文本。
 */
public class RequestManager {
	private static final String CHARSET = "UTF-8";
	private static RequestQueue mRequestQueue;

	public static void getRequestData(Context context, final Response.Listener<Object> listener,
			Response.ErrorListener errorListener, final RequestParam param) {
		// Built on the application context, so the long-lived queue keeps no activity alive.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		String url = param.getmHttpURL().toString();
		AppLog.Logd("RequestManager", (param.isPost() ? "POST " : "GET ") + url);
		Request<Object> request = new Request<Object>(param.isPost() ? Request.Method.POST : Request.Method.GET,
				url, errorListener) {
			@Override
			protected Response<Object> parseNetworkResponse(NetworkResponse response) {
				try {
					// The reply bytes are always decoded as UTF-8, whatever charset the response
					// headers declare.
					String text = new String(response.data, CHARSET);
					Object result = text;
					if (param.getmParserClassName() != null) {
						// A new parser is created by reflection for every reply. The class needs a
						// public no-argument constructor and must implement IParser; otherwise the
						// creation or the cast throws, and the error listener receives a
						// ParseError.
						IParser parser = (IParser) Class.forName(param.getmParserClassName()).newInstance();
						result = parser.fromJson(text);
					}
					// A null parse result counts as unreadable, so the success listener never
					// receives null.
					if (result == null) {
						return Response.error(new ParseError(response));
					}
					return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException | ReflectiveOperationException | RuntimeException e) {
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected void deliverResponse(Object response) {
				listener.onResponse(response);
			}

			@Override
			public String getBodyContentType() {
				// Declared as JSON because the body, when there is one, is the JSONObject's text.
				return "application/json; charset=" + CHARSET;
			}

			@Override
			public byte[] getBody() {
				if (param.getmPostarams() == null) {
					// Returning null means no body is sent.
					return null;
				}
				try {
					return param.getmPostarams().toString().getBytes(CHARSET);
				} catch (UnsupportedEncodingException e) {
					return null;
				}
			}
		};
		// Caching is off, so every call goes to the server.
		request.setShouldCache(false);
		mRequestQueue.add(request);
	}
}
