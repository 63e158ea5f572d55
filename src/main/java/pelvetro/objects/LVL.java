/*
 * Sets up and runs the game screens (levels) by writing directly into one shared, statically held
 * game view. asignarReferenciaView must run first, because every other method reads mView without
 * a null check. inicializarPantallaBasica restores the values shared by every screen: it clears
 * blocks, spirals and black holes and resets contadorAux. completarPantalla then overrides those
 * values for the current screen number, so the two calls must run in that order, or the reset
 * would wipe the screen's setup. Two hooks, completarPantallaColisionSierraMascara and
 * completarPantallaColisionSierraBorde, add per-screen reactions while the screen is played.
 * Screen numbers from LVL_DEBUG_1_BLOQUE up are handed to LVL23andMore by all three per-screen
 * methods.
 */
package pelvetro.objects;

import pelvetro.ballphysics.Ctes;
import pelvetro.frozendeath.GLSurfaceViewJuego;

/**
 * Holds only static members, so all configuration goes through the one view stored in mView and no
 * instance is ever needed.
 */
public class LVL {

    /**
     * Each constant is the screen number compared against numPantalla in the per-screen methods;
     * the values run densely from 1 to 23, so a new screen must take an unused number.
     */
    public static final int LVL_DOS_AGUJEROS_NEGROS_BASICO = 1;

    public static final int LVL_ARCANOID_INTRO = 2;

    public static final int LVL_AGUJEROS_NEGROS_MOVIMIENTOS_VERTICALES = 3;

    public static final int LVL_OCULTO_TRAS_ACERO_IZQUIERDA = 4;

    public static final int LVL_ARCANOID_PARED_BASICA = 5;

    public static final int LVL_AGUJEROS_NEGROS_MOVIMIENTO_CONTINUO_UNO_A_UNO = 6;

    public static final int LVL_1_y_1_ESPIRAL_BASICA = 7 ;

    public static final int LVL_ARCANOID_VARIOS = 8;

    public static final int LVL_AGUJEROS_NEGROS_MOVIMIENTOS_ELIPTICO = 9;

    public static final int LVL_ARCANOID_CON_ESPIRAL_IZQUIERDA = 10;

    public static final int LVL_OCULTO_TRAS_ACERO_CENTRADO = 11;

    public static final int LVL_AGUJEROS_NEGROS_MOVIMIENTOS_HORIZONTALES = 12;

    public static final int LVL_AGUJEROS_NEGROS_1HORIZ_1VERT = 13;

    public static final int LVL_ARCANOID_ATRINCHERADO = 14;

    public static final int LVL_ACERO_FORMA_L = 15;

    public static final int LVL_AGUJEROS_ESPIRALES_COMPLEJOS = 16;

    public static final int LVL_DIAGONAL_ACERO = 17;

    public static final int LVL_MASCARASOLO_MEDIO = 18;

    public static final int LVL_ESPIRAL_ELIPTICA = 19;

    public static final int LVL_ACERO_HORIZONTAL_DIVISOR = 20;

    public static final int LVL_MASCARASOLO_DIFICIL = 21;

    public static final int LVL_AGUJEROS_NEGROS_XA_CRUZAR_ESPIRALES = 22;

    /**
     * All three per-screen methods test numPantalla >= this value first and delegate to
     * LVL23andMore, so any screen numbered 23 or higher is configured there.
     */
    public static final int LVL_DEBUG_1_BLOQUE = 23;



    /**
     * Per-screen scratch counter that inicializarPantallaBasica sets back to 0. The spiral screens
     * use it as a stage marker (0, then 1, then 2), and screen 6 uses it to count saw hits on the
     * border, so each screen starts its count fresh.
     */
    private static int contadorAux = 0;

    /**
     * Every method here dereferences this without a null check, so calling any of them before
     * asignarReferenciaView throws NullPointerException.
     */
    public static GLSurfaceViewJuego mView;





    /**
     * Replacing the reference redirects all later level setup to the new view; objects already
     * created on the old view are not moved.
     */
    public static void asignarReferenciaView(GLSurfaceViewJuego view){
        mView = view;
    }



    /**
     * An if/else chain, so at most one branch runs for a given number; a number with no branch
     * keeps the defaults from inicializarPantallaBasica. For example, screen 3 sets only its black
     * holes, so it keeps decrementoVidaMascara 12 and the default mask limits.
     */
    public static void completarPantalla(int numPantalla) {

        if(numPantalla >= LVL_DEBUG_1_BLOQUE) LVL23andMore.completarPantalla(numPantalla);
        else if(numPantalla == LVL_AGUJEROS_ESPIRALES_COMPLEJOS) {
            // Same arguments as the screen-3 branch below, so both screens start with identical
            // black holes moving vertically by 40.
            mView.mAgujerosNegros = new AgujerosNegros(mView,7,65,93,65);
            mView.mAgujerosNegros.agujero1.asignarMovAdicionalVertical(40);
            mView.mAgujerosNegros.agujero2.asignarMovAdicionalVertical(40);
        }
        else if(numPantalla == LVL_ESPIRAL_ELIPTICA){
            // setLimitesIAMascara is used here with four arguments and elsewhere with six; this
            // screen changes only those limits and gets its spirals later from
            // completarPantallaColisionSierraMascara.
            mView.fisicas.setLimitesIAMascara(135,140,45,115);
        }

        else if(numPantalla == LVL_AGUJEROS_NEGROS_XA_CRUZAR_ESPIRALES) {
            mView.mAgujerosNegros = new AgujerosNegros(mView,50,85,50,115);
            mView.mAgujerosNegros.agujero1.asignarMovAdicionalHorizontal(37);
            mView.mAgujerosNegros.agujero2.asignarMovAdicionalHorizontal(37);
            // Espiral takes the mask's current coordinates, so any change to mMascara's position
            // has to come before the spiral is built. Here the mask was not moved, so both spirals
            // start at the defaults 50 and 125, and their horizontal drifts of 10 and -10 mirror
            // each other.
            mView.mEspiral1 = new Espiral(mView.mMascara.mX,mView.mMascara.mY,40,100);
            mView.mEspiral2 = new Espiral(mView.mMascara.mX,mView.mMascara.mY,60,100);
            mView.mEspiral1.asignarMovAdicionalHorizontal(10);
            mView.mEspiral2.asignarMovAdicionalHorizontal(-10);
            mView.fisicas.setLimitesIAMascara(130,140,45,115);
            mView.decrementoVidaMascara = 14;
        }

        else if(numPantalla == LVL_ARCANOID_INTRO) {
            // The block x values step by 20 and the y values by 10, while the last two arguments,
            // 19.6 and 9.6, sit just under those steps, so neighbouring blocks in the grid do not
            // overlap.
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,125,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,60,125,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,115,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,60,115,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,30,105,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,50,105,19.6f,9.6f);
            mView.decrementoVidaMascara = 18;
            mView.mMascara.mX = 50;
            mView.mMascara.mY = 125;
            // Adds to the 6 saws given by inicializarPantallaBasica, so this screen starts with 7.
            mView.sierrasDisponibles += 1;
            mView.fisicas.setVelocidadTiroMascara(90,120);
            mView.fisicas.setLimitesIAMascara(130,140,45,115);

        }
        else if(numPantalla == LVL_DIAGONAL_ACERO) {

            // A steel diagonal: each block sits 20 to the right of and 10 below the previous one,
            // from (0,135) to (40,115), then skips x 60 and resumes at (80,95).
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,0,135,19.9f,9.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,20,125,19.9f,9.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,40,115,19.9f,9.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,80,95,19.9f,9.99f);
            mView.decrementoVidaMascara = 13;
            // Six-argument form of setLimitesIAMascara, as used by the other screens that place
            // the mask beside obstacles.
            mView.fisicas.setLimitesIAMascara(73,73,140,140,45,115);
            mView.fisicas.setVelocidadTiroMascara(90,140);
            mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(80,160);
            // The mask is moved before the spiral at the end of this branch, so that spiral is
            // created at 70 and 135 rather than at the default position.
            mView.mMascara.mX = 70;
            mView.mMascara.mY = 135;
            mView.mAgujerosNegros = new AgujerosNegros(mView,10,115,90,120);
            mView.mEspiral1 = new Espiral(mView.mMascara.mX,mView.mMascara.mY,50,97);
            mView.mEspiral1.asignarMovAdicionalHorizontal(40);
        }

        else if(numPantalla == LVL_DOS_AGUJEROS_NEGROS_BASICO) {
            // Besides its two black holes, this screen changes only the mask values, so it differs
            // from the defaults mostly in damage and velocity settings.
            mView.decrementoVidaMascara = 11;
            mView.fisicas.setLimitesIAMascara(115,140,45,135);
            mView.fisicas.setVelocidadTiroMascara(90,140);
            mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(80,160);
            mView.mAgujerosNegros = new AgujerosNegros(mView,10,115,90,137);
        }
        else if(numPantalla == LVL_ACERO_FORMA_L) {

            // The four blocks at x 20.5 with width 9.9 stack from y 115 down to 85 and form the
            // vertical stroke; the blocks at y 83 and 85 from x 30.5 to 90 form the horizontal
            // stroke.
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,20.5f,115,9.9f,9.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,20.5f,105,9.9f,9.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,20.5f,95,9.9f,9.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,20.5f,85,9.9f,9.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,30.5f,83,18.4f,9.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,50,85,19.9f,9.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,70,83,19.9f,9.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,90,85,9.9f,9.99f);
            mView.fisicas.setLimitesIAMascara(40,90,130,130,85,135);
            // Equal minimum and maximum, so this call passes a single value, 80, for both limits.
            mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(80,80);
        }
        else if(numPantalla == LVL_ACERO_HORIZONTAL_DIVISOR) {

            // Five 20-wide steel blocks span x 0 to 100, alternating between y 108 and 105, and
            // form a full horizontal row.
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,0,108,19.9f,9.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,20,105,19.9f,9.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,40,108,19.9f,9.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,60,105,19.9f,9.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,80,108,19.9f,9.99f);

            // Two red blocks below the steel row on the left, the only blocks on this screen that
            // are not steel.
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,0,85,19.9f,9.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,85,19.9f,9.99f);

            mView.mAgujerosNegros = new AgujerosNegros(mView,10,95,90,125);
            mView.fisicas.setLimitesIAMascara(30,60,140,140,45,120);
            // Only the y of the mask changes; its x stays at the default 50 and its mYAnt at 130.
            mView.mMascara.mY = 140;
        }

        else if(numPantalla == LVL_AGUJEROS_NEGROS_MOVIMIENTOS_VERTICALES) {
            mView.mAgujerosNegros = new AgujerosNegros(mView,7,65,93,65);
            mView.mAgujerosNegros.agujero1.asignarMovAdicionalVertical(40);
            mView.mAgujerosNegros.agujero2.asignarMovAdicionalVertical(40);
        }
        else if(numPantalla == LVL_AGUJEROS_NEGROS_MOVIMIENTO_CONTINUO_UNO_A_UNO){
            // The first of these holes is moved at random after every seventh border hit in
            // completarPantallaColisionSierraBorde, so that hook needs mAgujerosNegros to be
            // non-null for screen 6.
            mView.mAgujerosNegros = new AgujerosNegros(mView,10,115,90,137);
        }
        else if(numPantalla == LVL_AGUJEROS_NEGROS_MOVIMIENTOS_HORIZONTALES) {
            // Opposite horizontal amounts, 37 and -37, so the two holes share a start column of 50
            // but move in mirror image.
            mView.mAgujerosNegros = new AgujerosNegros(mView,50,85,50,110);
            mView.mAgujerosNegros.agujero1.asignarMovAdicionalHorizontal(37);
            mView.mAgujerosNegros.agujero2.asignarMovAdicionalHorizontal(-37);
        }
        else if(numPantalla == LVL_AGUJEROS_NEGROS_1HORIZ_1VERT) {
            mView.mAgujerosNegros = new AgujerosNegros(mView,50,85,50,105);
            // One hole gets horizontal movement and the other vertical, with the smaller amount of
            // 17.
            mView.mAgujerosNegros.agujero1.asignarMovAdicionalHorizontal(37);
            mView.mAgujerosNegros.agujero2.asignarMovAdicionalVertical(17);
        }
        else if(numPantalla == LVL_AGUJEROS_NEGROS_MOVIMIENTOS_ELIPTICO) {
            // Both holes get the same arguments, but only agujero1 receives elliptical movement.
            mView.mAgujerosNegros = new AgujerosNegros(mView,50,95,50,95);
            mView.mAgujerosNegros.agujero1.asignarMovAdicionalEliptico(40);
        }
        else if(numPantalla == LVL_ARCANOID_ATRINCHERADO) {
            // Builds 24 red blocks on a five-column grid (x 0 to 80) with six rows (y 90 to 140).
            // The six cells at x 60 and 80 with y 120 to 140 are left empty, and the mask is
            // placed at 90 and 140 inside that gap.
            mView.decrementoVidaMascara = 12;
            mView.fisicas.setLimitesIAMascara(40,90,95,130,45,140);
            mView.fisicas.setVelocidadTiroMascara(70,120);
            mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(85,120);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,0,140,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,140,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,40,140,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,0,130,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,130,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,40,130,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,0,120,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,120,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,40,120,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,0,110,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,110,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,40,110,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CUADRADOSNEGROS,60,110,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,80,110,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,0,100,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,100,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,40,100,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,60,100,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,80,100,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,0,90,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,90,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,40,90,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,60,90,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,80,90,19.6f,9.6f);
            mView.mMascara.mX = 90;
            mView.mMascara.mY = 140;
        }
        else if(numPantalla == LVL_ARCANOID_CON_ESPIRAL_IZQUIERDA) {
            // Blocks use columns 10, 40, 60 and 80 over rows 90 to 110, leaving the left side
            // between x 20 and 40 without blocks.
            mView.decrementoVidaMascara = 10;
            mView.fisicas.setLimitesIAMascara(40,90,95,130,45,140);
            mView.fisicas.setVelocidadTiroMascara(70,120);
            mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(85,120);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,10,110,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,40,110,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,60,110,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,80,110,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,10,100,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,40,100,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,60,100,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,80,100,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,10,90,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,40,90,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,60,90,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,80,90,19.6f,9.6f);
            mView.mMascara.mY = 140;
            // mYAnt is kept one unit below the new y, as in the other branches that move the mask,
            // instead of the 130 left by inicializarPantallaBasica.
            mView.mMascara.mYAnt = 139;
            // The spirals are built after mY is changed, so they start at the default x 50 and the
            // new y 140.
            mView.mEspiral1 = new Espiral(mView.mMascara.mX,mView.mMascara.mY,10,140);
            mView.mEspiral2 = new Espiral(mView.mMascara.mX,mView.mMascara.mY,30,140);
        }
        else if(numPantalla == LVL_ARCANOID_VARIOS) {
            mView.decrementoVidaMascara = 10;
            mView.fisicas.setLimitesIAMascara(40,90,95,130,45,140);
            mView.fisicas.setVelocidadTiroMascara(70,120);
            mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(85,120);
            // Same mask settings as the screen-10 branch, but the top row starts with two steel
            // blocks and the grid mixes four red models.
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,0,110,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,20,110,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,40,110,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CUADRADOSNEGROS,60,110,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,80,110,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,0,100,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,100,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,40,100,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,60,100,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,80,100,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,0,90,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,20,90,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,40,90,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,60,90,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,80,90,19.6f,9.6f);
            mView.mMascara.mY = 140;
            mView.mMascara.mYAnt = 139;
        }
        else if(numPantalla == LVL_ARCANOID_PARED_BASICA) {
            mView.decrementoVidaMascara = 10;
            // Four-argument form of setLimitesIAMascara, unlike the six-argument form in the
            // neighbouring screens.
            mView.fisicas.setLimitesIAMascara(95,130,45,140);
            mView.fisicas.setVelocidadTiroMascara(70,120);
            mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(85,120);
            // Steel blocks close both ends of rows 115 and 105, and a full grille row sits at y 95
            // beneath them.
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,0,115,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,115,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,40,115,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,60,115,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,80,115,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,0,105,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,105,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CUADRADOSNEGROS,40,105,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,60,105,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,80,105,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,0,95,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,20,95,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,40,95,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,60,95,19.6f,9.6f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,80,95,19.6f,9.6f);
            mView.mMascara.mY = 140;
            mView.mMascara.mYAnt = 139;
        }
        else if(numPantalla == LVL_OCULTO_TRAS_ACERO_CENTRADO) {
            mView.decrementoVidaMascara = 15;
            mView.fisicas.setVelocidadTiroMascara(70,120);
            mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(85,120);
            mView.mMascara.mY = 130;
            mView.mMascara.mYAnt = 129;
            // The first two arguments are equal (50 and 50), where other six-argument calls pass a
            // range.
            mView.fisicas.setLimitesIAMascara(50,50,120,140,45,140);
            // A larger steel block (29.9 by 14.99) centred across x 35 to about 65, with two red
            // blocks stacked beside it at x 65.
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,35,90,29.9f,14.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CUADRADOSNEGROS,65,90,19.9f,9.99f);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CUADRADOSNEGROS,65,100,19.9f,9.99f);
            // The spiral is created after the mask moved to y 130, so its start is 50 and 130.
            // completarPantallaColisionSierraMascara later reads mEspiral1 for this screen and
            // relies on it being set here.
            mView.mEspiral1 = new Espiral(mView.mMascara.mX,mView.mMascara.mY,7,100);
        }
        else if(numPantalla == LVL_OCULTO_TRAS_ACERO_IZQUIERDA){
            mView.decrementoVidaMascara = 13;
            mView.fisicas.setVelocidadTiroMascara(70,120);
            mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(85,120);
            mView.mMascara.mY = 130;
            mView.mMascara.mYAnt = 129;
            mView.fisicas.setLimitesIAMascara(10,10,120,140,45,140);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,0,90,29.9f,14.99f);
            // Required by completarPantallaColisionSierraMascara, which reads mEspiral1's position
            // for this screen without a null check.
            mView.mEspiral1 = new Espiral(mView.mMascara.mX,mView.mMascara.mY,90,140);
        }

        else if(numPantalla == LVL_DEBUG_1_BLOQUE){
            mView.decrementoVidaMascara = 8;
            mView.fisicas.setLimitesIAMascara(95,130,45,135);
            mView.fisicas.setVelocidadTiroMascara(100,160);
            mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(85,170);
            mView.fisicas.setLimitesIAMascara(95,130,45,135);
            mView.fisicas.setVelocidadTiroMascara(60,60);
            mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(60,60);
            mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,20,50,25,22);
            mView.mBloquesArcanoid.vector[0].numGolpesParaEliminar = 99;
            mView.mJugador.mX = 70;
            mView.mJugador.mY = 10;
            mView.mSierra.mX = mView.mSierra.mXAnt = 10; mView.mSierra.mY = mView.mSierra.mYAnt = 10; mView.mSierra.mAng = 0.7853982f;
            mView.mMascara.mX = 120;
        }

        else if(numPantalla == LVL_MASCARASOLO_MEDIO){
            // No blocks, holes or spirals, so only the default objects remain; the stronger shot
            // and rebound velocities set the difficulty.
            mView.decrementoVidaMascara = 7;
            mView.fisicas.setLimitesIAMascara(90,125,45,135);
            mView.fisicas.setVelocidadTiroMascara(105,160);
            mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(90,180);
        }

        else if(numPantalla == LVL_MASCARASOLO_DIFICIL){
            // Same layout as the previous mask-only screen, with a narrower limit (120 instead of
            // 125) and higher velocity ranges.
            mView.decrementoVidaMascara = 8;
            mView.fisicas.setLimitesIAMascara(90,120,45,135);
            mView.fisicas.setVelocidadTiroMascara(110,170);
            mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(95,190);
        }

        else if(numPantalla == -2) {
            // Matches no named constant, so it runs only when -2 is passed. It places the saw at
            // 90 and 40 and the player at 10 and 10.
            mView.decrementoVidaMascara = 10;
            mView.fisicas.setLimitesIAMascara(110,130,45,135);
            mView.fisicas.setVelocidadTiroMascara(100,110);
            mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(85,170);
            mView.mSierra.mAng = 0.29f;
            mView.mSierra.mX = 90; mView.mSierra.mY = 40;
            // mXAnt is one unit from mX, so the saw's previous and current positions differ by 1
            // along x.
            mView.mSierra.mXAnt = 91; mView.mSierra.mYAnt = 40;
            mView.mJugador.mX = 10;
            mView.mJugador.mY = 10;
        }
    }




    /**
     * Called repeatedly during play and decides each time, from the mask's life, contadorAux or
     * Math.random, whether to add a spiral or pass a target to tirarAPosicion. The spiral branches
     * rely on inicializarPantallaBasica having nulled the spirals.
     */
    public static void completarPantallaColisionSierraMascara(int numPantalla) {

        if(numPantalla >= LVL_DEBUG_1_BLOQUE) { LVL23andMore.completarPantallaColisionSierraMascara(numPantalla); }
        else if(numPantalla == LVL_1_y_1_ESPIRAL_BASICA) {
            // Because of the else-if, a single call creates at most one spiral. If one hit takes
            // life from 80 to 20, this call creates mEspiral1 only, and mEspiral2 appears on the
            // next call once mEspiral1 is non-null.
            if(mView.mMascara.getVidaMascara() <= 75 && mView.mEspiral1 == null) {
                mView.mEspiral1 = new Espiral(mView.mMascara.mX,mView.mMascara.mY,3,100);
            } else if(mView.mMascara.getVidaMascara() <= 25 && mView.mEspiral2 == null) {
                mView.mEspiral2 = new Espiral(mView.mMascara.mX,mView.mMascara.mY,90,85);
            }
        }
        else if(numPantalla == LVL_ARCANOID_INTRO) {
            // One spiral is added the first time life is at or below 75; the null check keeps
            // later calls from replacing it.
            if(mView.mMascara.getVidaMascara() <= 75 && mView.mEspiral1 == null)
                mView.mEspiral1 = new Espiral(mView.mMascara.mX,mView.mMascara.mY,7,110);
        }
        else if(numPantalla == LVL_ESPIRAL_ELIPTICA || numPantalla == LVL_AGUJEROS_ESPIRALES_COMPLEJOS) {
            // Stage 0 adds an elliptical spiral on the first call whatever the mask's life is;
            // stage 1 waits for vidaMascara <= 20 to add the second spiral; at stage 2 nothing
            // more happens.
            if(contadorAux == 0) {
                mView.mEspiral1 = new Espiral(mView.mMascara.mX,mView.mMascara.mY,50,110);
                mView.mEspiral1.asignarMovAdicionalEliptico(37);
                contadorAux++;
            }
            else if(contadorAux == 1 && mView.mMascara.vidaMascara <= 20){
                mView.mEspiral2 = new Espiral(mView.mMascara.mX,mView.mMascara.mY,50,110);
                contadorAux++;
            }
        }
        else if(numPantalla == LVL_OCULTO_TRAS_ACERO_IZQUIERDA) {
            // Targets the spiral created in completarPantalla for this screen, passing its current
            // coordinates and 130.
            mView.IA.tirarAPosicion(mView.mEspiral1.mX,mView.mEspiral1.mY, 130);
        }
        else if(numPantalla == LVL_OCULTO_TRAS_ACERO_CENTRADO) {
            mView.IA.tirarAPosicion(mView.mEspiral1.mX,mView.mEspiral1.mY, 130);
        }
        else if(numPantalla == LVL_DIAGONAL_ACERO) {
            // The third argument is 80 + r*40 with r in [0,1), so it falls in [80,120); for
            // example r = 0.5 gives 100.
            mView.IA.tirarAPosicion(90,115, 80 + (float)Math.random()*40);
        }
        else if(numPantalla == LVL_ACERO_HORIZONTAL_DIVISOR) {
            mView.IA.tirarAPosicion(90,125, 80 + (float)Math.random()*40);
        }
        else if(numPantalla == LVL_ARCANOID_CON_ESPIRAL_IZQUIERDA) {
            // Math.random() < 0.25 means roughly one call in four passes this target; the other
            // calls do nothing.
            if(Math.random() < 0.25) mView.IA.tirarAPosicion(40,140, 90);
        }


    }


    /**
     * Apart from the delegation, only screen 6 reacts; every other number leaves the border hit
     * without effect here.
     */
    public static void completarPantallaColisionSierraBorde(int numPantalla) {
            if(numPantalla >= LVL_DEBUG_1_BLOQUE) LVL23andMore.completarPantallaColisionSierraBorde(numPantalla);
            else if(numPantalla == LVL_AGUJEROS_NEGROS_MOVIMIENTO_CONTINUO_UNO_A_UNO) {
                // contadorAux rises by one per call and is set back to 0 after the seventh, so the
                // count stays within 1 to 7.
                contadorAux++;
                if(contadorAux == 7) { // Cada 7 choques con el borde se recoloca el primer agujero
                    // Hole 0 gets a random spot with x = 10 + 80r in [10,90) and y = 95 + 45r in
                    // [95,140); for example r = 0.25 gives x 30 and r = 0.5 gives y 117.5.
                    mView.mAgujerosNegros.reiniciarAgujero(0, 10 + 80*(float)Math.random(), 95 + 45*(float)Math.random());
                    contadorAux = 0;
                }
            }
    }



    // Valores comunes a todas las pantallas, antes de completar cada una
    public static void inicializarPantallaBasica() {

            // The player's x gets a random offset in [49.5,50.5), while mXAnt is fixed at 50.
            mView.mJugador.mX = (float)(49.5f + Math.random()); mView.mJugador.mY = 10;
            mView.mJugador.mXAnt = 50; mView.mJugador.mYAnt = 9;
            // Saw count and saw position are set before completarPantalla so that screens such as
            // 2 can adjust them afterwards.
            mView.sierrasDisponibles = 6;
            mView.mSierra.mY = 70; mView.mSierra.mX = 50;
            mView.mSierra.mYAnt = 77; mView.mSierra.mXAnt = 50;
            // The saw starts with angle -Ctes.PIdiv2, zero speed and state 0; its mYAnt of 77
            // differs from mY 70 by 7.
            mView.mSierra.mAng = -Ctes.PIdiv2; mView.mSierra.mV = 0; mView.mSierra.setEstado(0);
            mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(85,170);

            // These four mask values are the defaults that completarPantalla's branches override;
            // screens without an override keep 12 and these limits and velocities.
            mView.decrementoVidaMascara = 12;
            mView.fisicas.setLimitesIAMascara(115,140,45,135);
            mView.fisicas.setVelocidadTiroMascara(90,140);
            mView.mMascara.vidaMascara = 100;
            // The mask starts at 50 and 125; the spirals that completarPantalla creates for
            // screens that do not move the mask start from this point.
            mView.mMascara.mX = 50; mView.mMascara.mXAnt = 51;
            mView.mMascara.mY = 125; mView.mMascara.mYAnt = 130;
            // Reads numPantalla from the view, so it must be set there before this call; models
            // cycle through four, for example screen 1 and screen 5 both get 0 and screen 7 gets
            // 2.
            mView.mBackground.asignarModelo((mView.numPantalla-1) % 4);
            mView.mNieve.inicializar();
            // Clears the previous screen's blocks before any anyadirBloque call in
            // completarPantalla adds new ones.
            mView.mBloquesArcanoid.limpiarMemoriaBloques();
            // Nulling these makes the null checks in completarPantallaColisionSierraMascara add
            // spirals again, and drops black holes from screens that don't create them.
            mView.mEspiral1 = null; mView.mEspiral2 = null; mView.mAgujerosNegros = null;
            // Resets the stage and hit counter so a screen never inherits the previous screen's
            // count.
            contadorAux = 0;
    }


}
