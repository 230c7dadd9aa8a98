/*
 * Requests runtime permissions through utilcode's PermissionUtils and reports the outcome to an
 * OnPermissionCallBack. Denied permissions are saved as a comma-joined set under the preference
 * key permission. A later request that includes any of them fails at once with a toast, unless
 * that permission has since been granted.
 */
package com.valsavex.guangzhongservice.until;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class PermissionUtil {

    public interface OnPermissionCallBack{
        void success();
        void fail();
    }

    /**
     * Static and rebuilt at the start of every request, so overlapping requests share and
     * overwrite the same list.
     */
    private static List<String> permissionList;

    public static void requestPermission(OnPermissionCallBack onPermissionCallBack, String... permissions){
        permissionList = new ArrayList<>();
        // An empty stored value would split into one empty entry, so it is skipped.
        if(!SPUtils.getInstance().getString("permission").isEmpty()){
            permissionList = new ArrayList(Arrays.asList(SPUtils.getInstance().getString("permission").split(",")));
        }
        LogUtils.json(permissionList);


        for (String permission : permissions) {
            // A permission denied before and still not granted fails at once without asking the system again.
            if(permissionList.contains(permission) && !PermissionUtils.isGranted(permission)){
                ToastUtils.showShort("您已拒绝相关权限");
                onPermissionCallBack.fail();
                return;
            }
        }

        PermissionUtils.permission(permissions)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {

                        LogUtils.json( permissionsGranted);
                        // Success needs every requested permission to be granted; a partial grant
                        // reports fail.
                        if (permissionsGranted.size() == permissions.length){
                            onPermissionCallBack.success();
                        }else {
                            onPermissionCallBack.fail();
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        com.blankj.utilcode.util.ToastUtils.showShort("您已拒绝权限");
                        LogUtils.json( permissionsDeniedForever);
                        LogUtils.json( permissionsDenied);
                        permissionList.addAll(permissionsDeniedForever);
                        permissionList.addAll(permissionsDenied);
                        // The HashSet drops duplicates before joining; the true flag makes the
                        // write synchronous, so the denial is stored before fail is called.
                        SPUtils.getInstance().put("permission", String.join(",",new HashSet<>(permissionList)), true);
                        onPermissionCallBack.fail();
                    }
                })
                .request();
    }
}
