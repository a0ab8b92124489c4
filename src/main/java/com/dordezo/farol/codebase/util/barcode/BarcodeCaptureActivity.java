/*
 * Camera barcode scanner. onCreate shows a SurfaceView, onResume opens the camera and starts its
 * preview, and each preview frame goes to zxing's MultiFormatReader. When a frame decodes, its
 * text is placed in a Barcode as both the raw and the display value. The camera exists only
 * between onResume and onPause, and the surface only between surfaceCreated and surfaceDestroyed;
 * either can come first, so both paths attach the preview display.
 */
package com.dordezo.farol.codebase.util.barcode;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * Shows the camera preview and reads each preview frame for a barcode or QR code. The first code
 * found is returned to the caller under "Barcode" with the result code CommonStatusCodes.SUCCESS;
 * leaving the screen returns RESULT_CANCELED.
 */
public class BarcodeCaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "Barcode-reader";

    public static final String BarcodeObject = "Barcode";

    /**
     * One reader serves all frames, and the finally block resets it after every attempt so nothing
     * carries over to the next frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    private Camera camera;

    /**
     * Kept so onResume can attach a surface that was created before the camera was opened.
     */
    private SurfaceHolder surfaceHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        camera.setPreviewCallback(this);
        // After a pause the surface can still exist, and surfaceCreated will not be called again
        // for it, so it is called here to attach it to the newly opened camera.
        if (surfaceHolder != null) {
            surfaceCreated(surfaceHolder);
        }
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preview callback is cleared before release so no frame is delivered to a released
        // camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
    }

    /**
     * Preview frames come in the camera's default NV21 format, whose first width x height bytes
     * are the luminance plane that zxing reads.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size is read again for every frame, so data is always read with the camera's
        // current size.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop covers the whole frame. For example, a 640x480 preview uses bytes 0 to 307199
        // as luminance, and false means the image is not flipped horizontally.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // decodeWithState uses the reader's existing format setup, while decode would
            // reconfigure it on every call.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            Barcode barcode = new Barcode();
            barcode.rawValue = result.getText();
            barcode.displayValue = result.getText();

            Intent intent = new Intent();
            intent.putExtra(BarcodeObject, barcode);
            setResult(CommonStatusCodes.SUCCESS, intent);
            finish();
        } catch (NotFoundException e) {
            // No code in this frame; the next frame is read.
        } finally {
            reader.reset();
        }
    }
}
