/*
 * Tests the app's start under Robolectric. The splash picks the introduction or the menu from the
 * stored user id, and saves the SIM country code with the backend's availability answer as status
 * "Y" or "N". The menu shows a country-picker dialog while the status is "N". Sign-in stores the
 * user's details and a new server token, and the menu tiles start HomeActivity with a HomeType
 * extra. Preferences and the SIM country are set before an activity is built, and asynchronous
 * results are awaited with waitUntil or settle.
 */
package com.meltarel.app;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;

import com.meltarel.app.Activity.AddVehicleActivity;
import com.meltarel.app.Activity.CommonPages.LoginActivity;
import com.meltarel.app.Activity.HomeActivity;
import com.meltarel.app.Activity.IntroductionActivity;
import com.meltarel.app.Activity.MainActivity;
import com.meltarel.app.Activity.NewScreenActivity;
import com.meltarel.app.utility.PreferenceUtil;
import com.meltarel.backend.Endpoints;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, country check, introduction, sign-in and the main menu. */
public class StartTest extends AppTestBase {

    @Test
    public void splashOpensIntroductionForNewUserAndStoresCountryAvailability() {
        // With no stored user id, the splash opens the introduction. The availability status is
        // stored only after the screen change, hence the wait.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        IntroductionActivity intro = next(splash, IntroductionActivity.class);
        waitUntil(() -> PreferenceUtil.getStatusCode(context).equals("Y"));
        assertEquals("NG", PreferenceUtil.getCountryCode(context));

        click(intro, R.id.Button_start);
        next(intro, LoginActivity.class);
    }

    @Test
    public void splashOpensMenuForSavedUserAndStoresUnavailableCountry() {
        // The SIM country is given in lower case, but "KE" is stored, so the code is upper-cased
        // before saving.
        PreferenceUtil.setUserId(context, "101");
        shadowOf(context.getSystemService(android.telephony.TelephonyManager.class)).setSimCountryIso("ke");
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(splash, NewScreenActivity.class);
        waitUntil(() -> PreferenceUtil.getStatusCode(context).equals("N"));
        assertEquals("KE", PreferenceUtil.getCountryCode(context));
    }

    @Test
    public void countryPickerClosesOnlyForAnAvailableCountry() {
        // Status "N" makes the menu show the picker. It appears asynchronously, so the test waits
        // for it.
        PreferenceUtil.setCountryCode(context, "KE");
        PreferenceUtil.setStatusCode(context, "N");
        Robolectric.buildActivity(NewScreenActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.Spinner_city_list);
        // Position 0 is a prompt, so countries start at position 1.
        assertEquals("Select Country", spinner.getItemAtPosition(0));

        // A country without data is still saved as the country code, but the dialog stays open
        // with a toast.
        select(spinner, 4); // South Africa: no data there
        waitUntil(() -> "Data not available!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertEquals("ZA", PreferenceUtil.getCountryCode(context));

        // An available country closes the dialog and stores status "Y".
        select(spinner, 2); // Ghana
        waitUntil(() -> !dialog.isShowing());
        assertEquals("Y", PreferenceUtil.getStatusCode(context));
        assertEquals("GH", PreferenceUtil.getCountryCode(context));
    }

    @Test
    public void errorStatusesLeaveTheSplashAndTheCountryPickerRunning() {
        // Endpoints.remove makes the availability endpoint answer with an error status. The splash
        // must still reach the introduction, and a later pick must leave the picker open.
        Endpoints.remove(backend, "checkDataAvailability");
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(splash, IntroductionActivity.class);
        PreferenceUtil.setStatusCode(context, "N");
        Robolectric.buildActivity(NewScreenActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        select(dialog.findViewById(R.id.Spinner_city_list), 2); // Ghana
        settle();
        assertTrue(dialog.isShowing());

        // With the country list endpoint also failing, building the menu and settling must
        // complete without throwing.
        Endpoints.remove(backend, "countryData");
        Robolectric.buildActivity(NewScreenActivity.class).setup();
        settle();
    }

    @Test
    public void menuShowsNoPickerWhenCountryIsAvailable() throws Exception {
        PreferenceUtil.setStatusCode(context, "Y");
        Robolectric.buildActivity(NewScreenActivity.class).setup();
        // The sleep and the idle main looper give asynchronous work time to run before checking
        // that no dialog was created.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signInStoresTheUserAndANewSessionToken() {
        // Signing in stores the user id, name, has-car flag and a non-empty token. The second
        // sign-in replaces each of them, and its token differs from the first.
        signIn("8030000002", "kunle123");
        assertEquals("102", PreferenceUtil.getUserId(context));
        assertEquals("Kunle Bello", PreferenceUtil.getUserName(context));
        assertEquals("Y", PreferenceUtil.getUserHasCar(context));
        String first = PreferenceUtil.getAccessTokenFromServer(context);
        assertFalse(first.isEmpty());

        signIn("8030000001", "ada123");
        assertEquals("101", PreferenceUtil.getUserId(context));
        assertEquals("N", PreferenceUtil.getUserHasCar(context));
        assertNotEquals(first, PreferenceUtil.getAccessTokenFromServer(context));
    }

    @Test
    public void signInRefusesWrongPasswordAndEmptyFields() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Phone and password are checked on the device, so their toasts can be asserted at once.
        // The wrong-password message comes from the server, so it is awaited.
        type(login, R.id.Edit_phone, "8030000001");
        click(login, R.id.Button_login);
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());

        type(login, R.id.Edit_password, "wrong");
        click(login, R.id.Button_login);
        waitUntil(() -> "Invalid phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(PreferenceUtil.getUserId(context).isEmpty());

        // With an empty phone and a filled password, the phone message wins, which shows phone is
        // checked first.
        type(login, R.id.Edit_phone, "");
        click(login, R.id.Button_login);
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensEachSection() {
        // This account has a vehicle, so each tile starts HomeActivity, with HomeType "Buy",
        // "AutoParts" or "Services".
        NewScreenActivity menu = signIn("8030000002", "kunle123");
        click(menu, R.id.Image_sell);
        Intent buy = shadowOf(menu).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("Buy", buy.getStringExtra("HomeType"));

        click(menu, R.id.Image_AutoParts);
        assertEquals("AutoParts", shadowOf(menu).getNextStartedActivity().getStringExtra("HomeType"));

        click(menu, R.id.Image_service);
        assertEquals("Services", shadowOf(menu).getNextStartedActivity().getStringExtra("HomeType"));
    }

    @Test
    public void servicesAskForAVehicleFirst() {
        // A user without a vehicle is sent to AddVehicleActivity instead of the services list.
        NewScreenActivity menu = signIn("8030000001", "ada123");
        click(menu, R.id.Image_service);
        assertEquals(AddVehicleActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
