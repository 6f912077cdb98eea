package zalnovio.board;

/**
 * Title, description and score have accessors; sideInset is a bare public field.
 */
public class ItemInfo {
    private String title;
    private String description;
    private int score;
    public double sideInset;

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public int getScore() { return score; }

    public void setTitle(String title) { this.title = title; }
    public void setDescription(String description) { this.description = description; }
    public void setScore(int score) { this.score = score; }
}
