/*
 * Creates the map fragment through newInstance, which stores the MapType and zoom level in its
 * arguments; the view is the inflated fragment_map layout.
 */
package anda.travel.passenger.module.map;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The map of a screen; with no map SDK here it shows the map's placeholder.
 */
public class MapFragment extends BaseFragment {

    public static MapFragment newInstance(MapType mapType, int zoom) {
        Bundle args = new Bundle();
        // MapType is an enum, so it is Serializable and fits in the Bundle; it is read back with
        // getSerializable and a cast.
        args.putSerializable("MAP_TYPE", mapType);
        args.putInt("ZOOM", zoom);
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_map, container, false);
        return rootView;
    }
}
