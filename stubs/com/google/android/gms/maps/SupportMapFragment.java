// Stand-in for the Maps SDK's SupportMapFragment: instead of a drawn map, a text view listing what
// the map was asked to show.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import a2.OnMapReadyCallback;
import a2.MapFragmentDelegate;
import a2.DeferredLifecycleHelper;

import androidx.fragment.app.Fragment;

import app.ipc.ServiceProxy;

public class SupportMapFragment extends Fragment {
    public final DeferredLifecycleHelper lifecycleHelper = new DeferredLifecycleHelper();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        TextView text = new TextView(inflater.getContext());
        frame.addView(text);
        // The map exists with its view: camera updates can be made from now on, and the callbacks
        // asked for before get the map.
        if (l1.CameraUpdateFactory.delegate == null) l1.CameraUpdateFactory.delegate = new ServiceProxy(new l1.CameraUpdateFactory(), l1.CameraUpdateFactory.DESCRIPTOR, 0) {};
        lifecycleHelper.delegate = new MapFragmentDelegate(text);
        for (OnMapReadyCallback callback : lifecycleHelper.mapReadyCallbacks) lifecycleHelper.delegate.getMapAsync(callback);
        lifecycleHelper.mapReadyCallbacks.clear();
        return frame;
    }
}
