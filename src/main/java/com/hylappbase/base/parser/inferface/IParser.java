/*
 * Parser contract: two fromJson overloads that turn a JSONObject or raw JSON text into a result
 * object.
 */
package com.hylappbase.base.parser.inferface;

import org.json.JSONObject;

/**
 * 解析接口：RequestManager 按类名创建解析类，把服务器返回的文本交给 fromJson(String)
 */
public interface IParser {
	Object fromJson(JSONObject object);

	Object fromJson(String json);
}
