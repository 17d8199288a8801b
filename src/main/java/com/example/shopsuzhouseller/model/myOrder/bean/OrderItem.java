/*
 * The buyer's name and phone number, kept serializable so they can be passed along with an order.
 */
package com.example.shopsuzhouseller.model.myOrder.bean;

import java.io.Serializable;

/**
 * 订单的买家信息，随 Order 一起序列化传递
 */
public class OrderItem implements Serializable {
	/**
	 * With a fixed serialVersionUID, Java serialization does not compute a new one each time the
	 * class is edited.
	 */
	private static final long serialVersionUID = 1L;
	private String buyName;//买家名
	private String buyPhone;//买家电话

	public String getBuyName() {
		return buyName;
	}

	public void setBuyName(String buyName) {
		this.buyName = buyName;
	}

	public String getBuyPhone() {
		return buyPhone;
	}

	public void setBuyPhone(String buyPhone) {
		this.buyPhone = buyPhone;
	}
}
