/*
 * Exercises the home feed, news editing, chat, attachments and notifications under Robolectric
 * against a SaccoServer started for each test. Members and staff are told apart by the admin flag
 * passed to loggedIn, and several tests switch user midway so that one user's change is seen on
 * another user's screen. Messages from the other side are posted straight to the server endpoint
 * with post(). Attachments go through pick(), which plays out the attach dialog and answers the
 * picker with a result intent. Chat refresh is driven by advancing the main looper's clock by
 * MyService.INTERVAL.
 */
package com.renredor.newwakadiri;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;

/** Home, news, chat with attachments, and notifications against the server stand-in. */
public class HomeChatTest extends AppTestBase {

    /** Another user's chat post, as their app sends it. */
    private void post(String user, String thread, String message) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "all_posts_.php").openConnection();
        c.setDoOutput(true);
        // The form body names the action in knd and the sender in TrId. TrIds joins the thread, a
        // 0 and the text with the $#$#$ separator, and is URL-encoded because the text can contain
        // spaces.
        c.getOutputStream().write(("knd=SvChat&TrId=" + user + "&TrIds=" + URLEncoder.encode(thread + "$#$#$0$#$#$" + message, "UTF-8")).getBytes());
        // A reply other than 200 fails here, before the chat is checked for the message.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void homeShowsNewsAndTheUnreadBadgeToMembers() {
        loggedIn("2", "F");
        MainActivity main = start(MainActivity.class);
        RecyclerView news = rows(main, R.id.rcyAcc, 2);
        assertEquals("Dividends", text(news.getChildAt(0), R.id.txtAccount));
        assertEquals(View.VISIBLE, main.findViewById(R.id.cdvComment).getVisibility());
        assertEquals("1", text(main.findViewById(R.id.rlNews), R.id.txtComments));
        // imgAdd is hidden for this non-staff user; the staff test below taps it.
        assertEquals(View.GONE, main.findViewById(R.id.imgAdd).getVisibility());
    }

    @Test
    public void staffAddAndEditNews() {
        loggedIn("1", "T");
        MainActivity main = start(MainActivity.class);
        RecyclerView news = rows(main, R.id.rcyAcc, 2);
        // A staff tap on a news item's header opens the editor and loads that item's id and title
        // into GlobalVar.
        news.getChildAt(1).findViewById(R.id.imgHeader).performClick();
        assertEquals(NewsActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals("1", app.getMsgId());
        assertEquals("Annual General Meeting", app.getMsgOld());

        main.findViewById(R.id.imgAdd).performClick();
        assertEquals(NewsActivity.class.getName(), next(main).getComponent().getClassName());
        NewsActivity add = start(NewsActivity.class);
        add.findViewById(R.id.icrSaveButton).performClick();
        // Saving with both fields empty only shows the toast and sends nothing.
        assertEquals("Enter Title And News", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edtTitle)).setText("Office hours");
        ((EditText) add.findViewById(R.id.edtDetail)).setText("Open on Saturday");
        add.findViewById(R.id.icrSaveButton).performClick();
        // NewsActivity finishes once the server has the item, so waiting for isFinishing waits for
        // the upload.
        waitFor(add::isFinishing);

        loggedIn("2", "F");
        // The member now sees three items, with the new one first.
        RecyclerView seen = rows(start(MainActivity.class), R.id.rcyAcc, 3);
        assertEquals("Office hours", text(seen.getChildAt(0), R.id.txtAccount));
        assertEquals("Open on Saturday", text(seen.getChildAt(0), R.id.txtDetails));
    }

    @Test
    public void memberChatsWithTheOfficeAndTheServiceKeepsItFresh() throws Exception {
        loggedIn("2", "F");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rlNews).performClick();
        assertEquals(MessageActivity.class.getName(), next(main).getComponent().getClassName());
        // Kept as a controller so the same screen can later be paused, stopped and restarted.
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity chat = screen.get();
        // Opening the chat starts MyService.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        View box = chat.findViewById(R.id.edtMsg);
        int[] boxAt = new int[2], barAt = new int[2];
        box.getLocationInWindow(boxAt);
        chat.findViewById(R.id.navigation).getLocationInWindow(barAt);
        // Compares window positions, so the input box must end at or above the top edge of the
        // bottom bar.
        assertTrue("message box above the bottom bar", boxAt[1] + box.getHeight() <= barAt[1]);
        RecyclerView list = rows(chat, R.id.rcyMsg, 2);
        assertEquals("On 20 January at the main hall.", text(list.getChildAt(1), R.id.txtMsg));
        assertEquals("Sacco Office", text(list.getChildAt(1), R.id.txtUser));

        ((EditText) chat.findViewById(R.id.edtMsg)).setText("Thank you");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.lySend).getVisibility());
        chat.findViewById(R.id.imgSend).performClick();
        list = rows(chat, R.id.rcyMsg, 3);
        assertEquals("Thank you", text(list.getChildAt(2), R.id.txtMsg));
        // The member's own message row has no txtUser view at all, whereas the row above it shows
        // a sender name.
        assertEquals(null, list.getChildAt(2).findViewById(R.id.txtUser));

        // The service is built directly, and its first tick runs after one INTERVAL of looper
        // time.
        MyService service = Robolectric.buildService(MyService.class).create().startCommand(0, 1).get();
        post("1", "2", "You are welcome");
        post("1", "2", "See you there");
        // One interval fires one tick, which clicks the chat's refresh view and pulls in both new
        // posts: 3 + 2 = 5 rows.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MyService.INTERVAL));
        rows(chat, R.id.rcyMsg, 5);
        post("1", "2", "Bring your card");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MyService.INTERVAL));
        // A further tick picks up the third post: 5 + 1 = 6 rows.
        list = rows(chat, R.id.rcyMsg, 6);
        // Scrolling down and back makes rows rebind reused views, so the checks below show that
        // name and picture visibility is set for each row.
        scrollThrough(list, true);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.txtUser).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.cdvProfile).getVisibility());
        assertEquals(View.GONE, list.getChildAt(5).findViewById(R.id.txtUser).getVisibility());
        // Stops the tick chain before the lifecycle checks.
        service.onDestroy();

        screen.pause().stop();
        // Stopping the chat stops the service, and restarting the chat starts the service again.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        screen.restart();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void staffOpenAMembersThreadFromTheList() {
        loggedIn("1", "T");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rlNews).performClick();
        assertEquals(MsgMembersActivity.class.getName(), next(main).getComponent().getClassName());
        MsgMembersActivity members = start(MsgMembersActivity.class);
        RecyclerView list = rows(members, R.id.rcyAcc, 3);
        View jane = list.getChildAt(0);
        assertEquals("Jane Wanjiru", text(jane, R.id.txtUser));
        assertEquals("1", text(jane, R.id.txtMsgs));
        jane.findViewById(R.id.lyUser).performClick();
        assertEquals(MessageActivity.class.getName(), next(members).getComponent().getClassName());
        // A staff tap on a member row stores that member's id and a label in GlobalVar for the
        // chat screen.
        assertEquals("2", app.getMsgId());
        assertEquals("M0002 Jane Wanjiru", app.getMsgOld());
    }

    @Test
    public void picturesAndFilesUploadAndShowInTheChat() throws Exception {
        loggedIn("2", "F");
        app.setMsgId("2");
        // Storage is granted up front, so the picker paths open without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MessageActivity chat = start(MessageActivity.class);
        rows(chat, R.id.rcyMsg, 2);
        // serverFiles doubles as a scratch folder for the file being picked.
        File picture = new File(serverFiles.toFile(), "My Photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        pick(chat, R.id.imgPict, new Intent().setData(Uri.fromFile(picture)));
        RecyclerView list = rows(chat, R.id.rcyMsg, 3);
        // The stored name is prefixed with img_ and two ids, lower-cased, and has spaces turned
        // into underscores: "My Photo.png" becomes img_2_2_my_photo.png.
        assertTrue(Files.exists(serverFiles.resolve("chat/img_2_2_my_photo.png")));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.lyImage).getVisibility());

        // storage is granted but the camera is not yet: the tap only asks for the camera
        chat.findViewById(R.id.imgAttach).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgCamera).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(chat).getNextStartedActivityForResult(); // the permission request
        // Only the permission request was started for a result, and no camera intent followed it.
        assertNull(shadowOf(chat).getNextStartedActivityForResult());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // The camera path returns its image in the "data" extra rather than as a URI.
        pick(chat, R.id.imgCamera, new Intent().putExtra("data", bitmap));
        list = rows(chat, R.id.rcyMsg, 4);
        scrollThrough(list, false);
        // After the scroll, the reused top row, which is a text message, must show as plain text.
        plainText(list.getChildAt(0));

        File report = new File(serverFiles.toFile(), "Report 2026.pdf");
        Files.write(report.toPath(), "report".getBytes());
        pick(chat, R.id.imgFile, new Intent().setData(Uri.fromFile(report)));
        list = rows(chat, R.id.rcyMsg, 5);
        // File rows show the cleaned name, and the download address adds fle_ and the ids: "Report
        // 2026.pdf" gives fle_2_2_report_2026.pdf.
        assertEquals("report_2026.pdf", text(list.getChildAt(4), R.id.txtMsg));
        list.getChildAt(4).findViewById(R.id.lyDld).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(Uri.parse(server.url() + "chat/fle_2_2_report_2026.pdf"), shadowOf(shadowOf(downloads).getRequest(0)).getUri());

        // Calls DbSql's upload directly with a bitmap that already has a name; the chat then
        // reloads to six rows.
        new DbSql(chat).saveFile("SV_file", "", "img_2_2_drawn.jpg", bitmap);
        rows(chat, R.id.rcyMsg, 6);
        assertTrue(Files.exists(serverFiles.resolve("chat/img_2_2_drawn.jpg")));

        // Staff open the same thread, still named by GlobalVar's msgId, see all six messages, send
        // one more, and the reused top row must again show as plain text.
        loggedIn("1", "T");
        MessageActivity office = start(MessageActivity.class);
        rows(office, R.id.rcyMsg, 6);
        ((EditText) office.findViewById(R.id.edtMsg)).setText("Received");
        office.findViewById(R.id.imgSend).performClick();
        list = rows(office, R.id.rcyMsg, 7);
        scrollThrough(list, false);
        plainText(list.getChildAt(0));
    }

    /**
     * A plain text row shows txtMsg, while the image and download areas are gone.
     */
    private static void plainText(View row) {
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtMsg).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.lyImage).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.lyDld).getVisibility());
    }

    /** Taps the attach icon, then the dialog's source, and answers the picker with data. */
    private static void pick(MessageActivity chat, int source, Intent data) {
        chat.findViewById(R.id.imgAttach).performClick();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        // Takes the intent that the screen asked for and delivers RESULT_OK with the given data,
        // as a picker app would.
        Intent asked = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(asked, Activity.RESULT_OK, data);
    }

    @Test
    public void fullScreenImageShowsTheTappedPicture() {
        // FullScreenImage reads its picture from GlobalVar, so the picture is set before the
        // screen starts.
        app.setBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        FullScreenImage screen = start(FullScreenImage.class);
        assertNotNull(((ImageView) screen.findViewById(R.id.Imageprev)).getDrawable());
        screen.findViewById(R.id.btnClose).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theNotificationJobShowsUnreadMessages() {
        loggedIn("2", "F");
        start(MainActivity.class);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Starting the home screen schedules the notification job, which the test expects under id
        // 767.
        assertEquals(767, jobs.getAllPendingJobs().get(0).getId());

        // The job is run by hand with null parameters, and the notification appears once the
        // server reply is handled on the main looper.
        Robolectric.buildService(JbService.class).create().get().onStartJob(null);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).size() == 1);
        assertEquals("Message from Sacco Office", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());
        assertEquals("wakadirisaccoServiceChannel", shadowOf(notifications).getAllNotifications().get(0).getChannelId());
    }
}
