package b4a.kickerms.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Holds a Map whose values are manager records, each one a Map that clsmanager can wrap.
 */
public class clsmanagerall extends B4AClass.ImplB4AClass  implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.kickerms.app.clsmanagerall");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4a.kickerms.app.clsmanagerall.class).invoke(this, new Object[] {null});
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
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 3;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 5;BA.debugLine="Private mjson As Map";
_mjson = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 7;BA.debugLine="End Sub";
return "";
}
/**
 * Linear scan over all records, returning the first whose id equals managerId, so duplicate ids
 * resolve to the earliest entry. An empty or unmatched map gives Null.
 */
public b4a.kickerms.app.clsmanager  _getmanagerbyid(int _managerid) throws Exception{
b4a.kickerms.app.clsmanager _manager = null;
anywheresoftware.b4a.objects.collections.Map _map;
anywheresoftware.b4a.BA.IterableList group2;
int index2;
int groupLen2;
 //BA.debugLineNum = 25;BA.debugLine="Public Sub getmanagerbyid(managerId As Int) As clsm";
 //BA.debugLineNum = 26;BA.debugLine="Dim manager As clsmanager";
_manager = new b4a.kickerms.app.clsmanager();
 //BA.debugLineNum = 28;BA.debugLine="Dim map As Map : For Each map As Map In mjson.Valu";
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = new anywheresoftware.b4a.objects.collections.Map();
// The values list and its length are taken once, before the loop.
group2 = _mjson.Values();
index2 = 0;
groupLen2 = group2.getSize();
for (; index2 < groupLen2;index2++){
_map = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group2.Get(index2))));
 //BA.debugLineNum = 29;BA.debugLine="manager.Initialize(map)";
_manager._initialize(ba,_map);
 //BA.debugLineNum = 30;BA.debugLine="If manager.id = managerId Then";
if (_manager._id()==_managerid) { 
 //BA.debugLineNum = 31;BA.debugLine="Return manager";
if (true) return _manager;
 };
 }
;
 //BA.debugLineNum = 34;BA.debugLine="Return Null";
if (true) return (b4a.kickerms.app.clsmanager) (anywheresoftware.b4a.keywords.Common.Null);
 //BA.debugLineNum = 35;BA.debugLine="End Sub";
return null;
}
/**
 * Picks a record by its position in the map's iteration order; valid indices are 0 to
 * managercount-1.
 */
public b4a.kickerms.app.clsmanager  _getmanagerbyindex(int _managerindex) throws Exception{
b4a.kickerms.app.clsmanager _manager = null;
 //BA.debugLineNum = 20;BA.debugLine="Public Sub getmanagerbyindex(managerindex As Int) A";
 //BA.debugLineNum = 21;BA.debugLine="Dim manager As clsmanager : manager.Initialize(mjs";
_manager = new b4a.kickerms.app.clsmanager();
_manager._initialize(ba,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mjson.GetValueAt(_managerindex)))));
 //BA.debugLineNum = 22;BA.debugLine="Return manager";
if (true) return _manager;
 //BA.debugLineNum = 23;BA.debugLine="End Sub";
return null;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _jdata) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 9;BA.debugLine="Public Sub Initialize(jdata As Map)";
 //BA.debugLineNum = 10;BA.debugLine="mjson = jdata";
_mjson = _jdata;
 //BA.debugLineNum = 11;BA.debugLine="End Sub";
return "";
}
/**
 * Number of manager records, which is the upper bound for getmanagerbyindex.
 */
public int  _managercount() throws Exception{
 //BA.debugLineNum = 37;BA.debugLine="Public Sub managercount As Int";
 //BA.debugLineNum = 38;BA.debugLine="Return mjson.Size";
if (true) return _mjson.getSize();
 //BA.debugLineNum = 39;BA.debugLine="End Sub";
return 0;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
