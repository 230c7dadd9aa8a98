/*
 * Screen where the user rates a finished order and writes a comment with up to nine photos.
 * initView asks the server for storage settings at upload/setting behind a loading dialog.
 * initData shows the order passed in the "pingjia" extra and ties the star bar to a label holding
 * the chosen count. Photos are kept in beanList, which keeps an add-image tile at its end while
 * pictureNum, the count of free slots, is above zero. On submit each photo is uploaded with those
 * settings, and after every upload reports success the comment is posted to personal/send_comment;
 * a status-1 reply closes the screen.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.valsavex.guangzhongservice.ui.mine.adapter.EvaluateShopAdapter;
import com.valsavex.guangzhongservice.ui.mine.bean.MineEvaluateBean;
import com.valsavex.guangzhongservice.ui.order.adapter.ReleaseTheDynamicAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.ReleaseTheDynamicBean;
import com.valsavex.guangzhongservice.until.GifSizeFilter;
import com.valsavex.guangzhongservice.until.Glide4Engine;
import com.valsavex.guangzhongservice.until.LoadingDialog;
import com.valsavex.guangzhongservice.until.PermissionUtil;
import com.valsavex.guangzhongservice.until.StarIndicator;
import com.valsavex.guangzhongservice.until.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EvaluateShopActivity extends BaseActivity {

    @BindView(R.id.evaluate_shop_recy)
    RecyclerView evaluate_shop_recy;
    @BindView(R.id.bar_choose)
    TextView barChoose;
    @BindView(R.id.evaluate_edit)
    EditText evaluateEdit;
    @BindView(R.id.refund_recy)
    RecyclerView refundRecy;
    @BindView(R.id.start_pingfen)
    StarIndicator startPingfen;
    /**
     * Shows evaluateData, which holds at most the one order taken from the intent.
     */
    EvaluateShopAdapter shopAdapter;
    List<MineEvaluateBean.EvaluateData> evaluateData;


    /**
     * Loading dialog that is replaced on each submit and dismissed by netSuccess, by netFailed or
     * by an upload failure.
     */
    private LoadingDialog dialog;
    /**
     * Stays null until the upload/setting reply arrives with status 1; while it is null, a submit
     * only cancels the dialog.
     */
    private OssInfoBean.DataBean ossInfoBean;
    /**
     * Free photo slots, starting at 9. It is passed to the picker as the maximum selection,
     * lowered by each pick and raised by each delete.
     */
    private int pictureNum = 9;
    /**
     * Backs the photo grid: picked photos in order, followed by the add tile while slots remain.
     */
    private List<ReleaseTheDynamicBean> beanList = new ArrayList<>();
    private ReleaseTheDynamicAdapter adapter;

    /**
     * Grid height as first laid out, read in initListener and used as the height of one row when
     * the grid grows.
     */
    private int rvHeight;

    @Override
    protected void initView() {
        evaluate_shop_recy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        evaluateData = new ArrayList<>();
        //图片
        refundRecy.setLayoutManager(new GridLayoutManager(EvaluateShopActivity.this, 4));

        /*oss*/
        initOss();

    }

    /**
     * The dialog cannot be cancelled by the user; the reply comes back through netSuccess as an
     * OssInfoBean, or through netFailed.
     */
    private void initOss() {
        dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        iPrenserterImp.startGet("upload/setting", OssInfoBean.class);
    }

    @Override
    protected void initData() {

        // When the extra is absent, the order list stays empty and evaluateBean stays null.
        evaluateBean = (MineEvaluateBean.EvaluateData) getIntent().getSerializableExtra("pingjia");
        if (evaluateBean != null) {

            evaluateData.add(evaluateBean);
        }
        shopAdapter = new EvaluateShopAdapter(R.layout.adapter_evaluate_shop, evaluateData);
        evaluate_shop_recy.setAdapter(shopAdapter);

        //星星评价
        startPingfen.setStarChoseListener(new StarIndicator.StarChoseListener() {
            @Override
            public void choseNumber(int number) {
                // The label reads "<n>星" (n stars), for example 4 gives "4星". onViewClicked
                // rejects "0星", and submit strips 星 to send "4".
                barChoose.setText(number + "星");
            }
        });

    }

    @Override
    protected void initListener() {
        // Seeds the grid with one add tile, so the picker can be opened before any photo exists.
        ReleaseTheDynamicBean bean = new ReleaseTheDynamicBean();
        bean.setAddImage(true);
        beanList.add(bean);


        adapter = new ReleaseTheDynamicAdapter(R.layout.item_release_the_dynamic, beanList);
        refundRecy.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add tile opens the picker; a tap on a photo does nothing.
                if (beanList.get(position).isAddImage()) {
                    startMatisse();
                }
            }
        });
        /*删除图片*/
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child-view click deletes the item at that position.
                deleteImage(position);
            }
        });

        rvHeight = refundRecy.getLayoutParams().height;

    }

    /**
     * Asks for storage and camera permissions first. The picker limits the selection to pictureNum
     * images, allows camera capture through the app's file provider, and returns with request code
     * 100; if permission is denied, nothing happens.
     */
    private void startMatisse() {
        PermissionUtil.requestPermission(new PermissionUtil.OnPermissionCallBack() {
            @Override
            public void success() {
                Matisse.from(EvaluateShopActivity.this)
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
     * Deleting frees a slot, and the add tile is then removed and re-added so it ends up last. For
     * example, with 9 photos, pictureNum at 0 and no tile, one delete sets pictureNum to 1 and
     * brings the tile back.
     */
    private void deleteImage(int position) {
        beanList.remove(position);
        pictureNum++;
        //先清除加号图标添加状态的item
        removeAddImg();
        addImage();
        adapter.setNewData(beanList);
        adapter.notifyDataSetChanged();
    }

    /*清除加号图标的item*/
    private void removeAddImg() {
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).isAddImage()) {
                beanList.remove(i);
            }
        }
    }

    /*当添加图片控件的总数还大于0，将添加图片item加到末尾*/
    private void addImage() {
        // With no slots left, the grid holds only photos and the picker can no longer be reached.
        if (pictureNum > 0) {
            ReleaseTheDynamicBean addBean = new ReleaseTheDynamicBean();
            addBean.setAddImage(true);
            beanList.add(addBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 100 with RESULT_OK is used; a cancelled pick leaves the grid
        // unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setPhotos(Matisse.obtainPathResult(data));

        }


    }

    /**
     * pictureNum is lowered before addImage, so the tile reflects the new free count. For example,
     * picking 3 from 9 gives pictureNum 6 and 3 photos plus the tile, 4 items with no height
     * change; picking 4 more gives 8 items and a two-row grid.
     */
    public void setPhotos(List<String> file) {
        if (file != null) {
            pictureNum = pictureNum - file.size();
            removeAddImg();
            for (int i = 0; i < file.size(); i++) {
                ReleaseTheDynamicBean bean = new ReleaseTheDynamicBean();
                bean.setAddImage(false);
                bean.setPhotoUrl(file.get(i));
                beanList.add(bean);
            }
            addImage();
            // With 4 columns, more than 8 items gives 3 rows and more than 4 gives 2 rows. Margins
            // of 30 are raw pixels.
            if (beanList.size() > 8) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rvHeight * 3);
                params.setMarginStart(30);
                params.setMarginEnd(30);
                refundRecy.setLayoutParams(params);
            } else if (beanList.size() > 4) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rvHeight * 2);
                params.setMarginStart(30);
                params.setMarginEnd(30);
                refundRecy.setLayoutParams(params);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void netSuccess(Object object) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (object instanceof OssInfoBean) {
            OssInfoBean ossInfoBeanS = (OssInfoBean) object;
            if (ossInfoBeanS.status == 1) {
                ossInfoBean = ossInfoBeanS.data;
            }
        } else if (object instanceof BaseArrayBean) {
            BaseArrayBean arrayBean = (BaseArrayBean) object;
            if (arrayBean.status == 1) {
                finish();
            }
            ToastUtils.show(this, arrayBean.msg);
        }

    }

    @Override
    protected void netFailed(Object object) {
        // Used for both requests; any failure dismisses the dialog and shows a network error
        // toast.
        dialog.dismiss();
        ToastUtils.show(this, "网络异常");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluate_shop;
    }

    @OnClick(R.id.refund_sure)
    public void onViewClicked() {
        dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        String refund_reason = evaluateEdit.getText().toString().trim();
        if (TextUtils.isEmpty(refund_reason)) {
            ToastUtils.show(EvaluateShopActivity.this, "请选择申请原因");
            dialog.cancel();
            return;
        }

        // Rejects a label reading zero stars, meaning no star has been chosen.
        if (barChoose.getText().toString().trim().equals("0星")) {
            ToastUtils.show(EvaluateShopActivity.this, "请打评分");
            dialog.cancel();
            return;
        }
        // Without storage settings, the dialog is cancelled with no message.
        if (ossInfoBean != null) {

            List<String> strings = new ArrayList<>();
            // Collects the local paths of photo items and skips the add tile.
            for (int i = 0; i < beanList.size(); i++) {
                if (!beanList.get(i).isAddImage()) {
                    strings.add(beanList.get(i).getPhotoUrl());
                }
            }

            StringBuilder builder = new StringBuilder();
            if (strings.size() > 0) {
                uploadedCount = 0;
                for (int i = 0; i < strings.size(); i++) {
                    OssUtils.getInstance().setAliyunUploadView(new OssUtils.AliyunUploadView() {
                        @Override
                        public void upLoadSuccess(String s) {
                            // Keeps the object key after the returned URL's last "/".
                            // uploadedCount counts finished uploads since this submit began.
                            uploadedCount = uploadedCount + 1;
                            builder.append(s.substring(s.lastIndexOf("/") + 1)).append(",");
                            // The post fires only when the success count equals the number of
                            // photos. With 3 photos the third success posts "k1,k2,k3,", with keys
                            // in completion order. If any upload fails, the count never reaches
                            // the total and nothing is posted.
                            if (uploadedCount == strings.size()) {
                                submit(refund_reason, builder.toString());
                            }
                        }

                        @Override
                        public void upLoaddefeated(String s) {
                            // Called on the upload's thread, so the toast is shown on the main one.
                            runOnUiThread(() -> {
                                // The dialog is dismissed here so a failed upload does not leave
                                // the screen blocked.
                                dialog.dismiss();
                                ToastUtils.show(EvaluateShopActivity.this, s);
                            });
                        }
                    });
                    // The object name is the current milliseconds followed by a random UUID
                    // string, so each upload gets its own key.
                    String name = System.currentTimeMillis() + UUIDStringUtils.randomUUID();
                    OssUtils.getInstance().UploadFile(this, ossInfoBean.accessKey, ossInfoBean.accessKeySecret, "", ossInfoBean.endpoint,
                            ossInfoBean.bucket, name, strings.get(i));


                }
            } else {
                // With no photos, the comment is posted at once and img_url is left out.
                submit(refund_reason, "");
            }

        } else {
            dialog.cancel();
        }


    }



    /**
     * Order taken from the intent; submit reads its order_id.
     */
    private MineEvaluateBean.EvaluateData evaluateBean;
    /**
     * Successful uploads counted since the current submit began.
     */
    private int uploadedCount = 0;

    //提交评价
    private void submit(String refund_yuanyin, String imageList) {
        // The same star value is sent as both technician_star and star. The reply arrives in
        // netSuccess as a BaseArrayBean.
        String star = barChoose.getText().toString().trim().replace("星", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", evaluateBean.order_id + "");
        params.put("content", refund_yuanyin);
        if (!TextUtils.isEmpty(imageList)) {
            // Drops the trailing comma, so "k1,k2," becomes "k1,k2".
            params.put("img_url", imageList.substring(0, imageList.length() - 1));
        }
        params.put("technician_star", star);
        params.put("star", star);
        Log.i("TAG", "419=====" + params);
        iPrenserterImp.postFormBody(params, "personal/send_comment", BaseArrayBean.class);
    }


}
