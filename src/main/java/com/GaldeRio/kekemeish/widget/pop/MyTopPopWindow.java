/*
 * A full-width single-choice list popup built from a string array. Each string becomes a list item
 * tagged with its index, and the first item starts checked. A tap checks only the tapped item,
 * reports its position to the listener, dismisses the popup and refreshes the list. The caller
 * must call initPopupWindow after construction and set the listener before any tap. The activity
 * window's alpha is 0.5 while the popup shows and returns to 1 on dismissal.
 */
package com.GaldeRio.kekemeish.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.widget.adapter.PopListAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 适用于listview单项选择
 *
 */
public class MyTopPopWindow extends PopupWindow {

    private String popText;
    //定义上下文
    private Activity context;
    //定义布局
    private View conentView;
    private String[] popList;
    /**
     * Receives the tapped position; it is called without a null check, so it must be set before
     * any item is tapped.
     */
    private OnClickPositionListener listener;


    public interface OnClickPositionListener {
        void OnPopClick(int position);
    }

    public void setOnClickPositionListener(OnClickPositionListener listener) {
        this.listener = listener;
    }

    private ListView mListView;
    private List<PopListData> mDataList;

    /**
     * Only stores the activity and the strings; initPopupWindow builds the view.
     */
    public MyTopPopWindow(Activity context, String[] popList) {
        this.context = context;
        this.popList = popList;
    }

    /**
     * Inflates the list layout, sizes the window to the display width, and fills the list with one
     * item per string.
     */
    public void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_list, null);

        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        //设置PopupWindow的View
        this.setContentView(conentView);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(w);
        //设置PopupWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Together with the focusable flag, this lets outside touches and back dismiss the popup.
        this.setOutsideTouchable(true);

        this.update();
        // The activity is dimmed while the window shows, and undimmed on every dismiss path,
        // including outside touches and back.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // 实例化一个全透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // The list must have the id mListView in the pop_list layout.
        mListView = conentView.findViewById(R.id.mListView);
        mDataList = new ArrayList<>();
        // For {"A","B","C"} this gives three items tagged 0, 1 and 2, with only "A" checked.
        for (int i = 0; i < popList.length; i++) {
            PopListData data = new PopListData();
            data.setText(popList[i]);
            if (i == 0) {
                data.setCheck(true);
            } else {
                data.setCheck(false);
            }
            data.setTag(i);
            mDataList.add(data);
        }
        final PopListAdapter adapter = new PopListAdapter(context, mDataList);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every check mark and then re-checks the item whose tag equals the
                // position; tapping position 2 leaves only tag 2 checked.
                for (int i = 0; i < mDataList.size(); i++) {
                    mDataList.get(i).setCheck(false);
                    if (mDataList.get(i).getTag() == position) {
                        mDataList.get(i).setCheck(true);
                    }
                }
                // The listener runs before the dismissal and the refresh.
                listener.OnPopClick(position);
                dismiss();
                setBackgroundAlpha(1);
                // The redraw keeps the new check mark when the popup is shown again.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Unlike the other popup, this changes only the window alpha and adds no dim flag, so the
        // whole activity turns translucent.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // A toggle: showing dims the activity, and tapping the anchor again dismisses the popup.
        if (!this.isShowing()) {
            this.setBackgroundAlpha(0.5f);
            this.showAsDropDown(parent, parent.getLayoutParams().width, 0);
        } else {
            this.dismiss();
            setBackgroundAlpha(1f);
        }
    }
}
