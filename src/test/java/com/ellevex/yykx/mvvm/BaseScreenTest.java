/*
 * Checks the base screen's lifecycle through two real screens, against a backend started and
 * logged into before each test and stopped after. OrderDetailActivity's initData request shows a
 * CyyLoadingDialog until the reply arrives, and its observer then writes the order number into the
 * binding. That screen stays registered on EventBus from creation until destroy. LoginActivity is
 * never registered, and its mContext is the activity itself.
 */
package com.ellevex.yykx.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ellevex.yykx.R;
import com.ellevex.yykx.TestApp;
import com.ellevex.yykx.ui.fragment.order.activity.OrderDetailActivity;
import com.ellevex.yykx.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** The base screen's order (binding, view model bound, observers, then initData) and its EventBus switch. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void initDataRequestShowsLoadingThenObserverFillsTheBinding() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", 2);
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        // The latest dialog right after setup must be the loading dialog; it is captured before it
        // hides.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof CyyLoadingDialog);
        // Waits for the request to finish before reading the bound text.
        TestApp.idleUntil(() -> !loading.isShowing());
        TextView orderNo = controller.get().findViewById(R.id.tvOrderNo);
        assertTrue(orderNo.getText().toString().contains("D202405010002"));
        assertTrue(EventBus.getDefault().isRegistered(controller.get()));
        // Taking the screen through pause, stop and destroy must unregister it.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }

    @Test
    public void screenWithoutSubscriptionsStaysOffEventBus() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(EventBus.getDefault().isRegistered(login));
        assertEquals(login, login.mContext);
    }
}
