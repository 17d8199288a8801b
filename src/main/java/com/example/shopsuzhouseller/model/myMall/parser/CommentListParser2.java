/*
 * Turns a store-review JSON response into a MyResultInfo that carries the status code. For code
 * 200 it also carries a StoreCommentList holding the Comment entries and the store's overall
 * score. fromJson(String) parses the text and delegates to fromJson(JSONObject), and returns null
 * for malformed text. Code 201 stores only data.message, and other codes leave just the code set.
 */
package com.example.shopsuzhouseller.model.myMall.parser;

import com.example.shopsuzhouseller.bean.MyResultInfo;
import com.example.shopsuzhouseller.model.myMall.bean.Comment;
import com.example.shopsuzhouseller.model.myMall.bean.StoreCommentList;
import com.hylappbase.base.parser.inferface.IParser;
import com.hylappbase.base.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListParser2 implements IParser{

	@Override
	public Object fromJson(JSONObject object) {
		MyResultInfo result = new MyResultInfo();
		try {
			if (object != null) {
				// A missing or non-integer code throws to the outer catch, so the empty result
				// comes back without a code.
				int code = object.getInt("code");
				result.setmCode(code);
				
				if (code == 200) {
					result.setHasmore(object.optBoolean("hasmore"));
					
					StoreCommentList mList = new StoreCommentList();
					List<Comment> list = new ArrayList<Comment>();
					JSONArray array = null;
					try {
						// A missing data object is caught here, but the later store_total read
						// then throws to the outer catch, so no list is attached.
						array = object.getJSONObject("data").optJSONArray("commentlist");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					if (array != null) {
						for (int i = 0; i < array.length(); i++) {
							Comment comment = new Comment();
							JSONObject objd = array.optJSONObject(i);
							comment.setId(objd.optString("seval_id"));
							comment.setContent(objd.optString("seval_content"));
							comment.setName(objd.optString("seval_membername"));
							comment.setTime(objd.optString("seval_addtime"));
							// optDouble gives NaN when seval_total is absent, so the score becomes
							// NaN rather than 0.
							comment.setScore((float)objd.optDouble("seval_total"));
							comment.setSellerReply(objd.optString("seval_storecontent"));
							list.add(comment);
						}
					}
					mList.setList(list);
					mList.setScore(object.getJSONObject("data").optString("store_total"));
					result.setObject(mList);
				} else if (code == 201) {
	    			try {
	    				result.setmMessage(object.getJSONObject("data").getString("message"));
	    			} catch (JSONException e) {
	    				e.printStackTrace();
	    			}
				} 

			}
		} catch (JSONException e) {
			AppLog.Logi("Shi", "ERROR:parse PicTextDetail with code");
		}
		return result;
	}

	@Override
	public Object fromJson(String json) {
		JSONObject object;
		Object result = null;
		try {
			object = new JSONObject(json);
			result = fromJson(object);
		} catch (JSONException e) {
			AppLog.Logd("Fly", "JSONException" + e.getMessage());
		}
		
		return result;
	}

}
