/*
 * Uploads a local file to Alibaba Cloud OSS with temporary STS credentials and reports the outcome
 * to a registered listener. A single lazily created instance holds that listener, so every upload
 * shares it. setAliyunUploadView must be called before UploadFile, because the callbacks use the
 * listener without a null check. Each upload builds its own client and makes the calling thread
 * wait until the request ends.
 */
package com.valsavex.guangzhongservice.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class OssUtils {

    private static OssUtils instance;
    private AliyunUploadView aliyunUploadView;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the inner check
     * stops two threads that both passed the outer one from creating two instances.
     */
    public static OssUtils getInstance(){
        if (null == instance){
            synchronized (OssUtils.class){
                if (null == instance){
                    instance = new OssUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 阿里云上传方法
     */
    public void UploadFile(Context context,String AccessKeyId,String SecretKeyId,String SecurityToken,
                           String endpoint,final String bucketName, final String objectName, String uploadFilePath){
        // Wraps the key id, secret and security token in a provider that the client uses to sign
        // each request.
        OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(
                AccessKeyId, SecretKeyId, SecurityToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30000); // 连接超时，30秒
        conf.setSocketTimeout(30000); // socket超时，30秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        final OSSClient oss = new OSSClient(context, endpoint, ossCredentialProvider, conf);
        // The object key always gets a .jpg suffix whatever the source file is, so objectName
        // "avatar/42" is stored as "avatar/42.jpg".
        final PutObjectRequest put = new PutObjectRequest(bucketName, objectName + ".jpg", uploadFilePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                                   long totalSize) {
            }
        });

        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Builds the public URL from the same bucket and suffixed key rather than reading
                // it from the result.
                aliyunUploadView.upLoadSuccess(oss.presignPublicObjectURL(bucketName, objectName + ".jpg"));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                // The two checks are independent, so if both exceptions are set the listener
                // receives two failure calls.
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等
                    clientExcepion.printStackTrace();
                    aliyunUploadView.upLoaddefeated("网络异常");
                }
                if (serviceException != null) {
                    // 服务异常
                    aliyunUploadView.upLoaddefeated("服务异常");
                }
            }
        });
        // Makes UploadFile synchronous: the calling thread waits until the upload ends, so it
        // should not be called on the Android main thread.
        task.waitUntilFinished();
    }

    /**
     * 阿里云上传回调接口
     */
    public interface AliyunUploadView {

        /**
         * 成功
         * @param url 阿里云服务器路径
         */
        void upLoadSuccess(String url);

        /**
         * 失败
         * @param message 失败信息
         */
        void upLoaddefeated(String message);
    }

    /**
     * 设置上传回调接口
     */
    public void setAliyunUploadView(AliyunUploadView aliyunUploadView) {
        this.aliyunUploadView = aliyunUploadView;
    }
}
