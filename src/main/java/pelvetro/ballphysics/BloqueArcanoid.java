package pelvetro.ballphysics;

import javax.microedition.khronos.opengles.GL10;

/**
 * Axis-aligned brick for the ball game: (mX, mY) is its lower-left corner and it spans ancho by
 * alto. Subclasses draw it; collision checks here count hits and mark it eliminated.
 */
public abstract class BloqueArcanoid {
    public float mX; //Posicion inferior izq
    public float mY;
    public float ancho;
    public float alto;
    private boolean eliminado;
    private boolean horizontal;
    /**
     * Starts at 1, so by default the first counted hit destroys the block.
     */
    public int numGolpesParaEliminar; //Numero de golpes para ser eliminado
    public int numGolpesRecibidos;

    /**
     * Crea un bloque a partir de su esquina inferior izquierda y sus dimensiones
     */
    public BloqueArcanoid(float posX, float posY, float ancho, float alto) {
        this.mX = posX;
        this.mY = posY;

        this.ancho = ancho;
        this.alto = alto;

        // A square block (ancho == alto) counts as horizontal.
        if (ancho >= alto) horizontal = true;
        else horizontal = false;

        eliminado = false;
        numGolpesParaEliminar = 1;
        numGolpesRecibidos = 0;
    }

	
	/*
	 * Para que se pueda llegar a considerar que la bola esta en
	 * contacto con el bloque sus coordenadas tienen que estar
	 * en una zona caliente marcada por ciertos limites
	 */

    private boolean isEnZonaCaliente(Position posBall,
                                     float radioBall) {
        //Limites con el radio de la bola incorporado
        if (posBall.y < mY - radioBall) return false;
        // The block rectangle widened by the ball radius on every side; a centre outside it cannot
        // touch the block.
        if (posBall.y > mY + alto + radioBall) return false;
        if (posBall.x < mX - radioBall) return false;
        if (posBall.x > mX + ancho + radioBall) return false;

        return true;
    }

    /**
     * True when a ball of radius radioBall centred at posBall overlaps the block. Inside the
     * widened rectangle, a centre level with an edge always touches; otherwise only the corner
     * distance decides.
     */
    public boolean isEnContacto(Position posBall, float radioBall) {
        boolean enContacto = false;
        //Comprobamos la llamada zona caliente
        if (isEnZonaCaliente(posBall, radioBall)) {
            // Centre is directly above, below or inside the block horizontally, so being in the
            // widened band means contact.
            if (posBall.x >= mX && posBall.x <= mX + ancho) enContacto = true;
            else if (posBall.y >= mY && posBall.y <= mY + alto) enContacto = true;
            else { //Comprobamos si existe contacto con las esquinas
                float radioCuadrado = radioBall * radioBall;
                // The corner nearest the centre is the one measured.
                float esquinaX = posBall.x < mX ? mX : mX + ancho;
                float esquinaY = posBall.y < mY ? mY : mY + alto;
                float distCuadrado = (posBall.x - esquinaX) * (posBall.x - esquinaX)
                        + (posBall.y - esquinaY) * (posBall.y - esquinaY);
                if (distCuadrado < radioCuadrado) enContacto = true;
            }
        } else enContacto = false;

        return enContacto;
    }

    /**
     * Tests the segment from the previous to the current ball position against one horizontal edge
     * and one vertical edge chosen by direction of travel. Linea may move the ball and change its
     * angle. Each true result counts one hit.
     */
    public boolean comprobarColisiones(Ball ball) {
        boolean colision = false;

        Position posBall = new Position(ball.mX, ball.mY);
        Position posBallAnt = new Position(ball.mXAnt, ball.mYAnt);
        float radioBall = ball.getRadio();

        float limCalienteIzq = mX - radioBall;
        float limCalienteDer = mX + ancho + radioBall;
        float limCalienteInferior = mY - radioBall;
        float limCalienteSuperior = mY + alto + radioBall;

        //========================================
        //Primero comprobamos que se hallan en las zonas calientes
        if ((posBall.x < limCalienteIzq) && (posBallAnt.x < limCalienteIzq)) return false;
        if ((posBall.x > limCalienteDer) && (posBallAnt.x > limCalienteDer)) return false;
        if ((posBall.y < limCalienteInferior) && (posBallAnt.y < limCalienteInferior))
            return false;
        if ((posBall.y > limCalienteSuperior) && (posBallAnt.y > limCalienteSuperior))
            return false;
        //========================================

        //Realizamos la comprobacion del cielo / suelo -- arriba / abajo en todos los casos
        if (ball.mYAnt < ball.mY) { //Chocaría por abajo
            // Moving up means the bottom edge is the one it can reach; moving down selects the top
            // edge.
            colision = new Linea(mX, mY, ancho).comprobarColisiones(ball);
            if (ball.mXAnt < ball.mX) { //Chocaría por la izquierda
                // The vertical Linea always starts at mY and runs upward alto units, for either
                // side.
                if (new Linea(mX, mY, alto, false, true).comprobarColisiones(ball)) colision = true;
            } else { //Chocaría por la derecha
                if (new Linea(mX + ancho, mY, alto, false, true).comprobarColisiones(ball)) colision = true;
            }
        } else { //Chocaría por arriba
            colision = new Linea(mX, mY + alto, ancho).comprobarColisiones(ball);
            if (ball.mXAnt < ball.mX) { //Chocaría por la izquierda
                if (new Linea(mX, mY, alto, false, true).comprobarColisiones(ball)) colision = true;
            } else { //Chocaría por la derecha
                if (new Linea(mX + ancho, mY, alto, false, true).comprobarColisiones(ball)) colision = true;
            }


        }

        if (colision) anyadirNuevoGolpe();

        return colision;
    }

    /**
     * Like comprobarColisiones, but it reruns the edge tests at 10 points along the move, the last
     * one the current position. On a hit it backs the ball off one step.
     */
    public boolean comprobarColisionesPocoapoco(Ball ball) {
        boolean colision = false;

        Position posBall = new Position(ball.mX, ball.mY);
        Position posBallAnt = new Position(ball.mXAnt, ball.mYAnt);
        float radioBall = ball.getRadio();

        float limCalienteIzq = mX - radioBall;
        float limCalienteDer = mX + ancho + radioBall;
        float limCalienteInferior = mY - radioBall;
        float limCalienteSuperior = mY + alto + radioBall;

        //========================================
        //Primero comprobamos que se hallan en las zonas calientes
        if ((posBall.x < limCalienteIzq) && (posBallAnt.x < limCalienteIzq)) return false;
        if ((posBall.x > limCalienteDer) && (posBallAnt.x > limCalienteDer)) return false;
        if ((posBall.y < limCalienteInferior) && (posBallAnt.y < limCalienteInferior))
            return false;
        if ((posBall.y > limCalienteSuperior) && (posBallAnt.y > limCalienteSuperior))
            return false;
        //========================================

        ball.mAng = BallsPhysics.simplificarAnguloRadianes(ball.mAng);

        // Each step is a tenth of the frame's movement. For example, a move of 5 units in x gives
        // steps of 0.5.
        float incX = (ball.mX - ball.mXAnt) / 10;
        float incY = (ball.mY - ball.mYAnt) / 10;
        int i = 0;

        // The ball is rewound to its previous position, then advanced step by step, so its
        // position changes even when no hit is found.
        ball.mX = ball.mXAnt;
        ball.mY = ball.mYAnt;
        // i runs 0 to 9, giving 10 steps. The last step ends at the current position.
        while (i < 10 && !colision) {
            ball.mX = ball.mX + incX;
            ball.mY = ball.mY + incY;

            if (ball.mYAnt < ball.mY) { //Chocaría por abajo
                colision = new Linea(mX, mY, ancho).comprobarColisiones(ball);
                if (!colision) {
                    if (ball.mXAnt < ball.mX) { //Chocaría por la izquierda
                        colision = new Linea(mX, mY, alto, false, true).comprobarColisiones(ball);
                    } else { //Chocaría por la derecha
                        colision = new Linea(mX + ancho, mY, alto, false, true).comprobarColisiones(ball);
                    }
                }
            } else { //Chocaría por arriba
                colision = new Linea(mX, mY + alto, ancho).comprobarColisiones(ball);
                if (!colision) {
                    if (ball.mXAnt < ball.mX) { //Chocaría por la izquierda
                        colision = new Linea(mX, mY, alto, false, true).comprobarColisiones(ball);
                    } else { //Chocaría por la derecha
                        colision = new Linea(mX + ancho, mY, alto, false, true).comprobarColisiones(ball);
                    }
                }
            }

            i++;
        }

        if (colision) {
            // Back off one step, which can still leave the ball touching the edge that was hit.
            ball.mX = ball.mX - incX;
            ball.mY = ball.mY - incY;
            anyadirNuevoGolpe();
        }

        return colision;
    }


    /**
     * Tests the path against the widened side and top/bottom limits directly, through
     * comprobarColisionesLimVertical and comprobarColisionesLimHorizontal. The vertical side is
     * checked first and the horizontal one only if it misses.
     */
    public boolean comprobarColisionesPrimerIntento(Ball ball) {
        boolean colision = false;

        Position posBall = new Position(ball.mX, ball.mY);
        Position posBallAnt = new Position(ball.mXAnt, ball.mYAnt);
        float radioBall = ball.getRadio();

        float limCalienteIzq = mX - radioBall;
        float limCalienteDer = mX + ancho + radioBall;
        float limCalienteInferior = mY - radioBall;
        float limCalienteSuperior = mY + alto + radioBall;
        //========================================
        //Primero comprobamos que se hallan en las zonas calientes
        if ((posBall.x < limCalienteIzq) && (posBallAnt.x < limCalienteIzq)) return false;
        if ((posBall.x > limCalienteDer) && (posBallAnt.x > limCalienteDer)) return false;
        if ((posBall.y < limCalienteInferior) && (posBallAnt.y < limCalienteInferior))
            return false;
        if ((posBall.y > limCalienteSuperior) && (posBallAnt.y > limCalienteSuperior))
            return false;
        //========================================

        if (ball.mYAnt < ball.mY) { //Chocaría por abajo
            if (ball.mXAnt < ball.mX) { //Chocaría por la izquierda
                // Moving right meets the left limit; moving left meets the right limit.
                colision = comprobarColisionesLimVertical(ball, posBallAnt, posBall, limCalienteIzq,
                        limCalienteInferior, limCalienteSuperior);

                if (!colision)
                    colision = comprobarColisionesLimHorizontal(ball, posBallAnt, posBall,
                            limCalienteInferior, limCalienteIzq, limCalienteDer);
            } else {//Chocaría por la derecha
                colision = comprobarColisionesLimVertical(ball, posBallAnt, posBall, limCalienteDer,
                        limCalienteInferior, limCalienteSuperior);

                if (!colision)
                    colision = comprobarColisionesLimHorizontal(ball, posBallAnt, posBall,
                            limCalienteInferior, limCalienteIzq, limCalienteDer);
            }
        } else { //Chocaría por arriba
            if (ball.mXAnt < ball.mX) { //Chocaría por la izquierda
                colision = comprobarColisionesLimVertical(ball, posBallAnt, posBall, limCalienteIzq,
                        limCalienteInferior, limCalienteSuperior);

                if (!colision)
                    colision = comprobarColisionesLimHorizontal(ball, posBallAnt, posBall,
                            limCalienteSuperior, limCalienteIzq, limCalienteDer);
            } else { //Chocaría por la derecha
                colision = comprobarColisionesLimVertical(ball, posBallAnt, posBall, limCalienteDer,
                        limCalienteInferior, limCalienteSuperior);

                if (!colision)
                    colision = comprobarColisionesLimHorizontal(ball, posBallAnt, posBall,
                            limCalienteSuperior, limCalienteIzq, limCalienteDer);
            }
        }

        if (colision)
            anyadirNuevoGolpe();

        return colision;
    }

    public abstract void Render(GL10 gl);

    public void destruir() {
        eliminado = true;
    }

    public void restaurar() {
        eliminado = false;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public boolean isEliminado() {
        return eliminado;
    }

    /**
     * Finds where the path crosses height YLimite. Returns false if that x lies outside the
     * widened span. Within the block's width it reflects the angle vertically (ang becomes -ang);
     * beyond the width it treats the hit as a corner.
     */
    private boolean comprobarColisionesLimHorizontal(Ball ball, Position posBallAnt, Position posBall, float YLimite,
                                                     float XLimiteIzq, float XLimiteDer) {
        float Xaux = BallsPhysics.corteLineaHorizontal(posBallAnt, posBall, YLimite);
        //Si no existe contacto salimos
        boolean enContacto = true;
        if ((Xaux < XLimiteIzq) || (Xaux > XLimiteDer)) {
            enContacto = false;
        } else {
            if ((Xaux >= mX) && (Xaux <= mX + ancho)) { //Esta por debajo
                ball.setX(Xaux);
                ball.setY(YLimite);

                ball.mAng = BallsPhysics.simplificarAnguloRadianes(ball.mAng);
                // Nudges the ball 0.01 off the limit, opposite to its travel, so the next frame
                // does not detect the same hit again. Angles below PI point upward.
                if (ball.mAng < Ctes.PI) ball.mY -= 0.01f;//Se sale del muro
                else ball.mY += 0.01f;

                ball.mAng = -ball.mAng;
            } else { //Esta en una de las esquinas
                calcularNuevoAnguloTrasChoqueEsquina(ball);
            }
        }

        return enContacto;
    }

    /**
     * The vertical counterpart: it crosses x = XLimite and mirrors the angle horizontally (ang
     * becomes PI - ang).
     */
    private boolean comprobarColisionesLimVertical(Ball ball, Position posBallAnt, Position posBall, float XLimite,
                                                   float YLimiteInferior, float YLimiteSuperior) {
        float Yaux = BallsPhysics.corteLineaVertical(posBallAnt, posBall, XLimite);
        //Si no existe contacto salimos
        boolean enContacto = true;
        if ((Yaux < YLimiteInferior) || (Yaux > YLimiteSuperior)) {
            enContacto = false;
        } else {
            if ((Yaux >= mY) && (Yaux <= mY + alto)) { //Esta a un lado
                ball.setY(Yaux);
                ball.setX(XLimite);


                ball.mAng = BallsPhysics.simplificarAnguloRadianes(ball.mAng);
                // Angles in the right half-plane, below PI/2 or above 3PI/2, mean moving right, so
                // the nudge is to the left.
                if ((ball.mAng < Ctes.PIdiv2) || (ball.mAng > 3 * Ctes.PIdiv2)) ball.mX -= 0.01f;//Se sale del muro
                else ball.mX += 0.01f;

                ball.mAng = Ctes.PI - ball.mAng;
            } else { //Esta en una de las esquinas
                calcularNuevoAnguloTrasChoqueEsquina(ball);
            }
        }

        return enContacto;
    }

    /**
     * Sends the ball away diagonally from the corner nearest its previous position, using the
     * block's centre lines to pick the quadrant. The position it sets there is then overwritten by
     * the previous position at the end.
     */
    private void calcularNuevoAnguloTrasChoqueEsquina(Ball ball) {
        if ((ball.mYAnt > mY + alto / 2)) { //Esta en una de las esquinas de arriba
            if ((ball.mXAnt < mX + ancho / 2)) { //Esquina izquierda
                ball.mAng = 3 * Ctes.PIdiv4;
                ball.setX(mX - ball.getRadio());
                ball.setY(mY + alto + ball.getRadio());
            } else { //Esquina derecha
                ball.mAng = 1 * Ctes.PIdiv4;
                ball.setX(mX + ancho + ball.getRadio());
                ball.setY(mY + alto + ball.getRadio());
            }
        } else {//Esta en una de las esquinas de abajo
            if ((ball.mXAnt < mX + ancho / 2)) { //Esquina izquierda
                ball.mAng = 5 * Ctes.PIdiv4;
                ball.setX(mX - ball.getRadio());
                ball.setY(mY - ball.getRadio());
            } else {//Esquina derecha
                ball.mAng = -1 * Ctes.PIdiv4;
                ball.setX(mX + ancho + ball.getRadio());
                ball.setY(mY - ball.getRadio());
            }
        }
        // Restores the pre-move position, so only the new angle from this method survives.
        ball.setX(ball.mXAnt);
        ball.setY(ball.mYAnt);
    }

    private void anyadirNuevoGolpe() {
        numGolpesRecibidos++;
        // Equality rather than >=, so hits after the threshold do not call destruir again.
        if (numGolpesRecibidos == numGolpesParaEliminar) destruir();
    }
}
