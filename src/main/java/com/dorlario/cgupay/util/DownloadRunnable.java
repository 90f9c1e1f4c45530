/*
 * Runs on the update thread and fetches the package at the manager's apkUrl into external storage
 * as Update.apk. It writes savePath, apkFilePath and progress straight into the shared
 * UpdateManager fields. It reports to the UI thread only through handler codes: 1 for progress, 2
 * for finished, 3 when no storage is mounted and 4 for any failure.
 */
package com.dorlario.cgupay.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

	class DownloadRunnable implements Runnable {
		final UpdateManager updater;

		DownloadRunnable(UpdateManager updater) {
			this.updater = updater;
		}

		@Override
		public void run() {
			try {
				// 判断SD卡是否存在，并且是否具有读写权限
				if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
					// installApk reads this path, and apkFilePath below, after code 2 arrives.
					updater.savePath = Environment.getExternalStorageDirectory() + "/";
					System.out.println("savePath========+"+updater.savePath);
					
					updater.apkFilePath = updater.savePath+"Update"+ ".apk";
                    URL url = new URL(updater.apkUrl);
                    System.out.println("apkurl========+"+updater.apkUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    //不能用压缩加速
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.connect();
                    int length = conn.getContentLength();
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                    is = conn.getInputStream();
                    
                    File file = new File(updater.savePath);
                    if (!file.exists()) {
                        // mkdir creates only the last directory of the path.
                        file.mkdir();
                    }
                    File ApkFile = new File(updater.apkFilePath);
                    fos = new FileOutputStream(ApkFile);
                    int count = 0;
                    byte buf[] = new byte[1024];

                    do {
                        // At end of stream read returns -1. That -1 is still added to count and
                        // posted once more as progress before the loop exits.
                        int numread = is.read(buf);
                        count += numread;
                        //进度条等于文件已读取字节/文件总比字节
                        updater.progress = (int) (((float) count / length) * 100);
                        //更新进度
                        updater.handler.sendEmptyMessage(1);
                        if (numread <= 0) {
                            //下载完毕通知安装
                            updater.handler.sendEmptyMessage(2);
                            break;
                        }
                        fos.write(buf, 0, numread);

                        //如果取消下载，停止下载
                        if (updater.cancelled) {
                            // Cancelling leaves the partly written file on disk.
                            break;
                        }
                    } while (true);
                    } finally {
                        // The nested finally blocks close the input stream and disconnect even if
                        // closing the output stream throws.
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } finally {
                            try {
                                if (is != null) {
                                    is.close();
                                }
                            } finally {
                                conn.disconnect();
                            }
                        }
                    }
				} else {// 没有SD卡
					// Code 3 makes the handler show a toast and end the process.
					updater.handler.sendEmptyMessage(3);
					return;
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
				updater.handler.sendEmptyMessage(4);
			} catch (IOException e) {
				e.printStackTrace();
				updater.handler.sendEmptyMessage(4);
			} catch (Exception e) {
				e.printStackTrace();
				updater.handler.sendEmptyMessage(4);
			}
		}
	}
