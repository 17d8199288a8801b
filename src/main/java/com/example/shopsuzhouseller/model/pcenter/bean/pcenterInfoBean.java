/*
 * Data holder for the personal center: user identity, avatar, contact details and store
 * information.
 */
package com.example.shopsuzhouseller.model.pcenter.bean;

/**
 * 个人中心信息
 */
public class pcenterInfoBean {
	private String uid;
	private String avatar;//头像
	private String username;
	private String nickname;
	private String uphone;
	private String email;
	/**
	 * Despite its name, area_info holds the store's address.
	 */
	private String area_info;//店铺地址
	private String store_name;//店铺名称
	private String store_tel;//店铺固定电话
	private String key;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUphone() {
		return uphone;
	}

	public void setUphone(String uphone) {
		this.uphone = uphone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getArea_info() {
		return area_info;
	}

	public void setArea_info(String area_info) {
		this.area_info = area_info;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getStore_tel() {
		return store_tel;
	}

	public void setStore_tel(String store_tel) {
		this.store_tel = store_tel;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
