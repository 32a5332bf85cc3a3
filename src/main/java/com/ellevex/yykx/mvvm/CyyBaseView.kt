/*
 * Contract a screen implements so that its view model can drive the loading indicator and
 * messages; initViewModel links the two before showOrHideLoading has any effect.
 */
package com.ellevex.yykx.mvvm

/**
 * What a view model may ask of the screen it is bound to.
 */
interface CyyBaseView {

    fun showOrHideLoading(isShow: Boolean)

    fun showMessage(code: Int)

    fun showMessage(info: String)

    /**
     * Binds the view model to this screen, so that its showOrHideLoading reaches the screen's
     * loading dialog.
     */
    fun initViewModel(vm: CyyBaseViewModel, view: CyyBaseView) {
        vm.attachView(view)
    }
}
