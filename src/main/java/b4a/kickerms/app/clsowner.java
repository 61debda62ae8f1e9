package b4a.kickerms.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Per-device owner state: the app id, the current manager, user properties and the optional list
 * of all managers.
 */
public class clsowner extends B4AClass.ImplB4AClass  implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.kickerms.app.clsowner");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4a.kickerms.app.clsowner.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public String _mappid = "";
public b4a.kickerms.app.clsmanager _mmanager = null;
public b4a.kickerms.app.clsuserproperty _muserproperty = null;
public boolean _mismanagerall = false;
public b4a.kickerms.app.clsmanagerall _mmanagerall = null;
public b4a.kickerms.app.main _main = null;
public b4a.kickerms.app.actmain _actmain = null;
public b4a.kickerms.app.actmanager _actmanager = null;
public b4a.kickerms.app.actaufstellung _actaufstellung = null;
public b4a.kickerms.app.actkader _actkader = null;
public b4a.kickerms.app.acttransfer _acttransfer = null;
public b4a.kickerms.app.actaufstellungen _actaufstellungen = null;
public b4a.kickerms.app.actkicker _actkicker = null;
public b4a.kickerms.app.actmessagesnew _actmessagesnew = null;
public b4a.kickerms.app.starter _starter = null;
public b4a.kickerms.app.httputils2service _httputils2service = null;
/**
 * The device id is joined with the userproperty addon. If Initialize failed before mAppId was set,
 * only the addon remains.
 */
public String  _appid() throws Exception{
 //BA.debugLineNum = 34;BA.debugLine="Public Sub AppId() As String";
 //BA.debugLineNum = 35;BA.debugLine="Return mAppId & userproperty.GetAppIdAddon";
if (true) return _mappid+_userproperty()._getappidaddon();
 //BA.debugLineNum = 36;BA.debugLine="End Sub";
return "";
}
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 3;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 5;BA.debugLine="Private mAppId As String";
_mappid = "";
 //BA.debugLineNum = 7;BA.debugLine="Public mmanager As clsmanager";
_mmanager = new b4a.kickerms.app.clsmanager();
 //BA.debugLineNum = 8;BA.debugLine="Public muserproperty As clsuserproperty";
_muserproperty = new b4a.kickerms.app.clsuserproperty();
 //BA.debugLineNum = 10;BA.debugLine="Private mismanagerall As Boolean";
_mismanagerall = false;
 //BA.debugLineNum = 11;BA.debugLine="Public mmanagerall As clsmanagerall";
_mmanagerall = new b4a.kickerms.app.clsmanagerall();
 //BA.debugLineNum = 13;BA.debugLine="End Sub";
return "";
}
/**
 * A userproperty value of 0 or more wins, and 0 counts as valid. Anything at or below -1 falls
 * back to mmanager.id, which needs mmanager initialized with data.
 */
public int  _getcurrentmanager() throws Exception{
 //BA.debugLineNum = 39;BA.debugLine="Public Sub getcurrentmanager As Int";
 //BA.debugLineNum = 40;BA.debugLine="If userproperty.gcurrentmanager > -1 Then";
if (_userproperty()._gcurrentmanager>-1) { 
 //BA.debugLineNum = 41;BA.debugLine="Return userproperty.gcurrentmanager";
if (true) return _userproperty()._gcurrentmanager;
 }else {
 //BA.debugLineNum = 43;BA.debugLine="Return mmanager.id";
if (true) return _mmanager._id();
 };
 //BA.debugLineNum = 45;BA.debugLine="End Sub";
return 0;
}
/**
 * Maps position codes 1 to 4 to names. Any other value, including 0 or negatives, gives
 * "Unbekannt".
 */
public String  _getpositionasstring(int _position) throws Exception{
 //BA.debugLineNum = 47;BA.debugLine="Public Sub getpositionasstring(position As Int) As";
 //BA.debugLineNum = 48;BA.debugLine="If position = 1 Then Return \"Tor\"";
if (_position==1) { 
if (true) return "Tor";};
 //BA.debugLineNum = 49;BA.debugLine="If position = 2 Then Return \"Abwehr\"";
if (_position==2) { 
if (true) return "Abwehr";};
 //BA.debugLineNum = 50;BA.debugLine="If position = 3 Then Return \"Mittelfeld\"";
if (_position==3) { 
if (true) return "Mittelfeld";};
 //BA.debugLineNum = 51;BA.debugLine="If position = 4 Then Return \"Sturm\"";
if (_position==4) { 
if (true) return "Sturm";};
 //BA.debugLineNum = 52;BA.debugLine="Return \"Unbekannt\"";
if (true) return "Unbekannt";
 //BA.debugLineNum = 53;BA.debugLine="End Sub";
return "";
}
/**
 * mAppId is reset first, so a failure inside the try leaves it empty, not stale.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
b4a.example.cl_dguid _dguid = null;
innerInitialize(_ba);
 //BA.debugLineNum = 15;BA.debugLine="Public Sub Initialize";
 //BA.debugLineNum = 17;BA.debugLine="mAppId = \"\"";
_mappid = "";
 //BA.debugLineNum = 19;BA.debugLine="Try";
try { //BA.debugLineNum = 21;BA.debugLine="Dim DGUID As cl_dguid : DGUID.Initialize";
_dguid = new b4a.example.cl_dguid();
// If DGUID fails here, userproperty.Initialize below is skipped, and the exception is only logged.
_dguid._initialize(ba);
 //BA.debugLineNum = 23;BA.debugLine="Log(\"Android ID: \" & DGUID.getandroidid)";
anywheresoftware.b4a.keywords.Common.LogImpl("0393221","Android ID: "+_dguid._getandroidid(),0);
 //BA.debugLineNum = 24;BA.debugLine="mAppId = DGUID.getandroidid";
_mappid = _dguid._getandroidid();
 //BA.debugLineNum = 26;BA.debugLine="userproperty.Initialize";
_userproperty()._initialize(ba);
 } 
       catch (Exception e16) {
			ba.setLastException(e16); //BA.debugLineNum = 29;BA.debugLine="Log(LastException)";
// The exception is swallowed, so Initialize always returns normally.
anywheresoftware.b4a.keywords.Common.LogImpl("0393225",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
 };
 //BA.debugLineNum = 32;BA.debugLine="End Sub";
return "";
}
/**
 * The flag is set before mmanagerall is initialized, so it stays True even if that call throws.
 */
public String  _initmanagerall(anywheresoftware.b4a.objects.collections.Map _jdata) throws Exception{
 //BA.debugLineNum = 15;BA.debugLine="Public Sub initmanagerall(jdata As Map)";
 //BA.debugLineNum = 16;BA.debugLine="mismanagerall = True";
_mismanagerall = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 17;BA.debugLine="mmanagerall.Initialize(jdata)";
_mmanagerall._initialize(ba,_jdata);
 //BA.debugLineNum = 18;BA.debugLine="End Sub";
return "";
}
/**
 * Stays False until initmanagerall has been called.
 */
public boolean  _ismanagerall() throws Exception{
 //BA.debugLineNum = 11;BA.debugLine="Public Sub ismanagerall As Boolean";
 //BA.debugLineNum = 12;BA.debugLine="Return mismanagerall";
if (true) return _mismanagerall;
 //BA.debugLineNum = 13;BA.debugLine="End Sub";
return false;
}
public b4a.kickerms.app.clsmanager  _manager() throws Exception{
 //BA.debugLineNum = 7;BA.debugLine="Public Sub manager As clsmanager";
 //BA.debugLineNum = 8;BA.debugLine="Return mmanager";
if (true) return _mmanager;
 //BA.debugLineNum = 9;BA.debugLine="End Sub";
return null;
}
public b4a.kickerms.app.clsmanagerall  _managerall() throws Exception{
 //BA.debugLineNum = 19;BA.debugLine="Public Sub managerall As clsmanagerall";
 //BA.debugLineNum = 20;BA.debugLine="Return mmanagerall";
if (true) return _mmanagerall;
 //BA.debugLineNum = 21;BA.debugLine="End Sub";
return null;
}
public b4a.kickerms.app.clsuserproperty  _userproperty() throws Exception{
 //BA.debugLineNum = 55;BA.debugLine="Public Sub userproperty As clsuserproperty";
 //BA.debugLineNum = 56;BA.debugLine="Return muserproperty";
if (true) return _muserproperty;
 //BA.debugLineNum = 57;BA.debugLine="End Sub";
return null;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
