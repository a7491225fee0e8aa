/*
 * Sets up a RecyclerView as a vertical list with a load-more footer and calls back to ask for the
 * next page. A scroll listener stores the last visible position while scrolling. Once scrolling
 * stops with the last item in view, it starts a load; tapping the footer text starts one too. The
 * shared loading flag stops a second load from starting until the caller answers with showRetry or
 * setComplete, which also decide what the footer shows.
 */
package com.sylevo.cp365.customview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;

public class RecyclerViewUtil {
    View footerView;
    TextView loadMoreText;
    ProgressBar progressBar;
    /**
     * True from the moment a load starts until showRetry or setComplete(false) clears it. While it
     * is true, scrolling to the end asks for nothing.
     */
    boolean loading = false;
    /**
     * Written by onScrolled and read when scrolling goes idle. It stays 0 until the first scroll.
     */
    int lastVisiblePosition;
    RecyclerCallBack callback;
    RecyclerView recyclerView;

    /**
     * 设置LinearLayoutManager
     */
    public RecyclerViewUtil(RecyclerCallBack callBack, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        this.callback = callBack;
        this.recyclerView = recyclerView;

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        // Inflated with the list as parent for its layout params, but not attached, since
        // attachToRoot is false.
        footerView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.progress_loadmore, recyclerView, false);
        loadMoreText = ButterKnife.findById(footerView, R.id.loadmore_tv_loadmore);
        progressBar = ButterKnife.findById(footerView, R.id.loadmore_progress);
        // A tap on the footer text starts a load by hand, hiding the text behind the progress bar.
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                view.setVisibility(View.INVISIBLE);
                footerView.setVisibility(View.VISIBLE);
                RecyclerViewUtil.this.progressBar.setVisibility(View.VISIBLE);
                RecyclerViewUtil.this.loading = true;
                callback.onLoadMore();
            }
        });

        // A plain adapter is wrapped so that the footer shows below its items.
        if (!(adapter instanceof HeaderViewRecyclerAdapter)) {
            HeaderViewRecyclerAdapter wrapper = new HeaderViewRecyclerAdapter(adapter);
            wrapper.addFooterView(footerView);
            recyclerView.setAdapter(wrapper);
        }

        // 滚动监听事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // All four must hold: some child is laid out, scrolling has stopped, the last
                // visible position reaches the last index, and no load is running. With a total
                // count of 20 the last index is 19, so stopping with position 19 in view asks for
                // more.
                if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (lastVisiblePosition >= totalItemCount - 1) && !loading) {
                    loading = true;
                    loadMoreText.setVisibility(View.INVISIBLE);
                    footerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    callback.onLoadMore();
                }
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the layout manager to stay a LinearLayoutManager; any other
                // manager makes it throw ClassCastException.
                lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 设置FullyLinearLayoutManager
     */
    public RecyclerViewUtil(RecyclerCallBack callBack, RecyclerView recyclerView, RecyclerView.Adapter adapter, FullyLinearLayoutManager fullyLinearLayoutManager) {
        // Same flow as the other constructor, but with the given layout manager, and the caller's
        // adapter stays on the list.
        this.callback = callBack;
        this.recyclerView = recyclerView;

        recyclerView.setLayoutManager(fullyLinearLayoutManager);
        recyclerView.setAdapter(adapter);

        footerView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.progress_loadmore, recyclerView, false);
        loadMoreText = ButterKnife.findById(footerView, R.id.loadmore_tv_loadmore);
        progressBar = ButterKnife.findById(footerView, R.id.loadmore_progress);
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                view.setVisibility(View.INVISIBLE);
                footerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                loading = true;
                callback.onLoadMore();
            }
        });

        // The wrapper is not set here: the fully linear manager measures each row by taking it from
        // the list and giving it back, which the list refuses for a footer view already on it.
        if (!(adapter instanceof HeaderViewRecyclerAdapter)) {
            new HeaderViewRecyclerAdapter(adapter).addFooterView(footerView);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (lastVisiblePosition >= totalItemCount - 1) && !loading) {
                    loading = true;
                    loadMoreText.setVisibility(View.INVISIBLE);
                    footerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    callback.onLoadMore();
                }
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Requires the layout manager to stay a FullyLinearLayoutManager, or the cast
                // throws.
                lastVisiblePosition = ((FullyLinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 显示重试加载布局
     */
    public final void showRetry() {
        // Clearing loading lets the next idle scroll at the end try again, as well as a tap on the
        // retry text.
        loading = false;
        progressBar.setVisibility(View.INVISIBLE);
        loadMoreText.setText(R.string.loadmore_retry);
        loadMoreText.setVisibility(View.VISIBLE);
        // Installs a fresh tap listener, which also restores tapping after setComplete(true)
        // removed it.
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                view.setVisibility(View.INVISIBLE);
                footerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                loading = true;
                callback.onLoadMore();
            }
        });
    }

    /**
     * 设置是否完全加载（true：完全加载 false：没有完全加载）
     */
    public final void setComplete(boolean flag) {
        // loading takes the flag's value. True blocks scroll-triggered loads until showRetry or
        // setComplete(false); false lets the next idle scroll at the end load again.
        loading = flag;
        if (flag) {
            footerView.setVisibility(View.VISIBLE);
            loadMoreText.setText(R.string.loadmore_complete);
            loadMoreText.setVisibility(View.VISIBLE);
            // Removing the listener makes the completion text ignore taps.
            loadMoreText.setOnClickListener(null);
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * onLoadMore is called from the scroll and click listeners. The implementation must later call
     * showRetry or setComplete, or loading stays true and no further load starts.
     */
    public interface RecyclerCallBack {
        void onLoadMore();
    }
}
