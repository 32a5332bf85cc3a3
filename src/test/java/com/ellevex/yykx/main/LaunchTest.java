/*
 * Drives LunchActivity under Robolectric against a test backend that is started and stopped for
 * each test, and checks the consent popup and the routing that follows it. Both tests share the
 * "bsm_sp" preferences. "agreeApp" records consent, and "login_status" decides whether a consented
 * launch goes to LoginActivity or MainActivity. launch() builds the activity and waits for the
 * agree button. routedTo() builds it and expects it to finish at once without that button, then
 * returns the class it started.
 */
package com.ellevex.yykx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ellevex.yykx.R;
import com.ellevex.yykx.TestApp;
import com.ellevex.yykx.ui.login.LoginActivity;
import com.ellevex.yykx.ui.login.LunchActivity;
import com.ellevex.yykx.ui.login.MyWebViewActivity;
import com.ellevex.yykx.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The launcher: the consent popup on first launch, then routing by the stored login. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Backend backend;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        // The file name must match the one the app writes, or the asserts on "agreeApp" and
        // "login_status" would read an unrelated empty file.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("bsm_sp", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void firstLaunchAsksConsentUntilAgreed() {
        Activity lunch = launch();
        TextView terms = TestApp.onScreen(R.id.tvUser);
        // The terms text is expected to hold exactly two clickable spans. Each click is checked
        // against the next started intent, so the loop drains one intent per span and no stale one
        // is left for later asserts.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(terms);
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").contains("protocol?type="));
        }

        // The first refusal swaps the terms popup for a second one. The wait ends when tvUser has
        // left the screen, and only then is the second popup's button looked up.
        TestApp.onScreen(R.id.tvDisagree).performClick();
        TestApp.idleUntil(() -> TestApp.onScreen(R.id.tvUser) == null);
        TextView toAgree = TestApp.onScreen(R.id.yes);
        assertEquals("去同意", toAgree.getText().toString());
        assertNull(TestApp.onScreen(R.id.title));
        // "去同意" leads back to the terms popup, so tvUser reappears and the second popup's yes
        // button is gone.
        toAgree.performClick();
        TestApp.idleUntil(() -> TestApp.onScreen(R.id.tvUser) != null);
        assertNull(TestApp.onScreen(R.id.yes));

        // A second refusal offers "暂不". That button finishes the activity without storing consent
        // and without starting any other activity.
        TestApp.onScreen(R.id.tvDisagree).performClick();
        TestApp.idleUntil(() -> TestApp.onScreen(R.id.no) != null);
        TextView notNow = TestApp.onScreen(R.id.no);
        assertEquals("暂不", notNow.getText().toString());
        notNow.performClick();
        assertTrue(lunch.isFinishing());
        assertFalse(prefs.getBoolean("agreeApp", false));
        assertNull(shadowOf(lunch).getNextStartedActivity());

        // A new launch shows the popup again because agreeApp stayed false. Agreeing stores it and
        // routes to LoginActivity, since no login is stored yet.
        lunch = launch();
        TestApp.onScreen(R.id.tvAgree).performClick();
        assertTrue(prefs.getBoolean("agreeApp", false));
        assertEquals(LoginActivity.class.getName(), shadowOf(lunch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lunch.isFinishing());
    }

    @Test
    public void laterLaunchOpensLoginOrMainByLoginStatus() {
        // commit() writes synchronously, so both values are in place before the activity below is
        // built and reads them.
        prefs.edit().putBoolean("agreeApp", true).putBoolean("login_status", false).commit();
        assertEquals(LoginActivity.class.getName(), routedTo());
        // After TestApp.login against the same backend, the same consented launch must route to
        // MainActivity instead.
        TestApp.login(backend);
        assertEquals(MainActivity.class.getName(), routedTo());
    }

    private Activity launch() {
        Activity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        // Returns only once the consent popup's agree button is on screen, so callers can click it
        // straight away.
        TestApp.idleUntil(() -> TestApp.onScreen(R.id.tvAgree) != null);
        return lunch;
    }

    private String routedTo() {
        // A consented launch must finish during setup and never show the consent popup. Only the
        // first started intent is read.
        Activity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        assertTrue(lunch.isFinishing());
        assertNull(TestApp.onScreen(R.id.tvAgree));
        return shadowOf(lunch).getNextStartedActivity().getComponent().getClassName();
    }
}
