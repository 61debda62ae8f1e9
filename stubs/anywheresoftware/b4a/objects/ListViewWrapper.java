// Stand-in for the runtime's list view: rows of one or two lines, each with a value, styled
// after the prototype labels of its single-line and two-lines layouts.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private SingleLineLayout single;
	private TwoLinesLayout two;
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position)[2];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Object[] item = items.get(position);
			SingleLineLayout l = item[1] == null ? single : two;
			BALayout row = new BALayout(parent.getContext());
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, l.itemHeight));
			row.addView(l.Label.copy((CharSequence) item[0]));
			if (item[1] != null)
				row.addView(two.SecondLabel.copy((CharSequence) item[1]));
			return row;
		}
	};

	public static class SingleLineLayout {
		public RowLabel Label;
		int itemHeight;

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	public static class TwoLinesLayout extends SingleLineLayout {
		public RowLabel SecondLabel;
	}

	/** A prototype label; each row gets a copy with its own text. */
	public static class RowLabel extends LabelWrapper {
		RowLabel(android.content.Context context, int top, int height, float size, int color) {
			setObject(new TextView(context));
			getObject().setLayoutParams(new BALayout.LayoutParams(0, top, -1, height));
			setTextSize(size);
			setTextColor(color);
		}

		TextView copy(CharSequence text) {
			TextView p = getObject(), t = new TextView(p.getContext());
			t.setLayoutParams(new BALayout.LayoutParams(0, ((BALayout.LayoutParams) p.getLayoutParams()).top, -1, p.getLayoutParams().height));
			t.setTextColor(p.getTextColors());
			t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, p.getTextSize());
			t.setTypeface(p.getTypeface());
			t.setGravity(p.getGravity());
			if (p.getMaxLines() == 1)
				t.setSingleLine(true);
			t.setText(text);
			return t;
		}
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		android.content.Context c = getObject().getContext();
		single = new SingleLineLayout();
		single.Label = new RowLabel(c, 0, -1, 20, Color.BLACK);
		single.itemHeight = Common.DipToCurrent(50);
		two = new TwoLinesLayout();
		two.Label = new RowLabel(c, 0, Common.DipToCurrent(35), 20, Color.BLACK);
		two.SecondLabel = new RowLabel(c, Common.DipToCurrent(35), Common.DipToCurrent(25), 16, Color.DKGRAY);
		two.itemHeight = Common.DipToCurrent(60);
		items.clear(); // a newly bound list view starts empty: the rows belong to the view that shows them
		getObject().setAdapter(adapter);
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.get(position)[2]);
			}
		});
		getObject().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(getObject(), eventName + "_itemlongclick", position, items.get(position)[2]);
				return true;
			}
		});
	}

	public SingleLineLayout getSingleLineLayout() {
		return single;
	}

	public TwoLinesLayout getTwoLinesLayout() {
		return two;
	}

	private void add(CharSequence text1, CharSequence text2, Object value) {
		items.add(new Object[] {text1, text2, value});
		adapter.notifyDataSetChanged();
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		add(text, null, value);
	}

	/** Without a value the first line's text is the value. */
	public void AddTwoLines(CharSequence text1, CharSequence text2) {
		add(text1, text2, text1.toString());
	}

	public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
		add(text1, text2, value);
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public void SetSelection(int position) {
		getObject().setSelection(position);
	}

	public int getSize() {
		return items.size();
	}

	public Object GetItem(int position) {
		return items.get(position)[2];
	}
}
