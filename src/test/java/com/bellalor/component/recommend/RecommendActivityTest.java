/*
 * Drives the more-apps screen, opened through the settings screen, first against StubServer's list
 * and then against servers that fail to answer. The checks cover the rows shown, the intents a
 * tapped row starts, and the toast shown on failure. Tests here point the "meme.server" property
 * elsewhere, so serveAgain restarts StubServer after each one, which sets the property back to the
 * stub.
 */
package com.bellalor.component.recommend;

import static com.obvano.memecreater.gallery.frament.SettingFragmentTest.*;
import static com.obvano.memecreater.gallery.frament.WorksFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvano.memecreater.AppTestBase;
import com.obvano.memecreater.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

public class RecommendActivityTest extends AppTestBase {

    @After
    public void serveAgain() throws Exception {
        // StubServer.start sets "meme.server" to its base even when the server is already running,
        // which undoes the overrides below.
        StubServer.start();
    }

    static RecommendActivity openMoreApps() throws Exception {
        return openFromSettings(9, RecommendActivity.class);
    }

    @Test
    public void listsTheAppsAndOpensTheTappedOnesStorePage() throws Exception {
        StubServer.start();
        RecommendActivity activity = openMoreApps();
        screenshot(activity.getWindow().getDecorView(), "more-apps");
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // The stub's list yields three rows.
        assertEquals(3, activity.recyclerView.getChildCount());
        View first = activity.recyclerView.getChildAt(0);
        assertEquals("Sticker Studio", ((TextView) first.findViewById(R.id.app_name_tv)).getText().toString());
        assertEquals("Make stickers from your photos", ((TextView) first.findViewById(R.id.message_tv)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.icon_iv)).getDrawable());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.stickerstudio"));
        // With only a browser answering the web link, a tap opens the store page as a web URL.
        answer(web, "com.android.browser");
        first.performClick();
        assertTrue(web.filterEquals(shadowOf(activity).getNextStartedActivity()));
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.stickerstudio"));
        // Once the store package answers the market link, the same tap starts the market intent
        // instead.
        answer(store.setPackage("com.android.vending"), "com.android.vending");
        first.performClick();
        assertTrue(store.filterEquals(shadowOf(activity).getNextStartedActivity()));
        activity.backButton.performClick();
        // The back button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /** No answer, an empty answer and a page that is not the list hide the spinner, toast and leave the list empty. */
    @Test
    public void noAnswerAnEmptyAnswerAndAnotherPageToastNetworkError() throws Exception {
        // Nothing answers at this address, so the request fails.
        System.setProperty("meme.server", "http://127.0.0.1:9/");
        RecommendActivity activity = openMoreApps();
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(0, activity.recyclerView.getChildCount());
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        for (String body : new String[] {"", "<html>Sign in</html>"}) {
            // Port 0 lets the system pick a free port, which is read back below.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                // A length of -1 tells HttpServer there is no body, which is how the empty answer
                // is sent; the other body is ASCII, so its length() equals its byte count.
                exchange.sendResponseHeaders(200, body.isEmpty() ? -1 : body.length());
                exchange.getResponseBody().write(body.getBytes());
                exchange.close();
            });
            server.start();
            System.setProperty("meme.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            activity = openMoreApps();
            server.stop(0);
            // The body is the assertion message, so a failure shows which answer broke.
            assertEquals(body, "Network Error", ShadowToast.getTextOfLatestToast());
            assertEquals(0, activity.recyclerView.getChildCount());
            ShadowToast.reset();
        }
    }
}
