package zalnovio.board;

/**
 * One die: its face value and how many moves it has left; clone copies both ints.
 */
public class ColumnStep implements Cloneable {
    public int value;
    public int usage;

    @Override
    public ColumnStep clone() throws CloneNotSupportedException {
        return (ColumnStep)super.clone();
    }
}
