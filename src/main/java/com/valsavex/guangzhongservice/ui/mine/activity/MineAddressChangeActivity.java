/*
 * Shows a form for adding a new address or editing an existing one, then saves it through
 * personal/addr_edit. The region and street come from MapAddressActivity (request 144). The
 * contact name and phone can come from the contacts picker (request 48) once READ_CONTACTS is
 * granted, and the house number is typed in. Values taken from the edit extra or the map result
 * stay in member fields until the save button builds the form. A save reply with status 1 closes
 * the screen; any other reply only shows its message.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.base.BaseObjectBean;
import com.valsavex.guangzhongservice.ui.base.BaseStringBean;
import com.valsavex.guangzhongservice.ui.home.activity.MapAddressActivity;
import com.valsavex.guangzhongservice.ui.home.bean.MapAddressBean;
import com.valsavex.guangzhongservice.ui.mine.bean.MineAddressBean;
import com.valsavex.guangzhongservice.ui.until.RuleUntils;
import com.valsavex.guangzhongservice.until.PermissionUtil;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.HashMap;

public class MineAddressChangeActivity extends BaseActivity {

    @BindView(R.id.chang_sure)
    TextView chang_sure;
    @BindView(R.id.chang_address)
    TextView changAddress;
    @BindView(R.id.chang_house_number)
    EditText changHouseNumber;
    @BindView(R.id.change_user)
    EditText changeUser;
    @BindView(R.id.chang_phone)
    EditText changPhone;

    /**
     * Read from the "type" extra, which the caller must supply; "新建" means add, and any other
     * value is handled as an edit.
     */
    private String addressType;//标识是修改地址or添加地址
    private MineAddressBean.DataBean ChooseAddressBean;
    private String provinceName;
    private String cityName;
    private String adName;
    private String mapAddress;
    private String postcode;
    /**
     * Both stay 0 until a map pick sets them, and the form treats 0 as "not chosen".
     */
    private double longitude;
    private double latitude;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_address_change;
    }

    @Override
    protected void initView() {
        addressType = getIntent().getStringExtra("type");
        if (addressType.equals("新建")) {
            chang_sure.setText("添加地址");
        } else {
            // In edit mode the address comes from the serializable "编辑" extra; if that extra is
            // missing, every field stays blank.
            ChooseAddressBean = (MineAddressBean.DataBean) getIntent().getSerializableExtra("编辑");
            Log.i("TAG", "73====" + new Gson().toJson(ChooseAddressBean));
            if (ChooseAddressBean != null) {
                changAddress.setText(ChooseAddressBean.addr_cont);//详细地址
                changHouseNumber.setText(ChooseAddressBean.post_no);
                changeUser.setText(ChooseAddressBean.addr_receiver);
                changPhone.setText(ChooseAddressBean.addr_phone);
                // The region parts are kept from the saved address, so a save without a new map
                // pick still sends them.
                provinceName = ChooseAddressBean.addr_province;
                cityName = ChooseAddressBean.addr_city;
                adName = ChooseAddressBean.addr_area;
                mapAddress = ChooseAddressBean.addr_cont;
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.chang_choose_address, R.id.chang_address_book, R.id.chang_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chang_choose_address://地址选择
                startActivityForResult(new Intent(this, MapAddressActivity.class), 144);
                break;
            case R.id.chang_sure://确认保存
                // The checks run in this order and stop at the first failure, each with its own
                // toast: address, house number, contact, empty phone, then phone format.
                if (TextUtils.isEmpty(changAddress.getText().toString().trim())) {
                    ToastUtils.show(this, "请先选择地址");
                } else if (TextUtils.isEmpty(changHouseNumber.getText().toString().trim())) {
                    ToastUtils.show(this, "请先输入门牌号");
                } else if (TextUtils.isEmpty(changeUser.getText().toString().trim())) {
                    ToastUtils.show(this, "联系人不能为空");
                } else if (TextUtils.isEmpty(changPhone.getText().toString().trim())) {
                    ToastUtils.show(this, "电话不能为空");
                } else if (!RuleUntils.isPhoneNumber(changPhone.getText().toString().trim())) {
                    ToastUtils.show(this, "电话输入格式不对");
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    // Only edit mode adds addrid; an add sends the same fields to the same path
                    // without it.
                    if (addressType.equals("编辑")) {
                        hashMap.put("addrid", ChooseAddressBean.addr_id + "");
                    }
                    hashMap.put("province", provinceName);//省份
                    hashMap.put("city", cityName);//城市
                    hashMap.put("district", adName);//区县
                    hashMap.put("cont", mapAddress);//街道
                    hashMap.put("postno", changHouseNumber.getText().toString().trim());//门牌号
                    hashMap.put("receiver", changeUser.getText().toString().trim());//联系人
                    hashMap.put("phone", changPhone.getText().toString().trim());//手机号
                    // Coordinates are sent only when nonzero, so an edit saved without a new map
                    // pick sends no lat or lng.
                    if (latitude != 0) {
                        hashMap.put("lat", latitude + "");//纬度
                    }
                    if (longitude != 0) {
                        hashMap.put("lng", longitude + "");//经度
                    }
                    Log.i("TAG", "165====" + hashMap);
                    iPrenserterImp.postFormBody(hashMap, "personal/addr_edit", BaseStringBean.class);
                }
                break;
            case R.id.chang_address_book://选择通讯录联系人
                // The contacts picker opens only after READ_CONTACTS is granted; if it is refused,
                // nothing happens.
                PermissionUtil.requestPermission(new PermissionUtil.OnPermissionCallBack() {
                    @Override
                    public void success() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_PICK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // Asks the picker for phone-number rows, so the returned Uri points at one
                        // number along with its contact's name.
                        intent.setType("vnd.android.cursor.dir/phone_v2");
                        startActivityForResult(intent, 48);
                    }

                    @Override
                    public void fail() {

                    }
                }, Manifest.permission.READ_CONTACTS);
                break;
        }
    }

    @Override
    protected void netSuccess(Object object) {
        // Both reply types are handled the same way: the message is shown and status 1 closes the
        // form.
        if (object instanceof BaseObjectBean) {
            BaseObjectBean baseObjectBean = (BaseObjectBean) object;
            ToastUtils.show(this, baseObjectBean.msg);
            if (baseObjectBean.status == 1) {
                finish();
            }
        } else if (object instanceof BaseStringBean) {
            BaseStringBean baseStringBean = (BaseStringBean) object;
            ToastUtils.show(this, baseStringBean.msg);
            if (baseStringBean.status == 1) {
                finish();
            }
        }
    }

    @Override
    protected void netFailed(Object error) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no data skips this block; the result code is not checked.
        if (requestCode == 48 && data != null) {
            Uri contactData = data.getData();
            ContentResolver resolver = getContentResolver();
            Cursor cursor = null;
            String name = null;
            String number = null;
            if (contactData != null) {
                cursor = resolver.query(contactData, new String[]{
                        ContactsContract.PhoneLookup.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                }, null, null, null);
            }
            if (cursor != null) {
                // If several rows come back, the last row's name and number are kept.
                while (cursor.moveToNext()) {
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                cursor.close();
            }

            if (number != null) {
                // Dashes become spaces and then all spaces are removed, so "138-1234 5678" becomes
                // "13812345678".
                number = number.replaceAll("-", " ");
                number = number.replaceAll(" ", "");// 空格
            }
            // Both fields are overwritten even when the lookup found nothing.
            changeUser.setText(name);//设置名称
            changPhone.setText(number);//设置电话
        }

        // MapAddressActivity must answer with result code 145; a map pick replaces the street,
        // region parts, postcode and coordinates together.
        if (requestCode == 144 && resultCode == 145) {
            MapAddressBean addressBean = (MapAddressBean) data.getSerializableExtra("result");
            if (addressBean != null) {
                Log.i("TAG", "194-===" + new Gson().toJson(addressBean));
                mapAddress = addressBean.mapAddress;
                changAddress.setText(mapAddress);
                provinceName = addressBean.provinceName;
                cityName = addressBean.cityName;
                adName = addressBean.adName;
                postcode = addressBean.postcode;
                longitude = addressBean.longitude;
                latitude = addressBean.latitude;
            }
        }
    }
}
