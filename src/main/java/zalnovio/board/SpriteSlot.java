package zalnovio.board;

/**
 * Width and height are set only for side-stack slots in PointLayoutBuilder.
 */
public class SpriteSlot {
    public float x; // Pozisyon
    public float y;
    public float rotation;
    public float width;  // Görselin genişliği (sprite’ın genişliği)
    public float height; // Görselin yüksekliği
}
