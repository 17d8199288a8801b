/*
 * Untitled dialog that shows the common loading layout on a transparent window background. The two
 * show overloads set the progress text from a string or a resource id, then display the dialog.
 */
package com.example.shopsuzhouseller.base.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.example.shopsuzhouseller.R;

/**
 * 系统默认等待框
 */

public class UILoadingDialog extends Dialog {

	private TextView loadingTextView;

	public UILoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// ColorDrawable(0) is fully transparent, so only the layout's own background is visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.dialog_loading_common);
		loadingTextView = (TextView) findViewById(R.id.progText);
	}

	public void show(String text) {
		loadingTextView.setText(text);
		show();
	}

	public void show(int textId) {
		loadingTextView.setText(textId);
		show();
	}
}
