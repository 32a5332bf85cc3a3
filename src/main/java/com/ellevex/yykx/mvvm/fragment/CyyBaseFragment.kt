/*
 * Holds a fragment's binding of type T; a subclass supplies getViewBinding and initData and may
 * override initView and valveEventBus. EventBus registration follows the lifetime of the view
 * rather than that of the fragment.
 */
package com.ellevex.yykx.mvvm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus

/**
 * A fragment with a view binding: onCreateView inflates it, onViewCreated runs initView then
 * initData and, when valveEventBus() says so, registers with EventBus until the view is gone.
 */
abstract class CyyBaseFragment<T : ViewBinding> : CyyBaseCommonFragment() {

    protected lateinit var binding: T

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment manager adds the returned root to container itself, so getViewBinding must
        // inflate without attaching.
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initData()
        // Runs after initView and initData, so a subscriber finds the views ready; the check
        // avoids a second registration, which EventBus rejects.
        if (valveEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    open fun initView(savedInstanceState: Bundle?) {
    }

    abstract fun initData()

    /** True for a fragment that subscribes to EventBus events. */
    open fun valveEventBus(): Boolean = false

    override fun onDestroyView() {
        // A fragment kept without a view, for example on the back stack, gets no events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }
}
