// Stands in for Google Mobile Ads' InitializationStatus.
package c.d.b.a.a.q;

public class b_2 {
}
