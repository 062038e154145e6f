/*
 * Turns text into a QR code Bitmap with ZXing and can put it into an ImageView. createBitmap
 * encodes the text as UTF-8 into a BitMatrix and copies each module into an ARGB pixel array. The
 * builder only passes its fixed defaults to createBitmap.
 */
package com.prisator.merch.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {

    public static QrCodeBuilder builder(@NonNull CharSequence content) {
        return new QrCodeBuilder(content);
    }

    public static class QrCodeBuilder {
        private CharSequence content;
        /**
         * Set QR modules are painted with backgroundColor and unset ones with foregroundColor, so
         * these defaults draw black modules on a white field.
         */
        private int foregroundColor = Color.WHITE;
        private int backgroundColor = Color.BLACK;
        /**
         * The side length in pixels. The builder always renders a square 800 by 800 bitmap.
         */
        private int size = 800;

        public QrCodeBuilder(@NonNull CharSequence content) {
            this.content = content;
        }

        /**
         * Returns null when the content is empty or encoding fails. A null ImageView just skips
         * the display step.
         */
        public Bitmap into(ImageView iv) {
            Bitmap bmp = createBitmap(content, size, size, foregroundColor, backgroundColor);
            if (iv != null) {
                iv.setImageBitmap(bmp);
            }
            return bmp;
        }
    }

    public static Bitmap createBitmap(CharSequence content, int width, int height, int foregroundColor, int backgroundColor) {
        Bitmap bitmap = null;
        // Null or empty content gives a null bitmap without calling the encoder.
        if (content == null) return null;
        else if ("".equals(content) || content.length() < 1) return null;

        try {
            // The UTF-8 hint lets text that is not ASCII be encoded correctly.
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // 设置字符编码类型
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 根据字符串生成二维码矩阵类
            BitMatrix bitMatrix = new QRCodeWriter().encode("" + content, BarcodeFormat.QR_CODE,
                    width, height, hints);
            // 创建一个保存像素点的数组，依次保存二维码的点
            int[] pixels = new int[width * height];
            // 循环读取二维码的像素点
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row. For width 800, the point x=3, y=2 goes to
                        // index 2*800+3 = 1603.
                        pixels[y * width + x] = backgroundColor;
                    } else {
                        pixels[y * width + x] = foregroundColor;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // 设置图片像素的数据
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            // On WriterException the trace is printed and the bitmap is returned as null.
            e.printStackTrace();
        }

        return bitmap;
    }
}
