/*
 * Downloads a URL to a file named by the caller, in a "cxcz" folder. The folder is on external
 * storage when it is mounted and in the app cache otherwise. The constructor starts the download
 * on a new thread right away, so creating the object is the whole API. There is no completion
 * callback, and failures are only logged.
 */
package com.zalnebex.cxcz.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFile {
    Context mContext;
    String fileUrl;
    String FileName;

    public DownloadFile(Context mContext, String fileUrl, String fileName) {
        this.mContext = mContext;
        this.fileUrl = fileUrl;
        this.FileName = fileName;

        // The runnable field is initialised before the constructor body runs, so it is already set
        // when the thread starts.
        new Thread(runnable).start();
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            try {

                URL fileurl = new URL(fileUrl);

                // The connection is not given a timeout and the HTTP status is not checked, so an
                // error response whose body is readable is still saved as the file.
                HttpURLConnection conn = (HttpURLConnection) fileurl.openConnection();

                conn.connect();
                InputStream is = conn.getInputStream();

                // 存储到手机中

                File file;
                //有sdcard
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
                    file = new File(sd + "/cxcz");
                } else {
                    file = new File(mContext.getCacheDir() + "/cxcz");
                }

                if (!file.exists()){
                    file.mkdirs();
                }
                File file1 = new File(file, FileName);
                if (!file1.exists()){
                    file1.createNewFile();
                }

                // Opening the stream truncates any existing file of that name, so a repeat
                // download overwrites the old one.
                FileOutputStream fos = new FileOutputStream(file1);

                int len;
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                byte[] buff = new byte[1024];
                while ((len = is.read(buff)) != -1)
                    fos.write(buff, 0, len);

                fos.close();
                is.close();
            } catch (Exception e) {
                UtilBox.Log("报错");
                e.printStackTrace();
            }

        }
    };
}
