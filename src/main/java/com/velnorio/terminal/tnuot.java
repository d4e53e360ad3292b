/*
 * Shows one customer's card, read from a local SQLite database by the key in index._curcat, and
 * below it one of three sortable tables: the account ledger with a running balance, stock
 * movements, or open payments. It can also make that customer the basket's customer and reprice
 * the basket lines. The lifecycle code creates one process-wide BA, polls until the root layout
 * has a size, then runs the process globals, _globals and activity_create in that order before
 * raising activity_resume; later resumes are posted through ResumeMessage. The handlers are static
 * and reach views and module references through mostCurrent, so they rely on it being set. The
 * static _sql1 is opened on create and resume and closed on pause, and _tbltype records which
 * table _showtable rebuilds when a button or a header is clicked.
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

public class tnuot extends Activity implements B4AActivity{
	/**
	 * The instance that the static handlers act on. It is set in onCreate and onResume and cleared
	 * in onPause unless dontPause is true. WaitForLayout and afterFirstLayout compare against it
	 * to drop work meant for an instance that is no longer current.
	 */
	public static tnuot mostCurrent;
	/**
	 * Stops WaitForLayout from calling afterFirstLayout a second time. It is reset to false by
	 * every onCreate, so each new instance gets its own first-layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; it is passed to
	 * that event as the first-time flag and is also the condition for the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide and created only when null, so it outlives single instances of the activity.
	 * Every event, hook and paused flag below goes through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * A weak reference to an instance that paused without finishing. A later onCreate finishes it,
     * so two instances do not stay alive together; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * A cached answer to whether activity_keypress exists; null means it has not been looked up
     * yet. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA, loads its subs and sets the
		// device scale. Later creations instead finish the previous paused instance, unless that
		// instance is this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.velnorio.terminal", "com.velnorio.terminal.tnuot");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (tnuot).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised activity_create and unpauses it just
        // before activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
        // Cleared so that nothing reaches an older activity's BA until afterFirstLayout publishes
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll is posted here only when StarterHelper.startFromActivity returns true;
        // the same WaitForLayout object is also passed into that call.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs on BA.handler. It reposts itself every 5 ms until the root layout has a width, pins the
	 * layout params to the measured size and then runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the layout has not been measured yet, so the poll is tried again
			// after 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pinning the params to the measured pixel size keeps the root layout fixed at the
			// size it had when the views were first added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The steps run in a fixed order: build activityBA, publish it weakly on sharedProcessBA,
	 * reset the view id counter, wrap the activity, raise the shell events, run the process
	 * globals and _globals, raise activity_create, and then unpause and raise activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.velnorio.terminal", "com.velnorio.terminal.tnuot");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;

        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.velnorio.terminal.tnuot", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);			
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // _activity_create uses the SQL object made in _process_globals and the wrappers made in
        // _globals, so both must run before activity_create is raised.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (tnuot) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because mostCurrent can change while activity_create runs, for example
		// when onPause clears it; in that case the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (tnuot) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated by reflection, so it is rebuilt with
        // any items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * The list is created lazily and keeps items in insertion order, duplicates included;
	 * onCreateOptionsMenu adds them in that order.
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
            // The action bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick handler exists; failures are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items marked addToBar are shown on the action bar if there is room; this
                    // call is made by reflection and only on API 11 and later.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only the home button is handled here, by raising activity_actionbarhomeclick; every other
    // item goes to the superclass.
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
    // The hook's result is ignored and true is always returned, so the menu is always shown.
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
       // The event is raised only when a handler for it exists, so there is no dispatch cost
       // otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return tnuot.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hook runs first and can consume the key. Otherwise, when activity_keypress exists,
        // the Back key on API 18 and later is posted to the handler and reported as consumed at
        // once, while other keys are handled inline and reach the superclass only if the handler
        // returns false.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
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
         * A null or true result from activity_keypress counts as consumed. For Back, false
         * finishes the activity; for any other key, false lets onKeyDown pass the key on.
         */
        public boolean runDirectly(int keyCode) {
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
        // Works like onKeyDown but without the Back-key special case: a null or true result from
        // activity_keyup consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so that getIntent returns the newest intent after the activity is reused.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early when no first layout has happened yet (_activity is null) or when a newer
        // instance is current, so pause is raised only for the live, laid-out instance.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (tnuot) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (tnuot) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());        
		if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a later onCreate does not try to finish a destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The resume is posted rather than raised here, so it runs after the current lifecycle
        // callback has returned.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a queued message does not keep it alive. It does nothing when
     * mostCurrent is null or belongs to another instance by the time it runs.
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
            BA.LogInfo("** Activity (tnuot) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result intent goes to processBA; the hook receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// This raises the event that runs _globals, which creates this instance's view wrappers
		// and table.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Relies on grantResults having at least as many entries as permissions. Each index pairs
        // a permission name with whether it was granted.
        for (int i = 0;i < permissions.length;i++) {
            // Each permission raises its own event.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Runs main.initializeProcessGlobals (every module's process globals, once) by reflection; any
     * failure is thrown as a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            // The main class is found by name from the package name, so this works only if that
            // class exists and has a public static no-argument initializeProcessGlobals.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The table view filled by the three loaders; each loader initialises it again with its own column
 * count.
 */
public com.velnorio.terminal.table _tbl = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _ntnuot = null;
/**
 * Which table _showtable builds: 0 is the ledger with running balance, 1 is stock movements, and
 * any other value, set as 2, is open payments. It is static, so header clicks keep sorting the
 * table that was last chosen.
 */
public static long _tbltype = 0L;
public anywheresoftware.b4a.objects.LabelWrapper _cliname = null;
public anywheresoftware.b4a.objects.LabelWrapper _ktovet = null;
public anywheresoftware.b4a.objects.LabelWrapper _phones = null;
public anywheresoftware.b4a.objects.LabelWrapper _kesher = null;
public anywheresoftware.b4a.objects.LabelWrapper _mail = null;
public anywheresoftware.b4a.objects.LabelWrapper _remark = null;
public anywheresoftware.b4a.objects.LabelWrapper _agent = null;
public anywheresoftware.b4a.objects.LabelWrapper _ashray = null;
public anywheresoftware.b4a.objects.LabelWrapper _itra = null;
public anywheresoftware.b4a.objects.PanelWrapper _clipnl = null;
/**
 * Module references read through mostCurrent, for example _main._dbpath, _main._bsk and
 * _index._curcat.
 */
public com.velnorio.terminal.main _main = null;
public com.velnorio.terminal.recieve _recieve = null;
public com.velnorio.terminal.index _index = null;
public com.velnorio.terminal.hazmana _hazmana = null;
public com.velnorio.terminal.transmit _transmit = null;
public com.velnorio.terminal.ncatalog _ncatalog = null;
/**
 * Resets the table type to the ledger and adds a full-screen panel at 100%x by 100%y. It then
 * loads the "Tnuot" layout and opens the database if it is closed.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_tbltype = (long) (0);
mostCurrent._ntnuot.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ntnuot.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.LoadLayout("Tnuot",mostCurrent.activityBA);
// The SQL object is static and shared by later instances of this activity. Activity_Pause closes
// it and Activity_Resume reopens it.
if (anywheresoftware.b4a.keywords.Common.Not(_sql1.IsInitialized())) { 
_sql1.Initialize(mostCurrent._main._dbpath,mostCurrent._main._dbname,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Closing here means every later query depends on _activity_create or _activity_resume having
// reopened _sql1.
if (_sql1.IsInitialized()) { 
_sql1.Close();
 };
return "";
}
/**
 * Looks up the customer whose number is in index._curcat and fills the labels. It assumes the
 * query returns at least one row, because it moves straight to row 0.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
String _ktovet = "";
String _phones = "";
String _ashray = "";
String _itra = "";
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (anywheresoftware.b4a.keywords.Common.Not(_sql1.IsInitialized())) { 
_sql1.Initialize(mostCurrent._main._dbpath,mostCurrent._main._dbname,anywheresoftware.b4a.keywords.Common.False);
 };
_crs.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM [לקוחות] WHERE [מספר_לקוח] = ?",new String[]{BA.ObjectToString(mostCurrent._index._curcat)})));
_crs.setPosition((int) (0));
mostCurrent._cliname.setText(BA.ObjectToCharSequence(_crs.GetString("שם_לקוח")));
// address line: street, city and zip code when present
_ktovet = _crs.GetString("כתובת");
// Example: כתובת "A", עיר "B" and an empty מיקוד give "A, B". A part is skipped only when it
// equals the empty string.
if ((_crs.GetString("עיר")).equals("") == false) { 
_ktovet = _ktovet+", "+_crs.GetString("עיר");
 };
if ((_crs.GetString("מיקוד")).equals("") == false) { 
_ktovet = _ktovet+", "+_crs.GetString("מיקוד");
 };
mostCurrent._ktovet.setText(BA.ObjectToCharSequence(_ktovet));
_phones = _crs.GetString("טלפון");
// Mobile and fax are appended with their labels only when they are not empty strings; the main
// phone is always the start of the text.
if ((_crs.GetString("טלפון_נייד")).equals("") == false) { 
_phones = _phones+"    נייד : "+_crs.GetString("טלפון_נייד");
 };
if ((_crs.GetString("פקס")).equals("") == false) { 
_phones = _phones+"    פקס : "+_crs.GetString("פקס");
 };
mostCurrent._phones.setText(BA.ObjectToCharSequence(_phones));
mostCurrent._kesher.setText(BA.ObjectToCharSequence(_crs.GetString("איש_קשר")));
mostCurrent._mail.setText(BA.ObjectToCharSequence(_crs.GetString("דואל")));
mostCurrent._remark.setText(BA.ObjectToCharSequence(_crs.GetString("הערה")));
mostCurrent._agent.setText(BA.ObjectToCharSequence(BA.NumberToString(_crs.GetInt("סוכן"))+"              מחירון : "+BA.NumberToString(_crs.GetInt("מחירון"))));
// NumberFormat2 is called as (value, minimum integer digits 1, maximum fraction digits 2, minimum
// fraction digits 0, grouping on), so 12345.5 becomes "12,345.5" and 2000 becomes "2,000".
_ashray = anywheresoftware.b4a.keywords.Common.NumberFormat2(_crs.GetLong("תקרת_אשראי"),(int) (1),(int) (2),(int) (0),anywheresoftware.b4a.keywords.Common.True);
_ashray = _ashray+"             ימי אשראי : "+BA.NumberToString(_crs.GetInt("ימי אשראי"));
_ashray = _ashray+"             הנחה קבועה : "+BA.NumberToString(_crs.GetDouble("הנחה_קבועה"));
mostCurrent._ashray.setText(BA.ObjectToCharSequence(_ashray));
// The balance line joins the balance, the purchases total (סכום_חובה) and the payments total
// (סכום_זכות), all formatted like the credit limit.
_itra = anywheresoftware.b4a.keywords.Common.NumberFormat2(_crs.GetDouble("יתרה"),(int) (1),(int) (2),(int) (0),anywheresoftware.b4a.keywords.Common.True);
_itra = _itra+"             קניות : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_crs.GetDouble("סכום_חובה"),(int) (1),(int) (2),(int) (0),anywheresoftware.b4a.keywords.Common.True);
_itra = _itra+"          תשלומים : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_crs.GetDouble("סכום_זכות"),(int) (1),(int) (2),(int) (0),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._itra.setText(BA.ObjectToCharSequence(_itra));
_crs.Close();
return "";
}
/**
 * Sets Disc and Net on basket line _tnutindex from the current price list; the line's Price and Cat
 * must already be filled in.
 */
public static String  _calc_price(int _tnutindex) throws Exception{
// Reads the basket in main._bsk and changes only the Disc and Net of line _tnutindex; it gives no
// result of its own. It needs _sql1 open. A missing price list, a missing customer or a missing
// price-list row all give Net = Price and Disc = 0.
anywheresoftware.b4a.sql.SQL.CursorWrapper _m = null;
String _listno = "";
double _t = 0;
double _d = 0;
_m = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_listno = "";
_t = 0;
_d = 0;
if ((mostCurrent._main._bsk.Mhiron==0 || mostCurrent._main._bsk.CliNo==0)) { 
mostCurrent._main._bsk.Tnu[_tnutindex].Disc = (float) (0);
mostCurrent._main._bsk.Tnu[_tnutindex].Net = (float) (mostCurrent._main._bsk.Tnu[_tnutindex].Price);
if (true) return "";
 };
// price lists 99 and 199 are looked up by the customer number
if ((mostCurrent._main._bsk.Mhiron==99 || mostCurrent._main._bsk.Mhiron==199)) { 
_listno = BA.NumberToString(mostCurrent._main._bsk.CliNo);
 }else {
// Other lists use only their last two digits, so lists 5 and 105 both read list "5"; the hundreds
// digit decides only which formula is used below.
_listno = BA.NumberToString((mostCurrent._main._bsk.Mhiron % 100));
 };
_m.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM [מחירונים] WHERE [מס_מחירון] = ? AND [מקט] = ?",new String[]{_listno,BA.ObjectToString(mostCurrent._main._bsk.Tnu[_tnutindex].Cat)})));
if (_m.getRowCount()==0) { 
mostCurrent._main._bsk.Tnu[_tnutindex].Disc = (float) (0);
mostCurrent._main._bsk.Tnu[_tnutindex].Net = (float) (mostCurrent._main._bsk.Tnu[_tnutindex].Price);
_m.Close();
if (true) return "";
 };
_m.setPosition((int) (0));
_d = _m.GetDouble("אחוז_הנחה");
_t = _m.GetDouble("מחיר");
_m.Close();
// lists below 100 give a discount percentage, the others a fixed price
if (mostCurrent._main._bsk.Mhiron<100) { 
mostCurrent._main._bsk.Tnu[_tnutindex].Disc = (float) (_d);
mostCurrent._main._bsk.Tnu[_tnutindex].Net = (float) (mostCurrent._main._bsk.Tnu[_tnutindex].Price-(_d*(mostCurrent._main._bsk.Tnu[_tnutindex].Price/100)));
 }else {
// Fixed-price example: Price 50 and list price 40 give 40 / 50 * 100 = 80, then Disc = 100 - 80 =
// 20. A list price above Price, such as 60, gives 120 and then -20. A list price of 0 leaves Disc
// at 0. The list price is the net price.
mostCurrent._main._bsk.Tnu[_tnutindex].Net = (float) (_t);
mostCurrent._main._bsk.Tnu[_tnutindex].Disc = (float) (_t/(double)mostCurrent._main._bsk.Tnu[_tnutindex].Price*100);
if ((mostCurrent._main._bsk.Tnu[_tnutindex].Disc>0)) { 
mostCurrent._main._bsk.Tnu[_tnutindex].Disc = (float) (100-mostCurrent._main._bsk.Tnu[_tnutindex].Disc);
 };
if (mostCurrent._main._bsk.Tnu[_tnutindex].Disc>99.99) { 
mostCurrent._main._bsk.Tnu[_tnutindex].Disc = (float) (0);
 };
 };
return "";
}
/**
 * Runs once per instance, before activity_create. It gives each field a new, uninitialised wrapper
 * and resets the table type.
 */
public static String  _globals() throws Exception{
mostCurrent._tbl = new com.velnorio.terminal.table();
mostCurrent._ntnuot = new anywheresoftware.b4a.objects.PanelWrapper();
_tbltype = (long) (0);
mostCurrent._cliname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ktovet = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._phones = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._kesher = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mail = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._remark = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._agent = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ashray = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._itra = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clipnl = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _goback_click() throws Exception{
// Closes the screen without changing the basket.
mostCurrent._activity.Finish();
return "";
}
public static String  _kniot_click() throws Exception{
// 5 is the first value in the type-1 switch of _showtable, so stock movements open sorted by
// תאריך.
_tbltype = (long) (1);
_showtable((long) (5));
return "";
}
/**
 * Fills the table with stock movements from query _q; six columns, _shr[i] fills header
 * column i.
 */
public static String  _loadkniot(String _q) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crscat = null;
String[] _shr = null;
double _s = 0;
double _sk = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crscat = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_shr = new String[(int) (6)];
java.util.Arrays.fill(_shr,"");
_s = 0;
_sk = 0;
_tbltype = (long) (1);
// Rows from a previous table are cleared before the table is set up again with six columns and the
// name "Tbl", which matches the prefix of _tbl_headerclick.
if (mostCurrent._tbl.IsInitialized()) { 
mostCurrent._tbl._clearall();};
mostCurrent._tbl._initialize(mostCurrent.activityBA,getObject(),"Tbl",(int) (6));
// Screens whose approximate size is below 7 inches switch the table to its setdevice(true) mode.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<7) { 
mostCurrent._tbl._setdevice(anywheresoftware.b4a.keywords.Common.True);};
// The table sits right under _clipnl at full width and takes the rest of the screen height, 100%y
// minus the panel's height.
mostCurrent._tbl._addtoactivity(mostCurrent._activity,(int) (0),(int) (mostCurrent._clipnl.getHeight()+0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._clipnl.getHeight()));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:MM");
mostCurrent._tbl._setheader(new String[]{"סה'כ","סכום","כמות","פריט","אסמכתא","תאריך"});
// The six widths add up to 99% of the screen width, with the widest, 25%, for the item
// description.
mostCurrent._tbl._setcolumnswidths(new int[]{(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA))});
mostCurrent._tbl._clearall();
_c.setObject((android.database.Cursor)(_sql1.ExecQuery(_q)));
{
final int step41 = 1;
final int limit41 = (int) (_c.getRowCount()-1);
// The loop runs from row 0 to rowCount - 1, so an empty result adds no rows and leaves just the
// header.
for (int _i = (int) (0) ; (step41 > 0 && _i <= limit41) || (step41 < 0 && _i >= limit41); _i = ((int)(0 + _i + step41)) ) {
_c.setPosition(_i);
_s = _c.GetDouble("סכום");
_sk = _c.GetDouble("כמות");
// without a quantity the line total is the amount itself
if (_sk==0) { 
// Example: amount 12.5 and quantity 4 give "50.00" and quantity 0 gives "12.50"; with minimum
// fraction digits set to 2, every figure shows two decimals.
_shr[(int) (0)] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_s,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True);
 }else {
_shr[(int) (0)] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_s*_sk,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True);
 };
_shr[(int) (1)] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_s,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True);
_shr[(int) (2)] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_sk,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True);
// Each row reads its item description separately; a missing item leaves the description empty.
_shr[(int) (3)] = "";
_crscat.setObject((android.database.Cursor)(_sql1.ExecQuery2("Select [תאור] FROM [קטלוג] WHERE [מקט] = ? LIMIT 1",new String[]{BA.ObjectToString(_c.GetString("מקט"))})));
if (_crscat.getRowCount()>0) { 
_crscat.setPosition((int) (0));
_shr[(int) (3)] = _crscat.GetString("תאור");
 };
_crscat.Close();
_shr[(int) (4)] = _c.GetString("אסמכתא");
_shr[(int) (5)] = _c.GetString("תאריך");
// yyyy-MM-dd... becomes dd-MM-yy
_shr[(int) (5)] = _shr[(int) (5)].substring((int) (8))+"-"+_shr[(int) (5)].substring((int) (5),(int) (7))+"-"+_shr[(int) (5)].substring((int) (2),(int) (4));
mostCurrent._tbl._addrow(new String[]{_shr[(int) (0)],_shr[(int) (1)],_shr[(int) (2)],_shr[(int) (3)],_shr[(int) (4)],_shr[(int) (5)]});
 }
};
_c.Close();
return "";
}
/**
 * Fills a seven-column table of open payments from query _q. Each row shows the difference between
 * the amount and the closed amount, then the closed amount, the amount, details, value date,
 * reference and registration date.
 */
public static String  _loadptuhim(String _q) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String[] _shr = null;
double _s = 0;
double _sk = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_shr = new String[(int) (7)];
java.util.Arrays.fill(_shr,"");
_s = 0;
_sk = 0;
if (mostCurrent._tbl.IsInitialized()) { 
mostCurrent._tbl._clearall();};
mostCurrent._tbl._initialize(mostCurrent.activityBA,getObject(),"Tbl",(int) (7));
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<7) { 
mostCurrent._tbl._setdevice(anywheresoftware.b4a.keywords.Common.True);};
mostCurrent._tbl._addtoactivity(mostCurrent._activity,(int) (0),(int) (mostCurrent._clipnl.getHeight()+0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._clipnl.getHeight()));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:MM");
mostCurrent._tbl._setheader(new String[]{"הפרש","שולם","סכום","פרטים","ערך","אסמכתא","תאריך"});
mostCurrent._tbl._setcolumnswidths(new int[]{(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (21),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),mostCurrent.activityBA))});
mostCurrent._tbl._clearall();
_c.setObject((android.database.Cursor)(_sql1.ExecQuery(_q)));
{
final int step58 = 1;
final int limit58 = (int) (_c.getRowCount()-1);
for (int _i = (int) (0) ; (step58 > 0 && _i <= limit58) || (step58 < 0 && _i >= limit58); _i = ((int)(0 + _i + step58)) ) {
_c.setPosition(_i);
_s = _c.GetDouble("סכום");
_sk = _c.GetDouble("סכום_סגור");
// Example: סכום 1000 and סכום_סגור 400 give the columns "600.00", "400.00" and "1,000.00".
_shr[(int) (0)] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_s-_sk,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True);
_shr[(int) (1)] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_sk,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True);
_shr[(int) (2)] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_s,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True);
_shr[(int) (3)] = _c.GetString("פרטים");
_shr[(int) (4)] = _c.GetString("תאריך_ערך");
// Dates are cut by position, so a value shorter than 8 characters makes substring throw and stops
// the whole load.
_shr[(int) (4)] = _shr[(int) (4)].substring((int) (8))+"-"+_shr[(int) (4)].substring((int) (5),(int) (7))+"-"+_shr[(int) (4)].substring((int) (2),(int) (4));
_shr[(int) (5)] = _c.GetString("אסמכתא_1");
_shr[(int) (6)] = _c.GetString("תאריך_רישום");
_shr[(int) (6)] = _shr[(int) (6)].substring((int) (8))+"-"+_shr[(int) (6)].substring((int) (5),(int) (7))+"-"+_shr[(int) (6)].substring((int) (2),(int) (4));
mostCurrent._tbl._addrow(new String[]{_shr[(int) (0)],_shr[(int) (1)],_shr[(int) (2)],_shr[(int) (3)],_shr[(int) (4)],_shr[(int) (5)],_shr[(int) (6)]});
 }
};
_c.Close();
return "";
}
/**
 * Fills the seven-column ledger from query _q with debit and credit columns and a balance that
 * runs in the order the rows arrive. Because of that, the balance depends on the ORDER BY column
 * that _showtable chose.
 */
public static String  _loadtable(String _q) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String[] _shr = null;
double _s = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_shr = new String[(int) (7)];
java.util.Arrays.fill(_shr,"");
_s = 0;
double _tot = 0;
if (mostCurrent._tbl.IsInitialized()) { 
mostCurrent._tbl._clearall();};
mostCurrent._tbl._initialize(mostCurrent.activityBA,getObject(),"Tbl",(int) (7));
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<7) { 
mostCurrent._tbl._setdevice(anywheresoftware.b4a.keywords.Common.True);};
mostCurrent._tbl._addtoactivity(mostCurrent._activity,(int) (0),(int) (mostCurrent._clipnl.getHeight()+0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._clipnl.getHeight()));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:MM");
mostCurrent._tbl._setheader(new String[]{"יתרה","זכות","חובה","פרטים","ערך","אסמכתא","תאריך"});
mostCurrent._tbl._setcolumnswidths(new int[]{(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (21),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),mostCurrent.activityBA))});
mostCurrent._tbl._clearall();
_tot = 0;
_c.setObject((android.database.Cursor)(_sql1.ExecQuery(_q)));
{
final int step78 = 1;
final int limit78 = (int) (_c.getRowCount()-1);
for (int _i = (int) (0) ; (step78 > 0 && _i <= limit78) || (step78 < 0 && _i >= limit78); _i = ((int)(0 + _i + step78)) ) {
_c.setPosition(_i);
_s = _c.GetDouble("סכום");
// type 2 is a credit, everything else a debit; the running balance follows
if ((_c.GetString("סוג")).equals(BA.NumberToString(2))) { 
_shr[(int) (1)] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_s,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True);
_shr[(int) (2)] = "";
_tot = _tot-_s;
 }else {
_shr[(int) (2)] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_s,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True);
_shr[(int) (1)] = "";
_tot = _tot+_s;
 };
_shr[(int) (3)] = _c.GetString("פרטים");
_shr[(int) (4)] = _c.GetString("תאריך_ערך");
_shr[(int) (4)] = _shr[(int) (4)].substring((int) (8))+"-"+_shr[(int) (4)].substring((int) (5),(int) (7))+"-"+_shr[(int) (4)].substring((int) (2),(int) (4));
_shr[(int) (5)] = _c.GetString("אסמכתא_1");
_shr[(int) (6)] = _c.GetString("תאריך_רישום");
_shr[(int) (6)] = _shr[(int) (6)].substring((int) (8))+"-"+_shr[(int) (6)].substring((int) (5),(int) (7))+"-"+_shr[(int) (6)].substring((int) (2),(int) (4));
_shr[(int) (0)] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_tot,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tbl._addrow(new String[]{_shr[(int) (0)],_shr[(int) (1)],_shr[(int) (2)],_shr[(int) (3)],_shr[(int) (4)],_shr[(int) (5)],_shr[(int) (6)]});
 }
};
_c.Close();
return "";
}
public static String  _process_globals() throws Exception{
// Creates the SQL object without opening it; _activity_create and _activity_resume open it.
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Payments open sorted by reference (אסמכתא_1); 5 maps to the second case in _showtable.
 */
public static String  _ptuhim_click() throws Exception{
_tbltype = (long) (2);
_showtable((long) (5));
return "";
}
/**
 * Copies the current customer's fields into the basket. If the customer's price list differs from
 * the basket's, it asks whether to reprice. It then marks main as busy, starts Index and closes
 * this screen.
 */
public static String  _selcli_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c3 = null;
_c3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c3.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM [לקוחות] WHERE [מספר_לקוח] = ?",new String[]{BA.ObjectToString(mostCurrent._index._curcat)})));
_c3.setPosition((int) (0));
mostCurrent._main._bsk.CliNo = _c3.GetLong("מספר_לקוח");
mostCurrent._main._bsk.CliName = _c3.GetString("שם_לקוח");
mostCurrent._main._bsk.Ktovet = _c3.GetString("כתובת");
mostCurrent._main._bsk.Ir = _c3.GetString("עיר");
mostCurrent._main._bsk.Mikud = _c3.GetString("מיקוד");
mostCurrent._main._bsk.Phone = _c3.GetString("טלפון");
mostCurrent._main._bsk.Fax = _c3.GetString("פקס");
// The fixed discount is parsed from text, so an empty or non-numeric value throws
// NumberFormatException before the basket is switched to the other screen.
mostCurrent._main._bsk.Disc = (float)(Double.parseDouble(_c3.GetString("הנחה_קבועה")));
// a different price list asks whether the basket prices should be recalculated
if (_c3.GetInt("מחירון")!=mostCurrent._main._bsk.Mhiron) { 
if ((anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("בחרת לקוח עם מחירון שונה מהמחירון הקיים"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+"האם לחשב את המחירים מחדש ?"),BA.ObjectToCharSequence("שינוי לקוח ומחירון"),"כן","","לא",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) { 
mostCurrent._main._bsk.Mhiron = _c3.GetInt("מחירון");
{
final int step59 = 1;
final int limit59 = (int) (mostCurrent._main._bsk.Shurot-1);
for (int _i3 = (int) (0) ; (step59 > 0 && _i3 <= limit59) || (step59 < 0 && _i3 >= limit59); _i3 = ((int)(0 + _i3 + step59)) ) {
_calc_price(_i3);
 }
};
 };
 };
_c3.Close();
mostCurrent._main._buzy = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Index"));
mostCurrent._activity.Finish();
return "";
}
/**
 * _tblh is either a header column index of the table or the 5 or 6 sent by a button.
 * BA.switchObjectToInt returns the position of _tblh in the listed values, which picks the ORDER
 * BY column, and _tbltype picks the query and the loader.
 */
public static String  _showtable(long _tblh) throws Exception{
String _s = "";
// quotes are doubled so the account number stays a plain SQL literal
String _clino = BA.ObjectToString(mostCurrent._index._curcat).replace("'","''");
if (_tbltype==0) { 
// Ledger columns are numbered as in _loadtable's header, so each header sorts by the field shown
// in that column. Example: column 4 is position 2, which gives תאריך_ערך. Columns 0, 1 and 2 all
// sort by סכום.
switch (BA.switchObjectToInt(_tblh,(long) (6),(long) (5),(long) (4),(long) (3),(long) (2),(long) (1),(long) (0))) {
case 0: {
_s = "תאריך_רישום";
 break; }
case 1: {
_s = "אסמכתא_1";
 break; }
case 2: {
_s = "תאריך_ערך";
 break; }
case 3: {
_s = "פרטים";
 break; }
case 4: {
_s = "סכום";
 break; }
case 5: {
_s = "סכום";
 break; }
case 6: {
_s = "סכום";
 break; }
}
;
_loadtable("SELECT * FROM [תנועות_הנהח] WHERE  [חשבון]='"+_clino+"' ORDER BY ["+_s+"]");
 }else if (_tbltype==1) { 
// Stock columns follow _loadkniot's header. Column 3 shows the item description but sorts by מקט,
// and columns 0 and 1 both sort by סכום.
switch (BA.switchObjectToInt(_tblh,(long) (5),(long) (4),(long) (3),(long) (2),(long) (1),(long) (0))) {
case 0: {
_s = "תאריך";
 break; }
case 1: {
_s = "אסמכתא";
 break; }
case 2: {
_s = "מקט";
 break; }
case 3: {
_s = "כמות";
 break; }
case 4: {
_s = "סכום";
 break; }
case 5: {
_s = "סכום";
 break; }
}
;
_loadkniot("SELECT * FROM [תנועות_מלאי] WHERE  [מספר_לקוח]='"+_clino+"' ORDER BY ["+_s+"]");
 }else {
// Open payments use the same ledger table and column mapping as type 0, but the query keeps only
// rows with [סוג] = 1.
switch (BA.switchObjectToInt(_tblh,(long) (6),(long) (5),(long) (4),(long) (3),(long) (2),(long) (1),(long) (0))) {
case 0: {
_s = "תאריך_רישום";
 break; }
case 1: {
_s = "אסמכתא_1";
 break; }
case 2: {
_s = "תאריך_ערך";
 break; }
case 3: {
_s = "פרטים";
 break; }
case 4: {
_s = "סכום";
 break; }
case 5: {
_s = "סכום";
 break; }
case 6: {
_s = "סכום";
 break; }
}
;
_loadptuhim("SELECT * FROM [תנועות_הנהח] WHERE  [חשבון]='"+_clino+"' AND [סוג] = 1 ORDER BY ["+_s+"]");
 };
return "";
}
public static String  _showtnuot_click() throws Exception{
// 6 is the first value in the type-0 switch, so the ledger opens sorted by registration date.
_tbltype = (long) (0);
_showtable((long) (6));
return "";
}
public static String  _tbl_headerclick(int _column) throws Exception{
// Re-sorts the table currently selected by _tbltype, using the clicked column index as the key for
// _showtable.
_showtable((long) (_column));
return "";
}
}
