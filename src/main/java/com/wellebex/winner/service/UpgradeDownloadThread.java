/*
 * Runs an app upgrade off the main thread. When external storage is mounted, it makes sure a
 * "winner" directory exists and builds the APK path from the download URL. It then either installs
 * an existing valid file or downloads it, with the service's listener reporting progress. A
 * download exception sends what=-1 to the service handler. The service is stopped at the end of
 * run whether or not storage was usable.
 */
package com.wellebex.winner.service;

import android.os.Environment;
import android.os.Message;

import com.wellebex.winner.helper.HttpDownloader;
import com.wellebex.winner.helper.ResourceUtils;

import java.io.File;

final class UpgradeDownloadThread extends Thread {
	final AppUpgradeService upgradeService;
	
	UpgradeDownloadThread(AppUpgradeService service){
		upgradeService = service;
	}
	
	 @Override
    public final void run() {
    	boolean flag = false;
    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
    		// The directory is created only on first use and then kept on the service.
    		if(upgradeService.storageDir == null){
    			upgradeService.storageDir = new File(Environment.getExternalStorageDirectory().getPath()+"/winner");
    		}
    		if(upgradeService.storageDir.exists() || upgradeService.storageDir.mkdirs()){
    			flag = true;
    		}
		}
    	if(flag){ 
    		String apkFileName = "";
    		// The name is the URL text from its last "/" onward, plus the encoded version string
    		// and ".apk".
    		String apkName = (upgradeService.downloadUrl.substring(
    				upgradeService.downloadUrl.lastIndexOf("/"),
    				upgradeService.downloadUrl.length())+new String(ResourceUtils.encode("5.7.2.1".getBytes()))+".apk");
    		apkFileName = apkName;
    		upgradeService.apkFile = new File(upgradeService.storageDir.getPath()+"/"+apkFileName);
    		// A file already present that passes isApkValid is installed directly instead of being
    		// downloaded again.
    		if(upgradeService.apkFile.exists() && upgradeService.apkFile.isFile() && upgradeService.isApkValid(upgradeService.apkFile.getPath())){
    			upgradeService.installApk(upgradeService.apkFile );
    		}else{
    			try {
    				HttpDownloader.download(upgradeService.downloadUrl, upgradeService.apkFile ,upgradeService.downloadListener);
				} catch (Exception e) {
					 Message message = upgradeService.handler.obtainMessage();
	    			 message.what = -1;
	    			 upgradeService.handler.sendMessage(message);
					e.printStackTrace();
				}
    		}
    	}
    	upgradeService.stopSelf();
	 }
}
