/*
 * Loading dialog styled by cyy_basic_ui_MyDialog; its layout is inflated in onCreate, which runs
 * on the first show.
 */
package com.ellevex.yykx.mvvm

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.ellevex.yykx.R
import com.ellevex.yykx.databinding.YykxCustomLoadingDialogBinding

/**
 * The loading dialog that a screen shows while a request runs.
 */
class CyyLoadingDialog(context: Context) : Dialog(context, R.style.cyy_basic_ui_MyDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(YykxCustomLoadingDialogBinding.inflate(layoutInflater).root)
        // Touches outside are ignored; the back key can still cancel it.
        setCanceledOnTouchOutside(false)
    }
}
