/*
 * Hosts the feedback screen: it inflates its view binding and gives FeedbackViewModel as the view
 * model class for the base activity to create. Both initData and startObserver are empty, so the
 * screen binds no listeners and observes nothing.
 */
package com.ellevex.yykx.ui.fragment.my.activity.feedback;

import com.ellevex.yykx.databinding.ActivityFeedbackBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;

public class FeedbackActivity extends CyyBaseVMActivity<ActivityFeedbackBinding, FeedbackViewModel> {

    @Override
    public ActivityFeedbackBinding getViewBinding() {
        return ActivityFeedbackBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {

    }

    @Override
    protected Class<FeedbackViewModel> getViewModelClass() {
        return FeedbackViewModel.class;
    }

    @Override
    public void startObserver() {

    }
}
