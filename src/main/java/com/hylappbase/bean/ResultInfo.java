/*
 * Generic holder that the parsers fill: the reply's code and message, the raw data text and the
 * parsed object of type T. Until they are set, the fields stay at their defaults, 0 and null.
 */
package com.hylappbase.bean;

/**
 * 网络请求的通用结果：返回码、提示信息、原始数据以及解析出的对象
 */
public class ResultInfo<T> {
	private int mCode;
	private String mMessage;
	private String mData;
	private T object;

	public int getmCode() {
		return mCode;
	}

	public void setmCode(int mCode) {
		this.mCode = mCode;
	}

	public String getmMessage() {
		return mMessage;
	}

	public void setmMessage(String mMessage) {
		this.mMessage = mMessage;
	}

	public String getmData() {
		return mData;
	}

	public void setmData(String mData) {
		this.mData = mData;
	}

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}
}
