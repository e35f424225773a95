// Stand-in for B4A's core runtime (no registry serves it): runs a dialog modally, as B4A does on a device,
// by looping the main thread's messages until the dialog is dismissed.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;

public class Msgbox {
    public static boolean isDismissing;
    private static Dialog current;

    private static class Closed extends RuntimeException {
    }

    public static void dismiss(boolean closeAll) {
        if (current != null) {
            isDismissing = true;
            current.dismiss();
        }
    }

    /** Shows the dialog and returns once it is dismissed. */
    public static void showModal(Dialog dialog) {
        Dialog outer = current;
        current = dialog;
        dialog.setOnDismissListener(d -> BA.handler.post(() -> {
            throw new Closed();
        }));
        dialog.show();
        try {
            Looper.loop();
        } catch (Closed closed) {
            // the dialog was answered
        } finally {
            current = outer;
        }
    }
}
