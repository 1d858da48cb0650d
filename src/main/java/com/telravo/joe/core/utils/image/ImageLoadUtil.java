/*
 * Static helpers that show an image from a URL or a file path. The Fresco methods set a URI on a
 * drawee view, in one case through a controller that limits decode size. The Glide methods choose
 * a network or a local source from the path's prefix.
 */
package com.telravo.joe.core.utils.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.telravo.joe.core.widget.photo.CircleImageView;

/**
 * 注释: 网络图片加载
 */

public class ImageLoadUtil {

    public static void loadWithFresco(Context context,String url, SimpleDraweeView simpleDraweeView){
        // Concatenating with "" turns a null url into the text "null" instead of passing null to
        // Uri.parse; the context argument is not used.
        simpleDraweeView.setImageURI(Uri.parse(""+url));
    }

    public static void loadWithFresco(Context context,String url, CircleImageView simpleDraweeView){
        simpleDraweeView.setImageURI(Uri.parse(""+url));
    }

    public static void loadWithFresco(String url, SimpleDraweeView simpleDraweeView){
        simpleDraweeView.setImageURI(Uri.parse(""+url));
    }

    public static void loadWithFrescoHigher(Context context, String url, SimpleDraweeView simpleDraweeView){
        // Uses fixed bounds of 1000 by 640 pixels; the context argument is not used.
        loadWithFrescoResize(url,simpleDraweeView,1000,640);
    }

    public static void loadWithFrescoResize(String url,SimpleDraweeView simpleDraweeView,int width,int height){
        // ResizeOptions makes the pipeline decode large images down toward width by height, which
        // lowers memory use.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(""+url))
                .setResizeOptions(new ResizeOptions(width,height)).build();
        // Passing the view's current controller lets the builder reuse it instead of building a
        // fresh one on every load.
        simpleDraweeView.setController((PipelineDraweeController) ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                .setOldController(simpleDraweeView.getController()))
                .setImageRequest(imageRequest)).build());
    }


    public static void loadWithGlideFromDisk(Context context,String filePath,ImageView imageView){
        // The file scheme prefix makes Glide read the path from local storage rather than the
        // network.
        Glide.with(context).load("file:///"+filePath).into(imageView);
    }

    public static void loadWithGlide(Context context,String filePath,ImageView imageView){
        // Any path starting with "http", including "https", loads as a network URL; null and every
        // other path go to the disk loader.
        if(filePath!=null && filePath.startsWith("http")){
            Glide.with(context).load((filePath)).into(imageView);
        }else{
            loadWithGlideFromDisk(context,filePath,imageView);
        }
    }

    /**
     * 按本地文件路径加载图片，居中裁剪显示
     * @param context 上下文
     * @param finalPath 本地图片路径
     * @param draweeView 显示图片的控件
     */
    public static void setFrescoImageFromDiskPath(Context context,String finalPath,SimpleDraweeView draweeView) {
        draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        draweeView.setImageURI(Uri.parse("file://"+finalPath));


    }
}
