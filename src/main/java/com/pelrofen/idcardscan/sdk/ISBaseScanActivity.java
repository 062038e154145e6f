/*
 * Runs a full-screen portrait card scanner: the back camera's preview fills the screen behind a
 * card-shaped frame, and preview frames go one at a time to a background detection thread. Each
 * frame comes from a one-shot preview callback. onPreviewFrame puts it in CardDetectThread's
 * one-slot queue. The thread calls detectCorners on the frame region, turns the corners into view
 * coordinates and recolours the overlay. It then either calls recognizeCard or re-arms the
 * callback through requestNextFrame, so only one frame is in flight at a time. onResume opens the
 * camera and onPause releases it, while CameraPreviewView's surface callbacks start and stop the
 * preview.
 */
package com.pelrofen.idcardscan.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class ISBaseScanActivity extends Activity implements Camera.PreviewCallback {
    /**
     * Set in onResume and set to null in onPause before release, so the detect thread's
     * requestNextFrame stops re-arming callbacks on a released camera.
     */
    Camera camera;
    private int cameraCount;
    /**
     * Holds the last back-facing camera id found in onCreate; if none is found it keeps its
     * default of 0.
     */
    private int cameraId;
    private CardDetectThread detectThread;
    private RelativeLayout rootLayout;
    private CameraPreviewView previewView;
    private String tips = null;
    private boolean detecting = false;
    boolean unused = false;
    /**
     * True only when the orientation extra is exactly "ORIENTATION_VERTICAL". ScanFrameView and
     * CardDetectThread both read it to pick the frame proportions, so the drawn frame and the
     * detection region agree.
     */
    boolean vertical = false;
    private int normalColor = Color.GREEN;
    private int matchColor = Color.WHITE;
    /**
     * Guards showTips, which onSizeChanged calls on every resize, so the tip view is added only
     * once.
     */
    private boolean tipShown = false;
    /**
     * Set at the end of each onResume and cleared in surfaceDestroyed. A later onResume that finds
     * it still true knows the surface survived, so no surface callbacks will come and it must call
     * them itself.
     */
    boolean resumed = false;
    /**
     * Message 100 is posted to this handler with a 100 ms delay when detection starts and on later
     * resumes, and removed in onDestroy.
     */
    Handler handler = new AutoFocusHandler(this);

    // asks the camera for the next preview frame
    private void requestNextFrame() {
        // Runs on the detect thread, where camera may already have been nulled by onPause. The
        // catch absorbs a failure if the camera is released between the check and the call.
        if (this.camera != null) {
            try {
                this.camera.setOneShotPreviewCallback(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // the sample card text is never drawn
    private boolean shouldDrawHint() {
        return false;
    }

    /**
     * Called by the detect thread only on a matched frame; a result above zero ends that thread.
     * This class returns 0, so scanning continues.
     */
    public int recognizeCard(byte[] frame, int width, int height) {
        return 0;
    }

    /**
     * Takes the NV21 frame in unrotated preview coordinates and a region given in those
     * coordinates. The loop reads a non-null result as four x,y pairs in indices 0 to 7, and
     * treats null as no card. This class returns null.
     */
    public int[] detectCorners(byte[] frame, int width, int height, int roiLeft, int roiTop, int roiRight, int roiBottom) {
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The frame geometry in ScanFrameView, CameraPreviewView.onLayout and CardDetectThread all
        // assume a portrait screen showing a preview rotated to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to run before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent = getIntent();
        String orientation = null;
        if (intent != null) {
            orientation = intent.getStringExtra("EXTRA_KEY_ORIENTATION");
            this.matchColor = intent.getIntExtra("EXTRA_KEY_COLOR_MATCH", Color.WHITE);
            this.normalColor = intent.getIntExtra("EXTRA_KEY_COLOR_NORMAL", Color.GREEN);
            this.tips = intent.getStringExtra("EXTRA_KEY_TIPS");
        }
        if (orientation != null && orientation.equals("ORIENTATION_VERTICAL")) {
            this.vertical = true;
        }
        this.previewView = new CameraPreviewView(this);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(-1436129690);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.addView(this.previewView, layoutParams);
        setContentView(relativeLayout);
        this.rootLayout = relativeLayout;
        // The loop does not break, so when several back cameras exist the highest id wins.
        this.cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int id = 0; id < this.cameraCount; id++) {
            Camera.getCameraInfo(id, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                this.cameraId = id;
            }
        }
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(absolutePath + "/bcs");
        // The result of mkdir is ignored, so an existing directory or a failure goes unnoticed.
        file.mkdir();
        // Taps on the preview go to AutoFocusClickListener, which is built with this activity.
        this.previewView.setOnClickListener(new AutoFocusClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.detectThread != null) {
            // Puts the one-byte stop marker in the queue; the thread returns when it takes it.
            this.detectThread.stopDetect();
        }
        // Drops any pending message 100 so the handler does not act on this destroyed activity.
        this.handler.removeMessages(100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.camera != null) {
            // The field is cleared before the local copy is released. The callback is unset and
            // the preview view drops its reference first, so no one uses the camera after release.
            Camera camera = this.camera;
            this.camera = null;
            try {
                camera.setOneShotPreviewCallback(null);
                this.previewView.setCamera(null);
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the tips text once; y is the frame's top edge from ScanFrameView. For the vertical
     * card, or before Honeycomb, the text is centred horizontally 32dp above y.
     */
    final void showTips(int y) {
        RelativeLayout.LayoutParams layoutParams;
        if (this.tipShown) {
            return;
        }
        TextView textView = new TextView(this);
        textView.setTextSize(16.0f);
        textView.setTextColor(Color.WHITE);
        textView.setText(this.tips);
        // For the upright card the text is rotated 90° and sits by the right edge. With width 1080
        // and density 3, rightMargin = 60 - 540 = -480, so the 1080-wide view spans 480..1560. Its
        // centre is at 1020, 20dp from the right, and the rotation turns about that centre.
        if (!this.vertical && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            float density = getResources().getDisplayMetrics().density;
            layoutParams = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = ((int) (20.0f * density)) - (screenWidth / 2);
            textView.setRotation(90.0f);
            textView.setGravity(Gravity.CENTER);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams.topMargin = (int) (y - (32.0f * getResources().getDisplayMetrics().density));
        }
        this.rootLayout.addView(textView, layoutParams);
        this.tipShown = true;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        // The first frame starts the thread and posts message 100 after 100 ms.
        if (this.detectThread == null) {
            this.detectThread = new CardDetectThread();
            this.detectThread.start();
            this.handler.sendEmptyMessageDelayed(100, 100L);
        }
        // A thread that ended on a recognized card is replaced when frames come again after a
        // resume; the focus message is already re-sent there.
        if (!this.detectThread.isAlive()) {
            this.detectThread = new CardDetectThread();
            this.detectThread.start();
        }
        // The queue holds one frame. Only one one-shot callback is armed at a time, so the slot is
        // normally empty when a frame arrives.
        this.detectThread.addFrame(data, previewSize.width, previewSize.height);
    }

    /**
     * Overlay that dims everything outside a rounded card frame and draws eight bracket lines at
     * its corners. The brackets use matchColor while matched is true and normalColor otherwise.
     */
    final class ScanFrameView extends View {
        int[] corners;
        int frameHeight;
        private final ISBaseScanActivity activity;
        int frameWidth;
        boolean matched;
        private Paint strokePaint = new Paint();
        private Path framePath = new Path();
        private RectF frameRect = new RectF();
        /**
         * These defaults are scaled in the constructor to 12dp, then 30dp (from hintTextSize) and
         * 8dp.
         */
        private float cornerRadius = 12.0f;
        private float cornerLength = 30.0f;
        private float strokeWidth = 8.0f;
        private Paint hintPaint;
        private float hintTextSize;

        public ScanFrameView(Context context) {
            super(context);
            this.activity = ISBaseScanActivity.this;
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setAntiAlias(true);
            float density = getResources().getDisplayMetrics().density;
            this.cornerRadius *= density;
            this.strokePaint.setTextSize(16.0f * density);
            // Draws this view in software; onDraw's clipPath with Region.Op.DIFFERENCE depends on
            // that on hardware-accelerated windows of older releases.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            this.hintPaint = new Paint();
            this.hintPaint.setColor(-1118482);
            this.hintPaint.setAntiAlias(true);
            this.hintTextSize = 30.0f * density;
            this.cornerLength = this.hintTextSize;
            this.strokeWidth = 8.0f * density;
        }

        /**
         * Builds the frame from the view's own size, which onLayout sets to the letterboxed
         * preview area. Vertical with 1080x1920: left 54, right 1026, height 972*0.618≈600.7,
         * top≈659.6, bottom≈1260.4. Otherwise: left 135, right 945, height 810/0.618≈1310.7,
         * top≈304.6. CardDetectThread.run repeats these proportions on the preview size.
         */
        @Override
        protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
            float left;
            float right;
            float viewHeight;
            float cardHeight;
            super.onSizeChanged(w, h, oldw, oldh);
            if (this.activity.vertical) {
                left = getWidth() * 0.05f;
                right = getWidth() - left;
                viewHeight = getHeight();
                cardHeight = (getWidth() - left - left) * 0.618f;
            } else {
                left = getWidth() * 0.125f;
                right = getWidth() - left;
                viewHeight = getHeight();
                cardHeight = (getWidth() - left - left) / 0.618f;
            }
            float top = (viewHeight - cardHeight) / 2.0f;
            float bottom = getHeight() - top;
            this.framePath.reset();
            this.frameRect.set(left, top, right, bottom);
            this.framePath.addRoundRect(this.frameRect, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
            // Only the first call has an effect, because showTips sets tipShown.
            this.activity.showTips((int) this.frameRect.top);
        }

        private void drawHint(Canvas canvas, float w, float h, Paint paint, float fontsize) {
            float x = w / 2.0f;
            float y = (h * 35.0f) / 54.0f;
            paint.setTextAlign(Paint.Align.CENTER);
            this.hintPaint.setTextSize(fontsize);
            canvas.drawText(" 0000  0000  0000  0000", x, y, paint);
            float d = h / 6.0f;
            canvas.drawText("      00/00", x, y + d, this.hintPaint);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            // save/restore limits the DIFFERENCE clip to the dimming fill, so the bracket lines
            // below are not clipped away.
            canvas.save();
            canvas.clipPath(this.framePath, Region.Op.DIFFERENCE);
            canvas.drawColor(-1436129690);
            canvas.restore();
            if (this.activity.shouldDrawHint()) {
                canvas.save();
                if (this.activity.vertical) {
                    canvas.translate(this.frameRect.left, this.frameRect.top);
                    float w = this.frameRect.width();
                    float h = this.frameRect.height();
                    drawHint(canvas, w, h, this.hintPaint, this.hintTextSize * 4.0f / 5.0f);
                } else {
                    canvas.translate(this.frameRect.right, this.frameRect.top);
                    canvas.rotate(90.0f, 0.0f, 0.0f);
                    float w2 = this.frameRect.height();
                    float h2 = this.frameRect.width();
                    drawHint(canvas, w2, h2, this.hintPaint, this.hintTextSize);
                }
                canvas.restore();
            }
            if (this.matched) {
                this.strokePaint.setColor(this.activity.matchColor);
            } else {
                this.strokePaint.setColor(this.activity.normalColor);
            }
            float arm = this.cornerLength;
            this.strokePaint.setStrokeWidth(this.strokeWidth);
            // Each horizontal arm reaches half a stroke past the frame edge, covering the square
            // end of the vertical arm at the same corner so the corner looks closed.
            float halfStroke = this.strokeWidth / 2.0f;
            canvas.drawLine(this.frameRect.left - halfStroke, this.frameRect.top, this.frameRect.left + arm, this.frameRect.top, this.strokePaint);
            canvas.drawLine(this.frameRect.left, this.frameRect.top, this.frameRect.left, this.frameRect.top + arm, this.strokePaint);
            canvas.drawLine(this.frameRect.right - arm, this.frameRect.top, this.frameRect.right + halfStroke, this.frameRect.top, this.strokePaint);
            canvas.drawLine(this.frameRect.right, this.frameRect.top, this.frameRect.right, this.frameRect.top + arm, this.strokePaint);
            canvas.drawLine(this.frameRect.right - arm, this.frameRect.bottom, this.frameRect.right + halfStroke, this.frameRect.bottom, this.strokePaint);
            canvas.drawLine(this.frameRect.right, this.frameRect.bottom - arm, this.frameRect.right, this.frameRect.bottom, this.strokePaint);
            canvas.drawLine(this.frameRect.left - halfStroke, this.frameRect.bottom, this.frameRect.left + arm, this.frameRect.bottom, this.strokePaint);
            canvas.drawLine(this.frameRect.left, this.frameRect.bottom - arm, this.frameRect.left, this.frameRect.bottom, this.strokePaint);
        }
    }

    /**
     * Holds the SurfaceView as child 0 and the overlay as child 1, and lays both out to the same
     * rectangle. It picks the preview size from the camera's supported sizes and starts and stops
     * the preview from the surface callbacks.
     */
    final class CameraPreviewView extends ViewGroup implements SurfaceHolder.Callback {
        private Camera camera;
        SurfaceHolder holder;
        private Camera.Size previewSize;
        SurfaceView surfaceView;
        private List<Camera.Size> supportedSizes;
        private final ISBaseScanActivity activity;
        private ScanFrameView overlay;

        CameraPreviewView(Context context) {
            super(context);
            this.activity = ISBaseScanActivity.this;
            this.surfaceView = new SurfaceView(context);
            addView(this.surfaceView);
            this.overlay = new ScanFrameView(context);
            addView(this.overlay);
            this.holder = this.surfaceView.getHolder();
            this.holder.addCallback(this);
        }

        // picks a size close to the view's aspect ratio whose height is nearest the target,
        // falling back to the nearest height alone
        private Camera.Size chooseBestSize(List<Camera.Size> list, int viewHeight, int viewWidth, int targetHeight) {
            double height = viewHeight;
            double width = viewWidth;
            double targetRatio = height / width;
            Camera.Size best = null;
            if (list == null) {
                return null;
            }
            double minAnyDiff = Double.MAX_VALUE;
            double minDiff = Double.MAX_VALUE;
            for (Camera.Size size : list) {
                double sizeWidth = size.width;
                double sizeHeight = size.height;
                if (!(Math.abs(sizeWidth / sizeHeight - targetRatio) > 0.2d) && Math.abs(size.height - targetHeight) < minDiff) {
                    minDiff = Math.abs(size.height - targetHeight);
                    best = size;
                }
            }
            if (best == null) {
                for (Camera.Size size : list) {
                    if (Math.abs(size.height - targetHeight) < minAnyDiff) {
                        minAnyDiff = Math.abs(size.height - targetHeight);
                        best = size;
                    }
                }
                return best;
            }
            return best;
        }

        /**
         * Caches the supported sizes and requests a layout so onMeasure can pick previewSize.
         * Passing null keeps the old size list.
         */
        public final void setCamera(Camera camera) {
            this.camera = camera;
            if (this.camera != null) {
                try {
                    this.supportedSizes = this.camera.getParameters().getSupportedPreviewSizes();
                    requestLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            setMeasuredDimension(width, height);
            Log.e("ISCardScanActivity", "xxxx onMesaure " + width + " " + height);
            if (this.supportedSizes != null) {
                // The target height is the view width when that is 721..1080, and otherwise 720.
                // For example, 1080 gives 1080, 1440 gives 720 and 720 gives 720.
                int targetHeight = width > 720 && width <= 1080 ? width : 720;
                this.previewSize = chooseBestSize(this.supportedSizes, height, width, targetHeight);
            }
        }

        @Override
        protected final void onLayout(boolean changed, int l, int t, int r, int b) {
            // Runs only when the bounds change. Child 0 is the SurfaceView because it was added
            // first.
            if (changed && getChildCount() > 0) {
                View childAt = getChildAt(0);
                int viewWidth = r - l;
                int viewHeight = b - t;
                int sourceWidth;
                int sourceHeight;
                // the preview is rotated, so its height is the displayed width
                if (this.previewSize != null) {
                    sourceWidth = this.previewSize.height;
                    sourceHeight = this.previewSize.width;
                } else {
                    sourceWidth = viewWidth;
                    sourceHeight = viewHeight;
                }
                // Compares aspect ratios by cross-multiplying. For a 1080x2160 view and a
                // 1920x1080 preview (source 1080x1920): 2,073,600 is not greater than 2,332,800.
                // So the child height is 2,073,600/1080 = 1920, centred from 120 to 2040.
                int scaledWidth = viewWidth * sourceHeight;
                int scaledHeight = viewHeight * sourceWidth;
                if (scaledWidth > scaledHeight) {
                    int childWidth = scaledHeight / sourceHeight;
                    int childLeft = (viewWidth - childWidth) / 2;
                    int childRight = (viewWidth + childWidth) / 2;
                    childAt.layout(childLeft, 0, childRight, viewHeight);
                    this.overlay.layout(childLeft, 0, childRight, viewHeight);
                    return;
                }
                int childHeight = scaledWidth / sourceWidth;
                int childTop = (viewHeight - childHeight) / 2;
                int childBottom = (viewHeight + childHeight) / 2;
                childAt.layout(0, childTop, viewWidth, childBottom);
                this.overlay.layout(0, childTop, viewWidth, childBottom);
            }
        }

        @Override
        public final void surfaceCreated(SurfaceHolder surfaceHolder) {
            try {
                if (this.camera != null) {
                    this.camera.setPreviewDisplay(surfaceHolder);
                }
            } catch (Exception e) {
                this.activity.showCameraError();
                Log.e("ISCardScanActivity", "IOException caused by setPreviewDisplay()", e);
            }
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Clearing resumed afterwards makes the next onResume wait for the real surface
            // callbacks.
            if (this.camera != null) {
                try {
                    this.camera.stopPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.activity.resumed = false;
        }

        @Override
        public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            Log.e("ISCardScanActivity", "xxxx surfaceChanged " + width + ", " + height);
            if (this.camera != null) {
                try {
                    Camera.Parameters parameters = this.camera.getParameters();
                    parameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
                    parameters.setPreviewFormat(ImageFormat.NV21);
                    requestLayout();
                    this.overlay.frameWidth = this.previewSize.width;
                    this.overlay.frameHeight = this.previewSize.height;
                    this.camera.setParameters(parameters);
                    this.camera.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Called from the detect thread, so it uses postInvalidate, which may be called off the UI
         * thread.
         */
        public final void updateResult(int[] corners, boolean matched) {
            this.overlay.corners = corners;
            this.overlay.matched = matched;
            this.overlay.postInvalidate();
        }
    }

    @Override
    protected void onResume() {
        int rotation;
        super.onResume();
        try {
            // If opening fails the method returns early, leaving camera null and showing the error
            // dialog.
            this.camera = Camera.open(this.cameraId);
        } catch (RuntimeException e) {
            e.printStackTrace();
            showCameraError();
            return;
        }
        this.previewView.setCamera(this.camera);
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(this.cameraId, cameraInfo);
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            default:
                rotation = 0;
                break;
        }
        // Adds 360 before the modulo so the result stays in 0..359. For example, a sensor
        // orientation of 90 at rotation 0 gives 90.
        int displayOrientation = ((cameraInfo.orientation - rotation) + 360) % 360;
        try {
            this.camera.setDisplayOrientation(displayOrientation);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // Arms the first frame; the preview delivers it once startPreview has run.
            this.camera.setOneShotPreviewCallback(this);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // On the second and later resumes with a surviving surface, the surface callbacks are
        // replayed and message 100 is posted again.
        if (this.resumed) {
            this.previewView.surfaceCreated(this.previewView.holder);
            this.previewView.surfaceChanged(this.previewView.holder, 0, this.previewView.surfaceView.getWidth(), this.previewView.surfaceView.getHeight());
            this.handler.sendEmptyMessageDelayed(100, 100L);
        }
        this.resumed = true;
    }

    /**
     * Detection loop fed through a one-slot queue. Taking from a BlockingQueue makes the preview
     * size written by addFrame on the main thread visible here.
     */
    final class CardDetectThread extends Thread {
        private int previewHeight;
        private int previewWidth;
        private final ISBaseScanActivity activity = ISBaseScanActivity.this;
        private ArrayBlockingQueue<byte[]> frameQueue = new ArrayBlockingQueue<>(1);
        /**
         * Counts consecutive frames with at least three corners near the frame, and resets to 0 on
         * a frame with fewer.
         */
        private int hitCount = 0;

        CardDetectThread() {
        }

        /**
         * A one-byte array is the stop marker. Width -1 leaves the stored preview size unchanged.
         */
        public final void stopDetect() {
            addFrame(new byte[1], -1, -1);
        }

        public final void addFrame(byte[] frame, int width, int height) {
            Log.e("ISCardScanActivity", "xxx adddetect " + width + " " + height);
            if (width > 0) {
                this.previewWidth = width;
                this.previewHeight = height;
            }
            // add throws IllegalStateException if the slot is already full.
            this.frameQueue.add(frame);
        }

        @Override
        public final void run() {
            // frame bounds in view coordinates, computed from the first frame
            float left = -1.0f;
            float top = -1.0f;
            float right = -1.0f;
            float bottom = -1.0f;
            try {
                while (true) {
                    byte[] frame = this.frameQueue.take();
                    // a one-byte frame asks the thread to stop
                    if (frame.length == 1) {
                        return;
                    }
                    // Uses the overlay's proportions, with preview height as the width across the
                    // screen and preview width as the length along it. A 1920x1080 vertical
                    // preview gives left 54, right 1026, top≈659.6, bottom≈1260.4.
                    if (left < 0.0f) {
                        int height = this.previewHeight;
                        int width = this.previewWidth;
                        float span;
                        float cardLength;
                        if (this.activity.vertical) {
                            float previewSpan = height;
                            left = 0.05f * previewSpan;
                            right = previewSpan - left;
                            span = width;
                            cardLength = (right - left) * 0.618f;
                        } else {
                            float previewSpan = height;
                            left = 0.125f * previewSpan;
                            right = previewSpan - left;
                            span = width;
                            cardLength = (right - left) / 0.618f;
                        }
                        top = (span - cardLength) / 2.0f;
                        bottom = span - top;
                    }
                    Log.e("ISCardScanActivity",
                            "XXXXXXX " + this.previewWidth + ", " + this.previewHeight + "- [ " + top + ", "
                            + (this.previewHeight - right) + ", " + bottom + ", " + (this.previewHeight - left) + "]");
                    long detectStart = System.currentTimeMillis();
                    // Maps the view-oriented frame back to preview coordinates (preview x = view
                    // y, preview y = height - view x). The example gives a region of 659, 54,
                    // 1260, 1026.
                    int topY = (int) top;
                    int cropTop = (int) (this.previewHeight - right);
                    int bottomY = (int) bottom;
                    int[] corners = this.activity.detectCorners(frame, this.previewWidth, this.previewHeight, topY, cropTop, bottomY,
                            (int) (this.previewHeight - left));
                    long detectEnd = System.currentTimeMillis();
                    Log.e("ISCardScanActivity",
                            "DetectCard retXX " + corners + "  " + (detectEnd - detectStart) + "           "
                            + Arrays.toString(corners));
                    if (corners != null) {
                        // rotate the corner points from preview to view coordinates
                        for (int point = 0; point < 4; point++) {
                            int xIndex = point << 1;
                            int x = corners[xIndex];
                            int height = this.previewHeight;
                            int yIndex = xIndex + 1;
                            // Inverse of the region mapping: view x = height - preview y, and view
                            // y = preview x. For example, (700, 60) in a 1080-high preview becomes
                            // (1020, 700).
                            corners[xIndex] = height - corners[yIndex];
                            corners[yIndex] = x;
                        }
                        int leftX = (int) left;
                        int rightX = (int) right;
                        // count the corners lying near the frame's corners
                        int inside;
                        // After rotation, pair 3 is checked against top-left, pair 0 against
                        // top-right, pair 1 against bottom-right and pair 2 against bottom-left.
                        // Each needs both axes within 120 pixels.
                        if (Math.abs(leftX - corners[6]) < 120 && Math.abs(topY - corners[7]) < 120) {
                            inside = 1;
                        } else {
                            inside = 0;
                        }
                        if (Math.abs(rightX - corners[0]) < 120 && Math.abs(topY - corners[1]) < 120) {
                            inside++;
                        }
                        if (Math.abs(rightX - corners[2]) < 120 && Math.abs(bottomY - corners[3]) < 120) {
                            inside++;
                        }
                        if (Math.abs(leftX - corners[4]) < 120 && Math.abs(bottomY - corners[5]) < 120) {
                            inside++;
                        }
                        Log.e("ISCardScanActivity",
                                "inside " + Arrays.toString(corners) + " <>" + leftX + ", " + topY + ", " + rightX
                                + ", " + bottomY + "           " + inside);
                        boolean matched;
                        // At least three of the four corners must match.
                        if (inside > 2) {
                            matched = true;
                            this.hitCount++;
                            if (this.hitCount <= 0) {
                                matched = false;
                            }
                        } else {
                            this.hitCount = 0;
                            matched = false;
                        }
                        // The overlay is updated before recognizeCard runs, so the brackets turn
                        // to matchColor first.
                        this.activity.previewView.updateResult(corners, matched);
                        if (matched) {
                            long recognizeStart = System.currentTimeMillis();
                            // A positive result from recognizeCard ends the thread, and no further
                            // frame is requested until the screen resumes.
                            if (this.activity.recognizeCard(frame, this.previewWidth, this.previewHeight) > 0) {
                                Log.e("ISCardScanActivity",
                                        " recognizeCard alltime:" + (System.currentTimeMillis() - recognizeStart)
                                        + "           ");
                                return;
                            }
                        }
                    } else {
                        // No corners clears the overlay back to normalColor.
                        this.activity.previewView.updateResult(null, false);
                    }
                    // Re-arming the one-shot callback is what keeps frames coming; skipping this
                    // step would stall scanning.
                    this.activity.requestNextFrame();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by back or an outside tap. Its OK button goes to
     * FinishClickListener. Called on the UI thread from onResume and surfaceCreated.
     */
    final void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(ScanMessages.cameraError()).setCancelable(false).setPositiveButton(android.R.string.ok, new FinishClickListener(this));
        builder.create().show();
    }
}
