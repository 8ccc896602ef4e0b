/*
 * Drives the chat screens end to end against the test backend: a signed-in user opens a chat,
 * sends messages and reads the result both on screen and in the backend's tables. The helpers
 * buyerChat, send and bubbles are shared by the tests, and each waits for a visible change before
 * returning so the next step sees a settled screen. Tests that switch users call signIn again
 * between screens, so one backend holds both sides of a conversation. The last tests count status
 * requests made while the main looper is idled forward, to check how the screen and the service
 * schedule their polling.
 */
package com.meltarel.app;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.meltarel.app.Activity.Buy_Module.BuyDetailsActivity;
import com.meltarel.app.Activity.Buy_Module.ChatActivity;
import com.meltarel.app.Activity.Buy_Module.RecentChatListActivity;
import com.meltarel.app.Activity.Buy_Module.service;
import com.meltarel.app.Activity.Pager;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.backend.Backend;
import com.meltarel.backend.Endpoints;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Chat: a buyer and a seller about a listing, recent chats on both tabs, online status. */
public class ChatTest extends AppTestBase {

    /** Ada opens the chat with the seller of listing 1 (Efe) from its details screen. */
    private ChatActivity buyerChat() {
        // Ada signs in and opens listing 1; the chat button is only tapped after the details block
        // becomes visible, since the details answer has to arrive before the chat can be opened.
        signIn("8030000001", "ada123");
        BuyDetailsActivity details = open(BuyDetailsActivity.class, new Intent(context, BuyDetailsActivity.class).putExtra("VehicleId", "1"));
        waitUntil(() -> details.findViewById(R.id.Linear_Main_detail).getVisibility() == View.VISIBLE);
        click(details, R.id.chat_ll);
        return next(details, ChatActivity.class);
    }

    /**
     * Types, taps send and waits until the input box is emptied, which is the visible sign that
     * the screen handled the send.
     */
    private static void send(ChatActivity chat, String text) {
        type(chat, R.id.commenttext, text);
        click(chat, R.id.send);
        waitUntil(() -> ((TextView) chat.findViewById(R.id.commenttext)).getText().length() == 0);
    }

    /** The conversation as shown: "> text" for a sent bubble, "< text" for a received one. */
    private static List<String> bubbles(ChatActivity chat) {
        // The adapter is checked on every pass, so a list that has no adapter yet gives an empty
        // result instead of failing.
        RecyclerView list = chat.findViewById(R.id.Recycler_Message);
        List<String> shown = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // A row counts as sent when its send bubble is visible; the text is then read from the
            // matching sent or received view.
            boolean sent = row.findViewById(R.id.Linear_send).getVisibility() == View.VISIBLE;
            shown.add((sent ? "> " : "< ") + ((TextView) row.findViewById(sent ? R.id.User_Send : R.id.User_Receive)).getText());
        }
        return shown;
    }

    /**
     * Only the first chat row is read, which fits tests that create a single chat.
     */
    private JsonObject chatRow() {
        return backend.table("chats").get(0).getAsJsonObject();
    }

    @Test
    public void buyerStartsAChatFromAListingAndSendsInOrder() {
        ChatActivity chat = buyerChat();
        // The chat carries the other party's user id: 103 for Efe here, while the seller's side of
        // the same chat carries 101 for Ada.
        assertEquals("103", chat.getIntent().getStringExtra("Creation_buy"));
        assertEquals("Efe Okon", ((TextView) chat.findViewById(R.id.Toolbar_text)).getText().toString());
        // Sending with an empty box must raise a toast instead of a message.
        click(chat, R.id.send);
        assertEquals("Please write something, your message is empty", ShadowToast.getTextOfLatestToast());

        send(chat, "Hello");
        send(chat, "Is it still available?");
        waitUntil(() -> bubbles(chat).size() == 2);
        assertEquals("[> Hello, > Is it still available?]", bubbles(chat).toString());
        // The chat row's last message follows the latest send, so after two sends it holds the
        // second text.
        assertEquals("Is it still available?", Backend.text(chatRow(), "last_message"));
    }

    @Test
    public void oneChatPerPairAndEachChatShowsOnlyItsOwnMessages() {
        // Listing 2 belongs to the same seller, so tapping its chat button must reuse the existing
        // chat id instead of creating a second row.
        ChatActivity first = buyerChat();
        send(first, "About the Corolla");
        BuyDetailsActivity again = open(BuyDetailsActivity.class, new Intent(context, BuyDetailsActivity.class).putExtra("VehicleId", "2"));
        waitUntil(() -> again.findViewById(R.id.Linear_Main_detail).getVisibility() == View.VISIBLE);
        click(again, R.id.chat_ll);
        Intent sameSeller = shadowOf(again).getNextStartedActivity();
        assertEquals(first.getIntent().getStringExtra("ChatId"), sameSeller.getStringExtra("ChatId"));
        assertEquals(1, backend.table("chats").size());

        // Kunle with the same seller is a new pair, so a second chat row is created, and his
        // screen shows only his own message and none of Ada's.
        signIn("8030000002", "kunle123");
        ChatActivity other = open(ChatActivity.class, new Intent(context, ChatActivity.class).putExtra("Creation_buy", "103")
                .putExtra("ChatUserName", "Efe Okon").putExtra("type", "RecentChat"));
        waitUntil(() -> backend.table("chats").size() == 2);
        settle(); // the new chat's id reaches the screen before the user writes
        send(other, "Is the RAV4 for sale?");
        waitUntil(() -> bubbles(other).size() == 1);
        assertEquals(2, backend.table("chats").size());
    }

    @Test
    public void sellerSeesTheChatInRecentChatsAndTheReplyReachesTheBuyer() {
        // Ada writes first, then leaves, so the seller later finds the chat through the recent
        // list.
        ChatActivity buyer = buyerChat();
        send(buyer, "Hello");
        buyer.finish();

        signIn("8030000003", "efe123");
        RecentChatListActivity recent = open(RecentChatListActivity.class, new Intent(context, RecentChatListActivity.class));
        TabLayout tabs = recent.findViewById(R.id.Recent_chat);
        // The tab labels are compared exactly, including their leading and trailing spaces.
        assertEquals(" Seller Chat List", tabs.getTabAt(0).getText().toString());
        assertEquals("Car Dealer Chat List  ", tabs.getTabAt(1).getText().toString());
        RecyclerView chats = recent.findViewById(R.id.Recyler_recent);
        waitUntil(() -> chats.getAdapter() != null && chats.getAdapter().getItemCount() == 1);
        View row = row(chats, 0);
        assertEquals("Ada Obi", ((TextView) row.findViewById(R.id.Text_chat_name)).getText().toString());
        assertEquals("Hello", ((TextView) row.findViewById(R.id.Text_last_message)).getText().toString());
        row.performClick();
        ChatActivity seller = next(recent, ChatActivity.class);
        // From the seller's side the chat carries Ada's user id, 101.
        assertEquals("101", seller.getIntent().getStringExtra("Creation_buy"));
        waitUntil(() -> bubbles(seller).size() == 1);
        assertEquals("[< Hello]", bubbles(seller).toString());
        send(seller, "Yes, come and see it");

        signIn("8030000001", "ada123");
        // Ada reopens her first chat with its original intent; she sees two bubbles, her own as
        // sent and Efe's reply as received.
        ChatActivity buyerAgain = open(ChatActivity.class, buyer.getIntent());
        waitUntil(() -> bubbles(buyerAgain).size() == 2);
        assertEquals("[> Hello, < Yes, come and see it]", bubbles(buyerAgain).toString());
    }

    @Test
    public void recentChatsListTheShopChatsOnTheSecondTab() throws Exception {
        signIn("8030000001", "ada123");
        // A shop row for seller 501 is added and a chat id is requested directly through the app's
        // API client. The headers and form mirror what the app itself sends, and execute runs the
        // call synchronously on the test thread.
        JsonObject shop = new JsonObject();
        shop.addProperty("seller_id", "501");
        shop.addProperty("shop_name", "Ikeja Spares");
        backend.table("shops").add(shop);
        HashMap<String, String> headers = new HashMap<>(), form = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());
        form.put("buyer_id", "101");
        form.put("seller_id", "501");
        form.put("country_code", "NG");
        String chatId = ApiService.getInstance().createFactoryApi().GetAutoPartChatId(headers, form).execute()
                .body().getResult().getChatid().getChatId();

        RecentChatListActivity recent = open(RecentChatListActivity.class, new Intent(context, RecentChatListActivity.class));
        ViewPager pages = recent.findViewById(R.id.simpleViewPager);
        // The shop chats sit on the second page; the page fragment's view can still be null until
        // the pager builds it, hence the null checks inside the wait.
        pages.setCurrentItem(1);
        waitUntil(() -> {
            View page = ((Pager) pages.getAdapter()).getItem(1).getView();
            RecyclerView list = page == null ? null : page.findViewById(R.id.Recyler_recent);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView shops = ((Pager) pages.getAdapter()).getItem(1).getView().findViewById(R.id.Recyler_recent);
        View row = row(shops, 0);
        assertEquals("Ikeja Spares", ((TextView) row.findViewById(R.id.Text_chat_name)).getText().toString());
        row.performClick();
        Intent opened = shadowOf(recent).getNextStartedActivity();
        // A shop chat opens as type AutoParts, carrying the id created above and the seller id as
        // Creation_buy.
        assertEquals("AutoParts", opened.getStringExtra("type"));
        assertEquals(chatId, opened.getStringExtra("ChatId"));
        assertEquals("501", opened.getStringExtra("Creation_buy"));
    }

    @Test
    public void openingAndLeavingChatsReportsOnlineStatusAndTheServiceKeepsReporting() {
        // Opening the recent list reports Ada online and starts the status service; the back
        // button reports her offline again.
        signIn("8030000001", "ada123");
        JsonObject ada = backend.find("users", "user_id", "101");
        RecentChatListActivity recent = open(RecentChatListActivity.class, new Intent(context, RecentChatListActivity.class));
        waitUntil(() -> Backend.text(ada, "online_status").equals("YES"));
        assertEquals(service.class.getName(), shadowOf(recent).getNextStartedService().getComponent().getClassName());
        click(recent, R.id.Imageback);
        waitUntil(() -> Backend.text(ada, "online_status").equals("NO"));

        // Starting the service on its own reports the user as active.
        Robolectric.buildService(service.class).create().startCommand(0, 1);
        waitUntil(() -> Backend.text(ada, "active_status").equals("Active"));
    }

    @Test
    public void theScreensStatusPollEndsWithItAndTheServiceTicksOncePerStart() throws InterruptedException {
        signIn("8030000001", "ada123");
        // Counts requests to the status endpoint from here on.
        AtomicInteger polls = Endpoints.count(backend, "buysell/setActiveInactive");
        // Runs the screen through its whole lifecycle; after 30 idle seconds and a short wait no
        // status request may have gone out, so its polling ends with the screen.
        Robolectric.buildActivity(RecentChatListActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(500); // for requests on their way
        assertEquals(0, polls.get());

        // Worked count: two starts report once each, giving 2, and the 30 idle seconds add a
        // single tick, giving 3 in all.
        Robolectric.buildService(service.class).create().startCommand(0, 1).startCommand(0, 2); // each reports at once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // then one tick, not one per start
        // Polls for up to five seconds in 10 ms steps until the third request arrives.
        for (long end = System.currentTimeMillis() + 5000; polls.get() < 3 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10); // the requests are on their way
        }
        Thread.sleep(500); // and any further one
        assertEquals(3, polls.get());
    }

    @Test
    public void aFailedChatListHidesItsSpinner() {
        signIn("8030000001", "ada123");
        // With the backend stopped, the seller tab's request fails, and its progress view must
        // still end up gone.
        backend.stop();
        RecentChatListActivity recent = open(RecentChatListActivity.class, new Intent(context, RecentChatListActivity.class));
        View sellers = ((Pager) ((ViewPager) recent.findViewById(R.id.simpleViewPager)).getAdapter()).getItem(0).getView();
        waitUntil(() -> sellers.findViewById(R.id.Progress_recent).getVisibility() == View.GONE);
    }

    @Test
    public void anAutoPartsChatOpenedWithoutARoomGetsAnAutoPartsRoom() {
        // A chat of type AutoParts opened with no chat id must create a row in the auto-parts chat
        // table, not in the regular chats table.
        signIn("8030000002", "kunle123");
        open(ChatActivity.class, new Intent(context, ChatActivity.class).putExtra("type", "AutoParts").putExtra("Creation_buy", "501")
                .putExtra("ChatUserName", "Ikeja Spares"));
        waitUntil(() -> backend.table("autopart_chats").size() == 1);
    }
}
