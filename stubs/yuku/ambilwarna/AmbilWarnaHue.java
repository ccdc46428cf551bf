// Stands in for a public AmbilWarnaSquare.setHue: the served ambilwarna 2.0.1 keeps it package-private.
package yuku.ambilwarna;

public class AmbilWarnaHue
{
	public static void setHue(AmbilWarnaSquare square, float hue)
	{
		square.setHue(hue);
	}
}
