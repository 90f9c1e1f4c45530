package com.dorlario.cgupay.util;

import android.os.Handler;
import android.os.Message;

 /**
  * Handler bound to the Looper of the thread that built the UpdateManager. It turns
  * DownloadRunnable's codes into UI actions on that thread.
  */
 class UpdateHandler extends Handler {
	final UpdateManager updater;

	UpdateHandler(UpdateManager updater) {
		this.updater = updater;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// 正在下载
			case 1:
				// 设置进度条位置
				this.updater.progressBar.setProgress(this.updater.progress);
				break;
			case 2:
				updater.progressDialog.dismiss();
				// 安装文件
				this.updater.installApk();
				break;
			case 3:
				// Code 3 closes the dialog, shows a toast about missing storage and ends the
				// process.
				updater.progressDialog.dismiss();
				CommonUtils.showToast(updater.context, "您暂无SD卡，不能更新");
				System.exit(0);
				break;
			// 下载失败
			case 4:
				// Code 4 closes the dialog and shows a retry toast, leaving the app running.
				updater.progressDialog.dismiss();
				CommonUtils.showToast(updater.context, "下载失败，请稍后重试");
				break;
			default:
				break;
		}
	}
}
