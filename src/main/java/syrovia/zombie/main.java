/*
 * Runs the app's only main screen: a full-window web view that shows bundled HTML sections, a left
 * sliding menu that lists those sections and links to other apps, interstitial, banner and
 * rewarded video ads, and an in-app purchase that removes ads and unlocks a locked section.
 * Android lifecycle callbacks forward to a shared process-level BA object, which raises events by
 * name (activity_create, activity_keypress, manager_ownedproducts and so on) that are handled by
 * the static underscore methods below. Creation waits for the first layout pass, then builds the
 * activity BA, runs process globals once, then globals, then activity_create. State lives in
 * static fields shared across instances: _adstate "0" means ads are removed, and _sectionunlocked
 * 1 makes the locked section available.
 */
package syrovia.zombie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.inappbilling3.BillingManager3;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SlidingMenuWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4j.object.JavaObject;

import hms.analytics.Analytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

public class main extends Activity implements B4AActivity {
    /**
     * Reset to false by each onCreate and set to true by WaitForLayout once the layout has a
     * non-zero width, so every new instance waits for its own first layout before afterFirstLayout
     * runs.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Instance that is currently in front. It is set in onCreate and onResume and cleared in
     * onPause, and the static event handlers reach their views through it.
     */
    public static main mostCurrent;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * it, so only one main instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created once per process by the first onCreate and reused by later instances. It runs the
     * lifecycle hooks and raises every named event used in this class.
     */
    public static BA processBA;
    /**
     * True until the first activity_create has been raised in this process. It reaches
     * _activity_create as _firsttime.
     */
    static boolean isFirst = true;
    /**
     * Guard that makes initializeProcessGlobals run the process_globals of all four modules only
     * once per process.
     */
    private static boolean processGlobalsRun = false;
    public static Timer _pagetimer = null;
    public static BillingManager3 _billingmanager = null;
    public static String _handlername = "";
    /**
     * Ad mode. It starts as "", is set to "1" on the first create and is set to "0" once a noads
     * purchase is seen. Most checks test only for "0", so "" and "1" both count as ads on, but the
     * interstitial in _activity_create requires exactly "1".
     */
    public static String _adstate = "";
    /**
     * Written only by _jobdone after the connectivity download finishes. It is false until then.
     */
    public static boolean _internetavailable = false;
    public static RuntimePermissions _runtimepermissions = null;
    public static Analytics _analytics = null;
    public static String _datadir = "";
    public static int _menuoffset = 0;
    /**
     * Set to 1 when the data.txt marker exists, a rewarded video pays out, or a noads purchase is
     * owned. _populatemenu and the howto click read it, and _globals resets it to 0 on every
     * create.
     */
    public static int _sectionunlocked = 0;
    /**
     * Set only after the user chooses to watch a video, so _adrew_receivead shows the ad as soon
     * as it loads. It is cleared after one show.
     */
    public static boolean _showrewardedad = false;
    /**
     * Number of rewarded-ad reloads tried after failures. It is capped at 15 by
     * _adrew_failedtoreceivead and reset only in _globals.
     */
    public static int _rewardadretries = 0;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Null until the first key press, then caches whether an activity_keypress sub exists so the
     * lookup runs once per instance. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public ScrollViewWrapper _menuscroll = null;
    public ColorDrawable _selectordrawable = null;
    public Phone _phone1 = null;
    public AdViewWrapper _bannerad = null;
    public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
    public httpjob _httpjob1 = null;
    public PackageManagerWrapper _packagemanager = null;
    public SlidingMenuWrapper _slidingmenu = null;
    /**
     * Section keys. _populatemenu picks them by index as row values, and a clicked key becomes the
     * asset file name key + ".html".
     */
    public List _sectionnames = null;
    public WebViewWrapper _webview = null;
    public WebViewExtras _webviewextras = null;
    public ImageViewWrapper _headerimage = null;
    public ListViewWrapper _menulist = null;
    public StringUtils _stringutils = null;
    public AdViewWrapper.RewardedVideoAdWrapper _rewardedad = null;
    public quiz _quiz = null;
    public errorplay _errorplay = null;
    public httputils2service _httputils2service = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // Only the first instance in the process builds processBA and sets the device scale. Later
        // instances instead finish an instance that is still paused, so two copies of the screen
        // never coexist.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "syrovia.zombie", "syrovia.zombie.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            // The current activity is excluded so that a recreated instance never finishes itself.
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (main).");
                activity.finish();
            }
        }
        // Stays marked paused until afterFirstLayout or a ResumeMessage clears the flag, so the
        // half-built instance is not treated as running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this line has to stay before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the old activity BA reference until afterFirstLayout builds the new one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        // Each onCreate starts polling afresh. WaitForLayout rechecks every 5 ms until the layout
        // has a size.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When startFromActivity returns true the poll is posted here. Otherwise the runnable
        // passed to it is left to that helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, true)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // If another instance became current while this one waited for layout, nothing is built
        // for this one.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "syrovia.zombie", "syrovia.zombie.main");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Restarts the view id counter for the views this instance is about to create.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "syrovia.zombie.main", processBA, activityBA,
                        _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Order matters. Process globals create _billingmanager and _pagetimer, globals create
            // the view wrappers, and only then can activity_create use both.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // From now on activity_create receives false, including for recreated instances in the
            // same process.
            isFirst = false;
            // Checked again because the event handlers above run in between and may change which
            // instance is current.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // invalidateOptionsMenu is called through reflection so the class still loads on
                // API levels below Honeycomb, where the method does not exist.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created lazily. Items added before onCreateOptionsMenu runs become rows of
        // the options menu.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = false;
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only if an activity_actionbarhomeclick sub
            // exists. Reflection keeps this working on older APIs, and a failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu building. Otherwise the menu is built from
        // menuItems.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            result = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        if (item.addToBar) {
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lowercased with BA.cul, so a click raises "<name>_click" in
                // lowercase.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            // Android shows the menu only when this returns true, so with no hook and no items no
            // options menu appears.
            result = true;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The home or up button has no B4AMenuItem and is mapped to the
        // activity_actionbarhomeclick event.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Always returns true, so the menu is always displayed after the hook has had a chance to
        // change it.
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        boolean handled = true;
        // A hook that returns true consumes the key. Otherwise activity_keypress decides, and only
        // then the default Android handling.
        if (!processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // The back key is handled after the current event on newer devices
                if (kc == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = kc;
                    BA.handler.post(delayed);
                    return handled;
                }
                // runDirectly returns true when the sub consumed the key, or when it declined the
                // back key and the activity was finished.
                if (new HandleKeyDelayed().runDirectly(kc)) {
                    return handled;
                }
            }
            // Reached when no keypress sub exists or the sub returned false for a key other than
            // back.
            handled = super.onKeyDown(kc, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                // A null result, meaning the sub returned nothing, and a true result both count as
                // consumed. Only an explicit false passes the key on.
                Boolean eventResult = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (eventResult == null || eventResult) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent returns the launching intent unless it is replaced, so later reads see the
        // newest intent only because of this setIntent call.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped for an instance that never finished its first layout or that is no longer
        // current.
        if (_activity != null && this == mostCurrent) {
            Msgbox.dismiss(true);
            // isFinishing separates a user close, such as back or Finish, from a pause caused by
            // leaving the screen or by rotation.
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            if (mostCurrent != null) {
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            processBA.setActivityPaused(true);
            // Cleared after activity_pause has run, so the pause handler can still reach the views
            // through mostCurrent.
            mostCurrent = null;
            if (!activityBA.activity.isFinishing()) {
                // A paused instance that is not finishing is remembered so the next onCreate can
                // finish it.
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the very first resume activityBA is still null. In that case afterFirstLayout raises
        // activity_resume itself and no ResumeMessage is posted.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result intents are passed to processBA so wrappers waiting for a result, such as the
        // billing manager, can receive them.
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissions and grantResults are parallel arrays, so one activity_permissionresult event
        // is raised per permission with a granted flag.
        for (int index = 0; index < permissions.length; index++) {
            Object[] eventArgs = {permissions[index], grantResults[index] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

    public static boolean isAnyActivityVisible() {
        // True when main, quiz or errorplay currently has a visible instance.
        boolean vis = false;
        vis = vis | (mostCurrent != null);
        vis = vis | (quiz.mostCurrent != null);
        vis = vis | (errorplay.mostCurrent != null);
        return vis;
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // Starts analytics and colors the status bar dark brown, the same RGB(62,39,35) used for
        // the menu background.
        Analytics.initAnalytics(processBA);
        _statusbarcolor(Colors.RGB(62, 39, 35));
        // The JavaObject wraps the activity context, so RunMethod calls verifyInstallerId on this
        // activity. The boolean it returns is only logged.
        JavaObject installerCheck = new JavaObject();
        Reflection reflection = new Reflection();
        installerCheck.InitializeContext(processBA);
        Common.LogImpl("",
                "Instalador: " + BA.ObjectToString(BA.ObjectToBoolean(installerCheck.RunMethod("verifyInstallerId",
                new Object[]{reflection.GetContext(processBA)}))), 0);
        _datadir = _getdatadirectory();
        if (_firsttime) {
            _adstate = "1";
        }
        // The billing manager raises events with the prefix "manager". Its results arrive in
        // _manager_billingsupported, which then asks for the owned products.
        _billingmanager.Initialize(processBA, "manager", _handlername);
        _billingmanager.setDebugLogging(true);
        // Only the presence of data.txt is checked, not what it contains, to restore the unlocked
        // section after a restart.
        if (File.Exists(_datadir, "data.txt")) {
            _sectionunlocked = 1;
        }
        if (!mostCurrent._slidingmenu.IsInitialized()) {
            mostCurrent._slidingmenu.Initialize(mostCurrent.activityBA, "");
        }
        // The behind offset is the part of the content left visible while the menu is open. On a
        // 1080 px wide screen at density 3, 300 dip is 900 px, so the offset is 180 px.
        _menuoffset = mostCurrent._activity.getWidth() - Common.DipToCurrent(300);
        mostCurrent._slidingmenu.setBehindOffset(_menuoffset);
        mostCurrent._slidingmenu.setMode(SlidingMenuWrapper.LEFT);
        mostCurrent._slidingmenu.getMenu().setElevation(Common.DipToCurrent(20));
        mostCurrent._slidingmenu.getMenu().setWidth(Common.DipToCurrent(300));
        JavaObject slidingMenuObject = new JavaObject();
        slidingMenuObject.setObject(mostCurrent._slidingmenu.getObject());
        // A drag that starts within the left half of the screen, 50% of its width, can open the
        // menu.
        slidingMenuObject.RunMethod("setTouchmodeMarginThreshold",
                new Object[]{Common.PerXToCurrent(50.0F, mostCurrent.activityBA)});
        // One dark brown drawable is shared as the background of both list item layouts.
        ColorDrawable menuBackground = new ColorDrawable();
        if (!menuBackground.IsInitialized()) {
            menuBackground.Initialize(Colors.RGB(62, 39, 35), 0);
        }
        if (!mostCurrent._selectordrawable.IsInitialized()) {
            mostCurrent._selectordrawable.Initialize(Colors.White, 0);
        }
        if (!mostCurrent._menulist.IsInitialized()) {
            mostCurrent._menulist.Initialize(mostCurrent.activityBA, "lv1");
        }
        // Single-line rows hold the section names. Two-line rows hold a 32 dip icon at top 8,
        // labels indented 44 dip past the icon, and a 50 dip row height.
        mostCurrent._menulist.getSingleLineLayout().Label.setTypeface(TypefaceWrapper.SERIF);
        mostCurrent._menulist.getSingleLineLayout().Background = menuBackground.getObject();
        mostCurrent._menulist.getSingleLineLayout().Label.setLeft(Common.DipToCurrent(15));
        mostCurrent._menulist.getTwoLinesAndBitmap().Background = menuBackground.getObject();
        mostCurrent._menulist.getSingleLineLayout().Label.setTextSize(16.0F);
        mostCurrent._menulist.getTwoLinesAndBitmap().ImageView.setTop(Common.DipToCurrent(8));
        mostCurrent._menulist.getTwoLinesAndBitmap().ImageView.setHeight(Common.DipToCurrent(32));
        mostCurrent._menulist.getTwoLinesAndBitmap().ImageView.setWidth(Common.DipToCurrent(32));
        mostCurrent._menulist.getTwoLinesAndBitmap().Label.setTextSize(16.0F);
        mostCurrent._menulist.getTwoLinesAndBitmap().SecondLabel.setTextSize(12.0F);
        mostCurrent._menulist.getTwoLinesAndBitmap().Label.setLeft(Common.DipToCurrent(44));
        mostCurrent._menulist.getTwoLinesAndBitmap().SecondLabel.setLeft(Common.DipToCurrent(44));
        mostCurrent._menulist.getTwoLinesAndBitmap().Label.setTop(-Common.DipToCurrent(4));
        mostCurrent._menulist.getTwoLinesAndBitmap().SecondLabel.setTop(Common.DipToCurrent(27));
        mostCurrent._menulist.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(50));
        mostCurrent._menulist.getTwoLinesAndBitmap().Label.setTextColor(Colors.White);
        mostCurrent._menulist.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.RGB(188, 170, 164));
        if (!mostCurrent._sectionnames.IsInitialized()) {
            mostCurrent._sectionnames.Initialize();
        }
        // Keys are appended in a fixed order that _populatemenu relies on, for example index 7 is
        // "howto" (the lockable row) and index 9 is "zombies".
        mostCurrent._sectionnames.AddAll(Common.ArrayToList(new String[]{"basics", "food", "weapons", "company",
                "safehouse", "transport", "combat", "howto", "foro", "zombies"}));
        _setlistdivider(mostCurrent._menulist, Colors.RGB(78, 52, 46), Common.DipToCurrent(1));
        if (!mostCurrent._headerimage.IsInitialized()) {
            mostCurrent._headerimage.Initialize(mostCurrent.activityBA, "headermenu");
        }
        // The header is added at full menu size and then shrunk to 86 dip. The scroll view and
        // every list height below subtract the same 86 dip.
        mostCurrent._headerimage.setBitmap(Common.LoadBitmap(File.getDirAssets(), "header.png").getObject());
        mostCurrent._headerimage.setGravity(Gravity.FILL);
        mostCurrent._slidingmenu.getMenu()
                .AddView(mostCurrent._headerimage.getObject(), 0, 0,
                mostCurrent._slidingmenu.getMenu().getWidth(), mostCurrent._slidingmenu.getMenu().getHeight());
        mostCurrent._headerimage.setHeight(Common.DipToCurrent(86));
        mostCurrent._headerimage.setWidth(mostCurrent._slidingmenu.getMenu().getWidth());
        mostCurrent._menulist.setColor(Colors.White);
        if (!mostCurrent._menuscroll.IsInitialized()) {
            // The initial height is the screen height minus the header, so the scroll view fills
            // the menu below the header.
            mostCurrent._menuscroll.Initialize(mostCurrent.activityBA,
                    mostCurrent._activity.getHeight() - Common.DipToCurrent(86));
        }
        mostCurrent._slidingmenu.getMenu()
                .AddView(mostCurrent._menuscroll.getObject(), 0, Common.DipToCurrent(86),
                mostCurrent._slidingmenu.getMenu().getWidth(),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._menuscroll.getPanel()
                .AddView(mostCurrent._menulist.getObject(), 0, 0, mostCurrent._menuscroll.getWidth(),
                mostCurrent._menuscroll.getHeight());
        // A further 50 dip is reserved for the banner. At 1920 px tall and density 3 this gives
        // 1920 - 258 - 150 = 1512 px.
        mostCurrent._menulist.setHeight(mostCurrent._activity.getHeight() - Common.DipToCurrent(86)
                - Common.DipToCurrent(50));
        // The list is filled only after _sectionnames has its keys, because the rows take their
        // values from it.
        _populatemenu();
        mostCurrent._webview.Initialize(mostCurrent.activityBA, "mainweb");
        mostCurrent._webview.setJavaScriptEnabled(true);
        // The web view's pages can call into this activity through the JavaScript name "B4A". The
        // first page shown is the basics section, which is key 0.
        WebViewExtras.addJavascriptInterface(mostCurrent.activityBA, mostCurrent._webview.getObject(), "B4A");
        mostCurrent._webview.LoadUrl("file:///android_asset/basics.html");
        mostCurrent._webview.setZoomEnabled(false);
        mostCurrent._activity.AddView(mostCurrent._webview.getObject(), 0, 0,
                mostCurrent._activity.getWidth(), mostCurrent._activity.getHeight());
        // The interstitial is loaded only when _adstate is exactly "1". It is shown later by
        // _tmr_tick.
        if (_adstate.equals("1")) {
            mostCurrent._interstitialad.Initialize(mostCurrent.activityBA, "iad", "");
            mostCurrent._interstitialad.LoadAd();
        }
        JavaObject shadowTarget = new JavaObject();
        shadowTarget.setObject(mostCurrent._slidingmenu.getObject());
        GradientDrawable shadowDrawable = new GradientDrawable();
        // The shadow fades from transparent white to black at alpha 100, left to right, across a
        // 60 dip strip at the menu edge.
        int[] shadowColors = new int[2];
        shadowColors[0] = Colors.ARGB(0, 255, 255, 255);
        shadowColors[1] = Colors.ARGB(100, 0, 0, 0);
        shadowDrawable.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "LEFT_RIGHT"), shadowColors);
        shadowTarget.RunMethod("setShadowDrawable", new Object[]{shadowDrawable.getObject()});
        shadowTarget.RunMethod("setShadowWidth", new Object[]{Common.DipToCurrent(60)});
        Common.LogImpl("", "Activity " + BA.NumberToString(mostCurrent._activity.getWidth()), 0);
        Common.LogImpl("", "Menu " + BA.NumberToString(mostCurrent._slidingmenu.getMenu().getWidth()), 0);
        // The app opens with the menu showing, so the user picks a section first.
        mostCurrent._slidingmenu.ShowMenu();
        // Connectivity check; the result arrives in _jobdone
        mostCurrent._httpjob1._initialize(processBA, "Job1", getObject());
        mostCurrent._httpjob1._download("https://apps.admob.com/robots.txt");
        Common.LogImpl("", _adstate, 0);
        // Here _adstate is "0" only if a purchase in this process already turned ads off. In that
        // case the banner is removed and the lists get back the 50 dip reserved for it.
        if (_adstate.equals("0")) {
            if (mostCurrent._bannerad.IsInitialized()) {
                mostCurrent._bannerad.RemoveView();
            }
            mostCurrent._menuscroll.getPanel()
                    .setHeight(mostCurrent._activity.getHeight() - Common.DipToCurrent(86));
            mostCurrent._menulist.setHeight(mostCurrent._activity.getHeight() - Common.DipToCurrent(86));
        }
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Back opens a closed menu or finishes the activity when the menu is open. Menu toggles
        // the menu. Any other key returns false and gets the default handling.
        boolean handled = true;
        if (_keycode == KeyCodes.KEYCODE_BACK && !mostCurrent._slidingmenu.getVisible()) {
            mostCurrent._slidingmenu.ShowMenu();
        } else if (_keycode == KeyCodes.KEYCODE_BACK && mostCurrent._slidingmenu.getVisible()) {
            mostCurrent._activity.Finish();
        } else if (_keycode == KeyCodes.KEYCODE_MENU) {
            if (mostCurrent._slidingmenu.getVisible()) {
                mostCurrent._slidingmenu.HideMenus();
            } else {
                mostCurrent._slidingmenu.ShowMenu();
            }
        } else {
            handled = false;
        }
        return handled;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_permissionresult(String _permission, boolean _result) throws Exception {
        if (!_permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Active los permisos Espacio de almacenamiento."), true);
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _adrew_adclosed() throws Exception {
        // The video was closed, so the user is told the unlock was cancelled and the menu is shown
        // again.
        Common.Msgbox(BA.ObjectToCharSequence("Cerraste el video, desbloqueo cancelado. intenta de nuevo"),
                BA.ObjectToCharSequence("Cancelado"), mostCurrent.activityBA);
        mostCurrent._slidingmenu.ShowMenu();
        return "";
    }

    public static String _adrew_failedtoreceivead(String _error) throws Exception {
        // Reloads up to 15 times. With retries 0 to 14 it reloads and counts up, and the next
        // failure after 15 hides the progress dialog and shows a message. The menu is reopened in
        // both cases.
        if (_rewardadretries < 15) {
            Common.LogImpl("", "Failed: " + _error, 0);
            mostCurrent._rewardedad.LoadAd("");
            _rewardadretries++;
        } else {
            Common.ProgressDialogHide();
            Common.Msgbox(BA.ObjectToCharSequence("Hay problemas para conseguir un video, intente mas tarde."),
                    BA.ObjectToCharSequence("No hay anuncios"), mostCurrent.activityBA);
        }
        mostCurrent._slidingmenu.ShowMenu();
        return "";
    }

    public static String _adrew_receivead() throws Exception {
        // A video that finishes loading before the user asked for it is not shown. The flag is
        // cleared so later loads do not show it on their own.
        if (_showrewardedad) {
            Common.ProgressDialogHide();
            mostCurrent._rewardedad.Show();
            _showrewardedad = false;
        }
        return "";
    }

    public static String _adrew_rewarded(Object _type) throws Exception {
        // Creates the data.txt marker and writes the long 1 at position 0. _activity_create checks
        // only that the file exists.
        RandomAccessFile _rnd = new RandomAccessFile();
        _datadir = _getdatadirectory();
        File.OpenOutput(_datadir, "data.txt", false);
        _rnd.Initialize(_datadir, "data.txt", false);
        _rnd.WriteLong((long) Double.parseDouble("1"), 0L);
        _rnd.Close();
        Common.Msgbox(BA.ObjectToCharSequence("Desbloqueado! Gracias"), BA.ObjectToCharSequence("Desbloqueado"),
                mostCurrent.activityBA);
        // The list is cleared before refilling because _populatemenu only appends. The refill
        // drops the lock symbol from the Crafting row.
        mostCurrent._menulist.Clear();
        _sectionunlocked = 1;
        _populatemenu();
        mostCurrent._slidingmenu.ShowMenu();
        return "";
    }

    public static String _bannerad_failedtoreceivead(String _error) throws Exception {
        Common.LogImpl("", "Error Admob: " + _error, 0);
        return "";
    }

    public static String _bannerad_receivead() throws Exception {
        Common.LogImpl("", "Received banner ad", 0);
        return "";
    }

    public static String _globals() throws Exception {
        // Runs on every create through initializeGlobals. It builds fresh, uninitialized wrappers,
        // so the IsInitialized checks in _activity_create always initialize them for the new
        // instance.
        mostCurrent._menuscroll = new ScrollViewWrapper();
        mostCurrent._selectordrawable = new ColorDrawable();
        mostCurrent._phone1 = new Phone();
        _datadir = "";
        mostCurrent._bannerad = new AdViewWrapper();
        mostCurrent._interstitialad = new AdViewWrapper.InterstitialAdWrapper();
        mostCurrent._httpjob1 = new httpjob();
        mostCurrent._packagemanager = new PackageManagerWrapper();
        mostCurrent._slidingmenu = new SlidingMenuWrapper();
        mostCurrent._sectionnames = new List();
        mostCurrent._webview = new WebViewWrapper();
        mostCurrent._webviewextras = new WebViewExtras();
        mostCurrent._headerimage = new ImageViewWrapper();
        mostCurrent._menulist = new ListViewWrapper();
        mostCurrent._stringutils = new StringUtils();
        _menuoffset = 0;
        // The unlock and retry state is reset here, and _activity_create re-derives
        // _sectionunlocked from data.txt afterwards.
        _sectionunlocked = 0;
        mostCurrent._rewardedad = new AdViewWrapper.RewardedVideoAdWrapper();
        _showrewardedad = false;
        _rewardadretries = 0;
        return "";
    }

    public static String _iad_receivead() throws Exception {
        Common.LogImpl("", "Received iad", 0);
        return "";
    }

    public static String _jobdone(httpjob _job) throws Exception {
        // Only a failed "Job1", the connectivity download, marks the device offline. Any other
        // finished job, including the "Success" purchase report, sets it online.
        if (_job._jobname.equals("Job1") && !_job._success) {
            _internetavailable = false;
            Common.LogImpl("", "No internet", 0);
        } else {
            _internetavailable = true;
            Common.LogImpl("", "Con internet", 0);
        }
        // Each job is released after its result is read.
        _job._release();
        return "";
    }

    public static String _populatemenu() throws Exception {
        // Single-line rows carry section keys (strings) as values. Two-line rows carry integer
        // codes that ResumableSub_lv1_ItemClick maps to actions. Rows with values 1000 and 1001
        // match no branch there, so clicking them does nothing.
        mostCurrent._menulist.AddSingleLine2(BA.ObjectToCharSequence("9 Reglas de Superviviencia"),
                mostCurrent._sectionnames.Get(0));
        mostCurrent._menulist.AddSingleLine2(BA.ObjectToCharSequence("Tipos de zombies"),
                mostCurrent._sectionnames.Get(9));
        mostCurrent._menulist.AddSingleLine2(BA.ObjectToCharSequence("Alimentos y suministros"),
                mostCurrent._sectionnames.Get(1));
        mostCurrent._menulist.AddSingleLine2(BA.ObjectToCharSequence("Armas y protecci\u00f3n"),
                mostCurrent._sectionnames.Get(2));
        mostCurrent._menulist.AddSingleLine2(BA.ObjectToCharSequence(""),
                mostCurrent._sectionnames.Get(3));
        mostCurrent._menulist.AddSingleLine2(BA.ObjectToCharSequence("Refugio"), mostCurrent._sectionnames.Get(4));
        mostCurrent._menulist.AddSingleLine2(BA.ObjectToCharSequence("Transporte"), mostCurrent._sectionnames.Get(5));
        mostCurrent._menulist.AddSingleLine2(BA.ObjectToCharSequence("Combate cuerpo a cuerpo"),
                mostCurrent._sectionnames.Get(6));
        // The "howto" row (index 7) gets a lock prefix while the section is locked. Clicking it
        // then opens the unlock dialog instead of the page.
        if (_sectionunlocked == 1) {
            mostCurrent._menulist.AddSingleLine2(BA.ObjectToCharSequence("Crafting"), mostCurrent._sectionnames.Get(7));
        } else {
            mostCurrent._menulist.AddSingleLine2(BA.ObjectToCharSequence("\ud83d\udd12 Crafting"),
                    mostCurrent._sectionnames.Get(7));
        }
        mostCurrent._menulist.AddSingleLine2(BA.ObjectToCharSequence("Foro de discusi\u00f3n"),
                mostCurrent._sectionnames.Get(8));
        mostCurrent._menulist.AddSingleLine2(BA.ObjectToCharSequence(""), 1000);
        mostCurrent._menulist.AddSingleLine2(BA.ObjectToCharSequence("Mas de nuestras Apps"), 1001);
        // Integer 12 is the code for this row. The codes do not follow the row order, so a new row
        // needs a matching branch in the item click handler.
        mostCurrent._menulist.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Memetflix Stickers"),
                BA.ObjectToCharSequence("Stickers divertidos para WhatsApp."),
                Common.LoadBitmap(File.getDirAssets(), "memetflix.webp").getObject(), 12);
        mostCurrent._menulist.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Mi Doctor"),
                BA.ObjectToCharSequence("Encuentra miles de doctores en M\u00e9xico"),
                Common.LoadBitmap(File.getDirAssets(), "doctor.webp").getObject(), 0);
        mostCurrent._menulist.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Manual de componentes PC"),
                BA.ObjectToCharSequence("\u00bfSabes armar un PC?"),
                Common.LoadBitmap(File.getDirAssets(), "tecnico.webp").getObject(), 1);
        mostCurrent._menulist.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Sonidos del P\u00fablico"),
                BA.ObjectToCharSequence("Sonidos como en TV!"),
                Common.LoadBitmap(File.getDirAssets(), "sonidos.webp").getObject(), 2);
        mostCurrent._menulist.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Habla!"),
                BA.ObjectToCharSequence("El tel\u00e9fono habla y graba lo que escribes"),
                Common.LoadBitmap(File.getDirAssets(), "habla.webp").getObject(), 4);
        mostCurrent._menulist.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Manual de Primeros Auxilios"),
                BA.ObjectToCharSequence("Lo que no se debe hacer es tan importante"),
                Common.LoadBitmap(File.getDirAssets(), "primeros.webp").getObject(), 5);
        mostCurrent._menulist.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Acme Labs"),
                BA.ObjectToCharSequence("Comparte y d\u00e9janos tus sugerencias"),
                Common.LoadBitmap(File.getDirAssets(), "acme.webp").getObject(), 6);
        mostCurrent._menulist.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Calificar"),
                BA.ObjectToCharSequence("D\u00e9janos 5 estrellas"),
                Common.LoadBitmap(File.getDirAssets(), "calificar.webp").getObject(), 7);
        mostCurrent._menulist.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Compartir"),
                BA.ObjectToCharSequence("Comparte \u00e9sta aplicaci\u00f3n con un Amigo"),
                Common.LoadBitmap(File.getDirAssets(), "compartir.webp").getObject(), 8);
        mostCurrent._menulist.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("studio.example"),
                BA.ObjectToCharSequence("Vis\u00edta nuestro sitio web"),
                Common.LoadBitmap(File.getDirAssets(), "web.webp").getObject(), 9);
        return "";
    }

    public static void _lv1_itemclick(int _position, Object _value) throws Exception {
        // The click runs as a resumable sub, so it can wait for the unlock dialog without
        // blocking. It starts at state 0 with no parent instance.
        new ResumableSub_lv1_ItemClick(null, _position, _value).resume(processBA, null);
    }

    /**
     * Left empty. The value from Msgbox2Async reaches the ResumableSub that waits on
     * msgbox_result.
     */
    public static void _msgbox_result(int _result) throws Exception {}

    public static String _mainweb_pagefinished(String _url) throws Exception {
        // Every finished page load restarts a 10 second countdown. Disabling the timer first
        // resets it, so with two pages opened 5 s apart the interstitial appears 10 s after the
        // second.
        if (!_adstate.equals("0")) {
            _pagetimer.setEnabled(false);
            _pagetimer.Initialize(processBA, "tmr", 10000L);
            _pagetimer.setEnabled(true);
            Common.LogImpl("", "Conteo Timer", 0);
        }
        return "";
    }

    public static String _manager_billingsupported(boolean _success, String _productid) throws Exception {
        Common.LogImpl("", BA.ObjectToString(_success) + ", " + _productid, 0);
        Common.LogImpl("", "Subscriptions supported: " + BA.ObjectToString(_billingmanager.getSubscriptionsSupported()), 0);
        // Supported billing leads straight to the owned-products query, whose answer arrives in
        // _manager_ownedproducts.
        _billingmanager.GetOwnedProducts(processBA);
        return "";
    }

    public static String _manager_ownedproducts(boolean _success, Map _ownedproducts) throws Exception {
        Common.LogImpl("", BA.ObjectToString(_success), 0);
        if (_success) {
            Common.LogImpl("", BA.ObjectToString(_ownedproducts), 0);
            BA.IterableList products = _ownedproducts.Values();
            int size = products.getSize();
            for (int index = 0; index < size; index++) {
                // A purchase state of 0 means purchased. Only an owned "noads" product turns ads
                // off, unlocks the section and rebuilds the menu.
                BillingManager3.Prchase _prchs = (BillingManager3.Prchase) products.Get(index);
                Common.LogImpl("", "Productos comprados: ", 0);
                Common.LogImpl("", _prchs.getProductId() + ", Purchased? "
                        + BA.ObjectToString(_prchs.getPurchaseState() == 0), 0);
                if (_prchs.getProductId().equals("noads") && _prchs.getPurchaseState() == 0) {
                    Reflection _r = new Reflection();
                    _r.Target = _prchs;
                    Common.LogImpl("", "orderID: " + BA.ObjectToString(_r.GetField("mOrderId")) + ";",
                            0);
                    _adstate = "0";
                    _sectionunlocked = 1;
                    if (mostCurrent._bannerad.IsInitialized()) {
                        mostCurrent._bannerad.RemoveView();
                    }
                    mostCurrent._menuscroll.getPanel()
                            .setHeight(mostCurrent._activity.getHeight() - Common.DipToCurrent(86));
                    mostCurrent._menulist.Clear();
                    _populatemenu();
                }
            }
        }
        // With ads still on, the lists leave 50 dip at the bottom and a smart banner is placed
        // there, as wide as the menu. On a 1080 px screen with a 180 px offset that is 900 px.
        if (!_adstate.equals("0")) {
            mostCurrent._menuscroll.getPanel()
                    .setHeight(mostCurrent._activity.getHeight() - Common.DipToCurrent(86) - Common.DipToCurrent(50));
            mostCurrent._menulist.setHeight(mostCurrent._activity.getHeight() - Common.DipToCurrent(86)
                    - Common.DipToCurrent(50));
            mostCurrent._bannerad.Initialize2(mostCurrent.activityBA, "BannerAd", "",
                    AdViewWrapper.SIZE_SMART_BANNER);
            mostCurrent._bannerad.LoadAd();
            mostCurrent._slidingmenu.getMenu()
                    .AddView(mostCurrent._bannerad.getObject(), 0,
                    mostCurrent._activity.getHeight() - Common.DipToCurrent(50),
                    mostCurrent._slidingmenu.getMenu().getWidth(), Common.DipToCurrent(50));
            mostCurrent._bannerad.setHeight(Common.DipToCurrent(50));
            mostCurrent._bannerad.setWidth(mostCurrent._activity.getWidth() - _menuoffset);
            mostCurrent._menulist.setHeight(mostCurrent._activity.getHeight() - Common.DipToCurrent(86)
                    - Common.DipToCurrent(50));
        } else if (_adstate.equals("0")) {
            Common.LogImpl("", "", 0);
            mostCurrent._menuscroll.getPanel().setHeight(mostCurrent._activity.getHeight() - Common.DipToCurrent(86));
            mostCurrent._menulist.setHeight(mostCurrent._activity.getHeight() - Common.DipToCurrent(86));
        }
        // Each time the owned products arrive with ads still on, a blocking donation dialog is
        // shown. The positive button starts the "noads" purchase, whose result comes to
        // _manager_purchasecompleted.
        if (!_adstate.equals("0")) {
            String _result = BA.NumberToString(Common.Msgbox2(
                    BA.ObjectToCharSequence("Te gustar\u00eda eliminar los anuncios y ser usuario PRO para siempre por un peque\u00f1o donativo?"),
                    BA.ObjectToCharSequence("Eliminar Anuncios"), "Donar", "En otro momento", "",
                    Common.LoadBitmap(File.getDirAssets(), "anuncios.webp").getObject(), mostCurrent.activityBA));
            if (_result.equals(BA.NumberToString(DialogResponse.POSITIVE))) {
                _billingmanager.RequestPayment(processBA, "noads", "inapp", "");
            }
        }
        return "";
    }

    public static String _manager_purchasecompleted(boolean _success, BillingManager3.Prchase _prchs) throws Exception {
        // A failed or cancelled purchase only reopens the menu.
        if (_success) {
            // The report is sent as job "Success", so its completion passes through _jobdone like
            // the connectivity check.
            mostCurrent._httpjob1._initialize(processBA, "Success", getObject());
            String _timestamp = mostCurrent._stringutils.EncodeUrl(BA.NumberToString(_prchs.getPurchaseTime()), "UTF8");
            String _handler = mostCurrent._stringutils.EncodeUrl(_handlername, "UTF8");
            Reflection _r = new Reflection();
            _r.Target = _prchs;
            String _payload = mostCurrent._stringutils.EncodeUrl(BA.ObjectToString(_r.GetField("mOriginalJson")),
                    "UTF8");
            String appSuffix;
            if (BA.ObjectToString(_r.GetField("mOrderId")).contains("")) {
                Common.Msgbox(BA.ObjectToCharSequence("Gracias por tu aportaci\u00f3n!, esto nos ayuda a seguir agregando m\u00e1s y mejor contenido, disfruta sin Anuncios."),
                        BA.ObjectToCharSequence("Eres fant\u00e1stico!"), mostCurrent.activityBA);
                // This branch turns ads off and thanks the user. The other branch turns ads back
                // on, shows a warning and finishes the activity. Both continue to send the report.
                _adstate = "0";
                appSuffix = "";
            } else {
                _adstate = "1";
                appSuffix = "Tainted";
                Common.Msgbox(BA.ObjectToCharSequence("Hemos detectado un malware que infecta algunas aplicaciones con codigos maliciosos, por favor elim\u00ednalo antes volver a intentar comprar la aplicaci\u00f3n."),
                        BA.ObjectToCharSequence("Infectado!"), mostCurrent.activityBA);
                mostCurrent._activity.Finish();
            }
            // Purchase report: alternating keys and values
            String[] postData = new String[22];
            // Eleven key and value pairs, with keys at even indexes. Only time, payload and
            // handler are URL-encoded, while product, purchase and device fields are sent as they
            // are.
            postData[0] = "time";
            postData[1] = _timestamp;
            postData[2] = "app";
            postData[3] = "Manual de Supervivencia Zombie " + appSuffix;
            postData[4] = "payload";
            postData[5] = _payload;
            postData[6] = "PID";
            postData[7] = _prchs.getProductId();
            postData[8] = "pbuyed";
            postData[9] = BA.ObjectToString(_prchs);
            postData[10] = "phone";
            postData[11] = Phone.getManufacturer();
            postData[12] = "model";
            postData[13] = Phone.getModel();
            postData[14] = "Product";
            postData[15] = Phone.getProduct();
            postData[16] = "";
            postData[17] = Phone.GetSimOperator();
            postData[18] = "build";
            postData[19] = BA.NumberToString(Phone.getSdkVersion());
            postData[20] = "handler";
            postData[21] = _handler;
            mostCurrent._httpjob1._download2("http://app.studio.example/mailer/sendmail.php", postData);
        } else {
            mostCurrent._slidingmenu.ShowMenu();
        }
        return "";
    }

    public static String _opn_link(String _url) throws Exception {
        IntentWrapper _intent = new IntentWrapper();
        // Any URL is opened with a VIEW intent, so the system picks the app that handles its
        // scheme.
        _intent.Initialize("android.intent.action.VIEW", _url);
        Common.StartActivity(processBA, _intent.getObject());
        return "";
    }

    public static void initializeProcessGlobals() {
        // The process_globals of main, quiz, errorplay and httputils2service run once per process.
        // A checked exception from any of them is rethrown as a RuntimeException.
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
                quiz._process_globals();
                errorplay._process_globals();
                httputils2service._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String _process_globals() throws Exception {
        _pagetimer = new Timer();
        _billingmanager = new BillingManager3();
        // The handler name from BA.__b is used in two places: as the billing manager's handler
        // argument and, URL-encoded, in the purchase report.
        _handlername = BA.__b(new byte[]{}, 223659);
        _adstate = "";
        _internetavailable = false;
        _runtimepermissions = new RuntimePermissions();
        _analytics = new Analytics();
        return "";
    }

    public static String _setlistdivider(ListViewWrapper _l, int _color, int _height) throws Exception {
        // ListView's setDivider and setDividerHeight are called through reflection. RunMethod4
        // names the Drawable parameter type so the right overload is found, and the height is
        // passed as a string typed as int.
        Reflection _r = new Reflection();
        _r.Target = _l.getObject();
        ColorDrawable _cd_handle = new ColorDrawable();
        _cd_handle.Initialize(_color, 0);
        _r.RunMethod4("setDivider", new Object[]{_cd_handle.getObject()},
                new String[]{"android.graphics.drawable.Drawable"});
        _r.RunMethod2("setDividerHeight", BA.NumberToString(_height), "java.lang.int");
        return "";
    }

    public static String _statusbarcolor(int _color) throws Exception {
        // Below Lollipop the status bar color is left alone. DRAWS_SYSTEM_BAR_BACKGROUNDS must be
        // set and TRANSLUCENT_STATUS cleared for setStatusBarColor to take effect.
        if (Phone.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            JavaObject activityObject = new JavaObject();
            activityObject.InitializeContext(processBA);
            JavaObject window = activityObject.RunMethodJO("getWindow", (Object[]) Common.Null);
            window.RunMethod("addFlags", new Object[]{WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
            window.RunMethod("clearFlags", new Object[]{WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
            window.RunMethod("setStatusBarColor", new Object[]{_color});
        }
        return "";
    }

    public static String _tmr_tick() throws Exception {
        if (!_adstate.equals("0")) {
            Common.LogImpl("", "Conteo Timer Listo", 0);
            // The interstitial is shown only if it has finished loading. A tick while it is not
            // ready is simply skipped.
            if (mostCurrent._interstitialad.getReady()) {
                mostCurrent._interstitialad.Show();
            }
        } else {
            Common.LogImpl("", "Aportaci\u00f3n realizada!", 0);
        }
        // The timer is switched off after every tick, so it fires once per page load.
        _pagetimer.setEnabled(false);
        return "";
    }

    public static String _getdatadirectory() throws Exception {
        // Directory that holds the data.txt unlock marker, taken from
        // RuntimePermissions.GetSafeDirDefaultExternal.
        return File.getExternalWritable() ? _runtimepermissions.GetSafeDirDefaultExternal("")
                : _runtimepermissions.GetSafeDirDefaultExternal("");
    }

    public boolean verifyInstallerId(Context context) {
        // Returns true only when the installer package is one of the two names listed. An app
        // installed without an installer gets null, so the result is false.
        java.util.List validInstallers = new ArrayList<>(Arrays.asList(new String[]{"com.android.vending",
                "com.google.android.feedback"}));
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null && validInstallers.contains(installerPackageName);
    }

    // Menu item click handler; resumes after the unlock dialog closes
    public static class ResumableSub_lv1_ItemClick extends BA.ResumableSub {
        /**
         * Fields hold values across resumes, because the sub can return while waiting for the
         * dialog and later continue where it stopped.
         */
        IntentWrapper _in = null;
        IntentWrapper _market = null;
        String _uri = "";
        IntentWrapper _intent1 = null;
        int _result = 0;
        main parent;
        int _position;
        Object _value;

        public ResumableSub_lv1_ItemClick(main parent, int _position, Object _value) {
            this.parent = parent;
            this._position = _position;
            this._value = _value;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // State machine for the click. State 1 splits integer values (states 3 to 79, apps and
            // links) from string keys (81 to 112, pages). Every path ends at 113, which sets -1
            // and leaves the loop.
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 113;
                        if (_value instanceof Integer) {
                            state = 3;
                            continue;
                        }
                        state = 81;
                        continue;
                    case 3:
                        state = 4;
                        _in = new IntentWrapper();
                        continue;
                    case 4:
                        state = 13;
                        // Each integer code is tested in turn, and a non-matching test moves on to
                        // the next check. For apps, an installed package is launched, otherwise
                        // the menu is hidden and its store page is opened.
                        if (_value.equals(0)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _in = main.mostCurrent._packagemanager.GetApplicationIntent("syrovia.medicos");
                        continue;
                    case 7:
                        state = 12;
                        if (_in.IsInitialized()) {
                            state = 9;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 9:
                        state = 12;
                        Common.StartActivity(main.processBA, _in.getObject());
                        continue;
                    case 11:
                        state = 12;
                        main.mostCurrent._slidingmenu.HideMenus();
                        _market = new IntentWrapper();
                        _uri = "market://details?id=syrovia.medicos";
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        Common.StartActivity(main.processBA, _market.getObject());
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 22;
                        if (_value.equals(1)) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        _in = main.mostCurrent._packagemanager.GetApplicationIntent("syrovia.pc.tecnico");
                        continue;
                    case 16:
                        state = 21;
                        if (_in.IsInitialized()) {
                            state = 18;
                            continue;
                        }
                        state = 20;
                        continue;
                    case 18:
                        state = 21;
                        Common.StartActivity(main.processBA, _in.getObject());
                        continue;
                    case 20:
                        state = 21;
                        main.mostCurrent._slidingmenu.HideMenus();
                        _market = new IntentWrapper();
                        _uri = "market://details?id=syrovia.pc.tecnico";
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        Common.StartActivity(main.processBA, _market.getObject());
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 31;
                        if (_value.equals(2)) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 25;
                        _in = main.mostCurrent._packagemanager.GetApplicationIntent("syrovia.soundboard.crowd");
                        continue;
                    case 25:
                        state = 30;
                        if (_in.IsInitialized()) {
                            state = 27;
                            continue;
                        }
                        state = 29;
                        continue;
                    case 27:
                        state = 30;
                        Common.StartActivity(main.processBA, _in.getObject());
                        continue;
                    case 29:
                        state = 30;
                        main.mostCurrent._slidingmenu.HideMenus();
                        _market = new IntentWrapper();
                        _uri = "market://details?id=syrovia.soundboard.crowd";
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        Common.StartActivity(main.processBA, _market.getObject());
                        continue;
                    case 30:
                        state = 31;
                        continue;
                    case 31:
                        state = 40;
                        if (_value.equals(4)) {
                            state = 33;
                        }
                        continue;
                    case 33:
                        state = 34;
                        _in = main.mostCurrent._packagemanager.GetApplicationIntent("syrovia.tts");
                        continue;
                    case 34:
                        state = 39;
                        if (_in.IsInitialized()) {
                            state = 36;
                            continue;
                        }
                        state = 38;
                        continue;
                    case 36:
                        state = 39;
                        Common.StartActivity(main.processBA, _in.getObject());
                        continue;
                    case 38:
                        state = 39;
                        main.mostCurrent._slidingmenu.HideMenus();
                        _market = new IntentWrapper();
                        _uri = "market://details?id=syrovia.tts";
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        Common.StartActivity(main.processBA, _market.getObject());
                        continue;
                    case 39:
                        state = 40;
                        continue;
                    case 40:
                        state = 49;
                        if (_value.equals(5)) {
                            state = 42;
                        }
                        continue;
                    case 42:
                        state = 43;
                        _in = main.mostCurrent._packagemanager.GetApplicationIntent("syrovia.primeros_auxilios");
                        continue;
                    case 43:
                        state = 48;
                        if (_in.IsInitialized()) {
                            state = 45;
                            continue;
                        }
                        state = 47;
                        continue;
                    case 45:
                        state = 48;
                        Common.StartActivity(main.processBA, _in.getObject());
                        continue;
                    case 47:
                        state = 48;
                        main.mostCurrent._slidingmenu.HideMenus();
                        _market = new IntentWrapper();
                        _uri = "market://details?id=syrovia.primeros_auxilios";
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        Common.StartActivity(main.processBA, _market.getObject());
                        continue;
                    case 48:
                        state = 49;
                        continue;
                    case 49:
                        state = 52;
                        if (_value.equals(6)) {
                            state = 51;
                        }
                        continue;
                    case 51:
                        state = 52;
                        _intent1 = new IntentWrapper();
                        // Codes 6 and 9 open web pages in the browser, code 7 opens this app's own
                        // store page, and code 8 shares the store link as plain text through a
                        // chooser.
                        _intent1.Initialize("android.intent.action.VIEW", "http://social.studio.example");
                        Common.StartActivity(main.processBA, _intent1.getObject());
                        continue;
                    case 52:
                        state = 55;
                        if (_value.equals(7)) {
                            state = 54;
                        }
                        continue;
                    case 54:
                        state = 55;
                        _market = new IntentWrapper();
                        _uri = "market://details?id=syrovia.zombie";
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        Common.StartActivity(main.processBA, _market.getObject());
                        continue;
                    case 55:
                        state = 58;
                        if (_value.equals(8)) {
                            state = 57;
                        }
                        continue;
                    case 57:
                        state = 58;
                        _in = new IntentWrapper();
                        _in.Initialize("android.intent.action.SEND", "");
                        _in.PutExtra("android.intent.extra.TEXT",
                                "https://play.google.com/store/apps/details?id=syrovia.zombie");
                        _in.SetType("text/plain");
                        _in.WrapAsIntentChooser("Compartir: Manual de Supervivencia Zombie");
                        Common.StartActivity(main.processBA, _in.getObject());
                        continue;
                    case 58:
                        state = 61;
                        if (_value.equals(9)) {
                            state = 60;
                        }
                        continue;
                    case 60:
                        state = 61;
                        _intent1 = new IntentWrapper();
                        _intent1.Initialize("android.intent.action.VIEW", "http://studio.example");
                        Common.StartActivity(main.processBA, _intent1.getObject());
                        continue;
                    case 61:
                        state = 70;
                        if (_value.equals(10)) {
                            state = 63;
                        }
                        continue;
                    case 63:
                        state = 64;
                        _in = main.mostCurrent._packagemanager.GetApplicationIntent("syrovia.soundboard.trump");
                        continue;
                    case 64:
                        state = 69;
                        if (_in.IsInitialized()) {
                            state = 66;
                            continue;
                        }
                        state = 68;
                        continue;
                    case 66:
                        state = 69;
                        Common.StartActivity(main.processBA, _in.getObject());
                        continue;
                    case 68:
                        state = 69;
                        main.mostCurrent._slidingmenu.HideMenus();
                        _market = new IntentWrapper();
                        _uri = "market://details?id=syrovia.soundboard.trump";
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        Common.StartActivity(main.processBA, _market.getObject());
                        continue;
                    case 69:
                        state = 70;
                        continue;
                    case 70:
                        state = 79;
                        if (_value.equals(12)) {
                            state = 72;
                        }
                        continue;
                    case 72:
                        state = 73;
                        _in = main.mostCurrent._packagemanager.GetApplicationIntent("stickers.memetflix");
                        continue;
                    case 73:
                        state = 78;
                        if (_in.IsInitialized()) {
                            state = 75;
                            continue;
                        }
                        state = 77;
                        continue;
                    case 75:
                        state = 78;
                        Common.StartActivity(main.processBA, _in.getObject());
                        continue;
                    case 77:
                        state = 78;
                        main.mostCurrent._slidingmenu.HideMenus();
                        _market = new IntentWrapper();
                        _uri = "market://details?id=stickers.memetflix";
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        Common.StartActivity(main.processBA, _market.getObject());
                        continue;
                    case 78:
                        state = 79;
                        continue;
                    case 79:
                        state = 113;
                        continue;
                    case 81:
                        state = 82;
                        // Every string key fades the page out with a velocity animation and hides
                        // the menu before the new page loads.
                        WebViewExtras.executeJavascript(main.mostCurrent._webview.getObject(),
                                "$('body').velocity('fadeOut', { duration: 600 });");
                        main.mostCurrent._slidingmenu.HideMenus();
                        continue;
                    case 82:
                        state = 112;
                        if (_value.equals("foro")) {
                            state = 84;
                            continue;
                        }
                        state = 86;
                        continue;
                    case 84:
                        state = 112;
                        // The forum page is remote and is loaded with JavaScript turned off. Local
                        // pages switch JavaScript back on when they load.
                        main.mostCurrent._webview.setJavaScriptEnabled(false);
                        main.mostCurrent._webview.LoadUrl("http://social.studio.example/s/manual-de-supervivencia-zombie/");
                        continue;
                    case 86:
                        state = 87;
                        continue;
                    case 87:
                        state = 111;
                        if (_value.equals("howto")) {
                            state = 89;
                            continue;
                        }
                        state = 110;
                        continue;
                    case 89:
                        state = 90;
                        continue;
                    case 90:
                        state = 108;
                        // While the section is locked, the howto key opens the unlock dialog
                        // instead of the page.
                        if (main._sectionunlocked != 1) {
                            state = 92;
                            continue;
                        }
                        state = 107;
                        continue;
                    case 92:
                        state = 93;
                        // The rewarded video starts loading before the dialog is shown, so it can
                        // be ready by the time the user answers.
                        main.mostCurrent._rewardedad.Initialize(main.mostCurrent.activityBA, "adrew");
                        main.mostCurrent._rewardedad.LoadAd("");
                        // The three buttons map as follows: Positive is watch video, Cancel is
                        // buy, Negative is cancel.
                        Common.Msgbox2Async(
                                BA.ObjectToCharSequence("Para desbloquear la secci\u00f3n puede ver un video corto o comprar la versi\u00f3n PRO  \u00bfQu\u00e9 desea hacer?"),
                                BA.ObjectToCharSequence("Desbloquear secci\u00f3n"), "Ver video", "Comprar PRO", "Cancelar",
                                Common.LoadBitmap(File.getDirAssets(), "desbloquear.webp"), main.processBA, true);
                        Common.WaitFor("msgbox_result", main.processBA, this, null);
                        // The switch exits with state 114 and the method returns. When
                        // msgbox_result is raised, resume runs again and state 114 stores the
                        // button before checking it in state 93.
                        state = 114;
                        break;
                    case 93:
                        state = 105;
                        if (_result == DialogResponse.CANCEL) {
                            state = 95;
                            continue;
                        }
                        state = 97;
                        continue;
                    case 95:
                        state = 105;
                        // The buy button starts the same "noads" purchase that the donation dialog
                        // uses.
                        main._billingmanager.RequestPayment(main.processBA, "noads", "inapp", "");
                        continue;
                    case 97:
                        state = 98;
                        continue;
                    case 98:
                        state = 101;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 100;
                        }
                        continue;
                    case 100:
                        state = 101;
                        // A progress dialog is shown until _adrew_receivead shows the video, or
                        // until the retries run out.
                        main._showrewardedad = true;
                        Common.ProgressDialogShow2(main.mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Cargando video.."), false);
                        continue;
                    case 101:
                        state = 104;
                        if (_result == DialogResponse.NEGATIVE) {
                            state = 103;
                        }
                        continue;
                    case 103:
                        state = 104;
                        main.mostCurrent._slidingmenu.ShowMenu();
                        continue;
                    case 104:
                        state = 105;
                        continue;
                    case 105:
                        state = 108;
                        continue;
                    case 107:
                        state = 108;
                        main.mostCurrent._webview.setJavaScriptEnabled(true);
                        main.mostCurrent._webview.LoadUrl("file:///android_asset/howto.html");
                        continue;
                    case 108:
                        state = 111;
                        continue;
                    case 110:
                        state = 111;
                        main.mostCurrent._webview.setJavaScriptEnabled(true);
                        main.mostCurrent._webview.LoadUrl("file:///android_asset/" + BA.ObjectToString(_value)
                                + ".html");
                        continue;
                    case 111:
                        state = 112;
                        continue;
                    case 112:
                        state = 113;
                        continue;
                    case 113:
                        state = -1;
                        continue;
                    case 114:
                        state = 93;
                        // The dialog result arrives as the first event argument and is an Integer
                        // button code.
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    private static class ResumeMessage implements Runnable {
        /**
         * A weak reference, so a message still waiting in the queue does not keep a destroyed
         * activity alive.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            main current = main.mostCurrent;
            // The resume is applied only if the instance that posted it is still current when the
            // message runs, so a quick pause in between cancels it.
            if (current != null && current == activity.get()) {
                main.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                if (current == main.mostCurrent) {
                    main.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            // A null result, meaning the sub returned nothing, counts as handled. An explicit
            // false on back finishes the activity. An explicit false on any other key returns
            // false, so onKeyDown falls back to the default handling.
            boolean handled = false;
            Boolean eventResult = (Boolean) main.processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false, keyCode);
            if (eventResult != null && !eventResult) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back is finished here by hand because the delayed path has already told
                    // Android that the key was consumed.
                    main.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The event "<name>_click" is raised with the item title as sender. Returning true
            // stops Android from handling the item any further.
            main.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops polling once the layout has been handled or no instance is current.
            if (!main.afterFirstLayout && main.mostCurrent != null) {
                if (main.mostCurrent.layout.getWidth() == 0) {
                    // A width of 0 means the first layout pass has not run yet, so the check
                    // repeats in 5 ms.
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // The measured size is copied into the layout params so the root layout keeps
                    // that size from now on.
                    main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
                    main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
                    main.afterFirstLayout = true;
                    main.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
