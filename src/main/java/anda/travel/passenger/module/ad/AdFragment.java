/*
 * newInstance stores a HomeAdEntity as the Parcelable argument "AD". onCreateView reads it back,
 * creates a new ImageView as the root view, and has Glide load the ad's image into it.
 */
package anda.travel.passenger.module.ad;

import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.data.entity.HomeAdEntity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One ad page: the ad's image.
 */
public class AdFragment extends BaseFragment {

    /**
     * Use this factory rather than the bare constructor. onCreateView reads the "AD" argument and
     * would throw on null arguments.
     */
    public static AdFragment newInstance(HomeAdEntity ad) {
        Bundle args = new Bundle();
        args.putParcelable("AD", ad);
        AdFragment fragment = new AdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        HomeAdEntity ad = getArguments().getParcelable("AD");
        // Glide.with(this) ties the image load to this fragment's lifecycle, and the image arrives
        // asynchronously after the view is returned.
        Glide.with(this).load(ad.getImgUrl()).into(imageView);
        rootView = imageView;
        return rootView;
    }
}
