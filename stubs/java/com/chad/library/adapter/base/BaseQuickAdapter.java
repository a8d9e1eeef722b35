// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library: the list adapter (rows, headers, empty view, load more) this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_EMPTY = 0x10000555;

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private View emptyView;
    private RecyclerView recyclerView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean loadEnded;
    private boolean checkFullPage;
    protected Context mContext;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    /** Shows list (kept, not copied) and re-arms load more. */
    public void setNewData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        loadMoreEnabled = loadMoreListener != null;
        loading = false;
        loadEnded = false;
        checkFullPage = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void addHeaderView(View header) {
        if (!headers.contains(header)) {
            headers.add(header);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View header) {
        if (headers.remove(header)) {
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            notifyDataSetChanged();
        }
    }

    /** Shown as the only row while the data list is empty. */
    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    /**
     * Only sets the adapter, unlike the library, which also keeps the RecyclerView and throws if
     * bound twice.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    /** listener is asked for the next page when the last data row is bound. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    /** The page came in: a later request may come. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** The request failed: a later request may come. */
    public void loadMoreFail() {
        // Shows no fail row to tap for a retry, as the library does. Here the next binding of the
        // last data row asks again.
        loading = false;
    }

    /** No more pages: no request until setNewData. */
    public void loadMoreEnd() {
        loading = false;
        loadEnded = true;
    }

    /**
     * Turns load more off when the rows do not fill the RecyclerView. Checked once the rows are laid out (when the
     * last row is bound, before asking for the next page): off if the list cannot scroll. A list with no size (not
     * laid out) counts as full; an empty data list as not full.
     */
    public void disableLoadMoreIfNotFullPage() {
        if (data.isEmpty()) {
            loadMoreEnabled = false;
        } else {
            checkFullPage = true;
        }
    }

    int dataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        return position == RecyclerView.NO_POSITION || showsEmpty() ? RecyclerView.NO_POSITION : position - headers.size();
    }

    private boolean showsEmpty() {
        return data.isEmpty() && emptyView != null;
    }

    @Override
    public int getItemCount() {
        // No load-more footer row is counted, unlike the library, which adds a loading, fail or
        // end row while load more is on.
        return showsEmpty() ? 1 : headers.size() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return TYPE_EMPTY;
        }
        // Each header gets its own row, so data starts at headers.size(). The library stacks all
        // headers in one LinearLayout row, so its data starts at 1.
        return position < headers.size() ? TYPE_HEADER : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_HEADER || viewType == TYPE_EMPTY) {
            FrameLayout holderView = new FrameLayout(mContext);
            holderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (K) new BaseViewHolder(holderView);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(v -> {
            int position = dataPosition(holder);
            if (position >= 0 && onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER || type == TYPE_EMPTY) {
            View view = type == TYPE_EMPTY ? emptyView : headers.get(position);
            FrameLayout holderView = (FrameLayout) holder.itemView;
            if (view.getParent() != holderView) {
                holderView.removeAllViews();
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (view.getLayoutParams() == null) {
                    holderView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    holderView.addView(view);
                }
            }
            return;
        }
        int dataPosition = position - headers.size();
        convert(holder, data.get(dataPosition));
        if (dataPosition == data.size() - 1) {
            requestLoadMore();
        }
    }

    private void requestLoadMore() {
        if (loadMoreListener == null || !loadMoreEnabled || loading || loadEnded) {
            return;
        }
        loading = true;
        // posted: never call back while the RecyclerView lays out
        handler.post(() -> {
            if (checkFullPage) {
                checkFullPage = false;
                if (recyclerView != null && recyclerView.getHeight() > 0 && recyclerView.getWidth() > 0
                        && !canScroll(recyclerView)) {
                    loadMoreEnabled = false;
                    loading = false;
                    return;
                }
            }
            if (loading && loadMoreEnabled && !loadEnded) {
                loadMoreListener.onLoadMoreRequested();
            }
        });
    }

    private static boolean canScroll(RecyclerView view) {
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        if (manager != null && manager.canScrollHorizontally()) {
            return view.canScrollHorizontally(1) || view.canScrollHorizontally(-1);
        }
        return view.canScrollVertically(1) || view.canScrollVertically(-1);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // header and empty rows take the whole width
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }
}
