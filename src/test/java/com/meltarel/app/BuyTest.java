/*
 * Robolectric tests for the buying screens: the home buy list, brand and car lists, the advanced
 * search form and its results, a listing's details, likes and bookmarks, the photo gallery,
 * session expiry and answers that arrive late. They drive widgets directly, for example by ticking
 * MultiSelectionSpinner dialogs, calling a SwipeRefreshLayout listener read through reflection, or
 * sending synthetic two-finger MotionEvents. They then check outgoing Intent extras, row text and
 * the backend's tables. The list and count helpers return null or 0 while a fragment or adapter is
 * not ready yet, so wait conditions can call them before data arrives.
 */
package com.meltarel.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.meltarel.app.Activity.CommonPages.LoginActivity;
import com.meltarel.app.Activity.HomeActivity;
import com.meltarel.app.Activity.MultiSelectionSpinner;
import com.meltarel.app.Activity.Buy_Module.AdvanceFilterActivity;
import com.meltarel.app.Activity.Buy_Module.Advance_CarList;
import com.meltarel.app.Activity.Buy_Module.BrandActivity;
import com.meltarel.app.Activity.Buy_Module.BuyDetailsActivity;
import com.meltarel.app.Activity.Buy_Module.CarListActivity;
import com.meltarel.app.Activity.Buy_Module.Image_Activity;
import com.meltarel.app.Fragment.BookMarkFragment;
import com.meltarel.app.utility.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying: the buy list, brands, advanced search, a listing's details, likes, gallery and bookmarks. */
public class BuyTest extends AppTestBase {

    /**
     * Signs in as the buyer and opens the home screen in its "Buy" mode.
     */
    private HomeActivity buyHome() {
        signIn("8030000001", "ada123");
        return open(HomeActivity.class, new Intent(context, HomeActivity.class).putExtra("HomeType", "Buy"));
    }

    /**
     * Returns null when the container holds no fragment or its view does not exist yet, instead of
     * throwing.
     */
    private static RecyclerView list(HomeActivity home, int id) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(id);
    }

    /**
     * Gives 0 for a missing list or a list with no adapter, so the wait conditions below can call
     * it from the very first check.
     */
    private static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }


    /**
     * Signs in, opens the details for the given vehicle id, and waits until the main detail layout
     * is visible.
     */
    private BuyDetailsActivity details(String vehicleId) {
        signIn("8030000001", "ada123");
        BuyDetailsActivity details = open(BuyDetailsActivity.class, new Intent(context, BuyDetailsActivity.class).putExtra("VehicleId", vehicleId));
        waitUntil(() -> details.findViewById(R.id.Linear_Main_detail).getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void buyListLoadsRefreshesAndShowsTheCachedListAtOnce() throws Exception {
        HomeActivity home = buyHome();
        waitUntil(() -> count(list(home, R.id.Recycler_buyList)) == 5);
        assertEquals("Toyota", text(row(list(home, R.id.Recycler_buyList), 0), R.id.Text_title));
        // Three banner pages are expected in the home pager.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount());

        // Setting "step" to 1 on the fifth vehicle removes it from the list, so a refresh must
        // bring the count from 5 to 4.
        backend.table("vehicles").get(4).getAsJsonObject().addProperty("step", 1);
        // SwipeRefreshLayout offers no public way to fire its listener. The private mListener
        // field is read by reflection and its onRefresh is called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.swipeLayout))).onRefresh();
        waitUntil(() -> count(list(home, R.id.Recycler_buyList)) == 4);

        // With the backend stopped, the new home screen must already show 4 rows, asserted without
        // waiting. That is the last list answer, shown from a cache. The failed request must then
        // show the network toast and leave both the loader and the refresh spinner off.
        backend.stop();
        HomeActivity again = open(HomeActivity.class, new Intent(context, HomeActivity.class).putExtra("HomeType", "Buy"));
        assertEquals(4, count(list(again, R.id.Recycler_buyList)));
        waitUntil(() -> "Please Check Your Network Connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, again.findViewById(R.id.Frame_progress1).getVisibility());
        assertTrue(!((SwipeRefreshLayout) again.findViewById(R.id.swipeLayout)).isRefreshing());
    }

    @Test
    public void vehicleTypeAndBrandListLeadToOneBrandsCars() {
        HomeActivity home = buyHome();
        Spinner type = home.findViewById(R.id.spinner_type);
        waitUntil(() -> type.getCount() == 4);
        // Position 2 of the four vehicle types is "SUV", which the brand list button passes on as
        // VehicleType.
        select(type, 2);
        click(home, R.id.BrandList);
        Intent brands = shadowOf(home).getNextStartedActivity();
        assertEquals("SUV", brands.getStringExtra("VehicleType"));

        BrandActivity brandList = open(BrandActivity.class, brands);
        waitUntil(() -> rows(brandList, R.id.Recycler_brand) == 5);
        row(brandList.findViewById(R.id.Recycler_brand), 0).findViewById(R.id.Card_brand).performClick();
        CarListActivity cars = next(brandList, CarListActivity.class);
        // The first brand's car list has two cars, and the second of them is the RAV4.
        waitUntil(() -> rows(cars, R.id.Recycler_car) == 2);
        assertEquals("RAV4", text(row(cars.findViewById(R.id.Recycler_car), 1), R.id.Car_Model));
    }

    /**
     * Opens the spinner's dialog, clicks each given position in order, and confirms with the
     * positive button. Each position is also passed as the item id. getChildAt needs that position
     * to be a laid-out child of the list.
     */
    private static void tick(MultiSelectionSpinner spinner, int... items) {
        spinner.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        for (int item : items) {
            choices.performItemClick(choices.getChildAt(item), item, item);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void advancedSearchSendsEveryChoiceAndShowsTheMatches() {
        signIn("8030000001", "ada123");
        AdvanceFilterActivity form = open(AdvanceFilterActivity.class, new Intent(context, AdvanceFilterActivity.class));
        MultiSelectionSpinner brand = form.findViewById(R.id.Spinner_Brand), model = form.findViewById(R.id.Spinner_Model),
                fuel = form.findViewById(R.id.Spinner_Fuel);
        Spinner state = form.findViewById(R.id.Spinner_state), city = form.findViewById(R.id.Spinner_City);
        // The test waits until the brand and fuel spinners each hold one adapter entry and the
        // state spinner holds four, so every list has loaded.
        waitUntil(() -> brand.getAdapter().getCount() == 1 && fuel.getAdapter().getCount() == 1 && state.getCount() == 4);

        tick(brand, 1); // Toyota
        // The model spinner becomes visible only after a brand is ticked.
        waitUntil(() -> model.getVisibility() == View.VISIBLE);
        // listOf opens the model dialog and leaves it open. Four entries are expected for Toyota,
        // and tick opens it again for the choice.
        waitUntil(() -> ((ListView) listOf(model)).getCount() == 4);
        tick(model, 3); // RAV4
        tick(fuel, 1); // Petrol
        click(form, R.id.Card_Color);
        Dialog colours = ShadowDialog.getLatestDialog();
        RecyclerView colourList = colours.findViewById(R.id.Recycler_colorList);
        waitUntil(() -> colourList.getAdapter().getItemCount() == 5);
        ((CheckBox) row(colourList, 0).findViewById(R.id.check_box)).setChecked(true); // Black
        // Submitting the colour dialog writes the checked colour names into Text_color.
        colours.findViewById(R.id.text_submit).performClick();
        assertEquals("Black", ((TextView) form.findViewById(R.id.Text_color)).getText().toString());
        select(state, 1); // Lagos
        // Choosing a state shows the city spinner and fills it with four entries.
        waitUntil(() -> city.getVisibility() == View.VISIBLE && city.getCount() == 4);
        select(city, 2); // Lekki

        click(form, R.id.Button_Find);
        Intent search = shadowOf(form).getNextStartedActivity();
        // The Find Intent carries ids, not names: brand "1000000001", model "3" and fuel "1". The
        // colour goes as its name, "Black".
        assertEquals("1000000001", search.getStringExtra("Vehicle_brand"));
        assertEquals("3", search.getStringExtra("Vehicle_Model"));
        assertEquals("1", search.getStringExtra("vehicle_fuel"));
        assertEquals("Black", search.getStringExtra("Selected_color"));
        Advance_CarList results = open(Advance_CarList.class, search);
        waitUntil(() -> rows(results, R.id.Car_list) == 1);
        assertEquals("RAV4", text(row(results.findViewById(R.id.Car_list), 0), R.id.Car_Model));

        // The same Intent is reused with only the colour changed to "Red", which matches nothing
        // and shows Linear_NO_Data.
        search.putExtra("Selected_color", "Red");
        Advance_CarList none = open(Advance_CarList.class, search);
        waitUntil(() -> none.findViewById(R.id.Linear_NO_Data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void advancedSearchSendsOnlyTheLatestChoicesOfEachSpinner() {
        signIn("8030000001", "ada123");
        AdvanceFilterActivity form = open(AdvanceFilterActivity.class, new Intent(context, AdvanceFilterActivity.class));
        MultiSelectionSpinner brand = form.findViewById(R.id.Spinner_Brand), model = form.findViewById(R.id.Spinner_Model),
                fuel = form.findViewById(R.id.Spinner_Fuel);
        Spinner state = form.findViewById(R.id.Spinner_state), city = form.findViewById(R.id.Spinner_City);
        waitUntil(() -> brand.getAdapter().getCount() == 1 && fuel.getAdapter().getCount() == 1 && state.getCount() == 4);
        tick(brand, 1); // Toyota
        waitUntil(() -> model.getVisibility() == View.VISIBLE);
        waitUntil(() -> ((ListView) listOf(model)).getCount() == 4);
        // Fuel is ticked before any model, so the model choice made later must not drop it.
        tick(fuel, 1); // Petrol, before a model
        tick(brand, 0, 2); // the placeholder clears Toyota, then Honda
        // After Honda replaces Toyota, the model list has three entries.
        waitUntil(() -> ((ListView) listOf(model)).getCount() == 3);
        tick(model, 1); // Civic
        click(form, R.id.Card_Color);
        Dialog colours = ShadowDialog.getLatestDialog();
        RecyclerView colourList = colours.findViewById(R.id.Recycler_colorList);
        waitUntil(() -> colourList.getAdapter().getItemCount() == 5);
        CheckBox black = row(colourList, 0).findViewById(R.id.check_box);
        black.setChecked(true);
        black.setChecked(false); // changed her mind
        colours.findViewById(R.id.text_submit).performClick();
        select(state, 1); // Lagos
        waitUntil(() -> city.getCount() == 4);
        select(city, 2); // Lekki
        backend.table("cities").remove(4); // FCT Abuja has no cities: "others" alone
        // Index 4 is removed before index 3, so the second removal is not shifted by the first.
        backend.table("cities").remove(3);
        // State position 2 has only "others" left, so the city spinner holds two entries. Choosing
        // position 1 must send state "2" with an empty city, replacing the earlier Lagos and
        // Lekki.
        select(state, 2);
        waitUntil(() -> city.getCount() == 2);
        select(city, 1);

        click(form, R.id.Button_Find);
        Intent search = shadowOf(form).getNextStartedActivity();
        // Only the latest choices are sent: Honda's brand id and model "4" (Civic), with the fuel
        // that was ticked before the brand changed.
        assertEquals("1000000002", search.getStringExtra("Vehicle_brand"));
        assertEquals("4", search.getStringExtra("Vehicle_Model"));
        assertEquals("1", search.getStringExtra("vehicle_fuel"));
        assertEquals("2", search.getStringExtra("Selected_state"));
        assertEquals("", search.getStringExtra("Selected_city"));
        assertEquals("", search.getStringExtra("Selected_color"));
    }

    @Test
    public void failedRequestsHideTheLoadersAndSaySo() {
        signIn("8030000001", "ada123");
        // The backend is stopped before any screen opens, so every request below fails to connect.
        backend.stop();
        AdvanceFilterActivity form = open(AdvanceFilterActivity.class, new Intent(context, AdvanceFilterActivity.class));
        // Each screen must hide its progress frame after the failure. The list screens must also
        // show their no-data panel, and the last toast must be the network message.
        waitUntil(() -> form.findViewById(R.id.Frame_progress).getVisibility() == View.GONE);
        // Only a few extras are passed, all empty, and the screen must still reach its no-data
        // state.
        Advance_CarList results = open(Advance_CarList.class, new Intent(context, Advance_CarList.class).putExtra("Selected_price", "")
                .putExtra("Selected_Used_type", "").putExtra("Selected_Listing", "").putExtra("Selected_transmission", ""));
        waitUntil(() -> results.findViewById(R.id.Frame_progress).getVisibility() == View.GONE
                && results.findViewById(R.id.Linear_NO_Data).getVisibility() == View.VISIBLE);
        BuyDetailsActivity details = open(BuyDetailsActivity.class, new Intent(context, BuyDetailsActivity.class).putExtra("VehicleId", "1"));
        waitUntil(() -> details.findViewById(R.id.Frame_progress).getVisibility() == View.GONE);
        CarListActivity cars = open(CarListActivity.class, new Intent(context, CarListActivity.class).putExtra("BrandId", "1000000001"));
        waitUntil(() -> cars.findViewById(R.id.Frame_progress).getVisibility() == View.GONE
                && cars.findViewById(R.id.Linear_NoData).getVisibility() == View.VISIBLE);
        assertEquals("Please Check Your Network Connection", ShadowToast.getTextOfLatestToast());
    }

    /** The choices list of a MultiSelectionSpinner's dialog, opened and left open. */
    private static View listOf(MultiSelectionSpinner spinner) {
        spinner.performClick();
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /**
     * Builds an Advance_CarList Intent with every extra. Brand, model, fuel, city and colour are
     * empty, and a "Select ..." placeholder means that filter is unused. The method waits for
     * either rows or the no-data panel, so it returns in both cases.
     */
    private Advance_CarList search(String state, String used, String listing, String transmission, String price) {
        Intent intent = new Intent(context, Advance_CarList.class).putExtra("VehicleType", "").putExtra("Vehicle_brand", "")
                .putExtra("Vehicle_Model", "").putExtra("vehicle_fuel", "").putExtra("Selected_state", state).putExtra("Selected_city", "")
                .putExtra("Selected_price", price).putExtra("Selected_Used_type", used).putExtra("Selected_Listing", listing)
                .putExtra("Selected_transmission", transmission).putExtra("Selected_color", "");
        Advance_CarList results = open(Advance_CarList.class, intent);
        waitUntil(() -> rows(results, R.id.Car_list) > 0 || results.findViewById(R.id.Linear_NO_Data).getVisibility() == View.VISIBLE);
        return results;
    }

    /**
     * Joins each row's Text_Price with single spaces and trims the trailing one. Three rows give,
     * for example, "4500000 5600000 9800000".
     */
    private static String prices(Advance_CarList results) {
        StringBuilder prices = new StringBuilder();
        for (int i = 0; i < rows(results, R.id.Car_list); i++) {
            prices.append(text(row(results.findViewById(R.id.Car_list), i), R.id.Text_Price)).append(' ');
        }
        return prices.toString().trim();
    }

    @Test
    public void eachAdvancedFilterNarrowsAndPriceOrders() {
        signIn("8030000001", "ada123");
        // With no filter, "Highest Price" lists all five prices from highest to lowest.
        assertEquals("25000000 9800000 5600000 4500000 3200000",
                prices(search("", "Select Used Type", "Select Listing Type", "Select Transmission Type", "Highest Price")));
        // State "1" keeps three listings, and "Lowest Price" orders them from lowest to highest.
        assertEquals("4500000 5600000 9800000", prices(search("1", "Select Used Type", "Select Listing Type", "Select Transmission Type", "Lowest Price")));
        assertEquals("25000000", prices(search("", "New", "Select Listing Type", "Select Transmission Type", "Select Price")));
        assertEquals("3200000", prices(search("", "Select Used Type", "Select Listing Type", "Manual", "Select Price")));
        // "Last 3 Day" keeps two listings, and "Newest" puts 3200000 before 4500000.
        assertEquals("3200000 4500000", prices(search("", "Select Used Type", "Last 3 Day", "Select Transmission Type", "Newest")));
        Advance_CarList none = search("2", "New", "Select Listing Type", "Select Transmission Type", "Select Price");
        // State "2" combined with "New" matches nothing, so no rows are shown.
        assertEquals(0, rows(none, R.id.Car_list));
    }

    @Test
    public void detailsShowTheListingRecordTheViewAndOpenSimilarAndContact() {
        BuyDetailsActivity details = details("1");
        assertEquals("Toyota", text(details.getWindow().getDecorView(), R.id.Car_Name));
        assertEquals("Corolla", text(details.getWindow().getDecorView(), R.id.Car_Model));
        assertEquals(2, rows(details, R.id.Recycler_doc));
        assertEquals(1, rows(details, R.id.Similar_car));
        // Opening the details must record a view on the backend, raising total_views of the first
        // vehicle to "1".
        waitUntil(() -> field(backend.table("vehicles").get(0).getAsJsonObject(), "total_views").equals("1"));

        click(details, R.id.contact_ll);
        Dialog contact = ShadowDialog.getLatestDialog();
        // The contact dialog shows the seller's phone masked. Tapping it starts ACTION_DIAL with
        // the full number.
        assertEquals("********003", ((TextView) contact.findViewById(R.id.User_Phone)).getText().toString());
        contact.findViewById(R.id.User_Phone).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:8030000003", dial.getData().toString());

        // Tapping a similar car reloads the details in place, so the test waits for the model text
        // to become "RAV4".
        row(details.findViewById(R.id.Similar_car), 0).findViewById(R.id.Image_car).performClick();
        waitUntil(() -> text(details.getWindow().getDecorView(), R.id.Car_Model).equals("RAV4"));
    }

    @Test
    public void aSimilarListingShowsOnlyItsOwnSectionsAndLeavingStopsThePhotoTimer() {
        signIn("8030000001", "ada123");
        long before = timerThreads();
        ActivityController<BuyDetailsActivity> controller = Robolectric.buildActivity(BuyDetailsActivity.class,
                new Intent(context, BuyDetailsActivity.class).putExtra("VehicleId", "1")).setup();
        BuyDetailsActivity details = controller.get();
        waitUntil(() -> rows(details, R.id.Similar_car) == 1);
        // Giving the first vehicle another type leaves the RAV4 with no similar listing. Emptying
        // the second vehicle's documents leaves it with no document rows.
        backend.table("vehicles").get(0).getAsJsonObject().addProperty("vehicle_type_id", "1000000004"); // the RAV4 has no similar
        backend.table("vehicles").get(1).getAsJsonObject().addProperty("documents", "");
        row(details.findViewById(R.id.Similar_car), 0).findViewById(R.id.Image_car).performClick();
        waitUntil(() -> text(details.getWindow().getDecorView(), R.id.Car_Model).equals("RAV4"));
        // Both sections must be empty after the reload, not still showing the rows of the previous
        // listing.
        assertEquals(0, rows(details, R.id.Similar_car));
        assertEquals(0, rows(details, R.id.Recycler_doc));
        // After destroy, the photo timer threads must fall back to at most the count taken before
        // the activity was built.
        controller.pause().stop().destroy();
        waitUntil(() -> timerThreads() <= before);
    }

    /**
     * Reads a property of a backend row as a string, assuming the property exists.
     */
    private static String field(JsonObject row, String field) {
        return row.get(field).getAsString();
    }

    @Test
    public void likesFromTheListAndTheDetailsChangeTotalsAndBookmarks() {
        HomeActivity home = buyHome();
        waitUntil(() -> count(list(home, R.id.Recycler_buyList)) == 5);
        View first = row(list(home, R.id.Recycler_buyList), 0);
        // An unliked listing shows the Unlike icon. Tapping it must show "Vehicle liked" and leave
        // the backend likes as ["103","101"].
        assertEquals(View.VISIBLE, first.findViewById(R.id.Unlike).getVisibility());
        first.findViewById(R.id.Unlike).performClick();
        waitUntil(() -> "Vehicle liked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"103\",\"101\"]", backend.table("vehicles").get(0).getAsJsonObject().get("likes").toString());

        click(home, R.id.Tab_bookmarks);
        // The liked vehicle then appears as the one row of the bookmarks tab.
        waitUntil(() -> count(list(home, R.id.Recycler_bookmark)) == 1);

        BuyDetailsActivity details = open(BuyDetailsActivity.class, new Intent(context, BuyDetailsActivity.class).putExtra("VehicleId", "2"));
        waitUntil(() -> details.findViewById(R.id.Linear_Main_detail).getVisibility() == View.VISIBLE);
        assertEquals("0", text(details.getWindow().getDecorView(), R.id.Total_Like));
        // Two taps on the heart toggle the total from 0 to 1 and back to 0, and the likes array
        // ends empty.
        click(details, R.id.heartLL);
        waitUntil(() -> text(details.getWindow().getDecorView(), R.id.Total_Like).equals("1"));
        click(details, R.id.heartLL);
        waitUntil(() -> text(details.getWindow().getDecorView(), R.id.Total_Like).equals("0"));
        assertEquals("[]", backend.table("vehicles").get(1).getAsJsonObject().get("likes").toString());
    }

    @Test
    public void photoTapOpensTheGalleryWithItsDots() {
        BuyDetailsActivity details = details("1");
        ViewPager slider = details.findViewById(R.id.viewPager);
        assertEquals(3, slider.getAdapter().getCount());
        // The slider is measured and laid out at 1080 by 600 so that its first page exists as a
        // child view that can be clicked.
        slider.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1080, 600);
        slider.getChildAt(0).findViewById(R.id.Image_slider).performClick();
        Image_Activity gallery = next(details, Image_Activity.class);
        waitUntil(() -> ((ViewPager) gallery.findViewById(R.id.viewPager_images)).getAdapter() != null);
        assertEquals(3, ((ViewPager) gallery.findViewById(R.id.viewPager_images)).getAdapter().getCount());
        assertEquals(3, ((LinearLayout) gallery.findViewById(R.id.SliderDots_images)).getChildCount());

        ViewPager photo = gallery.findViewById(R.id.viewPager_images);
        int[] at = new int[2];
        photo.getLocationInWindow(at);
        // The touch point is the centre of the gallery pager in window coordinates.
        float x = at[0] + photo.getWidth() / 2f, y = at[1] + photo.getHeight() / 2f;
        gallery.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, x, y, 100));
        // The second finger goes down with pointer index 1 packed into the action through
        // ACTION_POINTER_INDEX_SHIFT.
        gallery.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 100));
        // Each move widens the gap, with each finger 110, 120, up to 150 pixels from the centre,
        // so the pinch zooms in.
        for (int spread = 110; spread <= 150; spread += 10) {
            gallery.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, x, y, spread));
        }
        gallery.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 150));
        gallery.dispatchTouchEvent(fingers(MotionEvent.ACTION_UP, x, y, 150));
        assertTrue(photo.getScaleX() > 1.2f); // a pinch on the photo scales it
    }

    /** A touch of two fingers (one for down and up) either side of x, spread apart. */
    private static MotionEvent fingers(int action, float x, float y, float spread) {
        // Down and up use one pointer and every other action uses two. With x at 540 and a spread
        // of 100, finger 0 is at 440 and finger 1 at 640.
        int count = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP ? 1 : 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x - spread : x + spread;
            coords[i].y = y;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. The arguments after the coordinates are meta
        // state 0, button state 0, x and y precision 1, device 0, edge flags 0, a touchscreen
        // source and flags 0.
        return MotionEvent.obtain(now, now, action, count, ids, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void signInElsewhereEndsTheSessionOnTheBuyList() {
        HomeActivity home = buyHome();
        waitUntil(() -> count(list(home, R.id.Recycler_buyList)) == 5);
        // Replacing the stored access token makes the next buy home open the login screen and
        // clear the stored user id.
        PreferenceUtil.setAccessTokenFromServer(context, "replaced-elsewhere");
        HomeActivity again = open(HomeActivity.class, new Intent(context, HomeActivity.class).putExtra("HomeType", "Buy"));
        LoginActivity login = next(again, LoginActivity.class);
        assertTrue(PreferenceUtil.getUserId(context).isEmpty());

        signIn(login, "8030000001", "ada123"); // the country stays the device's
        HomeActivity back = open(HomeActivity.class, new Intent(context, HomeActivity.class).putExtra("HomeType", "Buy"));
        // After signing in again and settling, the buy list shows all five listings.
        settle();
        assertEquals(5, count(list(back, R.id.Recycler_buyList)));
    }

    @Test
    public void answersThatArriveAfterTheirTabWasLeftDoNotCrash() {
        signIn("8030000003", "efe123");
        long before = timerThreads();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(context, HomeActivity.class).putExtra("HomeType", "Buy")).setup();
        HomeActivity home = controller.get();
        // The first list answer is awaited, and work settles before the backend is held.
        waitUntil(() -> count(list(home, R.id.Recycler_buyList)) == 5);
        settle();
        synchronized (backend) { // the backend answers nothing until the tab is left
            // Pausing and resuming asks for the buy list again while its answer is held back.
            // Leaving for the bookmarks tab then makes that answer arrive after its tab is gone.
            controller.pause().resume(); // the buy list is asked for again
            click(home, R.id.Tab_bookmarks);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
        synchronized (backend) {
            // Each held block ends on the bookmarks tab, so the answers it held arrive for a
            // fragment that is no longer shown.
            click(home, R.id.Tab_sell); // my listings are asked for twice
            shadowOf(Looper.getMainLooper()).idle();
            click(home, R.id.Tab_bookmarks);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
        synchronized (backend) {
            click(home, R.id.Tab_sell);
            shadowOf(Looper.getMainLooper()).idle();
            click(home, R.id.Text_add); // the sell form asks for its lists
            shadowOf(Looper.getMainLooper()).idle();
            click(home, R.id.Tab_bookmarks);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
        // The bookmarks fragment must be the one left in the container after all the late answers.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BookMarkFragment);
        waitUntil(() -> timerThreads() <= before); // the buy list's photo slider stopped with its view
    }
}
