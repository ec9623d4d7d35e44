/*
 * Drives HttpRequester against the local server that Backend starts and stops around each test,
 * logging every callback into shown. The test requests the news list without cache, posts a praise
 * that changes the list, then repeats the list request with cache. It checks that the cached body
 * arrives first, with the cache type, and the fresh network body second.
 */
package com.SelnoRel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.SelnoRel.Backend;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** HttpRequester against the server stand-in: a repeated request shows the cached body first, then the network one. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {

	/**
	 * Ordered callback log; progress entries are the type number, a space, then the body, so
	 * substring(2) recovers the body only while the type is one digit.
	 */
	private final List<String> shown = new ArrayList<>();
	private final MessageCallback callback = new MessageCallback() {
		@Override
		public void showMessage(String msg) {
			shown.add("message " + msg);
		}

		@Override
		public void showProgressMessage(String msg, int type) {
			shown.add(type + " " + msg);
		}
	};
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/**
	 * keyValues alternate key and value; an odd count would read past the end on its last key.
	 */
	private void send(String method, boolean useCache, String... keyValues) {
		Map params = new DefaultParams();
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put(keyValues[i], keyValues[i + 1]);
		}
		new HttpRequester().requestWithActivity(AppConfig.serviceUrl, params, method, activity, callback, useCache);
	}

	private void newsList(boolean useCache) {
		send("get", useCache, "cmd", "get_news_list", "newsTypeId", "1", "pageIndex", "1", "pageSize", "10", "usersId", "1");
	}

	@Test
	public void secondRequestShowsTheCachedBodyThenTheNetworkOne() {
		newsList(false);
		// The request completes asynchronously, so the test waits on the callback count instead of
		// a fixed delay.
		Backend.await(() -> shown.size() == 1);
		String first = shown.get(0).substring(2);
		assertEquals(HttpRequester.TYPE_NETWORK + " " + first, shown.get(0));
		assertTrue(first, first.contains("\"ZanCount\":25"));

		// a praise changes the list on the server
		send("post", false, "cmd", "do_zan", "ObjectId", "1", "Type", "0", "UsersID", "1");
		Backend.await(() -> shown.size() == 2);
		// Cleared so the following checks see only the two callbacks of the cached request.
		shown.clear();

		newsList(true);
		Backend.await(() -> shown.size() == 2);
		// The body logged under the network type must differ from the cached one, because the
		// praise raised ZanCount from 25 to 26.
		String second = shown.get(1).substring(2);
		assertEquals(Arrays.asList(HttpRequester.TYPE_CACHE + " " + first, HttpRequester.TYPE_NETWORK + " " + second), shown);
		assertNotEquals(first, second);
		assertTrue(second, second.contains("\"ZanCount\":26"));
	}
}
