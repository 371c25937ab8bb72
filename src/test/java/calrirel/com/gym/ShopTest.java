/*
 * Drives the shop screens as a signed-in member, checking what each screen shows against the rows
 * in api.store. The member browses categories and offers into a product, adds it to the cart,
 * changes and removes cart lines, places a cash order and starts a PayU payment. Cart lines are
 * seeded straight into the store before cart() opens the screen. Screens are chained by reading
 * the intent a tap produced with next() and opening its target, so each tap must come before the
 * next() that reads it.
 */
package calrirel.com.gym;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import calrirel.com.gym.Activitys.PayuMoney;
import calrirel.com.gym.Activitys.Shop;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.shopactivity.FullScreenViewActivity;
import calrirel.com.gym.shopactivity.FullView;
import calrirel.com.gym.shopactivity.Mycart;
import calrirel.com.gym.shopactivity.Myorder;
import calrirel.com.gym.shopactivity.PlaceOrder;
import calrirel.com.gym.shopactivity.ShopCat;
import payment.PaymentService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop: categories, offers and products, the cart, placing an order, my orders and the PayU choice. */
@Config(shadows = PaymentService.class)
public class ShopTest extends ScreenTest {

    /**
     * The extra picks which list the Shop screen loads: the tests pass "Shop" for categories and
     * "Offers" for the offer list.
     */
    private static Shop shop(String mode) {
        return open(Shop.class, new Intent().putExtra(AppString.SHOP_OFFERS, mode));
    }

    /**
     * Writes a cart row for user 3 directly into the store, so it must run before cart() opens the
     * screen that reads it. The quantity is kept as a string, as the later equality checks expect.
     */
    private static void putInCart(String productId, String quantity) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("user_id", "3");
        line.put("type", AppString.MEMBER);
        line.put("quantity", quantity);
        line.put("product_id", productId);
        api.store.insert("cart", line);
    }

    /** Opens the product a list row led to, once its details are shown. */
    private static FullView product(Intent from) {
        FullView full = open(FullView.class, from);
        // A blank name means the product details have not arrived yet.
        waitFor(() -> ((TextView) full.findViewById(R.id.name)).length() > 0);
        return full;
    }

    /** Signs the member in and opens the cart from the shop's bag, once it has loaded. */
    private static Mycart cart() {
        signIn(0, MEMBER);
        Shop shop = shop("Shop");
        // Tapping the bag queues the Mycart intent that next() then returns.
        shop.findViewById(R.id.imvBag).performClick();
        Mycart mycart = open(Mycart.class, next(shop));
        // The bottom bar becomes visible once the cart has loaded, so callers can read rows and
        // the total straight away.
        waitFor(() -> mycart.findViewById(R.id.bottomlayout).getVisibility() == View.VISIBLE);
        return mycart;
    }

    /** Picks the entry titled `title` in the cart row's menu. */
    private static void menu(RecyclerView cart, int row, String title) {
        // The row must be laid out before its menu icon can be clicked.
        waitFor(() -> cart.getChildCount() > row);
        cart.getChildAt(row).findViewById(R.id.menuiimage).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Every item whose title matches is fired through the shadow's listener. With no match
        // nothing happens, and only the caller's later wait fails.
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
            }
        }
    }

    @Test
    public void aCategoryLeadsToAProductItsPictureAndTheCart() {
        signIn(0, MEMBER);
        Shop shop = shop("Shop");
        RecyclerView categories = shop.findViewById(R.id.recycler_shop);
        // Row 0 of the categories leads to two products, whose row 0 is Whey protein at 2200.
        waitFor(() -> categories.getChildCount() == 3);
        assertTrue(texts(categories).contains("Supplements"));
        tapRow(categories, 0);
        ShopCat cat = open(ShopCat.class, next(shop));
        RecyclerView products = cat.findViewById(R.id.recycler_shop);
        waitFor(() -> products.getChildCount() == 2);
        assertTrue(texts(products).contains("Creatine"));
        tapRow(products, 0);
        FullView full = product(next(cat));
        assertEquals("Whey protein", ((TextView) full.findViewById(R.id.name)).getText().toString());
        assertEquals("Price 2200", ((TextView) full.findViewById(R.id.price_best)).getText().toString());

        // Tapping the image sends the picture's address in the "images" extra to the full-screen
        // viewer.
        full.findViewById(R.id.image_view).performClick();
        Intent picture = next(full);
        assertTrue(picture.getStringExtra("images").endsWith("/Api/uploads/product.png"));
        assertFalse(open(FullScreenViewActivity.class, picture).isFinishing());

        full.findViewById(R.id.add_to_cart).performClick();
        TextView badge = full.findViewById(R.id.txtCartCounter);
        waitFor(() -> "1".equals(badge.getText().toString()));
        // A second add of the same product is refused with a message, leaving one cart row and the
        // badge at 1.
        full.findViewById(R.id.add_to_cart).performClick();
        waitFor(() -> texts(full.getWindow().getDecorView()).contains("Already in your cart"));
        assertEquals(1, api.store.where("cart", "user_id", "3").size());
        assertEquals("1", badge.getText().toString());

        // When add_cart is made to fail, an add shows a Failure toast. When the detail call fails,
        // a freshly opened product shows Failure in its layout.
        reroute("cart.php", "add_cart", DOWN);
        full.findViewById(R.id.add_to_cart).performClick();
        waitFor(() -> "Failure".equals(ShadowToast.getTextOfLatestToast()));
        reroute("get_product_detail.php", "get_product_details", DOWN);
        tapRow(products, 0);
        FullView failed = open(FullView.class, next(cat));
        waitFor(() -> texts(failed.getWindow().getDecorView()).contains("Failure"));
    }

    @Test
    public void offersAreListedAndAnOfferAddsItsProduct() {
        signIn(0, MEMBER);
        // The Offers mode lists offers directly, while category row 2 of the Shop mode lists them
        // inside ShopCat.
        RecyclerView offers = shop("Offers").findViewById(R.id.recycler_shop);
        waitFor(() -> texts(offers).contains("Creatine week"));

        Shop shop = shop("Shop");
        tapRow(shop.findViewById(R.id.recycler_shop), 2);
        ShopCat cat = open(ShopCat.class, next(shop));
        RecyclerView list = cat.findViewById(R.id.recycler_shop);
        waitFor(() -> texts(list).contains("Creatine week"));
        tapRow(list, 0);
        FullView full = product(next(cat));
        assertEquals("Best price this week only", ((TextView) full.findViewById(R.id.offers_dis)).getText().toString().trim());
        full.findViewById(R.id.add_to_cart).performClick();
        // The cart starts empty in this test, so the first row is the one this add made.
        waitFor(() -> !api.store.table("cart").isEmpty());
        assertEquals("62", api.store.table("cart").get(0).get("product_id"));
    }

    @Test
    public void cartQuantityAndRemovalKeepTheTotal() {
        // Product 61 costs 2200 and product 63 costs 450 (the cash order below shows 900 for two),
        // so 2200 x 1 + 450 x 2 = 3100.
        putInCart("61", "1");
        putInCart("63", "2");
        Mycart mycart = cart();
        RecyclerView cart = mycart.findViewById(R.id.cat_recycler_cart);
        TextView total = mycart.findViewById(R.id.checkout_price);
        waitFor(() -> cart.getChildCount() == 2);
        assertEquals("3100", total.getText().toString());
        // Rebinding every row must not add the amounts to the total a second time, so it still
        // reads 3100 once layout has settled.
        cart.getAdapter().notifyDataSetChanged();
        waitFor(() -> !cart.isLayoutRequested());
        assertEquals("3100", total.getText().toString());

        // Row 0 is product 61: one more adds 2200, giving 3100 + 2200 = 5300, and its stored
        // quantity becomes 2.
        menu(cart, 0, "Add one more");
        waitFor(() -> "5300".equals(total.getText().toString()));
        assertEquals("2", api.store.find("cart", "product_id", "61").get("quantity"));
        // Removing row 1, product 63 at 2 x 450, leaves 5300 - 900 = 4400, one stored line and a
        // cart count of 1.
        menu(cart, 1, "Remove from cart");
        waitFor(() -> cart.getChildCount() == 1);
        assertEquals("4400", total.getText().toString());
        assertEquals(1, api.store.table("cart").size());
        assertEquals(1, SharedPref.getCartCount());
    }

    @Test
    public void cashOrderEmptiesTheCartAndShowsInMyOrders() {
        putInCart("63", "2");
        Mycart mycart = cart();
        // The bottom bar opens PlaceOrder for the loaded cart, where 2 x 450 shows as Rs. 900.
        mycart.findViewById(R.id.bottomlayout).performClick();
        PlaceOrder order = open(PlaceOrder.class, next(mycart));
        assertEquals("Rs. 900", ((TextView) order.findViewById(R.id.checkout_price)).getText().toString());
        order.findViewById(R.id.place_order).performClick();
        // By the time the success dialog shows, the cart is expected to be empty, the order stored
        // and the cart count reset to 0.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(api.store.table("cart").isEmpty());
        assertEquals("63", api.store.table("orders").get(0).get("product_id"));
        assertEquals(0, SharedPref.getCartCount());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK on the dialog closes PlaceOrder and leads to Home.
        waitFor(order::isFinishing);
        assertEquals(".Activitys.Home", screenOf(next(order)));

        // My orders then lists the placed product and keeps the empty-state layout hidden.
        Myorder myorder = open(Myorder.class);
        RecyclerView orders = myorder.findViewById(R.id.cat_recycler_cart);
        waitFor(() -> orders.getChildCount() == 1);
        assertTrue(texts(orders).contains("Gym gloves"));
        assertEquals(View.GONE, myorder.findViewById(R.id.noitemLayout).getVisibility());
    }

    @Test
    public void payuChoiceOpensAPaymentPageThatReportsNoPayment() {
        putInCart("63", "1");
        Mycart mycart = cart();
        mycart.findViewById(R.id.bottomlayout).performClick();
        PlaceOrder order = open(PlaceOrder.class, next(mycart));
        ((RadioGroup) order.findViewById(R.id.radiogroup)).check(R.id.pay_u_money);
        order.findViewById(R.id.place_order).performClick();
        PayuMoney payu = open(PayuMoney.class, next(order));
        // The page reports a failed payment through a toast but stays open.
        waitFor(() -> "Failed payment".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(payu.isFinishing());
        // the cart's total and the member are posted; a link in the page loads as a link does
        assertTrue(PaymentService.posted, PaymentService.posted.contains("totalAmount=450") && PaymentService.posted.contains("customerID=3"));
        WebView page = payu.findViewById(R.id.payumoney_webview);
        // Returning false lets the WebView load a followed link itself.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://payments.example/nssApi/next"));
        // No order was placed and the cart line is kept, since the payment never succeeded.
        assertFalse(api.calls.contains("place_order"));
        assertEquals(1, api.store.table("cart").size());
    }
}
