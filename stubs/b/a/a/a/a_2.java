// Stand-in for the store's in-app billing service (under the names its callers use).
// a_3.a(binder) gives none for a null binder, otherwise a service that always answers unpaid:
// a buy request gets a refusal (RESPONSE_CODE 1) and no BUY_INTENT.
package b.a.a.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface a_2 {

    /** Asks for the intent that buys the item sku: RESPONSE_CODE, and BUY_INTENT on success. */
    Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    class a_3 implements a_2 {

        public static a_2 a(IBinder binder) {
            return binder == null ? null : new a_3();
        }

        @Override
        public Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 1);
            return answer;
        }
    }
}
