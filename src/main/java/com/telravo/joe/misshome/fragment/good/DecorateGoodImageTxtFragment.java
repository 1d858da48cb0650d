/*
 * Shows a goods' detail images in a plain list. The owner must pass the images through
 * setShowRoomImages before the view is created. The adapter is built on first use in onViewCreated
 * from whatever list is held then.
 */
package com.telravo.joe.misshome.fragment.good;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telravo.joe.core.model.biz.good.GoodsDetailImage;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.good.DecorateGoodImageAdapter;

import java.util.ArrayList;

public class DecorateGoodImageTxtFragment extends Fragment {
    private Context mContext;
    private View mRootView;
    ArrayList<GoodsDetailImage> showRoomImages;

    protected ListView mListView;

    private DecorateGoodImageAdapter decorateGoodImageAdapter;

    protected AdapterBase getListAdapter() {
        if (decorateGoodImageAdapter == null) {
            // Built only once, so a list set by a later setShowRoomImages call does not reach an
            // adapter that already exists.
            decorateGoodImageAdapter = new DecorateGoodImageAdapter(mContext, new int[]{R.layout.item_good_image}, showRoomImages);
        }
        return decorateGoodImageAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_decorate_good_image_txt, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mRootView = view;
        // The context is set here, before getListAdapter runs, because the adapter is constructed
        // with it.
        this.mContext = getActivity();
        mListView = (ListView) view.findViewById(R.id.base_list_view);
        // The adapter is set each time a view is created, but the same instance is reused once it
        // exists.
        mListView.setAdapter(getListAdapter());

    }


    public void setShowRoomImages(ArrayList<GoodsDetailImage> showRoomImages) {
        this.showRoomImages = showRoomImages;
    }
}
