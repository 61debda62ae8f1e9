/*
 * Holds shared user and session state for the app and turns transfer records into rows of a
 * two-line list view. _addtransfertolist prepares the list layout, clears it, and walks a result
 * map; for each entry it reads the transfer type from the key and hands the value to
 * _addtransfertolistview, which splits it on "||" and builds the row text for that type, looking
 * up manager names through _actmain._gowner. The request base address is set lazily by
 * _getlocaladdress, which fills _mbaseurl and _mbaseurlstart together; _chengebaseurl later
 * changes only _mbaseurl, and _istest compares the two. _initialize must run before use, because
 * it builds the BA context and resets the fields.
 */
package b4a.kickerms.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsuserproperty extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and filled by the first instance to initialize, so all later instances reuse the same
     * sub table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA context is created only once per instance, and _class_globals runs on every call, by
     * reflection in shell mode or else through raiseEvent2.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.kickerms.app.clsuserproperty");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4a.kickerms.app.clsuserproperty.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.collections.Map _gkicker = null;
    public int _gcurrentversion = 0;
    public int _gcurrentmanager = 0;
    public int _gspieltag = 0;
    public int _gspieltagpreview = 0;
    public String _gspieltagdesc = "";
    public String _gauswertungurl = "";
    public int _gauswertungnumber = 0;
    public String _gspieltagurl = "";
    public int _gwebversion = 0;
    public String _gkickerid = "";
    public String _gkickername = "";
    public String _glinkregeln = "";
    public String _glinkhistorie = "";
    public String _mbaseurlstart = "";
    public String _mappidaddon = "";
    public String _mbaseurl = "";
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
public String  _addtransfertolist(anywheresoftware.b4a.objects.collections.Map _mapresult,anywheresoftware.b4a.objects.ListViewWrapper _lstliste) throws Exception{
String _keytrans = "";
String _zeile = "";
// Label gets 60 dip and SecondLabel starts at 60 dip inside a 90 dip item, which leaves 30 dip for
// the second line.
_lstliste.getTwoLinesLayout().Label.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lstliste.getTwoLinesLayout().SecondLabel.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lstliste.getTwoLinesLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lstliste.getTwoLinesLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_lstliste.getTwoLinesLayout().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_lstliste.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
// Clearing first means repeated calls replace the rows rather than add to them; an uninitialized
// map leaves the list empty.
_lstliste.Clear();
if (_mapresult.IsInitialized()) { 
{
final anywheresoftware.b4a.BA.IterableList group4 = _mapresult.Keys();
final int groupLen4 = group4.getSize()
;int index4 = 0;
;
for (; index4 < groupLen4;index4++){
_keytrans = BA.ObjectToString(group4.Get(index4));
_zeile = BA.ObjectToString(_mapresult.Get((Object)(_keytrans)));
// the second "||"-separated part of the key holds the transfer type
int _transfertyp = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.Regex.Split("\\|\\|",_keytrans)[(int) (1)]));
_addtransfertolistview(_transfertyp,_zeile,_lstliste);
 }
};
 };
return "";
}
public String  _addtransfertolistview(int _transfertyp,String _zeile,anywheresoftware.b4a.objects.ListViewWrapper _lst) throws Exception{
String[] _spzeile = null;
String[] _spchange = null;
String _strerlos = "";
String _manager1 = "";
String _manager2 = "";
// Each type reads fixed positions, so a line with too few parts throws; type 1 reads up to index
// 13 and needs at least 14 parts.
_spzeile = anywheresoftware.b4a.keywords.Common.Regex.Split("\\|\\|",_zeile);
_strerlos = "";
if (_transfertyp==1) { 
// Manager ids are parsed as doubles and truncated to int before lookup; a price of "2.5" is shown
// as "2,5". The raw line is stored as the row's return value for every type.
_lst.AddTwoLines2(BA.ObjectToCharSequence("["+_spzeile[(int) (13)]+"] Zugang "+_actmain._gowner._managerall()._getmanagerbyid((int) ((double)(Double.parseDouble(_spzeile[(int) (10)]))))._name()+" f\u00fcr "+_spzeile[(int) (4)].replace(".",",")+" mio."),BA.ObjectToCharSequence(_spzeile[(int) (1)]+"("+_spzeile[(int) (2)]+"), "+_spzeile[(int) (3)]),(Object)(_zeile));
 }
else 
{ if (_transfertyp==2) { 
// Field 1 is itself a ";;" list: part 0 is the position code passed to _getpositionasstring, and
// parts 1 and 2 form the second line.
_spchange = anywheresoftware.b4a.keywords.Common.Regex.Split(";;",_spzeile[(int) (1)]);
// Only a positive amount adds the price suffix; zero or a negative amount shows none.
if ((double)(Double.parseDouble(_spzeile[(int) (2)]))>0) { 
_strerlos = " f\u00fcr "+_spzeile[(int) (2)].replace(".",",")+" mio.";
 }else {
_strerlos = "";
 };
_lst.AddTwoLines2(BA.ObjectToCharSequence("["+_spzeile[(int) (6)]+"] Abgang "+_actmain._gowner._managerall()._getmanagerbyid((int) ((double)(Double.parseDouble(_spzeile[(int) (3)]))))._name()+_strerlos),BA.ObjectToCharSequence(_spchange[(int) (1)]+"("+_spchange[(int) (2)]+"), "+_actmain._gowner._getpositionasstring((int) ((double)(Double.parseDouble(_spchange[(int) (0)]))))),(Object)(_zeile));
 }
else 
{ if (_transfertyp==3) { 
// Type 3 names two managers, from fields 1 and 2, and its second line is always the fixed text
// below.
_manager1 = _actmain._gowner._managerall()._getmanagerbyid((int) ((double)(Double.parseDouble(_spzeile[(int) (1)]))))._name();
_manager2 = _actmain._gowner._managerall()._getmanagerbyid((int) ((double)(Double.parseDouble(_spzeile[(int) (2)]))))._name();
if ((double)(Double.parseDouble(_spzeile[(int) (3)]))>0) { 
_strerlos = " f\u00fcr "+_spzeile[(int) (3)].replace(".",",")+" mio.";
 }else {
_strerlos = "";
 };
_lst.AddTwoLines2(BA.ObjectToCharSequence("["+_spzeile[(int) (9)]+"] Deal zwischen "+_manager1+" und "+_manager2+_strerlos),BA.ObjectToCharSequence("*Infos fehlern in der App noch*"),(Object)(_zeile));
 }
else 
{ if (_transfertyp==4) { 
// The manager id is in field 5 here, the position code in field 3, and field 4 is appended after
// the position.
_lst.AddTwoLines2(BA.ObjectToCharSequence("["+_spzeile[(int) (8)]+"] Vereinswechsel "+_actmain._gowner._managerall()._getmanagerbyid((int) ((double)(Double.parseDouble(_spzeile[(int) (5)]))))._name()),BA.ObjectToCharSequence(_spzeile[(int) (1)]+"("+_spzeile[(int) (2)]+"), "+_actmain._gowner._getpositionasstring((int) ((double)(Double.parseDouble(_spzeile[(int) (3)]))))+" nach "+_spzeile[(int) (4)]),(Object)(_zeile));
 }
else {
// Any other type code shows its number, with the unparsed line as the second line.
_lst.AddTwoLines2(BA.ObjectToCharSequence("Unbekannter Transfertyp "+BA.NumberToString(_transfertyp)),BA.ObjectToCharSequence(_zeile),(Object)(_zeile));
 }}}}
;
return "";
}
public String  _changeappidaddon() throws Exception{
// Toggles between "" and "-2", so two calls restore the original value.
if ((_mappidaddon).equals("")) { 
_mappidaddon = "-2";
 }else {
_mappidaddon = "";
 };
return "";
}
/**
 * _mbaseurlstart stays as it was, so _istest turns true once this value differs from it.
 */
public String  _chengebaseurl(String _neubase) throws Exception{
_mbaseurl = _neubase;
return "";
}
/**
 * _initialize runs this first and then overrides the matchday fields with -1.
 */
public String  _class_globals() throws Exception{
_gkicker = new anywheresoftware.b4a.objects.collections.Map();
_gcurrentversion = (int) (11);
_gcurrentmanager = (int) (-1);
_gspieltag = (int) (0);
_gspieltagpreview = (int) (0);
_gspieltagdesc = "";
_gauswertungurl = "";
_gauswertungnumber = (int) (0);
_gspieltagurl = "";
_gwebversion = (int) (-1);
_gkickerid = "";
_gkickername = "";
_glinkregeln = "";
_glinkhistorie = "";
_mbaseurlstart = "";
_mappidaddon = "";
_mbaseurl = "";
return "";
}
public String  _defaultrequestbaseurl() throws Exception{
// Going through _getlocaladdress means the default base is also set lazily here.
return (_getlocaladdress()+"/restj.php");
}
public String  _getappidaddon() throws Exception{
return (_mappidaddon);
}
public String  _getbaseurl() throws Exception{
return _mbaseurl;
}
public String  _getlocaladdress() throws Exception{
// Both fields get the same value, so _istest stays false until _chengebaseurl sets a different
// base.
if ((_mbaseurl).equals("")) { 
_mbaseurl = "https://dev.kickerapp.example/";
_mbaseurlstart = "https://dev.kickerapp.example/";
 };
return _mbaseurl;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// innerInitialize runs _class_globals, which sets both matchday fields to 0, so these -1 values
// must be assigned after it.
innerInitialize(_ba);
_gspieltagpreview = (int) (-1);
_gspieltag = (int) (-1);
_gspieltagdesc = "";
return "";
}
public boolean  _istest() throws Exception{
// Before any address is set both fields are "", so this returns false.
return anywheresoftware.b4a.keywords.Common.Not(_mbaseurl.equals(_mbaseurlstart));
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// The sender is recorded, but every name reports SubNotFound, so no sub is run from here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
