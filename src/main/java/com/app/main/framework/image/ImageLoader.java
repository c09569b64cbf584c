/*
 * Builds ImageRequest objects around Glide drawable loads made on the application context. A null
 * or empty URL becomes a request for the pic_bg resource with no URL recorded, so start on it
 * reports a failure. For any other URL, the resolved form is loaded, while the original string is
 * kept to name the cached file.
 */
package com.app.main.framework.image;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.app.main.framework.R;
import com.app.main.framework.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

public class ImageLoader
{
    public static ImageRequest forResource( int resourceId ){
        RequestBuilder<Drawable> mRequestBuilder;
        mRequestBuilder = Glide.with( AppUtils.getAppContext() ).asDrawable().load( Integer.valueOf( resourceId ) );
        mRequestBuilder.thumbnail( Glide.with( AppUtils.getAppContext() ).load( Integer.valueOf( resourceId ) ) );
        return new ImageRequest( mRequestBuilder );
    }

    public static ImageRequest load( String url ){
        if( TextUtils.isEmpty( url ) ){
            return forResource( R.mipmap.pic_bg );
        }
        RequestBuilder<Drawable> mRequestBuilder;
        mRequestBuilder = Glide.with( AppUtils.getAppContext() ).asDrawable();
        mRequestBuilder.load( resolveUrl(url) );

        ImageRequest mImageRequest = new ImageRequest( mRequestBuilder );
        mImageRequest.setUrl( url );
        return mImageRequest;
    }

    public static ImageRequest forUrl( String url ){
        return load( url );
    }

    private static String resolveUrl( String originUrl ){
        if( originUrl.startsWith( "http" ) ){
            return originUrl;
        }
        if( originUrl.startsWith( "file:///" ) ){
            return originUrl;
        }
        if( originUrl.contains( "files/" ) ){
            return getBaseUrl() + File.separator + originUrl;
        }
        if( originUrl.contains( "/files" ) ){
            return getBaseUrl() + originUrl;
        }
        if( originUrl.startsWith( "/v1" ) ){
            return "http://app.example:9968" + originUrl;
        }
        return originUrl;
    }

    private static String getBaseUrl(){
        return "http://app.example:9968/v1";
    }
}
