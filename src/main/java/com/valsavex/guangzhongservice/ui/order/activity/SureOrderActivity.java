/*
 * Confirms and places a service order. Items passed in the intent are listed, priced with normal
 * or VIP unit prices and reduced by the best usable store promotion and an optional voucher. The
 * screen also collects an address, contact, time and up to five photos. Network replies all return
 * through netSuccess and are dispatched by bean type. Submitting first matches the entered address
 * against the user's saved list, saving it when no entry matches, then creates the order and opens
 * PaySureActivity. The price TextViews act as shared state: each pricing step reads the others'
 * text back with Double.valueOf and writes new text.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.oss.OssInfoBean;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.base.BaseArrayBean;
import com.valsavex.guangzhongservice.ui.base.BaseStringBean;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.home.bean.HomeLanMuBean;
import com.valsavex.guangzhongservice.ui.home.bean.MapAddressBean;
import com.valsavex.guangzhongservice.ui.mine.activity.MineAddressActivity;
import com.valsavex.guangzhongservice.ui.mine.bean.MineAddressBean;
import com.valsavex.guangzhongservice.ui.mine.bean.MineBean;
import com.valsavex.guangzhongservice.ui.mine.bean.MineDefaultAddressBean;
import com.valsavex.guangzhongservice.ui.order.adapter.OrderLanMuAdapter;
import com.valsavex.guangzhongservice.ui.order.adapter.ReleaseTheDynamicAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.ReleaseTheDynamicBean;
import com.valsavex.guangzhongservice.ui.order.bean.SureOrderSuccessBean;
import com.valsavex.guangzhongservice.ui.order.bean.VoucherBean;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.YuYueActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.ShopDetailBean;
import com.valsavex.guangzhongservice.until.DateUtils;
import com.valsavex.guangzhongservice.until.GifSizeFilter;
import com.valsavex.guangzhongservice.until.Glide4Engine;
import com.valsavex.guangzhongservice.until.PermissionUtil;
import com.valsavex.guangzhongservice.until.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The request codes used by this screen pair with onActivityResult: 1 returns a time, 48 a
 * contact, 100 photos, 144 an address and 999 a voucher.
 */
public class SureOrderActivity extends BaseActivity {
    @BindView(R.id.shop_yuyue_name)
    TextView shopYuyueName;
    @BindView(R.id.shop_yuyue)
    TextView shopYuyue;
    @BindView(R.id.order_voucher_text)
    TextView orderVoucherText;
    @BindView(R.id.rela_order_voucher)
    RelativeLayout relaOrderVoucher;
    /**
     * Holds the chosen voucher amount as text. It is parsed with Double.valueOf in the voucher,
     * price and promotion steps, so it must hold a plain number whenever those run; any other text
     * throws NumberFormatException.
     */
    @BindView(R.id.order_voucher_price)
    TextView orderVoucherPrice;
    /**
     * Running total of deductions, meaning the voucher plus the applied promotion. orderWaitPrice
     * is normally orderFuwuPrice minus this value.
     */
    @BindView(R.id.order_discount_price)
    TextView orderDiscountPrice;
    /**
     * Item subtotal with two decimals, sent as order_all_price.
     */
    @BindView(R.id.order_fuwu_price)
    TextView orderFuwuPrice;
    /**
     * Amount to pay. It is sent as order_pay_price and passed to PaySureActivity as pay_price.
     */
    @BindView(R.id.order_wait_price)
    TextView orderWaitPrice;
    @BindView(R.id.chang_address)
    TextView changAddress;
    @BindView(R.id.chang_house_number)
    EditText changHouseNumber;
    @BindView(R.id.change_user)
    EditText changeUser;
    @BindView(R.id.chang_phone)
    EditText changPhone;
    @BindView(R.id.order_recy)
    RecyclerView orderRecy;
    @BindView(R.id.order_manjian_price)
    TextView order_manjian_price;
    @BindView(R.id.order_photo_recy)
    RecyclerView orderPhotoRecy;
    @BindView(R.id.order_remark_edit)
    EditText order_remark_edit;
    @BindView(R.id.rela_order_manjian)
    RelativeLayout rela_order_manjian;

    /**
     * Shows lanMuList; its callback hands back an edited item, and the list entry is replaced by
     * goods_id.
     */
    OrderLanMuAdapter lanMuAdapter;
    List<HomeLanMuBean.DataBean> lanMuList;

    /**
     * The address fields below come from either a picked map address or a saved address. They are
     * sent to personal/addr_edit when the entered address has to be saved.
     */
    private String adName;
    private String cityName;
    private double latitude;
    private double longitude;
    /**
     * Original height of the photo grid, used as the unit when setPhotos enlarges it.
     */
    private int rvHeight;
    private String provinceName;
    /**
     * Id of a saved address. An empty string means the entered address is not yet tied to a saved
     * entry.
     */
    private String addr_id;

    private ReleaseTheDynamicAdapter adapter;
    // 照片最多5张
    private int pictureNum = 5;
    /**
     * Photo tiles: selected paths plus, while slots remain, one trailing tile flagged as the add
     * button.
     */
    private List<ReleaseTheDynamicBean> beanList = new ArrayList<>();
    private int temp = 0;

    private String type;
    private OssInfoBean ossInfoBean;
    /**
     * Voucher id chosen in VoucherActivity. 0 means none, and the id is only sent when nonzero.
     */
    private int c_id = 0;

    /**
     * Item subtotal; initPromotion then lowers it by the applied promotion's coupon_price.
     */
    private double allPrice;

    /**
     * Store promotions from goods/goods_detail, each with a threshold (coupon_use_limit) and an
     * amount (coupon_price).
     */
    private List<ShopDetailBean.DataBean.PromotionBean> proList;

    /**
     * coupon_id of the applied promotion; -1 means none and omits order_store_coupon_id.
     */
    int ChoosePromotionId = -1;
    /**
     * Replaced by the goods' is_type once details load, and sent as is_type when the order is
     * created.
     */
    String shopType = "1";

    /**
     * Chosen time value. 0 means not chosen yet; it is sent as make_appointment_time.
     */
    private long yuyue_time;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sure_order;
    }

    @Override
    protected void initView() {


        orderRecy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lanMuList = new ArrayList<>();
        // The callback assumes callbackObj[0] is a HomeLanMuBean.DataBean. Every entry with the
        // same goods_id is replaced, and then all prices are recomputed.
        lanMuAdapter = new OrderLanMuAdapter(R.layout.adapter_order_lanmu, lanMuList, new DialogCallback() {
            @Override
            public void onCallBack(int type, Object... callbackObj) {

                HomeLanMuBean.DataBean bean = (HomeLanMuBean.DataBean) callbackObj[0];

                for (int i = 0; i < lanMuList.size(); i++) {
                    if (lanMuList.get(i).goods_id == bean.goods_id) {
                        lanMuList.set(i, bean);
                    }
                }

                initNumPrice(lanMuList);
            }
        });

        lanMuAdapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) orderRecy.getParent());
        orderRecy.setAdapter(lanMuAdapter);

        // Five columns, matching the five-photo limit, so a full set fits on one row.
        orderPhotoRecy.setLayoutManager(new GridLayoutManager(this, 5));

        initOss();
    }

    @Override
    protected void initData() {
        // A caller may preset the time under "yuyueTime"; 0 leaves the field empty with only a
        // hint.
        yuyue_time = getIntent().getLongExtra("yuyueTime", 0);
        if (yuyue_time == 0) {
            shopYuyue.setHint("请选择预约时间");
        } else {
            shopYuyueName.setText("预约时间");
            setYuYueTimeData(yuyue_time, 0);
        }

        // The MineBean reply saves the VIP flag and only then calls initPrice, so prices are
        // computed after the flag is known.
        iPrenserterImp.startRequest(null, "personal/personal", MineBean.class);

        // A default address, if any, fills the address, house number, contact and phone fields and
        // sets addr_id.
        iPrenserterImp.startRequest(null, "personal/my_def_addr", MineDefaultAddressBean.class);
    }

    /**
     * Formats the time relative to today. type 1 adds 1800 before formatting; the calls shown pass
     * 0.
     */
    private void setYuYueTimeData(long yuyue_time, int type) {
        if(1==type){
            yuyue_time = yuyue_time + 1800L;
        }
        String shopYuYueTime = DateUtils.getDateToString(yuyue_time, "yyyy-MM-dd-HH:mm");
        String currentTimeS = DateUtils.getCurDate("yyyy-MM-dd-HH:mm");

        // The pattern "yyyy-MM-dd-HH:mm" splits on '-' into four parts: year, month, day and
        // "HH:mm". The colon is not split, so index 3 is the clock time.
        String[] shopS = shopYuYueTime.split("-");
        String[] currentTimeC = currentTimeS.split("-");

        String titleDate = "";
        // When the year matches, only the day parts are compared. An equal day gets the 今天 prefix,
        // a day one or two greater gets the 明天 or 后天 prefix, and any other day shows month-day
        // plus time.
        if (currentTimeC[0].equals(shopS[0])) {
            if (shopS != null && shopS.length != 0) {

                String shopDateName = shopS[2];

                // 判断与当前日期相差的天数
                if (currentTimeC[2].equals(shopDateName)) {
                    titleDate = "今天" + shopS[3];
                } else {

                    int num = Integer.parseInt(shopDateName) - Integer.parseInt(currentTimeC[2]);

                    if (num == 1) {
                        titleDate = "明天" + shopS[3];
                    } else if (num == 2) {
                        titleDate = "后天" + shopS[3];
                    } else {
                        titleDate = shopS[1] + "-" + shopS[2] + " " + shopS[3];
                    }
                }
            }
        } else {
            // 跨年  显示具体时间

            titleDate = DateUtils.getDateToString(yuyue_time + 1800L, "yyyy-MM-dd HH:mm");
        }

        // The text set here is non-empty, which is what the order_buy check for a chosen time
        // relies on.
        shopYuyue.setText(titleDate);
    }

    @Override
    protected void initListener() {
        // The list starts with a single add tile, so the grid shows the add button before any
        // photo is chosen.
        ReleaseTheDynamicBean bean = new ReleaseTheDynamicBean();
        bean.setAddImage(true);
        beanList.add(bean);

        adapter = new ReleaseTheDynamicAdapter(R.layout.item_order_dynamic, beanList);
        orderPhotoRecy.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add tile opens the picker; a click on a photo tile does nothing.
                if (beanList.get(position).isAddImage()) {
                    startMatisse();
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child-view click on a tile deletes that tile.
                deleteImage(position);
            }
        });

        // The height is read here from the inflated layout, before setPhotos replaces the layout
        // params, so later multiples stay based on the first height.
        rvHeight = orderPhotoRecy.getLayoutParams().height;
    }

    private void startMatisse() {
        // The picker opens only after storage and camera permissions are granted; a denial does
        // nothing.
        PermissionUtil.requestPermission(new PermissionUtil.OnPermissionCallBack() {
            @Override
            public void success() {
                // maxSelectable is pictureNum, so the picker offers only the remaining slots.
                // Results come back under request code 100.
                Matisse.from(SureOrderActivity.this)
                        .choose(MimeType.ofImage())
                        .showSingleMediaType(true)
                        .theme(R.style.Matisse_Dracula)
                        .countable(false)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.valsavex.guangzhongservice.fileprovider"))
                        .maxSelectable(pictureNum)
                        .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new Glide4Engine())
                        .forResult(100);
            }

            @Override
            public void fail() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Frees one slot, then removes and re-adds the add tile so it sits last. Example: 5 photos and
     * no add tile; deleting one gives 4 photos plus the add tile.
     */
    private void deleteImage(int position) {
        beanList.remove(position);
        pictureNum++;
        removeAddImg();
        addImage();
        adapter.setNewData(beanList);
        adapter.notifyDataSetChanged();
    }

    private void removeAddImg() {
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).isAddImage()) {
                beanList.remove(i);
            }
        }
    }

    /**
     * At 0 remaining slots no add tile is appended, so the picker can no longer be opened.
     */
    private void addImage() {
        if (pictureNum > 0) {
            ReleaseTheDynamicBean bean = new ReleaseTheDynamicBean();
            bean.setAddImage(true);
            beanList.add(bean);
        }
    }

    /**
     * Example: with 5 slots, picking 3 leaves pictureNum 2. The list becomes 3 photos plus the add
     * tile, 4 entries in total. That is more than 3, so the grid gets rvHeight × 2 with 30px start
     * and end margins.
     */
    public void setPhotos(List<String> mSelected) {
        if (mSelected != null) {
            pictureNum = pictureNum - mSelected.size();
            removeAddImg();
            for (int i = 0; i < mSelected.size(); ++i) {
                ReleaseTheDynamicBean bean = new ReleaseTheDynamicBean();
                bean.setAddImage(false);
                bean.setPhotoUrl(mSelected.get(i));
                beanList.add(bean);
            }
            addImage();
            if (beanList.size() > 3) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, rvHeight * 2);
                params.setMarginStart(30);
                params.setMarginEnd(30);
                orderPhotoRecy.setLayoutParams(params);
            } else if (beanList.size() > 6) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, rvHeight * 3);
                params.setMarginStart(30);
                params.setMarginEnd(30);
                orderPhotoRecy.setLayoutParams(params);
            }
            // 刷新
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.chang_choose_address, R.id.chang_address_book, R.id.shop_yuyue_btn, R.id.order_buy, R.id.rela_order_voucher})
    public void onViewClicked(View view) {
        // order_buy does not create the order directly: it validates fields, then sends
        // personal/my_addr so netSuccess can resolve addr_id first.
        switch (view.getId()) {
            case R.id.chang_choose_address:
                startActivityForResult(new Intent(this, MineAddressActivity.class)
                        .putExtra("index", "sure_order"), 144);
                break;
            case R.id.chang_address_book:

                PermissionUtil.requestPermission(new PermissionUtil.OnPermissionCallBack() {
                    @Override
                    public void success() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_PICK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setType("vnd.android.cursor.dir/phone_v2");
                        startActivityForResult(intent, 48);
                    }

                    @Override
                    public void fail() {

                    }
                }, Manifest.permission.READ_CONTACTS);


                break;
            case R.id.rela_order_voucher:

                // Adds the voucher back to the amount due to rebuild the pre-voucher price for
                // VoucherActivity. Example: wait 80 with voucher 20 gives order_price "100.0".
                Double vouPrice = Double.valueOf(orderVoucherPrice.getText().toString());
                Double waitPrice = Double.valueOf(orderWaitPrice.getText().toString());

                startActivityForResult(new Intent(this, VoucherActivity.class)
                        .putExtra("voucher", "order")
                        .putExtra("order_price", "" + (vouPrice + waitPrice)), 999);
                break;

            case R.id.order_buy:

                // Checks run in order and only the first empty field is reported.
                if (TextUtils.isEmpty(changAddress.getText().toString().trim())) {
                    ToastUtils.show(this, "请先选择地址");
                } else if (TextUtils.isEmpty(changHouseNumber.getText().toString().trim())) {
                    ToastUtils.show(this, "请先输入门牌号");
                } else if (TextUtils.isEmpty(changeUser.getText().toString().trim())) {
                    ToastUtils.show(this, "请先选择联系人");
                } else if (TextUtils.isEmpty(changPhone.getText().toString().trim())) {
                    ToastUtils.show(this, "联系人信息不能为空");
                } else if (TextUtils.isEmpty(shopYuyue.getText().toString().trim())) {
                    ToastUtils.show(this, "请选择预约时间");
                } else {
                    // 检验地址
                    iPrenserterImp.startRequest(null, "personal/my_addr", MineAddressBean.class);

                }

                break;
            case R.id.shop_yuyue_btn:

                Intent intent = new Intent(this, YuYueActivity.class);
                // The service's start and end times come from goods/goods_detail. They stay 0 if
                // that reply has not arrived.
                intent.putExtra("startTime", start_time);
                intent.putExtra("endTime", end_time);

                startActivityForResult(intent, 1);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // YuYueActivity signals a chosen time with result code 2 and the value in "time".
        if (requestCode == 1 && resultCode == 2) {
            yuyue_time = data.getLongExtra("time", 0l);
            shopYuyueName.setText("预约时间");
            setYuYueTimeData(yuyue_time, 0);
        }

        // Reads the picked contact's display name and number; if the cursor holds several rows,
        // the last row's values are kept.
        if (requestCode == 48 && data != null) {
            // 得到联系人URI
            Uri contactData = data.getData();
            // 通过ContentResolver查询联系人数据
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = null;
            if (contactData != null) {
                cursor = contentResolver.query(contactData, new String[]{Phone.DISPLAY_NAME,
                        Phone.NUMBER}, null, null, null);
            }
            String contact = null;
            String phoneNumber = null;
            while (cursor.moveToNext()) {
                // 获取联系人姓名
                contact = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                // 获取联系人电话号码
                phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
            }
            cursor.close();
            // 此处得到的再手机联系人获取的数据居然有-和空格，在此处手动替换掉以保证数据统一和唯一
            if (phoneNumber != null) {
                // Dashes become spaces and then all spaces are removed, so "12-34 56" becomes
                // "123456".
                phoneNumber = phoneNumber.replaceAll("-", " ").replaceAll(" ", "");
            }
            changeUser.setText(contact);
            changPhone.setText(phoneNumber);
        }

        ArrayList<String> arrayList = new ArrayList<>();

        // obtainPathResult returns file paths, which setPhotos adds as photo tiles.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            setPhotos(mSelected);
        }

        // Result 145 is a map-picked address. It fills only the address text and location, and
        // clears addr_id so submit must match or save it.
        if (requestCode == 144 && resultCode == 145) {
            MapAddressBean bean = (MapAddressBean) data.getSerializableExtra("result");
            if (bean != null) {
                Log.i("TAG", "666====" + new Gson().toJson(bean));
                changAddress.setText(bean.mapAddress);
                provinceName = bean.provinceName;
                cityName = bean.cityName;
                adName = bean.adName;
                latitude = bean.latitude;
                longitude = bean.longitude;

                addr_id = "";
            }
        }

        // The old voucher is first taken out of the discount, and then the new one is added.
        // Example: fuwu 100, discount 30 (promotion 10 plus old voucher 20), new voucher 15. The
        // discount goes 30 → 10 → 25 and the amount due becomes 75.00.
        if (requestCode == 999 && resultCode == 999) {
            VoucherBean.DataBean.EffectiveBean vouBean = (VoucherBean.DataBean.EffectiveBean) data.getSerializableExtra("result");
            if (vouBean != null) {

                Double discount = Double.valueOf(orderDiscountPrice.getText().toString().trim());
                Double voucher = Double.valueOf(orderVoucherPrice.getText().toString());

                orderDiscountPrice.setText("" + (discount - voucher));
                // 所选代金卷金额
                orderVoucherPrice.setText("" + vouBean.c_coupon_price);
                orderVoucherText.setText("代金卷  " + vouBean.c_coupon_price + "元代金卷");
                c_id = vouBean.c_id;

                // A zero voucher sets the amount due to allPrice, which at this point is already
                // reduced by any applied promotion.
                if (Double.valueOf(orderVoucherPrice.getText().toString().trim()) == 0) {
                    orderWaitPrice.setText(String.format("%.2f", allPrice) + "");
                } else {
                    Log.i("TAG", "592======" + allPrice + "----" + orderVoucherPrice.getText().toString());
                    Double disc = Double.valueOf(orderDiscountPrice.getText().toString().trim());
                    orderDiscountPrice.setText("" + (disc + Double.valueOf(orderVoucherPrice.getText().toString().trim())));
                    double price = Double.valueOf(orderFuwuPrice.getText().toString().trim()) - Double.valueOf(orderDiscountPrice.getText().toString().trim());
                    orderWaitPrice.setText(String.format("%.2f", price) + "");
                }
            }

        }

        // Result 147 is a saved address. It fills every field and sets addr_id from the entry.
        if (requestCode == 144 && resultCode == 147) {
            MineAddressBean.DataBean bean = (MineAddressBean.DataBean) data.getSerializableExtra("result");
            if (bean != null) {
                Log.i("TAG", "666====" + new Gson().toJson(bean));
                changAddress.setText(bean.addr_cont);
                provinceName = bean.addr_province;
                cityName = bean.addr_city;
                adName = bean.addr_area;
                latitude = bean.lat;
                longitude = bean.lng;

                addr_id = bean.addr_id + "";

                changHouseNumber.setText(bean.post_no);
                changeUser.setText(bean.addr_receiver);
                changPhone.setText(bean.addr_phone);

            }
        }

    }

    private void initOss() {
    }

    @Override
    protected void netSuccess(Object object) {

        // Replies are told apart by bean type, so each request kind must map to a distinct bean
        // class.
        if (object instanceof MineDefaultAddressBean) {
            MineDefaultAddressBean defBean = (MineDefaultAddressBean) object;
            if (defBean.status == 1 && defBean.data != null) {
                changAddress.setText(defBean.data.addr_cont);
                changHouseNumber.setText(defBean.data.post_no);
                changeUser.setText(defBean.data.addr_receiver);
                changPhone.setText(defBean.data.addr_phone);

                addr_id = defBean.data.addr_id + "";

            }
        } else if (object instanceof BaseStringBean) {
            // Reply from personal/addr_edit. Its data is the new address id, and the order is
            // created right away with it.
            BaseStringBean stringBean = (BaseStringBean) object;
            if (stringBean.status == 1) {
                Log.i("TAG", "463===" + stringBean.data);
                addr_id = stringBean.data;

                setOrderPlace();

            }
        } else if (object instanceof SureOrderSuccessBean) {
            SureOrderSuccessBean bean = (SureOrderSuccessBean) object;
            if (bean.status == 1) {
                // Opens payment with the order number, id and the amount due as shown.
                String order_no = bean.data.order_num;
                String order_id = bean.data.order_id;
                startActivity(new Intent(this, PaySureActivity.class)
                        .putExtra("order_no", order_no)
                        .putExtra("order_id", order_id)
                        .putExtra("pay_price", orderWaitPrice.getText().toString()));

                // Only a cart purchase carries "car_id". Its cart entry is then deleted, and that
                // BaseArrayBean reply closes this screen.
                if (getIntent().getStringExtra("car_id") != null &&
                        !TextUtils.isEmpty(getIntent().getStringExtra("car_id"))) {

                    Map<String, String> map = new HashMap<>();
                    map.put("cart_id", getIntent().getStringExtra("car_id"));
                    iPrenserterImp.postFormBody(map, "cart/del_cart", BaseArrayBean.class);

                }

            } else {
                ToastUtils.show(this, bean.msg);
            }

        } else if (object instanceof MineAddressBean) {
            // 检验地址
            MineAddressBean addrBean = (MineAddressBean) object;
            if (addrBean.status == 1) {
                if (addrBean.data != null && addrBean.data.size() > 0) {
                    // Every saved entry is compared on all four trimmed fields, and a later match
                    // overwrites an earlier one. With no match the address is saved first;
                    // otherwise the order is created directly.
                    addr_id = "";
                    for (int i = 0; i < addrBean.data.size(); i++) {

                        if (changAddress.getText().toString().trim().equals(addrBean.data.get(i).addr_cont) &&
                                changHouseNumber.getText().toString().trim().equals(addrBean.data.get(i).post_no) &&
                                changeUser.getText().toString().trim().equals(addrBean.data.get(i).addr_receiver) &&
                                changPhone.getText().toString().trim().equals(addrBean.data.get(i).addr_phone)) {
                            Log.i("TAG", "489我的地址里有该地址====" + addrBean.data.get(i).addr_id);
                            addr_id = addrBean.data.get(i).addr_id + "";

                        }
                    }
                    Log.i("TAG", "493=====获取地址ID" + addr_id);

                    if (TextUtils.isEmpty(addr_id)) {

                        setAddrEdit();

                    } else {
                        setOrderPlace();
                    }

                } else {
                    // An empty saved list also goes through saving; a status other than 1 does
                    // nothing.
                    setAddrEdit();
                }
            }
        } else if (object instanceof ShopDetailBean) {
            ShopDetailBean bean = (ShopDetailBean) object;
            if (bean.status == 1) {
                // Empty service times fall back to "00:00" and "24:00" before parsing with the
                // HH:mm pattern.
                start_time = DateUtils.getStringToDate(
                        TextUtils.isEmpty(bean.data.goods.s_start_time) ? "00:00" : bean.data.goods.s_start_time,
                        "HH:mm"
                );
                end_time = DateUtils.getStringToDate(
                        TextUtils.isEmpty(bean.data.goods.s_end_time) ? "24:00" : bean.data.goods.s_end_time,
                        "HH:mm"
                );

                shopType = bean.data.goods.is_type;
                proList = bean.data.promotion;
                // The promotions are applied against the current allPrice, which initPrice may
                // already have set.
                initPromotion();
            }
        } else if (object instanceof MineBean) {
            MineBean mineBean = (MineBean) object;
            // The saved VIP flag picks price or vip_price in every later total.
            CommonSP.getInstance().saveVip(mineBean.data.user.is_vip);
            initPrice((List<HomeLanMuBean.DataBean>) getIntent().getSerializableExtra("lanmu"));
        } else if (object instanceof BaseArrayBean) {
            finish();
        }
    }

    /**
     * A failed request leaves all fields and prices as they were.
     */
    @Override
    protected void netFailed(Object error) {

    }

    private long start_time;
    private long end_time;

    /**
     * Details are requested only for the first item's goods_id and admin_id. allPrice is added to
     * without being reset first. A VIP flag other than 0 or 1 adds nothing.
     */
    private void initPrice(List<HomeLanMuBean.DataBean> lanmu) {
        if (lanmu != null) {
            if (lanmu.size() > 0) {
                int goods_id = lanmu.get(0).goods_id;
                Map<String, String> map = new HashMap<>();
                map.put("goods_id", goods_id + "");
                if (!TextUtils.isEmpty(CommonSP.getInstance().getUserId())) {
                    map.put("uid", CommonSP.getInstance().getUserId());
                }
                map.put("store_id", lanmu.get(0).admin_id + "");
                iPrenserterImp.postFormBody(map, "goods/goods_detail", ShopDetailBean.class);

                lanMuList.addAll(lanmu);
                lanMuAdapter.notifyDataSetChanged();

                for (HomeLanMuBean.DataBean bean : lanmu) {
                    if (CommonSP.getInstance().getVip() == 0) {
                        // Example: items with num 2 at price "15" and num 1 at price "10" give
                        // 2×15 + 1×10 = 40.00.
                        allPrice += bean.num * Double.valueOf(bean.price);
                    } else if (CommonSP.getInstance().getVip() == 1) {
                        allPrice += bean.num * Double.valueOf(bean.vip_price);
                    }


                }

                orderFuwuPrice.setText(String.format("%.2f", allPrice) + "");

                if (Double.valueOf(orderVoucherPrice.getText().toString().trim()) == 0) {
                    orderWaitPrice.setText(String.format("%.2f", allPrice) + "");
                } else {
                    // With a voucher already shown, the discount starts as the voucher and the
                    // amount due is allPrice minus it.
                    orderDiscountPrice.setText("" + Double.valueOf(orderVoucherPrice.getText().toString().trim()));

                    double price = allPrice - Double.valueOf(orderVoucherPrice.getText().toString().trim());

                    orderWaitPrice.setText(String.format("%.2f", price) + "");
                }
            }
        }
    }

    /**
     * Recomputes the subtotal from the current quantities. The amount due is first fuwu minus the
     * old discount, which may still include the last promotion; initPromotion then resets the
     * discount and reapplies the best promotion for the new total.
     */
    private void initNumPrice(List<HomeLanMuBean.DataBean> lanMuList) {
        // 重新计算价格
        allPrice = 0;
        for (HomeLanMuBean.DataBean bean : lanMuList) {
            if (CommonSP.getInstance().getVip() == 0) {
                allPrice = allPrice + bean.num * Double.valueOf(bean.price);
            } else if (CommonSP.getInstance().getVip() == 1) {
                allPrice += bean.num * Double.valueOf(bean.vip_price);

            }

        }

        Log.i("TAG", "607商品数量改变后价格=========" + allPrice);


        orderFuwuPrice.setText(String.format("%.2f", allPrice) + "");

        Log.i("TAG", "610=========" + Double.valueOf(orderDiscountPrice.getText().toString().trim()));
        orderWaitPrice.setText((Double.valueOf(orderFuwuPrice.getText().toString().trim())
                - Double.valueOf(orderDiscountPrice.getText().toString().trim()) + ""));


        initPromotion();
    }

    /**
     * A promotion is usable when coupon_use_limit ≤ allPrice, and the one with the largest
     * coupon_price is applied. Example: allPrice 100 with (50, 5), (80, 12) and (150, 30) leaves
     * the first two usable. The 12 one is applied: discount = voucher + 12, amount due = fuwu −
     * discount, and allPrice becomes 88.
     */
    private void initPromotion() {
        // 满减 判断使用最大
        List<ShopDetailBean.DataBean.PromotionBean> usableProList = new ArrayList<>();
        if (proList != null && proList.size() > 0) {
            for (int i = 0; i < proList.size(); i++) {
                // 判断是否满足满减，门槛 大于 当前金额则不可用
                if (proList.get(i).coupon_use_limit > allPrice) {

                } else {
                    usableProList.add(proList.get(i));
                }
            }
        }

        if (usableProList.size() > 0) {

            // The discount is reset to the voucher alone, so a promotion from an earlier run is
            // not counted twice.
            orderDiscountPrice.setText(orderVoucherPrice.getText().toString().trim());

            rela_order_manjian.setVisibility(View.VISIBLE);
            // 显示满减了 取最大减值显示
            double coupon_price = usableProList.get(0).coupon_price;
            for (int i = 1; i < usableProList.size(); i++) {
                if (coupon_price < usableProList.get(i).coupon_price) {
                    coupon_price = usableProList.get(i).coupon_price;
                }
            }

            for (int i = 0; i < usableProList.size(); i++) {
                // Among equal largest amounts, the first in list order is chosen.
                if (coupon_price == usableProList.get(i).coupon_price) {
                    ChoosePromotionId = usableProList.get(i).coupon_id;
                    order_manjian_price.setText("满" + usableProList.get(i).coupon_use_limit + "减" + usableProList.get(i).coupon_price);

                    allPrice = allPrice - usableProList.get(i).coupon_price;


                    // 组合最低金额
                    Double discount = Double.valueOf(orderDiscountPrice.getText().toString().trim());
                    orderDiscountPrice.setText("" + (discount + usableProList.get(i).coupon_price));
                    double price = Double.valueOf(orderFuwuPrice.getText().toString().trim()) -
                            Double.valueOf(orderDiscountPrice.getText().toString().trim());

                    orderWaitPrice.setText(String.format("%.2f", price) + "");
                    break;
                }
            }

        } else {
            rela_order_manjian.setVisibility(View.GONE);

            Double discount = Double.valueOf(orderDiscountPrice.getText().toString().trim());

            // With no usable promotion, the old discount is added back and the voucher subtracted
            // again, and the discount returns to just the voucher.
            orderWaitPrice.setText(Double.valueOf(orderWaitPrice.getText().toString().trim()) + discount
                    - Double.valueOf(orderVoucherPrice.getText().toString().trim()) + "");
            orderDiscountPrice.setText(orderVoucherPrice.getText().toString().trim());

        }

        // If the amount due falls below the voucher amount, the voucher is dropped. Its value
        // leaves the discount, the amount due is recomputed, and c_id returns to 0.
        if (Double.valueOf(orderWaitPrice.getText().toString().trim()) <
                Double.valueOf(orderVoucherPrice.getText().toString().trim())) {

            Double discount = Double.valueOf(orderDiscountPrice.getText().toString().trim());

            orderDiscountPrice.setText("" + (discount - Double.valueOf(orderVoucherPrice.getText().toString().trim())));

            double price = Double.valueOf(orderFuwuPrice.getText().toString().trim()) -
                    Double.valueOf(orderDiscountPrice.getText().toString().trim());
            orderWaitPrice.setText(String.format("%.2f", price) + "");
            orderVoucherPrice.setText("0");
            orderVoucherText.setText("");
            c_id = 0;
        }

    }

    /**
     * Saves the entered address. Latitude and longitude are left out while 0, as they are when the
     * address came from the default-address reply. The BaseStringBean reply carries the new
     * addr_id.
     */
    public void setAddrEdit() {

        Map<String, String> map = new HashMap<>();
        map.put("province", provinceName);
        map.put("city", cityName);
        map.put("district", adName);
        map.put("cont", changAddress.getText().toString().trim());
        map.put("postno", changHouseNumber.getText().toString().trim());
        map.put("receiver", changeUser.getText().toString().trim());
        map.put("phone", changPhone.getText().toString().trim());
        if (latitude != 0) {
            map.put("lat", latitude + "");
        }

        if (longitude != 0) {
            map.put("lng", longitude + "");
        }

        iPrenserterImp.postFormBody(map, "personal/addr_edit", BaseStringBean.class);
    }

    public void setOrderPlace() {

        // 购物车购买/立即购买
        Map<String, String> map = new HashMap<>();
        // 处理数据
        JsonArray array = new JsonArray();

        Log.i("TAG", "621====" + new Gson().toJson(lanMuList));

        String store_id = "";
        // Each item gives one goods_info record per spec entry, or one record with spec "0" when
        // it has none. num is sent as a string.
        for (HomeLanMuBean.DataBean bean : lanMuList) {

            if (bean.spec != null && bean.spec.size() > 0) {
                for (int j = 0; j < bean.spec.size(); j++) {
                    // 每个规格一条商品记录
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("id", bean.goods_id);
                    jsonObject.addProperty("spec", "" + bean.spec.get(j).spec_id);
                    jsonObject.addProperty("num", "" + bean.num);
                    array.add(jsonObject);
                }
            } else {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("id", bean.goods_id);
                jsonObject.addProperty("spec", "0");
                jsonObject.addProperty("num", "" + bean.num);
                array.add(jsonObject);
            }

            // Collects admin_id per item, repeats included. Example: two items from store 3 give
            // "3,3," and the trailing comma is cut when the map is filled.
            store_id += bean.admin_id + ",";
        }


        map.put("goods_info", new Gson().toJson(array));

        map.put("order_addrid", addr_id);

        map.put("store_id", store_id.substring(0, store_id.length() - 1));
        // The prices are sent exactly as displayed, so they carry whatever formatting the last
        // pricing step produced.
        map.put("order_all_price", orderFuwuPrice.getText().toString());
        map.put("order_pay_price", orderWaitPrice.getText().toString());
        map.put("make_appointment_time", yuyue_time + "");

        if (c_id != 0) {
            // 代金券id
            map.put("order_coupon_id", c_id + "");
        }

        if (ChoosePromotionId != -1) {
        map.put("order_store_coupon_id", ChoosePromotionId + "");
        }

        map.put("order_remark", order_remark_edit.getText().toString().trim());
        map.put("is_type",shopType);

        Log.i("TAG", "395===创建订单参数：" + map);


        Log.i("TAG", "564创建订单地址经纬度====" + latitude + "----" + longitude);


        // The SureOrderSuccessBean reply opens payment in netSuccess.
        iPrenserterImp.postFormBody(map, "order/create_order", SureOrderSuccessBean.class);

    }

}
