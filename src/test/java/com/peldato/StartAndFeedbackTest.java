package com.peldato;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.peldato.Design.Activity_Home;
import com.peldato.Design.Activity_Splash;
import com.peldato.Design.DashboardActivity;
import com.peldato.Design.FeedbackActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static com.peldato.Screens.assertOpened;
import static com.peldato.Screens.click;
import static com.peldato.Screens.dialogMessage;
import static com.peldato.Screens.dialogText;
import static com.peldato.Screens.error;
import static com.peldato.Screens.idle;
import static com.peldato.Screens.next;
import static com.peldato.Screens.start;
import static com.peldato.Screens.startDashboard;
import static com.peldato.Screens.text;
import static com.peldato.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash's version check against stubs/server/ApiServer.java (forced, soft and no update, no
 * service, offline) and the feedback form.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndFeedbackTest {

    private final File hosts = new File(System.getProperty("jdk.net.hosts.file"));
    private final File feedbackFile = new File(hosts.getParentFile(), "feedback-StartAndFeedbackTest.txt");
    private Process server;

    @Before
    public void deliverCallbacksOnTheMainLooper() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    @After
    public void stopServerAndGoOffline() throws Exception {
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
        Files.deleteIfExists(hosts.toPath());
        Files.deleteIfExists(feedbackFile.toPath());
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    // ---- launch and version check ----

    @Test
    public void newerVersionForcesTheUpdate() throws Exception {
        startServer("18", "17", "x");
        Activity splash = startSplash();
        androidx.appcompat.app.AlertDialog dialog = awaitDialog(splash);
        assertEquals("New Version of the App is available. Please update the app.", dialogMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());    // no Skip
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.peldato", store.getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(splash).getNextStartedActivity());      // never the dashboard
    }

    @Test
    public void softUpdateShowsTheRemarksAndSkipOpensTheDashboard() throws Exception {
        startServer("17", "18", "faster tax slabs for 2021");
        Activity splash = startSplash();
        androidx.appcompat.app.AlertDialog dialog = awaitDialog(splash);
        assertEquals("faster tax slabs for 2021", dialogMessage());
        assertEquals("Skip", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertOpened(splash, DashboardActivity.class);
    }

    @Test
    public void sameVersionOpensTheDashboard() throws Exception {
        startServer("17", "17", "");
        Activity splash = startSplash();
        awaitStart(splash);
        assertOpened(splash, DashboardActivity.class);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unreachableServiceOpensTheDashboard() throws Exception {
        pointAppAt(freePort());                                     // online, but nothing listens
        Activity splash = startSplash();
        awaitStart(splash);
        assertOpened(splash, DashboardActivity.class);
    }

    // ---- feedback ----

    @Test
    public void feedbackFromTheHomeScreenIsSentAndKept() throws Exception {
        startServer("17", "17", "");
        startDashboard();
        Activity home = start(Activity_Home.class);
        click(home, R.id.btn_home_feedback);
        Activity feedback = next(home, FeedbackActivity.class).get();
        type(feedback, R.id.et_feedback_name, "Asha Rao");
        type(feedback, R.id.et_feedback_mobile, "9123456780");
        type(feedback, R.id.et_feedback_email, "asha@example.org");
        type(feedback, R.id.et_feedback_message, "Please add the new regime.");
        feedback.findViewById(R.id.btn_feedback_send).performClick();
        await(() -> "Thanks for your suggestion.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());       // "Sending..." closed
        assertEquals("", text(feedback, R.id.et_feedback_name));       // cleared once delivered

        // A second message without mobile and email sends them empty, not the first sender's.
        type(feedback, R.id.et_feedback_name, "Ravi");
        type(feedback, R.id.et_feedback_message, "Thanks");
        feedback.findViewById(R.id.btn_feedback_send).performClick();
        await(() -> ShadowToast.shownToastCount() == 2);
        String kept = new String(Files.readAllBytes(feedbackFile.toPath()), StandardCharsets.UTF_8);
        assertEquals("AppName=IncomeTax\tVersionNo=17\tPlatform=Android\tPersonName=Asha Rao\tMobile=9123456780\t"
                + "Email=asha@example.org\tMessage=Please add the new regime.\tRemarks=\n"
                + "AppName=IncomeTax\tVersionNo=17\tPlatform=Android\tPersonName=Ravi\tMobile=\t"
                + "Email=\tMessage=Thanks\tRemarks=\n", kept);
    }

    @Test
    public void feedbackThatIsNotDeliveredStaysInTheForm() throws Exception {
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            pointAppAt(failing.getAddress().getPort());               // the service answers an error status
            Activity feedback = start(FeedbackActivity.class);
            type(feedback, R.id.et_feedback_name, "Asha Rao");
            type(feedback, R.id.et_feedback_message, "Hello");
            feedback.findViewById(R.id.btn_feedback_send).performClick();
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Asha Rao", text(feedback, R.id.et_feedback_name));
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            failing.stop(0);
        }

        pointAppAt(freePort());                                     // online, but nothing listens
        Activity feedback = start(FeedbackActivity.class);
        type(feedback, R.id.et_feedback_name, "Asha Rao");
        type(feedback, R.id.et_feedback_message, "Hello");
        feedback.findViewById(R.id.btn_feedback_send).performClick();
        await(() -> "Feedback not sent. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Hello", text(feedback, R.id.et_feedback_message));
    }

    @Test
    public void feedbackNeedsNameAndMessage() {
        Activity feedback = start(FeedbackActivity.class);
        type(feedback, R.id.et_feedback_mobile, "9876543210");
        click(feedback, R.id.btn_feedback_send);
        assertEquals("Enter Name", error(feedback, R.id.et_feedback_name));
        assertEquals("Enter proper message", error(feedback, R.id.et_feedback_message));
        assertNull(ShadowDialog.getLatestDialog());                    // nothing sent
        assertEquals("9876543210", text(feedback, R.id.et_feedback_mobile));
    }

    @Test
    public void feedbackOfflineSaysInternetNotAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity feedback = start(FeedbackActivity.class);
        type(feedback, R.id.et_feedback_name, "Asha Rao");
        type(feedback, R.id.et_feedback_message, "Hello");
        click(feedback, R.id.btn_feedback_send);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet not available.", shadowOf(alert).getMessage().toString());
        assertEquals("Asha Rao", text(feedback, R.id.et_feedback_name));   // kept for a retry
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private void startServer(String version, String softVersion, String remarks) throws Exception {
        int port = freePort();
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/ApiServer.java",
                String.valueOf(port), version, softVersion, remarks, feedbackFile.getPath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket(InetAddress.getLoopbackAddress(), port)) {
                break;
            } catch (java.io.IOException notYet) {
                if (i > 300 || !server.isAlive()) throw new AssertionError("ApiServer did not start");
                Thread.sleep(100);
            }
        }
        pointAppAt(port);
    }

    private void pointAppAt(int port) throws Exception {
        Files.write(hosts.toPath(), "127.0.0.1 google.com api.example\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    private static Activity startSplash() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Activity_Splash.class, launch).setup().get();
    }

    /** Runs the main looper, with short real waits for the network, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static androidx.appcompat.app.AlertDialog awaitDialog(Activity splash) throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update App", dialogText(androidx.appcompat.R.id.alertTitle));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        return dialog;
    }

    /** Lets the version check answer, then the splash's 2 s delay pass. */
    private static void awaitStart(Activity splash) throws InterruptedException {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
    }
}
