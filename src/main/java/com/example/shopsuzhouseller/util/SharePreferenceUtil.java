/*
 * Keeps the seller's login record, cached profile, a saved code, a first-run flag and a push
 * switch in one private SharedPreferences file, hylbgszseller, behind a single shared instance.
 * getInstance must be called first; each save writes its whole group with a blocking commit, and
 * each clear removes only its own group's keys, so logout can drop the login record while the
 * profile stays cached.
 */
package com.example.shopsuzhouseller.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.shopsuzhouseller.model.pcenter.bean.pcenterInfoBean;
import com.example.shopsuzhouseller.model.pcenter.bean.pcenterLoginMsg;

public class SharePreferenceUtil {
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static SharePreferenceUtil sharePreferenceUtils = null;
	private SharedPreferences mSharePreference = null;
	private Context mContext = null;
	private static final String SP_FILE_NAME = "hylbgszseller";
	private static final String USERNAME = "username";
	/**
	 * The login key is saved under usrkey, apart from the profile's key entry, so the two can hold
	 * different values.
	 */
	private static final String USERKEY = "usrkey";
	private static final String INFO_USERNAME = "info_username";
	private static final String LOGIN_USERNAME = "login_username";
	private static final String UID = "uid";
	private static final String AVATAR = "avatar";
	private static final String NICKNAME = "nickname";
	private static final String STORE_NAME = "store_name";
	private static final String MALL_ADDRESS = "area_info";
	private static final String GUDING_PHONE = "store_tel";
	private static final String INFO_KEY = "key";
    private static final String UPHONE = "uphone";
    /**
     * info_uphone belongs to the login record and uphone to the profile, although the info_ prefix
     * marks a profile key in INFO_USERNAME.
     */
    private static final String INFO_UPHONE = "info_uphone";
    private static final String EMAIL = "email";
	private static final String CODE = "code";
	private static final String IS_FISRT = "is_first";
	private static final String JPUSH_SWICH = "hpush_switch";




	/**
	 * Private so that instances come only from getInstance.
	 */
	private SharePreferenceUtil(Context context) {
		mContext = context;
		mSharePreference = mContext.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
	}

	public static SharePreferenceUtil getInstance(Context context) {
		if (sharePreferenceUtils == null) {
			// Stores the application context so the singleton never keeps an Activity alive;
			// contexts passed on later calls are ignored.
			sharePreferenceUtils = new SharePreferenceUtil(context.getApplicationContext());
		}
		return sharePreferenceUtils;
	}

	/**
	 * A null user is ignored; commit blocks until the values are on disk.
	 */
	public synchronized void saveUserLogin(pcenterLoginMsg user) {
		if (mSharePreference != null && user != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.putString(USERNAME, user.getUsername());
			editor.putString(USERKEY, user.getKey());
			editor.putString(INFO_UPHONE, user.getUphone());
			editor.putString(LOGIN_USERNAME, user.getLogin_username());
			editor.commit();
		}
	}

	/**
	 * Leaves the profile keys in place; clearPcenterInfo must be called too to wipe them.
	 */
	public synchronized void clearUserLogin() {
		if (mSharePreference != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.remove(USERNAME);
			editor.remove(USERKEY);
			editor.remove(INFO_UPHONE);
			editor.remove(LOGIN_USERNAME);
			editor.commit();
		}
	}

	/**
	 * Returns an object even when nothing was saved, with null fields, so callers test the key or
	 * name rather than the result for null; the local named password holds the login key.
	 */
	public synchronized pcenterLoginMsg getUserLogin() {
		pcenterLoginMsg user = null;
		if (mSharePreference != null) {
			String username = mSharePreference.getString(USERNAME, null);
			String password = mSharePreference.getString(USERKEY, null);
			String uphone = mSharePreference.getString(INFO_UPHONE, null);
			String login_username = mSharePreference.getString(LOGIN_USERNAME, null);
			user = new pcenterLoginMsg();
			user.setUsername(username);
			user.setKey(password);
			user.setUphone(uphone);
			user.setLogin_username(login_username);
		}
		return user;
	}

	public synchronized void savePcenterInfo(pcenterInfoBean info) {
		if (mSharePreference != null && info != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.putString(UID, info.getUid());
			editor.putString(AVATAR, info.getAvatar());
			editor.putString(INFO_USERNAME, info.getUsername());
			editor.putString(NICKNAME, info.getNickname());
			editor.putString(UPHONE, info.getUphone());
			editor.putString(EMAIL, info.getEmail());
			editor.putString(MALL_ADDRESS, info.getArea_info());
			editor.putString(STORE_NAME, info.getStore_name());
			editor.putString(GUDING_PHONE, info.getStore_tel());
			editor.putString(INFO_KEY, info.getKey());
			editor.commit();
		}
	}

	public synchronized void clearPcenterInfo() {
		if (mSharePreference != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.remove(UID);
			editor.remove(AVATAR);
			editor.remove(INFO_USERNAME);
			editor.remove(NICKNAME);
			editor.remove(UPHONE);
			editor.remove(EMAIL);
			editor.remove(MALL_ADDRESS);
			editor.remove(STORE_NAME);
			editor.remove(GUDING_PHONE);
			editor.remove(INFO_KEY);
			editor.commit();
		}
	}

	/**
	 * Missing profile fields default to an empty string, unlike the login record's null, so a
	 * never-saved profile reads as a bean of blanks.
	 */
	public synchronized pcenterInfoBean getPcenterInfo() {
		pcenterInfoBean info = null;
		if (mSharePreference != null) {
			String uid = mSharePreference.getString(UID, "");
			String avatar = mSharePreference.getString(AVATAR, "");
			String username = mSharePreference.getString(INFO_USERNAME, "");
			String nickname = mSharePreference.getString(NICKNAME, "");
			String uphone = mSharePreference.getString(UPHONE, "");
			String email = mSharePreference.getString(EMAIL, "");
			String mall_address = mSharePreference.getString(MALL_ADDRESS, "");
			String store_name = mSharePreference.getString(STORE_NAME, "");
			String guding_phone = mSharePreference.getString(GUDING_PHONE, "");
			String key = mSharePreference.getString(INFO_KEY, "");
			info = new pcenterInfoBean();
			info.setUid(uid);
			info.setAvatar(avatar);
			info.setUsername(username);
			info.setNickname(nickname);
			info.setUphone(uphone);
			info.setEmail(email);
			info.setArea_info(mall_address);
			info.setStore_name(store_name);
			info.setStore_tel(guding_phone);
			info.setKey(key);

		}
		return info;
	}

	/**
	 * Unlike the group methods these single-value accessors are not synchronized; each still
	 * commits its one key alone.
	 */
	public void saveCode(String code){
		if (mSharePreference != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.putString(CODE, code);
			editor.commit();
		}
	}

	/**
	 * Null when no code has been saved.
	 */
	public String getCode(){
		String code = null;
		if (mSharePreference != null)
			code= mSharePreference.getString(CODE, null);
		return code;
	}

	public Boolean isFirst(){
		Boolean isFirst=null;
		if(mSharePreference!=null){
			// Defaults to true, so a fresh install reports a first launch until saveIsFirst stores
			// false.
			isFirst = mSharePreference.getBoolean(IS_FISRT, true);
		}
		return isFirst;
	}

	public void saveIsFirst(Boolean isDisplay){
		if (mSharePreference != null&&isDisplay!=null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.putBoolean(IS_FISRT, isDisplay);
			editor.commit();
		}
	}

	public void saveJpushSwich(Boolean code){
		if (mSharePreference != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.putBoolean(JPUSH_SWICH, code);
			editor.commit();
		}
	}

	/**
	 * Reports the switch as on when it has never been saved.
	 */
	public Boolean getJpushSwich(){
		Boolean code = null;
		if (mSharePreference != null)
			code= mSharePreference.getBoolean(JPUSH_SWICH, true);
		return code;
	}
}
