/*
 * Binds to an Android service and republishes each connected binder, converted by the subclass's
 * asInterface, through an Rx stream. sendIntent binds with BIND_AUTO_CREATE. The shared connection
 * then pushes the interface into a BehaviorSubject. disableComponent unbinds and pushes Unit, so
 * observers stop seeing the old interface.
 */
package app.components

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

abstract class BaseServiceProvider : ServiceLauncher {
    open val connection: ServiceConnection by lazy {
        object : ServiceConnection {
            override fun onServiceConnected(component: ComponentName, binder: IBinder) {
                // The !! throws if asInterface returns null for this binder.
                connectionSubject.onNext(asInterface(binder)!!)
            }
            override fun onServiceDisconnected(component: ComponentName) {
            }
        }
    }

    // Emits the bound interface, or Unit once the service has been unbound
    private var connectionSubject = BehaviorSubject.create<Any>()
    private val cache by lazy { HashMap<Any, Any>() }

    override fun disableComponent(context: Context, componentName: ComponentName) {
        context.unbindService(connection)
        // Pushing Unit replaces the stored value, so a new subscriber to observeBinders receives
        // nothing until the next bind delivers a fresh interface.
        connectionSubject.onNext(Unit)
    }
    override fun sendIntent(context: Context, intent: Intent) {
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }
    abstract fun asInterface(binder: IBinder): IInterface?

    open fun observeBinders(): Observable<IInterface> =
            connectionSubject.filter { it !is Unit }
                    .map { it as IInterface }
                    .filter { it.asBinder().isBinderAlive }
}
