/*
 * Position read as a 2D vector, giving its length and its angle in radians.
 */
package pelvetro.ballphysics;

public class VectorXY extends Position {


    public VectorXY(float x, float y) {
        super(x, y);
    }

    public static float getAng(float x, float y) {
        float alpha = (float) Math.atan(y / x);

        // When x and y are both zero, y/x is NaN and the angle becomes pi/2. A negative x adds pi,
        // so (-1,1) gives -pi/4+pi = 3pi/4.
        if (Float.isInfinite(alpha) || Float.isNaN(alpha)) {
            if (y >= 0) alpha = Ctes.PIdiv2;
            else alpha = -Ctes.PIdiv2;
        } else if (x < 0) alpha += Ctes.PI;

        return alpha;
    }

    public static float getModulo(float x, float y) {
        return (float) Math.sqrt((x * x) + (y * y));
    }

    public float getAng() {
        return getAng(x, y);
    }

    public float getModulo() {
        return (float) Math.sqrt((x * x) + (y * y));
    }
}
