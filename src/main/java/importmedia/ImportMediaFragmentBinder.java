package importmedia;

import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaFragment;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Helper class that allows binding objects to an {@link ImportMediaFragment}.
 */
public abstract class ImportMediaFragmentBinder {

    /**
     * Binds a {@link PublishSubject}.
     */
    public static void injectPublishSubject(ImportMediaFragment importMediaFragment, PublishSubject importMediaResult) {
        // Plain field assignment, so the fragment uses whichever subject was bound last.
        importMediaFragment.fragmentResult = importMediaResult;
    }

    /**
     * Binds an {@link ImportMediaPresenter}.
     */
    public static void injectPresenter(ImportMediaFragment importMediaFragment, ImportMediaPresenter importMediaPresenter) {
        // Replaces any presenter already set on the fragment.
        importMediaFragment.presenter = importMediaPresenter;
    }
}
