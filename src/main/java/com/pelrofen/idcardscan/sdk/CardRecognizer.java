/*
 * Turns one NV21 preview frame into a ResultData. The native recognizer fills a Result, and its
 * text lines are sorted into fields by line type. The frame and images derived from it are then
 * written as JPEG files under savePath. A front side (card type 0) saves the rotated full frame, a
 * portrait crop, a card crop and the processed image. A back side (card type 2) saves only the
 * full frame and the processed image. Any other native outcome or card type gives null.
 */
package com.pelrofen.idcardscan.sdk;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.pelrofen.nativelib.IDCardScan;

import java.io.File;

public class CardRecognizer extends ScanEngine {

	/**
	 * Returns null when the native code is neither positive nor -7, when the result is empty, or
	 * when the card type is neither 0 nor 2. Images are written only when savePath is non-empty,
	 * but the text fields are filled either way.
	 */
	protected ResultData recognizeCard(byte[] yuv, int width, int height,
			String savePath, int cardSide) {
		IDCardScan.Result result = new IDCardScan.Result();
		ResultData resultData = null; 
		long beginTime = System.currentTimeMillis();
		int handleRes = IDCardScan.RecognizeCardPreview(yuv, width, height, result, cardSide);
		long endTime = System.currentTimeMillis();
		Log.e("RecognizeCardPreview", (endTime - beginTime) + "");
		if ((handleRes > 0 || handleRes == -7)&& !result.isEmpty()) {
            //init result data
			resultData = new ResultData();
			// Only the native call is timed, and the value is stored as text. For example, a start
			// of 1000 ms and an end of 1042 ms give "42".
			resultData.setRegtime((endTime - beginTime) + "");
			
			String fileType = ".jpg";
            
			if(result.getCardType() == 0) {//front
			    //set result
                resultData.setCardComplete(result.getCardComplete());
                resultData.setColorImage(result.isColorImage());
				resultData.setFront(true);

                //analyze
                int linesNum = result.linesNum;
                // The front reads only the first linesNum entries. Types 0 to 5 map to fields and
                // other types are ignored. A later line with the same type overwrites an earlier
                // one.
                for (int j = 0; j < linesNum; j++) {
                    String text = result.lineText[j];
                    switch (result.lineType[j]) {
                        case 0:
                            resultData.setName(text);
                            break;
                        case 1:
                            resultData.setSexEthnic(text);
                            break;
                        case 2:
                            resultData.setAddress(text);
                            break;
                        case 3:
                            resultData.setIdNumber(text);
                            break;
                        case 4:
                            resultData.setBirthYear(text);
                            break;
                        case 5:
                            resultData.setBirthDate(text);
                            break;
                        default:
                            break;
                    }
                }

                //save image
				Bitmap bmp = yuvToBitmap(yuv, width, height, result);
				// The rotation angle is recorded only when the full frame is actually saved.
				if (bmp != null && !TextUtils.isEmpty(savePath)) {
					resultData.setRotateAngle(result.rotateAngle);
					// Names come from getTimeStamp at millisecond resolution. Two saves in the
					// same millisecond share a name, and saveBitmap deletes the earlier file
					// before writing.
					String fileFullName = getTimeStamp() + fileType;
					File file = new File(savePath, fileFullName);
					String idCardImgPath = file.getAbsolutePath();
					saveBitmap(savePath, fileFullName, bmp);
					resultData.setOriginalImagePath(idCardImgPath);
					bmp.recycle();
				}

				// preview img
				Bitmap previewBmp = processPreviewImage(yuv, width, height, result);
				if (previewBmp != null && !TextUtils.isEmpty(savePath)) {
					// save portrait
					Bitmap portrait = cropPortrait(previewBmp, result);
					if(portrait != null){
						String fileFullName = getTimeStamp() + fileType;
						File file = new File(savePath, fileFullName);
						String idCardImgPath = file.getAbsolutePath();
						saveBitmap(savePath, fileFullName, portrait);
						resultData.setPortraitImagePath(idCardImgPath);
						portrait.recycle();
					}

					// Both crops are cut from previewBmp, which is saved and recycled only after
					// they are taken.
					Bitmap cardImg = cropCardImage(previewBmp, result);
					if(cardImg != null) {
						String fileFullName = getTimeStamp() + fileType;
						File file = new File(savePath, fileFullName);
						String idCardImgPath = file.getAbsolutePath();
						saveBitmap(savePath, fileFullName, cardImg);
						resultData.setCardImagePath(idCardImgPath);
						if(cardImg != null)
							cardImg.recycle();
					}
					
					String fileFullName = getTimeStamp() + fileType;
					File file = new File(savePath, fileFullName);
					String idCardImgPath = file.getAbsolutePath();
					saveBitmap(savePath, fileFullName, previewBmp);
					resultData.setTrimmedImagePath(idCardImgPath);
					
					previewBmp.recycle();
				}
				return resultData;

			} else if(result.getCardType() == 2) {//back
			    //set result
                resultData.setCardComplete(result.getCardComplete());
                resultData.setColorImage(result.isColorImage());
				resultData.setFront(false);

                //analyze
                int linesNum = result.lineType.length;
                // The back walks every entry of lineType rather than linesNum. Only types 7 and 14
                // are kept.
                for (int j = 0; j < linesNum; j++) {
                    String text = result.lineText[j];
                    switch (result.lineType[j]) {
                        case 7:
                            resultData.setBankName(text);
                            break;
                        case 14:
                            resultData.setExpireDate(text);
                            break;
                        default:
                            break;
                    }
                }

                //save Image
				Bitmap bmp = yuvToBitmap(yuv, width, height, result);
				if (bmp != null && !TextUtils.isEmpty(savePath)) {
					resultData.setRotateAngle(result.rotateAngle);
					String fileFullName = getTimeStamp() + fileType;
					File file = new File(savePath, fileFullName);
					String idCardImgPath = file.getAbsolutePath();
					saveBitmap(savePath, fileFullName, bmp);
					resultData.setOriginalImagePath(idCardImgPath);
					bmp.recycle();
				}
				// preview img
                Bitmap previewBmp = processPreviewImage(yuv, width, height, result);
                // On the back, only the processed image is saved from this bitmap; no crops are
                // taken.
                if (previewBmp != null && !TextUtils.isEmpty(savePath)) {
                    String fileFullName = getTimeStamp() + fileType;
                    File file = new File(savePath, fileFullName);
                    String idCardImgPath = file.getAbsolutePath();
                    saveBitmap(savePath, fileFullName, previewBmp);
                    resultData.setTrimmedImagePath(idCardImgPath);

                    previewBmp.recycle();
                }
				return resultData;
			}

		}
		return null;
	}
}
