package unnamed;

/** One achievement as the gamification manager shows it: its title and the progress made. */
public final class AchievementModel {
    public final String title;
    public int count;

    public AchievementModel(String title, int count) {
        this.title = title;
        this.count = count;
    }
}
