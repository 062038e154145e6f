/*
 * Asks the user for the permissions named in the permissions extra sent by the Xiaomi receiver,
 * and restarts push setup through PushManager.init once at least one of them is granted.
 */
package com.prisator.merch.push.xiaomi;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.prisator.merch.push.PushManager;

//小米推送权限申请
public class PermissionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            String[] permissions=getIntent().getStringArrayExtra("permissions");
            // At the first permission not yet granted, the whole array is requested with code 1
            // and the method returns.
            for(int i=0;i<permissions.length;i++) {
            if(checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED){
                requestPermissions(permissions,1);
                return;
                }
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if(requestCode==1){
            boolean granted=false;
            // One grant is enough: granted becomes true if any entry is PERMISSION_GRANTED, even
            // when the others were denied.
            for(int i=0;i<grantResults.length;i++){
                if(grantResults[i]==PackageManager.PERMISSION_GRANTED){
                    granted=true;
                }
            }
            if(granted){
                Log.w("PermissionActivity","Permissions granted:") ;
                PushManager.init();
            }
        // Closes the screen whatever the outcome, but only for request code 1.
        finish();
        }
    }
}
