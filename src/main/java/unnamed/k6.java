package unnamed;

/** A posted callback run through its a() (SwitchRunnable2 kind 0). */
public interface k6 {
    void a();
}
