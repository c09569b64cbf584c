/*
 * Collects Glide options for one load, then either shows the image in an ImageView or writes it to
 * disk as a JPEG and reports the file path. Options set through the builder-style methods are
 * applied only when into or start runs, so they must be set first. setCallback, setListener,
 * listener and the no-argument start all end in start(Callback); the Listener forms pass each
 * outcome to several method names.
 */
package com.app.main.framework.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.main.framework.R;
import com.app.main.framework.storage.FileUtils;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wraps one image load: per-request options, plus the URL that names the cached file for
 * start.
 */
@SuppressLint( "CheckResult" )
public class ImageRequest
{
    public interface Callback{
        void onSuccess( String filePath );
        void onFailure( String errorMsg );
    }

    /**
     * Told of the cached file like Callback; callers override the pair of names they use.
     */
    public static class Listener{
        public void onSuccess( String filePath ){}
        public void onResourceReady( String filePath ){}
        public void onFailure( String errorMsg ){}
        public void onError( String errorMsg ){}
        public void onLoadFailed( String errorMsg ){}
    }

    private String url;
    private RequestBuilder<Drawable> requestBuilder;
    /**
     * The option calls below ignore return values, so they count on RequestOptions changing itself
     * in place.
     */
    private RequestOptions requestOptions = new RequestOptions();

    /**
     * Every request starts with R.mipmap.pic_bg passed to the same pair of calls that
     * placeholder uses.
     */
    ImageRequest(RequestBuilder<Drawable> requestBuilder){
        this.requestBuilder = requestBuilder;
        // Memory and disk caching start on; useTimestampSignature turns both off.
        requestOptions.skipMemoryCache( false );
        requestOptions.dontAnimate();
        requestOptions.diskCacheStrategy( DiskCacheStrategy.ALL );
        requestOptions.placeholder( R.mipmap.pic_bg ).error( R.mipmap.pic_bg );
    }

    /**
     * Takes everything after the last slash, or the whole string when there is none: a/b/c.png
     * gives c.png, which is stored as c.png.jpg.
     */
    private String getFileName(){
        return  url.substring( url.lastIndexOf( "/" )+1 );
    }

    ImageRequest setUrl( String url ){
        this.url = url;
        return this;
    }

    /**
     * The timestamp key, together with no memory or disk caching, makes Glide fetch again on each
     * call; start still reports a file already written under the same name before Glide is asked.
     */
    public ImageRequest useTimestampSignature(){
        String currentTime = String.valueOf( System.currentTimeMillis() );
        requestOptions.skipMemoryCache( true );
        requestOptions.dontAnimate();
        requestOptions.signature( new ObjectKey( currentTime ) );
        requestOptions.diskCacheStrategy( DiskCacheStrategy.NONE );
        return this;
    }

    public ImageRequest setSize( int width, int height){
        requestOptions.override( width, height );
        return this;
    }

    /**
     * Goes onto the builder at once, not through requestOptions.
     */
    public ImageRequest setThumbnail( float sizeMultiplier ){
        requestBuilder.thumbnail( sizeMultiplier );
        return this;
    }

    public ImageRequest placeholder( int placeholder ){
        requestOptions.placeholder( placeholder ).error( placeholder );
        return this;
    }

    /**
     * Removes both the placeholder and the error image that the constructor set.
     */
    public ImageRequest noPlaceholder(){
        requestOptions.placeholder( null ).error( null );
        return this;
    }

    /**
     * Applies the collected options just before the load, so option calls made after this don't
     * affect it.
     */
    public void into( ImageView targetView ){
        requestBuilder.apply( requestOptions );
        requestBuilder.into( targetView );
    }

    /**
     * Files are cached under "image" by the URL's last path segment plus ".jpg", so URLs sharing
     * that segment share one file. An existing file is reported at once, on the calling thread,
     * without loading anything. A request without a URL, or whose load fails, reports a failure.
     */
    public void start( @NonNull final Callback callback){
        // A request that ImageLoader built from an empty URL ends here, because no url was ever
        // set on it.
        if( url == null ){
            callback.onFailure( "no url" );
            return;
        }
        final String filePath = FileUtils.buildFilePath( "image", getFileName() + ".jpg" );

        File mFile = new File( filePath );
        if(mFile.exists()){
            callback.onSuccess( filePath );
        }else {
            requestBuilder.apply( requestOptions );
            // Glide calls this target on the main thread, so the file is written there.
            requestBuilder.into( new CustomTarget<Drawable>(){
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition)
                {
                    Bitmap mBitmap = ImageCompressor.drawableToBitmap( resource );
                    if( mBitmap != null ){
                        FileOutputStream mOutputStream;
                        try
                        {
                            mOutputStream = new FileOutputStream( filePath );
                            // Always written as JPEG at quality 90, whatever the source format, to
                            // match the .jpg name.
                            mBitmap.compress( Bitmap.CompressFormat.JPEG, 90, mOutputStream );
                            mOutputStream.close();
                            callback.onSuccess( filePath );
                        }
                        catch ( IOException e )
                        {
                            callback.onFailure( e.getMessage() );
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable)
                {
                    callback.onFailure( "load failed" );
                }

                // There is nothing to release, because onResourceReady already copied the image to
                // disk.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder)
                {

                }
            });
        }
    }

    /**
     * Same as start(callback); the load begins with this call.
     */
    public void setCallback( @NonNull Callback callback ){
        start( callback );
    }

    /**
     * Caches the file with nobody to tell.
     */
    public void start(){
        setListener( new Listener() );
    }

    /**
     * A success calls onSuccess and then onResourceReady; a failure calls onFailure, onError and
     * onLoadFailed in that order, so each one overridden in a group runs.
     */
    public void setListener( @NonNull final Listener listener ){
        start( new Callback(){
            @Override
            public void onSuccess( String filePath ){
                listener.onSuccess( filePath );
                listener.onResourceReady( filePath );
            }

            @Override
            public void onFailure( String errorMsg ){
                listener.onFailure( errorMsg );
                listener.onError( errorMsg );
                listener.onLoadFailed( errorMsg );
            }
        });
    }

    /**
     * Alias of setListener.
     */
    public void listener( @NonNull Listener listener ){
        setListener( listener );
    }
}
