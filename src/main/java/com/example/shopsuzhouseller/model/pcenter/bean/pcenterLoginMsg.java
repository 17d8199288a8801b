/*
 * Holds what a login reply returns, and the account name that was typed, which can differ from the
 * username the server returns.
 */
package com.example.shopsuzhouseller.model.pcenter.bean;

/**
 * 登录返回的信息
 */
public class pcenterLoginMsg {
	private String username;//用户名
	/**
	 * The key marks the logged-in session.
	 */
	private String key;//登录标识
	private String uphone;//手机号
	private String login_username;//登录时输入的账号

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUphone() {
		return uphone;
	}

	public void setUphone(String uphone) {
		this.uphone = uphone;
	}

	public String getLogin_username() {
		return login_username;
	}

	public void setLogin_username(String login_username) {
		this.login_username = login_username;
	}
}
