package app.navigation;

import android.net.Uri;

import androidx.annotation.NonNull;

import androidx.navigation.NavController;

/**
 * Handle project action events.
 */
public interface ProjectActions {

    /**
     * Return the view state.
     *
     * @return the state.
     */
    @NonNull
    NavController getState();

    /**
     * Open the given uri.
     *
     * @param uri to open.
     */
    void openUri(@NonNull Uri uri);

    /**
     * Hide the current step.
     *
     * @param step id.
     */
    void hideStep(int step);

    /**
     * Show the current step.
     *
     * @param step id.
     */
    void showStep(int step);

    /**
     * Set the project title.
     *
     * @param title to set.
     */
    void setTitle(@NonNull String title);

    /**
     * Return the project change events.
     *
     * @return the events.
     */
    @NonNull
    NavController getEvents();

    /**
     * Report progress updates.
     */
    void setProgress(final int progress);

    /**
     * Select an item from the menu.
     *
     * @param id of the item.
     */
    void selectItem(int id);

    /**
     * Show a custom message.
     *
     * @param message to show.
     */
    void showMessage(@NonNull String message);

    /**
     * Activate navigation actions.
     */
    void onStart();

    /**
     * Deactivate navigation actions.
     */
    void onStop();
}
