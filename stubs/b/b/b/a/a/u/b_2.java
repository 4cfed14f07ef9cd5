// Stand-in for AdMob's initialization listener (short name u.b_2), which no registry here serves.
package b.b.b.a.a.u;

public interface b_2 {
    void a(a_2 status);
}
