/*
 * Shows the personal-info screen and lets its fragments switch the visible screen through
 * changeFragment. onCreate adds the info fragment to the root content view. Later calls replace
 * that view's fragment with a fresh instance of the fragment the requested state names.
 */
package com.example.shopsuzhouseller.model.pcenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.example.shopsuzhouseller.base.fragment.CommonFragment;
import com.example.shopsuzhouseller.model.pcenter.fragment.pcenterInfoFragment;
import com.example.shopsuzhouseller.model.pcenter.fragment.pcenterInfo_modifyCode_Fragment;
import com.example.shopsuzhouseller.model.pcenter.fragment.pcenterInfo_modifyPhone_Fragment;
import com.hylappbase.base.activities.BaseActivity;

public class pcenterInfoActivity extends BaseActivity
{
	private CommonFragment fragment = null;
	private pcenterInfoFragment m_obj_pceinfo_fragment = null;
	private pcenterInfo_modifyPhone_Fragment m_obj_pceinfo_modifyPhone_Fragment = null;
	private pcenterInfo_modifyCode_Fragment m_obj_pceinfo_modifyCode_Fragment = null;
	/**
	 * Selects the screen changeFragment shows; FRAGMENT_STATE_UNKOWN selects none.
	 */
	public enum FRAGMENT_STATE
	{
		FRAGMENT_STATE_UNKOWN,
		FRAGMENT_STATE_INFO,//默认个人信息界面
		FRAGMENT_STATE_MODIFYPHONE,//修改手机号界面
		FRAGMENT_STATE_MODIFYCODE//修改密码界面
	}
	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		
		InitContent();
	}
	
	private void InitContent()
	{
		m_obj_pceinfo_fragment = (pcenterInfoFragment)Fragment.instantiate(this, pcenterInfoFragment.class.getName());
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(android.R.id.content, m_obj_pceinfo_fragment);
		ft.commit();
	}
	
	/**
	 * Replaces the fragment in the root content view with a new instance for the given state, so
	 * whatever was typed on the previous screen is not kept. For FRAGMENT_STATE_UNKOWN or null, no
	 * branch matches and an empty transaction is committed, so the current screen stays. No
	 * back-stack entry is added, so Back leaves the activity instead of returning to the previous
	 * fragment.
	 */
	public void changeFragment(FRAGMENT_STATE state)
	{
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if(FRAGMENT_STATE.FRAGMENT_STATE_MODIFYPHONE == state)
		{
			m_obj_pceinfo_modifyPhone_Fragment = (pcenterInfo_modifyPhone_Fragment)Fragment.instantiate(this, pcenterInfo_modifyPhone_Fragment.class.getName());
			ft.replace(android.R.id.content, m_obj_pceinfo_modifyPhone_Fragment);
		}
		else  if(FRAGMENT_STATE.FRAGMENT_STATE_MODIFYCODE== state)
		{
			m_obj_pceinfo_modifyCode_Fragment = (pcenterInfo_modifyCode_Fragment)Fragment.instantiate(this, pcenterInfo_modifyCode_Fragment.class.getName());
			ft.replace(android.R.id.content, m_obj_pceinfo_modifyCode_Fragment);
		}
		else  if(FRAGMENT_STATE.FRAGMENT_STATE_INFO== state)
		{
			m_obj_pceinfo_fragment = (pcenterInfoFragment)Fragment.instantiate(this, pcenterInfoFragment.class.getName());
			ft.replace(android.R.id.content, m_obj_pceinfo_fragment);
		}
		ft.commit();
	}
}
