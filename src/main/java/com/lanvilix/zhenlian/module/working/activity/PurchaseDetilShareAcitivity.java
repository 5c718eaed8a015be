/*
 * Shows one shared-pharmacy purchase order, lets the user act on it according to the integer
 * "function" extra (0 and 3 get their own branches), and prints a delivery slip on a Bluetooth
 * receipt printer. init binds the views, reads the order bean from the intent and fills the
 * header, amounts, timeline and action buttons from it, then downloads the medicine detail and
 * builds one list per medicine group. Button clicks open confirmation dialogs and call HttpUtils;
 * each success callback changes the shared mBean in place and calls changeOrderStatus, which
 * redraws the status and buttons and posts an EventCenter for other screens. Printing runs
 * initBluetooth, then printRecord, then print, which encodes the slip with PrinterWriter80mm and
 * adds the bytes to PrintQueue. The Bluetooth receiver is registered in onStart and unregistered
 * in onStop.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xmwdkk.boothprint.SearchBluetoothActivity;
import com.xmwdkk.boothprint.base.AppInfo;
import com.xmwdkk.boothprint.bt.BtInterface;
import com.xmwdkk.boothprint.bt.BtUtil;
import com.xmwdkk.boothprint.print.GPrinterCommand;
import com.xmwdkk.boothprint.print.PrintMsgEvent;
import com.xmwdkk.boothprint.print.PrintQueue;
import com.xmwdkk.boothprint.print.PrintUtil;
import com.xmwdkk.boothprint.printutil.PrinterWriter;
import com.xmwdkk.boothprint.printutil.PrinterWriter80mm;
import com.xmwdkk.boothprint.util.ToastUtil;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.bean.BtMacRootBean;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyMacList;
import com.lanvilix.zhenlian.module.patients.bean.ProcessRecordBean;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.SharmacyOrderMedicineBean;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.adapter.ProcessDetailAdapter;
import com.lanvilix.zhenlian.module.working.bean.DeliverGoodsResultBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyDeliverGoodsLogDetail;
import com.lanvilix.zhenlian.module.working.bean.SharmacyOrderListResultBean;
import com.lanvilix.zhenlian.module.working.widget.SelectExpressBottomPopup;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.rvhelper.FlowLayoutManager;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.DateUtil;
import com.lanvilix.zhenlian.utils.NetDataManager;
import com.lanvilix.zhenlian.utils.StringUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;
import com.lanvilix.zhenlian.utils.view.WheelPickerTheTimeLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BtInterface so mBtReceiver can hand each Bluetooth broadcast to one of the bt*
 * callbacks, and PickerClickListener so the expected-delivery-time wheel reports back through
 * onSubmit and onCancel.
 */
public class PurchaseDetilShareAcitivity extends BaseActivity implements BtInterface, WheelPickerTheTimeLayout.PickerClickListener {
    @BindView(R.id.tv_func)
    TextView tv_func;
    @BindView(R.id.tv_caozuoren)
    TextView tv_caozuoren;
    @BindView(R.id.tv_yifu)
    TextView tv_yifu;
    @BindView(R.id.tv_caigouren)
    TextView tv_caigouren;
    @BindView(R.id.tv_tuikuan)
    TextView tv_tuikuan;
    @BindView(R.id.tv_send_time)
    TextView tv_send_time;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_shoukuan)
    TextView tv_shoukuan;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_yingfujine)
    TextView tv_yingfujine;
    @BindView(R.id.shouhuodizhi)
    TextView shouhuodizhi;
    @BindView(R.id.tv_shouhuodizhi)
    TextView tv_shouhuodizhi;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.iv_select_tips)
    ImageView iv_select_tips;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.iv_tjdn)
    ImageView iv_tjdn;
    @BindView(R.id.tv_tjdn)
    TextView tv_tjdn;
    /**
     * These views, like the other private view fields below, are not ButterKnife-bound; bindViews
     * looks them up, so they are null until init has called it.
     */
    private TextView tv_yifu1;
    private TextView tv_caozuoren1;
    private TextView tv_youhui1;
    private TextView tv_yingfujine1;
    private TextView tv_zongjie;
    @BindView(R.id.iv_bg_transparent)
    ImageView iv_bg_transparent;
    @BindView(R.id.iv_select)
    ImageView iv_select;

    /**
     * Shows goosList, the express records; it is created in init after initView may already have
     * put one row into goosList.
     */
    BaseAdapter mGoodsAdapter;
    @BindView(R.id.ll_root_med)
    LinearLayout ll_root_med;

    /**
     * The order being shown, read from the "SharmacyOrderListBean" extra in init. Every display
     * method and request reads it, and the success callbacks write the new status, refund flag,
     * note or delivery time back into it so that redraws match the server.
     */
    SharmacyOrderListResultBean.ListBean mBean;
    private TextView tv_phone;
    private TextView tv_address;
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_state;
    private TextView tv_youhui;
    private TextView tv_zhenjin;
    private TextView pay_time;
    private TextView tv_pay_time;
    private TextView tv_fukuan;
    private TextView tv_lianxidianhua;
    private TextView tv_souhuodizhi;
    private RelativeLayout rl_receiver;
    private RelativeLayout rl_jine;
    private LinearLayout ll_zongjia;
    private RelativeLayout rl_zongjia;
    private LinearLayout ll_express_info;

    /**
     * Obtained lazily in initBluetooth; printRecord uses it without looking it up again, so
     * printing has to start from initBluetooth.
     */
    BluetoothAdapter mAdapter;

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected int getView() {
        return R.layout.activity_purchase_share_detil;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop ties the receiver to the visible lifetime,
        // so each start is paired with exactly one stop.
        BtUtil.registerBluetoothReceiver(mBtReceiver, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BtUtil.unregisterBluetoothReceiver(mBtReceiver, this);
    }

    /**
     * 打印结果通知
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrintMsgEvent event) {
        // Only type 2 print events produce a toast; every other PrintMsgEvent type is ignored by
        // this screen.
        if (event.type == 2) {
            ToastUtils.showLong(mContext, event.msg);
        }
    }

    /**
     * Checks the Bluetooth state, then hands the order to printRecord. No adapter gives a toast
     * and stops; a disabled adapter that is not in STATE_OFF (turning on or off) also stops; a
     * disabled adapter in STATE_OFF gets an enable() request and the method goes on without
     * waiting for it to finish.
     */
    private void initBluetooth(SharmacyOrderListResultBean.ListBean bean) {
        if (mAdapter == null) {
            mAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (mAdapter == null) {
            ToastUtils.showShort(mContext, "该设备没有蓝牙模块");
            return;
        }
        Log.d("Bluetooth-State()", "BluetoothAdapter.getState()" + mAdapter.getState());
        //1：如果没打开蓝牙 2：如果蓝牙正在关闭中
        if (!mAdapter.isEnabled()) {
            if (mAdapter.getState() != BluetoothAdapter.STATE_OFF) {
                ToastUtils.showShort(mContext, "蓝牙未打开");
                return;
            }
            mAdapter.enable();
        }
        // A missing default printer address only triggers a hint toast; printRecord still runs and
        // decides by AppInfo.btAddress instead.
        if (TextUtils.isEmpty(PrintUtil.getDefaultBluethoothDeviceAddress(mActivity.getApplicationContext()))) {
            ToastUtils.showShort(mContext, "尚未绑定蓝牙打印设备，请点击蓝牙设备进行绑定！");
        }
        PrintUtil.getDefaultBluetoothDeviceName(mActivity.getApplicationContext());
        ToastUtils.showShort(mContext, "目前打印功能仅支持80mm蓝牙热敏票据打印机");
        printRecord(bean);
    }
    /**
     * Branches on AppInfo.btAddress. With no connected address it fetches the registered equipment
     * list and opens SearchBluetoothActivity so a printer can be chosen; with an address it
     * downloads the order's medicine detail again and prints it. The order is not printed in the
     * first branch, so the user has to tap print again after connecting.
     */
    private void printRecord(SharmacyOrderListResultBean.ListBean item) {
        if (TextUtils.isEmpty(AppInfo.btAddress)) {
            ToastUtil.showToast(mContext,  "请连接蓝牙...");
            HttpUtils.getInstance().getTeqMacList(new ReqBodyMacList(null), new BaseObserver<BtMacRootBean>(mActivity) {
                @Override
                protected void onHandleSuccess(BtMacRootBean bean) {
                    // Collects each entry's equipment ID; a null or empty response leaves the list
                    // empty, and the search screen is opened anyway with that empty "macList"
                    // extra.
                    ArrayList list = new ArrayList<>();
                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                        for (int i = 0; i < bean.getList().size(); i++) {
                            list.add(bean.getList().get(i).getEquipmentId());
                        }
                    }
                    Intent intent = new Intent(mContext, SearchBluetoothActivity.class);
                    intent.putExtra("macList", list);
                    startActivity(intent);
                }
            });
        } else {
            if (item == null)
                return;

            // When the adapter has been switched off since initBluetooth, this call only asks for
            // it to be enabled and shows a hint; nothing is printed until the next tap.
            if (mAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                mAdapter.enable();
                ToastUtil.showToast(mContext,  "蓝牙被关闭请打开...");
            } else {
                // The loading dialog is shown before the request and closed in onEndNetwork, the
                // observer's end-of-request hook, rather than inside onHandleSuccess.
                MaterialDialog dialog = APPUtil.getLoadingDialog((Activity) mContext, "请稍等", "准备打印...");
                dialog.show();
                HttpUtils.getInstance().getSharedPharmacyOrderDetail2(item.getId(), new BaseObserver<List<SharmacyOrderMedicineBean>>(mActivity) {
                    @Override
                    protected void onHandleSuccess(List<SharmacyOrderMedicineBean> medicineBeans) {
                        // A null detail list becomes empty so the slip still prints its header,
                        // receiver block and a total of 0.
                        if (medicineBeans == null) {
                            medicineBeans = new ArrayList<>();
                        }
                        print(item, medicineBeans);
                    }
                    @Override
                    public void onEndNetwork() {
                        super.onEndNetwork();
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Builds a short test page: the organisation name centred and bold, a printer reset, then
     * fixed text lines encoded as GBK, all added to the print queue as one job.
     */
    private void printsss() {
        ArrayList<byte[]> bytes = new ArrayList<byte[]>();
        try {
            PrinterWriter printer = new PrinterWriter80mm(80, 255);
            printer.setFontSize(0);
            printer.printLineFeed();
            printer.setAlignCenter();
            printer.setEmphasizedOn();
            printer.print(UserDataUtils.getInstance().getUserInfo().getOrgName());
            printer.printLineFeed();
            printer.setEmphasizedOff();
            bytes.add(printer.getDataAndClose());
            bytes.add(GPrinterCommand.reset);
            bytes.add("蓝牙打印测试\n蓝牙打印测试\n蓝牙打印测试\n\n".getBytes("gbk"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 加入数据队列
        PrintQueue.getQueue(getApplicationContext()).add(bytes);
    }

    /**
     * Builds the delivery slip as a list of byte chunks: first the centring command taken out with
     * getDataAndReset, then GPrinterCommand.reset, then the whole body as one chunk from
     * getDataAndClose. The body runs: title, prescribing clinic, doctor, order id and time,
     * receiver block, medicine lines grouped by type, the extra processing line, the total count
     * and a partial cut. Any exception is caught and logged, and the list is queued as it stands,
     * so a failure in the body leaves only the two leading chunks.
     */
    private void print(SharmacyOrderListResultBean.ListBean record, List<SharmacyOrderMedicineBean> medicineBeans) {
        ArrayList<byte[]> bytes = new ArrayList<byte[]>();
        try {
            PrinterWriter printer = new PrinterWriter80mm(80, 255);
            printer.setAlignCenter();
            bytes.add(printer.getDataAndReset());
            bytes.add(GPrinterCommand.reset);
            printer.printLine();//横线
            printer.printLineFeed();
            printer.setFontSize(1);
            printer.printLineFeed();
            printer.setAlignCenter();
            printer.setEmphasizedOn();
            printer.print("发货单");
            printer.printLineFeed();
            printer.printLineFeed();
            printer.setEmphasizedOff();
            printer.setFontSize(0);
            printer.setAlignCenter();
            // printInOneLine is given an empty right part and 0, so each label and value fills the
            // left side of one line.
            printer.printInOneLine("开方诊所：" + record.getPurchaseClinicName(), "", 0);
            printer.printLineFeed();
            printer.setAlignCenter();
            printer.printInOneLine("开方医生：" + record.getCreateUserName(), "", 0);
            printer.printLineFeed();
            printer.setAlignCenter();
            printer.printInOneLine("订单号：" + record.getId(), "", 0);
            printer.printLineFeed();
            printer.setAlignCenter();
            printer.printInOneLine("订单时间：" + record.getCreateTime(), "", 0);
            printer.printLineFeed();
            printer.printLine();//横线
            printer.printLineFeed();
            printer.setAlignCenter();
            printer.printInOneLine("收货人：" + record.getReceiver(), "", 0);
            printer.printLineFeed();
            printer.setAlignCenter();
            printer.printInOneLine("联系电话：" + record.getReceiverPhone(), "", 0);
            printer.printLineFeed();
            printer.setAlignCenter();
            printer.printInOneLine("收货地址：" + record.getReceiverAddress(), "", 0);
            printer.printLineFeed();
            printer.printLine();//横线
            printer.printLineFeed();
            printer.setAlignCenter();
            printer.printInOneLine("药品明细：", "", 0);
            printer.printLineFeed();
            // sMed holds one medicine line and is replaced after that line is printed; sPro
            // collects the extra processing text of every group and is printed once after the
            // loop.
            StringBuffer sMed = new StringBuffer();
            StringBuffer sPro = new StringBuffer();
            // Counts medicine rows, not quantities: two groups with 3 and 2 rows give a total of
            // 5, whatever each row's count is.
            int totalCount = 0;
            for (SharmacyOrderMedicineBean bean : medicineBeans) {
                List<RecordMedicineInfo> list = bean.getDataList();
                // A group's type heading comes from its first row; an empty group gets "" and no
                // heading line.
                String type = list.isEmpty() ? "" : list.get(0).getMedicinalType();
                //类型
                if (!TextUtils.isEmpty(type)) {
                    printer.setAlignCenter();
                    printer.printInOneLine(type + ":", "", 0);
                    printer.printLineFeed();
                }
                // 附加-创建种类
                if (!bean.getProcessDetail().isEmpty()) {
                    ProcessRecordBean processRecordBean = bean.getProcessDetail().get(0);
                    sPro.append(type); // 方剂类型
                    sPro.append(processRecordBean.getAppShowProcessType()); // 方剂名
                    // 附加-数量
                    for (ProcessRecordBean processBean : bean.getProcessDetail()) {
                        sPro.append(processBean.getMedicineName());
                        sPro.append(" x ");
                        sPro.append(processBean.getSaleTotal());
                        sPro.append(" ");
                    }
                }
                totalCount += list.size();
                for (int i = 0; i < list.size(); i++) {
                    RecordMedicineInfo chuScMedicineInfo = list.get(i);
                    // The (int) cast applies to the product of getSaleTotal() and
                    // getCommodityCount(). A sale total of 2.7 with a commodity count of 3 prints
                    // 8.
                    // getEquivalent() is also cut, so 2.5 prints as 2.
                    sMed.append(chuScMedicineInfo.getFullName()).append(" [").append((int) chuScMedicineInfo.getEquivalent()).append(chuScMedicineInfo.getWeightUnit()).append("/").append(chuScMedicineInfo.getUnit()).append("]")
                            .append(",").append((int) (chuScMedicineInfo.getSaleTotal() * chuScMedicineInfo.getCommodityCount())).append(chuScMedicineInfo.getUnit())
                            .append("  ").append(TextUtils.isEmpty(chuScMedicineInfo.getLocationNumber()) ? "" : "库位号：" + chuScMedicineInfo.getLocationNumber())
                            .append("  ").append(TextUtils.isEmpty(chuScMedicineInfo.getManufacturer()) ? "" : chuScMedicineInfo.getManufacturer());
                    //diaosanfen x1 [2g/袋]
                    printer.printInOneLine(sMed.toString(), "", 0);
                    printer.printLineFeed();
                    sMed = new StringBuffer();
                }
            }
            // All processing text goes on a single "附加" line after every group, even when sPro is
            // empty.
            printer.printLineFeed();
            printer.setAlignCenter();
            printer.printInOneLine("附加：" + sPro.toString(), "", 0);
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLine();//横线
            printer.printLineFeed();
            printer.setAlignCenter();
            // The total is passed as the right-hand part, so it is printed at the right side of
            // the line.
            printer.printInOneLine("", "总计数量: " + totalCount, 0);
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            // Four line feeds move the last text past the cutter before the partial cut.
            printer.feedPaperCutPartial();
            bytes.add(printer.getDataAndClose());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 加入数据队列
        PrintQueue.getQueue(getApplicationContext()).add(bytes);
    }


    /**
     * Dispatches Bluetooth broadcasts to the BtInterface callbacks by action; a null intent or an
     * empty action is dropped, and actions not listed are ignored.
     */
    protected BroadcastReceiver mBtReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                btStartDiscovery(intent);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                btFinishDiscovery(intent);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                btStatusChanged(intent);
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                btFoundDevice(intent);
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                btBondStatusChange(intent);
            } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                btPairingRequest(intent);
            }
        }
    };
    /**
     * Icons, connecting lines and time labels of the five-step order timeline; bindViews looks
     * them up and initTimeLine sets them from the order status.
     */
    private ImageView mIv_tjdn;
    private ImageView mIv_line1;
    private TextView mTv_line1;
    private ImageView mIv_fkcg;
    private ImageView mIv_line2;
    private TextView mTv_line2;
    private ImageView mIv_spck;
    private ImageView mIv_line3;
    private TextView mTv_line3;
    private ImageView mIv_ddsh;
    private ImageView mIv_line4;
    private TextView mTv_line4;
    private ImageView mIv_wc;
    private TextView mTv_tjdn;
    private TextView mTv_tjdn_time;
    private TextView mTv_fkcg;
    private TextView mTv_fkcg_time;
    private TextView mTv_spck;
    private TextView mTv_spck_time;
    private TextView mTv_ddsh;
    private TextView mTv_ddsh_time;
    private TextView mTv_wancheng;
    private TextView mTv_wancheng_time;

    /**
     * Looks up every view that ButterKnife does not bind. It has to run before initView, which
     * writes into these fields. mIv_tjdn and the bound iv_tjdn use the same id, and initTimeLine
     * uses the bound one for the first step.
     */
    private void bindViews() {
        mIv_tjdn = (ImageView) findViewById(R.id.iv_tjdn);

        mIv_line1 = (ImageView) findViewById(R.id.iv_line1);
        mTv_line1 = (TextView) findViewById(R.id.tv_line1);

        mIv_fkcg = (ImageView) findViewById(R.id.iv_fkcg);

        mIv_line2 = (ImageView) findViewById(R.id.iv_line2);
        mTv_line2 = (TextView) findViewById(R.id.tv_line2);

        mIv_spck = (ImageView) findViewById(R.id.iv_spck);

        mIv_line3 = (ImageView) findViewById(R.id.iv_line3);
        mTv_line3 = (TextView) findViewById(R.id.tv_line3);

        mIv_ddsh = (ImageView) findViewById(R.id.iv_ddsh);

        mIv_line4 = (ImageView) findViewById(R.id.iv_line4);
        mTv_line4 = (TextView) findViewById(R.id.tv_line4);

        mIv_wc = (ImageView) findViewById(R.id.iv_wc);

        mTv_tjdn = (TextView) findViewById(R.id.tv_tjdn);
        mTv_tjdn_time = (TextView) findViewById(R.id.tv_tjdn_time);

        mTv_fkcg = (TextView) findViewById(R.id.tv_fkcg);
        mTv_fkcg_time = (TextView) findViewById(R.id.tv_fkcg_time);

        mTv_spck = (TextView) findViewById(R.id.tv_spck);
        mTv_spck_time = (TextView) findViewById(R.id.tv_spck_time);

        mTv_ddsh = (TextView) findViewById(R.id.tv_ddsh);
        mTv_ddsh_time = (TextView) findViewById(R.id.tv_ddsh_time);

        mTv_wancheng = (TextView) findViewById(R.id.tv_wancheng);
        mTv_wancheng_time = (TextView) findViewById(R.id.tv_wancheng_time);

        tv_lianxidianhua = (TextView) findViewById(R.id.tv_lianxidianhua);
        tv_souhuodizhi = (TextView) findViewById(R.id.tv_souhuodizhi);

        tv_fukuan = (TextView) findViewById(R.id.tv_fukuan);

        tv_state = (TextView) findViewById(R.id.tv_state);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);

        pay_time = (TextView) findViewById(R.id.pay_time);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        tv_youhui = (TextView) findViewById(R.id.tv_youhui);
        tv_zhenjin = (TextView) findViewById(R.id.tv_zhenjin);

        tv_yifu1 = (TextView) findViewById(R.id.tv_yifu1);
        tv_caozuoren1 = (TextView) findViewById(R.id.tv_caozuoren1);
        tv_youhui1 = (TextView) findViewById(R.id.tv_youhui1);
        tv_yingfujine1 = (TextView) findViewById(R.id.tv_yingfujine1);
        tv_zongjie = (TextView) findViewById(R.id.tv_zongjie);

        rl_jine = (RelativeLayout) findViewById(R.id.rl_jine);
        rl_receiver = (RelativeLayout) findViewById(R.id.rl_receiver);
        ll_zongjia = (LinearLayout) findViewById(R.id.ll_zongjia);
        rl_zongjia = (RelativeLayout) findViewById(R.id.rl_zongjia);
        ll_express_info = (LinearLayout) findViewById(R.id.ll_express_info);
    }

    /**
     * pageNum is reset to 1 by a refreshing getDeliverGoodsList; goosList backs mGoodsAdapter;
     * function selects the branch in initView, initOptionButton and onViewClicked.
     */
    int pageNum = 1;
    List<DeliverGoodsResultBean.ListBean> goosList = new ArrayList<>();
    int function = 0;

    /**
     * The order matters: bindViews fills the private view fields, initView reads them and may put
     * a row into goosList, the adapter is then built over goosList, and initData starts the
     * network loads last.
     */
    @Override
    protected void init() {
        bindViews();
        // A missing extra gives 0, which takes the same branches as an explicit 0.
        function = getIntent().getIntExtra("function", 0);
        mBean = getIntent().getParcelableExtra("SharmacyOrderListBean");
        initView();

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshData(false);
            }
        });
        mGoodsAdapter = new BaseAdapter<DeliverGoodsResultBean.ListBean, BaseViewHolder>(R.layout.item_goods_deliver, goosList) {
            @Override
            protected void convert(BaseViewHolder helper, DeliverGoodsResultBean.ListBean item) {
                // Shows the Chinese name when present and otherwise falls back to the express
                // name.
                helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getChineseCharacter()) ? item.getExpressName() : item.getChineseCharacter());
                helper.setText(R.id.tv_jine, item.getExpressNumber());
                helper.setText(R.id.tv_caozuo, item.getUserName());
                helper.setText(R.id.tv_data, item.getCreateTime());
            }
        };
        APPUtil.onBindEmptyView(mContext, mGoodsAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off so this list scrolls with the page around it instead of on its
        // own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mGoodsAdapter);
        mGoodsAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Fills the header and amount views from mBean, then calls the status, timeline and button
     * setup. The discount is deratePrice plus couponPrice, passed through APPUtil.formatDouble
     * with 2; the goods amount is totalPrice minus the discount, held at 0 or more; the payable
     * amount adds postage and consultation. Example: total 100, derate 5, coupon 10 gives a
     * discount of 15, so 85 + postage 8 + consultation 0 = 93. A discount of 120 on the same order
     * makes the goods part 0 and the payable 8.
     */
    private void initView() {
        mTvTitle.setText("订单详情");
        tv_caigouren.setText(mBean.getId());
        tv_func.setText(mBean.getCreateTime());
        tv_zongjie.setText("￥" + mBean.getTotalPrice());
        tv_yifu.setText(mBean.getTotalPrice() + "");
        tv_caozuoren.setText(mBean.getPostage() + "");
        double youhui = APPUtil.formatDouble(mBean.getDeratePrice() + mBean.getCouponPrice(), 2);
        tv_youhui.setText(youhui + "");
        tv_zhenjin.setText(mBean.getConsultation() + "");
        double tuikuan = mBean.getTotalPrice() - youhui;
        if (tuikuan < 0)
            tuikuan = 0;
        double totalAmout = tuikuan + mBean.getPostage() + mBean.getConsultation();
        totalAmout = APPUtil.formatDouble(totalAmout, 2);

        tv_yingfujine.setText("￥" + totalAmout);
        tv_yifu1.setText(mBean.getTotalPrice() + "");
        tv_caozuoren1.setText(mBean.getPostage() + "");
        tv_youhui1.setText(youhui + "");
        tv_yingfujine1.setText("￥" + totalAmout);

        tv_beizhu.setText(mBean.getReceiver());
        tv_lianxidianhua.setText(mBean.getReceiverPhone());
        tv_souhuodizhi.setText(mBean.getReceiverAddress());
        tv_pay_time.setText(mBean.getPayTime());
        tv_tips.setText(mBean.getOrderBak());
        String expectedDeliveryTime = mBean.getExpectedDeliveryTime();
        // A timestamp longer than 16 characters is cut to its first 16, so "yyyy-MM-dd HH:mm:ss"
        // shows as "yyyy-MM-dd HH:mm"; an empty value, or one of 16 characters or fewer, shows as
        // unknown.
        if (TextUtils.isEmpty(expectedDeliveryTime) || expectedDeliveryTime.length() <= 16) {
            tv_send_time.setText("未知");
        } else {
            expectedDeliveryTime = expectedDeliveryTime.substring(0, 16);
            tv_send_time.setText("大约 " + expectedDeliveryTime + " 送达");

        }

        int orderStatus = mBean.getOrderStatus();
        // Function 0 shows the purchasing clinic and receiver; function 3 shows the patient with a
        // gender-based avatar, age and phone. Any other value runs neither branch and leaves the
        // layout defaults.
        if (function == 0) {
            shouhuodizhi.setText("总金额");
            tv_shouhuodizhi.setText(totalAmout + "元");
            tv_fukuan.setVisibility(View.VISIBLE);
            tv_fukuan.setText("打印");
            iv_avatar.setImageResource(R.drawable.ic_local);
            tv_name.setText(mBean.getPurchaseClinicName());
            tv_phone.setText("收货人：" + (!TextUtils.isEmpty(mBean.getReceiver())?mBean.getReceiver():"未知") + " " + mBean.getReceiverPhone());
            tv_address.setText(mBean.getReceiverAddress());

            rl_receiver.setVisibility(View.GONE);
            rl_zongjia.setVisibility(View.GONE);
            // Express info is hidden while the order is at status 1 or lower, or at 11; the
            // function 3 branch below hides it at status 0 or 11.
            if (mBean.getOrderStatus() <= 1 || mBean.getOrderStatus() == 11){
                ll_express_info.setVisibility(View.GONE);
            }
            iv_select_tips.setVisibility(View.GONE);
            iv_select.setVisibility(View.GONE);
        } else if (function == 3) {
            shouhuodizhi.setText("总金额");
            tv_shouhuodizhi.setText(totalAmout + "元");
            tv_fukuan.setVisibility(View.VISIBLE);
            tv_fukuan.setText("打印");
            tv_name.setText(mBean.getPatientName());
            // Any sex value other than "男", null included, gets the female avatar.
            if ("男".equals(mBean.getSex())){
                iv_avatar.setImageResource(R.drawable.headmale_doc);
            } else {
                iv_avatar.setImageResource(R.drawable.headfemale_doc);
            }
            String birthdayAge = APPUtil.getFormatBirthday(mBean.getBirthday());
            tv_phone.setText(birthdayAge + " " + (!TextUtils.isEmpty(mBean.getPhone())?mBean.getPhone():"未知"));
            tv_address.setText("开方医生：" + mBean.getCreateUserName());
            rl_jine.setVisibility(View.GONE);
            pay_time.setVisibility(View.GONE);
            tv_pay_time.setVisibility(View.GONE);
            ll_zongjia.setVisibility(View.GONE);
            if (mBean.getOrderStatus() == 0 ||mBean.getOrderStatus() == 11){
                ll_express_info.setVisibility(View.GONE);
            }
        }
        // When the order carries both a delivery operator name and an express name, a single
        // express row is built from the order's own fields and replaces whatever goosList held;
        // the adapter built later in init displays it.
        if (!TextUtils.isEmpty(mBean.getDeliveName()) && !TextUtils.isEmpty(mBean.getExpressName())) {
            DeliverGoodsResultBean.ListBean itemBean = new DeliverGoodsResultBean.ListBean();
            itemBean.setExpressName(mBean.getExpressName());
            itemBean.setChineseCharacter(mBean.getChineseCharacter());
            itemBean.setExpressNumber(mBean.getExpressNo());
            itemBean.setUserName(mBean.getDeliveName());
            itemBean.setCreateTime(mBean.getShipmentTime());
            goosList.clear();
            goosList.add(itemBean);
        }

        // initTimeLine gets the status read before the branches; the other two methods read mBean
        // themselves.
        initOrderStatus();
        initTimeLine(orderStatus);
        initOptionButton();
    }
    /**
     * Sets the status text from the server's status string, then applies the role-specific
     * relabels. The refunded overlay is shown for either of the two refund-done strings and hidden
     * for everything else, so a redraw clears it once the status string changes.
     */
    private void initOrderStatus() {
        tv_state.setText(mBean.getOrderStatusStr());
        if ("已发货".equals(mBean.getOrderStatusStr()) && function == 3) {
            tv_state.setText("待收货");
        }
        if ("审核中".equals(mBean.getOrderStatusStr()) && function == 0){
            tv_state.setText("退单审核");
        }

        if ("退款完成".equals(mBean.getOrderStatusStr()) || "退款成功".equals(mBean.getOrderStatusStr())) {
            iv_bg_transparent.setVisibility(View.VISIBLE);
        } else {
            iv_bg_transparent.setVisibility(View.GONE);
        }
    }

    /**
     * Starts with both action buttons hidden and shows them by role and status. Function 0: status
     * 1 shows the refund button and "发货", status 4 shows the refund button and "确认送达", any other
     * status hides the main button, and an order under review switches to reject/approve. Function
     * 3: the main button is visible when isPay is 0 or the status is 0 or 4, both buttons are
     * hidden under review, and the two select icons are hidden for any status but 0. The delete
     * button is shown at status 0 or 11 for every role.
     */
    private void initOptionButton() {
        tv_tuikuan.setVisibility(View.GONE);
        tv_shoukuan.setVisibility(View.GONE);
        if (function == 0) {//供货方
            tv_shoukuan.setVisibility(View.VISIBLE);
            if (mBean.getOrderStatus() == 1) {//待发货
                tv_tuikuan.setText("退单");
                tv_tuikuan.setVisibility(View.VISIBLE);
                tv_shoukuan.setText("发货");
            } else if (mBean.getOrderStatus() == 4) {
                tv_tuikuan.setText("退单");
                tv_tuikuan.setVisibility(View.VISIBLE);
                tv_shoukuan.setText("确认送达");
            } else {
                tv_shoukuan.setVisibility(View.GONE);
            }
            if ("审核中".equals(mBean.getOrderStatusStr())) {
                tv_tuikuan.setText("拒绝");
                tv_tuikuan.setVisibility(View.VISIBLE);
                tv_shoukuan.setText("通过");
                tv_shoukuan.setVisibility(View.VISIBLE);
            }
        } else if (function == 3) {//采购方
            if (mBean.getOrderStatus() == 0) {//待付款
                tv_shoukuan.setText("付款");
            } else if (mBean.getOrderStatus() == 1) {//待发货
                tv_tuikuan.setText("申请退单");
                tv_tuikuan.setVisibility(View.VISIBLE);
            } else if (mBean.getOrderStatus() == 4) {//待收货
                tv_tuikuan.setText("申请退单");
                tv_tuikuan.setVisibility(View.VISIBLE);
                tv_shoukuan.setText("确认收货");
            }

            if ((mBean.getIsPay() == 0) || (mBean.getOrderStatus() == 0) || (mBean.getOrderStatus() == 4)) {//待付款
                tv_shoukuan.setVisibility(View.VISIBLE);
            } else {
                tv_shoukuan.setVisibility(View.GONE);
            }
            if ("审核中".equals(mBean.getOrderStatusStr())) {
                tv_shoukuan.setVisibility(View.GONE);
                tv_tuikuan.setVisibility(View.GONE);
            }
            if (mBean.getOrderStatus() != 0) {
                iv_select_tips.setVisibility(View.GONE);
                iv_select.setVisibility(View.GONE);
            }

        }
        if (mBean.getOrderStatus() == 0 || mBean.getOrderStatus() == 11) {
            tv_check.setVisibility(View.VISIBLE);
        } else {
            tv_check.setVisibility(View.GONE);

        }
    }

    private void initTimeLine(int orderStatus) {
        switch (orderStatus) {//订单状态
            case 0://待付款
                iv_tjdn.setSelected(true);
                tv_tjdn.setSelected(true);
                mTv_tjdn_time.setText(mBean.getCreateTime());
                break;
            case 1://待发货
            case 2:
                iv_tjdn.setSelected(true);
                tv_tjdn.setSelected(true);
                mTv_tjdn_time.setText(mBean.getCreateTime());

                mIv_line1.setImageResource(R.drawable.yiwanc);
                mTv_line1.setText("");

                mIv_fkcg.setSelected(true);
                mTv_fkcg.setSelected(true);
                mTv_fkcg_time.setText(mBean.getPayTime());
                mIv_line2.setImageResource(R.drawable.jinxingz);
                mTv_line2.setText("等待发货");
                break;
            case 3:
            case 4://待收货
                iv_tjdn.setSelected(true);
                tv_tjdn.setSelected(true);
                mTv_tjdn_time.setText(mBean.getCreateTime());

                mIv_line1.setImageResource(R.drawable.yiwanc);
                mTv_line1.setText("");

                mIv_fkcg.setSelected(true);
                mTv_fkcg.setSelected(true);
                mTv_fkcg_time.setText(mBean.getPayTime());
                mIv_line2.setImageResource(R.drawable.yiwanc);
                mTv_line2.setText("");

                mIv_spck.setSelected(true);
                mTv_spck.setSelected(true);
                mTv_spck_time.setText(mBean.getShipmentTime());
                mIv_line3.setImageResource(R.drawable.jinxingz);
                mTv_line3.setText("等待收货");
                break;
            case 5:
                iv_tjdn.setSelected(true);
                tv_tjdn.setSelected(true);
                mTv_tjdn_time.setText(mBean.getCreateTime());

                mIv_line1.setImageResource(R.drawable.yiwanc);
                mTv_line1.setText("");

                mIv_fkcg.setSelected(true);
                mTv_fkcg.setSelected(true);
                mTv_fkcg_time.setText(mBean.getPayTime());
                mIv_line2.setImageResource(R.drawable.yiwanc);
                mTv_line2.setText("");

                mIv_spck.setSelected(true);
                mTv_spck.setSelected(true);
                mTv_spck_time.setText(mBean.getShipmentTime());
                mIv_line3.setImageResource(R.drawable.yiwanc);
                mTv_line3.setText("");

                mIv_ddsh.setSelected(true);
                mIv_ddsh.setAlpha(1);
                mTv_ddsh.setSelected(true);
                mTv_ddsh_time.setText(mBean.getCompleteTime());
                mIv_line4.setImageResource(R.drawable.yiwanc);
                mTv_line4.setText("");

                mIv_wc.setSelected(true);
                mTv_wancheng.setSelected(true);
                mTv_wancheng_time.setText(mBean.getCompleteTime());

                break;
            default:
                mIv_line1.setImageResource(R.drawable.weiwanc);
                mTv_line1.setText("");
                break;
        }

    }

    /**
     * Pull-to-refresh and load-more are switched off, so the detail is loaded once here.
     * dataStrList holds the picker labels for today and tomorrow and dataList holds the matching
     * dates at the same indexes; onSubmit uses the picked index to read dataList.
     */
    private void initData() {
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        refreshData(true);

        String currDate = DateUtil.getCurrDate("yyyy-MM-dd");
        String tomorrowDate = DateUtil.afterDay();
        String toDayWeek = DateUtil.getToDayWeek();
        Date date = DateUtil.nextDay(new Date(), 1);
        // "EEEE" follows the default locale, so the "星期" replacement only changes the label when
        // the locale yields Chinese weekday names.
        String tomorrowWeek = new SimpleDateFormat("EEEE").format(date);
        dataStrList.add("今天（" + toDayWeek.replace("星期", "周") + "）");
        dataStrList.add("明天（" + tomorrowWeek.replace("星期", "周") + "）");
        dataList.add(currDate);
        dataList.add(tomorrowDate);

        loadExpressData();
    }

    /**
     * For each medicine group it inflates a title row, sets the type from the group's first row
     * and appends the title and a new list to ll_root_med. The three named types and the fallback
     * build the same list; only the fallback adds the processing footer, and only when the group
     * has process entries. A null result adds nothing, and onEndNetwork stops the refresh
     * indicators either way.
     */
    protected void refreshData(boolean isRefresh) {
        HttpUtils.getInstance().getSharedPharmacyOrderDetail2(mBean.getId(), new BaseObserver<List<SharmacyOrderMedicineBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<SharmacyOrderMedicineBean> medicineBeans) {
                if (medicineBeans == null) {
                    return;
                }
                for (final SharmacyOrderMedicineBean bean : medicineBeans) {
                    View title = LayoutInflater.from(mContext).inflate(R.layout.view_purchase_record_med_detail_title,null);
                    String type = bean.getDataList().isEmpty() ? "" : bean.getDataList().get(0).getMedicinalType();
                    TextView tvType = title.findViewById(R.id.medicinetype);
                    tvType.setText(type);
                    if (mContext.getResources().getString(R.string.string77).equals(type)) {
                        BaseAdapter adapter = createRecyclerAdapter(bean.getDataList());
                        ll_root_med.addView(title);
                        RecyclerView recyclerView = createRecyclerView();
                        ll_root_med.addView(recyclerView);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    else if ("疗程".equals(type)) {
                        BaseAdapter adapter = createRecyclerAdapter(bean.getDataList());
                        ll_root_med.addView(title);
                        RecyclerView recyclerView = createRecyclerView();
                        ll_root_med.addView(recyclerView);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }
                    //输液
                    else if ("输液".equals(type)) {
                        BaseAdapter adapter = createRecyclerAdapter(bean.getDataList());
                        ll_root_med.addView(title);
                        RecyclerView recyclerView = createRecyclerView();
                        ll_root_med.addView(recyclerView);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }
                    else {
                        BaseAdapter adapter = createRecyclerAdapter(bean.getDataList());
                        ll_root_med.addView(title);
                        RecyclerView recyclerView = createRecyclerView();
                        ll_root_med.addView(recyclerView);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        if (!bean.getProcessDetail().isEmpty()){
                            View bottom = LayoutInflater.from(mContext).inflate(R.layout.view_purchase_record_med_detail_bottom,null);
                            ProcessRecordBean processRecordBean = bean.getProcessDetail().get(0);
                            TextView content = bottom.findViewById(R.id.tv_content);
                            content.setText(processRecordBean.getAppShowProcessType());
                            // This local list shadows the mRecyclerView field; it is the footer's
                            // own flow-laid-out list of process entries.
                            RecyclerView mRecyclerView = bottom.findViewById(R.id.rv_process_detail);
                            ProcessDetailAdapter madapter = new ProcessDetailAdapter(bean.getProcessDetail());
                            mRecyclerView.setLayoutManager(new FlowLayoutManager());
                            mRecyclerView.setAdapter(madapter);
                            ll_root_med.addView(bottom);
                        }
                    }
                }
            }

            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                endRefreshList();
            }
        });
    }

    /**
     * Builds the row adapter for one group. The quantity is commodityCount × saleTotal and the
     * amount is quantity × price, passed through formatDouble with 4. Example: count 2, saleTotal
     * 3, price 1.5 give a quantity of 6 and an amount of 9. Unlike the printed slip, equivalent is
     * shown here as the full double.
     */
    private BaseAdapter createRecyclerAdapter(List<RecordMedicineInfo> dataList) {
        return new BaseAdapter<RecordMedicineInfo, BaseViewHolder>(R.layout.item_share_history_med, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, RecordMedicineInfo item) {
                double jine = item.getCommodityCount() * item.getSaleTotal();
                helper.setText(R.id.tv_caozuo, "￥" + StringUtil.getString(APPUtil.formatDouble(jine * item.getPrice(), 4)));
                helper.setText(R.id.tv_jine, StringUtil.getString(jine));
                helper.setText(R.id.tv_danjia, StringUtil.getString(item.getPrice()));
                helper.setText(R.id.tv_data, item.getFullName() + " " + item.getEquivalent() + item.getWeightUnit() + "/" + item.getUnit());
                helper.addOnClickListener(R.id.ll_item_root);
            }
        };
    }

    /**
     * MATCH_PARENT size, nested scrolling off and a thin divider let each group list lie inside
     * the page's own scrolling.
     */
    private RecyclerView createRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setBackgroundColor(APPUtil.getColor(mContext, R.color.white));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(
                new
                        DeflateItemDecoration(1, 1, APPUtil.getColor(mContext, R.color.gray_bg_t)));
        return recyclerView;
    }

    /**
     * On a non-empty result with refreshBool set, it resets pageNum and replaces goosList with the
     * server's list. With refreshBool false nothing is added and only a redraw is requested, and a
     * null or empty list leaves the current rows.
     */
    protected void getDeliverGoodsList(boolean refreshBool) {
        HttpUtils.getInstance().getDeliverGoodsList(new ReqBodyDeliverGoodsLogDetail(mBean.getId()), new BaseObserver<DeliverGoodsResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(DeliverGoodsResultBean resultBean) {
                if (resultBean.getList() != null && resultBean.getList().size() > 0) {
                    if (refreshBool) {
                        pageNum = 1;
                        goosList.clear();
                        goosList.addAll(resultBean.getList());
                    }
                    mGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                endRefreshList();
            }
        });
    }


    /**
     * The null check covers a response that arrives when the layout is no longer bound; both
     * finish calls run so whichever indicator is active stops after the short delay given.
     */
    private void endRefreshList() {
        if (refresh == null)
            return;
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

    @Subscribe
    public void onEventMainThread(EventCenter event) {
        if (event == null)
            return;
        event.getEventCode();
    }

    /**
     * With RESULT_OK and request TIPS_CHOOSE_REQUEST, data must carry "tips". The note is stored on
     * mBean and shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == OrderTipsActivity.TIPS_CHOOSE_REQUEST) {
            String tipsStr = data.getStringExtra("tips");
            mBean.setOrderBak(tipsStr);
            tv_tips.setText(tipsStr);
        }
    }

    /**
     * 绑定蓝牙
     */
    @Override
    public void btBondStatusChange(Intent intent) {

    }

    /**
     * 蓝牙搜索完成
     */
    @Override
    public void btFinishDiscovery(Intent intent) {

    }

    /**
     * 蓝牙搜索到设备
     */
    @Override
    public void btFoundDevice(Intent intent) {

    }

    /**
     * 蓝牙链接请求消息
     */
    @Override
    public void btPairingRequest(Intent intent) {

    }

    /**
     * 蓝牙搜索开始
     */
    @Override
    public void btStartDiscovery(Intent intent) {

    }

    /**
     * 蓝牙状态改变
     */
    @Override
    public void btStatusChanged(Intent intent) {

    }

    /**
     * Dispatches the six bound clicks; the main and refund buttons branch on function and on the
     * current mBean status, so their behaviour matches the labels set by initOptionButton.
     */
    @OnClick({R.id.iv_select_tips, R.id.tv_shoukuan, R.id.tv_check, R.id.tv_tuikuan, R.id.tv_fukuan, R.id.iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_tips:
                // Opens the note editor with the order id and current note; the edited note comes
                // back through onActivityResult.
                OrderTipsActivity.opan(mActivity, mBean.getId(), mBean.getOrderBak());
                break;
            case R.id.iv_select:
                // Shows the today/tomorrow delivery-time picker built from the labels prepared in
                // initData.
                showBottomDialog(dataStrList);
                break;
            case R.id.tv_check:
                APPUtil.getConfirmDialog(mActivity, "确认", "确认删除该数据?", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button deletes; dismissing or choosing the other
                        // button does nothing.
                        if (which.equals(DialogAction.POSITIVE)) {
                            deleteItem();
                        }

                    }
                }).show();
                break;
            case R.id.tv_fukuan:
                // Prints the current order; initBluetooth performs the adapter checks before
                // printRecord runs.
                initBluetooth(mBean);
                break;
            case R.id.tv_shoukuan:
                if (function == 0) {
                    // Under review, the main button approves the refund with checker status 1 and
                    // returns, so none of the status-based actions below can also run.
                    if ("审核中".equals(mBean.getOrderStatusStr())) {
                        //退单审核
                        APPUtil.getConfirmDialog(mActivity, "同意退款", "是否确定同意退款？", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (which.equals(DialogAction.POSITIVE)) {
                                    checkerApplyRefund(mBean.getId(), 1);
                                }

                            }
                        }).show();
                        return;
                    }
                    if (mBean.getOrderStatus() == 1) {//待发货
                        // A processing order needs an extra confirmation before the express form
                        // opens; tipsTitle is inserted in red in the message and is "" in this
                        // class, so nothing visible is added there.
                        if (mBean.isProcess()) {//判断是否为加工订单
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                            ssb.append("订单存在");
                            ssb.append(APPUtil.getSpannableString(mContext, R.color.red, tipsTitle, tipsTitle));
                            ssb.append("药品需要加工，确认已完成加工并发货嘛？");
                            APPUtil.getConfirmDialog(mActivity, "发货提示", ssb, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (which.equals(DialogAction.POSITIVE)) {
                                        showSelectTypeBottomPopup("填写快递信息", expressList, mBean);
                                    }
                                }
                            }).show();
                        } else {
                            showSelectTypeBottomPopup("填写快递信息", expressList, mBean);
                        }
                    } else if (mBean.getOrderStatus() == 4) {//待收货
                        APPUtil.getConfirmDialog(mActivity, "确定送达", "是否确定送达？", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (which.equals(DialogAction.POSITIVE)) {
                                    sharedOrderConfirmDelivery(mBean.getId());
                                }

                            }
                        }).show();
                    }
                } else if (function == 3) {
                    // The buyer side pays at status 0 and confirms receipt at status 4; other
                    // statuses do nothing on this button.
                    if (mBean.getOrderStatus() == 0) {//待付款
                        QC2PayAcitivity.open(mActivity, mBean);
                    } else if (mBean.getOrderStatus() == 4) {//待收货
                        APPUtil.getConfirmDialog(mActivity, "确定收货", "是否确定收货成功？", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (which.equals(DialogAction.POSITIVE)) {
                                    sharedOrderConfirmReceipt(mBean.getId());
                                }

                            }
                        }).show();
                    }
                }
                break;
            case R.id.tv_tuikuan:
                // The buyer's refund button always goes through applyRefund; the supplier's goes
                // through checkerApplyRefund, with 2 to reject a refund under review and 1 for a
                // direct refund at status 1 or 4.
                if (function == 3) {
                    APPUtil.getConfirmDialog(mActivity, "确定退款", "是否确定退款？", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (which.equals(DialogAction.POSITIVE)) {
                                reFund(mBean.getId());
                            }

                        }
                    }).show();
                } else if (function == 0) {
                    if ("审核中".equals(mBean.getOrderStatusStr())) {
                        //退单审核
                        APPUtil.getConfirmDialog(mActivity, "拒绝退款", "是否确定拒绝退款？", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (which.equals(DialogAction.POSITIVE)) {
                                    checkerApplyRefund(mBean.getId(), 2);
                                }

                            }
                        }).show();
                        return;
                    }
                    if (mBean.getOrderStatus() == 1 || mBean.getOrderStatus() == 4) {
                        APPUtil.getConfirmDialog(mActivity, "确定退款", "是否确定退款？", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (which.equals(DialogAction.POSITIVE)) {
                                    checkerApplyRefund(mBean.getId(), 1);
                                }

                            }
                        }).show();
                    }
                }
                break;
        }
    }

    //申请退款
    private void reFund(String id) {
        // Only a body of exactly "true" counts as success; the refund flag is then set to 1 and
        // the status and buttons are redrawn, and any other body changes nothing.
        HttpUtils.getInstance().applyRefund(id, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                if ("true".equals(s)) {
                    ToastUtils.showLong(mContext, "发起退款成功，等待确认！");
                    mBean.setIsRefund(1);
                    changeOrderStatus();
                }
            }
        });
    }

    /**
     * status 1 marks the order as status 11 and status 2 clears the refund flag; both then redraw.
     * Example: approving a refund under review sets status 11, so the delete button becomes
     * visible after changeOrderStatus.
     */
    private void checkerApplyRefund(String id, int status) {
        HttpUtils.getInstance().checkerApplyRefund(id, status, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                if ("true".equals(s)) {
                    if (status == 1) {
                        mBean.setOrderStatus(11);
                        ToastUtils.showLong(mContext, "退款成功！");
                    } else if (status == 2) {
                        mBean.setIsRefund(0);
                        ToastUtils.showLong(mContext, "拒绝退款成功！");
                    }
                    changeOrderStatus();
                }
            }
        });
    }


    /**
     * The supplier's confirm-delivery action goes through clinicSupplierConfirmReceipt and moves
     * the local order to status 5.
     */
    private void sharedOrderConfirmDelivery(String id) {
        HttpUtils.getInstance().clinicSupplierConfirmReceipt(id, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                if ("true".equals(s)) {
                    ToastUtils.showLong(mContext, "确认送达！");
                    mBean.setOrderStatus(5);
                    changeOrderStatus();
                }
            }
        });
    }


    /**
     * The buyer's confirm-receipt action also moves the local order to status 5, which hides the
     * action buttons on redraw.
     */
    private void sharedOrderConfirmReceipt(String id) {
        HttpUtils.getInstance().sharedOrderConfirmReceipt(id, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                if ("true".equals(s)) {
                    ToastUtils.showLong(mContext, "确认收货成功");
                    mBean.setOrderStatus(5);
                    changeOrderStatus();
                }
            }
        });
    }

    /**
     * Redraws the status text and the action buttons from the updated mBean; the timeline is left
     * as initView drew it. The posted SUCCESS_STOCK event tells other screens to reload.
     */
    private void changeOrderStatus() {
        initOrderStatus();
        initOptionButton();
        APPUtil.post(new EventCenter(C.CODE.SUCCESS_STOCK));
    }

    /**
     * Loads the express company list asynchronously; until the callback runs expressList stays
     * empty and showSelectTypeBottomPopup shows nothing.
     */
    private void loadExpressData() {
        NetDataManager.loadTypeInfo("express", mActivity, new NetDataManager.SimpleCallback<List<TypeInfo>>() {
            @Override
            public void onCallBack(List<TypeInfo> data) {
                expressList = data;
            }
        });
    }

    /**
     * tipsTitle goes into the processing confirmation text; expressList feeds the express popup;
     * selectBottomPopup is created on first use.
     */
    String tipsTitle = "";
    List<TypeInfo> expressList = new ArrayList<>();
    Integer countyId;
    SelectExpressBottomPopup selectBottomPopup;

    /**
     * The popup is created once and reused, with the latest list, title and order given on each
     * call. An item click hides the print and main buttons and posts SUCCESS_STOCK. With an empty
     * list nothing is shown.
     */
    private void showSelectTypeBottomPopup(String title, List<TypeInfo> list, SharmacyOrderListResultBean.ListBean item) {
        if (selectBottomPopup == null) {
            selectBottomPopup = new SelectExpressBottomPopup(mContext);
            selectBottomPopup.setOnItemClickListener(new SelectExpressBottomPopup.onItemClickListener() {
                @Override
                public void onPopupItemClick(int position, TypeInfo item) {
                    tv_fukuan.setVisibility(View.GONE);
                    tv_shoukuan.setVisibility(View.GONE);
                    APPUtil.post(new EventCenter(C.CODE.SUCCESS_STOCK));
                }
            });

        }
        if (list.size() > 0) {
            selectBottomPopup.setDate(list);
            selectBottomPopup.setTitle(title);
            selectBottomPopup.setDeliverGoodsItem(item);
            selectBottomPopup.showPopupWindow();
        }
    }

    /**
     * On a "true" response it notifies other screens and closes this one; any other body keeps the
     * screen open with no message.
     */
    private void deleteItem() {
        HttpUtils.getInstance().delSharedPharmacyOrder(mBean.getId(), new BaseObserver<String>((Activity) mContext) {
            @Override
            protected void onHandleSuccess(String s) {
                if ("true".equals(s)) {
                    ToastUtils.showLong(mContext, "删除成功！");
                    APPUtil.post(new EventCenter(C.CODE.SUCCESS_STOCK));
                    finish();
                }
            }
        });
    }

    /**
     * The picker view and its bottom sheet are created on first use and reused afterwards;
     * dataStrList and dataList are filled in initData in matching order.
     */
    private WheelPickerTheTimeLayout mView;
    private BottomSheetDialog mSheetDialog;
    List<String> dataStrList = new ArrayList<>();
    List<String> dataList = new ArrayList<>();

    /**
     * An empty list returns without showing anything. Each call passes the current time in
     * HH:mm:ss and the list again before showing the same sheet.
     */
    private void showBottomDialog(List list) {
        if (list.size() <= 0) return;
        if (mView == null) {
            mView = new WheelPickerTheTimeLayout(mContext);
            mView.setTitle("期望送达时间");
            mView.setWheelPickerClickListener(this);
        }
        if (mSheetDialog == null) {
            mSheetDialog = new BottomSheetDialog(mContext);
            mSheetDialog.setContentView(mView);
        }
        String currTime = DateUtil.getCurrDate("HH:mm:ss");
        mView.setCurrTime(currTime);
        mView.setData(list);

        mSheetDialog.show();

    }

    /**
     * Picker indexes from the last submit; oneId selects the entry of dataList used for the date.
     */
    Integer oneId, twoId;

    @Override
    public void onCancel() {
        // The sheet exists here because the picker is only shown through showBottomDialog, which
        // creates it.
        mSheetDialog.dismiss();
    }

    @Override
    public void onSubmit(String date, String time, Integer oneId, Integer twoId) {
        this.oneId = oneId;
        this.twoId = twoId;
        // Joins the stored date for the picked day with the picked time; for index 1 and time
        // "14:30" this is tomorrow's date followed by " 14:30", and ":00" is added before saving
        // so the server gets seconds too. The label changes before the server answers.
        String data = dataList.get(oneId) + " " + time;
        tv_send_time.setText("大约 " + data + " 送达");
        saveTips(mBean.getId(), data + ":00");
        if (mSheetDialog != null) {
            mSheetDialog.dismiss();
        }
    }

    /**
     * Sends the delivery time built in onSubmit as the third argument of updateOrderInfo, with
     * null as the second. Only a "true" answer stores the time on mBean and notifies other
     * screens; otherwise the label keeps the new time while mBean keeps the old one.
     */
    private void saveTips(String id, String tips) {
        HttpUtils.getInstance().updateOrderInfo(id, null, tips, new BaseObserver<String>(this) {
            @Override
            protected void onHandleSuccess(String bean) {
                if ("true".equals(bean)) {
                    ToastUtils.showShort(mContext, "修改送达时间成功！");
                    mBean.setExpectedDeliveryTime(tips);
                    APPUtil.post(new EventCenter(C.CODE.SUCCESS_STOCK));
                }

            }
        });

    }
}
