/*
 * Robolectric tests that drive NatureActivity through its menu, buttons and lifecycle, then check
 * screen texts, stored preferences, scheduled alarms, toasts, dialogs and notifications. The
 * helper methods start, stop and restart the activity and idle the main looper, so fragment
 * commits and click handlers finish before any assertion runs. Some tests seed the activity's
 * preference file before start to choose the language, the theme or the day counters.
 */
package fab.natureswisdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NatureActivityTest {
    /**
     * Mode 0 of getSharedPreferences is MODE_PRIVATE.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /** The file that getPreferences(1984) of NatureActivity opens. */
    private final SharedPreferences preferences = context.getSharedPreferences("NatureActivity", 0);
    /**
     * Kept so that stop and restart tear down the instance that was started last.
     */
    private ActivityController<NatureActivity> controller;

    private NatureActivity start() {
        // setup takes the activity through create, start and resume. Idling afterwards runs the
        // fragment transaction posted by show.
        controller = Robolectric.buildActivity(NatureActivity.class).setup();
        idle();
        return controller.get();
    }

    private void stop() {
        // Together with start, this simulates leaving and reopening the app. The new instance is
        // built without a saved state, so onCreate shows Home again and rereads the preferences.
        controller.pause().stop().destroy();
    }

    private NatureActivity restart() {
        stop();
        return start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void open(NatureActivity activity, int item) {
        // clickMenuItem returns what onOptionsItemSelected returned, so true shows that the id was
        // handled by the switch and not passed to super.
        assertTrue(shadowOf(activity).clickMenuItem(item));
        idle();
    }

    private static String text(NatureActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(NatureActivity activity, int id) {
        // performClick runs the listener straight away. Idling then lets any work it posted
        // complete.
        activity.findViewById(id).performClick();
        idle();
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** The one alarm repeats daily, at the next hour:minute to come. */
    private void assertAlarmAt(int hour, int minute) {
        // Exactly one alarm is expected, because rescheduling replaces the existing alarm.
        assertEquals(1, alarms().size());
        long at = alarms().get(0).triggerAtTime;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(at);
        // Compares minutes since midnight. For example, 7:30 gives 7 * 60 + 30 = 450.
        assertEquals(hour * 60 + minute, calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE));
        // The trigger time must lie in the future and no more than one day ahead, which matches
        // SetAlarm moving a passed time to the next day.
        assertTrue(at > System.currentTimeMillis() && at <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarms().get(0).interval);
    }

    @Test
    public void startsOnHomeAndReachesEveryScreen() {
        NatureActivity activity = start();
        // With empty preferences, Home shows its French texts and the first message.
        assertEquals("Sagesse 1", text(activity, R.id.message));
        open(activity, R.id.nav_notes);
        assertNotNull(activity.findViewById(R.id.listview));
        open(activity, R.id.nav_tools);
        assertNotNull(activity.findViewById(R.id.timePicker1));
        open(activity, R.id.nav_about);
        assertNotNull(activity.findViewById(R.id.aboutt));
        open(activity, R.id.nav_gransoft);
        assertNotNull(activity.findViewById(R.id.autre));
        open(activity, R.id.nav_home);
        assertEquals("Aujourd'hui tu dois savoir que...", text(activity, R.id.today));
    }

    @Test
    public void messageMovesOnWithTheDayAndWrapsAtMax() {
        preferences.edit().putInt("USE", 1).putInt("Lang", 1).putInt("I", 5).putString("J", "0").commit();
        NatureActivity activity = start();
        assertEquals("Today you have to know that ...", text(activity, R.id.today));
        assertEquals("Wisdom 7", text(activity, R.id.message));
        assertEquals("Wisdom 7", text(restart(), R.id.message));

        stop();
        preferences.edit().putInt("I", 383).putString("J", "0").commit();
        assertEquals("Wisdom 1", text(start(), R.id.message));
    }

    @Test
    public void firstUseSchedulesTheAlarmAtEightFortyFiveOnce() {
        start();
        // The first start, with no USE stored, schedules the alarm for 8:45 and announces it in a
        // toast.
        assertEquals("Vous recevrez votre prochain massage à 8h45", ShadowToast.getTextOfLatestToast());
        assertAlarmAt(8, 45);

        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarms().get(0).operation);
        restart();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void shareSendsTodaysMessageThroughAChooser() {
        NatureActivity activity = start();
        click(activity, R.id.fab);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's title is today's message, and the shared text starts with that message
        // followed by a newline.
        assertEquals("Sagesse 1", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Sagesse 1\n"));
    }

    @Test
    public void savedMessageIsListedInNotesAndShownByDisplaydata() {
        // Them 1 must reach Displaydata through the extras, which is checked below by its theme.
        preferences.edit().putInt("Lang", 1).putInt("Them", 1).commit();
        NatureActivity activity = start();
        // Saving shows the "Saved" toast and also opens a dialog.
        click(activity, R.id.fab1);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        open(activity, R.id.nav_notes);
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getCount());
        // Each entry is the save time: two-digit day and month, a four-digit year, the word
        // "Time", then hours, minutes and seconds.
        assertTrue(list.getItemAtPosition(0).toString().matches("\\d\\d/\\d\\d/\\d{4} Time \\d\\d:\\d\\d:\\d\\d"));
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // In a fresh database, SQLite gives the first row of the empty table the id 1.
        assertEquals(1, intent.getIntExtra("id", 0));

        // Displaydata is started with the intent that NotesFragment built, so its extras id,
        // Langue and Theme drive the screen.
        Displaydata display = Robolectric.buildActivity(Displaydata.class, intent).setup().get();
        assertEquals("Saved message", display.getTitle().toString());
        assertEquals(R.style.Theme_AppCompat, display.getThemeResId());
        // Displaydata sets a bare TextView as its content, which makes it the first child of
        // android.R.id.content.
        TextView shown = (TextView) ((ViewGroup) display.findViewById(android.R.id.content)).getChildAt(0);
        // The screen shows the date, a blank line and then the message, and the date equals the
        // list entry.
        assertEquals(list.getItemAtPosition(0) + "\n\nWisdom 1", shown.getText().toString());
    }

    @Test
    public void saveWorksOncePerDay() {
        NatureActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab1).getVisibility());
        click(activity, R.id.fab1);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fab1).getVisibility());
        assertEquals(View.INVISIBLE, restart().findViewById(R.id.fab1).getVisibility());

        stop();
        // Resetting both J and JS makes the next start count as a new day, so the save button
        // comes back.
        preferences.edit().putString("J", "0").putString("JS", "0").commit();
        assertEquals(View.VISIBLE, start().findViewById(R.id.fab1).getVisibility());
    }

    @Test
    public void settingsStoreLanguageThemeAndTime() {
        NatureActivity activity = start();
        open(activity, R.id.nav_tools);
        // ang and bla choose the English texts and the theme value 1. The tools screen's fab then
        // stores all the settings and reschedules the alarm.
        click(activity, R.id.ang);
        click(activity, R.id.bla);
        TimePicker picker = activity.findViewById(R.id.timePicker1);
        picker.setHour(7);
        picker.setMinute(30);
        click(activity, R.id.fab);
        assertEquals(1, preferences.getInt("Lang", 2));
        assertEquals(1, preferences.getInt("Them", 2));
        assertEquals(7, preferences.getInt("H", 8));
        assertEquals(30, preferences.getInt("M", 45));
        assertAlarmAt(7, 30);

        open(activity, R.id.nav_home);
        // The language takes effect on the next Home screen, but the theme only after a restart,
        // because setTheme runs only in onCreate.
        assertEquals("Wisdom 1", text(activity, R.id.message));
        assertEquals(R.style.Theme_AppCompat, restart().getThemeResId());
    }

    @Test
    public void alarmPostsTheNotificationThatOpensTheApp() throws Exception {
        start();
        // Sending the alarm's PendingIntent delivers the broadcast to AlarmNature. Idling then
        // runs onReceive.
        alarms().get(0).operation.send();
        idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // The saved intent is the one wrapped by the notification's content intent, and it must
        // target NatureActivity.
        Intent open = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(NatureActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheStoredLanguageAndVersion() {
        preferences.edit().putInt("Lang", 1).commit();
        NatureActivity activity = start();
        open(activity, R.id.nav_about);
        // With Lang 1 stored, About shows the about_a text.
        assertEquals(activity.getString(R.string.about_a), text(activity, R.id.aboutt));
        assertEquals("V1.0", text(activity, R.id.aboutv));
        click(activity, R.id.gransoft2);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("store/apps/developer"));
    }

    @Test
    public void otherAppsKeepsItsHeadingAndOpensEachLink() {
        NatureActivity activity = start();
        open(activity, R.id.nav_gransoft);
        assertEquals(activity.getString(R.string.autres), text(activity, R.id.autre));
        click(activity, R.id.pubb3);
        // The link opens exactly the address stored in the steelcombo_l string resource.
        assertEquals(activity.getString(R.string.steelcombo_l), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
