// Stands in for Google Mobile Ads' OnInitializationCompleteListener.
package c.d.b.a.a.q;

public interface c_2 {
    void a(b_2 status);
}
