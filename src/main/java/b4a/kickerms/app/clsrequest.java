package b4a.kickerms.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Builds request URLs and unpacks server replies of the form {"response": {...}, "system": {...}}.
 */
public class clsrequest extends B4AClass.ImplB4AClass  implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.kickerms.app.clsrequest");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4a.kickerms.app.clsrequest.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public String _mbaseurl = "";
public String _ghardware = "";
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
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 3;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 5;BA.debugLine="Private mbaseurl As String";
_mbaseurl = "";
 //BA.debugLineNum = 7;BA.debugLine="Public ghardware As String";
_ghardware = "";
 //BA.debugLineNum = 9;BA.debugLine="End Sub";
return "";
}
/**
 * query is appended to "?action=", so urlparameters must start with "&". For example, query
 * "kader" and urlparameters "&id=5" give "?action=kader&id=5&session=...&hwid=...". The URL comes
 * from actmain.grequest, not from this instance.
 */
public String  _dorequest(String _query,Object _target,String _urlparameters) throws Exception{
b4a.kickerms.app.httpjob _job = null;
 //BA.debugLineNum = 36;BA.debugLine="Public Sub dorequest(query As String, target As Obj";
 //BA.debugLineNum = 37;BA.debugLine="Dim job As httpjob";
_job = new b4a.kickerms.app.httpjob();
 //BA.debugLineNum = 38;BA.debugLine="job.Initialize(query, target)";
_job._initialize(ba,_query,_target);
 //BA.debugLineNum = 39;BA.debugLine="Log(actmain.grequest.geturl(query & urlparameters))";
anywheresoftware.b4a.keywords.Common.LogImpl("02490371",b4a.kickerms.app.actmain._grequest._geturl(_query+_urlparameters),0);
 //BA.debugLineNum = 40;BA.debugLine="job.PostString(actmain.grequest.geturl(query & urlpar";
_job._poststring(b4a.kickerms.app.actmain._grequest._geturl(_query+_urlparameters),"");
 //BA.debugLineNum = 41;BA.debugLine="End Sub";
return "";
}
/**
 * Any failure, such as unparsable text or a missing or non-numeric "code", returns 0. A 0
 * therefore also stands for an error.
 */
public int  _getcodefromrequest(String _serverresponse) throws Exception{
anywheresoftware.b4a.objects.collections.Map _jcode = null;
 //BA.debugLineNum = 53;BA.debugLine="Public Sub getcodefromrequest(serverresponse As Str";
 //BA.debugLineNum = 54;BA.debugLine="Try";
try { //BA.debugLineNum = 55;BA.debugLine="Dim jcode As Map = getresponsefromrequest(serverre";
_jcode = new anywheresoftware.b4a.objects.collections.Map();
_jcode = _getresponsefromrequest(_serverresponse);
 //BA.debugLineNum = 56;BA.debugLine="Return jcode.Get(\"code\")";
if (true) return (int) (BA.ObjectToNumber(_jcode.Get((Object)("code"))));
 } 
       catch (Exception e8) {
			ba.setLastException(e8); //BA.debugLineNum = 58;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("02293764",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
 //BA.debugLineNum = 59;BA.debugLine="Return 0";
if (true) return (int) (0);
 };
 //BA.debugLineNum = 61;BA.debugLine="End Sub";
return 0;
}
/**
 * Drops everything up to and including the first marker. The marker is 41 characters, so a marker
 * at index 5 makes the JSON start at 46. With no marker the whole response is returned unchanged.
 */
public String  _getjsonfromrequest(String _serverresponse) throws Exception{
int _index = 0;
int _lindexstart = 0;
 //BA.debugLineNum = 92;BA.debugLine="Public Sub getjsonfromrequest(serverresponse As Str";
 //BA.debugLineNum = 93;BA.debugLine="Dim index As Int : index = serverresponse.IndexOf(";
_index = 0;
_index = _serverresponse.indexOf("********** KICKERMSRESTAPI **********<br>");
 //BA.debugLineNum = 94;BA.debugLine="If index > -1 Then";
if (_index>-1) { 
 //BA.debugLineNum = 95;BA.debugLine="Dim lIndexStart As Int";
_lindexstart = 0;
 //BA.debugLineNum = 96;BA.debugLine="lIndexStart = index + \"********** KICKERMSRES";
_lindexstart = (int) (_index+"********** KICKERMSRESTAPI **********<br>".length());
 //BA.debugLineNum = 97;BA.debugLine="Return serverresponse.SubString(lIndexStart)";
if (true) return _serverresponse.substring(_lindexstart);
 }else {
 //BA.debugLineNum = 99;BA.debugLine="Return serverresponse";
if (true) return _serverresponse;
 };
 //BA.debugLineNum = 101;BA.debugLine="End Sub";
return "";
}
/**
 * Reads "message" as an object. The list and string variants read the same key, so callers must
 * pick the one matching what the server sends.
 */
public anywheresoftware.b4a.objects.collections.Map  _getmessagefromrequest(String _serverresponse) throws Exception{
 //BA.debugLineNum = 63;BA.debugLine="Public Sub getmessagefromrequest(serverresponse As";
 //BA.debugLineNum = 64;BA.debugLine="Return getresponsefromrequest(serverresponse).Get(";
if (true) return (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_getresponsefromrequest(_serverresponse).Get((Object)("message")))));
 //BA.debugLineNum = 65;BA.debugLine="End Sub";
return null;
}
/**
 * Same "message" key, read as a list; parse errors are not caught here.
 */
public anywheresoftware.b4a.objects.collections.List  _getmessagefromrequestaslist(String _serverresponse) throws Exception{
 //BA.debugLineNum = 67;BA.debugLine="Public Sub getmessagefromrequestaslist(serverrespo";
 //BA.debugLineNum = 68;BA.debugLine="Return getresponsefromrequest(serverresponse).Get(";
if (true) return (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_getresponsefromrequest(_serverresponse).Get((Object)("message")))));
 //BA.debugLineNum = 69;BA.debugLine="End Sub";
return null;
}
public String  _getmessagefromrequestasstring(String _serverresponse) throws Exception{
 //BA.debugLineNum = 71;BA.debugLine="Public Sub getmessagefromrequestasstring(serverResp";
 //BA.debugLineNum = 72;BA.debugLine="Return getresponsefromrequest(serverResponse).Get(";
if (true) return BA.ObjectToString(_getresponsefromrequest(_serverresponse).Get((Object)("message")));
 //BA.debugLineNum = 73;BA.debugLine="End Sub";
return "";
}
/**
 * Every "&" becomes "+", e.g. "A&B" gives "A+B", so a value cannot start a new query parameter.
 */
public String  _getrequestvalue(String _value) throws Exception{
 //BA.debugLineNum = 122;BA.debugLine="Public Sub getrequestvalue(value As String) As Stri";
 //BA.debugLineNum = 123;BA.debugLine="Return value.Replace(\"&\", \"+\")";
if (true) return _value.replace("&","+");
 //BA.debugLineNum = 124;BA.debugLine="End Sub";
return "";
}
/**
 * The reply must be a JSON object with an object under "response". Parse errors propagate to the
 * caller.
 */
public anywheresoftware.b4a.objects.collections.Map  _getresponsefromrequest(String _serverresponse) throws Exception{
anywheresoftware.b4a.objects.collections.Map _jresponse = null;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
 //BA.debugLineNum = 75;BA.debugLine="Public Sub getresponsefromrequest(serverresponse As";
 //BA.debugLineNum = 76;BA.debugLine="Dim jresponse As Map";
_jresponse = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 77;BA.debugLine="Dim json As JSONParser";
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
 //BA.debugLineNum = 78;BA.debugLine="json.Initialize(getjsonfromrequest(serverresponse)";
_json.Initialize(_getjsonfromrequest(_serverresponse));
 //BA.debugLineNum = 79;BA.debugLine="Dim jresponse As Map : jresponse = json.NextObject";
_jresponse = new anywheresoftware.b4a.objects.collections.Map();
_jresponse = _json.NextObject();
 //BA.debugLineNum = 80;BA.debugLine="Return jresponse.Get(\"response\")";
if (true) return (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_jresponse.Get((Object)("response")))));
 //BA.debugLineNum = 81;BA.debugLine="End Sub";
return null;
}
/**
 * Parses the reply again independently and returns the "system" object instead of "response".
 */
public anywheresoftware.b4a.objects.collections.Map  _getsystemfromrequest(String _serverresponse) throws Exception{
anywheresoftware.b4a.objects.collections.Map _jresponse = null;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
 //BA.debugLineNum = 83;BA.debugLine="Public Sub getsystemfromrequest(serverresponse As S";
 //BA.debugLineNum = 84;BA.debugLine="Dim jresponse As Map";
_jresponse = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 85;BA.debugLine="Dim json As JSONParser";
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
 //BA.debugLineNum = 86;BA.debugLine="json.Initialize(getjsonfromrequest(serverresponse)";
_json.Initialize(_getjsonfromrequest(_serverresponse));
 //BA.debugLineNum = 87;BA.debugLine="Dim jresponse As Map : jresponse = json.NextObject";
_jresponse = new anywheresoftware.b4a.objects.collections.Map();
_jresponse = _json.NextObject();
 //BA.debugLineNum = 88;BA.debugLine="Return jresponse.Get(\"system\")";
if (true) return (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_jresponse.Get((Object)("system")))));
 //BA.debugLineNum = 89;BA.debugLine="End Sub";
return null;
}
/**
 * ghardware appears twice. With base B, action x and hardware h the result is
 * "B?action=x&session=h&hwid=h".
 */
public String  _geturl(String _action) throws Exception{
 //BA.debugLineNum = 18;BA.debugLine="Public Sub geturl(action As String) As String";
 //BA.debugLineNum = 19;BA.debugLine="Return geturlint(action) & \"&hwid=\" & ghardware";
if (true) return _geturlint(_action)+"&hwid="+_ghardware;
 //BA.debugLineNum = 20;BA.debugLine="End Sub";
return "";
}
public String  _geturlint(String _action) throws Exception{
 //BA.debugLineNum = 22;BA.debugLine="Private Sub geturlint(action As String) As String";
 //BA.debugLineNum = 23;BA.debugLine="Return mbaseurl & \"?action=\" & action & \"&session=";
if (true) return _mbaseurl+"?action="+_action+"&session="+_ghardware;
 //BA.debugLineNum = 25;BA.debugLine="End Sub";
return "";
}
/**
 * innerInitialize resets mbaseurl and ghardware to "", so ghardware must be set after Initialize.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _baseurl) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 12;BA.debugLine="Public Sub Initialize(baseurl As String)";
 //BA.debugLineNum = 14;BA.debugLine="mbaseurl = baseurl";
_mbaseurl = _baseurl;
 //BA.debugLineNum = 15;BA.debugLine="End Sub";
return "";
}
/**
 * Only an exact code of 200 counts as success. Parse failures map to code 0 and so give False.
 */
public boolean  _isrequestok(String _serverresponse) throws Exception{
 //BA.debugLineNum = 116;BA.debugLine="Public Sub isrequestok(serverresponse As String) As";
 //BA.debugLineNum = 117;BA.debugLine="If getcodefromrequest(serverresponse) = 200 Then";
if (_getcodefromrequest(_serverresponse)==200) { 
 //BA.debugLineNum = 118;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 //BA.debugLineNum = 120;BA.debugLine="End Sub";
return false;
}
/**
 * No sub is delegated. The sender is stored, then SubNotFound is returned for every name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
