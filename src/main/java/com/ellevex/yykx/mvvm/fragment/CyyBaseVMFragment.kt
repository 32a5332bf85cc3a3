/*
 * Adds a ViewModel to the binding-based base fragment. initView creates it, passes it with this
 * fragment to initViewModel, then calls startObserver, so observers are registered only after the
 * ViewModel exists. Subclasses name the ViewModel class through getViewModelClass.
 */
package com.ellevex.yykx.mvvm.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ellevex.yykx.mvvm.CyyBaseViewModel

abstract class CyyBaseVMFragment<T : ViewBinding, VM : CyyBaseViewModel> :
    CyyBaseFragment<T>() {

    /**
     * Set in initView; reading it before then throws.
     */
    protected lateinit var viewModel: VM

    /**
     * 是否使用activity作用域,若为true，则vm的生命周期绑定activity
     */
    open var useSharedViewModel: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        viewModel = createViewModel()
        initViewModel(viewModel, this)
        startObserver()
    }

    /**
     * 创建viewmodel
     */
    private fun createViewModel(): VM {
        // While the host activity is finishing, the fragment scope is used even when
        // useSharedViewModel is true. Under the activity scope, every fragment asking for the same
        // class gets one shared instance.
        return requireActivity().let {
            if (!it.isFinishing) {
                return@let if (useSharedViewModel)
                    ViewModelProvider(it).get(getViewModelClass())
                else
                    ViewModelProvider(this).get(getViewModelClass())
            } else
                return@let ViewModelProvider(this).get(getViewModelClass())
        }

    }

    /**
     * 获取viewmodel class
     */
    protected abstract fun getViewModelClass(): Class<VM>

    /**
     * 开启viewmodel观察
     */
    abstract fun startObserver()
}
