// Stand-in for AdMob's initialization status (short name u.a_2), which no registry here serves.
package b.b.b.a.a.u;

public class a_2 {
}
