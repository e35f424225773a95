/*
 * Drives main through whole user flows under Robolectric. Each test starts a fresh process,
 * launches the activity, answers its dialogs and taps the menu, then checks the page, the menu,
 * the dialogs, the started intents and the log. newProcess runs before every test because main
 * keeps its state in statics. ownNothing empties the billing store after each test, so a purchase
 * placed by one test cannot unlock another. Most tests dismiss the first start's offer with "En
 * otro momento", so that the flow under test starts from the ordinary menu.
 */
package syrovia.zombie;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.inappbilling3.BillingManager3;
import anywheresoftware.b4a.objects.ListViewWrapper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private main activity;

    @Before
    public void newProcess() throws Exception {
        App.newProcess();
    }

    @After
    public void ownNothing() {
        BillingManager3.owned.clear();
    }

    private WebView web() {
        return activity._webview.getObject();
    }

    private CharSequence row(int position) {
        // Asks the adapter for a fresh row view and reads its first child as a TextView, so it
        // sees the current label without any layout pass.
        return ((android.widget.TextView) ((android.view.ViewGroup) activity._menulist.getObject().getAdapter()
                .getView(position, null, activity._menulist.getObject())).getChildAt(0)).getText();
    }

    private Intent started() {
        // Each call consumes the next started intent, so assertions must follow the order in which
        // the intents were started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheMenuAndThePageAndRunsTheChecks() throws Exception {
        activity = App.start("En otro momento");
        App.awaitJob();
        // Either connectivity outcome passes, because the result depends on whether the start-up
        // request succeeds on the machine running the test.
        assertTrue(App.logged("Instalador: false"));
        assertTrue(App.logged("Activity 320") && App.logged("Menu 300"));
        assertTrue(App.logged("No internet") || App.logged("Con internet"));
        assertTrue(App.logged("true, stand-in: no billing service"));
        assertFalse(ShadowLog.getLogsForTag("HiAnalytics").isEmpty());
        assertTrue(activity._slidingmenu.getVisible());
        assertEquals("file:///android_asset/basics.html", web().getUrl());
        // 22 rows, with the lock prefix on row 8 while Crafting is locked.
        assertEquals(22, activity._menulist.getObject().getAdapter().getCount());
        assertEquals("\ud83d\udd12 Crafting", row(8).toString());
        assertEquals("Mas de nuestras Apps", row(11).toString());
        assertTrue(activity._bannerad.IsInitialized());
        assertEquals(0xFF3E2723, activity.getWindow().getStatusBarColor());
        // The latest dialog is the first-start offer that App.start answered.
        assertEquals("Eliminar Anuncios", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aSectionTapLoadsItsPageAndTheForumItsAddressWithoutScript() throws Exception {
        activity = App.start("En otro momento");
        App.tap(activity, 2);
        assertEquals("file:///android_asset/food.html", web().getUrl());
        assertFalse(activity._slidingmenu.getVisible());
        // Row 9 loads the forum in the same WebView with JavaScript off; tapping row 2 again shows
        // that it comes back on for the app's own pages.
        App.tap(activity, 9);
        assertEquals("http://social.studio.example/s/manual-de-supervivencia-zombie/", web().getUrl());
        assertFalse(web().getSettings().getJavaScriptEnabled());
        App.tap(activity, 2);
        assertTrue(web().getSettings().getJavaScriptEnabled());
    }

    @Test
    public void lockedCraftingUnlocksByVideoAndStaysUnlocked() throws Exception {
        activity = App.start("En otro momento");
        // "Ver video" is queued before the tap because the choice dialog opens during it; "OK"
        // answers the dialog that follows.
        App.answer("Ver video");
        App.tap(activity, 8);
        App.answer("OK");
        // Two seconds lets the reward and the save it triggers run; data.txt in _datadir is what
        // keeps the unlock.
        App.idle(Duration.ofSeconds(2));
        assertTrue(new File(main._datadir, "data.txt").exists());
        assertEquals("Crafting", row(8).toString());
        // Still 22 rows: unlocking relabels row 8 rather than adding a row.
        assertEquals(22, activity._menulist.getObject().getAdapter().getCount());
        assertTrue(activity._slidingmenu.getVisible());

        // A fresh process must read the unlock back from the file, proving that it was persisted.
        App.newProcess();
        activity = App.start("En otro momento");
        assertEquals("Crafting", row(8).toString());
        App.tap(activity, 8);
        assertEquals("file:///android_asset/howto.html", web().getUrl());
    }

    @Test
    public void lockedCraftingCancelledOrBoughtUnpaidStaysLocked() throws Exception {
        activity = App.start("En otro momento");
        for (String button : new String[]{"Cancelar", "Comprar PRO"}) {
            // Hidden first, so the later visibility check shows that the tap returned the user to
            // the menu.
            activity._slidingmenu.HideMenus();
            App.answer(button);
            App.tap(activity, 8);
            App.idle(Duration.ofSeconds(2));
            assertTrue(activity._slidingmenu.getVisible());
            // Neither cancelling nor starting a purchase that is never completed changes
            // _sectionunlocked or the page.
            assertEquals(0, main._sectionunlocked);
            assertEquals("file:///android_asset/basics.html", web().getUrl());
        }
    }

    @Test
    public void rewardedAdTroubleRetriesThenGivesUpAndAClosedAdCancels() throws Exception {
        activity = App.start("En otro momento");
        // Fifteen failed loads only count retries; the sixteenth gives up and shows the "No hay
        // anuncios" dialog.
        for (int i = 0; i < 15; i++) {
            main.processBA.raiseEvent(null, "adrew_failedtoreceivead", "no fill");
        }
        assertEquals(15, main._rewardadretries);
        // Queued before the event because that dialog shows inside it.
        App.answer("OK");
        main.processBA.raiseEvent(null, "adrew_failedtoreceivead", "no fill");
        assertEquals("No hay anuncios", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        App.answer("OK");
        // Closing the ad without a reward shows "Cancelado" and leaves the section locked.
        main.processBA.raiseEvent(null, "adrew_adclosed");
        assertEquals("Cancelado", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(0, main._sectionunlocked);
    }

    @Test
    public void otherAppsOpenOrTheirMarketPageRatingThisAppsAndLinksTheirAddress() throws Exception {
        activity = App.start("En otro momento");
        // Row 13's app is not installed, so its market page opens instead.
        App.tap(activity, 13);
        assertEquals("market://details?id=syrovia.medicos", started().getDataString());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("syrovia.tts");
        ResolveInfo installed = new ResolveInfo();
        installed.activityInfo = new ActivityInfo();
        installed.activityInfo.packageName = "syrovia.tts";
        installed.activityInfo.name = "syrovia.tts.main";
        // Makes syrovia.tts resolve to a launcher activity, so that row 16 starts the app itself
        // instead of its market page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, installed);
        App.tap(activity, 16);
        assertEquals("syrovia.tts.main", started().getComponent().getClassName());
        // Rows 18 to 21 open a web address, this app's market page, a share chooser carrying its
        // store address, and another web address.
        App.tap(activity, 18);
        assertEquals("http://social.studio.example", started().getDataString());
        App.tap(activity, 19);
        assertEquals("market://details?id=syrovia.zombie", started().getDataString());
        App.tap(activity, 20);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=syrovia.zombie",
                share.getStringExtra(Intent.EXTRA_TEXT));
        App.tap(activity, 21);
        assertEquals("http://studio.example", started().getDataString());
    }

    @Test
    public void backShowsTheMenuOrClosesAndMenuToggles() throws Exception {
        activity = App.start("En otro momento");
        // MENU hides the visible menu. The first BACK brings it back instead of closing, and only
        // a BACK while the menu is shown finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(activity._slidingmenu.getVisible());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Runs what the key handler posted before checking the menu.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity._slidingmenu.getVisible());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFinishedPageShowsTheInterstitialTenSecondsLater() throws Exception {
        activity = App.start("En otro momento");
        // Fires the page-finished callbacks; the tap that follows starts the countdown that shows
        // the interstitial.
        shadowOf(web()).performSuccessfulPageLoadClientCallbacks();
        App.tap(activity, 3);
        assertTrue(App.logged("Conteo Timer"));
        // At 9 s the ad is loaded and not yet shown; at 10 s the timer logs, and getReady turns
        // false once the ad is shown.
        App.idle(Duration.ofSeconds(9));
        assertFalse(App.logged("Conteo Timer Listo"));
        assertTrue(activity._interstitialad.getReady());
        App.idle(Duration.ofSeconds(1));
        assertTrue(App.logged("Conteo Timer Listo"));
        assertFalse(activity._interstitialad.getReady());
    }

    @Test
    public void anOwnedNoadsPurchaseTurnsAdsOffAndUnlocksCrafting() throws Exception {
        // With noads already owned at start, ads stay off, Crafting unlocks and no offer dialog
        // appears, so the "none" answer is never pressed.
        BillingManager3.owned.put("noads", new BillingManager3.Prchase("noads", "GPA.1", 1700000000000L));
        activity = App.start("none");
        assertEquals("0", main._adstate);
        assertEquals("Crafting", row(8).toString());
        assertFalse(activity._bannerad.IsInitialized());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aPermissionResultShowsItsToast() throws Exception {
        activity = App.start("En otro momento");
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED; only the denial shows a toast.
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.CAMERA"}, new int[]{-1});
        shadowOf(getMainLooper()).idle();
        assertEquals("Active los permisos Espacio de almacenamiento.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFirstPageReachesOpnLinkThroughItsInterface() throws Exception {
        activity = App.start("En otro momento");
        // First checks that the asset page calls opn_link through the B4A interface, then calls
        // that interface as the page's script would.
        String page = new String(activity.getAssets().open("basics.html").readAllBytes(), "UTF-8");
        assertTrue(page.contains("B4A.CallSub('opn_link', true, this.href)"));
        Object pageInterface = shadowOf(web()).getJavascriptInterface("B4A");
        // Reflection, because the interface object's class is only known at run time.
        pageInterface.getClass().getMethod("CallSub", String.class, boolean.class, String.class)
                .invoke(pageInterface, "opn_link", true, "http://studio.example/");
        // The call is handled through the looper, so it must be idled before the intent appears.
        shadowOf(getMainLooper()).idle();
        Intent opened = started();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://studio.example/", opened.getDataString());
    }
}
