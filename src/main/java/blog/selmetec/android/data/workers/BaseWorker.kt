/*
 * Common RxWorker base for workers that add no behaviour of their own.
 */
package blog.selmetec.android.data.workers

import android.content.Context

import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

abstract class BaseWorker (context: Context, params: WorkerParameters) : RxWorker(context, params)
