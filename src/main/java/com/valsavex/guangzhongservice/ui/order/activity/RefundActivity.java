/*
 * Lets the user apply for a refund on one order. It shows the order passed in the intent, fetches
 * a list of refund reasons for a picker dialog, collects up to nine photos in a four-column grid,
 * uploads them to Aliyun OSS and posts the refund form. initView requests the OSS upload settings,
 * and photos can only be uploaded once netSuccess has stored them. netSuccess tells replies apart
 * by bean type and, for BaseArrayBean, by comeBacktype. comeBacktype is set before the reason
 * request and cleared after its dialog opens; any other successful BaseArrayBean reply is treated
 * as the refund result and closes the screen. The photo grid lives in beanList, with an add tile
 * appended at its end while pictureNum, the remaining photo allowance, is above zero.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.oss.OssInfoBean;
import com.valsavex.guangzhongservice.oss.OssUtils;
import com.valsavex.guangzhongservice.oss.UUIDStringUtils;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.base.BaseArrayBean;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.mine.adapter.MineRefundChildAdapter;
import com.valsavex.guangzhongservice.ui.order.adapter.ReleaseTheDynamicAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.OrderDataBean;
import com.valsavex.guangzhongservice.ui.order.bean.ReleaseTheDynamicBean;
import com.valsavex.guangzhongservice.ui.order.dialog.OrderCancelDialog;
import com.valsavex.guangzhongservice.until.GifSizeFilter;
import com.valsavex.guangzhongservice.until.Glide4Engine;
import com.valsavex.guangzhongservice.until.LoadingDialog;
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

public class RefundActivity extends BaseActivity {

    @BindView(R.id.refund_fuwu)
    RecyclerView refundFuwuRecy;
    @BindView(R.id.refund_reason)
    TextView refundReason;
    @BindView(R.id.refund_edit)
    EditText refundEdit;
    @BindView(R.id.refund_recy)
    RecyclerView refundRecy;

    /**
     * Loading dialog used by both the settings request and the submit flow. Each use creates a new
     * instance, and netSuccess and netFailed dismiss whichever one is current.
     */
    private LoadingDialog dialog;

    //文件对象（用于存储oss相关信息）
    private OssInfoBean.DataBean ossInfoBean;
    /**
     * Adapter for the one-row list that shows the order being refunded.
     */
    MineRefundChildAdapter childAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initView() {
        // The order comes from the "refund" extra. It is shown as the only row, and submit sends
        // its order_id.
        refundData = (OrderDataBean.DataBean) getIntent().getSerializableExtra("refund");
        refundFuwuRecy.setLayoutManager(new LinearLayoutManager(refundFuwuRecy.getContext(), LinearLayoutManager.VERTICAL, false));
        List<OrderDataBean.DataBean> beanList = new ArrayList<>();
        beanList.add(refundData);
        childAdapter = new MineRefundChildAdapter(R.layout.adapter_mine_refund_child, beanList);
        refundFuwuRecy.setAdapter(childAdapter);
        // Four photo tiles per row. setPhotos sizes the grid height in multiples of this row.
        refundRecy.setLayoutManager(new GridLayoutManager(this, 4));
        //获取阿里云上传信息
        initOss();
    }

    /**
     * Remaining photo allowance. setPhotos subtracts each batch and deleteImage adds one back. It
     * also caps how many photos the next picker allows.
     */
    private int pictureNum = 9; // 图片最大数为9
    /**
     * The picked photos in order, followed by the add tile while there is room. The same list
     * object is handed to the adapter.
     */
    private List<ReleaseTheDynamicBean> beanList = new ArrayList<>(); // 最终返回显示的图片路径
    private ReleaseTheDynamicAdapter adapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Seeds the grid with only the add tile, so tapping position 0 opens the picker before any
        // photo is chosen.
        ReleaseTheDynamicBean addBean = new ReleaseTheDynamicBean();
        addBean.setAddImage(true);
        beanList.add(addBean);
        adapter = new ReleaseTheDynamicAdapter(R.layout.item_release_the_dynamic, beanList);
        refundRecy.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add tile reacts to a tap on the whole item; photo tiles act through the
                // child listener below.
                if (beanList.get(position).isAddImage()) {
                    startMatisse();   //开启图片选择器
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click is treated as a delete, and position is used as the index into
                // beanList.
                deleteImage(position);
            }
        });
        // The grid's height as inflated is kept as one row's height; setPhotos multiplies it for
        // two or three rows.
        rvHeight = refundRecy.getLayoutParams().height;
    }

    private void startMatisse() {
        // The picker opens only after the storage and camera permissions are granted. If they are
        // refused, nothing happens.
        PermissionUtil.requestPermission(new PermissionUtil.OnPermissionCallBack() {
            @Override
            public void success() {
                // Request code 100 is matched in onActivityResult, which passes the chosen paths
                // to setPhotos. maxSelectable uses the remaining allowance, so after 3 photos the
                // next pick allows at most 6.
                Matisse.from(RefundActivity.this)
                        .choose(MimeType.ofImage()) //表示只选择图片
                        .showSingleMediaType(true)
                        .theme(R.style.Matisse_Dracula) // 指定主题
                        .countable(false) // 默认不显示下标
                        .capture(true)  //选择照片时，是否显示拍照
                        .captureStrategy(new CaptureStrategy(true, "com.valsavex.guangzhongservice.fileprovider"))  //配置拍照图片的输出地址
                        .maxSelectable(pictureNum) //一次性最多可选择图片张数
                        .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K)) //图片筛选器
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size)) //每一个条目的大小
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)  //屏幕方向
                        .thumbnailScale(0.85f)  //缩放系数
                        .imageEngine(new Glide4Engine())  //配置图片选择的第三方引擎库
                        .forResult(100);
            }

            @Override
            public void fail() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

    }

    /**
     * Height of one grid row, read from the layout params in initListener.
     */
    private int rvHeight;

    /**
     * Example: picking 3 photos on an empty grid leaves 6 slots and makes 4 items (3 photos plus
     * the add tile), one row of 4. More than 4 items gives 2 rows, and more than 8 gives 3 rows.
     */
    public void setPhotos(List<String> mSelected) {
        // A null result leaves the grid and the allowance untouched.
        if (mSelected != null) {
            // 选择图片后，图片最大数量减少
            pictureNum = pictureNum - mSelected.size();
            // The add tile is taken out first so the new photos land before it. addImage then puts
            // it back only if the allowance is still above zero.
            removeAddImg();
            for (int i = 0; i < mSelected.size(); i++) {
                ReleaseTheDynamicBean photoBean = new ReleaseTheDynamicBean();
                photoBean.setAddImage(false);
                photoBean.setPhotoUrl(mSelected.get(i));
                beanList.add(photoBean);
            }
            addImage();
            //根据列表大小，显示不同的列表加载框
            if (beanList.size() > 8) {
                // The count includes the add tile, so 9 items need three rows of four. With four
                // or fewer items the grid keeps its inflated height. The new LinearLayout params
                // also set 30 px side margins.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, rvHeight * 3);
                linearParams.setMarginStart(30);
                linearParams.setMarginEnd(30);
                refundRecy.setLayoutParams(linearParams);
            } else if (beanList.size() > 4) {
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, rvHeight * 2);
                linearParams.setMarginStart(30);
                linearParams.setMarginEnd(30);
                refundRecy.setLayoutParams(linearParams);
            }
            // A full refresh is used because items were both removed and added.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the photo at position, gives one slot back, then rebuilds the add tile at the end.
     * With nine photos there is no add tile, so deleting one brings it back.
     */
    private void deleteImage(int position) {
        beanList.remove(position);
        //删除一个，可添加图片最大数增加
        pictureNum = pictureNum + 1;
        removeAddImg();
        addImage();
        adapter.setNewData(beanList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Drops the add tile wherever it sits, so photos can be appended before addImage puts it back
     * at the end.
     */
    private void removeAddImg() {
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).isAddImage()) {
                beanList.remove(i);
            }
        }
    }

    /**
     * Appends the add tile only while the allowance is positive. Once nine photos are in the grid,
     * no add tile is shown.
     */
    private void addImage() {
        if (pictureNum > 0) {
            ReleaseTheDynamicBean addBean = new ReleaseTheDynamicBean();
            addBean.setAddImage(true);
            beanList.add(addBean);
        }
    }

    //oss为上传文件使用
    private void initOss() {
        // Shows a cancelable loading dialog while the upload settings load; netSuccess or
        // netFailed dismisses it.
        dialog = new LoadingDialog(RefundActivity.this);
        dialog.setCancelable(true);
        dialog.show();
        // The reply comes back to netSuccess as an OssInfoBean.
        iPrenserterImp.startGet("upload/setting", OssInfoBean.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's request code is handled, so a cancelled pick
        // changes nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setPhotos(Matisse.obtainPathResult(data));
        }
    }

    @Override
    protected void netSuccess(Object object) {
        // Closes the current loading dialog, if it is showing, for every reply type.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (object instanceof OssInfoBean) {
            OssInfoBean bean = (OssInfoBean) object;
            // The OSS settings are kept only when status is 1. Otherwise ossInfoBean stays null
            // and photo upload never starts.
            if (bean.status == 1) {
                ossInfoBean = bean.data;
            }
        } else if (object instanceof BaseArrayBean) {
            BaseArrayBean bean = (BaseArrayBean) object;
            if (bean.status == 1) {
                // The reason list and the refund result are both BaseArrayBean, so comeBacktype
                // tells them apart.
                if (comeBacktype.equals("order_get_reason")) {
                    //退款原因
                    List<String> dataBeans = bean.data;
                    new OrderCancelDialog(this, dataBeans, new DialogCallback() {
                        @Override
                        public void onCallBack(int type, Object... callbackObj) {
                            // The first callback argument is the chosen reason text. It becomes
                            // the label that refund_sure checks before submitting.
                            chooseCancel = (String) callbackObj[0];
                            refundReason.setText(chooseCancel);
                        }
                    }).showDialog();
                    // Cleared so that the next successful BaseArrayBean reply takes the
                    // refund-result branch.
                    comeBacktype = "";
                } else {
                    //退款申请
                    ToastUtils.show(this, "退款申请成功");
                    finish();
                }
            } else {
                // Shows the server message for any BaseArrayBean reply whose status is not 1.
                ToastUtils.show(this, bean.msg);
            }
        }
    }

    @Override
    protected void netFailed(Object error) {
        // Closes the loading dialog from whichever flow created it last and reports a general
        // network error.
        dialog.dismiss();
        ToastUtils.show(this, "网络异常");
    }

    OrderDataBean.DataBean refundData;
    /**
     * The reason last chosen in the dialog. The label text, not this field, is what gets
     * submitted.
     */
    private String chooseCancel;

    @OnClick({R.id.refund_choose_reason, R.id.refund_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refund_choose_reason:
                // Marks the coming BaseArrayBean reply as the reason list before the request is
                // sent.
                comeBacktype = "order_get_reason";
                iPrenserterImp.startRequest(null, "order/get_reason", BaseArrayBean.class);
                break;
            case R.id.refund_sure:
                dialog = new LoadingDialog(RefundActivity.this);
                dialog.setCancelable(true);
                dialog.show();
                // The reason label is checked before anything else, and an empty label stops the
                // submission here.
                String refund_reason = refundReason.getText().toString().trim();
                if (TextUtils.isEmpty(refund_reason)) {
                    ToastUtils.show(this, "请选择申请原因");
                    dialog.dismiss();
                    return;
                }
                // Until the OSS settings have arrived, tapping submit only closes the dialog.
                if (ossInfoBean != null) {
                    //正确的上传文件
                    //筛选不是add图片的集合
                    List<String> strings = new ArrayList<>();
                    // Collects the local photo paths and skips the add tile.
                    for (int i = 0; i < beanList.size(); i++) {
                        if (!beanList.get(i).isAddImage()) {
                            strings.add(beanList.get(i).getPhotoUrl());
                        }
                    }
                    if (strings.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        // Counter shared with the upload callbacks. submit runs when it reaches
                        // the number of photos; for example, 3 photos give three successes and
                        // then one submit.
                        uploadedCount = 0;
                        for (int i = 0; i < strings.size(); i++) {
                            // The listener is set on the shared OssUtils instance before each
                            // upload starts.
                            OssUtils.getInstance().setAliyunUploadView(new OssUtils.AliyunUploadView() {
                                @Override
                                public void upLoadSuccess(String url) {
                                    // Keeps only the object key after the last "/". For example,
                                    // ".../guangzhong.oss-cn-beijing.aliyuncs.com/a.jpg" gives
                                    // "a.jpg".
                                    uploadedCount++;
                                    builder.append(url.substring(url.lastIndexOf("/") + 1)).append(",");
                                    if (uploadedCount == strings.size()) {
                                        // The builder holds names that each end in a comma, such
                                        // as "x.jpg,y.jpg,". submit trims the last comma.
                                        submit(refund_reason, dialog, builder.toString());
                                        dialog.cancel();
                                    }
                                }

                                @Override
                                public void upLoaddefeated(String url) {
                                    // Called on the upload's thread, so the toast is shown on the main one.
                                    runOnUiThread(() -> {
                                        dialog.dismiss();
                                        ToastUtils.show(RefundActivity.this, url);
                                    });
                                }
                            });
                            // The object name is the current time in milliseconds followed by the
                            // value from UUIDStringUtils.randomUUID.
                            String name = System.currentTimeMillis() + UUIDStringUtils.randomUUID();
                            // Uploads the local file using the credentials, endpoint and bucket
                            // from the settings reply.
                            OssUtils.getInstance().UploadFile(this, ossInfoBean.accessKey, ossInfoBean.accessKeySecret, "",
                                    ossInfoBean.endpoint, ossInfoBean.bucket, name, strings.get(i));
                        }
                    } else {
                        // With no photos the form is posted at once with an empty image string, so
                        // cancel_img is left out.
                        submit(refund_reason, dialog, "");
                        dialog.cancel();
                    }
                } else {
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Number of successful uploads in the current submission; it is reset to 0 before each batch.
     */
    private int uploadedCount = 0;

    /**
     * Builds the refund form. The reason and order id are always sent; remarks and images are sent
     * only when they are not empty.
     */
    private void submit(String refund_yuanyin, LoadingDialog dialog, String imageUrls) {
        String remarks = refundEdit.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("cancel_reason", refund_yuanyin);
        map.put("order_id", refundData.order_id + "");
        if (!TextUtils.isEmpty(remarks))
            map.put("cancel_remarks", remarks);

        // Strips the trailing comma, so "x.jpg,y.jpg," becomes "x.jpg,y.jpg".
        if (!TextUtils.isEmpty(imageUrls))
            map.put("cancel_img", imageUrls.substring(0, imageUrls.length() - 1));
        Log.i("TAG", "434===" + map);
        // The reply is handled by the BaseArrayBean branch of netSuccess.
        iPrenserterImp.postFormBody(map, "personal/apply_refund", BaseArrayBean.class);
    }

    /**
     * Tag for the pending BaseArrayBean request. It is set to "order_get_reason" before the reason
     * request and cleared once the reason dialog opens.
     */
    private String comeBacktype = "";
}
