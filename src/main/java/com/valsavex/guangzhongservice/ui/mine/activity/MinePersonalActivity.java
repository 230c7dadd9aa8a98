/*
 * Edits the user profile: nickname, birthday, home area and avatar. initView asks
 * "personal/personal" for the current profile, and netSuccess puts it into the views. initData
 * shows a blocking loading dialog while "upload/setting" fetches the upload settings, parses the
 * area data and builds the birthday picker. Picking a photo from the album (request 23) or the
 * camera (request 24) stores its local path in photoUrl. Save uploads that photo first when one
 * was picked, then posts every displayed field to "personal/edit_info". A reply with status 1
 * closes the screen.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.reflect.TypeToken;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.oss.OssInfoBean;
import com.valsavex.guangzhongservice.oss.OssUtils;
import com.valsavex.guangzhongservice.oss.UUIDStringUtils;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.base.BaseArrayBean;
import com.valsavex.guangzhongservice.ui.dialog.ChoosePhotoDialog;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.home.activity.MyDir;
import com.valsavex.guangzhongservice.ui.mine.bean.AreaBean;
import com.valsavex.guangzhongservice.ui.mine.bean.MineBean;
import com.valsavex.guangzhongservice.ui.mine.dialog.PersonNickDialog;
import com.valsavex.guangzhongservice.ui.until.MyGlide;
import com.valsavex.guangzhongservice.until.GifSizeFilter;
import com.valsavex.guangzhongservice.until.Glide4Engine;
import com.valsavex.guangzhongservice.until.JSONUtils;
import com.valsavex.guangzhongservice.until.LoadingDialog;
import com.valsavex.guangzhongservice.until.PermissionUtil;
import com.valsavex.guangzhongservice.until.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MinePersonalActivity extends BaseActivity {

    @BindView(R.id.mine_heart)
    ImageView mineHeart;
    @BindView(R.id.person_nickName_text)
    TextView personNickNameText;
    @BindView(R.id.person_birthday_text)
    TextView personBirthdayText;
    @BindView(R.id.person_address_text)
    TextView personAddressText;
    @BindView(R.id.person_phone_text)
    TextView personPhoneText;

    private TimePickerView pvCustomTime;
    /**
     * Written by the time picker's select callback and read when its confirm button copies it into
     * the birthday label.
     */
    private String dataTime;
    private OptionsPickerView optionsPickerView;
    /**
     * The lists below form the picker's three levels: provinceNameList[i] is a province,
     * cityNameList[i][j] one of its cities and areaNameListsList[i][j][k] one of that city's
     * counties; optionsPicker rebuilds them on each call.
     */
    ArrayList<String> areaNames;//县的数据
    ArrayList<String> provinceNameList;//省级数据
    ArrayList<String> cityNames;//市级数据
    ArrayList<List<String>> cityNameList;
    ArrayList<List<List<String>>> areaNameListsList; //县的集合
    ArrayList<List<String>> areaNameList;

    /**
     * Parsed from area.json in initData; optionsPicker reads it, so it must be loaded before the
     * address row is tapped.
     */
    private ArrayList<AreaBean> areaBeans;
    /**
     * Output file for the camera; it is saved and restored with the instance state so
     * onActivityResult can still find it.
     */
    private File imageFile;
    /**
     * Local path of the newly chosen photo; empty means save sends no avatar.
     */
    private String photoUrl = "";
    private LoadingDialog dialog;
    /**
     * Stays null until "upload/setting" replies with status 1; upLoadImage checks it before
     * uploading.
     */
    private OssInfoBean.DataBean ossInfoBean;//上传的基本信息
    /**
     * Object key made for each upload; submit sends it with ".jpg" appended.
     */
    private String yanBinUrl = "";//头像地址
    private String dizhi = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_personal;
    }

    @Override
    protected void initView() {
        iPrenserterImp.startRequest(null, "personal/personal", MineBean.class);
    }

    @Override
    protected void initData() {
        initOss();
        initCustomTimePicker();
        String json = JSONUtils.getJson("area.json", this);
        areaBeans = JSONUtils.toList(json, new TypeToken<ArrayList<AreaBean>>() {
        }.getType());
    }

    @Override
    protected void initListener() {

    }

    /**
     * 请求服务器得到的数据
     *
     * @param bean
     */
    @Override
    protected void netSuccess(Object bean) {
        // Any response closes the loading dialog opened by initOss.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (bean instanceof OssInfoBean) {
            if (((OssInfoBean) bean).status == 1) {
                ossInfoBean = ((OssInfoBean) bean).data;
            }
        } else if (bean instanceof BaseArrayBean) {
            // On status 1 the screen closes, and the server message is toasted whatever the
            // status.
            if (((BaseArrayBean) bean).status == 1) {
                finish();
            }
            ToastUtils.show(this, ((BaseArrayBean) bean).msg);
        } else if (bean instanceof MineBean) {
            if (((MineBean) bean).status == 1) {
                // Fills the avatar and the four text fields; these labels are what submit later
                // sends back.
                MineBean.DataBean.UserBean user = ((MineBean) bean).data.user;
                MyGlide.withCircleCrop(this, "https://avatars.example/" + user.user_avat, mineHeart);
                personNickNameText.setText(user.user_name);
                personBirthdayText.setText(user.user_birth);
                personAddressText.setText(user.user_addr);
                personPhoneText.setText(user.user_mobile);
            }

        }
    }

    @Override
    public void netFinish() {
        super.netFinish();
        // The isShowing check makes closing the dialog a second time harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @OnClick({R.id.person_save, R.id.rela_nickName, R.id.rela_birthday, R.id.rela_address, R.id.mine_heart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_save://保存
                // With a newly chosen photo the image is uploaded first and the profile is
                // submitted from the upload callback (or at once, without the avatar, if the
                // upload settings never came); otherwise it is submitted without an avatar.
                if (!TextUtils.isEmpty(photoUrl)) {
                    upLoadImage(photoUrl);
                } else {
                    submit(null, null);
                }
                break;
            case R.id.rela_nickName://昵称
                new PersonNickDialog(this, new DialogCallback() {
                    @Override
                    public void onCallBack(int type, Object... Obj) {
                        // Only the label changes; the server gets the new nickname on save.
                        String name = Obj[0].toString();
                        personNickNameText.setText(name);
                    }
                }).showDialog();

                break;
            case R.id.rela_birthday://生日
                pvCustomTime.show();
                break;
            case R.id.rela_address://现居住地
                optionsPicker();
                break;
            case R.id.mine_heart://头像
                new ChoosePhotoDialog(this, new DialogCallback() {
                    @Override
                    public void onCallBack(int type, Object... Obj) {
                        // Type 0 opens the album and type 1 the camera; any other type does
                        // nothing.
                        if (type == 0) {
                            startAlbum();
                        } else if (type == 1) {
                            startCamera();
                        }
                    }
                }).showDialog();
                break;
        }
    }

    private void initOss() {
        // Not cancelable, so the user waits for the upload settings before editing.
        dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        iPrenserterImp.startRequest(null, "upload/setting", OssInfoBean.class);
    }

    //日期
    private void initCustomTimePicker() {
        // The picker is built once and reused by each birthday tap. Calendar months count from 0,
        // so month arguments 1 and 2 mean the second and third months of the range limits. Only
        // the year, month and day columns are shown, and tapping outside does not close it.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 2, 28);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = null;
                try {
                    // Formats the chosen day as yyyy-MM-dd, so the 5th day of the third month ends
                    // in "-03-05".
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                    dataTime = sdf.format(date);
                    sdf.parse(dataTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_choose_birth, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView last_step = v.findViewById(R.id.last_step);
                        TextView next = v.findViewById(R.id.next);
                        next.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect, which writes dataTime, so it must
                                // run before the label is set.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                                personBirthdayText.setText(dataTime);
                            }
                        });
                        last_step.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without returnData, so the label keeps
                                // its old value.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(false)

                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    //地址
    private void optionsPicker() {
        // Builds a new picker on every call and fills it from areaBeans below before showing it.
        optionsPickerView = new OptionsPickerBuilder(MinePersonalActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String address = "";
                //返回的分别是三个级别的选中位置
                String city = cityNameList.get(options1).get(options2);
                // The three indexes select one entry at each level, and the names are joined with
                // no separator.
                String province = provinceNameList.get(options1);
                String area = areaNameListsList.get(options1).get(options2).get(options3);
                address = province + city + area;
                personAddressText.setText(address);
                optionsPickerView.dismiss();
            }
        })
                .setLayoutRes(R.layout.optionspicker_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView picker_close = v.findViewById(R.id.picker_close);
                        final TextView picker_yes = v.findViewById(R.id.picker_yes);
                        TextView picker_title = v.findViewById(R.id.picker_title);
                        picker_title.setText("现居住地");
                        picker_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData calls onOptionsSelect, which sets the address label
                                // and dismisses the picker.
                                optionsPickerView.returnData();
                            }
                        });
                        picker_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPickerView.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(15)
                .build();
        // New lists on each call, so opening the picker again does not duplicate entries.
        provinceNameList = new ArrayList<>();
        cityNameList = new ArrayList<>();
        areaNameListsList = new ArrayList<>();
        for (AreaBean areaBean : areaBeans) {
            String province = areaBean.getName();
            provinceNameList.add(province);
            List<AreaBean.ChildrenBeanX> childrenBeanXES = areaBean.getChildren();
            // Fresh per-province lists. For a province P with cities C1 (counties A, B) and C2
            // (county D), this yields [P], [[C1, C2]] and [[[A, B], [D]]].
            cityNames = new ArrayList<>();
            areaNameList = new ArrayList<>();
            for (AreaBean.ChildrenBeanX childrenBeanX : childrenBeanXES) {

                String city = childrenBeanX.getName();
                cityNames.add(city);
                List<AreaBean.ChildrenBeanX.ChildrenBean> childrenBeans = childrenBeanX.getChildren();
                areaNames = new ArrayList<>();
                for (AreaBean.ChildrenBeanX.ChildrenBean childrenBean : childrenBeans) {
                    String area = childrenBean.getName();
                    areaNames.add(area);
                }
                areaNameList.add(areaNames);
            }
            areaNameListsList.add(areaNameList);
            cityNameList.add(cityNames);
        }
        // The three lists are passed as linked levels, so the city and county columns follow the
        // chosen province.
        optionsPickerView.setPicker(provinceNameList, cityNameList, areaNameListsList);
        optionsPickerView.show();
    }


    /**
     * 打开系统相机
     */
    private void startCamera() {
        PermissionUtil.requestPermission(new PermissionUtil.OnPermissionCallBack() {
            @Override
            public void success() {
                // The camera app writes the full-size photo to the FileProvider URI of this file.
                // The authority must match the app's declared provider, and the result returns as
                // request 24.
                imageFile = MyDir.createImageFile();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra("orientation", 0);
                Uri contentUri;
                contentUri = FileProvider.getUriForFile(MinePersonalActivity.this, "com.valsavex.guangzhongservice" + ".fileprovider", imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                startActivityForResult(intent, 24);
            }

            @Override
            public void fail() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 打开系统相册
     */
    private void startAlbum() {
        PermissionUtil.requestPermission(new PermissionUtil.OnPermissionCallBack() {
            @Override
            public void success() {
                // Single-image album choice with a size filter; the chosen path comes back as
                // request 23.
                Matisse.from(MinePersonalActivity.this)
                        .choose(MimeType.ofImage())//图片类型
                        .showSingleMediaType(true)
                        .theme(R.style.Matisse_Dracula)
                        .countable(false)//显示数量
                        .maxSelectable(1)//最大选择数量为1
                        .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))//筛选大小
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))//图片显示表格的大小
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//图像选择和预览活动所需的方向
                        .thumbnailScale(0.85f)//缩放比例
                        .imageEngine(new Glide4Engine())    // 加载方式
                        .forResult(23);//请求码
            }

            @Override
            public void fail() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Keeps the camera's file across a recreation while the camera app is in front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("imageFile", imageFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the file so a camera result that arrives after recreation can still be found.
        imageFile = (File) savedInstanceState.getSerializable("imageFile");
    }

    /**
     * 处理返回的图片选择和调用系统相机得到的图片
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result leaves photoUrl and the avatar unchanged.
        List<String> mSelected = new ArrayList<>();
        if (requestCode == 23 && resultCode == RESULT_OK) {
            mSelected = Matisse.obtainPathResult(data);
            Log.e("TAG", "MatissemSelected: " + mSelected);
            setPhotos(mSelected);
        }
        if (requestCode == 24 && resultCode == RESULT_OK) {
            // A successful result does not prove the file was written, so its existence is checked
            // before it is used.
            if (!imageFile.exists()) {
                ToastUtils.show(this, "拍照可能未成功，没有获取到拍摄的照片");
            } else {
                mSelected.add(imageFile.getPath());
                setPhotos(mSelected);
            }
        }
    }

    //设置圆形头像
    public void setPhotos(List<String> mSelected) {
        // Only the first path is used, so the list must not be empty.
        photoUrl = mSelected.get(0);
        Glide.with(this).load(photoUrl).error(R.drawable.error_icon).transform(new CircleCrop()).into(mineHeart);
    }

    private void upLoadImage(String coverPic) {
        //在这个接口中得到上传结果
        OssUtils.getInstance().setAliyunUploadView(new OssUtils.AliyunUploadView() {
            //上传成功
            @Override
            public void upLoadSuccess(String url) {
                Log.i("TAG", "64===" + url);
                // Submits the key kept in yanBinUrl; the url argument is only logged.
                submit(dialog, yanBinUrl);
            }

            //上传失败
            @Override
            public void upLoaddefeated(String msg) {

            }
        });

        if (ossInfoBean != null) {
            // The key is the current milliseconds followed by a random UUID string, which makes
            // each upload's name distinct.
            yanBinUrl = System.currentTimeMillis() + UUIDStringUtils.randomUUID();
            OssUtils.getInstance().UploadFile(this, ossInfoBean.accessKey, ossInfoBean.accessKeySecret, "", ossInfoBean.endpoint, ossInfoBean.bucket, yanBinUrl, coverPic);
        } else {
            // Without the upload settings the edits are still saved, without the new avatar.
            submit(dialog, null);
        }

    }

    private void submit(LoadingDialog dialog, String yanBinUrl) {
        HashMap<String, String> map = new HashMap<>();
        // The avatar field is sent only when a key was produced; the other four fields always
        // carry the current label text, including unchanged values.
        if (!TextUtils.isEmpty(yanBinUrl)) {
            map.put("user_avat", yanBinUrl + ".jpg");
        }
        map.put("user_birth", personBirthdayText.getText().toString());
        map.put("user_addr", personAddressText.getText().toString());
        map.put("user_name", personNickNameText.getText().toString());
        map.put("user_mobile", personPhoneText.getText().toString());
        // The BaseArrayBean reply goes to netSuccess, which toasts its message and closes the
        // screen on status 1.
        iPrenserterImp.postFormBody(map, "personal/edit_info", BaseArrayBean.class);
    }

    @Override
    protected void netFailed(Object object) {

    }
}
