/*
 * Holds a message payload: the newsystem string and the list of MsgList entries, with getters,
 * setters and a toString that prints both fields, including each list element's own toString.
 */
package com.example.shopsuzhouseller.model.pcenter.bean;

import java.util.List;

/**
 * 消息
 */
public class Messages {
	 private String newsystem;
	 private List<MsgList> msgList;
	 
	 public String getNewsystem() {
	  return newsystem;
	 }
	 public void setNewsystem(String newsystem) {
	  this.newsystem = newsystem;
	 }
	 public List<MsgList> getMsgList() {
	  return msgList;
	 }
	 public void setMsgList(List<MsgList> msgList) {
	  this.msgList = msgList;
	 }
	 @Override
	 public String toString() {
	  return "Messages [newsystem=" + newsystem + ", msgList=" + msgList + "]";
	 }
	}
