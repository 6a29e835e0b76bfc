// Stand-in for the Maps SDK's map fragment delegate and the renderer behind it: nothing is drawn;
// its binder answers the calls MapActivity makes, keeps what was asked and lists it as text.
package a2;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class MapFragmentDelegate extends Binder {
    public final TextView view;
    public final ArrayList<Marker> markers = new ArrayList<>();
    public CameraPosition camera;
    public boolean myLocationEnabled;

    public MapFragmentDelegate(TextView view) {
        this.view = view;
    }

    /** getMapAsync: like the real map, the callback runs later on the main thread, not inside this call. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(new androidx.activity.result.GoogleMap(new b2.GoogleMapDelegateProxy(this))));
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface(b2.GoogleMapDelegateProxy.DESCRIPTOR);
        switch (code) {
            case 11: // addMarker(options): the reply carries the marker's binder.
                data.readInt(); // presence flag of the options, always 1 here
                Marker marker = new Marker(c2.MarkerOptions.CREATOR.createFromParcel(data));
                markers.add(marker);
                reply.writeNoException();
                reply.writeStrongBinder(marker);
                break;
            case 5: // moveCamera(update): the update wraps the camera position.
                camera = (CameraPosition) ((s1.ObjectWrapper) s1.ObjectWrapper.asInterface(data.readStrongBinder())).wrapped;
                reply.writeNoException();
                break;
            case 22: // setMyLocationEnabled(boolean)
                myLocationEnabled = data.readInt() != 0;
                reply.writeNoException();
                break;
            default:
                return super.onTransact(code, data, reply, flags);
        }
        show();
        return true;
    }

    /** The map as text: each marker (with its snippet once its info window is open), the camera, my location. */
    public void show() {
        StringBuilder text = new StringBuilder();
        for (Marker marker : markers) {
            text.append("marker ").append(marker.options.title);
            if (marker.infoWindowShown) text.append(" / ").append(marker.options.snippet);
            text.append(" at ").append(format(marker.options.position)).append('\n');
        }
        if (camera != null) text.append("camera at ").append(format(camera.target)).append(" zoom ").append(camera.zoom).append('\n');
        if (myLocationEnabled) text.append("my location on\n");
        view.setText(text);
    }

    private static String format(LatLng position) {
        return position.latitude + "," + position.longitude;
    }

    /** A marker on the map: its options and whether its info window (title over snippet) is open. */
    public final class Marker extends Binder implements y1.IMarkerDelegate {
        public final c2.MarkerOptions options;
        public boolean infoWindowShown;

        public Marker(c2.MarkerOptions options) {
            this.options = options;
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void showInfoWindow() {
            infoWindowShown = true;
            show();
        }

        /** The call y1.MarkerDelegateProxy sends when the marker is reached through its binder only. */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 11) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            showInfoWindow();
            reply.writeNoException();
            return true;
        }
    }
}
