/*
 * Serializable holder for one new phone number string, read and written through its getter and
 * setter.
 */
package com.example.shopsuzhouseller.model.pcenter.bean;

import java.io.Serializable;

/**
 * 修改绑定的手机号码实体类 
 */
public class newPhoneNumBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String newPhoneNum;

	public String getNewPhoneNum() {
		return newPhoneNum;
	}

	public void setNewPhoneNum(String newPhoneNum) {
		this.newPhoneNum = newPhoneNum;
	}

	
}
