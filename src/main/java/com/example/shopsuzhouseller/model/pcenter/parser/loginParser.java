/*
 * Parses the login reply into a ResultInfo. On code 200 it builds a pcenterLoginMsg from the
 * username, key and uphone fields of data. On any other code it keeps only data.message.
 * fromJson(String) parses the text and delegates, returning null for text that is not a JSON
 * object.
 */
package com.example.shopsuzhouseller.model.pcenter.parser;

import com.example.shopsuzhouseller.model.pcenter.bean.pcenterLoginMsg;
import com.example.shopsuzhouseller.util.wz_LogUtil;
import com.hylappbase.base.parser.inferface.IParser;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.bean.ResultInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 登陆的解析类
 */
public class loginParser implements IParser{

	@Override
	public Object fromJson(JSONObject jsonObject) {
		ResultInfo resultInfo = new ResultInfo();
			wz_LogUtil.i(loginParser.class, "code = "+jsonObject.optInt("code"));
			resultInfo.setmCode(jsonObject.optInt("code"));
			JSONObject mdata = jsonObject.optJSONObject("data");
			// optInt gives 0 for a missing code, so that reply takes the failure branch.
			if(jsonObject.optInt("code") == 200){
				if(mdata != null){
					pcenterLoginMsg loginMsg = new pcenterLoginMsg();
					loginMsg.setUsername(mdata.optString("username"));
					// The key stored here is the session value that later requests send back as
					// their key parameter.
					loginMsg.setKey(mdata.optString("key"));
					loginMsg.setUphone(mdata.optString("uphone"));
					resultInfo.setObject(loginMsg);
				}
			}else if(mdata != null){
				resultInfo.setmMessage(mdata.optString("message"));
			}
		return resultInfo;
	}

	@Override
	public Object fromJson(String jsonString) {
		JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(jsonString);
				return fromJson(jsonObject);
			} catch (JSONException e) {
				AppLog.Logd("Fly", "JSONException"+e.getMessage());
			}
					
		return null;
	}
}
