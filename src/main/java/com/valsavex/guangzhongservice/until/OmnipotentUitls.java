/*
 * Requests a fixed set of storage, location, phone-state, camera and contacts permissions through
 * RxPermissions and reacts to the combined result. On a grant it sets permissionIsOk and calls the
 * registered MyPermission listener. Otherwise it shows a non-cancelable dialog that can open the
 * app's page in system settings. setMyPermission should be called before applyForPermission so the
 * listener is in place when the result is emitted. The instance holds both the flag and the
 * listener, so callers read the outcome from the same object they requested through.
 */
package com.valsavex.guangzhongservice.until;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 权限申请相关工具类
 */
public class OmnipotentUitls {



    //动态权限申请

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.READ_CONTACTS};
    /**
     * Set to true only after a combined grant; nothing here resets it to false.
     */
    public boolean permissionIsOk = false;

    @SuppressLint("CheckResult")
    public void applyForPermission(AppCompatActivity context) {
        // RxPermissions is bound to the given activity, which also hosts the dialog when
        // permissions are missing.
        RxPermissions rxPermissions=new RxPermissions(context);
        rxPermissions
                .requestEachCombined(PERMISSIONS_STORAGE)
                .subscribe(permission -> { // will emit 1 Permission object
                    // requestEachCombined emits one result for the whole array, and it counts as
                    // granted only when every listed permission is granted.
                    if (permission.granted) {
                        // All permissions are granted !
                        permissionIsOk = true;
                        Log.e("joe %s", "All permissions are granted !");
                        if (myPermission != null) {
                            myPermission.permissionIsOk();
                        }


                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // At least one denied permission without ask never again
                        Log.e("joe %s", "shouldShowRequestPermissionRationale");
                        // Both denial branches show the same dialog; only the log message differs.
                        dealwithPermiss(context);
                    } else {
                        // At least one denied permission with ask never again
                        // Need to go to the settings
                        Log.e("joe %s", "Need to go to the settings");
                        dealwithPermiss(context);
                    }
                });
    }

    /**
     * 处理没有权限的情况
     */
    private void dealwithPermiss(final Activity context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the user has to pick one of the two buttons to close it.
        builder.setCancelable(false);
        builder.setTitle("提示").setMessage("注意:当前缺少必要权限！\n请点击\"去授权\"前去授权!")
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens this app's details screen in system settings; the result returns
                        // to the activity under request code 10, and nothing here checks the
                        // permissions again afterwards.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        context.startActivityForResult(intent, 10);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).show();
    }
    public interface MyPermission {
        void permissionIsOk();

    }

    /**
     * Optional; while it is null a grant only sets permissionIsOk.
     */
    private MyPermission myPermission;

    public void setMyPermission(MyPermission myPermission) {
        this.myPermission = myPermission;
    }


}
