/*
 * Describes one picture by link, pixel size and an optional uri, and moves between components as a
 * Parcelable. newInstance measures a content uri by decoding bounds only and uses the uri string
 * as the link. The uri and the options builder are transient. The uri is still written to the
 * parcel explicitly, but the builder is not, so an unparcelled copy creates a fresh builder on
 * first use.
 */
package com.obvano.memecreater.gallery.bean;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.obvano.memecreater.application.MemeApplication;
import com.obvano.memecreater.libs.glide.ImageOptions;

import java.io.IOException;
import java.io.InputStream;

/**
 * One picture: a gallery link, or a local uri whose string is also its link.
 */
public class ImageInfo implements Parcelable {
    public String link;
    public int width;
    public int height;
    public transient Uri uri;
    public transient ImageOptions.Builder imageOptionsBuilder;

    public ImageInfo(int width, int height, Uri uri) {
        this(uri.toString(), width, height, uri);
    }

    public ImageInfo(String link, int width, int height, Uri uri) {
        this.link = link;
        this.width = width;
        this.height = height;
        this.uri = uri;
    }

    /**
     * Reads only the picture's bounds, so the size is known without decoding it.
     */
    public static ImageInfo newInstance(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // An IOException is only printed. The method still returns an ImageInfo with whatever size
        // the options hold, so callers get no error signal.
        try (InputStream in = MemeApplication.application.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ImageInfo(options.outWidth, options.outHeight, uri);
    }

    /**
     * Aspect ratio width over height: for example, 1920 by 1080 gives about 1.78. Because this is
     * float division, a height of 0 gives Infinity or NaN rather than throwing.
     */
    public float getFactor() {
        return width / (float) height;
    }

    /**
     * Created on first use and kept, so options set on it stay with this picture.
     */
    public ImageOptions.Builder getImageOptionsBuilder() {
        if (imageOptionsBuilder == null) {
            imageOptionsBuilder = new ImageOptions.Builder();
        }
        return imageOptionsBuilder;
    }

    public String getLink() {
        return link;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeInt(width);
        dest.writeInt(height);
        // The write order here must match the reads in createFromParcel: link, width, height, then
        // uri.
        dest.writeParcelable(uri, flags);
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the two readInt calls fill width and then
            // height, in the order they were written.
            return new ImageInfo(in.readString(), in.readInt(), in.readInt(), in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
