package com.telravo.joe.core.utils.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.f_2;
import com.facebook.drawee.a.a.a_2;
import com.facebook.drawee.a.a.b;
import com.facebook.drawee.drawable.ScalingUtils$ScaleType;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.c;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.telravo.joe.core.widget.photo.CircleImageView;

/**
 * 注释: 网络图片加载
 */

public class ImageLoadUtil {

    public static void loadWithFresco(Context context,String url, SimpleDraweeView simpleDraweeView){
        simpleDraweeView.setImageURI(Uri.parse(""+url));
    }

    public static void loadWithFresco(Context context,String url, CircleImageView simpleDraweeView){
        simpleDraweeView.setImageURI(Uri.parse(""+url));
    }

    public static void loadWithFresco(String url, SimpleDraweeView simpleDraweeView){
        simpleDraweeView.setImageURI(Uri.parse(""+url));
    }

    public static void loadWithFrescoHigher(Context context, String url, SimpleDraweeView simpleDraweeView){
        loadWithFrescoResize(url,simpleDraweeView,1000,640);
    }

    public static void loadWithFrescoResize(String url,SimpleDraweeView simpleDraweeView,int width,int height){
        ImageRequest imageRequest = ImageRequestBuilder.a(Uri.parse(""+url))
                .a(new c(width,height)).l();
        simpleDraweeView.setController((b) ((com.facebook.drawee.a.a.c) ((com.facebook.drawee.a.a.c) a_2.a()
                .a(simpleDraweeView.getController()))
                .b(imageRequest)).h());
    }


    public static void loadWithGlideFromDisk(Context context,String filePath,ImageView imageView){
        f_2.b(context).a("file:///"+filePath).a(imageView);
    }

    public static void loadWithGlide(Context context,String filePath,ImageView imageView){
        if(filePath!=null && filePath.startsWith("http")){
            f_2.b(context).a((filePath)).a(imageView);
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
        draweeView.getHierarchy().a(ScalingUtils$ScaleType.CENTER_CROP);
        draweeView.setImageURI(Uri.parse("file://"+finalPath));


    }
}
