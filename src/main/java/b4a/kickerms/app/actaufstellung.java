/*
 * Runs the screen where a manager sets and submits the lineup for a chosen matchday. The lifecycle
 * methods build the activity context once the first layout pass is done, then raise "globals",
 * "activity_create" and "activity_resume" into the static underscore handlers, which reach all
 * views through mostCurrent. _activity_create fills the spinners and calls _refreshaufstellung,
 * which sends an AUFSTELLABGABE request. _jobdone loads that saved lineup into the _mkicker*
 * lists, then requests KADERINFO and merges the squad into the _lv* lists and list views through
 * _refreshposition. Taps and the long-press menu reorder entries and set _mchanged, and
 * _btnsave_click serializes the four _lv* lists and the tactic fields into an AUFSTELLUNGABGABE
 * request.
 */
package b4a.kickerms.app;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one live instance counts at a time: mostCurrent points at it, and every static handler
 * below reads its views and lists through that field, so the handlers only work after
 * afterFirstLayout has run for that instance.
 */
public class actaufstellung extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set;
	 * afterFirstLayout, ResumeMessage and onPause compare against it so that work started for a
	 * replaced instance stops early.
	 */
	public static actaufstellung mostCurrent;
	/**
	 * Reset to false by each onCreate; WaitForLayout stops polling once it is true, so
	 * afterFirstLayout runs only once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to
	 * activity_create as firstTime and also decides whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context created by the first onCreate only; later instances reuse it, which is
	 * why the previous instance is killed only in the else branch of onCreate.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Holds the instance that paused without finishing; the next onCreate finishes it when it is a
     * different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent set and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    
/**
 * Polls every 5 ms through BA.handler until the root layout has a nonzero width, then calls
 * afterFirstLayout on the current instance; it gives up at once if that instance is gone or the
 * layout was already handled.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout || mostCurrent == null)
			return;
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Copies the measured height and width into the layout params, so the root keeps the size
		// measured at this moment.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in the process builds processBA, loads the handler subs of this
        // class and sets the device scale from the display density.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "b4a.kickerms.app", "b4a.kickerms.app.actaufstellung");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps a re-created instance that is still referenced from
			// finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actaufstellung).");
				p.finish();
			}
		}
        // Events are treated as paused from here until afterFirstLayout calls
        // setActivityPaused(false).
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
	// Drops the weak reference to an earlier instance's activity context; afterFirstLayout
	// installs a new one for this instance.
	processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so the WaitForLayout started below runs afterFirstLayout for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll is posted here only when startFromActivity returns true; the same runnable is
        // also handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Order matters: the activity context and wrapper must exist before initializeGlobals, and
	 * initializeGlobals must run before activity_create, because _globals creates the wrapper
	 * objects that _activity_create then initializes and fills.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while the layout poll was waiting; only the
        // current one builds its context.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.kickerms.app", "b4a.kickerms.app.actaufstellung");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        // The wrapper is built on activityBA, so LoadLayout and AddView in _activity_create attach
        // views to this instance's layout.
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.kickerms.app.actaufstellung", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actaufstellung) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has run, so every later creation passes firstTime
		// false.
		isFirst = false;
		// activity_create may finish or replace this activity, so the instance is checked again
		// before resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actaufstellung) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // From Honeycomb on, invalidateOptionsMenu is called through reflection so that
        // onCreateOptionsMenu runs again; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
	}
	/**
	 * Creates the list on the first call; items are kept in insertion order, which is the order
	 * onCreateOptionsMenu adds them to the menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for
            // activity_actionbarhomeclick exists; reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true replaces the whole menu building below.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul and suffixed with _click, so the
			// "DoInformation" item raises doinformation_click and "DoClose" raises doclose_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Clicks on the action bar home button raise activity_actionbarhomeclick instead of the
    // default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook result is ignored here, and true is always returned so the menu stays visible.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The handler existence is checked on each focus change before the event is raised.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises eventName + "_click" with the menu item's title as sender and always reports the
	 * click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return actaufstellung.class;
	}
    /**
     * Both flags start null and are filled on the first key event, so subExists is looked up only
     * once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// From API 18 on, the back key is posted to the handler and consumed at once, so
		// activity_keypress runs after onKeyDown has returned; other keys, and back on older
		// systems, run the handler directly.
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// runDirectly returns true when the handler consumed the key or when it finished
				// the activity on back; otherwise the platform handles the key.
				if (new HandleKeyDelayed().runDirectly(keyCode)) 
					return true;
		}}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result from the handler is treated the same as true, so the key is consumed.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is done before afterFirstLayout has created the wrapper, and nothing for an
        // instance that is no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actaufstellung) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actaufstellung) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered for onCreate to finish later.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised later through the handler queue, and only when activityBA exists;
        	// on the first start afterFirstLayout raises resume itself.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly; run does nothing unless that instance is still mostCurrent, and
     * checks again after logging so a pause in between stops the resume event.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actaufstellung mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actaufstellung) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result is forwarded to processBA first; the hook then receives only the request and
		// result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals and fills this instance's fields with new
	 * wrapper objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each entry of permissions is paired with grantResults at the same index, and the event
        // is raised on the event queue with the name and a granted flag.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // One event is raised per permission.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _dummy = null;
public anywheresoftware.b4a.objects.TabHostWrapper _thaufstellung = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sptaktik = null;
public anywheresoftware.b4a.objects.ListViewWrapper _thtplvtor = null;
public anywheresoftware.b4a.objects.ListViewWrapper _thtplvabwehr = null;
public anywheresoftware.b4a.objects.ListViewWrapper _thtplvmittelfeld = null;
public anywheresoftware.b4a.objects.ListViewWrapper _thtplvsturm = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sptaktikp = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etbemerkung = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spday = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imginfo = null;
/**
 * The four _mkicker* lists hold the saved lineup maps from the AUFSTELLABGABE reply in saved
 * order; _refreshposition reads them to order the squad.
 */
public anywheresoftware.b4a.objects.collections.List _mkickertor = null;
public anywheresoftware.b4a.objects.collections.List _mkickerabwehr = null;
public anywheresoftware.b4a.objects.collections.List _mkickermittelfeld = null;
public anywheresoftware.b4a.objects.collections.List _mkickersturm = null;
/**
 * The four _lv* lists hold the merged player maps in the order shown in the tab list views; moving
 * entries and saving both work on these lists.
 */
public anywheresoftware.b4a.objects.collections.List _lvtor = null;
public anywheresoftware.b4a.objects.collections.List _lvabwehr = null;
public anywheresoftware.b4a.objects.collections.List _lvmittelfeld = null;
public anywheresoftware.b4a.objects.collections.List _lvsturm = null;
/**
 * Parallel to the day spinner: the item at spinner index i holds the matchday number shown as the
 * spinner's i-th entry.
 */
public anywheresoftware.b4a.objects.collections.List _lvspieltag = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsave = null;
/**
 * Game map taken from the "spiele" key of the AUFSTELLABGABE reply; the info dialog is shown only
 * when this map is initialized.
 */
public anywheresoftware.b4a.objects.collections.Map _mspieltag = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvspiele = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _mcd = null;
/**
 * Matchday last requested by _refreshaufstellung; _globals sets it to -1 so the first refresh
 * always sends a request.
 */
public static int _mlastaufstellung = 0;
public b4a.example.spotlight _spaufstellung = null;
/**
 * Position, value, list and list view of the last long-pressed entry, stored by _itemlongclick and
 * read when a spotlight item is picked.
 */
public static int _mspotaufstellungposition = 0;
public Object _mspotaufstellungvalue = null;
public anywheresoftware.b4a.objects.collections.List _mspotaufstellunglist = null;
public anywheresoftware.b4a.objects.ListViewWrapper _mspotaufstellunglistview = null;
/**
 * Comma-separated list of "name(verein)" entries that have an empty id, built by _refreshposition;
 * when it is not empty the save button is disabled.
 */
public static String _merrormsg = "";
/**
 * True when the shown lineup differs from the saved one: set by moves and by squad players that
 * were appended, cleared after a successful save.
 */
public static boolean _mchanged = false;
/**
 * Set to 1 only while the back-key confirmation is open; _msgbox_result finishes the activity only
 * in that state and then resets the value to -1.
 */
public static int _mshowasync = 0;
public b4a.kickerms.app.main _main = null;
public b4a.kickerms.app.actmain _actmain = null;
public b4a.kickerms.app.actmanager _actmanager = null;
public b4a.kickerms.app.actkader _actkader = null;
public b4a.kickerms.app.acttransfer _acttransfer = null;
public b4a.kickerms.app.actaufstellungen _actaufstellungen = null;
public b4a.kickerms.app.actkicker _actkicker = null;
public b4a.kickerms.app.actmessagesnew _actmessagesnew = null;
public b4a.kickerms.app.starter _starter = null;
public b4a.kickerms.app.httputils2service _httputils2service = null;
/**
 * Initializes the lists, loads the layout, adds three menu items, builds the long-press menu and
 * the five tabs, then fills the tactic and day spinners and starts loading the lineup.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
int _limit = 0;
// Starting with no unsaved changes means the back key closes the screen without asking until
// something is moved or appended.
_mchanged = anywheresoftware.b4a.keywords.Common.False;
_mshowasync = (int) (-1);
mostCurrent._mkickertor.Initialize();
mostCurrent._mkickerabwehr.Initialize();
mostCurrent._mkickermittelfeld.Initialize();
mostCurrent._mkickersturm.Initialize();
mostCurrent._lvtor.Initialize();
mostCurrent._lvabwehr.Initialize();
mostCurrent._lvmittelfeld.Initialize();
mostCurrent._lvsturm.Initialize();
mostCurrent._lvspieltag.Initialize();
mostCurrent._activity.LoadLayout("frmAufstellung",mostCurrent.activityBA);
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Information"),"DoInformation");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("------------------------------"),"Sep1");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Aufstellungsabgabe beenden"),"DoClose");
// A transparent 1x1 dip panel at the top-left corner is added and handed to the spotlight menu as
// its view.
mostCurrent._dummy.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._dummy.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._dummy.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._spaufstellung._initialize(mostCurrent.activityBA,actaufstellung.getObject(),"spAufstellung",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._dummy.getObject()))),mostCurrent._activity);
mostCurrent._spaufstellung._fullwidthset(anywheresoftware.b4a.keywords.Common.True);
// Item order is significant: index 0 opens statistics, 1 moves up and 2 moves down, matching
// _itemlongclick and _spaufstellung_click.
mostCurrent._spaufstellung._additem("Statistik von Spieler öffnen",anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (15),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fussballplatzrunds.png"));
mostCurrent._spaufstellung._additem("Eintrag nach oben",anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (15),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"aufstellung.png"));
mostCurrent._spaufstellung._additem("Eintrag nach unten",anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (15),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"aufstellung.png"));
// Each tab loads its own layout file, which supplies the list views and controls used by the
// handlers below.
mostCurrent._thaufstellung.AddTab(mostCurrent.activityBA,"Tor","thaufstellungtptor.bal");
mostCurrent._thaufstellung.AddTab(mostCurrent.activityBA,"Abw.","thaufstellungtpabwehr.bal");
mostCurrent._thaufstellung.AddTab(mostCurrent.activityBA,"Mitt.","thaufstellungtpmittelfeld.bal");
mostCurrent._thaufstellung.AddTab(mostCurrent.activityBA,"Sturm","thaufstellungtpsturm.bal");
mostCurrent._thaufstellung.AddTab(mostCurrent.activityBA,"Takt.","thaufstellungtptaktik.bal");
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Aufstellung abgeben"));
// The tactic codes added here are the same strings that _refreshtaktikpraemisse compares against.
mostCurrent._sptaktik.Add("433");
mostCurrent._sptaktik.Add("442");
mostCurrent._sptaktik.Add("451");
// offer the days from the current matchday up to 34; past day 34 only day 35 is offered
_i = mostCurrent._actmain._gowner._userproperty()._gspieltag;
_limit = (int) (34);
// Example: current matchday 30 gives spinner entries "30. Spieltag" to "34. Spieltag" with
// _lvspieltag 30 to 34; matchday 36 gives only 35; matchday 34 gives the single entry 34.
if (_i>34) { 
_i = (int) (35);
_limit = (int) (35);
};
for (;_i <= _limit ;_i++ ) {
mostCurrent._spday.Add(BA.NumberToString(_i)+". Spieltag");
mostCurrent._lvspieltag.Add((Object)(_i));
};
// Index 0 is the first offered day, so the lineup loaded first is that of the current (or capped)
// matchday.
mostCurrent._spday.setSelectedIndex((int) (0));
// The premise spinner is filled for the tactic selected at this point before the lineup request is
// sent.
_refreshtaktikpraemisse(mostCurrent._sptaktik.getSelectedItem());
_refreshaufstellung();
return "";
}
/**
 * With unsaved changes the back key opens a yes/no confirmation and is consumed; the answer
 * arrives in _msgbox_result. Otherwise false is returned and HandleKeyDelayed finishes the
 * activity for back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _mchanged==anywheresoftware.b4a.keywords.Common.True) { 
_mshowasync = (int) (1);
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Aufstellungsabgabe wirklich beenden?"),BA.ObjectToCharSequence("Aufstellungsabgabe beenden"),"Ja","Nein","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds a query string from the manager id, the selected matchday, each position list, tactic,
 * premise and remark, and sends it as AUFSTELLUNGABGABE; the reply is handled in _jobdone.
 */
public static String  _btnsave_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int _countabwehr = 0;
int _countmittelfeld = 0;
int _countsturm = 0;
int _counttor = 0;
String _data = "";
_data = "&player="+BA.NumberToString(mostCurrent._actmain._gowner._manager()._id())+"&selSpieltag="+BA.ObjectToString(mostCurrent._lvspieltag.Get(mostCurrent._spday.getSelectedIndex()));
// Entries with an empty id are skipped and the counter only advances for sent entries, so ids stay
// numbered without gaps: ids "12", "" and "40" in the goal list give "&A_Tor1=12&A_Tor2=40".
_counttor = (int) (1);
final anywheresoftware.b4a.BA.IterableList group12 = mostCurrent._lvtor;
final int groupLen12 = group12.getSize()
;int index12 = 0;
;
for (; index12 < groupLen12;index12++){
_mymap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group12.Get(index12))));
if ((_mymap.Get((Object)("id"))).equals((Object)(""))) { 
if (true) continue;};
_data = _data+"&A_Tor"+BA.NumberToString(_counttor)+"="+BA.ObjectToString(_mymap.Get((Object)("id")));
_counttor = (int) (_counttor+1);
 }
;
_countabwehr = (int) (1);
final anywheresoftware.b4a.BA.IterableList group19 = mostCurrent._lvabwehr;
final int groupLen19 = group19.getSize()
;int index19 = 0;
;
for (; index19 < groupLen19;index19++){
_mymap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group19.Get(index19))));
if ((_mymap.Get((Object)("id"))).equals((Object)(""))) { 
if (true) continue;};
_data = _data+"&C_Abwehr"+BA.NumberToString(_countabwehr)+"="+BA.ObjectToString(_mymap.Get((Object)("id")));
_countabwehr = (int) (_countabwehr+1);
 }
;
_countmittelfeld = (int) (1);
final anywheresoftware.b4a.BA.IterableList group26 = mostCurrent._lvmittelfeld;
final int groupLen26 = group26.getSize()
;int index26 = 0;
;
for (; index26 < groupLen26;index26++){
_mymap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group26.Get(index26))));
if ((_mymap.Get((Object)("id"))).equals((Object)(""))) { 
if (true) continue;};
_data = _data+"&E_Mittelfeld"+BA.NumberToString(_countmittelfeld)+"="+BA.ObjectToString(_mymap.Get((Object)("id")));
_countmittelfeld = (int) (_countmittelfeld+1);
 }
;
_countsturm = (int) (1);
final anywheresoftware.b4a.BA.IterableList group33 = mostCurrent._lvsturm;
final int groupLen33 = group33.getSize()
;int index33 = 0;
;
for (; index33 < groupLen33;index33++){
_mymap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group33.Get(index33))));
if ((_mymap.Get((Object)("id"))).equals((Object)(""))) { 
if (true) continue;};
_data = _data+"&G_Sturm"+BA.NumberToString(_countsturm)+"="+BA.ObjectToString(_mymap.Get((Object)("id")));
_countsturm = (int) (_countsturm+1);
 }
;
// Only the remark goes through the request helper's _getrequestvalue; tactic and premise are
// appended as the selected spinner text.
_data = _data+"&I_Taktik="+mostCurrent._sptaktik.getSelectedItem()+"&J_Praemisse="+mostCurrent._sptaktikp.getSelectedItem()+"&K_Bemerkung="+mostCurrent._actmain._grequest._getrequestvalue(mostCurrent._etbemerkung.getText());
mostCurrent._actmain._grequest._dorequest("AUFSTELLUNGABGABE",actaufstellung.getObject(),_data);
return "";
}
public static String  _doclose_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _doinformation_click() throws Exception{
// Shows the text stored in the info image's tag, which _jobdone sets from the loaded lineup.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._imginfo.getTag()),BA.ObjectToCharSequence("Information"),processBA);
return "";
}
/**
 * Gives each new instance fresh wrapper objects and resets the per-screen state, so
 * _refreshaufstellung always requests the first day again.
 */
public static String  _globals() throws Exception{
mostCurrent._dummy = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._thaufstellung = new anywheresoftware.b4a.objects.TabHostWrapper();
mostCurrent._sptaktik = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._thtplvtor = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._thtplvabwehr = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._thtplvmittelfeld = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._thtplvsturm = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._sptaktikp = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._etbemerkung = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._spday = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._imginfo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mkickertor = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._mkickerabwehr = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._mkickermittelfeld = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._mkickersturm = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lvtor = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lvabwehr = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lvmittelfeld = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lvsturm = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lvspieltag = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._btnsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._merrormsg = "";
mostCurrent._mspieltag = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._lvspiele = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._mcd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
_mlastaufstellung = (int) (-1);
mostCurrent._spaufstellung = new b4a.example.spotlight();
_mspotaufstellungposition = 0;
mostCurrent._mspotaufstellungvalue = new Object();
mostCurrent._mspotaufstellunglist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._mspotaufstellunglistview = new anywheresoftware.b4a.objects.ListViewWrapper();
_mchanged = false;
_mshowasync = (int) (0);
return "";
}
/**
 * Starts the resumable flow that shows the games of the selected matchday; the parent passed is
 * null and the flow reaches every field statically.
 */
public static void  _imginfo_click() throws Exception{
ResumableSub_imgInfo_Click rsub = new ResumableSub_imgInfo_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine: each case is one step, break jumps to the new state, and return after WaitFor
 * suspends until resume is called again with the event arguments in result. State 8 ends the flow.
 */
public static class ResumableSub_imgInfo_Click extends BA.ResumableSub {
public ResumableSub_imgInfo_Click(b4a.kickerms.app.actaufstellung parent) {
this.parent = parent;
}
b4a.kickerms.app.actaufstellung parent;
String _myspieltag = "";
Object _sf = null;
anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
String _myurlverein = "";
String _myurlspiel = "";
int _i = 0;
String _myi = "";
anywheresoftware.b4a.objects.collections.Map _myspiel = null;
anywheresoftware.b4a.objects.collections.Map _myheim = null;
anywheresoftware.b4a.objects.collections.Map _myaus = null;
int _result = 0;
int step11;
int limit11;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 8;
// The end state 8 is set first, so when no game map has been loaded the flow ends without showing
// a dialog.
if (parent.mostCurrent._mspieltag.IsInitialized()) { 
this.state = 3;
}
if (true) break;

case 3:
//C
this.state = 4;
_myspieltag = BA.ObjectToString(parent.mostCurrent._lvspieltag.Get(parent.mostCurrent._spday.getSelectedIndex()));
// ShowAsync returns the sender object that both WaitFor calls use to match this dialog's events.
_sf = parent.mostCurrent._mcd.ShowAsync("Spiele am "+_myspieltag+". Spieltag","OK","","",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._mcd.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 9;
return;
case 9:
//C
this.state = 4;
// Resumed at state 9 by dialog_ready with the dialog panel as the first result, into which the
// games layout is loaded.
_dialogpanel = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_dialogpanel.LoadLayout("frmSpiele",mostCurrent.activityBA);
parent.mostCurrent._lvspiele.getSingleLineLayout().Label.setTextSize((float) (15));
parent.mostCurrent._lvspiele.getSingleLineLayout().setItemHeight((int) (120));
// URL templates come from the game map and are filled per game below.
_myurlverein = BA.ObjectToString(parent.mostCurrent._mspieltag.Get((Object)("urlverein")));
_myurlspiel = BA.ObjectToString(parent.mostCurrent._mspieltag.Get((Object)("urlspiel")));
if (true) break;

case 4:
//for
this.state = 7;
// Loop over keys 1 to 9: state 10 tests the bound, state 6 is the body and state 11 increments,
// which gives nine rows.
step11 = 1;
limit11 = (int) (9);
_i = (int) (1) ;
this.state = 10;
if (true) break;

case 10:
//C
this.state = 7;
if ((step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11)) this.state = 6;
if (true) break;

case 11:
//C
this.state = 10;
_i = ((int)(0 + _i + step11)) ;
if (true) break;

case 6:
//C
this.state = 11;
_myi = BA.NumberToString(_i);
// Each game is stored under its number as a string key, "1" to "9".
_myspiel = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(parent.mostCurrent._mspieltag.Get((Object)(_myi)))));
_myheim = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_myspiel.Get((Object)("heim")))));
// The club id replaces the %vereinsid% placeholder: a template "a%vereinsid%b" with home id 7
// gives "a7b"; the result is written into the nested map.
_myheim.Put((Object)("url"),(Object)(_myurlverein.replace("%vereinsid%",BA.ObjectToString(_myheim.Get((Object)("id"))))));
_myaus = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_myspiel.Get((Object)("aus")))));
_myaus.Put((Object)("url"),(Object)(_myurlverein.replace("%vereinsid%",BA.ObjectToString(_myaus.Get((Object)("id"))))));
// The game URL fills four placeholders in turn: matchday, game id, home id and away id.
_myspiel.Put((Object)("url"),(Object)(_myurlspiel.replace("%spieltag%",_myspieltag).replace("%spielid%",BA.ObjectToString(_myspiel.Get((Object)("id")))).replace("%vereinheim%",BA.ObjectToString(_myheim.Get((Object)("id")))).replace("%vereinaus%",BA.ObjectToString(_myaus.Get((Object)("id"))))));
// The row shows "home - away" and carries the game map as its value, which _lvspiele_itemclick
// uses to read "url".
parent.mostCurrent._lvspiele.AddSingleLine2(BA.ObjectToCharSequence(BA.ObjectToString(_myheim.Get((Object)("verein")))+" - "+BA.ObjectToString(_myaus.Get((Object)("verein")))),(Object)(_myspiel.getObject()));
if (true) break;

case 7:
//C
this.state = 8;
// Waits until the dialog closes; the resumed step stores the button code.
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 12;
return;
case 12:
//C
this.state = 8;
_result = (Integer) result[0];
if (true) break;

case 8:
//C
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Stores the pressed entry for the spotlight menu, builds "name(verein), position_desc" from the
 * player map and sets it under each of the three item captions after a CR LF pair before showing
 * the menu.
 */
public static String  _itemlongclick(int _position,Object _value,anywheresoftware.b4a.objects.collections.List _mylist,anywheresoftware.b4a.objects.ListViewWrapper _mylistview) throws Exception{
anywheresoftware.b4a.objects.collections.Map _plvalue = null;
String _info = "";
_mspotaufstellungposition = _position;
mostCurrent._mspotaufstellungvalue = _value;
mostCurrent._mspotaufstellunglist = _mylist;
mostCurrent._mspotaufstellunglistview = _mylistview;
_plvalue = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mylist.Get(_position))));
_info = BA.ObjectToString(_plvalue.Get((Object)("name")))+"("+BA.ObjectToString(_plvalue.Get((Object)("verein")))+"), "+BA.ObjectToString(_plvalue.Get((Object)("position_desc")));
mostCurrent._spaufstellung._itemlabel((int) (0)).setText(BA.ObjectToCharSequence("Statistik von Spieler öffnen"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_info));
mostCurrent._spaufstellung._itemlabel((int) (1)).setText(BA.ObjectToCharSequence("Eintrag nach oben"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_info));
// The move-up caption is drawn bold.
mostCurrent._spaufstellung._itemlabel((int) (1)).setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._spaufstellung._itemlabel((int) (2)).setText(BA.ObjectToCharSequence("Eintrag nach unten"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_info));
mostCurrent._spaufstellung._show();
return "";
}
/**
 * Entry point for replies to requests sent with this class as target; the job name picks the
 * branch.
 */
public static void  _jobdone(httpjob _job) throws Exception{
ResumableSub_JobDone rsub = new ResumableSub_JobDone(null,_job);
rsub.resume(processBA, null);
}
/**
 * Exceptions raised in a state jump to catchState with the exception stored as last exception;
 * with catchState 0 they are rethrown.
 */
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(b4a.kickerms.app.actaufstellung parent,httpjob _job) {
this.parent = parent;
this._job = _job;
}
b4a.kickerms.app.actaufstellung parent;
httpjob _job;
String _myjsonstring = "";
anywheresoftware.b4a.objects.collections.Map _mymsg = null;
anywheresoftware.b4a.objects.collections.Map _myaufstellung = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int _myspieltag = 0;
anywheresoftware.b4a.objects.collections.Map _mykaderjson = null;
anywheresoftware.b4a.objects.collections.Map _mykader = null;
anywheresoftware.b4a.objects.collections.List _myarr = null;
int _mytribuene = 0;
String _mytribuenedesc = "";
int _result = 0;
int _myreturn = 0;
String _myerror = "";
int step22;
int limit22;
int step26;
int limit26;
int step30;
int limit30;
int step34;
int limit34;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 84;
// A failed request goes to state 83, which disables saving and reports the job name.
if (_job._success) { 
this.state = 3;
}else {
this.state = 83;
}if (true) break;

case 3:
//C
this.state = 4;
_myjsonstring = "";
_myjsonstring = parent.mostCurrent._actmain._grequest._getjsonfromrequest(_job._getstring());
if (true) break;

case 4:
//select
this.state = 81;
// switchObjectToInt returns the index of the matching name, so AUFSTELLUNGABGABE gives 2 and state
// 74; an unknown name leaves state 81 and the flow ends.
switch (BA.switchObjectToInt(_job._jobname,"AUFSTELLABGABE","KADERINFO","AUFSTELLUNGABGABE")) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 36;
if (true) break;
}
case 2: {
this.state = 74;
if (true) break;
}
}
if (true) break;

case 6:
//C
this.state = 7;
// All saved and merged lists and all four list views are cleared, so switching days does not add
// to the previous day's entries.
parent.mostCurrent._mkickertor.Clear();
parent.mostCurrent._mkickerabwehr.Clear();
parent.mostCurrent._mkickermittelfeld.Clear();
parent.mostCurrent._mkickersturm.Clear();
parent.mostCurrent._lvtor.Clear();
parent.mostCurrent._lvabwehr.Clear();
parent.mostCurrent._lvmittelfeld.Clear();
parent.mostCurrent._lvsturm.Clear();
parent.mostCurrent._thtplvtor.Clear();
parent.mostCurrent._thtplvabwehr.Clear();
parent.mostCurrent._thtplvmittelfeld.Clear();
parent.mostCurrent._thtplvsturm.Clear();
if (true) break;

case 7:
//Try
this.state = 29;
// States 9 to 26 form a protected region: any exception while reading the saved lineup jumps to
// state 28, which sets the "no lineup submitted" info text.
this.catchState = 28;
this.state = 9;
if (true) break;
case 9:
//C
this.state = 10;
this.catchState = 28;
_mymsg = new anywheresoftware.b4a.objects.collections.Map();
_mymsg = parent.mostCurrent._actmain._grequest._getmessagefromrequest(_myjsonstring);
parent.mostCurrent._mspieltag = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymsg.Get((Object)("spiele")))));
_myaufstellung = new anywheresoftware.b4a.objects.collections.Map();
_myaufstellung = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymsg.Get((Object)("aufstellung")))));
if (true) break;

case 10:
//for
this.state = 13;
// Saved slots are read by key: tor1 to tor3, abwehr1 to abwehr9, mittelfeld1 to mittelfeld9 and
// sturm1 to sturm7; each loop tests in one state and increments in another, as in the table at the
// end.
step22 = 1;
limit22 = (int) (3);
_i = (int) (1) ;
this.state = 85;
if (true) break;

case 12:
//C
this.state = 86;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_myaufstellung.Get((Object)("tor"+BA.NumberToString(_i))))));
parent.mostCurrent._mkickertor.Add((Object)(_mymap.getObject()));
if (true) break;

case 13:
//for
this.state = 16;
step26 = 1;
limit26 = (int) (9);
_i = (int) (1) ;
this.state = 87;
if (true) break;

case 15:
//C
this.state = 88;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_myaufstellung.Get((Object)("abwehr"+BA.NumberToString(_i))))));
parent.mostCurrent._mkickerabwehr.Add((Object)(_mymap.getObject()));
if (true) break;

case 16:
//for
this.state = 19;
step30 = 1;
limit30 = (int) (9);
_i = (int) (1) ;
this.state = 89;
if (true) break;

case 18:
//C
this.state = 90;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_myaufstellung.Get((Object)("mittelfeld"+BA.NumberToString(_i))))));
parent.mostCurrent._mkickermittelfeld.Add((Object)(_mymap.getObject()));
if (true) break;

case 19:
//for
this.state = 22;
step34 = 1;
limit34 = (int) (7);
_i = (int) (1) ;
this.state = 91;
if (true) break;

case 21:
//C
this.state = 92;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_myaufstellung.Get((Object)("sturm"+BA.NumberToString(_i))))));
parent.mostCurrent._mkickersturm.Add((Object)(_mymap.getObject()));
if (true) break;

case 22:
//C
this.state = 23;
// The premise list is rebuilt for the saved tactic before the saved premise is looked up, because
// IndexOf searches the newly filled spinner.
parent.mostCurrent._sptaktik.setSelectedIndex(parent.mostCurrent._sptaktik.IndexOf(BA.ObjectToString(_myaufstellung.Get((Object)("taktik")))));
_refreshtaktikpraemisse(BA.ObjectToString(_myaufstellung.Get((Object)("taktik"))));
parent.mostCurrent._sptaktikp.setSelectedIndex(parent.mostCurrent._sptaktikp.IndexOf(BA.ObjectToString(_myaufstellung.Get((Object)("praemisse")))));
parent.mostCurrent._etbemerkung.setText(BA.ObjectToCharSequence(_myaufstellung.Get((Object)("bemerkung"))));
parent.mostCurrent._imginfo.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The info text is set only when the saved lineup belongs to a matchday other than the current
// one.
_myspieltag = (int)(BA.ObjectToNumber(_myaufstellung.Get((Object)("spieltag"))));
if (true) break;

case 23:
//if
this.state = 26;
if (_myspieltag!=parent.mostCurrent._actmain._gowner._userproperty()._gspieltag) { 
this.state = 25;
}if (true) break;

case 25:
//C
this.state = 26;
parent.mostCurrent._imginfo.setTag((Object)("Aufstellung vom "+BA.ObjectToString(_myaufstellung.Get((Object)("spieltag")))+". Spieltag ("+BA.ObjectToString(_myaufstellung.Get((Object)("abgabezeitpunktdesc")))+")"));
if (true) break;

case 26:
//C
this.state = 29;
if (true) break;

case 28:
//C
this.state = 29;
this.catchState = 0;
parent.mostCurrent._imginfo.setTag((Object)("Keine Aufstellung bisher abgegeben"));
parent.mostCurrent._imginfo.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 29:
//C
this.state = 34;
this.catchState = 0;
// The squad request is sent whether or not the saved lineup could be read; its own failure is
// logged and closes the progress dialog.
this.catchState = 33;
this.state = 31;
if (true) break;
case 31:
//C
this.state = 34;
this.catchState = 33;
parent.mostCurrent._actmain._grequest._dorequest("KADERINFO",actaufstellung.getObject(),"&player="+BA.NumberToString(parent.mostCurrent._actmain._gowner._manager()._id()));
if (true) break;

case 33:
//C
this.state = 34;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("09568317",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 34:
//C
this.state = 81;
this.catchState = 0;
if (true) break;

case 36:
//case
this.state = 37;
// Saving is enabled and the error text reset first, so only missing ids found in this reply can
// disable it again.
parent.mostCurrent._btnsave.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._merrormsg = "";
_myjsonstring = "";
_myjsonstring = parent.mostCurrent._actmain._grequest._getjsonfromrequest(_job._getstring());
_mykaderjson = new anywheresoftware.b4a.objects.collections.Map();
_mykaderjson = parent.mostCurrent._actmain._grequest._getmessagefromrequest(_myjsonstring);
_mykader = new anywheresoftware.b4a.objects.collections.Map();
_mykader = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mykaderjson.Get((Object)("kader")))));
_myarr = new anywheresoftware.b4a.objects.collections.List();
_myarr = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mykader.Get((Object)("tor")))));
// Each position is merged separately: the saved order from _mkicker*, the squad list from the
// reply, the target _lv* list and its list view.
_refreshposition(parent.mostCurrent._mkickertor,_myarr,parent.mostCurrent._lvtor,parent.mostCurrent._thtplvtor);
_myarr = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mykader.Get((Object)("abwehr")))));
_refreshposition(parent.mostCurrent._mkickerabwehr,_myarr,parent.mostCurrent._lvabwehr,parent.mostCurrent._thtplvabwehr);
_myarr = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mykader.Get((Object)("mittelfeld")))));
_refreshposition(parent.mostCurrent._mkickermittelfeld,_myarr,parent.mostCurrent._lvmittelfeld,parent.mostCurrent._thtplvmittelfeld);
_myarr = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mykader.Get((Object)("sturm")))));
_refreshposition(parent.mostCurrent._mkickersturm,_myarr,parent.mostCurrent._lvsturm,parent.mostCurrent._thtplvsturm);
if (true) break;

case 37:
//if
this.state = 40;
// Missing ids disable saving and are reported, but the squad-size check below still runs.
if ((parent.mostCurrent._merrormsg).equals("") == false) { 
this.state = 39;
}if (true) break;

case 39:
//C
this.state = 40;
parent.mostCurrent._btnsave.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("ID-Zuordnungen fehlen bei: "+parent.mostCurrent._merrormsg),BA.ObjectToCharSequence("Aufstellungsabgabe nicht möglich"),processBA);
if (true) break;

case 40:
//C
this.state = 41;
// Counts entries beyond 2 goal, 8 defence, 8 midfield and 6 attack entries; for example 3 goal and
// 9 defence entries give 1 + 1 = 2 and the text "Tor, Abwehr".
_mytribuene = (int) (0);
_mytribuenedesc = "";
if (true) break;

case 41:
//if
this.state = 44;
if (parent.mostCurrent._lvtor.getSize()>2) { 
this.state = 43;
}if (true) break;

case 43:
//C
this.state = 44;
_mytribuene = (int) (_mytribuene+(parent.mostCurrent._lvtor.getSize()-2));
_mytribuenedesc = "Tor";
if (true) break;

case 44:
//if
this.state = 51;
if (parent.mostCurrent._lvabwehr.getSize()>8) { 
this.state = 46;
}if (true) break;

case 46:
//C
this.state = 47;
_mytribuene = (int) (_mytribuene+(parent.mostCurrent._lvabwehr.getSize()-8));
if (true) break;

case 47:
//if
this.state = 50;
// A comma is added only when an earlier position was already named.
if ((_mytribuenedesc).equals("") == false) { 
this.state = 49;
}if (true) break;

case 49:
//C
this.state = 50;
_mytribuenedesc = _mytribuenedesc+", ";
if (true) break;

case 50:
//C
this.state = 51;
_mytribuenedesc = _mytribuenedesc+"Abwehr";
if (true) break;

case 51:
//if
this.state = 58;
if (parent.mostCurrent._lvmittelfeld.getSize()>8) { 
this.state = 53;
}if (true) break;

case 53:
//C
this.state = 54;
_mytribuene = (int) (_mytribuene+(parent.mostCurrent._lvmittelfeld.getSize()-8));
if (true) break;

case 54:
//if
this.state = 57;
if ((_mytribuenedesc).equals("") == false) { 
this.state = 56;
}if (true) break;

case 56:
//C
this.state = 57;
_mytribuenedesc = _mytribuenedesc+", ";
if (true) break;

case 57:
//C
this.state = 58;
_mytribuenedesc = _mytribuenedesc+"Mittelfeld";
if (true) break;

case 58:
//if
this.state = 65;
if (parent.mostCurrent._lvsturm.getSize()>6) { 
this.state = 60;
}if (true) break;

case 60:
//C
this.state = 61;
_mytribuene = (int) (_mytribuene+(parent.mostCurrent._lvsturm.getSize()-6));
if (true) break;

case 61:
//if
this.state = 64;
if ((_mytribuenedesc).equals("") == false) { 
this.state = 63;
}if (true) break;

case 63:
//C
this.state = 64;
_mytribuenedesc = _mytribuenedesc+", ";
if (true) break;

case 64:
//C
this.state = 65;
_mytribuenedesc = _mytribuenedesc+"Sturm";
if (true) break;

case 65:
//if
this.state = 72;
// One excess entry is allowed; from two on, saving is disabled and the user is asked.
if (_mytribuene>1) { 
this.state = 67;
}if (true) break;

case 67:
//C
this.state = 68;
parent.mostCurrent._btnsave.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Es ist mehr als ein Tribünenplatz im Kader vergeben ("+_mytribuenedesc+")!"+"\n"+"\n"+"Spielerrauswurf über eigenen Kader und langem Anklicken des Spielers möglich (Spieler auf den Transfermarkt)"),BA.ObjectToCharSequence("Aufstellungsabgabe nicht möglich"),"Kader öffnen","Später","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.False);
// Resumed at state 93 with the dialog answer; the positive button closes this screen, stores the
// manager id as current manager and opens the squad screen.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 93;
return;
case 93:
//C
this.state = 68;
_result = (Integer) result[0];
if (true) break;

case 68:
//if
this.state = 71;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 70;
}if (true) break;

case 70:
//C
this.state = 71;
parent.mostCurrent._activity.Finish();
parent.mostCurrent._actmain._gowner._userproperty()._gcurrentmanager = parent.mostCurrent._actmain._gowner._manager()._id();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._actkader.getObject()));
if (true) break;

case 71:
//C
this.state = 72;
if (true) break;

case 72:
//C
this.state = 81;
// The progress dialog opened by _refreshaufstellung is closed here once the squad reply has been
// handled.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 74:
//case
this.state = 75;
_myjsonstring = "";
_myjsonstring = parent.mostCurrent._actmain._grequest._getjsonfromrequest(_job._getstring());
// The reply code decides success: 200 shows a confirmation and clears _mchanged, anything else
// shows the message text from the reply.
_myreturn = parent.mostCurrent._actmain._grequest._getcodefromrequest(_myjsonstring);
if (true) break;

case 75:
//if
this.state = 80;
if (_myreturn==200) { 
this.state = 77;
}else {
this.state = 79;
}if (true) break;

case 77:
//C
this.state = 80;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Aufstellung erfolgreich abgegeben"),BA.ObjectToCharSequence("Aufstellung erfolgreich"),processBA);
_mchanged = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 79:
//C
this.state = 80;
_myerror = parent.mostCurrent._actmain._grequest._getmessagefromrequestasstring(_myjsonstring);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Aufstellung konnte nicht abgegeben werden:"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_myerror),BA.ObjectToCharSequence("Problem bei der Aufstellungsabgabe"),processBA);
if (true) break;

case 80:
//C
this.state = 81;
if (true) break;

case 81:
//C
this.state = 84;
if (true) break;

case 83:
//C
this.state = 84;
// Failed requests are logged with the job name, disable saving and close the progress dialog.
anywheresoftware.b4a.keywords.Common.LogImpl("09568394","Request False: "+_job._jobname,0);
parent.mostCurrent._btnsave.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Aufstellung konnte nicht geladen werden ("+_job._jobname+")!"),BA.ObjectToCharSequence("Aufstellungsabgabe nicht möglich"),processBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 84:
//C
this.state = -1;
if (true) break;

// States 85 to 92 are the bound tests and increments for the four lineup loops in states 12, 15,
// 18 and 21.
case 85:
//C
this.state = 13;
if ((step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22)) this.state = 12;
if (true) break;

case 86:
//C
this.state = 85;
_i = ((int)(0 + _i + step22)) ;
if (true) break;

case 87:
//C
this.state = 16;
if ((step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26)) this.state = 15;
if (true) break;

case 88:
//C
this.state = 87;
_i = ((int)(0 + _i + step26)) ;
if (true) break;

case 89:
//C
this.state = 19;
if ((step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30)) this.state = 18;
if (true) break;

case 90:
//C
this.state = 89;
_i = ((int)(0 + _i + step30)) ;
if (true) break;

case 91:
//C
this.state = 22;
if ((step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34)) this.state = 21;
if (true) break;

case 92:
//C
this.state = 91;
_i = ((int)(0 + _i + step34)) ;
if (true) break;

            }
        } 
        catch (Exception e2) {
// With catchState set, the exception is recorded and the flow continues at the catch state on the
// next loop pass.
if (catchState == 0) { throw e2; } else { state = catchState; processBA.setLastException(e2); }}
    }
}
}
public static String  _lvspiele_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _myurl = null;
_myurl = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_value)));
// Opens the "url" that the info dialog stored in the tapped game's map, through a browser intent.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(BA.ObjectToString(_myurl.Get((Object)("url"))))));
return "";
}
/**
 * Swaps the entry with the one below it and redraws the whole list view from the list; it does
 * nothing for the last row or an empty value. Example: [A,B,C] at position 0 becomes [B,A,C].
 */
public static String  _movedown(int _position,String _value,anywheresoftware.b4a.objects.collections.List _mylist,anywheresoftware.b4a.objects.ListViewWrapper _mylistview) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int _i = 0;
if (_position==_mylistview.getSize()-1) { 
if (true) return "";};
if ((_value).equals("")) { 
if (true) return "";};
// Also stops when the row below carries an empty value.
if ((_mylistview.GetItem((int) (_position+1))).equals((Object)(""))) { 
if (true) return "";};
_mymap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mylist.Get(_position))));
_mylist.RemoveAt(_position);
_mylist.InsertAt((int) (_position+1),(Object)(_mymap.getObject()));
_mylistview.Clear();
{
final int step9 = 1;
final int limit9 = (int) (_mylist.getSize()-1);
for (_i = (int) (0) ;_i <= limit9 ;_i = _i + step9 ) {
_mymap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mylist.Get(_i))));
// Rows are redrawn from the map names, so a "+ " prefix stored by _refreshposition stays visible
// after moving.
_mylistview.AddTwoLines(BA.ObjectToCharSequence(_mymap.Get((Object)("name"))),BA.ObjectToCharSequence(_mymap.Get((Object)("verein"))));
 }
};
_mchanged = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Moves the entry one place up by removing it and inserting it at position-1, then redraws;
 * position 0 or an empty value changes nothing. Example: [A,B,C] at position 2 becomes [A,C,B].
 */
public static String  _moveup(int _position,String _value,anywheresoftware.b4a.objects.collections.List _mylist,anywheresoftware.b4a.objects.ListViewWrapper _mylistview) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int _i = 0;
if (_position==0) { 
if (true) return "";};
if ((_value).equals("")) { 
if (true) return "";};
_mymap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mylist.Get(_position))));
_mylist.RemoveAt(_position);
_mylist.InsertAt((int) (_position-1),(Object)(_mymap.getObject()));
_mylistview.Clear();
{
final int step9 = 1;
final int limit9 = (int) (_mylist.getSize()-1);
for (_i = (int) (0) ;_i <= limit9 ;_i = _i + step9 ) {
_mymap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mylist.Get(_i))));
_mylistview.AddTwoLines(BA.ObjectToCharSequence(_mymap.Get((Object)("name"))),BA.ObjectToCharSequence(_mymap.Get((Object)("verein"))));
 }
};
_mchanged = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Only the back-key confirmation (state 1) finishes the screen on the positive answer; the state
 * is reset in every case.
 */
public static String  _msgbox_result(int _result) throws Exception{
if (_mshowasync==1 && _result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._activity.Finish();
 };
_mshowasync = (int) (-1);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Requests the lineup of the selected matchday only when it differs from the last requested one,
 * so choosing the same day again sends nothing.
 */
public static String  _refreshaufstellung() throws Exception{
int _myspieltag = 0;
// The spinner index maps to the matchday through _lvspieltag: index 0 with entries 30 to 34 gives
// day 30.
_myspieltag = (int)(BA.ObjectToNumber(mostCurrent._lvspieltag.Get(mostCurrent._spday.getSelectedIndex())));
if (_myspieltag!=_mlastaufstellung) { 
_mlastaufstellung = _myspieltag;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aufstellung laden"));
mostCurrent._actmain._grequest._dorequest("AUFSTELLABGABE",actaufstellung.getObject(),"&player="+BA.NumberToString(mostCurrent._actmain._gowner._manager()._id())+"&day="+BA.NumberToString(_myspieltag));
 };
return "";
}
/**
 * Merges the saved lineup with the current squad in three passes: collect squad keys, keep saved
 * entries still in the squad, then append the rest. Example: squad [A/X, B/Y] and saved [B/Y, C/Z]
 * give B, then "+ A"; C is dropped.
 */
public static String  _refreshposition(anywheresoftware.b4a.objects.collections.List _player,anywheresoftware.b4a.objects.collections.List _kader,anywheresoftware.b4a.objects.collections.List _lvaufstellung,anywheresoftware.b4a.objects.ListViewWrapper _listview) throws Exception{
anywheresoftware.b4a.objects.collections.List _playername = null;
anywheresoftware.b4a.objects.collections.List _playermatch = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
_playername = new anywheresoftware.b4a.objects.collections.List();
_playername.Initialize();
_playermatch = new anywheresoftware.b4a.objects.collections.List();
_playermatch.Initialize();
{
final int step6 = 1;
final int limit6 = (int) (_kader.getSize()-1);
for (_i = (int) (0) ;_i <= limit6 ;_i = _i + step6 ) {
_mymap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_kader.Get(_i))));
// Squad entries without a name are left out of the lookup keys, so saved entries can only match
// squad players that have a name.
if ((_mymap.Get((Object)("name"))).equals((Object)(""))) { 
if (true) continue;};
_playername.Add((Object)(BA.ObjectToString(_mymap.Get((Object)("name")))+"@@"+BA.ObjectToString(_mymap.Get((Object)("verein")))));
 }
};
// keep the saved order for players that are still in the squad
{
final int step17 = 1;
final int limit17 = (int) (_player.getSize()-1);
for (_i = (int) (0) ;_i <= limit17 ;_i = _i + step17 ) {
_mymap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_player.Get(_i))));
// A saved entry is kept only if it has a name and its name@@verein key is in the squad; it is also
// recorded in _playermatch so the next loop does not append it again.
if ((_mymap.Get((Object)("name"))).equals((Object)("")) == false && _playername.IndexOf(BA.ObjectToString(_mymap.Get((Object)("name")))+"@@"+BA.ObjectToString(_mymap.Get((Object)("verein"))))>-1) { 
_listview.AddTwoLines(BA.ObjectToCharSequence(_mymap.Get((Object)("name"))),BA.ObjectToCharSequence(_mymap.Get((Object)("verein"))));
// A shown entry with an empty id is added to the error text, which disables saving in _jobdone.
if ((_mymap.Get((Object)("id"))).equals((Object)(""))) { 
if ((mostCurrent._merrormsg).equals("") == false) { 
mostCurrent._merrormsg = mostCurrent._merrormsg+", ";};
mostCurrent._merrormsg = mostCurrent._merrormsg+BA.ObjectToString(_mymap.Get((Object)("name")))+"("+BA.ObjectToString(_mymap.Get((Object)("verein")))+")";
 };
_playermatch.Add((Object)(BA.ObjectToString(_mymap.Get((Object)("name")))+"@@"+BA.ObjectToString(_mymap.Get((Object)("verein")))));
_lvaufstellung.Add((Object)(_mymap.getObject()));
 };
 }
};
// squad players not in the saved lineup are appended, marked with "+ "
{
final int step25 = 1;
final int limit25 = (int) (_kader.getSize()-1);
for (_i = (int) (0) ;_i <= limit25 ;_i = _i + step25 ) {
_mymap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_kader.Get(_i))));
if (_playermatch.IndexOf(BA.ObjectToString(_mymap.Get((Object)("name")))+"@@"+BA.ObjectToString(_mymap.Get((Object)("verein"))))==-1) { 
// The "+ " prefix is shown and also written into the squad map's name, which is the map added to
// the target list.
_listview.AddTwoLines(BA.ObjectToCharSequence("+ "+BA.ObjectToString(_mymap.Get((Object)("name")))),BA.ObjectToCharSequence(_mymap.Get((Object)("verein"))));
if ((_mymap.Get((Object)("id"))).equals((Object)(""))) { 
if ((mostCurrent._merrormsg).equals("") == false) { 
mostCurrent._merrormsg = mostCurrent._merrormsg+", ";};
mostCurrent._merrormsg = mostCurrent._merrormsg+BA.ObjectToString(_mymap.Get((Object)("name")))+"("+BA.ObjectToString(_mymap.Get((Object)("verein")))+")";
 };
_mymap.Put((Object)("name"),(Object)("+ "+BA.ObjectToString(_mymap.Get((Object)("name")))));
_lvaufstellung.Add((Object)(_mymap.getObject()));
// Appending any squad player counts as an unsaved change, so the back key asks before closing.
_mchanged = anywheresoftware.b4a.keywords.Common.True;
};
 }
};
return "";
}
/**
 * Refills the premise spinner for a tactic; the first entry is always empty. "433" adds three
 * more, "442" six and "451" two, and any other text leaves only the empty entry.
 */
public static String  _refreshtaktikpraemisse(String _itemtaktik) throws Exception{
mostCurrent._sptaktikp.Clear();
mostCurrent._sptaktikp.Add("");
if ((_itemtaktik).equals("433")) { 
mostCurrent._sptaktikp.Add("433 wenn die ersten 3 des ST , sonst 442");
mostCurrent._sptaktikp.Add("433 wenn 3 der ersten 4 des ST, sonst 442");
mostCurrent._sptaktikp.Add("433 wenn 3 der ersten 5 des ST, sonst 442");
 }else if((_itemtaktik).equals("442")) { 
mostCurrent._sptaktikp.Add("442 wenn die ersten 2 des ST, sonst 451");
mostCurrent._sptaktikp.Add("442 wenn 2 der ersten 3 des ST, sonst 451");
mostCurrent._sptaktikp.Add("442 wenn 2 der ersten 4 des ST, sonst 451");
mostCurrent._sptaktikp.Add("442 wenn die ersten 4 des MF, sonst 433");
mostCurrent._sptaktikp.Add("442 wenn 4 der ersten 5 des MF, sonst 433");
mostCurrent._sptaktikp.Add("442 wenn 4 der ersten 6 des MF, sonst 433");
 }else if((_itemtaktik).equals("451")) { 
mostCurrent._sptaktikp.Add("451 wenn die ersten 5 des MF, sonst 442");
mostCurrent._sptaktikp.Add("451 wenn 5 der ersten 6 des MF, sonst 442");
 };
return "";
}
/**
 * Handles the long-press menu by index: 0 opens the player statistics, 1 moves up and 2 moves
 * down, all using the entry stored by _itemlongclick.
 */
public static String  _spaufstellung_click(int _itemindex) throws Exception{
anywheresoftware.b4a.objects.collections.Map _plvalue = null;
String _info = "";
if (_itemindex==2) { 
_movedown(_mspotaufstellungposition,BA.ObjectToString(mostCurrent._mspotaufstellungvalue),mostCurrent._mspotaufstellunglist,mostCurrent._mspotaufstellunglistview);
 }else if(_itemindex==0) { 
_plvalue = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._mspotaufstellunglist.Get(_mspotaufstellungposition))));
// The player's id and "name(verein), position_desc" are stored in the shared user properties
// before the player screen is started.
mostCurrent._actmain._gowner._userproperty()._gkickerid = BA.ObjectToString(_plvalue.Get((Object)("id")));
_info = BA.ObjectToString(_plvalue.Get((Object)("name")))+"("+BA.ObjectToString(_plvalue.Get((Object)("verein")))+"), "+BA.ObjectToString(_plvalue.Get((Object)("position_desc")));
mostCurrent._actmain._gowner._userproperty()._gkickername = _info;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actkicker.getObject()));
 }else if(_itemindex==1) { 
_moveup(_mspotaufstellungposition,BA.ObjectToString(mostCurrent._mspotaufstellungvalue),mostCurrent._mspotaufstellunglist,mostCurrent._mspotaufstellunglistview);
 };
return "";
}
public static String  _spday_itemclick(int _position,Object _value) throws Exception{
// Reloads only when another day was chosen; _refreshaufstellung compares against the last
// requested day.
_refreshaufstellung();
return "";
}
public static String  _sptaktik_itemclick(int _position,Object _value) throws Exception{
_refreshtaktikpraemisse(BA.ObjectToString(_value));
// Changing the tactic resets the premise to the empty first entry.
mostCurrent._sptaktikp.setSelectedIndex((int) (0));
return "";
}
/**
 * In all four tab lists a tap moves the entry up one place and a long press opens the spotlight
 * menu, each bound to its own _lv* list.
 */
public static String  _thtplvabwehr_itemclick(int _position,Object _value) throws Exception{
_moveup(_position,BA.ObjectToString(_value),mostCurrent._lvabwehr,mostCurrent._thtplvabwehr);
return "";
}
public static String  _thtplvabwehr_itemlongclick(int _position,Object _value) throws Exception{
_itemlongclick(_position,_value,mostCurrent._lvabwehr,mostCurrent._thtplvabwehr);
return "";
}
public static String  _thtplvmittelfeld_itemclick(int _position,Object _value) throws Exception{
_moveup(_position,BA.ObjectToString(_value),mostCurrent._lvmittelfeld,mostCurrent._thtplvmittelfeld);
return "";
}
public static String  _thtplvmittelfeld_itemlongclick(int _position,Object _value) throws Exception{
_itemlongclick(_position,_value,mostCurrent._lvmittelfeld,mostCurrent._thtplvmittelfeld);
return "";
}
public static String  _thtplvsturm_itemclick(int _position,Object _value) throws Exception{
_moveup(_position,BA.ObjectToString(_value),mostCurrent._lvsturm,mostCurrent._thtplvsturm);
return "";
}
public static String  _thtplvsturm_itemlongclick(int _position,Object _value) throws Exception{
_itemlongclick(_position,_value,mostCurrent._lvsturm,mostCurrent._thtplvsturm);
return "";
}
public static String  _thtplvtor_itemclick(int _position,Object _value) throws Exception{
_moveup(_position,BA.ObjectToString(_value),mostCurrent._lvtor,mostCurrent._thtplvtor);
return "";
}
public static String  _thtplvtor_itemlongclick(int _position,Object _value) throws Exception{
_itemlongclick(_position,_value,mostCurrent._lvtor,mostCurrent._thtplvtor);
return "";
}

/**
 * Runs the process globals of the main module through reflection; any failure is rethrown as a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Both bodies are empty; the events with these names are awaited by WaitFor in the info dialog
 * flow, which receives the arguments in result.
 */
public static void _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _dialogpanel) throws Exception{
}
public static void _dialog_result(int _result) throws Exception{
}

/**
 * Raises activity_keypress for a key code; a null or true result consumes the key, and an
 * unconsumed back key finishes the activity.
 */
private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true) {
            return true;
        }
        else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
	}
}
}
