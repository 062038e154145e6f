// Stand-in for the native ID-card OCR engine com.pelrofen.nativelib.IDCardScan (a device-side JNI
// library that ships with the ID-card SDK, not in this tree). Plain stand-in: the engine's licence
// stays in force and none is held here, so InitEngine refuses with -1 (ScanEngine maps it to 102,
// the licence-key error) and detection and recognition find nothing.
package com.pelrofen.nativelib;

import android.content.Context;
import android.graphics.Rect;

public final class IDCardScan {

    /** InitEngine's refusal: no valid licence for the engine. */
    private static final int ERROR_LICENSE = -1;
    /** Recognition failed (no card read). */
    private static final int ERROR_NOT_RECOGNIZED = -1;

    private IDCardScan() {
    }

    public static int InitEngine(Context context, String key) {
        return ERROR_LICENSE;
    }

    public static void ReleaseMemory() {
    }

    /** Number of card corners found (written to corners); none without the engine. */
    public static int DetectCard(byte[] yuv, int width, int height, int roiLeft, int roiTop,
                                 int roiRight, int roiBottom, int[] corners) {
        return 0;
    }

    public static int RecognizeCardPreview(byte[] yuv, int width, int height, Result result, int cardSide) {
        return ERROR_NOT_RECOGNIZED;
    }

    public static int ProcessImagePreview(byte[] yuv, int width, int height, Result result) {
        return ERROR_NOT_RECOGNIZED;
    }

    /** What the engine read from one frame. */
    public static class Result {
        public int linesNum;
        public String[] lineText = new String[0];
        public int[] lineType = new int[0];
        public int rotateAngle;
        public int newWidth;
        public int newHeight;
        public byte[] processedImage;
        private int cardType = -1;
        private int cardComplete;
        private boolean colorImage;
        private Rect[] itemPos = new Rect[0];

        public Result() {
        }

        public boolean isEmpty() {
            return linesNum == 0;
        }

        /** 0 front, 2 back, -1 none. */
        public int getCardType() {
            return cardType;
        }

        public int getCardComplete() {
            return cardComplete;
        }

        public boolean isColorImage() {
            return colorImage;
        }

        public Rect getItemPos(int index) {
            if (index >= 0 && index < itemPos.length && itemPos[index] != null) {
                return new Rect(itemPos[index]);
            }
            return new Rect();
        }
    }
}
