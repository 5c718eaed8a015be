// Stand-in for the Bluetooth receipt printer library (com.xmwdkk.boothprint, not served by any registry; the
// printer is a device): only the members the app calls. The search lists the host's paired Bluetooth devices and the
// one picked is the printer; what is queued for it is kept and reported printed, not sent.
package com.xmwdkk.boothprint;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.xmwdkk.boothprint.base.AppInfo;
import com.xmwdkk.boothprint.print.PrintUtil;
import com.xmwdkk.boothprint.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The printer search screen: lists the host's paired Bluetooth devices; the one tapped becomes the
 * connected printer and the default one. With none, it says so.
 */
public class SearchBluetoothActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        List<BluetoothDevice> devices = new ArrayList<>();
        if (adapter != null && adapter.isEnabled()) {
            devices.addAll(adapter.getBondedDevices());
        }
        if (devices.isEmpty()) {
            TextView none = new TextView(this);
            none.setText("未找到蓝牙设备");
            setContentView(none);
            return;
        }
        List<String> names = new ArrayList<>();
        for (BluetoothDevice device : devices) {
            names.add(device.getName() + "\n" + device.getAddress());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            BluetoothDevice device = devices.get(position);
            AppInfo.btAddress = device.getAddress();
            PrintUtil.setDefaultBluetoothDevice(this, device.getAddress(), device.getName());
            ToastUtil.showToast(this, "已连接" + device.getName());
            finish();
        });
        setContentView(list);
    }
}
