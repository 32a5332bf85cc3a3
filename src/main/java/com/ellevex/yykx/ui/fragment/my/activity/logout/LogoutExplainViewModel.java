/*
 * Holds the agreement flag for the explanation screen, which starts unticked.
 */
package com.ellevex.yykx.ui.fragment.my.activity.logout;

import com.ellevex.yykx.mvvm.CyyBaseViewModel;

public class LogoutExplainViewModel extends CyyBaseViewModel {

    public boolean isSelect = false;

    public LogoutExplainViewModel() {

    }
}
