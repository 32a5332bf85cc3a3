/*
 * Ties a screen's binding type T to its view model type VM. A subclass supplies both through
 * getViewBinding and getViewModelClass, and fills in startObserver and initData.
 */
package com.ellevex.yykx.mvvm.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ellevex.yykx.mvvm.CyyBaseViewModel

/**
 * A screen with a view binding and a view model. onCreate: the binding and its content view,
 * then initView (the view model, bound to this screen, then startObserver), then initData.
 */
abstract class CyyBaseVMActivity<T : ViewBinding, VM : CyyBaseViewModel> : CyyBaseCommonActivity() {

    protected lateinit var binding: T

    protected lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before initView, so overrides of initView can reach the views.
        binding = getViewBinding()
        setContentView(binding.root)
        initView(savedInstanceState)
        initData()
    }

    abstract fun getViewBinding(): T

    /** Subclasses that override it call super first: it creates the view model. */
    open fun initView(savedInstanceState: Bundle?) {
        // Scoped to this activity, so after a rotation the provider returns the existing VM, and
        // the new activity binds itself to it on the next line.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        initViewModel(viewModel, this)
        startObserver()
    }

    abstract fun initData()

    abstract fun startObserver()

    protected abstract fun getViewModelClass(): Class<VM>
}
