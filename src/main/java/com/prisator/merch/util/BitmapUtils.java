/*
 * Shrinks images. decodeScaledFile reads a file at a reduced sample size and hands the bitmap to
 * compressBitmap. compressBitmap re-encodes it as JPEG until the data is about 100 KB or less,
 * then decodes that data again. bitmapToBase64 turns a bitmap into Base64 text of its quality-100
 * JPEG bytes.
 */
package com.prisator.merch.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils {


    /**
     * Decodes twice: the first pass reads only the size, the second decodes with a power-of-two
     * sample size and then compresses the result; null when the file is no image.
     */
    public static Bitmap decodeScaledFile(String srcPath, float w,
                                          float h) throws IOException {

        BitmapFactory.Options newOpts = new BitmapFactory.Options();

        // 开始读入图片 ，此时把options.inJustDecodeBounds设回true．即只读边不读内容
        newOpts.inJustDecodeBounds = true;
        FileInputStream boundsStream = new FileInputStream(new File(srcPath));
        Bitmap bitmap = BitmapFactory.decodeStream(boundsStream, null, newOpts);
        boundsStream.close();
        // 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为false
        newOpts.inJustDecodeBounds = false;
        int width = newOpts.outWidth;
        int height = newOpts.outHeight;
        // 缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int sampleSize = 1;

        // Only the longer side is checked against its bound. A 4000×3000 image with w=800 gives
        // 4000/800=5, which the decoder rounds down to the power of two 4, so the result is
        // 1000×750. A square image uses the height rule.
        if (width > height && width > w) {
            // 如果宽度大的话根据宽度固定大小缩放
            sampleSize = (int) (newOpts.outWidth / w);
        } else if (width <= height && height > h) {
            // 如果高度高的话根据高度固定大小缩放
            sampleSize = (int) (newOpts.outHeight / h);
        }


        // Keeps the sample size at least 1, for example when a negative bound makes the ratio
        // negative.
        if (sampleSize <= 0)
            sampleSize = 1;
        newOpts.inSampleSize = sampleSize;//设置缩放比例
        Logger.logMessage("图片压缩比例：" + sampleSize);
        // 开始压缩图片，注意此时已经把options.inJustDecodeBounds 设回false
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        newOpts.inPurgeable = true;// 同时设置才会有效
        newOpts.inInputShareable = true;// 当系统内存不够时候图片自动被回收
        // The bounds pass decodes no pixels and normally returns null; this only recycles a bitmap
        // if one came back.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        FileInputStream imageStream = new FileInputStream(new File(srcPath));
        bitmap = BitmapFactory.decodeStream(imageStream, null, newOpts);
        imageStream.close();
        return bitmap == null ? null : compressBitmap(bitmap);
    }


    /**
     * Recycles the bitmap it is given, so callers must not draw or reuse it afterwards. The
     * returned bitmap is a new decode of the final JPEG bytes.
     */
    public static Bitmap compressBitmap(Bitmap image) {


        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // Size is counted in whole kilobytes, so up to 100×1024+1023 bytes passes. The qualities
        // tried are 100, then 100, 90 and so on down to 10; the loop then stops even if the data
        // is still larger.
        while (options > 0 && baos.toByteArray().length / 1024 > 100) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        if (image != null && !image.isRecycled()) {
            image.recycle();
            System.gc();
        }

        ByteArrayInputStream jpegStream = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(jpegStream, null, null);
    }


    /**
     * A null bitmap, or an IOException, gives null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // written JPEG bytes.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64Utils.encodeToString(bitmapBytes, 0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
