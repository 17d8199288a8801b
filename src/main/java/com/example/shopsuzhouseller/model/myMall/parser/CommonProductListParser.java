/*
 * Parses a goods-list JSON response into a MyResultInfo with the hasmore paging flag. For code 200
 * its object is a plain List of Product built from the top-level data array. Code 201 stores
 * data.message. Any other code, including the -1 left when code cannot be read, returns only the
 * code. fromJson(String) returns null for text that is not a JSON object.
 */
package com.example.shopsuzhouseller.model.myMall.parser;

import com.example.shopsuzhouseller.bean.MyResultInfo;
import com.example.shopsuzhouseller.model.myMall.bean.Product;
import com.hylappbase.base.parser.inferface.IParser;
import com.hylappbase.base.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonProductListParser implements IParser{

	@Override
	public Object fromJson(JSONObject object) {
		int code = -1;
		MyResultInfo result = new MyResultInfo();
		try {
			// If this throws, code stays -1 and neither branch below runs.
			code = object.getInt("code");
			result.setmCode(code);
		} catch (JSONException e) {
			AppLog.Logd("Fly", "JSONException" + e.getMessage());
		}
		
		if (code == 200) {
			result.setHasmore(object.optBoolean("hasmore"));
			
			JSONArray array = object.optJSONArray("data");
			List<Product> list = new ArrayList<Product>();
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject objd = array.optJSONObject(i);
					Product product = new Product();
					product.setmId(objd.optString("goods_id"));
					product.setmName(objd.optString("goods_name"));
					product.setmImg(objd.optString("goods_image_url"));
					product.setmSales(objd.optString("goods_salenum"));				
					// An absent evaluation_good_star makes optDouble return NaN, so the score is
					// NaN rather than 0.
					product.setScore((float)objd.optDouble("evaluation_good_star"));
					product.setmMarketPrice(objd.optString("goods_marketprice"));
					product.setmPrice(objd.optString("goods_price"));
					product.setComments(objd.optString("evaluation_count"));
					list.add(product);
				}
			}
			result.setObject(list);
		} else if (code == 201) {
			try {
				result.setmMessage(object.getJSONObject("data").getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} 
		
		return result;
	}

	@Override
	public Object fromJson(String json)	{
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
