/*
 * Puts homePageFragment into the root content view of an activity built on HomeActivity rather
 * than BaseActivity, so the HomeActivity setup runs first in onCreate.
 */
package com.example.shopsuzhouseller.model.pcenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.example.shopsuzhouseller.base.activity.HomeActivity;
import com.example.shopsuzhouseller.model.pcenter.fragment.homePageFragment;

public class homePageActivity extends HomeActivity 
{
	private homePageFragment m_obj_fragment = null;

	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		
		InitContent();
	}
	
	private void InitContent()
	{
		// The fragment is added, not replaced, into android.R.id.content, on top of whatever the
		// base onCreate placed there.
		m_obj_fragment = (homePageFragment)Fragment.instantiate(this, homePageFragment.class.getName());
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(android.R.id.content, m_obj_fragment);
		ft.commit();
	}
}
