package zalnovio.board;

/**
 * Row and column pair; clone copies both ints.
 */
public class BoardCell implements Cloneable {
    public int row;
    public int column;

    @Override
    public BoardCell clone() throws CloneNotSupportedException {
        return (BoardCell)super.clone();
    }
}
