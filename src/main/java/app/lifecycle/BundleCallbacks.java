/*
 * Lets an object write its state into a Bundle and read it back later.
 */
package app.lifecycle;

import android.os.Bundle;

public interface BundleCallbacks {

  void onSaveState( Bundle state );

  void onRestoreState( Bundle state );

}
