/*
 * Gives fragments default handling for the CyyBaseView callbacks: loading requests are forwarded
 * to the host activity when it is a CyyBaseCommonActivity, and messages appear as short toasts.
 * Activity launches all go through the overridable createIntent.
 */
package com.ellevex.yykx.mvvm.fragment

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.ellevex.yykx.mvvm.CyyBaseView
import com.ellevex.yykx.mvvm.CyyLoadingDialog
import com.ellevex.yykx.mvvm.activity.CyyBaseCommonActivity

abstract class CyyBaseCommonFragment : Fragment(), CyyBaseView {

    private var progressDialog: CyyLoadingDialog? = null

    override fun showOrHideLoading(isShow: Boolean) {
        // requireActivity throws if the fragment is detached. While the host is finishing, or is
        // not a CyyBaseCommonActivity, the request is dropped and no loading indicator changes.
        requireActivity().run {
            if (!isFinishing && this is CyyBaseCommonActivity) {
                showOrHideLoading(isShow)
            }
        }
    }

    /**
     * The code is shown as its decimal text, so 404 shows "404". Nothing is shown once the
     * fragment has no context.
     */
    override fun showMessage(code: Int) {
        context?.let {
            Toast.makeText(it,code.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun showMessage(info: String) {
        context?.let {
            Toast.makeText(it,info, Toast.LENGTH_SHORT).show()
        }
    }

    open fun <T> createIntent(clazz: Class<T>): Intent {
        return Intent(getContext(), clazz)
    }

    /**
     * The callback runs before launch so it can add extras. A non-null code starts the activity
     * for a result with that request code; otherwise it starts with no result.
     */
    fun <T: Activity> startTargetActivity(clazz:Class<T>, code: Int? = null, callback: ((Intent) -> Unit)? = null) {
        val intent = createIntent(clazz)
        callback?.let {
            it(intent)
        }
        code?.let {
            startActivityForResult(intent, it)
        } ?: let {
            startActivity(intent)
        }
    }

}
