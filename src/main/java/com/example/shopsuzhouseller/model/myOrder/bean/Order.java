/*
 * Serializable data holder for one order, carried between screens as an Intent extra and filled in
 * through its setters. Every amount, count, time and state is kept as a String and stored
 * unchanged, with no parsing or checks, so callers compare and display the raw text. The detail
 * screen reads the buyer info, the product list, the note, the totals and order_state from it.
 */
package com.example.shopsuzhouseller.model.myOrder.bean;

import com.example.shopsuzhouseller.model.myMall.bean.Product;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
	/**
	 * Java serialization compares this id when reading an Order back, for example from the Intent
	 * extra the detail screen casts to Order.
	 */
	private static final long serialVersionUID = 1L;
	private String oId;//订单id
	private String oSn;//订单编号
	private String oPay_sn;//支付编号
	private String sId;//卖家编号
	private String sName;//卖家名
	private String buyId;//买家编号
	private String buyName;//买家名
	private String buyTime;//下单时间
	private String goodsPrice;//商品总额
	/**
	 * Kept as text: the detail screen pastes whatever string was set straight after the ￥ sign, so
	 * "25.00" shows as ￥25.00.
	 */
	private String orderPrice;//订单总额
	private String pingjia_state;//评价状态
	/**
	 * The detail screen only reacts to "1", which shows the validate button, and "0", which shows
	 * the already-used message; any other value leaves both views as the layout sets them.
	 */
	private String order_state;//订单状态
	private String pay_way;//支付方式
	private String pay_state;//支付状态
	private String pay_name;//支付名称
	/**
	 * Serializing an Order also serializes this list, so every Product in it must be serializable
	 * or writing the extra fails with NotSerializableException.
	 */
	private List<Product> proList;//商品列表
	/**
	 * The detail screen calls getBuyName() and getBuyPhone() on this object without a null check,
	 * so an order shown there needs it set.
	 */
	private OrderItem buyerNameInfo;//货物清单发货信息
	private String order_msg;//备注信息
	private String delivery_fee;
	public String getOrder_msg() {
		return order_msg;
	}
	public void setOrder_msg(String order_msg) {
		this.order_msg = order_msg;
	}
	/**
	 * Shown as the total count on the detail screen, inserted as is into an HTML string.
	 */
	private String pro_count;//商品总数量
	public String getPro_count() {
		return pro_count;
	}
	public void setPro_count(String pro_count) {
		this.pro_count = pro_count;
	}
	public OrderItem getBuyerNameInfo() {
		return buyerNameInfo;
	}
	public void setBuyerNameInfo(OrderItem buyerNameInfo) {
		this.buyerNameInfo = buyerNameInfo;
	}
	/**
	 * These flags default to false and change only through their setters.
	 */
	private boolean cancel;//取消订单
	private boolean refund_money;//申请退款
	private boolean complain;//申请投诉
	private boolean recerve;//延长收货
	private boolean lock;//申请锁定
	private boolean evaluation;//进行评价
	public String getoId() {
		return oId;
	}
	public void setoId(String oId) {
		this.oId = oId;
	}
	public String getoSn() {
		return oSn;
	}
	public void setoSn(String oSn) {
		this.oSn = oSn;
	}
	public String getoPay_sn() {
		return oPay_sn;
	}
	public void setoPay_sn(String oPay_sn) {
		this.oPay_sn = oPay_sn;
	}
	public String getsId() {
		return sId;
	}
	public void setsId(String sId) {
		this.sId = sId;
	}
	public String getsName() {
		return sName;
	}
	public void setsName(String sName) {
		this.sName = sName;
	}
	public String getBuyId() {
		return buyId;
	}
	public void setBuyId(String buyId) {
		this.buyId = buyId;
	}
	public String getBuyName() {
		return buyName;
	}
	public void setBuyName(String buyName) {
		this.buyName = buyName;
	}
	public String getBuyTime() {
		return buyTime;
	}
	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}
	public String getGoodsPrice() {
		return goodsPrice;
	}
	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
	public String getOrderPrice() {
		return orderPrice;
	}
	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}
	public String getPingjia_state() {
		return pingjia_state;
	}
	public void setPingjia_state(String pingjia_state) {
		this.pingjia_state = pingjia_state;
	}
	public String getOrder_state() {
		return order_state;
	}
	public void setOrder_state(String order_state) {
		this.order_state = order_state;
	}
	public String getPay_way() {
		return pay_way;
	}
	public void setPay_way(String pay_way) {
		this.pay_way = pay_way;
	}
	
	public String getDelivery_fee() {
		return delivery_fee;
	}
	public void setDelivery_fee(String delivery_fee) {
		this.delivery_fee = delivery_fee;
	}
	public String getPay_state() {
		return pay_state;
	}
	public void setPay_state(String pay_state) {
		this.pay_state = pay_state;
	}
	public String getPay_name() {
		return pay_name;
	}
	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}
	public List<Product> getProList() {
		return proList;
	}
	public void setProList(List<Product> proList) {
		this.proList = proList;
	}
	public boolean isCancel() {
		return cancel;
	}
	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}
	public boolean isRefund_money() {
		return refund_money;
	}
	public void setRefund_money(boolean refund_money) {
		this.refund_money = refund_money;
	}
	public boolean isComplain() {
		return complain;
	}
	public void setComplain(boolean complain) {
		this.complain = complain;
	}
	public boolean isRecerve() {
		return recerve;
	}
	public void setRecerve(boolean recerve) {
		this.recerve = recerve;
	}
	public boolean isLock() {
		return lock;
	}
	public void setLock(boolean lock) {
		this.lock = lock;
	}
	public boolean isEvaluation() {
		return evaluation;
	}
	public void setEvaluation(boolean evaluation) {
		this.evaluation = evaluation;
	}
	@Override
	public String toString() {
		// Covers only part of the fields: pay_way, delivery_fee, order_msg, pro_count and the
		// boolean flags are left out.
		return "Order [oId=" + oId + ", oSn=" + oSn + ", oPay_sn=" + oPay_sn + ", sId=" + sId + ", sName=" + sName + ", buyId=" + buyId + ", buyName=" + buyName + ", buyTime=" + buyTime + ", goodsPrice=" + goodsPrice + ", orderPrice=" + orderPrice + ", pingjia_state=" + pingjia_state +"," + " order_state=" + order_state + ", pay_state=" + pay_state + ", pay_name=" + pay_name + ", proList=" + proList + ", buyerNameInfo=" + buyerNameInfo + "]";
	}
	
}
