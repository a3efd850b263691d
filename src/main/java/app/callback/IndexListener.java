/*
 * A single callback that hands the listener the int position of the chosen item.
 */
package app.callback;

/**
 * Reports the index of a tapped item, such as a banner slide.
 */
public interface IndexListener {
    void onIndex(int index);
}
