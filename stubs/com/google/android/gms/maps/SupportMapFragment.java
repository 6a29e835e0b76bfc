// Stand-in for the Maps SDK's SupportMapFragment: instead of a drawn map, a text view listing what
// the map was asked to show.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import a2.c_2;
import a2.f_2;
import a2.g_2;

import androidx.fragment.app.Fragment;

import app.ipc.ServiceProxy;

public class SupportMapFragment extends Fragment {
    public final g_2 U = new g_2();

    @Override
    public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        TextView text = new TextView(inflater.getContext());
        frame.addView(text);
        // The map exists with its view: camera updates can be made from now on, and the callbacks
        // asked for before get the map.
        if (l1.p_2.e == null) l1.p_2.e = new ServiceProxy(new l1.p_2(), l1.p_2.DESCRIPTOR, 0) {};
        U.a = new f_2(text);
        for (c_2 callback : U.h) U.a.a(callback);
        U.h.clear();
        return frame;
    }
}
