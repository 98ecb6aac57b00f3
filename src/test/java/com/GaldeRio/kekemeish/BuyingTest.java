package com.GaldeRio.kekemeish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.GaldeRio.kekemeish.ui.mbc_2.ShopCarActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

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
}
