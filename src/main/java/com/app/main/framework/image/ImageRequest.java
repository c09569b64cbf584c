package com.app.main.framework.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.main.framework.R;
import com.app.main.framework.storage.FileUtils;
import com.bumptech.glide.j;
import com.bumptech.glide.p.f_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Wraps one image load: per-request options, plus the URL that names the cached file for
 * fetchFile.
 */
@SuppressLint( "CheckResult" )
public class ImageRequest
{
    public interface ImagePathCallback{
        void onSuccess( String filePath );
        void onFailure( String errorMsg );
    }

    private String url;
    private j<Drawable> requestBuilder;
    private f_2 requestOptions = new f_2();

    /**
     * Every request starts with R.mipmap.pic_bg passed to the same pair of calls that
     * setPlaceholder uses.
     */
    ImageRequest(j<Drawable> requestBuilder){
        this.requestBuilder = requestBuilder;
        requestOptions.a( false );
        requestOptions.c();
        requestOptions.a( com.bumptech.glide.load.n.j.a_3 );
        requestOptions.a( R.mipmap.pic_bg ).c( R.mipmap.pic_bg );
    }

    /**
     * Everything after the last '/', or the whole URL if it has none; a URL ending in /avatar.png
     * gives avatar.png.
     */
    private String getFileName(){
        return  url.substring( url.lastIndexOf( "/" )+1 );
    }

    ImageRequest setUrl( String url ){
        this.url = url;
        return this;
    }

    /**
     * Uses the current time in milliseconds, so each call produces a distinct value.
     */
    public ImageRequest useTimestampSignature(){
        String currentTime = String.valueOf( System.currentTimeMillis() );
        requestOptions.a( true );
        requestOptions.c();
        requestOptions.a( new com.bumptech.glide.q.c_2( currentTime ) );
        requestOptions.a( com.bumptech.glide.load.n.j.b );
        return this;
    }

    public ImageRequest setSize( int width, int height){
        requestOptions.a( width, height );
        return this;
    }

    public ImageRequest setThumbnail( float sizeMultiplier ){
        requestBuilder.b( sizeMultiplier );
        return this;
    }

    public ImageRequest setPlaceholder( int placeholder ){
        requestOptions.a( placeholder ).c( placeholder );
        return this;
    }

    public void into( ImageView targetView ){
        requestBuilder.a( requestOptions );
        requestBuilder.a( targetView );
    }

    /**
     * Files are cached under "image" by the URL's last path segment plus ".jpg", so URLs sharing
     * that segment share one file. An existing file is reported at once, on the calling thread,
     * without loading anything.
     */
    public void fetchFile( @NonNull final ImagePathCallback callback){
        final String filePath = FileUtils.buildFilePath( "image", getFileName() + ".jpg" );

        File mFile = new File( filePath );
        if(mFile.exists()){
            callback.onSuccess( filePath );
        }else {
            requestBuilder.a( requestOptions );
            requestBuilder.a( new com.bumptech.glide.p.j.c_2<Drawable>(){
                @Override
                public void a(@NonNull Drawable resource, @Nullable com.bumptech.glide.p.k.d_2<? super Drawable> transition)
                {
                    Bitmap mBitmap = ImageCompressor.drawableToBitmap( resource );
                    if( mBitmap != null ){
                        FileOutputStream mOutputStream;
                        try
                        {
                            mOutputStream = new FileOutputStream( filePath );
                            // The image is always stored as JPEG at quality 90, whatever the
                            // source format; onSuccess follows the write.
                            mBitmap.compress( Bitmap.CompressFormat.JPEG, 90, mOutputStream );
                            callback.onSuccess( filePath );
                        }
                        catch ( FileNotFoundException e )
                        {
                            callback.onFailure( e.getMessage() );
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void c(@Nullable Drawable placeholder)
                {

                }
            });
        }
    }
}
