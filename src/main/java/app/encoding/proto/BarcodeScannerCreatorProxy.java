/*
 * Sends barcode-scanner creation requests across a binder to a service registered under the
 * IBarcodeScannerCreator descriptor. newBarcodeScanner writes a wrapper binder and the scanner
 * options into a parcel obtained from BaseBinderProxy, runs transaction code 1 through
 * transactAndReply, and turns the binder found in the reply into a BarcodeScannerProxy.
 */
package app.encoding.proto;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import app.wrapper.ObjectWrapper;

public final class BarcodeScannerCreatorProxy extends BaseBinderProxy implements BarcodeScannerCreator {
    public BarcodeScannerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScannerCreator");
    }

    @Override
    public final BarcodeScannerProxy newBarcodeScanner(ObjectWrapper wrapper, ScannerOptions options) throws RemoteException {
        BarcodeScannerProxy scanner;
        Parcel data = obtainData();
        ParcelUtils.writeBinder(data, wrapper);
        // Writes 1 ahead of the options, the AIDL-style marker saying that a non-null parcelable
        // follows.
        data.writeInt(1);
        options.writeToParcel(data, 0);
        Parcel reply = transactAndReply(1, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        // A null binder in the reply yields a null scanner rather than a proxy.
        if (readStrongBinder == null) {
            scanner = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
            // Reuses the local object when the binder is in this process and already is a
            // BarcodeScannerProxy; otherwise wraps the remote binder in a new proxy.
            scanner = queryLocalInterface instanceof BarcodeScannerProxy ? (BarcodeScannerProxy) queryLocalInterface : new BarcodeScannerProxy(readStrongBinder);
        }
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return scanner;
    }
}
