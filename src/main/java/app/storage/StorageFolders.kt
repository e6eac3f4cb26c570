/*
 * Builds a fixed tree of folders under the app's internal files directory and exposes each folder
 * or file path as a static property, so Kotlin and Java callers can read paths directly.
 * initFolders must run before any property is read, because every path is lateinit and reading one
 * that was never assigned throws UninitializedPropertyAccessException. Every folder is made
 * through createSubFolder, and most media folders then get an empty .nomedia marker from
 * createNoMediaFile. Errors inside initFolders are logged, not thrown, so a failure partway leaves
 * the later properties unassigned.
 */
package app.storage

import logging.Logger
import android.content.Context
import java.io.File
import java.io.IOException

object StorageFolders {
    @JvmStatic lateinit var projectsFolder: File
    @JvmStatic lateinit var rootFolder: File
    /**
     * Only a path; initFolders never creates this file, only the folder that holds it.
     */
    @JvmStatic lateinit var outputFile: File
    @JvmStatic lateinit var tmpFolder: File
    @JvmStatic lateinit var captureTmp: File
    @JvmStatic lateinit var extractedFolder: File // Main directory for all extracted data
    @JvmStatic lateinit var placeholdersFolder: File
    @JvmStatic lateinit var processedFolder: File
    @JvmStatic lateinit var shareTmpFile: File
    @JvmStatic lateinit var remoteFolder: File
    @JvmStatic lateinit var fontsFolder: File
    @JvmStatic lateinit var lowerThirdsFolder: File
    @JvmStatic lateinit var backgroundImages: File
    @JvmStatic lateinit var virtualBackgrounds: File
    @JvmStatic lateinit var logosFolder: File
    @JvmStatic lateinit var newRoot: File
    @JvmStatic lateinit var symbols: File
    @JvmStatic lateinit var openers: File
    @JvmStatic lateinit var closers: File
    @JvmStatic lateinit var transitions: File
    @JvmStatic lateinit var assets: File
    @JvmStatic lateinit var newProjects: File
    @JvmStatic lateinit var videos: File
    @JvmStatic lateinit var tempDirectory: File
    @JvmStatic lateinit var luts: File
    @JvmStatic lateinit var processingFolder: File
    @JvmStatic lateinit var processingDirectory: File

    @JvmStatic lateinit var backgroundVideos: File
    @JvmStatic lateinit var musicFolder: File
    @JvmStatic lateinit var videocontentFolder: File
    @JvmStatic lateinit var watermarksFolder: File


    /**
     * Steps run in order because each child needs its parent's property assigned first, for
     * example tmpFolder before captureTmp, shareTmpFile and processingFolder. Calling it again is
     * harmless, since existing folders and .nomedia files are kept and the properties get equal
     * paths.
     */
    @JvmStatic
    fun initFolders(context: Context) {
        try {

            // This tree under filesDir is separate from the SelmeTec tree below, and its folders
            // get no .nomedia file.
            newRoot = createSubFolder(context.filesDir, "SelmeTecFiles")
            assets = createSubFolder(newRoot, "assets")
            newProjects = createSubFolder(newRoot, "projects")
            videos = createSubFolder(newRoot, "videos")
            tempDirectory = createSubFolder(newRoot, "temp")
            processingDirectory = createSubFolder(newRoot, "processing")


            rootFolder = createSubFolder(context.filesDir, "SelmeTec")
            tmpFolder = createSubFolder(rootFolder, "tmp")
            createNoMediaFile(tmpFolder)
            outputFile = File(rootFolder, "output.mp4")
            projectsFolder = createSubFolder(rootFolder, "projects")
            createNoMediaFile(projectsFolder)
            captureTmp = File(tmpFolder, "capture.jpg")

            // tmpFolder was already made above, so this mkdirs only runs if that earlier creation
            // left no folder behind.
            if (!captureTmp.parentFile.exists()) {
                captureTmp.parentFile.mkdirs()
            }

            // ‚úÖ **Main Folder for Extracted Assets**
            extractedFolder = createSubFolder(rootFolder, "extracted")
            createNoMediaFile(extractedFolder)

            // ‚úÖ **Subfolders for Different Extracted Assets**
            placeholdersFolder = createSubFolder(extractedFolder,"placeholders")
             createNoMediaFile(placeholdersFolder)

            // processedFolder and remoteFolder get no .nomedia marker, unlike their sibling
            // folders.
            processedFolder = createSubFolder(rootFolder, "processed")
            remoteFolder = createSubFolder(rootFolder, "remote")
            fontsFolder = createSubFolder(rootFolder, "fonts")
            createNoMediaFile(fontsFolder)
            lowerThirdsFolder = createSubFolder(rootFolder, "lowerthirds")
            createNoMediaFile(lowerThirdsFolder)
            backgroundVideos = createSubFolder(rootFolder, "backgroundvideos")
            createNoMediaFile(backgroundVideos)
            backgroundImages = createSubFolder(rootFolder, "backgroundimages")
            createNoMediaFile(backgroundImages)
            luts = createSubFolder(rootFolder, "luts")
            createNoMediaFile(luts)
            symbols = createSubFolder(rootFolder, "symbols")
            createNoMediaFile(symbols)

            virtualBackgrounds = createSubFolder(rootFolder, "virtual_backgrounds")
            createNoMediaFile(virtualBackgrounds)

            logosFolder = createSubFolder(rootFolder, "logos")
            createNoMediaFile(logosFolder)

            // Additional folders
            openers = createSubFolder(rootFolder, "openers")
            createNoMediaFile(openers)
            closers = createSubFolder(rootFolder, "closers")
            createNoMediaFile(closers)
            transitions = createSubFolder(rootFolder, "transitions")
            createNoMediaFile(transitions)


            shareTmpFile = File(tmpFolder, "share.mp4")
            if (!shareTmpFile.parentFile.exists()) {
                shareTmpFile.parentFile.mkdirs()
            }

            // Lives under tmp in this tree, which is a different location from processingDirectory
            // in the first tree.
            processingFolder = createSubFolder(tmpFolder, "processing")

            createNoMediaFile(processingFolder)

            // The music, videocontent and watermarks folders sit in extractedFolder, next to
            // placeholders.
            musicFolder = createSubFolder(extractedFolder, "music")

            createNoMediaFile(musicFolder)


            videocontentFolder = createSubFolder(extractedFolder, "videocontent")
            createNoMediaFile(videocontentFolder)
            watermarksFolder = createSubFolder(extractedFolder, "watermarks")
            createNoMediaFile(watermarksFolder)



        } catch (e: java.lang.Exception) {
            Logger.exception(e)
        }

    }

    /**
     * createNewFile returns false and changes nothing when the marker already exists, so repeated
     * calls are harmless. An IOException is logged with the folder's absolute path and is not
     * rethrown.
     */
    fun createNoMediaFile(folder: File) {
        try {
            val noMedia = File(folder, ".nomedia")
            noMedia.createNewFile()
        } catch (e: IOException) {
            Logger.error("Error creating .nomedia file in %s: %s", folder.absolutePath, e.message)
        }
    }

    /**
     * Whatever mkdirs returns, the File is handed back, so callers get the path even if the folder
     * could not be made. mkdirs also creates any missing parents, so the parent need not exist
     * yet.
     */
    fun createSubFolder(parent: File, name: String): File {
        val folder = File(parent, name)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder
    }

    @JvmField var enabled: Boolean = true
    @JvmField var maxAttempts: Int = 10
    @JvmField var maxConcurrent: Int = 10
}
