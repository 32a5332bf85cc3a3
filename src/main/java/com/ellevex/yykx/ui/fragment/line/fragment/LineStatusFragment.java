/*
 * Shows one page of delivery lines filtered by a status, with pull-to-refresh, paged loading and
 * date filters that arrive as EventBus events. The status comes from the "type" argument set by
 * newInstance, and each onResume hands it to the ViewModel, which reloads from page one. Refresh,
 * search and reset all go through refreshPage, while load-more asks for the next page only when
 * the last reply reported one. The observer decides whether a reply replaces or extends the list
 * by reading the ViewModel's pageNum, which has already moved past the page just received.
 */
package com.ellevex.yykx.ui.fragment.line.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellevex.yykx.R;
import com.ellevex.yykx.databinding.FragmentLineStatusBinding;
import com.ellevex.yykx.mvvm.fragment.CyyBaseVMFragment;
import com.ellevex.yykx.ui.event.LineSearchEvent;
import com.ellevex.yykx.ui.event.ResetLineEvent;
import com.ellevex.yykx.ui.fragment.line.activity.LineDetailActivity;
import com.ellevex.yykx.ui.fragment.line.fragment.adapter.LineStatusAdapter;
import com.ellevex.yykx.utils.CyyDimenUtil;
import com.ellevex.yykx.utils.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LineStatusFragment extends CyyBaseVMFragment<FragmentLineStatusBinding, LineStatusViewModel> {

    private LineStatusAdapter lineStatusAdapter;

    public static LineStatusFragment newInstance(int type) {
        LineStatusFragment fragment = new LineStatusFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentLineStatusBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLineStatusBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
        initListener();
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so the list restarts at page one
        // each time.
        viewModel.getData(getArguments());
    }

    private void initListener() {
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no next page the footer is closed at once; otherwise it stays open until
                // the observer finishes it.
                if (viewModel.hasNextPage) {
                    viewModel.getLineData();
                } else {
                    binding.srlStore.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPage();
            }
        });
    }

    /**
     * The events are posted plainly, so only registered pages hear them; LineFragment keeps every
     * page alive for that. EventBus tells the two handlers apart by parameter type.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void searchEvent(LineSearchEvent event) {
        if (event != null) {
            viewModel.startTime = event.getStartTime();
            viewModel.endTime = event.getEndTime();
            refreshPage();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void resetEvent(ResetLineEvent event) {
        viewModel.startTime = "";
        viewModel.endTime = "";
        refreshPage();
    }

    private void refreshPage() {
        // Clearing hasNextPage makes a load-more pulled during this reload close immediately
        // instead of requesting a further page before page one returns.
        viewModel.hasNextPage = false;
        viewModel.pageNum = 1;
        // The rows are dropped before the request, so the list stays blank until page one arrives.
        lineStatusAdapter.setList(new ArrayList<>());
        viewModel.getLineData();
    }

    private void initAdapter() {
        lineStatusAdapter = new LineStatusAdapter();
        lineStatusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LineDetailActivity.IntoLineDetailActivity(getActivity(), lineStatusAdapter.getItem(position).getLineCode());
            }
        });
        // 12dp converted to pixels for the gap between rows.
        binding.srvOrdList.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(12f)));
        binding.srvOrdList.setAdapter(lineStatusAdapter);
    }



    @Override
    protected Class<LineStatusViewModel> getViewModelClass() {
        return LineStatusViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.lineListLivedata.observe(this, list -> {
            // A null or empty page ends whichever spinner is running; only a first page (pageNum 2
            // after the increment) switches to the no-lines view, while an empty later page leaves
            // the rows in place.
            if (list == null || list.size() == 0) {
                if (binding.srlStore.isRefreshing()) {
                    binding.srlStore.finishRefresh();
                } else if (binding.srlStore.isLoading()) {
                    binding.srlStore.finishLoadMore();
                }
                if (viewModel.pageNum == 2) {
                    lineStatusAdapter.getData().clear();
                    lineStatusAdapter.setEmptyView(R.layout.item_no_line);
                    lineStatusAdapter.notifyDataSetChanged();
                }
                return;
            }

            // Example: a refresh requests page 1 and success bumps pageNum to 2, so setList
            // replaces the rows; load-more then requests page 2, pageNum becomes 3, and addData
            // appends.
            if (viewModel.pageNum == 2) {
                lineStatusAdapter.setList(list);
            } else {
                lineStatusAdapter.addData(list);
            }
            if (binding.srlStore.isRefreshing()) {
                binding.srlStore.finishRefresh();
            } else if (binding.srlStore.isLoading()) {
                binding.srlStore.finishLoadMore();
            }
        });
    }
    @Override
    public boolean valveEventBus() {
        return true;
    }
}
