// Stand-in for the runtime's Map collection: a java.util.Map that keeps insertion order.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Map extends AbsObjectWrapper<java.util.Map> {
	public void Initialize() {
		setObject(new LinkedHashMap());
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public void Put(Object key, Object value) {
		getObject().put(key, value);
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public Object GetValueAt(int index) {
		Iterator it = getObject().values().iterator();
		for (int i = 0; i < index; i++)
			it.next();
		return it.next();
	}

	public int getSize() {
		return getObject().size();
	}

	public BA.IterableList Keys() {
		List l = new List();
		l.setObject(new ArrayList(getObject().keySet()));
		return l;
	}

	public BA.IterableList Values() {
		List l = new List();
		l.setObject(new ArrayList(getObject().values()));
		return l;
	}
}
