/*
 * Shows AboutFragment full-screen, as AboutActivity does: onCreate runs the base setup and then
 * adds the fragment to the activity's root content view.
 */
package com.example.shopsuzhouseller.model.pcenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.example.shopsuzhouseller.model.pcenter.fragment.AboutFragment;
import com.hylappbase.base.activities.BaseActivity;

public class AboutActivity2 extends BaseActivity 
{
	private AboutFragment m_obj_fragment = null; 

	@Override
	protected void onCreate(Bundle arg0) 
	{
		super.onCreate(arg0);
		InitContent();
	}
	
	private void InitContent()
	{
		// Fragment.instantiate builds the fragment through its public no-argument constructor.
		m_obj_fragment = (AboutFragment)Fragment.instantiate(this, AboutFragment.class.getName());
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(android.R.id.content, m_obj_fragment);
		ft.commit();
	}

}
