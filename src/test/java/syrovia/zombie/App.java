/*
 * Test helpers that drive main under Robolectric's paused main looper. newProcess resets main's
 * statics by reflection so that each test starts like a fresh process. start queues a dialog
 * answer before building the activity, because the first start shows a dialog that can block
 * inside a modal loop. idle, tap and awaitJob then advance the looper. logged searches the B4A log
 * tag, which the tests use as proof that the app reached a step.
 */
package syrovia.zombie;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.Button;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as its launcher does, and answers its dialogs as a person would. */
final class App {
    private App() {
    }

    /** A new process: main's statics as they are before its first start. */
    static void newProcess() throws Exception {
        main.processBA = null;
        main.mostCurrent = null;
        main.previousOne = null;
        for (String name : new String[]{"isFirst", "processGlobalsRun", "afterFirstLayout"}) {
            Field field = main.class.getDeclaredField(name);
            field.setAccessible(true);
            // Sets isFirst to true and the other two flags to false, as they are in a fresh
            // process.
            field.set(null, name.equals("isFirst"));
        }
    }

    /** Launches main, answers the first start's offer with the given button and runs the events that follow. */
    static main start(String answer) throws Exception {
        // Posted before setup so that it is already queued when the dialog's modal loop starts
        // running the main looper.
        answer(answer);
        main activity = Robolectric.buildActivity(main.class).setup().get();
        idle(Duration.ofMillis(100));
        return activity;
    }

    static void idle(Duration duration) {
        shadowOf(getMainLooper()).idleFor(duration);
    }

    /** Presses the button with this text in the next dialog that shows, even one shown modally. */
    static void answer(String button) {
        Handler handler = new Handler(getMainLooper());
        handler.post(new Runnable() {
            // Counts reposts; after 1000 the runnable gives up, so a dialog that never shows
            // cannot keep it alive forever.
            int tries;

            @Override
            public void run() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL,
                        DialogInterface.BUTTON_NEGATIVE}) {
                    Button pressed = dialog == null || !dialog.isShowing() ? null : dialog.getButton(which);
                    if (pressed != null && pressed.getText().toString().equals(button)) {
                        System.out.println("[person] answers \"" + shadowOf(dialog).getTitle() + "\" with \""
                                + button + "\"");
                        pressed.performClick();
                        return;
                    }
                }
                // Wait behind what runs now, else behind the next task that is due later.
                long next = shadowOf(getMainLooper()).getNextScheduledTaskTime().toMillis();
                if (++tries < 1000 && next > 0) {
                    // When the looper is idle it moves to the next due task's time; otherwise it
                    // goes behind the tasks queued now. A next time of 0 stops the retries.
                    handler.postAtTime(this, shadowOf(getMainLooper()).isIdle() ? next : SystemClock.uptimeMillis());
                }
            }
        });
    }

    /** Taps the menu's row at this position. */
    static void tap(main activity, int position) {
        // A null view makes this call the list's item listener directly, so no row needs to be
        // laid out; idle then runs whatever the click posted.
        activity._menulist.getObject().performItemClick(null, position, position);
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the connectivity check (or another job) has logged its result. */
    static void awaitJob() throws InterruptedException {
        // Polls for up to 600 × 100 ms, about a minute, because the response arrives on another
        // thread and is only handled once the looper is idled.
        for (int i = 0; i < 600 && !logged("No internet") && !logged("Con internet"); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Whether the app has logged this line. */
    static boolean logged(String line) {
        return ShadowLog.getLogsForTag("B4A").stream().anyMatch(item -> item.msg.equals(line));
    }
}
