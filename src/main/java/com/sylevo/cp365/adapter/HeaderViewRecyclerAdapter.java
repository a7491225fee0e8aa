/*
 * Wraps another RecyclerView adapter and places fixed header views before its items and footer
 * views after them. Positions are split into three bands: the first getHeaderCount() are headers,
 * the next wrappedAdapter.getItemCount() belong to the wrapped adapter, and the rest are footers.
 * getItemViewType encodes which band a row is in as a view type near Integer.MIN_VALUE,
 * onCreateViewHolder decodes it back, and onBindViewHolder passes only body rows to the wrapped
 * adapter with the header count subtracted. Change notices from the wrapped adapter are relayed
 * through a registered observer.
 */
package com.sylevo.cp365.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter wrappedAdapter;
    private List<View> headerViews = new ArrayList<View>();
    private List<View> footerViews = new ArrayList<View>();

    /**
     * Relays each change notice from the wrapped adapter onto this adapter, using the positions
     * exactly as the wrapped adapter reported them.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    };

    /**
     * Per adapter class base offset added to the wrapped view types; the first class gets
     * Integer.MIN_VALUE + 20, each further class 100 more.
     */
    private Map<Class, Integer> viewTypeOffsets = new HashMap<Class, Integer>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        if (wrappedAdapter != null)
            wrappedAdapter.unregisterAdapterDataObserver(dataObserver);

        wrappedAdapter = adapter;

        // view type offsets will be used to distinguish viewtypes from
        // wrapped adapters,
        // header views,
        // and footer views
        Class wrappedAdapterClass = wrappedAdapter.getClass();
        if (!viewTypeOffsets.containsKey(wrappedAdapterClass))
            viewTypeOffsets.put(wrappedAdapterClass, Integer.MIN_VALUE + 20 + viewTypeOffsets.size() * 100);

        // Registration lets wrapped data changes reach the RecyclerView through dataObserver.
        wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }

    private int getViewTypeOffset() {
        return viewTypeOffsets.get(wrappedAdapter.getClass());
    }

    private int getFooterCount() {
        return footerViews.size();
    }

    public final int getHeaderCount() {
        return headerViews.size();
    }

    public final void addFooterView(View footer) {
        footerViews.add(footer);
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 5 wrapped items and 1 footer: position 1 gives MIN_VALUE + 1,
        // position 3 gives the offset plus the wrapped type of item 1, and position 7 gives
        // MIN_VALUE + 10 + 7 - 2 - 5 = MIN_VALUE + 10.
        int childViewType = Integer.MIN_VALUE;

        // check if header
        int headerCount = getHeaderCount();
        if (position < headerCount)
            childViewType = Integer.MIN_VALUE + position;
            // check if in body
        else if (position < headerCount + wrappedAdapter.getItemCount()) {
            childViewType = getViewTypeOffset() + wrappedAdapter.getItemViewType(position - headerCount);
        }
        // check if footer
        else
            childViewType = Integer.MIN_VALUE + 10 + position - headerCount - wrappedAdapter.getItemCount();

        return childViewType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // check if either header or footer
        int headerCount = getHeaderCount();
        // Header and footer views are fixed views with nothing to bind, so only body rows reach
        // the wrapped adapter.
        if (position < headerCount || position >= headerCount + wrappedAdapter.getItemCount())
            return;

        // otherwise check for wrapper and pass it in
        wrappedAdapter.onBindViewHolder(holder, position - headerCount);
    }

    @SuppressWarnings("unchecked")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses getItemViewType: MIN_VALUE + 10 with 2 headers and 1 footer fails the header
        // test (below MIN_VALUE + 2) but passes the footer test (below MIN_VALUE + 11), giving
        // footer index 0.
        if (viewType < Integer.MIN_VALUE + getHeaderCount())
            return new StaticViewHolder(headerViews.get(viewType - Integer.MIN_VALUE));

        if (viewType < Integer.MIN_VALUE + 10 + getFooterCount())
            return new StaticViewHolder(footerViews.get(viewType - (Integer.MIN_VALUE + 10)));

        // else offset viewtype and let wrapper create view holder
        viewType -= getViewTypeOffset();
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * Holder that only wraps a ready-made header or footer view.
     */
    private static class StaticViewHolder extends RecyclerView.ViewHolder {

        public StaticViewHolder(View itemView) {
            super(itemView);
        }
    }
}
