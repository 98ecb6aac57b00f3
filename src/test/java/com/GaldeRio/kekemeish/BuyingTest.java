package com.GaldeRio.kekemeish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.GaldeRio.kekemeish.ui.mbc_2.MbcPayFailedActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcSettlementActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.ShopCarActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.MySettingActivity;
import com.GaldeRio.kekemeish.ui.projection.NewShoppingAddressActivity;
import com.GaldeRio.kekemeish.ui.projection.ShoppingAddressListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.ShopBackend;
import backend.ShopData;

/** Buying in the mall: the cart, settling and paying, addresses, mall orders, after-sales, followed goods (#21). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class BuyingTest {

    /** A backend of this class's own: carts, orders and addresses change it. */
    private static ShopBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = ShopBackend.start(0);
        System.setProperty("kekemeish.backend", backend.url());
    }

    private static ShopData data() {
        return backend.data();
    }

    /** Logs in as the seeded boss through the login screen and taps the first-run highlight away. */
    private static HomeActivity home() throws Exception {
        HomeActivity home = HomeTest.logIn("13800000001", "kkm123456");
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        decor.getChildAt(decor.getChildCount() - 1).performClick();
        return home;
    }

    /** Clicks the view and launches the screen it opens. */
    private static Activity open(View view) throws Exception {
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        view.performClick();
        return AppDriver.awaitNext();
    }

    /** Puts "number" pieces of a specification into the boss's cart, chosen. */
    private static void inCart(int goodsId, int specId, int number) {
        ShopData.CartItem line = new ShopData.CartItem();
        line.id = data().cart.size() + 1;
        line.ctm_id = 1;
        line.goods_id = goodsId;
        line.spec_id = specId;
        line.number = number;
        line.checked = 1;
        line.logistics_type = 1;
        data().cart.add(line);
    }

    private static ShopData.CartItem cartLine(int specId) {
        for (ShopData.CartItem c : data().cart) if (c.ctm_id == 1 && c.spec_id == specId) return c;
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return HomeTest.text(screen, id);
    }

    /** Row "position" of a list, laid out. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.advance(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view showing exactly this text under the given view, or null. */
    private static View withText(View view, String text) {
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
        final Dialog[] found = new Dialog[1];
        AppDriver.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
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
        inCart(1, 11, 1);   // brand 1: 59.00
        inCart(3, 31, 1);   // brand 2: 69.00
        inCart(2, 21, 1);   // brand 1: 128.00
        HomeActivity home = home();
        home.findViewById(R.id.linear_shopping).performClick();
        AppDriver.idle();
        ShopCarActivity cart = (ShopCarActivity) open(home.findViewById(R.id.btn_shoppingCar));
        RecyclerView brands = cart.findViewById(R.id.mRecycleView);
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
        until(() -> cartLine(11).number == 2 && text(cart, R.id.tv_all_moeny).equals("¥315.00"));
        assertEquals("2", text(row((RecyclerView) row(brands, 0).findViewById(R.id.goodsRecycleView), 0), R.id.amount_et));

        // Leaving the lipstick out of the order.
        RecyclerView second = row(brands, 1).findViewById(R.id.goodsRecycleView);
        row(second, 0).findViewById(R.id.checkbox).performClick();
        until(() -> cartLine(31).checked == 0 && text(cart, R.id.tv_all_moeny).equals("¥246.00"));

        // Edit mode: mark the serum and delete it.
        withText(cart.getWindow().getDecorView(), "编辑").performClick();
        AppDriver.idle();
        row((RecyclerView) row(brands, 0).findViewById(R.id.goodsRecycleView), 1).findViewById(R.id.checkbox).performClick();
        cart.findViewById(R.id.tv_delete).performClick();
        dialogWith(R.id.positive_Button).findViewById(R.id.positive_Button).performClick();
        until(() -> cartLine(21) == null);
        assertEquals(3, data().cartCount(1));
        assertNotNull(cartLine(11));
        assertTrue(data().cart.size() == 2);
    }

    @Test
    public void settlingTheCartMakesUnpaidOrdersAndTheCancelledPaymentOpensPayFailed() throws Exception {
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
        assertEquals("王美丽", text(settle, R.id.tv_user_name));
        assertEquals("地址：广东省广州市天河区天河路88号美丽大厦1203", text(settle, R.id.tv_address));
        assertEquals(2, ((RecyclerView) settle.findViewById(R.id.shopListView)).getAdapter().getItemCount());

        // A personal invoice of the goods' details.
        settle.findViewById(R.id.linear_invoice).performClick();
        Dialog invoice = dialogWith(R.id.radio_personal);
        invoice.findViewById(R.id.radio_personal).performClick();
        invoice.findViewById(R.id.btn_enter).performClick();
        assertEquals("纸质普通发票", text(settle, R.id.tv_invoice_txt));
        AppDriver.screenshot(settle);

        settle.findViewById(R.id.tv_settlement).performClick();
        Dialog pay = dialogWith(R.id.btn_nowpay);
        until(() -> data().mall_orders.size() == 4);
        ShopData.MallOrder order = data().mall_orders.get(2);
        assertEquals(1, order.status);
        assertEquals("6900", order.pay_money);
        assertEquals(1, order.invoice);
        assertEquals(order.parent_order_id, data().mall_orders.get(3).parent_order_id);
        assertEquals(0, data().cartCount(1));

        // Alipay: the wallet stand-in answers "cancelled", so the order waits for its payment.
        pay.findViewById(R.id.checkbox_ali).performClick();
        pay.findViewById(R.id.btn_nowpay).performClick();
        MbcPayFailedActivity failed = (MbcPayFailedActivity) AppDriver.awaitNext();
        assertEquals("订单支付失败！", text(failed, R.id.tv_success_text));
        assertEquals("¥2749.00", text(failed, R.id.tv_pay_money));
        assertEquals("支付宝支付", text(failed, R.id.tv_pay_type));
        assertEquals(1, order.paytype);
        assertEquals(1, order.status);
        AppDriver.screenshot(failed);
    }

    /** Hands the result of a screen started for a result back to its caller once it finishes. */
    private static void returnTo(Activity caller, Activity screen) throws Exception {
        until(screen::isFinishing);
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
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
        fillAddress(add, "李");
        assertEquals("拜托填写您的真实姓名啦", ShadowToast.getTextOfLatestToast());
        assertEquals("北京市市辖区东城区", text(add, R.id.tv_area));
        AppDriver.screenshot(add);
        fillAddress(add, "李小红");
        returnTo(list, add);
        assertEquals("110101", address("李小红").area_id);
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
}
