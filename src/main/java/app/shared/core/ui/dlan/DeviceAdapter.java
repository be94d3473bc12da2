/*
 * Lists cast devices with the platform one-line layout, whose root is a TextView, and replaces the
 * default text with each device's friendly name; view recycling is left to ArrayAdapter.
 */
package app.shared.core.ui.dlan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.movie.heaven.been.dlan.ClingDevice;

/**
 * 投屏设备列表，每行显示设备名
 */
public class DeviceAdapter extends ArrayAdapter<ClingDevice> {

    public DeviceAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setText(getItem(position).getDevice().getDetails().getFriendlyName());
        return textView;
    }
}
