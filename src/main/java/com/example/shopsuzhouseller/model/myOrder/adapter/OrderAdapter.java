/*
 * Lists orders with one row per Order. Each row embeds a ListViewForScrollView driven by an
 * OrderAdapter2 over that order's products, followed by the item count and the order total.
 * Tapping any product in a row opens the detail screen for the whole order.
 */
package com.example.shopsuzhouseller.model.myOrder.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.base.view.ListViewForScrollView;
import com.example.shopsuzhouseller.model.myOrder.bean.Order;
import com.example.shopsuzhouseller.util.UIHelper;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

	/**
	 * Overwritten on every getView call, so it refers only to the adapter of the most recently
	 * bound row.
	 */
	private OrderAdapter2 adapter2;
	private List<Order> OrderList;
	private Context context;

	public OrderAdapter(Context context, List<Order> orderList) {
		super();
		this.context = context;
		this.OrderList = orderList;
	}

	@Override
	public int getCount() {
		return OrderList != null ? OrderList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return OrderList != null ? OrderList.get(position) : new Order();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled: child views are looked up and cached in a ViewHolder only when a row
		// is first inflated, and later bindings reuse the holder from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_myorder_all, null);
			holder.totalNumber = (TextView) convertView.findViewById(R.id.goods_total_number);
			holder.totalPrice = (TextView) convertView.findViewById(R.id.goods_total_price);
			holder.listView = (ListViewForScrollView) convertView.findViewById(R.id.goods_listView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Order order = OrderList.get(position);
		// A new inner adapter is made on each binding because a recycled row may have shown
		// another order's products.
		adapter2 = new OrderAdapter2(context, order.getProList());
		holder.listView.setAdapter(adapter2);
		holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Captures this row's order, so any product tapped in it opens the same order
				// detail.
				UIHelper.toMyOrderDetailActivity(context, order, false);
			}
		});
		
		// Highlights the numbers in bold red inside their labels; for example, a count of 3
		// renders as 总数：3件 with the 3 highlighted.
		Spanned s1 = Html.fromHtml("总数：<b><font color=#FC3237>"+order.getPro_count()+"</font></b>件");
		Spanned s2 = Html.fromHtml("合计：<b><font color=#FC3237>￥"+order.getOrderPrice()+"</font></b>");
		holder.totalPrice.setText(s2);
		holder.totalNumber.setText(s1);
		
		return convertView;
	}

	class ViewHolder {
		private ListViewForScrollView listView;
		private TextView totalNumber, totalPrice;
	}

}
