package com.example.shopsuzhouseller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start (README): the stand-in server, then the launcher activity under Robolectric,
 * printing what its first screen shows. Not a test; surefire runs it only when named.
 */
public class StartApp extends ShopTestBase {

	@Test
	public void start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("=== " + main.getString(R.string.app_name) + " — first screen ===");
		print(main.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Hidden views are skipped along with their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof EditText) {
			// EditText is tested before TextView because it is a subclass; it prints as [hint:
			// text].
			System.out.println("[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Clickable text is wrapped in angle brackets; text views with empty text are skipped.
			System.out.println((view.isClickable() ? "<" : "") + ((TextView) view).getText() + (view.isClickable() ? ">" : ""));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
