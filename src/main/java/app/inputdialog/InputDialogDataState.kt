/*
 * Wraps an InputBottomSheetDialogModel as an InputChange that carries dialog data.
 */
package app.inputdialog

import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogModel

class InputDialogDataState(val data: InputBottomSheetDialogModel) : InputChange()
