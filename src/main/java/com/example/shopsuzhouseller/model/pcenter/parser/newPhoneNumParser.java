/*
 * Parses the reply that reports a member's new phone number. On code 200 it wraps
 * data.member_phone in a newPhoneNumBean set as the result object. On any other code it keeps
 * data.message. fromJson(String) logs the raw text, parses it and delegates, returning null for
 * text that is not a JSON object.
 */
package com.example.shopsuzhouseller.model.pcenter.parser;

import com.example.shopsuzhouseller.model.pcenter.bean.newPhoneNumBean;
import com.example.shopsuzhouseller.util.wz_LogUtil;
import com.hylappbase.base.parser.inferface.IParser;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.bean.ResultInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 新手机号 的解析器
 */
public class newPhoneNumParser implements IParser{

	@Override
	public Object fromJson(JSONObject jsonObject) {
		ResultInfo resultInfo = new ResultInfo();
		wz_LogUtil.i(newPhoneNumParser.class, "code = "+jsonObject.optInt("code"));
		resultInfo.setmCode(jsonObject.optInt("code"));
		JSONObject mdata = jsonObject.optJSONObject("data");
		if(jsonObject.optInt("code") == 200){
			// A 200 reply without a data object leaves the result object unset, so callers must
			// allow for a null object.
			if(mdata != null){
				newPhoneNumBean phoneNum = new newPhoneNumBean();
				// A missing member_phone becomes empty text rather than null.
				phoneNum.setNewPhoneNum(mdata.optString("member_phone"));
				resultInfo.setObject(phoneNum);
			}
		}else if(mdata != null){
			resultInfo.setmMessage(mdata.optString("message"));
			wz_LogUtil.i(newPhoneNumParser.class, "message"+mdata.optString("message"));
		}
		return resultInfo;
	}

	@Override
	public Object fromJson(String jsonString) {
		// The whole raw reply is logged before parsing, so it appears even when parsing fails.
		wz_LogUtil.i(newPhoneNumParser.class, "json:"+jsonString);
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
