package com.example.shopsuzhouseller.model.myOrder.parser;

import com.example.shopsuzhouseller.model.myMall.bean.Product;
import com.example.shopsuzhouseller.model.myOrder.bean.Order;
import com.example.shopsuzhouseller.model.myOrder.bean.OrderItem;
import com.hylappbase.base.parser.inferface.IParser;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.bean.ResultInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the order-detail response into a ResultInfo whose object is one Order. When "data" is
 * absent, the Order is left empty.
 */
public class MyOrderDetailParser implements IParser 
{
	@Override
	public Object fromJson(JSONObject jsonObject)
	{
		// A missing or non-integer "code" is only logged. Parsing continues and the result keeps
		// the default code.
		ResultInfo resultInfo = new ResultInfo();
		try
		{
			int code = jsonObject.getInt("code");
			resultInfo.setmCode(code);
			AppLog.Loge("Fly", ">>>>resultcode:"+code);
		}
		catch(JSONException e)
		{
			AppLog.Logd("Fly", "JSONException"+e.getMessage());
		}
		
		// optJSONObject returns null rather than throwing when "data" is missing or is not an
		// object.
		JSONObject datajson = jsonObject.optJSONObject("data");
		Order order = new Order();
		if(datajson != null)
		{
			order.setoSn(datajson.optString("order_sn"));
			order.setBuyTime(datajson.optString("add_time"));
			order.setOrder_state(datajson.optString("order_state"));
			order.setPro_count(datajson.optString("total_num"));
			order.setOrderPrice(datajson.optString("order_amount"));
			order.setBuyerNameInfo(parseMember(datajson));
			order.setProList(parserProList(datajson));
			// This runs after the order_state line above and writes to the same setter, so
			// order_state ends up holding "ticket_state".
			order.setOrder_state(datajson.optString("ticket_state"));
			order.setOrder_msg(datajson.optString("pay_message"));
		}
		resultInfo.setObject(order);
		return resultInfo;
	}
	
	
	/**
	 * Expects "extend_order_common" to be an object; without it the buyer stays empty.
	 */
	private OrderItem parseMember(JSONObject jsonObject)
	{
		OrderItem rItem = new OrderItem();
		JSONObject json = jsonObject.optJSONObject("extend_order_common");
		if(json != null)
		{
			rItem.setBuyName(json.optString("buyer_name"));
			rItem.setBuyPhone(json.optString("buyer_phone"));
		}
		return rItem;
	}
	
	/**
	 * Goods arrive here as an object keyed by index strings, not as an array. Only the entry under
	 * "0" is read, so the list has at most one product; without that object it is empty.
	 */
	private List<Product> parserProList(JSONObject jsonObject)
	{
		JSONObject json = jsonObject.optJSONObject("extend_order_goods");
		JSONObject jsonZero = json == null ? null : json.optJSONObject("0");
		List<Product> rResultList = new ArrayList<Product>();
		if(jsonZero != null)
		{
			Product mItem = new Product();
			mItem.setmId(jsonZero.optString("goods_id"));
			mItem.setmName(jsonZero.optString("goods_name"));
			mItem.setmPrice(jsonZero.optString("goods_price"));
			// The quantity is always 1 here. This response's "goods_num" is not read.
			mItem.setmAmount(1);
			mItem.setmImg(jsonZero.optString("goods_image"));
			mItem.setmCategory(jsonZero.optString("goods_type"));
			mItem.setGoods_spec(jsonZero.optString("goods_spec"));
			mItem.setSpec_name(jsonZero.optString("spec_name"));
			rResultList.add(mItem);
		}
		return rResultList;
	}

	/**
	 * Returns null when the text is not valid JSON. Otherwise it returns the ResultInfo built
	 * above.
	 */
	@Override
	public Object fromJson(String json)
	{
		Object obj = null;
		try
		{
			JSONObject jsonobj = new JSONObject(json);
			obj = fromJson(jsonobj);
			
		}
		catch(JSONException e)
		{
			AppLog.Logd("Fly", "JSONException"+e.getMessage());
		}
		return obj;
	}
	
}
