/*
 * Base class for the app's screen fragments. Every subclass must implement requestData. The header
 * helpers look up the header views inside getView(), so they only work after onCreateView has
 * returned, which is why subclasses call them from onViewCreated.
 */
package com.example.shopsuzhouseller.base.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.util.setTitleContent;
import com.hylappbase.base.utils.Constants;

/**
 * 所有界面 fragment 的基类：请求数据的入口，以及作用于本界面头部标题栏（header_layout）的设置
 */
public abstract class CommonFragment extends Fragment {

	public abstract void requestData();

	public void setTitleText(int resId) {
		new setTitleContent(getView()).setTitleText(resId);
	}

	public void setTitleText(String title) {
		new setTitleContent(getView()).setTitleText(title, null);
	}

	/**
	 * @param flag Constants.HEADER_TITLE_LEFT_ICON_DISPLAY_FLAG 显示返回图标，点击关闭界面
	 */
	public void setLeftHeadIcon(int flag) {
		// Any other flag value leaves the header untouched and sets no listener.
		if (flag == Constants.HEADER_TITLE_LEFT_ICON_DISPLAY_FLAG) {
			setLeftHeadIcon(R.drawable.back, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The back icon finishes the whole host activity. That is enough here because
					// each host activity holds exactly one fragment.
					getActivity().finish();
				}
			});
		}
	}

	public void setLeftHeadIcon(int resId, View.OnClickListener listener) {
		new setTitleContent(getView()).setLeftIcon(resId, listener);
	}

	public void showSmartToast(String msg, int duration) {
		// A network reply can arrive after the fragment has been detached. In that case
		// getActivity() is null, and the toast is skipped.
		if (getActivity() != null) {
			Toast.makeText(getActivity(), msg, duration).show();
		}
	}
}
