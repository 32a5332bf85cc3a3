/*
 * Empty view model for the feedback screen, adding nothing to its base class.
 */
package com.ellevex.yykx.ui.fragment.my.activity.feedback;

import com.ellevex.yykx.mvvm.CyyBaseViewModel;

public class FeedbackViewModel extends CyyBaseViewModel {


    public FeedbackViewModel() {
    }

}
