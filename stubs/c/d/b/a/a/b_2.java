// Stands in for Google Mobile Ads' AdListener: the app overrides the callbacks it wants.
package c.d.b.a.a;

public abstract class b_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load. */
    public void a(int errorCode) {
    }

    /** The ad was loaded. */
    public void d() {
    }
}
