/*
 * Runs a bundled H5 page in a DWebView and exposes native functions to its JavaScript through the
 * dsbridge object registered in initView. initData shows a non-cancelable loading dialog and
 * requests the upload settings, and netSuccess stores them when the status is 1. When the page
 * calls chooseImage, its CompletionHandler is kept and a dialog offers the album or the camera.
 * onActivityResult then passes the chosen file path to upLoadImage, which uploads it with the
 * stored settings and completes the handler with the string the uploader returns. Back navigation
 * walks the web history before leaving the activity.
 */
package com.valsavex.guangzhongservice.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.valsavex.guangzhongservice.ui.MyApp;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.oss.OssInfoBean;
import com.valsavex.guangzhongservice.oss.OssUtils;
import com.valsavex.guangzhongservice.oss.UUIDStringUtils;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.dialog.ChoosePhotoDialog;
import com.valsavex.guangzhongservice.ui.home.activity.MyDir;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.until.GifSizeFilter;
import com.valsavex.guangzhongservice.until.Glide4Engine;
import com.valsavex.guangzhongservice.until.LoadingDialog;
import com.valsavex.guangzhongservice.until.PermissionUtil;
import com.valsavex.guangzhongservice.until.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.util.List;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    DWebView webView;
    private LoadingDialog dialog;
    /**
     * Upload credentials and target (access key, secret, endpoint, bucket) from the upload/setting
     * response; null until that request succeeds with status 1.
     */
    private OssInfoBean.DataBean ossInfoBean;
    /**
     * Object key of the latest upload: the current time in milliseconds followed by a random UUID
     * string, so repeated uploads get distinct names.
     */
    private String yanBinUrl = "";
    /**
     * Handler of the pending chooseImage call; each new chooseImage call overwrites it, so only
     * the latest call receives an upload result.
     */
    private CompletionHandler completionHandler;
    /**
     * Target file of the camera shot, kept from startCamera until onActivityResult so the result
     * branch can check that the photo was written.
     */
    private File imageFile;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        webView.getSettings().setJavaScriptEnabled(true);  // 启用javascript
        webView.getSettings().setDomStorageEnabled(true);  // 开启 DOM storage API
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page is loaded from a file URL below, so these file and content access settings
        // govern what it may reach from there.
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // Registers this activity's @JavascriptInterface methods under the default (null)
        // namespace, so the page calls exit, isApp, getToken, getBaseUrl and chooseImage directly.
        webView.addJavascriptObject(this, null);
        webView.loadUrl("file:///android_asset/h5/index.html");
    }

    @Override
    protected void initData() {
        //初始化oss
        initOss();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void netSuccess(Object object) {
        // Closes the loading dialog from initOss whatever the response type or status.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (object instanceof OssInfoBean) {
            OssInfoBean bean = (OssInfoBean) object;
            // Any status other than 1 leaves ossInfoBean unchanged, possibly still null.
            if (bean.status == 1) {
                ossInfoBean = bean.data;
            }
        }
    }

    @Override
    protected void netFailed(Object object) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @JavascriptInterface
    public String exit(Object msg) {
        finish();
        return "";
    }

    @JavascriptInterface
    public String isApp(Object msg) {
        // Lets the page tell that it runs inside the app; the answer is always "1".
        return "1";
    }

    @JavascriptInterface
    public String getToken(Object msg) {
        return CommonSP.getInstance().getToken();
    }

    @JavascriptInterface
    public String getBaseUrl(Object msg) {
        return MyApp.baseUrl("http://service.example/api/");
    }

    @JavascriptInterface
    public void chooseImage(Object msg, CompletionHandler handler) {
        // Stored before the dialog opens, so the asynchronous upload can later answer this exact
        // call.
        completionHandler = handler;
        // JavascriptInterface methods run off the UI thread, so the dialog is shown through
        // runOnUiThread; type 0 opens the album, type 1 the camera, and other types do nothing.
        runOnUiThread(() -> new ChoosePhotoDialog(this, (type, callbackObj) -> {
            if (type == 0) {
                //从相册选择
                startAlbum();
            } else if (type == 1) {
                //打开相机拍照
                startCamera();
            }
        }).showDialog());
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and closes the activity only when there is
        // no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    //打开相机拍照
    private void startCamera() {
        // Requires both camera and storage permission; when they are refused, nothing happens.
        PermissionUtil.requestPermission(new PermissionUtil.OnPermissionCallBack() {
            @Override
            public void success() {
                // The file is created first so its FileProvider content URI can be passed as
                // EXTRA_OUTPUT; the camera then writes the full photo into it.
                imageFile = MyDir.createImageFile();
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 打开相机的Intent
                captureIntent.putExtra("orientation", 0);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(WebViewActivity.this, "com.valsavex.guangzhongservice.fileprovider", imageFile));
                // Request code 24 selects the camera branch in onActivityResult.
                startActivityForResult(captureIntent, 24);
            }

            @Override
            public void fail() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    //打开系统相册选取图片
    private void startAlbum() {
        PermissionUtil.requestPermission(new PermissionUtil.OnPermissionCallBack() {
            @Override
            public void success() {
                // Allows a single image that passes GifSizeFilter; request code 23 selects the
                // album branch in onActivityResult.
                Matisse.from(WebViewActivity.this).choose(MimeType.ofImage()) //  选择mime的类型，当前截取的是图片
                        .showSingleMediaType(true)//是否在一个页面查看和选择图片和视频
                        .theme(R.style.Matisse_Dracula)// 黑主题  Matisse_Zhihu
                        .countable(false) //显示选中的图片数量
                        .maxSelectable(1) // 最大选中图片数量
                        .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K)) // 图片选择过滤
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) //设置选择的方向
                        .thumbnailScale(0.85f) //缩略图的比例
                        .imageEngine(new Glide4Engine())    // 使用的图片加载引擎
                        .forResult(23); //返回的请求

            }

            @Override
            public void fail() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    //初始化oss
    private void initOss() {
        dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        // netSuccess and netFailed both close the dialog shown here; netSuccess picks out the
        // OssInfoBean reply.
        iPrenserterImp.startRequest(null, "upload/setting", OssInfoBean.class);
    }

    private void upLoadImage(String path) {

        // The listener is set on the shared OssUtils instance before each upload, replacing any
        // earlier one; on success the uploader's string goes straight back to the page's pending
        // chooseImage call.
        OssUtils.getInstance().setAliyunUploadView(new OssUtils.AliyunUploadView() {

            @Override
            public void upLoadSuccess(String data) {
                Log.i("TAG", "64===" + data);
                completionHandler.complete(data);
            }

            @Override
            public void upLoaddefeated(String data) {

            }
        });

        // Without settings, no upload starts and the page's handler is not completed.
        if (ossInfoBean != null) {
            yanBinUrl = System.currentTimeMillis() + UUIDStringUtils.randomUUID();
            OssUtils.getInstance().UploadFile(this, ossInfoBean.accessKey, ossInfoBean.accessKeySecret,
                    "", ossInfoBean.endpoint, ossInfoBean.bucket,
                    yanBinUrl, path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 23 && resultCode == RESULT_OK) {//从相册选择
            List<String> MatissemSelected = Matisse.obtainPathResult(data);
            Log.e("TAG", "MatissemSelected: " + MatissemSelected);
            // maxSelectable(1) makes the first path the only one.
            upLoadImage(MatissemSelected.get(0));
        }
        if (requestCode == 24 && resultCode == RESULT_OK) {//打开相机拍照
            // RESULT_OK alone does not prove the photo was saved, so the file's existence is
            // checked before uploading.
            if (imageFile.exists()) {
                upLoadImage(imageFile.getPath());
            } else {
                ToastUtils.show(this, "拍照可能未成功，没有获取到拍摄的照片");
            }
        }
    }
}
