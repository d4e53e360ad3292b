package com.velnorio.terminal;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Activity screen that edits, saves and mails one document kept in main._bsk. Android creates and
 * destroys instances freely, so mostCurrent always points at the live one, and everything static
 * here is shared by all instances in the process.
 */
public class hazmana extends Activity implements B4AActivity{
	public static hazmana mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			// processBA is created once per process and survives activity instances. The device
			// scale is also set only at that point.
			processBA = new BA(this.getApplicationContext(), null, null, "com.velnorio.terminal", "com.velnorio.terminal.hazmana");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// previousOne is set in onPause only when that instance was not finishing. Finishing
			// it here stops two live instances from raising events on one shared state.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (hazmana).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout clears this. Events raised in
        // between treat it as not yet running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// This static flag is reset for each new instance so WaitForLayout keeps polling for it.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width. It then fixes the layout params to
	 * the measured size before raising create.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// The instance may have paused before its first layout, and onPause sets mostCurrent
			// to null.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Raises globals and activity_create for this instance, then raises resume itself, because
	 * onResume skips resume while activityBA is null.
	 */
	private void afterFirstLayout() {
        // A newer instance took over while this one waited for layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.velnorio.terminal", "com.velnorio.terminal.hazmana");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // ViewWrapper.lastId is reset before any views are added for this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.velnorio.terminal.hazmana", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (hazmana) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// activity_create receives true only for the first instance in the process. Later
		// instances always receive false.
		isFirst = false;
		// Rechecked because activity_create can start another activity.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (hazmana) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11. It is called through reflection and any
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when activity_actionbarhomeclick exists, so
            // onOptionsItemSelected has a handler to raise.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // A hook that returns true replaces the default menu building.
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
				        // Set through reflection for API 11 and up.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul and get "_click" added when raised.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;

	}	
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
		return hazmana.class;
	}
	/**
	 * A hook returning true consumes the key. The check for activity_keypress is made on the first
	 * key only, and the result is kept.
	 */
	private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18, Back is answered true at once and activity_keypress runs later on the
			// handler. Any finish happens from there, not inside onKeyDown.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null result is treated the same as true: the key is consumed.
		 */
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
    @Override 
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeyDownHandler(keyCode, event))
            return true;
        else
            return super.onKeyDown(keyCode, event);
	}
    /**
     * Same rules as onKeyDownHandler, for activity_keyup. No key finishes the activity here.
     */
    private Boolean onKeyUpHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
            
		}
		return false;
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpHandler(keyCode, event))
            return true;
        else
            return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that getIntent returns this newer one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		// Raises activity_pause only for the current, fully created instance.
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // When dontPause is set, the pause event is still raised, but mostCurrent and the paused
        // flag stay as they are.
        if (!dontPause) {
            BA.LogInfo("** Activity (hazmana) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        }
        else {
            BA.LogInfo("** Activity (hazmana) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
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
        // Resume is posted rather than raised inline, so it runs after the current lifecycle call
        // returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly so a pending message does not keep it alive. It raises resume only
     * if that instance is still mostCurrent when the message runs.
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
            BA.LogInfo("** Activity (hazmana) Resume **");
		    // Checked a second time right before raising activity_resume.
		    if (mostCurrent == null || mostCurrent != activity.get())
                return;
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * The code expects permissions and grantResults to have the same length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs main.initializeProcessGlobals through reflection. Any failure is rethrown unchecked, so
     * afterFirstLayout stops before activity_create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public com.velnorio.terminal.table _tbl = null;
public anywheresoftware.b4a.objects.PanelWrapper _upnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _dpnl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _clinom = null;
public anywheresoftware.b4a.objects.EditTextWrapper _cliname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ktovet = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ir = null;
public anywheresoftware.b4a.objects.EditTextWrapper _mikud = null;
public anywheresoftware.b4a.objects.EditTextWrapper _phone = null;
public anywheresoftware.b4a.objects.EditTextWrapper _fax = null;
public anywheresoftware.b4a.objects.LabelWrapper _mehiron = null;
public anywheresoftware.b4a.objects.LabelWrapper _hazno = null;
public anywheresoftware.b4a.objects.LabelWrapper _tari = null;
public anywheresoftware.b4a.objects.LabelWrapper _shaa = null;
public anywheresoftware.b4a.objects.LabelWrapper _bruto = null;
public anywheresoftware.b4a.objects.LabelWrapper _topay = null;
public anywheresoftware.b4a.objects.EditTextWrapper _disc = null;
public anywheresoftware.b4a.objects.EditTextWrapper _remark = null;
public anywheresoftware.b4a.objects.PanelWrapper _datapnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _ofmail = null;
public anywheresoftware.b4a.objects.EditTextWrapper _teur = null;
public anywheresoftware.b4a.objects.EditTextWrapper _kamut = null;
public anywheresoftware.b4a.objects.EditTextWrapper _mailtxt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _mehir = null;
public anywheresoftware.b4a.objects.EditTextWrapper _hanaha = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static int _curpl = 0;
public static long _haznom = 0L;
public anywheresoftware.b4a.objects.ButtonWrapper _unlock = null;
public static String _tsug = "";
public static String _skeleton = "";
public anywheresoftware.b4a.net.SMTPWrapper _smtp = null;
public anywheresoftware.b4a.objects.collections.Map _settings = null;
public com.velnorio.terminal.main _main = null;
public com.velnorio.terminal.recieve _recieve = null;
public com.velnorio.terminal.index _index = null;
public com.velnorio.terminal.tnuot _tnuot = null;
public com.velnorio.terminal.transmit _transmit = null;
public com.velnorio.terminal.ncatalog _ncatalog = null;
/**
 * Builds the screen and starts a new document. It must run after globals, because it fills the
 * view and helper objects created there. tsug is set here from haztype, and every query uses it as
 * the document type.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
 //BA.debugLineNum = 57;BA.debugLine="Sub Activity_Create(FirstTime As Boolean)";
 //BA.debugLineNum = 59;BA.debugLine="If FirstTime Then";
if (_firsttime) { 
 //BA.debugLineNum = 60;BA.debugLine="File.MakeDir(File.DirRootExternal,\"/android/gaf";
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/android/velnorio/");
 //BA.debugLineNum = 61;BA.debugLine="If File.Exists(dbpath,\"invoice.html\") = False Th";
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._dbpath,"invoice.html")==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 62;BA.debugLine="File.Copy(File.DirAssets,\"invoice.html\",dbpath,";
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"invoice.html",mostCurrent._main._dbpath,"invoice.html");
 };
 };
 //BA.debugLineNum = 66;BA.debugLine="If haztype = 1 Then";
if (mostCurrent._main._haztype==1) { 
 //BA.debugLineNum = 67;BA.debugLine="tsug=\"EZ\"";
mostCurrent._tsug = "EZ";
 }else {
 //BA.debugLineNum = 69;BA.debugLine="tsug=\"OF\"";
mostCurrent._tsug = "OF";
 };
 //BA.debugLineNum = 72;BA.debugLine="If sql1.IsInitialized=False Then sql1.Initialize(";
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// sql1 is static, so an open handle from another instance is reused. Activity_Pause closes it and
// Activity_Resume reopens it.
_sql1.Initialize(mostCurrent._main._dbpath,mostCurrent._main._dbname,anywheresoftware.b4a.keywords.Common.False);};
 //BA.debugLineNum = 73;BA.debugLine="If GetDeviceLayoutValues.ApproximateScreenSize > 7";
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>7) { 
 //BA.debugLineNum = 74;BA.debugLine="Activity.LoadLayout(\"Hazmana\")";
mostCurrent._activity.LoadLayout("Hazmana",mostCurrent.activityBA);
 }else {
 //BA.debugLineNum = 76;BA.debugLine="Activity.LoadLayout(\"Hazmanas\")";
mostCurrent._activity.LoadLayout("Hazmanas",mostCurrent.activityBA);
 };
 //BA.debugLineNum = 79;BA.debugLine="tbl.Initialize(Me,\"Tbl\",7)";
mostCurrent._tbl._initialize(mostCurrent.activityBA,hazmana.getObject(),"Tbl",(int) (7));
 //BA.debugLineNum = 80;BA.debugLine="If GetDeviceLayoutValues.ApproximateScreenSize < 7";
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<7) { 
// Screens under 7 use the compact table setup. Exactly 7 gets neither layout change here, while
// the layout choice above treats 7 as small.
mostCurrent._tbl._setdevice(anywheresoftware.b4a.keywords.Common.True);};
 //BA.debugLineNum = 81;BA.debugLine="tbl.AddToActivity(Activity,0,upnl.Top+upnl.Height";
mostCurrent._tbl._addtoactivity(mostCurrent._activity,(int) (0),mostCurrent._upnl.getTop()+mostCurrent._upnl.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._upnl.getHeight()-mostCurrent._dpnl.getHeight());
 //BA.debugLineNum = 82;BA.debugLine="settbltitel";
_settbltitel();
 //BA.debugLineNum = 84;BA.debugLine="DateTime.DateFormat = \"dd/MM/yyyy\"";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
 //BA.debugLineNum = 85;BA.debugLine="DateTime.TimeFormat = \"HH:mm\"";
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
 //BA.debugLineNum = 88;BA.debugLine="datapnl.Initialize(Me,\"\")";
mostCurrent._datapnl.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 89;BA.debugLine="ofmail.Initialize(Me,\"\")";
mostCurrent._ofmail.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 90;BA.debugLine="Activity.AddView(datapnl,0,0,100%x,100%y)";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._datapnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 //BA.debugLineNum = 91;BA.debugLine="Activity.AddView(ofmail,0,0,100%x,100%y)";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ofmail.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 //BA.debugLineNum = 92;BA.debugLine="datapnl.LoadLayout(\"DataPnl\")";
mostCurrent._datapnl.LoadLayout("DataPnl",mostCurrent.activityBA);
 //BA.debugLineNum = 93;BA.debugLine="datapnl.Visible=False";
mostCurrent._datapnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 94;BA.debugLine="ofmail.LoadLayout(\"OfMail\")";
mostCurrent._ofmail.LoadLayout("OfMail",mostCurrent.activityBA);
 //BA.debugLineNum = 95;BA.debugLine="ofmail.Visible=False";
mostCurrent._ofmail.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 97;BA.debugLine="bsk.Initialize";
mostCurrent._main._bsk.Initialize();
 //BA.debugLineNum = 98;BA.debugLine="ime.Initialize(\"IME\")";
mostCurrent._ime.Initialize("IME");
 //BA.debugLineNum = 99;BA.debugLine="ime.AddHeightChangedEvent";
mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
 //BA.debugLineNum = 100;BA.debugLine="unlock.Visible=False";
mostCurrent._unlock.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 102;BA.debugLine="newhaz";
_newhaz();
 //BA.debugLineNum = 105;BA.debugLine="End Sub";
return "";
}
/**
 * Back key handler. Returning True keeps the activity. Returning False lets HandleKeyDelayed
 * finish it. Other keys also return False, so they are passed on, and only Back closes anything.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
 //BA.debugLineNum = 229;BA.debugLine="Sub Activity_KeyPress (KeyCode As Int) As Boolean";
 //BA.debugLineNum = 231;BA.debugLine="Select KeyCode";
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
// switchObjectToInt returns 0 when the key code equals KEYCODE_BACK and -1 otherwise, so any other
// key goes to default.
case 0: {
 //BA.debugLineNum = 233;BA.debugLine="If datapnl.Visible = True Then";
if (mostCurrent._datapnl.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 234;BA.debugLine="batel_Click";
_batel_click();
 }else 
 //BA.debugLineNum = 235;BA.debugLine="Else If ofmail.Visible = True Then";
if (mostCurrent._ofmail.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 236;BA.debugLine="cancel_Click";
_cancel_click();
// cancel_click has already called Finish. Returning False lets the back handling finish the
// activity as well.
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
 //BA.debugLineNum = 238;BA.debugLine="Return False ' Try to close the activity";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// Only the datapnl branch gets here. It falls through to the True return below, so Back closes the
// edit panel and keeps the document open.
break; }
default: {
 //BA.debugLineNum = 241;BA.debugLine="Return False ' Try to close the activity";
if (true) return anywheresoftware.b4a.keywords.Common.False;
break; }
}
;
 //BA.debugLineNum = 245;BA.debugLine="Return True 'Don't close this activity";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 246;BA.debugLine="End Sub";
return false;
}
/**
 * Closing here means any database work after a pause must first pass through Activity_Resume.
 * While the mail panel shows, the saved quote's transaction is ended (committed) first, and
 * Activity_Resume begins a new one for the panel's cancel or send to end.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
 //BA.debugLineNum = 395;BA.debugLine="Sub Activity_Pause (UserClosed As Boolean)";
if (mostCurrent._ofmail.getVisible()) { 
_sql1.EndTransaction();};
 //BA.debugLineNum = 396;BA.debugLine="sql1.Close";
_sql1.Close();
 //BA.debugLineNum = 397;BA.debugLine="End Sub";
return "";
}
/**
 * Reopens the database if needed and redraws, because Activity_Pause closed sql1.
 */
public static String  _activity_resume() throws Exception{
 //BA.debugLineNum = 399;BA.debugLine="Sub Activity_Resume";
 //BA.debugLineNum = 401;BA.debugLine="If sql1.IsInitialized=False Then sql1.Initialize";
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// Same open call as in Activity_Create. dbpath and dbname come from main.
_sql1.Initialize(mostCurrent._main._dbpath,mostCurrent._main._dbname,anywheresoftware.b4a.keywords.Common.False);};
if (mostCurrent._ofmail.getVisible()) { 
_sql1.BeginTransaction();};
 //BA.debugLineNum = 402;BA.debugLine="showhesh";
_showhesh();
 //BA.debugLineNum = 405;BA.debugLine="End Sub";
return "";
}
/**
 * Writes the edit panel fields back into basket row curpl and closes the panel. Net is Price less
 * Disc percent of Price. Example: price 50 and discount 10 give drog 5 and Net 45. With quantity
 * 3, the line total is 135. All four fields must parse as numbers, or Double.parseDouble throws
 * part way through and leaves the row partly updated.
 */
public static String  _adken_click() throws Exception{
float _drog = 0;
 //BA.debugLineNum = 168;BA.debugLine="Sub adken_Click";
 //BA.debugLineNum = 170;BA.debugLine="bsk.Tnu(curpl).Teur=teur.Text";
mostCurrent._main._bsk.Tnu[_curpl].Teur = mostCurrent._teur.getText();
 //BA.debugLineNum = 171;BA.debugLine="bsk.Tnu(curpl).Kamut=kamut.Text";
mostCurrent._main._bsk.Tnu[_curpl].Kamut = (double)(Double.parseDouble(mostCurrent._kamut.getText()));
 //BA.debugLineNum = 172;BA.debugLine="bsk.Tnu(curpl).Price=mehir.Text";
mostCurrent._main._bsk.Tnu[_curpl].Price = (double)(Double.parseDouble(mostCurrent._mehir.getText()));
 //BA.debugLineNum = 173;BA.debugLine="bsk.Tnu(curpl).Disc=hanaha.Text";
mostCurrent._main._bsk.Tnu[_curpl].Disc = (float)(Double.parseDouble(mostCurrent._hanaha.getText()));
 //BA.debugLineNum = 174;BA.debugLine="batel_Click";
_batel_click();
 //BA.debugLineNum = 175;BA.debugLine="tbl.SetValue(4,curpl,teur.Text)";
mostCurrent._tbl._setvalue((int) (4),_curpl,mostCurrent._teur.getText());
 //BA.debugLineNum = 176;BA.debugLine="tbl.SetValue(3,curpl,NumberFormat2(kamut.Text,1,2";
mostCurrent._tbl._setvalue((int) (3),_curpl,anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._kamut.getText()),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
 //BA.debugLineNum = 177;BA.debugLine="tbl.SetValue(2,curpl,NumberFormat2(mehir.Text,1,2";
mostCurrent._tbl._setvalue((int) (2),_curpl,anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._mehir.getText()),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
 //BA.debugLineNum = 178;BA.debugLine="tbl.SetValue(1,curpl,NumberFormat2(hanaha.Text,1,";
mostCurrent._tbl._setvalue((int) (1),_curpl,anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._hanaha.getText()),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
 //BA.debugLineNum = 179;BA.debugLine="Dim drog As Float=0";
_drog = 0;
 //BA.debugLineNum = 180;BA.debugLine="If hanaha.Text=0 Then drog=0 Else  drog=(mehir.Te";
if (mostCurrent._hanaha.getText().equals(BA.NumberToString(0))) { 
// Only the exact text "0" takes this branch. Text such as "0.00" goes to the formula, which also
// yields 0.
_drog = 0;
}else {
_drog = (float)((Double.parseDouble(mostCurrent._mehir.getText())/(double)100)*Double.parseDouble(mostCurrent._hanaha.getText()));};
 //BA.debugLineNum = 181;BA.debugLine="bsk.Tnu(curpl).Net=(mehir.Text-drog)";
mostCurrent._main._bsk.Tnu[_curpl].Net = (float)((Double.parseDouble(mostCurrent._mehir.getText())-_drog));
 //BA.debugLineNum = 182;BA.debugLine="tbl.SetValue(0,curpl,NumberFormat2(bsk.Tnu(curpl)";
mostCurrent._tbl._setvalue((int) (0),_curpl,anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_curpl].Net*mostCurrent._main._bsk.Tnu[_curpl].Kamut,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
 //BA.debugLineNum = 185;BA.debugLine="showhesh";
_showhesh();
 //BA.debugLineNum = 186;BA.debugLine="End Sub";
return "";
}
/**
 * Steps back to the closest lower document number of the current type. It also shows the unlock
 * button, which stays hidden for a new document.
 */
public static String  _ahora_click() throws Exception{
 //BA.debugLineNum = 408;BA.debugLine="Sub ahora_Click";
 //BA.debugLineNum = 409;BA.debugLine="loaddata(\"SELECT * FROM [תעודות] WHERE [סוג_מסמך]";
_loaddata("SELECT * FROM [תעודות] WHERE [סוג_מסמך] = '"+mostCurrent._tsug+"' AND [מיספר_תעודה] <"+BA.NumberToString(_haznom)+" ORDER BY [מיספר_תעודה] DESC LIMIT 1");
 //BA.debugLineNum = 410;BA.debugLine="unlock.Visible=True";
mostCurrent._unlock.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 411;BA.debugLine="End Sub";
return "";
}
/**
 * Closes the edit panel and gives input back to the table and the two outer panels. It does not
 * save anything.
 */
public static String  _batel_click() throws Exception{
 //BA.debugLineNum = 256;BA.debugLine="Sub batel_Click";
 //BA.debugLineNum = 257;BA.debugLine="upnl.Enabled=True";
mostCurrent._upnl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 258;BA.debugLine="dpnl.Enabled=True";
mostCurrent._dpnl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 259;BA.debugLine="tbl.SetEnable(True)";
mostCurrent._tbl._setenable(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 260;BA.debugLine="datapnl.Visible=False";
mostCurrent._datapnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 261;BA.debugLine="ime.HideKeyboard";
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
 //BA.debugLineNum = 262;BA.debugLine="End Sub";
return "";
}
/**
 * Closes the mail panel without sending. It still ends the open transaction, the one doit_click
 * marked successful or, after a pause, the one Activity_Resume began, and then clears the basket
 * and finishes the activity.
 */
public static String  _cancel_click() throws Exception{
 //BA.debugLineNum = 264;BA.debugLine="Sub cancel_Click";
 //BA.debugLineNum = 265;BA.debugLine="ofmail.Visible=False";
mostCurrent._ofmail.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 266;BA.debugLine="upnl.Enabled=True";
mostCurrent._upnl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 267;BA.debugLine="dpnl.Enabled=True";
mostCurrent._dpnl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 268;BA.debugLine="tbl.SetEnable(True)";
mostCurrent._tbl._setenable(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 269;BA.debugLine="ime.HideKeyboard";
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
 //BA.debugLineNum = 270;BA.debugLine="sql1.EndTransaction";
_sql1.EndTransaction();
 //BA.debugLineNum = 271;BA.debugLine="bsk.Initialize";
mostCurrent._main._bsk.Initialize();
 //BA.debugLineNum = 272;BA.debugLine="showhesh";
_showhesh();
 //BA.debugLineNum = 273;BA.debugLine="Activity.finish";
mostCurrent._activity.Finish();
 //BA.debugLineNum = 274;BA.debugLine="End Sub";
return "";
}
/**
 * Resets the form after the user confirms. newhaz must run before showhesh, because showhesh
 * copies haznom into bsk.HazNo.
 */
public static String  _clear_click() throws Exception{
int _reply = 0;
 //BA.debugLineNum = 734;BA.debugLine="Sub Clear_click";
 //BA.debugLineNum = 736;BA.debugLine="Dim reply As Int";
_reply = 0;
 //BA.debugLineNum = 737;BA.debugLine="reply = Msgbox2(\"האם ברצונך לאפס את טופס התעודה ?\",";
_reply = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("האם ברצונך לאפס את טופס התעודה ?"),BA.ObjectToCharSequence("אנא אשר/י את הפעולה"),"כן","","לא",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 //BA.debugLineNum = 738;BA.debugLine="If reply = DialogResponse.POSITIVE Then";
if (_reply==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
 //BA.debugLineNum = 739;BA.debugLine="bsk.Initialize";
mostCurrent._main._bsk.Initialize();
 //BA.debugLineNum = 740;BA.debugLine="newhaz";
_newhaz();
 //BA.debugLineNum = 741;BA.debugLine="showhesh";
_showhesh();
 //BA.debugLineNum = 742;BA.debugLine="unlock.Visible=False";
mostCurrent._unlock.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 744;BA.debugLine="End Sub";
return "";
}
/**
 * Each field handler copies the typed text straight into the basket. This keeps bsk current
 * without a save step.
 */
public static String  _cliname_textchanged(String _oldtext,String _newtext) throws Exception{
 //BA.debugLineNum = 408;BA.debugLine="Sub cliname_TextChanged (Old As String, New As Stri";
 //BA.debugLineNum = 409;BA.debugLine="bsk.CliName=New";
mostCurrent._main._bsk.CliName = _newtext;
 //BA.debugLineNum = 410;BA.debugLine="End Sub";
return "";
}
/**
 * Opens the index activity. After a 2 ms pause it reapplies the table headers and widths.
 */
public static void  _clinom_click() throws Exception{
ResumableSub_CliNom_Click rsub = new ResumableSub_CliNom_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_CliNom_Click extends BA.ResumableSub {
public ResumableSub_CliNom_Click(com.velnorio.terminal.hazmana parent) {
this.parent = parent;
}
com.velnorio.terminal.hazmana parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
 //BA.debugLineNum = 139;BA.debugLine="StartActivity(index)";
anywheresoftware.b4a.keywords.Common.StartActivity(parent.processBA,(Object)(parent.mostCurrent._index.getObject()));
 //BA.debugLineNum = 140;BA.debugLine="Sleep(2)";
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (2));
// Returning here hands control back. Sleep later calls resume, which continues at state 2.
this.state = 2;
return;
case 2:
this.state = 1;
;
 //BA.debugLineNum = 141;BA.debugLine="settbltitel";
_settbltitel();
 if (true) break;

case 1:
this.state = -1;
;
 //BA.debugLineNum = 144;BA.debugLine="End Sub";
if (true) break;
            }
        }
    }
}
/**
 * Recomputes the amount to pay whenever the document discount changes. bruto holds grouped text
 * such as "1,234.50  ". The commas are stripped, and Double.parseDouble ignores the trailing
 * spaces, giving 1234.5. An empty new text means a discount of 0. Example: bruto 200.00 with
 * discount 10 shows 180.00.
 */
public static boolean  _disc_textchanged(String _old,String _new) throws Exception{
float _svlpratim = 0;
 //BA.debugLineNum = 750;BA.debugLine="Sub disc_TextChanged (Old As String, New As String)";
 //BA.debugLineNum = 752;BA.debugLine="If New<>\"\" Then If New>90 Then disc.Text=Old : Re";
if ((_new).equals("") == false) { 
// A new value above 90 is refused: the previous text is put back.
if ((double)(Double.parseDouble(_new))>90) { 
// Setting the text here fires this handler again with the restored value.
mostCurrent._disc.setText(BA.ObjectToCharSequence(_old));
if (true) return anywheresoftware.b4a.keywords.Common.False;};};
 //BA.debugLineNum = 753;BA.debugLine="Dim svlpratim As Float";
_svlpratim = 0;
 //BA.debugLineNum = 754;BA.debugLine="svlpratim=bruto.Text.Replace(\",\",\"\")";
_svlpratim = (float)(Double.parseDouble(mostCurrent._bruto.getText().replace(",","")));
 //BA.debugLineNum = 755;BA.debugLine="If New=\"\" Then bsk.Disc=0 Else bsk.Disc=New";
if ((_new).equals("")) { 
mostCurrent._main._bsk.Disc = (float) (0);}
else {
mostCurrent._main._bsk.Disc = (float)(Double.parseDouble(_new));};
 //BA.debugLineNum = 756;BA.debugLine="topay.Text=NumberFormat2(svlpratim-(svlpratim/100)";
mostCurrent._topay.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_svlpratim-(_svlpratim/(double)100)*mostCurrent._main._bsk.Disc,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"  "));
 //BA.debugLineNum = 758;BA.debugLine="End Sub";
return false;
}
/**
 * Saves the basket as one document: every item row goes into the movements table, then one header
 * row goes into the documents table, all in one transaction. It refuses to save when CliNo is 0 or
 * when Shurot is 0. Both inserts use INSERT OR REPLACE, so saving a document whose type and number
 * already exist overwrites its rows.
 */
public static String  _doit_click() throws Exception{
int _curp = 0;
String _loadsql = "";
 //BA.debugLineNum = 410;BA.debugLine="Sub doit_Click";
 //BA.debugLineNum = 412;BA.debugLine="If bsk.CliNo=0 Then";
if (mostCurrent._main._bsk.CliNo==0) { 
 //BA.debugLineNum = 413;BA.debugLine="Msgbox(\"יש לבחור לקוח לפני רישום התעודה\",\"שגיאת ה";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("יש לבחור לקוח לפני רישום התעודה"),BA.ObjectToCharSequence("שגיאת הזנת נתונים"),mostCurrent.activityBA);
 }else 
 //BA.debugLineNum = 414;BA.debugLine="Else If bsk.Shurot=0 Then";
if (mostCurrent._main._bsk.Shurot==0) { 
 //BA.debugLineNum = 415;BA.debugLine="Msgbox(\"לא ניתן להפיק תעודה ללא פריטים\",\"שגיאת הז";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("לא ניתן להפיק תעודה ללא פריטים"),BA.ObjectToCharSequence("שגיאת הזנת נתונים"),mostCurrent.activityBA);
 }else {
 //BA.debugLineNum = 417;BA.debugLine="sql1.BeginTransaction";
_sql1.BeginTransaction();
 //BA.debugLineNum = 419;BA.debugLine="Dim curp As Int";
_curp = 0;
 //BA.debugLineNum = 420;BA.debugLine="Try";
try { //BA.debugLineNum = 421;BA.debugLine="For curp=0 To bsk.Shurot-1";
{
// Runs from 0 to Shurot-1 inclusive. When Shurot is 0 it never runs, but the Shurot check above
// already stops that case.
final int step17 = 1;
final int limit17 = (int) (mostCurrent._main._bsk.Shurot-1);
_curp = (int) (0) ;
for (;_curp <= limit17 ;_curp = _curp + step17 ) {
 //BA.debugLineNum = 422;BA.debugLine="If bsk.Tnu(curp).Shura=0 Then bsk.Tnu(curp).Shur";
if (mostCurrent._main._bsk.Tnu[_curp].Shura==0) { 
// Rows that arrive with Shura 0 take their index as their row number. With three rows all at 0
// they are stored as 0, 1 and 2. A row at index 0 keeps 0 either way.
mostCurrent._main._bsk.Tnu[_curp].Shura = _curp;};
 //BA.debugLineNum = 425;BA.debugLine="loadsql=\"INSERT OR REPLACE INTO [תנועות_תעודות] V";
_loadsql = "INSERT OR REPLACE INTO [תנועות_תעודות] VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
 //BA.debugLineNum = 428;BA.debugLine="sql1.ExecNonQuery2(loadsql, Array As Object(...))";
_sql1.ExecNonQuery2(_loadsql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._tsug),(Object)(BA.NumberToString(mostCurrent._main._bsk.HazNo)),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._main._bsk.Tnu[_curp].Shura,(int) (0),(int) (0))),(Object)(String.valueOf(mostCurrent._main._bsk.Tnu[_curp].Cat)),(Object)(mostCurrent._main._bsk.Tnu[_curp].Teur),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_curp].Kamut,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_curp].Price,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_curp].Disc,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_curp].Price/(double)100*mostCurrent._main._bsk.Tnu[_curp].Disc,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_curp].Net,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)(""),(Object)(""),(Object)(""),(Object)(""),(Object)(""),(Object)("")}));
 }
};
 //BA.debugLineNum = 436;BA.debugLine="loadsql=\"INSERT OR REPLACE INTO [תעודות] VALUES (";
_loadsql = "INSERT OR REPLACE INTO [תעודות] VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
 //BA.debugLineNum = 438;BA.debugLine="sql1.ExecNonQuery2(loadsql, Array As Object(...))";
_sql1.ExecNonQuery2(_loadsql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._tsug),(Object)(BA.NumberToString(mostCurrent._main._bsk.HazNo)),(Object)(mostCurrent._tari.getText().trim()),(Object)(BA.NumberToString(mostCurrent._main._bsk.CliNo)),(Object)(mostCurrent._main._bsk.CliName),(Object)(mostCurrent._main._bsk.Ktovet),(Object)(mostCurrent._main._bsk.Ir),(Object)(String.valueOf(mostCurrent._main._bsk.Mikud)),(Object)(""),(Object)(String.valueOf(mostCurrent._main._bsk.Phone)),(Object)(String.valueOf(mostCurrent._main._bsk.Fax)),(Object)(""),(Object)(""),(Object)(mostCurrent._main._bsk.Mark),(Object)(mostCurrent._main._bsk.shaa),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._bruto.getText().replace(",","")),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)("0"),(Object)("0"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._main._bsk.Disc,(int) (0),(int) (2))),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._bruto.getText().replace(",",""))/(double)100*mostCurrent._main._bsk.Disc,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),(Object)("0"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._topay.getText().replace(",","")),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False))}));
 //BA.debugLineNum = 440;BA.debugLine="sql1.TransactionSuccessful";
_sql1.TransactionSuccessful();
 } 
       catch (Exception e89) {
			// If an insert throws, TransactionSuccessful has not run, so EndTransaction here rolls
			// both tables back, and the document stays on the screen to be saved again.
			processBA.setLastException(e89); //BA.debugLineNum = 442;BA.debugLine="Msgbox(\"בעיה בזמן רישום התעודה - התעודה לא נרשמ";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("בעיה בזמן רישום התעודה - התעודה לא נרשמה"),BA.ObjectToCharSequence("אזהרת מערכת"),mostCurrent.activityBA);
_sql1.EndTransaction();
if (true) return "";
 };
 //BA.debugLineNum = 444;BA.debugLine="If haztype=0 Then sendtoclient Else";
if (mostCurrent._main._haztype==0) { 
// With haztype 0 the transaction begun above is still open when this returns. It ends in
// Activity_Pause (committed, a new one begins on resume), SMTP_MessageSent or cancel_click, which
// then reset the basket and finish the activity. With any other haztype it ends in the else branch
// just below.
_sendtoclient();}
else {
 //BA.debugLineNum = 446;BA.debugLine="sql1.EndTransaction";
_sql1.EndTransaction();
 //BA.debugLineNum = 447;BA.debugLine="bsk.Initialize";
mostCurrent._main._bsk.Initialize();
 //BA.debugLineNum = 448;BA.debugLine="showhesh";
_showhesh();
 //BA.debugLineNum = 449;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 };
 };
 //BA.debugLineNum = 453;BA.debugLine="End Sub";
return "";
}
public static String  _fax_textchanged(String _old,String _new) throws Exception{
 //BA.debugLineNum = 471;BA.debugLine="Sub fax_TextChanged (Old As String, New As String)";
 //BA.debugLineNum = 472;BA.debugLine="bsk.Fax=New";
mostCurrent._main._bsk.Fax = _new;
 //BA.debugLineNum = 473;BA.debugLine="End Sub";
return "";
}
/**
 * Reads one value from xmit.setting in the internal folder. The file is read into the settings map
 * only once and kept. While the file is missing, the default is returned and nothing is cached, so
 * a later call checks for the file again. Keys are lowercased before lookup, so "MailPort" reads
 * the entry "mailport" and keys in the file must be stored in lower case.
 */
public static String  _getsetting(String _key,String _default) throws Exception{
 //BA.debugLineNum = 53;BA.debugLine="Sub getSetting(Key As String, Default As String) As";
 //BA.debugLineNum = 54;BA.debugLine="If settings.IsInitialized = False Then";
if (mostCurrent._settings.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 55;BA.debugLine="If File.Exists(File.DirInternal,\"xmit.setting\")";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"xmit.setting")==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 56;BA.debugLine="Return Default";
if (true) return _default;
 };
 //BA.debugLineNum = 58;BA.debugLine="settings = File.ReadMap(File.DirInternal,\"xmit.s";
mostCurrent._settings = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"xmit.setting");
 };
 //BA.debugLineNum = 60;BA.debugLine="Return settings.GetDefault(Key.ToLowerCase, Defau";
if (true) return BA.ObjectToString(mostCurrent._settings.GetDefault((_key).toLowerCase(),(Object)(_default)));
 //BA.debugLineNum = 61;BA.debugLine="End Sub";
return "";
}
/**
 * Creates the per-instance view and helper objects. Static fields such as curpl, haznom and tsug
 * are reset here too, so a recreated activity starts from 0 and "".
 */
public static String  _globals() throws Exception{
 //BA.debugLineNum = 35;BA.debugLine="Dim tbl As table";
mostCurrent._tbl = new com.velnorio.terminal.table();
 //BA.debugLineNum = 36;BA.debugLine="Dim upnl,dpnl As Panel";
mostCurrent._upnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dpnl = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 37;BA.debugLine="Dim clinom As Button,cliname,ktovet,ir,mikud,phon";
mostCurrent._clinom = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cliname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ktovet = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ir = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._mikud = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._phone = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._fax = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLineNum = 38;BA.debugLine="Dim mehiron,hazno,tari,shaa,bruto,topay As Label";
mostCurrent._mehiron = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hazno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tari = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._shaa = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bruto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._topay = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 39;BA.debugLine="Dim disc,remark As EditText";
mostCurrent._disc = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._remark = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLineNum = 40;BA.debugLine="Dim datapnl,ofmail As Panel";
mostCurrent._datapnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ofmail = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 41;BA.debugLine="Dim curpl As Int=0";
_curpl = (int) (0);
 //BA.debugLineNum = 42;BA.debugLine="Dim teur,kamut,mailtxt,mehir,hanaha As EditText";
mostCurrent._teur = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._kamut = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._mailtxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._mehir = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._hanaha = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLineNum = 43;BA.debugLine="Dim ime As IME";
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
 //BA.debugLineNum = 44;BA.debugLine="Dim haznom As Long =0";
_haznom = (long) (0);
 //BA.debugLineNum = 45;BA.debugLine="Dim unlock As Button";
mostCurrent._unlock = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 46;BA.debugLine="Dim tsug As String=\"\"";
mostCurrent._tsug = "";
 //BA.debugLineNum = 47;BA.debugLine="Private skeleton As String=\"\"";
mostCurrent._skeleton = "";
 //BA.debugLineNum = 48;BA.debugLine="Private SMTP As SMTP";
mostCurrent._smtp = new anywheresoftware.b4a.net.SMTPWrapper();
 //BA.debugLineNum = 49;BA.debugLine="Private settings As Map";
mostCurrent._settings = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 51;BA.debugLine="End Sub";
return "";
}
/**
 * Limits the line discount field to 80. A larger value puts back the previous text, which fires
 * this handler again with that text. An empty field is allowed. Text that Double.parseDouble
 * cannot read, such as a lone ".", throws.
 */
public static boolean  _hanaha_textchanged(String _old,String _new) throws Exception{
 //BA.debugLineNum = 679;BA.debugLine="Sub hanaha_TextChanged (Old As String, New As Strin";
 //BA.debugLineNum = 680;BA.debugLine="If New<>\"\" Then If New>80 Then hanaha.Text=Old : R";
if ((_new).equals("") == false) { 
if ((double)(Double.parseDouble(_new))>80) { 
mostCurrent._hanaha.setText(BA.ObjectToCharSequence(_old));
if (true) return anywheresoftware.b4a.keywords.Common.False;};};
 //BA.debugLineNum = 681;BA.debugLine="End Sub";
return false;
}
/**
 * Moves dpnl by the change in keyboard height. Example: height 1000 to 600 moves dpnl.Top up by
 * 400.
 */
public static void  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
ResumableSub_IME_HeightChanged rsub = new ResumableSub_IME_HeightChanged(null,_newheight,_oldheight);
rsub.resume(processBA, null);
}
public static class ResumableSub_IME_HeightChanged extends BA.ResumableSub {
public ResumableSub_IME_HeightChanged(com.velnorio.terminal.hazmana parent,int _newheight,int _oldheight) {
this.parent = parent;
this._newheight = _newheight;
this._oldheight = _oldheight;
}
com.velnorio.terminal.hazmana parent;
int _newheight;
int _oldheight;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Sleep(0) returns control before dpnl is moved. The move happens when resume is called again, in
// state 1.
this.state = -1;
 //BA.debugLineNum = 196;BA.debugLine="Sleep(0)";
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
;
 //BA.debugLineNum = 200;BA.debugLine="dpnl.Top=dpnl.Top+(NewHeight-OldHeight)";
parent.mostCurrent._dpnl.setTop((int) (parent.mostCurrent._dpnl.getTop()+(_newheight-_oldheight)));
 //BA.debugLineNum = 209;BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
public static String  _ir_textchanged(String _old,String _new) throws Exception{
 //BA.debugLineNum = 411;BA.debugLine="Sub ir_TextChanged (Old As String, New As String)";
 //BA.debugLineNum = 412;BA.debugLine="bsk.Ir=New";
mostCurrent._main._bsk.Ir = _new;
 //BA.debugLineNum = 413;BA.debugLine="End Sub";
return "";
}
/**
 * Steps forward to the closest higher document number of the current type. Past the last one,
 * loaddata finds no row and nothing changes.
 */
public static String  _kadima_click() throws Exception{
 //BA.debugLineNum = 405;BA.debugLine="Sub kadima_Click";
 //BA.debugLineNum = 406;BA.debugLine="loaddata(\"SELECT * FROM [תעודות] WHERE [סוג_מסמך]";
_loaddata("SELECT * FROM [תעודות] WHERE [סוג_מסמך] = '"+mostCurrent._tsug+"' AND [מיספר_תעודה] >"+BA.NumberToString(_haznom)+" ORDER BY [מיספר_תעודה] ASC LIMIT 1");
 //BA.debugLineNum = 407;BA.debugLine="End Sub";
return "";
}
public static String  _ktovet_textchanged(String _old,String _new) throws Exception{
 //BA.debugLineNum = 399;BA.debugLine="Sub ktovet_TextChanged (Old As String, New As Strin";
 //BA.debugLineNum = 400;BA.debugLine="bsk.Ktovet=New";
mostCurrent._main._bsk.Ktovet = _new;
 //BA.debugLineNum = 401;BA.debugLine="End Sub";
return "";
}
/**
 * Loads the first row returned by strsql into the basket header, then loads that document's item
 * rows. After that it redraws the screen through showhesh. Callers pass a query already limited to
 * one document of the current tsug. When the query returns no row, the method leaves the basket
 * and haznom untouched.
 */
public static String  _loaddata(String _strsql) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _itemscr = null;
long _whichrow = 0L;
 //BA.debugLineNum = 291;BA.debugLine="Sub loaddata(strsql As String)";
 //BA.debugLineNum = 294;BA.debugLine="Dim cr As Cursor";
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 295;BA.debugLine="Try";
try { //BA.debugLineNum = 297;BA.debugLine="cr=sql1.ExecQuery(strsql)";
// Any SQL or parse error in the header part lands in the outer catch. It is only logged there, so
// showhesh is skipped and the basket may be half filled.
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery(_strsql)));
 //BA.debugLineNum = 298;BA.debugLine="If cr.RowCount=0 Then Return";
if (_cr.getRowCount()==0) { 
// No matching document, for example when moving past the first or last one. The screen keeps
// showing the current document.
if (true) return "";};
 //BA.debugLineNum = 299;BA.debugLine="cr.Position=0";
_cr.setPosition((int) (0));
 //BA.debugLineNum = 301;BA.debugLine="bsk.HazNo=haznom=cr.GetInt(\"מיספר_תעודה\")";
mostCurrent._main._bsk.HazNo = _haznom = (long) (_cr.GetInt("מיספר_תעודה"));
 //BA.debugLineNum = 302;BA.debugLine="bsk.CliNo=cr.GetInt(\"מס_לקוח\")";
mostCurrent._main._bsk.CliNo = _cr.GetInt("מס_לקוח");
 //BA.debugLineNum = 303;BA.debugLine="bsk.CliName=cr.GetString(\"שם_לקוח\")";
mostCurrent._main._bsk.CliName = _cr.GetString("שם_לקוח");
 //BA.debugLineNum = 304;BA.debugLine="bsk.Ktovet=cr.GetString(\"כתובת\")";
mostCurrent._main._bsk.Ktovet = _cr.GetString("כתובת");
 //BA.debugLineNum = 305;BA.debugLine="bsk.Ir=cr.GetString(\"עיר\")";
mostCurrent._main._bsk.Ir = _cr.GetString("עיר");
 //BA.debugLineNum = 306;BA.debugLine="bsk.Mikud=cr.GetString(\"מיקוד\")";
mostCurrent._main._bsk.Mikud = _cr.GetString("מיקוד");
 //BA.debugLineNum = 307;BA.debugLine="bsk.Phone=cr.GetString(\"טלפון\")";
mostCurrent._main._bsk.Phone = _cr.GetString("טלפון");
 //BA.debugLineNum = 308;BA.debugLine="bsk.Fax=cr.GetString(\"פקס\")";
mostCurrent._main._bsk.Fax = _cr.GetString("פקס");
 //BA.debugLineNum = 309;BA.debugLine="bsk.Mark=cr.GetString(\"הערה\")";
mostCurrent._main._bsk.Mark = _cr.GetString("הערה");
 //BA.debugLineNum = 311;BA.debugLine="bsk.Mhiron=0";
mostCurrent._main._bsk.Mhiron = (int) (0);
 //BA.debugLineNum = 313;BA.debugLine="bsk.Total=cr.GetDouble(\"לתשלום\")";
mostCurrent._main._bsk.Total = _cr.GetDouble("לתשלום");
 //BA.debugLineNum = 314;BA.debugLine="bsk.Disc=(cr.GetString(\"אחוז_הנחה\"))";
mostCurrent._main._bsk.Disc = (float)(Double.parseDouble(_cr.GetString("אחוז_הנחה")));
 //BA.debugLineNum = 316;BA.debugLine="bsk.Tari=cr.GetString(\"תאריך\")";
mostCurrent._main._bsk.Tari = _cr.GetString("תאריך");
 //BA.debugLineNum = 317;BA.debugLine="bsk.Sochen=cr.GetInt(\"סוכן\")";
mostCurrent._main._bsk.Sochen = _cr.GetInt("סוכן");
 //BA.debugLineNum = 319;BA.debugLine="cr.Close";
_cr.Close();
 //BA.debugLineNum = 321;BA.debugLine="Dim Itemscr As Cursor";
_itemscr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 322;BA.debugLine="Dim strsql As String=\"SELECT * FROM [תנועות_תעודו";
_strsql = "SELECT * FROM [תנועות_תעודות] WHERE [סוג] = '"+mostCurrent._tsug+"' AND [מספר_תעודה] ="+BA.NumberToString(_haznom)+" ORDER BY [שורה]";
 //BA.debugLineNum = 323;BA.debugLine="Try";
try { //BA.debugLineNum = 325;BA.debugLine="Itemscr=sql1.ExecQuery(strsql)";
// The strsql parameter is reused here for the item query. The caller's query text is no longer
// needed at this point.
_itemscr = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery(_strsql)));
 //BA.debugLineNum = 326;BA.debugLine="If Itemscr.RowCount=0 Then bsk.Shurot=0 : Itemscr.";
if (_itemscr.getRowCount()==0) { 
// A document without item rows shows its header with no rows.
mostCurrent._main._bsk.Shurot = (int) (0);
_itemscr.Close();
_showhesh();
if (true) return "";};
 //BA.debugLineNum = 327;BA.debugLine="bsk.Shurot=Itemscr.RowCount";
mostCurrent._main._bsk.Shurot = _itemscr.getRowCount();
 //BA.debugLineNum = 328;BA.debugLine="For whichrow=0 To Itemscr.RowCount-1";
{
final long step45 = 1;
final long limit45 = (long) (_itemscr.getRowCount()-1);
_whichrow = (long) (0) ;
// The loop counter is a long, but each index is cast to int for Position and the Tnu array. Rows
// are read in Shura order, so the basket index follows the stored row order.
for (;(step45 > 0 && _whichrow <= limit45) || (step45 < 0 && _whichrow >= limit45) ;_whichrow = ((long)(0 + _whichrow + step45))) {
 //BA.debugLineNum = 329;BA.debugLine="Itemscr.Position=whichrow";
_itemscr.setPosition((int) (_whichrow));
 //BA.debugLineNum = 330;BA.debugLine="bsk.Tnu(whichrow).Cat=Itemscr.GetString(\"מקט\")";
mostCurrent._main._bsk.Tnu[(int) (_whichrow)].Cat = _itemscr.GetString("מקט");
 //BA.debugLineNum = 331;BA.debugLine="bsk.Tnu(whichrow).Teur=Itemscr.GetString(\"תאור\")";
mostCurrent._main._bsk.Tnu[(int) (_whichrow)].Teur = _itemscr.GetString("תאור");
 //BA.debugLineNum = 332;BA.debugLine="bsk.Tnu(whichrow).Kamut=(Itemscr.GetString(\"כמות";
mostCurrent._main._bsk.Tnu[(int) (_whichrow)].Kamut = (double)(Double.parseDouble(_itemscr.GetString("כמות")));
 //BA.debugLineNum = 333;BA.debugLine="bsk.Tnu(whichrow).Price=(Itemscr.GetString(\"מחיר";
mostCurrent._main._bsk.Tnu[(int) (_whichrow)].Price = (double)(Double.parseDouble(_itemscr.GetString("מחיר_יחידה")));
 //BA.debugLineNum = 334;BA.debugLine="bsk.Tnu(whichrow).Disc=Itemscr.GetString(\"אחוז_ה";
mostCurrent._main._bsk.Tnu[(int) (_whichrow)].Disc = (float)(Double.parseDouble(_itemscr.GetString("אחוז_הנחה")));
 //BA.debugLineNum = 335;BA.debugLine="bsk.Tnu(whichrow).Net=(Itemscr.GetString(\"מחיר_נ";
mostCurrent._main._bsk.Tnu[(int) (_whichrow)].Net = (float)(Double.parseDouble(_itemscr.GetString("מחיר_נטו")));
 //BA.debugLineNum = 336;BA.debugLine="bsk.Tnu(whichrow).Shura=Itemscr.GetInt(\"שורה\")";
mostCurrent._main._bsk.Tnu[(int) (_whichrow)].Shura = _itemscr.GetInt("שורה");
 }
};
 //BA.debugLineNum = 338;BA.debugLine="Itemscr.Close";
_itemscr.Close();
 } 
       catch (Exception e40) {
			// Errors while reading items are only logged. showhesh below still runs and shows
			// whatever rows were already copied.
			processBA.setLastException(e40); //BA.debugLineNum = 340;BA.debugLine="Log(LastException.Message)";
anywheresoftware.b4a.keywords.Common.LogImpl("36357032",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 //BA.debugLineNum = 343;BA.debugLine="showhesh";
_showhesh();
 } 
       catch (Exception e44) {
			// Errors from the header part end up here and are only logged.
			processBA.setLastException(e44); //BA.debugLineNum = 345;BA.debugLine="Log(LastException.Message)";
anywheresoftware.b4a.keywords.Common.LogImpl("36357036",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 //BA.debugLineNum = 348;BA.debugLine="End Sub";
return "";
}
public static String  _mikud_textchanged(String _old,String _new) throws Exception{
 //BA.debugLineNum = 415;BA.debugLine="Sub mikud_TextChanged (Old As String, New As String";
 //BA.debugLineNum = 416;BA.debugLine="bsk.Mikud=New";
mostCurrent._main._bsk.Mikud = _new;
 //BA.debugLineNum = 417;BA.debugLine="End Sub";
return "";
}
/**
 * Deletes basket row curpl after the user confirms. Each row from curpl onward is shifted down by
 * one, the row where the loop stops is re-initialized, and Shurot is reduced by one.
 */
public static String  _mohek_click() throws Exception{
int _reply = 0;
int _prcnt = 0;
 //BA.debugLineNum = 623;BA.debugLine="Sub mohek_Click";
 //BA.debugLineNum = 625;BA.debugLine="Dim reply As Int";
_reply = 0;
 //BA.debugLineNum = 626;BA.debugLine="reply = Msgbox2(\"האם הנך בטוח ברצונך למחוק שורה ?\",";
_reply = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("האם הנך בטוח ברצונך למחוק שורה ?"),BA.ObjectToCharSequence("אישור מחיקת שורה"),"כן","","לא",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 //BA.debugLineNum = 627;BA.debugLine="If reply = DialogResponse.POSITIVE Then";
if (_reply==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
 //BA.debugLineNum = 629;BA.debugLine="Dim prcnt As Int";
_prcnt = 0;
 //BA.debugLineNum = 630;BA.debugLine="For prcnt = curpl To bsk.Shurot-2";
{
final int step71 = 1;
final int limit71 = (int) (mostCurrent._main._bsk.Shurot-2);
_prcnt = _curpl ;
// Each pass copies the reference of the next row into the current slot. The loop stops on the last
// row's slot, which then gets a new row object, so no two slots share one and no read passes the
// last row.
for (;_prcnt <= limit71 ;_prcnt = _prcnt + step71 ) {
 //BA.debugLineNum = 631;BA.debugLine="bsk.Tnu(prcnt)=bsk.Tnu(prcnt+1)";
mostCurrent._main._bsk.Tnu[_prcnt] = mostCurrent._main._bsk.Tnu[(int) (_prcnt+1)];
 }
};
 //BA.debugLineNum = 633;BA.debugLine="bsk.Tnu(prcnt).Initialize";
mostCurrent._main._bsk.Tnu[_prcnt] = new com.velnorio.terminal.main._shura();
mostCurrent._main._bsk.Tnu[_prcnt].Initialize();
 //BA.debugLineNum = 634;BA.debugLine="bsk.Shurot=bsk.Shurot-1";
mostCurrent._main._bsk.Shurot = (int) (mostCurrent._main._bsk.Shurot-1);
 //BA.debugLineNum = 635;BA.debugLine="batel_click";
_batel_click();
 //BA.debugLineNum = 636;BA.debugLine="showhesh";
_showhesh();
 };
 //BA.debugLineNum = 639;BA.debugLine="End Sub";
return "";
}
/**
 * Picks the next document number as the highest number in the documents table plus one. For
 * example, 41 gives 42. The query has no type filter, so EZ and OF documents draw from one shared
 * sequence.
 */
public static String  _newhaz() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
 //BA.debugLineNum = 350;BA.debugLine="Sub newhaz";
 //BA.debugLineNum = 352;BA.debugLine="Dim cr As Cursor";
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 353;BA.debugLine="bsk.Tari=DateTime.Date(DateTime.Now)";
mostCurrent._main._bsk.Tari = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 //BA.debugLineNum = 354;BA.debugLine="bsk.shaa=DateTime.Time(DateTime.Now)";
mostCurrent._main._bsk.shaa = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 //BA.debugLineNum = 356;BA.debugLine="cr=sql1.ExecQuery(\"SELECT [מיספר_תעודה] FROM [תעו";
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT [מיספר_תעודה] FROM [תעודות] ORDER BY [מיספר_תעודה]")));
 //BA.debugLineNum = 357;BA.debugLine="Try";
try { //BA.debugLineNum = 358;BA.debugLine="cr.Position=cr.RowCount-1";
// On an empty table this sets the position to -1, and GetInt then throws. The catch below turns
// that into number 1.
_cr.setPosition((int) (_cr.getRowCount()-1));
 //BA.debugLineNum = 359;BA.debugLine="haznom=cr.GetInt(\"מיספר_תעודה\")+1";
_haznom = (long) (_cr.GetInt("מיספר_תעודה")+1);
 //BA.debugLineNum = 360;BA.debugLine="If haznom=0 Then haznom=1";
if (_haznom==0) { 
// A stored highest number of -1 would give 0, so 0 is pushed to 1. The numbering never starts at
// 0.
_haznom = (long) (1);};
 } 
       catch (Exception e8) {
			processBA.setLastException(e8); //BA.debugLineNum = 362;BA.debugLine="haznom=1";
_haznom = (long) (1);
 };
 //BA.debugLineNum = 364;BA.debugLine="cr.Close";
_cr.Close();
 //BA.debugLineNum = 366;BA.debugLine="End Sub";
return "";
}
public static String  _phone_textchanged(String _old,String _new) throws Exception{
 //BA.debugLineNum = 467;BA.debugLine="Sub phone_TextChanged (Old As String, New As String";
 //BA.debugLineNum = 468;BA.debugLine="bsk.Phone=New";
mostCurrent._main._bsk.Phone = _new;
 //BA.debugLineNum = 469;BA.debugLine="End Sub";
return "";
}
/**
 * sql1 is created once for the process, so every instance of this activity shares one database
 * handle.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 31;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 33;BA.debugLine="Public sql1 As SQL";
_sql1 = new anywheresoftware.b4a.sql.SQL();
 //BA.debugLineNum = 49;BA.debugLine="End Sub";
return "";
}
public static String  _remark_textchanged(String _old,String _new) throws Exception{
 //BA.debugLineNum = 463;BA.debugLine="Sub remark_TextChanged (Old As String, New As Strin";
 //BA.debugLineNum = 464;BA.debugLine="bsk.Mark=New";
mostCurrent._main._bsk.Mark = _new;
 //BA.debugLineNum = 465;BA.debugLine="End Sub";
return "";
}
/**
 * Checks the mail settings, fills the invoice.html template from the basket and the screen labels,
 * and starts an asynchronous send. The checks run in order and only the first failure is shown:
 * sender address, recipient address, server name, user, password, port. The port is compared as a
 * string, so only exactly "25", "465" or "587" pass. A setting of "0587" fails even though it
 * parses to 587. Each Replace is a literal, case-sensitive substitution over the whole text built
 * so far. A value inserted earlier that contains a later placeholder word, such as a remark
 * holding "DATE", is rewritten by the later Replace. This means the order of the Replace calls
 * matters.
 */
public static String  _send_click() throws Exception{
String _port = "";
String _pass = "";
String _server = "";
String _user = "";
String _sender = "";
String _mname = "";
String _pratim = "";
String _st = "";
int _i = 0;
 //BA.debugLineNum = 552;BA.debugLine="Sub send_Click";
 //BA.debugLineNum = 553;BA.debugLine="ime.HideKeyboard";
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
 //BA.debugLineNum = 560;BA.debugLine="Dim port, pass , server As String";
_port = "";
_pass = "";
_server = "";
 //BA.debugLineNum = 561;BA.debugLine="Dim user,sender As String";
_user = "";
_sender = "";
 //BA.debugLineNum = 563;BA.debugLine="Dim mname,pratim As String";
_mname = "";
_pratim = "";
 //BA.debugLineNum = 565;BA.debugLine="port = getSetting(\"MailPort\",25)";
_port = _getsetting("MailPort",BA.NumberToString(25));
 //BA.debugLineNum = 566;BA.debugLine="pass = getSetting(\"MailPass\",\"\")";
_pass = _getsetting("MailPass","");
 //BA.debugLineNum = 567;BA.debugLine="server = getSetting(\"MailSrvr\",\"\")";
_server = _getsetting("MailSrvr","");
 //BA.debugLineNum = 568;BA.debugLine="user = getSetting(\"MailUser\",\"\")";
_user = _getsetting("MailUser","");
 //BA.debugLineNum = 569;BA.debugLine="sender = getSetting(\"MailSender\",\"\")";
_sender = _getsetting("MailSender","");
 //BA.debugLineNum = 571;BA.debugLine="mname = getSetting(\"UsrName\",\"\")";
_mname = _getsetting("UsrName","");
 //BA.debugLineNum = 572;BA.debugLine="pratim = getSetting(\"Pratim\",\"\").Replace(Chr(10),";
_pratim = _getsetting("Pratim","").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),"<br>");
 //BA.debugLineNum = 577;BA.debugLine="ofmail.Enabled=False";
mostCurrent._ofmail.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 578;BA.debugLine="If Regex.IsMatch(\"[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\"";
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?",_sender)==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 579;BA.debugLine="Msgbox(\"כתובת השולח אינה כתובת חוקית\",\"נתונים שגו";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("כתובת השולח אינה כתובת חוקית"),BA.ObjectToCharSequence("נתונים שגויים"),mostCurrent.activityBA);
 }else 
 //BA.debugLineNum = 580;BA.debugLine="Else If Regex.IsMatch(\"[a-z0-9!#$%&'*+/=?^_`{|}~-]";
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?",mostCurrent._mailtxt.getText())==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 581;BA.debugLine="Msgbox(\"כתובת הנמען אינה כתובת חוקית\",\"נתונים ש";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("כתובת הנמען אינה כתובת חוקית"),BA.ObjectToCharSequence("נתונים שגויים"),mostCurrent.activityBA);
 }else 
 //BA.debugLineNum = 582;BA.debugLine="Else If Regex.IsMatch(\"[a-z0-9!#$%&'*+/=?^_`{|}~-]";
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?",_server)==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 583;BA.debugLine="Msgbox(\"שם שרת דואר יוצא אינו חוקי\",\"נתונים שגויי";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("שם שרת דואר יוצא אינו חוקי"),BA.ObjectToCharSequence("נתונים שגויים"),mostCurrent.activityBA);
 }else 
 //BA.debugLineNum = 584;BA.debugLine="Else If user=\"\" Then";
if ((_user).equals("")) { 
 //BA.debugLineNum = 585;BA.debugLine="Msgbox(\"שם השולח אינו מוגדר\",\"נתונים שגויים\")";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("שם השולח אינו מוגדר"),BA.ObjectToCharSequence("נתונים שגויים"),mostCurrent.activityBA);
 }else 
 //BA.debugLineNum = 586;BA.debugLine="Else If pass=\"\" Then";
if ((_pass).equals("")) { 
 //BA.debugLineNum = 587;BA.debugLine="Msgbox(\"סיסמת השולח אינה מוגדרת\",\"נתונים שגויים\")";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("סיסמת השולח אינה מוגדרת"),BA.ObjectToCharSequence("נתונים שגויים"),mostCurrent.activityBA);
 }else 
 //BA.debugLineNum = 588;BA.debugLine="Else If port <> 25 And port <> 465 And port<>587";
if ((_port).equals(BA.NumberToString(25)) == false && (_port).equals(BA.NumberToString(465)) == false && (_port).equals(BA.NumberToString(587)) == false) { 
 //BA.debugLineNum = 589;BA.debugLine="Msgbox(\"מיספר יציאה שגוי\",\"נתונים שגויים\")";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("מיספר יציאה שגוי"),BA.ObjectToCharSequence("נתונים שגויים"),mostCurrent.activityBA);
 }else {
 //BA.debugLineNum = 592;BA.debugLine="skeleton=File.ReadString(dbpath,\"invoice.html\")";
mostCurrent._skeleton = anywheresoftware.b4a.keywords.Common.File.ReadString(mostCurrent._main._dbpath,"invoice.html");
 //BA.debugLineNum = 593;BA.debugLine="skeleton=skeleton.Replace(\"9999\",hazno.Text)";
mostCurrent._skeleton = mostCurrent._skeleton.replace("9999",mostCurrent._hazno.getText());
 //BA.debugLineNum = 594;BA.debugLine="skeleton=skeleton.Replace(\"MYNAME\",mname)";
mostCurrent._skeleton = mostCurrent._skeleton.replace("MYNAME",_mname);
 //BA.debugLineNum = 595;BA.debugLine="skeleton=skeleton.Replace(\"PRATIM\",pratim)";
mostCurrent._skeleton = mostCurrent._skeleton.replace("PRATIM",_pratim);
 //BA.debugLineNum = 596;BA.debugLine="skeleton=skeleton.Replace(\"CLINAME\",NumberFormat(";
mostCurrent._skeleton = mostCurrent._skeleton.replace("CLINAME",anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.CliNo,(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"  "+mostCurrent._main._bsk.CliName);
 //BA.debugLineNum = 597;BA.debugLine="skeleton=skeleton.Replace(\"ADDRESS\",bsk.Ktovet)";
mostCurrent._skeleton = mostCurrent._skeleton.replace("ADDRESS",mostCurrent._main._bsk.Ktovet);
 //BA.debugLineNum = 598;BA.debugLine="skeleton=skeleton.Replace(\"CITY\",bsk.Ir & \"  \"&bsk";
mostCurrent._skeleton = mostCurrent._skeleton.replace("CITY",mostCurrent._main._bsk.Ir+"  "+mostCurrent._main._bsk.Mikud);
 //BA.debugLineNum = 599;BA.debugLine="skeleton=skeleton.Replace(\"PHONE\",bsk.Phone)";
mostCurrent._skeleton = mostCurrent._skeleton.replace("PHONE",mostCurrent._main._bsk.Phone);
 //BA.debugLineNum = 600;BA.debugLine="skeleton=skeleton.Replace(\"FAX\",bsk.Fax)";
mostCurrent._skeleton = mostCurrent._skeleton.replace("FAX",mostCurrent._main._bsk.Fax);
 //BA.debugLineNum = 601;BA.debugLine="skeleton=skeleton.Replace(\"DATE\",bsk.Tari)";
mostCurrent._skeleton = mostCurrent._skeleton.replace("DATE",mostCurrent._main._bsk.Tari);
 //BA.debugLineNum = 602;BA.debugLine="skeleton=skeleton.Replace(\"HOUR\",bsk.shaa)";
mostCurrent._skeleton = mostCurrent._skeleton.replace("HOUR",mostCurrent._main._bsk.shaa);
 //BA.debugLineNum = 603;BA.debugLine="skeleton=skeleton.Replace(\"PRCLST\",\"1\")";
mostCurrent._skeleton = mostCurrent._skeleton.replace("PRCLST","1");
 //BA.debugLineNum = 604;BA.debugLine="skeleton=skeleton.Replace(\"MARK\",bsk.Mark)";
mostCurrent._skeleton = mostCurrent._skeleton.replace("MARK",mostCurrent._main._bsk.Mark);
 //BA.debugLineNum = 605;BA.debugLine="skeleton=skeleton.Replace(\"TOTAL\",bruto.Text)";
mostCurrent._skeleton = mostCurrent._skeleton.replace("TOTAL",mostCurrent._bruto.getText());
 //BA.debugLineNum = 606;BA.debugLine="skeleton=skeleton.Replace(\"DISC\",disc.Text)";
mostCurrent._skeleton = mostCurrent._skeleton.replace("DISC",mostCurrent._disc.getText());
 //BA.debugLineNum = 607;BA.debugLine="skeleton=skeleton.Replace(\"TOPAY\",topay.Text)";
mostCurrent._skeleton = mostCurrent._skeleton.replace("TOPAY",mostCurrent._topay.getText());
 //BA.debugLineNum = 609;BA.debugLine="Dim st As String=\"\"";
_st = "";
 //BA.debugLineNum = 610;BA.debugLine="Dim i As Int";
_i = 0;
 //BA.debugLineNum = 611;BA.debugLine="For i=0 To bsk.Shurot-1";
{
// Builds one table row per basket line, seven cells in the same order as the screen table read
// from the other end. The last cell is Net times Kamut. For example, Net 45 and Kamut 3 give
// 135.00.
final int step56 = 1;
final int limit56 = (int) (mostCurrent._main._bsk.Shurot-1);
_i = (int) (0) ;
for (;_i <= limit56 ;_i = _i + step56 ) {
 //BA.debugLineNum = 612;BA.debugLine="st=st & \"<tr>\"&Chr(10)";
_st = _st+"<tr>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 //BA.debugLineNum = 613;BA.debugLine="st=st & \"<td>\"&bsk.Tnu(i).Cat&\"</td>\"&Chr(10)";
_st = _st+"<td>"+mostCurrent._main._bsk.Tnu[_i].Cat+"</td>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 //BA.debugLineNum = 614;BA.debugLine="st=st & \"<td>\"&bsk.Tnu(i).Teur&\"</td>\"&Chr(10)";
_st = _st+"<td>"+mostCurrent._main._bsk.Tnu[_i].Teur+"</td>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 //BA.debugLineNum = 615;BA.debugLine="st=st & \"<td>\"&NumberFormat2(bsk.Tnu(i).Kamut,0,";
_st = _st+"<td>"+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_i].Kamut,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"</td>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 //BA.debugLineNum = 616;BA.debugLine="st=st & \"<td>\"&NumberFormat2(bsk.Tnu(i).Price,0,";
_st = _st+"<td>"+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_i].Price,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"</td>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 //BA.debugLineNum = 617;BA.debugLine="st=st & \"<td>\"&NumberFormat2(bsk.Tnu(i).Disc,0,2";
_st = _st+"<td>"+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_i].Disc,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"</td>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 //BA.debugLineNum = 618;BA.debugLine="st=st & \"<td>\"&NumberFormat2(bsk.Tnu(i).Net,0,2,";
_st = _st+"<td>"+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_i].Net,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"</td>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 //BA.debugLineNum = 619;BA.debugLine="st=st & \"<td>\"&NumberFormat2(bsk.Tnu(i).Net*bsk.T";
_st = _st+"<td>"+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_i].Net*mostCurrent._main._bsk.Tnu[_i].Kamut,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"</td>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 //BA.debugLineNum = 620;BA.debugLine="st=st & \"</tr>\"&Chr(10)";
_st = _st+"</tr>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 }
};
 //BA.debugLineNum = 623;BA.debugLine="skeleton=skeleton.Replace(\"SHUROT\",st)";
mostCurrent._skeleton = mostCurrent._skeleton.replace("SHUROT",_st);
 //BA.debugLineNum = 625;BA.debugLine="skeleton = skeleton & \"</body></html>\"";
mostCurrent._skeleton = mostCurrent._skeleton+"</body></html>";
 //BA.debugLineNum = 629;BA.debugLine="ToastMessageShow(\"שולח דואר\",False)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("שולח דואר"),anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 630;BA.debugLine="SMTP.Initialize(server,port,user,pass,\"SMTP\")";
mostCurrent._smtp.Initialize(_server,(int)(Double.parseDouble(_port)),_user,_pass,"SMTP");
 //BA.debugLineNum = 631;BA.debugLine="If port=587 Then SMTP.StartTLSMode = True";
if ((_port).equals(BA.NumberToString(587))) { 
// Port 587 gets STARTTLS and 465 gets SSL. Port 25 gets neither.
mostCurrent._smtp.setStartTLSMode(anywheresoftware.b4a.keywords.Common.True);};
 //BA.debugLineNum = 632;BA.debugLine="If port=465 Then SMTP.UseSSL = True";
if ((_port).equals(BA.NumberToString(465))) { 
mostCurrent._smtp.setUseSSL(anywheresoftware.b4a.keywords.Common.True);};
 //BA.debugLineNum = 633;BA.debugLine="SMTP.To.Add(mailtxt.Text)";
mostCurrent._smtp.getTo().Add(mostCurrent._mailtxt.getText());
 //BA.debugLineNum = 634;BA.debugLine="SMTP.Subject = hazno.Text";
mostCurrent._smtp.setSubject(mostCurrent._hazno.getText());
 //BA.debugLineNum = 635;BA.debugLine="SMTP.Body = skeleton";
mostCurrent._smtp.setBody(mostCurrent._skeleton);
 //BA.debugLineNum = 636;BA.debugLine="SMTP.HtmlBody = True";
mostCurrent._smtp.setHtmlBody(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 637;BA.debugLine="SMTP.Sender=sender";
mostCurrent._smtp.Sender = _sender;
 //BA.debugLineNum = 638;BA.debugLine="SMTP.Send";
mostCurrent._smtp.Send(processBA);
 };
 //BA.debugLineNum = 641;BA.debugLine="End Sub";
return "";
}
/**
 * Locks the form and shows the mail panel with the keyboard on the recipient field. A transaction
 * stays open while this panel is up: the one from doit_click or, after a pause, the one
 * Activity_Resume began.
 */
public static String  _sendtoclient() throws Exception{
 //BA.debugLineNum = 544;BA.debugLine="Sub sendtoclient";
 //BA.debugLineNum = 546;BA.debugLine="upnl.Enabled=False";
mostCurrent._upnl.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 547;BA.debugLine="dpnl.Enabled=False";
mostCurrent._dpnl.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 548;BA.debugLine="tbl.SetEnable(False)";
mostCurrent._tbl._setenable(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 549;BA.debugLine="ofmail.Visible=True";
mostCurrent._ofmail.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 550;BA.debugLine="mailtxt.RequestFocus";
mostCurrent._mailtxt.RequestFocus();
 //BA.debugLineNum = 551;BA.debugLine="ime.ShowKeyboard(mailtxt)";
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._mailtxt.getObject()));
 //BA.debugLineNum = 552;BA.debugLine="End Sub";
return "";
}
/**
 * Sets the seven headers and widths. The widths add up to the full screen width less 5 dip. With
 * hidecol they are 12, 12, 0, 0, 12, 48 and 16 percent, so columns 2 and 3 get width 0. Without
 * hidecol they are 12, 0, 8, 12, 12, 40 and 16 percent, so column 1 gets width 0.
 */
public static String  _settbltitel() throws Exception{
 //BA.debugLineNum = 318;BA.debugLine="Sub settbltitel";
 //BA.debugLineNum = 319;BA.debugLine="If GetDeviceLayoutValues.ApproximateScreenSize>6 T";
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6) { 
 //BA.debugLineNum = 320;BA.debugLine="tbl.SetHeader(Array As String(\"סה'כ\",\"מחיר\",\"%הנ";
mostCurrent._tbl._setheader(new String[]{"סה'כ","מחיר","%הנחה","מחיר","כמות","תאור","מק'ט ↕"});
 }else {
 //BA.debugLineNum = 322;BA.debugLine="tbl.SetHeader(Array As String(\"סה'כ\",\"מחיר\",\"%ה";
mostCurrent._tbl._setheader(new String[]{"סה'כ","מחיר","%הנ","מחיר","כמות","תאור","↕ מק'ט"});
 };
 //BA.debugLineNum = 324;BA.debugLine="If main.hidecol=True Then";
if (mostCurrent._main._hidecol==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 325;BA.debugLine="tbl.SetColumnsWidths(Array As Int(12%x,12%x,0,0,1";
mostCurrent._tbl._setcolumnswidths(new int[]{anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (48),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
 }else {
 //BA.debugLineNum = 327;BA.debugLine="tbl.SetColumnsWidths(Array As Int(12%x,0,8%x,12%x";
mostCurrent._tbl._setcolumnswidths(new int[]{anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
 };
 //BA.debugLineNum = 329;BA.debugLine="End Sub";
return "";
}
/**
 * Redraws the whole screen from the basket and haznom. The table is cleared and refilled, so
 * direct SetValue calls made earlier do not survive this call. It also writes haznom back into
 * bsk.HazNo and Total into bsk.Total. Callers that change haznom must do so before calling this.
 */
public static String  _showhesh() throws Exception{
int _whichrow = 0;
String _dispteurt = "";
float _total = 0f;
 //BA.debugLineNum = 515;BA.debugLine="Sub showhesh";
 //BA.debugLineNum = 517;BA.debugLine="tbl.ClearAll";
mostCurrent._tbl._clearall();
 //BA.debugLineNum = 520;BA.debugLine="bsk.HazNo=haznom";
mostCurrent._main._bsk.HazNo = _haznom;
 //BA.debugLineNum = 522;BA.debugLine="If haztype=1 Then hazno.Text=\"הזמנת לקוח מספר - \"";
if (mostCurrent._main._haztype==1) { 
// haztype 1 selects one title text and any other value selects the other. This is the same split
// that sets tsug to "EZ" or "OF" in Activity_Create.
mostCurrent._hazno.setText(BA.ObjectToCharSequence("הזמנת לקוח מספר - "+BA.NumberToString(_haznom)));}
else {
mostCurrent._hazno.setText(BA.ObjectToCharSequence("הצעת מחיר מספר - "+BA.NumberToString(_haznom)));};
 //BA.debugLineNum = 523;BA.debugLine="If bsk.Sochen=99 Then hazno.Text=hazno.Text&\" (שו";
if (mostCurrent._main._bsk.Sochen==99) { 
// A Sochen value of 99 is the marked state toggled by unlock_click. It adds a suffix to the title
// here and changes the unlock button text below.
mostCurrent._hazno.setText(BA.ObjectToCharSequence(mostCurrent._hazno.getText()+"  (שודר)"));};
 //BA.debugLineNum = 526;BA.debugLine="clinom.text=\"הלקוח \" & bsk.CliNo";
mostCurrent._clinom.setText(BA.ObjectToCharSequence("הלקוח "+BA.NumberToString(mostCurrent._main._bsk.CliNo)));
 //BA.debugLineNum = 527;BA.debugLine="cliname.Text=bsk.CliName";
mostCurrent._cliname.setText(BA.ObjectToCharSequence(mostCurrent._main._bsk.CliName));
 //BA.debugLineNum = 528;BA.debugLine="ktovet.Text=bsk.Ktovet";
mostCurrent._ktovet.setText(BA.ObjectToCharSequence(mostCurrent._main._bsk.Ktovet));
 //BA.debugLineNum = 529;BA.debugLine="ir.Text=bsk.Ir";
mostCurrent._ir.setText(BA.ObjectToCharSequence(mostCurrent._main._bsk.Ir));
 //BA.debugLineNum = 530;BA.debugLine="mikud.Text=bsk.Mikud";
mostCurrent._mikud.setText(BA.ObjectToCharSequence(mostCurrent._main._bsk.Mikud));
 //BA.debugLineNum = 531;BA.debugLine="phone.Text=bsk.Phone";
mostCurrent._phone.setText(BA.ObjectToCharSequence(mostCurrent._main._bsk.Phone));
 //BA.debugLineNum = 532;BA.debugLine="fax.Text=bsk.Fax";
mostCurrent._fax.setText(BA.ObjectToCharSequence(mostCurrent._main._bsk.Fax));
 //BA.debugLineNum = 535;BA.debugLine="If GetDeviceLayoutValues.ApproximateScreenSize>6 T";
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6) { 
 //BA.debugLineNum = 536;BA.debugLine="mehiron.Text=bsk.Mhiron & \" \"";
mostCurrent._mehiron.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._main._bsk.Mhiron)+" "));
 }else {
 //BA.debugLineNum = 538;BA.debugLine="mehiron.Text =\"מחירון : \" &bsk.Mhiron";
mostCurrent._mehiron.setText(BA.ObjectToCharSequence("מחירון : "+BA.NumberToString(mostCurrent._main._bsk.Mhiron)));
 };
 //BA.debugLineNum = 540;BA.debugLine="tari.Text=bsk.Tari & \"  \"";
mostCurrent._tari.setText(BA.ObjectToCharSequence(mostCurrent._main._bsk.Tari+"  "));
 //BA.debugLineNum = 541;BA.debugLine="shaa.Text=bsk.shaa & \"  \"";
mostCurrent._shaa.setText(BA.ObjectToCharSequence(mostCurrent._main._bsk.shaa+"  "));
 //BA.debugLineNum = 543;BA.debugLine="Dim whichrow As Int, disptext As String,total As";
_whichrow = 0;
_dispteurt = "";
_total = 0f;
 //BA.debugLineNum = 545;BA.debugLine="For whichrow=0 To bsk.Shurot-1";
{
final int step12 = 1;
final int limit12 = (int) (mostCurrent._main._bsk.Shurot-1);
_whichrow = (int) (0) ;
// Row cells go in this order: line total, Net, Disc, Price, Kamut, description, Cat. This matches
// the seven headers set in settbltitel and the seven columns given to tbl.Initialize.
for (;_whichrow <= limit12 ;_whichrow = _whichrow + step12 ) {
 //BA.debugLineNum = 546;BA.debugLine="disptext=bsk.Tnu(whichrow).Teur";
_dispteurt = mostCurrent._main._bsk.Tnu[_whichrow].Teur;
 //BA.debugLineNum = 547;BA.debugLine="If disptext=\"\" Then disptext=\"אין תאור\"";
if ((_dispteurt).equals("")) { 
// An empty description is replaced only for display. The basket keeps the empty string.
_dispteurt = "אין תאור";};
 //BA.debugLineNum = 550;BA.debugLine="tbl.AddRow(Array As String(NumberFormat2(bsk.Tnu(";
mostCurrent._tbl._addrow(new String[]{anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_whichrow].Net*mostCurrent._main._bsk.Tnu[_whichrow].Kamut,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_whichrow].Net,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_whichrow].Disc,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_whichrow].Price,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_whichrow].Kamut,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True),_dispteurt+" ",mostCurrent._main._bsk.Tnu[_whichrow].Cat});
 //BA.debugLineNum = 552;BA.debugLine="total=total+(bsk.Tnu(whichrow).Kamut*bsk.Tnu(whic";
_total = (float) (_total+(mostCurrent._main._bsk.Tnu[_whichrow].Kamut*mostCurrent._main._bsk.Tnu[_whichrow].Net));
 }
};
 //BA.debugLineNum = 556;BA.debugLine="bruto.Text=NumberFormat2(total,1,2,2,True) & \"  \"";
mostCurrent._bruto.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_total,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"  "));
 //BA.debugLineNum = 557;BA.debugLine="bsk.Total=total";
mostCurrent._main._bsk.Total = _total;
 //BA.debugLineNum = 558;BA.debugLine="disc.Text=NumberFormat2(bsk.Disc,1,2,2,False)";
mostCurrent._disc.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Disc,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
 //BA.debugLineNum = 559;BA.debugLine="topay.Text=NumberFormat2(total-(total/100)*bsk.Di";
mostCurrent._topay.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_total-(_total/(double)100)*mostCurrent._main._bsk.Disc,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"  "));
 //BA.debugLineNum = 560;BA.debugLine="remark.Text=bsk.Mark";
mostCurrent._remark.setText(BA.ObjectToCharSequence(mostCurrent._main._bsk.Mark));
 //BA.debugLineNum = 562;BA.debugLine="If bsk.Sochen=99 Then unlock.Text=\"שחרר\" Else unl";
if (mostCurrent._main._bsk.Sochen==99) { 
mostCurrent._unlock.setText(BA.ObjectToCharSequence("שחרר"));}
else {
mostCurrent._unlock.setText(BA.ObjectToCharSequence("סימון"));};
 //BA.debugLineNum = 563;BA.debugLine="End Sub";
return "";
}
/**
 * Called by the SMTP object when the asynchronous Send from send_click completes. Success only
 * changes the toast. Either way it closes the mail panel, ends the open transaction (see
 * sendtoclient), clears the basket and finishes the activity.
 */
public static String  _smtp_messagesent(boolean _success) throws Exception{
 //BA.debugLineNum = 644;BA.debugLine="Sub SMTP_MessageSent (Success As Boolean)";
 //BA.debugLineNum = 645;BA.debugLine="If Success Then";
if (_success) { 
 //BA.debugLineNum = 646;BA.debugLine="ToastMessageShow(\"משלוח הדואר התבצע בהצלחה\",True)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("משלוח הדואר התבצע בהצלחה"),anywheresoftware.b4a.keywords.Common.True);
 }else {
 //BA.debugLineNum = 648;BA.debugLine="ToastMessageShow(\"!!!  - בדוק הגדרות משלוח הדואר נ";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("!!!  - בדוק הגדרות משלוח הדואר נכשל !!!"),anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLineNum = 651;BA.debugLine="ofmail.Visible=False";
mostCurrent._ofmail.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 652;BA.debugLine="upnl.Enabled=True";
mostCurrent._upnl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 653;BA.debugLine="dpnl.Enabled=True";
mostCurrent._dpnl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 654;BA.debugLine="tbl.SetEnable(True)";
mostCurrent._tbl._setenable(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 655;BA.debugLine="ime.HideKeyboard";
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
 //BA.debugLineNum = 656;BA.debugLine="sql1.EndTransaction";
_sql1.EndTransaction();
 //BA.debugLineNum = 657;BA.debugLine="bsk.Initialize";
mostCurrent._main._bsk.Initialize();
 //BA.debugLineNum = 658;BA.debugLine="showhesh";
_showhesh();
 //BA.debugLineNum = 659;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLineNum = 660;BA.debugLine="End Sub";
return "";
}
/**
 * Opens the edit panel for the tapped row. It disables the other panels and the table so only the
 * panel takes input until batel_click, adken_click or mohek_click re-enables them. Row is a long
 * and is cast to int as the index into the basket rows.
 */
public static String  _tbl_cellclick(long _col,long _row) throws Exception{
 //BA.debugLineNum = 201;BA.debugLine="Sub Tbl_CellClick (Col As Long, Row As Long)";
 //BA.debugLineNum = 203;BA.debugLine="upnl.Enabled=False";
mostCurrent._upnl.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 204;BA.debugLine="dpnl.Enabled=False";
mostCurrent._dpnl.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 205;BA.debugLine="tbl.SetEnable(False)";
mostCurrent._tbl._setenable(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 207;BA.debugLine="curpl=Row";
_curpl = (int) (_row);
 //BA.debugLineNum = 208;BA.debugLine="teur.Text=bsk.Tnu(curpl).Teur";
mostCurrent._teur.setText(BA.ObjectToCharSequence(mostCurrent._main._bsk.Tnu[_curpl].Teur));
 //BA.debugLineNum = 209;BA.debugLine="kamut.Text=NumberFormat2(bsk.Tnu(curpl).Kamut,1,2,";
mostCurrent._kamut.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_curpl].Kamut,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
 //BA.debugLineNum = 210;BA.debugLine="kamut.Text=NumberFormat2(bsk.Tnu(curpl).Kamut,1,2,";
mostCurrent._kamut.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_curpl].Kamut,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
 //BA.debugLineNum = 214;BA.debugLine="mehir.Text=NumberFormat2(bsk.Tnu(curpl).Price,1,2";
mostCurrent._mehir.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_curpl].Price,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
 //BA.debugLineNum = 215;BA.debugLine="If bsk.Tnu(curpl).Disc>99.99 Then bsk.Tnu(curpl).D";
if (mostCurrent._main._bsk.Tnu[_curpl].Disc>99.99) { 
// A stored discount above 99.99 is reset to 0 before it is shown. Like any change to a Tnu field,
// this takes effect in the basket right away.
mostCurrent._main._bsk.Tnu[_curpl].Disc = (float) (0);};
 //BA.debugLineNum = 216;BA.debugLine="hanaha.Text=NumberFormat2(bsk.Tnu(curpl).Disc,1,2";
mostCurrent._hanaha.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._bsk.Tnu[_curpl].Disc,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
 //BA.debugLineNum = 218;BA.debugLine="teur.SelectionStart=teur.Text.Length": kamut.Selec";
mostCurrent._teur.setSelectionStart(mostCurrent._teur.getText().length());
 //BA.debugLineNum = 218;BA.debugLine="teur.SelectionStart=teur.Text.Length": kamut.Selec";
mostCurrent._kamut.setSelectionStart(mostCurrent._kamut.getText().length());
 //BA.debugLineNum = 218;BA.debugLine="teur.SelectionStart=teur.Text.Length": kamut.Selec";
mostCurrent._mehir.setSelectionStart(mostCurrent._mehir.getText().length());
 //BA.debugLineNum = 219;BA.debugLine="hanaha.SelectionStart=hanaha.Text.Length";
mostCurrent._hanaha.setSelectionStart(mostCurrent._hanaha.getText().length());
 //BA.debugLineNum = 221;BA.debugLine="datapnl.Visible=True";
mostCurrent._datapnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 222;BA.debugLine="datapnl.BringToFront";
mostCurrent._datapnl.BringToFront();
 //BA.debugLineNum = 225;BA.debugLine="teur.RequestFocus";
mostCurrent._teur.RequestFocus();
 //BA.debugLineNum = 226;BA.debugLine="ime.ShowKeyboard(teur)";
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._teur.getObject()));
 //BA.debugLineNum = 228;BA.debugLine="End Sub";
return "";
}
/**
 * Header tap. Column 6 opens ncatalog first. Columns 1 and 2 switch which columns are hidden, and
 * every other column, including 6, reapplies the current layout.
 */
public static void  _tbl_headerclick(long _col) throws Exception{
ResumableSub_Tbl_HeaderClick rsub = new ResumableSub_Tbl_HeaderClick(null,_col);
rsub.resume(processBA, null);
}
public static class ResumableSub_Tbl_HeaderClick extends BA.ResumableSub {
public ResumableSub_Tbl_HeaderClick(com.velnorio.terminal.hazmana parent,long _col) {
this.parent = parent;
this._col = _col;
}
com.velnorio.terminal.hazmana parent;
long _col;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
 //BA.debugLineNum = 466;BA.debugLine="If Col=6 Then StartActivity(catalog):Sleep(2)";
if (true) break;

case 1:
this.state = 4;
// Only column 6 takes the detour through states 3 and 18. It then rejoins state 4 like every other
// column.
if (_col==6) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.StartActivity(parent.processBA,(Object)(parent.mostCurrent._ncatalog.getObject()));
// Execution resumes in state 18 after the 2 ms pause. settbltitel runs there, then the column
// switch runs.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (2));
this.state = 18;
return;

case 4:
this.state = 17;
;
 //BA.debugLineNum = 472;BA.debugLine="Select case Col";
switch (BA.switchObjectToInt(_col,(long) (1),(long) (2))) {
// Column 1 clears hidecol: the second column is hidden and the discount and price columns are
// shown.
case 0: {
this.state = 6;
if (true) break;
}
// Column 2 sets hidecol: the discount and price columns are hidden and the second column is shown.
case 1: {
this.state = 8;
if (true) break;
}
default: {
this.state = 10;
if (true) break;
}
}
if (true) break;

case 6:
this.state = 17;
 //BA.debugLineNum = 473;BA.debugLine="main.hidecol=False";
parent.mostCurrent._main._hidecol = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 474;BA.debugLine="tbl.SetColumnsWidths(Array As Int(12%x,0,8%x";
parent.mostCurrent._tbl._setcolumnswidths(new int[]{anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),parent.mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
if (true) break;

case 8:
this.state = 17;
 //BA.debugLineNum = 477;BA.debugLine="main.hidecol=True";
parent.mostCurrent._main._hidecol = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 478;BA.debugLine="tbl.SetColumnsWidths(Array As Int(12%x,12%x,0,0,";
parent.mostCurrent._tbl._setcolumnswidths(new int[]{anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),parent.mostCurrent.activityBA),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (48),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
 //BA.debugLineNum = 480;BA.debugLine="Case Else";
if (true) break;

case 10:
this.state = 11;
 //BA.debugLineNum = 481;BA.debugLine="If main.hidecol Then";
if (true) break;

case 11:
this.state = 16;
if (parent.mostCurrent._main._hidecol) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
 //BA.debugLineNum = 482;BA.debugLine="tbl.SetColumnsWidths(Array As Int(12%x,12%x,0,0";
parent.mostCurrent._tbl._setcolumnswidths(new int[]{anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),parent.mostCurrent.activityBA),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (48),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
 if (true) break;

case 15:
this.state = 16;
 //BA.debugLineNum = 484;BA.debugLine="tbl.SetColumnsWidths(Array As Int(12%x,0,8%x,12";
parent.mostCurrent._tbl._setcolumnswidths(new int[]{anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),parent.mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
 if (true) break;

case 16:
this.state = 17;
;
 if (true) break;

case 17:
this.state = -1;
;
 //BA.debugLineNum = 486;BA.debugLine="End Sub";
if (true) break;

case 18:
this.state = 4;
parent._settbltitel();
if (true) break;
            }
        }
    }
}
/**
 * Toggles the mark on the shown document between Sochen 99 and 0 and writes the new value straight
 * to its row in the documents table. The change is made outside any transaction.
 */
public static String  _unlock_click() throws Exception{
long _reply = 0L;
String _loadsql = "";
 //BA.debugLineNum = 707;BA.debugLine="Sub unlock_Click";
 //BA.debugLineNum = 709;BA.debugLine="Dim reply As Long";
_reply = 0L;
 //BA.debugLineNum = 710;BA.debugLine="reply = Msgbox2(IIf(bsk.Sochen=99,\"האם לבטל סימון ש";
_reply = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(((mostCurrent._main._bsk.Sochen==99)?("האם לבטל סימון שידור של תעודה זו ?"):("האם לסמן תעודה זו כתעודה ששודרה ?"))),BA.ObjectToCharSequence("סימון תעודה"),"כן","","לא",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 //BA.debugLineNum = 711;BA.debugLine="If reply = DialogResponse.POSITIVE Then";
if (_reply==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
 //BA.debugLineNum = 713;BA.debugLine="If bsk.Sochen=99 Then bsk.Sochen=0 Else bsk.Soche";
if (mostCurrent._main._bsk.Sochen==99) { 
mostCurrent._main._bsk.Sochen = (int) (0);}
else {
mostCurrent._main._bsk.Sochen = (int) (99);};
 //BA.debugLineNum = 714;BA.debugLine="loadsql=\"UPDATE [תעודות] SET [סוכן] = \"&bsk.Sochen";
_loadsql = "UPDATE [תעודות] SET [סוכן] = "+BA.NumberToString(mostCurrent._main._bsk.Sochen)+" WHERE [סוג_מסמך] = '"+mostCurrent._tsug+"' AND [מיספר_תעודה] = '"+BA.NumberToString(_haznom)+"'";
 //BA.debugLineNum = 715;BA.debugLine="sql1.ExecNonQuery(loadsql)";
_sql1.ExecNonQuery(_loadsql);
 //BA.debugLineNum = 716;BA.debugLine="showhesh";
_showhesh();
 };
 //BA.debugLineNum = 719;BA.debugLine="End Sub";
return "";
}
}
