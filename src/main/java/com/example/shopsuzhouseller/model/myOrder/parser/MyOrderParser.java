/*
 * Turns an order-list response into a ResultInfo that carries the status code and a List of Order
 * objects. fromJson(String) parses the text and hands the object to fromJson(JSONObject). That
 * method walks the "data" array and builds one Order per entry, taking its goods from
 * parserProList and its buyer from parseMember.
 */
package com.example.shopsuzhouseller.model.myOrder.parser;

import com.example.shopsuzhouseller.model.myMall.bean.Product;
import com.example.shopsuzhouseller.model.myOrder.bean.Order;
import com.example.shopsuzhouseller.model.myOrder.bean.OrderItem;
import com.hylappbase.base.parser.inferface.IParser;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.bean.ResultInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderParser implements IParser 
{
	@Override
	public Object fromJson(JSONObject jsonObject)
	{
		ResultInfo resultInfo = new ResultInfo();
		try
		{
			// getInt throws when "code" is absent or not numeric, which jumps to the catch; the
			// ResultInfo is then returned with no code and no list set.
			int code = jsonObject.getInt("code");

			resultInfo.setmCode(code);
			AppLog.Loge("Fly", ">>>>resultcode:"+code);
			List<Order> rResultList = new ArrayList<Order>();
			
			if(jsonObject != null)
			{
				JSONArray saleorderdatalist = jsonObject.optJSONArray("data");
				if(saleorderdatalist != null)
				{
					for(int i=0;i<saleorderdatalist.length();i++)
					{
						Order saleOrder = new Order();
						List<Product> rProList = new ArrayList<Product>();
						// getJSONObject throws on a non-object entry, and that abandons the whole
						// list, because setObject below is never reached.
						JSONObject saleorderdata = saleorderdatalist.getJSONObject(i);
						
						rProList.addAll(parserProList(saleorderdata));
						saleOrder.setProList(rProList);
						saleOrder.setBuyerNameInfo(parseMember(saleorderdata));
						saleOrder.setoId(saleorderdata.optString("order_id"));
						saleOrder.setBuyTime(saleorderdata.optString("add_time"));
						saleOrder.setoSn(saleorderdata.optString("order_sn"));
				    	saleOrder.setPro_count(saleorderdata.optString("total_num"));
						saleOrder.setOrderPrice(saleorderdata.optString("order_amount"));
						saleOrder.setOrder_msg(saleorderdata.optString("pay_message"));
						rResultList.add(saleOrder);
					}
				}
			}	
		
			// An absent or non-array "data" still stores an empty list here, so callers get an
			// empty list rather than null.
			resultInfo.setObject(rResultList);
		}
		catch(JSONException e)
		{
			AppLog.Logd("Fly", "JSONException"+e.getMessage());
		}
		return resultInfo;
	}

	/**
	 * Unlike the detail parser, this one expects "extend_order_goods" as a real array and keeps
	 * every entry. A missing array gives an empty list.
	 */
	private List<Product> parserProList(JSONObject jsonObject)
	{
		JSONArray jsonArray = jsonObject.optJSONArray("extend_order_goods");
		List<Product> rResultList = new ArrayList<Product>();
		if(jsonArray != null && jsonArray.length() > 0)
		{
			for(int i=0;i<jsonArray.length();i++)
			{
				// optJSONObject returns null for entries that are not objects; those entries are
				// skipped and the unused Product is dropped.
				JSONObject mJSONObject =jsonArray.optJSONObject(i);
				Product mItem = new Product();
				if(mJSONObject != null)
				{
					mItem.setmId(mJSONObject.optString("goods_id"));
					mItem.setmName(mJSONObject.optString("goods_name"));
					mItem.setmPrice(mJSONObject.optString("goods_price"));
					// optInt yields 0 when "goods_num" is missing or not a number.
					mItem.setmAmount(mJSONObject.optInt("goods_num"));
					mItem.setmImg(mJSONObject.optString("goods_image_url"));
					mItem.setmCategory(mJSONObject.optString("goods_type"));
					mItem.setGoods_spec(mJSONObject.optString("goods_spec"));
					mItem.setSpec_name(mJSONObject.optString("spec_name"));
					rResultList.add(mItem);
				}
			}
		}
		return rResultList;
	}
	
	/**
	 * Requires every order entry to carry an "extend_member" object; the buyer name and phone are
	 * read from it without a null check.
	 */
	private OrderItem parseMember(JSONObject jsonObject)
	{
		OrderItem rItem = new OrderItem();
		JSONObject json = jsonObject.optJSONObject("extend_member");
		rItem.setBuyName(json.optString("member_truename"));
    	rItem.setBuyPhone(json.optString("member_phone"));
		return rItem;
	}
	
	/**
	 * Returns null when the text is not valid JSON, and otherwise the ResultInfo built by the
	 * JSONObject overload.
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
