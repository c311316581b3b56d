package unnamed;

/** Re-sizes a list popup to its content; posted, and run at once when the user scrolls it. */
public interface PopupDismisser extends Runnable {
}
