/*
 * Binds a list of maps to rows whose layout is chosen row by row. Each map's "itemType" indexes
 * layoutIds, and that layout id looks up parallel arrays of map keys and view ids. getView
 * inflates a row only when no recycled view is given, adding the extra padding once. It then
 * passes each key's value to bindView for the matching view. bindView lets the optional ViewBinder
 * claim the view first, and otherwise picks a default action by the value's type. setData only
 * swaps the list and does not notify the list view.
 */
package cn.zenlenix.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 多种行布局的列表适配器：每行是一个Map，"itemType"选择布局（默认0），
 * 布局对应的keys与viewIds按位置一一绑定
 */
public class SocialStreamAdapter extends BaseAdapter {

    /**
     * Lets a caller take over the binding of a single view. It receives the raw value and its text
     * form, which is "" for null.
     */
    public interface ViewBinder {
        /**
         * @return true 表示已处理，不再做默认绑定
         */
        boolean setViewValue(View view, Object data, Object textRepresentation);
    }

    private final LayoutInflater inflater;
    private List<Map<String, Object>> data;
    private final int[] layoutIds;
    /**
     * Both maps are keyed by layout resource id, not by item type, and keys[i] binds to
     * viewIds[i].
     */
    private final Map<Integer, String[]> keysMap;
    private final Map<Integer, int[]> viewIdsMap;
    /** 每行额外的上、下留白（px） */
    private final int itemPaddingTop;
    private final int itemPaddingBottom;
    private ViewBinder viewBinder;

    public SocialStreamAdapter(Context context, List<Map<String, Object>> data, int[] layoutIds,
            Map<Integer, String[]> keysMap, Map<Integer, int[]> viewIdsMap, int itemPaddingTop,
            int itemPaddingBottom) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.layoutIds = layoutIds;
        this.keysMap = keysMap;
        this.viewIdsMap = viewIdsMap;
        this.itemPaddingTop = itemPaddingTop;
        this.itemPaddingBottom = itemPaddingBottom;
    }

    public void setData(List<Map<String, Object>> data) {
        this.data = data;
    }

    public void setViewBinder(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There is one recycle pool per layout, so item types must run from 0 to layoutIds.length
        // - 1.
        return layoutIds.length;
    }

    @Override
    public int getItemViewType(int position) {
        Object type = getItem(position).get("itemType");
        // A missing or non-Integer itemType falls back to the first layout. For example,
        // {itemType=2} uses layoutIds[2].
        return type instanceof Integer ? (Integer) type : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = layoutIds[getItemViewType(position)];
        View view = convertView;
        // Padding is added only to newly inflated rows. Recycled views from the same type's pool
        // already carry it, so adding it again would make reused rows taller each time.
        if (view == null) {
            view = inflater.inflate(layoutId, parent, false);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + itemPaddingTop,
                    view.getPaddingRight(), view.getPaddingBottom() + itemPaddingBottom);
        }
        Map<String, Object> item = getItem(position);
        String[] keys = keysMap.get(layoutId);
        int[] viewIds = viewIdsMap.get(layoutId);
        if (keys != null && viewIds != null) {
            // Pairs stop at the shorter of the two arrays, and a view id not found in this layout
            // is skipped.
            for (int i = 0; i < keys.length && i < viewIds.length; i++) {
                View v = view.findViewById(viewIds[i]);
                if (v != null) {
                    bindView(v, item.get(keys[i]));
                }
            }
        }
        return view;
    }

    private void bindView(View view, Object value) {
        // null binds as empty text, so a TextView is cleared instead of keeping a recycled row's
        // old text.
        String text = value == null ? "" : value.toString();
        if (viewBinder != null && viewBinder.setViewValue(view, value, text)) {
            return;
        }
        // Branch order matters. A Boolean only sets visibility and never text. An Integer becomes
        // an image only on an ImageView; on a TextView it is shown as text. Any other view and
        // value pair is left untouched.
        if (value instanceof View.OnClickListener) {
            view.setOnClickListener((View.OnClickListener) value);
        } else if (value instanceof Boolean) {
            view.setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
        } else if (value instanceof Integer && view instanceof ImageView) {
            ((ImageView) view).setImageResource((Integer) value);
        } else if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
