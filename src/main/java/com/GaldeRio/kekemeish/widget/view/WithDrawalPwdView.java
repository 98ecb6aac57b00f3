/*
 * Builds a withdrawal password panel in code: a header with a close image and a centred title, two
 * centred lines for the amount and the fee, then an embedded PasswordView with its next button
 * hidden. The panel adds no logic of its own. Reading, clearing and the finish callback go
 * straight to the PasswordView, while the close image and the two text lines are handed out for
 * the caller to fill in and wire up.
 */
package com.GaldeRio.kekemeish.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.interfaces.OnPasswordInputFinish;

/**
 * Password panel of the withdrawal dialog: a close image (id img_cancel) and a title, the amount
 * to withdraw, the fee line and the six password boxes of a {@link PasswordView}. The listener is
 * told when the sixth digit is typed.
 */
public class WithDrawalPwdView extends LinearLayout {

    private final ImageView imgCancel;
    private final TextView tvWithdrawMoney;
    private final TextView tvFactorageMoney;
    private final PasswordView passwordView;

    public WithDrawalPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        float dp = getResources().getDisplayMetrics().density;
        // Pads 16dp on the sides and 24dp below; there is no top padding, and the header's 50dp
        // height gives the space at the top.
        setPadding(Math.round(16 * dp), 0, Math.round(16 * dp), Math.round(24 * dp));

        RelativeLayout header = new RelativeLayout(context);
        imgCancel = new ImageView(context);
        // A fixed id lets callers find the close image by id, as well as through
        // getCancelImageView.
        imgCancel.setId(R.id.img_cancel);
        imgCancel.setImageResource(R.drawable.close);
        // 8dp of padding in a 40dp square leaves a 24dp image inside a larger tap area.
        imgCancel.setPadding(Math.round(8 * dp), Math.round(8 * dp), Math.round(8 * dp), Math.round(8 * dp));
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(Math.round(40 * dp), Math.round(40 * dp));
        cancelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        header.addView(imgCancel, cancelParams);
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole header, so it stays in the middle whatever the close
        // image on the left occupies.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        header.addView(title, titleParams);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(50 * dp)));

        tvWithdrawMoney = new TextView(context);
        tvWithdrawMoney.setGravity(Gravity.CENTER);
        tvWithdrawMoney.setTextColor(Color.parseColor("#333333"));
        tvWithdrawMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        addView(tvWithdrawMoney, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tvFactorageMoney = new TextView(context);
        tvFactorageMoney.setGravity(Gravity.CENTER);
        tvFactorageMoney.setTextColor(Color.parseColor("#999999"));
        tvFactorageMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams feeParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        feeParams.bottomMargin = Math.round(20 * dp);
        addView(tvFactorageMoney, feeParams);

        passwordView = new PasswordView(context);
        // The next button is hidden, so completion is signalled only through the finish listener.
        passwordView.getNextLayout().setVisibility(GONE);
        addView(passwordView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnFinishInput(final OnPasswordInputFinish listener) {
        // Adapts the listener type from the interfaces package to the one PasswordView accepts.
        // The listener is called without a null check when the sixth digit is typed, so it must
        // not be null.
        passwordView.setOnFinishInput(new com.GaldeRio.kekemeish.widget.view.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                listener.inputFinish();
            }
        });
    }

    public String getStrPassword() {
        return passwordView.getStrPassword();
    }

    public void clearPassword() {
        passwordView.clearPassword();
    }

    public View getCancelImageView() {
        return imgCancel;
    }

    /**
     * Both lines are left empty here; the caller sets their text through these getters.
     */
    public TextView getwithdrawmoney() {
        return tvWithdrawMoney;
    }

    public TextView getfactoragewmoney() {
        return tvFactorageMoney;
    }
}
