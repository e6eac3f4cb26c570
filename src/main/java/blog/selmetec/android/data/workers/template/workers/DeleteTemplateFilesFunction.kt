/*
 * Deletes the template's local zip, profiles and templates structure files as a step in an RxJava
 * chain, returning Unit so the next map can turn it into a worker result.
 */
package blog.selmetec.android.data.workers.template.workers

import blog.selmetec.data.cdm.project.UserTemplateInfo

import files.FileUtils

import io.reactivex.rxjava3.functions.Function

internal object DeleteTemplateFilesFunction : Function<UserTemplateInfo, Unit> {
    override fun apply(it: UserTemplateInfo) {
        fun deleteLocalFiles(template: UserTemplateInfo) {
            // Each file is checked first, so one that is already gone is skipped.
            if (template.zip.localFile.exists()) {
                FileUtils.deleteFile(template.zip.localFile)
            }
            if (template.profiles.localFile.exists()) {
                FileUtils.deleteFile(template.profiles.localFile)
            }
            if (template.templatesStructure.localFile.exists()) {
                FileUtils.deleteFile(template.templatesStructure.localFile)
            }
        }

        deleteLocalFiles(it)
    }
}
