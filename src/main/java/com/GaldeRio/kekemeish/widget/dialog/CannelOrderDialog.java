/*
 * Bottom-anchored single-choice list of cancellation reasons backed by Category items. showDialog
 * unchecks every given item, copies them into the list the adapter shares and disables confirm. A
 * tap checks only that row, records its reason and enables confirm. Confirm sends the reason and a
 * position string to DialogContentListener, then dismisses. The position sent comes from
 * showDialog(list, position), not from the tapped row.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.Category;
import com.GaldeRio.kekemeish.interfaces.DialogContentListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消订单原因选择dialog
 */
public class CannelOrderDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ImageView img_close;
    private Button btn_enter;
    private RecyclerView typeListView;
    private MyAdapter adapter;
    private List<Category> typeList;
    private DialogContentListener listener;
    /**
     * Holds the reason of the last tapped row. showDialog does not clear it, but confirm stays
     * disabled until a new tap.
     */
    public String reason;
    /**
     * Assigned only from pos on confirm, so it stays 0 until showDialog(list, position) has been
     * used. A later plain showDialog keeps the earlier pos.
     */
    private int position;
    private int pos = -1;

    public CannelOrderDialog(Context context, List<Category> typeList) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.typeList = typeList;
    }

    public CannelOrderDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取Dialog控件宽度
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.dialog_cannel_order);
        // mContext must be an Activity. The dialog takes the full screen width.
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); // 定义宽度
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        img_close = findViewById(R.id.img_close);
        btn_enter = findViewById(R.id.btn_enter);
        typeListView = findViewById(R.id.typeListView);
        typeListView.setLayoutManager(new LinearLayoutManager(mContext));

        img_close.setOnClickListener(this);
        btn_enter.setOnClickListener(this);
        // typeList becomes this new list, which the adapter keeps as mDatas. Later content arrives
        // through setCancelReason, which fills this same object in place.
        typeList = new ArrayList<>();
        adapter = new MyAdapter(mContext, typeList, R.layout.dialog_cannel_order_item_adapter);
        typeListView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every flag is cleared before one is set, so at most one row is checked at a
                // time.
                for (int i = 0; i < typeList.size(); i++) {
                    typeList.get(i).setCheck(false);
                }
                typeList.get(position).setCheck(true);
                reason = typeList.get(position).getReason();
                btn_enter.setEnabled(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close: {
                dismiss();
                break;
            }
            // Reached only after a row tap has enabled the button, so reason is set here. The
            // listener must be registered beforehand.
            case R.id.btn_enter: {
                if (pos != -1) {
                    position = pos;
                }
                listener.getViewContent(reason, String.valueOf(position));
                dismiss();
            }
            default:
                break;
        }
    }

    public void setOnDialogContentListener(DialogContentListener listener) {
        this.listener = listener;
    }

    public void showDialog(List<Category> categoryList) {
        // show() must come first: the first show runs onCreate, which creates btn_enter and the
        // adapter used below.
        show();
        btn_enter.setEnabled(false);
        // Clearing checks on the caller's items keeps an earlier session's choice from
        // reappearing.
        for (int i = 0; i < categoryList.size(); i++) {
            categoryList.get(i).setCheck(false);
        }
        setCancelReason(categoryList);
    }

    public void showDialog(List<Category> categoryList,int position) {
        pos = position;
        show();
        btn_enter.setEnabled(false);
        for (int i = 0; i < categoryList.size(); i++) {
            categoryList.get(i).setCheck(false);
        }
        setCancelReason(categoryList);
    }

    /**
     * Requires onCreate to have run. clear and addAll keep the adapter's own list object, so
     * notifyDataSetChanged redraws the new items.
     */
    public void setCancelReason(List<Category> categoryList) {
        typeList.clear();
        typeList.addAll(categoryList);
        adapter.notifyDataSetChanged();
    }

    private class MyAdapter extends BaseRecylerAdapter<Category> {
        private List<Category> mDatas;

        public MyAdapter(Context context, List<Category> data, int layoutId) {
            super(context, data, layoutId);
            mDatas = data;
        }

        @Override
        public void convert(MyRecylerViewHolder holder, int position) {
            TextView tv_cancel_order_reason = holder.getTextView(R.id.tv_cancel_order_reason);
            ImageView img_check = holder.getImageView(R.id.img_check);
            tv_cancel_order_reason.setText(mDatas.get(position).getReason());
            // The checked flag selects the icon, so rows follow the state set by the click
            // handler.
            if (mDatas.get(position).isCheck()) {
                img_check.setImageResource(R.drawable.icon_check_select);
            } else {
                img_check.setImageResource(R.drawable.icon_check_normal);
            }
        }

        /**
         * Collects the ids of checked categories. The click handler keeps this list to at most one
         * id.
         */
        public List<String> getStrList() {
            List<String> strList = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).isCheck()) {
                    strList.add(mDatas.get(i).getId());
                }
            }
            return strList;
        }
    }
}
