/*
 * Shows the seller's profile, read from the pcenterInfoBean stored through SharePreferenceUtil,
 * without any network call. It also passes the two modify buttons on to the hosting
 * pcenterInfoActivity. onCreateView inflates the layout and onViewCreated fills it after
 * CommonFragment's own setup. onClick asks the activity to swap in the fragment that matches the
 * tapped button.
 */
package com.example.shopsuzhouseller.model.pcenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.base.fragment.CommonFragment;
import com.example.shopsuzhouseller.model.pcenter.activity.pcenterInfoActivity;
import com.example.shopsuzhouseller.model.pcenter.bean.pcenterInfoBean;
import com.example.shopsuzhouseller.util.Constant;
import com.example.shopsuzhouseller.util.ImageLoaderUtil;
import com.example.shopsuzhouseller.util.SharePreferenceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 个人信息：显示首页保存的个人中心信息，可进入修改手机号和修改密码
 */
public class pcenterInfoFragment extends CommonFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_pcenterinfo, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleText(R.string.pcenter_info);
		setLeftHeadIcon(Constant.HEADER_TITLE_LEFT_ICON_DISPLAY_FLAG);
		// Precondition: the profile must already have been saved, because the getters below are
		// called on the returned bean directly.
		pcenterInfoBean info = SharePreferenceUtil.getInstance(getActivity()).getPcenterInfo();
		// Universal Image Loader loads the avatar into the ImageView in the background, using the
		// shared pcenter display options.
		ImageLoader.getInstance().displayImage(info.getAvatar(),
				(ImageView) view.findViewById(R.id.id_pcenterinfo_avatar), ImageLoaderUtil.mHallIconLoaderOptionsPcenter);
		((TextView) view.findViewById(R.id.id_pcenterinfo_username)).setText(info.getUsername());
		((TextView) view.findViewById(R.id.id_pcenterinfo_store)).setText(info.getStore_name());
		((TextView) view.findViewById(R.id.id_pcenterinfo_phone)).setText(info.getUphone());
		((TextView) view.findViewById(R.id.id_pcenterinfo_email)).setText(info.getEmail());
		((TextView) view.findViewById(R.id.id_pcenterinfo_address)).setText(info.getArea_info());
		((TextView) view.findViewById(R.id.id_pcenterinfo_tel)).setText(info.getStore_tel());
		// Both buttons share this fragment as their listener, and onClick tells them apart by view
		// id.
		view.findViewById(R.id.id_pcenterinfo_modify_phone).setOnClickListener(this);
		view.findViewById(R.id.id_pcenterinfo_modify_code).setOnClickListener(this);
	}

	/**
	 * Casts the host to pcenterInfoActivity, so this fragment works only inside that activity. The
	 * modify-phone id selects FRAGMENT_STATE_MODIFYPHONE, and any other id, here the
	 * modify-password button, selects FRAGMENT_STATE_MODIFYCODE.
	 */
	@Override
	public void onClick(View v) {
		((pcenterInfoActivity) getActivity()).changeFragment(v.getId() == R.id.id_pcenterinfo_modify_phone
				? pcenterInfoActivity.FRAGMENT_STATE.FRAGMENT_STATE_MODIFYPHONE
				: pcenterInfoActivity.FRAGMENT_STATE.FRAGMENT_STATE_MODIFYCODE);
	}

	/**
	 * 信息来自本地保存的内容，不请求网络
	 */
	@Override
	public void requestData() {
	}
}
