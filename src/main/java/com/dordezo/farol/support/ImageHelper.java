/*
 * Loads, encodes, picks and uploads images. loadImage fetches a URL through Glide and sends the
 * SDK's auth token and user agent as headers. pickImage opens the system gallery with request code
 * 8833, and getPickedBitmap turns the matching activity result into a Bitmap. encodeToBase64 can
 * then turn that Bitmap into a JPEG Base64 string. uploadImage sends a FileData through
 * FileRepository and reports the outcome on the main thread.
 */
package com.dordezo.farol.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.farol.bridges.R;
import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.codebase.features.templates.interfaces.Lambda;
import com.dordezo.farol.file.FileData;
import com.dordezo.farol.file.FileRepository;

import rx.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import rx.schedulers.Schedulers;

public class ImageHelper {
    private static final String LOG_TAG = "com.dordezo.farol.k.c.t";
    private static ImageHelper tag;

    public static void loadImage(Context context, String source, ImageView target) {
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        // Headers are read from the FarolSdk singleton on each call, so a changed token applies to
        // the next load.
        builder.addHeader("Authorization", FarolSdk.getInstance().getAuthToken());
        builder.addHeader("User-Agent", FarolSdk.getInstance().getUserAgent());
        LazyHeaders fileRequire = builder.build();

        GlideUrl urlWithAuth = new GlideUrl(source, fileRequire);
        // DiskCacheStrategy.DATA keeps the downloaded source bytes on disk. The same drawable is
        // shown while loading and on failure.
        Glide
                .with(context)
                .asBitmap()
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.no_event_image)
                        .placeholder(R.drawable.no_event_image))
                .load(urlWithAuth)
                .into(target);
    }

    public static ImageHelper getInstance() {
        // Created lazily on the first call; later calls return the same object.
        if (tag == null) tag = new ImageHelper();
        return tag;
    }

    public String encodeToBase64(Bitmap image) {
        try {
            ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG quality. Base64.DEFAULT output contains line breaks.
            image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOS);
            byte[] byteArray = byteArrayOS.toByteArray();
            String base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

            return base64;
        } catch (NullPointerException e) {
            Log.e(LOG_TAG, "Error on " + ResourceUtil.callerLocation().getMethodName()
                    + "() method. Error: " + e.getLocalizedMessage());
            return "";
        }
    }

    @Deprecated
    public void pickImage(Activity activity) {
        try {
            // Request code 8833 must match the one getPickedBitmap checks, or the result is
            // ignored there.
            activity.startActivityForResult(createPickIntent(), 8833);
        } catch (Exception error) {
            Log.i("Error", error.toString());
        }
    }

    public Intent createPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }

    public Bitmap getPickedBitmap(int requestCode, int resultCode, Intent data, Activity activity) {

        // Returns null for another request code, a cancelled pick, missing data, or an image that
        // cannot be read.
        if (requestCode == 8833 && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void uploadImage(FileData body, final Lambda.Success onSuccess, final Lambda.Error onError) {
        // A null body reports the error synchronously on the calling thread and makes no network
        // call.
        if (body != null) {
            // The upload runs on the IO scheduler and both callbacks arrive on the main thread.
            // Either callback may be null.
            FileRepository.getInstance()
                    .uploadFile(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (onSuccess != null)
                            onSuccess.method();
                    }, throwable -> {
                        if (onError != null)
                            onError.method(throwable.getMessage());
                    });
        } else {
            if (onError != null)
                onError.method("Empty body for image upload!");
        }
    }
}
