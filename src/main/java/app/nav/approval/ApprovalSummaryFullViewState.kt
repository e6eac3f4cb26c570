/*
 * Parcelable approval summary screen state holding the last error, draft comment text, current
 * video and comment rows; every field defaults, so the no-argument instance is the empty start
 * state.
 */
package app.nav.approval

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import approval3.ApprovalSummaryModel

import blog.selmetec.data.cdm.video.Video

@Parcelize
data class ApprovalSummaryFullViewState(val error: Throwable? = null,
                                        val text: String = "",
                                        val video: Video? = null,
                                        val items: List<ApprovalSummaryModel> = emptyList(),): Parcelable
