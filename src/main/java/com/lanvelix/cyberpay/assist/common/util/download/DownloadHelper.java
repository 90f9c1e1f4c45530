/*
 * Resolves bank icon bitmaps and builds the file paths for downloaded files. getDownLoadBitmap
 * takes the last path segment of a server path and first looks for a bundled drawable of that
 * name. If none is found, it reads name.png from the bank image folder under content storage. An
 * empty path or a failed read gives the bundled default icon. Every lookup needs InitCyberPay's
 * application to have been set.
 */
package com.lanvelix.cyberpay.assist.common.util.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.common.util.CBFileOperator;
import com.lanvelix.cbframework.common.util.CBPhoneUtil;
import com.lanvelix.cbframework.common.util.CBResourceUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.main.InitCyberPay;

import java.io.InputStream;

public class DownloadHelper {

    private static Bitmap getDefaultBitmap() {
        return BitmapFactory.decodeResource(InitCyberPay.getApplication()
                .getResources(), R.drawable.cyberpay_bank_default);
    }

    /**
     * @param name 图片名称
     * @return String 图片全称
     * @Fun 补全图片名称
     */
    public static String complateBitmapName(String name) {
        // The match is case-sensitive: "abc" becomes "abc.png", "abc.png" is unchanged, and
        // "abc.PNG" becomes "abc.PNG.png". A null name throws.
        if (!name.endsWith(".png")) {
            name = name + ".png";
        }
        return name;
    }

    /**
     * @return String 获得下载的APP的路径
     * @Fun 获得下载的APP的路径
     */
    public static String getAppDownloadPath() {
        // APK downloads use the general storage path, while bank images use the content storage
        // path below.
        return CBPhoneUtil.getStoragePath() + "download/";
    }

    /**
     * @return String bitmap的存储路径
     * @Fun 获得Bitmap的路径
     */
    public static String getBitmapDownloadPath() {
        return CBPhoneUtil.getContentStoragePath() + "img/bank/";
    }

    /**
     * @param name 图片名称
     * @return Bitmap 我方下载的BitMap
     * @Fun 获得我方下载的BitMap
     */
    public static Bitmap getBitmapFromDownloadPath(String name) {
        Bitmap bitmap = null;
        try {
            // getLocalBitmapName returns null for an empty name. BitmapFactory.decodeStream
            // returns null for undecodable data without throwing, so a corrupt file yields null
            // here, not the default icon.
            InputStream is = CBFileOperator.getFileStream(getLocalBitmapName(name));
            try {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                if (is != null) {
                    is.close();
                }
            }
        } catch (Exception e) {
            // 异常的时候直接返回默认的图片
            bitmap = getDefaultBitmap();
        }
        return bitmap;
    }

    /**
     * 先从本地资源中查找图片，找不到再从下载目录读取
     *
     * @param bitmapURL 图片存在服务器端的路径名
     * @return 需要获取的bitmap，路径为空时返回默认的图片
     */
    public static Bitmap getDownLoadBitmap(String bitmapURL) {
        Bitmap returnBitmap = null;
        if (Util.isEmpty(bitmapURL)) {
            returnBitmap = getDefaultBitmap();
        } else {
            String bitmapName = bitmapURL;
            // Only the text after the last slash is kept, so "img/bank/a.png" becomes "a.png". A
            // name with no slash is used whole.
            int index = bitmapURL.lastIndexOf("/");
            if (index != -1) {
                bitmapName = bitmapURL.substring(index + 1);
            }
            // 1.从本地资源中查找图片
            int resID = CBResourceUtil.getImageViewByName(
                    InitCyberPay.getApplication(), bitmapName);
            // A nonzero id is decoded from the packaged resources. Zero falls through to the
            // download folder.
            if (resID != 0) {
                returnBitmap = BitmapFactory.decodeResource(
                        InitCyberPay.getApplication().getResources(), resID);
            } else {
                // 2.获取我方下载的图片
                returnBitmap = getBitmapFromDownloadPath(bitmapName);
            }
        }
        return returnBitmap;
    }

    /**
     * @param baseUrl 图片下载地址的目录部分
     * @param fileName 下载的文件名（可带下载地址）
     * @return String 图片名称
     * @Fun 从下载地址中取出图片名称
     */
    public static String getBitmapName(String baseUrl, String fileName) {
        // Example: baseUrl "img" and fileName "img/x.png" give "/x.png", then "x.png". Only one
        // leading slash is removed, and an empty baseUrl skips the prefix step.
        String name = Util.trim(fileName);
        if (!Util.isEmpty(baseUrl) && name.startsWith(baseUrl)) {
            name = name.substring(baseUrl.length());
        }
        if (name.startsWith("/")) {
            name = name.substring(1);
        }
        return name;
    }

    /**
     * @param name 图片名称不是全称
     * @return String 拼接全称路径
     * @Fun 获取图片的显示路径
     */
    public static String getLocalBitmapName(String name) {
        // An empty name yields null rather than a bare folder path.
        if (Util.isEmpty(name)) {
            return null;
        }
        return getBitmapDownloadPath() + complateBitmapName(name);
    }

}
