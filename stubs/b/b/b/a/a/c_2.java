// Stand-in for AdMob's ad request (short name c_2) and its builder a_2, which no registry here serves.
package b.b.b.a.a;

public class c_2 {
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
