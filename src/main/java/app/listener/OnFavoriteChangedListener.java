package app.listener;

/**
 * Receives the new favorite value after it changes.
 */
public interface OnFavoriteChangedListener {
    void onFavoriteChanged(boolean favorite);
}
