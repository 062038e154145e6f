/*
 * Provides the license gate and the image helpers that recognizers share. initialize chooses how
 * to authorize. Serials shorter than 26 characters are checked against a cached or server-issued
 * JSON auth record, using the app's signature digest and a deadline. Longer serials go straight to
 * the native engine. Success sets authorized, which detectCard, release and the subclasses check
 * before calling native code. initialize, verifyLicense and parseAuthInfo share the preferences
 * entries AUTHINFO and DEVICEID and the secret field. The static helpers convert NV21 frames and
 * native results into bitmaps, crop them and write JPEG files.
 */
package com.pelrofen.idcardscan.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.pelrofen.nativelib.IDCardScan;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Calendar;

import org.json.JSONObject;

public abstract class ScanEngine {
	/**
	 * Only initialize sets this to true, after a zero result, and nothing here sets it back to
	 * false.
	 */
	protected boolean authorized = false;
	/**
	 * Every parseAuthInfo call overwrites this from the record's "secret" field, even when the
	 * record is rejected. For short serials, initialize hands it to the native engine.
	 */
	private String secret = "";

	public ScanEngine() {
	}

	/**
	 * initialize passes the package name in as serialNum. The body is sent as newline-separated
	 * key:value text. Any HTTP 200 body is cached under AUTHINFO before it is parsed, so even a
	 * rejected record replaces the cache. A non-200 status gives 203, and any exception, including
	 * an unknown host, gives 204. Otherwise the result is parseAuthInfo's code.
	 */
	int verifyLicense(Context context, String serialNum, String key,
			String signature, SharedPreferences sp) {
		int resVal = 0;
		HttpURLConnection connection = null;
		try {
			// device id
			String deviceId = getDeviceId(context, sp);
			// verify info
			StringBuilder buf = new StringBuilder();
			buf.append("app_id:");
			buf.append(serialNum);
			buf.append("\n");
			buf.append("device_id:");
			buf.append(deviceId);
			buf.append("\n");
			buf.append("app_key:");
			buf.append(key);
			String requestParam = buf.toString();
			// url
			buf = new StringBuilder();
			buf.append("https://bcrs.license.example/bcr/BCRSDK_Update_Usage_2?");
			buf.append("app_key=");
			buf.append(key);
			buf.append("&");
			buf.append("app_id=");
			buf.append(serialNum);
			URL url = new URL(buf.toString());

			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			// Writing the body before getResponseCode sends the request. The finally block
			// disconnects on every path.
			connection.getOutputStream().write(requestParam.getBytes());

			int responseCode = connection.getResponseCode();
			if (responseCode == 200) {
				String authInfo = readStream(connection.getInputStream());
				sp.edit().putString("AUTHINFO", authInfo).commit();
				resVal = parseAuthInfo(authInfo, signature);
			} else {
				resVal = 203;
			}
		} catch (UnknownHostException e) {
			resVal = 204;
		} catch (Exception e) {
			e.printStackTrace();
			resVal = 204;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		return resVal;
	}

	/**
	 * A null serial returns 102. For a short serial, a missing or empty cached record counts as
	 * 103, and any nonzero cache result triggers a blocking server check. A valid cache instead
	 * returns 0 at once and starts a background refresh. On 0, authorized is set and the native
	 * engine starts with the last parsed secret. A serial of 26 or more characters is itself
	 * handed to the native engine, and the mapped code is returned.
	 */
	public int initialize(Context context, String serialNum) {
		int resVal = 0;
		if (serialNum == null)
			return 102;
		if (serialNum.length() < 26) {
			// serial key
			SharedPreferences sp = context.getSharedPreferences(
					"IDCardScanSDK", Context.MODE_PRIVATE);
			String packageName = context.getPackageName();
			//get apk signature
			String signature = getSignature(context, packageName);

			Log.d("SDK", " pkg " + packageName + " " + signature);

			String authInfo = sp.getString("AUTHINFO", null);
			if(!TextUtils.isEmpty(authInfo)) {
				resVal = parseAuthInfo(authInfo, signature);
			}  else {
				resVal = 103;
			}
			if (resVal != 0) {
				// get authorize from server and verify again
				resVal = verifyLicense(context, packageName, serialNum,
						signature, sp);
			} else {
				// cached authInfo is valid, refresh it from the server in the background
				Thread t = new Thread(new AuthCheckRunnable(this, context,
						packageName, serialNum, signature, sp));
				t.start();
			}
			if (resVal == 0) {
				authorized = true;
				// initial native engine
				initEngine(context, this.secret);
			}
		} else {
			// initial native engine
			resVal = initEngine(context, serialNum);
			if (resVal == 0)
				authorized = true;
		}
		return resVal;
	}

	/**
	 * A nonzero "error" field is returned as is. Otherwise a non-empty secret, with colons removed
	 * and uppercased, must equal signature, or the result is 201; for example "ab:cd" becomes
	 * "ABCD". Next, 103 is returned when the current epoch seconds exceed deadLine, otherwise 0. A
	 * missing deadLine reads as 0 and so always counts as expired. JSON that cannot be parsed
	 * gives 202.
	 */
	private int parseAuthInfo(String authInfo, String signature) {
		try {
			JSONObject jo = new JSONObject(authInfo);
			int serr = jo.optInt("error");
			this.secret = jo.optString("secret");
			long deadLine = jo.optLong("deadLine");
			long now = System.currentTimeMillis() / 1000;
			if (serr != 0)
				return serr;
			else {
				if (!TextUtils.isEmpty(this.secret)) {
					if (!TextUtils.equals(signature, this.secret.replace(":", "")
							.toUpperCase()))
						return 201;
				}
				if (now > deadLine) {
					return 103; // expired
				} else {
					return 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 202; // invalid auth info
	}

	/**
	 * Item 30's rectangle is in a 600 by 378 space and is scaled to the processed image size. For
	 * example, newWidth 1200 gives a ratio of 2, so left 100 becomes 200. min and abs put swapped
	 * edges back in order. An out-of-bounds or zero-size rectangle makes createBitmap throw, which
	 * is caught and gives null.
	 */
	protected static Bitmap cropPortrait(Bitmap src, IDCardScan.Result result) {
		Bitmap dst = null;
		if (src != null) {
			try {
				Rect portrait = result.getItemPos(30);
				float widthRatio = (float) result.newWidth
						/ 600.0F;
				float heightRatio = (float) result.newHeight
						/ 378.0F;
				portrait.left = (int) (portrait.left * widthRatio);
				portrait.right = (int) (portrait.right * widthRatio);
				portrait.top = (int) (portrait.top * heightRatio);
				portrait.bottom = (int) (portrait.bottom * heightRatio);

				int x = Math.min(portrait.left, portrait.right);
				int y = Math.min(portrait.top, portrait.bottom);
				int w = Math.abs(portrait.right - portrait.left);
				int h = Math.abs(portrait.bottom - portrait.top);
				dst = Bitmap.createBitmap(src, x, y, w, h);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dst;
	}

	/**
	 * The frame is compressed to JPEG at quality 70 and decoded back into a bitmap. A nonzero
	 * rotateAngle replaces it with a rotated copy. If rotation runs out of memory, the unrotated
	 * bitmap is kept. A decode failure ends in a caught exception and null.
	 */
	protected static Bitmap yuvToBitmap(byte[] yuv, int width, int height,
			IDCardScan.Result result) {
		Bitmap dst = null;

		try {
			YuvImage yuvimage = new YuvImage(yuv, ImageFormat.NV21, width,
					height, null);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			yuvimage.compressToJpeg(new Rect(0, 0, width, height), 70, baos);
			dst = BitmapFactory.decodeByteArray(baos.toByteArray(), 0,
					baos.size());

			// correct orientation
			if (result != null && result.rotateAngle != 0) {
				Matrix matrix = new Matrix();
				matrix.setRotate(result.rotateAngle, width / 2, height / 2);
				try {
					Bitmap correctBitmap = Bitmap.createBitmap(dst, 0, 0,
							dst.getWidth(), dst.getHeight(), matrix, true);
					// createBitmap can return the source itself. Only a different instance allows
					// the source to be recycled.
					if (correctBitmap != null && !correctBitmap.equals(dst)) {
						if (!dst.isRecycled()) {
							dst.recycle();
						}
						dst = correctBitmap;
					}
				} catch (OutOfMemoryError e) {
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dst;
	}

	/**
	 * Sources are tried in order: the cached DEVICEID, the telephony id, the ro.serialno system
	 * property, ANDROID_ID, and finally the current milliseconds. Whatever is chosen is stored, so
	 * later calls return the same id.
	 */
	private String getDeviceId(Context context, SharedPreferences sSP) {
		String deviceId = null;
		deviceId = sSP.getString("DEVICEID", null);
		if (deviceId != null)
			return deviceId;
		TelephonyManager info = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		try {
			deviceId = info.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A telephony id with more than ten '0' characters anywhere, such as fifteen zeros, counts
		// as invalid, just like an empty one.
		boolean invalidId = false;
		if (TextUtils.isEmpty(deviceId)) {
			invalidId = true;
		} else {
			if (deviceId != null) {
				int nulllID = 0;
				char[] chars = deviceId.toCharArray();
				for (char c : chars) {
					if (c == '0')
						nulllID++;
				}
				if (nulllID > 10) {
					invalidId = true;
				}
			} else {
				invalidId = true;
			}
		}

		// 如果deviceId无效,尝试取serial
		if (invalidId) {
			Class<?> c = null;
			try {
				c = Class.forName("android.os.SystemProperties");
				Method get = c.getMethod("get", String.class);
				deviceId = (String) get.invoke(c, "ro.serialno");
			} catch (Exception e) {
			}
		}

		// 如果两个都无效,就直接取ANDROID_ID吧
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = System.currentTimeMillis() + "";
		}

		sSP.edit().putString("DEVICEID", deviceId).commit();
		return deviceId;
	}

	/**
	 * A newline is appended after every line, so any non-empty body ends with "\n". Bytes are
	 * decoded with the platform default charset.
	 */
	private static String readStream(InputStream inStream) throws IOException {
		BufferedReader buf = new BufferedReader(new InputStreamReader(inStream));
		StringBuffer buffer = new StringBuffer();
		String s;
		while ((s = buf.readLine()) != null)
			buffer.append(s + "\n");
		return buffer.toString();
	}

	/**
	 * Returns null for an empty path, an empty name, a null bitmap, or a failure to open or write.
	 * An existing file of the same name is deleted first, and the image is written as JPEG at
	 * quality 90.
	 */
	protected static String saveBitmap(String path, String filename, Bitmap bmp) {
		if (TextUtils.isEmpty(path) || TextUtils.isEmpty(filename)
				|| bmp == null)
			return null;
		File file = new File(path, filename);
		if (file.exists())
			file.delete();
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file.getAbsolutePath();
	}

	/**
	 * Produces uppercase hex, two characters per byte with the high nibble first. Masking with
	 * 0x0f handles signed bytes, so -1 becomes "FF" and 0x3C becomes "3C". A 16-byte digest gives
	 * 32 characters. Any failure gives null.
	 */
	private String md5Hex(byte[] obj) {
		try {
			java.security.MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			digest.update(obj);
			byte[] res = digest.digest();
			final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
					'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < res.length; i++) {
				sb.append(hexDigits[(res[i] >> 4) & 0x0f]);
				sb.append(hexDigits[res[i] & 0x0f]);
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Native codes -1, -2 and -3 become 102, 205 and 103. Every other value passes through, so 0
	 * still means success.
	 */
	private static int initEngine(Context activity, String secret) {
		int resVal = 0;
		resVal = IDCardScan.InitEngine(activity, secret);
		if (resVal == -1) {
			return 102;
		} else if (resVal == -2) {
			return 205;
		} else if (resVal == -3) {
			return 103;
		} else {
			return resVal;
		}
	}

	/**
	 * Uses the same 600 by 378 scaling as cropPortrait, applied to item 0's rectangle.
	 */
	protected static Bitmap cropCardImage(Bitmap src, IDCardScan.Result result) {
		Bitmap dst = null;
		if (src != null) {
			try {
				Rect card = result.getItemPos(0);
				float widthRatio = (float) result.newWidth
						/ 600.0F;
				float heightRatio = (float) result.newHeight
						/ 378.0F;
				card.left = (int) (card.left * widthRatio);
				card.right = (int) (card.right * widthRatio);
				card.top = (int) (card.top * heightRatio);
				card.bottom = (int) (card.bottom * heightRatio);

				int x = Math.min(card.left, card.right);
				int y = Math.min(card.top, card.bottom);
				int w = Math.abs(card.right - card.left);
				int h = Math.abs(card.bottom - card.top);
				dst = Bitmap.createBitmap(src, x, y, w, h);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dst;
	}

	/**
	 * The native call fills processedImage and the new dimensions. The buffer needs at least
	 * newWidth*newHeight*4 bytes; for example, 600 by 378 needs 907200. If it is shorter,
	 * copyPixelsFromBuffer throws, which is caught and gives null.
	 */
	protected static Bitmap processPreviewImage(byte[] yuv, int width,
			int height, IDCardScan.Result result) {
		Bitmap dst = null;
		try {
			IDCardScan.ProcessImagePreview(yuv, width, height, result);
			if (result.processedImage != null) {
				dst = Bitmap.createBitmap(result.newWidth, result.newHeight,
						Bitmap.Config.ARGB_8888);
				dst.copyPixelsFromBuffer(ByteBuffer
						.wrap(result.processedImage));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dst;
	}

	/**
	 * Months are shifted to start at 1, and no field is zero-padded. For example, 7 minutes, 3
	 * seconds and 45 ms end the string in "-7-3-45".
	 */
	protected static String getTimeStamp() {
		Calendar cal = Calendar.getInstance();
		int mYear = cal.get(Calendar.YEAR);
		int mMonth = cal.get(Calendar.MONTH) + 1;
		int mDay = cal.get(Calendar.DAY_OF_MONTH);
		int mHour = cal.get(Calendar.HOUR_OF_DAY);
		int mMin = cal.get(Calendar.MINUTE);
		int mSecond = cal.get(Calendar.SECOND);
		int mMillis = cal.get(Calendar.MILLISECOND);
		return mYear + "-" + mMonth + "-" + mDay + "-" + mHour + "-" + mMin
				+ "-" + mSecond + "-" + mMillis;
	}

	/**
	 * Returns the MD5 hex of the first signing certificate, in the same form parseAuthInfo
	 * compares against. It returns null when there are no signatures or the lookup fails.
	 */
	private String getSignature(Context context, String pkgName) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					pkgName, PackageManager.GET_SIGNATURES);
			Signature[] sigs = info.signatures;
			if(sigs.length == 0) return null;
			return md5Hex(sigs[0].toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

    /**
     * Native memory is freed only after a successful initialize.
     */
    public void release() {
		if (authorized) {
			IDCardScan.ReleaseMemory();
		}
    }

    /**
     * Returns the 8-int buffer filled by the native detector. It returns null when not authorized
     * or when the detector reports a count of 0 or less.
     */
    public int[] detectCard(byte[] yuv, int width, int height, int ROILeft,
			int ROITop, int ROIRight, int ROIBottom) {
		if (!authorized)
			return null;
		int[] ret = new int[8];
		int cnt = IDCardScan.DetectCard(yuv, width, height, ROILeft, ROITop,
				ROIRight, ROIBottom, ret);
		if (cnt > 0) {
			return ret;
		}
		return null;
	}
}
