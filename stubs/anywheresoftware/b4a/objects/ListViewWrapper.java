// Stand-in for the B4A runtime (not the original library): written from this project's calls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

/** A list of single-line items, each with a value; ItemClick (Position, Value). */
public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<CharSequence> texts = new ArrayList<CharSequence>();
    private final ArrayList<Object> values = new ArrayList<Object>();
    private SingleLineLayout singleLine;
    private BaseAdapter adapter;

    /** The look of every row: its label's colour, size, gravity and the row height. */
    public static class SingleLineLayout {
        public LabelWrapper Label = new LabelWrapper();
        public int ItemHeight;
    }

    @Override
    protected ListView createView(Context context) {
        return new ListView(context);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final ListView view = getObject();
        singleLine = new SingleLineLayout();
        singleLine.Label.setObject(new TextView(view.getContext()));
        singleLine.ItemHeight = (int) (50 * view.getResources().getDisplayMetrics().density);
        adapter = new BaseAdapter() {
            public int getCount() {
                return texts.size();
            }

            public Object getItem(int position) {
                return values.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                TextView model = singleLine.Label.getObject();
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                tv.setTextColor(model.getTextColors());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, model.getTextSize());
                tv.setGravity(model.getGravity() | android.view.Gravity.CENTER_VERTICAL);
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, singleLine.ItemHeight));
                tv.setText(texts.get(position));
                return tv;
            }
        };
        view.setAdapter(adapter);
        if (ba.subExists(eventName + "_itemclick"))
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    ba.raiseEvent(view, eventName + "_itemclick", position, values.get(position));
                }
            });
    }

    public SingleLineLayout getSingleLineLayout() {
        return singleLine;
    }

    public void AddSingleLine(CharSequence text) {
        AddSingleLine2(text, text);
    }

    public void AddSingleLine2(CharSequence text, Object value) {
        texts.add(text);
        values.add(value);
        adapter.notifyDataSetChanged();
    }

    public Object GetItem(int index) {
        return values.get(index);
    }

    public int getSize() {
        return values.size();
    }

    public void Clear() {
        texts.clear();
        values.clear();
        adapter.notifyDataSetChanged();
    }

    public void SetSelection(int position) {
        getObject().setSelection(position);
    }
}
