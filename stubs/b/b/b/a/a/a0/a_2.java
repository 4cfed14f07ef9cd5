// Stand-in for AdMob's reward item (short name a0.a_2), which no registry here serves.
package b.b.b.a.a.a0;

public class a_2 {
}
