// Part of the replacement for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe): the row
// container that SwipeMenuAdapter puts around each item view.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * Holds the item's content view at full size, with the left menu's buttons just left of it and the
 * right menu's just right of it. A horizontal swipe scrolls the row and so reveals a menu; let go
 * past half the menu's width it opens, else it closes. A tap on the content of an open row closes it.
 */
public class SwipeMenuLayout extends ViewGroup implements Closeable {

    private static final int SCROLL_DURATION = 250;

    private final View contentView;
    private final LinearLayout leftMenuView;
    private final LinearLayout rightMenuView;
    private final SwipeMenuRecyclerView recyclerView;
    private final Scroller scroller;
    private final int touchSlop;
    private float downX, downY, lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context, View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu,
                           SwipeMenuRecyclerView recyclerView) {
        super(context);
        this.contentView = contentView;
        this.recyclerView = recyclerView;
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The row takes the content's size and margins; the content fills the row.
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        int width = lp != null ? lp.width : LayoutParams.MATCH_PARENT;
        int height = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
        if (lp instanceof MarginLayoutParams) {
            setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams((MarginLayoutParams) lp));
        } else {
            setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams(width, height));
        }
        addView(contentView, new LayoutParams(width, height));
        leftMenuView = buildMenu(context, leftMenu, SwipeMenuRecyclerView.LEFT_DIRECTION);
        rightMenuView = buildMenu(context, rightMenu, SwipeMenuRecyclerView.RIGHT_DIRECTION);
    }

    private LinearLayout buildMenu(Context context, SwipeMenu menu, final int direction) {
        if (menu.getMenuItems().isEmpty()) return null;
        LinearLayout menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            LinearLayout button = new LinearLayout(context);
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER);
            if (item.getBackground() != null) button.setBackground(item.getBackground());
            if (item.getImage() != null) {
                ImageView image = new ImageView(context);
                image.setImageDrawable(item.getImage());
                button.addView(image);
            }
            if (item.getText() != null) {
                TextView text = new TextView(context);
                text.setText(item.getText());
                text.setTextColor(item.getTextColor());
                // Every button's text is fixed at 16 sp in this stub. The library's layout uses
                // the size set on each SwipeMenuItem instead.
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                text.setGravity(Gravity.CENTER);
                button.addView(text);
            }
            final int menuPosition = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnSwipeMenuItemClickListener listener =
                            recyclerView != null ? recyclerView.getSwipeMenuItemClickListener() : null;
                    if (listener != null) {
                        listener.onItemClick(SwipeMenuLayout.this,
                                recyclerView.getChildAdapterPosition(SwipeMenuLayout.this), menuPosition, direction);
                    }
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), item.getHeight()));
        }
        addView(menuView);
        return menuView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = contentView.getLayoutParams();
        contentView.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        setMeasuredDimension(width, height);
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int menuWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (leftMenuView != null) leftMenuView.measure(menuWidthSpec, menuHeightSpec);
        if (rightMenuView != null) rightMenuView.measure(menuWidthSpec, menuHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        contentView.layout(0, 0, width, height);
        if (leftMenuView != null) leftMenuView.layout(-leftMenuView.getMeasuredWidth(), 0, 0, height);
        if (rightMenuView != null) rightMenuView.layout(width, 0, width + rightMenuView.getMeasuredWidth(), height);
    }

    private int leftWidth() {
        return leftMenuView != null ? leftMenuView.getMeasuredWidth() : 0;
    }

    private int rightWidth() {
        return rightMenuView != null ? rightMenuView.getMeasuredWidth() : 0;
    }

    public boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    private boolean isOnContent(float x) {
        return x >= -getScrollX() && x <= getWidth() - getScrollX();
    }

    /** A mostly horizontal move past the touch slop, towards a menu there is or to close an open one. */
    private boolean startsDrag(float dx, float dy) {
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) return false;
        return isMenuOpen() || (dx < 0 ? rightMenuView != null : leftMenuView != null);
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) scroller.abortAnimation();
                return isMenuOpen() && isOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(ev.getX() - downX, ev.getY() - downY)) {
                    startDrag(ev.getX());
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(x - downX, ev.getY() - downY)) {
                    startDrag(x);
                    cancelPress(ev);
                }
                if (dragging) {
                    int scrollX = getScrollX() + (int) (lastX - x);
                    scrollTo(Math.max(-leftWidth(), Math.min(rightWidth(), scrollX)), 0);
                    lastX = x;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (dragging) {
                    dragging = false;
                    settle();
                    return true;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && isMenuOpen() && isOnContent(x)) {
                    cancelPress(ev);
                    smoothCloseMenu();
                    return true;
                }
                break;
        }
        // Keeps the row's own click and long-click listeners working.
        super.onTouchEvent(ev);
        return true;
    }

    private void cancelPress(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * In this stub, where the row comes to rest depends only on the scroll position at release: a
     * quick flick that stays under half the menu's width closes the menu. The library's
     * SwipeMenuLayout also opens a menu on a fast enough fling.
     */
    private void settle() {
        int scrollX = getScrollX();
        if (scrollX > rightWidth() / 2 && rightWidth() > 0) {
            smoothOpenRightMenu();
        } else if (scrollX < -leftWidth() / 2 && leftWidth() > 0) {
            smoothOpenLeftMenu();
        } else {
            smoothCloseMenu();
        }
    }

    public void smoothOpenRightMenu() {
        if (rightMenuView == null) return;
        smoothScrollTo(rightWidth());
    }

    public void smoothOpenLeftMenu() {
        if (leftMenuView == null) return;
        smoothScrollTo(-leftWidth());
    }

    @Override
    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        scroller.abortAnimation();
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, SCROLL_DURATION);
        if (x != 0 && recyclerView != null) recyclerView.onMenuOpened(this);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        scroller.abortAnimation();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
