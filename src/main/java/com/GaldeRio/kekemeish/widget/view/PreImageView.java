/*
 * Image view that, when the isPreView style attribute is true, responds to taps by reading its
 * drawable's bitmap and showing a long toast. Only the attribute constructors read the flag and
 * install the listener, so an instance made with the one-argument constructor has no tap handling.
 */
package com.GaldeRio.kekemeish.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.utils.ToastUtils;

/**
 * <b>Description:</b>点击预览的imageView<br>
 */
public class PreImageView extends AppCompatImageView{

    /**
     * The two- and three-argument constructors read this from the PreImageView attribute. Otherwise it
     * stays false.
     */
    protected boolean isPreView;

    public PreImageView(Context context) {
        super(context);
    }

    public PreImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PreImageView);
        isPreView = ta.getBoolean(0, isPreView);
        ta.recycle();
        initView(context);
    }

    public PreImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PreImageView);
        isPreView = ta.getBoolean(0, isPreView);
        ta.recycle();
        initView(context);
    }

    private void initView(Context context) {
        if(isPreView){
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The drawable must be a BitmapDrawable; any other drawable type makes this
                    // cast throw.
                    ImageView view = (ImageView)v;
                    BitmapDrawable bitmapDrawable = (BitmapDrawable)view.getDrawable();
                    bitmapDrawable.getBitmap();
                    ToastUtils.showLong("点击了我");
                }
            });
        }
    }


    /**
     * Changes only the flag; initView has already run, so no listener is added or removed.
     */
    protected void setClickPreView(boolean boo){
        isPreView = boo;
    }
}
