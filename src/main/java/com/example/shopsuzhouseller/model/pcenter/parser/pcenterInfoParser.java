/*
 * Parses the profile reply into a ResultInfo. On code 200 it copies ten data fields into a
 * pcenterInfoBean, including the uphone and key that the phone-change fragment later reads from
 * the stored profile. On any other code it keeps data.message. fromJson(String) parses the text
 * and delegates, returning null for text that is not a JSON object.
 */
package com.example.shopsuzhouseller.model.pcenter.parser;

import com.example.shopsuzhouseller.model.pcenter.bean.pcenterInfoBean;
import com.example.shopsuzhouseller.util.wz_LogUtil;
import com.hylappbase.base.parser.inferface.IParser;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.bean.ResultInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: pcenterInfo 的解析器
 */
public class pcenterInfoParser implements IParser{

	@Override
	public Object fromJson(JSONObject jsonObject) {
		ResultInfo resultInfo = new ResultInfo();
		wz_LogUtil.i(pcenterInfoParser.class, "code = "+jsonObject.optInt("code"));
		resultInfo.setmCode(jsonObject.optInt("code"));
		// optJSONObject gives null when data is missing or not an object, which skips both
		// branches below.
		JSONObject mdata = jsonObject.optJSONObject("data");
		if(jsonObject.optInt("code") == 200){
			if(mdata != null){
				pcenterInfoBean info = new pcenterInfoBean();
				info.setUid(mdata.optString("uid"));
				info.setAvatar(mdata.optString("avatar"));
				info.setUsername(mdata.optString("username"));
				info.setNickname(mdata.optString("nickname"));
				// A missing uphone becomes empty text; the phone-change fragment then shows the
				// old-number field empty and editable.
				info.setUphone(mdata.optString("uphone"));
				info.setEmail(mdata.optString("email"));
				info.setArea_info(mdata.optString("area_info"));
				info.setStore_tel(mdata.optString("store_tel"));
				info.setKey(mdata.optString("key"));
				info.setStore_name(mdata.optString("store_name"));
				resultInfo.setObject(info);
			}
		}else if(mdata != null){
			// On failure only the message is kept, and no profile object is set.
			resultInfo.setmMessage(mdata.optString("message"));
		}
		return resultInfo;
	}

	@Override
	public Object fromJson(String jsonString) {
		JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(jsonString);
				// Text that is not a JSON object is logged and null is returned.
				return fromJson(jsonObject);
			} catch (JSONException e) {
				AppLog.Logd("Fly", "JSONException"+e.getMessage());
			}
					
		return null;
	}

}
