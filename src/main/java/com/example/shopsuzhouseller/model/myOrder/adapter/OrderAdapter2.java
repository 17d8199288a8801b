/*
 * Binds the products of one order to rows that show an image, name, red price, a spec line and a
 * quantity. getStrs flattens a JSON object's values into a comma-joined string. splitSpec pairs
 * spec names with spec values by position to build the spec line as name:value; entries.
 */
package com.example.shopsuzhouseller.model.myOrder.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.model.myMall.bean.Product;
import com.example.shopsuzhouseller.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAdapter2 extends BaseAdapter {

	private List<Product> proList;
	private Context context;

	public OrderAdapter2(Context context, List<Product> proList) {
		super();
		this.context = context;
		this.proList = proList;
	}

	@Override
	public int getCount() {
		return proList != null ? proList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return proList != null ? proList.get(position) : new Product();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_myorder, null);
			holder.image = (ImageView) convertView.findViewById(R.id.goods_img);
			holder.goodName = (TextView) convertView.findViewById(R.id.goods_name);
			holder.price = (TextView) convertView.findViewById(R.id.goods_price);
			holder.tasty = (TextView) convertView.findViewById(R.id.goods_tasty);
			holder.number = (TextView) convertView.findViewById(R.id.goods_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Product product = proList.get(position);
		// The image loads through the shared ImageLoader singleton with the icon options from
		// ImageLoaderUtil.
		ImageLoader.getInstance().displayImage(product.getmImg(),holder.image,ImageLoaderUtil.mHallIconLoaderOptions);
		holder.goodName.setText(product.getmName());
		Spanned s1 = Html.fromHtml("<font color=#FC3237>￥"+product.getmPrice()+"</font>");
		holder.price.setText(s1);
		String ss=splitSpec(product);
		// an empty spec yields only ":;"
		holder.tasty.setText(ss.length()==2?"":ss);
		// Quantity is shown with an X prefix, so an amount of 2 displays X2.
		holder.number.setText("X"+product.getmAmount());
		return convertView;
	}

	private String splitSpec(Product p) {
		String listSpec="";
		String name=p.getSpec_name();
		String attribute=p.getGoods_spec();
		// Example: names {"1":"Color"} and values {"1":"Red"} flatten to Color, and Red,; split
		// drops the trailing empty piece, so the result is Color:Red;.
		String[] n=getStrs(name).split(",");
		String[] a=getStrs(attribute).split(",");
		// A name without a value (no spec, or fewer values than names) is shown with an empty value.
		for (int i = 0; i < n.length; i++) {
			String na=n[i]+":"+(i < a.length ? a[i] : "");
			listSpec+=na+";";
		}
		return listSpec;
	}

	private String getStrs(String ss) {
		String listSpec="";
		try {
			// Any text containing false or null counts as no spec and returns empty, which split
			// then turns into a single empty name.
			if(ss.contains("false")||ss.contains("null")){
				return listSpec;
			}
			JSONObject obj=new JSONObject(ss);
			// Values are collected in key-iteration order, so the name and value objects must list
			// their entries in matching order for splitSpec's pairing to line up.
			Iterator<String>names=obj.keys();
			while (names.hasNext()) {
				String name = names.next();
				String na=obj.getString(name);
				listSpec+=na+",";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listSpec;
	}

	class ViewHolder {
		private TextView goodName, tasty, number, price;
		private ImageView image;
	}

}
