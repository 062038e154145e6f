/*
 * Downloads an APK from the URL passed in the URL extra, shows its progress in an ongoing custom
 * notification, and opens the system installer when it finishes. onStart builds the notification
 * on the calling thread. downloadTask then runs on a new thread and writes the file under the
 * app's external files directory, updating shared byte counters as it goes. The worker never
 * touches views itself: it sends messages to progressHandler for progress and completion and to
 * resultHandler for errors, and resultHandler ends by sending progressHandler its stop message.
 * The volatile downloading flag keeps a second start from launching another writer until the
 * running task's finally block clears it.
 */
package com.prisator.merch.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.prisator.merch.R;
import com.prisator.merch.application.PrisaTorApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadService extends Service {

    //Service的Context对象
    private Context context = this;

    //通知消息
    private Notification notification;
    //通知栏管理对象
    private NotificationManager notificationManager;
    //下载路徑
    private String downloadUrl = "";
    //下载回来的文件安装文件
    private File apkFile;
    //文件的长度
    private int totalBytes;
    //已下载的文件长度
    private int downloadedBytes;
    //每次下载的长度
    private int bytesRead;
    //上次通知的下载百分比
    private int lastPercent;

    /**
     * Shown as the file name in the notification; the task builds the path from a separate
     * literal, so changing this does not rename the file.
     */
    String apkFileName="merch-account.apk";
    //正在下载（再次启动时不另开线程写同一文件）
    private volatile boolean downloading;

    //开始下载apk
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        try {
            // A start that arrives mid-download returns here, so its URL is ignored rather than
            // replacing the running one.
            if (downloading) {
                return;
            }
            //获得将要下载文件的路径
            downloadUrl = intent.getStringExtra("URL");
            // Must run before the thread starts, because progressHandler reads
            // notification.contentView on the first progress message; it also posts the
            // notification under id 0, the id that later updates and cancels use.
            updateNotification(0);
            // 开启一个新的线程下载
            downloading = true;
            new Thread(downloadTask).start();
        } catch (Exception e) {
            stopSelf();
            Toast.makeText(this, "下载错误", Toast.LENGTH_SHORT).show();
        }
    }

    //定义下载任务Runnable
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            // Counters are reset on each run because the same service object can download again
            // once downloading is cleared.
            totalBytes = 0;
            bytesRead = 0;
            downloadedBytes = 0;
            lastPercent = 0;
            FileOutputStream out = null; // 文件输出流
            InputStream in = null;   //文件输入流
            try {
                URL url = new URL(downloadUrl);  //连接的网络资源路径
                // 通过URL实例打开连接
                URLConnection conn = url.openConnection();
                conn.connect();   //连接网络资源
                // 得到要下载文件的长度，这里是字节单位
                totalBytes = conn.getContentLength();
                //获取网络数据流
                in = conn.getInputStream();
                if (in != null) {
                    // getExternalFilesDir is app-specific storage, so no storage permission is
                    // needed from Android 4.4; each run overwrites the same file.
                    String path = getExternalFilesDir(null) + File.separator +"merch-account.apk";
                    Log.d("DownloadService","path:>>>>"+path);
                    apkFile = new File(path);
                    //写文件
                    out = new FileOutputStream(apkFile);
                    // Reads up to 1 MiB per call; the loop ends when read returns -1 at the end of
                    // the stream.
                    byte[] buffer = new byte[1024 * 1024];
                    while ((bytesRead = in.read(buffer)) > 0) {
                        out.write(buffer, 0, bytesRead);
                        downloadedBytes += bytesRead;
                        // Message what 0 is the progress case in progressHandler; publishProgress
                        // sends it only when the percent has advanced far enough.
                        publishProgress(0);

                    }
                    // Sent only after the whole stream is written; the install then runs on the
                    // handler's thread, not on this worker.
                    progressHandler.sendEmptyMessage(1);
                }else {
                    Log.d("tag","error");
                    // Caught by the general Exception branch below, which reports it as a
                    // connection failure (message 0).
                    throw new RuntimeException("stream is null");
                }
            } catch (MalformedURLException e) {
                resultHandler.sendEmptyMessage(0);
            } catch (IOException e) {
                // Every IOException, including a failed connect or a read that breaks off midway,
                // maps to message 1, whose toast says the server file does not exist.
                resultHandler.sendEmptyMessage(1);
            } catch (Exception e) {
                resultHandler.sendEmptyMessage(0);
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Cleared in finally so that both failed and finished runs allow a new download.
                downloading = false;
            }
        }
    };

    //下载出错时的处理
    private Handler resultHandler = new Handler() {
        // Created with the no-argument Handler constructor while the service is constructed, so it
        // runs on the main thread; that is what lets the worker show toasts through it.
        @Override
        public void handleMessage(Message msg) {
            // Every message here, including an unknown what value, falls through to the stop
            // message below, so each error ends the service.
            switch (msg.what) {
                case 0:
                    // 下载网络连接错误
                    Toast.makeText(context, "服务器连接失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // 服务器端文件不存在
                    Toast.makeText(context, "服务器端文件不存在，下载失败！", Toast.LENGTH_SHORT).show();
                    break;
            }
            //发送下载失败的消息回馈
            progressHandler.sendEmptyMessage(2);
        }
    };

    //更新下载进度的Handler
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 更新进度百分比
                    RemoteViews contentView = notification.contentView;
                    // The bound matters when the server sends more bytes than it announced and the
                    // percent passes 100; the notification is then re-posted unchanged.
                    if(msg.arg1<=100){
                        //bytesRead为负值时显示0
                        contentView.setTextViewText(R.id.rate,(bytesRead<0 ? 0 : bytesRead)+"b/s   "+msg.arg1+"%");
                        contentView.setProgressBar(R.id.down_progress,100,msg.arg1,false);
                    }

                    //重新加载notification的显示界面，将新的百分比数据呈现给用户
                    notificationManager.notify(0, notification);
                    break;
                case 1:
                    // 移除通知消息，安装下载文件
                    notificationManager.cancel(0);
                    // The ongoing notification is removed before the installer opens; stopSelf
                    // then ends the service while the install or settings screen takes over.
                    installApk(apkFile);  //进行apk文件安装
                    stopSelf();
                    break;
                case 2:
                    // 移除通知消息，停止下载服务
                    notificationManager.cancel(0);
                    stopSelf();
                    break;
            }
        }
    };

    /**
     * 发送正在下载的更新百分比消息
     *
     * @param what
     */
    public void publishProgress(int what) {
        //计算当前百分比
        double progress = (double) downloadedBytes / totalBytes;
        // Example: 3,000,000 of 10,000,000 bytes gives 0.3 and percent 30; with lastPercent at 28,
        // the check 30 > 29 passes and 30 is sent, while 29 would not be.
        int percent = (int) (progress * 100);
        //百分比增加超过1时才发送消息更新界面
        if (percent > lastPercent + 1) {
            lastPercent = percent;
            Message msg = progressHandler.obtainMessage();
            msg.what = what;
            msg.arg1 = lastPercent;
            progressHandler.sendMessage(msg);

        }
    }
    /**
     * 界面上的通知提示用户更新
     *
     * @param type
     */
    private void updateNotification(int type) {
        long when = System.currentTimeMillis();
        switch (type) {
            case 0:
                // From Android 8.0 a notification needs a channel; creating one that already
                // exists does not add a second, so repeated downloads can run this each time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String id = "UPDATE_CHANNEL_ID";
                    String name = "UPDATE_CHANNEL_NAME";
                    NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
                    notificationManager.createNotificationChannel(channel);
                    RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.download_notification_layout);
                    contentView.setTextViewText(R.id.fileName, apkFileName);
                    notification = new NotificationCompat.Builder(context, id)
                            .setCustomContentView(contentView)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setTicker("开始下载")//第一次提示消息
                            .setWhen(when)//发送时间
                            .setOngoing(true)
                            .build();
                }else{
                    // Before 8.0, the deprecated constructor and a direct contentView set up the
                    // same custom layout, and the ongoing flag keeps the user from swiping it
                    // away.
                    notification = new Notification(R.mipmap.ic_launcher, "开始下载", when);  //通知栏提示文字
                    notification.flags = Notification.FLAG_ONGOING_EVENT;
                    RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.download_notification_layout);
                    contentView.setTextViewText(R.id.fileName, apkFileName);
                    notification.contentView = contentView;
                }
                break;
            case 1:
                Toast.makeText(this, "下载完成", Toast.LENGTH_SHORT).show();
                stopSelf();
                break;

        }
        // Posts under an id equal to type, so the type 0 notification shares id 0 with the
        // progress updates and the cancels.
        notificationManager.notify(type, notification);
    }

    /**
     * 下载完成后自动安装apk
     *
     * @param file
     */
    private void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("application/vnd.android.package-archive");
        Uri uri = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = FileProvider.getUriForFile(this, "com.prisator.merch.fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On 8.0 and later, without the install-unknown-apps permission, the installer is
                // not opened directly; both screens are started instead and the method returns.
                if (!getPackageManager().canRequestPackageInstalls()) {
                    openInstallPermissionSettings(intent);
                    return;
                }
            }
        }else{
            uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // setFlags replaces rather than adds, which makes no difference here because no flag
            // was set before in this branch.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The start goes through the application context, so both branches need
        // FLAG_ACTIVITY_NEW_TASK, which they set.
        PrisaTorApplication.getAppContext().startActivity(intent);
    }
    // The installer waits under the settings screen, so it opens once the user has granted the
    // permission and comes back.
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openInstallPermissionSettings(Intent install) {
        Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivities(new Intent[]{install, settingsIntent});
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only through start
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before onStart, so the manager exists by the time updateNotification first
        // uses it.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the progress notification if the service is stopped before the task has finished.
        notificationManager.cancel(0);
    }
}
