/*
 * Static helpers that decode, re-encode, measure and combine Android bitmaps, and render views
 * into them. compressImageFile runs compressToSize and then rewrites the file in place.
 * loadConversationAvatar fetches each URL through ImageLoader and ImageRequest, which cache files
 * on disk, decodes the results and hands several to combineBitmaps, which sizes its cells with
 * scaleBitmap. getImageSize relies on getExifOrientation to report the displayed dimensions.
 */
package com.app.main.framework.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Size;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.exifinterface.media.ExifInterface;

import com.app.main.framework.R;
import com.app.main.framework.storage.FileUtils;
import com.app.main.framework.util.AppUtils;

import io.rong.imlib.model.Conversation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageCompressor
{
    public interface CompressCallback
    {
        void onCompressed( String path, byte[] data );
        void onError();
        void onStart();
    }

    public interface ConversationImageCallback
    {
        void onBitmapLoaded(Conversation conversation, Bitmap bitmap);
    }

    /**
     * Writes a PNG, for which the quality value 60 has no effect because the format is lossless.
     * It then broadcasts a media scan of the file so gallery apps can list it; the scan is sent
     * whatever compress returned, and an IOException gives false.
     */
    public static boolean saveBitmapAndScan(Context applicationContext, Bitmap mBitmap, String savePath ){
        File mFile = new File(savePath);
        //将要保存图片的路径
        try {
            FileOutputStream fos = new FileOutputStream(mFile);
            boolean isSuccess = mBitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(mFile);
            applicationContext
                    .sendBroadcast( new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri ) );
            return isSuccess;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Decodes only the header, so no pixels are allocated, then swaps width and height when EXIF
     * marks a 90 or 270 degree rotation: a 4000x3000 file tagged ROTATE_90 gives Size(3000, 4000).
     */
    public static Size getImageSize( String path ){
        int degree = getExifOrientation( path );
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile( path, opts );
        int sourceWidth = opts.outWidth;
        int sourceHeight = opts.outHeight;
        if (degree == ExifInterface.ORIENTATION_ROTATE_90 || degree == ExifInterface.ORIENTATION_ROTATE_270)
        {
            return new Size( sourceHeight, sourceWidth );
        }
        else
        {
            return new Size( sourceWidth, sourceHeight );
        }

    }

    /**
     * Re-encodes as JPEG from quality 100 down in steps of 5 until the output, counted in whole
     * kilobytes by integer division, is at most size; quality 10 is the lowest tried. For size
     * 200, 205,700 bytes counts as 200 KB and passes. The pixel dimensions stay the same, because
     * the result is the final JPEG bytes decoded back into a bitmap.
     */
    public static Bitmap compressToSize(Bitmap image, int size )
    {
        // A picture that could not be decoded stays null.
        if ( image == null )
            return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress( Bitmap.CompressFormat.JPEG, options, baos );
        while ( baos.toByteArray().length / 1024 > size )
        {  //循环判断如果压缩后图片是否小于size,大于继续压缩
            if (options <= 10)
                break;
            baos.reset();//重置baos即清空baos
            options -= 5;
            image.compress( Bitmap.CompressFormat.JPEG, options, baos );//这里压缩options%，把压缩后的数据存放到baos中
        }
        byte[] imageBytes = baos.toByteArray();

        image = BitmapFactory.decodeByteArray( imageBytes, 0, imageBytes.length );
        FileUtils.closeQuietly( baos );
        return image;
    }

    /**
     * Uses one ratio on both axes, so the aspect ratio holds: a 400x300 source with destW 100
     * gives a ratio of 0.25 and a filtered 100x75 result.
     */
    public static Bitmap scaleBitmap(Bitmap src, int destW) {
        float ratio = (float) destW / (float) src.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Returns ORIENTATION_NORMAL when the file can't be read or has no orientation tag; the value
     * is an EXIF orientation code, not an angle.
     */
    public static int getExifOrientation(String filepath)
    {
        int degree = ExifInterface.ORIENTATION_NORMAL;
        try
        {
            ExifInterface exif = new ExifInterface( filepath );
            degree = exif.getAttributeInt( ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL );
        }
        catch ( IOException ex )
        {
            ex.printStackTrace();
        }
        return degree;
    }

    /**
     * Returns a BitmapDrawable's own bitmap when it has one, so the result can share pixels with
     * the drawable. Any other drawable is drawn onto a new ARGB_8888 bitmap of its intrinsic size,
     * with 1x1 used when that size is zero or less.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        //取 drawable 的长宽
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        if(drawable instanceof BitmapDrawable){
            BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
            if(bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        if(width <= 0 || height <= 0){
            width =1;
            height =1;
        }
        //建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        //把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * Decodes the file, shrinks it with compressToSize to about targetSize KB, and writes it back
     * over the same path as JPEG at quality 80, so the stored size can differ from what
     * compressToSize measured. If that write throws, the file at path is decoded and written once
     * more. onCompressed gets the name after the last separator, so dir/photo.jpg reports
     * photo.jpg, along with the bytes now on disk.
     */
    public static void compressImageFile(String path, int targetSize, CompressCallback callback ){
        callback.onStart();
        Bitmap bitmap = BitmapFactory.decodeFile( path );
        bitmap = compressToSize( bitmap, targetSize );

        try
        {
            bitmap.compress( Bitmap.CompressFormat.JPEG, 80, new FileOutputStream( path ) );
        }
        catch ( FileNotFoundException | NullPointerException e )
        {
            e.printStackTrace();
            bitmap = BitmapFactory.decodeFile( path );
            try
            {
                bitmap.compress( Bitmap.CompressFormat.JPEG, 80, new FileOutputStream( path ) );
            }
            catch ( FileNotFoundException | NullPointerException ex )
            {
                ex.printStackTrace();
                callback.onError();
            }
        }
        callback.onCompressed( path.substring( path.lastIndexOf( File.separator ) + 1 ), FileUtils.readFileBytes( path ) );
    }


    /**
     * With one URL the full decoded image is passed straight on. With several, each is decoded
     * small and combined into a 2-column bitmapSize square once all have arrived, and the result
     * is posted to the main thread. Each failed URL reports a null bitmap and leaves an empty cell.
     */
    public static void loadConversationAvatar(Conversation conversation, List<String> imageUrls, int bitmapSize, ConversationImageCallback callback){

        // This list is shared by every callback of this call, and combining starts only when its
        // size reaches imageUrls.size(), so each URL adds exactly one entry, whether it succeeds
        // or fails.
        List<Bitmap> bitmaps = new ArrayList<>(  );
        // Only the loop runs on the background thread. Callbacks arrive where ImageRequest.start
        // reports them, which is the calling thread for files already cached. An empty list never
        // calls back.
        AppUtils.runOnBackgroundThread( () -> {
            for(String url : imageUrls){
                ImageLoader.forUrl(url)
                        .start(new ImageRequest.Callback()
                        {
                            @Override
                            public void onSuccess(String filePath)
                            {
                                // A single URL is decoded at full size and reported directly,
                                // without being posted to the main thread.
                                if(imageUrls.size() == 1){
                                    Bitmap mBitmap = BitmapFactory.decodeFile( filePath );
                                    callback.onBitmapLoaded( conversation, mBitmap );
                                    return;
                                }
                                BitmapFactory.Options mOptions = new BitmapFactory.Options();
                                mOptions.inJustDecodeBounds = false;
                                // A sample size of 8 keeps every eighth pixel on each axis, so an
                                // 800x800 file decodes to 100x100, and RGB_565 uses 2 bytes per
                                // pixel instead of 4.
                                mOptions.inSampleSize = 8;
                                mOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                                addAndCombine(BitmapFactory.decodeFile(filePath, mOptions));
                            }

                            @Override
                            public void onFailure(String errorMsg)
                            {
                                callback.onBitmapLoaded( conversation, null );
                                // The failed image keeps its cell as background, so the others
                                // are still combined.
                                if(imageUrls.size() > 1){
                                    addAndCombine(null);
                                }
                            }

                            private void addAndCombine(Bitmap cell)
                            {
                                // Cells are filled in the order results arrive, which need not
                                // match the order of imageUrls.
                                bitmaps.add(cell);
                                if(bitmaps.size() == imageUrls.size()){
                                    Bitmap bitmap = combineBitmaps(bitmaps, bitmapSize, bitmapSize, 2, AppUtils.getColor( R.color.appDarkGray ));
                                    AppUtils.postToMain( () -> callback.onBitmapLoaded(conversation, bitmap ) );
                                }
                            }
                        });
            }
        } );
    }

    /**
     * Fills a width x height canvas with color and places each bitmap, scaled to the cell width,
     * in cells of width/col by height/col. For width 200 and col 2 each cell is 100: two images
     * sit side by side at y 50, three go to (50, 0), (100, 100) and (0, 100), and other counts
     * fill row by row. A null entry leaves its cell in the background color, and an empty list
     * returns null.
     */
    public static Bitmap combineBitmaps(List<Bitmap> originalBitmaps, int width, int height, int col, int color) {
        if(originalBitmaps.size() == 0){
            return null;
        }
        int bitmapWidth = width / col;
        int bitmapHeight = height / col;
        Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        int row = -1;
        Canvas canvas = new Canvas(mBitmap);
        canvas.drawColor(color);
        for (int i = 0; i < originalBitmaps.size(); ++i) {
            int x = i % col;
            if(x == 0){
                row += 1;
            }
            Bitmap originalBitmap = originalBitmaps.get(i);
            if(originalBitmap != null){
                if(originalBitmaps.size() == 2){
                    canvas.drawBitmap(scaleBitmap(originalBitmap, bitmapWidth), x * bitmapWidth, bitmapHeight / 2, null);
                }else if(originalBitmaps.size() == 3){
                    canvas.drawBitmap(scaleBitmap(originalBitmap, bitmapWidth), i == 0 ? bitmapWidth / 2 : x * bitmapWidth, i == 0 ? 0 : bitmapHeight, null);
                }else {
                    canvas.drawBitmap(scaleBitmap(originalBitmap, bitmapWidth), x * bitmapWidth, row * bitmapHeight, null);
                }
            }

            if(originalBitmap != null){
                // Each input is recycled once it has been drawn, so callers can't use the bitmaps
                // they passed in afterwards.
                originalBitmap.recycle();
            }
        }
        return mBitmap;
    }

    /**
     * Captures the layout at its current size over a white background; the layout must already be
     * laid out, because Bitmap.createBitmap rejects a zero width or height.
     */
    public static Bitmap layoutToBitmap( RelativeLayout relativeLayout ){
        Bitmap screenshot = Bitmap.createBitmap( relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( screenshot );
        canvas.drawColor( Color.WHITE );
        relativeLayout.draw( canvas );
        return screenshot;
    }

    /**
     * Uses ARGB_4444, which takes half the memory of ARGB_8888 at lower colour depth, and shifts
     * the canvas by the scroll offsets so the scrolled-to content lands at the origin.
     */
    public static Bitmap viewToBitmap( View view ){

        if ( view == null )
        {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap( view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444 );
        // 利用bitmap生成画布
        Canvas canvas = new Canvas( bitmap );

        // 把view中的内容绘制在画布上

        canvas.translate( -view.getScrollX(), -view.getScrollY() );
        view.draw( canvas );

        return bitmap;
    }
}
