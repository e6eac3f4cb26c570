/*
 * Starts suspend lambdas by invoking them directly as plain functions with a continuation, then
 * routes their outcome. startCoroutine resumes a completion with the result. runUnconfined and
 * runCatchingTimeout pass the result to cxt.y0 and turn its answer into a return value,
 * COROUTINE_SUSPENDED or a thrown exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

import kotlinx.coroutines.TimeoutCancellationException

import rh.e2_2

import wh.k0_2

object CoroutineRunner {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <R, T> startCoroutine(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        val wrapped = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            // The value from k0_2.c is kept so the finally block can pass it back to k0_2.a, even
            // when the block throws.
            val old = k0_2.c(context, null)
            try {
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, wrapped)
            } finally {
                k0_2.a(context, old)
            }
        } catch (e: Throwable) {
            // A synchronous throw completes the continuation with a failure instead of propagating
            // to the caller.
            wrapped.resumeWith(Result.failure(e))
            return
        }
        // A suspended block resumes the continuation itself later, so only an immediate result is
        // delivered here.
        if (result !== COROUTINE_SUSPENDED) {
            wrapped.resumeWith(Result.success(result as T))
        }
    }

    /**
     * Runs [block] with [receiver] directly on [cxt] and completes [cxt] with its outcome.
     * Returns [COROUTINE_SUSPENDED] while the coroutine is not yet done.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T, R> runUnconfined(
        cxt: wh.c0_2<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        val result: Any? = try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, cxt)
        } catch (e: Throwable) {
            // A throw is wrapped in rh.c0_2 so that it goes through cxt.y0 like any other result.
            rh.c0_2(e)
        }
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        val state = cxt.y0(result)
        // When y0 answers e2_2.b, the caller sees COROUTINE_SUSPENDED.
        if (state === e2_2.b) {
            return COROUTINE_SUSPENDED
        }
        if (state is rh.c0_2) {
            throw state.a
        }
        return e2_2.h(state)
    }

    /**
     * Like [runUnconfined], but a timeout raised for [cxt] itself is not rethrown:
     * the block's own result (or its own failure) is used instead.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T, R> runCatchingTimeout(
        cxt: wh.c0_2<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        var result: Any? = try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, cxt)
        } catch (e: Throwable) {
            rh.c0_2(e)
        }
        if (result === COROUTINE_SUSPENDED) {
            result = COROUTINE_SUSPENDED
        } else {
            val state = cxt.y0(result)
            if (state === e2_2.b) {
                result = COROUTINE_SUSPENDED
            } else if (state is rh.c0_2) {
                val cause = state.a
                // A TimeoutCancellationException whose a field is this same cxt is swallowed. Any
                // other cause, including a timeout raised for a different context, is rethrown.
                if (cause !is TimeoutCancellationException || cause.a !== cxt) {
                    throw cause
                }
                // If the block itself threw, its own exception is rethrown. Otherwise the block's
                // raw value is returned without passing through e2_2.h.
                if (result is rh.c0_2) {
                    throw result.a
                }
            } else {
                result = e2_2.h(state)
            }
        }
        return result
    }
}
