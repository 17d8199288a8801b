/*
 * Builds a single Product from a goods-detail JSON response and wraps it in a ResultInfo with the
 * status code. fromJson(String) parses the text and delegates, returning null if it is not valid
 * JSON.
 */
package com.example.shopsuzhouseller.model.myMall.parser;

import com.example.shopsuzhouseller.model.myMall.bean.Product;
import com.hylappbase.base.parser.inferface.IParser;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.bean.ResultInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfoParser implements IParser{

	@Override
	public Object fromJson(JSONObject object) {
		int code = -1;
		ResultInfo result = new ResultInfo();
		try {
			code = object.getInt("code");
			result.setmCode(code);
		} catch (JSONException e) {
			AppLog.Logd("Fly", "JSONException" + e.getMessage());
		}
		
		// Any other code, including -1 when code is missing, takes the else branch and stores the
		// top-level message, which is an empty string if absent.
		if (code == 200) {
			JSONObject obj = object.optJSONObject("data");
			// With no data object the result carries code 200 but no product.
			if (obj != null) {
				Product product = new Product();
				product.setmId(obj.optString("id"));
				product.setBanner(obj.optString("banner"));
				product.setmName(obj.optString("goodsName"));
				product.setmMarketPrice(obj.optString("origPrice"));
				product.setmPrice(obj.optString("price"));
				product.setmSales(obj.optString("sales"));
				product.setScore((float)obj.optDouble("score"));
				product.setmBelongStore(obj.optString("supplierName"));
				product.setmBelongStoreId(obj.optString("supplierId"));
				product.setComments(obj.optString("comments"));
				// An absent flag reads as false, meaning not collected.
				product.setmIsCollect(obj.optBoolean("flag"));
				product.setmDeliverFee((float)obj.optDouble("expFee"));
				
				result.setObject(product);
			}
		} else {
			result.setmMessage(object.optString("message"));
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
