/*
 * Shows a swipeable full-screen gallery of image strings passed in an Intent, with a
 * "current/total" counter. A caller starts it through IntoImagePagerActivity, which packs the list
 * and the start index as extras. initData hands the Intent to ImagePagerViewModel, which holds
 * both values, before the pager adapter and the page listener are set up. The view model's
 * position follows the selected page, so the counter and the stored index stay in step.
 */
package com.ellevex.yykx.ui.image;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.ellevex.yykx.databinding.ActivityImageBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.ui.web_view.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends CyyBaseVMActivity<ActivityImageBinding, ImagePagerViewModel> {

    /**
     * Copies the list into an ArrayList because the extra needs that type; the keys "images" and
     * "position" must match the ones read in ImagePagerViewModel.initData.
     */
    public static void IntoImagePagerActivity(Context context, List<String> images, int position){
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putStringArrayListExtra("images",new ArrayList<>(images));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
    @Override
    public ActivityImageBinding getViewBinding() {
        return ActivityImageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Must run first, because initAdapter and the page listener read images and position from
        // the view model.
        viewModel.initData(getIntent());
        initAdapter();
        initListener();

    }

    /**
     * 初始化适配器
     */
    private void initAdapter(){
        if(viewModel.images != null){
            binding.viewPager.setAdapter(new ImagePagerAdapter(viewModel.images,mContext));
            // Jumps to the start page without animation; position is zero-based, so the counter
            // shows position + 1, e.g. index 2 of 5 images reads 3/5.
            binding.viewPager.setCurrentItem(viewModel.position,false);
            binding.ltAddDot.setText(viewModel.position + 1 + "/" + viewModel.images.size());
        }
    }

    private void initListener() {
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if(viewModel.images != null) {
                    binding.ltAddDot.setText(position + 1 + "/" + viewModel.images.size());
                }
                viewModel.position = position;
                binding.viewPager.setCurrentItem(viewModel.position,true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected Class<ImagePagerViewModel> getViewModelClass() {
        return ImagePagerViewModel.class;
    }

    @Override
    public void startObserver() {

    }

}
