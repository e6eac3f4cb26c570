/*
 * Models a video project on top of Template, keeping its content in a videoProject whose sceneList
 * holds scenes that may each carry a list of subScenes. Most queries walk that tree, either
 * top-level only or depth-first into subScenes, to assign unique ids, map a flat index to a scene,
 * pick a thumbnail file or check readiness for processing. readFromFile parses the JSON with Gson,
 * runs initReferences and adjustSceneIds, then keeps the result in a static cache keyed by file
 * path and guarded by the file's last-modified time. File paths are resolved against the data,
 * placeholder, music and watermark folders from Template, which copySceneContent and copyAssets
 * fill.
 */
package blog.storybox.android.model;

import android.text.TextUtils;
import android.util.LruCache;

import blog.storybox.android.Application;
import blog.storybox.android.data.sources.room.model.project.ProjectRecord;
import blog.storybox.android.media.FontManager;
import blog.storybox.android.model.compatibility.Video;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.FileUtils;

public class Project extends Template {
	private static final boolean VERBOSE_PERSIST = false;
	private static final boolean VERBOSE_COPY = false;

	/**
	 * Declared transient, so Gson neither writes nor reads these; among the instance fields here
	 * only lastModification is part of the JSON.
	 */
	private transient boolean isPersisting;
	private transient int persistsCall;
	private transient AtomicBoolean atomicPersist;
	private long lastModification;

	/**
	 * File path to the lastModified value the file had when it was last parsed; readFromFile
	 * compares against it to decide whether the cached instance is stale.
	 */
	private static Map<String, Long> mapLastModification = new HashMap<>();
	/**
	 * Holds at most 100 projects keyed by file path; readFromFile hands out the cached instance
	 * itself, so callers reading the same path share one object.
	 */
	private static LruCache<String, Project> cacheProjects = new LruCache<>( 100 );

	public Project() {
		super();
	}

	/**
	 * Gives each scene and first-level subscene with id 0 a new id of current time plus a running
	 * position counter, then shifts any id already seen until it is unique. Example: time 1000 and
	 * three top-level scenes all with id 0 get 1000, 1001 and 1002.
	 */
	public void adjustSceneIds() {
		long id = System.currentTimeMillis();
		int i = 0;

		// Without a ProjectLocation the ids are left exactly as loaded.
		if( videoProject.ProjectLocation == null ) return;

		Set<Long> set = new HashSet<>();

		for( Scene scene : videoProject.sceneList ) {

			// Update scene ID if is missing
			if( scene.getSceneId() == 0 ) {
				scene.setSceneId( id + i );
			}
			// The random offset is 0 to 9999 after truncation; an offset of 0 leaves the id
			// unchanged, so the loop just tries again.
			while( set.contains( scene.getSceneId() ) ) {
				scene.setSceneId( scene.getSceneId() + (long)( Math.random() * 10000 ) );
			}
			set.add( scene.getSceneId() );
			i++;

			// Update subscenes ID if missing
			if( scene.subScenes != null ) {
				// Only this one level of subscenes is renumbered; deeper levels keep their ids.
				for( Scene subScene : scene.subScenes ) {
					if( subScene.getSceneId() == 0 ) {
						subScene.setSceneId( id + i );
					}
					while( set.contains( subScene.getSceneId() ) ) {
						subScene.setSceneId( subScene.getSceneId() + (long)( Math.random() * 10000 ) );
					}
					set.add( subScene.getSceneId() );
					i++;
				}
			}
		}
	}

	/**
	 * Maps a flat index to a scene: a top-level scene without subscenes takes one slot, while one
	 * with subscenes takes one slot per direct subscene and none for itself. Example: [A,
	 * B{b1,b2}, C] gives 0→A, 1→b1, 2→b2, 3→C; an index past the end returns null.
	 */
	public Scene getSceneAtIndex( int atIndex ) {
		int i = 0;
		Scene ret = null;
		Scene subScene;

		for( int n = 0; n < videoProject.sceneList.size() && ret == null; n++ ) {
			subScene = videoProject.sceneList.get( n );

			if( subScene.subScenes == null || subScene.subScenes.size() <= 0 ) {
				if( i == atIndex ) {
					ret = subScene;
				}
				i++;
			}
			else {
				// If the index lies beyond this parent's block, the whole block is skipped;
				// otherwise the offset inside it picks the subscene.
				if( i + subScene.subScenes.size() <= atIndex ) {
					i += subScene.subScenes.size();
				}
				else {
					ret = subScene.subScenes.get( atIndex - i );
				}
			}
		}

		return ret;
	}

	/**
	 * Find an image which could be used as thumbnail recursively in the list of scenes and subscenes
	 * @param scenesList List of scenes
	 * @return Thumbnail image
	 */
	private File findThumbnailImage( List< Scene > scenesList ) {
		for( Scene scene : scenesList ) {
			if( scene.isImage() ) { // If asset is an image
				// For a single scene a real image location wins over its placeholder; an image
				// scene with neither falls through to its subscenes, which are searched before the
				// next sibling.
				if( !TextUtils.isEmpty( scene.getVideoLocation() ) ) { // and has a real image
					return new File( getDataFolder(), scene.getVideoLocation() ); // return path of image
				}
				else if( !TextUtils.isEmpty( scene.getPlaceholderImageFilename() ) ) { // or has placeholder image
					return new File( getPlaceholderImageFolder(), scene.getPlaceholderImageFilename() ); // return path of placeholder
				}
			}

			if( scene.subScenes != null ) {
				File found = findThumbnailImage( scene.subScenes ); // try to find an image for thumbnail recursively in subscenes
				if( found != null ) return found;
			}
		}
		return null;
	}

	private File findThumbnailVideo( List< Scene > scenesList ) {
		for( Scene scene : scenesList ) {
			// The extension test is case-sensitive, so a location ending in ".MP4" is not picked.
			if( !scene.isImage() && !scene.isBackground() && !TextUtils.isEmpty( scene.getVideoLocation() ) && scene.getVideoLocation().endsWith(".mp4") ) { // If asset is an mp4 video
                return new File( getDataFolder(), scene.getVideoLocation() ); // return path of video
			}

			if( scene.subScenes != null ) {
				File found = findThumbnailVideo( scene.subScenes ); // try to find a video for thumbnail recursively in subscenes
				if( found != null ) return found;
			}
		}
		return null;
	}

	/**
	 * Find the default image to represent the project
	 * The default image is the thumbnail
	 * @param scenesList Scene List
	 * @return Image used as default thumbnail
	 */
	private File getDefaultThumbnail( List< Scene > scenesList ) {
		for( Scene scene : scenesList ) {
			// Unlike findThumbnailImage, any scene type qualifies here and only the placeholder
			// image is considered.
			if( !TextUtils.isEmpty( scene.getPlaceholderImageFilename() ) ) { // If a scene has a placeholder
				return new File( getPlaceholderImageFolder(), scene.getPlaceholderImageFilename() ); // return file
			}
			if( scene.subScenes != null ) {
				File found = getDefaultThumbnail( scene.subScenes ); // try to find an default thumbnail recursively in subscenes also
				if( found != null ) return found;
			}
		}
		return null;
	}

	/**
	 * Matches by id among top-level scenes only, so a subscene yields -1, as does a missing
	 * sceneList.
	 */
	public int findMainSceneIndex( Scene scene ) {
		int i = 0;
		if( videoProject.sceneList != null ) {
			for( Scene other : videoProject.sceneList ) {
				if( other.getSceneId() == scene.getSceneId() ) {
					return i;
				}
				i++;
			}
		}
		return -1;
	}

	/**
	 * Returns the flat position of a scene id, counted the same way as getSceneAtIndex. Example:
	 * in [A, B{b1,b2}, C], b2 gives 1 + 1 = 2 and C gives 1 + 2 = 3; an id matching parent B
	 * itself returns 1, the slot of its first subscene.
	 */
	public int findScenePosition( long sceneId ) {
		int i = 0;

		if( videoProject.sceneList != null ) {
			for( Scene scene : videoProject.sceneList ) {
				if( scene.getSceneId() == sceneId ) {
					return i;
				}

				int posSub = findScenePosition( sceneId, scene );
				if( posSub == -1 ) {
					// A scene with null subScenes counts as one slot, one with a non-null list
					// counts as its size, so an empty list adds 0.
					i += ( scene.subScenes != null ) ? scene.subScenes.size() : 1;
				}
				else {
					return i + posSub;
				}
			}
		}
		return -1;
	}

	/**
	 * Returns the id's offset relative to this scene's first subscene, recursing into deeper
	 * levels, or -1 when it is not below this scene.
	 */
	private int findScenePosition( long sceneId, Scene scene ) {
		int i = 0;
		if( scene.subScenes != null ) {
			for( Scene subScene : scene.subScenes ) {
				if( subScene.getSceneId() == sceneId ) {
					return i;
				}

				int posSub = findScenePosition( sceneId, subScene );
				if( posSub == -1 ) {
					i += ( subScene.subScenes != null ) ? subScene.subScenes.size() : 1;
				}
				else {
					return i + posSub;
				}
			}
		}
		return -1;
	}

	/**
	 * Only a standbild scene can qualify, and only when its id equals that of the first or last
	 * top-level scene; in a one-scene list that scene is both.
	 */
	public boolean isSceneOpenerOrCloser( Scene scene ) {
		if( videoProject.sceneList != null && videoProject.sceneList.size() > 0 && scene.isStandbild() ) {
			if( videoProject.sceneList.get( 0 ).getSceneId() == scene.getSceneId() )
				return true;

			if( videoProject.sceneList.get( videoProject.sceneList.size() - 1 ).getSceneId() == scene.getSceneId() )
				return true;
		}
		return false;
	}

	/**
	 * Looks at top-level scenes and one level of subscenes; an overlay with empty text does not
	 * count.
	 */
	public boolean hasTextOverlay() {
		if( videoProject != null && videoProject.sceneList != null ) {
			for( Scene scene : videoProject.sceneList ) {
				if( scene.sceneOverlay != null && !TextUtils.isEmpty( scene.sceneOverlay.getText() ) ) {
					return true;
				}

				// Check in sub-scenes
				if( scene.subScenes != null ) {
					for( Scene subScene : scene.subScenes ) {
						if( subScene.sceneOverlay != null && !TextUtils.isEmpty( subScene.sceneOverlay.getText() ) ) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * This and the two wrappers below return null both when there is no videoProject or sceneList
	 * and when nothing matches, so callers must handle null.
	 */
	public File findThumbnailImage() {
		if( videoProject != null && videoProject.sceneList != null ) {
			return findThumbnailImage( videoProject.sceneList );
        } else {
            return null;
        }
	}

    public File findThumbnailVideo() {
        if( videoProject != null && videoProject.sceneList != null ) {
            return findThumbnailVideo( videoProject.sceneList );
        } else {
            return null;
        }
    }

	public File getDefaultThumbnail() {
		if( videoProject != null && videoProject.sceneList != null ) {
			return getDefaultThumbnail( videoProject.sceneList );
        } else {
            return null;
        }
	}

	/**
	 * A project needs at least one top-level scene, and every scene must pass the recursive check
	 * below.
	 */
	public boolean isValidAndReadyToProcess() {
		if( videoProject == null )
			return false;

		if( videoProject.sceneList == null )
			return false;

		if( videoProject.sceneList.isEmpty() )
			return false;

		for( Scene scene : videoProject.sceneList ) {
			if( !isSceneValidAndReadyToProcess( scene ) ) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Leaf rules: an image needs a real or placeholder file name, a background needs nothing and
	 * any other scene needs a video location. A scene with a non-null subScenes list is judged
	 * only by its children, so an empty list passes.
	 */
	private boolean isSceneValidAndReadyToProcess( Scene scene ) {
		if( scene == null )
			return false;

		if( scene.subScenes == null ) {
			if( scene.isImage() ) {
				if( TextUtils.isEmpty( scene.getVideoLocation() ) && TextUtils.isEmpty( scene.getPlaceholderImageFilename() ) )
					return false;
			}
			else if( scene.isBackground() ) {
				// Background scenes need no video
			}
			else {
				if( TextUtils.isEmpty( scene.getVideoLocation() ) )
					return false;
			}
		}
		else {

			for( Scene sub : scene.subScenes ) {
				if( !isSceneValidAndReadyToProcess( sub ) ) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Copies each file named in src from the source project's folders to this project's folders
	 * under the names in dst, so dst must already carry its file names. Existing destination files
	 * are left as they are, so repeated calls do not overwrite.
	 */
	public void copySceneContent( Project sourceProject, Scene src, Scene dst ) throws FileNotFoundException {
		File srcFile, dstFile;

		// Copy Placeholder image
		if( !TextUtils.isEmpty( src.getPlaceholderImageFilename() ) ) {
			srcFile = new File( sourceProject.getPlaceholderImageFolder(), src.getPlaceholderImageFilename() );
			dstFile = new File( getPlaceholderImageFolder(), dst.getPlaceholderImageFilename() );
			if( !dstFile.exists() ) {
				FileUtils.copyFile( srcFile, dstFile );
			}
		}

		// Copy videos
		if( !src.getVideos().isEmpty() ) {
			// Videos are paired by index, so dst needs at least as many video entries as src.
			for(int i=0;i<src.getVideos().size();i++) {
				srcFile = new File( sourceProject.getDataFolder(), ((Video) src.getVideos().get(i)).getVideoLocation() );
				dstFile = new File( getDataFolder(), ((Video) dst.getVideos().get(i)).getVideoLocation() );
				if( !dstFile.exists() ) {
					FileUtils.copyFile( srcFile, dstFile );
				}
			}
		}

		// Copy image
		if( !TextUtils.isEmpty( src.getImageLocation() ) ) {
			srcFile = new File( sourceProject.getDataFolder(), src.getImageLocation() );
			dstFile = new File( getDataFolder(), dst.getImageLocation() );
			if( !dstFile.exists() ) {
				FileUtils.copyFile( srcFile, dstFile );
			}
		}

		// Copy originalvideo
		if( !TextUtils.isEmpty( src.getOriginalVideoUrl() ) ) {
			srcFile = new File( sourceProject.getDataFolder(), src.getOriginalVideoLocation() );
			dstFile = new File( getDataFolder(), dst.getOriginalVideoLocation() );
			if( !dstFile.exists() ) {
				FileUtils.copyFile( srcFile, dstFile );
			}
		}

		// Copy originalimage
		if( !TextUtils.isEmpty( src.getOriginalImageLocation() ) ) {
			srcFile = new File( sourceProject.getDataFolder(), src.getOriginalImageLocation() );
			dstFile = new File( getDataFolder(), dst.getOriginalImageLocation() );
			if( !dstFile.exists() ) {
				FileUtils.copyFile( srcFile, dstFile );
			}
		}

		// Copy previews
		if( !TextUtils.isEmpty( src.getSampleVideoFilename() ) ) {
			srcFile = new File( sourceProject.getDataFolder(), src.getSampleVideoFilename() );
			dstFile = new File( getDataFolder(), dst.getSampleVideoFilename() );
			if( !dstFile.exists() ) {
				FileUtils.copyFile( srcFile, dstFile );
			}
		}
	}

	/**
	 * The scene's own files are handled before any subscene, and an exception from them propagates
	 * to the caller.
	 */
	private void copySceneAssets( Scene scene ) throws FileNotFoundException {
		// Copy the already generated placeholder image
		if( !TextUtils.isEmpty( scene.getPlaceholderImageFilename() ) ) {
			FileUtils.g( new File( Application.keys.placeholderImageDir, scene.getPlaceholderImageFilename() ), getPlaceholderImageFolder() );
		}

		// Copy original videos
		if( !TextUtils.isEmpty( scene.getVideoLocation() ) ) {
			FileUtils.g( new File( Application.keys.dataDir, scene.getVideoLocation() ), getDataFolder() );
		}

		// And sample videos
		if( !TextUtils.isEmpty( scene.getSampleVideoFilename() ) ) {
			FileUtils.g( new File( Application.keys.dataDir, scene.getSampleVideoFilename() ), getDataFolder() );
		}

		// Now recursively for all subscenes
		if( scene.subScenes != null ) {
			for( Scene subScene : scene.subScenes ) {
				// Each subscene gets its own try, so a failure in one does not stop its siblings
				// or deeper levels.
				try {
					copySceneAssets( subScene );
				} catch( Exception e ) {
					k.a.a.d(e, "copySceneAssets - exception copying assets for scene " + subScene + ": ");
				}
			}
		}
	}

	private void dumpScenes() {
		// Walks top-level scenes and one level of subscenes, and needs a non-null videoProject and
		// sceneList.
		k.a.a.e( "dumpScenes - latestProcessedVideo= " + ( ( videoProject.latestProcessedVideo == null ) ? "NULL" : videoProject.latestProcessedVideo ) );

		k.a.a.e( "dumpScenes - Scenes= " + videoProject.sceneList.size() );
		for( int i = 0; i < videoProject.sceneList.size(); i++ ) {
			Scene scene = videoProject.sceneList.get( i );
			k.a.a.e( "dumpScenes - %s", scene );
			if( scene.subScenes != null ) {
				for( Scene subScene : scene.subScenes ) {
					k.a.a.e( "dumpScenes - %s", subScene );
				}
			}
		}
	}

	public void dump() {
		k.a.a.a( "------------------------------------   PROJECT   ---------------------------------------" );
		k.a.a.a( "templateName= " + templateName );
		k.a.a.a( "projectName= " + videoProject.name );
		k.a.a.a( "createDate= " + videoProject.createDate );
		k.a.a.a( "isTemplate= " + videoProject.isTemplate );
		k.a.a.a( "ProjectLocation= " + videoProject.ProjectLocation );
		k.a.a.a( "projectDescription= " + videoProject.projectDescription );
		k.a.a.a( "backgroundSound= " + videoProject.backgroundSound );
		k.a.a.a( "imageOverlay= " + videoProject.imageOverlay );
		k.a.a.a( "backgroundSoundVolume= " + videoProject.backgroundSoundVolume );
		k.a.a.a( "latestProcessedVideo= " + videoProject.latestProcessedVideo );
		k.a.a.a( "selectedBackgroundSound= " + videoProject.selectedBackgroundSound );
		k.a.a.a( "audioOverlayVolume= " + videoProject.audioOverlayVolume );
		k.a.a.a( "audioOverlayLocation= " + videoProject.audioOverlayLocation );
		k.a.a.a( "videoPreviewLocation= " + videoProject.videoPreviewLocation );
		k.a.a.a( "audioPreviewLocation= " + videoProject.audioPreviewLocation );
		k.a.a.a( "audioOverlayEnabled= " + videoProject.audioOverlayEnabled );
		k.a.a.a( "audioSceneVolume= " + videoProject.audioSceneVolume );
		k.a.a.a( "duration= " + videoProject.duration );
		k.a.a.a( "durationWithoutClosers= " + videoProject.durationWithoutClosers );
		dumpScenes();
		k.a.a.a( "------------------------------------ END PROJECT ---------------------------------------" );
	}

	/**
	 * Counts as empty only when videoProject is null; a project whose scene list is empty is not
	 * empty here.
	 */
	public boolean isEmptyProject() {
		return videoProject == null;
	}

	/**
	 * A missing file yields a new Project without touching the cache. If any step throws, whatever
	 * project holds at that moment is returned: the cached instance when parsing failed, or the
	 * freshly parsed one when a later step failed.
	 */
	public static Project readFromFile( File dataFile, Gson gson, FontManager fontManager ) {
		Project project = null;

		try {
			if( !dataFile.exists() )
				return new Project();

			project = cacheProjects.get( dataFile.getPath() );

			Long current = mapLastModification.get( dataFile.getPath() );
			// Reparses when nothing is cached, no time is recorded or the file is newer. Example:
			// recorded 5000 and lastModified 5000 returns the cached instance; lastModified 6000
			// reparses.
			boolean doLoad = project == null || current == null || dataFile.lastModified() > current;

			if( doLoad ) {
				project = gson.fromJson( FileUtils.readFileToString( dataFile ), Project.class );

				project.initReferences( fontManager );
				project.adjustSceneIds();
				mapLastModification.put( dataFile.getPath(), dataFile.lastModified() );
				cacheProjects.put( dataFile.getPath(), project );
			}
		}
		catch( Exception e ) {
			// Unreadable data falls back to the cached or an empty project
		}

		if( project == null ) {
			project = new Project();
		}
		return project;
	}

	/**
	 * Stamps each scene at every depth with the ProjectLocation as project name and gives its
	 * overlay the font manager's default font before checking its default values.
	 */
	private void initReferences( Scene scene, FontManager fontManager ) {
		scene.setProjectName( videoProject.ProjectLocation );

		if( scene.sceneOverlay != null ) {
			scene.sceneOverlay.setDefaultFont( fontManager.getDefaultFont() );
			scene.sceneOverlay.checkDefaultValues();
		}

		if( scene.subScenes != null ) {
			for( Scene subScene : scene.subScenes ) {
				initReferences( subScene, fontManager );
			}
		}
	}

	public void initReferences(FontManager fontManager) {
		if( videoProject != null ) {
			if( videoProject.sceneList != null ) {
				for( Scene scene : videoProject.sceneList ) {
					initReferences( scene, fontManager );
				}
			}
		}
	}

	/**
	 * Clears stored audio overlay and video preview paths, each only when it was non-empty, and
	 * always resets latestProcessedVideo so later steps do not reuse output from before the scene
	 * change.
	 */
	public void onChangedScenes() {
		if( !TextUtils.isEmpty( videoProject.audioOverlayLocation ) ) {
			FileUtils.k( new File( getDataFolder(), videoProject.audioOverlayLocation ) );
			videoProject.audioOverlayLocation = null;
		}
		if( !TextUtils.isEmpty( videoProject.videoPreviewLocation ) ) {
			FileUtils.k( new File( getDataFolder(), videoProject.videoPreviewLocation ) );
			videoProject.videoPreviewLocation = null;
		}

		FileUtils.j( getPreviewFolder() );
		videoProject.latestProcessedVideo = null;
	}

	/**
	 * Unlike the transient fields, this is written to JSON and is also filled from the database
	 * record in the record constructor.
	 */
	public long getLastModification() {
		return lastModification;
	}

	public void setLastModification( long lastModification ) {
		this.lastModification = lastModification;
	}

	private static final boolean VERBOSE = false;

	/**
	 * Nothing runs until the Single is subscribed, and each subscription runs the callable again.
	 * Per-scene failures are caught, but a failure in the music or overlay steps ends the Single
	 * with that error; on success it emits this same instance.
	 */
	public Single< Project > copyAssets() {
		return Single.fromCallable( () -> {
			for( Scene scene : videoProject.sceneList ) {
				try {
					copySceneAssets( scene );
				} catch( Exception e ) {
					k.a.a.d(e, "copyAssets - exception copying assets for scene " + scene + ": ");
				}
			}

			// And music
			if( videoProject.backgroundSound != null ) {
				FileUtils.g( new File( Application.keys.musicDir, videoProject.backgroundSound.getFileName() ), getMusicFolder() );
			}

			// Unlike the selected backgroundSound above, each available sound is first checked for
			// existence and skipped when missing.
			if( videoProject.availableBackgroundSounds != null ) {
				for (BackgroundSound entry: videoProject.availableBackgroundSounds) {
					File file = new File(Application.keys.musicDir, entry.getFileName());
					if (file.exists()) {
						FileUtils.g(file, getMusicFolder());
					} else {
						k.a.a.b("Input file is missing!");

					}
				}
			}

			// And watermarks or logos

			if( videoProject.imageOverlay != null ) {
				// Overlays with an empty file name are skipped.
				for( ImageOverlay imageOverlay: videoProject.imageOverlay ) {
					if( !imageOverlay.getFileName().isEmpty() ) {
						FileUtils.g( new File( Application.keys.watermarkDir, imageOverlay.getFileName() ), getWatermarkFolder() );
					}
				}
			}

			return Project.this;
		} ).z( Schedulers.c() );
	}

	@Override
	public String toString() {
		// Includes the transient persistence fields, which appear nowhere in the JSON.
		return "Project{" +
            "atomicPersist=" + atomicPersist +
            ", persistsCall=" + persistsCall +
            ", templateName='" + templateName + '\'' +
            ", lastModification=" + lastModification +
            ", videoProject=" + videoProject +
            '}';
	}

	/**
	 * Builds the project from a database record; unlike readFromFile, it neither calls
	 * initReferences nor adjusts scene ids.
	 */
	public Project( ProjectRecord projectRecord ) {
		lastModification = projectRecord.getRecord().getLastModification();
		templateName = projectRecord.getRecord().getTemplateName();
		videoProject = new VideoProject( projectRecord );
	}
}
