/*
 * Turns a message-detail reply into a ResultInfo holding the code, a list of MsgList entries built
 * from the data array, and the raw data text. fromJson(String) parses the text and hands the
 * object to fromJson(JSONObject), returning null when the text is not a JSON object. When no
 * entries come out, the message is read from data treated as an object.
 */
package com.example.shopsuzhouseller.model.pcenter.parser;

import android.util.Log;

import com.example.shopsuzhouseller.model.pcenter.bean.MsgList;
import com.hylappbase.base.parser.inferface.IParser;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.bean.ResultInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgDetailParser implements IParser {

	@Override
	public Object fromJson(JSONObject jsonObject) {
		ResultInfo resultInfo = new ResultInfo();
		try {
			// getInt throws when code is missing or not a number; the error is logged, the code is
			// left unset and parsing goes on.
			int resultCode = jsonObject.getInt("code");
			resultInfo.setmCode(resultCode);
			Log.e("Fly", ">>>>resultcode:" + resultCode);
		} catch (JSONException e) {
			AppLog.Logd("Fly", "JSONException" + e.getMessage());
		}
		
			// optJSONArray returns null when data is missing or is an object, which leaves the
			// list empty.
			JSONArray array = jsonObject.optJSONArray("data"); //获取数组
			List<MsgList> list    = new ArrayList<MsgList>(); //用一个列表来装解析结果
			
			if(array != null && array.length() != 0){
			for (int i = 0; i < array.length(); i++) { //遍历数组，将数据装在里面
				JSONObject obj = array.optJSONObject(i);
				MsgList msgs = new MsgList();
				// Each entry keeps the time, body, title and sender name; optString yields empty
				// text for a missing field.
				msgs.setMsgTime(obj.optString("message_time"));
				msgs.setMsgBody(obj.optString("message_body"));
				msgs.setMsgTitle(obj.optString("message_title"));
				msgs.setMsgName(obj.optString("from_member_name"));
				list.add(msgs);
			}
			
			}
		
		
		resultInfo.setObject(list);
		
		
		
		// data is kept in its raw string form as well, whether it is an array or an object.
		resultInfo.setmData(jsonObject.optString("data"));
		try {
			// The message is read only for an empty list; for example, data {"message":"none"}
			// gives no entries and the message none. If data is not object text, the constructor
			// throws and the message stays unset.
			if(list.size()==0){
				resultInfo.setmMessage(new JSONObject(resultInfo.getmData()).optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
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
			AppLog.Logd("Fly", "JSONException" + e.getMessage());
		}

		return null;
	}

}
