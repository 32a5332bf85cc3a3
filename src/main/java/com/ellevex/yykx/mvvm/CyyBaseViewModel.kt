/*
 * Keeps a weak reference to its screen, so a view model that outlives an activity does not hold it
 * in memory. showOrHideLoading goes through that reference, and onCleared drops it.
 */
package com.ellevex.yykx.mvvm

import android.content.Context
import androidx.lifecycle.ViewModel
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils
import java.lang.ref.WeakReference

/**
 * Base of every view model. A screen without logic of its own (LunchActivity) uses it as it is.
 */
open class CyyBaseViewModel : ViewModel() {

    private var view: WeakReference<CyyBaseView>? = null

    /**
     * Replaces any earlier screen, as when a recreated activity binds itself again.
     */
    fun attachView(view: CyyBaseView) {
        this.view = WeakReference(view)
    }

    /** Shows or hides the loading dialog of the bound screen; nothing when none is bound. */
    fun showOrHideLoading(isShow: Boolean) {
        view?.get()?.showOrHideLoading(isShow)
    }

    fun getContext(): Context = GlobalUtils.getApplication()

    override fun onCleared() {
        view = null
        super.onCleared()
    }
}
