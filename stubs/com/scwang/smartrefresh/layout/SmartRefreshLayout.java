// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): wraps one
// content view; pulling it down from its top refreshes, and pulling it up at its end (or a
// RecyclerView content scrolling to its end) loads more. A plain text header and footer show the
// state until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Header, content and footer move straight to each position through translationY, without the
 * library's animations. The header and footer are fixed text bars built here, where the library
 * takes replaceable header and footer views.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final TextView header;
    private final TextView footer;
    private final int barHeight;
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean refreshing;
    private boolean loading;
    private int dragging; // +1 pulling down to refresh, -1 pulling up to load more, 0 none
    private boolean atEnd;
    private float downY;
    private int offset;

    private final RecyclerView.OnScrollListener scrollWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView content, int dx, int dy) {
            boolean end = content.canScrollVertically(-1) && !content.canScrollVertically(1);
            if (end && !atEnd && enableLoadMore && !refreshing && !loading) {
                autoLoadMore();
            }
            atEnd = end;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar(context, Gravity.TOP, "下拉刷新");
        footer = bar(context, Gravity.BOTTOM, "正在加载...");
        moveTo(0);
    }

    private TextView bar(Context context, int gravity, String text) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setText(text);
        bar.setTextColor(Color.DKGRAY);
        bar.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private void moveTo(int y) {
        offset = y;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(y);
        }
        header.setTranslationY(y - barHeight);
        footer.setTranslationY(y + barHeight);
        if (!refreshing) {
            header.setText(y >= barHeight ? "释放立即刷新" : "下拉刷新");
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** As in the library, setting a load-more listener turns load-more on unless setEnableLoadMore decided it. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        moveTo(barHeight);
        header.setText("正在刷新...");
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
        return true;
    }

    public boolean autoLoadMore() {
        if (!enableLoadMore || refreshing || loading) {
            return false;
        }
        loading = true;
        moveTo(-barHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        moveTo(0);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        moveTo(0);
        return this;
    }

    /** A vertical drag starts when the content can scroll no further that way. */
    private int startDrag(float dy) {
        View content = getContent();
        if (content == null || refreshing || loading) {
            return 0;
        }
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            return 1;
        }
        return dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1) ? -1 : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            dragging = startDrag(ev.getY() - downY);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    dragging = startDrag(dy);
                }
                if (dragging != 0) {
                    // Half the finger's travel, only in the direction the drag started.
                    int y = (int) (dy / 2);
                    moveTo(dragging > 0 ? Math.max(0, Math.min(y, 2 * barHeight)) : Math.min(0, Math.max(y, -2 * barHeight)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int wasDragging = dragging;
                dragging = 0;
                if (wasDragging > 0 && offset >= barHeight) {
                    autoRefresh();
                } else if (wasDragging < 0 && offset <= -barHeight) {
                    autoLoadMore();
                } else if (!refreshing && !loading) {
                    moveTo(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(scrollWatcher);
        }
    }
}
