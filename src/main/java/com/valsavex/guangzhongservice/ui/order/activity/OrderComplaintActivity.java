/*
 * Lets the user file a complaint against an order by picking reasons from a server-provided list
 * and attaching photos. initView sets up the reason list and photo grid and requests upload
 * credentials, initData requests the reasons, and netSuccess tells the replies apart by type.
 * Photos are picked with Matisse and arrive in onActivityResult; beanList holds their paths plus
 * an add-image placeholder, and pictureNum tracks how many more may be picked. On submit every
 * photo is uploaded to object storage, and once all uploads succeed, the collected keys are posted
 * with the reason ids and the order id.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.valsavex.guangzhongservice.ui.order.adapter.OrderComplaintAdapter;
import com.valsavex.guangzhongservice.ui.order.adapter.ReleaseTheDynamicAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.OrderComplaintBean;
import com.valsavex.guangzhongservice.ui.order.bean.ReleaseTheDynamicBean;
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

public class OrderComplaintActivity extends BaseActivity {
    @BindView(R.id.comp_recy)
    RecyclerView compRecy;
    @BindView(R.id.comp_photo_recy)
    RecyclerView compPhotoRecy;

    /**
     * Remaining photo slots. It starts at 1, drops by the number picked and rises by one per
     * deletion, and the add-image tile is shown only while it is above zero. Example: picking one
     * photo sets it to 0, so the tile goes away and the grid holds just that photo.
     */
    private int pictureNum = 1;

    private ReleaseTheDynamicAdapter adapter;

    /**
     * Backing list of the photo grid adapter: entries with isAddImage true are the placeholder
     * tile, and the rest carry a local photo path.
     */
    private List<ReleaseTheDynamicBean> beanList = new ArrayList<>();

    /**
     * Comma-joined reason ids from the reason adapter with the trailing comma removed; submit
     * sends them as ids, and an empty value blocks submission.
     */
    private String chooseId;

    /**
     * Original grid height saved in initListener; setPhotos uses it as the unit when it makes the
     * grid taller.
     */
    private int rvHeight;
    /**
     * Taken from the "order_id" extra, 0 when absent, and sent as text in submit.
     */
    private int order_id;

    /**
     * One loading dialog serves the credential request and submission; netSuccess and netFailed
     * both dismiss it.
     */
    private LoadingDialog dialog;

    List<OrderComplaintBean.DataBean> beanCompList;

    OrderComplaintAdapter comAdapter;

    /**
     * Upload credentials and target from upload/setting. It stays null unless that reply has
     * status 1, and while it is null a submit tap only closes the dialog.
     */
    private OssInfoBean.DataBean ossInfoBean;


    @Override
    protected void initView() {
        compRecy.setLayoutManager(new LinearLayoutManager(OrderComplaintActivity.this, LinearLayoutManager.VERTICAL, false));
        beanCompList = new ArrayList<>();

        // The adapter passes the selected ids as its first argument, ending in a comma. For
        // example, "3,7," becomes "3,7", while an empty string is left as it is.
        comAdapter = new OrderComplaintAdapter(R.layout.adapter_order_cancel, beanCompList, new DialogCallback() {
            @Override
            public void onCallBack(int index, Object... obj) {
                chooseId = (String) obj[0];
                if (chooseId.length() > 0) {
                    //去掉最右侧的,
                    chooseId = chooseId.substring(0, chooseId.length() - 1);
                }
            }
        });
        // Empty view shown until reasons arrive, or when the list is empty.
        comAdapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) compRecy.getParent());
        compRecy.setAdapter(comAdapter);
        compPhotoRecy.setLayoutManager(new GridLayoutManager(this, 4));

        // Credentials are requested as soon as the screen opens, so they can be ready by the time
        // the user submits.
        initOss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_complaint;
    }

    @Override
    protected void initData() {
        order_id = getIntent().getIntExtra("order_id", 0);
        //请求获取投诉
        iPrenserterImp.startRequest(null, "order/get_complain", OrderComplaintBean.class);
    }

    @Override
    protected void initListener() {
        // Seeds the grid with the add-image tile so there is something to tap before any photo is
        // picked.
        ReleaseTheDynamicBean dynamicBean = new ReleaseTheDynamicBean();
        dynamicBean.setAddImage(true);
        beanList.add(dynamicBean);
        adapter = new ReleaseTheDynamicAdapter(R.layout.item_release_the_dynamic, beanList);
        compPhotoRecy.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the placeholder opens the picker; taps on photo tiles do nothing here.
                if (beanList.get(position).isAddImage()) {
                    startMatisse();
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on any child view inside a tile deletes the entry at that position.
                deleteImage(position);
            }
        });

        // Saved here because setPhotos later replaces the grid's layout params; later resizes then
        // start from the layout's own height.
        rvHeight = compPhotoRecy.getLayoutParams().height;
    }

    private void startMatisse() {
        // The picker opens only after storage and camera permissions are granted; on refusal
        // nothing happens.
        PermissionUtil.requestPermission(new PermissionUtil.OnPermissionCallBack() {
            @Override
            public void success() {
                // maxSelectable uses pictureNum so the picker cannot return more photos than slots
                // remain. The capture authority names the FileProvider used for camera shots, and
                // request code 100 is the one onActivityResult checks.
                Matisse.from(OrderComplaintActivity.this)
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
     * Appends picked paths to the grid. The placeholder is removed first so photos sit ahead of
     * it, then added back at the end if slots remain. Past three entries the grid gets twice its
     * original height, with 30-pixel start and end margins.
     */
    public void setPhotos(List<String> mSelected) {
        if (mSelected != null) {
            pictureNum -= mSelected.size();
            //删除添加图片的占位项
            removeAddImg();
            for (int i = 0; i < mSelected.size(); i++) {
                ReleaseTheDynamicBean dynamicBean = new ReleaseTheDynamicBean();
                dynamicBean.setAddImage(false);
                dynamicBean.setPhotoUrl(mSelected.get(i));
                beanList.add(dynamicBean);
            }
            addImage();

            if (beanList.size() > 3) {
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rvHeight * 2);
                layoutparams.setMarginStart(30);
                layoutparams.setMarginEnd(30);
                compPhotoRecy.setLayoutParams(layoutparams);
            } else if (beanList.size() > 6) {
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rvHeight * 3);
                layoutparams.setMarginStart(30);
                layoutparams.setMarginEnd(30);
                compPhotoRecy.setLayoutParams(layoutparams);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes an entry, frees a slot, and rebuilds the placeholder so it sits at the end whenever
     * a slot is free.
     */
    private void deleteImage(int position) {
        beanList.remove(position);
        pictureNum += 1;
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

    private void addImage() {
        if (pictureNum > 0) {
            ReleaseTheDynamicBean dynamicBean = new ReleaseTheDynamicBean();
            dynamicBean.setAddImage(true);
            beanList.add(dynamicBean);
        }
    }

    private void initOss() {
        dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        dialog.show();

        iPrenserterImp.startGet("upload/setting", OssInfoBean.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code with a successful result is handled; obtainPathResult
        // gives the local paths that later become upload sources.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setPhotos(Matisse.obtainPathResult(data));
        }
    }

    @Override
    protected void netSuccess(Object object) {
        // Any reply closes the loading dialog before its type is checked.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (object instanceof OssInfoBean) {
            OssInfoBean infoBean = (OssInfoBean) object;
            // For each reply type here, status 1 marks success; otherwise the field keeps its
            // previous value.
            if (infoBean.status == 1) {
                ossInfoBean = infoBean.data;
            }
        } else if (object instanceof OrderComplaintBean) {
            // The reason list is replaced as a whole on each reply, not appended to.
            beanCompList.clear();
            OrderComplaintBean orderBean = (OrderComplaintBean) object;
            if (orderBean.status == 1) {
                beanCompList.addAll(orderBean.data);
                comAdapter.notifyDataSetChanged();
            }
        } else if (object instanceof BaseArrayBean) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            BaseArrayBean baseBean = (BaseArrayBean) object;
            ToastUtils.show(this, baseBean.msg);
            if (baseBean.status == 1) {
                finish();
            }
        }
    }

    @OnClick({R.id.comp_btn})
    public void onViewClicked() {
        dialog.show();
        if (TextUtils.isEmpty(chooseId)) {
            ToastUtils.show(this, "请选择申请原因");
            dialog.dismiss();
        } else {
            if (ossInfoBean != null) {
                List<String> photoURLs = new ArrayList<>();
                for (int i = 0; i < beanList.size(); i++) {
                    if (!beanList.get(i).isAddImage()) {
                        photoURLs.add(beanList.get(i).getPhotoUrl());
                    }
                }
                if (photoURLs.size() > 0) {
                    StringBuilder urls = new StringBuilder();
                    // Reset for each submission, so the comparison with photoURLs.size() counts
                    // only this round's uploads.
                    uploadedCount = 0;
                    for (int i = 0; i < photoURLs.size(); i++) {
                        //获取上传结果
                        OssUtils.getInstance().setAliyunUploadView(new OssUtils.AliyunUploadView() {
                            @Override
                            public void upLoadSuccess(String string) {
                                // Keeps the object key after the URL's last "/".
                                uploadedCount++;
                                urls.append(string.substring(string.lastIndexOf("/") + 1)).append(",");
                                // Submission fires once, when the last success arrives. With two
                                // photos the keys grow as "a.jpg," and then "a.jpg,b.jpg,", and
                                // that full string, trailing comma included, is what gets sent.
                                if (uploadedCount == photoURLs.size()) {
                                    submit(urls.toString());
                                }
                            }

                            @Override
                            public void upLoaddefeated(String string) {
                                // Called on the upload's thread, so the toast is shown on the main one.
                                runOnUiThread(() -> {
                                    dialog.dismiss();
                                    ToastUtils.show(OrderComplaintActivity.this, string);
                                });
                            }
                        });
                        //执行上传
                        String name = System.currentTimeMillis() + UUIDStringUtils.randomUUID();
                        // Passes the endpoint, bucket and credentials from upload/setting,
                        // together with the generated name and the local photo path.
                        OssUtils.getInstance().UploadFile(OrderComplaintActivity.this, ossInfoBean.accessKey,
                                ossInfoBean.accessKeySecret, "", ossInfoBean.endpoint, ossInfoBean.bucket,
                                name, photoURLs.get(i));
                    }
                } else {
                    ToastUtils.show(this, "请选择图片");
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        }
    }

    /**
     * Count of successful uploads in the current submission, bumped from the upload callbacks.
     */
    private int uploadedCount = 0;

    /**
     * Posts the complaint as a form: content is always empty, img holds the comma-joined keys, ids
     * the chosen reasons and order_id the order as text. The reply comes back to netSuccess as a
     * BaseArrayBean.
     */
    private void submit(String url) {
        Log.i("TAG", "415==========" + url);
        HashMap map = new HashMap<>();
        map.put("content", "");
        map.put("img", url);
        map.put("ids", chooseId);
        map.put("order_id", "" + order_id);
        iPrenserterImp.postFormBody(map, "order/order_complain", BaseArrayBean.class);
    }


    @Override
    protected void netFailed(Object error) {
        // Closes the shared dialog for any failed request, including the credential and reason
        // loads.
        dialog.dismiss();
        ToastUtils.show(this, "网络异常");
    }
}
