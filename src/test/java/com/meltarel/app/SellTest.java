/*
 * Walks a seller through the home screen's sell tab: the list of their own cars, the four sell
 * steps, editing, deleting, and session loss. sellerHome signs in, lets the buy tab load and
 * switches to the sell tab; shown, view and count then read whichever fragment currently fills the
 * container. Endpoints.remove is used to make one request fail, and the Runnable it returns is run
 * afterwards so the retry succeeds. Each step hands the vehicle id forward as the DetailId extra,
 * and the tests check the saved row in the backend's vehicles table after each step.
 */
package com.meltarel.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltarel.app.Activity.CommonPages.LoginActivity;
import com.meltarel.app.Activity.HomeActivity;
import com.meltarel.app.Activity.Sell_Module.SellCar_fourActivity;
import com.meltarel.app.Activity.Sell_Module.SellStep_twoActivity;
import com.meltarel.app.Activity.Sell_Module.Sell_document_Activity;
import com.meltarel.app.Fragment.MyCarListFragment;
import com.meltarel.app.Fragment.SellFragment;
import com.meltarel.app.utility.PreferenceUtil;
import com.meltarel.backend.Backend;
import com.meltarel.backend.Endpoints;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Selling: the seller's own cars and the four sell steps, editing and deleting. */
public class SellTest extends AppTestBase {

    /**
     * The wait only ends once the sell tab shows the car list fragment and that fragment has a
     * view, so callers can read its widgets right away.
     */
    private HomeActivity sellerHome(String phone, String password) {
        signIn(phone, password);
        HomeActivity home = open(HomeActivity.class, new Intent(context, HomeActivity.class).putExtra("HomeType", "Buy"));
        // The buy list's answers arrive first, as for a user who looks at it before turning to the sell tab.
        settle();
        click(home, R.id.Tab_sell);
        waitUntil(() -> shown(home) instanceof MyCarListFragment && shown(home).getView() != null);
        return home;
    }

    /**
     * Pending fragment transactions are run first so that a fragment switch just triggered by a
     * click is already visible to the lookup.
     */
    private static Fragment shown(HomeActivity home) {
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Reads the view from the fragment currently shown, so the same id resolves against whichever
     * fragment is on screen.
     */
    private static View view(HomeActivity home, int id) {
        return shown(home).getView().findViewById(id);
    }

    /**
     * Returns 0 while the list has no adapter, so waits can poll before the first answer arrives.
     */
    private static int count(HomeActivity home, int id) {
        RecyclerView list = (RecyclerView) view(home, id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private JsonObject vehicle(String id) {
        return backend.find("vehicles", "vehicle_details_id", id);
    }

    @Test
    public void myCarsListsTheSellersListingsOrNone() {
        HomeActivity home = sellerHome("8030000003", "efe123");
        // Efe has three listings; the first row shows its type, brand and model.
        waitUntil(() -> count(home, R.id.Recycler_List) == 3);
        View first = row((RecyclerView) view(home, R.id.Recycler_List), 0);
        assertEquals("Car", ((TextView) first.findViewById(R.id.Text__Type)).getText().toString());
        assertEquals("Toyota", ((TextView) first.findViewById(R.id.Text__Brand)).getText().toString());
        assertEquals("Corolla", ((TextView) first.findViewById(R.id.Text__Model)).getText().toString());

        // Kunle has no listings, so the no-data block shows.
        HomeActivity none = sellerHome("8030000002", "kunle123");
        waitUntil(() -> view(none, R.id.Linear_NoData).getVisibility() == View.VISIBLE);

        // Leaving and re-entering the sell tab with the backend stopped makes the list request
        // fail: a network toast appears and both progress views end up gone.
        backend.stop();
        click(none, R.id.Tab_bookmarks);
        click(none, R.id.Tab_sell);
        waitUntil(() -> "Please Check Your Network Connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, view(none, R.id.Frame_progress).getVisibility());
        assertEquals(View.GONE, view(none, R.id.cars_loading).getVisibility());
    }


    /** A landscape photo as the gallery hands it over, tagged as taken upright or sideways (EXIF orientation 6). */
    private Intent photo(int color, boolean sideways) throws Exception {
        // A 40 by 30 bitmap is written as a JPEG at quality 90 into the cache directory, named by
        // its colour so the two photos get separate files.
        File file = new File(context.getCacheDir(), "picked_" + color + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // For the sideways photo, only the EXIF orientation tag is set to a 90-degree rotation;
        // the pixels stay landscape.
        if (sideways) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
            exif.saveAttributes();
        }
        // The file's Uri is returned as the result data, the way a gallery pick returns it.
        return new Intent().setData(Uri.fromFile(file));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes photos as a device does
    public void theFourSellStepsPutTheCarUpForSale() throws Exception {
        HomeActivity home = sellerHome("8030000002", "kunle123");
        // The first vehicle-type request fails; the form must still hide its progress once every
        // other list has answered.
        Runnable types = Endpoints.remove(backend, "mainVehicleType"); // the form's first types answer is a server fault
        view(home, R.id.Text_add).performClick();
        waitUntil(() -> shown(home) instanceof SellFragment && shown(home).getView() != null);
        settle(); // every list has answered
        assertEquals(View.GONE, view(home, R.id.Frame_progress).getVisibility());
        // Restores the types endpoint, then leaves the form and opens a new one so the types load
        // again, this time successfully.
        types.run();
        view(home, R.id.Linear_previous).performClick(); // back to the list, then a new form
        waitUntil(() -> shown(home) instanceof MyCarListFragment && shown(home).getView() != null);
        view(home, R.id.Text_add).performClick();
        waitUntil(() -> shown(home) instanceof SellFragment && shown(home).getView() != null);
        // With only the type chosen, next stops at the missing brand.
        pick((Spinner) view(home, R.id.Spinner_VehicleType), "SUV");
        click(home, R.id.Linear_next);
        assertEquals("Please Select Vehicle Brand", ShadowToast.getTextOfLatestToast());
        pick((Spinner) view(home, R.id.Spinner_brand), "Honda");
        pick((Spinner) view(home, R.id.Spinner_Model), "Accord");
        pick((Spinner) view(home, R.id.Spinner_ModelYear), "2017");
        pick((Spinner) view(home, R.id.Spinner_Register), "Yes");
        pick((Spinner) view(home, R.id.Spinner_fuel), "Diesel");
        pick((Spinner) view(home, R.id.Spinner_state), "Lagos");
        pick((Spinner) view(home, R.id.Spinner_city), "Ikeja");
        pick((Spinner) view(home, R.id.Spinner_color), "Blue");
        ((EditText) view(home, R.id.Edit_KM)).setText("51000");
        click(home, R.id.Linear_next);
        // All choices and the mileage are set but the price is empty, so next stops at the price
        // check.
        assertEquals("Please Enter Car Valuable Price", ShadowToast.getTextOfLatestToast());
        ((EditText) view(home, R.id.Edit_Price)).setText("7300000");
        // The first save fails with a "Not Found" toast and the progress hidden; once the endpoint
        // is restored, the second tap saves.
        Runnable saving = Endpoints.remove(backend, "buysell/addEditVehicle"); // the first save meets a server fault
        click(home, R.id.Linear_next);
        waitUntil(() -> view(home, R.id.Frame_progress).getVisibility() == View.GONE);
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
        saving.run();
        click(home, R.id.Linear_next);

        SellStep_twoActivity photos = next(home, SellStep_twoActivity.class);
        String id = photos.getIntent().getStringExtra("DetailId");
        // The new vehicle takes id 6; the edit test shows five vehicles in the seed data, so the
        // new one follows them.
        assertEquals("6", id);
        // A new listing carries no type extra, whereas editing passes "Edit" and the list's photo
        // button passes "Delete".
        assertNull(photos.getIntent().getStringExtra("type"));
        assertEquals("1000000002", Backend.text(vehicle(id), "vehicle_type_id"));
        click(photos, R.id.Text_gallery);
        Intent gallery = shadowOf(photos).getNextStartedActivity();
        // Both picks answer the same gallery intent; each adds one photo row.
        shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, photo(0xFF336699, false));
        waitUntil(() -> rows(photos, R.id.Recycler_photos) == 1);
        shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, photo(0xFF996633, true));
        waitUntil(() -> rows(photos, R.id.Recycler_photos) == 2);
        // The second image's path is taken before the first photo is deleted, and after the delete
        // it must be at index 0.
        String kept = vehicle(id).getAsJsonArray("images").get(1).getAsString();
        row(photos.findViewById(R.id.Recycler_photos), 0).findViewById(R.id.Image_delete).performClick();
        waitUntil(() -> rows(photos, R.id.Recycler_photos) == 1);
        assertEquals(kept, vehicle(id).getAsJsonArray("images").get(0).getAsString());
        // The uploaded file is fetched over HTTP from the backend; a width of 30 and a height of
        // 40 show that the EXIF rotation was applied before upload.
        BufferedImage upright = ImageIO.read(new URL(backend.baseUrl() + kept));
        assertEquals(30, upright.getWidth()); // the sideways photo went up turned
        assertEquals(40, upright.getHeight());
        click(photos, R.id.Linear_next);

        Sell_document_Activity details = next(photos, Sell_document_Activity.class);
        waitUntil(() -> rows(details, R.id.Recycler_document) == 4);
        ((CheckBox) row(details.findViewById(R.id.Recycler_document), 1).findViewById(R.id.Check_box)).setChecked(true);
        type(details, R.id.Edit_description, "Family car, serviced.");
        type(details, R.id.Edit_URL, "https://video.example/watch?v=abc");
        // The radio positions map as follows: transmission 1 gives Automatic, the vehicle group 0
        // gives New, and dealer 1 gives Individual, as the asserts on the saved row below show.
        check(details, R.id.Group_transmission, 1);
        check(details, R.id.Radio_vehicle, 0);
        check(details, R.id.Group_dealer, 1);
        click(details, R.id.Linear_next);

        SellCar_fourActivity review = next(details, SellCar_fourActivity.class);
        JsonObject saved = vehicle(id);
        assertEquals("New", Backend.text(saved, "vehicle_used_type"));
        assertEquals("Automatic", Backend.text(saved, "transmission_type"));
        assertEquals("Individual", Backend.text(saved, "dealer_type"));
        assertEquals("2", Backend.text(saved, "documents"));
        waitUntil(() -> ((TextView) review.findViewById(R.id.Car_Model)).getText().toString().equals("Accord"));
        // The review screen shows the naira sign and the price exactly as entered.
        assertEquals("₦", ((TextView) review.findViewById(R.id.tv_currency)).getText().toString());
        assertEquals("7300000", ((TextView) review.findViewById(R.id.Car_price)).getText().toString());
        click(review, R.id.SellCar);
        assertEquals(HomeActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());

        signIn("8030000001", "ada123");
        HomeActivity buyer = open(HomeActivity.class, new Intent(context, HomeActivity.class).putExtra("HomeType", "Buy"));
        // The buyer's list reaches six rows once the new listing is included.
        waitUntil(() -> shown(buyer) != null && shown(buyer).getView() != null && count(buyer, R.id.Recycler_buyList) == 6);
    }

    /** Waits until the prefilled spinner shows this item. */
    private static void shows(Spinner spinner, String item) {
        // The selected item can be null until the spinner's adapter is filled, hence the null
        // check.
        waitUntil(() -> spinner.getSelectedItem() != null && spinner.getSelectedItem().toString().equals(item));
    }

    /** Checks the radio button at this position of its group, as a tap does. */
    private static void check(Activity activity, int group, int position) {
        ((RadioButton) ((RadioGroup) activity.findViewById(group)).getChildAt(position)).setChecked(true);
    }

    /**
     * Reads the checked state of the radio button at this position, for comparing before and after
     * a recreate.
     */
    private static boolean checked(Activity activity, int group, int position) {
        return ((RadioButton) ((RadioGroup) activity.findViewById(group)).getChildAt(position)).isChecked();
    }

    @Test
    public void stepThreeAsksForEachChoiceKeepsThemThroughARotationAndFailuresSaySo() {
        signIn("8030000001", "ada123"); // who sells car 3
        // The loop copies the first document seven times with ids 5 to 11, which together with the
        // four seeded rows makes eleven.
        for (int i = 5; i <= 11; i++) { // eleven documents in all
            JsonObject document = backend.table("documents").get(0).getAsJsonObject().deepCopy();
            document.addProperty("document_id", String.valueOf(i));
            backend.table("documents").add(document);
        }
        Intent intent = new Intent(context, Sell_document_Activity.class).putExtra("DetailId", "3");
        // The controller is kept so the activity can be recreated later, as a rotation does.
        ActivityController<Sell_document_Activity> controller = Robolectric.buildActivity(Sell_document_Activity.class, intent).setup();
        Sell_document_Activity details = controller.get();
        type(details, R.id.Edit_description, "Family car, serviced.");
        // With a description but no document checked, next shows the documents toast and starts
        // nothing.
        click(details, R.id.Linear_next);
        assertEquals("Please Select Documents Of Vehicle", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());

        check(details, R.id.Group_transmission, 1);
        check(details, R.id.Radio_vehicle, 0);
        check(details, R.id.Group_dealer, 1);
        // After recreation, all three radio choices must still be checked.
        Sell_document_Activity turned = controller.recreate().get();
        assertTrue(checked(turned, R.id.Group_transmission, 1));
        assertTrue(checked(turned, R.id.Radio_vehicle, 0));
        assertTrue(checked(turned, R.id.Group_dealer, 1));

        RecyclerView documents = turned.findViewById(R.id.Recycler_document);
        waitUntil(() -> rows(turned, R.id.Recycler_document) == 11);
        CheckBox first = row(documents, 0).findViewById(R.id.Check_box);
        // Checking and then unchecking a row leaves no document selected, so the check must still
        // fail.
        first.setChecked(true);
        first.setChecked(false);
        // The earlier toast is cleared, so the next assert can only pass on a toast raised by this
        // click.
        ShadowToast.reset();
        click(turned, R.id.Linear_next);
        assertEquals("Please Select Documents Of Vehicle", ShadowToast.getTextOfLatestToast());
        ((CheckBox) row(documents, 10).findViewById(R.id.Check_box)).setChecked(true);
        click(turned, R.id.Linear_next);
        waitUntil(() -> Backend.text(vehicle("3"), "documents").equals("11"));

        // With the backend stopped, the review screen's failed load must still hide its progress.
        backend.stop();
        SellCar_fourActivity review = open(SellCar_fourActivity.class, new Intent(context, SellCar_fourActivity.class).putExtra("DetailId", "3"));
        waitUntil(() -> review.findViewById(R.id.Frame_progress).getVisibility() == View.GONE);
    }

    @Test
    public void editingPrefillsEachStepAndPhotosCanBeChangedFromTheList() {
        HomeActivity home = sellerHome("8030000003", "efe123");
        waitUntil(() -> count(home, R.id.Recycler_List) == 3);
        settle(); // the list is asked for twice (create, resume): both answers arrive before the edit
        RecyclerView list = (RecyclerView) view(home, R.id.Recycler_List);
        // The photo button on a row opens step two for vehicle 1 in "Delete" mode.
        row(list, 0).findViewById(R.id.Edit_images).performClick();
        Intent photos = shadowOf(home).getNextStartedActivity();
        assertEquals(SellStep_twoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("Delete", photos.getStringExtra("type"));
        assertEquals("1", photos.getStringExtra("DetailId"));

        // The edit button swaps in the sell form prefilled from vehicle 1; the wait includes the
        // price so it only ends once the prefill has arrived.
        row(list, 0).findViewById(R.id.Edit_details).performClick();
        waitUntil(() -> shown(home) instanceof SellFragment && shown(home).getView() != null
                && ((EditText) view(home, R.id.Edit_Price)).getText().toString().equals("4500000"));
        shows((Spinner) view(home, R.id.Spinner_Model), "Corolla");
        shows((Spinner) view(home, R.id.Spinner_city), "Ikeja");
        shows((Spinner) view(home, R.id.Spinner_color), "Silver");
        shows((Spinner) view(home, R.id.Spinner_fuel), "Petrol");
        ((EditText) view(home, R.id.Edit_Price)).setText("4200000");
        // The registration spinner is moved to position 2 and the price is changed before saving.
        select(((Spinner) view(home, R.id.Spinner_Register)), 2);
        click(home, R.id.Linear_next);
        SellStep_twoActivity step2 = next(home, SellStep_twoActivity.class);
        // Saving from an edit opens step two in "Edit" mode and updates vehicle 1 in place.
        assertEquals("Edit", step2.getIntent().getStringExtra("type"));
        assertEquals("1", step2.getIntent().getStringExtra("DetailId"));
        assertEquals("4200000", Backend.text(vehicle("1"), "vehicle_price"));
        assertEquals(5, backend.table("vehicles").size()); // edited, not added
        // Vehicle 1's three photos are listed.
        waitUntil(() -> rows(step2, R.id.Recycler_photos) == 3);

        click(step2, R.id.Linear_next);
        Sell_document_Activity step3 = next(step2, Sell_document_Activity.class);
        // Step three is prefilled: the description starts with "Well kept", and the first of the
        // four documents is checked.
        waitUntil(() -> ((EditText) step3.findViewById(R.id.Edit_description)).getText().toString().startsWith("Well kept"));
        waitUntil(() -> rows(step3, R.id.Recycler_document) == 4
                && ((CheckBox) row(step3.findViewById(R.id.Recycler_document), 0).findViewById(R.id.Check_box)).isChecked());
    }

    @Test
    public void deletingAListingAsksFirst() {
        HomeActivity home = sellerHome("8030000003", "efe123");
        waitUntil(() -> count(home, R.id.Recycler_List) == 3);
        // Deleting the third row asks for confirmation first; after yes, the list drops from three
        // to two and vehicle 4 is gone from the backend.
        row((RecyclerView) view(home, R.id.Recycler_List), 2).findViewById(R.id.Delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this car ?", ((TextView) confirm.findViewById(R.id.Text_title)).getText().toString());
        confirm.findViewById(R.id.Delete_yes).performClick();
        waitUntil(() -> count(home, R.id.Recycler_List) == 2);
        assertEquals("Car deleted successfully", ShadowToast.getTextOfLatestToast());
        assertNull(vehicle("4"));
    }

    @Test
    public void signInElsewhereEndsTheSessionOnMyCars() {
        HomeActivity home = sellerHome("8030000003", "efe123");
        waitUntil(() -> count(home, R.id.Recycler_List) == 3);
        // The stored access token is replaced and the fragment is resumed so it asks again; this
        // must lead to the login screen with the stored user id emptied.
        PreferenceUtil.setAccessTokenFromServer(context, "replaced-elsewhere");
        shown(home).onResume();
        next(home, LoginActivity.class);
        assertTrue(PreferenceUtil.getUserId(context).isEmpty());
    }
}
