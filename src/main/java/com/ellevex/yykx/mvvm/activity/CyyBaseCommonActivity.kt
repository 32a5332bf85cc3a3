/*
 * Holds per-screen UI state for every activity: one lazily made loading dialog, toasts for
 * messages, and EventBus registration that runs from onPostCreate to onDestroy.
 */
package com.ellevex.yykx.mvvm.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ellevex.yykx.mvvm.CyyBaseView
import com.ellevex.yykx.mvvm.CyyLoadingDialog
import org.greenrobot.eventbus.EventBus

/**
 * Base of every screen: the loading dialog, messages and, when valveEventBus() says so, EventBus.
 */
abstract class CyyBaseCommonActivity : AppCompatActivity(), CyyBaseView {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: AppCompatActivity

    private var loadingDialog: CyyLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Registered once the screen is built, so that a subscriber finds its views.
        if (valveEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /** True for a screen that subscribes to EventBus events. */
    open fun valveEventBus(): Boolean = false

    override fun showOrHideLoading(isShow: Boolean) {
        if (isShow) {
            // A dialog shown on a finishing or destroyed activity can fail to get a window, so the
            // request is dropped.
            if (isFinishing || isDestroyed) return
            // Made on the first show and reused, so repeated shows never stack dialogs.
            val dialog = loadingDialog ?: CyyLoadingDialog(this).also { loadingDialog = it }
            if (!dialog.isShowing) dialog.show()
        } else {
            // Hiding when nothing was shown, or hiding twice, does nothing.
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
        }
    }

    override fun showMessage(code: Int) {
        // The number itself is the text: code 401 shows a toast reading 401.
        Toast.makeText(this, code.toString(), Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(info: String) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Dismissed before the activity goes, so the dialog's window does not outlive it.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
