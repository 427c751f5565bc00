/*
 * Drives the app under Robolectric. Each test starts Main and hands intents to the messaging
 * service the way the host would. It then reads shadowed notifications, toasts, started activities
 * and the WebView's loaded address. Those shadows are read after each step, and
 * getNextStartedActivity consumes what it returns, so the order of calls inside a test matters.
 */
package com.TelneRo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * This is the application Robolectric creates for each test; its system services are shadowed,
     * so tests can read and change them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Main start() {
        // setup carries the activity through create, start and resume, so any checks Main makes on
        // start have already run when this returns.
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    private void push(Intent intent) {
        Robolectric.buildService(FirebaseMessagingService.class, intent).create().startCommand(0, 1);
        // Idling runs whatever the service posted to the main thread, so the assertions see its
        // effects.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachDataMessageBecomesANotificationThatOpensMain() throws Exception {
        // Two identical messages must still give two notifications, so each one needs its own id
        // or tag rather than replacing the last.
        push(new Intent().putExtra("message", "Hi"));
        push(new Intent().putExtra("message", "Hi"));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(2, posted.size());
        for (Notification n : posted) {
            assertEquals("Western Reserve Group", n.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Hi", n.extras.getString(Notification.EXTRA_TEXT));
            // Auto-cancel means tapping the notification dismisses it.
            assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        }
        posted.get(0).contentIntent.send();
        assertEquals(Main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tokenHandedToServiceIsSavedAndOpensWebApp() {
        Robolectric.buildActivity(Main.class).setup().destroy();
        Main main = start();
        // With no saved token and a working network, Main stays open and shows no toast.
        assertFalse(main.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // This reaches onNewToken with the token t1.
        push(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebApp.class.getName(), next.getComponent().getClassName());
        assertEquals("t1", next.getStringExtra("_token"));
        assertTrue(main.isFinishing());
        // The token must start only one activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        WebApp webApp = Robolectric.buildActivity(WebApp.class, next).setup().get();
        assertEquals("http://localhost/?token=t1", shadowOf((WebView) shadowOf(webApp).getContentView()).getLastLoadedUrl());

        // The saved token takes a later start straight to WebApp.
        main = start();
        assertTrue(main.isFinishing());
        assertEquals("t1", shadowOf(main).getNextStartedActivity().getStringExtra("_token"));
    }

    @Test
    public void handOnWithoutTokenShowsErrorAndStays() {
        Main main = start();
        // With no token extra, onNewToken gets null; Main must then show the error toast and start
        // nothing.
        push(new Intent("com.google.firebase.messaging.NEW_TOKEN"));
        assertEquals("App Can't Load!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void offlineStartWarnsAndCarriesOn() {
        // Clearing the active network makes isOnline false; Main should warn but not finish.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(start().isFinishing());
        assertEquals("Please turn on your Internet!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backEndsTheProcess() {
        start().onBackPressed();
        // Pressing back must kill the app's own process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
