package com.example.shopsuzhouseller.model.pcenter.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.util.setTitleContent;
import com.hylappbase.base.activities.BaseActivity;

/**
 * Shows the registration layout and sets up its title bar with a welcome text and a back icon that
 * closes the screen.
 */
public class registerActivity extends BaseActivity {

	private View m_objView = null;
	private setTitleContent m_obj_setTitle = null;
	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		// The layout is inflated into m_objView before init runs, because setTitleContent is built
		// from this view.
		m_objView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.register, null);
		setContentView(m_objView);
		init();
	}

	/**
	 * 初始化页面信息
	 */
	private void init()
	{
		m_obj_setTitle = new setTitleContent(m_objView);
		initTile();
	}
	/**
	 * 初始化头部标题icon以及显示文字
	 */
	private void initTile()
	{
		m_obj_setTitle.setTitleText(R.string.welcome_register);
		m_obj_setTitle.setLeftIcon(R.drawable.back,new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				// finish closes only this activity, which returns the user to the screen beneath
				// it.
				finish();
			}
		});
	}
	
}
