/*
 * Hosts feedBackFragment as the activity's only content, adding it to the root content view in
 * onCreate after the base class setup.
 */
package com.example.shopsuzhouseller.model.pcenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.example.shopsuzhouseller.model.pcenter.fragment.feedBackFragment;
import com.hylappbase.base.activities.BaseActivity;

public class feedBackActivity extends BaseActivity 
{
	private feedBackFragment m_obj_fragment = null; 
	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		InitContent();
	}
	
	private void InitContent()
	{
		// Fragment.instantiate builds the fragment through its public no-argument constructor, so
		// the fragment needs one.
		m_obj_fragment = (feedBackFragment)Fragment.instantiate(this, feedBackFragment.class.getName());
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(android.R.id.content, m_obj_fragment);
		ft.commit();
	}
}
