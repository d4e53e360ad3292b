/*
 * Shows a product catalog from a local SQLite database as a scrolling list, lets the user filter
 * it, page through single items on two sliding panels, and add a chosen quantity of an item to the
 * basket held by main. The Android lifecycle methods at the top keep one BA runtime object per
 * process and build one per layout after the first layout pass, then raise activity_create,
 * activity_resume, activity_pause and key events that reach the static underscore methods below.
 * Every catalog load (create, clear and the four srch buttons) runs ExecQueryAsync with the
 * LoadDataToMem event, and LoadDataToMem_QueryComplete copies the rows into _ctt, which the list
 * callbacks, the binary search and the item panels index by position. Prices go through
 * _calcprice, which also leaves its percentage in the shared static _nnahuz, so callers read
 * _nnahuz right after each call.
 */
package com.velnorio.terminal;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

/**
 * Each instance registers itself in the static mostCurrent, while the statics processBA, isFirst
 * and previousOne outlive instances, so a recreated activity reuses the same process-level BA and
 * knows it is not the first create.
 */
public class ncatalog extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the static
	 * event methods below reach their views only through it, so they need it to be non-null while
	 * they run.
	 */
	public static ncatalog mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a nonzero width; a queued WaitForLayout that
	 * finds it true returns at once, so afterFirstLayout is not run twice for one create.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared after that call, so only the
	 * first create in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate; it carries event dispatch, hooks and the
	 * paused flag and survives recreation of the activity.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout; it stays null until afterFirstLayout, and onResume
	 * relies on that to skip its resume message during create.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created on the first addMenuItem call; null means no items were added, and
     * onCreateOptionsMenu then returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference set in onPause when the activity is not finishing, so a later onCreate can
     * finish that older instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * BA paused; it only logs a different message.
     */
    public static boolean dontPause;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance in the process creates processBA, loads the handler subs and
		// sets the device scale; later instances instead finish a leftover previous instance that
		// is not this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.velnorio.terminal", "com.velnorio.terminal.ncatalog");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ncatalog).");
				p.finish();
			}
		}
        // Marks the activity paused until afterFirstLayout clears the flag, which happens only
        // after activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the weak link to the old activity BA before the new layout exists;
        // afterFirstLayout sets it again to the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The flag is static, so it must be reset here or the new instance's WaitForLayout would
		// return without doing anything.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when startFromActivity returns true; otherwise wl is
        // handed to that helper to be run from there.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then freezes its layout params
	 * to the measured size and runs afterFirstLayout once on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout is not measured yet; going on would make every
			// PerXToCurrent and PerYToCurrent size in _activity_create come out as 0.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Writing the measured height and width into the params fixes the root layout at the
			// pixel size seen now.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, runs process globals and globals, raises activity_create
	 * and then, if this instance is still current, activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout wait was pending; only the
        // current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.velnorio.terminal", "com.velnorio.terminal.ncatalog");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so the views created for this instance are numbered from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event (first create only) and the CREATE event hand these
        // objects over before the wrapper is reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.velnorio.terminal.ncatalog", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters: _globals must create the view wrappers before activity_create, which
        // initializes and lays them out.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ncatalog) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create returns, so the handler sees true on the first create
		// of the process only.
		isFirst = false;
		// If activity_create paused or replaced the activity, mostCurrent no longer points here
		// and the resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ncatalog) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt through a reflected
        // invalidateOptionsMenu call; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
        
	}
	/**
	 * Items keep the order in which they were added and become menu entries in
	 * onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the home button when an activity_actionbarhomeclick handler exists, then lets a hook
	 * take over or adds each stored item with its icon and click listener.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The ActionBar call goes through reflection, so there is no direct reference to that
            // class; any failure is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu, and the stored items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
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
            // Event names are lower-cased with the BA.cul locale, and the listener appends _click
            // when raising the event.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
	}   
 /**
  * Only the home item raises activity_actionbarhomeclick here; menu entries built above have their
  * own click listeners, and any other item goes to the platform default.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
    // Returns true whatever the hook does, so the menu is always shown.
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
       // The focus event is raised only when a handler exists, so no work is done for activities
       // that ignore it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lower-cased event name; a click passes the item title as the sender and always
	 * consumes the click.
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
		return ncatalog.class;
	}
    /**
     * Caches the subExists lookups after the first key event; null means not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook that returns true consumes the key before any handler; otherwise activity_keypress
	 * decides, and a false result falls through to the platform.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above Back is always consumed here and handled on a later pass of the
			// message loop, where a false result finishes the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and Back on older versions, go to activity_keypress at once; only a
				// true result consumes the key here.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for kc. A null or true result counts as handled; a false result for
	 * Back finishes the activity, and any other false result leaves the key unhandled.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Null is treated as handled, so a handler that returns nothing still consumes the
			// key.
			if (res == null || res.equals(true)) 
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown for activity_keyup: a hook or a handler returning null or true
     * consumes the key, and nothing is posted.
     */
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res.equals(true))
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new one rather than the
		// intent that started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while create is still waiting for the layout; no events have run, so
        // there is nothing to pause.
        if (_activity == null)
            return;
        // An older instance that pauses after a newer one took over must not raise events meant
        // for the new one.
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (ncatalog) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
            BA.LogInfo("** Activity (ncatalog) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears mostCurrent; the static event methods then see null until
        // onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An activity that is not finishing may be recreated, and the weak reference lets the next
        // onCreate finish this one.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the weak reference so a later create does not try to finish this destroyed
		// instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Set before posting so ResumeMessage can check that this instance is still current when
        // it runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted from onResume; when run it raises activity_resume only if its activity is still
     * mostCurrent, so a resume followed at once by a pause, or by another instance, raises
     * nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ncatalog) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA routes the result first; the hook then gets only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and recreates the view wrappers and
	 * per-activity state before activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission, true for a granted one. The loop
        // expects both arrays to be the same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls initializeProcessGlobals on the package's main class through reflection; any failure
     * is rethrown unchecked and stops the create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulv = null;
public anywheresoftware.b4a.objects.ButtonWrapper _searchbtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _searchcat = null;
public anywheresoftware.b4a.objects.ButtonWrapper _backbtn = null;
/**
 * Its height sets the top offset of the list in _activity_create, and it is hidden and disabled
 * while the item panels show.
 */
public anywheresoftware.b4a.objects.PanelWrapper _justpnl = null;
/**
 * Full-screen panel whose visibility tells _activity_keypress and _backbtn_click whether the list
 * or the item panels are showing.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mcatalog = null;
/**
 * Row count of the last successful load and equal to _ctt.length after it; the swipe bounds and
 * the binary search depend on that.
 */
public static long _totitems = 0L;
/**
 * Cat value of the item on the panels; _read_parit and _ulv_itemclick set it and _adken_click
 * reads the catalog row again with it.
 */
public static String _curcat = "";
/**
 * Index, 0 or 1, into _pnl of the panel on screen; the other one is the panel that slides in.
 */
public static int _curpnl = 0;
/**
 * Position in _ctt of the item shown on the panels, kept between 0 and _totitems − 1 by the paging
 * code.
 */
public static long _curitem = 0L;
/**
 * X of the last ACTION_DOWN on the item panel; _p_touch measures a swipe from it.
 */
public static float _startx = 0f;
public anywheresoftware.b4a.objects.PanelWrapper _fpanel = null;
/**
 * One list row built by LoadDataToMem_QueryComplete; every field is a string ready for display,
 * with the numbers already formatted.
 */
public static class _catitem{
public boolean IsInitialized;
public String Teur;
public String Cat;
public String Subs;
public String Mida;
public String sapak;
public String Bruto;
public String Percent;
public String neto;
public String Stock;
public String Days;
public String pack;
public String Kvutsa;
public String RowId;
/**
 * Sets every field to an empty string; LoadDataToMem_QueryComplete creates items with new and
 * fills the fields directly without calling this.
 */
public void Initialize() {
IsInitialized = true;
Teur = "";
Cat = "";
Subs = "";
Mida = "";
sapak = "";
Bruto = "";
Percent = "";
neto = "";
Stock = "";
Days = "";
pack = "";
Kvutsa = "";
RowId = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Process-wide database handle created in _process_globals; opened in create and resume and closed
 * in pause and when leaving the catalog.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static boolean _filterfirst = false;
/**
 * The two item panels used in turn for the slide animation, indexed by _curpnl.
 */
public slidepanel[] _pnl = null;
public anywheresoftware.b4a.objects.EditTextWrapper _steur = null;
public anywheresoftware.b4a.objects.EditTextWrapper _kvutsa = null;
public anywheresoftware.b4a.objects.EditTextWrapper _sapak = null;
public anywheresoftware.b4a.objects.EditTextWrapper _makat = null;
public static boolean _intflag = false;
/**
 * Default picture loaded from assets in _activity_resume and used when an item has no picture or
 * it cannot be read; _activity_pause releases it.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _tmpbmp = null;
/**
 * Row height in pixels for the CAT_RECORD layout, chosen in _activity_create from the screen size.
 */
public static int _itemheight = 0;
public static float _scl = 0f;
/**
 * Result of _calcprice besides its return value: the percent it applied, 0 when no price list row
 * applies.
 */
public static double _nnahuz = 0;
public anywheresoftware.b4a.objects.ListViewWrapper _kvulv = null;
/**
 * Rows of the last load in the query's order, indexed by list position.
 */
public ncatalog._catitem[] _ctt = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public com.velnorio.terminal.main _main = null;
public com.velnorio.terminal.recieve _recieve = null;
public com.velnorio.terminal.index _index = null;
public com.velnorio.terminal.hazmana _hazmana = null;
public com.velnorio.terminal.tnuot _tnuot = null;
public com.velnorio.terminal.transmit _transmit = null;
/**
 * Opens the database if needed, adds the catalog panel, list, two item panels and filter panel in
 * that z-order, scales text and rows by screen size and starts the first full load.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The SQL object is process-wide and may still be open from an earlier instance, so it is opened
// only when not initialized.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(mostCurrent._main._dbpath,mostCurrent._main._dbname,anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._mcatalog.Initialize(mostCurrent.activityBA,"");
mostCurrent._fpanel.Initialize(mostCurrent.activityBA,"");
// _mcatalog is added first at full size, and the nCatalog layout then loads onto the activity
// above it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mcatalog.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.LoadLayout("nCatalog",mostCurrent.activityBA);
// text scale depends on the approximate screen size
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6) { 
_scl = (float) (1);}
else {
_scl = (float) (0.48);};
// For example, a screen size of 7 gets 1 from the first test and then 0.7; 10 keeps 1; 5 keeps
// 0.48.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6 && anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<9) { 
_scl = (float) (0.7);};
_itemheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160));
// Rows are 160 dip on screens of size 9 or more and 140 dip below that.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<9) { 
_itemheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140));};
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","ULV");
mostCurrent._ulv.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The list starts under _justpnl and fills the rest of the height, so _justpnl must have its
// height from the nCatalog layout at this point.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ulv.getObject()),(int) (0),mostCurrent._justpnl.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._justpnl.getHeight());
// Both item panels are created on the activity here and stay hidden until an item is clicked.
mostCurrent._pnl[(int) (0)]._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._pnl[(int) (1)]._initialize(mostCurrent.activityBA,mostCurrent._activity);
// _fpanel is added last so it covers everything, and it stays hidden until the search button opens
// it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._fpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._fpanel.LoadLayout("FilterPnl",mostCurrent.activityBA);
mostCurrent._fpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_curpnl = (int) (0);
mostCurrent._steur.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._kvutsa.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._sapak.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._makat.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
// Pictures load through Bmp_CustomLoad with Bmp_LoadingError as fallback, and rows use CAT_RECORD,
// built by Item_LayoutCreator and filled by Item_ContentFiller at _itemheight pixels.
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) (1));
mostCurrent._ulv.SetLoadImageCallbacks("","Bmp_CustomLoad","","Bmp_LoadingError");
mostCurrent._ulv.AddLayout("CAT_RECORD","Item_LayoutCreator","Item_ContentFiller",_itemheight,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.FastScroller(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("המתן לטעינת הנתונים"));
// DoEvents lets the progress dialog draw before the query is started.
anywheresoftware.b4a.keywords.Common.DoEvents();
// The rows arrive in LoadDataToMem_QueryComplete, which also hides this progress dialog. The
// uninitialized list means the query has no arguments.
_sql1.ExecQueryAsync(processBA,"LoadDataToMem","SELECT rowid, * FROM [קטלוג] ORDER BY [תאור]",(anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null))));
// _kvulv rows get white, right-aligned 18-size text, 30 dip narrower than the list itself.
mostCurrent._kvulv.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._kvulv.getSingleLineLayout().Label.setTextSize((float) (18));
mostCurrent._kvulv.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._kvulv.getSingleLineLayout().Label.setWidth((int) (mostCurrent._kvulv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
return "";
}
/**
 * Releases the default picture and closes the database; _activity_resume loads the picture again
 * and reopens the database when they are not initialized.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._tmpbmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
_sql1.Close();
return "";
}
/**
 * Returns true to keep the activity open and false to let it close; only Back is handled, and
 * every other key returns false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
// back closes the filter panel, then the item panels, and finally the catalog
if (mostCurrent._fpanel.getVisible()) { 
_siumbtn_click();
 }else 
{if (mostCurrent._mcatalog.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mcatalog.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._justpnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._justpnl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl[(int) (0)]._setvisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl[(int) (0)]._setenabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl[(int) (1)]._setvisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl[(int) (1)]._setenabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
// On the list itself Back clears the list, closes the database and returns false, so
// HandleKeyDelayed finishes the activity.
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
_sql1.Close();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }};
break; }
default: {
if (true) return anywheresoftware.b4a.keywords.Common.False; }
}
;
// Reached after closing the filter panel or the item panels, so the activity stays open.
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Runs on every resume, including the first; RefreshContent redraws the visible rows, and their
 * pictures load again through Bmp_CustomLoad.
 */
public static String  _activity_resume() throws Exception{
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(mostCurrent._main._dbpath,mostCurrent._main._dbname,anywheresoftware.b4a.keywords.Common.False);};
if (mostCurrent._tmpbmp.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._tmpbmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"NoPic.Png");};
mostCurrent._ulv.RefreshContent();
return "";
}
/**
 * Adds one basket line for the current item. A quantity text that is not a number counts as 0, and
 * a quantity of 0 adds nothing. Shurot is the next free index into Tnu and grows by one for each
 * added line.
 */
public static String  _adken_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
double _kamut = 0;
double _price = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_kamut = 0;
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._pnl[_curpnl]._getkamut())) { 
_kamut = (double)(Double.parseDouble(mostCurrent._pnl[_curpnl]._getkamut()));};
if (_kamut==0) { 
if (true) return "";};
// adds the current item as a new basket line
mostCurrent._main._bsk.Tnu[mostCurrent._main._bsk.Shurot].Kamut = _kamut;
mostCurrent._main._bsk.Tnu[mostCurrent._main._bsk.Shurot].Cat = _curcat;
// _ctt holds only formatted strings, so the numeric price and the description are read again from
// the catalog row of _curcat.
_rs.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM [קטלוג] WHERE [מקט] = ?",new String[]{_curcat})));
// Position 0 is read without a row check, so _curcat must match a catalog row.
_rs.setPosition((int) (0));
_price = 0;
_price = _rs.GetDouble("מחיר_מכירה");
// _calcprice sets _nnahuz as a side effect, so Disc must be read right after it and before any
// other _calcprice call.
mostCurrent._main._bsk.Tnu[mostCurrent._main._bsk.Shurot].Net = (float) (_calcprice(_curcat,_price));
mostCurrent._main._bsk.Tnu[mostCurrent._main._bsk.Shurot].Disc = (float) (_nnahuz);
// Price keeps the list price and Net the computed one, narrowed to float.
mostCurrent._main._bsk.Tnu[mostCurrent._main._bsk.Shurot].Price = _price;
mostCurrent._main._bsk.Tnu[mostCurrent._main._bsk.Shurot].Teur = _rs.GetString("תאור");
mostCurrent._main._bsk.Shurot = (int) (mostCurrent._main._bsk.Shurot+1);
_rs.Close();
// Then returns to the list exactly as _bback_click does.
mostCurrent._pnl[_curpnl]._setvisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl[_curpnl]._setenabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mcatalog.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._justpnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._justpnl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mcatalog.BringToFront();
return "";
}
/**
 * With the item panels open it only hides the keyboard and returns true; from the list it clears
 * the list, closes the database and finishes the activity.
 */
public static boolean  _backbtn_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (mostCurrent._mcatalog.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
_sql1.Close();
mostCurrent._activity.Finish();
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Hides and disables only the current item panel and shows the list, _justpnl and the catalog
 * panel again.
 */
public static String  _bback_click() throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._pnl[_curpnl]._setvisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl[_curpnl]._setenabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mcatalog.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._justpnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._justpnl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mcatalog.BringToFront();
return "";
}
/**
 * Called by the list with the item code as the file name, and by _item_contentfiller; returns the
 * stored picture scaled to the requested size, or _tmpbmp when the row is missing, the blob is
 * empty or reading fails.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _bmp_customload(String _value,String _filename,int _requiredwidth,int _requiredheight) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rc = null;
byte[] _bytes = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _streamer = null;
// _bmp and _bmp1 are shared fields, so each call replaces them; after scaling _bmp1 is set to a
// null bitmap and only the scaled one is returned.
mostCurrent._bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
try {_rc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rc.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT [תמונה] FROM [קטלוג] WHERE [מקט] = ?",new String[]{_filename})));
// No row for this code: the cursor is closed and the default picture is returned.
if (_rc.getRowCount()==0) { 
_rc.Close();
if (true) return mostCurrent._tmpbmp;};
_rc.setPosition((int) (0));
_bytes = _rc.GetBlob("תמונה");
// items without a picture use the default bitmap
if (_bytes.length==0) { 
mostCurrent._bmp = mostCurrent._tmpbmp;
_rc.Close();
 }else {
_streamer = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_streamer.InitializeFromBytesArray(_bytes,(int) (0),_bytes.length);
mostCurrent._bmp1.Initialize2((java.io.InputStream)(_streamer.getObject()));
_streamer.Close();
// createscaledbitmap gives exactly the requested width and height, so the aspect ratio is not
// kept.
mostCurrent._bmp = _createscaledbitmap(mostCurrent._bmp1,_requiredwidth,_requiredheight);
mostCurrent._bmp1 = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
_rc.Close();
 };
 } 
       catch (Exception e25) {
			// Any failure while reading or decoding records the exception, closes the cursor if it
			// was opened and falls back to _tmpbmp.
			processBA.setLastException(e25);
if (_rc.IsInitialized()) { 
_rc.Close();};
mostCurrent._bmp = mostCurrent._tmpbmp;
 };
if (true) return mostCurrent._bmp;
return null;
}
/**
 * Every picture load error shows the default picture; the message and size are ignored.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _bmp_loadingerror(String _errormessage,int _width,int _height) throws Exception{
if (true) return mostCurrent._tmpbmp;
return null;
}
/**
 * Returns the net price of item _cat for the basket's list Mhiron and customer CliNo and leaves
 * the matching percent in _nnahuz. When either value is 0, or the list has no row for the item,
 * the price comes back unchanged and _nnahuz is 0.
 */
public static double  _calcprice(String _cat,double _price) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
double _n = 0;
double _b = 0;
if (mostCurrent._main._bsk.Mhiron==0 || mostCurrent._main._bsk.CliNo==0) { 
_nnahuz = 0;
if (true) return _price;
 };
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// price lists 99 and 199 are looked up by customer number
if (mostCurrent._main._bsk.Mhiron==99 || mostCurrent._main._bsk.Mhiron==199) { 
_rs.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM [מחירונים] WHERE [מס_מחירון] = ? AND [מקט] = ?",new String[]{BA.NumberToString(mostCurrent._main._bsk.CliNo),_cat})));
 }else {
// Other lists use Mhiron modulo 100 as the list number, so list 105 reads the rows of list 5, and
// list 5 reads its own.
_rs.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM [מחירונים] WHERE [מס_מחירון] = ? AND [מקט] = ?",new String[]{BA.NumberToString(mostCurrent._main._bsk.Mhiron%100),_cat})));
 };
if (_rs.getRowCount()==0) { 
_rs.Close();
_nnahuz = 0;
if (true) return _price;
 };
_rs.setPosition((int) (0));
_n = 0;
_b = 0;
_n = _rs.GetDouble("אחוז_הנחה");
_b = _rs.GetDouble("מחיר");
_rs.Close();
// below 100 the list gives a discount percent, otherwise a fixed price
if (mostCurrent._main._bsk.Mhiron<100) { 
_nnahuz = _n;
// Example: price 200 with 15 gives 200 − (200 / 100) × 15 = 170, and _nnahuz is 15.
_price = _price-(_price/(double)100)*_n;
return _price;
 }else {
// Example: list price 200 and row price 170 give 170 / 200 × 100 = 85, so _nnahuz becomes 15 and
// 170 is returned; a row price of 250 gives 125 and −25; a row price of 0 leaves _nnahuz at 0.
_nnahuz = _b/(double)_price*100;
if (_nnahuz>0) { 
_nnahuz = 100-_nnahuz;};
return _b;
 }
}
/**
 * Empties the four filter fields, reloads the whole catalog through LoadDataToMem and closes the
 * filter panel.
 */
public static String  _clearbtn_click() throws Exception{
mostCurrent._steur.setText(BA.ObjectToCharSequence(""));
mostCurrent._sapak.setText(BA.ObjectToCharSequence(""));
mostCurrent._kvutsa.setText(BA.ObjectToCharSequence(""));
mostCurrent._makat.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("המתן לטעינת הנתונים"));
anywheresoftware.b4a.keywords.Common.DoEvents();
_sql1.ExecQueryAsync(processBA,"LoadDataToMem","SELECT * FROM [קטלוג] ORDER BY [תאור]",(anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null))));
_siumbtn_click();
return "";
}
/**
 * Calls Bitmap.createScaledBitmap through reflection with filtering turned on and wraps the new
 * bitmap.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createscaledbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _reqwidth,int _reqheight) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.setObject((android.graphics.Bitmap)(_r.RunStaticMethod("android.graphics.Bitmap","createScaledBitmap",new Object[]{(Object)(_bmp.getObject()),(Object)(_reqwidth),(Object)(_reqheight),(Object)(anywheresoftware.b4a.keywords.Common.True)},new String[]{"android.graphics.Bitmap","java.lang.int","java.lang.int","java.lang.boolean"})));
if (true) return _b;
return null;
}
/**
 * Runs on every activity create before activity_create and replaces each view wrapper, so nothing
 * from an earlier instance carries over; static fields set here, such as _curpnl and _totitems,
 * are reset too, while _sql1 is not touched.
 */
public static String  _globals() throws Exception{
mostCurrent._ulv = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._searchbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._backbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._searchcat = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._justpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mcatalog = new anywheresoftware.b4a.objects.PanelWrapper();
_totitems = 0L;
_curcat = "";
_curpnl = 0;
_curitem = 0L;
_startx = 0f;
mostCurrent._fpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// Creates the two slide panels; _activity_create adds them to the activity by calling _initialize.
mostCurrent._pnl = new slidepanel[(int) (2)];
{
int d0 = mostCurrent._pnl.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pnl[i0] = new slidepanel();
}
}
;
mostCurrent._steur = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._kvutsa = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._sapak = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._makat = new anywheresoftware.b4a.objects.EditTextWrapper();
_filterfirst = false;
_intflag = false;
mostCurrent._tmpbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_itemheight = 0;
_scl = 0f;
_nnahuz = 0;
mostCurrent._kvulv = new anywheresoftware.b4a.objects.ListViewWrapper();
// _ctt starts empty and is replaced by each successful load.
mostCurrent._ctt = new ncatalog._catitem[(int) (0)];
{
int d0 = mostCurrent._ctt.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._ctt[i0] = new ncatalog._catitem();
}
}
;
mostCurrent._bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * Fills the row panel built by _item_layoutcreator for list position _index: view 0 gets the
 * picture, view 1 the description and views 2 to 5 detail lines padded by _pad. It depends on the
 * child order of the CatPnl layout.
 */
public static String  _item_contentfiller(long _index,String _itemlayout,anywheresoftware.b4a.objects.PanelWrapper _p,int _numberofpasses) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.LabelWrapper _m = null;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(_p.GetView((int) (0)).getObject()));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(_p.GetView((int) (1)).getObject()));
_l.setText(BA.ObjectToCharSequence(mostCurrent._ctt[(int) (_index)].Teur));
_m = new anywheresoftware.b4a.objects.LabelWrapper();
_m.setObject((android.widget.TextView)(_p.GetView((int) (2)).getObject()));
_m.setText(BA.ObjectToCharSequence(" מק'ט - "+_pad(mostCurrent._ctt[(int) (_index)].Cat,(int) (14))+"מידה - "+_pad(mostCurrent._ctt[(int) (_index)].Mida,(int) (8))+"קבוצה- "+mostCurrent._ctt[(int) (_index)].Kvutsa));
// One wrapper, _m, is pointed at views 2, 3, 4 and 5 in turn, one line each.
_m.setObject((android.widget.TextView)(_p.GetView((int) (3)).getObject()));
_m.setText(BA.ObjectToCharSequence(" ברקוד - "+_pad(mostCurrent._ctt[(int) (_index)].Subs,(int) (14))+"ספק - "));
// supplier and price details are shown only when columns are not hidden
if (!mostCurrent._main._hidecol) { 
_m.setText(BA.ObjectToCharSequence(_m.getText()+mostCurrent._ctt[(int) (_index)].sapak));};
_m.setObject((android.widget.TextView)(_p.GetView((int) (4)).getObject()));
if (!mostCurrent._main._hidecol) { 
_m.setText(BA.ObjectToCharSequence(" ברוטו - "+_pad(mostCurrent._ctt[(int) (_index)].Bruto,(int) (11))+"%הנחה - "+_pad(mostCurrent._ctt[(int) (_index)].Percent,(int) (7))+"מחיר - "+mostCurrent._ctt[(int) (_index)].neto));}
else {
// With hidden columns the gross figure shows the net price and the percent shows 0, so no discount
// is visible.
_m.setText(BA.ObjectToCharSequence(" ברוטו - "+_pad(mostCurrent._ctt[(int) (_index)].neto,(int) (11))+"%הנחה - 0"+"מחיר - "+mostCurrent._ctt[(int) (_index)].neto));};
_m.setObject((android.widget.TextView)(_p.GetView((int) (5)).getObject()));
_m.setText(BA.ObjectToCharSequence(" במלאי- "+_pad(mostCurrent._ctt[(int) (_index)].Stock,(int) (11))+"אספקה - "+_pad(mostCurrent._ctt[(int) (_index)].Days,(int) (7))+"אריזה - "+mostCurrent._ctt[(int) (_index)].pack));
// The picture is loaded here at 100 by 100 pixels, one database read for each row filled.
_iv.setBitmap((android.graphics.Bitmap)(_bmp_customload(mostCurrent._ctt[(int) (_index)].Cat,mostCurrent._ctt[(int) (_index)].Cat,(int) (100),(int) (100)).getObject()));
return "";
}
/**
 * Builds one CAT_RECORD row: a right-to-left gradient background, the CatPnl layout, and sizes for
 * the picture and labels. Text scales with _scl, so on a screen where _scl is 0.7 the title is 24
 * × 0.7 = 16.8.
 */
public static String  _item_layoutcreator(String _itemlayout,anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _d = null;
int[] _intarry = null;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
long _i = 0L;
_d = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_intarry = new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (5),(int) (35),(int) (56)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (5),(int) (66),(int) (107))};
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_d.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"RIGHT_LEFT"),_intarry);
_p.LoadLayout("CatPnl",mostCurrent.activityBA);
_p.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
_iv.setObject((android.widget.ImageView)(_p.GetView((int) (0)).getObject()));
// The picture width is its height minus 10 dip.
_iv.setWidth((int) (_iv.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_lab.setObject((android.widget.TextView)(_p.GetView((int) (1)).getObject()));
_lab.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (127),(int) (255),(int) (212)));
_lab.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_lab.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))));
_lab.setTextSize((float) (24*_scl));
{
final double step16 = 1;
final double limit16 = 5;
// The limit is inclusive, so views 2, 3, 4 and 5 get the smaller 18 × _scl text and start 100 dip
// from the left, beside the picture.
for (_i = (long) (2); (step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16); _i = ((long)(0 + _i + step16))  ) {
_lab.setObject((android.widget.TextView)(_p.GetView((int) (_i)).getObject()));
_lab.setTextSize((float) (18*_scl));
_lab.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_lab.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (105))));
 }
};
return "";
}
public static String  _kvulv_itemclick(long _index,String _value) throws Exception{
// the flag keeps kvutsa_TextChanged from reacting to this change
_intflag = anywheresoftware.b4a.keywords.Common.True;
// _value is the number given to AddSingleLine2 in _searchbtn_click, the group row position plus
// one.
mostCurrent._kvutsa.setText(BA.ObjectToCharSequence(_value));
_intflag = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * _kvulv is shown above the other views only while _kvutsa has focus.
 */
public static String  _kvutsa_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._kvulv.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._kvulv.BringToFront();
 }else {
mostCurrent._kvulv.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Keeps _kvutsa at three characters at most and, when the user types, selects the first _kvulv row
 * whose value equals the typed number. Text that is not a number counts as 0, and the fraction is
 * dropped, so 12.7 matches 12.
 */
public static boolean  _kvutsa_textchanged(String _old,String _new) throws Exception{
double _a = 0;
int _i = 0;
int _s = 0;
if (mostCurrent._kvutsa.getText().equals("")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
if (_new.length()>3) { 
// A fourth character puts the old text back and returns.
mostCurrent._kvutsa.setText(BA.ObjectToCharSequence(_old));if (true) return anywheresoftware.b4a.keywords.Common.True;};
if (_intflag==anywheresoftware.b4a.keywords.Common.False) { 
try { _a = 0;
_a = (double)(Double.parseDouble(_new));
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);};
_s = 0;
// The limit is inclusive, so indexes 0 to size − 1 are checked; an empty list gives −1 and no
// pass.
_s = (int) (mostCurrent._kvulv.getSize()-1);
{
final double step18 = 1;
final double limit18 = _s;
for (_i = (int) (0); (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = (int) (0 + _i + step18)) {
if ((int) (_a)==(int) (BA.ObjectToNumber(mostCurrent._kvulv.GetItem(_i)))) { 
mostCurrent._kvulv.SetSelection(_i);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Callback for every ExecQueryAsync named LoadDataToMem. On success with rows it rebuilds _ctt,
 * one _catitem per row with prices run through _calcprice, and then adds that many CAT_RECORD rows
 * to the list. On failure or no rows it shows a message and keeps the previous list and _ctt.
 */
public static String  _loaddatatomem_querycomplete(boolean _success,anywheresoftware.b4a.sql.SQL.CursorWrapper _rs) throws Exception{
int _l = 0;
double _price = 0;
double _netprice = 0;
// Reset here; each _calcprice call below sets it again before Percent is formatted.
_nnahuz = 0;
if (_success && _rs.getRowCount()!=0) { 
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
_totitems = _rs.getRowCount();
// From here _totitems and _ctt.length agree, which _moveright, _p_touch and the binary search rely
// on.
mostCurrent._ctt = new ncatalog._catitem[(int) (_totitems)];
{
int d0 = mostCurrent._ctt.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._ctt[i0] = new ncatalog._catitem();
}
}
;
{
final int step6 = 1;
final int limit6 = (int) (_rs.getRowCount()-1);
_l = (int) (0) ;
for (;_l <= limit6 ;_l = _l + step6 ) {
// keeps the UI responsive while loading
if (_l%100==0) { 
// Example: with 250 rows DoEvents runs at rows 0, 100 and 200.
anywheresoftware.b4a.keywords.Common.DoEvents();};
_rs.setPosition(_l);
_price = 0;
_price = _rs.GetDouble("מחיר_מכירה");
mostCurrent._ctt[_l].Teur = _rs.GetString("תאור").trim();
mostCurrent._ctt[_l].Cat = _rs.GetString("מקט");
_netprice = 0;
// _calcprice runs before Percent is formatted because it leaves this row's percent in _nnahuz.
_netprice = _calcprice(mostCurrent._ctt[_l].Cat,_price);
mostCurrent._ctt[_l].Subs = _rs.GetString("ברקוד").trim();
mostCurrent._ctt[_l].Mida = _rs.GetString("יח_מידה");
mostCurrent._ctt[_l].Kvutsa = _rs.GetString("קבוצה");
mostCurrent._ctt[_l].sapak = _rs.GetString("שם_הספק");
mostCurrent._ctt[_l].Bruto = anywheresoftware.b4a.keywords.Common.NumberFormat2(_price,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ctt[_l].Percent = anywheresoftware.b4a.keywords.Common.NumberFormat2(_nnahuz,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ctt[_l].neto = anywheresoftware.b4a.keywords.Common.NumberFormat2(_netprice,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ctt[_l].Stock = anywheresoftware.b4a.keywords.Common.NumberFormat2(_rs.GetDouble("כמות"),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True);
// Days are shown as whole numbers with no decimals.
mostCurrent._ctt[_l].Days = anywheresoftware.b4a.keywords.Common.NumberFormat2(_rs.GetDouble("זמן_אספקה"),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ctt[_l].pack = anywheresoftware.b4a.keywords.Common.NumberFormat2(_rs.GetLong("כמות_באריזה").longValue(),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True);
 }
};
// Rows are added only after _ctt is complete, so the content filler never reads an unset entry.
mostCurrent._ulv.BulkAddItems((int) (_totitems),"CAT_RECORD",0);
_rs.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("לא נמצאו פריטים עם מילת החיפוש הרצויה"),BA.ObjectToCharSequence("טעות בהגדרות חיפוש"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_rs.IsInitialized()) { 
_rs.Close();};
 };
return "";
}
/**
 * Shows the previous item, doing nothing at item 0: the two panels move in steps, the other panel
 * ends at left 0 and the current one at 100%x, the roles swap, and _read_parit fills the panel now
 * on screen.
 */
public static String  _moveleft() throws Exception{
int _n = 0;
long _i = 0L;
long _e = 0L;
long _y = 0L;
_n = 0;
if (_curpnl==0) { 
_n = (int) (1);}
else {
_n = (int) (0);};
if (_curitem==0) { 
if (true) return "";};
_curitem = (long) (_curitem-1);
mostCurrent._ulv.PlaceItemFromTop((int) (_curitem),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_i = 0L;
_e = 0L;
// The step is 10%x and the end is the panel width, so on a 1000-pixel screen with a full-width
// panel y runs 1, 101, …, 901, ten steps.
_i = (long) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_e = (long) (mostCurrent._pnl[_curpnl]._getwidth());
{
final double step10 = _i;
final double limit10 = _e;
for (_y = 1; (step10 > 0 && _y <= limit10) || (step10 < 0 && _y >= limit10); _y = ((long)(0 + _y + step10))  ) {
// The incoming panel's left runs from −100%x + y − 2 dip toward 0 while the current one's left
// follows y.
mostCurrent._pnl[_n]._setleft((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)+_y-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._pnl[_curpnl]._setleft((int) (_y));
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
};
// The final positions are set outright, because the last step stops short of the panel width.
mostCurrent._pnl[_n]._setleft((int) (0));
mostCurrent._pnl[_curpnl]._setleft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// Roles swap before _read_parit so the item is written into the panel now on screen.
_curpnl = _n;
_read_parit();
return "";
}
/**
 * Shows the next item, doing nothing at the last one, _totitems − 1; during the steps the lefts
 * follow −y and 100%x − y − 2 dip, then the same final positions and swap as _moveleft are
 * applied.
 */
public static String  _moveright() throws Exception{
int _n = 0;
long _i = 0L;
long _e = 0L;
long _y = 0L;
_n = 0;
if (_curpnl==0) { 
_n = (int) (1);}
else {
_n = (int) (0);};
if (_curitem==_totitems-1) { 
if (true) return "";};
_curitem = (long) (_curitem+1);
mostCurrent._ulv.PlaceItemFromTop((int) (_curitem),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_i = 0L;
_e = 0L;
_i = (long) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_e = (long) (mostCurrent._pnl[_curpnl]._getwidth());
{
final double step10 = _i;
final double limit10 = _e;
for (_y = 1; (step10 > 0 && _y <= limit10) || (step10 < 0 && _y >= limit10); _y = ((long)(0 + _y + step10))  ) {
mostCurrent._pnl[_n]._setleft((int) (-_y));
mostCurrent._pnl[_curpnl]._setleft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_y-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
};
mostCurrent._pnl[_n]._setleft((int) (0));
mostCurrent._pnl[_curpnl]._setleft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_curpnl = _n;
_read_parit();
return "";
}
/**
 * Handles touch on the current item panel: DOWN stores x in _startx, MOVE compares x with _startx
 * and, past 10%x, runs the same paging as _moveleft or _moveright, and UP does nothing.
 */
public static String  _p_touch() throws Exception{
int _a = 0;
int _x = 0;
int _n = 0;
long _v = 0L;
int _i = 0;
int _e = 0;
int _y = 0;
_a = 0;
_x = 0;
_n = 0;
_v = 0L;
_a = mostCurrent._pnl[_curpnl]._getaction();
_x = (int) (mostCurrent._pnl[_curpnl]._getxx());
switch (BA.switchObjectToInt(_a,mostCurrent._activity.ACTION_MOVE,mostCurrent._activity.ACTION_DOWN,mostCurrent._activity.ACTION_UP)) {
case 0: {
// n is the panel that slides in
if (_curpnl==0) { 
_n = (int) (1);}
else {
_n = (int) (0);};
_v = (long) (_x-_startx);
if (anywheresoftware.b4a.keywords.Common.Abs(_v)>=anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)) { 
mostCurrent._pnl[_curpnl]._setleft((int) (mostCurrent._pnl[_curpnl]._getleft()+_v));
 };
mostCurrent._pnl[_curpnl]._setleft((int) (0));
// a swipe of more than 10%x moves to the previous or next item
if ((_x-_startx)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)) { 
if (_curitem==0) { 
if (true) return "";};
_curitem = (long) (_curitem-1);
mostCurrent._ulv.PlaceItemFromTop((int) (_curitem),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_i = 0;
_e = 0;
_i = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA);
_e = mostCurrent._pnl[_curpnl]._getwidth();
{
final double step59 = _i;
final double limit59 = _e;
for (_y = 1; (step59 > 0 && _y <= limit59) || (step59 < 0 && _y >= limit59); _y = (int) (0 + _y + step59)) {
mostCurrent._pnl[_n]._setleft((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)+_y-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._pnl[_curpnl]._setleft(_y);
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
};
mostCurrent._pnl[_n]._setleft((int) (0));
mostCurrent._pnl[_curpnl]._setleft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_curpnl = _n;
_read_parit();
 }else 
{if ((_startx-_x)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA) && _curitem !=_totitems-1) { 
_curitem = (long) (_curitem+1);
mostCurrent._ulv.PlaceItemFromTop((int) (_curitem),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_i = 0;
_e = 0;
_i = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA);
_e = mostCurrent._pnl[_curpnl]._getwidth();
{
final double step74 = _i;
final double limit74 = _e;
for (_y = 1; (step74 > 0 && _y <= limit74) || (step74 < 0 && _y >= limit74); _y = (int) (0 + _y + step74)) {
mostCurrent._pnl[_n]._setleft((int) (-_y));
mostCurrent._pnl[_curpnl]._setleft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_y-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
};
mostCurrent._pnl[_n]._setleft((int) (0));
mostCurrent._pnl[_curpnl]._setleft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_curpnl = _n;
_read_parit();
 }}
;
 break; }
case 1: {
_startx = _x;
 break; }
case 2: {
break; }
}
;
return "";
}
/**
 * Right-pads with spaces to at least _n characters; empty text stays empty and longer text is left
 * as it is. For example "AB" with 5 gives "AB" followed by three spaces.
 */
public static String  _pad(String _s1,int _n) throws Exception{
if (_s1.equals("")) { 
if (true) return _s1;};
while (_s1.length()<=_n-1) {
_s1 = _s1+" ";
 }
;
if (true) return _s1;
return "";
}
/**
 * Creates the SQL object once per process; _activity_create and _activity_resume open it.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Fills the current panel from the catalog row of _ctt[_curitem]: two text fields, the
 * description, the net price with a currency suffix, quantity 1.00 and the picture. It sets
 * _curcat for _adken_click and returns 0.
 */
public static long  _read_parit() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rc = null;
double _price = 0;
double _netprice = 0;
_rc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_nnahuz = 0;
_curcat = mostCurrent._ctt[(int) (_curitem)].Cat;
_rc.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM [קטלוג] WHERE [מקט] = ?",new String[]{_curcat})));
// Position 0 is read without checking the row count, so the item code must still exist in the
// catalog.
_rc.setPosition((int) (0));
mostCurrent._pnl[_curpnl]._setsheara(_rc.GetString("הערה"));
mostCurrent._pnl[_curpnl]._setheara(_rc.GetString("פרוט_כללי"));
mostCurrent._pnl[_curpnl]._setteurp(_rc.GetString("תאור"));
_price = 0;
_price = _rc.GetDouble("מחיר_מכירה");
_netprice = 0;
// _calcprice also sets _nnahuz, which was reset above.
_netprice = _calcprice(_curcat,_price);
mostCurrent._pnl[_curpnl]._setprice(anywheresoftware.b4a.keywords.Common.NumberFormat2(_netprice,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+" ש'ח");
// Each shown item starts with the quantity 1.00.
mostCurrent._pnl[_curpnl]._setkamut("1.00");
_setbmp(_rc);
_rc.Close();
return 0L;
}
/**
 * Opens the filter panel and disables the list and the top controls until _siumbtn_click or one of
 * the srch buttons closes it.
 */
public static String  _searchbtn_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _l = 0;
String _sx = "";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// the group list is filled only the first time the filter panel opens
if (_filterfirst==anywheresoftware.b4a.keywords.Common.False) { 
_filterfirst = anywheresoftware.b4a.keywords.Common.True;
_rs.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM [קבוצות_פריטים] ")));
{
final int step5 = 1;
final int limit5 = (int) (_rs.getRowCount()-1);
_l = (int) (0) ;
for (;_l <= limit5 ;_l = _l + step5 ) {
_rs.setPosition(_l);
_sx = "";
_sx = _rs.GetString("שם_הקבוצה");
// Empty group names are skipped but still use up a number, so a label is the row position plus
// one: the third row reads 3 even when the second was skipped.
if (_sx.trim().equals("")) { 
if (true) continue;};
_sx = BA.NumberToString(_l+1)+" - "+_sx;
// The row value is the same number without grouping; _kvulv_itemclick and _kvutsa_textchanged read
// it.
mostCurrent._kvulv.AddSingleLine2(BA.ObjectToCharSequence(_sx),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(_l+1,(int) (0),(int) (0))));
 }
};
_rs.Close();
 };
mostCurrent._fpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mcatalog.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ulv.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._searchbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._backbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._searchcat.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Enter only hides the keyboard, since the list already moved while typing.
 */
public static String  _searchcat_enterpressed() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
/**
 * Scrolls the list to where the typed text would fall in the sorted descriptions. Empty text does
 * nothing. _l, _h and _w are 1-based, so _ctt[_w − 1] is compared. For example, with "A", "C", "E"
 * and the text "D", _w is 2 and then 3, the loop ends on "E", and _w steps back to 2; the text
 * "C" ends on "C" and steps back to 1, its own place.
 */
public static String  _searchcat_textchanged(String _old,String _new) throws Exception{
int _l = 0;
int _h = 0;
int _w = 0;
String _teur = "";
if (_new.length()==0) { 
if (true) return "";};
_l = 0;
_h = 0;
_w = 0;
_teur = "";
_l = (int) (1);
_h = (int) (_totitems);
// binary search over the descriptions, which are sorted
while (_h>=_l) {
// The int cast truncates, so _l 1 and _h 4 give 2.
_w = (int) ((_l+_h)/(double)2);
if (_w<1) { 
_w = (int) (1);};
_teur = mostCurrent._ctt[_w-1].Teur;
// compareTo orders by character code, so uppercase letters sort before lowercase ones.
if (_new.compareTo(_teur)>0) { 
_l = (int) (_w+1);
 }else 
{if (_new.compareTo(_teur)<0) { 
_h = (int) (_w-1);
 }else {
if (true) break;
 }}
;
 }
;
// A text before every description ends with _w at 1 and steps back to 0, the top of the list; with
// no items the loop never runs, _teur stays empty and _w stays 0.
if (_new.compareTo(_teur)<=0 && _w>0) { 
_w = (int) (_w-1);};
mostCurrent._ulv.PlaceItemFromTop(_w,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
return "";
}
/**
 * Puts the row's picture on the current panel at its full size, or the default picture when the
 * blob is empty. The local _tmpbmp shadows the field, so mostCurrent._tmpbmp is the default and
 * _tmpbmp the decoded one. An error is recorded and no picture is set.
 */
public static String  _setbmp(anywheresoftware.b4a.sql.SQL.CursorWrapper _rc) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _tmpbmp = null;
byte[] _bytes = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _streamer = null;
_tmpbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
try {_bytes = _rc.GetBlob("תמונה");
if (_bytes.length==0) { 
mostCurrent._pnl[_curpnl]._setimg(mostCurrent._tmpbmp);
 }else {
_streamer = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_streamer.InitializeFromBytesArray(_bytes,(int) (0),_bytes.length);
_tmpbmp.Initialize2((java.io.InputStream)(_streamer.getObject()));
_streamer.Close();
mostCurrent._pnl[_curpnl]._setimg(_tmpbmp);
_tmpbmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
 };
 } 
       catch (Exception e51) {
			processBA.setLastException(e51);};
return "";
}
/**
 * Closes the filter panel and enables again the controls that _searchbtn_click disabled; the Back
 * key and _clearbtn_click use it as well.
 */
public static String  _siumbtn_click() throws Exception{
mostCurrent._fpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mcatalog.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._searchbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._backbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._searchcat.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Loads the rows whose column for _catitem.Cat contains the makat text, through LoadDataToMem,
 * then closes the filter panel as _siumbtn_click does.
 */
public static String  _srch0_click() throws Exception{
String _s = "";
anywheresoftware.b4a.objects.collections.List _args = null;
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
// An empty field becomes two spaces, so the pattern is %, two spaces, % and matches only values
// that contain two spaces in a row.
if (mostCurrent._makat.getText().equals("")) { 
mostCurrent._makat.setText(BA.ObjectToCharSequence("  "));};
_s = "";
_s = "SELECT rowid, * FROM [קטלוג]  WHERE [מקט] LIKE ? ORDER BY [תאור]";
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
// The text is bound as a parameter rather than joined into the SQL; any % or _ in it still act as
// LIKE wildcards.
_args.Add((Object)("%"+mostCurrent._makat.getText()+"%"));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("המתן לטעינת הנתונים"));
anywheresoftware.b4a.keywords.Common.DoEvents();
_sql1.ExecQueryAsync(processBA,"LoadDataToMem",_s,_args);
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._fpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mcatalog.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._searchbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._backbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._searchcat.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Same substring search with the steur text, on the column that fills _catitem.Teur.
 */
public static String  _srch1_click() throws Exception{
String _s = "";
anywheresoftware.b4a.objects.collections.List _args = null;
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
if (mostCurrent._steur.getText().equals("")) { 
mostCurrent._steur.setText(BA.ObjectToCharSequence("  "));};
_s = "";
_s = "SELECT rowid, * FROM [קטלוג]  WHERE [תאור] LIKE ? ORDER BY [תאור]";
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)("%"+mostCurrent._steur.getText()+"%"));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("המתן לטעינת הנתונים"));
anywheresoftware.b4a.keywords.Common.DoEvents();
_sql1.ExecQueryAsync(processBA,"LoadDataToMem",_s,_args);
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._fpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mcatalog.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._searchbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._backbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._searchcat.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The group search uses equality, not LIKE, so the kvutsa text must match the stored value of the
 * column that fills _catitem.Kvutsa exactly; an empty field becomes two spaces.
 */
public static String  _srch2_click() throws Exception{
String _s = "";
anywheresoftware.b4a.objects.collections.List _args = null;
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
if (mostCurrent._kvutsa.getText().equals("")) { 
mostCurrent._kvutsa.setText(BA.ObjectToCharSequence("  "));};
_s = "";
_s = "SELECT rowid, * FROM [קטלוג]  WHERE [קבוצה]=? ORDER BY [תאור]";
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)(mostCurrent._kvutsa.getText()));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("המתן לטעינת הנתונים"));
anywheresoftware.b4a.keywords.Common.DoEvents();
_sql1.ExecQueryAsync(processBA,"LoadDataToMem",_s,_args);
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._fpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mcatalog.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._searchbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._backbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._searchcat.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Same substring search with the sapak text, on the column that fills _catitem.sapak.
 */
public static String  _srch3_click() throws Exception{
String _s = "";
anywheresoftware.b4a.objects.collections.List _args = null;
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
if (mostCurrent._sapak.getText().equals("")) { 
mostCurrent._sapak.setText(BA.ObjectToCharSequence("  "));};
_s = "";
_s = "SELECT rowid, * FROM [קטלוג]  WHERE [שם_הספק] LIKE ? ORDER BY [תאור]";
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)("%"+mostCurrent._sapak.getText()+"%"));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("המתן לטעינת הנתונים"));
anywheresoftware.b4a.keywords.Common.DoEvents();
_sql1.ExecQueryAsync(processBA,"LoadDataToMem",_s,_args);
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._fpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mcatalog.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._searchbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._backbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._searchcat.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Opens the item panels for the clicked row, taking _value as the position in _ctt.
 */
public static String  _ulv_itemclick(long _index,int _value,anywheresoftware.b4a.objects.PanelWrapper _part) throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
_curitem = _value;
_curcat = mostCurrent._ctt[(int) (_curitem)].Cat;
mostCurrent._searchcat.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._searchcat.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.RequestFocus();
// switches from the list to the item panels
mostCurrent._mcatalog.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ulv.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._justpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._justpnl.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_curitem = _value;
// Panel 0 is placed at left 0 and panel 1 at 100%x, ready to slide in; both are made visible and
// enabled.
_curpnl = (int) (0);
mostCurrent._pnl[(int) (0)]._setvisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl[(int) (0)]._setenabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl[(int) (0)]._setleft((int) (0));
mostCurrent._pnl[(int) (1)]._setvisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl[(int) (1)]._setenabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl[(int) (1)]._setleft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// _read_parit fills panel 0 because _curpnl was just set to 0.
_read_parit();
return "";
}
}
