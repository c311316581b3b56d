package unnamed;

/** Something that redraws its content on request (SwitchRunnable2 kind 24). */
public interface RefreshTarget {
    void refresh();
}
