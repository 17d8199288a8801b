package com.example.shopsuzhouseller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.shopsuzhouseller.util.SharePreferenceUtil;
import com.hylappbase.net.RequestManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopstub.ShopServer;

/**
 * Runs each test against a freshly seeded stand-in server, with the app's stored login cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

	@Before
	public void startServer() throws Exception {
		// Reset after start so every test sees the same seeded data.
		ShopServer.start();
		ShopServer.reset();
		// The app keeps one SharePreferenceUtil for its process; each test has a new application.
		java.lang.reflect.Field f = SharePreferenceUtil.class.getDeclaredField("sharePreferenceUtils");
		f.setAccessible(true);
		f.set(null, null);
	}

	/** From now on, tells whether Volley has handed over the answer to a request whose URL holds the given text. */
	public static BooleanSupplier answered(String urlPart) throws Exception {
		java.lang.reflect.Field f = RequestManager.class.getDeclaredField("mRequestQueue");
		f.setAccessible(true);
		// The queue may not exist before the first request; creating it here lets the listener be
		// attached before the request is sent.
		if (f.get(null) == null) {
			f.set(null, Volley.newRequestQueue(RuntimeEnvironment.getApplication()));
		}
		AtomicBoolean done = new AtomicBoolean();
		((RequestQueue) f.get(null)).addRequestFinishedListener(r -> {
			if (r.getUrl().contains(urlPart)) {
				done.set(true);
			}
		});
		return done::get;
	}

	/** Idles the main looper, where Volley delivers answers, until the condition holds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of 20 ms, about 10 seconds, because Volley's network threads answer
		// in real time.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// A final idle and check, so a condition met during the last sleep still passes.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("condition not reached in time", condition.getAsBoolean());
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void type(Activity activity, int id, String value) {
		((TextView) activity.findViewById(id)).setText(value);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs whatever the click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the activity to start another one, and starts it as the system would. */
	public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
		// getNextStartedActivity consumes the intent, so each started activity is returned only
		// once.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails if a different screen was started.
		org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Logs the seeded seller in through the login screen and returns the home page. */
	public static com.example.shopsuzhouseller.model.pcenter.activity.homePageActivity login(String user, String password)
			throws InterruptedException {
		return login(Robolectric.buildActivity(MainActivity.class).setup().get(), user, password);
	}

	/** Logs in through the given login screen and returns the home page it opens. */
	public static com.example.shopsuzhouseller.model.pcenter.activity.homePageActivity login(MainActivity main, String user,
			String password) throws InterruptedException {
		type(main, R.id.login_username, user);
		type(main, R.id.login_pass, password);
		click(main, R.id.login_text);
		return next(main, com.example.shopsuzhouseller.model.pcenter.activity.homePageActivity.class);
	}
}
