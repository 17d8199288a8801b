/*
 * Turns a message-list reply into a ResultInfo holding a Messages object with the newsystem value
 * and a MsgList list built from data.message_array. fromJson(String) parses the text and delegates
 * to fromJson(JSONObject), returning null when the text is not a JSON object. The raw data text
 * and its message field are copied as well.
 */
package com.example.shopsuzhouseller.model.pcenter.parser;

import android.util.Log;

import com.example.shopsuzhouseller.model.pcenter.bean.Messages;
import com.example.shopsuzhouseller.model.pcenter.bean.MsgList;
import com.hylappbase.base.parser.inferface.IParser;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.bean.ResultInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgParser implements IParser {
	@Override
	public Object fromJson(JSONObject jsonObject) {
		ResultInfo resultInfo = new ResultInfo();
		try {
			// A missing or non-numeric code is logged and left unset, and parsing continues.
			int resultCode = jsonObject.getInt("code");
			resultInfo.setmCode(resultCode);
			Log.e("Fly", ">>>>resultcode:" + resultCode);
		} catch (JSONException e) {
			AppLog.Logd("Fly", "JSONException" + e.getMessage());
		}
		JSONObject object = jsonObject.optJSONObject("data"); //获取data对象
		Messages msgs = new Messages();
		// Missing or non-object data still yields an empty Messages object, never a null one.
		if(object!=null){
			msgs.setNewsystem(object.optString("newsystem"));
			msgs.setMsgList(parserMegList(object));
		}
		resultInfo.setObject(msgs);
		
		resultInfo.setmData(jsonObject.optString("data"));
		try {
			// The message is read on every reply, whether or not entries were found; if data is
			// not object text, the error is printed and the message stays unset.
			resultInfo.setmMessage(new JSONObject(resultInfo.getmData()).optString("message"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return resultInfo;
	}
	/**
	 * 
	 * Description:解析消息列表
	 * @param obj
	 * @return  
	 */
	private List<MsgList> parserMegList(JSONObject obj){
		List<MsgList> list = new ArrayList<MsgList>();
		JSONArray array    = obj.optJSONArray("message_array");
		if(null != array&&array.length()>0){
			for(int i =0;i<array.length();i++){
				JSONObject o = array.optJSONObject(i);
				// Array items that are not objects are skipped, so an array of three holding one
				// number gives two entries.
				if(o != null){
					MsgList l = new MsgList();
					l.setMsgId(o.optString("message_id"));
					l.setMsgName(o.optString("from_member_name"));
					l.setMsgTitle(o.optString("message_title"));
					l.setMsgBody(o.optString("message_body"));
					l.setReadmsgId(o.optString("read_member_id"));
					list.add(l);
				}
				
			}
		}
		
		return list;
	}
	@Override
	public Object fromJson(String jsonString) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonString);
			// Text that is not a JSON object is logged and null is returned instead of a
			// ResultInfo.
			return fromJson(jsonObject);
		} catch (JSONException e) {
			AppLog.Logd("Fly", "JSONException" + e.getMessage());
		}

		return null;
	}

}
