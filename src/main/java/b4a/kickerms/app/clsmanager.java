package b4a.kickerms.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Wraps one manager record held as a Map in mjson; every accessor reads a key straight from that
 * map, so the map passed to Initialize must already hold the keys.
 */
public class clsmanager extends B4AClass.ImplB4AClass  implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * The sub table htSubs is static, so it is loaded once per class and shared by every later
	 * instance.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.kickerms.app.clsmanager");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, which replaces mjson with a new empty Map on every
        // call.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4a.kickerms.app.clsmanager.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.Map _mjson = null;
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
public String  _bemerkung() throws Exception{
return BA.ObjectToString(_mjson.Get((Object)("bemerkung")));
}
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 3;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 5;BA.debugLine="Private mjson As Map";
_mjson = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 7;BA.debugLine="End Sub";
return "";
}
/**
 * Nested lookup; the chain assumes "kader" exists and holds an object.
 */
public anywheresoftware.b4a.objects.collections.Map  _getkader() throws Exception{
 //BA.debugLineNum = 34;BA.debugLine="Private Sub getkader As Map";
 //BA.debugLineNum = 35;BA.debugLine="Return mjson.Get(\"kader\")";
if (true) return (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mjson.Get((Object)("kader")))));
 //BA.debugLineNum = 36;BA.debugLine="End Sub";
return null;
}
/**
 * Reads "gesamt" inside "kader"; both levels must be present for the anzahl and summe getters.
 */
public anywheresoftware.b4a.objects.collections.Map  _getkadergesamt() throws Exception{
 //BA.debugLineNum = 30;BA.debugLine="Private Sub getkadergesamt As Map";
 //BA.debugLineNum = 31;BA.debugLine="Return getkader.Get(\"gesamt\")";
if (true) return (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_getkader().Get((Object)("gesamt")))));
 //BA.debugLineNum = 32;BA.debugLine="End Sub";
return null;
}
/**
 * Nested object under "kontostand"; used by the zahl and beschreibung getters.
 */
public anywheresoftware.b4a.objects.collections.Map  _getkontostand() throws Exception{
 //BA.debugLineNum = 42;BA.debugLine="Private Sub getkontostand As Map";
 //BA.debugLineNum = 43;BA.debugLine="Return mjson.Get(\"kontostand\")";
if (true) return (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mjson.Get((Object)("kontostand")))));
 //BA.debugLineNum = 44;BA.debugLine="End Sub";
return null;
}
/**
 * The number is cast to int, so a fractional value is truncated, e.g. 12.7 becomes 12.
 */
public int  _id() throws Exception{
return (int) BA.ObjectToNumber(_mjson.Get((Object)("id")));
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _jdata) throws Exception{
// innerInitialize resets mjson through class_globals, so jdata must be assigned after it or the
// record would be lost.
innerInitialize(_ba);
 //BA.debugLineNum = 9;BA.debugLine="Public Sub Initialize(jdata As Map)";
 //BA.debugLineNum = 10;BA.debugLine="mjson = jdata";
_mjson = _jdata;
 //BA.debugLineNum = 11;BA.debugLine="End Sub";
return "";
}
/**
 * A missing "rights" key always means no right. Otherwise rights is a comma-separated list
 * compared exactly and case-sensitively, so "a, b" yields " b" and does not match "b".
 */
public boolean  _isright(String _rightname) throws Exception{
int _i = 0;
boolean _gotit = false;
 //BA.debugLineNum = 54;BA.debugLine="Public Sub isright(rightname As String) As Boolean";
 //BA.debugLineNum = 55;BA.debugLine="If mjson.ContainsKey(\"rights\") = False Then Retur";
if (_mjson.ContainsKey((Object)("rights")) == anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 //BA.debugLineNum = 56;BA.debugLine="Dim rights As String : rights = mjson.Get(\"rights\"";
String _rights = "";
_rights = BA.ObjectToString(_mjson.Get((Object)("rights")));
 //BA.debugLineNum = 57;BA.debugLine="Dim rightslist(0) As String: rightslist = Regex.Sp";
String[] _rightslist = new String[(int) (0)];
java.util.Arrays.fill(_rightslist,"");
// The zero-length array above is replaced here by the split result.
_rightslist = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_rights);
 //BA.debugLineNum = 58;BA.debugLine="Dim i As Int";
_i = 0;
 //BA.debugLineNum = 59;BA.debugLine="Dim gotit As Boolean : gotit=False";
_gotit = false;
_gotit = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 60;BA.debugLine="For i=0 To rightslist.Length-1";
{
final int step4 = 1;
final int limit4 = (int) (_rightslist.length-1);
// Step is fixed at 1 and the loop runs 0 to length-1. It does not stop at the first match; the
// result is the same either way.
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
 //BA.debugLineNum = 61;BA.debugLine="If rightslist(i) = rightname Then gotit = True";
if ((_rightslist[_i]).equals(_rightname)) { 
_gotit = anywheresoftware.b4a.keywords.Common.True;};
 }
};
 //BA.debugLineNum = 62;BA.debugLine="Return gotit";
if (true) return _gotit;
 //BA.debugLineNum = 63;BA.debugLine="End Sub";
return false;
}
public String  _kader_gesamt_anzahl() throws Exception{
 //BA.debugLineNum = 46;BA.debugLine="Public Sub kader_gesamt_anzahl As String";
 //BA.debugLineNum = 47;BA.debugLine="Return getkadergesamt.Get(\"anzahl\")";
if (true) return BA.ObjectToString(_getkadergesamt().Get((Object)("anzahl")));
 //BA.debugLineNum = 48;BA.debugLine="End Sub";
return "";
}
public String  _kader_gesamt_summe() throws Exception{
 //BA.debugLineNum = 50;BA.debugLine="Public Sub kader_gesamt_summe As String";
 //BA.debugLineNum = 51;BA.debugLine="Return getkadergesamt.Get(\"summe\")";
if (true) return BA.ObjectToString(_getkadergesamt().Get((Object)("summe")));
 //BA.debugLineNum = 52;BA.debugLine="End Sub";
return "";
}
public String  _kontostand_beschreibung() throws Exception{
 //BA.debugLineNum = 38;BA.debugLine="Public Sub kontostand_beschreibung As String";
 //BA.debugLineNum = 39;BA.debugLine="Return getkontostand.Get(\"beschreibung\")";
if (true) return BA.ObjectToString(_getkontostand().Get((Object)("beschreibung")));
 //BA.debugLineNum = 40;BA.debugLine="End Sub";
return "";
}
/**
 * The value is narrowed to float, which keeps about 7 significant digits, e.g. 12345678.9 becomes
 * 12345679.
 */
public float  _kontostand_zahl() throws Exception{
 //BA.debugLineNum = 26;BA.debugLine="Public Sub kontostand_zahl As Float";
 //BA.debugLineNum = 27;BA.debugLine="Return getkontostand.Get(\"zahl\")";
if (true) return (float) (BA.ObjectToNumber(_getkontostand().Get((Object)("zahl"))));
 //BA.debugLineNum = 28;BA.debugLine="End Sub";
return 0f;
}
public String  _mail() throws Exception{
return BA.ObjectToString(_mjson.Get((Object)("mail")));
}
public String  _name() throws Exception{
return BA.ObjectToString(_mjson.Get((Object)("name")));
}
public String  _ort() throws Exception{
return BA.ObjectToString(_mjson.Get((Object)("ort")));
}
public String  _strasse() throws Exception{
return BA.ObjectToString(_mjson.Get((Object)("strasse")));
}
public String  _telefon() throws Exception{
return BA.ObjectToString(_mjson.Get((Object)("telefon")));
}
public String  _telefondl() throws Exception{
return BA.ObjectToString(_mjson.Get((Object)("telefondl")));
}
public String  _telefonmobil() throws Exception{
return BA.ObjectToString(_mjson.Get((Object)("telefonmobil")));
}
public String  _verein() throws Exception{
return BA.ObjectToString(_mjson.Get((Object)("verein")));
}
/**
 * No sub is delegated here. The sender is stored, then every name is reported as not found.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
