/*
 * Layout that inflates a loading panel holding a progress bar and a text, and adds it as its only
 * child. showLoading, showNoData and dismissLoadingUI switch the panel, spinner and text between
 * the waiting state, a failure message and nothing shown. Every constructor runs initView, which
 * fills the child-view fields that all the show methods rely on.
 */
package com.example.shopsuzhouseller.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.shopsuzhouseller.R;

public class wz_LoadingUI extends LinearLayout 
{
	private Context m_obj_context					= null;
	private View 	m_obj_view						= null;
	private LinearLayout m_obj_linerLayout			=null;
	private ProgressBar m_obj_ProgressBar			=null;
	private TextView	m_obj_textView				=null;
	private String	m_str_loadingText				="正在加载,请稍后...";
	private String  m_str_noData					="加载失败";

	public wz_LoadingUI(Context context) 
	{
		super(context);
		initView(context);
	}
	public wz_LoadingUI(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		initView(context);
	}
	@SuppressLint("NewApi")
	public wz_LoadingUI(Context context,AttributeSet attrs,int defStyle)
	{
		super(context,attrs,defStyle);
		initView(context);
	}
	//显示加载
	public void showLoading()
	{
		m_obj_linerLayout.setVisibility(View.VISIBLE);
		m_obj_ProgressBar.setVisibility(View.VISIBLE);
		m_obj_textView.setVisibility(View.VISIBLE);
		m_obj_textView.setText(m_str_loadingText);
	}
	//显示加载失败
	public void showNoData()
	{
		// The panel's own visibility is left unchanged, so after dismissLoadingUI this message
		// stays hidden until showLoading makes the panel visible again.
		m_obj_ProgressBar.setVisibility(View.GONE);
		m_obj_textView.setVisibility(View.VISIBLE);
		m_obj_textView.setText(m_str_noData);
	}
	//取消显示等待ui
	public void dismissLoadingUI()
	{
		// Hides only the panel found by id; this view itself keeps its visibility and its space.
		m_obj_linerLayout.setVisibility(View.GONE);
	}
	public void setView(int layout)
	{
	}
	private void initView(Context context)
	{
		Log.i("test","wz_LoadingUI enter2");
		m_obj_context=context;
		//初始化layout
		m_obj_view = LayoutInflater.from(m_obj_context).inflate(R.layout.loading_layout, null);
		//排列layout
		measure(0,0);
		//初始化组件
		initComponentId();
		
		// The third constructor argument is the child's layout weight.
		addView(m_obj_view,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,17));
	}
	//初始化子控件ID
	private void initComponentId()
	{
		m_obj_linerLayout = (LinearLayout)m_obj_view.findViewById(R.id.loadingLayout);
		m_obj_ProgressBar = (ProgressBar)m_obj_view.findViewById(R.id.loadingLayoutProgress);
		m_obj_textView = (TextView)m_obj_view.findViewById(R.id.loadingLayoutText);
	}
	

}
