/*
 * Lays out a title bar by hand in onMeasure and onLayout: a left text button, a right row of
 * action views, a centre container for the title and a bottom divider. The wider of the two sides
 * decides the centre width, so the title stays centred between them, and the immersive flag shifts
 * all content down by the status bar height. Actions are plain TextViews built by inflateAction,
 * each tagged with its Action object. That tag is what onClick dispatches on, what getViewByAction
 * searches for and what setActionTextColor uses to recolour frames.
 */
package com.GaldeRio.kekemeish.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;

import java.util.ArrayList;

/**
 * Title bar shown at the top of the screens: a left (back) button, a centred title or custom
 * title view, a row of right-hand actions and a divider line at the bottom. When immersive, the
 * bar also covers the (transparent) status bar and pads its content below it.
 */
public class TitleBar extends ViewGroup implements View.OnClickListener {

    private static final int DEFAULT_TITLE_BAR_HEIGHT = 48; // dp
    private static final int DEFAULT_MAIN_TEXT_SIZE = 18; // sp
    private static final int DEFAULT_ACTION_TEXT_SIZE = 15; // sp

    private TextView mLeftText;
    private LinearLayout mRightLayout;
    private LinearLayout mCenterLayout;
    private TextView mCenterText;
    private View mCustomCenterView;
    private View mDividerView;

    private boolean mImmersive;
    /**
     * Used as the width when the parent gives an UNSPECIFIED width spec.
     */
    private int mScreenWidth;
    /**
     * Pixel height of the system status bar, or 0 if the platform has no such dimension; it is
     * added only in immersive mode.
     */
    private int mStatusBarHeight;
    /**
     * mActionPadding (5dp) pads each action; mOutPadding (8dp) pads the outer edges of the left
     * button and of the right row.
     */
    private int mActionPadding;
    private int mOutPadding;
    private int mActionTextColor = Color.BLACK;
    private int mHeight;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mStatusBarHeight = getStatusBarHeight();
        mActionPadding = dip2px(5);
        mOutPadding = dip2px(8);
        mHeight = dip2px(DEFAULT_TITLE_BAR_HEIGHT);

        mLeftText = new TextView(context);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_ACTION_TEXT_SIZE);
        mLeftText.setSingleLine();
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        // The left button gets both paddings on its outer side, so its icon sits 13dp from the
        // edge.
        mLeftText.setPadding(mOutPadding + mActionPadding, 0, mOutPadding, 0);

        mCenterLayout = new LinearLayout(context);
        mCenterLayout.setGravity(Gravity.CENTER);
        mCenterText = new TextView(context);
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MAIN_TEXT_SIZE);
        mCenterText.setSingleLine();
        mCenterText.setGravity(Gravity.CENTER);
        mCenterText.setEllipsize(TextUtils.TruncateAt.END);
        mCenterLayout.addView(mCenterText);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setPadding(mOutPadding, 0, mOutPadding, 0);

        mDividerView = new View(context);
        mDividerView.setVisibility(GONE);

        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Added without layout params, because onMeasure measures the centre container directly
        // with exact specs.
        addView(mCenterLayout);
        addView(mRightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The divider starts 1px high but GONE; setDividerHeight changes both.
        addView(mDividerView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * With immersive on, the bar grows by the status bar height and lays its content below it.
     */
    public void setImmersive(boolean immersive) {
        mImmersive = immersive;
        requestLayout();
    }

    /**
     * Sets the left button's picture; a button with no text then reads 返回 beside it.
     */
    public void setLeftImageResource(int resId) {
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        // Only an empty button gets the back label, so any text set earlier is kept.
        if (mLeftText.length() == 0) {
            mLeftText.setText(R.string.lbl_tv_left_back);
        }
    }

    public void setLeftClickListener(OnClickListener l) {
        mLeftText.setOnClickListener(l);
    }

    public void setLeftText(CharSequence title) {
        mLeftText.setText(title);
    }

    public void setLeftTextColor(int color) {
        mLeftText.setTextColor(color);
    }

    public void setLeftVisible(boolean visible) {
        mLeftText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(CharSequence title) {
        mCenterText.setText(title);
    }

    public void setTitle(int resid) {
        setTitle(getResources().getString(resid));
    }

    public void setTitleColor(int color) {
        mCenterText.setTextColor(color);
    }

    /**
     * Replaces the title text with the given view.
     */
    public void setCustomTitle(View titleView) {
        if (mCustomCenterView != null) {
            mCenterLayout.removeView(mCustomCenterView);
        }
        // The title text stays GONE from here on; setTitle still updates it, but nothing shown
        // makes it visible again.
        mCenterText.setVisibility(View.GONE);
        mCustomCenterView = titleView;
        mCenterLayout.addView(titleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setDividerColor(int color) {
        mDividerView.setBackgroundColor(color);
    }

    /**
     * Height of the bottom divider in pixels; 0 hides it.
     */
    public void setDividerHeight(int dividerHeight) {
        // Changes the height inside the existing params, which is where onMeasure reads it from,
        // hence the requestLayout.
        mDividerView.getLayoutParams().height = dividerHeight;
        mDividerView.setVisibility(dividerHeight > 0 ? VISIBLE : GONE);
        requestLayout();
    }

    /**
     * Colour of the text actions, also of those already added.
     */
    public void setActionTextColor(int color) {
        mActionTextColor = color;
        for (int i = 0; i < mRightLayout.getChildCount(); i++) {
            View view = mRightLayout.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
                // Only tagged action views with a GradientDrawable background, that is framed text
                // actions, get their stroke recoloured. Views from addActionView are recoloured
                // only if they are TextViews.
                if (view.getTag() instanceof Action && view.getBackground() instanceof GradientDrawable) {
                    ((GradientDrawable) view.getBackground()).setStroke(dip2px(1), color);
                }
            }
        }
    }

    /**
     * Adds the actions of the list, in order.
     */
    public void addActions(ActionList actionList) {
        for (int i = 0; i < actionList.size(); i++) {
            // Actions from a list are always added without a frame.
            addAction(actionList.get(i), false);
        }
    }

    /**
     * Adds an action at the right end. With stroke set, a text action is framed by a rounded
     * line in the action text colour.
     *
     * @return the view showing the action
     */
    public View addAction(Action action, boolean stroke) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        View view = inflateAction(action, stroke);
        // A framed action wraps its height and is centred vertically, so the frame hugs the text
        // instead of spanning the whole bar height.
        if (stroke) {
            params.height = LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER_VERTICAL;
        }
        mRightLayout.addView(view, params);
        return view;
    }

    /**
     * Adds a ready-made view at the right end.
     */
    public void addActionView(View view) {
        // Such views carry no Action tag from this class, so onClick does not dispatch for them.
        mRightLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
    }

    public void removeAllActions() {
        mRightLayout.removeAllViews();
    }

    public void removeAction(Action action) {
        View view = getViewByAction(action);
        if (view != null) {
            mRightLayout.removeView(view);
        }
    }

    /**
     * @return the view that shows the action, or null when it was not added
     */
    public View getViewByAction(Action action) {
        // Searches this bar and its descendants for a tag equal to the action and returns the
        // first match. Unless the action overrides equals, the same instance that was passed to
        // addAction is needed.
        return findViewWithTag(action);
    }

    private View inflateAction(Action action, boolean stroke) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(action.getText());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_ACTION_TEXT_SIZE);
        view.setTextColor(mActionTextColor);
        // Null or empty text selects the image layout.
        if (TextUtils.isEmpty(action.getText())) {
            // An image action shows its picture over the word of the string "word_<picture's name>".
            view.setCompoundDrawablesWithIntrinsicBounds(0, action.getDrawable(), 0, 0);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // getResourceEntryName needs a valid resource id here and throws
            // Resources.NotFoundException otherwise. Example: a drawable named share looks up the
            // string word_share in the app package; a result of 0 means there is none, and the
            // word stays empty.
            int word = getResources().getIdentifier("word_" + getResources().getResourceEntryName(
                    action.getDrawable()), "string", getContext().getPackageName());
            if (word != 0) {
                view.setText(word);
            }
        } else if (stroke) {
            GradientDrawable frame = new GradientDrawable();
            frame.setCornerRadius(dip2px(3));
            frame.setStroke(dip2px(1), mActionTextColor);
            view.setBackground(frame);
            view.setPadding(mActionPadding * 2, mActionPadding, mActionPadding * 2, mActionPadding);
        }
        // Unframed actions get 5dp side padding and no vertical padding. A framed image action
        // keeps its default padding, since neither branch sets one.
        if (!stroke) {
            view.setPadding(mActionPadding, 0, mActionPadding, 0);
        }
        // The tag links the view back to its action for onClick, getViewByAction and
        // setActionTextColor.
        view.setTag(action);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        final Object tag = view.getTag();
        if (tag instanceof Action) {
            ((Action) tag).performAction(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        // Unless the parent fixes the height, the bar takes 48dp, plus the status bar height when
        // immersive. The spec is then rewritten as exact for the children.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = mHeight + (mImmersive ? mStatusBarHeight : 0);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        int top = mImmersive ? mStatusBarHeight : 0;
        int contentHeight = height - top;
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mScreenWidth : MeasureSpec.getSize(widthMeasureSpec);

        int contentSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        // The left button may take up to a third of the width and the right row up to half; both
        // get the full content height.
        measureChild(mLeftText, MeasureSpec.makeMeasureSpec(width / 3, MeasureSpec.AT_MOST), contentSpec);
        measureChild(mRightLayout, MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.AT_MOST), contentSpec);
        int leftWidth = mLeftText.getVisibility() == GONE ? 0 : mLeftText.getMeasuredWidth();
        // Both sides reserve the wider side's width so the centre stays symmetric. Example: a
        // width of 1080 with left 200 and right 300 gives a side of 300 and a centre 480 wide.
        int side = Math.max(leftWidth, mRightLayout.getMeasuredWidth());
        int centerWidth = Math.max(0, width - 2 * side);
        mCenterLayout.measure(MeasureSpec.makeMeasureSpec(centerWidth, MeasureSpec.EXACTLY), contentSpec);
        mDividerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, mDividerView.getLayoutParams().height), MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int top = mImmersive ? mStatusBarHeight : 0;
        // Content starts below the status bar when immersive; only the divider is placed against
        // the bottom edge.
        mLeftText.layout(0, top, mLeftText.getMeasuredWidth(), top + mLeftText.getMeasuredHeight());
        mRightLayout.layout(width - mRightLayout.getMeasuredWidth(), top, width,
                top + mRightLayout.getMeasuredHeight());
        // With the example above, the centre spans 300 to 780 and ends exactly where the 300-wide
        // right row starts.
        int centerLeft = (width - mCenterLayout.getMeasuredWidth()) / 2;
        mCenterLayout.layout(centerLeft, top, centerLeft + mCenterLayout.getMeasuredWidth(),
                top + mCenterLayout.getMeasuredHeight());
        mDividerView.layout(0, height - mDividerView.getMeasuredHeight(), width, height);
    }

    private int dip2px(int dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 5dp at density 2.75 is 13.75, which
        // becomes 14.
        return (int) (dpValue * scale + 0.5f);
    }

    private int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name; an id of 0 yields a height
        // of 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * A list of actions added together with {@link #addActions(ActionList)}.
     */
    public static class ActionList extends ArrayList<Action> {
    }

    /**
     * An action on the right of the bar: shown as its text, or as its image and word when it has no text.
     */
    public interface Action {
        String getText();

        /**
         * A drawable resource id, read by inflateAction only when the text is null or empty.
         */
        int getDrawable();

        /**
         * Called from onClick with the view that shows this action.
         */
        void performAction(View view);
    }

    /**
     * An action shown as an image and its word.
     */
    public static abstract class ImageAction implements Action {
        private int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public String getText() {
            // Null text sends every image action down the image path in inflateAction.
            return null;
        }
    }

    /**
     * An action shown as a text.
     */
    public static abstract class TextAction implements Action {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public int getDrawable() {
            // inflateAction reads the drawable only when the text is empty, so a text action
            // relies on non-empty text.
            return 0;
        }

        @Override
        public String getText() {
            return mText;
        }
    }
}
