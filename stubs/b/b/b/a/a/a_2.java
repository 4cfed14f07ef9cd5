// Stand-in for AdMob's ad listener (short name a_2), which no registry here serves:
// a() closed, a(int) failed, c() left the app, d() loaded, e() opened, j() clicked.
package b.b.b.a.a;

public abstract class a_2 {
    public void a() {}
    public void a(int errorCode) {}
    public void c() {}
    public void d() {}
    public void e() {}
    public void j() {}
}
