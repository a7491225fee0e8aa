// Stand-in for recyclerview-v7's RecyclerView (no registry serves it): a small working list view.
// Every item of the adapter is created, bound and laid out by the layout manager; the list scrolls
// by offsetting its children when dragged, and scroll listeners hear of it. Only what the app uses.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates, binds and keeps a view for every adapter position and rebuilds all of them on each data
 * change, where recyclerview-v7 keeps only the items near the viewport and updates changed ranges
 * in place. Item places come from the layout manager's measureItems, and scrolling offsets the
 * laid-out children by mOffset; there is no fling, smooth scroll or item animation.
 */
public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    /**
     * Only two scroll states exist here; recyclerview-v7 also has SCROLL_STATE_SETTLING (2), which
     * this stub never reports since it does not fling.
     */
    public static final int SCROLL_STATE_DRAGGING = 1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final Recycler mRecycler = new Recycler();
    private final State mState = new State();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<OnScrollListener>();
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            dataChanged(false);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            dataChanged(true);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            dataChanged(true);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            dataChanged(true);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            dataChanged(true);
        }
    };
    private boolean mDataDirty = true;
    private boolean mHasFixedSize;
    /** How far the content is scrolled along the layout manager's direction. */
    private int mOffset;
    /** The content's length along that direction, padding included. */
    private int mExtent;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final int mTouchSlop;
    private float mDownPos;
    private float mLastPos;
    private boolean mDragging;
    private int mLastFirstVisible = -1;
    private int mLastLastVisible = -1;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        mRecycler.clear();
        mOffset = 0;
        dataChanged(false);
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            // A layout manager still attached to another RecyclerView is just taken over here;
            // recyclerview-v7 throws IllegalArgumentException in that case.
            layout.mRecyclerView = this;
        }
        mOffset = 0;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /** With a fixed size, item range changes re-lay the items without asking the parent again. */
    public void setHasFixedSize(boolean hasFixedSize) {
        mHasFixedSize = hasFixedSize;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    /**
     * Every kind of change, including a one-item range, marks all children for rebuilding by
     * fillChildren and ignores the range arguments, unlike recyclerview-v7, which updates only the
     * affected positions.
     */
    private void dataChanged(boolean itemRange) {
        mDataDirty = true;
        if (itemRange && mHasFixedSize && mLayout != null && getWidth() > 0) {
            layoutItems();
            invalidate();
        } else {
            requestLayout();
        }
    }

    /** Rebuilds the children from the adapter: one bound item view per position. */
    private void fillChildren() {
        if (!mDataDirty) {
            return;
        }
        mDataDirty = false;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            mRecycler.recycleView(getChildAt(i));
        }
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            View view = mRecycler.getViewForPosition(i);
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            addViewInLayout(view, -1, view.getLayoutParams(), true);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            setMeasuredDimension(chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), 0),
                    chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), 0));
            return;
        }
        fillChildren();
        mLayout.onMeasure(mRecycler, mState, widthSpec, heightSpec);
    }

    private static int chooseSize(int spec, int padding, int content) {
        int size = MeasureSpec.getSize(spec);
        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(size, Math.max(padding, content));
            default:
                return Math.max(padding, content);
        }
    }

    /** Wraps the items along both directions within the given specs. */
    void defaultOnMeasure(int widthSpec, int heightSpec) {
        int[] size = mLayout.measureItems(widthSpec, heightSpec);
        boolean horizontal = mLayout.canScrollHorizontally();
        setMeasuredDimension(
                chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), horizontal ? size[0] : size[1]),
                chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), horizontal ? size[1] : size[0]));
    }

    void setMeasuredSize(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout != null) {
            fillChildren();
            layoutItems();
        }
    }

    private void layoutItems() {
        int[] size = mLayout.measureItems(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        mExtent = size[0];
        mOffset = Math.max(0, Math.min(mOffset, maxOffset()));
        boolean horizontal = mLayout.canScrollHorizontally();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = lp.mLeft - (horizontal ? mOffset : 0);
            int top = lp.mTop - (horizontal ? 0 : mOffset);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // A layout that changes the visible range is reported as a scroll by 0, 0.
        int[] range = visibleRange();
        if (range[0] != mLastFirstVisible || range[1] != mLastLastVisible) {
            dispatchOnScrolled(0, 0);
        }
    }

    private int maxOffset() {
        boolean horizontal = mLayout != null && mLayout.canScrollHorizontally();
        return Math.max(0, mExtent - (horizontal ? getWidth() : getHeight()));
    }

    /** Adapter positions of the first and last item that show inside the padding, or -1. */
    int[] visibleRange() {
        boolean horizontal = mLayout != null && mLayout.canScrollHorizontally();
        int start = horizontal ? getPaddingLeft() : getPaddingTop();
        int end = horizontal ? getWidth() - getPaddingRight() : getHeight() - getPaddingBottom();
        int first = -1;
        int last = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childStart = horizontal ? child.getLeft() : child.getTop();
            int childEnd = horizontal ? child.getRight() : child.getBottom();
            if (childEnd > start && childStart < end) {
                int position = ((LayoutParams) child.getLayoutParams()).mViewHolder.mPosition;
                if (first == -1) {
                    first = position;
                }
                last = position;
            }
        }
        return new int[]{first, last};
    }

    private boolean canScroll() {
        return mLayout != null && (mLayout.canScrollHorizontally() || mLayout.canScrollVertically())
                && maxOffset() > 0;
    }

    /** Moves the content by delta along the layout's direction, within its ends. */
    private int scrollByInternal(int delta) {
        int target = Math.max(0, Math.min(mOffset + delta, maxOffset()));
        int moved = target - mOffset;
        if (moved != 0) {
            mOffset = target;
            boolean horizontal = mLayout.canScrollHorizontally();
            for (int i = 0; i < getChildCount(); i++) {
                if (horizontal) {
                    getChildAt(i).offsetLeftAndRight(-moved);
                } else {
                    getChildAt(i).offsetTopAndBottom(-moved);
                }
            }
            invalidate();
            dispatchOnScrolled(horizontal ? moved : 0, horizontal ? 0 : moved);
        }
        return moved;
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout != null) {
            scrollByInternal(mLayout.canScrollHorizontally() ? x : y);
        }
    }

    private void dispatchOnScrolled(int dx, int dy) {
        int[] range = visibleRange();
        mLastFirstVisible = range[0];
        mLastLastVisible = range[1];
        for (OnScrollListener listener : new ArrayList<OnScrollListener>(mScrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    private void setScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            for (OnScrollListener listener : new ArrayList<OnScrollListener>(mScrollListeners)) {
                listener.onScrollStateChanged(this, state);
            }
        }
    }

    private float touchPos(MotionEvent e) {
        return mLayout.canScrollHorizontally() ? e.getX() : e.getY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!canScroll()) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPos = mLastPos = touchPos(e);
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(touchPos(e));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    private void startDragIfMoved(float pos) {
        if (!mDragging && Math.abs(pos - mDownPos) > mTouchSlop) {
            mDragging = true;
            mLastPos = pos;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!canScroll()) {
            return false;
        }
        float pos = touchPos(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPos = mLastPos = pos;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(pos);
                if (mDragging) {
                    scrollByInternal(Math.round(mLastPos - pos));
                    mLastPos = pos;
                }
                break;
            // Lifting the finger stops the list where it is; recyclerview-v7 would fling with the
            // release velocity and report SCROLL_STATE_SETTLING.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return true;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return mLayout != null && mLayout.canScrollVertically() ? mOffset : 0;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mLayout != null && mLayout.canScrollVertically() ? mExtent : getHeight();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mOffset : 0;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mExtent : getWidth();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Default item params fill the width whatever the orientation; in recyclerview-v7 the
        // layout manager supplies them, and LinearLayoutManager gives WRAP_CONTENT in both
        // directions.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    /**
     * Offers fewer notify methods than recyclerview-v7's Adapter: there is, for example, no
     * notifyItemChanged or notifyItemInserted, and no stable-id support.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> mObservers = new ArrayList<AdapterDataObserver>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        private List<AdapterDataObserver> observers() {
            return new ArrayList<AdapterDataObserver>(mObservers);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : observers()) {
                observer.onChanged();
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : observers()) {
                observer.onItemRangeChanged(positionStart, itemCount);
            }
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : observers()) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : observers()) {
                observer.onItemRangeRemoved(positionStart, itemCount);
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver observer : observers()) {
                observer.onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    /** Told of adapter changes; each method is a hook that subclasses fill in as they need. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
            // a hook
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            // a hook
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            // a hook
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // a hook
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // a hook
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;
        int mItemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The position this holder was last bound and laid out for. */
        public final int getLayoutPosition() {
            return mPosition;
        }

        @Deprecated
        public final int getPosition() {
            return mPosition;
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        /** Where the layout manager put the item, in content coordinates. */
        int mLeft;
        int mTop;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Hands out bound item views and keeps views given back, by view type, for reuse. */
    public final class Recycler {
        /**
         * The pool keeps every holder given back, without the per-type limit that
         * recyclerview-v7's RecycledViewPool applies (five by default).
         */
        private final SparseArray<List<ViewHolder>> mPool = new SparseArray<List<ViewHolder>>();

        @SuppressWarnings("unchecked")
        public View getViewForPosition(int position) {
            if (mAdapter == null || position < 0 || position >= mAdapter.getItemCount()) {
                throw new IndexOutOfBoundsException("Invalid item position " + position);
            }
            int type = mAdapter.getItemViewType(position);
            List<ViewHolder> kept = mPool.get(type);
            ViewHolder holder;
            if (kept != null && !kept.isEmpty()) {
                holder = kept.remove(kept.size() - 1);
            } else {
                holder = mAdapter.onCreateViewHolder(RecyclerView.this, type);
                if (holder.itemView.getParent() != null) {
                    throw new IllegalStateException("ViewHolder views must not be attached when created.");
                }
                holder.mItemViewType = type;
            }
            ViewGroup.LayoutParams p = holder.itemView.getLayoutParams();
            LayoutParams lp;
            if (p == null) {
                lp = (LayoutParams) generateDefaultLayoutParams();
            } else if (p instanceof LayoutParams) {
                lp = (LayoutParams) p;
            } else {
                lp = (LayoutParams) generateLayoutParams(p);
            }
            lp.mViewHolder = holder;
            holder.itemView.setLayoutParams(lp);
            holder.mPosition = position;
            mAdapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }

        public void recycleView(View view) {
            ViewGroup.LayoutParams p = view.getLayoutParams();
            if (p instanceof LayoutParams && ((LayoutParams) p).mViewHolder != null) {
                ViewHolder holder = ((LayoutParams) p).mViewHolder;
                List<ViewHolder> kept = mPool.get(holder.mItemViewType);
                if (kept == null) {
                    kept = new ArrayList<ViewHolder>();
                    mPool.put(holder.mItemViewType, kept);
                }
                if (!kept.contains(holder)) {
                    kept.add(holder);
                }
            }
        }

        void clear() {
            mPool.clear();
        }
    }

    /** The state of a layout pass; the layout managers here need nothing from it. */
    public static class State {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // a hook
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // a hook
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        /** Measures and places every item; returns the content's length along and across the scroll direction. */
        abstract int[] measureItems(int widthSpec, int heightSpec);

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public void onMeasure(Recycler recycler, State state, int widthSpec, int heightSpec) {
            mRecyclerView.defaultOnMeasure(widthSpec, heightSpec);
        }

        public void setMeasuredDimension(int widthSize, int heightSize) {
            mRecyclerView.setMeasuredSize(widthSize, heightSize);
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public int getItemCount() {
            Adapter adapter = mRecyclerView == null ? null : mRecyclerView.getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }

        public int getPaddingLeft() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingLeft();
        }

        public int getPaddingRight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingRight();
        }

        public int getPaddingTop() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingTop();
        }

        public int getPaddingBottom() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingBottom();
        }
    }
}
