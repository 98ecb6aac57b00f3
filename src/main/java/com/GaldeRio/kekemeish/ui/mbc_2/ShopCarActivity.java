/*
 * Shows the user's shopping cart as a vendor-grouped RecyclerView and keeps a select-all box, the
 * selected count, the total price and a checkout or delete footer in step with the adapter's
 * selection state. Work is asynchronous: the activity asks ShoppingCarPersenterImpl to load,
 * check, change quantity or delete, and the presenter answers through the view callbacks updateUI,
 * updateCartUI and updateAddUI. The int tag switches between normal mode (1, prices and checkout)
 * and edit mode (2, delete), and the title bar's edit and complete actions replace each other on
 * each tap. shoppingList is handed to the adapter once and afterwards changed in place, with
 * adapter notify calls after the changes.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.mbc.CartCheckResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.ShopCarAddResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.ShopCarResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.ShopCarVendorResponseDto;
import com.GaldeRio.kekemeish.decoupled.ShoppingCarContacts;
import com.GaldeRio.kekemeish.global.DataShopCarNumEvent;
import com.GaldeRio.kekemeish.global.EventBusReplaceTab;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.presenter.ShoppingCarPersenterImpl;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.ShoppingCarVendorAdapter;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ViewUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.view.MarqueeView;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCarActivity extends BaseActivity<ShoppingCarPersenterImpl> implements ShoppingCarContacts.IShoppingCarView {
    private RecyclerView mRecycleView;
    /**
     * Vendor groups shown by the adapter; cleared and refilled in place by updateUI rather than
     * replaced, because the adapter was built with this list.
     */
    private List<ShopCarVendorResponseDto> shoppingList;
    private CenterDialog deleteDialog;
    private ImageView img_check;
    private LinearLayout linear_shop_car, linear_msg, linear_delete, linear_sell_price, linear_not_result, linear_content;
    private RelativeLayout relative_bottom;
    private TextView tv_all_moeny, tv_select_count, tv_settlement, tv_close_msg, tv_delete;
    /**
     * Mirror of the adapter's selected-item count, re-read from the adapter after each change and
     * rendered by setTotalCount.
     */
    private int selectCount = 0;
    private MarqueeView marqueeview;
    private boolean isChecked;
    private ShoppingCarVendorAdapter shopCarVendorAdapter;

    /**
     * Cart total as returned by the server or computed by the adapter; setTotalMoney parses it
     * with Double.valueOf, so it must hold a number before that call.
     */
    private String totalMoney;
    /**
     * Mode flag: 1 is the normal checkout mode with prices, 2 is edit mode where selections only
     * mark items for deletion and are not sent to the server.
     */
    private int tag = 1;
    private View notResultView;
    private Button btn_go_shopping;
    private List<String> deleteList;

    private TitleBar.TextAction completeaction = new TitleBar.TextAction("完成") {
        @Override
        public void performAction(View view) {
            // Leaving edit mode: the price footer returns and the delete footer hides, then the
            // edit action is put back in place of this one.
            linear_sell_price.setVisibility(View.VISIBLE);
            linear_delete.setVisibility(View.GONE);
            txtTitle.removeAllActions();
            tag = 1;
            shopCarVendorAdapter.setTag(tag);
            shopCarVendorAdapter.notifyDataSetChanged();
            txtTitle.addAction(editaction, false);
            // The edit-mode selection was local only, so count, checkout button state and total
            // are recomputed from the adapter instead of waiting for a server reply.
            selectCount = shopCarVendorAdapter.getSelectCount();
            tv_settlement.setEnabled(selectCount > 0);
            totalMoney = String.valueOf(shopCarVendorAdapter.getSelectTotalPrice());
            setTotalMoney();
            setTotalCount();
        }
    };
    private TitleBar.TextAction editaction = new TitleBar.TextAction("编辑") {
        @Override
        public void performAction(View view) {
            // Entering edit mode clears every selection locally with no server call, so the delete
            // selection starts empty and the delete button is styled as inactive.
            linear_sell_price.setVisibility(View.GONE);
            linear_delete.setVisibility(View.VISIBLE);
            txtTitle.removeAllActions();
            txtTitle.addAction(completeaction, false);
            tag = 2;
            shopCarVendorAdapter.setTag(tag);
            shopCarVendorAdapter.disSelectAll();
            selectCount = 0;
            setTotalCount();
            img_check.setImageResource(R.drawable.icon_check_normal);
            setAllselectDeleteStatus();
            tv_settlement.setText(ViewUtils.getSpannable("去结算(0)", "(", 15, 12));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ShoppingCarPersenterImpl(this));
        setTitleBar(txtTitle, "购物车", editaction);
        mRecycleView = findViewById(R.id.mRecycleView);
        img_check = findViewById(R.id.img_check);
        tv_all_moeny = findViewById(R.id.tv_all_moeny);
        tv_select_count = findViewById(R.id.tv_select_count);
        tv_settlement = findViewById(R.id.tv_settlement);
        linear_shop_car = findViewById(R.id.linear_shop_car);
        linear_msg = findViewById(R.id.linear_msg);
        marqueeview = findViewById(R.id.marqueeview);
        tv_close_msg = findViewById(R.id.tv_close_msg);
        tv_delete = findViewById(R.id.tv_delete);
        linear_sell_price = findViewById(R.id.linear_sell_price);
        linear_delete = findViewById(R.id.linear_delete);
        linear_not_result = findViewById(R.id.linear_not_result);
        linear_content = findViewById(R.id.linear_content);
        relative_bottom = findViewById(R.id.relative_bottom);

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        img_check.setOnClickListener(this);
        tv_settlement.setOnClickListener(this);
        tv_close_msg.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        notResultView = LayoutInflater.from(this).inflate(R.layout.mbc_not_result_page_view, null);
        btn_go_shopping = notResultView.findViewById(R.id.btn_go_shopping);
        btn_go_shopping.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cart each time the screen returns to the foreground, so changes made on
        // other screens show up; the result arrives in updateUI.
        mPresenter.getShoppingList();
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        shoppingList = new ArrayList<>();
        // The adapter receives shoppingList itself; the later clear, addAll and per-item setters
        // in this activity change that same list.
        shopCarVendorAdapter = new ShoppingCarVendorAdapter(ShopCarActivity.this, shoppingList, R.layout.item_shopping_car_vendor);
        mRecycleView.setAdapter(shopCarVendorAdapter);
        shopCarVendorAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        shopCarVendorAdapter.setOnValueChangeListener(new ShoppingCarVendorAdapter.OnValueChangeListener() {
            @Override
            public void onValueChange(View v, int parentPosition, int childPosition, int value) {
                // The cart id is read from shoppingList at the adapter's positions; the presenter
                // passes the positions back to updateAddUI so the same row can be patched.
                mPresenter.shoppingCountSubOrAdd(v, parentPosition, childPosition, shoppingList.get(parentPosition).getList().get(childPosition).getCartId(), value);
            }

            @Override
            public void onParentChecked(int parentPosition, int childPosition, int checked) {
                // A single item's check change goes to the server; the reply reaches updateCartUI
                // with these positions, which then updates that one row.
                mPresenter.shoppingCheckCart(shopCarVendorAdapter.getSelectId(parentPosition, childPosition), checked, parentPosition, childPosition);
            }
        });

        deleteDialog = new CenterDialog(this, R.layout.dialog_custom_, new int[]{R.id.dialog_message, R.id.cancel_Button, R.id.positive_Button}, Gravity.CENTER, new String[]{"是否删除该商品？", "否", "是"});
        deleteDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel_Button:
                        dialog.dismiss();
                        break;
                    case R.id.positive_Button:
                        // Sends the ids the adapter currently marks for deletion; the dialog is
                        // dismissed at once without waiting for the result.
                        mPresenter.deleteShoppingGoods(shopCarVendorAdapter.getDeleteArrayId());
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_close_msg:
                linear_msg.setVisibility(View.GONE);
                break;

            case R.id.tv_settlement:
                startActivity(MbcSettlementActivity.class);
                break;

            case R.id.img_check:
                // The adapter's overall select state decides the direction of the toggle: if
                // everything is selected, all are cleared, otherwise all are selected.
                isChecked = shopCarVendorAdapter.getSelectStatus();
                if (isChecked) {
                    isChecked = false;
                    shopCarVendorAdapter.disSelectAll();
                    selectCount = 0;
                    // Only normal mode syncs the bulk change to the server; the positions -1, -1
                    // tell updateCartUI to skip the per-row update. Clearing passes 1 and
                    // selecting passes 0 as the checked value.
                    if (tag == 1) {
                        mPresenter.shoppingCheckCart(shopCarVendorAdapter.getSelectId(), 1, -1, -1);
                    }
                    img_check.setImageResource(R.drawable.icon_check_normal);
                } else {
                    isChecked = true;
                    selectCount = shopCarVendorAdapter.getAllCount();
                    shopCarVendorAdapter.selectAll();
                    img_check.setImageResource(R.drawable.icon_check_select);
                    if (tag == 1) {
                        mPresenter.shoppingCheckCart(shopCarVendorAdapter.getSelectId(), 0, -1, -1);
                    }
                }
                setTotalCount();
                setTotalMoney();
                setAllselectDeleteStatus();
                break;

            case R.id.tv_delete:
                deleteDialog.show();

                ((Button) deleteDialog.getViewList().get(1)).setTextColor(getResources().getColor(R.color.text_color_999999));
                ((Button) deleteDialog.getViewList().get(2)).setTextColor(getResources().getColor(R.color.txt_black_333333));
                break;

            case R.id.btn_go_shopping:
                // Asks subscribers to switch to tab "1", then removes the activities above
                // HomeActivity from the stack so that home screen is shown.
                EventBus.getDefault().post(new EventBusReplaceTab("1"));
                StackManager.getInstance().popOtherActivitys(HomeActivity.class);
                break;
        }
    }

    /**
     * Counts above 99 are capped as "99+". Edit mode shows the count beside the delete footer;
     * normal mode clears that label and puts the count in the checkout button, e.g. selectCount
     * 120 in mode 1 gives "去结算（99+）", and 5 in mode 2 gives "（5）".
     */
    private void setTotalCount() {
        if (selectCount > 99) {
            if (tag == 2) {
                tv_select_count.setText("（99+）");
            } else {
                tv_select_count.setText("");
                tv_settlement.setText(ViewUtils.getSpannable("去结算（99+）", "（", 15, 12));
            }
        } else {
            if (tag == 2) {
                tv_select_count.setText("（" + selectCount + "）");
            } else {
                tv_select_count.setText("");
                tv_settlement.setText(ViewUtils.getSpannable("去结算（" + selectCount + "）", "（", 15, 12));
            }
        }
    }

    public void setTotalMoney() {
        // totalMoney is turned into a double and passed with 100 and 2 to NumberUtils.div, then
        // formatted behind a "¥" sign; a null or non-numeric totalMoney makes Double.valueOf
        // throw.
        tv_all_moeny.setText("¥" + NumberUtils.getDecimal(NumberUtils.div(Double.valueOf(totalMoney), 100, 2)));
    }

    private void updateCheckStatus() {
        // Clears the empty-cart container first, because notResultView is a single inflated view
        // and adding it again while it still has a parent would throw.
        linear_not_result.removeAllViews();
        if (shopCarVendorAdapter.getSelectStatus()) {
            img_check.setImageResource(R.drawable.icon_check_select);
        } else {
            img_check.setImageResource(R.drawable.icon_check_normal);
        }
        selectCount = shopCarVendorAdapter.getSelectCount();
        // Checkout is only enabled with at least one item selected.
        if (selectCount <= 0) {
            tv_settlement.setEnabled(false);
        } else {
            tv_settlement.setEnabled(true);
        }
        setTotalCount();
        setTotalMoney();
        shopCarVendorAdapter.notifyDataSetChanged();

        // With no vendors left, the empty-cart page replaces the content and the title bar loses
        // its edit action.
        if (shoppingList.size() <= 0) {
            linear_not_result.addView(notResultView);
            linear_content.setVisibility(View.GONE);
            txtTitle.removeAllActions();
        } else {
            linear_content.setVisibility(View.VISIBLE);
        }
    }

    //列表数据 选中，取消选择状态更新
    public void setDeleteUI() {
        // Unlike updateCheckStatus, this refresh leaves the total and the checkout button's
        // enabled state as they are and only updates icon, count and delete styling.
        if (shopCarVendorAdapter.getSelectStatus()) {
            img_check.setImageResource(R.drawable.icon_check_select);
        } else {
            img_check.setImageResource(R.drawable.icon_check_normal);
        }

        selectCount = shopCarVendorAdapter.getSelectCount();
        setTotalCount();
        setAllselectDeleteStatus();
        shopCarVendorAdapter.notifyDataSetChanged();
    }

    //设置删除按钮状态
    private void setAllselectDeleteStatus() {
        // A null id list is treated like an empty one, so the delete button then gets the grey
        // inactive style; a non-empty list gets the red outline.
        deleteList = shopCarVendorAdapter.getDeleteArrayId();
        if ((deleteList != null && deleteList.size() > 0)) {
            tv_delete.setBackground(getResources().getDrawable(R.drawable.radius_14dp_color_e4372d_stroke_1dp));
            tv_delete.setTextColor(getResources().getColor(R.color.text_color_E4372D));
        } else {
            tv_delete.setTextColor(getResources().getColor(R.color.txt_black_333333));
            tv_delete.setBackground(getResources().getDrawable(R.drawable.radius_14dp_color_eeeeee_stroke_1dp));
        }
    }

    @Override
    public void updateUI(ShopCarResponse shopCarResponse) {
        // The list is emptied before the null check, so a reply without data leaves it empty.
        shoppingList.clear();
        if (shopCarResponse.getData() != null) {
            if (shopCarResponse.getData().getList() != null && shopCarResponse.getData().getList().size() > 0) {
                // The footer is shown only when there are vendors; the banner appears from two
                // vendors upward because such an order is split per shop.
                relative_bottom.setVisibility(View.VISIBLE);
                shoppingList.addAll(shopCarResponse.getData().getList());
                shopCarVendorAdapter.notifyDataSetChanged();
                if (shoppingList.size() >= 2) {
                    linear_msg.setVisibility(View.VISIBLE);
                    marqueeview.setText("购物车中商品包含多个店铺，将会拆分订单发货");
                } else {
                    linear_msg.setVisibility(View.GONE);
                }
            }
            // Set before updateCheckStatus, which renders the total and switches to the empty page
            // if the list stayed empty.
            totalMoney = shopCarResponse.getData().getTotalMoney();
            updateCheckStatus();
        }
    }

    @Override
    public void updateCartUI(CartCheckResponse response, int parentPos, int childPos) {
        if (response.getData() != null) {
            totalMoney = response.getData().getTotalMoney();

            // parentPos -1 marks a bulk select-all or clear, where no single row needs its checked
            // flag set.
            if (parentPos != -1) {
                shopCarVendorAdapter.updateCheckStatus(parentPos, childPos, response.getData().getChecked());
            }
            // In edit mode a reply is handled as a deletion refresh; in normal mode it refreshes
            // selection, count and total.
            if (tag == 2) {
                updateDeleteStauts();
            } else {
                updateCheckStatus();
            }
        }
    }

    private void updateDeleteStauts() {
        // After the adapter drops its deleted rows, the empty page is shown if no vendor remains,
        // otherwise the delete button style is refreshed.
        shopCarVendorAdapter.deleteData();

        if (shoppingList.size() <= 0) {
            linear_not_result.addView(notResultView);
            linear_content.setVisibility(View.GONE);
            txtTitle.removeAllActions();
        } else {
            setAllselectDeleteStatus();
            linear_content.setVisibility(View.VISIBLE);
        }
        selectCount = shopCarVendorAdapter.getSelectCount();
        setTotalCount();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Publishes the adapter's total item count each time the screen stops, so subscribers can
        // show the current cart size.
        EventBus.getDefault().post(new DataShopCarNumEvent(String.valueOf(shopCarVendorAdapter.getAllCount())));
    }

    @Override
    public void updateAddUI(View v, int parentPosition, int childPosition, ShopCarAddResponse shopCarAddResponse) {
        if (shopCarAddResponse.getData() != null) {

            // Patches only the changed vendor's shipping cost and item quantity, then rebinds that
            // vendor row with a payload instead of reloading the list.
            shoppingList.get(parentPosition).setLogisticsMoney(shopCarAddResponse.getData().getLogisticsMoney());
            shoppingList.get(parentPosition).getList().get(childPosition).setGoodsDetailIdNum(shopCarAddResponse.getData().getGoodsDetailIdNum());
            totalMoney = shopCarAddResponse.getData().getTotalMoney();
            shopCarVendorAdapter.notifyItemChanged(parentPosition, "aa");
            selectCount = shopCarVendorAdapter.getSelectCount();
            setTotalMoney();
            setTotalCount();

        }
    }
}
