/*
 * Turns a comment-list JSON reply into MyResultInfo. It sets code from the top-level "code" and
 * hasmore from the top-level "hasmore", and reads items or a message from "data".
 */
package com.example.shopsuzhouseller.model.myMall.parser;

import com.example.shopsuzhouseller.bean.MyResultInfo;
import com.example.shopsuzhouseller.model.myMall.bean.Comment;
import com.hylappbase.base.parser.inferface.IParser;
import com.hylappbase.base.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a product comment list reply into MyResultInfo, whose object is the List of Comment when
 * code is 200; the items carry geval_ fields, and the reply goes back with geval_id.
 */
public class CommentListParser implements IParser {

	@Override
	public Object fromJson(JSONObject object) {
		MyResultInfo result = new MyResultInfo();
		// optInt gives 0 when "code" is missing, so such a reply takes the non-200 branch.
		int code = object.optInt("code");
		result.setmCode(code);
		JSONObject data = object.optJSONObject("data");
		if (code == 200) {
			result.setHasmore(object.optBoolean("hasmore"));
			List<Comment> list = new ArrayList<Comment>();
			// A missing "data" object or a missing "commentlist" array gives an empty list, not
			// null.
			JSONArray array = data == null ? null : data.optJSONArray("commentlist");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject objd = array.optJSONObject(i);
				Comment comment = new Comment();
				comment.setId(objd.optString("geval_id"));
				comment.setContent(objd.optString("geval_content"));
				comment.setName(objd.optString("geval_frommembername"));
				comment.setTime(objd.optString("geval_addtime"));
				// optDouble returns NaN when the field is missing, and the cast to float keeps it
				// as NaN.
				comment.setScore((float) objd.optDouble("geval_scores"));
				comment.setSellerReply(objd.optString("geval_explain"));
				list.add(comment);
			}
			result.setObject(list);
		} else if (data != null) {
			// For a non-200 reply, the message comes from data.message. With no data object, the
			// message is left unset.
			result.setmMessage(data.optString("message"));
		}
		return result;
	}

	@Override
	public Object fromJson(String json) {
		try {
			// Malformed JSON is logged and yields null instead of a result.
			return fromJson(new JSONObject(json));
		} catch (JSONException e) {
			AppLog.Logd("Fly", "JSONException" + e.getMessage());
		}
		return null;
	}
}
