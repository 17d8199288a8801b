/*
 * General-purpose parser for replies that carry only a code, a message and sometimes a nested data
 * value. On code 200 it copies data.data and data.message into a ResultInfo; on any other code it
 * copies only data.message. fromJson(String) parses the text and delegates, returning null for
 * text that is not a JSON object.
 */
package com.example.shopsuzhouseller.model.pcenter.parser;

import com.example.shopsuzhouseller.util.wz_LogUtil;
import com.hylappbase.base.parser.inferface.IParser;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.bean.ResultInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 通用的解析类
 */
public class commonParser implements IParser{

	@Override
	public Object fromJson(JSONObject jsonObject) {
		ResultInfo resultInfo = new ResultInfo();
			wz_LogUtil.i(loginParser.class, "code = "+jsonObject.optInt("code"));
			// optInt returns 0 when code is missing or not a number, so such a reply reads as
			// neither 200 nor 201.
			resultInfo.setmCode(jsonObject.optInt("code"));
			JSONObject mdata = jsonObject.optJSONObject("data");
			if(jsonObject.optInt("code") == 200){
				if(mdata != null){
					// optString turns a nested object or array into its JSON text, so mData always
					// holds a string.
					resultInfo.setmData(mdata.optString("data"));
					resultInfo.setmMessage(mdata.optString("message"));
				}
			}else if(mdata != null){
				resultInfo.setmMessage(mdata.optString("message"));
			}
			wz_LogUtil.i(commonParser.class,"data = "+resultInfo.getmData());
			wz_LogUtil.i(commonParser.class,"code = "+resultInfo.getmCode());
			wz_LogUtil.i(commonParser.class,"message = "+resultInfo.getmMessage());
		return resultInfo;
	}

	@Override
	public Object fromJson(String jsonString) {
		JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(jsonString);
				return fromJson(jsonObject);
			} catch (JSONException e) {
				// Bad text is logged, and the caller receives null rather than a ResultInfo.
				AppLog.Logd("Fly", "JSONException"+e.getMessage());
			}
					
		return null;
	}
}
