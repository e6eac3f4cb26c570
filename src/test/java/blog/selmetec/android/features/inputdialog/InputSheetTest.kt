package blog.selmetec.android.features.inputdialog

import android.content.ComponentName
import android.os.Looper
import blog.selmetec.android.service.collaboration.CollaborationService
import blog.selmetec.android.service.processing.ProcessingService
import androidx.core.os.bundleOf
import app.databinding.InputBottomSheetBinding
import app.injection.LayoutIds
import app.inputdialog.InputResult
import app.state2.ItemState
import blog.selmetec.android.StartApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The input sheet in the running app: the component injects it, the typed text comes back to the
 * screen that opened it (through MainActivity's result subject) with the dialog's request code.
 */
@RunWith(RobolectricTestRunner::class)
class InputSheetTest {

    @Test
    fun typedTextComesBackToTheOpenerWithItsRequestCode() {
        // MainActivity binds the app's services; this test needs none of them connected.
        val application = RuntimeEnvironment.getApplication()
        listOf(ProcessingService::class.java, CollaborationService::class.java)
            .forEach { shadowOf(application).declareComponentUnbindable(ComponentName(application, it)) }
        val main = StartApp.start().main
        val results = main.fragmentResultSubject.test()
        val sheet = InputBottomSheetDialogFragment().apply {
            arguments = bundleOf("data" to InputBottomSheetDialogModel(text = "Old name"), "request_id" to LayoutIds.newProjectRequestCode)
        }
        sheet.show(main.supportFragmentManager, "input")
        shadowOf(Looper.getMainLooper()).idle()

        val binding = sheet.bindingForTest()
        binding.inputField.setText("Holiday")
        // The sheet's send icon, as shown.
        project.tapShown(binding.clearIcon)
        shadowOf(Looper.getMainLooper()).idle()
        // Shown outside a navigation graph here, so the test closes it as navigating up would.
        sheet.dismissNow()
        shadowOf(Looper.getMainLooper()).idle()

        val result = results.values().map { it as ItemState }.single { it.payload is InputResult }
        assertEquals(main.resources.getInteger(LayoutIds.newProjectRequestCode), result.index)
        assertEquals("Holiday", (result.payload as InputResult).text)
    }

    private fun InputBottomSheetDialogFragment.bindingForTest() =
        androidx.databinding.DataBindingUtil.getBinding<InputBottomSheetBinding>(requireView())!!
}
