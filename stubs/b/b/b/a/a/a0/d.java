// Stand-in for AdMob's rewarded-ad load callback (short name a0.d), which no registry here serves:
// a() loaded, a(int) failed.
package b.b.b.a.a.a0;

public abstract class d {
    public void a() {}
    public void a(int errorCode) {}
}
