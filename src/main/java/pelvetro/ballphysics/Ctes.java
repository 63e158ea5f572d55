/*
 * Shared float constants: pi and its fractions and multiples from acos(-1), numeric bounds, and
 * integer codes for translation modes.
 */
package pelvetro.ballphysics;

public class Ctes {
    /**
     * Casting to float rounds pi, and the constants below derive from this rounded value.
     */
    public static final float PI = (float) Math.acos(-1);
    public static final float PIdiv2 = PI / 2;
    public static final float PIx2 = PI * 2;
    public static final float PIdiv4 = PI / 4;

    public static final float LIMITE_SUPERIOR_LEJANO_JUGADOR = 90;
    public static final float LIMITE_SUPERIOR_JUGADOR = 50;
    public static final float LIMITE_DERECHO = 100;
    public static final float LIMITE_IZQUIERDO = 0;
    public static final float LIMITE_INFERIOR = 0;
    public static final float LIMITE_SUPERIOR = 150;

    final static public int TRASLACION_LIBRE = 2;
    final static public int TRASLACION_DIRIGIDA = 3;
    final static public int TRASLACION_ANULADA = 4;

}
