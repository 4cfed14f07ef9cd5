// Stand-in for AdMob's rewarded-ad show callback (short name a0.c_2), which no registry here serves:
// a() closed, a(int) failed, a(a_2) reward earned, b() opened.
package b.b.b.a.a.a0;

public abstract class c_2 {
    public void a() {}
    public void a(int errorCode) {}
    public void a(a_2 reward) {}
    public void b() {}
}
