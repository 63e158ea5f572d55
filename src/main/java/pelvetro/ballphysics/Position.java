/*
 * Mutable float x,y pair whose public fields are changed in place.
 */
package pelvetro.ballphysics;

public class Position {

    public float x;
    public float y;

    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
