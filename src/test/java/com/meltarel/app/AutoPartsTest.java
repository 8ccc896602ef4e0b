/*
 * Robolectric tests that drive the auto-parts screens against a test backend whose tables some
 * tests edit while they run. Each test signs in, opens a screen with an Intent whose extras carry
 * category, product or seller ids, and waits for its lists to fill. It then taps rows or buttons
 * and checks the next started activity and its extras, the text of list rows, or which empty-state
 * views are visible. Edits to the backend tables between two taps let a test reach answers that
 * the seeded data does not give, such as a refused shop list or a state with no cities.
 */
package com.meltarel.app;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.meltarel.app.Activity.Autoparts.AutoProductListActivity;
import com.meltarel.app.Activity.Autoparts.Auto_parts_ModelActivity;
import com.meltarel.app.Activity.Autoparts.Auto_parts_vendor_Activity;
import com.meltarel.app.Activity.Autoparts.Auto_subcategoryActivity;
import com.meltarel.app.Activity.Autoparts.FilterActivity;
import com.meltarel.app.Activity.Autoparts.SearchActivity;
import com.meltarel.app.Activity.Autoparts.VendorDetailsActivity;
import com.meltarel.app.Activity.Buy_Module.ChatActivity;
import com.meltarel.app.Activity.HomeActivity;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.utility.Constants;
import com.meltarel.app.utility.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Auto parts: the home, categories to products, brand and model, filter, search, shops and a seller's part. */
public class AutoPartsTest extends AppTestBase {


    /**
     * Signs in as the auto-parts user and opens the sub-category screen for category "1" with the
     * title "Engine". Tests that need the stored category to match set it with PreferenceUtil
     * before calling this.
     */
    private Auto_subcategoryActivity engine() {
        signIn("8030000002", "kunle123");
        return open(Auto_subcategoryActivity.class, new Intent(context, Auto_subcategoryActivity.class)
                .putExtra(Constants.PreferenceConstants.CATEGORY_ID, "1").putExtra(Constants.PreferenceConstants.CATEGORY_NAME, "Engine"));
    }

    /**
     * Joins the Product_name text of every row in the given list, separated by ", ", for example
     * "Oil Filter OF-100, Air Filter AF-220" for two rows. An empty list gives "". The row count
     * is read again on each pass of the loop.
     */
    private static String names(android.app.Activity activity, int list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows(activity, list); i++) {
            names.append(names.length() > 0 ? ", " : "").append(text(row(activity.findViewById(list), i), R.id.Product_name));
        }
        return names.toString();
    }

    @Test
    public void homeShowsCategoriesAndRecentlyViewedParts() {
        signIn("8030000002", "kunle123");
        HomeActivity home = open(HomeActivity.class, new Intent(context, HomeActivity.class).putExtra("HomeType", "AutoParts"));
        Fragment parts = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment's view and its adapters appear only after the fragment is created and its
        // data arrives. The test waits on the recently-viewed adapter before it reads either list.
        waitUntil(() -> parts.getView() != null && ((RecyclerView) parts.getView().findViewById(R.id.Recycler_recently)).getAdapter() != null);
        RecyclerView categories = parts.getView().findViewById(R.id.Recycler_category);
        assertEquals(4, categories.getAdapter().getItemCount());
        View recent = row(parts.getView().findViewById(R.id.Recycler_recently), 0);
        assertEquals("Tyre 205/55 R16", text(recent, R.id.Auto_part_name));
        // Tapping a recently-viewed part starts the seller page directly, not a product list, with
        // seller "502" and product "6" as extras.
        recent.performClick();
        Intent seller = shadowOf(home).getNextStartedActivity();
        assertEquals(VendorDetailsActivity.class.getName(), seller.getComponent().getClassName());
        assertEquals("502", seller.getStringExtra(Constants.PreferenceConstants.SELLER_ID));
        assertEquals("6", seller.getStringExtra(Constants.PreferenceConstants.PRODUCT_ID));

        row(categories, 1).performClick();
        Auto_subcategoryActivity brakes = next(home, Auto_subcategoryActivity.class);
        assertEquals("2", PreferenceUtil.getCategory(context));
        waitUntil(() -> rows(brakes, R.id.Recycle_Sub_cat) == 2);
        assertEquals("Brakes", text(brakes.getWindow().getDecorView(), R.id.Toolbar_text));
    }

    @Test
    public void subCategoryListsItsProducts() {
        // The stored category is set to match the "1" that engine() passes in the Intent.
        PreferenceUtil.setCategory(context, "1");
        Auto_subcategoryActivity engine = engine();
        waitUntil(() -> rows(engine, R.id.Recycle_Sub_cat) == 2);
        row(engine.findViewById(R.id.Recycle_Sub_cat), 0).performClick();
        AutoProductListActivity products = next(engine, AutoProductListActivity.class);
        waitUntil(() -> rows(products, R.id.Recycler_Product) == 2);
        assertEquals("Oil Filter OF-100, Air Filter AF-220", names(products, R.id.Recycler_Product));
    }

    @Test
    public void brandSheetAndModelNarrowTheProducts() {
        PreferenceUtil.setCategory(context, "1");
        Auto_subcategoryActivity engine = engine();
        waitUntil(() -> rows(engine, R.id.Recycle_Sub_cat) == 2);
        row(engine.findViewById(R.id.Recycle_Sub_cat), 1).performClick(); // Belts, browsed before the brands
        next(engine, AutoProductListActivity.class);
        waitUntil(() -> { // the sheet opens once the brands have arrived
            // The click sits inside the wait condition, so the filter icon is tapped again on each
            // check until a dialog exists. A tap made before the brands have arrived opens
            // nothing.
            click(engine, R.id.Image_filter);
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView brands = sheet.findViewById(R.id.Brand_recycler);
        // Five brands are expected on the sheet.
        assertEquals(5, brands.getAdapter().getItemCount());
        row(brands, 0).findViewById(R.id.Image_car).performClick(); // Toyota
        Auto_parts_ModelActivity models = next(engine, Auto_parts_ModelActivity.class);
        waitUntil(() -> rows(models, R.id.Recyclerview) == 3);
        row(models.findViewById(R.id.Recyclerview), 2).performClick(); // RAV4
        AutoProductListActivity products = next(models, AutoProductListActivity.class);
        waitUntil(() -> rows(products, R.id.Recycler_Product) == 2);
        assertEquals("Air Filter AF-220, Timing Belt TB-9", names(products, R.id.Recycler_Product));

        // Copies the product list's Intent and changes only Vehicle_Model to "1", so the same sub
        // category and brand are asked for with another model. The result swaps Air Filter for Oil
        // Filter, while the Timing Belt fits both models.
        Intent corolla = new Intent(products.getIntent()).putExtra("Vehicle_Model", "1");
        AutoProductListActivity fitsCorolla = open(AutoProductListActivity.class, corolla);
        waitUntil(() -> rows(fitsCorolla, R.id.Recycler_Product) == 2);
        assertEquals("Oil Filter OF-100, Timing Belt TB-9", names(fitsCorolla, R.id.Recycler_Product));
    }


    @Test
    public void filterScreenChoosesCategorySubCategoryBrandAndModel() {
        // No category is stored first, unlike the tests above. The filter screen is reached from a
        // sub-category screen with whatever category is already stored.
        Auto_subcategoryActivity engine = engine();
        click(engine, R.id.Text_filter);
        FilterActivity filter = next(engine, FilterActivity.class);
        // Each pick narrows the next spinner: category, then sub category, then brand, then model.
        // Only "Front Brake Pads BP-4" matches all four choices.
        pick(filter.findViewById(R.id.Vehicle_cat), "Brakes");
        pick(filter.findViewById(R.id.Spinner_SubCat), "Brake Pads");
        pick(filter.findViewById(R.id.Spinner_Vehicle_brand), "Toyota");
        pick(filter.findViewById(R.id.Spinner_VehicleModel), "Corolla");
        click(filter, R.id.Button_Submit);
        AutoProductListActivity products = next(filter, AutoProductListActivity.class);
        waitUntil(() -> rows(products, R.id.Recycler_Product) == 1);
        assertEquals("Front Brake Pads BP-4", names(products, R.id.Recycler_Product));

        pick(filter.findViewById(R.id.Vehicle_cat), "Engine"); // starts with no sub category
        pick(filter.findViewById(R.id.Spinner_VehicleModel), "RAV4");
        click(filter, R.id.Button_Submit);
        AutoProductListActivity engineParts = next(filter, AutoProductListActivity.class);
        waitUntil(() -> rows(engineParts, R.id.Recycler_Product) == 2);
        assertEquals("Air Filter AF-220, Timing Belt TB-9", names(engineParts, R.id.Recycler_Product));

        // A fresh filter screen opened with no extras, where only the category is chosen and the
        // other spinners keep their defaults.
        FilterActivity categoryOnly = open(FilterActivity.class, new Intent(context, FilterActivity.class));
        pick(categoryOnly.findViewById(R.id.Vehicle_cat), "Engine"); // with the default brand, Hyundai
        click(categoryOnly, R.id.Button_Submit);
        AutoProductListActivity hyundaiParts = next(categoryOnly, AutoProductListActivity.class);
        waitUntil(() -> rows(hyundaiParts, R.id.Recycler_Product) == 2);
        assertEquals("Oil Filter OF-100, Timing Belt TB-9", names(hyundaiParts, R.id.Recycler_Product));
    }

    @Test
    public void searchMatchesAnyCaseTypingNarrowsAndNoMatchShowsNoData() {
        signIn("8030000002", "kunle123");
        SearchActivity search = open(SearchActivity.class, new Intent(context, SearchActivity.class));
        SearchView box = search.findViewById(R.id.SearchView);
        // Submitting in upper case still matches two parts, so the search ignores letter case.
        box.setQuery("FILTER", true);
        waitUntil(() -> rows(search, R.id.List_data) == 2);
        // Passing false changes the query without submitting it. Typing alone narrows the rows
        // from two to one.
        box.setQuery("air", false);
        waitUntil(() -> rows(search, R.id.List_data) == 1);
        assertEquals("Air Filter AF-220", names(search, R.id.List_data));
        // A query with no match shows the Linear_NoData panel.
        box.setQuery("gearbox", true);
        waitUntil(() -> search.findViewById(R.id.Linear_NoData).getVisibility() == View.VISIBLE);

        ApiService.setBaseUrl(backend.baseUrl() + "gone/"); // every answer an error status
        box.setQuery("FILTER", true);
        // With an error status from the server, the only check is that the progress bar ends up
        // hidden.
        waitUntil(() -> search.findViewById(R.id.Progress_bar).getVisibility() == View.GONE);
        // With the backend stopped the request cannot connect at all. That failure, unlike the
        // error status above, must show the network toast.
        backend.stop();
        box.setQuery("FILTER", true);
        waitUntil(() -> search.findViewById(R.id.Progress_bar).getVisibility() == View.GONE);
        assertEquals("Please Check Your Network Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStateWithNoCitiesOffersOthersAndARefusalHidesTheShops() {
        signIn("8030000002", "kunle123");
        Auto_parts_vendor_Activity shops = open(Auto_parts_vendor_Activity.class, new Intent(context, Auto_parts_vendor_Activity.class)
                .putExtra(Constants.PreferenceConstants.PRODUCT_ID, "1"));
        waitUntil(() -> rows(shops, R.id.Recyclerview_shop) == 3);
        Spinner state = shops.findViewById(R.id.Spinner_state), city = shops.findViewById(R.id.Spinner_city);
        // Removing the first part makes the shop list request for product "1" fail. The
        // empty-state view must then show and the list must hide.
        backend.table("parts").remove(0); // the part is gone: the shop list is refused
        pick(state, "Lagos");
        waitUntil(() -> shops.findViewById(R.id.Data_not_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shops.findViewById(R.id.Recyclerview_shop).getVisibility());

        // Index 6 is removed before index 5 so that the first removal does not shift the row the
        // second one targets.
        backend.table("cities").remove(6); // Rivers has no cities: "others" alone
        backend.table("cities").remove(5);
        pick(state, "Rivers");
        pick(city, "others");
        // Nothing is asserted after this. The test passes as long as choosing the lone "others"
        // city and letting work settle throws nothing.
        settle();
    }

    @Test
    public void productShopsNarrowByStateAndCityCallAndOpenAListing() {
        signIn("8030000002", "kunle123");
        Auto_parts_vendor_Activity shops = open(Auto_parts_vendor_Activity.class, new Intent(context, Auto_parts_vendor_Activity.class)
                .putExtra(Constants.PreferenceConstants.PRODUCT_ID, "1"));
        waitUntil(() -> rows(shops, R.id.Recyclerview_shop) == 3);
        // The product title comes from product "1".
        assertEquals("Oil Filter OF-100", text(shops.getWindow().getDecorView(), R.id.Text_titleName));
        Spinner state = shops.findViewById(R.id.Spinner_state), city = shops.findViewById(R.id.Spinner_city);
        View noSeller = shops.findViewById(R.id.Data_not_found);

        // Rivers has no sellers, so the empty-state view must appear.
        pick(state, "Rivers");
        waitUntil(() -> noSeller.getVisibility() == View.VISIBLE);
        pick(state, "Lagos");
        // Lagos has four entries in its city spinner.
        waitUntil(() -> city.getCount() == 4);
        settle(); // the new city list reloads the shops of the state first
        pick(city, "Lekki");
        // The test waits for both one row and a visible list. The list may still be hidden from
        // the Rivers case while its row count already matches.
        waitUntil(() -> rows(shops, R.id.Recyclerview_shop) == 1 && shops.findViewById(R.id.Recyclerview_shop).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, noSeller.getVisibility());
        View shop = row(shops.findViewById(R.id.Recyclerview_shop), 0);
        assertEquals("Lekki Auto Parts", text(shop, R.id.Shop_name));

        // The call button starts an activity whose data is a tel: URI built from the shop's
        // number.
        shop.findViewById(R.id.Linear_call).performClick();
        assertEquals("tel:08051110002", shadowOf(shops).getNextStartedActivity().getData().toString());
        // Tapping the card opens that shop's listing, carrying its own product id "2" and seller
        // "502" rather than the product "1" this screen was opened with.
        shop.findViewById(R.id.cardView).performClick();
        Intent listing = shadowOf(shops).getNextStartedActivity();
        assertEquals("2", listing.getStringExtra(Constants.PreferenceConstants.PRODUCT_ID));
        assertEquals("502", listing.getStringExtra(Constants.PreferenceConstants.SELLER_ID));

        pick(state, "FCT Abuja"); // starts with no city
        // The shop name is checked as well because the Lekki result from before also has exactly
        // one row, so the count alone would pass at once.
        waitUntil(() -> noSeller.getVisibility() == View.GONE && rows(shops, R.id.Recyclerview_shop) == 1
                && text(row(shops.findViewById(R.id.Recyclerview_shop), 0), R.id.Shop_name).equals("Garki Motors"));
    }

    /**
     * Opens the seller's product page with the given listing and seller ids and a fixed shop name.
     * It waits until Linear_Main is visible, which is when the page counts as loaded.
     */
    private VendorDetailsActivity sellerPage(String listing, String seller) {
        VendorDetailsActivity page = open(VendorDetailsActivity.class, new Intent(context, VendorDetailsActivity.class)
                .putExtra(Constants.PreferenceConstants.PRODUCT_ID, listing).putExtra(Constants.PreferenceConstants.SELLER_ID, seller)
                .putExtra("Shop_name", "Ikeja Spares"));
        waitUntil(() -> page.findViewById(R.id.Linear_Main).getVisibility() == View.VISIBLE);
        return page;
    }

    /**
     * Looks for a TapTargetView among the direct children of the decor view, which is where the
     * tutorial overlay is checked for. Deeper descendants are not searched.
     */
    private static boolean showsTutorial(VendorDetailsActivity page) {
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sellersProductPageShowsPhotosPriceOtherProductsAndTheTutorialOnce() {
        signIn("8030000002", "kunle123");
        VendorDetailsActivity page = sellerPage("5", "501");
        View root = page.getWindow().getDecorView();
        assertEquals("Car Battery 60Ah", text(root, R.id.Text_titleName));
        assertEquals("65000", text(root, R.id.Text_Product_price));
        // Three photos give three pager pages and three slider dots.
        assertEquals(3, ((ViewPager) page.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(3, ((LinearLayout) page.findViewById(R.id.SliderDots)).getChildCount());
        assertTrue(showsTutorial(page));
        assertEquals(2, rows(page, R.id.Recycler_moreProduct));

        // Tapping another product reloads this same page in place. The test waits for the title to
        // change instead of looking for a new activity.
        row(page.findViewById(R.id.Recycler_moreProduct), 0).findViewById(R.id.CardView).performClick();
        waitUntil(() -> text(root, R.id.Text_titleName).equals("Oil Filter OF-100"));
        assertEquals(View.GONE, page.findViewById(R.id.Data_not_found).getVisibility());
        click(page, R.id.contact_ll);
        assertEquals("tel:08051110001", shadowOf(page).getNextStartedActivity().getData().toString());

        VendorDetailsActivity again = sellerPage("3", "503");
        // Listing "3" from seller "503" shows "Call for price" in place of a number.
        assertEquals("Call for price", text(again.getWindow().getDecorView(), R.id.Text_Product_price));
        assertFalse(showsTutorial(again));
    }

    @Test
    public void aSellersPageStopsItsPhotoTimerWhenReloadedOrLeft() {
        signIn("8030000002", "kunle123");
        // The timer thread count is taken before the page exists, to serve as a baseline.
        long before = timerThreads();
        Intent intent = new Intent(context, VendorDetailsActivity.class)
                .putExtra(Constants.PreferenceConstants.PRODUCT_ID, "5").putExtra(Constants.PreferenceConstants.SELLER_ID, "501");
        // The page is built through an ActivityController instead of open(), so the test can drive
        // pause, stop and destroy itself.
        ActivityController<VendorDetailsActivity> controller = Robolectric.buildActivity(VendorDetailsActivity.class, intent).setup();
        VendorDetailsActivity page = controller.get();
        waitUntil(() -> rows(page, R.id.Recycler_moreProduct) == 2);
        // Loading a second product reloads the page. Any timer left over from the first load would
        // also keep the count above the baseline.
        row(page.findViewById(R.id.Recycler_moreProduct), 0).findViewById(R.id.CardView).performClick();
        waitUntil(() -> text(page.getWindow().getDecorView(), R.id.Text_titleName).equals("Oil Filter OF-100"));
        controller.pause().stop().destroy();
        // The count must fall back to at most the baseline once the page is destroyed.
        waitUntil(() -> timerThreads() <= before);
    }

    @Test
    public void chatWithAShopOrASellerWritesToTheAutoPartsChat() {
        signIn("8030000002", "kunle123");
        Auto_parts_vendor_Activity shops = open(Auto_parts_vendor_Activity.class, new Intent(context, Auto_parts_vendor_Activity.class)
                .putExtra(Constants.PreferenceConstants.PRODUCT_ID, "1"));
        waitUntil(() -> rows(shops, R.id.Recyclerview_shop) == 3);
        row(shops.findViewById(R.id.Recyclerview_shop), 0).findViewById(R.id.Linear_chat).performClick();
        ChatActivity chat = next(shops, ChatActivity.class);
        // The chat opened from a shop row is marked "AutoParts" and carries that shop's seller
        // "501" as Creation_buy.
        assertEquals("AutoParts", chat.getIntent().getStringExtra("type"));
        assertEquals("501", chat.getIntent().getStringExtra("Creation_buy"));
        type(chat, R.id.commenttext, "Do you have it in stock?");
        click(chat, R.id.send);
        RecyclerView messages = chat.findViewById(R.id.Recycler_Message);
        waitUntil(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);
        // The sent message must appear as the single row of the message list, in its User_Send
        // view.
        assertEquals("Do you have it in stock?", text(row(messages, 0), R.id.User_Send));

        VendorDetailsActivity page = sellerPage("1", "501");
        click(page, R.id.chat_ll);
        Intent fromPage = shadowOf(page).getNextStartedActivity();
        // Opening chat from the seller page for the same seller "501" must carry the same ChatId
        // as the chat started from the shop list.
        assertEquals(chat.getIntent().getStringExtra("ChatId"), fromPage.getStringExtra("ChatId"));
        assertEquals("501", fromPage.getStringExtra("Creation_buy"));
        // Only one auto-parts chat row exists in the backend after both paths.
        assertEquals(1, backend.table("autopart_chats").size());
    }
}
