// Stands in for Google Mobile Ads' AdRequest and its Builder.
package c.d.b.a.a;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    /** What the builder gathered, handed to an ad's load. */
    public final Data a;

    public d_2(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        public final Data a = new Data();

        public d_2 a() {
            return new d_2(this);
        }
    }

    public static class Data {
        public final List<String> testDevices = new ArrayList<String>();

        /** Adds a test device id. */
        public void a(String deviceId) {
            testDevices.add(deviceId);
        }
    }
}
