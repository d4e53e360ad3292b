// Stand-in for an add-on list view library of B4A (not the original library): written from this
// project's calls. A ListView whose rows are panels made once per row view by the layout's creator
// sub and filled by its content filler sub for each position shown.
package flm.b4a.ultimatelistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class UltimateListViewWrapper extends ViewWrapper<ListView> {
    private final HashMap<String, RowLayout> layouts = new HashMap<String, RowLayout>();
    private final ArrayList<String> itemLayouts = new ArrayList<String>();
    private final ArrayList<Long> itemIds = new ArrayList<Long>();
    private BaseAdapter adapter;

    private static class RowLayout {
        final int type;
        final String creator, filler;
        final int height;

        RowLayout(int type, String creator, String filler, int height) {
            this.type = type;
            this.creator = creator.toLowerCase(BA.cul);
            this.filler = filler.toLowerCase(BA.cul);
            this.height = height;
        }
    }

    @Override
    protected ListView createView(Context context) {
        return new ListView(context);
    }

    public void Initialize(final BA ba, byte style, int cacheSize, String unused, String eventName) {
        innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
        final ListView view = getObject();
        adapter = new BaseAdapter() {
            public int getCount() {
                return itemIds.size();
            }

            public Object getItem(int position) {
                return itemIds.get(position);
            }

            public long getItemId(int position) {
                return itemIds.get(position);
            }

            public int getViewTypeCount() {
                return Math.max(1, layouts.size());
            }

            public int getItemViewType(int position) {
                return layouts.get(itemLayouts.get(position)).type;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                String name = itemLayouts.get(position);
                RowLayout layout = layouts.get(name);
                PanelWrapper p = new PanelWrapper();
                if (convertView == null) {
                    BALayout row = new BALayout(parent.getContext());
                    row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layout.height));
                    p.setObject(row);
                    ba.raiseEvent2(p, true, layout.creator, false, name, p);
                    convertView = row;
                }
                p.setObject((ViewGroup) convertView);
                ba.raiseEvent2(p, true, layout.filler, false, (long) position, name, p, 1);
                return convertView;
            }
        };
        view.setAdapter(adapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                PanelWrapper p = new PanelWrapper();
                p.setObject((ViewGroup) row);
                ba.raiseEvent(p, UltimateListViewWrapper.this.eventName + "_itemclick", position, (int) id, p);
            }
        });
    }

    public void AddLayout(String name, String creatorSub, String fillerSub, int height, boolean unused) {
        layouts.put(name, new RowLayout(layouts.size(), creatorSub, fillerSub, height));
    }

    /** Adds count rows of the layout, with ids firstId, firstId + 1, ... */
    public void BulkAddItems(int count, String layoutName, int firstId) {
        for (int i = 0; i < count; i++) {
            itemLayouts.add(layoutName);
            itemIds.add((long) firstId + i);
        }
        adapter.notifyDataSetChanged();
    }

    public void ClearContent(BA ba) {
        itemLayouts.clear();
        itemIds.clear();
        adapter.notifyDataSetChanged();
    }

    public void RefreshContent() {
        adapter.notifyDataSetChanged();
    }

    /** A position past the end shows the end, as a list in touch mode does on a device. */
    public void PlaceItemFromTop(int position, int offset) {
        getObject().setSelectionFromTop(Math.min(position, itemIds.size() - 1), offset);
    }

    public void SetStyle(BA ba, byte style) {
        getObject().setDivider(null);
    }

    /** The rows here load their own pictures in the content filler, so these subs are not called. */
    public void SetLoadImageCallbacks(String loadingSub, String customLoadSub, String loadedSub, String errorSub) {
    }

    public void FastScroller(boolean enabled) {
        getObject().setFastScrollEnabled(enabled);
    }
}
