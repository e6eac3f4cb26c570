package constraints2

import androidx.work.c_2
import androidx.work.impl.utils.futures.SettableFuture

import q3.m_2

object ConstraintTrackingUtils {
    @JvmStatic
    val tag: String = m_2.i("ConstraintTrkngWrkr")

    /**
     * Returns false when the future was already completed, since set() then leaves it unchanged.
     */
    @JvmStatic
    fun isNotRoaming(networkState: SettableFuture<c_2.a_2>): Boolean {
        return checkNotRoaming(networkState)
    }

    @JvmStatic
    fun isMetered(networkState: SettableFuture<c_2.a_2>): Boolean {
        return checkMetered(networkState)
    }

    private fun checkNotRoaming(networkState: SettableFuture<c_2.a_2>): Boolean {
        return networkState.set(c_2.a_2.a())
    }

    private fun checkMetered(networkState: SettableFuture<c_2.a_2>): Boolean {
        return networkState.set(c_2.a_2.b())
    }
}
