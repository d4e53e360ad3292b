/*
 * Runs the main menu screen and holds the process-wide state that other screens share: the
 * database path and name, the basket of document lines, and the _haztype and _buzy flags. Its
 * lifecycle code works like index's: wait for the first layout, then process globals, globals,
 * activity_create and resume. initializeProcessGlobals runs every module's _process_globals once
 * per process, so _dbpath is set before any screen opens the database. On the first start,
 * _activity_create makes the folder and builds the database from schema.sql when the file is
 * missing. The menu buttons then open the other screens.
 */
package com.velnorio.terminal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The current instance for event routing; the static event methods use it to reach _activity
	 * and _klita.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as _firsttime, so folder and database set-up runs only on the
	 * first create in the process.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals, so each module's process globals run once even when several
     * screens start.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate and kept for the life of the process.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to a paused instance, which the next onCreate finishes if it is still alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process paused.
     */
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA lives as long as the process, so it is created only once; later creates
		// replace the instance that was left paused.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.velnorio.terminal", "com.velnorio.terminal.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A paused earlier instance is closed so only one copy of this screen remains.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has run create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
        // The old activity context is dropped until the new layout is ready.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so that the new WaitForLayout polls for this instance's layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait starts here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Posted from onCreate; reposts itself every 5 ms until the first layout pass gives the view a
	 * width.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// Polls every 5 ms until the layout has a real width; the event code needs the final
			// size of the screen.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout to the size it was measured at, so later changes to the content do
			// not resize it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while the layout was pending; only the current
        // one starts the events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.velnorio.terminal", "com.velnorio.terminal.main");
        
        // It was nulled in onCreate; from here the live activity runtime can be reached through
        // this weak reference.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;

        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.velnorio.terminal.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);			
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, because _activity_create reads _dbpath and _dbname set by
        // _process_globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is true only for the first create in this process; later instances see false.
		isFirst = false;
		// The create event may have started another activity, in which case resume is not raised
		// here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is rebuilt through reflection only on API levels that have
        // invalidateOptionsMenu.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items gathered here are turned into menu entries by onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true replaces the default menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each item becomes one menu entry with its optional icon, and for addToBar items a place
		// in the action bar if room allows.
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Click events use the item's event name in lower case with _click added.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button's click goes to activity_actionbarhomeclick; other items fall back to the
    // default.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Other modules start this screen through getObject, as _clients_click does with index.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // Whether the sub exists is looked up once and then cached for this instance.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        // Example: Back on API 18 or later posts a HandleKeyDelayed and returns true. When it
        // runs, a missing or true result keeps the screen and false closes it.
        if (onKeySubExist) {
            // From API 18 the Back key is handled on a later handler turn; returning true keeps
            // the system from closing the activity before the event has run.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null result from the event counts as handled. A false result for Back closes the
         * activity here, because the system default was already skipped.
         */
        public boolean runDirectly(int keyCode) {
            // The cast expects the event to return a Boolean or nothing.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
       
        }
        
    }
    @Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        // Looked up once per instance, like onKeySubExist.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
			// As with key down, a null result counts as handled.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing was created yet, so there is no pause event to raise.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // The pause event is raised before mostCurrent is cleared below, so the event can still
        // reach this instance.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());        
		// With dontPause set, the event is raised but the activity is still treated as running.
		if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept so the next onCreate can close this instance if it is still alive.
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
        // The resume event is posted rather than raised here, and only when activityBA shows that
        // create has finished.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During create, resume is raised from afterFirstLayout instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// A resume queued for an instance that is no longer current is dropped.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is passed to the framework before the hook runs; the hook does not receive
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One event per entry, with true only for PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            // Each permission raises its own event.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Runs every module's process globals once in the process, main's first.
     */
    public static void initializeProcessGlobals() {
        // The flag is set before any call, so a failure part way through does not rerun the
        // earlier modules later; the failure is rethrown as a RuntimeException.
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
            try {
                // main's own globals come first, so _dbpath and _bsk exist before the other
                // modules' globals run.
                main._process_globals();
                index._process_globals();
                tnuot._process_globals();
                hazmana._process_globals();
                transmit._process_globals();
                ncatalog._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set by _process_globals. Together with _dbname it locates the database that _createdb builds and
 * index opens.
 */
public static String _dbpath = "";
public static String _dbname = "";
/**
 * One basket line: an item with its quantity, price, discount percent and net unit price.
 */
public static class _shura{
public boolean IsInitialized;
public String Teur;
public String Cat;
public double Kamut;
public double Price;
public float Disc;
public float Net;
public int Shura;
/**
 * Sets every field to its empty value; _basket.Initialize calls this for each line.
 */
public void Initialize() {
IsInitialized = true;
Teur = "";
Cat = "";
Kamut = 0;
Price = 0;
Disc = 0f;
Net = 0f;
Shura = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * The document being written: its customer, header fields and up to 200 lines in Tnu, of which
 * the first Shurot are used.
 */
public static class _basket{
public boolean IsInitialized;
public long CliNo;
public String CliName;
public String Ktovet;
public String Ir;
public String Mikud;
public String Phone;
public String Fax;
public String Mark;
public String Tari;
public String shaa;
public float Disc;
public int Mhiron;
public int Shurot;
public long HazNo;
public double Total;
public int Sochen;
public _shura[] Tnu;
public void Initialize() {
IsInitialized = true;
CliNo = 0L;
CliName = "";
Ktovet = "";
Ir = "";
Mikud = "";
Phone = "";
Fax = "";
Mark = "";
Tari = "";
shaa = "";
Disc = 0f;
Mhiron = 0;
Shurot = 0;
HazNo = 0L;
Total = 0;
Sochen = 0;
// All 200 lines are created and initialized up front, so Tnu[0] to Tnu[199] are never null; index
// 200 would be out of bounds.
Tnu = new _shura[(int) (200)];
{
int d0 = Tnu.length;
for (int i0 = 0;i0 < d0;i0++) {
Tnu[i0] = new _shura();
Tnu[i0].Initialize();
}
}
;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One basket per process, made by _process_globals; the screens share this instance.
 */
public static _basket _bsk = null;
/**
 * _hazaot_click sets 0 and _hazmanot_click sets 1 before opening hazmana.
 */
public static int _haztype = 0;
public static boolean _hidecol = false;
/**
 * Cleared by index's resume, which then closes the list.
 */
public static boolean _buzy = false;
public anywheresoftware.b4a.objects.ButtonWrapper _klita = null;
public com.velnorio.terminal.recieve _recieve = null;
public com.velnorio.terminal.index _index = null;
public com.velnorio.terminal.hazmana _hazmana = null;
public com.velnorio.terminal.tnuot _tnuot = null;
public com.velnorio.terminal.transmit _transmit = null;
public com.velnorio.terminal.ncatalog _ncatalog = null;
/**
 * Shows the main menu. The first start makes the data folder and, when the database file is
 * missing, creates it from the schema in the assets.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
// Uses the same root and subfolder as _dbpath, so the folder exists before File.Exists checks for
// the file.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/android/velnorio/");
// An existing file is kept as it is; only a missing one is created from the schema.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dbpath,_dbname)==anywheresoftware.b4a.keywords.Common.False) { 
_createdb();};
 };
// Layout Main binds _klita and the menu buttons whose click handlers follow.
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
// receiving data from the office is not part of this version
mostCurrent._klita.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _clients_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._index.getObject()));
return "";
}
/**
 * Runs every statement of schema.sql from the assets in one transaction.
 */
public static String  _createdb() throws Exception{
anywheresoftware.b4a.sql.SQL _sql = null;
String[] _stmts = null;
_sql = new anywheresoftware.b4a.sql.SQL();
// The create flag is true here, so a missing file is made; index later opens it without that flag.
_sql.Initialize(_dbpath,_dbname,anywheresoftware.b4a.keywords.Common.True);
// Example: the text "CREATE TABLE a(x);\nCREATE TABLE b(y);\n" splits into three pieces. The last
// holds only a newline, trims to empty and is skipped.
_stmts = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"schema.sql").split(";");
// All statements share one transaction. If one throws, TransactionSuccessful is never reached and
// EndTransaction in the finally block rolls the transaction back.
_sql.BeginTransaction();
try {{
final int step6 = 1;
final int limit6 = (int) (_stmts.length-1);
for (int _i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
// Empty pieces, such as the one after a trailing semicolon, are skipped instead of executed.
if (_stmts[_i].trim().equals("")) { 
if (true) continue;};
_sql.ExecNonQuery(_stmts[_i]);
 }
};
_sql.TransactionSuccessful();
} 
       finally {
_sql.EndTransaction();
 };
_sql.Close();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._klita = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _hazaot_click() throws Exception{
// The value is read by hazmana after it starts; it is set before StartActivity so it is in place
// when that screen opens.
_haztype = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._hazmana.getObject()));
return "";
}
public static String  _hazmanot_click() throws Exception{
_haztype = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._hazmana.getObject()));
return "";
}
public static String  _pritim_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._ncatalog.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
// Example: a root R gives R/android/velnorio/, the same folder _activity_create makes.
_dbpath = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/android/velnorio/";
_dbname = "velnorio.db";
// A fresh basket with 200 empty lines and no customer.
_bsk = new _basket();
_bsk.Initialize();
_haztype = 0;
// _hidecol and _buzy start false in each process.
_hidecol = anywheresoftware.b4a.keywords.Common.False;
_buzy = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _shidur_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._transmit.getObject()));
return "";
}
public static String  _sium_click() throws Exception{
// Closing this screen returns to whatever started it.
mostCurrent._activity.Finish();
return "";
}
}
