/*
 * Checks for a newer build by sending a GET to Constants.UPDATE_VERSION without a parser, so the
 * listener receives the raw reply text. The reply's data.version is compared with this package's
 * versionCode, and a larger value brings up a dialog that offers to open data.url. The "up to
 * date" and "check failed" toasts appear only when isUserAsk is true.
 */
package com.hylappbase.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.base.utils.Constants;
import com.hylappbase.base.utils.ToastUtils;
import com.hylappbase.base.utils.Utility;
import com.hylappbase.net.HttpURL;
import com.hylappbase.net.RequestManager;
import com.hylappbase.net.RequestParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新：向 Constants.UPDATE_VERSION 询问最新版本，比本应用的 versionCode 新时提示下载
 */
public class UpdateMgr {
	private static UpdateMgr instance;
	private Context mContext;

	private UpdateMgr(Context context) {
		mContext = context;
	}

	/**
	 * @param context 显示对话框的界面
	 */
	public static UpdateMgr getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateMgr(context);
		}
		// Replaced on every call, so dialogs and toasts attach to the most recent caller's screen.
		instance.mContext = context;
		return instance;
	}

	/**
	 * @param handler 调用方都传 null，未使用
	 * @param isUserAsk 用户主动检查时，已是最新版本或检查失败也给出提示
	 */
	public void checkUpdateInfo(Handler handler, final boolean isUserAsk) {
		// When no address is set, the check stops silently, even if the user asked for it.
		if (Utility.isEmpty(Constants.UPDATE_VERSION)) {
			return;
		}
		// Captured now, so this call's callbacks keep using this context even if getInstance runs
		// again before the reply arrives.
		final Context context = mContext;
		RequestParam param = new RequestParam();
		HttpURL url = new HttpURL();
		url.setmBaseUrl(Constants.UPDATE_VERSION);
		param.setmHttpURL(url);
		RequestManager.getRequestData(context, new Response.Listener<Object>() {
			@Override
			public void onResponse(Object obj) {
				try {
					// Expects {"data":{"version":int,"url":string}}. For example, version 12
					// against versionCode 11 shows the dialog, while 11 against 11 shows a toast
					// only when isUserAsk is true.
					JSONObject data = new JSONObject(obj.toString()).getJSONObject("data");
					int newest = data.getInt("version");
					int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					if (newest > current) {
						showUpdateDialog(context, data.getString("url"));
					} else if (isUserAsk) {
						ToastUtils.showShort(context, "已是最新版本");
					}
				} catch (JSONException | PackageManager.NameNotFoundException e) {
					AppLog.Loge("UpdateMgr", "version: " + e.getMessage());
					if (isUserAsk) {
						ToastUtils.showShort(context, "检查更新失败");
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (isUserAsk) {
					ToastUtils.showShort(context, "检查更新失败");
				}
			}
		}, param);
	}

	private void showUpdateDialog(final Context context, final String downloadUrl) {
		new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("是否下载新版本？")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_VIEW passes the download address to whichever app handles that
						// URI.
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
					}
				}).setNegativeButton("以后再说", null).show();
	}
}
