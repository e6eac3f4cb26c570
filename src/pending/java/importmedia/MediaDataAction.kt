package importmedia

/**
 * Wraps an ImportMediaData value so it can be dispatched as an ImportMediaAction.
 */
class MediaDataAction(val mediaData: ImportMediaData): ImportMediaAction()
