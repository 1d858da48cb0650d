/*
 * Binds news articles into rows with an image, title and description, and opens each one in
 * WebViewActivity on tap. The article page address is built from the api_base_url string resource,
 * and show_type decides which collected status is passed along.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.model.biz.news.NewsInfo;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.WebViewActivity;

public class NewsListAdapter extends AdapterEnhancedBase<NewsInfo> {
    /**
     * The default of 1 passes each article's own collect_status; any other value, set through
     * setShow_type, always passes 1 instead.
     */
    int show_type = 1;

    public NewsListAdapter(Context context, int[] layout) {
        super(context, layout);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final NewsInfo info) {
        super.convert(helper, info);

        helper.setImageFromUrl(R.id.img, info.main_pic)
                .setText(R.id.txt_name, info.title)
                .setText(R.id.txt_introduction, info.description);
        helper.getView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Bundle bundle = new Bundle();
                // For article id 42, this is the api_base_url value followed by
                // app/articleInfo.do?article_id=42, and the title goes along as the page title.
                bundle.putString("pojo_intent_flag", mContext.getString(R.string.api_base_url) + "app/articleInfo.do?article_id=" + info.id);
                bundle.putString("page_title_flag", info.title);
                bundle.putInt("web_intent_flag", 1);
                if (show_type == 1) {
                    bundle.putInt("news_collectstatu_flag", info.collect_status);
                } else {
                    bundle.putInt("news_collectstatu_flag", 1);
                }
                // The article id is passed separately as well, so the web screen can identify the
                // article without parsing the address.
                bundle.putInt("news_id_flag", info.id);
                Navigator.navigate(mContext, bundle, WebViewActivity.class);
            }
        });
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }
}
