/*
 * A data holder for one mall product, serializable so it can travel in an intent and cloneable
 * through the superclass. Most price and count fields are kept as strings for display; only
 * amount, stock count, delivery fee and score are numeric. Quantity defaults to 1, the checked
 * flag to false and the editable flag to true. Equality depends on the id and on mSpectName alone.
 * Every other field is read or written only through its plain getter and setter.
 */
package com.example.shopsuzhouseller.model.myMall.bean;

import com.hylappbase.base.database.Persistence;

import java.io.Serializable;
import java.util.List;

public class Product extends Persistence implements Cloneable, Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Image list kept apart from the single image in mImg; each has its own getter and setter.
	 */
	private List<String> mImgArray;
	
	private String mMarketPrice;//市场价
	private String mSN;//sn
	private String mPrice;//价格
	/**
	 * Starts at 1, so a new product counts as one unit until a caller sets another quantity.
	 */
	private int mAmount =1;//数量
	private String mName;//名称
	private boolean mIsCollect;//是否收藏
	private String mImg;//image
	private boolean mIsCheck = false;
	private String mId;
	/**
	 * Starts as true; only setmEditable changes it.
	 */
	private boolean mEditable = true;
	private int mStoreCount;//库存数量
	private String mBelongStore;//所属商店
	private String mBelongStoreId;
	private String mCategory;//所属的商店类别
	private String mSales;//销量
	private float mDeliverFee;//运费
	private String mCartId;//cart_id
	private String mSpecId;//spec_id
	/**
	 * This is the spec name that equals compares; the separate spec_name field below plays no part
	 * in equality.
	 */
	private String mSpectName;//spec_name
	
	/**
	 * The comment screen reads this value for the rating bar and for the formatted score text when
	 * it shows a single product's comments.
	 */
	private float score;//评论总分
	private String banner;
	private String goodsName;
	private String comments;
	/**
	 * goods_spec, colorId and spec_name are held apart from the mSpec* fields and are ignored by
	 * equals.
	 */
	private String goods_spec;
	private String colorId;
	private String spec_name;
	
	/**
	 * Delegates to the superclass clone; implementing Cloneable stops Object.clone from refusing
	 * the copy.
	 */
	public Object clone() throws CloneNotSupportedException {  
        return super.clone();  
    }  
	@Override
	public boolean equals(Object o) {
		// The argument is cast straight to Product before any field is compared.
		Product p = (Product) o;
		boolean b = false;
		// With a null id, b keeps its initial false, so the result is false for any argument.
		if(mId != null){
			// Without spec names on either side, the ids alone decide.
			if(mSpectName == null){
				b = mId.equals(p.getmId()) && p.getmSpectName() == null;
			}else if(mId.equals(p.getmId())&& mSpectName.equals(p.getmSpectName())){
				b = true;
			}		
		}
		return b;
	}
	public List<String> getmImgArray() {
		return mImgArray;
	}

	public void setmImgArray(List<String> mImgArray) {
		this.mImgArray = mImgArray;
	}

	
	
	public String getmMarketPrice() {
		return mMarketPrice;
	}

	public void setmMarketPrice(String mMarketPrice) {
		this.mMarketPrice = mMarketPrice;
	}

	public String getmPrice() {
		return mPrice;
	}

	public void setmPrice(String mPrice) {
		this.mPrice = mPrice;
	}


	public int getmAmount() {
		return mAmount;
	}

	public void setmAmount(int mAmount) {
		this.mAmount = mAmount;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public boolean ismIsCollect() {
		return mIsCollect;
	}

	public void setmIsCollect(boolean mIsCollect) {
		this.mIsCollect = mIsCollect;
	}

	public String getmImg() {
		return mImg;
	}

	public void setmImg(String mImg) {
		this.mImg = mImg;
	}

	public boolean ismIsCheck() {
		return mIsCheck;
	}

	public void setmIsCheck(boolean mIsCheck) {
		this.mIsCheck = mIsCheck;
	}

	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public boolean ismEditable() {
		return mEditable;
	}

	public void setmEditable(boolean mEditable) {
		this.mEditable = mEditable;
	}

	public int getmStoreCount() {
		return mStoreCount;
	}

	public void setmStoreCount(int mStoreCount) {
		this.mStoreCount = mStoreCount;
	}

	public String getmSN() {
		return mSN;
	}

	public void setmSN(String mSN) {
		this.mSN = mSN;
	}

	public String getmBelongStore() {
		return mBelongStore;
	}

	public void setmBelongStore(String mBelongStore) {
		this.mBelongStore = mBelongStore;
	}

	public String getmBelongStoreId() {
		return mBelongStoreId;
	}

	public void setmBelongStoreId(String mBelongStoreId) {
		this.mBelongStoreId = mBelongStoreId;
	}

	public String getmCategory() {
		return mCategory;
	}

	public void setmCategory(String mCategory) {
		this.mCategory = mCategory;
	}

	public String getmSales() {
		return mSales;
	}

	public void setmSales(String mSales) {
		this.mSales = mSales;
	}

	public float getmDeliverFee() {
		return mDeliverFee;
	}

	public void setmDeliverFee(float mDeliverFee) {
		this.mDeliverFee = mDeliverFee;
	}


	public String getmCartId() {
		return mCartId;
	}

	public void setmCartId(String mCartId) {
		this.mCartId = mCartId;
	}

	public String getmSpecId() {
		return mSpecId;
	}

	public void setmSpecId(String mSpecId) {
		this.mSpecId = mSpecId;
	}

	public String getmSpectName() {
		return mSpectName;
	}

	public void setmSpectName(String mSpectName) {
		this.mSpectName = mSpectName;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getGoods_spec() {
		return goods_spec;
	}

	public void setGoods_spec(String goods_spec) {
		this.goods_spec = goods_spec;
	}

	public String getColorId() {
		return colorId;
	}

	public void setColorId(String colorId) {
		this.colorId = colorId;
	}

	public String getSpec_name() {
		return spec_name;
	}

	public void setSpec_name(String spec_name) {
		this.spec_name = spec_name;
	}

	@Override
	public String toString() {
		return "Product [mImgArray=" + mImgArray + ", mMarketPrice="
				+ mMarketPrice + ", mSN=" + mSN + ", mPrice=" + mPrice
				+ ", mAmount=" + mAmount + ", mName=" + mName + ", mIsCollect="
				+ mIsCollect + ", mImg=" + mImg + ", mIsCheck=" + mIsCheck
				+ ", mId=" + mId + ", mEditable=" + mEditable + ", mStoreCount="
				+ mStoreCount + ", mBelongStore=" + mBelongStore
				+ ", mBelongStoreId=" + mBelongStoreId + ", mCategory="
				+ mCategory + ", mSales=" + mSales + ", mDeliverFee="
				+ mDeliverFee + ", mCartId=" + mCartId + ", mSpecId=" + mSpecId
				+ ", score=" + score + ", mSpectName=" + mSpectName
				+ ", banner=" + banner + ", goodsName=" + goodsName
				+ ", comments=" + comments + ", goods_spec=" + goods_spec
				+ ", colorId=" + colorId + ", spec_name=" + spec_name + "]";
	}


	
}
