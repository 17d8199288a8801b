/*
 * Fills in the header bar of a view that is already inflated: its title text and its left and
 * right icons. The constructor looks up the header_layout, header_title, header_left_icon and
 * header_right_more views once. Each setter then checks its own view for null, so a layout that
 * lacks one of them is skipped quietly instead of crashing. If the view is present, the setter
 * makes it visible and applies the text or image, and some overloads also attach a click listener.
 */
package com.example.shopsuzhouseller.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.shopsuzhouseller.R;

public class setTitleContent {
	
	//头部标题设置
	private View m_obj_view = null;
	private RelativeLayout m_obj_RlLayout = null;
	private ImageView m_obj_headLeftIcon = null;
	private ImageView m_obj_headRightIcon = null;
	private TextView m_obj_tvTile = null ;
	
	private String color_white = "#ffffff";
	private final String m_str_titleColorRed = "#C41213";
	
	private Context m_obj_context = null ;
	/**
	 * The view must already contain the header elements; init runs first so that the
	 * background-colour call can see the looked-up layout.
	 */
	public setTitleContent(View view) { 
		m_obj_view = view ;
		
		init();
		
		setTitleBackGroundColor();
	}

	private void init() {
		m_obj_RlLayout = (RelativeLayout) m_obj_view
				.findViewById(R.id.header_layout);
		m_obj_tvTile = (TextView) m_obj_view
				.findViewById(R.id.header_title);
		m_obj_headLeftIcon = (ImageView) m_obj_view
				.findViewById(R.id.header_left_icon);
	    m_obj_headRightIcon = (ImageView) m_obj_view
				.findViewById(R.id.header_right_more);
		
	}
	
	//设置标题内容
	public void setTitleText(int temp_title){
		// temp_title is a string resource id. This overload also forces the text to white, while
		// the String overload keeps the colour the layout gives it.
		if(m_obj_tvTile != null){
			m_obj_tvTile.setVisibility(View.VISIBLE);
			m_obj_tvTile.setText(temp_title);
			m_obj_tvTile.setTextColor(Color.parseColor(color_white));
		}
	}
	/**
	 * Attaching the listener makes the title itself respond to clicks; passing null clears any
	 * listener set before.
	 */
	public void setTitleText(String temp_title, View.OnClickListener temp_listener){
		if(m_obj_tvTile != null){
			m_obj_tvTile.setVisibility(View.VISIBLE);
			m_obj_tvTile.setText(temp_title);
			m_obj_tvTile.setOnClickListener(temp_listener);
		}
	}
	
	/**
	 * A setter is the only thing here that makes an icon visible, and nothing in this class hides
	 * it again.
	 */
	public void setLeftIcon(int temp_resId){
		if(m_obj_headLeftIcon != null){
			m_obj_headLeftIcon.setVisibility(View.VISIBLE);
			m_obj_headLeftIcon.setImageResource(temp_resId);
		}
	}
	public void setLeftIcon(int temp_resId, View.OnClickListener temp_listener){
		if(m_obj_headLeftIcon != null){
			m_obj_headLeftIcon.setVisibility(View.VISIBLE);
			m_obj_headLeftIcon.setImageResource(temp_resId);
			m_obj_headLeftIcon.setOnClickListener(temp_listener);
		}
	}
	
	public void setRightIcon(int temp_resId){
		if(m_obj_headRightIcon != null){
			m_obj_headRightIcon.setVisibility(View.VISIBLE);
			m_obj_headRightIcon.setImageResource(temp_resId);
		}
	}
	public void setRightIcon(int temp_resId, View.OnClickListener temp_listener){
		if(m_obj_headRightIcon != null){
			m_obj_headRightIcon.setVisibility(View.VISIBLE);
			m_obj_headRightIcon.setImageResource(temp_resId);
			m_obj_headRightIcon.setOnClickListener(temp_listener);
		}
	}	
	
	public void setTitleBackGroundColor() {
		if(m_obj_RlLayout == null)return ;
	}

	public void setTitleBackGroundColor(String bg_rediCover) {
		if(m_obj_RlLayout == null)return ;
	}
}
