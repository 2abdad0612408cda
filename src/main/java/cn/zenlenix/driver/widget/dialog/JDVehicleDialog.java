/*
 * Lets the user choose one vehicle from a list. showVehicles stores the tip text and the vehicles,
 * and initViews turns each vehicle into a map of number, selected flag and click listener that
 * SocialStreamAdapter binds into a single row layout. The first vehicle starts selected; a row
 * click or the per-item listener moves the one selected flag, stores the choice in selectedVehicle
 * and redraws the list. Callers read getSelectedVehicle, which is null when the list is empty or
 * null.
 */
package cn.zenlenix.driver.widget.dialog;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenlenix.corelibs.utils.ListUtils;
import cn.zenlenix.driver.R;
import cn.zenlenix.driver.adapter.SocialStreamAdapter;
import cn.zenlenix.driver.bean.VehicleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JDVehicleDialog extends FanrDialog {

    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    List<VehicleBean> vehicles;
    /**
     * Keys pair by index with viewIds: number goes to R.id.number, while selected and
     * onclicklistener both go to R.id.selected.
     */
    String[] mapKeys = {"number", "selected", "onclicklistener"};
    SocialStreamAdapter adapter;
    private String extraText;
    public static final int[] ITEM_LAYOUT_IDS = new int[]{
            R.layout.building_renew_errorreport_item
    };
    private int[] viewIds = new int[]{
            R.id.number,                // 编号
            R.id.selected,
            R.id.selected,
    };
    VehicleBean selectedVehicle = null;
    /**
     * Row data handed to the adapter; the click handlers rewrite its selected entries in place.
     */
    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

    public JDVehicleDialog() {
        super();
    }

    public static JDVehicleDialog newInstance() {
        return new JDVehicleDialog();
    }

    public void showVehicles(FragmentManager fm, String text, List<VehicleBean> vehicles, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        this.extraText = text;
        // The tag uses the string form of the items list as it stands at this call; the fields set
        // after show are read later, when the view is created.
        show(fm, items + FanrTipsDialog.class.getName());
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.vehicles = vehicles;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vechile_info_dialog;
    }

    @Override
    protected void initViews() {
        super.initViews();
        TextView cancel = (TextView) rootView.findViewById(R.id.confirm);
        if (cancelListener != null) {
            cancel.setOnClickListener(cancelListener);
        } else {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();

                }
            });
        }

        TextView confirm = (TextView) rootView.findViewById(R.id.cancel);
        TextView titleTipsView = (TextView) rootView.findViewById(R.id.title_tips);
        if (!TextUtils.isEmpty(extraText)){
            titleTipsView.setText("(" + extraText + ")");
            titleTipsView.setVisibility(View.VISIBLE);
        }else {
            titleTipsView.setVisibility(View.GONE);
        }
        if (confirmListener == null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            confirm.setOnClickListener(confirmListener);
        }
        // Clearing items and selectedVehicle lets a rebuilt view start again from the vehicles
        // list instead of appending duplicate rows.
        items.clear();
        selectedVehicle = null;
        ListView listView = (ListView) rootView.findViewById(R.id.listview);
        if (vehicles != null) {
            for (final VehicleBean bean : vehicles) {
                Map<String, Object> item = new HashMap<String, Object>();

                item.put(mapKeys[0], bean.getNumber());
                // selectedVehicle was just reset, so each item starts unselected here; the first
                // one is marked after the loop.
                if (selectedVehicle != null && selectedVehicle.getId() == bean.getId()) {
                    item.put(mapKeys[1], true);
                } else {
                    item.put(mapKeys[1], false);
                }
                // position is the bean's index in vehicles, so a click maps back both to the
                // vehicle and to its row in items.
                final int position = vehicles.indexOf(bean);
                // adapter is assigned only further down, but this listener reads it at click time,
                // after that assignment.
                item.put(mapKeys[2], new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedVehicle = vehicles.get(position);
                        for (int i = 0; i < items.size(); i++) {
                            if (i == position) {
                                items.get(i).put(mapKeys[1], true);
                            } else {
                                items.get(i).put(mapKeys[1], false);
                            }
                        }
                        adapter.setData(items);
                        adapter.notifyDataSetChanged();
                    }
                });
                items.add(item);
            }
        }
        // For three vehicles the flags become true, false, false and the first vehicle is
        // selected; with none, selectedVehicle stays null.
        if(!ListUtils.isEmpty(items)) {
            items.get(0).put(mapKeys[1], true);
            selectedVehicle = vehicles.get(0);
        }
        HashMap<Integer, String[]> mapKeyMap = new HashMap<Integer, String[]>();
        mapKeyMap.put(ITEM_LAYOUT_IDS[0], mapKeys);
        HashMap<Integer, int[]> viewMap = new HashMap<Integer, int[]>();
        viewMap.put(ITEM_LAYOUT_IDS[0], viewIds);
        adapter = new SocialStreamAdapter(getActivity(), items, ITEM_LAYOUT_IDS, mapKeyMap, viewMap, 0, 0);
        // Returns true only after setting a CheckBox from a Boolean under R.id.selected, and false
        // for every other view and value.
        adapter.setViewBinder(new SocialStreamAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, Object textRepresentation) {
                boolean handled = false;
                if (view.getId() == R.id.selected && data instanceof Boolean) {
                    CheckBox checkBox = (CheckBox) view;
                    checkBox.setChecked((Boolean) data);
                    handled = true;
                }
                return handled;
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are built one per vehicle in order, so the list position indexes vehicles
                // directly; the flags are rewritten so exactly one is true before the adapter
                // redraws.
                selectedVehicle = vehicles.get(position);
                for (int i = 0; i < items.size(); i++) {
                    if (i == position) {
                        items.get(i).put(mapKeys[1], true);
                    } else {
                        items.get(i).put(mapKeys[1], false);
                    }
                }
                adapter.setData(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public VehicleBean getSelectedVehicle(){
        return selectedVehicle;
    }
}
