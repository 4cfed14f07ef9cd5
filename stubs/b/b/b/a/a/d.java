// Stand-in for AdMob's ad size (short name d), which no registry here serves: width and height in dp.
package b.b.b.a.a;

public class d {
    public static final d m = new d(320, 50);

    public int width;
    public int height;

    public d(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
