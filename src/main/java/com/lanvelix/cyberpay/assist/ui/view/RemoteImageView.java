/*
 * Image view that can show a bundled drawable found by name, a default drawable for an empty URL,
 * or a bitmap from the download folder. setImageViewUrl splits a URL into a directory, kept in
 * imageDownUrl, and a file name. It then looks the name up as a resource and hides the view when
 * none is found. downloadImage starts a file download and posts success or failure, carrying the
 * file name, to an ImageDownloadHandler bound to the main looper. On success that handler rebuilds
 * the local path from imageDownUrl and the name, then sets the bitmap on the UI thread.
 */
package com.lanvelix.cyberpay.assist.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lanvelix.cbframework.CBConstant;
import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.common.util.CBResourceUtil;
import com.lanvelix.cbframework.communication.CBCommunicationHelper;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.common.util.download.DownloadHelper;

public class RemoteImageView extends ImageView
{
  // 已下载成功
  private final int successMessageWhat = 9527;

  // 下载失败
  private final int failMessageWhat = 9528;

  // 图片的下载地址
  private String imageDownUrl = CBConstant.URL_BANK_ICON;
  
  // 处理下载图片的Handler
  ImageDownloadHandler downloadHandler = new ImageDownloadHandler(
      Looper.getMainLooper());

  // 上下文
  private Context context;

  /**
   * The context is kept for the resource lookup in setImageViewName. The layout constructor below
   * stores it the same way.
   */
  public RemoteImageView(Context ctx) {
    super(ctx);
    // context处理
    this.context = ctx;
    // 初始化
    init();
  }

  public RemoteImageView(Context ctx, AttributeSet attrs) {
    super(ctx, attrs);
    // context处理
    this.context = ctx;
    // 初始化
    init();
  }

  /**
   * 初始化
   */
  private void init() {
  }
  
  /**
   * 远程图像下载处理
   * 
   * @param imgURL
   *          远程图像地址
   * @param fileName
   *          文件名（包括扩张名）
   * @return 始终为false
   */
  final boolean downloadImage(
      String imgURL, final String fileName) {
    // Resolves the local target path of the download from the bare file name before the download
    // is started.
    String fullFileName = DownloadHelper.getLocalBitmapName(fileName);
    try {
      // 使用通信类下载执行下载的操作
      CBCommunicationHelper.fileDownload(imgURL, fullFileName, 1024,
          new CYBERPayCommProCallBack() {
            @Override
            public void commProExecute(Context arg1, int arg2,
                byte[] arg3) {
              try {
                // The download callback may run off the UI thread. Posting to downloadHandler,
                // which runs on the main looper, moves the bitmap update onto the UI thread. Only
                // the file name is passed along in msg.obj.
                Message message = downloadHandler
                    .obtainMessage(successMessageWhat);
                message.obj = fileName;
                downloadHandler.sendMessage(message);
              }
              catch (Exception e) {
                e.printStackTrace();
              }
            }
          });
    } catch (Exception e) {
      // If starting the download throws, a failure message with the same file name is posted, and
      // the handler routes it to downloadExceptionHandle.
      e.printStackTrace();
      LoggerUtil.debug("获取图片异常," + imgURL + "\n" + e);
      Message message = this.downloadHandler.obtainMessage(failMessageWhat);
      message.obj = fileName;
      this.downloadHandler.sendMessage(message);
    }
    // The outcome is not reported here. It arrives later as a handler message that updates the
    // view.
    return false;
  }

  /**
   * 根据Name取得显示图片的Bitmap对象
   * 
   * @param fileName
   *          文件名(带后缀名)
   * @return 取得是否成功
   */
  public boolean setBitmapByName(String fileName) {
    boolean getOk = false;
    // 取得Bitmap对象
    Bitmap bitmap = DownloadHelper.getBitmapFromDownloadPath(fileName);
    // The bitmap is set and true returned only when a bitmap was loaded from the download folder.
    // Otherwise the current image stays as it is.
    if (bitmap != null) {
      getOk = true;
      // 给ImageView设定图像资源
      this.setImageBitmap(bitmap);
    }
    return getOk;
  }

  /**
   * 根据Name设定显示的图片资源
   * 
   * @param imageName
   *          图片名(带后缀名)
   */
  public void setImageViewName(String imageName) {
    // Empty names and unknown names hide the view. A later valid name makes it visible again.
    if (Util.isEmpty(imageName)) {
      this.setVisibility(View.GONE);
    }
    else {
      // 根据图片名设定图像
      int resId = CBResourceUtil.getImageViewByName(context,
          imageName);
      // 如果图片不存在，就隐藏
      if (resId != 0) {
        this.setImageResource(resId);
        this.setVisibility(View.VISIBLE);
      }
      else {
        this.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 根据URL设定显示的图片
   * 
   * @param imageURL
   *          图片URL地址
   */
  public void setImageViewUrl(String imageURL) {
    // 没有映像时，显示默认图片
    if (Util.isEmpty(imageURL)) {
      // An empty URL shows the default drawable but leaves visibility unchanged, whereas
      // setImageViewName hides the view for an empty name.
      this.setImageResource(R.drawable.cyberpay_bank_default);
    }
    else {
      // imageURL的处理
      String path = DownloadHelper.complateBitmapName(imageURL);
      // For example, if the completed name is "a/b/c.png", imageDownUrl becomes "a/b" and the name
      // becomes "c.png". With no slash, imageDownUrl keeps its earlier value and the whole string
      // is used as the name.
      int i = path.lastIndexOf("/");
      if (i != -1) {
        imageDownUrl = path.substring(0, path.lastIndexOf("/"));
        path = path.substring(path.lastIndexOf("/") + 1);
      }
      // 根据文件名设定图像
      this.setImageViewName(path);
    }
  }

  /**
   * 处理下载图片的Handler
   * 
   */
  class ImageDownloadHandler extends Handler
  {
    /**
     * Constructed with the main looper, so messages are handled on the UI thread whichever thread
     * sent them.
     */
    public ImageDownloadHandler(Looper looper) {
      super(looper);
    }

    /**
     * 处理图片加载异常后的动作
     */
    private void downloadExceptionHandle() {
    }

    /**
     * 处理图片加载完成后的动作
     */
    private void downloadFinishedHandle(String fileName) {
      // 取得文件名
      String path = DownloadHelper.getBitmapName(imageDownUrl,
          fileName);
      // 取得Bitmap对象
      Bitmap bitmap = DownloadHelper.getBitmapFromDownloadPath(path);
      if (null != bitmap) {
        // 给ImageView设定图像资源
        setImageBitmap(bitmap);
      }
      else {
        // 图片加载异常时
        downloadExceptionHandle();
      }

    }

    @Override
    public void handleMessage(Message msg) {
      // A failure message and a successful message whose bitmap cannot be loaded both end in
      // downloadExceptionHandle.
      switch (msg.what) {
        case failMessageWhat:
          // 图片加载异常后的动作
          downloadExceptionHandle();
          break;
        case successMessageWhat:
          // 图片加载完成后的动作
          String data = (String) msg.obj;
          downloadFinishedHandle(data);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Sets the directory used to rebuild the local path after a successful download. A later
   * setImageViewUrl whose name contains a slash replaces it.
   */
  public void setImgDownUrl(String imgDownUrl) {
    this.imageDownUrl = imgDownUrl;
  }
}
