/*
 * Drives the mall's buying flows through the real screens under Robolectric, against a backend
 * whose data each test seeds and then reads back. Every test logs in with home(), moves from
 * screen to screen with open(), and finds rows, texts and dialogs with row(), withText(), first()
 * and dialogWith(). Cart lines and orders are put straight into the backend's data with inCart()
 * and fixtureOrder(). Each test then checks both what the screens show and how the backend's
 * records changed. Before each test the data is reset, so one test's cart lines, orders and cases
 * never reach the next.
 */
package com.GaldeRio.kekemeish;

import static com.GaldeRio.kekemeish.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.global.DataStringEvent;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.ui.mbc_2.AfterSalesManagerActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.LogisticsTrackingActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcAfterSalesRecordDetailActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcApplyForAfterSalesActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcGoodsDetailActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcApplyForRefundActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcPaySuccessActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.RecordDetailActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.SelectAfterSalesTypeActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcOrderDetailActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcOrderManagerActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcPayFailedActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcSettlementActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.ShopCarActivity;
import com.GaldeRio.kekemeish.ui.projection.FollowGoodsActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.MySettingActivity;
import com.GaldeRio.kekemeish.ui.projection.NewShoppingAddressActivity;
import com.GaldeRio.kekemeish.ui.projection.ShoppingAddressListActivity;

import com.kekemei.galderio.imageselector.ImageSelectorActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;
import org.greenrobot.eventbus.EventBus;

import backend.ShopBackend;
import backend.ShopData;

/** Buying in the mall: the cart, settling and paying, addresses, mall orders, after-sales, followed goods. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class BuyingTest {

    /** A backend of this class's own: carts, orders and addresses change it. */
    private static ShopBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend for this class alone, so tests that change its data cannot affect other test
        // classes.
        backend = AppDriver.ownBackend();
    }

    @Before
    public void seedData() throws Exception {
        // Reset before each test, because tests add cart lines, orders, addresses and after-sales
        // cases to it.
        AppDriver.resetData(backend);
    }

    private static ShopData data() {
        return backend.data();
    }

    /** Logs in as the seeded boss through the login screen and taps the first-run highlight away. */
    private static HomeActivity home() throws Exception {
        // The login goes through the login screen, so the session is the one the app itself keeps.
        HomeActivity home = HomeTest.logIn("13800000001", "kkm123456");
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        // The highlight shown on a first run is the decor view's last child, added on top of the
        // content; clicking it dismisses it.
        decor.getChildAt(decor.getChildCount() - 1).performClick();
        return home;
    }

    /** Clicks the view and launches the screen it opens. */
    private static Activity open(View view) throws Exception {
        // Clearing the queue of started activities first means the screen awaited next is the one
        // this click started, not one left from an earlier step.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        view.performClick();
        return AppDriver.awaitNext();
    }

    /** Puts "number" pieces of a specification into the boss's cart, chosen. */
    private static void inCart(int goodsId, int specId, int number) {
        ShopData.CartItem line = new ShopData.CartItem();
        // Ids follow the cart's size, so lines added in a row get 1, 2, 3.
        line.id = data().cart.size() + 1;
        // Customer 1 is the boss the tests log in as; cartLine() and cartCount(1) look only at
        // this customer.
        line.ctm_id = 1;
        line.goods_id = goodsId;
        line.spec_id = specId;
        line.number = number;
        // A checked line counts toward the cart's total and goes into settlement.
        line.checked = 1;
        line.logistics_type = 1;
        data().cart.add(line);
    }

    private static ShopData.CartItem cartLine(int specId) {
        // Finds the boss's line for a specification, or null once it has been deleted.
        for (ShopData.CartItem c : data().cart) if (c.ctm_id == 1 && c.spec_id == specId) return c;
        return null;
    }

    /** Row "position" of a list, laid out. */
    private static View row(RecyclerView list, int position) {
        // Scrolling brings the row into the adapter's laid-out range, and the 100 ms of clock lets
        // the layout pass run.
        list.scrollToPosition(position);
        AppDriver.advance(Duration.ofMillis(100));
        // If still no holder exists, the list is measured 1080 px wide and up to 1920 px tall,
        // then laid out so its rows are bound.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            // A list under a dialog may not have had its layout pass yet.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view showing exactly this text under the given view, or null. */
    private static View withText(View view, String text) {
        // Matches the whole text exactly, searching depth first; the first match in child order
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for a shown dialog holding the view and returns the dialog. */
    private static Dialog dialogWith(int viewId) throws Exception {
        // A one-element array lets the polling lambda hand its find back out.
        final Dialog[] found = new Dialog[1];
        AppDriver.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // If several shown dialogs hold the view, the last one in the shown list is kept.
                if (d.isShowing() && d.findViewById(viewId) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void until(Callable<Boolean> condition) throws Exception {
        AppDriver.waitFor(condition);
    }

    @Test
    public void cartListsByBrandChangesAmountsChoosesAndDeletesWithTotalsFollowing() throws Exception {
        // The comments give each line's brand and price, so the first total is 59.00 + 69.00 +
        // 128.00 = 256.00.
        inCart(1, 11, 1);   // brand 1: 59.00
        inCart(3, 31, 1);   // brand 2: 69.00
        inCart(2, 21, 1);   // brand 1: 128.00
        HomeActivity home = home();
        // Switches to the shopping tab, and the idle lets its views attach before the cart button
        // is looked up.
        home.findViewById(R.id.linear_shopping).performClick();
        AppDriver.idle();
        ShopCarActivity cart = (ShopCarActivity) open(home.findViewById(R.id.btn_shoppingCar));
        RecyclerView brands = cart.findViewById(R.id.mRecycleView);
        // Two adapter items means one group per brand: brand 1 with two goods, brand 2 with one.
        until(() -> brands.getAdapter().getItemCount() == 2);
        assertEquals("¥256.00", text(cart, R.id.tv_all_moeny));
        View first = row(brands, 0);
        assertEquals("肌源", text(first, R.id.tv_vendor_name));
        RecyclerView goods = first.findViewById(R.id.goodsRecycleView);
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.linear_msg).getVisibility());
        AppDriver.screenshot(cart);

        // One more mask: the stand-in keeps 2 and the total follows.
        row(goods, 0).findViewById(R.id.increase_btn).performClick();
        // With two masks the total becomes 2 × 59.00 + 69.00 + 128.00 = 315.00, and the backend's
        // line must hold 2 as well.
        until(() -> cartLine(11).number == 2 && text(cart, R.id.tv_all_moeny).equals("¥315.00"));
        assertEquals("2", text(row((RecyclerView) row(brands, 0).findViewById(R.id.goodsRecycleView), 0), R.id.amount_et));

        // A count stepped up in the amount dialog and then cancelled is not kept.
        row((RecyclerView) row(brands, 0).findViewById(R.id.goodsRecycleView), 0).findViewById(R.id.amount_et).performClick();
        Dialog amount = dialogWith(R.id.amountView);
        withText(amount.getWindow().getDecorView(), "+").performClick();
        amount.findViewById(R.id.cancel_Button).performClick();
        // Any request still under way is allowed to answer, so the count checked next is final and
        // not merely not yet sent.
        AppDriver.settle();
        assertEquals(2, cartLine(11).number);

        // Leaving the lipstick out of the order.
        RecyclerView second = row(brands, 1).findViewById(R.id.goodsRecycleView);
        row(second, 0).findViewById(R.id.checkbox).performClick();
        // Unchecking the 69.00 line leaves 315.00 − 69.00 = 246.00, and the backend records the
        // line as unchecked.
        until(() -> cartLine(31).checked == 0 && text(cart, R.id.tv_all_moeny).equals("¥246.00"));

        // Edit mode: mark the serum and delete it.
        withText(cart.getWindow().getDecorView(), "编辑").performClick();
        AppDriver.idle();
        // In edit mode the checkbox marks a line for deletion; row 1 of the first brand is the
        // 128.00 line of specification 21.
        row((RecyclerView) row(brands, 0).findViewById(R.id.goodsRecycleView), 1).findViewById(R.id.checkbox).performClick();
        cart.findViewById(R.id.tv_delete).performClick();
        dialogWith(R.id.positive_Button).findViewById(R.id.positive_Button).performClick();
        until(() -> cartLine(21) == null);
        // Left over are 2 pieces of specification 11 and 1 of specification 31: 3 pieces on 2
        // lines.
        assertEquals(3, data().cartCount(1));
        assertNotNull(cartLine(11));
        assertTrue(data().cart.size() == 2);
    }

    @Test
    public void settlingTheCartMakesUnpaidOrdersAndTheCancelledPaymentOpensPayFailed() throws Exception {
        int orders = data().mall_orders.size();
        // Brand 1 charges freight and brand 3 does not, so the cart shows 59.00 + 2680.00 =
        // 2739.00 and settlement adds the 10.00.
        inCart(1, 11, 1);   // brand 1: 59.00 + 10.00 freight
        inCart(5, 51, 1);   // brand 3: 2680.00, free freight
        HomeActivity home = home();
        home.findViewById(R.id.linear_shopping).performClick();
        AppDriver.idle();
        ShopCarActivity cart = (ShopCarActivity) open(home.findViewById(R.id.btn_shoppingCar));
        until(() -> text(cart, R.id.tv_all_moeny).equals("¥2739.00"));
        MbcSettlementActivity settle = (MbcSettlementActivity) open(cart.findViewById(R.id.tv_settlement));
        until(() -> text(settle, R.id.tv_total_price).equals("¥2749.00"));
        assertEquals("¥10.00", text(settle, R.id.tv_freight));
        // The name and address come from the boss's seeded default address.
        assertEquals("王美丽", text(settle, R.id.tv_user_name));
        assertEquals("地址：广东省广州市天河区天河路88号美丽大厦1203", text(settle, R.id.tv_address));
        assertEquals(2, ((RecyclerView) settle.findViewById(R.id.shopListView)).getAdapter().getItemCount());

        // A company that takes no invoice needs no title: a name typed and cleared keeps 确定, and none is ordered.
        settle.findViewById(R.id.linear_invoice).performClick();
        Dialog none = dialogWith(R.id.radio_company);
        none.findViewById(R.id.radio_company).performClick();
        // Choosing the company title and then no invoice must leave confirm usable even after a
        // company name is typed and cleared.
        none.findViewById(R.id.radio_not_invoice).performClick();
        ((TextView) none.findViewById(R.id.et_company_name)).setText("丽人美容");
        ((TextView) none.findViewById(R.id.et_company_name)).setText("");
        assertTrue(none.findViewById(R.id.btn_enter).isEnabled());
        none.findViewById(R.id.btn_enter).performClick();
        assertEquals("不开发票", text(settle, R.id.tv_invoice_txt));

        // A personal invoice of the goods' details.
        settle.findViewById(R.id.linear_invoice).performClick();
        Dialog invoice = dialogWith(R.id.radio_personal);
        invoice.findViewById(R.id.radio_personal).performClick();
        invoice.findViewById(R.id.radio_goods_detail).performClick();
        invoice.findViewById(R.id.btn_enter).performClick();
        assertEquals("纸质普通发票", text(settle, R.id.tv_invoice_txt));
        AppDriver.screenshot(settle);

        settle.findViewById(R.id.tv_settlement).performClick();
        Dialog pay = dialogWith(R.id.btn_nowpay);
        // Settling makes one unpaid order for each brand, so two are added.
        until(() -> data().mall_orders.size() == orders + 2);
        // The first new order is brand 1's: 59.00 + 10.00 freight is stored in cents as "6900".
        ShopData.MallOrder order = data().mall_orders.get(orders);
        assertEquals(1, order.status);
        assertEquals("6900", order.pay_money);
        assertEquals(1, order.invoice);
        // Both orders share one parent order, which the payment then covers.
        assertEquals(order.parent_order_id, data().mall_orders.get(orders + 1).parent_order_id);
        // Settled lines leave the cart.
        assertEquals(0, data().cartCount(1));

        // Alipay: the wallet stand-in answers "cancelled", so the order waits for its payment.
        pay.findViewById(R.id.checkbox_ali).performClick();
        pay.findViewById(R.id.btn_nowpay).performClick();
        // The cancelled payment opens the pay-failed screen with the full 2749.00.
        MbcPayFailedActivity failed = (MbcPayFailedActivity) AppDriver.awaitNext();
        assertEquals("订单支付失败！", text(failed, R.id.tv_success_text));
        assertEquals("¥2749.00", text(failed, R.id.tv_pay_money));
        assertEquals("支付宝支付", text(failed, R.id.tv_pay_type));
        // The backend records the chosen pay type, but status 1 means the order is still unpaid.
        assertEquals(1, order.paytype);
        assertEquals(1, order.status);
        AppDriver.screenshot(failed);

        // Paying again from here, and the wallet answering paid this time, opens the success screen
        // with the pay type chosen for the retry.
        failed.findViewById(R.id.tv_look_order).performClick();
        Dialog again = dialogWith(R.id.btn_nowpay);
        again.findViewById(R.id.checkbox_ali).performClick();
        again.findViewById(R.id.btn_nowpay).performClick();
        // Waits until BaseApp holds the pay id of the retry, so the result posted next belongs to
        // it.
        until(() -> BaseApp.getInt(Splabel.pay_id, -1) == 205);
        AppDriver.idle();
        // Posting the result on the event bus takes the place of the wallet's answer; code 0 leads
        // to the success screen.
        EventBus.getDefault().post(new DataStringEvent(MSG.PAY_RESULT, 0));
        MbcPaySuccessActivity paid = (MbcPaySuccessActivity) AppDriver.awaitNext();
        assertEquals("支付宝支付", text(paid, R.id.tv_pay_type));
    }

    @Test
    public void buyingOnePieceAtOnceLeavesTheCartAndGivingUpThePaymentShowsTheUnpaidOrders() throws Exception {
        inCart(1, 11, 1);
        home();
        Intent goods = new Intent(AppDriver.app(), MbcGoodsDetailActivity.class);
        // The goods id goes as a string extra, as in the mall's own lists.
        goods.putExtra("goods_id", "2");   // as the mall's goods lists open it
        MbcGoodsDetailActivity detail = AppDriver.launch(MbcGoodsDetailActivity.class, goods);
        // Waits for both the one specification and the delivery line, which come from separate
        // answers.
        until(() -> ((RecyclerView) detail.findViewById(R.id.specificationListView)).getAdapter().getItemCount() == 1
                && text(detail, R.id.tv_vendor_address).startsWith("广州至广东省广州市天河区"));
        MbcSettlementActivity settle = (MbcSettlementActivity) open(detail.findViewById(R.id.btn_action_buy));
        until(() -> text(settle, R.id.tv_total_price).equals("¥128.00"));
        // Buying at once skips the cart; this goods carries no freight, so the total is its
        // 128.00.
        assertEquals("¥0.00", text(settle, R.id.tv_freight));

        int orders = data().mall_orders.size();
        settle.findViewById(R.id.tv_settlement).performClick();
        Dialog pay = dialogWith(R.id.btn_nowpay);
        until(() -> data().mall_orders.size() == orders + 1);
        ShopData.MallOrder order = data().mall_orders.get(orders);
        assertEquals(21, order.goods.get(0).spec_id);
        assertEquals(1, order.status);
        // The line put into the cart at the start stays there, as buying at once leaves the cart
        // alone.
        assertEquals(1, data().cartCount(1));

        // Giving up the payment: the unpaid orders' tab opens.
        pay.findViewById(R.id.iv_cancel).performClick();
        // Cleared so that the next started activity read below is the one this confirm opens.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        dialogWith(R.id.dialog_message).findViewById(R.id.positive_Button).performClick();
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(MbcOrderManagerActivity.class.getName(), next.getComponent().getClassName());
        // Tab 1 of the order manager is read here as the unpaid orders' tab.
        assertEquals(1, next.getIntExtra("selectTab", -1));
        assertTrue(settle.isFinishing());
    }

    /** Hands the result of a screen started for a result back to its caller once it finishes. */
    private static void returnTo(Activity caller, Activity screen) throws Exception {
        // Robolectric does not deliver results by itself, so the test waits for the screen to
        // finish and passes its result code and data to the caller.
        until(screen::isFinishing);
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Lets the caller act on the result, for example reloading its list.
        AppDriver.idle();
    }

    private static ShopData.Address address(String name) {
        for (ShopData.Address a : data().addresses) if (a.name.equals(name)) return a;
        return null;
    }

    /** Types a name and the other fields, picks the picker's first area and saves. */
    private static void fillAddress(NewShoppingAddressActivity form, String name) {
        ((TextView) form.findViewById(R.id.et_name)).setText(name);
        ((TextView) form.findViewById(R.id.et_phone)).setText("13912345678");
        ((TextView) form.findViewById(R.id.et_address)).setText("王府井大街1号101室");
        form.findViewById(R.id.ll_area).performClick();
        AppDriver.idle();
        // The area picker is a popup window; confirming it without scrolling keeps its first area.
        withText(shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView(), "确定").performClick();
        form.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void addressesAreAddedMadeDefaultEditedAndDeleted() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.linear_personal).performClick();
        AppDriver.idle();
        MySettingActivity settings = (MySettingActivity) open(home.findViewById(R.id.linear_setting));
        assertEquals("已设置", text(settings, R.id.tv_shippingaddress));
        ShoppingAddressListActivity list = (ShoppingAddressListActivity) open(settings.findViewById(R.id.linear_my_shipping_address));
        RecyclerView rows = list.findViewById(R.id.recycleView);
        until(() -> rows.getAdapter().getItemCount() == 1);

        // A one-letter name is refused on the phone; the full one is added, not as the default.
        NewShoppingAddressActivity add = (NewShoppingAddressActivity) open(list.findViewById(R.id.btn_add));
        // With no area picked, the form can't be saved.
        ((TextView) add.findViewById(R.id.et_name)).setText("李小红");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13912345678");
        ((TextView) add.findViewById(R.id.et_address)).setText("王府井大街1号101室");
        // The save button stays disabled until an area is picked, even with every text field
        // filled.
        assertFalse(add.findViewById(R.id.btn_save).isEnabled());
        fillAddress(add, "李");
        // A one-letter name is turned down with a toast and the form stays open, so the same form
        // is filled again below.
        assertEquals("拜托填写您的真实姓名啦", ShadowToast.getTextOfLatestToast());
        assertEquals("北京市市辖区东城区", text(add, R.id.tv_area));
        AppDriver.screenshot(add);
        fillAddress(add, "李小红");
        returnTo(list, add);
        assertEquals("110101", address("李小红").area_id);
        // is_default 2 means the new address is not the default; the seeded one keeps 1.
        assertEquals(2, address("李小红").is_default);
        until(() -> rows.getAdapter().getItemCount() == 2);
        AppDriver.screenshot(list);

        // Tapping the new one makes it the default; the list shows it first.
        row(rows, 1).performClick();
        until(() -> address("李小红").is_default == 1 && address("王美丽").is_default == 2);
        until(() -> text(row(rows, 0), R.id.tv_name).equals("李小红"));

        // Editing the other one.
        NewShoppingAddressActivity edit = (NewShoppingAddressActivity) open(row(rows, 1).findViewById(R.id.iv_edit));
        assertEquals("广东省广州市天河区", text(edit, R.id.tv_area));
        ((TextView) edit.findViewById(R.id.et_address)).setText("天河路99号美丽广场2楼");
        edit.findViewById(R.id.btn_save).performClick();
        returnTo(list, edit);
        assertEquals("天河路99号美丽广场2楼", address("王美丽").address);
        assertEquals("440106", address("王美丽").area_id);

        // Deleting the default one: the other becomes the default.
        NewShoppingAddressActivity delete = (NewShoppingAddressActivity) open(row(rows, 0).findViewById(R.id.iv_edit));
        withText(delete.getWindow().getDecorView(), "删除").performClick();
        dialogWith(R.id.positive_Button).findViewById(R.id.positive_Button).performClick();
        returnTo(list, delete);
        assertNull(address("李小红"));
        assertEquals(1, address("王美丽").is_default);
        until(() -> rows.getAdapter().getItemCount() == 1);
    }

    /** Opens an order tab from the Me tab and the detail of the order with this number. */
    private static MbcOrderDetailActivity orderDetail(int entry, String number) throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.linear_personal).performClick();
        AppDriver.idle();
        // Each entry on the Me tab opens the order manager at a different tab.
        MbcOrderManagerActivity orders = (MbcOrderManagerActivity) open(home.findViewById(entry));
        final View[] found = new View[1];
        until(() -> {
            // Each poll moves the clock 100 ms so that the list's refresh can finish.
            AppDriver.advance(Duration.ofMillis(100));   // the list's pull-to-refresh runs on the clock
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                RecyclerView list = f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.mRecycleView);
                // Only the fragment the user sees is searched, so rows of other tabs' lists are
                // never matched.
                for (int i = 0; list != null && f.getUserVisibleHint() && i < list.getAdapter().getItemCount(); i++) {
                    // Each order row holds a nested list of its goods; its first goods row is
                    // tapped to open the detail.
                    if (text(row(list, i), R.id.tv_order_number).equals("订单编号：" + number)) found[0] = row(list, i);
                }
            }
            return found[0] != null;
        });
        AppDriver.screenshot(orders);
        // A tap on the order's goods opens its detail.
        MbcOrderDetailActivity detail = (MbcOrderDetailActivity) open(row((RecyclerView) found[0].findViewById(R.id.mRecycleView), 0));
        until(() -> !text(detail, R.id.tv_order_number).isEmpty());
        assertEquals(number, text(detail, R.id.tv_order_number));
        return detail;
    }

    private static ShopData.MallOrder mallOrder(String number) {
        for (ShopData.MallOrder o : data().mall_orders) if (o.order_id.equals(number)) return o;
        return null;
    }

    @Test
    public void shippedOrderIsTrackedReceivedBoughtAgainAndDeleted() throws Exception {
        ShopData.MallOrder order = mallOrder("M20000001");
        MbcOrderDetailActivity detail = orderDetail(R.id.layout_accept_goods, "M20000001");
        assertEquals("卖家已发货", text(detail, R.id.tv_order_status));
        assertEquals("快件已到达【广州天河营业点】", text(detail, R.id.tv_logistics_info));
        assertEquals("¥118.00", text(detail, R.id.tv_pay_price));
        AppDriver.screenshot(detail);

        LogisticsTrackingActivity tracking = (LogisticsTrackingActivity) open(detail.findViewById(R.id.tv_onclick_left));
        until(() -> ((RecyclerView) tracking.findViewById(R.id.verticalStepView)).getAdapter().getItemCount() == 2);
        assertEquals("共2件商品", text(tracking, R.id.tv_goods_count));
        // Keeping only capital letters and digits drops the label around the number, so only the
        // number itself is compared.
        assertEquals("SF1000000001", text(tracking, R.id.tv_logistics_number).replaceAll("[^A-Z0-9]", ""));
        assertEquals("09:10", text(AppDriver.row((RecyclerView) tracking.findViewById(R.id.verticalStepView), 0), R.id.tv_time));
        AppDriver.screenshot(tracking);

        detail.findViewById(R.id.tv_onclick_right).performClick();
        Dialog confirm = dialogWith(R.id.positive_Button);
        assertEquals("是否确认收货？", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        confirm.findViewById(R.id.positive_Button).performClick();
        // Confirming receipt moves the order to status 4, and the detail reloads to show it.
        until(() -> order.status == 4 && text(detail, R.id.tv_order_status).equals("交易完成"));

        // Buying again fills the cart with the order's goods and opens it.
        assertTrue(open(detail.findViewById(R.id.tv_onclick_right)) instanceof ShopCarActivity);
        // Buying again added the order's pieces of specification 11 to the cart: 2 of them.
        assertEquals(2, cartLine(11).number);

        detail.findViewById(R.id.tv_onclick_left).performClick();
        dialogWith(R.id.positive_Button).findViewById(R.id.positive_Button).performClick();
        // Deleting marks the order deleted rather than removing it, and the detail screen closes.
        until(() -> order.is_delete == 1 && detail.isFinishing());

        // A paid order not shipped yet is received from its left button.
        ShopData.MallOrder paid = fixtureOrder(93, 2, 1, 11, 1, "5900");
        MbcOrderDetailActivity waiting = orderDetail(R.id.layout_all_mbc_order, "M20000093");
        assertEquals("确认收货", text(waiting, R.id.tv_onclick_left));
        waiting.findViewById(R.id.tv_onclick_left).performClick();
        dialogWith(R.id.positive_Button).findViewById(R.id.positive_Button).performClick();
        until(() -> paid.status == 4 && text(waiting, R.id.tv_order_status).equals("交易完成"));
    }

    /** An order of the boss of one goods line, to the seeded address, placed now. */
    private static ShopData.MallOrder fixtureOrder(int id, int status, int goodsId, int specId, int number, String price) {
        ShopData.MallOrder order = new ShopData.MallOrder();
        order.id = id;
        // Order numbers are built from the id, so id 90 gives "M20000090" and id 91 gives
        // "M20000091".
        order.order_id = "M200000" + id;
        order.parent_order_id = "P200000" + id;
        order.ctm_id = 1;
        order.brand_id = data().goods(goodsId).brand_id;
        order.status = status;
        order.freighttype = 1;
        order.name = "王美丽";
        order.phone = "13800000001";
        order.prov_id = "440000";
        order.city_id = "440100";
        order.area_id = "440106";
        order.address = "天河路88号";
        // The price is in cents, so 2 pieces at "5900" make goods_money "11800", which the refund
        // form shows as 118.00.
        order.goods_money = String.valueOf(Long.parseLong(price) * number);
        order.freight = "0";
        order.pay_money = order.goods_money;
        // Unix seconds, as the other time fields of the order are set.
        order.add_time = System.currentTimeMillis() / 1000;
        ShopData.OrderLine line = new ShopData.OrderLine();
        // The line's id is id × 100 + 1, so order 92's single line is 9201.
        line.id = id * 100 + 1;
        line.goods_id = goodsId;
        line.spec_id = specId;
        line.number = number;
        line.price = price;
        order.goods.add(line);
        data().mall_orders.add(order);
        return order;
    }

    @Test
    public void unpaidOrderIsPaidAgainWithoutPayingAndCancelledWithAReason() throws Exception {
        ShopData.MallOrder order = fixtureOrder(90, 1, 4, 41, 1, "8900");
        // The stock is read before cancelling, so that the piece the order held can be seen
        // returning.
        int stock = data().goods(4).specs.get(0).stock;

        MbcOrderDetailActivity detail = orderDetail(R.id.layout_waitpay, "M20000090");
        assertEquals("等待付款", text(detail, R.id.tv_order_status));

        // Paying again: the wallet stand-in answers "cancelled", the order keeps waiting.
        detail.findViewById(R.id.tv_onclick_right).performClick();
        Dialog pay = dialogWith(R.id.btn_nowpay);
        pay.findViewById(R.id.checkbox_ali).performClick();
        pay.findViewById(R.id.btn_nowpay).performClick();
        // A "cancelled" answer from the wallet shows this toast and leaves the order unpaid.
        until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order.paytype);
        assertEquals(1, order.status);

        detail.findViewById(R.id.tv_onclick_left).performClick();
        Dialog reasons = dialogWith(R.id.typeListView);
        // The first reason in the list, whose text is checked against the backend's cancel_reason
        // below.
        row((RecyclerView) reasons.findViewById(R.id.typeListView), 0).performClick();
        reasons.findViewById(R.id.btn_enter).performClick();
        until(() -> order.status == 0 && text(detail, R.id.tv_order_status).equals("交易关闭"));
        assertEquals("我不想买了", order.cancel_reason);
        // Cancelling an unpaid order puts its one piece back into stock.
        assertEquals(stock + 1, data().goods(4).specs.get(0).stock);
    }

    @Test
    public void followedGoodsAreListedNewestFirstWithSoldOutOnesMarked() throws Exception {
        // A stock of zero is what marks goods 5 as sold out on the followed list.
        data().goods(5).specs.get(0).stock = 0;   // sold out
        HomeActivity home = home();
        home.findViewById(R.id.linear_personal).performClick();
        AppDriver.idle();
        FollowGoodsActivity follows = (FollowGoodsActivity) open(home.findViewById(R.id.layout_follow_goods));
        RecyclerView list = follows.findViewById(R.id.recyclerview);
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("修护精华液", text(row(list, 0), R.id.tv_goods_name));
        assertEquals("128.00", text(row(list, 0), R.id.tv_goods_price));
        // The sold-out marker stays hidden for goods that are in stock.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.layout_yixiajia).getVisibility());
        assertEquals("小气泡清洁仪", text(row(list, 1), R.id.tv_goods_name));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.layout_yixiajia).getVisibility());
        AppDriver.screenshot(follows);
    }

    /** The list of the after-sales tab shown now, once it holds rows. */
    private static RecyclerView afterSalesTab(AfterSalesManagerActivity manager, int tab) throws Exception {
        ((ViewPager) manager.findViewById(R.id.mViewPager)).setCurrentItem(tab, false);
        // setCurrentItem without smooth scrolling switches the tab at once; the loop below then
        // polls until the visible tab's list has rows.
        final RecyclerView[] found = new RecyclerView[1];
        until(() -> {
            AppDriver.advance(Duration.ofMillis(100));   // the list's pull-to-refresh runs on the clock
            for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
                // Only a fragment the user sees and that has the list view counts, so a
                // neighbouring tab's list is never returned.
                if (f.getView() != null && f.getUserVisibleHint() && f.getView().findViewById(R.id.mRecycleView) != null) {
                    RecyclerView list = f.getView().findViewById(R.id.mRecycleView);
                    if (list.getAdapter().getItemCount() > 0) found[0] = list;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void aRefundWithAPictureIsAppliedForFollowedAndFinishedOnesRecorded() throws Exception {
        // Status 3 with 2 pieces at 59.00 makes an order of 118.00 that can ask for after-sales.
        fixtureOrder(91, 3, 1, 11, 2, "5900");
        HomeActivity home = home();
        home.findViewById(R.id.linear_personal).performClick();
        AppDriver.idle();
        AfterSalesManagerActivity manager = (AfterSalesManagerActivity) open(home.findViewById(R.id.layout_alreadly_canncel));
        RecyclerView orders = afterSalesTab(manager, 0);
        View shipped = null;
        View received = null;
        // Rows are found by their order number text, because their order in the list is not fixed.
        for (int i = 0; i < orders.getAdapter().getItemCount(); i++) {
            if (text(row(orders, i), R.id.tv_order_num).equals("订单编号:M20000091")) shipped = row(orders, i);
            if (text(row(orders, i), R.id.tv_order_num).equals("订单编号:M20000002")) received = row(orders, i);
        }
        // The received order was refunded long ago; the shipped one may ask.
        assertEquals("该商品已申请过售后服务", text(row((RecyclerView) received.findViewById(R.id.goodsRecycleView), 0), R.id.tv_after_sales_hint));
        AppDriver.screenshot(manager);
        SelectAfterSalesTypeActivity kind = (SelectAfterSalesTypeActivity) open(
                row((RecyclerView) shipped.findViewById(R.id.goodsRecycleView), 0).findViewById(R.id.tv_apply_after_sales));
        AppDriver.screenshot(kind);
        MbcApplyForRefundActivity apply = (MbcApplyForRefundActivity) open(kind.findViewById(R.id.linear_only_reimburse));
        assertEquals("118.00", text(apply, R.id.tv_goods_difference_price));
        int cases = data().after_sales.size();
        apply.findViewById(R.id.tv_complete).performClick();
        // Submitting without a reason only shows a toast; no case reaches the backend.
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        assertEquals(cases, data().after_sales.size());
        apply.findViewById(R.id.linear_exchange_goods_info).performClick();
        Dialog reasons = dialogWith(R.id.btn_complete);
        // Completing the reason dialog without a choice keeps its preselected reason, which is
        // read from the form next.
        reasons.findViewById(R.id.btn_complete).performClick();
        String reason = text(apply, R.id.tv_exchange_goods_txt);
        ((TextView) apply.findViewById(R.id.tv_goods_difference_price)).setText("");
        apply.findViewById(R.id.tv_complete).performClick();
        // An empty difference is refused the same way, and no case is made.
        assertEquals("请输入商品差价", ShadowToast.getTextOfLatestToast());
        assertEquals(cases, data().after_sales.size());
        ((TextView) apply.findViewById(R.id.tv_goods_difference_price)).setText("100");
        ((TextView) apply.findViewById(R.id.tv_exchange_goods_instructions)).setText("少发了一盒");

        // A picture from the gallery: the add tile, the dialog's gallery entry, the picker.
        File pictures = apply.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "box.png"))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView slots = apply.findViewById(R.id.imgRecycleView);
        row(slots, 0).performClick();
        dialogWith(R.id.tv_gallery).findViewById(R.id.tv_gallery).performClick();
        // The apply screen started the picker for a result; its intent is taken and launched by
        // hand.
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        Activity picker = AppDriver.launch(ImageSelectorActivity.class, pick);
        ListView found = (ListView) first(picker.getWindow().getDecorView(), ListView.class);
        // Picks the first image in the picker's list, and the first button confirms the choice.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        first(picker.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(apply).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picked picture plus the add tile make two slots.
        until(() -> slots.getAdapter().getItemCount() == 2);
        View submit = apply.findViewById(R.id.tv_complete);   // below the goods picture: the form scrolls to it
        // The submit button lies below the picture, so the form is scrolled until the button is on
        // screen.
        submit.requestRectangleOnScreen(new android.graphics.Rect(0, 0, submit.getWidth(), submit.getHeight()), true);
        assertTrue(submit.getGlobalVisibleRect(new android.graphics.Rect()));
        AppDriver.screenshot(apply);

        MbcPaySuccessActivity done = (MbcPaySuccessActivity) open(apply.findViewById(R.id.tv_complete));
        ShopData.AfterSale sale = data().after_sales.get(data().after_sales.size() - 1);
        assertEquals(0, sale.type);
        assertEquals(1, sale.status);
        assertEquals(reason, sale.reason);
        // The typed difference of 100 is stored in cents: "10000".
        assertEquals("10000", sale.price);
        assertEquals("少发了一盒", sale.explain);
        assertEquals(1, sale.images.size());
        // The success screen gets the new case's after-sales id.
        assertEquals(sale.aftersales_id, done.getIntent().getStringExtra("order_id"));
        AppDriver.screenshot(done);

        // In process: the new case, its detail and its steps.
        RecyclerView inProcess = afterSalesTab(manager, 1);
        MbcAfterSalesRecordDetailActivity detail = (MbcAfterSalesRecordDetailActivity) open(row(inProcess, 0));
        until(() -> text(detail, R.id.tv_service_number).equals(sale.aftersales_id));
        assertEquals("退款", text(detail, R.id.tv_service_type));
        AppDriver.screenshot(detail);
        RecordDetailActivity steps = (RecordDetailActivity) open(detail.findViewById(R.id.tv_logistics_info));
        until(() -> ((RecyclerView) steps.findViewById(R.id.recycleView)).getAdapter().getItemCount() == 1);
        AppDriver.screenshot(steps);

        // Records: the finished refund of the other order.
        RecyclerView records = afterSalesTab(manager, 2);
        assertEquals("退款成功", text(row(records, 0), R.id.tv_after_sales_status));
    }

    @Test
    public void aReceivedGoodsIsExchangedWithoutADifference() throws Exception {
        // Status 4 with a receipt time of now is a received order still early enough for an
        // exchange.
        fixtureOrder(92, 4, 3, 33, 1, "7900").sure_time = System.currentTimeMillis() / 1000;
        HomeActivity home = home();
        home.findViewById(R.id.linear_personal).performClick();
        AppDriver.idle();
        AfterSalesManagerActivity manager = (AfterSalesManagerActivity) open(home.findViewById(R.id.layout_alreadly_canncel));
        RecyclerView orders = afterSalesTab(manager, 0);
        assertEquals("订单编号:M20000092", text(row(orders, 0), R.id.tv_order_num));
        SelectAfterSalesTypeActivity kind = (SelectAfterSalesTypeActivity) open(
                row((RecyclerView) row(orders, 0).findViewById(R.id.goodsRecycleView), 0).findViewById(R.id.tv_apply_after_sales));
        // The exchange choice is shown only for a received order; a shipped order would offer the
        // refund.
        assertEquals(View.VISIBLE, kind.findViewById(R.id.linear_exchange).getVisibility());
        AppDriver.screenshot(kind);
        MbcApplyForAfterSalesActivity apply = (MbcApplyForAfterSalesActivity) open(kind.findViewById(R.id.linear_exchange));
        apply.findViewById(R.id.linear_exchange_goods_info).performClick();
        dialogWith(R.id.btn_complete).findViewById(R.id.btn_complete).performClick();
        ((TextView) apply.findViewById(R.id.tv_goods_difference_price)).setText("0");
        AppDriver.screenshot(apply);
        assertTrue(open(apply.findViewById(R.id.tv_complete)) instanceof MbcPaySuccessActivity);
        ShopData.AfterSale sale = data().after_sales.get(data().after_sales.size() - 1);
        assertEquals(2, sale.type);
        assertEquals("0", sale.price);
        // 9201 is the order line id that fixtureOrder gave order 92 (92 × 100 + 1).
        assertEquals(9201, sale.line_id);
    }

    /** The first view of a type under the given view, or null. */
    private static View first(View view, Class<? extends View> type) {
        // Searches depth first, checking the view itself before its children, and returns the
        // first instance of the type, so the order of children decides which view is found.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
