/*
 * Gates entry to AppActivity behind runtime permissions: on Android 6.0 and later it collects
 * whichever of five permissions are still denied and asks for them in one request. The result
 * callback continues only if phone-state and external-storage write are granted. Otherwise it
 * shows a toast, opens this app's settings page and closes. Every path onward goes through
 * DoNextAct.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ApplyPermissions extends Activity {
	/**
	 * Matched in onRequestPermissionsResult to recognize this activity's own request.
	 */
	private static final int REQUEST_PERMISSIONS_CODE = 100;
	/**
	 * Only appended to, by checkAndRequestPermissions.
	 */
	private List<String> mNeedRequestPMSList = new ArrayList<>();


	/**
	 * Launches AppActivity after 1000 ms and finishes this activity, so Back does not return here.
	 */
	private void DoNextAct(){

		new Handler().postDelayed(new Runnable(){
			public void run() {
				//execute the task
				Intent intent = new Intent();
				intent.setClass(ApplyPermissions.this, AppActivity.class);
				startActivity(intent);
				finish();
			}
		}, 1000);

	}



	/**
	 * For example, if only location is denied, the list holds one entry and the system asks for
	 * that one alone.
	 */
	private void checkAndRequestPermissions() {
		if(ActivityCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED){
			mNeedRequestPMSList.add("android.permission.READ_PHONE_STATE");
		}

		if(ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED){
			mNeedRequestPMSList.add("android.permission.WRITE_EXTERNAL_STORAGE");
		}

		if(ActivityCompat.checkSelfPermission(this, "android.permission.SYSTEM_ALERT_WINDOW") != PackageManager.PERMISSION_GRANTED){
			mNeedRequestPMSList.add("android.permission.SYSTEM_ALERT_WINDOW");
		}

		if(ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_CALENDAR") != PackageManager.PERMISSION_GRANTED){
			mNeedRequestPMSList.add("android.permission.WRITE_CALENDAR");
		}

		if(ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED){
			mNeedRequestPMSList.add("android.permission.ACCESS_FINE_LOCATION");
		}

		// Nothing to ask means no result callback will arrive, so continue directly.
		if (mNeedRequestPMSList.size() == 0) {
			// 如果之前已经获取了所需要的权限，则直接进入到实际的应用逻辑中
			DoNextAct();
			return;
		}

		String[] permissions = new String[mNeedRequestPMSList.size()];
		mNeedRequestPMSList.toArray(permissions);
		ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
	}


	/**
	 * The other three requested permissions may be denied without blocking the app.
	 */
	private boolean hasNecessaryPMSGranted(){
		//这里先检查了读取手机信息和读取文件两个必须的权限
		return ActivityCompat.checkSelfPermission(this,  "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED &&
				ActivityCompat.checkSelfPermission(this,  "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;

	}








    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );


		// 低于 API < 23 不需要动态权限
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			//如果是6.0以下版本，则直接进入到实际的应用逻辑中
			DoNextAct();

			Log.i("Apply","======  API < 23 " + android.os.Build.VERSION.SDK_INT);
		}else{
			//从安卓6.0开始需要动态申请权限，此处弹出授权页面
			checkAndRequestPermissions();
			Log.i("Apply","======  API >= 23 " + android.os.Build.VERSION.SDK_INT);
		}

    }


	/**
	 * grantResults is ignored; the state is re-read through hasNecessaryPMSGranted.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQUEST_PERMISSIONS_CODE) {
			if (hasNecessaryPMSGranted()) {
				DoNextAct();

			}else {
				Toast toast = Toast.makeText(this,"应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。",Toast.LENGTH_LONG);
				toast.show();
				// Opens this package's details page in system settings for manual granting; the
				// check runs again on the next launch.
				Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.parse("package:" + getPackageName());
				mIntent.setData(uri);
				startActivity(mIntent);
				finish();

			}

		}
	}


}
