/*
 * Shows a modal text-input dialog built from the view_alertdialog layout and passes the typed text
 * to an IDialogRes callback. The constructor inflates the layout, wraps it in a Dialog styled with
 * AlertDialogStyle, sizes the content to 85% of the display width and wires both buttons, so the
 * chainable setters can be called in any order before show(). The btn_neg button hands the
 * EditText's text to the current listener and then dismisses; btn_pos only dismisses.
 */
package com.example.shopsuzhouseller.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.shopsuzhouseller.R;

public class inputDialog {
	private EditText m_obj_inputEt = null ;
	private TextView m_obj_title = null;
	private Dialog m_obj_dialog = null;
	private View m_obj_view = null;
	private LinearLayout m_obj_layout=null;
	private Display display;
	/**
	 * Read when the button is clicked, not when it is wired, so calling setConfirmLister after
	 * construction changes the callback that btn_neg uses.
	 */
	private IDialogRes m_obj_Confirm_lister = null ;
	
	
	public inputDialog(Context cxt , IDialogRes lister) {
		WindowManager windowManager = (WindowManager) cxt
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();

		m_obj_view = (LayoutInflater.from(cxt).inflate(
				R.layout.view_alertdialog,null));

		m_obj_dialog = new Dialog(cxt,
				R.style.AlertDialogStyle);
		m_obj_dialog.setContentView(m_obj_view);

		m_obj_layout = (LinearLayout)m_obj_view.findViewById(R.id.lLayout_bg);
		m_obj_inputEt = (EditText) m_obj_view
				.findViewById(R.id.txt_msg);
		m_obj_title = (TextView) m_obj_view
				.findViewById(R.id.txt_title);
		
		display.getWidth();
		// The width is truncated to int: on a 1080-pixel-wide display the layout becomes 918
		// pixels wide, and its height follows its content.
		m_obj_layout.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85),
				FrameLayout.LayoutParams.WRAP_CONTENT));
		
		m_obj_Confirm_lister = lister ;
		// Must run after m_obj_view is inflated, because it looks the buttons up inside that view.
		initResponse();
		
	}

	public inputDialog show() {
		m_obj_dialog.show();
		return this;
	}
	public inputDialog setTitle(String msg) {
		m_obj_title.setText(msg) ;
		return this ;
	}
	
	/**
	 * Only stops a touch outside the dialog from cancelling it; the back key and both buttons can
	 * still close it.
	 */
	public inputDialog setFocus() {
		m_obj_dialog.setCanceledOnTouchOutside(false) ;
		return this ;
	}
	public inputDialog setConfirmLister(IDialogRes lister) {
		m_obj_Confirm_lister = lister ;
		return this ;
	}

	// 设置按钮响应事件
	private  inputDialog btnResponse(View view, View.OnClickListener listener) {
		view.setOnClickListener(listener);
		return this;
	}
	private inputDialog btnShowAndResponse(View view, String caption, View.OnClickListener listener) {
		if (view instanceof TextView) {
			((TextView) view).setText(caption);
		}
		view.setOnClickListener(listener);
		return this;
	}
	
	private void initResponse() {
		
		m_obj_view.findViewById(R.id.btn_neg).setOnClickListener(
				new View.OnClickListener() {
			public void onClick(View v) {
				wz_LogUtil.i(inputDialog.class, "对话框确定按钮响应") ;
				// With no listener set, the click is only logged and the dialog stays open.
				if(m_obj_Confirm_lister != null) {
					m_obj_Confirm_lister.Confirm( m_obj_inputEt.getText().toString() ) ;
					m_obj_dialog.dismiss();
				}

			}
		});
		
		m_obj_view.findViewById(R.id.btn_pos).setOnClickListener(
				new View.OnClickListener() {
			public void onClick(View v) {
				m_obj_dialog.dismiss();
			}
		});
	}
}
