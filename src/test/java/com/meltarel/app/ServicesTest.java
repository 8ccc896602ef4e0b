/*
 * Exercises the roadside-services screens under Robolectric against the test backend: the services
 * grid, the add-vehicle form, and a service's dashboard of providers. Each test signs in, writes
 * the service id and name to PreferenceUtil, opens an activity and acts through its views. Because
 * results come back asynchronously, it then waits with waitUntil before asserting on list rows,
 * toasts, preferences or the intents the screen started. PreferenceUtil on the shared test context
 * and the backend's tables are the state that links the steps. A few tests change that state
 * mid-test: they append a provider row, stop the backend, or sign in again through the API.
 */
package com.meltarel.app;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.MapView;
import com.google.gson.JsonObject;
import com.meltarel.app.Activity.AddVehicleActivity;
import com.meltarel.app.Activity.CommonPages.LoginActivity;
import com.meltarel.app.Activity.DashBoardActivity;
import com.meltarel.app.Activity.HomeActivity;
import com.meltarel.app.Activity.NewScreenActivity;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.Fragment.HomeFragment;
import com.meltarel.app.Fragment.MapFragment;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.utility.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Roadside services: the tiles, adding a vehicle, and a service's dashboard of providers. */
public class ServicesTest extends AppTestBase {

    /**
     * Opens a dashboard as the account that StartTest shows has a vehicle. The service id and name
     * are written after signing in but before open, so they are already stored when
     * DashBoardActivity is created. The name is also passed as the ServiceName extra.
     */
    private DashBoardActivity dashboard(String serviceId, String serviceName) {
        signIn("8030000002", "kunle123");
        PreferenceUtil.setServiceId(context, serviceId);
        PreferenceUtil.setServiceName(context, serviceName);
        return open(DashBoardActivity.class, new Intent(context, DashBoardActivity.class).putExtra("ServiceName", serviceName));
    }

    /**
     * Reads the Text_name label of a list row. It throws ClassCastException if that view is not a
     * TextView, and it fails if the position has no laid-out row.
     */
    private static String rowName(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.Text_name)).getText().toString();
    }

    @Test
    public void serviceTileOpensItsDashboard() {
        NewScreenActivity menu = signIn("8030000002", "kunle123");
        click(menu, R.id.Image_service);
        HomeActivity home = next(menu, HomeActivity.class);
        // The grid fills asynchronously, so tapping a row before all 8 tiles arrive could find no
        // row at index 1.
        waitUntil(() -> rows(home, R.id.Recycler_services) == 8);

        // Index 1 is the second tile. The assertions below tie it to the name Lockout and to the
        // id ending in 02. The tap goes to the Card_help view inside the row, not to the row
        // itself.
        row(home.findViewById(R.id.Recycler_services), 1).findViewById(R.id.Card_help).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // would return the next start, or null.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Lockout", started.getStringExtra("ServiceName"));
        // The service id is already stored when the tap returns, before any dashboard has been
        // created.
        assertEquals("1000000002", PreferenceUtil.getServiceId(context));
    }

    @Test
    public void addingAVehicleOpensServicesAndTheMenuGoesStraightThere() {
        // This account has no vehicle, so the services tile leads to AddVehicleActivity.
        NewScreenActivity menu = signIn("8030000001", "ada123");
        click(menu, R.id.Image_service);
        AddVehicleActivity form = next(menu, AddVehicleActivity.class);
        Spinner brand = form.findViewById(R.id.Spinner_brand), model = form.findViewById(R.id.Spinner_model),
                fuel = form.findViewById(R.id.Spinner_fuel);

        // Saving with nothing chosen shows the brand message, which shows brand is checked first.
        click(form, R.id.Button_save);
        assertEquals("Please select your vehicle's brand", ShadowToast.getTextOfLatestToast());

        waitUntil(() -> brand.getCount() == 6 && fuel.getCount() == 5);
        select(brand, 2); // Honda
        // The model spinner fills only after a brand is chosen; this brand gives 3 entries.
        waitUntil(() -> model.getCount() == 3);
        assertEquals("Civic", model.getItemAtPosition(1));
        select(model, 1);
        type(form, R.id.Edit_year, "2018");
        // Brand, model and year are now set, so validation reaches the missing registration
        // number.
        click(form, R.id.Button_save);
        assertEquals("Please enter the registration number", ShadowToast.getTextOfLatestToast());
        type(form, R.id.Edit_registration, "KJA-555-XY");
        select(fuel, 1);
        click(form, R.id.Button_save);

        // A successful save starts two activities: HomeActivity with HomeType "Services", and the
        // menu with FLAG_ACTIVITY_CLEAR_TASK set. It also stores the has-car flag as "Y".
        assertEquals("Services", next(form, HomeActivity.class).getIntent().getStringExtra("HomeType"));
        Intent menuUnder = shadowOf(form).getNextStartedActivity();
        assertEquals(NewScreenActivity.class.getName(), menuUnder.getComponent().getClassName());
        assertTrue((menuUnder.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Y", PreferenceUtil.getUserHasCar(context));

        // After signing in again, the same tile must start HomeActivity directly instead of the
        // vehicle form.
        NewScreenActivity menuAfter = signIn("8030000001", "ada123");
        click(menuAfter, R.id.Image_service);
        assertEquals(HomeActivity.class.getName(), shadowOf(menuAfter).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dashboardListsProvidersInRangeAndDistanceSpinnerWidensIt() {
        // Within the dashboard's starting range, the Tires service has exactly 1 provider.
        DashBoardActivity dashboard = dashboard("1000000001", "Tires");
        waitUntil(() -> rows(dashboard, R.id.Recycler_home) == 1);
        assertEquals("Quick Tyre Lagos", rowName(dashboard.findViewById(R.id.Recycler_home), 0));

        // Position 3 is the 10-15 km range. Its upper bound, "15", is stored as the distance, and
        // the list grows to 3 rows.
        select(((Spinner) dashboard.findViewById(R.id.Spinner_home)), 3); // 10-15 Kms
        waitUntil(() -> rows(dashboard, R.id.Recycler_home) == 3);
        assertEquals("15", PreferenceUtil.getDistance(context));
        assertEquals("Mainland Wheels", rowName(dashboard.findViewById(R.id.Recycler_home), 2));
    }

    @Test
    public void dashboardWithNoProviderInRangeShowsTheMessageAndLocalBannerUntilAWiderRange() {
        // The Electrical/Battery service has no provider in the starting range. The dashboard
        // shows the message and the Linear_Network block, and the banner background is built from
        // the battery_banner resource.
        DashBoardActivity dashboard = dashboard("1000000004", "Electrical/Battery");
        TextView message = dashboard.findViewById(R.id.Text_Message);
        waitUntil(() -> message.getText().length() > 0);
        assertEquals("Sorry! No RSA available in this area.", message.getText().toString());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.Linear_Network).getVisibility());
        assertEquals(R.mipmap.battery_banner,
                shadowOf(dashboard.findViewById(R.id.Banner_home).getBackground()).getCreatedFromResId());

        // Widening the range to position 2 (5-10 km) finds 1 provider. The list becomes visible
        // and the Linear_Network block is hidden.
        select(((Spinner) dashboard.findViewById(R.id.Spinner_home)), 2); // 5-10 Kms
        waitUntil(() -> rows(dashboard, R.id.Recycler_home) == 1);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.Recycler_home).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.Linear_Network).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        DashBoardActivity dashboard = dashboard("1000000007", "Car Wash");
        waitUntil(() -> rows(dashboard, R.id.Recycler_home) == 1);
        // deepCopy keeps the rename from changing row 11 itself. The appended row counts as a
        // second result only if row 11 belongs to this service and lies within range.
        JsonObject opened = backend.table("service_providers").get(11).getAsJsonObject().deepCopy();
        opened.addProperty("provider_name", "New Wash");
        backend.table("service_providers").add(opened);
        refresh(dashboard);
        waitUntil(() -> rows(dashboard, R.id.Recycler_home) == 2);

        // With the backend stopped, a refresh must end in the network toast and leave the progress
        // frame hidden.
        backend.stop();
        refresh(dashboard);
        waitUntil(() -> "Please Check Your Network Connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, dashboard.findViewById(R.id.Frame_progress).getVisibility());
    }

    /**
     * SwipeRefreshLayout has no public getter for its listener, so the private mListener field is
     * read by reflection and onRefresh is called directly, skipping the swipe gesture. A
     * NoSuchFieldException here means the AndroidX field name differs.
     */
    private static void refresh(DashBoardActivity dashboard) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(dashboard.findViewById(R.id.Swipe_refresh))).onRefresh();
    }

    @Test
    public void mapAndListTogglesShowTheProviders() {
        // The distance is set after the dashboard opens but before the map toggle. With 10 km, the
        // map gets 2 markers, and the fragment's root view is cast to MapView.
        DashBoardActivity dashboard = dashboard("1000000003", "Mechanics");
        PreferenceUtil.setDistance(context, "10");
        click(dashboard, R.id.Map_view);
        waitUntil(() -> fragment(dashboard) instanceof MapFragment && fragment(dashboard).getView() != null
                && ((MapView) fragment(dashboard).getView()).getMarkers().size() == 2);
        assertEquals("Okon Auto Mechanics", ((MapView) fragment(dashboard).getView()).getMarkers().get(0).getTitle());

        // Switching back puts a HomeFragment in the container, and its Recycler_providers holds
        // the same 2 providers.
        click(dashboard, R.id.List_view);
        waitUntil(() -> fragment(dashboard) instanceof HomeFragment && fragment(dashboard).getView() != null
                && ((RecyclerView) fragment(dashboard).getView().findViewById(R.id.Recycler_providers)).getAdapter() != null);
        assertEquals(2, ((RecyclerView) fragment(dashboard).getView().findViewById(R.id.Recycler_providers)).getAdapter().getItemCount());
    }

    /**
     * Returns null while nothing has been added to fragment_container.
     */
    private static Fragment fragment(DashBoardActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void bottomSheetSwitchesTheService() throws Exception {
        // The fab opens a bottom-sheet dialog. Tapping its lockout entry updates the stored
        // service id and the header text at once, and the fragment list reloads afterwards.
        DashBoardActivity dashboard = dashboard("1000000001", "Tires");
        click(dashboard, R.id.fab_button);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.Linear_lockout).performClick();
        assertEquals("1000000002", PreferenceUtil.getServiceId(context));
        assertEquals("Lockout", ((TextView) dashboard.findViewById(R.id.Text_servicename)).getText().toString());
        waitUntil(() -> fragment(dashboard) != null && fragment(dashboard).getView() != null
                && ((RecyclerView) fragment(dashboard).getView().findViewById(R.id.Recycler_providers)).getAdapter() != null);
        assertEquals("KeyMaster Lockout", rowName(fragment(dashboard).getView().findViewById(R.id.Recycler_providers), 0));
        assertEquals("Lockout", ((TextView) dashboard.findViewById(R.id.Text_service)).getText().toString());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.fab_button).getVisibility());

        // The dashboard's own Recycler_home is reloaded through a refresh and must then list the
        // new service's providers.
        refresh(dashboard); // the dashboard's own list follows the switch too
        waitUntil(() -> rows(dashboard, R.id.Recycler_home) > 0
                && rowName(dashboard.findViewById(R.id.Recycler_home), 0).equals("KeyMaster Lockout"));
    }

    @Test
    public void insuranceProviderListsTheCountrysInsurers() {
        // For the insurance service the dashboard lists 2 insurers.
        DashBoardActivity dashboard = dashboard("1000000008", "Insurance Provider");
        waitUntil(() -> rows(dashboard, R.id.Recycler_home) == 2);
        assertEquals("SafeDrive Insurance", rowName(dashboard.findViewById(R.id.Recycler_home), 0));
    }

    @Test
    public void signInElsewhereEndsTheSessionOnTheDashboard() throws Exception {
        // Signs in through the screens, then signs in again with the same credentials directly
        // through the API client, using the same Apikey and Apidate headers. That leaves the app
        // holding the earlier session.
        signIn("8030000002", "kunle123");
        HashMap<String, String> headers = new HashMap<>(), form = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());
        form.put("phone", "8030000002");
        form.put("password", "kunle123");
        // execute() runs the call on the test thread, and success 1 confirms the second sign-in
        // was accepted.
        assertEquals(1, ApiService.getInstance().createFactoryApi().userLogin(headers, form).execute().body().getSuccess());

        PreferenceUtil.setServiceId(context, "1000000001");
        PreferenceUtil.setServiceName(context, "Tires");
        // This intent carries no ServiceName extra. The dashboard must still move to LoginActivity
        // and leave the stored user id empty.
        DashBoardActivity dashboard = open(DashBoardActivity.class, new Intent(context, DashBoardActivity.class));
        next(dashboard, LoginActivity.class);
        assertTrue(PreferenceUtil.getUserId(context).isEmpty());
    }

    @Test
    public void backReturnsToTheServices() {
        NewScreenActivity menu = signIn("8030000002", "kunle123");
        click(menu, R.id.Image_service);
        next(menu, HomeActivity.class);
        // The helper signs in again before opening the dashboard.
        DashBoardActivity dashboard = dashboard("1000000001", "Tires");
        click(dashboard, R.id.Image_back);
        assertTrue(dashboard.isFinishing());
        // Back finishes the dashboard and starts an intent without a HomeType extra. HomeActivity
        // opened from it still lists all 8 services.
        Intent back = shadowOf(dashboard).getNextStartedActivity();
        assertNull(back.getStringExtra("HomeType"));
        HomeActivity home = open(HomeActivity.class, back);
        waitUntil(() -> rows(home, R.id.Recycler_services) == 8);
    }
}
