/*
 * One message record, holding its ids, sender, title, body and time. MyMessageDetailFragment joins
 * the title, sender, time and body into the detail text.
 */
package com.example.shopsuzhouseller.model.pcenter.bean;

/**
 * 一条消息
 */
public class MsgList {
	private String msgId;
	private String msgName;//发送者
	private String msgTitle;
	private String msgBody;
	private String readmsgId;
	private String msgTime;
	/**
	 * This flag is not filled by MyMessageDetailFragment. It marks whether a selection box is
	 * shown while editing.
	 */
	private boolean mEditable;//编辑模式下显示选择框

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getMsgName() {
		return msgName;
	}

	public void setMsgName(String msgName) {
		this.msgName = msgName;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public String getMsgBody() {
		return msgBody;
	}

	public void setMsgBody(String msgBody) {
		this.msgBody = msgBody;
	}

	public String getReadmsgId() {
		return readmsgId;
	}

	public void setReadmsgId(String readmsgId) {
		this.readmsgId = readmsgId;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}

	public boolean ismEditable() {
		return mEditable;
	}

	public void setmEditable(boolean mEditable) {
		this.mEditable = mEditable;
	}
}
