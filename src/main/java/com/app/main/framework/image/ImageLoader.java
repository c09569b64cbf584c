package com.app.main.framework.image;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.app.main.framework.R;
import com.app.main.framework.util.AppUtils2;
import com.bumptech.glide.j;

import java.io.File;

public class ImageLoader
{
    public static ImageRequest forResource( int resourceId ){
        j<Drawable> mRequestBuilder;
        mRequestBuilder = com.bumptech.glide.c_2.e( AppUtils2.getAppContext() ).c().a( Integer.valueOf( resourceId ) );
        mRequestBuilder.a( com.bumptech.glide.c_2.e( AppUtils2.getAppContext() ).a( Integer.valueOf( resourceId ) ) );
        return new ImageRequest( mRequestBuilder );
    }

    /**
     * A null or empty URL loads the pic_bg resource instead and leaves the request without a URL.
     */
    public static ImageRequest forUrl( String url ){
        if( TextUtils.isEmpty( url ) ){
            return forResource( R.mipmap.pic_bg );
        }
        j<Drawable> mRequestBuilder;
        mRequestBuilder = com.bumptech.glide.c_2.e( AppUtils2.getAppContext() ).c();
        mRequestBuilder.a( resolveUrl(url) );

        ImageRequest mImageRequest = new ImageRequest( mRequestBuilder );
        mImageRequest.setUrl( url );
        return mImageRequest;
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
